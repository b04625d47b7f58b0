package com.smart.smarthub.net.service;

import com.smart.smarthub.net.entity.InviteEntityDetail;
import com.smart.smarthub.net.entity.InviteEntityItems;
import com.smart.smarthub.net.entity.InviteEntityView;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.net.entity.VisitEntity;
import com.smart.smarthub.net.entity.VisitEntitys;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Description:访客模块
 */

public interface AccessService {

    /**
     * 查询某人的访问历史记录
     */
    @GET("api/ec/access/v1/inviteEntityItems/list.htm")
    Observable<InviteEntityItems> inviteEntityItems();


    /**
     * 通行码（发送次数及获取二维码）
     */
    @GET("api/ec/access/v1/inviteEntityItems/get/{key}.htm")
    Observable<InviteEntityDetail> inviteEntityItems(@Path("key") String key);

    /**
     * 添加访客邀请
     */
    @FormUrlEncoded
    @POST("api/ec/access/v1/inviteEntityItems/add.htm")
    Observable<Status> inviteEntityItemsAdd(@Field("email") String email, @Field("fullName") String fullName,
                                            @Field("inviteId") String inviteId, @Field("friendId") String friendId,
                                            @Field("message") String message, @Field("phone") String phone,
                                            @Field("vehicleNumber") String vehicleNumber);


    /**
     * 添加通行证
     */
    @FormUrlEncoded
    @POST("api/ec/access/v1/inviteEntityItems/addPass.htm")
    Observable<Status> inviteEntityItemsAddPass(@Field("companyName") String companyName, @Field("date") String date,
                                                @Field("email") String email, @Field("message") String message,
                                                @Field("phone") String phone, @Field("time") String time,
                                                @Field("vehicleNumber") String vehicleNumber);


    /**
     * 获取邀请id
     */
    @FormUrlEncoded
    @POST("api/ec/access/v1/inviteEntitys/add.htm")
    Observable<InviteEntityView> inviteEntitysAdd(@Field("date") String date, @Field("eventName") String eventName,
                                                  @Field("time") String time);

    /**
     * 更新邀请id
     */
    @FormUrlEncoded
    @POST("api/ec/access/v1/inviteEntitys/update/{key}.htm")
    Observable<Status> inviteEntitysUpdate(@Path("key") String key, @Field("inviteId") String inviteId);


    /**
     * 精确查询
     */
    @GET("api/ec/access/v1/visitEntitys/get/{key}.htm")
    Observable<VisitEntity> visitEntity(@Path("key") String key);

    /**
     * 更新状态
     */
    @FormUrlEncoded
    @POST("api/ec/access/v1/visitEntitys/update/{key}.htm")
    Observable<Status> visitEntityUpdate(@Path("key") String key, @Field("status") String status);

    /**
     * 添加我已经来了我的访客(扫描的时候调用次方法)
     */
    @FormUrlEncoded
    @POST("api/ec/access/v1/visitEntitys/add.htm")
    Observable<Status> visitEntitysAdd(@Field("date") String date, @Field("email") String email,
                                       @Field("friendId") String friendId, @Field("fullName") String fullName,
                                       @Field("message") String message, @Field("phone") String phone,
                                       @Field("time") String time, @Field("vehicleNumber") String vehicleNumber);

    /**
     * 查询访客邀请列表
     */
    @GET("api/ec/access/v1/visitEntitys/list.htm")
    Observable<VisitEntitys> visitEntitysList();
}
