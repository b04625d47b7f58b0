package com.smart.smarthub.net.entity;

public class VisitEntity {
    private String statusCode;
    private String msg;
    private VisitEntityViewBean visitEntityView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public VisitEntityViewBean getVisitEntityView() { return visitEntityView; }

    public static class VisitEntityViewBean {
        private String status;
        private String statusStr;
        private String qrCode;
        private String fullName;
        private String phone;
        private String email;
        private String vehicleNumber;
        private long visitTime;
        private String validityTime;
        private String message;

        public String getStatus() { return status; }
        public String getStatusStr() { return statusStr; }
        public String getQrCode() { return qrCode; }
        public String getFullName() { return fullName; }
        public String getPhone() { return phone; }
        public String getEmail() { return email; }
        public String getVehicleNumber() { return vehicleNumber; }
        public long getVisitTime() { return visitTime; }
        public String getValidityTime() { return validityTime; }
        public String getMessage() { return message; }
    }
}
