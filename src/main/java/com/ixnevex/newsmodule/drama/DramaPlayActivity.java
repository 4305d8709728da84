/*
 * Shows a drama's detail page. It takes the target article and catalog either from a deep-link URI
 * or from parcelable extras. It then loads the drama detail and fills a horizontal episode strip,
 * a vertical tidbits list and an expandable synopsis, all held in a header above a pull-to-refresh
 * comment list. Picking an entry calls getDramaVideoInfo, which loads that entry's stream
 * addresses into the VideoPlayer and, when the entry allows comments, pages its comments through
 * CommentListCallBack. Selection is shared state: mPositivePosition (100000 meaning none) and
 * mPianhuaShort (-1 meaning none) mark the chosen entry, and the click handlers clear the other
 * list's mark before loading.
 */
package com.ixnevex.newsmodule.drama;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.views.XRefreashListView;
import com.ixnevex.assembly.widget.EmbedListView;
import com.ixnevex.cloud.ijkplayersdk.VideoM;
import com.ixnevex.cloud.ijkplayersdk.VideoObj;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaVideoItem;
import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.comment.CommentItemHolder;
import com.ixnevex.newsmodule.adaptor.comment.NewsCommentItemAdaptor;
import com.ixnevex.newsmodule.fragment.comment.ShareViewHolder;
import com.ixnevex.newsmodule.model.CommentListDataReciver;
import com.ixnevex.newsmodule.model.NewsCommentItem;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.CommentListDataInvoker;
import com.ixnevex.newsmodule.utils.CommentPopFactroy;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ShareGridPopUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.TransferTools;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
import com.ixnevex.newsmodule.view.CommentInputPopWin;
import com.ixnevex.newsmodule.view.CommentInputView;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.model.DataContent;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own click handler for the header buttons, as the refresh and load-more listener for
 * the comment list, and as the collect-status listener that restores the collect button after
 * CollectionController answers.
 */
