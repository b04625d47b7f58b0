/*
 * Loads one invitation by the "id" extra through accessService.inviteEntityItems. On a "200"
 * status it writes the guest's details as one multi-line text block and loads the QR image from
 * I.ImgUrl joined with the item's QR path. Any other code toasts the server message and leaves the
 * views empty.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.smarthub.R;
import com.smart.smarthub.net.I;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.InviteEntityDetail;
import com.smart.smarthub.net.entity.InviteEntityItems;
import com.smart.smarthub.ui.base.BaseActivity;

import java.util.Locale;

import org.joda.time.DateTime;

/**
 * One invitation of My Guests (extra "id"): the guest's details and the pass QR code.
 */
public class InviteDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Details");
        final TextView tv_detail = bindView(R.id.tv_detail);
        final ImageView iv_qrcode = bindView(R.id.iv_qrcode);
        // The extra is passed as-is; no check is made here for a missing id.
        executeService(accessService.inviteEntityItems(getIntent().getStringExtra("id")), new WaitDialogCallback<InviteEntityDetail>(this) {
            @Override
            public void onSuccess(InviteEntityDetail response) {
                if ("200".equals(response.getStatusCode())) {
                    InviteEntityItems.InviteEntityItemView item = response.getInviteEntityItemView();
                    // Java string concatenation turns any null field into the text "null". Both
                    // times use full English month names and a 12-hour clock with AM/PM, so an
                    // afternoon visit at 14:05 shows "02:05 PM". Joda reads a null instant as the
                    // current time.
                    tv_detail.setText("Status: " + item.getStatusStr()
                            + "\nFull name: " + item.getFullName()
                            + "\nPhone: " + item.getPhone()
                            + "\nEmail: " + item.getEmail()
                            + "\nVehicle: " + item.getVehicleNumber()
                            + "\nTime: " + new DateTime(item.getVisitTime()).toString("MMMM dd yyyy hh:mm a", Locale.ENGLISH)
                            + "\nUntil: " + new DateTime(item.getEndTime()).toString("MMMM dd yyyy hh:mm a", Locale.ENGLISH)
                            + "\nMessage: " + item.getMessage());
                    // The QR path is appended straight to I.ImgUrl, so it must be relative to that
                    // base.
                    getImageLoader().displayImage(I.ImgUrl + item.getQrCode(), iv_qrcode);
                } else {
                    toast(response.getMsg());
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_detail;
    }
}
