/*
 * Shows one image-and-text article, taking the article and catalog either from a deep-link URI's
 * query parameters or from parcelable intent extras, then hosting an ImageTextDetailFragment in
 * detailContentContainer to load and render the content. The activity and fragment talk over
 * EventBus: the load result arrives as an ArticleItemReciver matched by the fragment's timeStamp,
 * and touches and full-screen toggles arrive as MotionEvent and Boolean events. The server config
 * values content_show and is_member decide between a title bar with a comment strip and a bottom
 * toolbar, and which share-grid items stay. Collection state comes back through
 * CollectionController callbacks, paid content through NormalPayUtil, and onStart and onStop
 * report reading enter and exit statistics.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.BadgeView;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.InterfaceCommentSet;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.imagetext.ImageTextDetailFragment;
import com.ixnevex.newsmodule.pay.NormalPayUtil;
import com.ixnevex.newsmodule.pay.PaidContentListener;
import com.ixnevex.newsmodule.pay.PaidMetas;
import com.ixnevex.newsmodule.pay.PayAmountListener;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.view.CommentBadgetTextView;
import com.ixnevex.newsmodule.view.CommentInputView;
import com.ixnevex.newsmodule.view.CommentPopupWindow;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.JiNanTenant;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Acts as the share grid's item listener, the comment-count sink and the collection-status
 * listener, so all three callback families land here and update the same views.
 */
public class ImageTextDetailActivity extends BaseBackActivity implements AdapterView.OnItemClickListener, InterfaceCommentSet, CollectionController.CollectStatusListener {

    protected View mBottom_back;
    protected ShareGridDataUtil shareGridDataUtil;
    protected SharePopGridWindow sharePopWindow;
    protected RelativeLayout bottomCommentLayout;
    CommentPopupWindow commentDialogFram;
    protected TextView letmeSay;
    protected View letmeSaybtn;
    protected TextView letmeSayStyle3;
    protected ImageButtonX mBottom_collectionBtn;
    protected View mBottom_shareBtn;
    protected View mBottom_commentBtn;
    protected CommentInputView commentInputView;
    private LikeBadgeView likeBadgeView;
    protected RelativeLayout bottomBarLayout;
    BadgeView commentsBadgeView;
    private CollectionController collectionController;
    /**
     * Replaced by the loaded article in success, so click listeners read this field at click time
     * and see the newest copy rather than the one passed in at launch.
     */
    protected ArticleItem articleItem;

    /**
     * Returns the like badge found in initViewChildren, so it is null if called before onCreate
     * has run that method.
     */
    public LikeBadgeView getLikeBadgeView() {
        return likeBadgeView;
    }

