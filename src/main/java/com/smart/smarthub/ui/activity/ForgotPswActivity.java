/*
 * Resets a password without login in two steps. sendCode requests an SMS code for the typed phone
 * with the prefix shown in tv_prefix. submit then sends the phone, the code and MD5 hashes of both
 * password fields to updatePassWordNoLogin. The prefix choices come from the "phoneCode" config
 * list, shown in a RecyclerView inside a CustomPopWindow that drops down under tv_prefix. Picking
 * a row writes its text back to tv_prefix and closes the popup, so tv_prefix's text is the state
 * shared by the picker and sendCode.
 */
package com.smart.smarthub.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.data.PrefixCode;
import com.smart.smarthub.net.entity.PrefixCodeList;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.Util;
import com.smart.smarthub.widget.CustomPopWindow;

public class ForgotPswActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private EditText etPsw;
    private EditText etConfirmPsw;
    private TextView tvRetrievePassword;
    /**
     * Filled once by the config request. Item clicks read from its data list by position.
     */
    BaseQuickAdapter<PrefixCode, BaseViewHolder> adapter;
    CustomPopWindow customPopWindow;
    @BindView(R.id.tv_prefix)
    TextView tv_prefix;
    /**
     * Relies on customPopWindow having been built in initView, which onCreate runs right after
     * super.onCreate.
     */
    @OnClick(R.id.tv_prefix)
    public void onclick(View view) {
        customPopWindow.showAsDropDown(tv_prefix);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_forgot_psw;
    }

    private void initView() {
        getTopBar().setTitle("Forgot Password");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        etPsw = findViewById(R.id.et_psw);
        etConfirmPsw = findViewById(R.id.et_confirm_psw);
        tvRetrievePassword = findViewById(R.id.tv_retrieve_password);
        tvGetCode.setOnClickListener(this);
        tvRetrievePassword.setOnClickListener(this);

        // Inflated without a parent, so it becomes the popup's root and is not part of the
        // activity layout.
        View view = getLayoutInflater().inflate(R.layout.layout_list_phone_prefix, null);
        RecyclerView rv_content = view.findViewById(R.id.rv_content);
        rv_content.setHasFixedSize(true);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<PrefixCode, BaseViewHolder>(R.layout.item_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, PrefixCode item) {
                helper.setText(R.id.text, item.getContent());
            }
        };
        rv_content.setAdapter(adapter);
        // The 0.5 alpha dims what lies behind the popup while the list is open.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(view).setBgDarkAlpha(0.5f).create();
        // setElevation exists only from Lollipop on, so older devices show the popup without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            customPopWindow.getPopupWindow().setElevation(Util.dp2px(this, 5));
        }
        // The adapter and popup are built before this request so the callback has a target. On
        // success the first entry becomes the default prefix. An empty or null list leaves
        // tv_prefix showing the layout's text.
        executeService(userService.glConfigsList("phoneCode"),new WaitDialogCallback<PrefixCodeList>(this){
            @Override
            public void onSuccess(PrefixCodeList prefixCodeList) {
                if("200".equals(prefixCodeList.getStatusCode())){
                    adapter.setNewData(prefixCodeList.getData());
                    if(prefixCodeList.getData()!=null&&prefixCodeList.getData().size()>0){
                        tv_prefix.setText(prefixCodeList.getData().get(0).getContent());
                    }
                }else {
                    toast(prefixCodeList.getMsg());
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts from the raw adapter the listener receives. position indexes the same list
                // that setNewData supplied.
                PrefixCode prefixCode = (PrefixCode) adapter.getData().get(position);
                tv_prefix.setText(prefixCode.getContent());
                customPopWindow.dissmiss();
            }
        });
    }

    /**
     * Checks the four fields in order and stops at the first empty one with a toast naming it.
     * Values are trimmed, so a field holding only whitespace counts as empty.
     */
    private void submit() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("Phone");
            return;
        }

        String code = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            toast("Enter Verification Code");
            return;
        }

        String psw = etPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            toast("Password");
            return;
        }
        String confirmPsw = etConfirmPsw.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPsw)) {
            toast("Confirm Password");
            return;
        }

        // Both passwords are MD5-hashed with EncryptUtils before sending, while the code goes as
        // typed. The screen stays open after success.
        executeService(userService.updatePassWordNoLogin(phone, EncryptUtils.encryptMD5ToString(psw),code,EncryptUtils.encryptMD5ToString(confirmPsw)), new WaitDialogCallback<Status>(this) {
            @Override
            public void onSuccess(Status status) {
                if("200".equals(status.getStatusCode())){
                    toast("success");
                }else {
                    toast(status.getMsg());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tv_prefix is not routed here because it has its own @OnClick handler.
        switch (v.getId()) {
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_retrieve_password:
                submit();
                break;
        }

    }

    /**
     * The prefix is sent as the displayed text, whatever the picker last set. Any successful reply
     * shows "success", because the body is taken as a plain Object and not inspected.
     */
    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast("Phone");
        } else {
            String prefix = tv_prefix.getText().toString();
            executeService(commonService.phoneSms(phone,prefix), new WaitDialogCallback<Object>(this) {
                @Override
                public void onSuccess(Object o) {
                    toast("success");
                }


            });
        }
    }


}
