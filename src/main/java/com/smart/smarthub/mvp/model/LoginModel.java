/*
 * Builds a UserService once in its constructor and sends each login request through
 * executeService, with the result going to the given WaitDialogCallback.
 */
package com.smart.smarthub.mvp.model;

import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.service.UserService;

public class LoginModel extends BaseModel {

    private UserService userService;

    public LoginModel() {
        userService = createService(UserService.class);
    }

    public void login(String phone, String passWord, WaitDialogCallback waitDialogCallback) {
        executeService(userService.login(phone, passWord), waitDialogCallback);
    }
}
