/*
 * Status envelope around a list of BBsTopic; data stays null if the JSON has no data key.
 */
package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.BBsTopic;
import java.util.List;

public class BbsTopicsList {
    private String statusCode;
    private String msg;
    private List<BBsTopic> data;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<BBsTopic> getData() { return data; }
}
