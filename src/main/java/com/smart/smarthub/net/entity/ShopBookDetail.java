package com.smart.smarthub.net.entity;

public class ShopBookDetail {
    private String statusCode;
    private String msg;
    private ShopBookViewBean shopBookView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public ShopBookViewBean getShopBookView() { return shopBookView; }

    public static class ShopBookViewBean {
        private String status;
        private String storeName;
        private String itemName;
        private String bookDay;
        private String start;
        private String end;
        private String phone;
        private String logo;

        public String getStatus() { return status; }
        public String getStoreName() { return storeName; }
        public String getItemName() { return itemName; }
        public String getBookDay() { return bookDay; }
        public String getStart() { return start; }
        public String getEnd() { return end; }
        public String getPhone() { return phone; }
        public String getLogo() { return logo; }
    }
}
