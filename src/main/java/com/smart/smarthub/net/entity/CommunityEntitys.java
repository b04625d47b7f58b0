/*
 * Status envelope wrapping the list of Community entries; Gson leaves data null when the key is
 * absent.
 */
package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.Community;
import java.util.List;

public class CommunityEntitys {
    private String statusCode;
    private String msg;
    private List<Community> data;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<Community> getData() { return data; }
}
