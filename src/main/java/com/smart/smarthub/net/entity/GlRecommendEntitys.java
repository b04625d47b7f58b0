package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.GlRecommend;
import java.util.List;

public class GlRecommendEntitys {
    private String statusCode;
    private String msg;
    private List<GlRecommend> data;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<GlRecommend> getData() { return data; }
}
