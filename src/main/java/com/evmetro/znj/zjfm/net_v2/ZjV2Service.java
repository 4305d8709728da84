/*
 * Declares HTTP endpoints as Retrofit method signatures: reads are GET requests whose arguments go
 * into the query string, and writes are POST requests whose arguments go into a form-encoded body.
 * Each method returns an RxJava Observable that emits one ZjJsonCallback wrapper. Where the
 * wrapper is parameterized, the response body is parsed into the named bean or list of beans. The
 * interface holds no state and does not require calls in any order. Callers build the arguments or
 * parameter maps, Retrofit's generated implementation turns them into the request, and the
 * registered converter fills the wrapper from the response JSON.
 */
package com.evmetro.znj.zjfm.net_v2;

import com.evmetro.znj.zjfm.bean.ZjAlbumItem;
import com.evmetro.znj.zjfm.bean.ZjAnchorImg;
import com.evmetro.znj.zjfm.bean.ZjAnchorMsg;
import com.evmetro.znj.zjfm.bean.ZjAnchorPrivate;
import com.evmetro.znj.zjfm.bean.ZjAnchorVideo;
import com.evmetro.znj.zjfm.bean.ZjChoiceCmtItem;
import com.evmetro.znj.zjfm.bean.ZjCommentItem;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.bean.ZjFavoriteItem;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjHotSearchItem;
import com.evmetro.znj.zjfm.bean.ZjInteractionInfo;
import com.evmetro.znj.zjfm.bean.ZjLastActivities;
import com.evmetro.znj.zjfm.bean.ZjMsgPraiseWrapper;
import com.evmetro.znj.zjfm.bean.ZjMsgReplyWrapper;
import com.evmetro.znj.zjfm.bean.ZjMsgUnread;
import com.evmetro.znj.zjfm.bean.ZjMyInteractionItem;
import com.evmetro.znj.zjfm.bean.ZjProgramPlayItem;
import com.evmetro.znj.zjfm.bean.ZjTopicItem;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;
import com.evmetro.znj.zjfm.bean.home.ZjNaviItem;
import com.evmetro.znj.zjfm.bean.radio.ZJTopicDTO;
import com.evmetro.znj.zjfm.bean.rsp.RspGetAlbumList;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit's create() produces the implementation, and the interface needs an RxJava call adapter
 * registered for the Observable return types. Every annotation carries a full absolute URL, so
 * Retrofit ignores the client's base URL for these calls. Paging names differ between endpoints:
 * some take currentPage and others take page, so callers must use the name each method declares.
 * getMyPraise and getMyReply send the same parameters to the same path and differ only in the type
 * the body is parsed into. Methods that return a bare ZjJsonCallback have no typed payload.
 * Callers of those can read only the wrapper's own fields.
 */
public interface ZjV2Service {

    /** 消息已读 */
    @FormUrlEncoded
    @POST("https://radio.example/api/user/readMessage")
    Observable<ZjJsonCallback> readMsg(@FieldMap Map<String, Object> params);

    /** 评论 */
    @FormUrlEncoded
    @POST("https://radio.example/api/choice/comment")
    Observable<ZjJsonCallback<Boolean>> postChoiceComment(@FieldMap TreeMap<String, Object> params);

    /**
     * 查询节目单列表
     * @param albumId 专辑id
     */
    @GET("https://radio.example/api/choice/programList")
    Observable<ZjJsonCallback<List<ZjEpisodeItem>>> getProgrameList(
            @Query("albumId") String albumId,
            @Query("type") int type,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize);

    /** 查询节目单详情 */
    @GET("https://radio.example/api/choice/programDetail")
    Observable<ZjJsonCallback<ZjEpisodeItem>> getProgramDetail(@Query("id") String id);

    /** 收藏 */
    @FormUrlEncoded
    @POST("https://radio.example/api/user/collect")
    Observable<ZjJsonCallback<Boolean>> setCollectStatus(@FieldMap Map<String, Object> params);

    /** 关注 */
    @FormUrlEncoded
    @POST("https://radio.example/api/user/follow")
    Observable<ZjJsonCallback> setFocusStatus(
            @Field("anchorId") String anchorId, @Field("flag") int flag);

