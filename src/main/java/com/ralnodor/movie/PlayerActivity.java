/*
 * Plays one video article and lists related videos under it. The launching intent supplies the
 * article, its catalog and a live flag, and a detail request then fetches the full article. Its
 * sdkPara JSON is parsed into the play parameters, which are handed to the Player view. Playback
 * does not start directly: setPlayerInfo schedules handler messages that poll until the player is
 * ready and the autoplay setting allows it. Below the player, a three-column grid of related
 * videos is fed by RelativeNewsInvoker, with a comment bar, like badge and collection button
 * around it. onNewIntent reuses the same instance for another article by stopping playback,
 * clearing the parsed fields and rerunning the load steps, while VideoListener turns engine events
 * into numeric states on the Player.
 */
package com.ralnodor.movie;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvezo.app.view.InitShellApplicationContextListener;
import com.lanvezo.app.view.VideoViewListener;
import com.lanvezo.app.view.VideoViewShell;
import com.lanvezo.app.view.VideorateInfo;
import com.lanvezo.tracker.Entry;
import com.torvarex.bstplayer.player.Clarity;
import com.torvarex.bstplayer.player.LogUtil;
import com.torvarex.bstplayer.player.Player;
import com.torvarex.bstplayer.player.VideoRate;
import com.pelrelia.app.user.model.UserInfo;
import com.ralnodor.movie.adapter.DividerGridItemDecoration;
import com.ralnodor.movie.adapter.MovieGridAdapter;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.BadgeView;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.ArticleListData;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.view.RecyclerViewHF;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.CollectionUtils;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.RelativeNewsInvoker;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.view.CommentPopupWindow;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.JiNanTenant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 播放器页面，intent 参数 key: data (ArticleItem), catalog (CatalogItem), isLive
 */

