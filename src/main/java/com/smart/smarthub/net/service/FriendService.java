package com.smart.smarthub.net.service;

import com.smart.smarthub.net.entity.FriendDetail;
import com.smart.smarthub.net.entity.Friends;
import com.smart.smarthub.net.entity.HistoryChatList;
import com.smart.smarthub.net.entity.PhoneBooksList;
import com.smart.smarthub.net.entity.SosList;
import com.smart.smarthub.net.entity.Status;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description:好友相关
 */

public interface FriendService {

    /**
     * 根据ID获取好友详情
     */
    @GET("api/ec/relation/v1/relationFriends/get/{friendId}.htm")
    Observable<FriendDetail> relationFriendsGet(@Path("friendId") String friendId);

    /**
     * 根据应用的手机号码获取.
     */
    @GET("api/ec/relation/v1/relationFriends/getFriendByPhone/{phone}.htm")
    Observable<FriendDetail> getFriendByPhone(@Path("phone") String phone);

    /**
     * 根据手机号码查询.
     */
    @GET("api/biz/ou/v1/partys/getPhone/{phone}.htm")
    Observable<FriendDetail> getMyFriendByPhone(@Path("phone") String phone);

    /**
     * 我的通信录：
     */
    @GET("api/ec/relation/v1/phoneBooks/list.htm")
    Observable<PhoneBooksList> phoneBooksList();

    /**
     * 批量添加通讯信息
     */
    @FormUrlEncoded
    @POST("api/ec/relation/v1/phoneBooks/add.htm")
    Observable<Status> phoneBooksadd(@Field("name") String name, @Field("phone") String phone,
                                     @Field("phonesObjParams") String phonesObjParams);

    /**
     * 成为好友
     */
    @FormUrlEncoded
    @POST("api/ec/relation/v1/relationFriends/complete.htm")
    Observable<Status> relationFriends(@Field("id") String id);


    /**
     * 添加好友
     */
    @FormUrlEncoded
    @POST("api/ec/relation/v1/relationFriends/add.htm")
    Observable<Status> relationFriendsAdd(@Field("lableName") String lableName, @Field("remarks") String remarks,
                                          @Field("requestPartyId") String requestPartyId);

    /**
     * 添加安心好友
     */
    @FormUrlEncoded
    @POST("api/ec/relation/v1/relationFriends/addSos.htm")
    Observable<Status> relationFriendsAddSos(@Field("friendId") String friendId);

    /**
     * 列表
     */
    @GET("api/ec/relation/v1/relationFriends/list.htm")
    Observable<Friends> relationFriendsList(@Query("isBlock") String isBlock);


    /**
     * 历史聊天列表
     */
    @GET("api/ec/relation/v1/relationSessions/list.htm")
    Observable<HistoryChatList> relationSessionsList();

    /**
     * 搜索列表
     */
    @GET("api/ec/relation/v1/relationFriends/listSearch.htm")
    Observable<Friends> relationFriendsListSearch(@Query("searchContent") String searchContent);

    /**
     * 安心列表
     */
    @GET("api/ec/relation/v1/relationFriends/sosList.htm")
    Observable<SosList> relationFriendsSosList();

    /**
     * 删除SOS
     */
    @GET("api/ec/relation/v1/relationFriends/sosDelete/{sosId}.htm")
    Observable<Status> sosDelete(@Path("sosId") String sosId);

    /**
     * 添加SOS信息
     */
    @FormUrlEncoded
    @POST("api/ec/relation/v1/sosMessages/add.htm")
    Observable<Status> sosMessagesAdd(@Field("latitude") String latitude, @Field("longitude") String longitude);


    /**
     * 定位
     */
    @FormUrlEncoded
    @POST("api/ec/relation/v1/sosMessages/add.htm")
    Observable<Status> sosMessagesAddLocation(@Field("latitude") String latitude, @Field("longitude") String longitude);

}
