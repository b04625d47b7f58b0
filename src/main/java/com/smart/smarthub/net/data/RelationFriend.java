/*
 * A friend relation parsed from JSON and Serializable, so it can go into a Bundle or Intent extra
 * whole; isBlock and status are the only fields with setters, so block and status changes are
 * applied to the same object.
 */
package com.smart.smarthub.net.data;

import java.io.Serializable;

public class RelationFriend implements Serializable {
    private String id;
    private String friendId;
    private String nickName;
    private String phone;
    private String prix;
    private String profile;
    private String realName;
    private String remarks;
    private String communityName;
    /**
     * Kept as text, like status, so it holds whatever value the server sends.
     */
    private String isBlock;
    private String status;

    public String getId() { return id; }
    public String getFriendId() { return friendId; }
    public String getNickName() { return nickName; }
    public String getPhone() { return phone; }
    public String getPrix() { return prix; }
    public String getProfile() { return profile; }
    public String getRealName() { return realName; }
    public String getRemarks() { return remarks; }
    public String getCommunityName() { return communityName; }
    public String getIsBlock() { return isBlock; }
    public void setIsBlock(String isBlock) { this.isBlock = isBlock; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
