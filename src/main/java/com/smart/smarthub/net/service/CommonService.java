/*
 * Retrofit interface returning RxJava 1 Observables for shared calls: SMS sending, password
 * change, logout, config lookup and file upload. Each request runs only when the returned
 * Observable is subscribed.
 */
package com.smart.smarthub.net.service;

import com.smart.smarthub.net.entity.GlConfig;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.net.entity.Upload;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface CommonService {

    /**
     * 发送短信
     */
    @GET("api/biz/gl/v1/smsHis/add.htm")
    Observable<Object> phoneSms(@Query("phone") String phone, @Query("prix") String prix);


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("api/biz/ou/v1/partys/updatePwd.htm")
    Observable<Object> updatePwd(@Field("account") String phone, @Field("passWord") String passWord);

    /**
     * 退出登录
     */
    @GET("api/biz/ou/v1/partys/loginOut.htm")
    Observable<Status> loginOut();

    /**
     * 获取配置
     */
    @GET("api/biz/gl/v1/glConfigs/get.htm")
    Observable<GlConfig> glConfigs(@Query("key") String key);


    @Multipart
    @POST("api/biz/gl/upload/ajax.htm")
    Observable<Upload> upload(@Part("description") RequestBody description, @Part MultipartBody.Part file);

}
