/*
 * Shows the detail page of one submission. onCreate reads the id, status, catalog and url from the
 * intent, seeds an ArticleItem with them and adds a BaoLiaoDetailFragment, which reports back
 * through accept. init binds the bottom bars and comment widgets. decideTitileBarStyle then picks
 * one of two bar layouts from the server config's content_show value, the article's comment flag,
 * membership and the status field. The shared articleItem feeds the share popup, the comment
 * screen, the collection controller and the read tracking in onStart, onStop and setArticleItem.
 * Collection results come back through the CollectStatusListener callbacks, which re-enable the
 * collection button.
 */
package com.ixnevex.newsmodule.fragment.baoliao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.BadgeView;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.model.SupportReciver;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.interfaces.InterfaceCommentSet;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.fragment.baoliao.frag.BaoLiaoDetailFragment;
import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoMeta;
import com.ixnevex.newsmodule.utils.BehaviorInvoker;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.DomainUtil;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.view.CommentInputView;
import com.ixnevex.newsmodule.view.CommentPopupWindow;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.reslib.util.JiNanTenant;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/* 投稿 详情*/
public class BaoLiaoDetailActivity extends BaseBackActivity implements InterfaceCommentSet, Consumer<Pair<Integer, BaoLiaoMeta>>, CollectionController.CollectStatusListener, AdapterView.OnItemClickListener {
    /**
     * Set once in onCreate; onItemClick reads its newsLikePresenter, so it must be non-null
     * whenever the share grid is tapped.
     */
    BaoLiaoDetailFragment fragment;

    /**
     * One article object shared by the comment views, share handler, collection controller and
     * read tracking; its fields are changed in place and it is never reassigned after onCreate.
     */
    public ArticleItem articleItem;
    CatalogItem catalogItem;

    protected ShareGridDataUtil shareGridDataUtil;//在OnCreate 初始化
    protected SharePopGridWindow sharePopWindow;
    private CollectionController collectionController;
    public LikeBadgeView likeBadgeView;
    /*评论*/
    protected View bottomBarLayout;
    protected View bottomCommentLayout;
    protected TextView letmeSay;
    protected View letmeSaybtn;
    protected TextView letmeSayStyle3;

    CommentPopupWindow commentDialogFram;
    BadgeView commentsBadgeView;
    protected CommentInputView commentInputView;

    protected View mBottom_back;// 返回按钮
    protected ImageButtonX mBottom_collectionBtn;// 收藏按钮
    protected View mBottom_commentBtn;// 评论按钮
    protected View mBottom_shareBtn;// 分享按钮

    protected View bottom_line;
    private long id_2;
    /**
     * Submission status: 2 enables the comment area and bottom listeners, any other value hides
     * them. It starts from the intent and is overwritten by accept.
     */
    int status;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bao_liao_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing id defaults to 0.
        id_2 = getIntent().getLongExtra("id", 0);
        status = 1;
        // Example: the extra "2" gives status 2. A missing extra makes parseInt(null) throw
        // NumberFormatException, and the catch falls back to 1, the same as for any non-numeric
        // text.
        try {
            String s = getIntent().getStringExtra("status");
            status = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
            status = 1;
        }

