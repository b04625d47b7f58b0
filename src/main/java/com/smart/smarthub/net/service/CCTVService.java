package com.smart.smarthub.net.service;

import com.smart.smarthub.net.entity.CCTVEntitys;
import com.smart.smarthub.net.entity.Status;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description:监控
 */

public interface CCTVService {

    /**
     * 更新我的监控状态
     */
    @FormUrlEncoded
    @POST("api/ec/cctv/v1/cctvPartys/update/{cctvPartyId}.htm")
    Observable<Status> cctvPartysUpdate(@Path("cctvPartyId") String cctvPartyId, @Field("status") String status);

    /**
     * 监控列表
     *
     * @param pageOn   页数
     * @param type     IpCameras一般摄像头,AlarmHost报警主机
     * @param pageSize 分页数
     */
    @GET("api/ec/cctv/v1/cctvEntitys/list.htm")
    Observable<CCTVEntitys> cctvEntitysList(@Query("pageOn") int pageOn, @Query("type") String type, @Query("pageSize") int pageSize);
}
