package com.smart.smarthub.net.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class ListDirectory {
    private String statusCode;
    private String msg;
    private List<Direct> shopDirectView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<Direct> getShopDirectView() { return shopDirectView; }

    public static class Direct implements MultiItemEntity {
        private String id;
        private String summary;
        private List<String> imageUrls;
        private String logo;
        private String storeName;
        private String addr;
        private String distance;
        private String isAd;

        public String getId() { return id; }
        public String getSummary() { return summary; }
        public List<String> getImageUrls() { return imageUrls; }
        public String getLogo() { return logo; }
        public String getStoreName() { return storeName; }
        public String getAddr() { return addr; }
        public String getDistance() { return distance; }

        /** 1 shows the row as an ad, 2 as a store. */
        @Override
        public int getItemType() { return "Y".equals(isAd) ? 1 : 2; }
    }
}
