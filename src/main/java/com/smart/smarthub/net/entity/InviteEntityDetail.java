package com.smart.smarthub.net.entity;

public class InviteEntityDetail {
    private String statusCode;
    private String msg;
    private InviteEntityItems.InviteEntityItemView inviteEntityItemView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public InviteEntityItems.InviteEntityItemView getInviteEntityItemView() { return inviteEntityItemView; }
}
