package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.RelationFriend;
import java.util.List;

public class Friends {
    private String statusCode;
    private String msg;
    private List<RelationFriend> data;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<RelationFriend> getData() { return data; }
}
