/*
 * Wraps the second-version HTTP service in static RxJava Observables for topics, goods, home
 * lists, search, albums and episodes, comments, personal lists, messages, favourites and anchor
 * content. Each public method sets up request values, sometimes in a map that leaves out blank
 * optional fields. It then calls the ZjV2Service that getV2Service fetches from the
 * RetrofitManager singleton. The raw response goes through ZjRxUtil or RxUtil to become a typed
 * value, a ZjJsonCallback tagged with a key, or a Boolean, and every chain then composes
 * RxUtil.transformerRetryWhen. Posts with attachments upload the files first, store the resulting
 * addresses in a parameter map shared with the callback, and only then send the post. The class
 * keeps no fields, so calls need no order beyond what each chain builds itself.
 */
package com.evmetro.znj.zjfm.net_v2;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.ZjUploadUtil;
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
import com.evmetro.znj.zjfm.bean.ZjMsgComment;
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
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net.ZjRxUtil;
import com.evmetro.znj.zjfm.search.bean.SearchItemInfo;
import com.evmetro.znj.zjfm.view.ZjVideoHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * 专辑，选段，话题相关接口
 */
public class ZjV2Api {

    // 话题相关 ---------------------------------------------------------------------------------------------------------------------------

    /**
     * 获取互动分区Tab列表
     */
    public static Observable<List<ZjNaviItem>> getLiveCatList(String catId, String tabId) {
        // Category and tab ids go to the service unchanged. The generic argument on
        // transformerJson sets the result type to a list of navigation items, so the caller
        // receives the list rather than a response wrapper.
        return getV2Service().getLiveCatList(catId, tabId)
                .map(ZjRxUtil.<List<ZjNaviItem>>transformerJson())
                .compose(RxUtil.<List<ZjNaviItem>>transformerRetryWhen());
    }

    /**
     * 获取互动分区下话题列表
     */
    public static Observable<List<ZJTopicDTO>> getRadioTopicList(String forumId, int currentPage) {
        // This map is typed String to String, so numbers must become text first. The page number
        // is built with string concatenation and the page size with String.valueOf; page 3 is sent
        // as "3".
        WeakHashMap<String, String> maps = new WeakHashMap<>();
        maps.put("currentPage", "" + currentPage);
        maps.put("forumId", forumId);
        // The page size always comes from ZjConfig.PAGE_SIZE, so callers choose only which page to
        // fetch, never how many items.
        maps.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        return getV2Service().getTopicList(maps)
                .map(ZjRxUtil.<List<ZJTopicDTO>>transformerJson())
                .compose(RxUtil.<List<ZJTopicDTO>>transformerRetryWhen());
    }

    /**
     * 获取话题详情
     */
    public static Observable<ZJTopicDTO> getRadioTopicDetail(String id) {
        // The detail lookup sends a single "id" entry. The result is one topic object rather than
        // a list.
        WeakHashMap<String, String> maps = new WeakHashMap<>();
        maps.put("id", id);
        return getV2Service().getTopicDetail(maps)
                .map(ZjRxUtil.<ZJTopicDTO>transformerJson())
                .compose(RxUtil.<ZJTopicDTO>transformerRetryWhen());
    }

    /**
     * 设置话题置顶状态
     *
     * @param id  话题id
     */
    public static Observable<Boolean> setTopPost(String id, String top) {
        // Both the topic id and the top flag are passed as strings exactly as the caller gives
        // them. The response is reduced to a Boolean by RxUtil.transformerBaseJson instead of
        // being parsed into a model.
        WeakHashMap<String, String> maps = new WeakHashMap<>();
        maps.put("id", id);
        maps.put("top", top);
        return getV2Service().setTopPost(maps)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }


    // 周边相关-----------------------------------------------------------------------------------------

    /**
     * 周边列表
     */
    public static Observable<List<ZjGoodsItem>> getZjGoodsList(String entityId, String bcPlayListId, String goodsType, int currentPage) {
        // The map is typed to Object, so the page number and page size go in as boxed integers,
        // unlike the all-string maps used for topics.
        Map<String, Object> maps = new HashMap<>();
        maps.put("entityId", entityId);
        // bcPlayListId is optional. When it is null or empty, TextUtils.isEmpty skips it and the
        // key is absent from the request, rather than sent with a blank value.
        if (!TextUtils.isEmpty(bcPlayListId)) {
            maps.put("bcPlayListId", bcPlayListId);
        }
        maps.put("goodsType", goodsType);
        maps.put("currentPage", currentPage);
        maps.put("pageSize", ZjConfig.PAGE_SIZE);
        return getV2Service().getZjGoodsList(maps)
                .map(ZjRxUtil.<List<ZjGoodsItem>>transformerJson())
                .compose(RxUtil.<List<ZjGoodsItem>>transformerRetryWhen());
    }


    // 首页相关----------------------------------------------------------------------------------------