    CatalogItem catalogItem;
    /**
     * Mirrors the last Boolean full-screen event; hideInputComment and onTouch read it to keep the
     * comment strip hidden while full screen.
     */
    boolean isFullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A non-null URI means the activity was opened from a link, so the extras path is skipped
        // entirely.
        Uri uriData = getIntent().getData();
        if (uriData != null) {
            String articleid = uriData.getQueryParameter("articleid");
            String title = uriData.getQueryParameter("title");
            String cname = uriData.getQueryParameter("cname");
            // The tag parameter is read but its value is discarded.
            uriData.getQueryParameter("tag");
            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);
            articleItem = new ArticleItem();
            // The title is set before the ID is parsed, so a non-numeric articleid such as "abc"
            // makes Long.valueOf throw, leaving the title set and the ID at its default.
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
        // initViewChildren and getNewsData call methods on both items, so they are replaced with
        // empty objects rather than left null when the intent lacked them.
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
        }
        if (articleItem == null) {
            articleItem = new ArticleItem();
        }
        commentDialogFram = new CommentPopupWindow(this);
        // Must come before getNewsData, which writes to commentInputView and likeBadgeView that
        // this call looks up, and before decideTitileBarStyle, which uses shareGridDataUtil
        // created here.
        initViewChildren();
        getNewsData();
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        // A successful submit hides the input box and restores the comment strip via
        // hideInputComment; a failed one leaves the input open.
        commentInputView.commentListener = new CommentInputView.SubmitCommentListener() {
            @Override
            public void success() {
                hideInputComment();
            }

            @Override
            public void failed() {
            }
        };
        // Like state starts as not supported with a count of 0 until success restyles the bar with
        // the loaded article's values.
        decideTitileBarStyle(true, 0, 0);
        setNewsTitle();
        // Created after the views exist because its callbacks enable and repaint
        // mBottom_collectionBtn.
        collectionController = new CollectionController(this, catalogItem, articleItem, this);
        showPageTransition();
    }

    /**
     * Picks the title from the config base value: 0 uses the frame-type title, 1 the catalog name,
     * 2 the article title, 3 an empty title; any other value leaves the title unchanged. For
     * example base 2 with article title "Flood update" shows "Flood update".
     */
    protected void setNewsTitle() {
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        if (base == 0) {
            setFrameTypeTitle();
        } else if (base == 1) {
            setTitle((catalogItem != null? catalogItem.getCatname() : ""));
        } else if (base == 2) {
            setTitle(articleItem != null ? articleItem.getTitle() : "");
        } else if (base == 3) {
            setTitle("");
        }
    }

    @Override
    protected boolean needLoadTopSecondBgSkin() {
        return super.subClassgetNeedTopSecondBgSkin();
    }

    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getImgtxtNewsBar();
    }

    /**
     * While the fragment reports full screen the status bar color is 0, which as an Android color
     * int is fully transparent; otherwise the base class color applies.
     */
    @Override
    public int getStatusBarColor() {
        if (imageTextDetailFragment != null && imageTextDetailFragment.isFullScreen())
            return 0;
        return super.getStatusBarColor();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_normalnews_content;
    }

    ImageTextDetailFragment imageTextDetailFragment;

    /**
     * Also serves as the retry action from the loading view, so each call builds a fresh fragment,
     * hands it the current article and catalog through arguments, and swaps it into the container.
     */
    protected void getNewsData() {
        commentInputView.articleItem = articleItem;
        likeBadgeView.setArticleItem(articleItem);
        likeBadgeView.setLikeNum(articleItem);
        // The previous fragment is kept so it can be explicitly removed in the same transaction as
        // the replacement.
        ImageTextDetailFragment old = imageTextDetailFragment;
        imageTextDetailFragment = new ImageTextDetailFragment();
        // The fragment reports whether payment is needed; pay tips are copied only when non-empty,
        // then NormalPayUtil either decides whether to show the pay view or shows the paid state.
        imageTextDetailFragment.setAmountListener(new PayAmountListener() {
            @Override
            public void amount(boolean need, @NotNull String goodsId, @NotNull String price) {
                if (articleItem != null && !TextUtils.isEmpty(articleItem.getPay_tips())) {
                    tvPayTips.setText(articleItem.getPay_tips());
                }
                if(need) {
                    normalPayUtil.judgeShowPayView(articleItem);
                } else {
                    normalPayUtil.showPaidView();
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", articleItem);
        bundle.putParcelable("catalog", catalogItem);
        imageTextDetailFragment.setArguments(bundle);
        try {
            manager = getSupportFragmentManager();
            transaction = manager.beginTransaction();
            transaction.replace(R.id.detailContentContainer, imageTextDetailFragment);
            if(old != null) {
                transaction.remove(old);
            }
            // commitAllowingStateLoss lets the swap go through even after the activity state was
            // saved; any exception is swallowed, leaving the earlier fragment in place.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the main thread for each MotionEvent posted on the bus, and only outside full screen
     * for members: content_show "1" hides the input and drops the comment strip when comments are
     * off, while "3" only hides the input. Always returns false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public boolean onTouch(MotionEvent event) {
        if (!isFullScreen) {
            if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                hideInputComment();
                if ("0".equals(articleItem.getIsComment())) {
                    bottomCommentLayout.setVisibility(View.GONE);
                }
            } else if ("3".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                hideInputComment();
            }
        }
        return false;
    }

    /**
     * Receives a Boolean posted on the bus. The field is set first so that hideInputComment,
     * called below, sees full-screen mode and keeps the comment strip hidden. Leaving full screen
     * restores the title bar and the strip under the same comment rules as decideTitileBarStyle,
     * or the bottom bar for other content_show values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ontoggleFullScreen(Boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (isFullScreen) {
            if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())) {
                mTitileBar.setVisibility(View.GONE);
                hideInputComment();
            }
            bottomBarLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
        } else {
            if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())) {
                mTitileBar.setVisibility(View.VISIBLE);
                if ("1".equals(articleItem.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                    bottomCommentLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomCommentLayout.setVisibility(View.GONE);
                }
            } else {
                bottomBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Results whose otherData differs from the current fragment's timeStamp are dropped, so a load
     * started by a fragment that was later replaced, for example before a retry, cannot overwrite
     * the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void success(ArticleItemReciver data) {
        if (data.otherData != imageTextDetailFragment.timeStamp) {
            return;
        }
        if (data.state && data.articleItem != null) {
            // setNewsTitle runs before the field is replaced, so the title and the fromComponent
            // check both use the article held before this result.
            if (articleItem.getFromComponent() != 1) {
                setNewsTitle();
            }
            this.articleItem = data.articleItem;
            // The input view keeps its own reference, so it must be pointed at the new article or
            // comments would be posted against the old object.
            commentInputView.articleItem = articleItem;
            decideTitileBarStyle(false, articleItem.getIsSupport(), articleItem.getSupportCount());
            // Read statistics are sent only after a successful load, using the loaded article's
            // ID.
            pushBehavior();
        } else {
            fault(null);
        }
    }

    /**
     * Restyles the bars with the current article's like values, then shows the network error state
     * for a null argument and the no-content state otherwise; success passes null, so a failed
     * load shows the network state.
     */
    public void fault(Object data) {
        Log.d(TAG, "fault" + data);
        decideTitileBarStyle(false, articleItem.getIsSupport(), articleItem.getSupportCount());
        if (data == null) {
            showStateView("network", false);
        } else {
            showStateView("noContent", false);
        }
    }

    /**
     * Finds every view, wires click handlers and sets up the share grid and pay views; it reads
     * articleItem, so it must run after the article is known.
     */
    protected void initViewChildren() {
        loadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
        initStateView();
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the state view retries the load unless a load is already showing, which
                // stops repeated taps from stacking fragment swaps.
                if (!"loading".equals(currentState)) {
                    showStateView("loading", false);
                    getNewsData();
                }
            }
        });
        // Places the loading view below the title bar so the bar stays usable while content loads.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.mTitileBar);
        loadingView.setLayoutParams(params);
        showStateView("loading", false);
        sharePopWindow = new SharePopGridWindow(this);
        sharePopWindow.setShareGirdListener(this);
        shareGridDataUtil = new SBShareUtils();
        shareGridDataUtil.initBaseShareGridData(this);

        // The Comment entry leaves the share grid when the user config is non-member (is_member
        // 0), the article disallows comments, or content_show is "2".
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() == 0 || !articleItem.canComment() || "2".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show()))
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);

        mBottom_back = findViewById(R.id.mBottom_back);
        letmeSay = (TextView) Utility.findViewById(mRootView, R.id.letmeSay);
        letmeSaybtn = findViewById(R.id.letmeSaybtn);
        letmeSaybtn.setVisibility(View.GONE);
        letmeSayStyle3 = (TextView) Utility.findViewById(mRootView, R.id.letmeSayStyle3);
        commentsBadgeView = (BadgeView) findViewById(R.id.badgeView_comments);
        commentsBadgeView.setBadgeTextBgColor(getResources().getDimensionPixelOffset(R.dimen.dimen8), Color.RED);
        commentsBadgeView.setBadgeText(articleItem.getCommentCount() + "");
        commentsBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoComment();
            }
        });
        commentsBadgeView.setVisibility(View.VISIBLE);
        mBottom_commentBtn = findViewById(R.id.mBottom_commentBtn);
        mBottom_shareBtn = findViewById(R.id.mBottom_shareBtn);
        bottomBarLayout = (RelativeLayout) findViewById(R.id.bottomBarLayout);
        bottomCommentLayout = (RelativeLayout) findViewById(R.id.bottomCommentLayout);
        View.OnClickListener finishListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        mBottom_back.setOnClickListener(finishListner);
        mTitlebar_name = (TextView) findViewById(R.id.mTitlebar_name);
        mBottom_collectionBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.mBottom_collectionBtn);
        // Stays disabled until CollectionController reports the current status through
        // onCollectionStatus.
        mBottom_collectionBtn.setEnabled(false);
        mBottom_commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoComment();
            }
        });

        mBottom_collectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling before the request blocks repeat taps until onCollectionOk or
                // onCollectionErr re-enables the button.
                mBottom_collectionBtn.setEnabled(false);
                collectionController.collection();
            }
        });
        commentInputView = (CommentInputView) Utility.findViewById(mRootView, R.id.commentInputView);
        likeBadgeView = (LikeBadgeView) Utility.findViewById(mRootView, R.id.likeBadgeView);
        // The like badge is shown only when the tenant check passes.
        if (JiNanTenant.isJiNanAll(this))
            likeBadgeView.setVisibility(View.VISIBLE);
        else likeBadgeView.setVisibility(View.GONE);
        intPayViews();
    }

    //TODO 考虑把文章属性项作为参数
    protected void decideTitileBarStyle(boolean isInit, int isSupport, int supportCount) {
        // With content_show "1" the title bar is shown and the bottom bar hidden, and the comment
        // strip appears only for commentable articles (isComment "1") and members. Any other value
        // hides the title bar and strip, shows the bottom bar, and removes Collection from the
        // share grid.
        int mainColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())) {
            mTitileBar.setVisibility(View.VISIBLE);
            bottomBarLayout.setVisibility(View.GONE);
            if ("1".equals(articleItem.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                bottomCommentLayout.setVisibility(View.VISIBLE);
                // Listeners are attached only when the strip can be shown, so the cancel and "let
                // me say" controls do nothing otherwise.
                commentInputView.cancelComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInputComment();
                    }
                });
                letmeSay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "let me say");
                        commentDialogFram.articleItem = articleItem;
                        commentDialogFram.show(mRootView);
                    }
                });
            } else {
                bottomCommentLayout.setVisibility(View.GONE);
            }
        } else {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
            mTitileBar.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            bottomBarLayout.setVisibility(View.VISIBLE);
            if ("1".equals(articleItem.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                // Under the bottom-bar layout the text entry is visible only for content_show "3";
                // its click listener is attached either way.
                if ("3".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())) {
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
                // The listener removes itself on its first call so the work runs once, and only if
                // the view has a measured width and is not GONE; it scales the background bitmap
                // to that width, keeping its height, and tints it with the main color. Returning
                // true lets the draw continue.
                letmeSayStyle3.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        letmeSayStyle3.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (letmeSayStyle3.getMeasuredWidth() > 0 && letmeSayStyle3.getVisibility() != View.GONE) {
                            BitmapDrawable bottomDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.appfactory_bottom_textdrawable);
                            Drawable newDrawable = new BitmapDrawable(getResources(), BitmapUtil.zoomBitmap(bottomDrawable.getBitmap(), letmeSayStyle3.getMeasuredWidth(), bottomDrawable.getBitmap().getHeight()));
                            Utility.tintDrawable(mainColor, newDrawable);
                        }
                        return true;
                    }
                });
                mBottom_commentBtn.setVisibility(View.VISIBLE);
                // The badge text view may be absent from the layout, hence the null check.
                CommentBadgetTextView badgeTextView = (CommentBadgetTextView) mRootView.findViewById(R.id.badgeTextView);
                if (badgeTextView != null) {
                    badgeTextView.setText(articleItem.getCommentCount() + "");
                    badgeTextView.setBackground(Color.RED);
                }
            } else {
                mBottom_commentBtn.setVisibility(View.GONE);
                letmeSayStyle3.setVisibility(View.GONE);
            }
        }
        // Seeds the Likes grid item with the support flag and count passed in, which are zero on
        // the first call from onCreate.
        shareGridDataUtil.initLike(ShareGridDataUtil.Likes, isSupport, supportCount);
        // Each time the grid opens, the Collection label is refreshed from the controller, Comment
        // is removed when comments are off, and likes are reloaded from the current article, so
        // the grid never shows stale state. This variant also tints the Likes badge with the main
        // color.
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

        // Same refresh as the title-bar listener, but without recoloring the Likes badge.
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

    /**
     * The same drawable is used for the normal and pressed images, so pressing does not change the
     * icon.
     */
    protected void showCollectionBtnStatus(boolean collected) {
        Drawable drawable1;
        if (collected) {
            drawable1 = ContextCompat.getDrawable(this, R.drawable.common_collected);
        } else {
            drawable1 = ContextCompat.getDrawable(this, R.drawable.common_un_collect);
        }
        mBottom_collectionBtn.normalImg = drawable1;
        mBottom_collectionBtn.pressImg = drawable1;
        mBottom_collectionBtn.updateEffDrawable();
    }

    /**
     * The comment strip returns only when not full screen, content_show is "1", comments are
     * allowed and the user config is a member; in every case the input view is hidden and closed.
     */
    protected void hideInputComment() {
        if (!isFullScreen && "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show()) && "1".equals(articleItem.getIsComment()) && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
            bottomCommentLayout.setVisibility(View.VISIBLE);
        } else {
            bottomCommentLayout.setVisibility(View.GONE);
        }
        commentInputView.setVisibility(View.GONE);
        commentInputView.hide();
    }

    protected void intoComment() {
        Intent intent = new Intent();
        // The content is cleared on the shared articleItem itself, not a copy, so any later reader
        // of getContent, such as onStop, gets null.
        articleItem.setContent(null);
        intent.putExtra("data", articleItem);
        intent.setClass(this, CommentActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 12135 with a buyVip extra of true re-checks the pay view; every result
        // is forwarded to the share SDK regardless.
        if (requestCode == 12135 &&
                intent != null && intent.getBooleanExtra("buyVip", false)) {
            normalPayUtil.judgeShowPayView(articleItem);
        }
        SocialShareControl.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The fragment is asked first, then an open share popup is dismissed; if either consumed the
     * press, the activity is not closed.
     */
    @Override
    public void onBackPressed() {
        boolean value = false;
        if (imageTextDetailFragment != null)
            value = imageTextDetailFragment.onBackPressed();
        if (sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
            value = true;
        }
        if (!value)
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks collection each time the page returns to the foreground, for example after
        // logging in elsewhere.
        collectionController.checkCollection();
    }

    @Override
    public void finish() {
        // After finishing, the activity stops receiving bus events, releases the comment input and
        // popup, and removes the fragment so it is not left attached.
        super.finish();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (commentInputView != null) {
            commentInputView.destory();
        }
        if (articleItem != null) {
            if (commentDialogFram != null) {
                commentDialogFram.dismiss();
                commentDialogFram.destory();
            }
        }
        if (imageTextDetailFragment != null) {
            try {
                manager = getSupportFragmentManager();
                transaction = manager.beginTransaction();
                transaction.remove(imageTextDetailFragment);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
        // Cleared so the fragment transaction is not held after finishing.
        manager = null;
        transaction = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {
        // Handling is chosen by grid position; the fragment's like presenter is passed when a
        // fragment exists, otherwise null.
        ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, position, articleItem, catalogItem, this, imageTextDetailFragment != null ? imageTextDetailFragment.newsLikePresenter : null);
    }

    protected void intoLogin(Context context) {
        // Shows the please-login message before starting the login flow.
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    protected void pushBehavior() {
        // A new invoker is built per call and reports a read for the current article's ID.
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, articleItem.getId());
    }

    @Override
    public void setCommmentNum(long commmentNum) {
        // Zero or negative counts hide the badge text; for example 5 shows "5".
        if (commmentNum <= 0) {
            commentsBadgeView.showBadgeText(false);
        } else {
            commentsBadgeView.setBadgeText(commmentNum + "");
            commentsBadgeView.showBadgeText(true);
        }
    }

    @Override
    public void onCollectionStatus(boolean isColletcion) {
        // Each collection callback re-enables the button that the click disabled; the two success
        // paths also repaint its icon.
        mBottom_collectionBtn.setEnabled(true);
        showCollectionBtnStatus(isColletcion);
    }

    @Override
    public void onCollectionOk(boolean isCollection, String msg) {
        mBottom_collectionBtn.setEnabled(true);
        showCollectionBtnStatus(isCollection);
    }

    @Override
    public void onCollectionErr(String msg) {
        // On error the icon keeps its previous state.
        mBottom_collectionBtn.setEnabled(true);
    }

    /**
     * Pay views are looked up in intPayViews and read by the NormalPayUtil callbacks.
     */
    TextView tvPayTips;
    ViewGroup paySeeMoreLayout;
    TextView playHowMuch;
    TextView tvVipPayHowMuch;
    NormalPayUtil normalPayUtil;
    /**
     * Shared by getNewsData and finish for fragment transactions and cleared in finish.
     */
    FragmentManager manager;
    FragmentTransaction transaction;

    /*初始化收费item*/
    private void intPayViews() {
        tvPayTips = findViewById(R.id.tv_pay_tips);
        paySeeMoreLayout = findViewById(R.id.pay_see_more_layout);
        playHowMuch = findViewById(R.id.pay_how_much);
        tvVipPayHowMuch = findViewById(R.id.tv_vip_pay_how_much);
        normalPayUtil = new NormalPayUtil(this, catalogItem, new NormalPayUtil.Others() {
            @NotNull
            @Override
            public TextView getVipPayView() {
                return tvVipPayHowMuch;
            }

            @NotNull
            @Override
            public String operation() {
                return getString(R.string.pay_buy_article);
            }

            @Override
            public List<View> payView() {
                List<View> payView = new ArrayList<>();
                payView.add(paySeeMoreLayout);
                return payView;
            }

            @Override
            public List<View> paidView() {
                return null;
            }

            @NotNull
            @Override
            public TextView openView() {
                // isMember returns false, so this yields the plain price view playHowMuch.
                return isMember() ? tvVipPayHowMuch : playHowMuch;
            }
        }, new PaidContentListener() {
            @Override
            public void onPaidContent(@NotNull PaidMetas meta) {
                imageTextDetailFragment.showHTMLData(meta.getContent());
            }
        });
    }

    private boolean isMember() {
        return false;
    }

    /**
     * Reports a reading start each time the page becomes visible, sending the ID as a string, the
     * URL's domain, the URL, title and content; onStop sends the matching exit with the same
     * fields.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(articleItem!=null) {
            UserInfo info = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readEnter(info, articleItem.getId()+"", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(articleItem!=null) {
            UserInfo info = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readExit(info, articleItem.getId()+"", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

}
