package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.BbsPost;
import java.util.List;

public class PostsList {
    private String statusCode;
    private String msg;
    private List<BbsPost> data;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<BbsPost> getData() { return data; }
}
