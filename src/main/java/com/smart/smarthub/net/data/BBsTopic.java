/*
 * A Gson-filled topic used as a multi-type list item, where the adapter asks getItemType for each
 * row's layout. Only likeQty, isLike and itemType can change after parsing, which lets a list
 * update a like in place.
 */
package com.smart.smarthub.net.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A topic of the wall or the news list. Item type 1 is an ad, 2 a text post: GeneralFragment sets it,
 * otherwise isAd decides ("N" gives 2), as in ListWall.BbsTopicViewsBean.
 */
public class BBsTopic implements MultiItemEntity, Serializable {
    private String id;
    private String img;
    private String isAd;
    private String subject;
    private String summary;
    private String url;
    private List<String> imageUrls;
    private long createTime;
    private String profile;
    private String realName;
    private int commontQty;
    private int likeQty;
    private String isLike;
    private String createBy;
    private String phone;
    private String prix;
    /**
     * transient keeps itemType out of both Java serialization and Gson, so a deserialized copy
     * falls back to the isAd rule; 0 means not set.
     */
    private transient int itemType;

    public String getId() { return id; }
    public String getImg() { return img; }
    public String getIsAd() { return isAd; }
    public String getSubject() { return subject; }
    public String getSummary() { return summary; }
    public String getUrl() { return url; }
    public List<String> getImageUrls() { return imageUrls; }
    public long getCreateTime() { return createTime; }
    public String getProfile() { return profile; }
    public String getRealName() { return realName; }
    public int getCommontQty() { return commontQty; }
    public int getLikeQty() { return likeQty; }
    public void setLikeQty(int likeQty) { this.likeQty = likeQty; }
    public String getIsLike() { return isLike; }
    public void setIsLike(String isLike) { this.isLike = isLike; }
    public String getCreateBy() { return createBy; }
    public String getPhone() { return phone; }
    public String getPrix() { return prix; }
    public void setItemType(int itemType) { this.itemType = itemType; }

    /**
     * An explicit type wins; otherwise any isAd value other than "N", null included, gives 1, e.g.
     * isAd "Y" or a missing isAd yields an ad row.
     */
    @Override
    public int getItemType() { return itemType != 0 ? itemType : "N".equals(isAd) ? 2 : 1; }
}
