package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.PrefixCode;
import java.util.List;

public class PrefixCodeList {
    private String statusCode;
    private String msg;
    private List<PrefixCode> data;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<PrefixCode> getData() { return data; }
}
