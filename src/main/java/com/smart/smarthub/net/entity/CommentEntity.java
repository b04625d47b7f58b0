/*
 * Status envelope carrying exactly one BbsPost rather than a list, with its own statusCode and
 * msg.
 */
package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.BbsPost;

public class CommentEntity {
    private String statusCode;
    private String msg;
    private BbsPost data;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public BbsPost getData() { return data; }
}
