/*
 * Drives the home screen: a grid of entries that either open an activity or post an Otto event,
 * most of them gated on a cached login. isLogin checks the ACache "loginInfo" entry and opens
 * LoginActivity itself when it is missing, so callers only act on true. The community label is
 * shown or hidden from the same cached login in onLazyInitView and again in onResume, and a
 * VerificationSuccessEvent hides it. The activity's top bar is hidden on lazy init and each time
 * the fragment becomes visible.
 */
package com.smart.smarthub.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.smart.smarthub.R;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.otto.event.CCTVEvent;
import com.smart.smarthub.otto.event.DirectoryEvent;
import com.smart.smarthub.otto.event.DoorAccessEvent;
import com.smart.smarthub.otto.event.VerificationSuccessEvent;
import com.smart.smarthub.ui.activity.FacilitiesActivity;
import com.smart.smarthub.ui.activity.IntercomActivity;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.activity.MainNewActivity;
import com.smart.smarthub.ui.activity.SOSActivity;
import com.smart.smarthub.ui.activity.SettingsActivity;
import com.smart.smarthub.ui.activity.VerificationActivity;
import com.smart.smarthub.ui.activity.WallActivity;
import com.smart.smarthub.ui.base.BaseFragment;
import com.smart.smarthub.ui.base.BaseSupportActivity;
import com.smart.smarthub.utils.ACache;
import com.squareup.otto.Subscribe;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    /**
     * Argument keys read in onCreate; newInstance sets no arguments, so instances made there keep
     * mParam1 and mParam2 null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View mRootView;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_news)
    TextView tv_news;
    @BindView(R.id.tv_sos)
    TextView tv_sos;
    @BindView(R.id.tv_intercom)
    TextView tv_intercom;
    @BindView(R.id.tv_cctv)
    TextView tv_cctv;
    @BindView(R.id.tv_door_access)
    TextView tv_door_access;
    @BindView(R.id.tv_community)
    TextView tv_community;


    /**
     * Opens community verification.
     */
    @OnClick(R.id.tv_community)
    public void onCommunityClick(View view) {
        startActivity(VerificationActivity.class);
    }

    @OnClick({R.id.tv_msg, R.id.v_community, R.id.tv_news, R.id.tv_sos, R.id.tv_intercom, R.id.tv_cctv, R.id.tv_door_access, R.id.tv_facilities, R.id.tv_directory, R.id.tv_set})
    public void itemClick(View view) {
        // Every entry except facilities runs isLogin first, so a logged-out tap opens the login
        // screen instead of the target.
        switch (view.getId()) {
            case R.id.tv_msg:
                if (isLogin())
                    startActivity(WallActivity.class);
                break;
            // Only the login check runs here, which can open LoginActivity; nothing else follows a
            // successful check.
            case R.id.v_community:
                if (isLogin()) {
                }
                break;
            case R.id.tv_news:
                if (isLogin()) {
                    startActivity(MainNewActivity.class);
                }
                break;
            case R.id.tv_sos:
                if (isLogin()) {
                    startActivity(SOSActivity.class);
                }
                break;
            case R.id.tv_intercom:
                if (isLogin()) {
                    startActivity(IntercomActivity.class);
                }
                break;
            case R.id.tv_cctv:
                if (isLogin()) {
                    // CCTV, door access and directory post Otto events for another subscriber to
                    // handle instead of starting an activity from here.
                    Otto.getInstance().post(new CCTVEvent());
                }
                break;
            case R.id.tv_door_access:
                if (isLogin()) {
                    Otto.getInstance().post(new DoorAccessEvent());
                }
                break;
            case R.id.tv_facilities:
                // Facilities is the only entry opened without a login check.
                startActivity(FacilitiesActivity.class);
                break;
            case R.id.tv_directory:
                if (isLogin())
                    Otto.getInstance().post(new DirectoryEvent());
                break;
            case R.id.tv_set:
                if (isLogin())
                    startActivity(SettingsActivity.class);
                break;
        }
    }

    /**
     * 判断是否登录
     */
    private boolean isLogin() {
        // Apart from returning the result, a missing cache entry also starts LoginActivity as a
        // side effect.
        LoginInfo loginInfo = (LoginInfo) ACache.get(getActivity()).getAsObject("loginInfo");
        boolean isLogin = true;
        if (loginInfo == null) {
            startActivity(LoginActivity.class);
            isLogin = false;
        }
        return isLogin;
    }

    /**
     * 验证成功,隐藏社区名称
     */
    @Subscribe
    public void verificationSuccessEvent(VerificationSuccessEvent verificationSuccessEvent) {
        // Hidden once verification succeeds; the next onResume recomputes the label from the
        // cached login.
        tv_community.setVisibility(View.GONE);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ((BaseSupportActivity) getActivity()).getTopBar().toggle(false);
        StatusBarUtil.hideFakeStatusBarView(getActivity());
        LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
        // The label is hidden when the login, its party view or its community id is missing or the
        // id is empty; otherwise it shows the community name.
        if (loginInfo == null || loginInfo.getPartyView() == null || TextUtils.isEmpty(loginInfo.getPartyView().getCommunityId())) {
            tv_community.setVisibility(View.GONE);
        } else {
            tv_community.setVisibility(View.VISIBLE);
            tv_community.setText(loginInfo.getPartyView().getCommunityName());
        }
    }

    public HomeFragment() {

    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * Intentionally empty; view setup happens in onLazyInitView.
     */
    @Override
    public void onCreateView(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on every resume so a verification or login finished in another screen is
        // reflected when the user returns.
        LoginInfo loginInfo = (LoginInfo) getACache().getAsObject("loginInfo");
        if (loginInfo == null || loginInfo.getPartyView() == null || TextUtils.isEmpty(loginInfo.getPartyView().getCommunityId())) {
            tv_community.setVisibility(View.GONE);
        } else {
            tv_community.setVisibility(View.VISIBLE);
            tv_community.setText(loginInfo.getPartyView().getCommunityName());
        }
    }

    @Override
    public void onSupportVisible() {
        // Hides the top bar again each time the fragment becomes visible, since other screens may
        // have shown it.
        super.onSupportVisible();
        ((BaseSupportActivity) getActivity()).getTopBar().toggle(false);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }
}
