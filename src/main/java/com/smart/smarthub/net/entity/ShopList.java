package com.smart.smarthub.net.entity;

import java.util.List;

public class ShopList {
    private String statusCode;
    private String msg;
    private List<ShopViewsBean> shopViews;

    public List<ShopViewsBean> getShopViews() { return shopViews; }

    public static class ShopViewsBean {
        private String id;
        private String storeName;
        private String logo;

        public String getId() { return id; }
        public String getStoreName() { return storeName; }
        public String getLogo() { return logo; }
    }
}