public class DramaPlayActivity extends BaseBackActivity4NoDetail implements View.OnClickListener,
        XRefreashListView.IXListViewListener, CollectionController.CollectStatusListener {

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_drama;
    }

    /**
     * Reads the autoplay setting before initView so that autoPlay holds its value before any
     * detail or video fetch starts. setNewsTitle runs after initView because it reads mCatalogItem
     * and mParentParm, which initView fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig mAppConfigCache = new AppConfig(this);
        autoPlay = mAppConfigCache.isAutoplay();
        initView();
        setNewsTitle();
        mVideoPlayer.hideButtonBack();
        // Shows the title bar's "more" container; its click arrives in moreClicked.
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // A deep-link URI takes precedence over extras. The article is built from its articleid,
        // title and cname query parameters. If articleid is not a number (for example "abc"), the
        // NumberFormatException is swallowed and the id stays unset.
        Uri mData = this.getIntent().getData();
        if (mData != null) {
            String mAcId = mData.getQueryParameter("articleid");
            String title = mData.getQueryParameter("title");
            String cName = mData.getQueryParameter("cname");
            mData.getQueryParameter("tag");
            mCatalogItem = new CatalogItem();
            mCatalogItem.setCatname(cName);
            mParentParm = new ArticleItem();
            try {
                mParentParm.setTitle(title);
                if (!TextUtils.isEmpty(mAcId)) {
                    mParentParm.setId(Long.valueOf(mAcId));
                }

            } catch (Exception e) {

            }
        } else {
            mParentParm = (ArticleItem) this.getIntent().getParcelableExtra(
                    "data");
            mCatalogItem = (CatalogItem) this.getIntent().getParcelableExtra(
                    "cdata");
        }
        // A parseable referSourceID replaces the id; for example "123" gives id 123, while a
        // non-numeric value leaves the earlier id in place. The read statistics are then reported
        // for that id.
        if (mParentParm != null) {
            if (!TextUtils.isEmpty(mParentParm.getReferSourceID())) {
                try {
                    mParentParm.setId(Long.valueOf(mParentParm.getReferSourceID()));
                } catch (Exception e) {
                }
            }

            readStatus();
        }

        mJson = getIntent().getStringExtra("json");

        mDramaDBHelper = new DramaDBHelper(this);
        commentInputView = (CommentInputView) this.findViewById(R.id.commentInputView);

        mLoadingView = findViewById(R.id.mLoadingView);
        mPianhuaAdapter = new PianhuaAdapter();
        mPianhuaAdapter.setData(mPianhuaData, false);
        drama_coment_container = (RelativeLayout) this.findViewById(R.id.drama_coment_container);

        drma_btn_coment = (Button) this.findViewById(R.id.drma_btn_coment);
        drma_btn_coment.setOnClickListener(this);
        mContaierViews = LayoutInflater.from(this).inflate(R.layout.view_drama_content, null);
        mComent = (Button) this.mContaierViews.findViewById(R.id.btn_coment);
        mDownLoad = (ImageButton) mContaierViews.findViewById(R.id.btn_download);
        mDownLoad.setOnClickListener(this);

        // The download button appears only when the server config has an other-function block and
        // its download value is above zero; a missing block hides it.
        boolean openDownloadBtn = AppFactoryGlobalConfig.getAppServerConfigInfo(DramaPlayActivity.this).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(DramaPlayActivity.this).getOtherFunction().getDownload() > 0;
        if (openDownloadBtn) {
            mDownLoad.setVisibility(View.VISIBLE);
        } else {
            mDownLoad.setVisibility(View.GONE);
        }
        mComent.setOnClickListener(this);
        newsCommentItemAdaptor = new NewsCommentItemAdaptor(this);
        // The comment adaptor's share flag, share URL and title come from the parent article, and
        // the share button visibility at mBtnShare follows the same canShareDrama flag.
        newsCommentItemAdaptor.needShare = canShareDrama;
        newsCommentItemAdaptor.mShareUrl = mParentParm.getUrl();
        newsCommentItemAdaptor.newsTitle = mParentParm.getTitle();
        newsCommentItemAdaptor.setShareViewHolder(new ShareViewHolder(mRootView));
        tx_comment_num = (TextView) this.mContaierViews.findViewById(R.id.tx_comment_num);
        mCommentToC = (RelativeLayout) this.mContaierViews.findViewById(R.id.rl_coment_container);
        // Walks the three divider views named in titleViewId and tints each with the server's main
        // colour; mTitleViews and titleViewId must stay the same length.
        for (int i = 0; i < mTitleViews.length; i++) {
            mTitleViews[i] = mContaierViews.findViewById(titleViewId[i]);
            mTitleViews[i].setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(DramaPlayActivity.this).getMainColor());
        }
        mTitle3 = (LinearLayout) this.mContaierViews.findViewById(R.id.ctitle_3);
        tx_comment_num.setOnClickListener(this);
        mTtitleName = (TextView) mContaierViews.findViewById(R.id.title_name);
        mListContainer = (XRefreashListView) this.findViewById(R.id.list_container);
        mFramShowAllContainer = (FrameLayout) this.findViewById(R.id.frame_show_all);
        mShowAllView = (ShowAllView) findViewById(R.id.showallview);
        mShowAllView.setEnabled(true);
        mCloseThe = (ImageView) findViewById(R.id.close_the_window);
        mCloseThe.setOnClickListener(this);
        mListContainer.setAdapter(null);
        // The whole drama header (strip, tidbits, synopsis, comment bar) becomes a header row of
        // the comment list, so comment rows follow the header positions and scrolling measures
        // against it.
        mListContainer.addHeaderView(mContaierViews);
        mVideoPlayer = (VideoPlayer) this
                .findViewById(R.id.VideoPlayer);
        mVideoPlayer.hideButtonBack();
        mVideoPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(DramaPlayActivity.this).getMainColor());
        mExpandView = (ExpandView) this.mContaierViews.findViewById(R.id.expandView);
        mBtnExpands = (ImageButton) this.mContaierViews.findViewById(R.id.btn_expands);
        mPianHuaList = (EmbedListView) this.mContaierViews.findViewById(R.id.list_pianhua_group);
        listView = (HListView) this.mContaierViews.findViewById(R.id.hListView1);
        mListContainer.setAdapter(newsCommentItemAdaptor);
        mBtnShare = (ImageButton) mContaierViews.findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(this);
        mBtnShare.setVisibility(canShareDrama ? View.VISIBLE : View.GONE);
        mBtnCollect = (ImageButton) mContaierViews.findViewById(R.id.btn_collect);
        mBtnCollect.setOnClickListener(this);
        mPianHuashowAll = (Button) mContaierViews.findViewById(R.id.btn_pianhua_showall);
        mPianHuashowAll.setOnClickListener(this);
        listView.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.dime_tendp));
        listView.setHeaderDividersEnabled(true);
        listView.setFooterDividersEnabled(true);
        mBtnExpands.setOnClickListener(this);
        mVideoPlayer.setDamuEnable(false);
        mPositiveAdapter = new PositiveAdapter();
        mPianHuaList.setAdapter(mPianhuaAdapter);
        listView.setAdapter(mPositiveAdapter);
        // Multiple choice mode only affects the HListView's own checked state; which entry is
        // playing is tracked separately through each item's isChoce flag.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        initListenr();
        // The detail request is only issued when an article was obtained from the URI or the
        // extras.
        if (mParentParm != null) {
            getDramaDetail();
        }
        mPianHuaList.setOnItemClickListener(mPianhuaItemClick);
        mShowAllView.mShowAllList.setOnItemClickListener(mShowALLPianhuaItemClick);
        // misComment is still false here, so every comment entry point starts hidden. A later
        // video-info response turns them on when the entry allows comments.
        setCommentFlag();
        List<ShareItem> mShare = new VideoPlayerShareData().getShareItem(this);
        // When no share items are configured, the player's share button is hidden instead of being
        // given an empty list.
        if (mShare.size() > 0) {
            mVideoPlayer.setShareItemData(mShare);
            mVideoPlayer.setShareOnItemClick(new VideoPlayerShareData().getShareItemClickListener(mParentParm, this));
        } else {
            mVideoPlayer.setShareBtnVisible(false);
        }
        mVideoPlayer
                .setOnPlayerListener(new VideoPlayerListenerImpl() {

                    // Full screen hides the comment list and the title bar so the player fills the
                    // screen; leaving full screen restores both. The player is handed to the
                    // collection controller again after each toggle.
                    @Override
                    public void ontoggleFullScreen(int currentMediaIndex, boolean isFullScreen) {
                        if (isFullScreen) {
                            mListContainer.setVisibility(View.GONE);
                            mTitileBar.setVisibility(View.GONE);
                        } else {
                            mListContainer.setVisibility(View.VISIBLE);
                            mTitileBar.setVisibility(View.VISIBLE);
                        }
                        collectionController.setVideoPlayer(mVideoPlayer);
                    }

                    @Override
                    public void onPrepared(int currentMediaIndex) {
                        // Once a stream is prepared, playback is paused if this activity's exact
                        // class is not the top activity of the front task. This covers a load that
                        // finishes after the user has moved to another screen.
                        boolean ispaly = isForeground(DramaPlayActivity.this, "com.ixnevex.newsmodule.drama.DramaPlayActivity");
                        if (ispaly == false) {
                            mVideoPlayer.pause();
                        }
                    }
                });
        mListContainer.setXListViewListener(this);
        mListContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.i("test", "visibleItemCount:" + visibleItemCount);
                mFirstVisibleItem = firstVisibleItem;
                if (firstVisibleItem > 1 && misComment) {
                    drama_coment_container.setVisibility(View.VISIBLE);
                } else {
                    drama_coment_container.setVisibility(View.GONE);
                }
            }
        });
        // After a comment is submitted, onRefresh reloads comment page 1 so the new comment shows,
        // and then the input is closed.
        commentInputView.commentListener = new CommentInputView.SubmitCommentListener() {

            @Override
            public void success() {
                onRefresh();
                hideInputComment();
            }

            @Override
            public void failed() {
            }
        };
        commentInputView.cancelComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideInputComment();
            }
        });
        commentInputView.articleItem = mParentParm;
        CommentPopFactroy.articleItem = mParentParm;
        // Both the reply and the comment-on-object paths set isReply, load the target into the
        // input view and open it; they differ only in the data passed (a comment item or a JSON
        // object).
        newsCommentItemAdaptor.setOnReplyListener(new CommentItemHolder.OnReplyListener() {

            @Override
            public void onReplys(NewsCommentItem commentItem) {
                commentInputView.isReply = true;
                commentInputView.setReplyData(commentItem);
                commentInputView.setVisibility(View.VISIBLE);
                commentInputView.show();
            }

            @Override
            public void onComment(JSONObject obj) {
                commentInputView.isReply = true;
                commentInputView.setReplyJsData(obj);
                commentInputView.setVisibility(View.VISIBLE);
                commentInputView.show();
            }
        });
        // Created last because it needs both parsed models. onResume calls checkCollection on it,
        // so it must exist before the first resume.
        collectionController = new CollectionController(this, mCatalogItem, mParentParm, this);
    }

    void setCommentFlag() {

        // Toggles all comment entry points together from misComment. When comments are on, only
        // pull-to-refresh is enabled here; load-more is turned on later by CommentListCallBack
        // according to data.more.
        int visible = !misComment ? View.GONE : View.VISIBLE;
        mCommentToC.setVisibility(visible);
        tx_comment_num.setVisibility(visible);
        drma_btn_coment.setVisibility(visible);
        mComent.setVisibility(visible);
        mTitle3.setVisibility(visible);
        if (!misComment) {
            mListContainer.setPullRefreshEnable(false);
            mListContainer.setPullLoadEnable(false);
        } else {
            mListContainer.setPullRefreshEnable(true);
        }
    }

    /**
     * Restores the floating comment button only when the list is scrolled past row 1, and hides it
     * at the very top (row 0). At exactly row 1 it is left as it was. The header comment button is
     * always shown again.
     */
    private void hideInputComment() {
        if (!drma_btn_coment.isShown() && mFirstVisibleItem > 1)
            drma_btn_coment.setVisibility(View.VISIBLE);
        if (mFirstVisibleItem < 1) {
            drma_btn_coment.setVisibility(View.GONE);
        }
        if (!mComent.isShown())
            mComent.setVisibility(View.VISIBLE);
        commentInputView.setVisibility(View.GONE);
        commentInputView.hide();
    }

    @Override
    public void finish() {
        // Besides closing the screen, releases the read-status, comment-list, detail and
        // video-info invokers and stops the player. It also unregisters the player's receiver,
        // null-checking each because some may never have been created.
        super.finish();
        if (readStatusInvoker != null) {
            readStatusInvoker.destory();
        }
        readStatusInvoker = null;
        if (mVideoPlayer != null) {
            mVideoPlayer.stop();
            mVideoPlayer.onUnregisterReceiver();
        }

        if (commentListInvoker != null) {
            commentListInvoker.destory();
        }

        if (dramaDetailUtils != null) {
            dramaDetailUtils.destory();
        }
        if (dramaItemVideoUtils != null) {
            dramaItemVideoUtils.destory();
        }
    }

    private void getDramaDetail() {
        // The request id is the numeric article id, replaced by referSourceID when that is
        // non-empty. The fetcher is created once and reused for later calls.
        String id = mParentParm.getId() + "";
        if (!TextUtils.isEmpty(mParentParm.getReferSourceID())) {
            id = mParentParm.getReferSourceID();
        }
        if (dramaDetailUtils == null) {
            dramaDetailUtils = new DramaDetailUtils(new DataInvokeCallBack<DramaHelper>() {

                @Override
                public void success(DramaHelper data) {
                    // A successful detail response is stored, drives BuildData, and then triggers
                    // Addintegral with code 2.
                    mDramaHelper = data;
                    BuildData();
                    Addintegral.addintegral(DramaPlayActivity.this, 2);
                }

                @Override
                public void fault(Object data) {
                    noData();
                }
            });
        }

        dramaDetailUtils.getDramaDetail(id);
    }

    /**
     * The first video load uses the configured autoPlay. Every later load, which comes from the
     * user picking an entry, forces autoPlay to true and resets the player's play-button state.
     */
    boolean isFirst = true;
    int mFirstVisibleItem = 0;

    private void getDramaVideoInfo(String article_id, String catalog_id) {
        // Each call discards the previous video fetcher and comment invoker and builds new ones,
        // so each selected entry gets its own comment callback. article_id is stored because
        // onRefresh and onLoadMore page comments for it.
        if (dramaItemVideoUtils != null) {
            dramaItemVideoUtils.destory();
            dramaItemVideoUtils = null;
        }
        if (isFirst) {
            isFirst = false;
        } else {
            autoPlay = true;
            mVideoPlayer.resume_button_playstatus();
        }

        this.article_id = article_id;
        if (commentListInvoker != null) {
            commentListInvoker.destory();
            commentListInvoker = null;
        }
        mCommentListCallBack = new CommentListCallBack();
        commentListInvoker = new CommentListDataInvoker(mCommentListCallBack);
        if (dramaItemVideoUtils == null) {
            dramaItemVideoUtils = new DramaItemVideoUtils(new DataInvokeCallBack<DramaVideoHelper>() {

                @Override
                public void success(DramaVideoHelper result) {
                    mDramaVideoHelper = result;
                    List<MediaVideoItem> list = new ArrayList<MediaVideoItem>();
                    // Comments are enabled only when the response state is true and the entry
                    // allows comments. Otherwise the comment list is emptied so comments from the
                    // previous entry do not stay on screen.
                    misComment = result.state && result.isComment;
                    setCommentFlag();
                    if (misComment) {
                        getNewsComment(DramaPlayActivity.this.article_id);
                    } else {
                        newsCommentItemAdaptor.setListContentData(new ArrayList<>());
                        newsCommentItemAdaptor.notifyDataSetChanged();
                    }
                    if (result.mUrls != null && mVideoPlayer != null) {
                        mVideoPlayer.setPoster(result.poster);
                        Log.i("test", "result.mUrls.mp4Address.size():" + result.mUrls.mp4Address.size());
                        // Every mp4 address becomes one VideoM with its title as the quality
                        // label; for example two addresses titled "SD" and "HD" give one VideoObj
                        // holding two qualities. The player's media list is cleared before that
                        // object is added, and playback starts at index 0.
                        if (result.mUrls.mp4Address.size() != 0) {
                            mVideoPlayer.setAutoPlay(autoPlay);

                            if (autoPlay) {
                                mVideoPlayer.showLoadingView();
                            }
                            for (int i1 = 0; i1 < result.mUrls.mp4Address.size(); i1++) {
                                DramaVideoHelper.Address address = result.mUrls.mp4Address
                                        .get(i1);
                                VideoM m = new VideoM();
                                m.address = address.url;
                                m.Quality = address.title;
                                list.add(m);
                            }

                            VideoObj obj = new VideoObj();
                            // The CDN iv and key are read from the static server config and
                            // attached to the media object with the address list.
                            obj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                            obj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
                            obj.list = list;
                            mVideoPlayer.getMediaObjs().clear();
                            mVideoPlayer.addMediaObjs(obj);

                            mVideoPlayer.showVideoTitleInfo(result.title);
                            mVideoPlayer.playVideobj(0);
                        } else {
                            // A response with no addresses, no URL block or a failed request all
                            // end in the same "no related video" toast, and the current player
                            // content is left unchanged.
                            ToastUtil.show(getApplicationContext(), R.string.no_releative_video_resource);
                        }
                    } else {
                        ToastUtil.show(getApplicationContext(), R.string.no_releative_video_resource);
                    }
                }

                @Override
                public void fault(Object data) {
                    ToastUtil.show(getApplicationContext(), R.string.no_releative_video_resource);
                }
            });
        }

        dramaItemVideoUtils.getDramaVideoInfo(article_id, catalog_id);
    }

    /**
     * Shows the no-data toast and removes the loading overlay; it is used when the detail request
     * fails or the response has no drama info.
     */
    void noData() {
        ToastUtil.show(this, R.string.no_drama_data);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A back press first exits full screen and/or dismisses the share popup, and both can
        // happen on the same press. Only when neither applied does it finish, release the player,
        // null it and run the default back handling.
        boolean value = false;
        if (mVideoPlayer != null && this.mVideoPlayer.isFullScreen()) {
            mVideoPlayer.toggleFullScreen();
            value = true;
        }
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
            value = true;
        }
        if (!value) {
            this.finish();
            mVideoPlayer.release();
            mVideoPlayer = null;
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // When the screen was opened from a push (ISPUSH_TAG extra true), a local FINISH_PUSHNEWS
        // broadcast is sent on destruction.
        boolean ISPUSH_TAG = getIntent().getBooleanExtra("ISPUSH_TAG", false);
        if (ISPUSH_TAG) {
            Intent it = new Intent();
            it.setAction("FINISH_PUSHNEWS");
            LocalBroadcastManager.getInstance(this).sendBroadcast(it);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoPlayer != null)
            mVideoPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isSharePause is set by a share-grid tap. On returning from sharing, the player is paused
        // again right after resuming and its controls are shown. The collect state is then checked
        // again and the comment page is reset to 1.
        if (mVideoPlayer != null)
            mVideoPlayer.resume();
        if (isSharePause) {
            mVideoPlayer.pause();
            isSharePause = false;
            mVideoPlayer.showControlerView();
        }
        collectionController.checkCollection();
        page = 1;
    }

    /**
     * Builds the page from the detail response. Main entries and then trailer entries are appended
     * into the single mPositiveInfos list, so for example 3 main plus 1 trailer give strip buttons
     * 1 to 4. The first entry is preselected and its video loaded. With no entries,
     * mPositivePosition becomes 100000, meaning nothing is selected.
     */
    private void BuildData() {
        if (mDramaHelper != null) {
            if (mDramaHelper.mDramaInfo != null) {
                mTtitleName.setText(mDramaHelper.mDramaInfo.title + "");
                // 简介
                try {
                    // Synopsis errors are caught and printed so that a bad profile does not stop
                    // the strip and tidbits from being built.
                    mExpandView.setData(mDramaHelper.mDramaInfo.DramaProfiles);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 正片
                if (mDramaHelper.PositiveInfos != null) mPositiveInfos.addAll(mDramaHelper.PositiveInfos);
                if (mDramaHelper.TrailerInfos != null) mPositiveInfos.addAll(mDramaHelper.TrailerInfos);
                if (mPositiveInfos.size() > 0) mPositiveInfos.get(0).isChoce = true;
                else mPositivePosition = 100000;
                // Tidbits fill mPianhuaData, which the embedded list and the show-all panel share;
                // both adapters are then told to redraw.
                if (mDramaHelper.TidbitsInfos != null) mPianhuaData.addAll(mDramaHelper.TidbitsInfos);
                mPianhuaAdapter.notifyDataSetChanged();
                mPositiveAdapter.notifyDataSetChanged();
                mShowAllView.setData(mPianhuaData);
                if (mPositiveInfos.size() > 0)
                    getDramaVideoInfo(mPositiveInfos.get(0).articleid,
                            mPositiveInfos.get(0).catalogid);
                mLoadingView.setVisibility(View.GONE);
            } else {
                // 显示没数据
                noData();
            }
            mExpandView.invalidate();
        }
    }

    private void initListenr() {
        // This strip item listener only shows a toast with the tapped position. Choosing an entry
        // is done by each button's own click listener in PositiveAdapter.
        listView.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(DramaPlayActivity.this, "onItemClick:" + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void setNewsTitle() {
        // The server base value chooses the title: 0 uses the frame-type title, 1 the catalog
        // name, 2 the article title, and 3 an empty string. Any other value leaves the title as it
        // was.
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(
                DramaPlayActivity.this).getBase();
        if (base == 0) {
            setFrameTypeTitle();
        } else if (base == 1) {
            setTitle(mCatalogItem!=null?mCatalogItem.getCatname():"");
        } else if (base == 2) {
            setTitle(mParentParm!=null?mParentParm.getTitle():"");
        } else if (base == 3) {
            setTitle("");
        }
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        // The "more" button opens the shared grid popup for the parent article and catalog, with
        // both option flags false.
        ShareGridPopUtils.show(DramaPlayActivity.this, mParentParm, mCatalogItem, false, false, mRootView);
    }

    protected void initShare() {
        // Builds a new share popup on each tap. A grid tap sets isSharePause so that onResume
        // re-pauses the video after the share flow returns.
        sharePopWindow = new SharePopGridWindow(this);
        sharePopWindow.setShareGirdListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isSharePause = true;
                ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, position, mParentParm, mCatalogItem, DramaPlayActivity.this, null);
            }
        });
        shareGridDataUtil = new SBShareUtils();
        shareGridDataUtil.initBaseShareGridData(this);
        // 为去掉个别功能
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
        // Removes the Collection and Comment items from the base grid before it is bound to the
        // popup.
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        sharePopWindow.show(mRootView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_expands) {
            expandInfos();
        } else if (id == R.id.btn_pianhua_showall) {
            // The tidbits show-all button toggles the overlay panel and sets its heading each time
            // it opens.
            if (mShowAllView.isShow()) {
                mShowAllView.dismiss();
            } else {
                this.mShowAllView.show();
                this.mShowAllView.setTitles(getResources().getString(R.string.pianhua));
            }
        } else if (id == R.id.close_the_window) {
            // The close button hides the show-all frame and plays the bottom slide-out animation
            // on it.
            mFramShowAllContainer.setVisibility(View.GONE);
            Animation mAnu = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pw_push_bottom_out);
            mFramShowAllContainer.startAnimation(mAnu);
        } else if (id == R.id.btn_share) {
            initShare();
        } else if (id == R.id.btn_collect) {
            // The collect button stays disabled until CollectionController reports status, success
            // or error; each of the three callbacks enables it again.
            this.mBtnCollect.setEnabled(false);
            collectionAction();
        } else if (id == R.id.btn_coment || id == R.id.drma_btn_coment) {
            // Both comment buttons are hidden while the input is open; hideInputComment decides
            // which of them come back.
            if (drma_btn_coment.isShown())
                drma_btn_coment.setVisibility(View.GONE);
            if (this.mComent.isShown())
                this.mComent.setVisibility(View.GONE);
            commentInputView.setVisibility(View.VISIBLE);
            commentInputView.show();
        } else if (id == R.id.backBtn) {
            if (mVideoPlayer != null && this.mVideoPlayer.isFullScreen()) {
                mVideoPlayer.toggleFullScreen();
            } else {
                this.finish();
            }
        } else if (id == R.id.tx_comment_num) {
            Log.i("test", "add:" + "mCommentToC.getX()" + mCommentToC.getX() + "  mCommentToC.getY():" + mCommentToC.getY());
            // Tapping the comment count scrolls to the comment area over 1000 ms. The distance is
            // the header height minus the comment bar and mTitle3 heights; for example 1200 - 80 -
            // 60 = 1060 px. It does nothing until the list has a header and laid-out children.
            if (mListContainer.getHeaderViewsCount() > 0 && mListContainer.getChildCount() > 0)
                mListContainer.smoothScrollBy(mContaierViews.getHeight() -
                                mCommentToC.getHeight() - this.mTitle3.getHeight(),
                        1000);
        } else if (id == R.id.btn_download) {
            // Download needs the loaded detail. The entry list and drama title are passed through
            // TransferTools static fields instead of the intent, and the player is paused before
            // the download screen opens.
            if (mDramaHelper == null || mDramaHelper.mDramaInfo == null) {
                return;
            }
            if (mVideoPlayer != null) {
                mVideoPlayer.pause();
            }

            TransferTools.setPositiveInfos(mPositiveInfos);
            TransferTools.DramaNames = mDramaHelper.mDramaInfo.title;
            Intent it = new Intent(this, DramaDownloadActivity.class);
            if (mVideoPlayer != null) {
                mVideoPlayer.pause();
            }
            this.startActivity(it);
        }
    }

    private boolean isForeground(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is queried, and only its top activity's class name is
        // compared. A different activity on top, or an empty task list, gives false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);

        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ComponentName cpn = runningTaskInfos.get(0).topActivity;

            if (className.equals(cpn.getClassName()))
                isRunning = true;
        }
        return isRunning;
    }

    protected void collectionAction() {

        collectionController.collection();
    }

    protected void showInputComment() {
        // Opens the comment input as a separate activity with the parent article as "data", using
        // bottom slide-in and slide-out transitions.
        Intent it = new Intent();
        it.putExtra("data", mParentParm);
        it.setClass(this, CommentInputPopWin.class);

        this.startActivity(it);
        this.overridePendingTransition(R.anim.base_activity_bottom_in,
                R.anim.base_activity_bottom_out);
    }

    private void expandInfos() {
        // Toggles the synopsis and swaps the expand button icon to match the new state.
        if (mExpandView.isExpand()) {
            mExpandView.collapse();
            mBtnExpands.setImageResource(R.drawable.des_close_drawable);
        } else {
            mExpandView.expand();
            mBtnExpands.setImageResource(R.drawable.des_open_drawable);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /** 收藏 */
    protected ImageButton mBtnCollect;

    // 基本信息
    protected ArticleItem mParentParm;
    protected CatalogItem mCatalogItem;

    // 评论列表－－adaptor
    private NewsCommentItemAdaptor newsCommentItemAdaptor;

    protected XRefreashListView mListContainer;// 列表
    protected View mLoadingView;
    protected View mContaierViews;// 页面容器
    protected TextView tx_comment_num;// 评论数
    protected RelativeLayout mCommentToC;// 评论区入口
    protected RelativeLayout drama_coment_container;
    /**
     * Filled from titleViewId in initView; the array size of 3 must match that id list.
     */
    protected View mTitleViews[] = new View[3];// 视图
    protected LinearLayout mTitle3;// 最后一个布局
    protected TextView mTtitleName;// /标题布置
    protected ImageButton mBtnShare;// 分享
    protected ImageButton mDownLoad;
    // 简介
    private ImageButton mBtnExpands;// 展开

    protected Button mComent;
    protected Button drma_btn_coment;

    // 展开项
    private ExpandView mExpandView;

    // 正片
    protected HListView listView;
    protected PositiveAdapter mPositiveAdapter;

    // 花絮

    protected EmbedListView mPianHuaList;
    protected PianhuaAdapter mPianhuaAdapter;

    protected Button mPianHuashowAll;
    // 显示全部
    protected FrameLayout mFramShowAllContainer;
    protected ImageView mCloseThe;
    protected ShowAllView mShowAllView;
    // 分享框
    protected SharePopGridWindow sharePopWindow;
    protected ShareGridDataUtil shareGridDataUtil;
    // 其他
    protected int page = 1;// page;
    /**
     * Set by a share-grid tap and cleared in onResume after the player is paused again.
     */
    boolean isSharePause = false;
    /**
     * True only when the current entry's video response allows comments; it drives setCommentFlag
     * and the floating comment bar.
     */
    boolean misComment = false;
    private VideoPlayer mVideoPlayer;
    protected CommentListDataInvoker commentListInvoker;
    protected CommentListCallBack mCommentListCallBack;
    /**
     * Ids of the three header divider views tinted with the server main colour.
     */
    protected int[] titleViewId = {
            R.id.v0,
            R.id.v1,
            R.id.v2
    };
    /**
     * Main and trailer entries in strip order; a button's number is its index plus one.
     */
    public ArrayList<DramaHelper.DramaRelatedInfos> mPositiveInfos = new ArrayList<DramaHelper.DramaRelatedInfos>();
    /**
     * Tidbit entries, shared by the embedded list and the show-all panel.
     */
    public ArrayList<DramaHelper.DramaRelatedInfos> mPianhuaData = new ArrayList<DramaHelper.DramaRelatedInfos>();

    String mJson;

    // 基本数据类
    DramaDBHelper mDramaDBHelper;
    boolean autoPlay;
    protected DramaHelper mDramaHelper;
    protected DramaVideoHelper mDramaVideoHelper;
    DramaDetailUtils dramaDetailUtils;
    DramaItemVideoUtils dramaItemVideoUtils;
    ArrayList<DataContent> mDramaHData = new ArrayList<DataContent>();


    AdapterView.OnItemClickListener mShowALLPianhuaItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Show-all positions include the panel's header rows, so the header count is
            // subtracted; for example position 3 with one header gives tidbit index 2. Any strip
            // selection is cleared. A new video loads only when a different tidbit is picked. All
            // three adapters redraw so the checkmarks agree.
            int i = position - mShowAllView.mShowAllList.getHeaderViewsCount();
            if (mPositivePosition != 100000) {
                mPositiveInfos.get(mPositivePosition).isChoce = false;
                mPositivePosition = 100000;
            }
            if (mPianhuaShort != i) {
                if (mPianhuaShort != -1) mPianhuaData.get(mPianhuaShort).isChoce = false;

                getDramaVideoInfo(mPianhuaData.get(i).articleid, mPianhuaData.get(i).catalogid);
                mPianhuaData.get(i).isChoce = true;
                mPianhuaShort = i;
            }
            mPianhuaAdapter.notifyDataSetChanged();
            mShowAllView.mShowAallAdapter.notifyDataSetChanged();
            mPositiveAdapter.notifyDataSetChanged();
        }
    };

    AdapterView.OnItemClickListener mPianhuaItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mPositivePosition != 100000) {
                mPositiveInfos.get(mPositivePosition).isChoce = false;
                mPositivePosition = 100000;
            }
            if (mPianhuaShort != position) {
                if (mPianhuaShort != -1)
                    mPianhuaData.get(mPianhuaShort).isChoce = false;
                getDramaVideoInfo(mPianhuaData.get(position).articleid, mPianhuaData.get(position).catalogid);

                mPianhuaData.get(position).isChoce = true;
                mPianhuaShort = position;
            }
            mPianhuaAdapter.notifyDataSetChanged();
            mShowAllView.mShowAallAdapter.notifyDataSetChanged();
            mPositiveAdapter.notifyDataSetChanged();

        }
    };

    /**
     * Index of the selected tidbit, or -1 when a strip entry is playing or nothing was picked.
     */
    private int mPianhuaShort = -1;

    // 是否允许分享
    boolean canShareDrama = false;
    CollectionController collectionController;

    CommentInputView commentInputView;
    /**
     * Draws one numbered button per strip entry. While drawing a chosen item it writes that index
     * into mPositivePosition, so the selected index follows what was last rendered rather than
     * being set in the click handler.
     */
    class PositiveAdapter extends BaseAdapter {
        LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());

        public PositiveAdapter() {
        }

        @Override
        public int getCount() {
            return mPositiveInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final DramaHelper.DramaRelatedInfos item = mPositiveInfos.get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_positive,
                        null);
                holder.btn_positive = (Button) convertView.findViewById(R.id.btn_positive);
                holder.isChoce = (ImageButton) convertView.findViewById(R.id.img_chocie_tag);
                holder.typeTag = (TextView) convertView.findViewById(R.id.tx_type_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (item.isChoce) {
                // The strip has no separate selected index; mPositivePosition is updated here
                // whenever the chosen item is drawn again after notifyDataSetChanged.
                mPositivePosition = position;

                holder.isChoce.setVisibility(View.VISIBLE);
                holder.btn_positive.setBackgroundResource(R.drawable.btn_yellow_bored_style);
            } else {
                holder.btn_positive.setBackgroundResource(R.drawable.btn_yellow_bored_pressed_style);
                holder.btn_positive.setTextColor(R.drawable.text_yellow_bored_pressed_style);
                holder.isChoce.setVisibility(View.GONE);
            }

            // The type tag is shown only for items whose tag equals DramaHelper.TAG_YG.
            if (item.tag == DramaHelper.TAG_YG) {
                holder.typeTag.setVisibility(View.VISIBLE);
            } else {
                holder.typeTag.setVisibility(View.GONE);
            }

            holder.btn_positive.setText((position + 1) + "");
            holder.btn_positive.setTag(position);
            holder.btn_positive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read back from the button's tag because recycled views reuse
                    // this listener. Tapping the entry already selected does nothing. Otherwise
                    // the old strip and tidbit marks are cleared, the new entry is marked and
                    // loaded, and the strip scrolls so that entry is at the left edge.
                    int position = (Integer) v.getTag();
                    if (position != mPositivePosition) {
                        if (mPositivePosition != 100000)
                            mPositiveInfos.get(mPositivePosition).isChoce = false;
                        if (mPianhuaShort != -1) {
                            mPianhuaData.get(mPianhuaShort).isChoce = false;
                            mPianhuaShort = -1;
                        }

                        mPositiveInfos.get(position).isChoce = true;
                        getDramaVideoInfo(mPositiveInfos.get(position).articleid,
                                mPositiveInfos.get(position).catalogid);
                        mPianhuaAdapter.notifyDataSetChanged();

                        PositiveAdapter.this.notifyDataSetChanged();
                        listView.setSelectionFromLeft(position, 0);
                        mShowAllView.mShowAallAdapter.notifyDataSetChanged();
                    }
                    Log.i("test", "onClick:" + position);
                }
            });
            return convertView;
        }

        /**
         * Caches the three child views on each recycled strip row so getView looks them up only
         * when it inflates the row.
         */
        class ViewHolder {
            Button btn_positive;
            ImageButton isChoce;
            TextView typeTag;
        }
    }

    /**
     * Starts at 0 to match BuildData preselecting the first entry; 100000 means no strip entry is
     * selected.
     */
    private int mPositivePosition = 0;

    /********************************************************
     * 获取评论的回调类
     *
     * @see com.ixnevex.newsmodule.model.CommentListDataReciver
     */
    protected class CommentListCallBack implements
            DataInvokeCallBack<CommentListDataReciver> {
        /**
         * Shows the server total first, even when state is false. Page 1 replaces the comment list
         * and later pages append to it. Load-more follows data.more, and both refresh indicators
         * are stopped. A page with an empty comment list hides mTitle3. A false state is handled
         * as a failure.
         */
        @Override
        public void success(CommentListDataReciver data) {
            tx_comment_num.setText(data.total + "");

            if (data.state) {
                if (page == 1) {
                    if (newsCommentItemAdaptor.getListContentData() != null)
                        newsCommentItemAdaptor.setListContentData(data.commentList);
                    newsCommentItemAdaptor.setListContentData(data.commentList);
                } else {
                    if (newsCommentItemAdaptor.getListContentData() != null
                            && data != null && data.commentList != null)
                        newsCommentItemAdaptor.getListContentData().addAll(data.commentList);
                }
                newsCommentItemAdaptor.notifyDataSetChanged();
                mListContainer.setPullLoadEnable(data.more);
                mListContainer.stopLoadMore();
                mListContainer.stopRefresh();

                if (data.commentList != null && data.commentList.size() == 0) {
                    mTitle3.setVisibility(View.GONE);
                }
            } else {
                fault(null);
            }
        }

        @Override
        public void fault(Object data) {
            // Steps page back so a retry asks for the same page; for example, onLoadMore raising
            // page 2 to 3 and then failing returns it to 2. The count shows 0, load-more is
            // disabled and mTitle3 is hidden.
            page -= 1;
            tx_comment_num.setText("0");

            mListContainer.stopLoadMore();
            mListContainer.stopRefresh();
            mListContainer.setPullLoadEnable(false);
            mTitle3.setVisibility(View.GONE);
        }
    }

    protected void getNewsComment(String article_id) {
        // Points the comment input and popup factory at a new ArticleItem carrying the selected
        // entry's id, so new comments target that entry. A non-numeric id leaves it unset. The
        // current page and the user id are then requested.
        mListContainer.setRefreshTime(null);
        try {
            ArticleItem articleItem = new ArticleItem();
            commentInputView.articleItem = articleItem;
            CommentPopFactroy.articleItem = articleItem;
            articleItem.setId(Long.valueOf(article_id));
        } catch (Exception e) {

        }
        UserInfo mUInfo = UserInfo.getUserInfo(this);
        commentListInvoker.getCommentList(article_id, page, mUInfo.getUserid());
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always restarts at page 1 for the last selected entry.
        page = 1;
        getNewsComment(article_id);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting it; CommentListCallBack.fault steps it back if the
        // request fails.
        page += 1;
        getNewsComment(article_id);
    }

    String article_id;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the social share SDK so its share flows can complete.
        SocialShareControl.onActivityResult(requestCode, resultCode, data);
    }

    ReadStatusInvoker readStatusInvoker;

    /**
     * 阅读相关函数调用
     */
    public void readStatus() {
        // Reports a read of the parent article. On success the server's virtualIncrement is
        // recorded, and on failure a fixed increment of 1 is used. Behaviour data is pushed
        // afterwards.
        readStatusInvoker = new ReadStatusInvoker(
                new DataInvokeCallBack<ReadDataReciver>() {
                    @Override
                    public void success(ReadDataReciver data) {
                        AnalysisUtils.readsAnalysis(getApplicationContext(), mParentParm, data.virtualIncrement);
                    }

                    @Override
                    public void fault(Object data) {
                        AnalysisUtils.readsAnalysis(getApplicationContext(), mParentParm, 1L);
                    }
                }
        );
        readStatusInvoker.readStatistics(mParentParm.getId() + "", 1);
        pushBehavior();
    }

    //添加应用行为数据信息
    protected void pushBehavior() {
        // Sends behaviour read statistics for the parent article id with no result callback.
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, mParentParm.getId());
    }


    @Override
    public void onCollectionStatus(boolean isCollection) {
        // Re-enables the button and shows the collected or uncollected icon from the current
        // status.
        mBtnCollect.setEnabled(true);
        if (isCollection) {
            mBtnCollect.setImageResource(R.drawable.common_collected);
        } else {
            mBtnCollect.setImageResource(R.drawable.common_un_collect);
        }
    }

    @Override
    public void onCollectionOk(boolean isCollection, String msg) {
        // Handles the result of a collect or uncollect tap the same way as a status check: the
        // button comes back and the icon reflects the new state.
        mBtnCollect.setEnabled(true);
        if (isCollection) {
            mBtnCollect.setImageResource(R.drawable.common_collected);
        } else {
            mBtnCollect.setImageResource(R.drawable.common_un_collect);
        }
    }

    @Override
    public void onCollectionErr(String msg) {
        // On error the button is only re-enabled, and the icon keeps its previous state.
        mBtnCollect.setEnabled(true);
    }

}
