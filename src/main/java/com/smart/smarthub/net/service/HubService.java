package com.smart.smarthub.net.service;

import com.smart.smarthub.net.entity.BBsTopicsItem;
import com.smart.smarthub.net.entity.BbsTopicStateView;
import com.smart.smarthub.net.entity.BbsTopicsList;
import com.smart.smarthub.net.entity.CommentEntity;
import com.smart.smarthub.net.entity.CommunityEntitys;
import com.smart.smarthub.net.entity.EntranceCards;
import com.smart.smarthub.net.entity.EntranceOperateHis;
import com.smart.smarthub.net.entity.GlRecommendEntity;
import com.smart.smarthub.net.entity.GlRecommendEntitys;
import com.smart.smarthub.net.entity.ListNotification;
import com.smart.smarthub.net.entity.ListWall;
import com.smart.smarthub.net.entity.PostsList;
import com.smart.smarthub.net.entity.Status;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description: 社区管理
 */

public interface HubService {


    /**
     * 推荐列表
     */
    @GET("api/biz/gl/v1/glRecommends/list.htm")
    Observable<GlRecommendEntitys> glRecommendsList(@Query("entityId") String entityId);


    /**
     * 个人详情页
     */
    @GET("api/biz/gl/v1/glRecommends/get/{entityId}.htm")
    Observable<GlRecommendEntity> getPersonalDetails(@Path("entityId") String entityId);

    /**
     * 添加统计
     */
    @FormUrlEncoded
    @POST("api/biz/gl/v1/glStatisticss/add.htm")
    Observable<Status> glStatisticssAdd(@Field("entityId") String entityId);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api/biz/gl/v1/glFeedbacks/add.htm")
    Observable<Status> glFeedbacksAdd(@Field("communityId") String communityId, @Field("content") String content);

    /**
     * 最新出入记录
     */

    @GET("api/ec/entrance/v1/entranceOperateHis/list.htm")
    Observable<EntranceOperateHis> entranceOperateHisList();

    /**
     * 门卡上面按钮（0正常1挂失）
     */
    @FormUrlEncoded
    @POST("api/ec/entrance/v1/entranceCards/update/{carId}.htm")
    Observable<Status> entranceCardUpdate(@Path("carId") String carId, @Field("startTime") String startTime,
                                          @Field("endTime") String endTime, @Field("status") String status);


    /**
     * 门卡状态（0正常1挂失）
     */
    @GET("api/ec/entrance/v1/entranceCards/list.htm")
    Observable<EntranceCards> entranceCardsList(@Query("status") String status);

    /**
     * 社区用户认证
     */
    @FormUrlEncoded
    @POST("api/ec/community/v1/communityUserAuthentications/add.htm")
    Observable<Status> communityUserAuthentications(@Field("communityId") String communityId, @Field("realyName") String realyName,
                                                    @Field("unitNo") String unitNo, @Field("verificationCode") String verificationCode);

    /**
     * 列表
     */
    @GET("api/ec/community/v1/communityEntitys/list.htm")
    Observable<CommunityEntitys> communityEntitys(@Query("name") String searchContent, @Query("latitude") String latitude,
                                                  @Query("longitude") String longitude, @Query("page") int page,
                                                  @Query("pageSize") int pageSize, @Query("searchType") String searchType);

    /**
     * 话题列表
     */
    @GET("api/ec/bbs/v1/bbsTopics/list.htm")
    Observable<BbsTopicsList> bbsTopicsList(@Query("cateId") String cateId, @Query("pageOn") int pageOn,
                                            @Query("updateBy") String updateBy);

    /**
     * 话题添加
     */
    @FormUrlEncoded
    @POST("api/ec/bbs//v1/bbsTopics/add.htm")
    Observable<Status> bbsTopicsAdd(@Field("imageUrls") String imageUrls, @Field("summary") String summary,
                                    @Field("updateBy") String updateBy);

    /**
     * 话题详情
     */
    @GET("api/ec/bbs/v1/bbsTopics/get/{topicId}.htm")
    Observable<BBsTopicsItem> bbsTopics(@Path("topicId") String topicId);

    /**
     * 帖子添加
     */
    @FormUrlEncoded
    @POST("api/ec/bbs/v1/bbsPostss/add.htm")
    Observable<Status> bbsPostssAdd(@Field("content") String content, @Field("teachingLength") String postsId,
                                    @Field("useExperience") String type);

    /**
     * 信息记录
     */
    @GET("api/ec/bbs/v1/bbsPostss/listNotification.htm")
    Observable<ListNotification> listNotification();

    /**
     * 关于我的信息提示
     */
    @GET("api/ec/bbs//v1/noticStat.htm")
    Observable<BbsTopicStateView> noticStat();

    /**
     * 关于我的信息改状态
     */
    @GET("api/ec/bbs/v1/noticStatClick.htm")
    Observable<Status> noticStatClick(@Query("type") int type);

    /**
     * 回复你自己的回复记录
     */
    @GET("api/ec/bbs/v1/bbsPostss/listPosts.htm")
    Observable<PostsList> bbsPostss_listPosts(@Query("postsId") String postsId);

    /**
     * 帖子回复
     */
    @FormUrlEncoded
    @POST("api/ec/bbs/v1/bbsPostss/add.htm")
    Observable<Status> bbsPostssAdd_reply(@Field("content") String content, @Field("curriculumDifficulty") String postsId,
                                          @Field("useExperience") String type);

    /**
     * 话题评论详细
     */
    @GET("api/ec/bbs/v1/bbsPostss/get/{bbspostId}.htm")
    Observable<CommentEntity> bbsPostss_Get(@Path("bbspostId") String postsId);


    /**
     * 帖子列表
     */
    @GET("api/ec/bbs/v1/bbsPostss/list.htm")
    Observable<PostsList> bbsPostssList(@Query("pageOn") int pageOn, @Query("pageSize") int pageSize,
                                        @Query("topicId") String topicId);


    /**
     * 添加话题评论
     */
    @FormUrlEncoded
    @POST("api/ec/bbs//v1/bbsPostss/add.htm")
    Observable<Status> bbsPostssAddc(@Field("content") String content, @Field("topicId") String topicId,
                                     @Field("type") String type, @Field("useExperience") String useExperience);

    /**
     * 社区墙
     */
    @GET("api/ec/bbs/v1/bbsTopics/listWall.htm")
    Observable<ListWall> bbsTopicsListWall(@Query("pageOn") int pageOn);

}
