package com.smart.smarthub.net.entity;

public class VersionInfo {
    private String statusCode;
    private String msg;
    private GlAppVersionViewBean glAppVersionView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public GlAppVersionViewBean getGlAppVersionView() { return glAppVersionView; }

    public static class GlAppVersionViewBean {
        private String desc;

        public String getDesc() { return desc; }
    }
}
