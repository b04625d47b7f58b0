package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.GlRecommend;

public class GlRecommendEntity {
    private String statusCode;
    private String msg;
    private GlRecommend data;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public GlRecommend getData() { return data; }
}