        catalogItem = getIntent().getParcelableExtra("catalog");
        // Without a catalog extra, a placeholder with type "36" is built so CollectionController
        // and the share handler still get a non-null catalog.
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
            catalogItem.setCatalog_type("36");
        }

        articleItem = new ArticleItem();
        articleItem.setId(id_2);
        articleItem.setUrl(getIntent().getStringExtra("url"));
        setTitle(R.string.baoliao_detail);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        fragment = new BaoLiaoDetailFragment();
        // The fragment hands its loaded status and metadata back through this activity's accept.
        fragment.consumer = this;
        Bundle bundle  = new Bundle();
        bundle.putLong("id", id_2);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        transaction.add(R.id.baoliao_container, fragment);
        // This commit is asynchronous, so the fragment is not yet attached when init runs below;
        // at this point it has only the id and status from its arguments.
        transaction.commitAllowingStateLoss();

        // init must run before decideTitileBarStyle or setArticleItem, since both use the views it
        // looks up.
        init();

        //share
        sharePopWindow = new SharePopGridWindow(this);
        sharePopWindow.setShareGirdListener(this);

        shareGridDataUtil = new SBShareUtils();
        shareGridDataUtil.initBaseShareGridData(this);

        // The Comment share item is dropped for non-members, for articles that cannot take
        // comments, or when content_show is "2". moreClicked may drop it again once the real
        // comment flag is known.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() == 0
                || !articleItem.canComment()) {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        } else if ("2".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())) {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        }

        //收藏
        collectionController = new CollectionController(this, catalogItem, articleItem, this);

        //加载视图动画
        showPageTransition();
    }

    /**
     * Copies fetched metadata into the shared articleItem and refreshes the views that depend on
     * it. Status 2 shows the title-bar action container; any other status hides it.
     */
    public void setArticleItem(BaoLiaoMeta meta) {
        if (meta.getStatus() == 2) {
            mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        } else {
            mTitlebar_MoreContainer.setVisibility(View.GONE);
        }
        articleItem.setSummary(meta.getSummary());
        articleItem.setId(meta.getId());
        articleItem.setTitle(meta.getTitle());
        articleItem.setSupportCount(meta.getFavorCount());
        articleItem.setIsComment(meta.getIsComment());
        articleItem.setIsSupport(meta.getIsSupport());
        articleItem.setLogo(meta.getLogo());
        articleItem.setType(911);
        articleItem.setCommentCount(meta.getCommentCount());
        // The like badge reads the support count and flag from articleItem, so those fields are
        // copied first.
        likeBadgeView.setArticleItem(articleItem);
        likeBadgeView.setLikeNum(articleItem);
        articleItem.setCatalogId(meta.getCatalogId());
        commentInputView.articleItem = articleItem;
        // The comment input view shares the same articleItem, so comments posted from it target
        // this submission.
        commentInputView.type = 5;
        // 评论数
        setCommmentNum(articleItem.getCommentCount());
        // 根据配置设置 标题栏内容
        decideTitileBarStyle(true, 0, 0);
        //支持是否点赞
        getSupportStatus();

        UserInfo userInfo = UserInfo.getUserInfo(BaoLiaoDetailActivity.this);
        // Reports a read exit using the refreshed id, url and title; onStart and onStop send the
        // matching enter and exit events.
        AcquisitionManager.getInstance().readExit(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
    }

    // 初始化控件
    void init() {
        /*返回*/
        loadingView = findViewById(R.id.mLoadingView);
        mBottom_back = findViewById(R.id.mBottom_back);
        /*Style3*/
        letmeSay = (TextView) Utility.findViewById(mRootView, R.id.letmeSay);
        letmeSaybtn = findViewById(R.id.letmeSaybtn);
        // The standalone comment button starts hidden, and nothing in this class shows it again.
        letmeSaybtn.setVisibility(View.GONE);
        letmeSayStyle3 = (TextView) Utility.findViewById(mRootView, R.id.letmeSayStyle3);
        /*style1*/
        commentsBadgeView = (BadgeView) findViewById(R.id.badgeView_comments);
        commentsBadgeView.setBadgeTextBgColor(getResources().getDimensionPixelOffset(R.dimen.dimen8), Color.RED);
        // articleItem still holds only the id and url here, so the badge shows the fresh item's
        // count until setArticleItem calls setCommmentNum.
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
        /*关联style1 和Style3*/
        bottomBarLayout = findViewById(R.id.bottomBarLayout);
        bottomCommentLayout = findViewById(R.id.bottomCommentLayout);
        bottom_line = findViewById(R.id.bottom_line);

        View.OnClickListener finishListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        mBottom_back.setOnClickListener(finishListner);

        mTitlebar_name = (TextView) findViewById(R.id.mTitlebar_name);
        mBottom_collectionBtn = (ImageButtonX) Utility.findViewById(mRootView, R.id.mBottom_collectionBtn);
       /*
       * 评论
       *
       * */
        mBottom_commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoComment();
            }
        });
        // 评论
        letmeSaybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoComment();
            }
        });
        // 收藏
        mBottom_collectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until onCollectionOk, onCollectionErr or
                // onCollectionStatus re-enables it, which blocks repeated taps while a request is
                // pending.
                mBottom_collectionBtn.setEnabled(false);
                collectionController.collection();

            }
        });

        commentInputView = (CommentInputView) Utility.findViewById(mRootView, R.id.commentInputView);

        // Must run after bottom_line, bottomCommentLayout and letmeSayStyle3 are looked up above,
        // since it changes their visibility. If the intent's status is not 2, it hides the comment
        // area from the start.
        fuckSB();

        likeBadgeView = (LikeBadgeView) Utility.findViewById(mRootView, R.id.likeBadgeView);
        // The like badge is shown only for the tenant that JiNanTenant.isJiNanQunCheng accepts.
        if (JiNanTenant.isJiNanQunCheng(this)) {
            likeBadgeView.setVisibility(View.VISIBLE);
        } else {
            likeBadgeView.setVisibility(View.GONE);
        }

        commentDialogFram = new CommentPopupWindow(this);
        // 在 弹窗中评论 成功后 接口
        commentInputView.commentListener = new CommentInputView.SubmitCommentListener() {
            @Override
            public void success() {
                hideInputComment();
            }

            @Override
            public void failed() {

            }
        };
    }

    // 写评论
    protected void hideInputComment() {
        // Example: content_show "1", isComment "1" and is_member 1 show the bottom comment bar
        // again; if any of the three differs, it stays hidden. The input view is hidden in either
        // case.
        if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())
                && "1".equals(articleItem.getIsComment())
                && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
            bottomCommentLayout.setVisibility(View.VISIBLE);
        } else {
            bottomCommentLayout.setVisibility(View.GONE);
        }
        commentInputView.setVisibility(View.GONE);
        commentInputView.hide();
    }


    /**
     * Content is cleared on the shared articleItem itself, so read events sent later from onStop
     * and onStart carry a null content.
     */
    protected void intoComment() {
        Intent intent = new Intent();
        articleItem.setContent(null);
        intent.putExtra("data", articleItem);
        intent.putExtra("type", 5);
        intent.setClass(this, CommentActivity.class);
        startActivity(intent);
    }

    /**
     * Chooses the layout: content_show "1" gives style1 (title bar plus bottom comment bar), and
     * any other value gives style3 (no title bar, full bottom bar). In both branches fuckSB
     * returns early when status is not 2, which leaves the comment listeners and the share button
     * listener at the end unset.
     */
    protected void decideTitileBarStyle(boolean isInit, int isSupport, int supportCount) {

        AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
        if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())) {
            /************************************************************************************style1*/
            mTitileBar.setVisibility(View.VISIBLE);
            bottomBarLayout.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.VISIBLE);
            if(fuckSB()) return;
            if ("1".equals(articleItem.getIsComment())
                    && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                bottomCommentLayout.setVisibility(View.VISIBLE);
                // The cancel and letmeSay listeners are attached only in this branch, so in this
                // class letmeSay has no tap action unless the article takes comments and the user
                // is a member.
                commentInputView.cancelComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInputComment();
                    }
                });

                letmeSay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The popup is given the current article and type on every open, so it
                        // always posts against the latest articleItem.
                        commentDialogFram.articleItem = articleItem;
                        commentDialogFram.type = 5;
                        commentDialogFram.show(mRootView);
                    }
                });
            } else {
                bottomCommentLayout.setVisibility(View.GONE);
            }
        } else {
            /************************************************************************************style3*/
            mTitileBar.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            bottomBarLayout.setVisibility(View.VISIBLE);
            bottom_line.setVisibility(View.VISIBLE);
            // letmeSayStyle3 is shown first and then narrowed below: when commenting is allowed,
            // only content_show "3" keeps it visible.
            letmeSayStyle3.setVisibility(View.VISIBLE);
            if(fuckSB()) return;
            if ("1".equals(articleItem.getIsComment())
                    && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getIs_member() > 0) {
                // Example: content_show "3" with isComment "1" and a member shows both the text
                // prompt and the comment button; content_show "2" hides the prompt but keeps the
                // button.
                if ("3".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show())) {
                    letmeSayStyle3.setVisibility(View.VISIBLE);
                } else {
                    letmeSayStyle3.setVisibility(View.GONE);
                }
                letmeSayStyle3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        commentDialogFram.articleItem = articleItem;
                        commentDialogFram.type = 5;
                        commentDialogFram.show(mRootView);
                    }
                });
                letmeSayStyle3.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself on its first call, so it runs only once, and
                        // returning true lets that draw proceed.
                        letmeSayStyle3.getViewTreeObserver().removeOnPreDrawListener(this);
                        boolean width = letmeSayStyle3.getMeasuredWidth() > 0;
                        if (width && (letmeSayStyle3.getVisibility() == View.GONE)) {
                        }
                        return true;
                    }
                });

                mBottom_commentBtn.setVisibility(View.VISIBLE);
                if (commentsBadgeView != null) {
                    commentsBadgeView.setBadgeText(articleItem.getCommentCount() + "");
                    // The badge number is shown only when the count is above zero.
                    commentsBadgeView.showBadgeText(articleItem.getCommentCount() > 0);
                }
            } else {
                mBottom_commentBtn.setVisibility((View.GONE));
                letmeSayStyle3.setVisibility(View.GONE);
            }
        }
        mBottom_shareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moreClicked();
            }
        });
    }


    @Override
    protected void moreClicked() {
        super.moreClicked();
        // Before the share grid opens, the Collection item is relabelled CancelCollection when the
        // article is already collected, and the Comment item is removed when isComment is "0".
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
        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        sharePopWindow.show(mRootView);
    }


    /***
     * 重写，在弹出头部时用back 就关闭窗口
     */
    @Override
    public void onBackPressed() {
        // The popup is dismissed, but the press is still passed to super, so one back press both
        // closes the popup and performs the normal back handling.
        if (sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
        }
        super.onBackPressed();
    }


    /**
     * One drawable serves both the normal and pressed states, so the button image does not change
     * while pressed.
     */
    protected void showCollectionBtnStatus(boolean isCollected) {

        Drawable icon;
        if (isCollected) {
            icon = ContextCompat.getDrawable(this, R.drawable.common_collected);
        } else {
            icon = ContextCompat.getDrawable(this, R.drawable.common_un_collect);
        }
        mBottom_collectionBtn.normalImg = icon;
        mBottom_collectionBtn.pressImg = icon;
        mBottom_collectionBtn.updateEffDrawable();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Collection state is re-checked each time the screen resumes.
        collectionController.checkCollection();
    }

    /**************************************统计阅读数*******************************************/
    protected void pushBehavior() {
        // Each call builds a new BehaviorInvoker with a null argument and reports one read for the
        // article id.
        BehaviorInvoker mBehaviorInvoker = new BehaviorInvoker(null);
        mBehaviorInvoker.readStatistics(this, articleItem.getId());
    }

    @Override
    public void setCommmentNum(long commmentNum) {
        // Visibility follows articleItem's own count, while the text shows the passed number;
        // setArticleItem passes that same count, so the two agree there.
        if (articleItem.getCommentCount() <= 0) {
            commentsBadgeView.showBadgeText(false);
        } else {
            commentsBadgeView.setBadgeText(commmentNum + "");
            commentsBadgeView.showBadgeText(true);
        }

    }

    /**
     * 文章支持是否点赞
     */
    public void getSupportStatus() {
        final UserInfo userInfo = UserInfo.getUserInfo(this);
        // Queried only when the server config's cancelSupport is 1 and the user is logged in;
        // otherwise the support flag copied from the metadata stays.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).getCancelSupport() == 1 && userInfo.isLogin()) {
            String newsId = articleItem.getId() + "";
            DataInvokeUtil.getArticleSupport(newsId, userInfo.getUserid(), 5, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseInfo.result);
                        SupportReciver supportReciver = new SupportReciver();
                        supportReciver.readFromJson(jsonObject);
                        // The parsed flag replaces the one copied from the metadata, and then the
                        // bars are rebuilt.
                        articleItem.setIsSupport(supportReciver.isSupport);
                        decideTitileBarStyle(true, articleItem.getIsSupport(), articleItem.getSupportCount());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed JSON reply is routed to onFailure, the same path as a
                        // network failure.
                        onFailure(null, null);
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    /**
     * Whenever status is not 2, hides the bottom line, bottom comment layout and style3 prompt and
     * returns true, and callers then return early. Example: status 1 hides all three and returns
     * true; status 2 changes nothing and returns false.
     */
    boolean fuckSB() {
        if (status != 2) {
            bottom_line.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.GONE);
            letmeSayStyle3.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
    // 接收 Fragment 的数据
    @Override
    public void accept(Pair<Integer, BaoLiaoMeta> value) throws Exception {
        // The fragment's status replaces the intent's value before the bars are rebuilt, so a
        // status of 2 reported here turns on the comment area even if the intent gave another
        // value.
        status = value.first;
        // The share url and logo come from the fetched metadata, so the share grid uses them.
        articleItem.setUrl(value.second.getShareHtml());
        articleItem.setLogo(value.second.getLogo());
        decideTitileBarStyle(true, 0 , 0);
    }

    @Override
    public void onCollectionStatus(boolean isCollected) {
        showCollectionBtnStatus(isCollected);
        // Each collection outcome re-enables the button that was disabled on tap; an error leaves
        // the icon unchanged.
        mBottom_collectionBtn.setEnabled(true);
    }

    @Override
    public void onCollectionOk(boolean isCollection, String msg) {
        showCollectionBtnStatus(isCollection);
        mBottom_collectionBtn.setEnabled(true);
    }

    @Override
    public void onCollectionErr(String msg) {
        mBottom_collectionBtn.setEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped share item is handed to ShareGridClickUtil together with the shared article,
        // the catalog and the fragment's newsLikePresenter.
        ShareGridClickUtil.ShareGridClickHandle(collectionController, shareGridDataUtil, position, articleItem, catalogItem, this,fragment.newsLikePresenter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if(articleItem != null) {
            // Every start reports a read enter, and onStop reports the matching exit, so each
            // visible period of the screen forms one enter/exit pair.
            AcquisitionManager.getInstance().readEnter(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(articleItem != null) {
            UserInfo userInfo = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readExit(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());
        }
    }
}
