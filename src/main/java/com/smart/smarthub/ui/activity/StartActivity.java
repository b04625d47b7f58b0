/*
 * Shows the splash layout and decides whether this launch is a first use after an install or
 * upgrade by comparing version codes. After a one-second delay posted on a Handler, it opens
 * MainActivity and finishes itself. onCreate must build the Handler before init posts to it.
 * onDestroy drops any pending message so the switch never fires after the splash is gone.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.AndroidUtil;
import com.smart.smarthub.utils.AppFirstUtil;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {



 private static final long        SPLASH_MAIN_DELAY_MILLIS  = 1000; //启动动画显示延时
 private static final long        SPLASH_GUIDE_DELAY_MILLIS = 1000;

 private static final int         MSG_SHOW_MAIN             = 1000;
 private static final int         MSG_SHOW_GUIDE            = 1001;

 private              Handler     uiHandler;
 /**
  * Read from AppFirstUtil in init, after the version check may have set it; it only selects which
  * message and delay are posted.
  */
 private              boolean     isFirstUse                = false; //是否首次使用/升级


 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  uiHandler = new Handler() {
   @Override
   public void handleMessage(Message msg) {
    switch (msg.what) {
     case MSG_SHOW_MAIN:
      goMain();
      break;
     case MSG_SHOW_GUIDE:
      goMain();
      break;
     default:
      break;
    }
   }

  };
  initView();
  init();
 }


 @Override
 protected void onDestroy() {
  super.onDestroy();
  if (uiHandler != null) {
   // Without removing these, backing out during the delay would still start MainActivity a moment
   // later.
   uiHandler.removeMessages(MSG_SHOW_GUIDE);
   uiHandler.removeMessages(MSG_SHOW_MAIN);
   uiHandler = null;
  }
 }


 @Override
 public int getContentViewId() {
  return R.layout.activity_start;
 }

 private void initView() {

 }

 private void init() {

  int currentVerCode = AndroidUtil.getVersionCode(this);
  int lastVerCode = AppFirstUtil.getLastVersionCode(this);
  // For example, installed code 5 with stored code 4 marks first use and stores 5. On the next
  // launch 5 > 5 is false, so the stored first-use value is left alone. A current code of 0 or
  // less never marks first use.
  if (currentVerCode > 0 && currentVerCode > lastVerCode) {
    /*覆盖安装，第一次使用*/
   AppFirstUtil.saveFirstUse(this, true);
   AppFirstUtil.saveLastVersionCode(this, currentVerCode);
  }
  isFirstUse = AppFirstUtil.isFirstUse(this);
  if (!isFirstUse) {
   uiHandler.sendEmptyMessageDelayed(MSG_SHOW_MAIN, SPLASH_MAIN_DELAY_MILLIS);
  } else {
   uiHandler.sendEmptyMessageDelayed(MSG_SHOW_GUIDE, SPLASH_GUIDE_DELAY_MILLIS);
  }

 }

 private void goMain() {
  Intent intent = new Intent(this, MainActivity.class);
  intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);

  startActivity(intent);
  // finish removes the splash, so Back from the main screen does not return to it.
  finish();
 }
}
