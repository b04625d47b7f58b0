package com.smart.smarthub.net.entity;

import java.util.List;

public class ListNotification {
    private String statusCode;
    private String msg;
    private List<BbsPostsViewsBean> bbsPostsViews;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public List<BbsPostsViewsBean> getBbsPostsViews() { return bbsPostsViews; }

    public static class BbsPostsViewsBean {
        private String type;
        private String profile;
        private long createTime;
        private String content;
        private String topicId;

        public String getType() { return type; }
        public String getProfile() { return profile; }
        public long getCreateTime() { return createTime; }
        public String getContent() { return content; }
        public String getTopicId() { return topicId; }
    }
}
