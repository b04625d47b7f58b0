/*
 * Status envelope for the camera list; the list is null when the response omits data.
 */
package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.CCTVEntity;
import java.util.List;

public class CCTVEntitys {
    private String statusCode;
    private String msg;
    private List<CCTVEntity> data;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<CCTVEntity> getData() { return data; }
}
