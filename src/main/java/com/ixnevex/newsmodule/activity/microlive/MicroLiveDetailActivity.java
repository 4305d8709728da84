/*
 * Shows the detail screen for a micro-live article, reading the article either from a deep-link
 * URI's query parameters or from the "data" and "catalog" parcelable extras. initView wires the
 * bottom bar and then fetches the micro-live detail JSON. Its callback picks one of two layouts by
 * live type: "2" inflates the player stub with three tabbed pages and a horizontal video list, and
 * anything else inflates the image stub with two pages and a header image and summary. For the
 * player layout, stream lists arrive through updateVideoLiveStream; the first one fills the list
 * and starts item 0 through onItemClick. Comment, like and read counts arrive as EventBus events,
 * and only events whose otherData is the very object held in timeStamp are accepted. The sort
 * order toggled by the order icon is kept in the shared order field and posted to other listeners
 * as an event.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.DrawableUtils;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.BadgeView;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer;
import com.ixnevex.model.eventbus.control.NormalNewsDetailControl;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.fragment.comment.MicroCommentFragment;
import com.ixnevex.newsmodule.fragment.imagetext.MicroImageTextDetailFragment;
import com.ixnevex.newsmodule.microlive.LivesType3;
import com.ixnevex.newsmodule.microlive.MicroLiveDetailData;
import com.ixnevex.newsmodule.model.VideoPlayObj;
import com.ixnevex.newsmodule.model.VideoPlayerListenerImpl;
import com.ixnevex.newsmodule.service.AudioLivePlayService;
import com.ixnevex.newsmodule.service.AudioVodPlayService;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.ReadsInterfaceUtils;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ShareGridPopUtils;
import com.ixnevex.newsmodule.view.CommentBadgetTextView;
import com.ixnevex.newsmodule.view.CommentInputView;
import com.ixnevex.newsmodule.view.CommentPopupWindow;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.JiNanTenant;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;
import com.lanmelor.view.CollapsedTextViewFuck;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the listener for several sources: video-list taps by
 * index, share-grid item clicks, order-icon clicks and the collection controller's status
 * callbacks.
 */
