package com.smart.smarthub.net.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.litepal.crud.DataSupport;

/**
 * A contact: a row of the phone-book answer and of the local LitePal store (chat history keys
 * on nickName). Item type 1 is the child row under a Level0Item group. status: "0" add,
 * "1" waiting, "2" friends, "4" accept.
 */
public class Friend extends DataSupport implements MultiItemEntity {
    private String phone;
    private String nickName;
    private String partyId;
    private String prix;
    private String profile;
    private String status;
    private String last_message;

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getPartyId() { return partyId; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public String getPrix() { return prix; }
    public void setPrix(String prix) { this.prix = prix; }
    public String getProfile() { return profile; }
    public void setProfile(String profile) { this.profile = profile; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getLast_message() { return last_message; }
    public void setLast_message(String last_message) { this.last_message = last_message; }

    @Override
    public int getItemType() { return 1; }
}
