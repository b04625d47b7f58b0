package com.smart.smarthub.net.entity;

public class Status {
    private String statusCode;
    private String msg;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
}