public class PlayerActivity extends BaseBackActivity implements View.OnClickListener,
        BaseRecyclerAdapter.ItemClickListener, CollectionController.CollectStatusListener {
    /**
     * Player view found in findViews, so it is null until findViews runs in onCreate. Lifecycle
     * methods and onBackPressed check it for null before use.
     */
    public Player mPlayer;

    private CommentPopupWindow commentDialogFram;
    /**
     * Starts as the article from the intent and is replaced by the detail response in
     * DetailCallBack. Request ids, comment count, collection and read statistics all read from it,
     * so it must be non-null once initIntent has run.
     */
    private ArticleItem articleItem;
    CatalogItem catalog;
    private LikeBadgeView likeBadgeView;
    private BadgeView commentsBadgeView;
    private TextView letmeSay;
    private View bottomCommentLayout;
    private View letmeSaybtn;
    private View view;
    /**
     * Set by onNewIntent and consumed by the next startClick, which then starts from position 0
     * instead of the position the control bar reports.
     */
    private boolean isNewIntent;

    /**
     * mVid and mFdn are filled by showPage from sdkPara and passed to StartPlay on every start or
     * restart; onError writes them to the error log.
     */
    private String mVid = "";
    private String mFdn = "";
    private String mName = "";
    private String mFirstFrame;
    private String mDescribe = "";
    /**
     * Filled by showPage from the JSON duration or length, then multiplied by 1000 in
     * setPlayerInfo before it reaches setLength.
     */
    private Long mDuration = 0l;

    private boolean mIsLive;
    /**
     * Starts from the player's init state at construction and is set true by the shell init
     * listener in initShell.
     */
    private boolean initComplete = Player.IsInitializedComplete();
    /**
     * Incremented before each related-list load, so the first load runs with 1; relatedSuccess
     * treats 1 as "replace the list". onNewIntent resets it to 0.
     */
    private int pageIndex = 0;
    //handler
    private final int LOGIN = 0x01;
    private final int REFRESH = 0x02;
    /**
     * Set to REFRESH by every load call.
     */
    private int Mode = REFRESH;
    private View loadingFooter;
    private MovieGridAdapter recyclerAdapter;

    private NewsDetailInvoker newsDetailInvoker;
    private RelativeNewsInvoker relativeNewsInvoker;
    private TextView mVideoDescribe;
    private RecyclerViewHF mRecyclerview;
    private TextView mVideoName;
    private View mThreePoints;

    /**
     * Set only by showPage. While false, the control-bar callbacks below neither start nor restart
     * playback, and full-screen layout changes are ignored.
     */
    private boolean hasCorrectPlayData = false;
    //是否是全屏播放
    private boolean mPlayerIsFullScreen;
    private ImageButtonX collectionVideo;

    private CollectionController collectionController;
    ReadStatusInvoker readStatusInvoker;
    /**
     * Polls for autoplay: every message, whatever its what value, goes through handleMessage.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            AppConfig config = new AppConfig(PlayerActivity.this);
            // With autoplay off, the message is consumed and no retry is queued, so polling stops.
            if (config.isAutoplay()) {
                if (Player.IsInitializedComplete() && mPlayer != null) {
                    mPlayer.autoPlay();
                    // Clears any other queued retries so autoPlay is not called a second time.
                    removeCallbacksAndMessages(null);
                } else {
                    // Retries every 200 ms until both the player library reports initialized and
                    // mPlayer exists.
                    this.sendEmptyMessageDelayed(LOGIN, 200);
                }
            }
        }
    };


    @Override
    public int getLayoutResID() {
        return R.layout.activity_player;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initShell runs before super.onCreate. The calls after it depend on order:
        // newsDetailInvoker must exist before initIntent calls getVideoDetail, findViews must set
        // mRecyclerview, loadingFooter and mPlayer before initRelated and setPlayer, and
        // initComment reads articleItem set by initIntent.
        setSupportSwipe(false);
        transparentBackground = false;
        initShell();
        super.onCreate(savedInstanceState);
        initInvoker();
        overridePendingTransition(0, 0);
        initIntent(getIntent(), true);
        findViews();
        initRelated();
        initComment();
        setPlayer();
        // Created last; onResume calls checkCollection on it, so it must exist before the first
        // onResume.
        collectionController = new CollectionController(this, catalog, articleItem, this);
    }


    private void setPlayer() {
        // The player fills the screen width at a 16:9 ratio, e.g. width 1080 gives 1080 * 9 / 16 =
        // 607.5, truncated to 607 by the int cast.
        int width = Utility.getScreenSize(this)[0];
        int height = (int) (width * 9f / 16);
        mPlayer.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        mPlayer.setPlayerEventListner(mListener);
        mPlayer.setControlBarClickListener(new Player.ControlListenerImpl() {
            @Override
            public void startClick(long pos, boolean isComplete) {
                super.startClick(pos, isComplete);
                // After a switch to a new article, the first start ignores the reported position
                // so the new video starts at the beginning.
                if (isNewIntent) {
                    pos = 0;
                    isNewIntent = false;
                }
                LogUtil.i("pos is " + pos + "isComplete " + isComplete);
                if (hasCorrectPlayData) {
                    // When the video has not completed, only initActivity is called; StartPlay
                    // from pos runs only when the control bar reports completion.
                    if (!isComplete) {
                        mPlayer.initActivity(PlayerActivity.this);
                    } else {
                        if (isComplete) {
                            mPlayer.StartPlay(mVid, mFdn, pos);
                        }
                    }
                }
            }

            @Override
            public void onRestartClick(long pos) {
                super.onRestartClick(pos);
                // A restart re-binds the player to this activity and then starts the current
                // vid/fdn from the given position.
                if (hasCorrectPlayData) {
                    //recreate activity
                    mPlayer.initActivity(PlayerActivity.this);
                    //new player
                    mPlayer.StartPlay(mVid, mFdn, pos);
                }
            }

            @Override
            public void onClarityChanged(int clarityIndex, long currentPosition, Clarity clarity) {
                super.onClarityChanged(clarityIndex, currentPosition, clarity);
                LogUtil.i("clarityIndex : " + clarityIndex + "currentPosition : " + currentPosition);
                if (hasCorrectPlayData) {
                    // ext2 carries the engine's videorate index, stored on each Clarity in
                    // VideoListener.onPrepared.
                    mPlayer.SetVideorate(clarity.ext2);
                }
            }

            @Override
            public void onPageFinish() {
                super.onPageFinish();
                LogUtil.i("onPageFinish  onPageFinish ");
                // Goes through onBackPressed so a full-screen player exits full screen before the
                // activity finishes.
                PlayerActivity.this.onBackPressed();
            }

            @Override
            public void onPlayModeChanged(int playMode) {
                super.onPlayModeChanged(playMode);
                if (hasCorrectPlayData) {
                    // 11: full screen mode
                    if (playMode == 11) {
                        // Full screen hides the comment bar and related grid; any other mode shows
                        // them again. mPlayerIsFullScreen records which mode was applied last.
                        mPlayerIsFullScreen = true;
                        bottomCommentLayout.setVisibility(View.GONE);
                        mRecyclerview.setVisibility(View.GONE);

                    } else {
                        mPlayerIsFullScreen = false;
                        bottomCommentLayout.setVisibility(View.VISIBLE);
                        mRecyclerview.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public int onShowNetTip(int mode) {
                // Returns the app's main color whatever mode is passed in.
                return AppFactoryGlobalConfig.getAppServerConfigInfo(PlayerActivity.this).getMainColor();
            }

        });

        // Enables ad countdown callbacks, which arrive at VideoListener.onAdCountDown.
        mPlayer.SetAdCountDownCallbackEnable(true);
        mPlayer.initActivity(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //切换数据
        pageIndex = 0;
        //列表增加页尾标识
        isAdd = false;
        isNewIntent = true;
        //切换数据，重新添加尾部标识
        onWindowFocusChanged(true);
        //停止播放
        stopPlayer();
        //清楚数据
        clearInfo();
        //初始化数据
        initIntent(intent, false);
        // Replaces the controller so collection calls act on the new article; the old controller
        // is dropped.
        collectionController = new CollectionController(this, catalog, articleItem, this);
        //初始化点赞信息
        initLike();
        //相关新闻
        initRelated();
        //初始化评论信息
        initComment();
    }

    /**
     * Empties the fields that showPage refills from the new detail response; hasCorrectPlayData is
     * left for showPage to overwrite.
     */
    private void clearInfo() {
        mName = "";
        mDuration = 0l;
        mDescribe = "";
        mVid = "";
        mFdn = "";
        mName = "";
    }

    private void initInvoker() {
        newsDetailInvoker = new NewsDetailInvoker(new DetailCallBack());
    }


    /**
     * stop is called only when the player is not already stopped, but reset always runs so the
     * next article starts from a clean player.
     */
    private void stopPlayer() {
        if (mPlayer != null) {
            if (!mPlayer.IsStop()) {
                mPlayer.stop();
            }
            mPlayer.reset();
        }
    }

    /**
     * Runs again on every onNewIntent, so the views are looked up again and a new
     * CommentPopupWindow replaces the previous one.
     */
    private void initComment() {
        bottomCommentLayout = findViewById(R.id.bottomCommentLayout);
        letmeSay = (TextView) Utility.findViewById(mRootView, R.id.letmeSay);
        letmeSaybtn = findViewById(R.id.letmeSaybtn);
        letmeSaybtn.setVisibility(View.GONE);

        likeBadgeView = ((LikeBadgeView) Utility.findViewById(mRootView,
                R.id.likeBadgeView));

        // The like badge is shown only when the tenant check passes; otherwise it is removed from
        // layout.
        if (JiNanTenant.isJiNanQunCheng(this)) {
            likeBadgeView.setVisibility(View.VISIBLE);
        } else {
            likeBadgeView.setVisibility(View.GONE);
        }

        commentDialogFram = new CommentPopupWindow(this);

        letmeSay.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // The article is assigned at click time, so after onNewIntent the popup comments
                // on the current article.
                commentDialogFram.articleItem = articleItem;
                commentDialogFram.show(mRootView);
            }
        });
        commentsBadgeView = ((BadgeView) Utility.findViewById(mRootView,
                R.id.badgeView_comments));
        // Uses the comment count of articleItem as it is when initComment runs; the badge is not
        // updated here when the detail response later replaces articleItem.
        commentsBadgeView.setBadgeText("" + articleItem.getCommentCount());
        commentsBadgeView
                .setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View v) {
                        intoComment();
                    }
                });
    }

    /**
     * Creates a new invoker on each call, shows the loading footer while the request runs and
     * loads the first page (pageIndex goes from 0 to 1).
     */
    private void initRelated() {
        relativeNewsInvoker = new RelativeNewsInvoker(new RelatedDataCallBack());
        if (loadingFooter != null) {
            loadingFooter.setVisibility(View.VISIBLE);
            mRecyclerview.addFooterView(loadingFooter);
        }
        loadMore();
    }

    private void loadMore() {
        pageIndex++;
        load();
    }

    /**
     * The isDestroyed checks drop responses that arrive after the activity is gone, so the list is
     * never touched after onDestroy.
     */
    class RelatedDataCallBack implements DataInvokeCallBack<ArticleListData> {
        @Override
        public void success(ArticleListData data) {
            if (!isDestroyed()) {
                relatedSuccess(data);
            }
        }

        @Override
        public void fault(Object data) {
            if (!isDestroyed()) {
                relatedFault(data);
            }
        }
    }

    private void load() {
        Mode = REFRESH;
        // The request is keyed only by the current article id; pageIndex is not passed to it.
        relativeNewsInvoker.getRelativeVideoList(String.valueOf(articleItem.getId()));
    }

    private void setInfo() {
        mVideoName.setText(mName);
        mVideoDescribe.setText(mDescribe);
    }


    /**
     * Initializes the tracker and video shell only if the shell is not already initialized.
     * Failures are only logged, so the activity still opens, and playback then waits on the
     * handler's readiness poll.
     */
    private void initShell() {
        boolean b = VideoViewShell.IsInitializedComplete();
        if (!b) {
            try {
                Entry.init(this);
                VideoViewShell.InitShellApplicationContext(this.getApplicationContext(), new InitShellApplicationContextListener() {
                    @Override
                    public void onInitComplete() {
                        LogUtil.i("onInitComplete onInitComplete");
                        initComplete = true;
                    }

                    @Override
                    public void onInitFailed() {
                        LogUtil.i("onInitFailed onInitFailed");
                    }
                });
            } catch (Exception e) {
                LogUtil.i("播放器初始化失败");
            }
        }
    }


    /**
     * Pushes the parsed fields into the player. Duration is scaled by 1000, e.g. 90 becomes 90000.
     * The poster comes from the imgth URL.
     */
    private void setPlayerInfo() {

        mPlayer.setTitle(mName);
        mPlayer.setIsLive(mIsLive);
        mPlayer.setLength(mDuration * 1000);
        ImageView poster = mPlayer.getPoster();
        GlideUtils.loadUrl(mFirstFrame, poster);
        // Offers a single 1.0X rate option to the player.
        VideoRate p = new VideoRate(1.0f, "1.0X", "", 0);
        ArrayList<VideoRate> videoRates = new ArrayList<>();
        videoRates.add(p);
        mPlayer.setVideoRate(videoRates);
        // Drops any pending poll before scheduling the first autoplay check one second later, so
        // repeated detail responses keep only one poll chain.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(LOGIN, 1000);
    }


    private void findViews() {
        mRecyclerview = (RecyclerViewHF) findViewById(R.id.recyclerView);
        mPlayer = (Player) findViewById(R.id.player);
        recyclerAdapter = new MovieGridAdapter(this);
        // Related videos are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.addItemDecoration(new DividerGridItemDecoration(this, R.drawable.item_divider));
        mRecyclerview.setHasFixedSize(false);
        mRecyclerview.setItemAnimator(null);
        mRecyclerview.setAdapter(recyclerAdapter);
        mRecyclerview.setNestedScrollingEnabled(false);
        recyclerAdapter.setItemClickListener(this);
        // Title, description, three-points and collection button live in this header view, so they
        // are looked up on the header rather than on the activity layout.
        View headView = LayoutInflater.from(this).inflate(R.layout.video_info, null, true);
        // Inflated here but only attached to the list by initRelated, and removed again when the
        // related request finishes.
        loadingFooter = LayoutInflater.from(this).inflate(R.layout.loading_componet, null, true);
        mRecyclerview.addHeaderView(headView);
        collectionVideo = (ImageButtonX) Utility.findViewById(headView, R.id.collectionVideo);
        mVideoName = (TextView) headView.findViewById(R.id.video_name);
        mVideoDescribe = (TextView) headView.findViewById(R.id.tv_video_describe);
        mThreePoints = headView.findViewById(R.id.three_points);
        mThreePoints.setOnClickListener(this);
        collectionVideo.setOnClickListener(this);
        //初始化点赞（收藏）状态
        initLike();
    }

    /**
     * Only switches the button to the collected icon, when a logged-in user has this article
     * stored as collected; it never sets the uncollected icon.
     */
    private void initLike() {
        UserInfo mUserInfo = UserInfo.getUserInfo(this);
        if (mUserInfo.isLogin()
                && CollectionUtils.hadCollectionNewsItem(
                this, mUserInfo.getUserid(),
                articleItem)) {
            showCollectionBtnStatus(true);
        }
    }

    protected void intoLogin(Context context) {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }


    /**
     * Ensures the spacer footer is added once per article; onNewIntent clears it to force a
     * rebuild.
     */
    private boolean isAdd = false;
    private VideoListener mListener = new VideoListener();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured height is only available after layout, which is why the spacer is built on the
        // first window focus rather than in onCreate.
        if (hasFocus && !isAdd) {
            isAdd = true;
            LinearLayout llbottom = (LinearLayout) findViewById(R.id.ll_bottom);
            int measuredHeight = llbottom.getMeasuredHeight();
            if (mRecyclerview != null) {
                // Removes the previous spacer before adding a new one, so repeated rebuilds leave
                // a single spacer as tall as ll_bottom.
                mRecyclerview.removeFooterView(view);
                view = new View(this);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredHeight));
                mRecyclerview.addFooterView(view);
            }
        }
    }

    /**
     * Reads the data, catalog and isLive extras, then starts the detail request for the article.
     */
    private void initIntent(Intent intent, boolean isCreate) {
        if (intent == null) {
            onBackPressed();
        }
        catalog = intent.getParcelableExtra("catalog");
        articleItem = intent.getParcelableExtra("data");
        mIsLive = intent.getBooleanExtra("isLive", false);
        getVideoDetail();
    }

    /**
     * navigate_id stays empty when the intent carried no catalog.
     */
    private void getVideoDetail() {
        String navigate_id = "";
        if (catalog != null) {
            navigate_id = catalog.getCatid();
        }
        UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());
        // The two calls take their arguments in different orders: the logged-in variant takes (id,
        // navigate_id, userid), the other takes (id, userid, navigate_id).
        if (userInfo.isLogin()) {
            newsDetailInvoker
                    .getArticleByIdWithUid(String.valueOf("" + articleItem.getId()), navigate_id, userInfo.getUserid());
        } else {
            newsDetailInvoker
                    .getArticleById(String.valueOf("" + articleItem.getId()), userInfo.getUserid(), navigate_id);
        }
    }

    protected void intoComment() {
        Intent intent = new Intent();
        // Clears content on the shared articleItem object itself, not on a copy, before it is put
        // in the intent.
        articleItem.setContent(null);
        intent.putExtra("data", articleItem);
        intent.setClass(this, CommentActivity.class);
        startActivity(intent);
    }


    class DetailCallBack implements DataInvokeCallBack<ArticleItemReciver> {

        @Override
        public void success(ArticleItemReciver data) {
            Log.i(TAG, "ArticleItemReciver " + data);
            if (!isDestroyed()) {
                // Order matters: showPage parses sdkPara into the fields and hasCorrectPlayData,
                // setPlayerInfo then reads those fields, and setInfo shows the title and
                // description in the header.
                articleItem = data.articleItem;
                showPage();
                setPlayerInfo();
                setInfo();
                readStatus();
            }
        }

        @Override
        public void fault(Object data) {
            // On failure nothing is retried; the fields cleared or never filled stay empty and the
            // play flag keeps its previous value.
            Log.i(TAG, "ArticleItemReciver fault " + data);
        }
    }

    @Override
    public void onCollectionStatus(boolean isCollection) {
        // onClick disables the button while a request runs. The status and success callbacks
        // re-enable it, while onCollectionErr leaves it disabled.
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
        collectionVideo.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen, and does nothing at all while the control
        // bar is locked; the activity finishes only from normal mode.
        if (mPlayer != null && mPlayer.isFullScreen()) {
            if (!mPlayer.isControBarLocked()) {
                mPlayer.exitFullScreen();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the collection button acts here; clicks on the three-points view fall through with
        // no effect.
        if (v == collectionVideo) {
            collectionVideo.setEnabled(false);
            collectionController.collection();
        }
    }

    /**
     * Uses the same drawable for normal and pressed states, so the button looks the same when
     * tapped.
     */
    protected void showCollectionBtnStatus(boolean collected) {
        if (collected) {
            Drawable collectedDrawable = getResources().getDrawable(
                    R.drawable.common_collected);
            collectionVideo.normalImg = collectedDrawable;
            collectionVideo.pressImg = collectedDrawable;
            collectionVideo.updateEffDrawable();
        } else {
            Drawable collectedDrawable = getResources().getDrawable(
                    R.drawable.common_un_collect);
            collectionVideo.normalImg = collectedDrawable;
            collectionVideo.pressImg = collectedDrawable;
            collectionVideo.updateEffDrawable();
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.i("Destroy activity ..");
        super.onDestroy();
        // Player release is wrapped so an exception there does not stop the invokers, popup and
        // handler from being cleaned up below.
        try {
            if (mPlayer != null) {
                mPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (relativeNewsInvoker != null) {
            relativeNewsInvoker.destory();
        }
        if (newsDetailInvoker != null) {
            newsDetailInvoker.destory();
        }
        mRecyclerview = null;
        if (commentDialogFram != null) {
            commentDialogFram.dismiss();
            commentDialogFram.destory();
        }
        // Removing pending messages stops the autoplay poll from calling into a released player.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * The article title wins, and the JSON title is used only when it is empty. Any parse or
     * number error leaves hasCorrectPlayData false, possibly with some fields already overwritten.
     */
    private void showPage() {
        mName = articleItem.getTitle();
        String sdkPara = articleItem.sdkPara;
        if (!TextUtils.isEmpty(sdkPara)) {
            JSONObject sdkParaJ = null;
            try {
                sdkParaJ = new JSONObject(sdkPara);
                if (sdkParaJ != null) {
                    if (TextUtils.isEmpty(mName)) {
                        mName = sdkParaJ.optString("title", "");
                    }
                    mVid = sdkParaJ.optString("id", "");
                    mFdn = sdkParaJ.optString("fdncode", "");
                    mDescribe = sdkParaJ.optString("descinfo", "");
                    // Duration falls back to length when it is zero or empty, e.g.
                    // {"duration":"","length":"90"} gives "" → "0" → 0, then length "90" → 90. A
                    // non-numeric value throws and lands in the catch.
                    String duration = sdkParaJ.optString("duration", "0");
                    if (TextUtils.isEmpty(duration)) {
                        duration = "0";
                    }
                    mDuration = Long.valueOf(duration);
                    if (0 == mDuration) {
                        String length = sdkParaJ.optString("length", "0");
                        if (TextUtils.isEmpty(length)) {
                            length = "0";
                        }
                        mDuration = Long.valueOf(length);
                    }
                    mFirstFrame = sdkParaJ.optString("imgth");
                    hasCorrectPlayData = true;
                } else {
                    hasCorrectPlayData = false;
                }
            } catch (Exception e) {
                hasCorrectPlayData = false;
            }

        } else {
            hasCorrectPlayData = false;
            mFirstFrame = "";
            mDuration = 0L;
            mDescribe = "";
        }
        if (!hasCorrectPlayData) {
            ToastUtil.show(this, "无可播放参数");
        }

    }


    /**
     * Called only through RelatedDataCallBack after the isDestroyed check. It removes the loading
     * footer before adding items.
     */
    public void relatedSuccess(ArticleListData data) {
        LogUtil.i("AA success success ");
        if (mRecyclerview != null && loadingFooter != null) {
            loadingFooter.setVisibility(View.GONE);
            mRecyclerview.removeFooterView(loadingFooter);
        }
        // Page 1 replaces the list and refreshes the whole view; later pages append and notify a
        // range sized by the new batch.
        if (pageIndex == 1) {
            recyclerAdapter.getData().clear();
        }
        recyclerAdapter.getData().addAll(data.articleList);
        int mDataEndSize = recyclerAdapter.getItemCount();
        if (pageIndex == 1) {
            mRecyclerview.notifyDataSetChanged();
            recyclerAdapter.notifyDataSetChanged();
        } else {
            mRecyclerview.notifyItemRangeInserted(mDataEndSize, data.articleList.size());
        }
    }

    /**
     * On failure the loading footer is removed and nothing is retried, so the grid keeps whatever
     * it showed before.
     */
    public void relatedFault(Object data) {
        LogUtil.i("AA fault fault ");
        if (mRecyclerview != null) {
            mRecyclerview.removeFooterView(loadingFooter);
        }
    }

    @Override
    public void onItemClick(int position, boolean isFromAdaptor, BaseRecyclerAdapter adapter) {
        // Opens the item with the handler for its type, passing an empty CatalogItem when the
        // activity has no catalog.
        ArticleItem item = (ArticleItem) recyclerAdapter.getItem(position);
        NewsItemClickUtils.OpenItemNewsHandle(this, item
                .getType(), item, catalog != null ? catalog : new CatalogItem());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onResume();
        }
        // Re-checks the collection state each time the screen returns; the result arrives in
        // onCollectionStatus.
        collectionController.checkCollection();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.onPause();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Each playback event writes a numeric code into mPlayer.mCurrentState and then calls
     * onPlayStateChanged with it, so the player's controls follow the engine.
     */
    class VideoListener implements com.lanvezo.app.view.VideoViewListener {

        @Override
        public void onPrepared(long duration, int width, int height) {
            LogUtil.i("onPrepared onPrepared ");
            mPlayer.mCurrentState = 2;
            mPlayer.onPlayStateChanged(mPlayer.mCurrentState);
            VideorateInfo currentVideorate = mPlayer.getCurrentVideorate();
            //清晰度信息
            List<VideorateInfo> videorates = mPlayer.getAvailableVideorates();
            // Builds one Clarity per available videorate. The name is split on spaces into its
            // first two parts, e.g. "HD 720P" gives "HD" and "720P", and a single word gives an
            // empty second part. ext1 keeps the bitrate and ext2 the index used later by
            // onClarityChanged.
            if (videorates != null && videorates.size() > 0) {
                List<Clarity> cs = new ArrayList<>(videorates.size());
                int defaultClarityIndex = 0;
                for (int i = 0; i < videorates.size(); ++i) {
                    VideorateInfo vi = videorates.get(i);
                    //清晰度相关信息
                    String viName = vi.name;
                    //bestv比特率
                    int viBitrate = vi.bitrate;
                    //bestv清晰度index
                    int viIndex = vi.index;
                    //播放器设置的清晰度播放地址
                    String newUrl = "";
                    String[] split = viName.split(" ");
                    Clarity clarity = new Clarity(split.length > 0 ? split[0] : "", split.length > 1 ? split[1] : "", newUrl);
                    clarity.ext1 = viBitrate;
                    clarity.ext2 = viIndex;
                    cs.add(clarity);
                    // The default is the last entry whose bitrate equals the current one, or 0
                    // when none match.
                    if (viBitrate == currentVideorate.bitrate) {
                        defaultClarityIndex = i;
                    }
                }
                mPlayer.setClarity(cs, defaultClarityIndex);

            }

        }

        @Override
        public void onBufferStart() {
            LogUtil.i("onBufferStart ");
            mPlayer.mCurrentState = 1;
            mPlayer.onPlayStateChanged(mPlayer.mCurrentState);
        }

        @Override
        public void onBufferEnd() {
            LogUtil.i("onBufferEnd ");
            mPlayer.mCurrentState = 3;
            mPlayer.onPlayStateChanged(mPlayer.mCurrentState);
        }

        @Override
        public void onCompletion() {
            LogUtil.i("onCompletion ");
            mPlayer.mCurrentState = 7;
            mPlayer.onPlayStateChanged(mPlayer.mCurrentState);
        }

        @Override
        public boolean onError(int errorCode, int extra, String description) {
            // Appends the error code, description and the fdn and vid being played to a log file,
            // then reports the error state; returning false leaves the event unconsumed by this
            // listener.
            FileUtil.saveData("播放电影出错  errorcode:" + errorCode + " des:" + description + "  fncode:" + mFdn + " id:" + mVid, FileUtil.LOG, "movieerror.txt");
            mPlayer.mCurrentState = -1;
            mPlayer.onPlayStateChanged(mPlayer.mCurrentState);
            return false;
        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public boolean onNetStreamingReport(int downloadRate) {
            Log.d("", "download rate is " + downloadRate + "kBps");
            return false;
        }

        @Override
        public void onPlayerClick() {
            Log.e("", "onPlayerClick");
            List<VideorateInfo> vs = mPlayer.getAvailableVideorates();
            VideorateInfo current_info = mPlayer.getCurrentVideorate();
            // Each tap moves to the next videorate by index, wrapping around, e.g. with 3 rates
            // and current index 2, (2 + 1) % 3 = 0.
            if (vs.size() > 0) {
                int next_index = (current_info.index + 1) % vs.size();
                mPlayer.SetVideorate(next_index);
            }
        }

        @Override
        public void onAdBegin() {

        }

        @Override
        public void onAdEnd() {

        }

        @Override
        public void onBufferingUpdate(int i) {
            LogUtil.i("onBufferingUpdate" + i);
        }

        @Override
        public void onPaused() {
            // Calls play2 before reporting the paused state code to the player.
            mPlayer.play2();
            mPlayer.mCurrentState = 4;
            mPlayer.onPlayStateChanged(mPlayer.mCurrentState);
        }

        @Override
        public void onAdCountDown(int i) {
            System.out.println("倒计时 " + "count down : " + i);
        }

        @Override
        public void onPausingAdShow(boolean b) {

        }

        @Override
        public void onAdCancel() {

        }

        @Override
        public void onPausingAdCloseButtonClick() {

        }

        @Override
        public void onCloseBtnShow() {

        }

        @Override
        public void onPreAdClick() {

        }

        @Override
        public void onPauseAdClick() {

        }
    }

    /**
     * Sends read statistics for the current article. On success, the virtual increment from the
     * response feeds the analytics, and a message with the read count is posted to handler after
     * two seconds. handleMessage does not look at what or arg1, so that message runs the autoplay
     * check again. On failure, analytics is called with a count of 1.
     */
    public void readStatus() {
        readStatusInvoker = new ReadStatusInvoker(
                new DataInvokeCallBack<ReadDataReciver>() {
                    @Override
                    public void success(ReadDataReciver data) {
                        //阅读数统计处理
                        AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, data.virtualIncrement);
                        Message msg = new Message();
                        msg.what = 100;
                        msg.arg1 = (int) data.reads;
                        handler.sendMessageDelayed(msg, 2000);
                    }

                    @Override
                    public void fault(Object data) {
                        AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, 1);
                    }
                });
        readStatusInvoker.readStatistics("" + articleItem.getId(), 1);
        pushBehavior();
    }

    /**
     * Sends a read behavior record for the current article with no result callback.
     */
    protected void pushBehavior() {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, articleItem.getId());
    }
}
