/*
 * Detail response for one shop, held under shopView; the nested bean carries text fields, a
 * gallery of image URLs and a coordinate pair.
 */
package com.smart.smarthub.net.entity;

import java.util.List;

public class DirectoryDetail {
    private String statusCode;
    private String msg;
    private ShopViewBean shopView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public ShopViewBean getShopView() { return shopView; }

    public static class ShopViewBean {
        private String storeName;
        private String addr;
        private String contact;
        private String logo;
        private List<String> imageUrls;
        /**
         * Latitude and longitude are primitives, so a value missing from the JSON reads as 0.0
         * rather than null.
         */
        private double latitude;
        private double longitude;

        public String getStoreName() { return storeName; }
        public String getAddr() { return addr; }
        public String getContact() { return contact; }
        public String getLogo() { return logo; }
        public List<String> getImageUrls() { return imageUrls; }
        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
    }
}
