package com.smart.smarthub.net.entity;

import java.io.Serializable;

/**
 * Login and profile answer, cached in ACache under "loginInfo". sid is the session id sent back
 * as the JSESSIONID cookie.
 */
public class LoginInfo implements Serializable {
    private String statusCode;
    private String msg;
    private String sid;
    private PartyViewBean partyView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public PartyViewBean getPartyView() { return partyView; }

    public static class PartyViewBean implements Serializable {
        private String communityId;
        private String communityName;
        private String identityAuthentication;
        private String nickName;
        private String phone;
        private String realName;
        private String email;
        private String addr;
        private String profile;
        private String qrCode;
        private String gps;
        private double latitude;
        private double longitude;
        private String accessCardUse;
        private String allowContactListAccess;
        private String allowLocationAccess;
        private String enableAllNotifications;
        private String enableMessage;
        private String enableVideoIntercom;
        private String incomingVisiors;
        private String vibrateIntercom;
        private String vibrateMessage;
        private String allowOthersToAdd;
        private String autoAddFriends;

        public String getCommunityId() { return communityId; }
        public String getCommunityName() { return communityName; }
        public String getIdentityAuthentication() { return identityAuthentication; }
        public String getNickName() { return nickName; }
        public String getPhone() { return phone; }
        public String getRealName() { return realName; }
        public String getEmail() { return email; }
        public String getAddr() { return addr; }
        public String getProfile() { return profile; }
        public String getQrCode() { return qrCode; }
        public String getGps() { return gps; }
        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
        public String getAccessCardUse() { return accessCardUse; }
        public String getAllowContactListAccess() { return allowContactListAccess; }
        public String getAllowLocationAccess() { return allowLocationAccess; }
        public String getEnableAllNotifications() { return enableAllNotifications; }
        public String getEnableMessage() { return enableMessage; }
        public String getEnableVideoIntercom() { return enableVideoIntercom; }
        public String getIncomingVisiors() { return incomingVisiors; }
        public String getVibrateIntercom() { return vibrateIntercom; }
        public String getVibrateMessage() { return vibrateMessage; }
        public String getAllowOthersToAdd() { return allowOthersToAdd; }
        public String getAutoAddFriends() { return autoAddFriends; }
    }
}
