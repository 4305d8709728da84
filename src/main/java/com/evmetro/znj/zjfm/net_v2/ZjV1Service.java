/*
 * Declares the Retrofit endpoints that ZjV1Api calls. Each form-encoded POST sends its @FieldMap
 * entries as form fields and returns an RxJava Observable of the wrapped JSON response. Relative
 * paths resolve against the base URL of the Retrofit instance behind RetrofitManager. Several
 * methods share the gdmm paths, where the caller's service_name field picks the resource.
 */
package com.evmetro.znj.zjfm.net_v2;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.bean.live.ZJLiveMap;
import com.evmetro.znj.zjfm.bean.live.ZjLiveTypeItem;
import com.evmetro.znj.zjfm.bean.radio.ZjBcForumInfo;
import com.evmetro.znj.zjfm.bean.radio.ZjBcInfo;
import com.evmetro.znj.zjfm.bean.radio.ZjForumPost;
import com.evmetro.znj.zjfm.bean.radio.ZjGbDetailInfo;
import com.evmetro.znj.zjfm.bean.radio.ZjHearInfo;
import com.evmetro.znj.zjfm.bean.radio.ZjRadioPostComment;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ZjV1Service {

    @FormUrlEncoded
    @POST("bcFm/list")
    Observable<JsonCallback<List<ZjBcInfo>>> getGbFmList(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("bcAdv/findAdvByType")
    Observable<JsonCallback<List<AdInfo>>> getAdData(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("bcForum/list")
    Observable<JsonCallback<List<ZjBcForumInfo>>> getGbForumList(@FieldMap Map<String, String> param);


    @FormUrlEncoded
    @POST("bcForum/findById")
    Observable<JsonCallback<ZjGbDetailInfo>> getForumDetail(@FieldMap Map<String, String> param);


    @FormUrlEncoded
    @POST("bcPost/list")
    Observable<JsonCallback<List<ZjForumPost>>> getForumList(@FieldMap Map<String, String> param);


    /**
     * Save calls return the raw JsonCallback, which ZjV1Api turns into a Boolean.
     */
    @FormUrlEncoded
    @POST("bcPost/save")
    Observable<JsonCallback> postNewForum(@FieldMap Map<String, String> param);


    @FormUrlEncoded
    @POST("bcPost/findById")
    Observable<JsonCallback<ZjForumPost>> getForumDetailInfo(@FieldMap Map<String, String> param);

    /**
     * The ZJLiveMap in the response is read by both postLiveVideoList overloads through its
     * bcProgramLiveList.
     */
    @FormUrlEncoded
    @POST("bcProgramLive/list")
    Observable<ZjJsonCallback<ZJLiveMap>> postLiveVideoList(@FieldMap Map<String, String> param);

    /**
     * getTVTypeList and getTVList post to the same gdmm/list path. Only the declared element type
     * and the caller's service_name differ.
     */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<ZjLiveTypeItem>>> getTVTypeList(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<ZjLiveListItem>>> getTVList(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("gdmm/findById")
    Observable<JsonCallback<ZjLiveListItem>> getTVLiveDetail(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("bcComment/list")
    Observable<JsonCallback<List<ZjRadioPostComment>>> getRadioPostCommentList(@FieldMap Map<String,
            String> param);


    @FormUrlEncoded
    @POST("bcComment/save")
    Observable<JsonCallback> submitComment(@FieldMap Map<String, String> param);

    /**
     * ZjV1Api sends forumId, currentPage and pageSize to this path.
     */
    @FormUrlEncoded
    @POST("bcPost/replayList")
    Observable<JsonCallback<List<ZjHearInfo>>> getFmProgrameReplyList(@FieldMap Map<String, String>
                                                                               param);

    /**
     * Delete calls return BaseJsonCallback, not JsonCallback.
     */
    @FormUrlEncoded
    @POST("bcPost/delete")
    Observable<BaseJsonCallback> deleteForumInfo(@FieldMap Map<String, String> param);

    @GET("bcProgramLiveType/list")
    Observable<ZjJsonCallback<List<ZjLiveTypeItem>>> getLiveTypeList();

    @FormUrlEncoded
    @POST("bcComment/delete")
    Observable<BaseJsonCallback> deleteComment(@FieldMap Map<String, String> param);

    /** The comments of a live room: service_name gdmmComment, resType, resId and paging. */
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<NewsCommentItem>>> getLiveCommentList(@FieldMap Map<String, String> param);

    /** Generic save, like deleteObj; a live comment is saved under service_name gdmmComment. */
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback> saveObj(@FieldMap Map<String, String> param);

    /**
     * ZjV1Api uses this to delete live comments, with service_name gdmmComment and a resType
     * field.
     */
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteObj(@FieldMap Map<String, String> param);
}
