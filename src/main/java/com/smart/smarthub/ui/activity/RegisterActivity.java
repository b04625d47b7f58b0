/*
 * Collects sign-up details, requests an SMS code and submits the registration through
 * RegisterPresenter, which reports back through setSmsCode and setUserInfo. A popup list of phone
 * prefixes is loaded from glConfigsList("phoneCode") at startup; the first entry becomes the
 * default and tapping another replaces it. Asking for a code locks the button behind a 60-second
 * CountDownTimer whose ticks drive its label. Registration is sent only after every field passes
 * local checks, with both password fields hashed by MD5.
 */
package com.smart.smarthub.ui.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mixiaoxiao.smoothcompoundbutton.SmoothRadioButton;
import com.smart.smarthub.R;
import com.smart.smarthub.mvp.presenter.RegisterPresenter;
import com.smart.smarthub.mvp.view.RegisterView;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.PrefixCode;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.PrefixCodeList;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.CountDownTimer;
import com.smart.smarthub.utils.Util;
import com.smart.smarthub.widget.CustomPopWindow;

public class RegisterActivity extends BaseActivity implements RegisterView, CountDownTimer.OnCountDownListener {

    private EditText etUsername;
    private EditText etEmail;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private EditText etPsw;
    private EditText etConfirmPsw;
    private TextView tvRegister;
    private SmoothRadioButton cbAgreeTerm;
    private RegisterPresenter registerPresenter;
    private CountDownTimer countDownTimer;
    CustomPopWindow customPopWindow;
    BaseQuickAdapter<PrefixCode, BaseViewHolder> adapter;
    @BindView(R.id.tv_prefix)
    TextView tv_prefix;
    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    @OnClick(R.id.tv_prefix)
    public void onPrefixClick(View view) {
        customPopWindow.showAsDropDown(tv_prefix);
    }

    @OnClick(R.id.ll_agreement)
    public void onCheck(View view) {
        // The whole agreement row flips the radio button, so a tap anywhere on it sets the check
        // that register requires.
        cbAgreeTerm.setChecked(!cbAgreeTerm.isChecked());
    }


    @OnClick(R.id.tv_agreement)
    public void onAgreementClick(View v) {
        startActivity(RegisterAgreementActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onTick and onFinish from updating tvGetCode after the
        // screen is gone.
        countDownTimer.cancel();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPresenter = new RegisterPresenter(this);
        // Runs 60000 ms in 1000 ms steps, so onTick fires about once a second until onFinish.
        countDownTimer = new CountDownTimer(60000, 1000);
        countDownTimer.setOnCountDownListener(this);
        initView();
    }

    private void initView() {
        etUsername = (EditText) findViewById(R.id.et_username);
        etEmail = (EditText) findViewById(R.id.et_email);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        etPsw = (EditText) findViewById(R.id.et_psw);
        etConfirmPsw = (EditText) findViewById(R.id.et_confirm_psw);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        cbAgreeTerm = (SmoothRadioButton) findViewById(R.id.cb_agree_term);
        // tv_agreement and tv_prefix are @BindView fields, so they must already be bound when
        // initView runs, while the other views are looked up here by id.
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_agreement.getPaint().setAntiAlias(true);//抗锯齿

        getTopBar().toggle(true);
        getTopBar().setBackgroundResource(R.color.white);
        // The prefix list lives in a popup with its own inflated layout; the adapter starts with
        // no data and is filled when the config request returns.
        View view = getLayoutInflater().inflate(R.layout.layout_list_phone_prefix, null);
        RecyclerView rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        rv_content.setHasFixedSize(true);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<PrefixCode, BaseViewHolder>(R.layout.item_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, PrefixCode item) {
                helper.setText(R.id.text, item.getContent());
            }
        };
        rv_content.setAdapter(adapter);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .setBgDarkAlpha(0.5f)
                .create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation is only available from Lollipop on; 5 dp is converted to pixels for this
            // device.
            customPopWindow.getPopupWindow().setElevation(Util.dp2px(this, 5));
        }
        executeService(userService.glConfigsList("phoneCode"), new WaitDialogCallback<PrefixCodeList>(this) {
            @Override
            public void onSuccess(PrefixCodeList prefixCodeList) {
                if ("200".equals(prefixCodeList.getStatusCode())) {
                    adapter.setNewData(prefixCodeList.getData());
                    // The first prefix becomes the default only when the list is non-empty;
                    // otherwise tv_prefix keeps its layout text, which getCode then sends as the
                    // prefix.
                    if (prefixCodeList.getData() != null && prefixCodeList.getData().size() > 0) {
                        tv_prefix.setText(prefixCodeList.getData().get(0).getContent());
                    }
                } else {
                    toast(prefixCodeList.getMsg());
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener gets the untyped adapter, so the item is cast back to PrefixCode.
                PrefixCode prefixCode = (PrefixCode) adapter.getData().get(position);
                tv_prefix.setText(prefixCode.getContent());
                customPopWindow.dissmiss();
            }
        });

    }

