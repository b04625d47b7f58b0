/*
 * Sends the same register request as RegisterModel, but to a typed Callback<UserInfo>, so the
 * result arrives as a UserInfo rather than a plain Object.
 */
package com.smart.smarthub.mvp.model;

import com.smart.smarthub.net.callback.Callback;
import com.smart.smarthub.net.entity.UserInfo;
import com.smart.smarthub.net.service.UserService;

public class TestModel extends BaseModel {


    private UserService userService;

    public TestModel() {
        userService = createService(UserService.class);
    }


    public void loadRegisterTest(String email, String nickName, String phone, String smsCode, String confirmPwd, String passWord, Callback<UserInfo> callback) {
        executeService(userService.register(email, nickName, phone, smsCode, confirmPwd, passWord), callback);
    }
}
