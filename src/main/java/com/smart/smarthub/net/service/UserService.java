/*
 * Declares the account-side HTTP endpoints as a Retrofit interface: login, registration, password
 * changes with and without login, profile and permission updates, resident and community
 * authentication, feedback, configuration lookups, app version checks and terms or privacy text.
 * Every method returns an rx Observable of a response entity. The activities hand these to
 * executeService with a callback that reads the status code, as AddNewCommunityActivity does when
 * it calls login after an authentication succeeds. Form posts send their arguments as url-encoded
 * fields, and GETs send them as query parameters or a path segment. No method holds state, and
 * each relative path is resolved against the base URL of the Retrofit instance that creates the
 * service.
 */
package com.smart.smarthub.net.service;

import com.smart.smarthub.net.entity.ListCommunity;
import com.smart.smarthub.net.entity.LoginInfo;
import com.smart.smarthub.net.entity.PartyAuthentication;
import com.smart.smarthub.net.entity.PrefixCodeList;
import com.smart.smarthub.net.entity.Status;
import com.smart.smarthub.net.entity.TCPrivacyFaq;
import com.smart.smarthub.net.entity.UserInfo;
import com.smart.smarthub.net.entity.VersionInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {
    /**
     * 修改权限
     * @param allowOthersToAdd
     * @param autoAddFriends
     * @return
     */
    @FormUrlEncoded
    @POST("api/biz/ou/v1/partys/update.htm")
    Observable<Status> allowOthersToAdd(@Field("allowOthersToAdd")
                                                String allowOthersToAdd,
                                        @Field("autoAddFriends")
                                                String autoAddFriends
    );
    /**
     * Submit Personal Information
     * @param accessCardUse
     * @param addr
     * @param allowContactListAccess
     * @param allowLocationAccess
     * @param enableMessage
     * @param enableVideoIntercom
     * @param incomingVisiors
     * @param nickName
     * @param profile
     * @param vibrateIntercom
     * @param vibrateMessage
     * @param gps
     * @return
     */
    @FormUrlEncoded
    @POST("api/biz/ou/v1/partys/update.htm")
    Observable<Status> partysUpdate(@Field("accessCardUse")
                                            String accessCardUse,
                                    @Field("addr")
                                            String addr,
                                    @Field("allowContactListAccess")
                                            String allowContactListAccess,
                                    @Field("allowLocationAccess")
                                            String allowLocationAccess,
                                    @Field("enableMessage")
                                            String enableMessage,
                                    @Field("enableVideoIntercom")
                                            String enableVideoIntercom,
                                    @Field("incomingVisiors")
                                            String incomingVisiors,
                                    @Field("nickName")
                                            String nickName,
                                    @Field("profile")
                                            String profile,
                                    @Field("vibrateIntercom")
                                            String vibrateIntercom,
                                    @Field("vibrateMessage")
                                            String vibrateMessage,
                                    @Field("gps")
                                            String gps);
    /**
     * Takes no arguments and sends no query, so nothing in this call names the user. It parses
     * into LoginInfo, the same type login returns, so a caller can reuse the same response
     * handling for both. The two GETs below also take no parameters: getpartyAuthentications reads
     * back the resident authentication that partyAuthentications submits, and
     * communityUserAuthenticationsList returns the community authentications as one ListCommunity.
     * Neither of them pages its results.
     */
    @GET("api/biz/ou/v1/partys/get.htm")
    Observable<LoginInfo> getpartys();



    /**
     * check register ic
     * @return
     */
    @GET("api/biz/ou/v1/partyAuthentications/get.htm")
    Observable<PartyAuthentication> getpartyAuthentications();

    /**
     * list community user authentications
     * @return
     */
    @GET("api/ec/community/v1/communityUserAuthentications/list.htm")
    Observable<ListCommunity> communityUserAuthenticationsList();

    /**
     * update a community user authentication
     * @param id
     * @return
     */
    @POST("api/ec/community/v1/communityUserAuthentications/update/{id}.htm")
    Observable<Status> communityUserAuthenticationsUpdate(@Path("id")
                                                                  String id);



    /**
     * change password
     * @param oldPwd
     * @param passWord
     * @return
     */
    @FormUrlEncoded
    @POST("api/biz/ou/v1/partys/updatePwd.htm")
    Observable<Status> updatePwd(@Field("oldPwd")
                                                        String oldPwd,
                                                @Field("passWord")
                                                        String passWord);


    /**
     * submit feedback user
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("api/ec/site/v1/suggestionEntitys/add.htm")
    Observable<Status> addUserFeedbacks(@Field("content")
                                                String content);

    /**
     * Added resident authentication
     * @param address
     * @param icNo
     * @param icPhotoBack
     * @param icPhotoFront
     * @param realyName
     * @return
     */
    @FormUrlEncoded
    @POST("api/biz/ou//v1/partyAuthentications/add.htm")
    Observable<Status> partyAuthentications(@Field("address")
                                                    String address,
                                            @Field("icNo")
                                                    String icNo,
                                            @Field("icPhotoBack")
                                                    String icPhotoBack,
                                            @Field("icPhotoFront")
                                                    String icPhotoFront,
                                            @Field("realyName")
                                                    String realyName);

    /**
     * login
     * @param phone
     * @param passWord
     * @return
     */
    @FormUrlEncoded
    @POST("api/biz/ou/v1/partys/login.htm")
    Observable<LoginInfo> login(@Field("phone")
                                        String phone,
                                @Field("passWord")
                                        String passWord);


    /**
     * Modifying Password without Login
     *
     * @param phone
     * @param passWord
     * @param smsCode
     * @param comfirePwd
     * @return
     */
    @FormUrlEncoded
    @POST("api/biz/ou/v1/partys/updatePassWordNoLogin.htm")
    Observable<Status> updatePassWordNoLogin(@Field("phone")
                                                     String phone,
                                             @Field("passWord")
                                                     String passWord,
                                             @Field("smsCode")
                                                     String smsCode,
                                             @Field("comfirePwd")
                                                     String comfirePwd);

    /**
     * register
     *
     * @return
     */
    @FormUrlEncoded
    @POST("api/biz/ou/v1/partys.htm")
    Observable<UserInfo> register(@Field("email")
                                          String email,
                                  @Field("nickName")
                                          String nickName,
                                  @Field("phone")
                                          String phone,
                                  @Field("smsCode")
                                          String smsCode,
                                  @Field("confirmPwd")
                                          String confirmPwd,
                                  @Field("passWord")
                                          String passWord);

    /**
     * 获取配置参数
     *
     * @return
     */
    @GET("api/biz/gl/v1/glConfigs/list.htm")
    Observable<PrefixCodeList> glConfigsList(@Query("key")
                                                     String key);

    /**
     * API to get the version application version information
     *
     * @param key   appkey
     * @param versionCode   versionCode
     * @return
     */
    @GET("api/biz/gl/v1/glAppVersions/get/versonCode.htm")
    Observable<VersionInfo> getVersionInfo(@Query("key") String key,
                                           @Query("versionCode") String versionCode);

    /**
     * Takes the same key and versionCode queries as getVersionInfo and parses into the same
     * VersionInfo, differing only in the path, so either can be used at a call site without
     * changing the response handling. versionCode is sent as a String, so callers must convert any
     * numeric code themselves. The two feedback methods each take one content field but post to
     * different paths: addUserFeedbacks to suggestionEntitys and addFeedbacks to glFeedbacks.
     */
    @GET("api/biz/gl/v1/glAppVersions/get/checkVersion.htm")
    Observable<VersionInfo> checkVersion(@Query("key") String key,
                                           @Query("versionCode") String versionCode);

    /**
     * get TC Agreement or Privacy Policy
     * 0 TC Agreement 1 Privacy Policy
     * @param type
     * @return
     */

    @GET("api/ec/site/v1/privacyEntitys/list.htm")
    Observable<TCPrivacyFaq> privacyEntitys(@Query("type") String type);



    /**
     * Submit feedback
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("api/biz/gl/v1/glFeedbacks/add.htm")
    Observable<Status> addFeedbacks(@Field("content") String content);


}
