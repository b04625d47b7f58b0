/*
 * Collects community, full name, verification code and address, then submits a community user
 * authentication. The community is picked in LocationLbsActivity and arrives as a LocationLbsEvent
 * through an Otto @Subscribe method, which sets both the label and entityViewsBean; that bean's id
 * is what the request sends. After a "200" reply it logs in again with the Account cached under
 * "loginInfoACCOUNT", stores the new LoginInfo under "loginInfo", and posts
 * VerificationSuccessEvent.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.Community;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.otto.event.LocationLbsEvent;
import com.smart.smarthub.otto.event.VerificationSuccessEvent;
import com.smart.smarthub.ui.base.BaseActivity;
import com.squareup.otto.Subscribe;

public class VerificationActivity extends BaseActivity {

    @BindView(R.id.tv_community)
    TextView tv_community;
    @BindView(R.id.et_full_name)
    EditText et_full_name;
    @BindView(R.id.et_ver_code)
    EditText et_ver_code;
    @BindView(R.id.et_address)
    EditText et_address;
    /**
     * Null until a LocationLbsEvent arrives. onSubmit refuses to send while it is null, even if
     * the community label already has text.
     */
    Community entityViewsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        getTopBar().setTitle("Verification");
    }

    @OnClick(R.id.tv_community)
    public void onClick(View view) {
        startActivity(LocationLbsActivity.class);
    }

    @Subscribe
    public void onLBS(LocationLbsEvent locationLbsEvent) {
        this.entityViewsBean = locationLbsEvent.getEntityViewsBean();
        tv_community.setText(entityViewsBean.getName());
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(View view) {
        String community = tv_community.getText().toString().trim();
        String full_name = et_full_name.getText().toString().trim();
        String ver_code = et_ver_code.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        // The checks run in order and stop at the first empty field, so each tap shows one toast.
        // The community label and entityViewsBean are checked separately, and both show "need
        // community".
        if (TextUtils.isEmpty(community)) {
            toast("need community");
        } else if (TextUtils.isEmpty(full_name)) {
            toast("need full name");
        } else if (TextUtils.isEmpty(ver_code)) {
            toast("need code");
        } else if (TextUtils.isEmpty(address)) {
            toast("need address");
        } else if (entityViewsBean == null) {
            toast("need community");
        } else {
            executeService(hubService.communityUserAuthentications(entityViewsBean.getId(), full_name, address, ver_code), new WaitDialogCallback<Status>(this) {
                @Override
                public void onSuccess(Status status) {
                    if ("200".equals(status.getStatusCode())) {
                        // The cached Account's user name and password are sent back to login so
                        // fresh LoginInfo is fetched after verification.
                        Account account = (Account) getACache().getAsObject("loginInfoACCOUNT");
                        executeService(userService.login(account.getUserName(), account.getPsw()), new WaitDialogCallback<LoginInfo>(VerificationActivity.this) {
                            @Override
                            public void onSuccess(LoginInfo loginInfo) {
                                // The new LoginInfo is cached before VerificationSuccessEvent is
                                // posted, so it is already stored when the event goes out.
                                getACache().put("loginInfo", loginInfo);
                                postEvent(new VerificationSuccessEvent());
                                toast("Community verification success");
                            }
                        });
                    } else if ("84512".equals(status.getStatusCode())) {
                        ActivityUtils.startActivity(LoginActivity.class);
                        ActivityUtils.finishAllActivities(true);
                    } else {
                        toast(status.getMsg());
                    }
                }
            });
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_verification;
    }
}
