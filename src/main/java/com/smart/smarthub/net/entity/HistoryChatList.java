package com.smart.smarthub.net.entity;

public class HistoryChatList {
    private String statusCode;
    private String msg;
}
