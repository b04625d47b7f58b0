/*
 * Adds hooks for the registration result and the SMS reply, both as JSON text.
 */
package com.smart.smarthub.mvp.view;

public interface RegisterView extends BaseView {

    void setUserInfo(String userInfo);

    void setSmsCode(String smsCode);
}
