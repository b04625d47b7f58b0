package com.smart.smarthub.net.entity;

import java.io.Serializable;
import java.util.List;

public class MyBookData {
    private String statusCode;
    private String msg;
    private List<ShopBookIngViewsBean> shopBookIngViews;
    private List<ShopBookIngViewsBean> shopBookOtherViews;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<ShopBookIngViewsBean> getShopBookIngViews() { return shopBookIngViews; }
    public List<ShopBookIngViewsBean> getShopBookOtherViews() { return shopBookOtherViews; }

    public static class ShopBookIngViewsBean implements Serializable {
        private String id;
        private String logo;
        private String storeName;
        private String bookDay;
        private String start;
        private String end;

        public String getId() { return id; }
        public String getLogo() { return logo; }
        public String getStoreName() { return storeName; }
        public String getBookDay() { return bookDay; }
        public String getStart() { return start; }
        public String getEnd() { return end; }
    }
}
