package com.smart.smarthub.net.entity;

public class PartyAuthentication {
    private String statusCode;
    private String msg;
    private Authentication authenticationView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public Authentication getAuthenticationView() { return authenticationView; }

    public static class Authentication {
        private String realyName;
        private String address;
        private String icNo;
        private String icPhotoFront;
        private String icPhotoBack;

        public String getRealyName() { return realyName; }
        public String getAddress() { return address; }
        public String getIcNo() { return icNo; }
        public String getIcPhotoFront() { return icPhotoFront; }
        public String getIcPhotoBack() { return icPhotoBack; }
    }
}
