package com.smart.smarthub.net.entity;

import com.smart.smarthub.net.data.RelationFriend;

public class FriendDetail {
    private String statusCode;
    private String msg;
    private RelationFriend partyView;
    private RelationFriend relationFriendView;

    public String getStatusCode() { return statusCode; }
    public String getMsg() { return msg; }
    public RelationFriend getPartyView() { return partyView; }
    public RelationFriend getRelationFriendView() { return relationFriendView; }
}
