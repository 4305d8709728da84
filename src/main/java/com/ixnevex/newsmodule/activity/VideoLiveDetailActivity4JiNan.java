/*
 * Shows one live channel: its stream plays in the VideoPlayer, and a scrolling header holds the
 * title, summary, poster, recommended items, a comment bar and the program table fragment.
 * onCreate builds an ArticleItem from either a deep-link URI or intent extras, then builds the
 * views and asks NewsDetailInvoker for the full article. The success callback replaces
 * articleItem, sets up the pay view and player listeners, and calls setVideoContent.
 * setVideoContent parses the stream lines into videoPlayObj and fills lineMap with their replay
 * URLs. The fragment delivers the schedule through getProgram. Picking a program either requests a
 * replay URL, which LivePlayBackUrlReciver then plays, or goes back to videoPlayObj. finish
 * releases the player, broadcast receiver and invokers.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.DateParse;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.XRefreashListView;
import com.ixnevex.assembly.widget.EmbedGridView;
import com.ixnevex.cloud.ijkplayersdk.auth.AuthMode;
import com.ixnevex.cloud.ijkplayersdk.auth.URLAuth;
import com.ixnevex.cloud.ijkplayersdk.obj.MediaProgramItem;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.cloud.ijkplayersdk.video.inter.ProgramClickListener;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.video.live.LiveJinanRecomdAdapter;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.broadcast.LiveReplayBroadcast;
import com.ixnevex.newsmodule.fragment.video.live.LiveProgramTableFragment;
import com.ixnevex.newsmodule.model.ProgramListItemX;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.pay.PaidContentListener;
import com.ixnevex.newsmodule.pay.PaidMetas;
import com.ixnevex.newsmodule.pay.VideoPayUtil;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.FuckBuyEnableUtils;
import com.ixnevex.newsmodule.utils.LiveMediaPlayBackInvoker;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ShareGridPopUtils;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.VideoAddressGet;
import com.ixnevex.newsmodule.utils.VideoAudioActivityRunningTask;
import com.ixnevex.newsmodule.utils.VideoPlayerShareData;
import com.ixnevex.newsmodule.view.CommentInputView;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each interface is a callback for one collaborator. OnItemClickListener serves the share grid,
 * LiveReplayHandle the "PlayAction" broadcast and DataInvokeCallBack the article detail request.
 * GetProgramData serves the schedule fragment, ILikesNumUpdate NewsLikePresenter and
 * CollectStatusListener CollectionController.
 */
