/*
 * Shows an article's pictures in a swipeable pager with title, caption and page counter, plus
 * bottom bars for commenting, sharing, collecting, liking and saving the current picture. onCreate
 * reads the article and catalog from the intent and builds share data, views and the title bar. It
 * then either asks the server for the full article, whose success or fault callback fills the
 * pager through setImages, or, for an image jump, pages through the images the intent's item
 * already carries. The `item` field is swapped for the server's copy on success, and later like,
 * share, comment and collection handlers read that field. Tapping a picture switches between the
 * caption overlay and the download bar, and the download icon runs a background task that writes
 * the current picture into the external Download folder.
 */
package com.ixnevex.newsmodule.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.photoview.PhotoViewAttacher;
import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.FileFormatUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.BadgeView;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleItemReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.GroupPhotoDataReciver;
import com.ixnevex.model.news.ReadDataReciver;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.utils.Addintegral;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.NewsDetailInvoker;
import com.ixnevex.newsmodule.utils.ReadStatusInvoker;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.view.CommentBadgetTextView;
import com.ixnevex.newsmodule.view.CommentInputView;
import com.ixnevex.newsmodule.view.CommentPopupWindow;
import com.ixnevex.newsmodule.view.HackyViewPager;
import com.ixnevex.newsmodule.view.PictureViewX;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the share grid's click listener, the callback for the article request, the like
 * presenter's view and the collection controller's listener, so replies from all four arrive in
 * this one object.
 */
