/*
 * Read-only comment data filled from JSON; every field is a string, timeTitle included, so no time
 * is parsed on the client.
 */
package com.smart.smarthub.net.data;

public class BbsPost {
    private String id;
    private String content;
    private String realName;
    private String toRealName;
    private String profile;
    private String timeTitle;

    public String getId() { return id; }
    public String getContent() { return content; }
    public String getRealName() { return realName; }
    public String getToRealName() { return toRealName; }
    public String getProfile() { return profile; }
    public String getTimeTitle() { return timeTitle; }
}
