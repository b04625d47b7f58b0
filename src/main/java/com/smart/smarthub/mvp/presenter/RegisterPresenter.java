/*
 * Creates its own RegisterModel and forwards registration and SMS requests to it, each with a
 * WaitDialogCallback built on the RegisterView.
 */
package com.smart.smarthub.mvp.presenter;

import com.google.gson.Gson;
import com.smart.smarthub.mvp.model.RegisterModel;
import com.smart.smarthub.mvp.view.RegisterView;
import com.smart.smarthub.net.callback.WaitDialogCallback;

public class RegisterPresenter {
    private RegisterView registerView;
    private RegisterModel registerModel;

    public RegisterPresenter(RegisterView registerView) {
        this.registerModel = new RegisterModel();
        this.registerView = registerView;
    }

    public void register(String email, String nickName, String phone, String smsCode
            , String confirmPwd, String passWord) {
        registerModel.register(email, nickName, phone, smsCode, confirmPwd, passWord, new WaitDialogCallback(registerView) {
            @Override
            public void onSuccess(Object o) {
                // The untyped result is serialized back to JSON with Gson, so the view receives a
                // string, not an object.
                registerView.setUserInfo(new Gson().toJson(o));
            }
        });
    }

    public void getSms(String phone, String prix) {
        registerModel.getSms(phone, prix, new WaitDialogCallback(registerView) {
            @Override
            public void onSuccess(Object o) {
                // The SMS reply is likewise handed over as JSON text, whatever fields the service
                // returns.
                registerView.setSmsCode(new Gson().toJson(o));
            }
        });
    }
}
