/*
 * Creates a UserService and a CommonService in its constructor. It routes registration and
 * SMS-code requests through executeService to the caller's WaitDialogCallback.
 */
package com.smart.smarthub.mvp.model;

import com.smart.smarthub.net.callback.WaitDialogCallback;
import com.smart.smarthub.net.service.CommonService;
import com.smart.smarthub.net.service.UserService;

public class RegisterModel extends BaseModel {

    private UserService userService;

    private CommonService commonService;

    public RegisterModel() {
        userService = createService(UserService.class);
        commonService = createService(CommonService.class);
    }

    public void register(String email, String nickName, String phone, String smsCode
            , String confirmPwd, String passWord, WaitDialogCallback waitDialogCallback) {
        // All six fields are forwarded unchanged; no check such as comparing confirmPwd with
        // passWord happens here.
        executeService(userService.register(email, nickName, phone, smsCode, confirmPwd, passWord), waitDialogCallback);
    }

    /**
     * phone and prix are passed to commonService.phoneSms in that order.
     */
    public void getSms(String phone, String prix, WaitDialogCallback waitDialogCallback) {
        executeService(commonService.phoneSms(phone, prix), waitDialogCallback);
    }

}
