package com.smart.smarthub.net.entity;

import java.io.Serializable;

/** The cached login: psw is the password's MD5 digest, as the login request sends it. */
public class Account implements Serializable {
    private String userName;
    private String psw;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPsw() { return psw; }
    public void setPsw(String psw) { this.psw = psw; }
}
