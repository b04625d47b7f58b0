package com.smart.smarthub.net.entity;

import java.util.List;

public class ShopView {
    private String statusCode;
    private String msg;
    private ShopViewBean shopView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public ShopViewBean getShopView() { return shopView; }

    public static class ShopViewBean {
        private String logo;
        private List<ShopItemViewsBean> shopItemViews;

        public String getLogo() { return logo; }
        public List<ShopItemViewsBean> getShopItemViews() { return shopItemViews; }

        public static class ShopItemViewsBean {
            private String id;
            private String name;
            private String stauts;
            private List<ShopItemTimeViewsBean> shopItemTimeViews;

            public String getId() { return id; }
            public String getName() { return name; }
            public String getStauts() { return stauts; }
            public List<ShopItemTimeViewsBean> getShopItemTimeViews() { return shopItemTimeViews; }

            public static class ShopItemTimeViewsBean {
                private String businessHoursStart;
                private String businessHoursEnd;

                public String getBusinessHoursStart() { return businessHoursStart; }
                public String getBusinessHoursEnd() { return businessHoursEnd; }
            }
        }
    }
}