    /** 评论查询 */
    @GET("https://radio.example/api/choice/commentList")
    Observable<ZjJsonCallback<List<ZjChoiceCmtItem>>> getChoiceCommentList(
            @Query("id") String albumId,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize,
            @Query("sortType") int sortType);

    /** 删除评论 */
    @GET("https://radio.example/api/choice/delComment")
    Observable<ZjJsonCallback<Boolean>> deleteChoiceComment(@Query("id") String id);

    /** 最热榜 */
    @GET("https://radio.example/api/choice/hotList")
    Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceHotList();

    /** 最新推荐 */
    @GET("https://radio.example/api/choice/newestList")
    Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceLatestList(@Query("type") int type);

    /**
     * The three int arguments are primitives, so every request sends type, currentPage and
     * pageSize, even when a value is zero. None of them can be left out the way a null String
     * query can. The response has the same List<ZjChoiceItem> shape as the hot and latest lists,
     * so the same item handling works for all three. No paging limits are checked here. A zero or
     * negative page or size goes to the server unchanged, and any rejection comes back through the
     * wrapper or as an error from the Observable.
     */
    @GET("https://radio.example/api/choice/rankList")
    Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceRankList(
            @Query("type") int type,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize);

    /**
     * Each entry of the map becomes one query parameter, using the key's name and the String form
     * of its value. Because the map is a HashMap, the order of parameters in the URL follows
     * HashMap iteration and is not fixed. postChoiceComment, by contrast, takes a TreeMap, which
     * keeps its keys sorted. An empty map sends the request with no query parameters. Retrofit
     * rejects a null map, a null key or a null value with an IllegalArgumentException before any
     * request is sent. Callers therefore have to drop absent filters from the map rather than
     * store null for them.
     */
    @GET("https://radio.example/api/choice/albumList")
    Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceList(@QueryMap HashMap<String, Object> params);

    @GET("https://radio.example/api/choice/albumDetail")
    Observable<ZjJsonCallback<ZjChoiceItem>> getChoiceDetail(@Query("id") String id);

    /**
     * The type is a primitive int, so it is always sent, and zero is sent as type=0. This method
     * takes type as an int, while clearAllMsg below takes its type as a String. A caller that uses
     * the same value for both has to convert it to the matching form for each call. The response
     * is parsed into a ZjMsgUnread, whose fields come from the JSON body through the registered
     * converter. If the body does not fit that bean, the Observable signals an error and the
     * subscriber's onNext is not called.
     */
    @GET("https://radio.example/api/mine/messageNum")
    Observable<ZjJsonCallback<ZjMsgUnread>> getUnReadCount(@Query("type") int type);

    @FormUrlEncoded
    @POST("https://radio.example/api/user/clear")
    Observable<ZjJsonCallback> clearAllMsg(@Field("type") String type);

    /** 搜索(全部) */
    @GET("https://radio.example/api/search/keyWord")
    Observable<ZjJsonCallback<SearchItemInfo>> getSearchResult(@QueryMap Map<String, String> params);

    /** 首页热门搜索 */
    @GET("https://radio.example/api/Search/getHotSearchList")
    Observable<ZjJsonCallback<List<ZjHotSearchItem>>> getHomeHotSearchList();

    /** 主播--动态点赞 */
    @FormUrlEncoded
    @POST("https://radio.example/api/anchor/dynamicLike")
    Observable<ZjJsonCallback> postAnchorPraise(
            @Field("dynamicId") String dynamicId, @Field("operate") int operate);

    /** 主播--评论查询 */
    @GET("https://radio.example/api/anchor/moreDynamicComment")
    Observable<ZjJsonCallback<List<ZjCommentItem>>> getAnchorCommentList(
            @Query("dynamicId") String dynamicId,
            @Query("isPage") int isPage,
            @Query("currentPage") int currentPage,
            @Query("pageSize") int pageSize);

    /** 主播-查询主播评论详细信息 */
    @GET("https://radio.example/api/anchor/dynamicDetail")
    Observable<ZjJsonCallback<ZjAnchorMsg>> getAnchorCommentDetail(@Query("dynamicId") String dynamicId);

    /** 查询主播资料 */
    @GET("https://radio.example/api/anchor/infoById")
    Observable<ZjJsonCallback<ZjZhuBoItem>> getAnchorInfoById(@Query("id") String id);