    private void register() {
        String mUsername = etUsername.getText().toString().trim();
        // Fields are checked in screen order and the first empty one stops with a toast naming it;
        // for example a filled username with an empty email toasts "Email" and sends nothing.
        if (TextUtils.isEmpty(mUsername)) {
            toast("Username");
            return;
        }

        String mEmail = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(mEmail)) {
            toast("Email");
            return;
        }

        String mPhone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            toast("Phone");
            return;
        }

        String mSmsCode = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(mSmsCode)) {
            toast("Enter Verification Code");
            return;
        }

        String mPsw = etPsw.getText().toString().trim();
        if (TextUtils.isEmpty(mPsw)) {
            toast("Password");
            return;
        }

        String mConfirmPsw = etConfirmPsw.getText().toString().trim();
        if (TextUtils.isEmpty(mConfirmPsw)) {
            toast("Confirm Password");
            return;
        }

        // Both values are compared after trim, so "abc " and "abc" count as equal, and the trimmed
        // text is what gets hashed.
        if (!TextUtils.equals(mPsw, mConfirmPsw)) {
            toast("Confirm Password not equal the Password");
            return;
        }

        if (!cbAgreeTerm.isChecked()) {
            toast("User agreement");
            return;
        }

        // Both hashes are passed, confirm first and then password; after the equality check above
        // they are always the same string.
        registerPresenter.register(mEmail, mUsername, mPhone, mSmsCode, EncryptUtils.encryptMD5ToString(mConfirmPsw), EncryptUtils.encryptMD5ToString(mPsw));
    }

    @Override
    public void setUserInfo(String result) {
        LoginInfo loginInfo = getGson().fromJson(result, LoginInfo.class);
        // The presenter hands back raw JSON, parsed here into LoginInfo; only status 200 moves on
        // to ICRegistrationActivity.
        if ("200".equals(loginInfo.getStatusCode())) {
            toast("Success");
            startActivity(ICRegistrationActivity.class);
        } else {
            toast(loginInfo.getMsg());
        }
        log("当前注册的返回信息是：" + result);
    }

    @Override
    public void setSmsCode(String result) {
        toast("Success");
        log("当前获取验证码的返回信息是：" + result);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_register:
                register();
                break;
            default:
        }
    }

    private void getCode() {
        String mPhone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            toast("Phone number is empty!");
            return;
        }
        // The button is disabled and the countdown started before the request, so repeat taps are
        // blocked for the full 60 seconds whatever the SMS reply; onFinish re-enables it.
        tvGetCode.setEnabled(false);
        countDownTimer.start();

        String phonePrefix = tv_prefix.getText().toString();
        registerPresenter.getSms(mPhone, phonePrefix);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder: with 42500 ms left the label reads "Resend after
        // 42 second".
        tvGetCode.setText(String.format("Resend after %d second", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        tvGetCode.setText("Get Verification Code");
        tvGetCode.setEnabled(true);
    }
}
