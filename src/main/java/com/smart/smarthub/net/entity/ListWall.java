/*
 * Gson model for the community-wall reply of HubService.bbsTopicsListWall(). It holds a page of
 * topics under the key "bbsTopicViews" plus status, message and unread-notification fields. The
 * list is typed as BBsTopic, not the nested bean. BbsTopicViewsBean is a per-topic row model that
 * implements MultiItemEntity, so a multi-type list adapter can pick a layout from its isAd flag.
 */
package com.smart.smarthub.net.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.smart.smarthub.net.data.BBsTopic;

import java.io.Serializable;
import java.util.List;

public class ListWall implements Serializable {

    /**
     * The JSON key differs from the field name; removing the annotation leaves data null.
     */
    @SerializedName("bbsTopicViews")
    private List<BBsTopic> data;
    private String newNotificationsImge;//未读通知
    private String statusCode;
    private String msg;
    /**
     * Held as text, so callers must parse it before doing arithmetic.
     */
    private String newNotificationsQty;//未读（评论话题）数量

    public List<BBsTopic> getData() {
        return data;
    }

    public void setData(List<BBsTopic> data) {
        this.data = data;
    }

    public String getNewNotificationsImge() {
        return newNotificationsImge;
    }

    public void setNewNotificationsImge(String newNotificationsImge) {
        this.newNotificationsImge = newNotificationsImge;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNewNotificationsQty() {
        return newNotificationsQty;
    }

    public void setNewNotificationsQty(String newNotificationsQty) {
        this.newNotificationsQty = newNotificationsQty;
    }

    /**
     * Row model: Gson fills it by field name, and getItemType tells the adapter which layout to
     * use.
     */
    public static class BbsTopicViewsBean implements MultiItemEntity,Serializable {

        private String id;
        private String subject;
        private String summary;
        private String meId;
        private String img;
        private String isLike;
        /**
         * A long, so large numeric values from the JSON parse without int overflow.
         */
        private long createTime;
        private String cateId;
        /**
         * Read only by getItemType; see the trace there.
         */
        private String isAd;
        private int likeQty;
        /**
         * The field name must match the JSON key exactly; renaming it without a SerializedName
         * annotation silently leaves it 0.
         */
        private int commontQty;
        private String realName;
        /**
         * Typed as Object, so Gson gives whatever the JSON holds: a map for an object, a Double
         * for any number, a String, a List, or null.
         */
        private Object profile;
        private String createBy;
        private Object likeNumber;
        /**
         * Null when the key is absent, so check it before iterating.
         */
        private List<String> imageUrls;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getMeId() {
            return meId;
        }

        public void setMeId(String meId) {
            this.meId = meId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIsLike() {
            return isLike;
        }

        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }

        public String getIsAd() {
            return isAd;
        }

        public void setIsAd(String isAd) {
            this.isAd = isAd;
        }

        public int getLikeQty() {
            return likeQty;
        }

        public void setLikeQty(int likeQty) {
            this.likeQty = likeQty;
        }

        public int getCommontQty() {
            return commontQty;
        }

        public void setCommontQty(int commontQty) {
            this.commontQty = commontQty;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public Object getProfile() {
            return profile;
        }

        public void setProfile(Object profile) {
            this.profile = profile;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public Object getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(Object likeNumber) {
            this.likeNumber = likeNumber;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }
/**
 * These are the view-type ids returned by getItemType; an adapter must register its layouts under
 * 1 and 2.
 */
public final static int AD = 1;
    public final static int TEXT = 2;
        @Override
        public int getItemType() {
            // Traces: isAd "N" gives TEXT (2), "Y" gives AD (1), and null gives AD, because
            // "N".equals(null) is false.
            return "N".equals(isAd)? TEXT : AD;
        }
    }
}
