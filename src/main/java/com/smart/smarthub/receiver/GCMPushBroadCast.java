/*
 * Broadcast receiver that reads the alert string extra from an incoming intent and only logs it.
 * When the extra is absent, the log shows null.
 */
package com.smart.smarthub.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.smarthub.utils.LogUtil;

public class GCMPushBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String alertMsg = intent.getStringExtra("alert");

        LogUtil.debug("谷歌消息推送：gcmpush onreceive::" + alertMsg);
    }
}
