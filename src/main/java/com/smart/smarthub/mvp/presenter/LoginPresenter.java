/*
 * Connects LoginView to a LoginModel it creates itself. login forwards the credentials, and the
 * callback built on the view turns a successful result into a JSON string for setLoginInfo.
 */
package com.smart.smarthub.mvp.presenter;

import com.google.gson.Gson;
import com.smart.smarthub.mvp.model.LoginModel;
import com.smart.smarthub.mvp.view.LoginView;
import com.smart.smarthub.net.callback.WaitDialogCallback;

public class LoginPresenter {


    private LoginView loginView;
    private LoginModel loginModel;

    public LoginPresenter(LoginView loginView) {
        this.loginModel = new LoginModel();
        this.loginView = loginView;
    }

    public void login(String phone, String psw) {
        loginModel.login(phone, psw, new WaitDialogCallback(loginView) {
            @Override
            public void onSuccess(Object o) {
                loginView.setLoginInfo(new Gson().toJson(o));
            }
        });
    }

}
