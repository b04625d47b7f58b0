package com.smart.smarthub.net.entity;

import java.util.List;

public class InviteEntityItems {
    private String statusCode;
    private String msg;
    private List<InviteEntityItemView> inviteEntityItemViews;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<InviteEntityItemView> getInviteEntityItemViews() { return inviteEntityItemViews; }

    public static class InviteEntityItemView {
        private String id;
        private String fullName;
        private String email;
        private String message;
        private String phone;
        private String vehicleNumber;
        private String profile;
        private String status;
        private String statusStr;
        private String type;
        private long visitTime;
        private long endTime;
        private String qrCode;

        public String getId() { return id; }
        public String getFullName() { return fullName; }
        public String getEmail() { return email; }
        public String getMessage() { return message; }
        public String getPhone() { return phone; }
        public String getVehicleNumber() { return vehicleNumber; }
        public String getProfile() { return profile; }
        public String getStatus() { return status; }
        public String getStatusStr() { return statusStr; }
        public String getType() { return type; }
        public long getVisitTime() { return visitTime; }
        public long getEndTime() { return endTime; }
        public String getQrCode() { return qrCode; }
    }
}
