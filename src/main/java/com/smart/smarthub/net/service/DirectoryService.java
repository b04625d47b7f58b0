package com.smart.smarthub.net.service;

import com.smart.smarthub.net.entity.DirectoryCategoriesList;
import com.smart.smarthub.net.entity.DirectoryDetail;
import com.smart.smarthub.net.entity.ListBanner;
import com.smart.smarthub.net.entity.ListDirectory;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description:商铺
 */

public interface DirectoryService {

    /**
     * 轮播图
     */
    @FormUrlEncoded
    @POST("api/biz/gl/v1/banners/lists.htm")
    Observable<ListBanner> bannersList(@Field("type") String type);

    /**
     * 商铺列表
     */
    @GET("api/biz/ou/v1/shops/listDirect.htm")
    Observable<ListDirectory> listDirect(@Query("cateId") String cateId, @Query("latitude") String latitude,
                                         @Query("longitude") String longitude, @Query("pageOn") int pageOn);


    /**
     * 类型
     */
    @GET("api/biz/gl/v1/cates/lists.htm")
    Observable<DirectoryCategoriesList> listsCates(@Query("dept") String dept, @Query("typeKey") String typeKey);

    /**
     * 商铺详情
     */
    @GET("api/biz/ou/v1/shops/Detail/{key}.htm")
    Observable<DirectoryDetail> shopsDetail(@Path("key") String key);
}
