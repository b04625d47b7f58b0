package com.smart.smarthub.net.entity;

/**
 * Register answer. Only read through Gson: RegisterPresenter re-serializes it and RegisterActivity
 * reads statusCode and msg back as a LoginInfo.
 */
public class UserInfo {
    private String statusCode;
    private String msg;
}
