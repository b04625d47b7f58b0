/*
 * Validates three password fields, then calls userService.updatePwd with the MD5 hex digests of
 * the old and new passwords. The checks run in order (old non-empty, new non-empty, confirmation
 * equal to new) and the first failure toasts and stops. On "200" the cached account stored under
 * "loginInfoACCOUNT" gets the new digest before the screen closes; other codes toast the server
 * message.
 */
package com.smart.smarthub.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.EncryptUtils;
import com.smart.smarthub.R;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.ui.base.BaseActivity;

/**
 * Changes the password. Both passwords go out MD5-hashed, as LoginActivity sends them.
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText etOldPsw;
    private EditText etNewPsw;
    private EditText etConfirmPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("Change Password");
        etOldPsw = bindView(R.id.et_old_psw);
        etNewPsw = bindView(R.id.et_new_psw);
        etConfirmPsw = bindView(R.id.et_confirm_psw);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Values are trimmed before hashing, so "abc " and "abc" produce the same digest.
        String oldPsw = etOldPsw.getText().toString().trim();
        // Final because the success callback hashes it again for the cache.
        final String newPsw = etNewPsw.getText().toString().trim();
        if (TextUtils.isEmpty(oldPsw)) {
            toast("Old Password");
            return;
        }
        if (TextUtils.isEmpty(newPsw)) {
            toast("New Password");
            return;
        }
        // The new password is already known to be non-empty here, so an empty confirmation always
        // fails this check.
        if (!newPsw.equals(etConfirmPsw.getText().toString().trim())) {
            toast("The passwords do not match");
            return;
        }
        executeService(userService.updatePwd(EncryptUtils.encryptMD5ToString(oldPsw), EncryptUtils.encryptMD5ToString(newPsw)),
                new WaitDialogCallback<Status>(this) {
                    @Override
                    public void onSuccess(Status status) {
                        if ("200".equals(status.getStatusCode())) {
                            // The cached account logs in again silently, so it must hold the new password's digest.
                            Account account = (Account) getACache().getAsObject("loginInfoACCOUNT");
                            // With no cached account the cache is left alone, and the change is
                            // still reported as a success.
                            if (account != null) {
                                account.setPsw(EncryptUtils.encryptMD5ToString(newPsw));
                                // The modified object is written back under the same key; changing
                                // it in memory alone would not update the cache.
                                getACache().put("loginInfoACCOUNT", account);
                            }
                            toast("Success");
                            finish();
                        } else {
                            toast(status.getMsg());
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_password;
    }
}