public class MicroLiveDetailActivity extends BasePresenterActivity<MicroLivePrestener> implements IMicroLiveView, BaseRecyclerAdapter.ItemClickListener, AdapterView.OnItemClickListener, View.OnClickListener, CollectionController.CollectStatusListener {
    /**
     * Comes from the URI or the "data" extra in initView, and is replaced by the article carried
     * in a matching ArticleItemReciver event.
     */
    protected ArticleItem articleItem;
    CatalogItem catalogItem;
    protected FrameLayout placeholderView;
    protected ImageButtonX mBottom_collectionBtn;
    protected View mBottom_commentBtn;
    protected View mBottom_shareBtn;
    private CollectionController collectionController;
    protected ShareGridDataUtil shareGridDataUtil;
    protected SharePopGridWindow sharePopWindow;
    protected View bottomBarLayout;
    protected View bottomCommentLayout;
    protected CommentInputView commentInputView;
    protected View mBottom_back;
    protected TextView letmeSay, letmeSayStyle3;
    private BadgeView commentBadge;
    protected View letmeSaybtn;
    private LikeBadgeView likeBadgeView;
    /**
     * Built in onCreate after initView, because it needs likeBadgeView, which initView looks up.
     */
    NewsLikePresenter newsLikePresenter;
    protected ImageView orderImage;
    /**
     * Popup that posts a comment; each layout builder sets its success callback to refresh that
     * layout's comment fragment.
     */
    CommentPopupWindow commentDialogFram;
    /**
     * summary, title and imagePath are read from the first stream entry of the detail response,
     * and only initImageType reads them; it runs after that response has been handled.
     */
    private String summary;
    private String title;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus before initView so the sticky ArticleItemReciver handler is live
        // from the start; finish or reciveReadsCount unregisters it.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        // The share popup is created after initView, but initView's share listener only touches it
        // on a click, so it exists by then.
        initShare();
        AppConfig appConfig = new AppConfig(this);
        // Takes the autoplay preference from app config; onItemClick later forces it to true after
        // the first play.
        isAutoPlay = appConfig.isAutoplay();
        newsLikePresenter = new NewsLikePresenter(this, likeBadgeView);
        // Stops any background audio playback and hides the floating audio control before the page
        // shows.
        stopAudio();
        setNewsTitle();
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        // Created after initView because initView's collection click handler and onResume both
        // call it. Its callbacks re-enable and update the collection button.
        collectionController = new CollectionController(this, catalogItem, articleItem, this);
        showPageTransition();
    }


    @Override
    protected void moreClicked() {
        super.moreClicked();
        // Shows the share grid for this article with the activity's root view as anchor.
        ShareGridPopUtils.show(this, articleItem, catalogItem, false, false, mRootView);
    }


    /**
     * Picks the title source from the server config's base value: 0 uses the frame-type title, 1
     * the catalog name, 2 the article title and 3 a blank title. Any other value leaves the title
     * as it is. A null catalog or article gives an empty string.
     */
    protected void setNewsTitle() {
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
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

    protected void stopPlay() {
        // Sends action code 5 to the on-demand audio service; the service defines what the code
        // does.
        Intent intent = new Intent();
        intent.putExtra("Action", 5);
        intent.setClass(this, AudioVodPlayService.class);
        startService(intent);
    }

    protected void stopLive() {
        // Sends action code 4 to the live audio service, the counterpart of stopPlay.
        Intent intent = new Intent();
        intent.putExtra("Action", 4);
        intent.setClass(this, AudioLivePlayService.class);
        startService(intent);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.microlive_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the presenter and drops the reference; the null check makes a repeated call
        // harmless.
        if (presenter != null) {
            presenter.destory();
        }
        presenter = null;
    }

    @Override
    public void initView() {
        // A deep-link URI takes priority over intent extras; only articleid, title and cname are
        // used, and "tag" is read but not kept.
        Uri uriData = getIntent().getData();
        if (uriData != null) {
            String articleid = uriData.getQueryParameter("articleid");
            String title = uriData.getQueryParameter("title");
            String cname = uriData.getQueryParameter("cname");
            uriData.getQueryParameter("tag");
            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);
            articleItem = new ArticleItem();
            // A non-numeric articleid makes Long.valueOf throw, and the empty catch swallows it,
            // leaving the article without an id.
            try {
                articleItem.setTitle(title);
                if (!TextUtils.isEmpty(articleid))
                    articleItem.setId(Long.valueOf(articleid));
            } catch (Exception e) {
            }

        } else {
            catalogItem = getIntent().getParcelableExtra("catalog");
            articleItem = getIntent().getParcelableExtra("data");
        }
        if (articleItem != null) {
            // Records a read for the article as soon as it is known.
            ReadsInterfaceUtils.addReads(this, articleItem);
        }
        commentDialogFram = new CommentPopupWindow(this);
        commentDialogFram.articleItem = articleItem;
        likeBadgeView = (LikeBadgeView) Utility.findViewById(mRootView, R.id.likeBadgeView);
        mBottom_back = findViewById(R.id.mBottom_back);
        letmeSay = (TextView) Utility.findViewById(mRootView, R.id.letmeSay);
        letmeSaybtn = findViewById(R.id.letmeSaybtn);
        // The "let me say" button stays hidden on this screen; comments start from letmeSay or the
        // style-3 text instead.
        letmeSaybtn.setVisibility(View.GONE);
        commentBadge = (BadgeView) Utility.findViewById(mRootView, R.id.badgeView_comments);
        commentBadge.setVisibility(View.VISIBLE);
        // The badge always carries the count but shows the number only when it is positive; for
        // example, 0 hides it and 3 shows "3".
        commentBadge.setBadgeText(articleItem.getCommentCount() + "");
        if (articleItem.getCommentCount() > 0) {
            commentBadge.showBadgeText(true);
        } else {
            commentBadge.showBadgeText(false);
        }
        letmeSayStyle3 = (TextView) Utility.findViewById(mRootView, R.id.letmeSayStyle3);
        mBottom_commentBtn = findViewById(R.id.mBottom_commentBtn);
        mBottom_shareBtn = findViewById(R.id.mBottom_shareBtn);
        bottomBarLayout = findViewById(R.id.bottomBarLayout);
        bottomCommentLayout = findViewById(R.id.bottomCommentLayout);
        View.OnClickListener finishListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MicroLiveDetailActivity.this.finish();
            }
        };

        mBottom_back.setOnClickListener(finishListner);
        mTitlebar_name = (TextView) findViewById(R.id.mTitlebar_name);

        mBottom_collectionBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.mBottom_collectionBtn);
        mBottom_commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoComment();
            }
        });
        commentBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoComment();
            }
        });

        mBottom_collectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until onCollectionStatus, onCollectionOk or onCollectionErr re-enables
                // it, so repeated taps cannot start overlapping collection requests.
                mBottom_collectionBtn.setEnabled(false);
                collectionController.collection();
            }
        });

        commentInputView = (CommentInputView) Utility.findViewById(mRootView, R.id.commentInputView);
        // The like badge appears only when the tenant check passes; otherwise it is removed from
        // layout.
        if (JiNanTenant.isJiNanQunCheng(this)) {
            likeBadgeView.setVisibility(View.VISIBLE);
        } else {
            likeBadgeView.setVisibility(View.GONE);
        }
        // Looks up the share button again under mRootView, replacing the reference found a few
        // lines above.
        mBottom_shareBtn = Utility.findViewById(mRootView, R.id.mBottom_shareBtn);
        letmeSay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialogFram.show(mRootView);
            }
        });

        // Initial share handler; decideTitileBarStyle later replaces it with one that also
        // refreshes the collection label and like state.
        mBottom_shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                sharePopWindow.show(mRootView);
            }
        });

        // Requests the micro-live detail for the article id as text; for example, id 1024 is sent
        // as "1024". Both outcomes call initMicroType, so exactly one layout stub is inflated
        // either way.
        DataInvokeUtil.getMicroLiveData(false, "", articleItem.getId() + "", null, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    MicroLiveDetailData microLiveDetailData = JSONObject.parseObject(responseInfo.result, MicroLiveDetailData.class);
                    // This value chooses the layout: "2" selects the player layout and anything
                    // else the image layout.
                    currentType = microLiveDetailData.getData().getMeta().getLiveType();
                    // An empty stream list, or a missing data or meta block, throws here; the
                    // layout is still built below with what was read so far.
                    LivesType3 livesType3 = microLiveDetailData.getData().getMeta().getLivesType3().get(0);

                    imagePath = livesType3.getImagepath();
                    title = livesType3.getTitle();
                    summary = livesType3.getSummary();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after parsing so the image layout can use the imagePath, title and summary
                // just read.
                initMicroType();
                // Must follow initMicroType, because loadingView is only looked up while a stub is
                // being inflated.
                hideLoadingView();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On failure currentType is still "", so the image layout is built with null
                // header fields.
                initMicroType();
            }
        });
    }

    /**
     * Any type other than "2", including "1", "" and null, falls to the image layout.
     */
    private void initMicroType() {
        if (!TYPE_PLAYER.equals(currentType)) {
            initImageType();
        } else {
            initPlayerType();
        }
    }

    private void initPlayerType() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_micro_live_type_player);
        // Inflating replaces the stub in the view tree, so this must run once per activity; a
        // second lookup of the stub returns null.
        viewStub.inflate();
        viewPager = (ViewPager) Utility.findViewById(mRootView, R.id.viewPager);
        tabLayout = (XTabLayout) Utility.findViewById(mRootView, R.id.tableLayout);
        loadingView = Utility.findViewById(mRootView, R.id.loadingView);
        j8j8j8 = (RecyclerView) Utility.findViewById(mRootView, R.id.j8j8j8);
        player = (VideoPlayer) Utility.findViewById(mRootView, R.id.player);
        player.setTimeLabelShowHour(true);
        player.hideButtonBack();
        liveSubscribe = (TextView) Utility.findViewById(mRootView, R.id.live_subscribe);
        // Hidden until dealVideoType finds a non-empty summary on the first stream.
        liveSubscribe.setVisibility(View.GONE);
        readNumb = (TextView) Utility.findViewById(mRootView, R.id.readNumb);
        readLayout = Utility.findViewById(mRootView, R.id.readLayout);
        // Hidden until reciveReadsCount gets a successful count. It starts at full width, and
        // dealVideoType narrows it to wrap content when the subscription text shares the row.
        readLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams params1 = readLayout.getLayoutParams();
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        readLayout.setLayoutParams(params1);
        List<Fragment> fragmentList = new ArrayList<>();
        MicroLiveDetailFragment microLiveDetailFragment = new MicroLiveDetailFragment();
        Bundle microLiveBundle = new Bundle();
        microLiveBundle.putParcelable("data", articleItem);
        microLiveDetailFragment.setArguments(microLiveBundle);

        MicroImageTextDetailFragment imageTextDetailFragment = new MicroImageTextDetailFragment();
        // Uses the image-text fragment's timeStamp object as the key that updateLikeNum and
        // reciveReadsCount compare with == against each event's otherData. Only events carrying
        // this exact object are accepted.
        timeStamp = imageTextDetailFragment.timeStamp;
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_MICROLIVE", true);
        bundle.putParcelable("data", articleItem);
        bundle.putParcelable("catalog", catalogItem);
        imageTextDetailFragment.setArguments(bundle);
        final MicroCommentFragment newsCommentFragment = new MicroCommentFragment();
        Bundle commentBundle = new Bundle();
        commentBundle.putParcelable("data", articleItem);
        commentBundle.putBoolean("fuck", true);
        newsCommentFragment.setArguments(commentBundle);
        // Page order is 0 introduction, 1 live text and 2 comments; onPageSelected and
        // setCurrentItem rely on these positions.
        fragmentList.add(imageTextDetailFragment);
        fragmentList.add(microLiveDetailFragment);
        fragmentList.add(newsCommentFragment);
        microLiveTableAdaptor = new MicroLiveTableAdaptor(getSupportFragmentManager(), fragmentList);
        // Each title is keyed by the map's current size, which gives keys 0, 1 and 2 in insertion
        // order, matching the fragment positions above.
        microLiveTableAdaptor.titile.put(microLiveTableAdaptor.titile.size(), getResources().getString(R.string.jianjie));
        microLiveTableAdaptor.titile.put(microLiveTableAdaptor.titile.size(), getResources().getString(R.string.micro_tuwenzhibo));
        microLiveTableAdaptor.titile.put(microLiveTableAdaptor.titile.size(), getResources().getString(R.string.comment));
        orderImage = (ImageView) Utility.findViewById(mRootView, R.id.order_image);
        orderImage.setOnClickListener(this);
        // With the limit equal to the page count, every fragment stays alive while the user swipes
        // between tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes, then shows the order icon only on page
                // 1, the live page.
                tabLayout.getTabAt(position).select();
                if (position == 1) {
                    orderImage.setVisibility(View.VISIBLE);
                } else {
                    orderImage.setVisibility(View.GONE);
                }
                setOrderImageSrc();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(microLiveTableAdaptor);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(getResources().getColor(R.color.fuck_microlive_jinan), DefaultBgUtil.getTintColor(this));
        tabLayout.setSelectedTabIndicatorColor(DefaultBgUtil.getTintColor(this));
        // Opens on the live page rather than the introduction.
        viewPager.setCurrentItem(1);
        // The adapter holds the player so item taps can drive it. The horizontal list stays hidden
        // until dealVideoType has at least two streams.
        j8ItemVideoAdapter = new J8ItemVideoAdapter(this, player);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        j8j8j8.setLayoutManager(linearLayoutManager);
        j8j8j8.setAdapter(j8ItemVideoAdapter);
        j8j8j8.setVisibility(View.GONE);
        // Full screen stays disabled until the listener's onPrepared enables it, so it cannot be
        // toggled before media is ready.
        player.toggleFullScreenEnable(false);
        player.setTopControlViewVisible(View.GONE);
        player.setvideoQualityTitleViseble(View.GONE);
        player.setOnPlayerListener(new VideoPlayerListenerImplX());
        if (player != null && articleItem != null) {
            player.showVideoTitleInfo(articleItem.getTitle());
        }
        // Taps on list items arrive at onItemClick(int, boolean, adapter) with isFromAdaptor set
        // by the adapter.
        j8ItemVideoAdapter.itemClickListener = this;
        commentDialogFram.commentListener = new CommentPopupWindow.SubmitCommentListener() {
            @Override
            public void success() {
                // A successfully posted comment reloads the comment tab so it appears without a
                // manual refresh.
                newsCommentFragment.onRefresh();
            }

            @Override
            public void failed() {

            }
        };
    }

    private void initImageType() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_micro_live_type_image);
        viewStub.inflate();
        viewPager = (ViewPager) Utility.findViewById(mRootView, R.id.viewPager);
        tabLayout = (XTabLayout) Utility.findViewById(mRootView, R.id.tableLayout);
        loadingView = Utility.findViewById(mRootView, R.id.loadingView);
        readLayout = Utility.findViewById(mRootView, R.id.readLayout);
        Drawable background = new DrawableUtils.GradientDrawableBuilder(this, R.drawable.common_gradient_drawable)
                .setColor(-1728053248)
                .setRadius((int) getResources().getDimension(R.dimen.dimen11))
                .create();
        readLayout.setBackground(background);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.common_reads);
        // The bitmap drawable is mutated before white tinting so the tint stays on this instance.
        Drawable readDrawable = Utility.tintDrawable(Color.WHITE, new BitmapDrawable(getResources(), bmp).mutate());
        ImageView readImage = (ImageView) Utility.findViewById(mRootView, R.id.image_common_reads);
        readImage.setImageDrawable(readDrawable);
        readNumb = (TextView) Utility.findViewById(mRootView, R.id.readNumb);
        ImageView imageTitle = (ImageView) Utility.findViewById(mRootView, R.id.image_micro_live_title);
        GlideUtils.loadUrl(imagePath, imageTitle, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
        TextView tvTitle = (TextView) Utility.findViewById(mRootView, R.id.tv_micro_live_news_title);
        tvTitle.setText(title);
        // The summary is shown as collapsible text, with open and close icons tinted in the
        // server's main color and labels from string resources.
        CollapsedTextViewFuck tvInfo = (CollapsedTextViewFuck) Utility.findViewById(mRootView, R.id.tv_micro_live_news_info);
        int mainColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        tvInfo.setTipsColor(mainColor);
        Drawable closeD = ContextCompat.getDrawable(this, R.drawable.ic_close_12);
        closeD = Utility.tintDrawable(mainColor, closeD);
        tvInfo.setCollapsedDrawable(closeD);
        Drawable openD = ContextCompat.getDrawable(this, R.drawable.ic_open_12);
        openD = Utility.tintDrawable(mainColor, openD);
        tvInfo.setExpandedDrawable(openD);
        tvInfo.setCollapsedText(getResources().getString(R.string.collapsed));
        tvInfo.setExpandedText(getResources().getString(R.string.open_detail));
        tvInfo.setShowTipsTextAndDrawable(true);
        tvInfo.setText(summary);
        List<Fragment> fragmentList = new ArrayList<>();
        MicroLiveDetailFragment microLiveDetailFragment = new MicroLiveDetailFragment();
        Bundle microLiveBundle = new Bundle();
        microLiveBundle.putParcelable("data", articleItem);
        microLiveDetailFragment.setArguments(microLiveBundle);
        final MicroCommentFragment newsCommentFragment = new MicroCommentFragment();
        Bundle commentBundle = new Bundle();
        commentBundle.putParcelable("data", articleItem);
        commentBundle.putBoolean("fuck", true);
        newsCommentFragment.setArguments(commentBundle);
        // This layout has two pages, 0 live text and 1 comments, with no introduction page.
        fragmentList.add(microLiveDetailFragment);
        fragmentList.add(newsCommentFragment);
        microLiveTableAdaptor = new MicroLiveTableAdaptor(getSupportFragmentManager(), fragmentList);
        microLiveTableAdaptor.titile.put(microLiveTableAdaptor.titile.size(), getResources().getString(R.string.micro_tuwenzhibo));
        microLiveTableAdaptor.titile.put(microLiveTableAdaptor.titile.size(), getResources().getString(R.string.comment));
        orderImage = (ImageView) Utility.findViewById(mRootView, R.id.order_image);
        orderImage.setOnClickListener(this);
        // Visible from the start because page 0 is the live page; setOrderImageSrc matches the
        // icon to the current order.
        orderImage.setVisibility(View.VISIBLE);
        setOrderImageSrc();
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();

                // Tests the fragment type instead of a fixed index, since the live page sits at a
                // different position than in the player layout.
                if (microLiveTableAdaptor.getItem(position) instanceof MicroLiveDetailFragment) {
                    orderImage.setVisibility(View.VISIBLE);
                } else {
                    orderImage.setVisibility(View.GONE);
                }
                setOrderImageSrc();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(microLiveTableAdaptor);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(getResources().getColor(R.color.fuck_microlive_jinan), DefaultBgUtil.getTintColor(this));
        tabLayout.setSelectedTabIndicatorColor(DefaultBgUtil.getTintColor(this));
        viewPager.setCurrentItem(0);
        commentDialogFram.commentListener = new CommentPopupWindow.SubmitCommentListener() {
            @Override
            public void success() {
                newsCommentFragment.onRefresh();
            }

            @Override
            public void failed() {

            }
        };
        // The catalog id falls back to "" without a catalog, and the user id to "" when nobody is
        // logged in.
        String catid = (catalogItem != null) ? catalogItem.getCatid() : "";
        NormalNewsDetailControl normalNewsAdControl = new NormalNewsDetailControl();
        String userId = "";
        if (UserInfo.getUserInfo(this).isLogin()) {
            userId = UserInfo.getUserInfo(this).getUserid();
        }
        // A fresh boxed Long becomes the event key for this layout. The detail request below is
        // handed the same value, and replies are matched against this object by identity.
        timeStamp = System.currentTimeMillis();
        normalNewsAdControl.getDetail(articleItem.getId(), catid, userId, timeStamp);
    }

    protected void intoComment() {
        Intent intent = new Intent();
        // Clears content on the activity's own articleItem before it is put in the intent, so any
        // later getContent() on this screen, as in onStart and onStop, sees null.
        this.articleItem.setContent(null);
        intent.putExtra("data", articleItem);
        intent.setClass(this, CommentActivity.class);
        startActivity(intent);
    }

    /**
     * Live-type codes compared against the response; currentType stays "" until the detail
     * response sets it.
     */
    private final String TYPE_PLAYER = "2";
    private final String TYPE_IMAGE = "1";
    private String currentType = "";

    ViewPager viewPager;
    XTabLayout tabLayout;
    View loadingView;
    RecyclerView j8j8j8;
    VideoPlayer player;
    private TextView liveSubscribe;
    private TextView readNumb;
    MicroLiveTableAdaptor microLiveTableAdaptor;
    private View readLayout;
    /**
     * Declared as Object because the event handlers compare it with ==, which checks identity, not
     * numeric value.
     */
    private Object timeStamp;
    /**
     * playerRoot and placeholderView are assigned only in dealVideoType, so showPlayerView must
     * not run before it.
     */
    protected ViewGroup playerRoot;
    J8ItemVideoAdapter j8ItemVideoAdapter;
    /**
     * Starts at -2, which no list index (0 or more) can equal, so the first onItemClick always
     * takes the "new item" branch.
     */
    int playIndex = -2;
    boolean isAutoPlay;
    /**
     * Sort order flag, toggled between 0 and 1 by onClick; 0 maps to the up icon and to event data
     * true.
     */
    public int order = 0;

    protected void showCollectionBtnStatus(boolean collected) {
        // The same drawable serves as normal and pressed image, so the button shows no press
        // change, only the collected state.
        Drawable d = ContextCompat.getDrawable(this, collected ? R.drawable.common_collected : R.drawable.common_un_collect);
        mBottom_collectionBtn.normalImg = d;
        mBottom_collectionBtn.pressImg = d;
        mBottom_collectionBtn.updateEffDrawable();
    }

    /**
     * Switches between the player and the placeholder poster; exactly one of the two is visible
     * after each call.
     */
    private void showPlayerView(boolean show) {
        if (show) {
            playerRoot.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        } else {
            playerRoot.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onItemClick(int index, boolean isFromAdaptor, BaseRecyclerAdapter adapter) {
        // Shows the player first; the new-item branch may hide it again when neither autoplay nor
        // a user tap applies.
        showPlayerView(true);
        // Tapping the item already loaded doesn't reload it; a tap from the adapter only turns on
        // autoplay.
        if (index == playIndex) {
            if (isFromAdaptor) {
                isAutoPlay = true;
            }
        } else {
            playIndex = index;
            LivesType3 livesType3 = j8ItemVideoAdapter.getItem(index);
            player.setErrorViewVisible(View.GONE);
            player.stop();
            player.setvideoQualityTitleViseble(View.GONE);
            // Wraps the stream in a single-line play object with the standard-quality label and
            // replaces the player's media list with it.
            VideoPlayObj replayObj = new VideoPlayObj();
            replayObj.setTitle(livesType3.getContent());
            VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
            lineItem.setAddress(livesType3.getVideopath());
            lineItem.setQuality(getString(R.string.standard_quility));
            replayObj.getMediaItem().add(lineItem);
            player.getMediaObjs().clear();
            player.addMediaObjs(replayObj);
            player.setTopControlViewVisible(View.VISIBLE);
            player.setAutoPlay(isAutoPlay);
            player.showVideoTitle();
            player.setPoster(livesType3.getImagepath());
            GlideUtils.loadUrl(livesType3.getImagepath(), backImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
            player.setCollectionBtnVisible(false);
            player.setShareBtnVisible(false);
            // Example: dealVideoType calls (0, false) with autoplay off, so the placeholder is
            // shown and the player is loaded but not started. A later tap passes isFromAdaptor
            // true, which shows the player and turns autoplay on.
            if (isAutoPlay || isFromAdaptor) {
                showPlayerView(true);
                player.resume_button_playstatus();
                player.showLoadingView();
                if (isFromAdaptor) {
                    player.setAutoPlay(true);
                }
            } else {
                showPlayerView(false);
            }
            if (replayObj.getMediaItem().size() > 0) {
                player.playVideobj(0);
            }
            player.data = index;
            // After the first item loads, later items start automatically whatever the config
            // said.
            isAutoPlay = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the like state and the collection state on every resume, so changes made on
        // other screens show here.
        if (articleItem != null) {
            LikeRefreshUtils.getLikeStatus(this, articleItem.getId(), newsLikePresenter, 1, likeBadgeView);
            collectionController.checkCollection();
        }


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, position, articleItem, catalogItem, this, null);
    }

    @Override
    public void onClick(View v) {
        // Tapping the order icon flips order, for example 0 to 1, then posts data false for 1 or
        // true for 0, then updates the icon. The same handling is used for the table_image_video
        // id.
        if (v.getId() == R.id.table_image_video || v.getId() == R.id.order_image) {
            if (order == 0) {
                order = 1;
            } else if (order == 1) {
                order = 0;
            }
            ChangeMicroLiveDetailOrderEvent event = new ChangeMicroLiveDetailOrderEvent();
            event.setData(order == 0 ? true : false);
            EventBus.getDefault().post(event);
            setOrderImageSrc();
        }
    }


    private void setOrderImageSrc() {
        if (order == 0) {
            orderImage.setImageResource(R.drawable.text_image_order_up);
        } else {
            orderImage.setImageResource(R.drawable.text_image_order_down);
        }
    }

    /**
     * Tints the given drawable with the theme's tint color; fuckUnSelect tints with the black_cc
     * color resource.
     */
    protected Drawable fuckSelect(Drawable tintDrawable) {
        return Utility.tintDrawable(DefaultBgUtil.getTintColor(this), tintDrawable);
    }

    protected Drawable fuckUnSelect(Drawable tintDrawable) {
        int color = getResources().getColor(R.color.black_cc);
        return Utility.tintDrawable(color, tintDrawable);
    }


    protected void initShare() {
        sharePopWindow = new SharePopGridWindow(this);
        // Share-grid item clicks come back to this activity's onItemClick(AdapterView, ...).
        sharePopWindow.setShareGirdListener(this);
        shareGridDataUtil = new SBShareUtils();
        shareGridDataUtil.initBaseShareGridData(this);
        // Likes, comment and collection entries are taken out of the base grid;
        // decideTitileBarStyle's listeners later set labels and like state on the grid.
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
    }

    @Override
    public void onCollectionStatus(boolean isCollection) {
        // Each of the three collection callbacks re-enables the button; only status and success
        // also redraw its icon, so after an error the icon keeps its previous state.
        mBottom_collectionBtn.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    @Override
    public void onCollectionOk(boolean isCollection, String msg) {
        mBottom_collectionBtn.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    @Override
    public void onCollectionErr(String msg) {
        mBottom_collectionBtn.setEnabled(true);
    }

    /**
     * Also called whenever the video player resumes, so background audio and video don't play
     * together.
     */
    protected void stopAudio() {
        stopPlay();
        stopLive();
        Intent hideFloatIntent = new Intent();
        hideFloatIntent.setAction("HideAction");
        // Local broadcast with action "HideAction"; receivers in the app decide what to hide.
        LocalBroadcastManager.getInstance(this).sendBroadcast(hideFloatIntent);
    }

    @Override
    public void destory() {
        // Cleans up only when the video adapter exists, which happens only after the player layout
        // was built; it also empties the tab adapter.
        if (j8ItemVideoAdapter != null) {
            this.microLiveTableAdaptor.removeAllItem();
            j8ItemVideoAdapter.getData().clear();
            j8ItemVideoAdapter.setData(null);
            j8ItemVideoAdapter = null;
        }
    }

    @Override
    public void finish() {
        // Player, comment views and the EventBus subscription are released when finishing rather
        // than in onDestroy. The isRegistered check covers reciveReadsCount having already
        // unregistered.
        super.finish();
        if (player != null) {
            player.stop();
            player.onUnregisterReceiver();
        }
        if (commentInputView != null) {
            commentInputView.destory();
        }
        if (commentDialogFram != null) {
            commentDialogFram.destory();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen, and only a second press outside full screen closes the
        // screen.
        if (player != null && player.isFullScreen()) {
            player.toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Listener that hides the title bar in full screen, enables full screen once media is
     * prepared, and stops background audio when playback resumes.
     */
    class VideoPlayerListenerImplX extends VideoPlayerListenerImpl {

        @Override
        public void ontoggleFullScreen(int currentMediaIndex, boolean isFullScreen) {
            super.ontoggleFullScreen(currentMediaIndex, isFullScreen);
            if (isFullScreen) {
                mTitileBar.setVisibility(View.GONE);
            } else {
                mTitileBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPrepared(int currentMediaIndex) {
            super.onPrepared(currentMediaIndex);
            player.toggleFullScreenEnable(true);
        }

        @Override
        public void onResume(int currentMediaIndex) {
            super.onResume(currentMediaIndex);
            stopAudio();
        }

        @Override
        public void onpause(int currentMediaIndex) {
            super.onpause(currentMediaIndex);
        }
    }

    @Override
    MicroLivePrestener createPresenter() {
        return new MicroLivePrestener(this);
    }

    /**
     * Before the detail response sets currentType it is "", so stream updates that arrive earlier
     * go to dealImageType and are dropped.
     */
    @Override
    public void updateVideoLiveStream(List<LivesType3> livesType3) {
        if (!TYPE_PLAYER.equals(currentType)) {
            dealImageType();
        } else {
            dealVideoType(livesType3);
        }
    }

    private void dealImageType() {

    }

    /**
     * Makes dealVideoType act on the first stream update only; later updates are ignored.
     */
    boolean isInit = false;
    private ImageView backImage;

    /**
     * Builds the player area on first call: a placeholder poster with a play button that starts
     * the player, a fallback image, and either the stream list with item 0 loaded or a static
     * poster.
     */
    private void dealVideoType(List<LivesType3> livesType3) {
        if (!isInit) {
            isInit = true;
            ImageView poster = (ImageView) Utility.findViewById(mRootView, R.id.poster);
            playerRoot = (ViewGroup) Utility.findViewById(mRootView, R.id.root_view_player);
            playerRoot.setVisibility(View.VISIBLE);
            placeholderView = (FrameLayout) Utility.findViewById(mRootView, R.id.placeholder_poster);
            ImageView playImage = (ImageView) placeholderView.findViewById(R.id.placeholder_poster_play);
            playImage.setImageResource(com.ixnevex.cloud.ijkplayer.R.drawable.play_center);
            placeholderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPlayerView(true);
                    player.centerBigPlayClick();
                }
            });
            String imgUrl;
            // The fallback image is the first custom-style image when one exists, otherwise the
            // article logo.
            if (articleItem.getCmsCustomStyle() != null && articleItem.getCmsCustomStyle().getImgPath() != null && articleItem.getCmsCustomStyle().getImgPath().size() > 0) {
                imgUrl = articleItem.getCmsCustomStyle().getImgPath().get(0);
            } else {
                imgUrl = articleItem.getLogo();
            }
            backImage = (ImageView) placeholderView.findViewById(R.id.placeholder_poster_back);
            backImage.setBackgroundColor(AppFactoryGlobalConfig.getDefaultImagLoadBackground());
            GlideUtils.loadUrl(imgUrl, backImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
            // The list is filled only when streams arrived and the adapter is still empty; an
            // empty or null list goes to the static poster branch.
            if (livesType3 != null && livesType3.size() > 0 && j8ItemVideoAdapter.getItemCount() == 0) {
                if (!TextUtils.isEmpty(livesType3.get(0).getSummary())) {
                    liveSubscribe.setText(livesType3.get(0).getSummary());
                    liveSubscribe.setVisibility(View.VISIBLE);
                    // With subscription text shown, the read layout shrinks to wrap content so
                    // both fit on one row; without it, the read layout returns to full width.
                    ViewGroup.LayoutParams params = readLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    readLayout.setLayoutParams(params);
                } else {
                    liveSubscribe.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = readLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    readLayout.setLayoutParams(params);
                }
                // Without autoplay no list item is marked current (index -1) and the player's
                // index is reset to 0.
                if (!isAutoPlay) {
                    j8ItemVideoAdapter.currentIndex = -1;
                    player.data = 0;
                }
                j8ItemVideoAdapter.getData().clear();
                j8ItemVideoAdapter.getData().addAll(livesType3);
                j8ItemVideoAdapter.notifyDataSetChanged();
                // The horizontal list appears only with two or more streams; for example, one
                // stream shows just the player.
                if (j8ItemVideoAdapter.getItemCount() >= 2) {
                    j8j8j8.setVisibility(View.VISIBLE);
                } else {
                    j8j8j8.setVisibility(View.GONE);
                }
                // One stream without a video path shows its image as a static poster, with the
                // player and the play icon hidden; otherwise item 0 is loaded through onItemClick.
                if (livesType3.size() == 1 && TextUtils.isEmpty(livesType3.get(0).getVideopath())) {
                    poster.setBackgroundColor(AppFactoryGlobalConfig.getDefaultImagLoadBackground());
                    GlideUtils.loadUrl(livesType3.get(0).getImagepath(), poster, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
                    GlideUtils.loadUrl(livesType3.get(0).getImagepath(), backImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
                    player.setVisibility(View.GONE);
                    poster.setVisibility(View.VISIBLE);
                    showPlayerView(false);
                    playImage.setVisibility(View.GONE);
                } else {
                    poster.setVisibility(View.GONE);
                    player.setVisibility(View.VISIBLE);
                    onItemClick(0, false, j8ItemVideoAdapter);
                }
            } else {
                // With no streams, the article's image is shown as a poster and the placeholder
                // covers the player area.
                poster.setBackgroundColor(AppFactoryGlobalConfig.getDefaultImagLoadBackground());
                if (articleItem.getCmsCustomStyle() != null && articleItem.getCmsCustomStyle().getImgPath() != null && articleItem.getCmsCustomStyle().getImgPath().size() > 0) {
                    imgUrl = articleItem.getCmsCustomStyle().getImgPath().get(0);
                } else {
                    imgUrl = articleItem.getLogo();
                }
                player.setVisibility(View.GONE);
                poster.setVisibility(View.VISIBLE);

                GlideUtils.loadUrl(imgUrl, poster, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
                GlideUtils.loadUrl(imgUrl, backImage, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
                playerRoot.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                showPlayerView(false);
            }
        }
    }

    @Override
    public void hideLoadingView() {
        // Relies on loadingView found during stub inflation; it is null before initMicroType runs.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void errorCall() {

    }

    /**
     * Sticky, so an event posted before registration is still delivered. It is removed after a
     * match so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLikeNum(ArticleItemReciver data) {
        if (data.otherData == timeStamp) {
            articleItem = data.articleItem;
            // Updates the comment badge with the same rule as initView: the number shows only when
            // the count is positive.
            commentBadge.setBadgeText(articleItem.getCommentCount() + "");
            if (articleItem.getCommentCount() > 0) {
                commentBadge.showBadgeText(true);
            } else {
                commentBadge.showBadgeText(false);
            }
            decideTitileBarStyle(false, articleItem.getIsSupport(), articleItem.getSupportCount());
            EventBus.getDefault().removeStickyEvent(data);
            // The like widget and presenter are refreshed only when the server config enables the
            // support function with a positive value.
            boolean otherFun = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getSupport() > 0;
            if (otherFun) {
                newsLikePresenter.setIsSupport(articleItem.getIsSupport());
                likeBadgeView.setArticleItem(articleItem);
                likeBadgeView.setLikeNum(articleItem);
                NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, likeBadgeView, likeBadgeView.getBadgeTextView(), articleItem, this);
            }
            if (player != null && articleItem != null) {
                player.showVideoTitleInfo(articleItem.getTitle());
            }
        }
    }


    private long readformShow;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveReadsCount(ReadDataReciver reciver) {
        // The first matching read event unregisters the whole activity from EventBus, so later
        // events, including ArticleItemReciver, are no longer delivered.
        if (reciver.otherData == timeStamp) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            // Analytics are reported with the virtual increment either way; the count is shown
            // only when the state is true.
            if (reciver.state) {
                AnalysisUtils.readsAnalysis(this, articleItem, reciver.virtualIncrement);
                readformShow = reciver.reads;
                readNumb.setVisibility(View.VISIBLE);
                readNumb.setText("" + readformShow);
                readLayout.setVisibility(View.VISIBLE);
            } else {
                AnalysisUtils.readsAnalysis(this, articleItem, reciver.virtualIncrement);
            }
        }
    }


    protected void decideTitileBarStyle(boolean isInit, int isSupport, int supportCount) {
        AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        // content_show "1" uses the top title bar with the inline comment bar. The comment bar
        // appears only when the article allows comments ("1") and is_member is positive.
        if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())) {
            mTitileBar.setVisibility(View.VISIBLE);
            bottomBarLayout.setVisibility(View.GONE);
            if ("1".equals(articleItem.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                bottomCommentLayout.setVisibility(View.VISIBLE);
                commentInputView.cancelComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInputComment();
                    }
                });
                letmeSay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentDialogFram.articleItem = articleItem;
                        commentDialogFram.show(mRootView);
                    }
                });
            } else {
                bottomCommentLayout.setVisibility(View.GONE);
            }
        } else {
            // Any other content_show value hides the title bar and shows the bottom bar; the
            // style-3 comment text is visible only when content_show is "3".
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
            mTitileBar.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            bottomBarLayout.setVisibility(View.VISIBLE);
            if ("1".equals(articleItem.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                if (("3".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show()))) {
                    letmeSayStyle3.setVisibility(View.VISIBLE);
                } else {
                    letmeSayStyle3.setVisibility(View.GONE);
                }
                letmeSayStyle3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentDialogFram.articleItem = articleItem;
                        commentDialogFram.show(mRootView);
                    }
                });

                // Runs once on the first pre-draw, since it removes itself; returning true lets
                // drawing go ahead.
                letmeSayStyle3.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        letmeSayStyle3.getViewTreeObserver().removeOnPreDrawListener(this);
                        boolean b = letmeSayStyle3.getMeasuredWidth() > 0;
                        if (b && letmeSayStyle3.getVisibility() != View.GONE) {
                            BitmapDrawable bottomDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.appfactory_bottom_textdrawable);
                            // the scaled drawable is built but not applied to any view
                            new BitmapDrawable(getResources(), BitmapUtil.zoomBitmap(bottomDrawable.getBitmap(), letmeSayStyle3.getMeasuredWidth(), bottomDrawable.getBitmap().getHeight()));
                        }
                        return true;

                    }
                });
                mBottom_commentBtn.setVisibility(View.VISIBLE);
                // The comment count badge may be absent from the layout, hence the null check
                // before setting its text and color.
                CommentBadgetTextView badgeTextView = (CommentBadgetTextView) mRootView.findViewById(R.id.badgeTextView);
                if (badgeTextView != null) {
                    badgeTextView.setText(articleItem.getCommentCount() + "");
                    badgeTextView.setBackground(DefaultBgUtil.getTintColor(this));
                }
            } else {
                mBottom_commentBtn.setVisibility(View.GONE);
                letmeSayStyle3.setVisibility(View.GONE);
            }
        }

        // Brings the like entry in the share grid up to date with the latest support state and
        // count.
        shareGridDataUtil.initLike(ShareGridDataUtil.Likes, isSupport, supportCount);

        // Both listeners update the collection label from the controller's state and drop the
        // comment entry when the article has comments off ("0"). They replace the handlers set in
        // initView.
        View.OnClickListener moreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleItem != null) {
                    if (collectionController.isCollected()) {
                        shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.CancelCollection);
                    } else {
                        shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.Collection);
                    }
                    if ("0".equals(articleItem.getIsComment())) {
                        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
                    }
                }
                int mainColor = AppFactoryGlobalConfig.getAppServerConfigInfo(v.getContext()).getMainColor();
                shareGridDataUtil.setGridItemBadgeViewColor(ShareGridDataUtil.Likes, mainColor);
                shareGridDataUtil.initLike(ShareGridDataUtil.Likes, articleItem.getIsSupport(), articleItem.getSupportCount());
                sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                sharePopWindow.show(mRootView);
            }
        };
        View.OnClickListener shareClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articleItem != null) {
                    if (collectionController.isCollected()) {
                        shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.CancelCollection);
                    } else {
                        shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.Collection);
                    }
                    if ("0".equals(articleItem.getIsComment())) {
                        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
                    }
                }
                shareGridDataUtil.initLike(ShareGridDataUtil.Likes, articleItem.getIsSupport(), articleItem.getSupportCount());
                sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                sharePopWindow.show(mRootView);
            }
        };
        mTitlebar_MoreContainer.setOnClickListener(moreClickListener);
        mBottom_shareBtn.setOnClickListener(shareClickListener);
    }

    protected void hideInputComment() {

        // Restores the inline comment bar only under the same three conditions
        // decideTitileBarStyle uses to show it.
        if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show()) && "1".equals(articleItem.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
            bottomCommentLayout.setVisibility(View.VISIBLE);
        } else {
            bottomCommentLayout.setVisibility(View.GONE);
        }
        // Hides the input view as a view and then through its own hide method.
        commentInputView.setVisibility(View.GONE);
        commentInputView.hide();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.articleItem != null) {
            UserInfo info = UserInfo.getUserInfo(this);
            // Reports read entry with the article id as text, the domain taken from its URL, the
            // URL, title and content; onStop reports the matching exit.
            AcquisitionManager.getInstance().readEnter(info, this.articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), this.articleItem.getUrl(), this.articleItem.getTitle(), this.articleItem.getContent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (articleItem != null) {
            UserInfo info = UserInfo.getUserInfo(this);
            // Pairs with onStart's readEnter; after intoComment the content sent here is null.
            AcquisitionManager.getInstance().readExit(info, this.articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), this.articleItem.getUrl(), this.articleItem.getTitle(), this.articleItem.getContent());
        }
    }


}
