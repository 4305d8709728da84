/*
 * Plays one article's audio on a screen laid out in either a full-screen or a half-screen style,
 * chosen from the server config. It reads the article and catalog from a deep-link URI or from
 * parcelable extras, fills the shared controls (comments badge, summary, cover image, collection,
 * share, pay views) and leaves the actual playback to subclasses through abstract hooks such as
 * startPlay, togglePauseAudio, onPaidAudio and bindAudioService. onCreate runs a fixed sequence:
 * views before arguments, arguments before the collection and pay helpers, and service binding
 * last. Play state arrives as Boolean EventBus events that redraw the toggle button. Network
 * broadcasts pause playback and show a notice dialog. finish releases helpers and records AudioIDs
 * in the "Audio" preferences, which getArgs later compares to set continuePlay.
 */
package com.ixnevex.newsmodule.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.utils.DeviceInfo;
import com.jaeger.library.StatusBarUtil;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.assembly.views.NetImageView;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.assembly.views.SwitchLayout;
import com.ixnevex.assembly.widget.LinearLayoutX;
import com.ixnevex.assembly.widget.SeekBarX;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.news.TopicDetailDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.newsdetail_component.NewsDetailComponentUtils;
import com.ixnevex.newsmodule.pay.NormalPayUtil;
import com.ixnevex.newsmodule.pay.PaidContentListener;
import com.ixnevex.newsmodule.pay.PaidMetas;
import com.ixnevex.newsmodule.service.AbsAudioPlayService;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.BitmapUtils;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.FuckBuyEnableUtils;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.utils.TopicListDataInvoker;
import com.ixnevex.newsmodule.view.BadgeView;
import com.ixnevex.newsmodule.view.CommentPopupWindow;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.shared.AppSharePreference;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;
import com.zly.widget.CollapsedTextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Handles clicks for every bottom and title control through the single onClick dispatcher. As the
 * CollectionController listener, it re-enables the collection button on every result callback,
 * including errors.
 */
public abstract class BaseAudioActivity extends BaseBackActivity implements View.OnClickListener, CollectionController.CollectStatusListener {
    /**
     * Matched against the server's audio_style value. getLayoutResID maps any other value back to
     * full screen.
     */
    public static final int AUDIO_STYLE_FULL_SCREEN = 0;//满屏样式
    public static final int AUDIO_STYLE_HALF_SCREEN = 1;//半屏样式


    /**
     * isFirst and isAutoPlay together decide whether the first tap on the toggle starts playback
     * or just toggles it. isAutoPlay is overwritten from AppConfig in onCreate, so its initializer
     * only matters before that point.
     */
    protected boolean isFirst = true;
    protected boolean isAutoPlay = true;
    /**
     * Mirrors the service's play state from togglePlayStatus events. updateToggleDrawable reads it
     * for the icon, and finish reads it to decide whether to keep the stored audio id.
     */
    protected boolean isPlay = false;
    protected boolean isComplete = false;
    protected boolean getDeatils = false;
    /**
     * Select the text and buttons of the notice dialog. dialogType stays -1 until the first dialog
     * is built.
     */
    protected final int TYPE_NO_NETWORK = 0;
    protected final int TYPE_NOT_WIFI = 1;
    protected int dialogType = -1;
    protected Dialog dialog;
    //增加广播用于监听网络变化
    protected NetChangeReceiver receiver;
    /**
     * When false, regaining Wi-Fi does not resume playback, so subclasses set it once their detail
     * data has arrived.
     */
    public boolean isGetDeatils = false;
    /**
     * Preference key and preferences-file name shared by getArgs (read) and finish (write) to
     * remember the last audio.
     */
    public final String AudioID = "Audio_ID";
    public final String Audio = "Audio";
    protected String cdnEncrypt;

    protected int audioStyle;

    protected LinearLayoutX actionBottomBar;//底部action bar
    protected String url;
    protected int pageNum = 1;
    protected int pageSize = 15;
    /**
     * Written under the Audio_ID key in finish when audio is playing or the device is a pad.
     * getArgs compares it with the next article id.
     */
    protected long AudioIDs;
    protected boolean fromAudioWinUtils = false;
    /**
     * Set to true by getArgs only when the launched article's nonzero id equals the stored id.
     */
    protected boolean continuePlay = false;
    protected ImageButtonX togglePauseBtn;
    protected ImageButtonX next_audioBtn;
    protected ImageButtonX prev_audioBtn;
    protected LikeBadgeView likeBadgeView;
    protected BadgeView audio_like_badgeView;
    protected boolean openLikeBtn;

    protected TextView tvInfoTitle;//标题
    protected LinearLayout componentLinear;
    private TextView tvNewTitle;
    protected CollapsedTextView collapsedTextView;
    private ImageView newTitleBgImage;
    private ImageView imageToggleBg;

