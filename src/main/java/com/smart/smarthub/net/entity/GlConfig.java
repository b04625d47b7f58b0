package com.smart.smarthub.net.entity;

public class GlConfig {
    private String statusCode;
    private String msg;
}
