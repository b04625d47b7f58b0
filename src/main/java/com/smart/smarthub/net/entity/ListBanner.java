package com.smart.smarthub.net.entity;

import java.util.List;

public class ListBanner {
    private String statusCode;
    private String msg;
    private List<Banner> bannerViews;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<Banner> getBannerViews() { return bannerViews; }

    public static class Banner {
        private String imageUrl;
        private String url;

        public String getImageUrl() { return imageUrl; }
        public String getUrl() { return url; }
    }
}
