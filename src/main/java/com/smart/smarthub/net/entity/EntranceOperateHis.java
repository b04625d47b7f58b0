/*
 * History response listing card operations under entranceOperateHiViews; each entry names the
 * card, its community and an operateType string.
 */
package com.smart.smarthub.net.entity;

import java.util.List;

public class EntranceOperateHis {
    private String statusCode;
    private String msg;
    private List<EntranceOperateHiViewsBean> entranceOperateHiViews;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<EntranceOperateHiViewsBean> getEntranceOperateHiViews() { return entranceOperateHiViews; }

    public static class EntranceOperateHiViewsBean {
        /**
         * createTime is a long here, unlike EntranceCard's text times, so it can be formatted
         * without parsing.
         */
        private long createTime;
        private String cardNo;
        private String cardName;
        private String communityName;
        private String operateType;

        public long getCreateTime() { return createTime; }
        public String getCardNo() { return cardNo; }
        public String getCardName() { return cardName; }
        public String getCommunityName() { return communityName; }
        public String getOperateType() { return operateType; }
    }
}
