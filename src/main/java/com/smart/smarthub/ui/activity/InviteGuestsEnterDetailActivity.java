/*
 * Collects one guest's details for the invitation whose id arrives as the "id" extra, and adds
 * them to that invitation through the access service. Full name and mobile number must be filled
 * in; email, plate and message are sent as whatever text their fields hold, which may be empty. A
 * "200" status ends the screen. Pressing back asks for confirmation first, and confirming finishes
 * with RESULT_CANCELED.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.ui.dialog.BlurSampleDialog;

public class InviteGuestsEnterDetailActivity extends BaseActivity {

    @BindView(R.id.tv_full_name)
    EditText tv_full_name;

    @BindView(R.id.tv_mobile_phone_number)
    EditText tv_mobile_phone_number;

    @BindView(R.id.tv_email_address)
    EditText tv_email_address;

    @BindView(R.id.tv_vehicle_plate_number)
    EditText tv_vehicle_plate_number;

    @BindView(R.id.tv_message)
    EditText tv_message;

    String inviteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Details");
        // If the extra is missing, inviteId stays null and is passed to the service calls
        // unchanged.
        inviteId = getIntent().getStringExtra("id");
    }

    /**
     * The bound click target takes no argument. It is a separate overload from
     * sendInvitation(String) and only runs addInvite.
     */
    @OnClick(R.id.tv_send_invitation)
    protected void sendInvitation() {
        addInvite();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_guests_enter_detail;
    }

    private void addInvite() {
        // Only name and phone are checked, in that order; the first empty one shows a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(tv_full_name.getText())) {
            toast("need full name");
            return;
        }
        if (TextUtils.isEmpty(tv_mobile_phone_number.getText())) {
            toast("need mobile phone number");
            return;
        }
        // Argument order is email, full name, invite id, null, message, phone, plate. The fourth
        // argument is always null here.
        executeService(accessService.inviteEntityItemsAdd(tv_email_address.getText().toString(), tv_full_name.getText().toString()
                , inviteId, null, tv_message.getText().toString(), tv_mobile_phone_number.getText().toString(), tv_vehicle_plate_number.getText().toString()), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                if ("200".equals(status.getStatusCode())) {
                    toast("Success");
                    finish();
                } else
                    toast(status.getMsg());
            }
        });
    }


    /**
     * Attaches a user id to the invitation through inviteEntitysUpdate, and handles the status the
     * same way addInvite does.
     */
    private void sendInvitation(String userId) {
        executeService(accessService.inviteEntitysUpdate(inviteId, userId), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                if ("200".equals(status.getStatusCode())) {
                    toast("Success");
                    finish();
                } else
                    toast(status.getMsg());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The confirmation dialog has an empty title and "quit invite" as its text.
        BlurSampleDialog blurSampleDialog = new BlurSampleDialog.Builder()
                .setTitle("")
                .setContent("quit invite")
                .setCancelText("Cancel")
                .setConfirmText("OK")
                .build();
        blurSampleDialog.setOnPositiveClickListener(new BlurSampleDialog.OnPositiveClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                // RESULT_CANCELED is set explicitly so the caller's RESULT_OK check is not met and
                // the caller stays open.
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Cancel does nothing here, so the screen stays open.
        blurSampleDialog.setOnNegativeClickListener(new BlurSampleDialog.OnNegativeClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {

            }
        });
        blurSampleDialog.show(getSupportFragmentManager(), "cancel");
    }
}
