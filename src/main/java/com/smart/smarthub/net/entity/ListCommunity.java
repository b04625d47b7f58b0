package com.smart.smarthub.net.entity;

import java.util.List;

public class ListCommunity {
    private String statusCode;
    private String msg;
    private List<Community> communityUserAuthenticationViews;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<Community> getCommunityUserAuthenticationViews() { return communityUserAuthenticationViews; }

    public static class Community {
        private String id;
        private String realyName;
        private String unitNo;
        private String verificationCode;
        private String isCurrent;

        public String getId() { return id; }
        public String getRealyName() { return realyName; }
        public String getUnitNo() { return unitNo; }
        public String getVerificationCode() { return verificationCode; }
        public String getIsCurrent() { return isCurrent; }
    }
}
