/*
 * Adds one hook that receives the login result as JSON text.
 */
package com.smart.smarthub.mvp.view;

public interface LoginView extends BaseView {

    void setLoginInfo(String loginInfo);

}
