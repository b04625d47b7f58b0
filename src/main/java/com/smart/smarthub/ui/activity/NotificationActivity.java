/*
 * Shows seven notification switches and keeps them in step with the server's party settings.
 * initdata fetches the settings, caches them under "loginInfo" and passes the party view to
 * refreshView, which sets the switches. onTouch consumes every touch on a switch. When the finger
 * lifts, it sends the opposite of that switch's shown state through partysUpdate. A successful
 * update runs initdata again, so switches change only after that round trip. The status code
 * "84512" sends the user to LoginActivity and closes all activities.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.widget.SwitchButton;

public class NotificationActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.sb_enable_all_notifications)
    SwitchButton sb_enable_all_notifications;
    @BindView(R.id.sb_enable_message)
    SwitchButton sb_enable_message;
    @BindView(R.id.sb_message_vibrate)
    SwitchButton sb_message_vibrate;
    @BindView(R.id.sb_enable_video_intercom)
    SwitchButton sb_enable_video_intercom;
    @BindView(R.id.sb_video_vibrate)
    SwitchButton sb_video_vibrate;
    @BindView(R.id.sb_access_card_use)
    SwitchButton sb_access_card_use;
    @BindView(R.id.sb_incoming_visitors)
    SwitchButton sb_incoming_visitors;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initdata();
    }

    private void initView() {
        getTopBar().setTitle("Notification");
        sb_enable_all_notifications.setOnTouchListener(this);
        sb_enable_message.setOnTouchListener(this);
        sb_message_vibrate.setOnTouchListener(this);
        sb_enable_video_intercom.setOnTouchListener(this);
        sb_video_vibrate.setOnTouchListener(this);
        sb_access_card_use.setOnTouchListener(this);
        sb_incoming_visitors.setOnTouchListener(this);
    }


    private void initdata() {
        // Only status "200" with a party view counts as fresh data. Anything else, including a
        // null response, falls back to the cached copy.
        executeService(userService.getpartys(), new WaitDialogCallback<LoginInfo>(this) {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if (loginInfo != null && "200".equals(loginInfo.getStatusCode()) && loginInfo.getPartyView() != null) {
                    // The fresh response replaces the cached entry. The cached sid is copied into
                    // it first so the stored entry keeps that value.
                    LoginInfo loginInfoCache = (LoginInfo) getACache().getAsObject("loginInfo");
                    if(loginInfoCache != null){
                        loginInfo.setSid(loginInfoCache.getSid());
                    }
                    ACache.get(NotificationActivity.this).put("loginInfo", loginInfo);
                    refreshView(loginInfo.getPartyView());

                } else {
                    LoginInfo loginInfoCache = (LoginInfo) getACache().getAsObject("loginInfo");
                    // With no cached entry, refreshView gets null and the switches keep their
                    // current state.
                    refreshView(loginInfoCache != null ? loginInfoCache.getPartyView() : null);
                }
            }
        });
    }

    /**
     * A null party view changes nothing. A flag counts as on only when it equals "Y"; null or any
     * other value is off.
     */
    private void refreshView(LoginInfo.PartyViewBean partyView) {
        if (partyView != null) {
            // The master flag overrides the others: all seven switches are turned on whatever the
            // individual flags say.
            if ("Y".equals(partyView.getEnableAllNotifications())) {
                sb_enable_all_notifications.setChecked(true);
                sb_enable_message.setChecked(true);
                sb_message_vibrate.setChecked(true);
                sb_enable_video_intercom.setChecked(true);
                sb_video_vibrate.setChecked(true);
                sb_access_card_use.setChecked(true);
                sb_incoming_visitors.setChecked(true);
            } else {
                // Otherwise the master switch is derived and is on only when all six individual
                // flags are "Y". Example: five flags "Y" and vibrateMessage "N" leaves the master
                // off and only the message-vibrate switch off.
                if ("Y".equals(partyView.getEnableMessage()) &&
                        "Y".equals(partyView.getVibrateMessage()) &&
                        "Y".equals(partyView.getEnableVideoIntercom()) &&
                        "Y".equals(partyView.getVibrateIntercom()) &&
                        "Y".equals(partyView.getAccessCardUse()) &&
                        "Y".equals(partyView.getIncomingVisiors())) {
                    sb_enable_all_notifications.setChecked(true);
                } else {
                    sb_enable_all_notifications.setChecked(false);
                }
                sb_enable_message.setChecked("Y".equals(partyView.getEnableMessage()));
                sb_message_vibrate.setChecked("Y".equals(partyView.getVibrateMessage()));
                sb_enable_video_intercom.setChecked("Y".equals(partyView.getEnableVideoIntercom()));
                sb_video_vibrate.setChecked("Y".equals(partyView.getVibrateIntercom()));
                sb_access_card_use.setChecked("Y".equals(partyView.getAccessCardUse()));
                sb_incoming_visitors.setChecked("Y".equals(partyView.getIncomingVisiors()));
            }
        }

    }

    /**
     * Parameters follow the order of userService.partysUpdate. Callers put the new value in the
     * slot or slots they change and "" in every other one. A twelfth argument is always sent as
     * "".
     */
    private void partysUpdate(String accessCardUse,
                              String addr,
                              String allowContactListAccess,
                              String allowLocationAccess,
                              String enableMessage,
                              String enableVideoIntercom,
                              String incomingVisiors,
                              String nickName,
                              String profile,
                              String vibrateIntercom,
                              String vibrateMessage) {
        executeService(userService.partysUpdate(	accessCardUse,
                addr,
                allowContactListAccess,
                allowLocationAccess,
                enableMessage,
                enableVideoIntercom,
                incomingVisiors,
                nickName,
                profile,
                vibrateIntercom,
                vibrateMessage,
                ""), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                // On "200" the settings are read back from the server, and that read is what moves
                // the switches.
                if ("200".equals(status.getStatusCode())) {
                    toast("success");
                    initdata();
                } else if ("84512".equals(status.getStatusCode())) {
                    // Opens the login screen, then finishes every activity.
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(status.getMsg());
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notification;
    }

    /**
     * Returning true consumes every touch, so the SwitchButton never flips itself. Its shown state
     * changes only when refreshView runs after a successful update.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SwitchButton sw = (SwitchButton) v;
        // The requested value is the inverse of the shown state: checked gives "N" and unchecked
        // gives "Y". It is computed on every touch event but used only on ACTION_UP, so one tap
        // sends one request.
        String action = "Y";
        if (sw.isChecked()) {
            action = "N";
        } else {
            action = "Y";
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                // The master switch sends the same value for six fields: access card use, message,
                // message vibrate, video intercom, video vibrate and incoming visitors. Address,
                // contact access, location access, nickname and profile stay "". Example: tapping
                // a checked master sends "N" in those six slots.
                case R.id.sb_enable_all_notifications:
                    partysUpdate(action, "", "", "", 	action,
                            action, action, "", "", action, action);
                    break;
                // Each single switch sends its value only in its own slot. Example: message
                // vibrate fills the last parameter, vibrateMessage, and leaves the other ten "".
                case R.id.sb_enable_message:
                    partysUpdate("", "", "", "", 	action,
                            "", "", "", "", "", "");
                    break;
                case R.id.sb_message_vibrate:
                    partysUpdate("", "", "", "", 	"",
                            "", "", "", "", "", action);
                    break;
                case R.id.sb_enable_video_intercom:
                    partysUpdate("", "", "", "", 	"",
                            action, "", "", "", "", "");
                    break;
                case R.id.sb_video_vibrate:
                    partysUpdate("", "", "", "", 	"",
                            "", "", "", "", action, "");
                    break;
                case R.id.sb_access_card_use:

                    partysUpdate(action, "", "", "", 	"",
                            "", "", "", "", "", "");
                    break;
                case R.id.sb_incoming_visitors:
                    partysUpdate("", "", "", "", 	"",
                            "", action, "", "", "", "");
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}