    /** 主播--热销榜 */
    @GET("https://radio.example/api/anchor/hotSale")
    Observable<ZjJsonCallback<List<ZjGoodsItem>>> getAnchorHotSale(@Query("currentPage") int currentPage,
                                                                   @Query("pageSize") int pageSize);

    /** 主播--专辑列表 */
    @GET("https://radio.example/api/anchor/collection")
    Observable<ZjJsonCallback<List<ZjChoiceItem>>> getAnchorAlbumList(@Query("currentPage") int currentPage,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("anchorUid") String anchorUid);

    /** 主播--视频列表 */
    @GET("https://radio.example/api/anchor/video")
    Observable<ZjJsonCallback<List<ZjAnchorVideo>>> getAnchorVideoList(@Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("anchorUid") String anchorUid,
                                                                       @Query("isPage") int isPage);

    /** 主播--图文列表 */
    @GET("https://radio.example/api/anchor/album")
    Observable<ZjJsonCallback<List<ZjAnchorImg>>> getAnchorImgList(@Query("currentPage") int currentPage,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("anchorUid") String anchorUid,
                                                                   @Query("isPage") int isPage);

    /** 主播--节目列表 */
    @GET("https://radio.example/api/anchor/program")
    Observable<ZjJsonCallback<List<ZjProgramPlayItem>>> getAnchorProgramList(@Query("currentPage") int currentPage,
                                                                             @Query("pageSize") int pageSize,
                                                                             @Query("anchorUid") String anchorUid);

    /** 主播--动态列表 */
    @GET("https://radio.example/api/anchor/dynamic")
    Observable<ZjJsonCallback<List<ZjAnchorMsg>>> getAnchorMsgList(@Query("currentPage") int currentPage,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("anchorUid") String anchorUid);

    /** 主播--添加评论 */
    @FormUrlEncoded
    @POST("https://radio.example/api/anchor/dynamicComment")
    Observable<ZjJsonCallback<ZjCommentItem>> addAnchorReply(@FieldMap Map<String, Object> params);

    /** 主播--删除回复 */
    @FormUrlEncoded
    @POST("https://radio.example/api/anchor/deleteReply")
    Observable<ZjJsonCallback> deleteAnchorReply(@Field("replyId") String replyId);

    /** 主播--发布资讯 */
    @FormUrlEncoded
    @POST("https://radio.example/api/anchor/issue")
    Observable<ZjJsonCallback> postAchorAddNews(@FieldMap Map<String, Object> params);

    /** 直播标签列表 */
    @GET("https://radio.example/api/Navigation/navigation")
    Observable<ZjJsonCallback<List<ZjNaviItem>>> getLiveCatList(@Query("enName") String enName,
                                                                @Query("type") String type);

    /** 视频直播浏览量更新 */
    @FormUrlEncoded
    @POST("https://radio.example/api/live/updateViews")
    Observable<ZjJsonCallback> updateVideoViewNum(@Field("id") String id);

    /** 快速审核通过 */
    @FormUrlEncoded
    @POST("https://radio.example/api/anchor/quickApproval")
    Observable<ZjJsonCallback> postAnchorQuickApproval(@Field("id") String id);

    /** 电视直播浏览量更新 */
    @FormUrlEncoded
    @POST("https://radio.example/api/tvLive/updateViews")
    Observable<ZjJsonCallback> updateTvLiveViewNum(@Field("id") String id);

    /** 推荐主播 */
    @GET("https://radio.example/api/anchor/radioRecommendAnchor")
    Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getRadioRecAnchor(@Query("type") int type,
                                                                    @Query("currentPage") int currentPage,
                                                                    @Query("pageSize") int pageSize);

    /** 话题列表 */
    @GET("https://radio.example/api/radio/getTopicList")
    Observable<ZjJsonCallback<List<ZJTopicDTO>>> getTopicList(@QueryMap Map<String, String> params);

    /** 话题详情 */
    @GET("https://radio.example/api/radio/topicdetail")
    Observable<ZjJsonCallback<ZJTopicDTO>> getTopicDetail(@QueryMap Map<String, String> params);

    /** 话题--topPost */
    @FormUrlEncoded
    @POST("https://radio.example/api/radio/topPost")
    Observable<ZjJsonCallback> setTopPost(@FieldMap Map<String, String> params);

