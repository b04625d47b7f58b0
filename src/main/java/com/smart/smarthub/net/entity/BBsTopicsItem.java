/*
 * Response wrapper for one topic, with statusCode and msg beside the bBsTopic payload.
 */
package com.smart.smarthub.net.entity;

public class BBsTopicsItem {
    private String statusCode;
    private String msg;
    private BBsTopicBean bBsTopic;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    /**
     * The getter keeps the lowercase b after get, and Gson matches the JSON key to the field name
     * bBsTopic, not to the getter.
     */
    public BBsTopicBean getbBsTopic() { return bBsTopic; }

    public static class BBsTopicBean {
        private String subject;
        private String summary;
        private long createTime;
        private int likeNumber;

        public String getSubject() { return subject; }
        public String getSummary() { return summary; }
        public long getCreateTime() { return createTime; }
        public int getLikeNumber() { return likeNumber; }
        public void setLikeNumber(int likeNumber) { this.likeNumber = likeNumber; }
    }
}