    /**
     * 首页正在互动的 活动 直播间
     */
    public static Observable<ZjJsonCallback<List<ZjInteractionInfo>>> getNowInteractionList(int currentPage) {
        // These home lists use transformeModel with a fixed key instead of transformerJson, so the
        // subscriber gets a ZjJsonCallback that carries the key string next to the parsed list.
        return getV2Service().getNowInterList(currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjInteractionInfo>>transformeModel("home_now_interation"))
                .compose(RxUtil.<ZjJsonCallback<List<ZjInteractionInfo>>>transformerRetryWhen());
    }

    /**
     * 首页最近的活动列表
     */
    public static Observable<ZjJsonCallback<List<ZjLastActivities>>> getActivityList(int currentPage) {
        // Same shape as the interaction list above, with its own key, so a subscriber can tell the
        // two responses apart by that key.
        return getV2Service().getLastActivityList(currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjLastActivities>>transformeModel("home_activity"))
                .compose(RxUtil.<ZjJsonCallback<List<ZjLastActivities>>>transformerRetryWhen());
    }

    /**
     * 获取搜索结果
     */
    public static Observable<SearchItemInfo> getSearchResult(String searchKey, int searchType) {
        // searchType is turned into text by concatenation, so type 2 is sent as "2". The search
        // key is passed unchanged.
        WeakHashMap<String, String> maps = new WeakHashMap<>();
        maps.put("searchKey", searchKey);
        maps.put("searchType", "" + searchType);
        return getV2Service().getSearchResult(maps)
                .map(ZjRxUtil.<SearchItemInfo>transformerJson())
                .compose(RxUtil.<SearchItemInfo>transformerRetryWhen());
    }


    /**
     * 电台-荐、排行都是-主播
     */
    public static Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getRadioRecAnchor(int currentPage, int recType, int orderType) {
        // recType and orderType are passed through as given. The model key is fixed, so every
        // combination of them is tagged the same way.
        return getV2Service().getRadioRecAnchor(currentPage, recType, orderType)
                .map(ZjRxUtil.<List<ZjZhuBoItem>>transformeModel("anchor_recommend_list"))
                .compose(RxUtil.<ZjJsonCallback<List<ZjZhuBoItem>>>transformerRetryWhen());
    }


