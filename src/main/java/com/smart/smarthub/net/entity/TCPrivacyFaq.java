package com.smart.smarthub.net.entity;

import java.util.List;

public class TCPrivacyFaq {
    private String statusCode;
    private String msg;
    private List<PrivacyEntityViewsBean> privacyEntityViews;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<PrivacyEntityViewsBean> getPrivacyEntityViews() { return privacyEntityViews; }

    public static class PrivacyEntityViewsBean {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public String getContent() { return content; }
    }
}