    /** 查询是否收藏 */
    @GET("https://radio.example/api/user/checkCollect")
    Observable<ZjJsonCallback<ZjFavoriteItem>> checkFavoriteStatus(@Query("favoriteId") String favoriteId,
                                                                   @Query("type") String type);

    /** 删除主播动态  */
    @FormUrlEncoded
    @POST("https://radio.example/api/anchor/deleteDynamic")
    Observable<ZjJsonCallback> deleteAnchorComment(@FieldMap Map<String, Object> params);

    /** 互动列表  */
    @GET("https://radio.example/api/Interactive/getInteractiveList")
    Observable<ZjJsonCallback<List<ZjInteractionInfo>>> getNowInterList(@Query("currentPage") int currentPage,
                                                                        @Query("pageSize") int pageSize);

    /** 我的消息--点赞  */
    @GET("https://radio.example/api/mine/message")
    Observable<ZjJsonCallback<ZjMsgPraiseWrapper>> getMyPraise(@Query("type") int type,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /** 我的消息--回复  */
    @GET("https://radio.example/api/mine/message")
    Observable<ZjJsonCallback<ZjMsgReplyWrapper>> getMyReply(@Query("type") int type,
                                                             @Query("page") int page,
                                                             @Query("pageSize") int pageSize);

    /** 我的收藏  */
    @GET("https://radio.example/api/mine/favorite")
    Observable<ZjJsonCallback<List<ZjAlbumItem>>> getMyCollect(@Query("type") String type,
                                                      @Query("page") int page,
                                                      @Query("pageSize") int pageSize);

    /** 我的收藏--专辑  */
    @GET("https://radio.example/api/mine/favoriteAlbum")
    Observable<ZjJsonCallback<RspGetAlbumList>> getMyAlbumList(@Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /** 我的收藏--点播  */
    @GET("https://radio.example/api/mine/favoriteChoice")
    Observable<ZjJsonCallback<RspGetAlbumList>> getMyMultAlbumList(@Query("page") int page,
                                                                   @Query("pageSize") int pageSize);

    /** 我的关注--已关注  */
    @GET("https://radio.example/api/mine/attention")
    Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getMyAttention(@Query("page") int page, @Query("pageSize") int pageSize);

    /** 我的互动  */
    @GET("https://radio.example/api/mine/interaction")
    Observable<ZjJsonCallback<List<ZjMyInteractionItem>>> getMyInteraction(@Query("type") int type,
                                                                           @Query("page") int page,
                                                                           @Query("pageSize") int pageSize);

    /** 我的话题  */
    @GET("https://radio.example/api/mine/interactionTopic")
    Observable<ZjJsonCallback<List<ZjTopicItem>>> getMyTopic(@Query("page") int page,
                                                             @Query("pageSize") int pageSize);

    /** 最近活动  */
    @GET("https://radio.example/api/Activity/getActivityList")
    Observable<ZjJsonCallback<List<ZjLastActivities>>> getLastActivityList(@Query("currentPage") int currentPage,
                                                                           @Query("pageSize") int pageSize);

    /** 热门主播  */
    @GET("https://radio.example/api/anchor/recommend")
    Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorRecommentList(@Query("currentPage") int currentPage,
                                                                         @Query("pageSize") int pageSize);

    /** 活动计数  */
    @GET("https://radio.example/api/Activity/activityCount")
    Observable<ZjJsonCallback> addActivityCount(@Query("activityId") String activityId);

    /** 主播排行榜  */
    @GET("https://radio.example/api/anchor/top")
    Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorRankList(@Query("currentPage") int currentPage,
                                                                    @Query("pageSize") int pageSize);

    /** 判断是否为主播  */
    @GET("https://radio.example/api/anchor/isAnchor")
    Observable<ZjJsonCallback<ZjAnchorPrivate>> getAnchorIssue();

    /** 主播--商品列表  */
    @GET("https://radio.example/api/anchor/goods")
    Observable<ZjJsonCallback<List<ZjGoodsItem>>> getHotGoodsList(@Query("currentPage") int currentPage,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("anchorUid") String anchorUid);

    /** 商品列表  */
    @GET("https://radio.example/api/goods/getGoodsList")
    Observable<ZjJsonCallback<List<ZjGoodsItem>>> getZjGoodsList(@QueryMap Map<String,Object> params);
}