    /**
     * 互动分区分会场 活动 （直播间）访问次数点击次数
     */
    public static Observable<Boolean> addActivityCount(String activityId) {
        // Only the activity id is sent. The Boolean result comes from RxUtil.transformerBaseJson
        // rather than from a parsed body.
        return getV2Service().addActivityCount(activityId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 首页热搜列表
     */
    public static Observable<List<ZjHotSearchItem>> getHomeHotSearchList() {
        // This call takes no parameters and yields the hot-search list directly, without a key
        // wrapper.
        return getV2Service().getHomeHotSearchList()
                .map(ZjRxUtil.<List<ZjHotSearchItem>>transformerJson())
                .compose(RxUtil.<List<ZjHotSearchItem>>transformerRetryWhen());
    }

    /**
     * 精选-热门-专辑
     */
    public static Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceHotList(String key) {
        // The request itself takes no arguments. The caller-supplied key only tags the
        // ZjJsonCallback, so one endpoint can feed different screens told apart by key.
        return getV2Service().getChoiceHotList()
                .map(ZjRxUtil.<List<ZjChoiceItem>>transformeModel(key))
                .compose(RxUtil.<ZjJsonCallback<List<ZjChoiceItem>>>transformerRetryWhen());
    }

    /**
     * 精选-专辑、电台_回头听
     */
    public static Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceList(int type, String isChoice, String key, int currentPage, int pageSize, String isHot) {
        // Unlike most list calls here, pageSize comes from the caller rather than
        // ZjConfig.PAGE_SIZE, so each screen can ask for its own batch size.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("type", type);
        // is_choice and is_hot are optional filters. An empty or null value leaves the key out
        // entirely, so the server gets no filter rather than an empty one.
        if (!StringUtils.isEmpty(isChoice)) {
            maps.put("is_choice", isChoice);
        }
        maps.put("currentPage", currentPage);
        maps.put("pageSize", pageSize);
        if (!StringUtils.isEmpty(isHot)) {
            maps.put("is_hot", isHot);
        }
        // As with getChoiceHotList, the key plays no part in the request and only tags the result.
        return getV2Service().getChoiceList(maps)
                .map(ZjRxUtil.<List<ZjChoiceItem>>transformeModel(key))
                .compose(RxUtil.<ZjJsonCallback<List<ZjChoiceItem>>>transformerRetryWhen());

    }


    /**
     * 精选-电台、专辑专用排行榜
     */
    public static Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceRankList(int type, int currentPage) {
        // The tag key depends on type: type 1 tags the result "2", and any other value, such as 2,
        // tags it "3". Callers that tell lists apart by key must match on these strings.
        return getV2Service().getChoiceRankList(type, currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjChoiceItem>>transformeModel(type == 1 ? "2" : "3"))
                .compose(RxUtil.<ZjJsonCallback<List<ZjChoiceItem>>>transformerRetryWhen());
    }


    /**
     * 精选-电台、专辑最热专辑
     */
    public static Observable<ZjJsonCallback<List<ZjChoiceItem>>> getChoiceLatestList(int type) {
        // Same pattern as the rank list but with different keys: type 1 gives "4" and any other
        // type gives "5", so ranking and latest results never share a key.
        return getV2Service().getChoiceLatestList(type)
                .map(ZjRxUtil.<List<ZjChoiceItem>>transformeModel(type == 1 ? "4" : "5"))
                .compose(RxUtil.<ZjJsonCallback<List<ZjChoiceItem>>>transformerRetryWhen());
    }

    /**
     * 根据专辑id拿到专辑
     */
    public static Observable<ZjChoiceItem> getChoiceDetail(String id) {
        // Fetches one album by id and yields a single ZjChoiceItem, not a keyed wrapper.
        return getV2Service().getChoiceDetail(id)
                .map(ZjRxUtil.<ZjChoiceItem>transformerJson())
                .compose(RxUtil.<ZjChoiceItem>transformerRetryWhen());
    }

    /**
     * 选段
     */
    public static Observable<List<ZjEpisodeItem>> getEpisodeList(String albumId, int type, int currentPage) {
        // Pages with the standard ZjConfig.PAGE_SIZE. getEpisodeList2 below calls the same service
        // method but with the larger page size.
        return getV2Service().getProgrameList(albumId, type, currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjEpisodeItem>>transformerJson())
                .compose(RxUtil.<List<ZjEpisodeItem>>transformerRetryWhen());
    }

    /**
     * Identical to getEpisodeList except that it pages with ZjConfig.MAX_PAGE_SIZE, so each page
     * holds as many episodes as that constant allows.
     */
    public static Observable<List<ZjEpisodeItem>> getEpisodeList2(String albumId, int type, int currentPage) {
        return getV2Service().getProgrameList(albumId, type, currentPage, ZjConfig.MAX_PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjEpisodeItem>>transformerJson())
                .compose(RxUtil.<List<ZjEpisodeItem>>transformerRetryWhen());
    }

    /**
     * 选段详情
     */
    public static Observable<ZjEpisodeItem> getEpisodeDetail(String id) {
        // The service method named for programs is used here for episode details. The result is
        // parsed as a single ZjEpisodeItem.
        return getV2Service().getProgramDetail(id)
                .map(ZjRxUtil.<ZjEpisodeItem>transformerJson())
                .compose(RxUtil.<ZjEpisodeItem>transformerRetryWhen());
    }


    /**
     * 根据类型comment_type_choice_album 1：专辑，4：电台 选段：comment_type_choice选段 5：pgc
     */
    public static Observable<List<ZjChoiceCmtItem>> getChoiceCommentList(String id, int currentPage, int commentType) {
        // commentType is sent unchanged, so the values listed in the comment above decide which
        // kind of comment list comes back.
        return getV2Service().getChoiceCommentList(id, currentPage, ZjConfig.PAGE_SIZE, commentType)
                .map(ZjRxUtil.<List<ZjChoiceCmtItem>>transformerJson())
                .compose(RxUtil.<List<ZjChoiceCmtItem>>transformerRetryWhen());
    }

    /**
     * 根据专辑 选段 专辑电台分别有评论不同的接口，这里做分别的处理
     *
     * @param hasParent       是否已有parent字段
     * @param parentId        评论id
     * @param albumId         专辑id 没有传0
     * @param choiceId        有子专辑就传子专辑id 没有传专辑id
     * @param content         评论内容
     * @param isAnonymous     true为匿名 艾特没有字段
     * @param unUploadListUrl 未上传图片集合
     */
    public static Observable<Boolean> addChoiceComment(boolean hasParent, String parentId,
                                                       String albumId, String choiceId, String content, boolean isAnonymous, List<String> unUploadListUrl) {
        // A TreeMap keeps the keys sorted. The map is final because the upload callback below adds
        // the "images" entry to this same map after the upload finishes.
        final TreeMap<String, Object> maps = new TreeMap<>();
        // A reply sends parent_id. A top-level comment leaves the key out rather than sending
        // null.
        if (hasParent) {
            maps.put("parent_id", parentId);
        }
        maps.put("album_id", albumId);
        maps.put("choice_id", choiceId);
        maps.put("content", content);
        // The flag is sent as the string "1" or "0", not as a boolean or an int.
        maps.put("is_anonymous", (isAnonymous ? 1 : 0) + "");
        // With at least one image, the comment is posted only after compressAndUpload emits.
        // Without images, the text-only post below is returned immediately.
        if (!ListUtils.isEmpty(unUploadListUrl)) {
            return ZJApi.compressAndUpload(unUploadListUrl, 1)
                    .flatMap(new Function<String, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(String s) throws Exception {
                            // The string emitted by the upload is stored under "images". Because
                            // flatMap posts once per emitted string, each emission adds another
                            // request that reuses this shared map.
                            maps.put("images", s);
                            return getV2Service().postChoiceComment(maps)
                                    .map(RxUtil.<Boolean>transformerBaseJson())
                                    .compose(RxUtil.<Boolean>transformerRetryWhen());
                        }
                    });
        }
        // The no-image path sends the same map without an "images" key.
        return getV2Service().postChoiceComment(maps)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 删除专辑电台选段评论
     */
    public static Observable<Boolean> deleteChoiceComment(String id) {
        // Deletion needs only the comment id. Success is reported as a Boolean.
        return getV2Service().deleteChoiceComment(id)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    // 我的++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++

    /**
     * 关注的电台/主播-分页
     */
    public static Observable<List<ZjZhuBoItem>> getMyAttention(int currentPage) {
        // Followed radio stations and anchors both come back as ZjZhuBoItem, paged by
        // ZjConfig.PAGE_SIZE.
        return getV2Service().getMyAttention(currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjZhuBoItem>>transformerJson())
                .compose(RxUtil.<List<ZjZhuBoItem>>transformerRetryWhen());
    }

    /**
     * 我的互动
     */
    public static Observable<List<ZjMyInteractionItem>> getMyInteractionList(int topicType, int currentPage) {
        // topicType is passed through to pick which interactions are returned. The page size is
        // fixed.
        return getV2Service().getMyInteraction(topicType, currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjMyInteractionItem>>transformerJson())
                .compose(RxUtil.<List<ZjMyInteractionItem>>transformerRetryWhen());
    }

    /**
     * 我的主题贴
     */
    public static Observable<List<ZjTopicItem>> getMyTopicList(int currentPage) {
        // This list needs only the page number. Items are parsed as ZjTopicItem.
        return getV2Service().getMyTopic(currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjTopicItem>>transformerJson())
                .compose(RxUtil.<List<ZjTopicItem>>transformerRetryWhen());
    }

    /**
     * 根据type（1专辑,2 选段,3电台）来获取收藏列表
     *
     * @param type        收藏类型 3:电台； 2:选段; 1:专辑; 0:全部
     */
    public static Observable<List<ZjAlbumItem>> getMyCollect(String type, int currentPage) {
        // type is a string here. Per the comment above, "0" asks for every favourite type and "1"
        // to "3" narrow it.
        return getV2Service().getMyCollect(type, currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjAlbumItem>>transformerJson())
                .compose(RxUtil.<List<ZjAlbumItem>>transformerRetryWhen());
    }

    /**
     * 我的专辑列表
     * 专辑的更新数量由type为3的接口来提供
     * 即当在我的首页不需要刷新时，就要重新调用type为3的接口来取最新的值
     */
    public static Observable<RspGetAlbumList> getMyAlbumList(int currentPage) {
        // This list carries update counts for the album page, which getMyMultAlbumList does not
        // provide.
        return getV2Service().getMyAlbumList(currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<RspGetAlbumList>transformerJson())
                .compose(RxUtil.<RspGetAlbumList>transformerRetryWhen());
    }

    /**
     * 不是我的专辑页面 （我的首页）不能得到更新数量
     */
    public static Observable<RspGetAlbumList> getMyMultAlbumList(int currentPage) {
        // Same response type as getMyAlbumList but from a different endpoint, used where update
        // counts are not available.
        return getV2Service().getMyMultAlbumList(currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<RspGetAlbumList>transformerJson())
                .compose(RxUtil.<RspGetAlbumList>transformerRetryWhen());
    }

    /**
     * 根据命名type来判断获取回复和赞的类型
     * 我的回复（根据type判断 是否有来源）
     * 私信也是从这传 1.专辑评论 2.选段评论 3.动态贴评论 5：我的主题贴评论
     */
    public static Observable<ZjMsgReplyWrapper> getMyReply(int currentPage) {
        // The type argument is hard-coded to 1. That matches the value getMsgUnread's comment
        // gives for replies, so callers cannot ask for another category through this method.
        return getV2Service().getMyReply(1, currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<ZjMsgReplyWrapper>transformerJson())
                .compose(RxUtil.<ZjMsgReplyWrapper>transformerRetryWhen());
    }

    /**
     * 我的赞
     * 剩下的类型如下：：专辑 动态贴赞 话题赞
     */
    public static Observable<ZjMsgPraiseWrapper> getMyPraise(int currentPage) {
        // The type is hard-coded to 2, the value getMsgUnread's comment lists for likes.
        return getV2Service().getMyPraise(2, currentPage, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<ZjMsgPraiseWrapper>transformerJson())
                .compose(RxUtil.<ZjMsgPraiseWrapper>transformerRetryWhen());
    }

    // 获取未读消息数----------------------------------------------------------------------------------

    /**
     * 获取未读消息 1：我的回复；2：我的赞；4：专辑更新；5：我的私信
     */
    public static Observable<ZjJsonCallback<ZjMsgUnread>> getMsgUnread(int type) {
        // The type both selects the unread count and becomes the model key as text, so type 4 is
        // returned tagged "4". A listener can then tell concurrent unread queries apart.
        return getV2Service().getUnReadCount(type)
                .map(ZjRxUtil.<ZjMsgUnread>transformeModel(type + ""))
                .compose(RxUtil.<ZjJsonCallback<ZjMsgUnread>>transformerRetryWhen());
    }

    /**
     * 标记已读信息
     * 这里的需求是将所有未读的消息标记成已读 然后刷新UI和跳转页面  只传一个type就好
     */
    public static Observable<Boolean> readMsg(int type, String messageId) {
        // Only type is required. When messageId is empty, the request carries just the type, which
        // per the comment above marks every unread message of that type.
        Map<String, Object> maps = new HashMap<>();
        maps.put("type", type);
        if (!TextUtils.isEmpty(messageId)) {
            maps.put("messageId", messageId);
        }
        return getV2Service().readMsg(maps)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 清空消息
     */
    public static Observable<Boolean> clearMsg(String ids) {
        // ids is sent as one string, so the caller must format several ids itself before calling.
        return getV2Service().clearAllMsg(ids)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 查询当前页面收藏状态
     */
    public static Observable<ZjFavoriteItem> getCollectStatus(String favoriteId, String status) {
        // favoriteId and status are passed through. The reply is parsed into a ZjFavoriteItem that
        // describes the current favourite state.
        return getV2Service().checkFavoriteStatus(favoriteId, status)
                .map(ZjRxUtil.<ZjFavoriteItem>transformerJson())
                .compose(RxUtil.<ZjFavoriteItem>transformerRetryWhen());
    }

    /**
     * 设置页面收藏状态
     */
    public static Observable<Boolean> setCollectStatus(String favoriteId, int type, String status) {
        // The caller's status is sent under the key "flag", not "status". Anyone renaming the
        // parameter must keep that wire key.
        Map<String, Object> maps = new HashMap<>();
        maps.put("favoriteId", favoriteId);
        maps.put("type", type);
        maps.put("flag", status);
        return getV2Service().setCollectStatus(maps)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }


    // private--------------------------------------------------------------------------------------------------------------------------
    private static ZjV1Service getV1Service() {
        // Looks up the first-version service from the RetrofitManager singleton each time, rather
        // than caching it in this class.
        return RetrofitManager.getInstance().getZJV1Service();
    }

    private static ZjV2Service getV2Service() {
        // Every public method goes through here, so all requests share whatever ZjV2Service
        // instance RetrofitManager currently holds.
        return RetrofitManager.getInstance().getZJV2Service();
    }


    /**
     * 获取主播排行列表
     * orderType传1ListName传anchor_rank_list
     * orderType传2ListName传anchor_recommend_list
     */
    public static Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorRankList(int currentPage, int orderType) {
        // The model key is always "anchor_rank_list", whatever orderType is. A key chosen by
        // orderType, as the comment above describes, is not applied here.
        return getV2Service().getAnchorRankList(currentPage, orderType)
                .map(ZjRxUtil.<List<ZjZhuBoItem>>transformeModel("anchor_rank_list"))
                .compose(RxUtil.<ZjJsonCallback<List<ZjZhuBoItem>>>transformerRetryWhen());
    }


    /**
     * 获取主播推荐列表
     * orderType传1ListName传anchor_rank_list
     * orderType传2ListName传anchor_recommend_list
     */
    public static Observable<ZjJsonCallback<List<ZjZhuBoItem>>> getAnchorRecommendList(int currentPage, int orderType) {
        // The tag is always "anchor_recommend_list", the same key getRadioRecAnchor uses, so
        // listeners cannot tell these two results apart by key alone.
        return getV2Service().getAnchorRecommentList(currentPage, orderType)
                .map(ZjRxUtil.<List<ZjZhuBoItem>>transformeModel("anchor_recommend_list"))
                .compose(RxUtil.<ZjJsonCallback<List<ZjZhuBoItem>>>transformerRetryWhen());
    }

    /**
     * 获取热销的周边
     */
    public static Observable<ZjJsonCallback<List<ZjGoodsItem>>> getAnchorHotSale(int anchorId) {
        // Uses the int anchor id and ZjConfig.PAGE_SIZE as the item count. There is no page
        // argument, so only the first batch of hot-selling goods is fetched.
        return getV2Service().getAnchorHotSale(anchorId, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjGoodsItem>>transformeModel("anchor_hot_sale"))
                .compose(RxUtil.<ZjJsonCallback<List<ZjGoodsItem>>>transformerRetryWhen());
    }


    /**
     * 主播详情
     */
    public static Observable<ZjZhuBoItem> getAnchorInfo(String anchorId) {
        // Takes a string anchor id, unlike getAnchorHotSale, which takes an int. The result is
        // parsed as a single ZjZhuBoItem.
        return getV2Service().getAnchorInfoById(anchorId)
                .map(ZjRxUtil.<ZjZhuBoItem>transformerJson())
                .compose(RxUtil.<ZjZhuBoItem>transformerRetryWhen());
    }

    /**
     * 主播动态集合
     */
    public static Observable<List<ZjAnchorMsg>> getAnchorMsgList(int currentPage, String anchorInfoId) {
        // Arguments go to the service in the order page, size, anchor id. This differs from the
        // method signature, which puts the page before the id.
        return getV2Service().getAnchorMsgList(currentPage, ZjConfig.PAGE_SIZE, anchorInfoId)
                .map(ZjRxUtil.<List<ZjAnchorMsg>>transformerJson())
                .compose(RxUtil.<List<ZjAnchorMsg>>transformerRetryWhen());
    }

    /**
     * 专辑列表
     */
    public static Observable<List<ZjChoiceItem>> getAnchorAlbumList(int currentPage, String anchorInfoId) {
        // Anchor albums reuse the ZjChoiceItem model of the choice lists, so the same adapters can
        // show them.
        return getV2Service().getAnchorAlbumList(currentPage, ZjConfig.PAGE_SIZE, anchorInfoId)
                .map(ZjRxUtil.<List<ZjChoiceItem>>transformerJson())
                .compose(RxUtil.<List<ZjChoiceItem>>transformerRetryWhen());
    }

    /**
     * 节目列表
     */
    public static Observable<List<ZjProgramPlayItem>> getAnchorProgramList(int currentPage, String anchorInfoId) {
        // Programs are parsed as ZjProgramPlayItem, paged by the standard ZjConfig.PAGE_SIZE.
        return getV2Service().getAnchorProgramList(currentPage, ZjConfig.PAGE_SIZE, anchorInfoId)
                .map(ZjRxUtil.<List<ZjProgramPlayItem>>transformerJson())
                .compose(RxUtil.<List<ZjProgramPlayItem>>transformerRetryWhen());
    }

    /**
     * 主播图片集合
     */
    public static Observable<List<ZjAnchorImg>> getAnchorImgList(int currentPage, String anchorId) {
        // Pages by a literal 20 rather than ZjConfig.PAGE_SIZE, so changing that constant does not
        // affect the image pages. The trailing 1 is passed through as is.
        return getV2Service().getAnchorImgList(currentPage, 20, anchorId, 1)
                .map(ZjRxUtil.<List<ZjAnchorImg>>transformerJson())
                .compose(RxUtil.<List<ZjAnchorImg>>transformerRetryWhen());
    }

    /**
     * 主播视频集合
     */
    public static Observable<List<ZjAnchorVideo>> getAnchorVideoList(int currentPage, String anchorId) {
        // Same paging as the image list: 20 per page plus the fixed trailing argument 1.
        return getV2Service().getAnchorVideoList(currentPage, 20, anchorId, 1)
                .map(ZjRxUtil.<List<ZjAnchorVideo>>transformerJson())
                .compose(RxUtil.<List<ZjAnchorVideo>>transformerRetryWhen());
    }

    /**
     * 关注用户
     */
    public static Observable<Boolean> setFocusStatus(String targetId, int status) {
        // status is sent as given, so the caller decides whether this follows or unfollows the
        // target.
        return getV2Service().setFocusStatus(targetId, status)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 选段权限申请
     */
    public static Observable<ZjAnchorPrivate> getAnchorIssue() {
        // Takes no arguments and returns the ZjAnchorPrivate describing the current permission
        // state.
        return getV2Service().getAnchorIssue()
                .map(ZjRxUtil.<ZjAnchorPrivate>transformerJson())
                .compose(RxUtil.<ZjAnchorPrivate>transformerRetryWhen());
    }

    /**
     * 主播点赞
     *
     * @param type 1为点赞 0为取消点赞
     */
    public static Observable<Boolean> postAnchorPraise(String id, int type) {
        // Per the parameter comment, sending 1 likes and 0 removes the like. The Boolean reports
        // only whether the request succeeded.
        return getV2Service().postAnchorPraise(id, type)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }


    /**
     * 获取主播评论详情
     */
    public static Observable<ZjAnchorMsg> getAnchorCommentDetail(String anchorId) {
        // Despite the parameter name, the id is passed straight to the comment-detail endpoint and
        // parsed into a ZjAnchorMsg.
        return getV2Service().getAnchorCommentDetail(anchorId)
                .map(ZjRxUtil.<ZjAnchorMsg>transformerJson())
                .compose(RxUtil.<ZjAnchorMsg>transformerRetryWhen());
    }

    /**
     * 获取评论列表
     */
    public static Observable<List<ZjCommentItem>> getAnchorCommentList(int pageNo, String dynamicId, int pageType) {
        // The service takes the dynamic id and page type before the page number, which is the
        // reverse of this method's parameter order.
        return getV2Service().getAnchorCommentList(dynamicId, pageType, pageNo, ZjConfig.PAGE_SIZE)
                .map(ZjRxUtil.<List<ZjCommentItem>>transformerJson())
                .compose(RxUtil.<List<ZjCommentItem>>transformerRetryWhen());
    }

    /**
     * 删除主播评论
     */
    public static Observable<Boolean> deleteAnchorReply(String id) {
        // Deleting a reply needs only its id. The result is a success Boolean.
        return getV2Service().deleteAnchorReply(id)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 删除主播动态
     *
     * @param dynamicId    动态id
     * @param type         1为删除动态 2为删除图片或视频
     * @param visibleValue 只有type为2时才传
     */
    public static Observable<Boolean> deleteAnchorComment(String dynamicId, int type, String visibleValue) {
        // dynamicId and type are always sent. visibleValue is added only for type 2, so for type 1
        // any value passed is ignored.
        Map<String, Object> maps = new HashMap<>();
        maps.put("dynamicId", dynamicId);
        maps.put("type", type);
        if (type == 2) {
            maps.put("visibleValue", visibleValue);
        }
        return getV2Service().deleteAnchorComment(maps)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 点评主播 或者回复别人时
     */
    public static Observable<ZjCommentItem> postAchorDoComment(String dynamicId, String content, List<String> unUploadImgUrl,
                                                               String isAnonymous, ZjMsgComment msgComment) {
        // The map is final because the upload callback adds the picture addresses to it later. An
        // empty content is left out, so an image-only comment sends no content key.
        final Map<String, Object> maps = new HashMap<>();
        if (!StringUtils.isEmpty(content)) {
            maps.put("content", content);
        }
        maps.put("dynamicId", dynamicId);
        maps.put("isAnonymous", isAnonymous);
        // A null msgComment makes this a top-level comment on the dynamic, with no replyId or
        // target user.
        if (msgComment != null) {
            maps.put("replyId", msgComment.getCmtId());
            // When the main comment was tapped, the reply targets that comment's own author and
            // anonymity. When a nested reply was tapped, it targets the user that reply was
            // addressed to.
            if (msgComment.isOptMain()) {
                //点击的是主评论
                maps.put("isAnonymousByTo", msgComment.getCmtIsAnonymous());
                maps.put("toUserId", msgComment.getCmtUserId());
            } else {
                //点击的是楼中楼
                maps.put("isAnonymousByTo", msgComment.getCmtToIsAnonymous());
                maps.put("toUserId", msgComment.getCmtToUserId());
            }
        }
        // With images, the reply is posted only after compressAndUpload emits. Unlike
        // addChoiceComment, the uploaded value goes under "picture", not "images".
        if (!ListUtils.isEmpty(unUploadImgUrl)) {
            return ZJApi.compressAndUpload(unUploadImgUrl, 1)
                    .flatMap(new Function<String, ObservableSource<ZjCommentItem>>() {
                        @Override
                        public ObservableSource<ZjCommentItem> apply(String s) throws Exception {
                            // The uploaded string goes into the shared map before addAnchorReply
                            // runs, so the request carries the picture addresses.
                            maps.put("picture", s);
                            return getV2Service().addAnchorReply(maps)
                                    .map(ZjRxUtil.<ZjCommentItem>transformerJson())
                                    .compose(RxUtil.<ZjCommentItem>transformerRetryWhen());
                        }
                    });
        }
        // The no-image path posts right away. It yields the created ZjCommentItem rather than a
        // Boolean.
        return getV2Service().addAnchorReply(maps).map(ZjRxUtil.<ZjCommentItem>transformerJson())
                .compose(RxUtil.<ZjCommentItem>transformerRetryWhen());
    }

    /**
     * 发表主播动态
     */
    public static Observable<Boolean> postAchorAddNews(Context context, String content, List<String> unUploadImgUrl, String videoPath, String visibleType) {
        // A TreeMap is used, so the keys sent are sorted. It is final because the video upload
        // callback reads it and adds video_url to it.
        final TreeMap<String, Object> maps = new TreeMap<>();
        if (!StringUtils.isEmpty(content)) {
            maps.put("content", content);
        }
        int type = 1;  // 1：文字动态；2:图片动态；3：视屏动态
        // Images take precedence: if both images and a video path are given, the post becomes an
        // image post and the video is ignored.
        if (!ListUtils.isEmpty(unUploadImgUrl)) {
            type = 2;
        } else if (!StringUtils.isEmpty(videoPath)) {
            type = 3;
            // The duration is treated as milliseconds: divided by 1000 and rounded, so 61499
            // becomes 61 seconds and 61500 becomes 62.
            int fVideoLength = Math.round(ZjVideoHelper.getVideoDurations(videoPath) / 1000.0f);
            maps.put("file_duration", String.valueOf(fVideoLength));
        }
        maps.put("type", type);
        maps.put("visible_type", visibleType);
        if (type == 3) {
            unUploadImgUrl = new ArrayList<>();
            unUploadImgUrl.add(videoPath);
        }

        // A text-only post needs no upload and is sent at once with the map as built.
        if (type == 1) {
            return getV2Service().postAchorAddNews(maps)
                    .map(RxUtil.<Boolean>transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen());
        } else if (type == 2) {
            // An image post first uploads through getUploadData, which adds the joined "images"
            // value to this map. The post is built from the map it emits.
            return getUploadData(type, unUploadImgUrl, maps)
                    .flatMap(new Function<Map<String, Object>, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Map<String, Object> map) throws Exception {
                            return getV2Service().postAchorAddNews(map)
                                    .map(RxUtil.<Boolean>transformerBaseJson())
                                    .compose(RxUtil.<Boolean>transformerRetryWhen());
                        }
                    });
        } else {
            //视频动态就是把视频传到oss上
            return Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(final ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                    // Credentials come from a signing endpoint built from a base address.
                    // OSSAuthCredentialsProvider asks that endpoint for temporary credentials, so
                    // no keys are held on the device.
                    String baseUrl = "https://upload.example";
                    String endpoint = baseUrl.concat("/picasso/ossSign");
                    OSSAuthCredentialsProvider partialProvider = new OSSAuthCredentialsProvider(endpoint);
                    // The client uses the application context rather than the caller's context, so
                    // it does not depend on the calling screen's lifetime.
                    OSS oss = new OSSClient(ZNJApplication.getInstance().getContext(), "https://oss-cn-beijing.aliyuncs.com", partialProvider);

                    //上传视频
                    String key = "shortvideo" + TimeUtils.getTimeStamp() + ".mp4";
                    // The object key is made unique with a timestamp and given a .mp4 suffix. The
                    // local file at videoPath is the upload source.
                    PutObjectRequest pubRequest = new PutObjectRequest("videobucket", key, videoPath);
                    //返回视频的URL
                    String url = "https://videobucket.example/" + key;
                    // The public address is formed from the same key and stored before the upload
                    // starts, so the post that follows always names the object that was just
                    // written.
                    maps.put("video_url", url);
                    // The upload runs asynchronously. The emitter fires from the callback, so the
                    // map reaches the flatMap below only once the upload has finished.
                    oss.asyncPutObject(pubRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            emitter.onNext(maps);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // A failed upload surfaces as an ApiException with code 1 and a
                            // message saying the video upload failed. The news post is then never
                            // sent.
                            emitter.onError(new ApiException(new Exception("上传视频失败"), 1));
                            emitter.onComplete();
                        }
                    });
                }
            }).subscribeOn(Schedulers.io())
                    .flatMap(new Function<Map<String, Object>, ObservableSource<Boolean>>() {
                        // Runs after the upload succeeds and posts the map, which by now holds
                        // video_url. The whole video chain is wrapped by applyLoading with the
                        // caller's context, the only use of that context in this method.
                        @Override
                        public ObservableSource<Boolean> apply(Map<String, Object> map) throws Exception {
                            return getV2Service().postAchorAddNews(map)
                                    .map(RxUtil.<Boolean>transformerBaseJson())
                                    .compose(RxUtil.<Boolean>transformerRetryWhen());
                        }
                    }).compose(RxUtil.<Boolean>applyLoading(context));
            
        }
    }

    /**
     * 动态上传文件，上传后把文件地址用逗号拼接写入请求参数images
     *
     * @param type     动态类型
     * @param unupload 未处理过的图片
     * @param request  http请求的数据集合
     */
    public static Observable<Map<String, Object>> getUploadData(int type, List<String> unupload, final Map<String, Object> request) {
        // ZjUploadUtil.uploadData does the upload. This method then turns the returned ImageInfo
        // list into one comma-joined string and adds it to the given map.
        return ZjUploadUtil.uploadData(type, unupload)
                .flatMap(new Function<List<ImageInfo>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public ObservableSource<Map<String, Object>> apply(List<ImageInfo> imageInfos) throws Exception {
                        StringBuilder builder = new StringBuilder();
                        // Each uploaded address is followed by a comma, so for two images the
                        // builder holds "a,b,".
                        for (ImageInfo info : imageInfos) {
                            builder.append(info.getImgUrl());
                            builder.append(",");
                        }
                        String images = builder.toString();
                        // 去掉末尾的 ,
                        if (!StringUtils.isEmpty(images) && images.contains(",")) {
                            images = images.substring(0, images.length() - 1);
                        }
                        // The caller's own map is changed and then emitted, not a copy. The
                        // flatMap downstream therefore posts the same object the caller built.
                        request.put("images", images);
                        return Observable.just(request);
                    }
                });
    }


    /**
     * 快速审核通过
     */
    public static Observable<Boolean> postAnchorQuickApproval(String id) {
        // Approval needs only the item id. Success is returned as a Boolean.
        return getV2Service().postAnchorQuickApproval(id)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }


    /**
     * 更新VOD点击云视更新数量接口
     */
    public static Observable<Boolean> updateVideoViewNum(String id) {
        // Sends the video id to bump its view count. Only success or failure comes back.
        return getV2Service().updateVideoViewNum(id)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }

    /**
     * 更新电视直播观看数量接口
     */
    public static Observable<Boolean> updateTvLiveViewNum(String id) {
        // Same pattern as updateVideoViewNum, applied to the live TV view count.
        return getV2Service().updateTvLiveViewNum(id)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }


}
