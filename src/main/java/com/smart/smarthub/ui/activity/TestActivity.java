/*
 * Test screen whose buttons exercise parts of the app by hand: the blurred date and time dialogs,
 * a login request whose response JSON is shown in textView2, and removal of the cached "login"
 * entry. It also acts as TestView for a TestPresenter and shows any UserInfo passed to setUserInfo
 * as JSON.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.smart.smarthub.R;
import com.smart.smarthub.mvp.presenter.TestPresenter;
import com.smart.smarthub.mvp.view.TestView;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.UserInfo;
import com.smart.smarthub.net.service.UserService;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.BlurDateDialog;
import com.smart.smarthub.ui.dialog.BlurTimeDialog;
import com.smart.smarthub.ui.dialog.DateAlertDailog;
import com.smart.smarthub.utils.ACache;

import rx.Observable;

public class TestActivity extends BaseActivity implements TestView {

 TestPresenter testPresenter;


 @BindView(R.id.textView2)
 TextView     textView2;


 @OnClick({R.id.button2, R.id.button3, R.id.button, R.id.button4, R.id.button5})
 public void Onclick(View view) {
  switch (view.getId()) {
   case R.id.button2:
    BlurDateDialog blurDaDialog = new BlurDateDialog();
    blurDaDialog.setConfirmListener(new DateAlertDailog.ConfirmListener() {
     @Override
     public void onConfirm(String year, String month, String day) {
      // Shows the picked values in a toast.
      toast("选择" + year + "年" + month + day);
     }
    });
    blurDaDialog.show(getSupportFragmentManager(), "test");
    break;

   case R.id.button3:
    // Builds a fresh UserService and logs in with fixed arguments; the wait-dialog callback shows
    // progress and prints the result.
    Observable<LoginInfo> login = createService(UserService.class).login("10000000000", "PASSWORD_PLACEHOLDER");
    executeService(login, new WaitDialogCallback<LoginInfo>(this) {
     @Override
     public void onSuccess(LoginInfo o) {
      textView2.setText(getGson().toJson(o));
     }
    });
    break;

   case R.id.button:
    BlurTimeDialog blurTimeDialog = new BlurTimeDialog();
    blurTimeDialog.show(getSupportFragmentManager(),"test");
    break;

   case R.id.button4:
    // Removes the entry under the key "login" from ACache for this context.
    ACache.get(this).remove("login");

    break;
  }

 }


 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

  // The presenter gets this activity as its view, so setUserInfo is the route it can use to
  // display data.
  testPresenter = new TestPresenter(this);
 }

 @Override
 public int getContentViewId() {
  return R.layout.activity_test;
 }

 @Override
 public void setUserInfo(UserInfo userInfo) {
  textView2.setText(new Gson().toJson(userInfo));

 }
}