    /**
     * Created lazily on the first cached-background load and reused for later calls.
     */
    GlideUtils.GlideLoadListener loadListener;
    /**
     * Null until the service connects and again after it disconnects, so users of serviceBinder
     * must check it before calling.
     */
    protected AbsAudioPlayService.AudioPlayBinder serviceBinder;
    /**
     * Passed to bindService by the subclass's bindAudioService. onDestroy unbinds it and then
     * nulls the field.
     */
    protected ServiceConnection audioServiceConnect = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (AbsAudioPlayService.AudioPlayBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBinder = null;
        }
    };
    /**
     * Guards unregisterReceiver, because both finish and onDestroy try to unregister and the
     * receiver must be unregistered at most once.
     */
    boolean isRegistNet = false;
    protected TopicListDataInvoker topicListDataInvoker;
    private BitmapDrawable newTitleBitmapDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that audioStyle is already set if the overridden layout
        // and status-bar hooks (getLayoutResID, getFitSystemWindow, getStatusBarColor) are called
        // during it.
        audioStyle = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getAudio_style();
        super.onCreate(savedInstanceState);
        // The like button is enabled only when the OtherFunction block exists and its support
        // value is greater than 0.
        openLikeBtn = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getSupport() > 0;
        // initView must come first, because getArgs ends in setArgs, which writes into the
        // comments badge, audioDes and guideImage.
        initView();
        getArgs();

        //取得网络状态当前的值
        initNetStatusBroad();

        //初始化付费相关的view
        intPayViews();
        // Built only after getArgs so that it receives the parsed items. The
        // updateCollectionStatus call inside setArgs runs before this line, while the controller
        // is still null.
        collectionController = new CollectionController(this, catalogItem, articleItem, this);
        // Read statistics are sent only when an article was parsed. A URI without an articleid
        // still yields an item, just without an id.
        if (articleItem != null)
            readStatus();
        initShare();
        setListener();
        // Asks the floating mini-player to hide while this full player is on screen.
        // sendShowFloaWinMsg is the counterpart.
        sendHideFloaWinMsg();
        newsLikePresenter = new NewsLikePresenter(this, likeBadgeView);
        AppConfig appConfig = new AppConfig(this);
        isAutoPlay = appConfig.isAutoplay();
        // Subscribes togglePlayStatus. The subscription is removed in finish, and onDestroy
        // removes it only if it is still registered.
        EventBus.getDefault().register(this);
        commentDialogFram = new CommentPopupWindow(BaseAudioActivity.this);
        FuckBuyEnableUtils.refresh(this, false);

        likeBadgeView.setArticleItem(articleItem);
        likeBadgeView.setLikeNum(articleItem);
        showPageTransition();
        // Subclass hook run last, after every view and helper it may use has been set up.
        bindAudioService();
    }

    @Override
    protected boolean needLoadTopBgSkin() {
        return false;
    }

    @Override
    protected void onResume() {
        // Collection and like state are re-queried each time the screen returns, since either may
        // have changed on another screen (for example, after logging in).
        super.onResume();
        if (articleItem != null) {
            collectionController.checkCollection();
            LikeRefreshUtils.getLikeStatus(this, articleItem.getId(), newsLikePresenter, 1, likeBadgeView);
        }
    }

    /**
     * Builds the share panel once. Comment and Collection are removed from the grid up front, and
     * openShare adjusts the remaining items each time the panel is shown.
     */
    protected void initShare() {
        sharePopWindow = new SharePopGridWindow(this);
        sharePopWindow.setShareGirdListener(new ShareGirdItemListener());
        shareGridDataUtil = new SBShareUtils();
        shareGridDataUtil.initBaseShareGridData(this);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
    }

    /**
     * Passes the tapped grid position, along with the collection controller and like presenter, to
     * ShareGridClickUtil, which decides the action for that item.
     */
    class ShareGirdItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, position, articleItem, catalogItem, BaseAudioActivity.this, newsLikePresenter);
        }
    }

    /**
     * Empty hook. Subclasses override it to display a like count.
     */
    public void updateLikesNum(int likesNum) {

    }

    protected View progressLayoutView;
    protected LinearLayout audioInfoContainer;
    protected ImageView mBgImage;
    protected SeekBarX seekbar;
    //播放组件
    protected View playBtnContainer;
    //说两句的布局
    protected RelativeLayout letmeSayLayout;
    //loading layout
    protected View mLoadingView;
    //图片处理
    protected SwitchLayout scrollPager;
    protected NetImageViewX guideImage;
    protected TextView audioTitle;
    protected TextView audioProgram;
    protected TextView currentPlayPosition;
    protected TextView totoalLength;
    protected TextView audioDes;
    protected View dotContainer;
    protected View logoDot;
    protected View desDot;
    protected TextView audioDesTitle;

    protected RelativeLayout playPanelLayout;

    protected ImageButtonX programBtn;
    protected ImageButtonX vodRelevant;

    protected ImageButtonX loopModeBtn;
    protected TextView streamLineBtn;
    View mBottom_shareBtn;
    protected TextView payAmount;
    protected TextView tvVipPayHowmuch;
    protected ImageButtonX collectionBtn;
    private CollectionController collectionController;
    protected View letmeSay;
    protected ImageView letmeSaybtn;
    public com.ixnevex.assembly.views.BadgeView commentsBadgeView;

    /**
     * Every lookup goes through mRootView, so the layout chosen by getLayoutResID must contain
     * each of these ids. The half-screen-only views are looked up separately in
     * initHalfScreenView.
     */
    protected void initView() {
        progressLayoutView = Utility.findViewById(mRootView, R.id.progress_layout);
        actionBottomBar = (LinearLayoutX) Utility.findViewById(mRootView, R.id.actionBottomBar);
        audioInfoContainer = (LinearLayout) Utility.findViewById(mRootView, R.id.audioInfoContainer);
        mBgImage = (ImageView) Utility.findViewById(mRootView, R.id.bgImage);
        seekbar = (SeekBarX) Utility.findViewById(mRootView, R.id.seekbar);
        playBtnContainer = Utility.findViewById(mRootView, R.id.playBtnContainer);
        letmeSayLayout = (RelativeLayout) Utility.findViewById(mRootView, R.id.letmeSayLayout);
        mLoadingView = Utility.findViewById(mRootView, R.id.mLoadingView);

        scrollPager = (SwitchLayout) Utility.findViewById(mRootView, R.id.scrollPager);
        guideImage =  (NetImageViewX) Utility.findViewById(mRootView, R.id.guideImage);
        audioTitle = (TextView) Utility.findViewById(mRootView, R.id.audioTitle);
        audioProgram = (TextView) Utility.findViewById(mRootView, R.id.audioProgram);
        currentPlayPosition = (TextView) Utility.findViewById(mRootView, R.id.currentPlayPosition);
        totoalLength = (TextView) Utility.findViewById(mRootView, R.id.totoalLength);
        audioDes = (TextView) Utility.findViewById(mRootView, R.id.audioDes);
        dotContainer = Utility.findViewById(mRootView, R.id.dotContainer);
        logoDot =  Utility.findViewById(mRootView, R.id.logoDot);
        desDot =  Utility.findViewById(mRootView, R.id.desDot);
        audioDesTitle = (TextView) Utility.findViewById(mRootView, R.id.audioDesTitle);

        //快捷功能
        programBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.programBtn);
        vodRelevant = (ImageButtonX) Utility.findViewById(mRootView, R.id.vodRelevant);

        loopModeBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.loopModeBtn);
        streamLineBtn = (TextView) Utility.findViewById(mRootView, R.id.streamLineBtn);
        mBottom_shareBtn = Utility.findViewById(mRootView, R.id.mBottom_shareBtn);
        likeBadgeView = (LikeBadgeView) Utility.findViewById(mRootView, R.id.like_badge_view);
        // Created in code rather than found in the layout, so its parent stays null unless
        // something attaches it. That is why both branches below check the parent for null.
        audio_like_badgeView = new BadgeView(this);
        int color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        float radius = 8f;
        audio_like_badgeView.setBackground(radius, color);
        audio_like_badgeView.setVisibility(View.GONE);
        mTitlebar_More.updateEffDrawable();
        collectionBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.collectionBtn);
        letmeSay =  Utility.findViewById(mRootView, R.id.letmeSay);
        // In half-screen mode the hint is drawn in a grey (0xff999999) instead of the layout's own
        // color.
        if (!isFullScreen()) {
            ((TextView) letmeSay).setHintTextColor(0xff999999);
        }
        letmeSaybtn = (ImageView) Utility.findViewById(mRootView, R.id.letmeSaybtn);
        // Hidden from the start. It still gets a click listener later, and a click on it would
        // open the comment list.
        letmeSaybtn.setVisibility(View.GONE);
        // Looked up on the activity window instead of mRootView. It opens the comment list on
        // click, and its background uses the dimen8 radius with red.
        commentsBadgeView = (com.ixnevex.assembly.views.BadgeView) findViewById(R.id.badgeView_comments);
        commentsBadgeView.setBadgeTextBgColor(getResources().getDimensionPixelOffset(R.dimen.dimen8), 0xffff0000);
        commentsBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoComment();
            }
        });
        commentsBadgeView.setVisibility(View.VISIBLE);
        commentsBadgeView.showBadgeText(true);
        togglePauseBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.togglePauseBtn);
        prev_audioBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.prev_audioBtn);
        next_audioBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.next_audioBtn);
        // Once the cover loads, it switches to center crop and asks the pager to lay out its
        // children again, because the image size changed.
        guideImage.completeListener = new NetImageView.ImgLoadingComplete() {
            @Override
            public void onComplete() {
                guideImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                scrollPager.changeChildLayout();
                scrollPager.postInvalidate();
                guideImage.postInvalidate();
                guideImage.requestLayout();
            }

            @Override
            public void loadFailed() {

            }
        };

        // A transparent title bar in full-screen style lets the background image show behind it.
        if (isFullScreen()) {
            mTitileBar.setBackgroundColor(Color.TRANSPARENT);
        }

        // When likes are off, the badge text is also hidden, so no stale count is shown.
        if (openLikeBtn) {
            likeBadgeView.setVisibility(View.VISIBLE);
            View parent = (View) audio_like_badgeView.getParent();
            if (parent != null)
                parent.setVisibility(View.VISIBLE);
        } else {
            likeBadgeView.showBadgeText(false);
            likeBadgeView.setVisibility(View.GONE);
            View parent = (View) audio_like_badgeView.getParent();
            if (parent != null)
                parent.setVisibility(View.GONE);
        }

        setBackgroundImage();
        initHalfScreenView();
    }

    /**
     * Only style 0 counts as full screen. Any other stored value is treated as half screen here,
     * unless getLayoutResID has already reset it to full screen.
     */
    protected boolean isFullScreen() {
        return audioStyle == AUDIO_STYLE_FULL_SCREEN;
    }

    /**
     * Builds the views that exist only in the half-screen layout. tvNewTitle and tvInfoTitle are
     * bound to the same view id.
     */
    protected void initHalfScreenView() {
        if (!isFullScreen()) {
            mTitlebar_MoreContainer.setVisibility(View.VISIBLE);

            tvNewTitle = (TextView) Utility.findViewById(mRootView, R.id.tv_audio_title);
            collapsedTextView = (CollapsedTextView) Utility.findViewById(mRootView, R.id.collapsed_text);
            tvInfoTitle = (TextView) Utility.findViewById(mRootView, R.id.tv_audio_title);
            componentLinear = (LinearLayout) Utility.findViewById(mRootView, R.id.linear_layout_relative_component);

            // On success the component area is cleared before the new list is added, so a repeated
            // request replaces the components instead of appending to them. Failures are only
            // logged.
            topicListDataInvoker = new TopicListDataInvoker(new DataInvokeCallBack<TopicDetailDataReciver>() {
                @Override
                public void success(TopicDetailDataReciver data) {
                    Log.d(TAG, "success");
                    componentLinear.removeAllViews();
                    NewsDetailComponentUtils.addComponentList(componentLinear, data.componentItems, articleItem, BaseAudioActivity.this, BaseAudioActivity.this.getSupportFragmentManager(), 1);
                }

                @Override
                public void fault(Object data) {
                    Log.e(TAG, "fault");
                }
            });


            // Placeholder title background: the local drawable is scaled to 360dp by 150dp and
            // blurred with radius 25, then shown until an article image is available.
            Bitmap bitmap = BitmapUtil.zoomImage(getResources(), R.drawable.audio_play_small_btn_bg, (int) getResources().getDimension(R.dimen.dimen_360dp), (int) getResources().getDimension(R.dimen.dime_150dp));
            bitmap = BitmapUtils.blurBitmap(this, bitmap, 25f);
            newTitleBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            newTitleBgImage = (ImageView) Utility.findViewById(mRootView, R.id.image_title_bg);
            newTitleBgImage.setImageDrawable(newTitleBitmapDrawable);

            imageToggleBg = (ImageView) Utility.findViewById(mRootView, R.id.image_toggle_bg);
            // Loads an empty URL so that Glide shows the default drawable in the toggle
            // background.
            GlideUtils.loadUrl("", imageToggleBg, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), false, true, null);
            // Requires the configured default image drawable to be a BitmapDrawable, because its
            // bitmap is blurred next.
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
            Bitmap src = Bitmap.createBitmap(bitmapDrawable.getBitmap());
            src = BitmapUtils.blurBitmap(this, src, 25f);
            // Replaces the placeholder set a few lines earlier with a blurred copy of the default
            // image. setHalfTitleImage replaces it again once the article logo downloads.
            newTitleBgImage.setImageBitmap(src);
        }
    }

    /**
     * Loads the configured audio background only when Glide already has it cached. If that load
     * fails, the listener requests the same URL with the application context instead of the
     * ImageView.
     */
    protected void setBackgroundImage() {
        if (GlideUtils.hasCached(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getAudioBgImage(), this)) {
            if (loadListener == null) {
                loadListener = new GlideUtils.SimpleGlidelistener() {
                    @Override
                    public void failed() {
                        GlideUtils.loadUrl(AppFactoryGlobalConfig.getAppServerConfigInfo(BaseAudioActivity.this).getAudioBgImage(), BaseAudioActivity.this.getApplicationContext());
                    }
                };
            }
            GlideUtils.loadUrl(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getAudioBgImage(), mBgImage, loadListener);
        }
    }

    @Override
    protected void moreClicked() {
        openShare();
    }

    /**
     * Besides the click listeners, it installs layout fixes that must wait until views have been
     * measured, which is why they run in pre-draw listeners rather than directly.
     */
    private void setListener() {
        // Skipped in half-screen style. In full-screen style the window is transparent under the
        // status bar, so the title bar is pushed down once by the visible frame's top.
        if (audioStyle != AUDIO_STYLE_HALF_SCREEN) {
            mTitileBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mTitileBar.getViewTreeObserver().removeOnPreDrawListener(this);
                    Rect frame = new Rect();
                    BaseAudioActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTitileBar.getLayoutParams();
                    layoutParams.topMargin = frame.top;
                    mTitileBar.setLayoutParams(layoutParams);
                    return true;
                }
            });
        }
        // Not removed after it first runs, so the divider gap is recalculated before every draw of
        // the bottom bar.
        actionBottomBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                actionBottomBar.invalidateDividerGap();
                return true;
            }
        });
        seekbar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                seekbar.getViewTreeObserver().removeOnPreDrawListener(this);
                setAboutSeekBarLayout();
                return true;
            }
        });
        mBottom_shareBtn.setOnClickListener(this);
        letmeSaybtn.setOnClickListener(this);
        collectionBtn.setOnClickListener(this);
        togglePauseBtn.setOnClickListener(this);
        streamLineBtn.setOnClickListener(this);
        letmeSay.setOnClickListener(this);
        programBtn.setOnClickListener(this);
        vodRelevant.setOnClickListener(this);

        //引导图片
        scrollPager.setOnViewChangeListener(new SwitchLayout.OnViewChangeListener() {
            @Override
            public void onViewChange(int pos) {
                ViewGroup dotLayout = (ViewGroup) dotContainer;
                if (dotLayout != null) {
                    for (int i = 0; i < dotLayout.getChildCount(); i++) {
                        if (i == pos) {
                            dotLayout.getChildAt(i).setBackgroundResource(R.drawable.audio_dot_focus);
                        } else {
                            dotLayout.getChildAt(i).setBackgroundResource(R.drawable.audio_dot_unfocus);
                        }
                    }

                }
            }

            @Override
            public void endEmlementClick() {

            }
        });
    }

    CommentPopupWindow commentDialogFram;

    /**
     * The article is assigned on every call so that the popup posts against the current item.
     */
    protected void showInputComment() {
        //显示说两句
        commentDialogFram.articleItem = articleItem;
        commentDialogFram.show(mRootView);
    }


    /**
     * Gives the info container a bottom margin of half the thumb's height, so the thumb, which
     * sticks out from the bar, does not overlap it. For example, a 40px thumb gives a 20px margin.
     * Nothing changes when there is no thumb.
     */
    private void setAboutSeekBarLayout() {
        if (seekbar.getSeekBarThumb() != null) {
            Drawable seekbarothumb = seekbar.getSeekBarThumb();
            seekbarothumb.getIntrinsicWidth();
            int h = seekbarothumb.getIntrinsicHeight();
            ViewGroup.MarginLayoutParams llp = (ViewGroup.MarginLayoutParams) seekbar.getLayoutParams();
            seekbar.setLayoutParams(llp);

            ViewGroup.MarginLayoutParams audio_layoutparam = (ViewGroup.MarginLayoutParams) audioInfoContainer.getLayoutParams();
            audio_layoutparam.bottomMargin = h / 2;
            audioInfoContainer.setLayoutParams(audio_layoutparam);
        }
    }

    /**
     * A deep-link URI takes priority over parcelable extras. With a URI, fresh items are built
     * from the articleid, title and cname query parameters.
     */
    protected void getArgs() {
        Intent intent = getIntent();
        Uri data = getIntent().getData();
        if (data != null) {
            String articleid, title, cname, catId;
            articleid = data.getQueryParameter("articleid");
            title = data.getQueryParameter("title");
            cname = data.getQueryParameter("cname");
            catId = data.getQueryParameter("tag");
            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);
            articleItem = new ArticleItem();
            // A non-numeric articleid (for example "abc") throws NumberFormatException. It is
            // swallowed here, leaving the item without an id.
            try {
                articleItem.setTitle(title);
                if (!TextUtils.isEmpty(articleid)) {
                    articleItem.setId(Long.valueOf(articleid));
                }
            } catch (Exception e) {
            }
        } else {
            articleItem = (ArticleItem) intent.getParcelableExtra("data");
            catalogItem = (CatalogItem) intent.getParcelableExtra("catalog");
        }
        try {
            fromAudioWinUtils = intent.getBooleanExtra("fromAudioWinUtils", false);
            SharedPreferences sp = getSharedPreferences(Audio, Context.MODE_PRIVATE);
            // If articleItem is null, the exception is caught and continuePlay stays false. An id
            // of 0 never counts as a match, even though 0 is also the default for a missing key.
            if ((articleItem.getId() == sp.getLong(AudioID, 0)) && (articleItem.getId() != 0)) {
                continuePlay = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setArgs();
        setNewsTitle();
    }


    /**
     * Chooses the title by the server's base value: 0 uses the frame-type title, 1 the catalog
     * name, 2 the article title, and 3 an empty title. Any other value leaves the title unchanged.
     */
    protected void setNewsTitle() {
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        if (base == 0) {
            setFrameTypeTitle();
        } else if (base == 1) {//栏目
            setTitle(catalogItem != null ? catalogItem.getCatname() : "");
        } else if (base == 2) {//文章
            setTitle(articleItem != null ? articleItem.getTitle() : "");
        } else if (base == 3) {//无标题
            setTitle("");
        }
    }

    /**
     * Fills the views from articleItem. It can run more than once, and the loadedImg flag keeps
     * image loading to the first call.
     */
    protected void setArgs() {
        commentsBadgeView.setBadgeText("" + articleItem.getCommentCount());
        //更新状态条数据
        if (articleItem.getCommentCount() > 0) {
            commentsBadgeView.showBadgeText(true);
        } else {
            commentsBadgeView.showBadgeText(false);
            commentsBadgeView.setBadgeTextViewGone();
        }
        // An empty or null summary shows the no-summary text centered and hides the description
        // heading.
        if (TextUtils.isEmpty(articleItem.getSummary())) {
            audioDesTitle.setVisibility(View.GONE);
            audioDes.setText(getString(R.string.audio_no_summary));
            if (!isFullScreen()) {
                collapsedTextView.setText(getString(R.string.audio_no_summary));
            }
            audioDes.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            audioDes.setText(articleItem.getSummary());
            if (!isFullScreen()) {
                collapsedTextView.setText(articleItem.getSummary());
            }
        }
        guideImage.defaultBackGroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
        guideImage.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        if (!loadedImg) {
            guideImage.setDefaultRes();
            guideImage.load(articleItem.getLogo());
            if (!isFullScreen()) {
                setHalfTitleImage(articleItem.getLogo());
                GlideUtils.loadUrl(articleItem.getLogo(), imageToggleBg, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), false, true, null);
            }
            loadedImg = true;
        }
        // Commenting is offered only when membership is enabled on the server and the article's
        // isComment value is anything other than "0".
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
            //可以说两句
            if (!"0".equals(articleItem.getIsComment())) {
                letmeSayLayout.setVisibility(View.VISIBLE);
            } else {
                letmeSayLayout.setVisibility(View.GONE);
            }
        } else {
            letmeSayLayout.setVisibility(View.GONE);
        }
        // Has no effect during onCreate, because the collection controller does not exist yet at
        // that point. onResume repeats the check.
        updateCollectionStatus();
    }

    /**
     * Downloads and decodes the image on a new thread, blurs it with radius 15, and then sets it
     * on the UI thread. Any failure, including a null or malformed address, is only logged, and
     * the earlier placeholder stays.
     */
    protected void setHalfTitleImage(String imageAddress) {
        new Thread(new Runnable() {
            Bitmap bitmap = null;

            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(imageAddress);
                    //通过连接的方式，获取到输入流（用于读图片）
                    try {
                        InputStream is = url.openConnection().getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        bitmap = BitmapUtils.blurBitmap(BaseAudioActivity.this, bitmap, 15f);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                newTitleBgImage.setImageBitmap(bitmap);
                            }
                        });
                        bis.close();
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    boolean loadedImg;

    /**
     * Half-screen only. It sets the title by the same base rule as setNewsTitle and requests the
     * component list. Results arrive in the topicListDataInvoker callback built in
     * initHalfScreenView.
     */
    protected void getComponentData() {
        if (!isFullScreen()) {
            int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
            if (base != 0) {
                if (base == 1) {//栏目
                    tvNewTitle.setText(catalogItem != null ? catalogItem.getCatname() : "");
                } else if (base == 2) {//文章
                    tvNewTitle.setText(articleItem != null ? articleItem.getTitle() : "");
                } else if (base == 3) {//无标题
                    tvNewTitle.setText("");
                }
            }
            //请求组件信息
            if (articleItem.getCid() > 0) {
                topicListDataInvoker.getTopicDetailById(String.valueOf(articleItem.getCid()), pageNum, pageSize);
            } else {
                topicListDataInvoker.getArticleById(String.valueOf(articleItem.getId()), UserInfo.getUserInfo(this).getUserid(), articleItem.getParentId(), pageNum, pageSize);
            }
        }
    }

    /**
     * Null-safe, because setArgs calls it before onCreate creates the controller.
     */
    protected void updateCollectionStatus() {
        if(collectionController!=null)
            collectionController.checkCollection();
    }

    /**
     * onClick disables the collection button before calling this. Each of the three listener
     * callbacks re-enables it.
     */
    protected void collectionAction() {
        collectionController.collection();
    }

    /**
     * Shows the please-login toast and then starts the login flow.
     */
    protected void intoLogin(Context context) {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    /**
     * The default branch also rewrites audioStyle. For example, a server value of 5 gives the
     * full-screen layout, and isFullScreen returns true from then on.
     */
    @Override
    public int getLayoutResID() {
        int aLayout;
        switch ((audioStyle)) {
            case AUDIO_STYLE_FULL_SCREEN:
                aLayout = R.layout.aappfactory_activity_audio_basepage;
                break;
            case AUDIO_STYLE_HALF_SCREEN:
                aLayout = R.layout.app_factory_activity_audio_player;
                break;
            default:
                audioStyle = AUDIO_STYLE_FULL_SCREEN;
                aLayout = R.layout.aappfactory_activity_audio_basepage;
                break;
        }
        return aLayout;
    }

    /**
     * Final, so subclasses cannot change it. Full-screen style returns false so content draws
     * under the status bar, matching the transparent status bar below.
     */
    @Override
    final protected boolean getFitSystemWindow() {
        if (audioStyle == AUDIO_STYLE_HALF_SCREEN) {
            return super.getFitSystemWindow();
        }
        return false;
    }

    @Override
    public void refreshStatusBarColor() {
        if (audioStyle == AUDIO_STYLE_HALF_SCREEN) {
            super.refreshStatusBarColor();
        } else {
            StatusBarUtil.setTransparentForWindow(this);
        }
    }

    @Override
    final public int getStatusBarColor() {
        if (audioStyle == AUDIO_STYLE_HALF_SCREEN) {
            return super.getStatusBarColor();
        } else {
            return Color.TRANSPARENT;
        }
    }

    protected boolean needLoadTopSkin() {
        return false;
    }

    /**
     * The toggle's first tap, when auto-play is off, starts playback with the current url and
     * cdnEncrypt and clears isFirst. Every later tap goes to togglePauseAudio.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.letmeSaybtn) {
            intoComment();
        } else if (v.getId() == R.id.letmeSay) {
            showInputComment();
        }
        //收藏与取消
        else if (v.getId() == R.id.collectionBtn) {
            collectionBtn.setEnabled(false);
            collectionAction();
        }
        //节目列表
        else if (v.getId() == R.id.programBtn || v.getId() == R.id.vodRelevant) {
            openProgramList();
        } else if (v.getId() == R.id.togglePauseBtn) {
            if (isFirst && !isAutoPlay) {
                isAutoPlay = true;
                isFirst = false;
                isComplete = true;
                startPlay(url, articleItem, cdnEncrypt);
            } else {
                togglePauseAudio();
            }
        }
        //换源
        else if (v.getId() == R.id.streamLineBtn) {
            showStreamLine();
        }
        //分享
        else if (v.getId() == R.id.mBottom_shareBtn) {
            openShare();
        }
    }

    /**
     * The same icon is used for the normal and pressed states, so the button shows no press
     * effect. Only the collected state changes its look.
     */
    protected void showCollectionBtnStatus(boolean isCollect) {
        Drawable Icon;
        if (isCollect) {
            Icon = getResources().getDrawable(R.drawable.common_collected);
            collectionBtn.normalImg = Icon;
            collectionBtn.pressImg = Icon;
        } else {
            Icon = getResources().getDrawable(R.drawable.common_un_collect);
            collectionBtn.normalImg = Icon;
            collectionBtn.pressImg = Icon;
        }
        collectionBtn.updateEffDrawable();
    }

    NewsLikePresenter newsLikePresenter;

    /**
     * Rebuilds the grid state on each open. Comment is dropped when the article disallows comments
     * or membership is off, the Collection label follows the current status, and Likes is always
     * removed.
     */
    private void openShare() {
        if ("0".equals(articleItem.getIsComment()) || AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() <= 0) {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        }
        if (collectionController.isCollected()) {
            shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.CancelCollection);
        } else {
            shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.Collection);
        }
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);
        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        sharePopWindow.show(mRootView);
    }

    /**
     * Opens the comment list with the article as the "data" extra.
     */
    protected void intoComment() {
        Intent it = new Intent();
        it.putExtra("data", articleItem);
        it.setClass(this, CommentActivity.class);
        startActivity(it);
    }

    /**
     * Package-private abstract methods can only be implemented by subclasses in this same package.
     */
    abstract void openProgramList();
    abstract void showStreamLine();
    abstract void togglePauseAudio();

    /**
     * Picks one of four icons by play state and layout style, and uses it for both the normal and
     * pressed states.
     */
    protected void updateToggleDrawable() {
        Drawable playIcon;
        if (isPlay) {
            if (isFullScreen()) {
                playIcon = getResources().getDrawable(R.drawable.audio_pausbtn);
            } else {
                playIcon = getResources().getDrawable(R.drawable.audio_play_pause_btn);
            }
        } else {
            if (isFullScreen())
                playIcon = getResources().getDrawable(R.drawable.audio_playbtn);
            else
                playIcon = getResources().getDrawable(R.drawable.audio_play_btn);
        }
        ImageButtonX button = togglePauseBtn;
        button.pressImg = playIcon;
        button.normalImg = playIcon;
        togglePauseBtn.updateEffDrawable();
    }

    public abstract void startPlay(String url, ArticleItem articleItem, String cdnEntryName);

    /**
     * Sends after a 350ms delay through the application context, so the broadcast is not tied to
     * this activity. The intent carries the article as "data" and the catalog as "catalog".
     */
    protected final void sendShowFloaWinMsg() {
        Intent it = new Intent();
        it.setAction("ShowAction");
        it.putExtra("data", articleItem);
        it.putExtra("catalog", catalogItem);
        Context context = getApplicationContext();
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(context).sendBroadcast(it);
            }
        }, 350);
    }

    protected final void sendHideFloaWinMsg() {
        Intent it = new Intent();
        it.setAction("HideAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(it);
    }

    /**
     * Most cleanup lives in finish, not onDestroy, so it runs only when the activity finishes
     * itself; the network receiver and EventBus are also released in onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
        if (readStatusInvoker != null) readStatusInvoker.destory();
        readStatusInvoker = null;
        if (newsLikePresenter != null && newsLikePresenter.addLikeDataInvoke != null) {
            newsLikePresenter.addLikeDataInvoke.destory();
        }
        if (receiver != null && isRegistNet) {
            unregisterReceiver(receiver);
            isRegistNet = false;
        }
        if (commentDialogFram != null) {
            commentDialogFram.dismiss();
            commentDialogFram.destory();
        }
        boolean isPad = DeviceInfo.getDeviceInfo(this).isPad();
        // When audio is not playing on a phone, the "Audio" preferences are cleared. Otherwise
        // they are reduced to the single AudioIDs entry. For example, playing with AudioIDs 42
        // leaves only Audio_ID=42, and reopening article 42 then sets continuePlay.
        if (!isPlay && !isPad) {
            AppSharePreference.clearShareData(Audio, this);
        } else {
            SharedPreferences sp = getSharedPreferences(Audio, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.putLong(AudioID, AudioIDs);
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first, because finish may already have unregistered this subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (receiver != null && isRegistNet) {
            unregisterReceiver(receiver);
            isRegistNet = false;
        }
        // Requires that bindAudioService bound this same connection. The field is nulled
        // afterwards, so it cannot be used again.
        unbindService(audioServiceConnect);
        audioServiceConnect = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying buyVip=true for this request code re-checks whether the pay views
        // should show. Every result is still forwarded to the share SDK handler.
        if (requestCode == 12135 && data != null && data.getBooleanExtra("buyVip", false)) {
            normalPayUtil.judgeShowPayView(articleItem);
        }
        SocialShareControl.onActivityResult(requestCode, resultCode, data);
    }

    protected SharePopGridWindow sharePopWindow;
    protected ShareGridDataUtil shareGridDataUtil;

    ReadStatusInvoker readStatusInvoker;

    /**
     * Reports the read count: on success it uses the server's virtualIncrement, and on failure it
     * counts 1. It then pushes the separate behavior statistic.
     */
    public void readStatus() {
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver data) {
                AnalysisUtils.readsAnalysis(BaseAudioActivity.this.getApplicationContext(), articleItem, data.virtualIncrement);
            }

            @Override
            public void fault(Object data) {
                AnalysisUtils.readsAnalysis(BaseAudioActivity.this.getApplicationContext(), articleItem, 1L);
            }
        });
        readStatusInvoker.readStatistics("" + articleItem.getId(), 1);
        pushBehavior();
    }

    protected void pushBehavior() {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, articleItem.getId());
    }

    //这个是用来判断网络变化时用的，
    protected void initNetStatusBroad() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        receiver = new NetChangeReceiver();
        registerReceiver(receiver, mFilter);
        isRegistNet = true;
    }


    //广播接收网络变化的信息
    protected class NetChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            checkNetType();
        }

    }

    protected CatalogItem catalogItem;
    protected ArticleItem articleItem;

    /**
     * Mobile data pauses playback and asks before using data. Wi-Fi resumes only once details have
     * loaded. No network pauses playback and offers settings. Other network types do nothing.
     */
    public void checkNetType() {
        ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectMgr.getActiveNetworkInfo();

        if (mobNetInfo != null && mobNetInfo.isAvailable()) {
            //当前是移动网络，暂停播放
            if (mobNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netChangeStopPlay();
                showNoticeDialog(TYPE_NOT_WIFI);
            }
            // 当前是无线网络,继续播放
            else if (mobNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                //接口有数据，播放音频时使用
                if (isGetDeatils) {
                    //点击播放
                    netChangePlay();
                }
            }

        } else {             //无网络，暂停播放
            netChangeStopPlay();
            showNoticeDialog(TYPE_NO_NETWORK);
        }
    }

    /**
     * Empty hooks. Subclasses override them to pause or resume their player when the network
     * changes.
     */
    public void netChangeStopPlay() {
    }

    public void netChangePlay() {
    }

    /**
     * Builds a new dialog when none exists, when the type differs, or when the current one is
     * hidden. For example, two mobile-data events in a row show one dialog, while mobile followed
     * by no network dismisses the first dialog and shows the second.
     */
    private void showNoticeDialog(int noticType) {

        if (dialog == null || dialogType != noticType || dialog.isShowing() == false) {
            dialogType = noticType;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            LayoutInflater factory = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentLayout = factory.inflate(R.layout.audio_notic, null);
            TextView dialogTitleText = (TextView) contentLayout.findViewById(R.id.audio_notice_title);
            Button leftBut = (Button) contentLayout.findViewById(R.id.audio_notice_btn1);
            Button rightBut = (Button) contentLayout.findViewById(R.id.audio_notice_btn2);
            dialog = null;
            dialog = new Dialog(this, R.style.loadingDialogStyle);
            dialog.setContentView(contentLayout);
            if (noticType == TYPE_NO_NETWORK) {
                dialogTitleText.setText(R.string.audio_notice_noNetWork);
                leftBut.setText(R.string.audio_notice_Got_it);
                rightBut.setText(R.string.audio_notice_Go_check);
                leftBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                rightBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // Above API level 10 the wireless settings action is used. Older versions
                        // open the settings component explicitly.
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName comp = new ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(comp);
                            intent.setAction("android.intent.action.VIEW");
                        }

                        startActivity(intent);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else if (noticType == TYPE_NOT_WIFI) {
                dialogTitleText.setText(R.string.audio_notice_isNotWifi);
                leftBut.setText(R.string.audio_notice_goON);
                rightBut.setText(R.string.audio_notice_close);
                leftBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Continue means the user accepts mobile data, so playback resumes through
                        // the subclass hook.
                        netChangePlay();
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                rightBut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
            dialog.show();
        }
    }

    @Override
    protected void renderTitleBarIconColor() {
        super.renderTitleBarIconColor();
    }

    /**
     * Receives every Boolean posted on the default EventBus, delivered on the main thread, and
     * treats it as the current play state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void togglePlayStatus(Boolean isPlaying) {
        isPlay = isPlaying;
        updateToggleDrawable();
    }

    /**
     * Reports the status of a query, such as the ones made in onResume or setArgs. It re-enables
     * the button and redraws the icon.
     */
    @Override
    public void onCollectionStatus(boolean isCollection) {
        collectionBtn.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    @Override
    public void onCollectionOk(boolean isCollection, String msg) {
        collectionBtn.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    /**
     * On error only the button is re-enabled, and the icon keeps its previous state.
     */
    @Override
    public void onCollectionErr(String msg) {
        collectionBtn.setEnabled(true);
    }

    protected NormalPayUtil normalPayUtil;

    /**
     * 初始化付费相关的view
     */
    private void intPayViews() {
        payAmount = (TextView) Utility.findViewById(mRootView, R.id.pay_how_much);
        tvVipPayHowmuch = (TextView) Utility.findViewById(mRootView, R.id.tv_vip_pay_how_much);
        GradientDrawable gd = (GradientDrawable) tvVipPayHowmuch.getBackground();
        gd.setCornerRadius(90.0f);
        gd.setGradientRadius(90.0f);
        payAmount.setBackground(gd);
        tvVipPayHowmuch.setBackground(gd);
        playPanelLayout = (RelativeLayout) Utility.findViewById(mRootView, R.id.playPanelLayout);
        // Built after getArgs so that it receives the parsed catalog. A paid-content callback
        // passes the meta's audio to the subclass through onPaidAudio.
        normalPayUtil = new NormalPayUtil(this, catalogItem, new NormalPayUtil.Others() {

            @NotNull
            @Override
            public TextView getVipPayView() {
                return tvVipPayHowmuch;
            }

            @NotNull
            @Override
            public String operation() {
                return getString(R.string.pay_buy_audio);
            }

            @Override
            public List<View> payView() {
                List<View> payView = new ArrayList<>();
                payView.add(payAmount);
                return payView;
            }

            // The play panel is always a paid view. Views from getPaidViews are added only when
            // that list is non-null and non-empty.
            @Override
            public List<View> paidView() {
                List<View> paidView = new ArrayList<>();
                paidView.add(playPanelLayout);
                List<View> otherListPaidView = getPaidViews();
                if (otherListPaidView != null && otherListPaidView.size() != 0) {
                    paidView.addAll(otherListPaidView);
                }
                return paidView;
            }

            @NotNull
            @Override
            public TextView openView() {
                return payAmount;
            }
        }, new PaidContentListener() {
            @Override
            public void onPaidContent(@NotNull PaidMetas meta) {
                onPaidAudio(meta.getAudio());
            }
        }, true);
    }

    protected abstract void onPaidAudio(String audio);

    /**
     * 获取各种音频播放界面不同付费状态的view
     */
    protected List<View> getPaidViews() {
        return null;
    }

    /**
     * Lists stream-line names as Strings, inflating a row only when no recycled convertView is
     * available.
     */
    class AuidoStreamLineAdaptor extends BaseAdaptor<String> {

        public AuidoStreamLineAdaptor(Context context, List<String> list) {
            super(context, list);
        }

        public AuidoStreamLineAdaptor(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_audioline_item, null);
            }
            TextView audioLineItem = (TextView) Utility.findViewById(convertView, R.id.audioLineItem);
            audioLineItem.setText((CharSequence) getItem(position));
            return convertView;
        }
    }

    /**
     * 绑定音频播放Service
     */
    protected abstract void bindAudioService();
}
