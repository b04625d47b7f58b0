/*
 * Shows two switches for contact-list access and location access and keeps them in line with the
 * server's party settings. initdata fetches the settings, refreshes the "loginInfo" cache and
 * passes the party view to refreshView. onTouch consumes touches on either switch. When the finger
 * lifts, it sends the inverse of the touched switch's state through partysUpdate. A successful
 * update reloads the settings, so a switch moves only after the server accepts the change; "84512"
 * leads to the login screen instead.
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

/**
 * 应用程序权限选择
 */
public class PermissionsActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.sw_allow_contact_list_access)
    SwitchButton sw_allow_contact_list_access;
    @BindView(R.id.sw_allow_location_access)
    SwitchButton sw_allow_location_access;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initdata();
    }

    private void initView() {
        getTopBar().setTitle("App Permissions");

        sw_allow_contact_list_access.setOnTouchListener(this);
        sw_allow_location_access.setOnTouchListener(this);
    }


    private void initdata()
    {
        // Fresh data needs status "200" and a party view. Otherwise the cached copy is used, and
        // with no cache refreshView gets null.
        executeService(userService.getpartys(), new WaitDialogCallback<LoginInfo>(this) {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                if (loginInfo != null && "200".equals(loginInfo.getStatusCode()) && loginInfo.getPartyView() != null) {
                    // The cached sid is carried into the fresh object before it overwrites the
                    // cached entry.
                    LoginInfo loginInfoCache = (LoginInfo) getACache().getAsObject("loginInfo");
                    if(loginInfoCache != null) {
                        loginInfo.setSid(loginInfoCache.getSid());
                    }
                    ACache.get(PermissionsActivity.this).put("loginInfo", loginInfo);
                    refreshView(loginInfo.getPartyView());

                } else {
                    LoginInfo loginInfoCache = (LoginInfo) getACache().getAsObject("loginInfo");
                    refreshView(loginInfoCache != null ? loginInfoCache.getPartyView() : null);
                }
            }
        });
    }

    /**
     * A null party view leaves both switches untouched. Only "Y" turns a switch on; null or any
     * other value turns it off.
     */
    private void refreshView(LoginInfo.PartyViewBean partyView)
    {
        if(partyView != null) {
            sw_allow_contact_list_access.setChecked("Y".equals(partyView.getAllowContactListAccess()));
            sw_allow_location_access.setChecked("Y".equals(partyView.getAllowLocationAccess()));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_permissions;
    }

    /**
     * Parameters follow the order of userService.partysUpdate. Only the changed permission slot
     * carries a value; each other slot and the twelfth argument are "".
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
                              String vibrateMessage)
    {
        executeService(userService.partysUpdate(accessCardUse,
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
                // A "200" reply triggers a fresh read, which is what updates the switches on
                // screen.
                if ("200".equals(status.getStatusCode())) {
                    toast("success");
                    initdata();
                } else if ("84512".equals(status.getStatusCode())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    ActivityUtils.finishAllActivities(true);
                } else {
                    toast(status.getMsg());
                }
            }
        });
    }

    /**
     * Returning true stops the SwitchButton from toggling itself. Its state comes only from
     * refreshView after the server replies.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SwitchButton sw = (SwitchButton) v;
        // The inverse of the shown state: a checked switch requests "N" and an unchecked one
        // requests "Y". Only the ACTION_UP event below uses it.
        String action = "Y";
        if(sw.isChecked()){
            action = "N";
        }else{
            action = "Y";
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                // Contact-list access goes in the third slot, allowContactListAccess, and location
                // access goes in the fourth, allowLocationAccess. Example: tapping an unchecked
                // location switch sends "Y" in the fourth slot only.
                case R.id.sw_allow_contact_list_access:
                    partysUpdate("", "", action, "", 	"",
                            "", "", "", "", "", "");
                    break;
                case R.id.sw_allow_location_access:
                    partysUpdate("", "", "", action, 	"",
                            "", "", "", "", "", "");
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}
