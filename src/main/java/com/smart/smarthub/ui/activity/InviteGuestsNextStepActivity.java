/*
 * Middle step of the invitation flow. It receives the invitation id and offers two ways to add
 * guests: selecting visitors (request 0) or entering details manually (request 1). Both screens
 * get the same id. Tapping done, or any child screen returning RESULT_OK, sets RESULT_OK and
 * finishes, and InviteGuestsActivity answers that by opening appointments. Pressing back asks for
 * confirmation and finishes without setting a result.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.InviteEntityDetail;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.ui.dialog.BlurSampleDialog;

public class InviteGuestsNextStepActivity extends BaseActivity {

    @OnClick({R.id.ll_select_visitors, R.id.ll_enter_guest_details_manually})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_visitors: {
                Intent intent = new Intent();
                intent.setClass(this, InviteGuestsSelectVisitorsActivity.class);
                // mId is set in onCreate before any click can arrive, so both child screens
                // receive the id from InviteGuestsActivity.
                intent.putExtra("id", mId);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.ll_enter_guest_details_manually: {
                Intent intent = new Intent();
                intent.setClass(this, InviteGuestsEnterDetailActivity.class);
                intent.putExtra("id", mId);
                startActivityForResult(intent, 1);
                break;
            }
        }
    }

    /**
     * This holds the invitation id from the "id" extra; it is null if the extra is absent.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Invite Guests");
        mId = getIntent().getStringExtra("id");
    }

    /**
     * Loads the items of invitation mId; only a status other than "200" shows anything, as a toast
     * of the response message.
     */
    private void getInviteDetail() {
        executeService(accessService.inviteEntityItems(mId), new WaitDialogCallback<InviteEntityDetail>(this) {
            @Override
            public void onSuccess(InviteEntityDetail inviteEntityDetail) {
                if (!"200".equals(inviteEntityDetail.getStatusCode()))
                    toast(inviteEntityDetail.getMsg());
            }
        });
    }

    @OnClick(R.id.tv_done)
    public void done() {
        // RESULT_OK is the value InviteGuestsActivity waits for before moving on to appointments.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        BlurSampleDialog blurSampleDialog = new BlurSampleDialog.Builder()
                .setTitle("")
                .setContent("quit invite")
                .setCancelText("Cancel")
                .setConfirmText("OK")
                .build();
        blurSampleDialog.setOnPositiveClickListener(new BlurSampleDialog.OnPositiveClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                // No result is set here, so the caller receives Android's default RESULT_CANCELED
                // and stays open.
                finish();
            }
        });

        blurSampleDialog.setOnNegativeClickListener(new BlurSampleDialog.OnNegativeClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {

            }
        });
        blurSampleDialog.show(getSupportFragmentManager(), "cancel");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so RESULT_OK from either child screen closes this step.
        if (resultCode == RESULT_OK)
            done();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_invite_guests_next_step;
    }

}
