/*
 * Shows the Door Access tab, whose three cards open the access card, in/out record and
 * pre-appointment screens. Each time the fragment resumes while visible, or is un-hidden, it logs
 * in again with the account cached in ACache and stores the new LoginInfo. If the identity flag is
 * not "Y", it shows a dialog asking for IC registration, and it removes that dialog once the flag
 * is "Y". With no cached account, it opens LoginActivity and finishes the host activity. The
 * dialog is built in initView, which onCreateView runs before any identity check can use it.
 */
package com.smart.smarthub.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.service.UserService;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.otto.event.HomeEvent;
import com.smart.smarthub.ui.activity.ICRegistrationActivity;
import com.smart.smarthub.ui.activity.InOutActivity;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.activity.MyAccessCardsActivity;
import com.smart.smarthub.ui.activity.PreAppointmentActivity;
import com.smart.smarthub.ui.base.BaseFragment;
import com.smart.smarthub.ui.base.BaseSupportActivity;
import com.smart.smarthub.ui.dialog.BlurNoauthSampleDialog;
import com.smart.smarthub.ui.dialog.NoauthAlertDialog;
import com.smart.smarthub.utils.ACache;

/**
 * 类功能说明： Door access fragment
 */
public class DoorAccessFragment extends BaseFragment {

    @BindView(R.id.iv_access_card)
    ImageView iv_access_card;
    @BindView(R.id.iv_in_out_records)
    ImageView iv_in_out_records;
    @BindView(R.id.iv_pre_appointment)
    ImageView iv_pre_appointment;
    /**
     * Created once in initView and reused for every check; isAdded keeps it from being shown
     * twice.
     */
    BlurNoauthSampleDialog blurNoauthSampleDialog;

    @OnClick({R.id.cv_access_card, R.id.cv_in_out_records, R.id.cv_pre_appointment})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.cv_access_card://门禁卡
                startActivity(MyAccessCardsActivity.class);
                break;
            case R.id.cv_in_out_records://进出记录
                startActivity(InOutActivity.class);
                break;
            case R.id.cv_pre_appointment://预约
                startActivity(PreAppointmentActivity.class);
                break;
            default:
                break;
        }
    }

    public static DoorAccessFragment newInstance() {
        DoorAccessFragment fragment = new DoorAccessFragment();
        return fragment;
    }

    @Override
    public void onCreateView(View view, @Nullable Bundle savedInstanceState) {
        // Sets up the top bar, the card images and the registration dialog.
        initView();
    }

    private void initView() {
        ((BaseSupportActivity) getActivity()).getTopBar().setTitle("Door Access");
        ((BaseSupportActivity) getActivity()).getTopBar().toggle(true);
        ((BaseSupportActivity) getActivity()).getTopBar().setDisplayLeft(false);
        ((BaseSupportActivity) getActivity()).getTopBar().setDisplayRight(false);
        // The three card images are fixed drawables, not server images.
        getImageLoader().displayImage(R.drawable.test_pic6, iv_access_card);
        getImageLoader().displayImage(R.drawable.test_pic7, iv_in_out_records);
        getImageLoader().displayImage(R.drawable.test_pic8, iv_pre_appointment);
        blurNoauthSampleDialog = BlurNoauthSampleDialog.newInstance(new BlurNoauthSampleDialog.Builder()
                .setContent("IC registration is needed when using pre-appointment feature.")
                .setTitle("IC Information Registration")
                .setConfirmText("Proceed")
                .setCancelText("Cancel"));
        // Cancel posts a HomeEvent on the Otto bus.
        blurNoauthSampleDialog.setOnNegativeClickListener(new BlurNoauthSampleDialog.OnNegativeClickListener() {
            @Override
            public void onClick(NoauthAlertDialog alertDialog) {
                Otto.getInstance().post(new HomeEvent());
            }
        });
        // Proceed opens ICRegistrationActivity.
        blurNoauthSampleDialog.setOnPositiveClickListener(new BlurNoauthSampleDialog.OnPositiveClickListener() {
            @Override
            public void onClick(NoauthAlertDialog alertDialog) {
                startActivity(ICRegistrationActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs only while the fragment is visible, so a hidden tab does not send the
        // login request; the un-hidden case is handled in onHiddenChanged.
        if (isVisible()) {
            isIdentityAuthentication();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again, the shared top bar is set back to the Door Access title, and the
        // identity check runs once more.
        if (!hidden) {
            ((BaseSupportActivity) getActivity()).getTopBar().setTitle("Door Access");
            ((BaseSupportActivity) getActivity()).getTopBar().toggle(true);
            ((BaseSupportActivity) getActivity()).getTopBar().setDisplayLeft(false);
            ((BaseSupportActivity) getActivity()).getTopBar().setDisplayRight(false);
            isIdentityAuthentication();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_door_access;
    }

    /**
     * 登录并校验身份认证
     */
    private void isIdentityAuthentication() {
        // Reads the saved credentials from the ACache key "loginInfoACCOUNT"; null means no
        // account is stored, which leads to the login screen.
        Account account = (Account) ACache.get(getActivity()).getAsObject("loginInfoACCOUNT");
        UserService userService = createService(UserService.class);
        if (account != null) {
            // A fresh login returns the current identity flag, and its result overwrites
            // "loginInfo" in ACache, the key that FeedbackFragment reads.
            executeService(userService.login(account.getUserName(), account.getPsw()), new WaitDialogCallback<LoginInfo>(this) {
                @Override
                public void onSuccess(LoginInfo loginInfo) {
                    if ("200".equals(loginInfo.getStatusCode())) {
                        ACache.get(getActivity()).put("loginInfo", loginInfo);
                        // Any value other than "Y", including null, is treated as not
                        // authenticated.
                        if (!"Y".equals(loginInfo.getPartyView().getIdentityAuthentication())) {
                            // Flushes queued fragment transactions so that isAdded reflects a show
                            // or remove that is still pending; without this, two quick checks
                            // could add the dialog twice.
                            getActivity().getSupportFragmentManager().executePendingTransactions();
                            if (!blurNoauthSampleDialog.isAdded()) {
                                blurNoauthSampleDialog.show(getActivity().getSupportFragmentManager(), "IdentityAuthentication");
                            }
                        } else {
                            getActivity().getSupportFragmentManager().executePendingTransactions();
                            if (blurNoauthSampleDialog.isAdded()) {
                                // Once authenticated, an open dialog is closed by removing its
                                // fragment.
                                getActivity().getSupportFragmentManager().beginTransaction().remove(blurNoauthSampleDialog).commit();
                            }
                        }
                    } else {
                        // A non-200 login result shows the server's message and posts a HomeEvent,
                        // just as a network failure does.
                        toast(loginInfo.getMsg());
                        Otto.getInstance().post(new HomeEvent());
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    Otto.getInstance().post(new HomeEvent());
                }
            });
        } else {
            // With no cached account, the user goes to LoginActivity, and this fragment's host
            // activity is finished.
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }
    }
}
