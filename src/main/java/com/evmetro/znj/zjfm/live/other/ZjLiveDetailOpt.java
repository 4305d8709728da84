package com.evmetro.znj.zjfm.live.other;

import android.content.res.Configuration;

import com.butel.media.entity.MessageInfo;
import com.butel.media.ui.PlayerCallViewController;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.ZjConfig;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.live.ZjLiveDetailActivity;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room's presenter: plays the room when it is live, pages its comments into the screen
 * and sends the user's comments.
 */
public class ZjLiveDetailOpt {
    private final ZjLiveDetailActivity mActivity;
    private final String mLiveId;
    private final int mPageType;
    private final PlayerCallViewController mController;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final List<NewsCommentItem> mComments = new ArrayList<>();
    private ZjLiveListItem mLiveInfo;
    private int mCurrentPage = 1;

    public ZjLiveDetailOpt(ZjLiveDetailActivity activity, String liveId, int pageType, PlayerCallViewController controller) {
        mActivity = activity;
        mLiveId = liveId;
        mPageType = pageType;
        mController = controller;
    }

    private String resType() {
        return mPageType == ZjConfig.PAGE_TYPE_TV ? "2" : "1";
    }

    private boolean isLive() {
        return mLiveInfo != null && ("1".equals(mLiveInfo.getStatus()) || "4".equals(mLiveInfo.getStatus()));
    }

    public void onInit(ZjLiveListItem liveInfo) {
        mLiveInfo = liveInfo;
        mActivity.showLiveStatus(liveInfo.getStatus());
        if (isLive()) {
            mController.play(liveInfo.getUrl());
        }
    }

    /** Loads the first page (isRefresh) or the next one, and shows every comment loaded so far. */
    public void getMoreComment(final boolean isRefresh, final boolean needToScroll) {
        final int page = isRefresh ? 1 : mCurrentPage + 1;
        Map<String, String> param = new HashMap<>();
        param.put("service_name", "gdmmComment");
        param.put("resType", resType());
        param.put("resId", mLiveId);
        param.put("currentPage", String.valueOf(page));
        param.put("pageSize", String.valueOf(ZjConfig.PAGE_SIZE));
        mDisposables.add(RetrofitManager.getInstance().getZJV1Service().getLiveCommentList(param)
                .map(RxUtil.<List<NewsCommentItem>>transformerJson())
                .compose(RxUtil.<List<NewsCommentItem>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<NewsCommentItem>>() {
                    @Override
                    public void onNext(List<NewsCommentItem> list) {
                        if (isRefresh) {
                            mComments.clear();
                        } else if (list.isEmpty()) {
                            mActivity.setHasMoreComment(1);
                            return;
                        }
                        mCurrentPage = page;
                        mComments.addAll(list);
                        mActivity.showCommentList(new ArrayList<>(mComments), isRefresh, needToScroll);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mActivity.setHasMoreComment(0);
                        mActivity.showNetError(!mComments.isEmpty());
                    }
                }));
    }

    /** Sends a comment of text and pictures; a user who isn't logged in is sent to log in. */
    public void sendTxtOrPics(final String content, List<String> picPaths) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(mActivity);
            return;
        }
        final Map<String, String> param = new HashMap<>();
        param.put("service_name", "gdmmComment");
        param.put("resType", resType());
        param.put("resId", mLiveId);
        param.put("content", content);
        Observable<Map<String, String>> params = ListUtils.isEmpty(picPaths) ? Observable.just(param)
                : ZjV1Api.compressAndUpload(picPaths, 2, true).map(ids -> {
                    param.put("imgIds", ids);
                    return param;
                });
        mDisposables.add(params
                .flatMap(p -> RetrofitManager.getInstance().getZJV1Service().saveObj(p))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mActivity))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        mActivity.sendMsgSucess(new MessageInfo(content), ok);
                        getMoreComment(true, true);
                    }
                }));
    }

    /** The stand-in player has no full-screen mode, so a turn changes nothing. */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onResume() {
        if (isLive() && !mController.isPlaying()) {
            mController.play(mLiveInfo.getUrl());
        }
    }

    public void onDestroy() {
        mController.stop();
        mDisposables.clear();
    }

    public void back() {
        mActivity.finish();
    }
}
