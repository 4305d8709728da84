/*
 * Builds form parameters for the radio and live-streaming backend and turns each Retrofit call
 * from ZjV1Service into an RxJava Observable. Each public method fills a fresh HashMap and calls
 * the service from getV1Service. The response then goes through a mapping step from RxUtil or
 * ZjRxUtil and through RxUtil.transformerRetryWhen. Posting and commenting with files first run
 * compressAndUpload. Its joined id string is added as bcImgIds inside flatMap, so the save request
 * starts only after the upload emits. Optional ids are added only when non-empty, so filters that
 * are absent are left out of the request.
 */
package com.evmetro.znj.zjfm.net_v2;

import android.text.TextUtils;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.ZjUploadUtil;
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
import com.evmetro.znj.zjfm.net.ZjRxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class holds no state and every method is static, so calls do not share parameters.
 */
public class ZjV1Api {

    /**
     * Asks for one page of MAX_PAGE_SIZE ads with no currentPage field. The map step comes before
     * compose, so the retry transformer wraps both the request and the conversion.
     */
    public static Observable<List<AdInfo>> getAdList(int type, int area) {
        Map<String, String> param = new HashMap<>();
        param.put("type", type + "");
        param.put("area", area + "");
        param.put("pageSize", String.valueOf(ZjConfig.MAX_PAGE_SIZE));
        return getV1Service().getAdData(param).
                map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen());
    }

    public static Observable<List<ZjBcInfo>> getGbFmList(String isRec, int currentPage) {
        Map<String, String> param = new HashMap<>();
        param.put("isRec", isRec);
        param.put("currentPage", currentPage + "");
        param.put("pageSize", String.valueOf(ZjConfig.MAX_PAGE_SIZE));
        return getV1Service().getGbFmList(param).
                map(RxUtil.<List<ZjBcInfo>>transformerJson())
                .compose(RxUtil.<List<ZjBcInfo>>transformerRetryWhen());
    }

    /**
     * An empty or null fmId leaves that field out, so the list is requested without that filter.
     * Pages use PAGE_SIZE here, not the MAX_PAGE_SIZE of getGbFmList.
     */
    public static Observable<List<ZjBcForumInfo>> getGbForumList(String orderBy, String fmId, int
            currentPage) {
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(fmId)) {
            param.put("fmId", fmId);
        }

        param.put("currentPage", currentPage + "");
        param.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return getV1Service().getGbForumList(param)
                .map(RxUtil.<List<ZjBcForumInfo>>transformerJson())
                .compose(RxUtil.<List<ZjBcForumInfo>>transformerRetryWhen());
    }

    /**
     * A single forum record, looked up by its id under the key id.
     */
    public static Observable<ZjGbDetailInfo> getForumDetail(String forumId) {

        Map<String, String> param = new HashMap<>();
        param.put("id", forumId);
        return getV1Service().getForumDetail(param).
                map(RxUtil.<ZjGbDetailInfo>transformerJson()).
                compose(RxUtil.<ZjGbDetailInfo>transformerRetryWhen());
    }

    /**
     * Posts are paged by the latest id, not by a page number: id is sent as latestId, with
     * limitType fixed at 2. type and id are put even when empty, so they must be non-null. forumId
     * and zId (sent as topicId) are optional.
     */
    public static Observable<List<ZjForumPost>> getForumList(String forumId, String type, String zId,
                                                             String id) {

        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(forumId)) {
            param.put("forumId", forumId);
        }

        param.put("limitType", "2");
        param.put("type", type);
        param.put("latestId", id);
        if (!TextUtils.isEmpty(zId)) {
            param.put("topicId", zId);
        }

        param.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return getV1Service().getForumList(param).
                map(RxUtil.<List<ZjForumPost>>transformerJson())
                .compose(RxUtil.<List<ZjForumPost>>transformerRetryWhen());
    }

    /**
     * Creates a post and emits the Boolean from transformerBaseJson. With a non-empty paths list,
     * the images are first uploaded as type 2 asking for aids. param is final because the flatMap
     * callback writes bcImgIds into it after this method has returned.
     */
    public static Observable<Boolean> postNewForum(String forumId, final String zId, final String
            desc, boolean anonymous, final List<String> paths) {

        final Map<String, String> param = new HashMap<>();

        if (!TextUtils.isEmpty(forumId)) {
            param.put("forumId", forumId);
        }

        if (!TextUtils.isEmpty(zId)) {
            param.put("topicId", zId);
        }

        if (!TextUtils.isEmpty(desc)) {
            param.put("content", desc);
        }

        // isAnonymous is always sent, as 1 or 0, and never left out.
        param.put("isAnonymous", anonymous ? "1" : "0");

        if (!ListUtils.isEmpty(paths)) {
            return compressAndUpload(paths, 2, true).flatMap(new Function<String, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(String s) throws Exception {
                    param.put("bcImgIds", s);

                    // Retry is composed before map here, so it wraps only the raw save request and
                    // not the Boolean conversion.
                    return getV1Service().postNewForum(param).compose(RxUtil.<JsonCallback>
                            transformerRetryWhen()).map(RxUtil.<JsonCallback, Boolean>transformerBaseJson());
                }
            });
        } else {
            // Without images the same save runs at once, with no bcImgIds field.
            return getV1Service().postNewForum(param).compose(RxUtil.<JsonCallback>
                    transformerRetryWhen()).map(RxUtil.<JsonCallback, Boolean>transformerBaseJson());
        }
    }

    /**
     * The argument is sent as postId, with isDescByDate fixed at 1.
     */
    public static Observable<ZjForumPost> getForumDetailInfo(final String forumId) {

        Map<String, String> param = new HashMap<>();
        param.put("postId", forumId);
        param.put("isDescByDate", "1");
        return getV1Service().getForumDetailInfo(param).
                map(RxUtil.<ZjForumPost>transformerJson()).
                compose(RxUtil.<ZjForumPost>transformerRetryWhen());
    }

    /**
     * This variant keeps the whole response. bcProgramLiveList from the data field is moved into a
     * new ZjJsonCallback with the same code and message. actionType is set to the status asked
     * for, so a subscriber handling several statuses can tell the replies apart.
     */
    public static Observable<ZjJsonCallback<List<ZjLiveListItem>>> postLiveVideoList(final String
                                                                                             status, int
                                                                                             currentPage) {

        Map<String, String> param = new HashMap<>();

        param.put("status", status);
        param.put("currentPage", currentPage + "");
        param.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));

        return getV1Service().postLiveVideoList(param)
                .compose(RxUtil.<ZjJsonCallback<ZJLiveMap>>
                        transformerRetryWhen())
                .map(new Function<ZjJsonCallback<ZJLiveMap>, ZjJsonCallback<List<ZjLiveListItem>>>() {
                    @Override
                    public ZjJsonCallback<List<ZjLiveListItem>> apply(ZjJsonCallback<ZJLiveMap> callback)
                            throws Exception {
                        ZjJsonCallback<List<ZjLiveListItem>> listCallback = new ZjJsonCallback<>();
                        // When the response has no data, setData is skipped and the list stays
                        // unset. Code and message are still copied.
                        if (callback.getData() != null) {
                            listCallback.setData(callback.getData().bcProgramLiveList);
                        }
                        listCallback.setCode(callback.getCode());
                        listCallback.setMessage(callback.getMessage());
                        listCallback.actionType = status;
                        return listCallback;
                    }
                });
    }


    /**
     * This overload emits only the list. ZjRxUtil.transformerJson first yields the ZJLiveMap, then
     * bcProgramLiveList is taken out of it. Retry is composed last, so it wraps the request and
     * both map steps.
     */
    public static Observable<List<ZjLiveListItem>> postLiveVideoList(String fmId, String typeId, String id, int currentPage) {

        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(fmId)) {
            param.put("fmId", fmId);
        }
        if (!TextUtils.isEmpty(typeId)) {
            param.put("typeId", typeId);
        }
        if (!TextUtils.isEmpty(id)) {
            param.put("id", id);
        }
        param.put("currentPage", currentPage + "");
        param.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return getV1Service().postLiveVideoList(param).
                map(ZjRxUtil.<ZJLiveMap>transformerJson())
                .map(new Function<ZJLiveMap, List<ZjLiveListItem>>() {
                    @Override
                    public List<ZjLiveListItem> apply(ZJLiveMap zjLiveMap) throws Exception {
                        return zjLiveMap.bcProgramLiveList;
                    }
                })
                .compose(RxUtil.<List<ZjLiveListItem>>transformerRetryWhen());
    }

    /**
     * TV live categories share the gdmm/list endpoint, where service_name picks the resource. Only
     * page 1 with a size of 1000 is requested, so types beyond the first 1000 are not fetched.
     */
    public static Observable<List<ZjLiveTypeItem>> getTVTypeList() {
        Map<String, String> param = new HashMap<>();
        param.put("currentPage", "1");
        param.put("pageSize", 1000 + "");
        param.put("service_name", "bcProgramTvLiveType");
        return getV1Service().getTVTypeList(param).map(RxUtil.<List<ZjLiveTypeItem>>transformerJson()).compose(RxUtil.<List<ZjLiveTypeItem>>transformerRetryWhen());
    }

    /**
     * typeId is always put, so it must be non-null.
     */
    public static Observable<List<ZjLiveListItem>> getTVList(String typeId, int currentPage) {
        Map<String, String> param = new HashMap<>();
        param.put("currentPage", currentPage + "");
        param.put("pageSize", ZjConfig.PAGE_SIZE + "");
        param.put("service_name", "bcProgramTvLive");
        param.put("typeId", typeId);
        return getV1Service().getTVList(param).map(RxUtil.<List<ZjLiveListItem>>transformerJson()).compose(RxUtil.<List<ZjLiveListItem>>transformerRetryWhen());
    }

    /**
     * Uses the same service_name as getTVList, looked up by id on gdmm/findById.
     */
    public static Observable<ZjLiveListItem> getTVLiveDetail(String liveId) {
        Map<String, String> param = new HashMap<>();
        param.put("id", liveId);
        param.put("service_name", "bcProgramTvLive");
        return getV1Service().getTVLiveDetail(param).map(RxUtil.<ZjLiveListItem>transformerJson
                ()).compose(RxUtil.<ZjLiveListItem>transformerRetryWhen());
    }

    /**
     * postId and type are always sent, so both must be non-null. commentId is added only when
     * non-empty.
     */
    public static Observable<List<ZjRadioPostComment>> getRadioPostCommentList(String postId, String
            type, String commentId, int currentPage) {

        Map<String, String> param = new HashMap<>();
        param.put("postId", postId);
        param.put("type", type);

        if (!TextUtils.isEmpty(commentId)) {
            param.put("commentId", commentId);
        }
        param.put("currentPage", currentPage + "");
        param.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));

        return getV1Service().getRadioPostCommentList(param).
                map(RxUtil.<List<ZjRadioPostComment>>transformerJson()).
                compose(RxUtil.<List<ZjRadioPostComment>>transformerRetryWhen());
    }

    /**
     * Saves a comment and emits a Boolean. Attached files go through compressAndUpload as type 2,
     * or as type 5 when isAudio is true. The joined aids become bcImgIds before the save runs.
     */
    public static Observable<Boolean> submitComment(String postId, final String commentId, final String
            desc, final int type, boolean anonymous, final boolean isAudio, final float
                                                            duration, final List<String>
                                                            imagePaths) {

        final Map<String, String> param = new HashMap<>();
        param.put("postId", postId);

        if (!TextUtils.isEmpty(desc)) {
            param.put("content", desc);
        }
        param.put("type", type + "");

        if (!TextUtils.isEmpty(commentId)) {
            param.put("commentId", commentId);
        }

        // Because HashMap.put replaces the earlier value, an audio comment overwrites any text
        // content with a fixed placeholder. The duration is rounded to whole seconds: 3.6 gives 4
        // and 2.5 gives 3.
        if (isAudio) {
            param.put("audioSecond", Math.round(duration) + "");
            param.put("content", "[语音]");
        }

        param.put("isAnonymous", anonymous ? "1" : "0");

        if (!ListUtils.isEmpty(imagePaths)) {
            int uploadType = 2;
            if (isAudio) uploadType = 5;
            return compressAndUpload(imagePaths, uploadType, true).flatMap(new Function<String,
                    ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(String s) throws Exception {
                    param.put("bcImgIds", s);

                    return getV1Service().submitComment(param).
                            compose(RxUtil.<JsonCallback>transformerRetryWhen())
                            .map(RxUtil.<JsonCallback, Boolean>transformerBaseJson());
                }
            });
        } else {
            return getV1Service().submitComment(param).compose(RxUtil.<JsonCallback>
                    transformerRetryWhen())
                    .map(RxUtil.<JsonCallback, Boolean>transformerBaseJson());
        }
    }

    /**
     * 获取听众信箱列表
     */
    public static Observable<List<ZjHearInfo>> getFmProgrameReplyList(String fmId, int currentPage) {
        // fmId is sent under the key forumId. The page size is fixed at 50 instead of coming from
        // ZjConfig.
        Map<String, String> param = new HashMap<>();
        param.put("forumId", fmId);
        param.put("currentPage", currentPage + "");
        param.put("pageSize", "50");
        return getV1Service().getFmProgrameReplyList(param)
                .map(RxUtil.<List<ZjHearInfo>>transformerJson())
                .compose(RxUtil.<List<ZjHearInfo>>transformerRetryWhen());
    }

    /**
     * Retry wraps the raw BaseJsonCallback before transformerBaseJson turns it into a Boolean.
     */
    public static Observable<Boolean> deleteForumInfo(String postId) {
        Map<String, String> param = new HashMap<>();
        param.put("id", postId);
        return getV1Service().deleteForumInfo(param).
                compose(RxUtil.<BaseJsonCallback>transformerRetryWhen())
                .map(RxUtil.<BaseJsonCallback, Boolean>transformerBaseJson());
    }

    /**
     * The GET carries no parameters. type goes only to ZjRxUtil.transformeModel, whose result is
     * the ZjJsonCallback of the list that gets emitted.
     */
    public static Observable<ZjJsonCallback<List<ZjLiveTypeItem>>> getLiveTypeList(final String
                                                                                           type) {
        return getV1Service().getLiveTypeList().
                map(ZjRxUtil.<ZjLiveTypeItem>transformeModel(type))
                .compose(RxUtil.<ZjJsonCallback<List<ZjLiveTypeItem>>>transformerRetryWhen());
    }


    /**
     * Uses the same retry-then-map order as deleteForumInfo, against bcComment/delete.
     */
    public static Observable<Boolean> deleteComment(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        return getV1Service().deleteComment(param).
                compose(RxUtil.<BaseJsonCallback>transformerRetryWhen())
                .map(RxUtil.<BaseJsonCallback, Boolean>transformerBaseJson());
    }


    /**
     * Live-room comments are deleted through the generic gdmm/delete endpoint with service_name
     * gdmmComment. resType is 2 when isTv is true and 1 otherwise.
     */
    public static Observable<Boolean> deleteLiveComment(String liveId, boolean isTv) {
        Map<String, String> param = new HashMap<>();
        param.put("id", liveId);
        param.put("service_name", "gdmmComment");
        param.put("resType", isTv ? "2" : "1");
        return getV1Service().deleteObj(param).
                compose(RxUtil.<BaseJsonCallback>transformerRetryWhen())
                .map(RxUtil.<BaseJsonCallback, Boolean>transformerBaseJson());
    }

    /**
     * Uploads the files through ZjUploadUtil.uploadData with the given type. It emits one string
     * joining each ImageInfo aid (when uploadGetsid is true) or each image URL (when false), in
     * the order uploadData returns them.
     */
    public static Observable<String> compressAndUpload(List<String> paths, int type, final boolean
            uploadGetsid) {

        return ZjUploadUtil.uploadData(type, paths).
                flatMap(new Function<List<ImageInfo>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(List<ImageInfo> imgInfos) throws Exception {

                        StringBuilder sb = new StringBuilder();
                        int count = imgInfos.size();

                        for (int i = 0; i < count; i++) {
                            ImageInfo item = imgInfos.get(i);
                            if (uploadGetsid)
                                sb.append(item.getAid());
                            else
                                sb.append(item.getImgUrl());
                            // The separator goes only between items. Aids 11, 12 and 13 give
                            // 11_12_13, a single item gives no underscore, and an empty list gives
                            // an empty string.
                            if (i < count - 1) sb.append("_");
                        }
                        return Observable.just(sb.toString());
                    }
                });

    }


    /**
     * Fetched from the RetrofitManager singleton on every call and not cached in this class.
     */
    private static ZjV1Service getV1Service() {
        return RetrofitManager.getInstance().getZJV1Service();
    }
}