public class GroupPhotoNewsDetailActivity extends BaseBackActivity implements AdapterView.OnItemClickListener,
        DataInvokeCallBack<ArticleItemReciver>, ILikesNumUpdate, CollectionController.CollectStatusListener {

    protected RelativeLayout photoGroupRootView;
    protected RelativeLayout photoContent;
    protected TextView imgPosition;
    protected TextView imageDes;
    protected TextView imageTitle;
    protected View mBottom_commentBtn;
    protected View bottomBackBar;
    protected View mBottom_back;
    protected View mBottom_shareBtn;
    ImageButtonX mBottom_collectionBtn;
    protected View letmeSaybnt;
    protected View letmesayRootContainer;
    protected CommentInputView commentInputView;
    protected LinearLayout bottomTextDesLayout;

    BadgeView commentsBadgeView;

    protected View bottomBarLayout;
    protected View bottomCommentLayout;
    protected TextView letmeSay;
    protected TextView letmeSayStyle3;
    protected ShareGridDataUtil shareGridDataUtil;
    protected SharePopGridWindow sharePopWindow;

    protected GroupPhotoDataReciver grounImageInfo;
    protected ArticleItem item;
    /**
     * "1" when the top navigation bar is shown and "2" when it is hidden; the picture tap listener
     * reads it to decide which bottom bar to bring back.
     */
    private String style = "1";
    /**
     * Set to true at the start of onDestroy.
     */
    protected boolean isDisposed;
    CatalogItem catalogItem;

    private CollectionController collectionController;

    /**
     * When true the article is not requested; pages come straight from the intent's item and the
     * share, comment, collect and like controls stay hidden.
     */
    private boolean isImgNewsJump;

    ImageView photo_likes;
    com.ixnevex.newsmodule.view.BadgeView photo_like_badgeView;
    NewsLikePresenter newsLikePresenter;
    View mLine;
    private ImageView downloadBack, downloadIco;
    private TextView downloadNumb;
    private RelativeLayout downloadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before any view work because initView and decideTitileBarStyle read
        // item, catalogItem and hideImageTitle.
        isImgNewsJump = getIntent().getBooleanExtra("isImgNewsJump", false);
        commentDialogFram = new CommentPopupWindow(this);
        catalogItem = getIntent().getParcelableExtra("catalog");
        item = getIntent().getParcelableExtra("data");

        // Empty placeholders let later getters run without null checks when the extras are absent.
        if (item == null)
            item = new ArticleItem();

        if (catalogItem == null)
            catalogItem = new CatalogItem();

        hideImageTitle = getIntent().getBooleanExtra("hideImageTitle", false);
        // The popup and the input view both keep a reference to the article so a comment can be
        // submitted for it.
        commentDialogFram.articleItem = item;

        newsLikePresenter = new NewsLikePresenter(this, this);
        // Seeds the presenter with the support flag the intent's item carries; success re-seeds it
        // from the server copy.
        newsLikePresenter.setIsSupport(item.getIsSupport());

        // The activity is passed in and implements the article callback, so success or fault below
        // receives the reply.
        sewsDetailInvoker = new NewsDetailInvoker(this);

        // Order matters: share data and views must exist before loadImageNewsDetail and
        // decideTitileBarStyle touch them.
        initShare();
        initView();
        mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        loadImageNewsDetail();
        // A submitted comment closes the input and restores the comment bar; a failed submit
        // leaves the input open.
        commentInputView.commentListener = new CommentInputView.SubmitCommentListener() {
            @Override
            public void success() {
                hideInputComment();
            }

            @Override
            public void failed() {
            }
        };
        decideTitileBarStyle();
        setNewsTitle();
        // Created after the views, and used later by the collect button, onResume and the share
        // grid.
        collectionController = new CollectionController(this, catalogItem, item, this);

        // The loading view is shown only when a server request is under way; the jump path has
        // already closed the state view.
        if (!isImgNewsJump)
            showStateView("loading", false);
        showPageTransition();
    }

    /**
     * Reports a read of the current article; on success the analytics count uses the server's
     * virtual increment, on failure it counts 1. Called from success, after the loaded article is
     * assigned to item.
     */
    public void readStatus() {
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {

            @Override
            public void success(ReadDataReciver data) {

                AnalysisUtils.readsAnalysis(getApplicationContext(), item, data.virtualIncrement);
            }

            @Override
            public void fault(Object data) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), item, 1L);
            }
        });
        readStatusInvoker.readStatistics("" + item.getId(), 1);
        pushBehavior();
    }

    /**
     * Sends a separate behaviour record for the article id with no result callback.
     */
    protected void pushBehavior()
    {
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, item.getId());
    }

    /**
     * Picks the title from the server config base value: 0 uses the frame-type title, 1 the
     * catalog name, 2 the article title, 3 an empty title; any other value leaves the title as it
     * is.
     */
    protected void setNewsTitle() {
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        if (base == 0) {
            setFrameTypeTitle();
        } else if (base == 1) {
            setTitle(catalogItem != null ? catalogItem.getCatname() : "");
        } else if (base == 2) {
            setTitle(item != null ? item.getTitle() : "");
        } else if (base == 3) {
            setTitle("");
        }
    }

    /**
     * Releases the like request, the comment popup and the comment input when the screen is
     * closed.
     */
    @Override
    public void finish() {
        super.finish();
        if (newsLikePresenter != null)
            newsLikePresenter.addLikeDataInvoke.destory();

        if (commentDialogFram != null)
            commentDialogFram.destory();

        if (commentInputView != null)
            commentInputView.destory();
    }

    /**
     * Registers this activity as the grid listener, so taps in the share popup arrive in
     * onItemClick.
     */
    protected void initShare() {
        sharePopWindow = new SharePopGridWindow(this);
        sharePopWindow.setShareGirdListener(this);
        shareGridDataUtil = new SBShareUtils();
        shareGridDataUtil.initBaseShareGridData(this);
    }

    @Override
    protected boolean needLoadTopSecondBgSkin() {
        return super.subClassgetNeedTopSecondBgSkin();
    }

    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getPhotoNewsBar();
    }

    /**
     * Looks up and wires every view once; must run before decideTitileBarStyle and
     * loadImageNewsDetail, which read these fields.
     */
    protected void initView() {
        letmeSayStyle3 = (TextView) Utility.findViewById(mRootView, R.id.letmeSayStyle3);
        letmesayRootContainer = Utility.findViewById(mRootView, R.id.letmesayRootContainer);
        loadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
        commentInputView = (CommentInputView) Utility.findViewById(mRootView, R.id.commentInputView);

        bottomTextDesLayout = (LinearLayout) findViewById(R.id.bottomTextDesLayout);
        photoGroupRootView = (RelativeLayout) findViewById(R.id.photoGroupRootView);
        imageTitle = (TextView) findViewById(R.id.imageTitle);
        // INVISIBLE keeps the title's space in the layout, so the rest of the overlay does not
        // shift.
        if (hideImageTitle) {
            imageTitle.setVisibility(View.INVISIBLE);
        }
        imageDes = (TextView) findViewById(R.id.imageDes);

        photo_likes = (ImageView) findViewById(R.id.photo_likes);
        // The like badge is attached to the like icon and starts from the support count of the
        // intent's item.
        photo_like_badgeView = new com.ixnevex.newsmodule.view.BadgeView(this);
        AppFactoryGlobalConfig.getAppServerConfigInfo(photo_likes.getContext()).getMainColor();
        photo_like_badgeView.setBackground(getResources().getDimension(R.dimen.dimen8), Color.RED);
        photo_like_badgeView.setTargetView(photo_likes);
        photo_like_badgeView.setText(item.getSupportCount() + "");
        photo_like_badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen8));
        imgPosition = (TextView) findViewById(R.id.imgPosition);
        photoContent = (RelativeLayout) findViewById(R.id.photoContent);


        bottomBackBar = findViewById(R.id.bottomBackBar);
        mBottom_back = findViewById(R.id.mBottom_back);
        mBottom_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        letmeSaybnt = findViewById(R.id.letmeSaybtn);
        letmeSaybnt.setVisibility(View.GONE);
        commentsBadgeView = (BadgeView) findViewById(R.id.badgeView_comments);
        // The comment badge starts from the intent's comment count; success hides it when the
        // count is zero.
        commentsBadgeView.setBadgeTextBgColor(getResources().getDimensionPixelOffset(R.dimen.dimen8), Color.RED);
        commentsBadgeView.setBadgeText(item.getCommentCount() + "");
        commentsBadgeView.setVisibility(View.VISIBLE);
        mBottom_commentBtn = findViewById(R.id.mBottom_commentBtn);

        mBottom_shareBtn = findViewById(R.id.mBottom_shareBtn);

        mBottom_collectionBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.mBottom_collectionBtn);
        bottomBarLayout = findViewById(R.id.bottomBarLayout);
        bottomCommentLayout = findViewById(R.id.bottomCommentLayout);
        letmeSay = (TextView) Utility.findViewById(mRootView, R.id.letmeSay);
        letmeSay.setTextColor(Color.WHITE);
        letmeSay.setHintTextColor(Color.WHITE);
        // The pager is built in code and inserted at child index 0 so it draws beneath the other
        // children of photoContent.
        mViewPager = new HackyViewPager(this);
        photoContent.addView(mViewPager, 0);
        mViewPager.setFitsSystemWindows(true);
        mBottom_commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoComment();
            }
        });

        commentsBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoComment();
            }
        });

        mBottom_collectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the controller reports back; each of the three
                // collection callbacks enables it again.
                mBottom_collectionBtn.setEnabled(false);
                collectionController.collection();
            }
        });

        // Likes are shown only when the server config has an other-function section whose support
        // value is above zero.
        boolean showLike = (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() == null
                || AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getSupport() <= 0)
                ? false : true;
        if (!showLike) {
            photo_likes.setVisibility(View.GONE);
            photo_like_badgeView.setVisibility(View.GONE);
        }

        mLine = findViewById(R.id.photo_line);
        mLine.setVisibility(View.GONE);

        intDownLoadView();
    }

    /**
     * The loading view is raised after the base class shows it, so it is drawn above the pager
     * added at index 0.
     */
    @Override
    public void showStateView(String s, boolean b) {
        super.showStateView(s, b);
        loadingView.bringToFront();
    }

    protected void intDownLoadView() {

        downloadLayout = (RelativeLayout) findViewById(R.id.downloadLayout);

        downloadNumb = (TextView) findViewById(R.id.downloadNumb);

        downloadBack = (ImageView) findViewById(R.id.downloadBack);
        downloadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        downloadIco = (ImageView) findViewById(R.id.downloadIco);

        downloadIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the picture on the page currently shown; a blank placeholder URL makes the
                // URL constructor throw, and the task returns the failure message.
                new SaveImage().execute(mPhotoUrls.get(mViewPager.getCurrentItem()));
            }
        });
    }

    /**
     * Opens the comment list for the current item, which may already be the server copy.
     */
    protected void intoComment() {
        Intent it = new Intent();
        it.putExtra("data", item);
        it.setClass(this, CommentActivity.class);
        startActivity(it);
    }


    boolean hideImageTitle = false;

    /**
     * Chooses between two layouts by server config: content_show equal to "1" keeps the top bar
     * and uses the bottom comment bar, any other value hides the top bar and uses the bottom back
     * bar. Called from onCreate and again from success, so listeners set here are replaced with
     * ones that read the newer item.
     */
    protected void decideTitileBarStyle() {

        int maincolor = AppFactoryGlobalConfig.getAppServerConfigInfo(photo_likes.getContext()).getMainColor();

        // The navigation bar counts as hidden for every content_show value other than "1",
        // including null.
        boolean isHideNavigateBar = "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show()) ? false : true;


        if (!isHideNavigateBar) {
            downloadBack.setVisibility(View.GONE);
            style = "1";
            mTitileBar.setVisibility(View.VISIBLE);
            bottomBackBar.setVisibility(View.GONE);
            // Comments are offered only when the article's comment flag is "1" and the member
            // setting is above zero.
            if ("1".equals(item.getIsComment()) &&
                    AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photoContent.getLayoutParams();
                // A rule value of 0 clears the ABOVE rule, so the photo area extends under the
                // comment bar instead of stopping at it.
                lp.addRule(RelativeLayout.ABOVE, 0);
                photoContent.setLayoutParams(lp);
                bottomCommentLayout.setVisibility(View.VISIBLE);
                int argb = getResources().getColor(R.color.trans_black);
                bottomCommentLayout.setBackgroundColor(argb);
                letmesayRootContainer.setBackgroundColor(Color.TRANSPARENT);
                // Removing and re-adding both views puts bottomBarLayout last among the children,
                // so it is drawn over the photo content.
                photoGroupRootView.removeView(bottomBarLayout);
                photoGroupRootView.removeView(photoContent);
                photoGroupRootView.addView(photoContent);
                photoGroupRootView.addView(bottomBarLayout);
                letmeSay.setBackgroundResource(R.drawable.edtextbiankuang_transbg);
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
                        commentDialogFram.show(mRootView);
                    }
                });
            } else {
                bottomCommentLayout.setVisibility(View.GONE);
            }
        } else {
            // In this layout the collect entry is taken out of the share grid.
            style = "2";
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
            mTitileBar.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            bottomBackBar.setVisibility(View.VISIBLE);

            if ("1".equals(item.getIsComment()) &&
                    AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                // The style-3 comment entry is shown only when content_show is "3"; for other
                // hidden-bar values it stays gone but keeps its click listener.
                if ("3".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())) {
                    letmeSayStyle3.setVisibility(View.VISIBLE);
                } else {
                    letmeSayStyle3.setVisibility(View.GONE);
                }
                letmeSayStyle3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentDialogFram.articleItem = item;
                        commentDialogFram.show(mRootView);
                    }
                });

                // The listener removes itself on its first call, so it runs once, at the first
                // draw after layout, when the measured width is known.
                letmeSayStyle3.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                letmeSayStyle3.getViewTreeObserver().removeOnPreDrawListener(this);
                                // A width of 0 means the view was not measured, and the bitmap
                                // scaling is skipped.
                                boolean isReady = (letmeSayStyle3.getMeasuredWidth() > 0 ? true : false);
                                if (isReady && letmeSayStyle3.getVisibility() != View.GONE) {
                                    BitmapDrawable btmDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.appfactory_bottom_textdrawable);
                                    Bitmap resizeBmp = BitmapUtil.zoomBitmap(btmDrawable.getBitmap(), letmeSayStyle3.getMeasuredWidth(),
                                            btmDrawable.getBitmap().getHeight());
                                    Drawable wrl = new BitmapDrawable(getResources(), resizeBmp);
                                    Utility.tintDrawable(maincolor, wrl);
                                }
                                return true;
                            }
                        }
                );

                CommentBadgetTextView badgeTextView = (CommentBadgetTextView) mRootView.findViewById(R.id.badgeTextView);
                badgeTextView.setText(item.getCommentCount() + "");
                badgeTextView.setBackground(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
            } else {
                mBottom_commentBtn.setVisibility(View.GONE);
                letmeSayStyle3.setVisibility(View.GONE);
            }
        }
        // Colours the like badge in the share grid and loads the current support flag and count
        // into it.
        shareGridDataUtil.setGridItemBadgeViewColor(ShareGridDataUtil.Likes, maincolor);
        shareGridDataUtil.initLike(ShareGridDataUtil.Likes, item.getIsSupport(), item.getSupportCount());
        // Grid contents are rebuilt at each click because the comment flag, collection state and
        // like count can change after setup.
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the comment entry when the article does not allow comments or the member
                // setting is 0.
                if ("0".equals(item.getIsComment()) ||
                        AppFactoryGlobalConfig.getAppServerConfigInfo(GroupPhotoNewsDetailActivity.this).getIs_member() == 0) {
                    shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
                }

                if (collectionController.isCollected()) {
                    shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.CancelCollection);
                } else {
                    shareGridDataUtil.setGridItemLable(ShareGridDataUtil.Collection, ShareGridDataUtil.Collection);
                }

                int maincolor = AppFactoryGlobalConfig.getAppServerConfigInfo(photo_likes.getContext()).getMainColor();

                shareGridDataUtil.setGridItemBadgeViewColor(ShareGridDataUtil.Likes, maincolor);
                shareGridDataUtil.initLike(ShareGridDataUtil.Likes, item.getIsSupport(), item.getSupportCount());

                sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                sharePopWindow.show(mRootView);
            }
        };
        // The title bar's more button and the bottom share button open the same popup.
        mTitlebar_MoreContainer.setOnClickListener(shareListener);
        mBottom_shareBtn.setOnClickListener(shareListener);
    }

    /**
     * Swaps the comment input back for the bottom comment bar.
     */
    protected void hideInputComment() {
        bottomCommentLayout.setVisibility(View.VISIBLE);
        commentInputView.setVisibility(View.GONE);
        commentInputView.hide();
    }

    ReadStatusInvoker readStatusInvoker;
    NewsDetailInvoker sewsDetailInvoker;

    /**
     * Fills the title with a fallback to the summary, then either requests the article or, on the
     * image-jump path, builds the pages straight from the intent's item.
     */
    public void loadImageNewsDetail() {
        if (!TextUtils.isEmpty(item.getTitle())) {
            imageTitle.setText(item.getTitle());
        } else {
            imageTitle.setText(item.getSummary());
        }
        TextPaint tp = imageTitle.getPaint();
        tp.setFakeBoldText(true);
        commentInputView.articleItem = item;
        String navigate_id = catalogItem.getCatid();

        if (!isImgNewsJump) {
            UserInfo user = UserInfo.getUserInfo(getBaseContext());
            // The two requests take the catalog id and user id in different argument positions.
            if (user.isLogin())
                sewsDetailInvoker.getArticleByIdWithUid(String.valueOf("" + item.getId()), navigate_id, user.getUserid());
            else
                sewsDetailInvoker.getArticleById(String.valueOf("" + item.getId()), user.getUserid(), navigate_id);
        } else {
            // On the jump path there is no server article, so the actions that need one are
            // hidden.
            mBottom_collectionBtn.setVisibility(View.GONE);
            mBottom_shareBtn.setVisibility(View.GONE);
            mBottom_commentBtn.setVisibility(View.GONE);
            photo_likes.setVisibility(View.GONE);
            setImages(item);
            mTitlebar_MoreContainer.setVisibility(View.GONE);
            closeStateView();
            // The start page is applied only when it is above 0 and inside the list; 0 is already
            // the pager's first page.
            int index = getIntent().getIntExtra("index",0);
            if(index>0 && index < mPhotoUrls.size()){
                mViewPager.setCurrentItem(index);
            }
        }
    }


    @Override
    protected void onResume() {
        // Each return to the foreground refreshes collection and like state, since another screen
        // may have changed them.
        super.onResume();
        collectionController.checkCollection();
        LikeRefreshUtils.getLikeStatus(this, item.getId(), newsLikePresenter, 1, photo_likes);
    }


    protected List<GroupPhotoDataReciver.PhotoItem> photos;
    private ViewPager mViewPager;
    private ArrayList<String> mPhotoUrls = new ArrayList<>();

    /**
     * Parses the item's image field as a JSON array of objects with "src" and "info". For example
     * [{"src":"a.jpg"}] gives one page for "a.jpg" whose note is the article title, because info
     * falls back to the title. A new adapter is installed on every call.
     */
    protected void setImages(ArticleItem data) {
        closeStateView();
        try {
            photos = new ArrayList<>();
            JSONArray imgs = new JSONArray(data.getImage());
            // An empty array still yields one blank page and one empty note, so the pager and
            // setPrimaryItem have an entry to show.
            if (imgs.length() == 0) {
                mPhotoUrls.add("");
                GroupPhotoDataReciver.PhotoItem photoItem = new GroupPhotoDataReciver.PhotoItem();
                photoItem.setImage("");
                photoItem.setThumb("");
                photoItem.setNote("");
                photos.add(photoItem);
            }

            for (int i = 0; i < imgs.length(); i++) {
                GroupPhotoDataReciver.PhotoItem photoItem = new GroupPhotoDataReciver.PhotoItem();
                JSONObject jo = imgs.optJSONObject(i);
                String path = jo.optString("src", "");
                String info = jo.optString("info", data.getTitle());
                photoItem.setImage(path);
                photoItem.setThumb(path);
                photoItem.setNote(info);
                photos.add(photoItem);

                mPhotoUrls.add(path);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mPhotoUrls.size() == 0) {
                mPhotoUrls.add("");
            }
        }
        mViewPager.setAdapter(new SamplePagerAdapter(mPhotoUrls));
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_photonews_detail;
    }

    /**
     * A tap in the share popup: the presenter gets the current support flag first, then the
     * position is dispatched to the matching share, collect, like or comment action.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        newsLikePresenter.setIsSupport(item.getIsSupport());
        ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, position, item, catalogItem, this,
                newsLikePresenter);
    }

    @Override
    public void success(ArticleItemReciver data) {
        // A reply counts as content only when its state is true and it carries an article;
        // anything else is treated as fault(null).
        if (data.state && data.articleItem != null) {
            // This runs before item is replaced, so a base value of 2 shows the title the screen
            // was opened with.
            if (item.getFromComponent() != 1)
                setNewsTitle();
            item = data.articleItem;

            if (!TextUtils.isEmpty(item.getTitle())) {
                imageTitle.setText(item.getTitle());
            } else {
                imageTitle.setText(item.getSummary());
            }

            // When the config's cancelSupport is 0, the flag is reset to 0 whatever the server
            // returned.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).cancelSupport == 0) {
                item.setIsSupport(0);
            }
            readStatus();
            decideTitileBarStyle();
            commentInputView.articleItem = item;
            // A count of zero or less hides the badge text rather than showing "0".
            if (item.getCommentCount() <= 0) {
                commentsBadgeView.showBadgeText(false);
            } else {
                commentsBadgeView.setBadgeText(item.getCommentCount() + "");
                commentsBadgeView.showBadgeText(true);
            }

            // The badge text view exists only in some layouts, hence the null check.
            CommentBadgetTextView badgeTextView = (CommentBadgetTextView) mRootView.findViewById(R.id.badgeTextView);
            if (badgeTextView != null) {
                badgeTextView.setText(item.getCommentCount() + "");
                badgeTextView.setBackground(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor());
            }

            boolean showLike = (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() == null
                    || AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getSupport() <= 0)
                    ? false : true;
            if (showLike) {
                newsLikePresenter.setIsSupport(item.getIsSupport());
                NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, photo_likes, photo_like_badgeView, item, this);
            }

            Addintegral.addintegral(this, 2);

            // Pages are built from the server article, which replaces the intent's images.
            setImages(data.articleItem);

        } else {
            fault(null);
        }
    }

    /**
     * Shows an empty single page; a null argument comes from a reply without content and shows
     * "noContent", any other argument shows "network".
     */
    @Override
    public void fault(Object data) {
        setImages(new ArticleItem());
        if (data == null) {
            showStateView("noContent", false);
        } else {
            showStateView("network", false);
        }
    }

    /**
     * The same drawable is used for normal and pressed, so the button does not change on press.
     */
    protected void showCollectionBtnStatus(boolean cancollect) {
        Drawable img = null;
        if (cancollect)
            img = ContextCompat.getDrawable(this, R.drawable.common_collected);
        else
            img = ContextCompat.getDrawable(this, R.drawable.common_un_collect);
        mBottom_collectionBtn.normalImg = img;
        mBottom_collectionBtn.pressImg = img;
        mBottom_collectionBtn.updateEffDrawable();
    }



    @Override
    public void onBackPressed() {
        // Back closes an open share popup first and leaves the screen only on a second press.
        if (sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void updateLikesNum(int likes) {

    }

    /**
     * Whether this reply was a like or an unlike is read from the like icon's selected state. The
     * count comes from the badge text: with "5" and an unselected icon a like makes it 6, with a
     * selected icon an unlike makes it 4. Text that does not parse as a number ends in the catch
     * and nothing changes.
     */
    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
        try {
            int likes = Integer.parseInt(photo_like_badgeView.getText().toString());
            if (!photo_likes.isSelected()) {
                // A reply with state false is reported as a failure and leaves the count
                // unchanged.
                if (!data.state) {
                    updateLikesFault(null);
                    return;
                }
                likes = likes + 1;
                photo_like_badgeView.setText(String.valueOf(likes));
                ToastUtil.show(photo_likes.getContext(), R.string.dianzan_true);
                // With cancelSupport 0 the icon never stays selected, so each later tap is handled
                // as a new like.
                if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).cancelSupport == 0) {
                    photo_likes.setSelected(false);
                    photo_like_badgeView.setSelected(false);
                    item.setIsSupport(0);
                } else {
                    photo_likes.setSelected(true);
                    photo_like_badgeView.setSelected(true);
                    item.setIsSupport(1);
                }
            } else {
                if (!data.state) {
                    updateLikesFault(null);
                    return;
                }
                likes = likes - 1;
                photo_like_badgeView.setText(String.valueOf(likes));
                ToastUtil.show(photo_likes.getContext(), R.string.dianzan_fase);
                photo_likes.setSelected(false);
                photo_like_badgeView.setSelected(false);
                item.setIsSupport(0);
            }
            // The badge hides at zero or below and reappears once the count is positive.
            if (likes <= 0) {
                photo_like_badgeView.setVisibility(View.GONE);
            } else {
                photo_like_badgeView.setVisibility(View.VISIBLE);
            }
            // The item and presenter are updated too, so the share grid's like entry shows the
            // same count and flag.
            item.setSupportCount(likes);
            newsLikePresenter.setIsSupport(item.getIsSupport());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateLikesFault(Object data) {
        // The message depends on whether the failed request was an unlike (selected icon) or a
        // like.
        if (photo_likes.isSelected()) {
            ToastUtil.show(photo_likes.getContext(), R.string.cancel_dianzan_fase);
        } else {
            ToastUtil.show(photo_likes.getContext(), R.string.dianzan_fail);
        }
    }

    CommentPopupWindow commentDialogFram;

    /**
     * All three collection callbacks re-enable the collect button; only status and success update
     * its icon.
     */
    @Override
    public void onCollectionStatus(boolean iscollection) {
        mBottom_collectionBtn.setEnabled(true);
        showCollectionBtnStatus(iscollection);
    }

    @Override
    public void onCollectionOk(boolean iscollection, String msg) {
        mBottom_collectionBtn.setEnabled(true);
        showCollectionBtnStatus(iscollection);
    }

    @Override
    public void onCollectionErr(String msg) {
        mBottom_collectionBtn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // References are cleared after the invokers are destroyed; onStart and onStop check item
        // for null.
        isDisposed = true;
        if (sewsDetailInvoker != null)
            sewsDetailInvoker.destory();

        if (readStatusInvoker != null)
            readStatusInvoker.destory();
        readStatusInvoker = null;
        if (photos != null)
            photos.clear();
        sewsDetailInvoker = null;
        commentInputView.destory();
        commentInputView = null;
        catalogItem = null;
        item = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the social share SDK.
        SocialShareControl.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a login prompt, then starts the login flow.
     */
    protected void intoLogin(Context ct) {
        ToastUtil.show(ct, R.string.please_login);
        LoginUtils.invokeLogin(ct);
    }

    /**
     * Each visible period is bracketed by a read-enter event here and a read-exit event in onStop,
     * both with the article id, URL domain, URL, title and content.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (item != null) {
            UserInfo user = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readEnter(user, item.getId() + "", DomainUtil.getDomain(item.getUrl()), item.getUrl(), item.getTitle(),
                    item.getContent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (item != null) {
            UserInfo user = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readExit(user, item.getId() + "", DomainUtil.getDomain(item.getUrl()), item.getUrl(), item.getTitle(),
                    item.getContent());
        }
    }

    /**
     * Builds one zoomable picture view per URL. The count is taken once when the adapter is made,
     * and each new adapter starts with the overlay shown.
     */
    private class SamplePagerAdapter extends PagerAdapter {

        private ArrayList<String> urls = new ArrayList<String>();
        private int mPosition = 0;

        boolean hideNote = false;
        private int urlsSize;

        public SamplePagerAdapter(ArrayList<String> imgUrls) {
            this.urls = imgUrls;
            urlsSize = urls.size();
        }

        @Override
        public int getCount() {
            return urlsSize;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Positions past the captured count get no view.
            if (position >= urlsSize) {
                return null;
            }
            PictureViewX pvx = new PictureViewX(container.getContext());
            // Each page gets a generated id so pages inside the pager do not share an id.
            pvx.setId(View.generateViewId());
            pvx.mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // Each tap flips the state: hidden shows only the download bar, shown restores
                    // the title, caption and the bottom bar for the current style.
                    hideNote = !hideNote;
                    if (hideNote) {
                        imageTitle.setVisibility(View.GONE);
                        downloadLayout.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.GONE);
                        bottomTextDesLayout.setVisibility(View.GONE);
                        bottomBackBar.setVisibility(View.GONE);
                        bottomCommentLayout.setVisibility(View.GONE);
                    } else {
                        imageTitle.setVisibility(View.VISIBLE);
                        downloadLayout.setVisibility(View.GONE);
                        mLine.setVisibility(View.GONE);
                        bottomTextDesLayout.setVisibility(View.VISIBLE);

                        if (style.equals("1")) {
                        /**初始化的时候控件是Gone  当是图集跳转跳过这一步**/
                            if (!isImgNewsJump) bottomCommentLayout.setVisibility(View.VISIBLE);
                        } else {
                            bottomBackBar.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });
            pvx.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pvx.setImageURL(urls.get(position));
            // Inserted at index 0 so it draws below any view already in the container.
            container.addView(pvx, 0);

            return pvx;
        }

        @Override
        public void setPrimaryItem(View convertView, int position, Object object) {
            // The caption is read from photos, so nothing is updated while it is empty.
            if (GroupPhotoNewsDetailActivity.this.photos.size() == 0)
                return;
            //设置首选字符的颜色
            int maincolor = AppFactoryGlobalConfig.getAppServerConfigInfo(GroupPhotoNewsDetailActivity.this).getMainColor();
            float userTypefaceSize = GroupPhotoNewsDetailActivity.this.getResources().getDimension(R.dimen.group_image_select_imgindex_size);

            // The counter shows the one-based page over the total, for example position 9 of 12
            // gives "10/12".
            final SpannableString spString = new SpannableString((position + 1) + "/" + urlsSize);

            String tenantid = getResources().getString(R.string.tenantid);
            String qingdao = getResources().getString(R.string.tenant_qingdao_lanjing);

            // When the tenant id resource equals the other tenant resource, the page number is
            // drawn white instead of in the main colour.
            if (tenantid.equals(qingdao)) {
                maincolor = Color.WHITE;
            }
            ForegroundColorSpan span2 = new ForegroundColorSpan(maincolor);
            // The span covers the page number's digits: one character for positions 0 to 8, two
            // from position 9 on, so "10/12" colours "10".
            spString.setSpan(span2, 0, position >= 9 ? 2 : 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) (userTypefaceSize));
            spString.setSpan(ass, 0, position >= 9 ? 2 : 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            imgPosition.setText(spString);
            // The same counter text goes on the overlay and on the download bar, so it stays right
            // whichever is shown.
            downloadNumb.setText(spString);

            mPosition = position;
            imageDes.setText(GroupPhotoNewsDetailActivity.this.photos.get(position).getNote());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view itself is the key returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Downloads a URL on a worker thread into the external Download folder and toasts the result
     * on the UI thread.
     */
    private class SaveImage extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String result;
            InputStream inputStream = null;
            try {
                String root = Environment.getExternalStorageDirectory().toString();
                File dir = new File(root + "/Download");
                if (!dir.exists()) dir.mkdirs();
                // The file is first written with a placeholder extension because the image type is
                // known only after the bytes arrive; the name joins the tenant id and the current
                // time in milliseconds.
                File tmpFile = new File(root + "/Download/" + getResources().getString(R.string.tenantid) +
                        "_" + new Date().getTime() + ".imgtype");

                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // Connecting gives up after 20 seconds.
                conn.setConnectTimeout(20 * 1000);
                conn.setDoInput(true);
                conn.connect();
                Log.e("", "==dow== " + conn.getResponseCode());
                // Only a 200 reply opens the stream; for any other code it stays null, the read
                // below throws, and the catch returns the failure message.
                if (conn.getResponseCode() == 200) {
                    inputStream = conn.getInputStream();
                }

                byte[] buffer = new byte[4096];
                int len = 0;
                FileOutputStream outStream = new FileOutputStream(tmpFile);
                while ((len = inputStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.close();

                String nameStr = tmpFile.getAbsolutePath();
                // The type is detected from the saved file; GIF, JPEG, PNG and BMP swap the
                // extension, for example ".imgtype" becomes ".jpg" for a JPEG, and any other type
                // keeps the placeholder.
                FileFormatUtils.FileType tp = FileFormatUtils.getType(nameStr);
                if (tp == FileFormatUtils.FileType.GIF)
                    nameStr = nameStr.replace(".imgtype", ".gif");
                else if (tp == FileFormatUtils.FileType.JPEG)
                    nameStr = nameStr.replace(".imgtype", ".jpg");
                else if (tp == FileFormatUtils.FileType.PNG)
                    nameStr = nameStr.replace(".imgtype", ".png");
                else if (tp == FileFormatUtils.FileType.BMP)
                    nameStr = nameStr.replace(".imgtype", ".bmp");

                File destFile = new File(nameStr);
                tmpFile.renameTo(destFile);
                result = getResources().getString(R.string.image_besaved);
                // Adds the saved file to the media store so it appears in gallery apps.
                Utility.insertIntoMediaStore(getApplicationContext(), false, destFile, destFile.lastModified());

            } catch (Exception e) {
                // Any failure in creating, downloading or renaming returns the failure text with
                // the exception's message appended.
                result = getResources().getString(R.string.image_save_failed) + e.getLocalizedMessage();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so the success or failure text can be toasted here.
            Toast.makeText(GroupPhotoNewsDetailActivity.this, result, Toast.LENGTH_SHORT).show();
        }

    }
}
