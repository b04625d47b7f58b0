package com.smart.smarthub.net.entity;

import java.util.List;

public class PhoneBooksList {
    private String statusCode;
    private String msg;
    private List<String> items;
    private List<Friend> friendViews;
    private List<Friend> communityViews;
    private List<Friend> bookViews;

    public String getStatusCode() { return statusCode; }
    public List<String> getItems() { return items; }
    public List<Friend> getFriendViews() { return friendViews; }
    public List<Friend> getCommunityViews() { return communityViews; }
    public List<Friend> getBookViews() { return bookViews; }
}
