/*
 * Declares the shop, booking and friend-relation HTTP endpoints as a Retrofit interface returning
 * rx Observables. Shops are listed, then fetched by id; bookings are added with a day, times, item
 * and shop, then listed and fetched by id.
 */
package com.smart.smarthub.net.service;

import com.smart.smarthub.net.entity.BaseData;
import com.smart.smarthub.net.entity.MyBookData;
import com.smart.smarthub.net.entity.ShopBookDetail;
import com.smart.smarthub.net.entity.ShopList;
import com.smart.smarthub.net.entity.ShopView;
import com.smart.smarthub.net.entity.Status;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface VenuesService {
    /**
     * Parses into a plain Object, so callers get an untyped structure rather than an entity with
     * getters.
     */
    @GET("api/biz/ou/v1/partys.htm")
    Observable<Object> partys(@Query("searchContent")
                                              String searchContent);


    @GET("api/biz/ou/v1/shops/list.htm")
    Observable<ShopList> shopsList();
    /**
     * The shopId argument replaces {shopId} in the path, so shopsGet("7") requests
     * shops/get/7.htm.
     */
    @GET("api/biz/ou/v1//shops/get/{shopId}.htm")
    Observable<ShopView> shopsGet(@Path("shopId")
                                          String shopId);
    /**
     * All four booking values are sent as form strings; bookTimes is a single field however many
     * times are chosen.
     */
    @FormUrlEncoded
    @POST("api/biz/ou/v1/shopBooks/add.htm")
    Observable<Status> shopBooksAdd(@Field("bookDay")
                                                String bookDay,
                                    @Field("bookTimes")
                                            String bookTimes,
                                    @Field("itemId")
                                            String itemId,
                                    @Field("shopId")
                                            String shopId);
    @GET("api/biz/ou/v1/shopBooks/list.htm")
    Observable<MyBookData>shopBooksList();
    @GET("api/biz/ou/v1//shopBooks/get/{bookId}.htm")
    Observable<ShopBookDetail> shopBooksGet(@Path("bookId")
                                                    String bookId);
    /**
     * Mixes a path id with form fields: the id selects which relation is updated, and isBlock and
     * remarks are posted in the body.
     */
    @FormUrlEncoded
    @POST("api/ec/relation/v1/relationFriends/update/{id}.htm")
    Observable<BaseData> relationFriendsUpdate(@Path("id")
                                                       String id,
                                               @Field("isBlock")
                                                       String isBlock,
                                               @Field("remarks")
                                                       String remarks);


}
