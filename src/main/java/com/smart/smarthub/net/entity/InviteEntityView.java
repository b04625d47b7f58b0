package com.smart.smarthub.net.entity;

public class InviteEntityView {
    private String statusCode;
    private String msg;
    private InviteEntityViewBean inviteEntityView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public InviteEntityViewBean getInviteEntityView() { return inviteEntityView; }

    public static class InviteEntityViewBean {
        private String id;

        public String getId() { return id; }
    }
}
