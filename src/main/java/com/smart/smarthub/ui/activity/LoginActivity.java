/*
 * Collects a phone number and password and sends the number, with an MD5 hex digest of the
 * password, to the user service. On status "200" it caches the account and login info, registers a
 * push alias and tags, then signs into the chat client with the lowercased digest. Only a
 * successful chat login opens MainActivity and finishes the activity stack. A chat failure shows a
 * mapped message and removes the cached account. The register and forgot-password buttons just
 * start their screens.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mixiaoxiao.smoothcompoundbutton.SmoothRadioButton;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.smart.smarthub.R;
import com.smart.smarthub.jpush.JPushUtil;
import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.entity.Account;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.ui.App;
import com.smart.smarthub.ui.base.BaseActivity;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.utils.LogUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etAccount;
    private EditText etPsw;
    private TextView tvLogin;
    private SmoothRadioButton cbRememberMe;
    private TextView tvRegister;
    private TextView tvForgotPsw;
    /**
     * Held so the chat error callback can look up its message strings.
     */
    Resources res;
    /**
     * Created on the "200" path before the chat login starts, so both chat callbacks find it set
     * when they dismiss it.
     */
    QMUITipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView finds views by id, so it has to come after super.onCreate, where the layout
        // from getContentViewId must already be in place.
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    private void initView() {
        res = getResources();
        etAccount = (EditText) findViewById(R.id.et_account);
        etPsw = (EditText) findViewById(R.id.et_psw);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        cbRememberMe = (SmoothRadioButton) findViewById(R.id.cb_remember_me);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvForgotPsw = (TextView) findViewById(R.id.tv_forgot_psw);

        tvForgotPsw.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        // Hides the base activity's top bar on this screen.
        getTopBar().toggle(false);
    }

    private void login() {
        String account = etAccount.getText().toString().trim();
        // Rejects empty input and a lone "0", which would become empty after the leading-zero
        // strip below.
        if (TextUtils.isEmpty(account) || TextUtils.equals("0", account)) {
            Toast.makeText(this, "Phone", Toast.LENGTH_SHORT).show();
            return;
        }
        if(account.startsWith("0")){
            // Only the first character goes, so "0812345" becomes "812345" and "00812" becomes
            // "0812". The stripped form is what is sent, cached and used for the chat login.
            account = account.replaceFirst("0", "");
        }
        String psw = etPsw.getText().toString().trim();

        if (TextUtils.isEmpty(psw)) {
            Toast.makeText(this, "Password", Toast.LENGTH_SHORT).show();
            return;
        }
        // Copied into a final variable because the anonymous callbacks below capture it.
        final String finalAccount = account;
        executeService(
                userService.login(account, EncryptUtils.encryptMD5ToString(psw)),
                new WaitDialogCallback<LoginInfo>(this) {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        // Only "200" counts as a successful login. The two branches below handle
                        // the other statuses.
                        if ("200".equals(loginInfo.getStatusCode())) {
                            // A LinkedHashSet keeps insertion order and drops repeats, for example
                            // when the profile phone equals the typed account.
                            Set<String> tagSet = new LinkedHashSet<String>();
                            tagSet.add(finalAccount);
                            if(loginInfo!=null&&loginInfo.getPartyView()!=null){
                                tagSet.add(loginInfo.getPartyView().getPhone());
                                tagSet.add(loginInfo.getPartyView().getNickName());
                                tagSet.add(loginInfo.getPartyView().getCommunityName());
                                tagSet.add(loginInfo.getPartyView().getRealName());
                            }
                            JPushUtil.setAliasAndTags(App.getInstance(),finalAccount,tagSet);

                            Account ac = new Account();
                            ac.setUserName(finalAccount);
                            // Stores the digest, not the plain password. MainActivity sends this
                            // value unchanged on its first-run re-login.
                            ac.setPsw(EncryptUtils.encryptMD5ToString(psw));
                            // MainActivity reads this key to re-register push and log in again.
                            // The chat error path removes it.
                            ACache.get(LoginActivity.this).put("loginInfoACCOUNT", ac);

                            LoginActivity.this.log("登陆成功L:" + LoginActivity.this.getGson().toJson(loginInfo));
                            ACache.get(LoginActivity.this).put("loginInfo", loginInfo);

                            tipDialog = new QMUITipDialog.Builder(LoginActivity.this.getActivity())
                                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                    .setTipWord("wait..")
                                    .create();
                            tipDialog.show();

                            // The chat server gets the lowercased digest, while the user service
                            // got the digest exactly as EncryptUtils returned it.
                            EMClient.getInstance().login(finalAccount, EncryptUtils.encryptMD5ToString(psw).toLowerCase(), new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    // Closes the request's wait dialog. The chat login's own
                                    // tipDialog is closed a few lines below.
                                    LoginActivity.this.dismissWaitDialog();
                                    // Loads groups and conversations into the chat client before
                                    // MainActivity is opened.
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();

                                    LogUtil.debug("登录聊天服务器成功！");
                                    tipDialog.dismiss();
                                    ActivityUtils.startActivity(MainActivity.class);
                                    ActivityUtils.finishAllActivities(true);
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                    Logger.e("登录环信服务器进度：" + progress + status);
                                }

                                @Override
                                public void onError(int code, String error) {
                                    tipDialog.dismiss();
                                    // Every branch, including default, overwrites this null.
                                    String signin_failed = null;
                                    // Hyphenate error codes
                                    switch (code){
                                        case 2:
                                            signin_failed = res.getString(R.string.em_error_network_error);
                                            break;
                                        case 101:
                                            signin_failed = res.getString(R.string.em_error_invalid_username);
                                            break;
                                        case 102:
                                            signin_failed = res.getString(R.string.em_error_invalid_password);
                                            break;
                                        case 202:
                                            signin_failed = res.getString(R.string.em_error_user_authentication_failed);
                                            break;
                                        case 204:
                                            signin_failed = res.getString(R.string.em_error_user_not_found);
                                            break;
                                        case 301:
                                            signin_failed = res.getString(R.string.em_error_server_timeout);
                                            break;
                                        case 302:
                                            signin_failed = res.getString(R.string.em_error_server_busy);
                                            break;
                                        case 303:
                                            signin_failed = res.getString(R.string.em_error_unknown_error);
                                            break;
                                        // Any code not listed, for example 999, falls back to the
                                        // generic sign-in failure string.
                                        default:
                                            signin_failed = res.getString(R.string.em_error_sign_in_failed);

                                            break;
                                    }

                                    Logger.e(signin_failed);
                                    // Not signed in after all: the next launch opens login again.
                                    ACache.get(LoginActivity.this).remove("loginInfoACCOUNT");
                                    LoginActivity.this.toast(signin_failed);
                                }
                            });
                        }else if("84512".equals(loginInfo.getStatusCode())){
                            // This status reopens the login screen from scratch instead of showing
                            // the server message.
                            ActivityUtils.startActivity(LoginActivity.class);
                            ActivityUtils.finishAllActivities(true);
                        } else {
                            // Any other status shows the server's message. Nothing is cached and
                            // the chat login is not attempted.
                            LoginActivity.this.toast(loginInfo.getMsg());
                            LoginActivity.this.dismissWaitDialog();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Ids not listed are ignored.
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.tv_forgot_psw:
                startActivity(ForgotPswActivity.class);
                break;
        }
    }
}
