/*
 * A read-only recommended item filled from JSON, with createTime as a numeric timestamp and
 * content held as one string.
 */
package com.smart.smarthub.net.data;

public class GlRecommend {
    private String id;
    private String subject;
    private String imageUrl;
    private long createTime;
    private String content;

    public String getId() { return id; }
    public String getSubject() { return subject; }
    public String getImageUrl() { return imageUrl; }
    public long getCreateTime() { return createTime; }
    public String getContent() { return content; }
}