public class VideoLiveDetailActivity4JiNan extends BaseBackActivity implements AdapterView.OnItemClickListener, LiveReplayBroadcast.LiveReplayHandle
        , DataInvokeCallBack<ArticleItemReciver>, LiveProgramTableFragment.GetProgramData
        , ILikesNumUpdate, CollectionController.CollectStatusListener {

    /**
     * Holds the share grid item list; initShare fills it and later removes items from it, and the
     * popup below shows that list.
     */
    protected ShareGridDataUtil shareGridDataUtil;
    protected SharePopGridWindow sharePopGridWindow;
    /**
     * Bound in onCreate after initShare's listeners are wired, but those listeners read the fields
     * only when clicked; vido_likes is hidden right after binding.
     */
    protected ImageButtonX collectionVideo, shareBtn, vido_likes;

    /**
     * Both are non-null once onCreate has run its fallbacks; success() later replaces articleItem
     * with the server's copy.
     */
    CatalogItem catalogItem;
    ArticleItem articleItem;
    protected boolean isAutoPlay;
    protected TextView channelDes;
    /**
     * Maps a line title to its reviewUrl in insertion order, so handleItem's first entry is the
     * first line read from the video JSON. Putting an existing title again replaces its URL but
     * keeps its original position.
     */
    Map<String, String> lineMap = new LinkedHashMap<>();
    LiveProgramTableFragment fragment;
    protected TextView liveChannelName;
    protected View desSwitch;
    LiveMediaPlayBackInvoker liveMediaPlayBackInvoker;
    /**
     * The live stream object; setVideoContent refills it, and a LIVE program click puts it back on
     * the player after a replay.
     */
    VideoPlayObj videoPlayObj = new VideoPlayObj();
    LivePlayBackUrlReciver livePlayBackUrlReciver;
    protected VideoPlayer mBaiduPlayer;
    private ImageButton mBtn_collect, mBtn_share;
    /**
     * Read from the video JSON; it is copied into every line item and also feeds URLAuth when a
     * replay URL is requested.
     */
    String cdnEncypt;
    NewsDetailInvoker newsDetailInvoker;

    /**
     * Stays empty unless the article allows barrage and the user is logged in with a token;
     * fullscreen danmaku also requires it to be non-empty.
     */
    String chatroomId = "";
    private NewsLikePresenter newsLikePresenter;
    protected LiveReplayBroadcast liveReplayBroadcast;
    private CollectionController collectionController;
    ReadStatusInvoker readStatusInvoker;
    private ImageView mImge_bill;
    private TextView mTx_titles;
    private TextView mTx_description;
    private TextView mTx_positive_title;
    /**
     * Null until the fragment calls getProgram; fullscreen mode shows the program list only when
     * this list has entries.
     */
    ArrayList<HashMap<String,List<? extends MediaProgramItem>>> allProgramList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears running video and audio tasks before registering this activity; finish clears the
        // VideoActivity list again.
        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();
        VideoAudioActivityRunningTask.VideoActivity.add(this);
        super.onCreate(savedInstanceState);
        // A deep link carries data on the URI query; otherwise the caller passed parcelable
        // extras.
        Uri uriData = getIntent().getData();
        if (uriData != null) {
            String articleid = uriData.getQueryParameter("articleid");
            String title = uriData.getQueryParameter("title");
            String cname = uriData.getQueryParameter("cname");
            uriData.getQueryParameter("tag");
            // Flags the launch as a push opening for later readers of the intent.
            getIntent().putExtra("ISPUSH_TAG", true);
            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);
            articleItem = new ArticleItem();
            // setTitle runs first, so if articleid is missing or not numeric and Long.valueOf
            // throws, the title is kept and the id is left unset.
            try {
                articleItem.setTitle(title);
                articleItem.setId(Long.valueOf(articleid));
            } catch (Exception e) {

            }
        } else {
            catalogItem = (CatalogItem) getIntent().getParcelableExtra("catalog");
            articleItem = (ArticleItem) getIntent().getParcelableExtra("data");
        }

        // Fallbacks guarantee non-null items, because the rest of onCreate dereferences both
        // without checks.
        if (catalogItem == null) catalogItem = new CatalogItem();
        if (articleItem == null) articleItem = new ArticleItem();
        if (articleItem != null) readStatus();

        // initNewLiveView must run before buildData, which writes into the header views it looks
        // up. initfragment commits synchronously, so the fragment exists from here on.
        initNewLiveView();
        initfragment();
        collectionVideo = Utility.findViewById(mRootView, R.id.collectionVideo);
        shareBtn = Utility.findViewById(mRootView, R.id.shareBtn);
        vido_likes = Utility.findViewById(mRootView, R.id.vido_likes);
        vido_likes.setVisibility(View.GONE);
        mBaiduPlayer = Utility.findViewById(mRootView, R.id.mBaiduPlayer);
        mBaiduPlayer.setNonWifiTipsMainColor(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
        AppConfig appConfig = new AppConfig(this);
        isAutoPlay = appConfig.isAutoplay();
        mBaiduPlayer.setAutoPlay(isAutoPlay);
        desSwitch = Utility.findViewById(mRootView, R.id.desSwitch);
        desSwitch.setVisibility(View.GONE);
        liveChannelName = Utility.findViewById(mRootView, R.id.liveChannelName);
        channelDes = Utility.findViewById(mRootView, R.id.channelDes);
        newsDetailInvoker = new NewsDetailInvoker(this);
        // Sizes the player to 16:9 of the screen width. For example, a 1080 px wide screen gives
        // 1080 / 1.7777778 = 607.49…, which the int cast turns into 607.
        ViewGroup.LayoutParams layoutParams = mBaiduPlayer.getLayoutParams();
        float widths = 16f;
        float heights = 9f;
        float aspectRatio = widths / heights;
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / aspectRatio);
        mBaiduPlayer.setLayoutParams(layoutParams);
        // The loading view stays until the article detail arrives and a stream is set.
        mBaiduPlayer.showLoadingView();
        // Anthology, programme list, alarm and fullscreen start disabled. onPrepared re-enables
        // fullscreen, and the fullscreen toggle enables the programme list when a schedule exists.
        mBaiduPlayer.setControlanthologyEnable(false);
        mBaiduPlayer.setControlProgrammeEnable(false);
        mBaiduPlayer.setShareItemData(new VideoPlayerShareData().getShareItem(this));

        mBaiduPlayer.setControlProgrammeAlarmEnable(false);
        mBaiduPlayer.toggleFullScreenEnable(false);
        liveChannelName.setText(articleItem.getTitle());
        liveChannelName.getPaint().setFakeBoldText(true);
        channelDes.setText(articleItem.getSummary());
        initShare();
        // Audio services are told to stop before the video starts so the two do not play at once.
        stopAuidoPlay();
        // Asynchronous; the answer comes back through success or fault because the invoker was
        // created with this activity as its callback.
        getVideoDetail();
        initBroad();
        // Uses the comment count of the initial item, which on a deep link is the default of a new
        // ArticleItem.
        tx_comment_num.setText(articleItem.getCommentCount() + "");
        newsLikePresenter = new NewsLikePresenter(this, this);
        // The receiver must exist before the invoker is built around it; replay URL answers arrive
        // there.
        livePlayBackUrlReciver = new LivePlayBackUrlReciver();
        liveMediaPlayBackInvoker = new LiveMediaPlayBackInvoker(livePlayBackUrlReciver);
        buildData();
        getRecomdData();
        setNewsTitle();
        mBaiduPlayer.hideButtonBack();
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);

        // Created after the share and header click listeners, which only read it when clicked;
        // onResume's checkCollection depends on it being set here first.
        collectionController = new CollectionController(this, catalogItem, articleItem, this);
        // When VideoPayUtil reports paid content, its video JSON replaces the current stream
        // through setVideoContent.
        videoPayUtil = new VideoPayUtil(this, catalogItem, mBaiduPlayer, new PaidContentListener() {
            @Override
            public void onPaidContent(@NotNull PaidMetas meta) {
                setVideoContent(meta.getVideo());
            }
        });

        // 增值收费 点赞和评论按钮的状态
        FuckBuyEnableUtils.refresh(this, false);
        showPageTransition();
    }

    /**
     * Any base value other than 0 to 3 leaves the title as the base activity set it.
     */
    protected void setNewsTitle() {
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        //0 默认标题风格  1 显示栏目名 2 显示文章标题 3 空标题
        if (base == 0) {
            setFrameTypeTitle();
        } else if (base == 1) {
            setTitle(catalogItem != null ? catalogItem.getCatname() : "");
        } else if (base == 2) {
            setTitle(articleItem != null ? articleItem.getTitle() : "");
        } else if (base == 3) {
            setTitle("");
        }
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        // The title bar's more button opens the same share grid popup through ShareGridPopUtils.
        ShareGridPopUtils.show(this,articleItem,catalogItem,true,false,mRootView);
    }

    /**
     * Sends Action 4 to both audio services through startService, then broadcasts HideAction
     * locally to any receiver registered for it.
     */
    protected void stopAuidoPlay() {
        //暂停任务
        Intent liveIntent = new Intent();
        liveIntent.putExtra("Action", 4);
        liveIntent.setClass(this, AudioLivePlayService.class);
        startService(liveIntent);

        Intent vodIntent = new Intent();
        vodIntent.putExtra("Action", 4);
        vodIntent.setClass(this, AudioVodPlayService.class);
        startService(vodIntent);

        Intent hideFloatIntent = new Intent();
        hideFloatIntent.setAction("HideAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(hideFloatIntent);
    }

    /**
     * Registers for local "PlayAction" broadcasts and routes them to this activity; finish clears
     * the handle and unregisters, so the receiver never calls back into a finished activity.
     */
    protected void initBroad() {
        liveReplayBroadcast = new LiveReplayBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PlayAction");
        LocalBroadcastManager.getInstance(this).registerReceiver(liveReplayBroadcast, intentFilter);
        liveReplayBroadcast.liveReplayHandle = this;
    }

    /**
     * Collection is removed from the grid for good. The Comment item is removed at click time when
     * isComment is "0", and nothing in this class adds either back.
     */
    protected void initShare() {
        shareGridDataUtil = new SBShareUtils();
        sharePopGridWindow = new SharePopGridWindow(this);
        sharePopGridWindow.setShareGirdListener(this);
        shareGridDataUtil.initBaseShareGridData(this);
        sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(articleItem.getIsComment())){
                    shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
                }
                sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                sharePopGridWindow.show(mRootView);
            }
        });

        collectionVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until a CollectStatusListener callback re-enables it, so a second tap
                // cannot start a second request.
                collectionVideo.setEnabled(false);
                collectionController.collection();
            }
        });
    }

    /**
     * Updates the header's collect icon; the bottom collectionVideo button only has its enabled
     * state toggled.
     */
    protected void showCollectionBtnStatus(boolean collected) {
        if (collected) {
            mBtn_collect.setImageResource(R.drawable.common_collected);
        } else {
            mBtn_collect.setImageResource(R.drawable.common_un_collect);
        }
    }

    /**
     * Shows the please-login toast and then starts the login flow.
     */
    protected void intoLogin(Context context) {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The share grid position is mapped to an action by ShareGridClickUtil, which also gets
        // the collection and like handlers.
        ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, position, articleItem, catalogItem, this, newsLikePresenter);
    }

    /**
     * Back leaves fullscreen first and only closes the activity when the player is already
     * windowed.
     */
    @Override
    public void onBackPressed() {
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers callbacks before onCreate has bound the player.
        if (mBaiduPlayer != null)
            mBaiduPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBaiduPlayer != null)
            mBaiduPlayer.resume();
        // Runs on every resume so a login made elsewhere refreshes the chat token and collection
        // state.
        connectRongYun();
        collectionController.checkCollection();
    }

    /**
     * Teardown is in finish, right after super.finish. The player is stopped and unregistered,
     * then the detail and like invokers are destroyed, and the broadcast receiver is unhooked
     * before being unregistered.
     */
    @Override
    public void finish() {
        super.finish();

        if (readStatusInvoker != null)
            readStatusInvoker.destory();

        readStatusInvoker = null;
        VideoAudioActivityRunningTask.VideoActivity.clear();
        if (mBaiduPlayer != null) {
            mBaiduPlayer.stop();
            mBaiduPlayer.onUnregisterReceiver();
        }
        if (newsDetailInvoker != null) newsDetailInvoker.destory();
        newsDetailInvoker = null;
        if (liveReplayBroadcast != null) {
            liveReplayBroadcast.liveReplayHandle = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(liveReplayBroadcast);
        }
        liveReplayBroadcast = null;
        liveMediaPlayBackInvoker.destory();
        if (newsLikePresenter != null) {
            newsLikePresenter.addLikeDataInvoke.destory();
        }
    }

    @Override//全屏播放时状态栏颜色取0
    public int getStatusBarColor() {
        return mBaiduPlayer != null && mBaiduPlayer.isFullScreen() ? 0 : super.getStatusBarColor();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_jinan_live_detail;
    }

    /**
     * Shared with the recommendation adapter through setData, so appending here and notifying is
     * enough to refresh the grid.
     */
    public ArrayList<ArticleItem> mArticleItems = new ArrayList<ArticleItem>();
    TextView tx_comment_num;
    CommentInputView commentInputView;
    Button mComment;
    private XRefreashListView mListContent;
    LiveJinanRecomdAdapter mLiveJinanRecomdAdapter;
    RelativeLayout mCommendtags;
    View mLiveContent;
    private View mV0;
    private EmbedGridView mEmbedGridView;
    RelativeLayout mCommendFlag;
    /**
     * Parallel to mArticleItems; grid clicks index into it by position.
     */
    public ArrayList<CatalogItem> mCatalogItem;
    /**
     * The list view holds no adapter of its own; it only carries the inflated header with the
     * poster, title, recommendation grid and buttons. Pull load and refresh are off.
     */
    private void initNewLiveView() {
        mLiveJinanRecomdAdapter = new LiveJinanRecomdAdapter();
        mLiveJinanRecomdAdapter.setData(mArticleItems);
        mCommendtags = Utility.findViewById(mRootView, R.id.commendtags);
        mLiveContent = LayoutInflater.from(this).inflate(R.layout.view_video_jinan_content, null);
        mListContent = Utility.findViewById(mRootView, R.id.list_container);
        tx_comment_num = Utility.findViewById(mRootView, R.id.tx_comment_num);
        commentInputView = (com.ixnevex.newsmodule.view.CommentInputView) findViewById(R.id.commentInputView);
        mComment = Utility.findViewById(mRootView, R.id.drma_btn_coment);
        mListContent.addHeaderView(mLiveContent);
        mListContent.setAdapter(null);


        mCommendFlag = Utility.findViewById(mRootView, R.id.com_flag);

        mBtn_collect = mLiveContent.findViewById(R.id.btn_collect);
        mBtn_share = mLiveContent.findViewById(R.id.btn_share);
        mImge_bill = mLiveContent.findViewById(R.id.imge_bill);
        mTx_titles = mLiveContent.findViewById(R.id.tx_titles);
        mTx_description = mLiveContent.findViewById(R.id.tx_description);
        mV0 = mLiveContent.findViewById(R.id.v0);
        mTx_positive_title = mLiveContent.findViewById(R.id.tx_positive_title);
        mEmbedGridView = mLiveContent.findViewById(R.id.grid_recomd);
        mEmbedGridView.setAdapter(mLiveJinanRecomdAdapter);

        // Unlike collectionVideo, this button is not disabled while a request is pending.
        mBtn_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectionController.collection();
            }
        });

        mBtn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("0".equals(articleItem.getIsComment())){
                    shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
                }
                sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                // The likes item is refreshed with the current support state and count before the
                // popup shows.
                shareGridDataUtil.initLike(ShareGridDataUtil.Likes, articleItem.getIsSupport(), articleItem.getSupportCount());
                sharePopGridWindow.show(mRootView);
            }
        });


        mListContent.setPullLoadEnable(false);
        mListContent.setPullRefreshEnable(false);
        mEmbedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Assumes mCatalogItem has an entry for each grid position, which holds when both
                // lists came from the same recommendation response.
                CatalogItem citem = mCatalogItem.get(i);
                NewsItemClickUtils.OpenItemNewsHandle(VideoLiveDetailActivity4JiNan.this, citem.getCatalogStyle(), citem, catalogItem);
            }
        });
        // Tapping the comment bar opens CommentActivity for the current article.
        mCommendtags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data", articleItem);
                intent.setClass(VideoLiveDetailActivity4JiNan.this, CommentActivity.class);
                startActivity(intent);
            }
        });
        // Hides the comment bar and slides in the input view; hideInputComment reverses both.
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCommendtags.isShown()) {
                    mCommendtags.setVisibility(View.GONE);
                }
                commentInputView.setVisibility(View.VISIBLE);
                commentInputView.startAnimation(AnimationUtils.loadAnimation(VideoLiveDetailActivity4JiNan.this, R.anim.footer_appear));
                commentInputView.show();

            }
        });
        // A successful submit closes the input. A failure leaves it open so the text can be
        // resent.
        commentInputView.commentListener = new CommentInputView.SubmitCommentListener() {
            @Override
            public void success() {
                hideInputComment();
            }

            @Override
            public void failed() {

            }
        };
        commentInputView.cancelComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputComment();
            }
        });
        // The input view keeps the item it is given here; success() assigns a new object to
        // articleItem without updating this reference.
        commentInputView.articleItem = articleItem;
    }

    private void hideInputComment() {
        if (!mCommendtags.isShown()) {
            mCommendtags.setVisibility(View.VISIBLE);
        }
        commentInputView.setVisibility(View.GONE);
        commentInputView.hide();
    }

    /**
     * Fills the header from the initial item; success later updates the title only.
     */
    private void buildData() {
        mTx_titles.setText(articleItem.getTitle());
        mTx_description.setText(articleItem.getSummary());
        ImageLoader.getInstance().displayImage(articleItem.getLogo(), mImge_bill);

    }

    /**
     * Results are appended, not replaced, and the adapter is notified. On failure or a null list
     * the grid stays empty.
     */
    private void getRecomdData() {
        DataInvokeUtil.getArticleById(articleItem.getId() + "", UserInfo.getUserInfo(this).getUserid(), null, 1, 20, new LoadNetworkBack<ArticleItemReciver>() {
            @Override
            public void Suceess(ArticleItemReciver result) {
                if (result.mArticleItems != null) {
                    mArticleItems.addAll(result.mArticleItems);
                    mCatalogItem = result.mCatalogItem;
                    mLiveJinanRecomdAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void Failure(Object obj) {

            }

            @Override
            public void otherData(String result) {

            }
        }, new ArticleItemReciver());
    }


    /**
     * Sends the id, the user id and the catalog id; the reply goes to success or fault.
     */
    protected void getVideoDetail() {
        String catId = catalogItem != null ? catalogItem.getCatid() : "";
        newsDetailInvoker.getArticleById(articleItem.getId() + "", UserInfo.getUserInfo(this).getUserid(), catId);
    }

    /**
     * Called after each detail load and each program switch, so listeners are set again each time.
     * Clicks on COMING_SOON programs are ignored; any other click plays the program and syncs the
     * fragment's selection.
     */
    protected void setVideoPlayerData() {
        mBaiduPlayer.setOnProgramClickListener(new ProgramClickListener() {
            @Override
            public void onProgramClickListener(MediaProgramItem programItem, int groupPosition, int childPosition) {
                // The cast holds because getProgram wraps every schedule entry in ProgramListItemX
                // before the player receives it.
                ProgramListItemX itemX = (ProgramListItemX) programItem;
                if (ProgramListItem.GuideItemState.COMING_SOON != ProgramListItem.getItemState(itemX)) {
                    handleItem(itemX);
                    selectLiveTableChild(groupPosition, childPosition);
                }
            }
        });
        mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void onPrepared(int currentMediaIndex) {
                super.onPrepared(currentMediaIndex);
                // Fullscreen is enabled only once media is prepared.
                mBaiduPlayer.toggleFullScreenEnable(true);
            }

            @Override
            public void ontoggleFullScreen(int currentMediaIndex, boolean isFullScreen) {
                // Entering fullscreen hides the title bar and comment flag, shows the programme
                // list if a schedule exists, and enables danmaku only for a barrage article with a
                // logged-in user, a token and a chat room. Leaving fullscreen undoes each step and
                // resyncs the collect icon.
                super.ontoggleFullScreen(currentMediaIndex, isFullScreen);
                if (isFullScreen) {
                    mTitileBar.setVisibility(View.GONE);
                } else {
                    mTitileBar.setVisibility(View.VISIBLE);
                }
                collectionController.setVideoPlayer(mBaiduPlayer);
                if (!isFullScreen) {
                    mBaiduPlayer.setControlProgrammeEnable(false);
                    mBaiduPlayer.hideprogrammeList();
                    showCollectionBtnStatus(collectionController.isCollected());
                    mBaiduPlayer.hideDamuViewSend();
                    mBaiduPlayer.setDamuEnable(false);
                    mCommendFlag.setVisibility(View.VISIBLE);
                } else {
                    mCommendFlag.setVisibility(View.GONE);
                    if (allProgramList != null && allProgramList.size() > 0) {
                        mBaiduPlayer.setControlProgrammeEnable(true);
                        mBaiduPlayer.addProgramListItem(allProgramList);
                    }
                    UserInfo userInfo = UserInfo.getUserInfo(VideoLiveDetailActivity4JiNan.this);
                    if (articleItem.getIsBarrage() == 1 && userInfo.isLogin() && !TextUtils.isEmpty(userInfo.getRongyunToken()) && !TextUtils.isEmpty(chatroomId)) {
                        mBaiduPlayer.setDamuEnable(true);
                    } else {
                        mBaiduPlayer.setDamuEnable(false);
                    }
                }
            }
        });
        mBaiduPlayer.setShareOnItemClick(new VideoPlayerShareData().getShareItemClickListener(articleItem, this));
    }

    /**
     * commitNowAllowingStateLoss runs the transaction synchronously, so the fragment is attached
     * before onCreate continues, and a saved-state loss does not throw.
     */
    private void initfragment() {
        fragment = new LiveProgramTableFragment();
        fragment.programGetHandle = this;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", articleItem);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.liveListContent, fragment);
        transaction.show(fragment);
        transaction.commitNowAllowingStateLoss();
    }


    /**
     * Acts only when state is true and an article came back; otherwise the error view shows. When
     * cancelSupport is 0, isSupport is forced to 0.
     */
    @Override
    public void success(ArticleItemReciver data) {
        if (data.state && data.articleItem != null) {
            articleItem = data.articleItem;
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).cancelSupport == 0) {
                articleItem.setIsSupport(0);
            }
            mTx_titles.setText(articleItem.getTitle());
            shareGridDataUtil.initLike(ShareGridDataUtil.Likes, articleItem.getIsSupport(), articleItem.getSupportCount());
            liveChannelName.setText(articleItem.getTitle());
            UserInfo userInfo = UserInfo.getUserInfo(this);
            if (articleItem.getIsBarrage() == 1 && userInfo.isLogin() && !TextUtils.isEmpty(userInfo.getRongyunToken())) {
                chatroomId = data.chatRoomId;
                userInfo.getRongyunToken();
            }

            // Without a goods id the plain view is shown; with one, VideoPayUtil decides from the
            // article whether to ask for payment.
            if(TextUtils.isEmpty(articleItem.getGoodsID())){
                videoPayUtil.showPaidView();
            }else{
                videoPayUtil.judgeShowPayView(articleItem);
            }

            // Listeners are set before the stream so the first onPrepared can enable fullscreen.
            setVideoPlayerData();
            mBaiduPlayer.showVideoTitleInfo(articleItem.getTitle());
            setVideoContent(articleItem.getVideo());

        } else {
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
        }

        // Runs whether or not the detail was valid.
        Addintegral.addintegral(this, 2);
    }

    /**
     * Parses the video JSON into videoPlayObj. For each line, the title maps to its reviewUrl in
     * lineMap, and lines with an empty url are skipped for playback but still recorded there. For
     * example, lines A, B and C with B's url empty give media items [C, A] after the reverse, and
     * lineMap A, B, C.
     */
    private void setVideoContent(String string) {
        try {
            JSONObject video = new JSONObject(string);


            cdnEncypt = video.optString("cdnConfigEncrypt");

            String poster = video.optString("poster", "");
            mBaiduPlayer.setPoster(poster);

            JSONArray tsAddress = VideoAddressGet.getAddress(video);
            videoPlayObj.getMediaItem().clear();
            videoPlayObj.setTitle(articleItem.getTitle());
            videoPlayObj.setVID(articleItem.getVid());
            videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
            videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
            for (int i = 0; tsAddress != null && i < tsAddress.length(); i++) {
                JSONObject line = tsAddress.optJSONObject(i);
                String title = line.optString("title");
                String url = line.optString("url");
                String reviewUrl = line.optString("reviewUrl");
                lineMap.put(title, reviewUrl);
                VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
                lineItem.setAddress(url);
                lineItem.setQuality(title);
                lineItem.setCdnEncypt(cdnEncypt);
                if (!TextUtils.isEmpty(lineItem.getAddress())) {
                    videoPlayObj.getMediaItem().add(lineItem);
                }
            }

            // The reverse hands the player the lines in the opposite order to the JSON.
            Collections.reverse(videoPlayObj.getMediaItem());
            // Clearing before adding makes videoPlayObj the only media object, so index 0 is
            // always it.
            mBaiduPlayer.getMediaObjs().clear();
            mBaiduPlayer.addMediaObjs(videoPlayObj);
            if (videoPlayObj.getMediaItem().size() > 0) {
                mBaiduPlayer.playVideobj(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage() + "");
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
        }
    }

    /**
     * A failed detail request leaves the loading state and shows the error view.
     */
    @Override
    public void fault(Object data) {
        mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
    }

    /**
     * onResume 调用
     */
    protected void connectRongYun() {
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (userInfo.isLogin()) {
            userInfo.getRongyunToken();
        }
    }

    /**
     * Each of the three collection callbacks re-enables the button that the click disabled; only
     * the first two update the icon.
     */
    @Override
    public void onCollectionStatus(boolean isCollection) {
        collectionVideo.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    @Override
    public void onCollectionOk(boolean isCollection, String msg) {
        collectionVideo.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    @Override
    public void onCollectionErr(String msg) {
        collectionVideo.setEnabled(true);
    }

    /**
     * Keeps the fragment's highlighted program in step with a click made in the player's list.
     */
    protected void selectLiveTableChild(int groupPos, int childPos) {
        fragment.selectLiveTableChild(groupPos, childPos);
    }

    @Override
    public void handleItem(ProgramListItem item) {
        try {
            mBaiduPlayer.setErrorViewVisible(View.GONE);
            mBaiduPlayer.stop();//停止
            Set<Map.Entry<String, String>> keySet = lineMap.entrySet();

            Iterator<Map.Entry<String, String>> iterator = keySet.iterator();

            if (ProgramListItem.GuideItemState.REPLAY == ProgramListItem.getItemState(item)) {
                VideoPlayObj replayObj = new VideoPlayObj();
                // With an empty lineMap no replay URL is requested and the player stays stopped.
                if (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    String key = entry.getKey();
                    String url = entry.getValue();

                    String starttime = "&starttime=";
                    String endtime = "&endtime=";

                    Date startDate = DateParse.parseDate(item.getStarttime(), null);
                    Date endDate = DateParse.parseDate(item.getEndtime(), null);

                    starttime += startDate.getTime();
                    endtime += endDate.getTime();

                    // The auth mode comes from cdnEncypt with the configured key and iv; when none
                    // is returned an empty code is sent.
                    AuthMode mode = URLAuth.EncrptMode(cdnEncypt,
                            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key,
                            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                    liveMediaPlayBackInvoker.getLiveUrlPlayBackUrl(url, mode != null ? mode.getCode() : "", startDate.getTime(), endDate.getTime());
                }
            } else if (ProgramListItem.GuideItemState.LIVE == ProgramListItem.getItemState(item)) {
                mBaiduPlayer.getMediaObjs().clear();
                mBaiduPlayer.addMediaObjs(videoPlayObj);
                if (videoPlayObj.getMediaItem().size() > 0) {
                    mBaiduPlayer.playVideobj(0);
                }
            }
            // Any exception is printed and leaves the player stopped. Otherwise the listeners are
            // set again for the new media.
            setVideoPlayerData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getProgram(List<Map<String, List<ProgramListItem>>> data) {
        allProgramList = new ArrayList<HashMap<String,List<? extends MediaProgramItem>>>();
        if (videoPlayObj.getMediaItem().size() > 0) {
            String address = videoPlayObj.getMediaItem().get(0).getAddress();
        }
        for (int i = 0; i < data.size(); i++) {
            // Only each map's first key is read; every map must hold at least one key, or next()
            // throws.
            String key = data.get(i).keySet().iterator().next();
            List<ProgramListItem> programListItems = data.get(i).get(key);
            ArrayList<ProgramListItemX> programListItemXs = new ArrayList<ProgramListItemX>();
            for (int j = 0; programListItems != null && j < programListItems.size(); j++) {
                ProgramListItem item = programListItems.get(j);
                ProgramListItemX programListItemX = new ProgramListItemX();
                programListItemX.parse(item);
                programListItemXs.add(programListItemX);
            }
            LinkedHashMap<String, List<? extends MediaProgramItem>> bindDate = new LinkedHashMap<>();
            bindDate.put(key, programListItemXs);
            allProgramList.add(bindDate);
        }

    }

    @Override
    public void updateLikesNum(int likesPosition) {

    }

    /**
     * Only the stored support count changes, and only when state is true.
     */
    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
        if (data.state) {
            articleItem.setSupportCount(data.supportCount);
        }
    }

    @Override
    public void updateLikesFault(Object data) {

    }

    VideoPayUtil videoPayUtil;

    /**
     * When the activity started with request code 12135 returns a buyVip flag of true, the pay
     * view is judged again. Every result is also forwarded to the share SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode==12135 && intent!=null && intent.getBooleanExtra("buyVip",false)){
            videoPayUtil.judgeShowPayView(articleItem);
        }

        SocialShareControl.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Reports the server's virtualIncrement on success and 1 on failure, then sends behavior
     * statistics for the same article.
     */
    public void readStatus() {
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver data) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, data.virtualIncrement);
            }

            @Override
            public void fault(Object data) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, 1L);
            }
        });
        readStatusInvoker.readStatistics(articleItem.getId() + "", 1);
        pushBehavior();
    }

    protected void pushBehavior() {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, articleItem.getId());
    }

    /**
     * Handles replay URL answers. With state true and a non-empty data.url, the player gets a
     * single-line object labelled standard quality and plays it. An empty url shows an error
     * toast, and state false does nothing.
     */
    class LivePlayBackUrlReciver implements DataInvokeCallBack<BaseMessageReciver> {
        @Override
        public void success(BaseMessageReciver data) {
            Log.d(VideoLiveDetailActivity4JiNan.this.TAG, "LivePlayBackUrlReciver success");
            if (data.state) {
                JSONObject dataJson = data.orginData.optJSONObject("data");
                if (dataJson != null && !TextUtils.isEmpty(dataJson.optString("url"))) {
                    String url = dataJson.optString("url");
                    mBaiduPlayer.setErrorViewVisible(View.GONE);
                    mBaiduPlayer.stop();//停止
                    VideoPlayObj replayObj = new VideoPlayObj();
                    VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
                    lineItem.setAddress(url);
                    lineItem.setQuality(getString(R.string.standard_quility));
                    replayObj.getMediaItem().add(lineItem);
                    mBaiduPlayer.getMediaObjs().clear();
                    mBaiduPlayer.addMediaObjs(replayObj);
                    if (replayObj.getMediaItem().size() > 0) {
                        mBaiduPlayer.playVideobj(0);
                    }
                } else
                    ToastUtil.show(VideoLiveDetailActivity4JiNan.this, R.string.getplaybackurlerror);
            }
        }

        @Override
        public void fault(Object data) {
            // A failed request only logs and toasts, leaving the player stopped by handleItem.
            Log.d(VideoLiveDetailActivity4JiNan.this.TAG, "LivePlayBackUrlReciver fault");
            ToastUtil.show(VideoLiveDetailActivity4JiNan.this, R.string.getplaybackurlerror);
        }
    }
}
