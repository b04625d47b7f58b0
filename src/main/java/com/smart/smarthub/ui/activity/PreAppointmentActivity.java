/*
 * Shows four cards, each of which opens one activity. On creation it reads the Account stored
 * under "loginInfoACCOUNT" and, if there is one, logs in again with its user name and password.
 * The reply is cached as "loginInfo", the key that other screens read. When the reply has no
 * community id, a dialog offers verification. Without a stored account no request is made and no
 * dialog appears.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.service.UserService;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.ui.dialog.BlurNoauthSampleDialog;
import com.smart.smarthub.ui.dialog.NoauthAlertDialog;
import com.smart.smarthub.utils.ACache;

public class PreAppointmentActivity extends BaseActivity {

    @OnClick({R.id.cv_visit_a_friend, R.id.cv_invite_guests, 
            R.id.cv_constractor_season_pass, R.id.cv_appintment})
    public void onClick(View view) {
        // Each card id maps to exactly one activity; any other id does nothing.
        switch (view.getId()) {
            case R.id.cv_visit_a_friend:
                startActivity(VisitAFriendActivity.class);
                break;
            case R.id.cv_invite_guests:
                startActivity(InviteGuestsActivity.class);
                break;
            case R.id.cv_constractor_season_pass:
                startActivity(ConstractorAndSeasonPassActivity.class);
                break;
            case R.id.cv_appintment:
                startActivity(AppointmentActivity.class);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pre_appointment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        getTopBar().setTitle("Pre-appointment");
        // The cached object is cast to Account and is null when nothing is stored under this key.
        Account loginInfo = (Account) ACache.get(this).getAsObject("loginInfoACCOUNT");
        UserService userService = createService(UserService.class);
        if (loginInfo != null) {
            executeService(userService.login(loginInfo.getUserName(), loginInfo.getPsw()),
                    new WaitDialogCallback<LoginInfo>(PreAppointmentActivity.this) {
                @Override
                public void onSuccess(LoginInfo result) {
                    if ("200".equals(result.getStatusCode())) {
                        // Overwrites the cached "loginInfo" with the fresh reply before checking
                        // it further.
                        ACache.get(getActivity()).put("loginInfo", result);
                        String communityId = result.getPartyView().getCommunityId();
                        // A null or empty community id shows the dialog; any other value shows
                        // nothing.
                        if (TextUtils.isEmpty(communityId)) {
                            BlurNoauthSampleDialog alertDialog = BlurNoauthSampleDialog.newInstance(new BlurNoauthSampleDialog.Builder()
                                    .setContent("You may be verified as owner using the verification code given by your community management.")
                                    .setTitle("Registration Successful!")
                                    .setCancelText("Verify as owner").setConfirmText("Continue as guest"));
                            // The negative button, labelled "Verify as owner", opens
                            // VerificationActivity; the confirm button gets no listener here.
                            alertDialog.setOnNegativeClickListener(new BlurNoauthSampleDialog.OnNegativeClickListener() {
                                @Override
                                public void onClick(NoauthAlertDialog dialog) {
                                    startActivity(VerificationActivity.class);
                                }
                            });
                            alertDialog.show(getSupportFragmentManager(), "Registration");
                        }
                    } else if ("84512".equals(result.getStatusCode())) {
                        // This code sends the user to LoginActivity and finishes every open
                        // activity.
                        ActivityUtils.startActivity(LoginActivity.class);
                        ActivityUtils.finishAllActivities(true);
                    } else {
                        toast(result.getMsg());
                    }
                }
            });
        }
    }
}
