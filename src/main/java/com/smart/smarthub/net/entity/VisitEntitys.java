package com.smart.smarthub.net.entity;

import java.util.List;

public class VisitEntitys {
    private String statusCode;
    private String msg;
    private List<VisitEntityView> visitEntityViews;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<VisitEntityView> getVisitEntityViews() { return visitEntityViews; }

    public static class VisitEntityView {
        private String id;
        private String fullName;
        private String email;
        private String message;
        private String phone;
        private String vehicleNumber;
        private String profile;
        private String status;
        private String statusStr;
        private long visitTime;

        public String getId() { return id; }
        public String getFullName() { return fullName; }
        public String getEmail() { return email; }
        public String getMessage() { return message; }
        public String getPhone() { return phone; }
        public String getVehicleNumber() { return vehicleNumber; }
        public String getProfile() { return profile; }
        public String getStatus() { return status; }
        public String getStatusStr() { return statusStr; }
        public long getVisitTime() { return visitTime; }
    }
}
