package com.smart.smarthub.net.entity;

public class Upload {
    private String statusCode;
    private String msg;
    private String imageUrl;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public String getImageUrl() { return imageUrl; }
}
