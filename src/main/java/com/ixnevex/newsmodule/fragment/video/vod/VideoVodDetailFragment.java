/*
 * Builds the text part of a video-on-demand detail screen. It holds a header with the title, the
 * publish time or a self-media author row, and download, like, collect and share controls, plus a
 * list of related components taken from the fragment arguments. initArgs reads the component list
 * and a boolean flag. initView then finds the views, reads the article and catalog, builds the
 * info header, sets the comment entry and badge, and creates the collection controller, all of
 * which onResume relies on. Like, collection and follow results come back through listener
 * callbacks that update the badges, icons and view tags. Download and player updates read state
 * held by the host VideoVodDetailActivity.
 */
package com.ixnevex.newsmodule.fragment.video.vod;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.BadgeView;
import com.ixnevex.assembly.views.ImageButtonX;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.assembly.views.RadioButtonX;
import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.ProgramListItem;
import com.ixnevex.model.news.ShowSwitch;
import com.ixnevex.model.news.Spider;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.activity.VideoDownloadActivity;
import com.ixnevex.newsmodule.activity.VideoVodDetailActivity;
import com.ixnevex.newsmodule.addnewslike.LikeRefreshUtils;
import com.ixnevex.newsmodule.addnewslike.m.AddLikeDataInvoke;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.newsmodule.addnewslike.v.ILikesNumUpdate;
import com.ixnevex.newsmodule.fragment.recommend.ComponentLiveListFragment;
import com.ixnevex.newsmodule.newsdetail_component.NewsDetailComponentUtils;
import com.ixnevex.newsmodule.utils.CollectionController;
import com.ixnevex.newsmodule.utils.FuckBuyEnableUtils;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.newsmodule.utils.RelativeNewsInvoker;
import com.ixnevex.newsmodule.utils.ShareGridClickUtil;
import com.ixnevex.newsmodule.utils.ToastUtil;
import com.ixnevex.newsmodule.view.CommentPopupWindow;
import com.ixnevex.newsmodule.view.ShareComponent;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.ModuleReferenceConfig;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;
import com.lanmelor.details.MediaAuthorDetailActivity;
import com.lanmelor.utils.SelfMediaAttentionController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the like view, click handler, program-data receiver and collection listener at once, so
 * each callback below reads and changes the same view fields.
 */
public class VideoVodDetailFragment extends BaseFragment implements ILikesNumUpdate, View.OnClickListener,
        ComponentLiveListFragment.GetProgramData, CollectionController.CollectStatusListener {

    protected TextView videoTitle, playedTime, pushTime;
    protected View lemesaylinly, mLoadingView, shareBtn;
    ImageView letmeSaybnt, downloadVideo;
    TextView videoIntroduce;
    public ArticleItem articleItem;
    ArrayList<ComponentItem> components;
    /**
     * Cast without a check in initView, so the host must be a VideoVodDetailActivity; cleared in
     * onDestroy and read by the download click.
     */
    VideoVodDetailActivity mVideoVodDetailActivity;
    LinearLayout headerViewContainer, mRelateRootView;
    View introduceViewHeader;
    ScrollView headerScroller;
    CommentPopupWindow commentDialogFram;
    BadgeView commentsBadgeView;
    com.ixnevex.newsmodule.view.BadgeView viewNumBage;
    private View eye_container;
    protected long lastClickTime = 0;
    CatalogItem catalogItem;
    ShowSwitch showSwitch;
    View spiderAuthorLayout, spiderFollow;
    ImageView spiderImage;
    TextView spiderAuthor, spiderPushTime;
    ComponentLiveListFragment fragment;
    NewsLikePresenter newsLikePresenter;
    RelativeNewsInvoker relativeNewsInvoker;
    private LikeBadgeView likeBadgeView;
    protected TextView videoCommentLabel;
    ImageButtonX collectionVideo;
    public CollectionController collectionController;
    /**
     * Share taps send an empty message with what 0 to this handler; the class only reads it and
     * never assigns it.
     */
    public Handler handler;
    /**
     * Null when the host is not a VideoVodDetailActivity; the collection callbacks check it before
     * they reach the host's player.
     */
    VideoVodDetailActivity videoVodDetailActivity;
    SelfMediaAttentionController selfMediaAttentionController;
    boolean fuckBuy;
    /**
     * The inflated info header; its context is also used to open the author page.
     */
    View view;



    /**
     * getParcelableArrayList returns null when the key is missing, and initView treats a null or
     * empty list as no related components.
     */
    @Override
    protected void initArgs() {
        super.initArgs();
        components = getArguments().getParcelableArrayList("components");
        fuckBuy = getArguments().getBoolean("fuckBuy");

    }

    @Override
    public void initView() {

        headerViewContainer = Utility.findViewById(mRootView, R.id.headerViewContainer);
        lemesaylinly = Utility.findViewById(mRootView, R.id.lemesaylinly);
        mLoadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
        headerScroller = Utility.findViewById(mRootView, R.id.headerScroller);
        letmeSaybnt = Utility.findViewById(mRootView, R.id.letmeSaybtn);
        letmeSaybnt.setVisibility(View.GONE);
        mRelateRootView = Utility.findViewById(mRootView, R.id.relateLayout);
        // Article and catalog come from getFragmentArguments under the same keys that
        // onSaveInstanceState writes.
        articleItem = getFragmentArguments().getParcelable("data");
        catalogItem = getFragmentArguments().getParcelable("catalog");
        // When the server does not allow a like to be cancelled, the like button always starts
        // unselected, which matches updateLikesSuccess keeping it unselected after a like in that
        // mode.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).cancelSupport == 0) {   //判断能不能取消
            articleItem.setIsSupport(0);
        }
        if (null != articleItem) {
            showSwitch = articleItem.getmShowSwitch();
        }


        //自媒体关注状态
        selfMediaAttentionController = new SelfMediaAttentionController(getActivity(), new SelfMediaAttentionController.AttentionStatusListener() {
            @Override
            public void onSuccess(boolean attention) {

                spiderFollow.setClickable(true);

                // A user who does not follow sees the attention drawable, so the button offers to
                // follow; a follower sees un_attention.
                if (!attention) {

                    spiderFollow.setBackgroundResource(R.drawable.attention);

                } else {

                    spiderFollow.setBackgroundResource(R.drawable.un_attention);

                }

                spiderFollow.setTag(attention);

            }

            @Override
            public void onFail(String msg) {

                spiderFollow.setClickable(true);

            }

        });


        // Must run before onResume, because it creates newsLikePresenter and finds likeBadgeView,
        // which the like refresh there uses.
        initVideoInfoHeader();
        decideLetmeSayVisible();

        commentsBadgeView = findViewById(R.id.badgeView_comments);
        // The badge text is always set, but it is only shown for a positive count; with 0 comments
        // the badge stays visible with no number.
        commentsBadgeView.setBadgeTextBgColor(getResources().getDimensionPixelOffset(R.dimen.dimen8), Color.RED);
        commentsBadgeView.setBadgeText("" + articleItem.getCommentCount());
        commentsBadgeView.setVisibility(View.VISIBLE);
        if (articleItem.getCommentCount()>0){
            commentsBadgeView.showBadgeText(true);
        }else {
            commentsBadgeView.showBadgeText(false);
        }

        mVideoVodDetailActivity = (VideoVodDetailActivity) getActivity();

        commentDialogFram = new CommentPopupWindow(getActivity());
        // The popup shares this fragment's article, so its comment goes to the same item.
        commentDialogFram.articleItem = articleItem;

        if (components != null && components.size() > 0) {

            // Puts back the show switch read above before the related components are built from
            // the article.
            articleItem.mShowSwitch = showSwitch;

            NewsDetailComponentUtils.addComponentList(mRelateRootView,
                    components, articleItem, getActivity(), getChildFragmentManager(), 1, this);


        }

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        mLoadingView.setVisibility(View.GONE);

        // Same activity as mVideoVodDetailActivity, but null-safe for the collection callbacks.
        videoVodDetailActivity = (getActivity() instanceof VideoVodDetailActivity ? (VideoVodDetailActivity) getActivity() : null);

        // Created last; onResume calls checkCollection on it, which reports back through
        // onCollectionStatus to set the icon.
        collectionController = new CollectionController(getActivity(),catalogItem,articleItem,this);

    }

    /**
     * The comment badge opens the full comment list, while the lemesaylinly row opens the inline
     * comment popup anchored at the root view.
     */
    @Override
    protected void initOther() {
        super.initOther();
        commentsBadgeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCommentActivity();
            }
        });
        lemesaylinly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentDialogFram.show(mRootView);
            }

        });
    }


    /**
     * Shown only when isComment is not the string "0" (null counts as allowed) and the server's
     * is_member value is above 0; for example isComment "1" with is_member 0 hides the row.
     */
    public void decideLetmeSayVisible() {
        if (!"0".equals(articleItem.getIsComment())
                && (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getIs_member() > 0)
                ) {
            lemesaylinly.setVisibility(View.VISIBLE);
        } else {
            lemesaylinly.setVisibility(View.GONE);
        }
    }


    /**
     * Re-checks collection and like state on each resume, so changes made on other screens show up
     * when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        collectionController.checkCollection();
        // 刷新点赞数据
        LikeRefreshUtils.getLikeStatus(getActivity(), articleItem.getId(), newsLikePresenter, 1, likeBadgeView);

    }

    /**
     * Inflates the video info header into headerViewContainer and wires its controls, showing or
     * hiding each one by the server configuration.
     */
    protected void initVideoInfoHeader() {
        newsLikePresenter = new NewsLikePresenter(getActivity(), this);
        // Inflated without a parent and then added, so the header takes its layout params from
        // headerViewContainer.
        view = LayoutInflater.from(getActivity()).inflate(getVideoInfoHeadViewResID(), null);
        headerViewContainer.addView(view);
        viewNumBage = new com.ixnevex.newsmodule.view.BadgeView(getContext());
        eye_container = Utility.findViewById(view, R.id.eye_container);
        // The view-count badge is attached to the eye icon only when content_show_hit_count is 1;
        // otherwise setVideoReades still sets its text, but the badge is never attached.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).content_show_hit_count == 1) {
            eye_container.setVisibility(View.VISIBLE);
            viewNumBage.setTargetView(eye_container);
            viewNumBage.setBgColor(Color.RED);
            viewNumBage.setBadgeMargin(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen3));
            viewNumBage.setTextColor(Color.WHITE);
        } else {
            eye_container.setVisibility(View.GONE);
        }
        videoTitle = Utility.findViewById(view, R.id.videoTitile);
        pushTime = Utility.findViewById(view, R.id.pushTime);
        playedTime = Utility.findViewById(view, R.id.playedTime);
        videoCommentLabel = Utility.findViewById(view, R.id.videoCommentLabel);
        downloadVideo = Utility.findViewById(view, R.id.downloadVideo);
        downloadVideo.setOnClickListener(this);
        // The like badge is looked up in the fragment root, not in the inflated header.
        likeBadgeView = Utility.findViewById(mRootView, R.id.likeBadgeView);
        likeBadgeView.setVisibility(View.VISIBLE);
        boolean openDownloadBtn = false;  //下载
        boolean openLikeBtn = false;   //点赞
        // Download shows only when the other-function block exists and its download value is above
        // 0; a missing block counts as off.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction() != null
                && AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction().getDownload() > 0
                ) {
            openDownloadBtn = true;
        }
        if (openDownloadBtn) {
            downloadVideo.setVisibility(View.VISIBLE);
        } else {
            downloadVideo.setVisibility(View.GONE);
        }
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction() != null
                && AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getOtherFunction().getSupport() > 0
                ) {
            openLikeBtn = true;
        }
        if (openLikeBtn) {
            // The presenter gets the article's support flag first, so the first tap knows whether
            // it is a like or a cancel.
            newsLikePresenter.setIsSupport(articleItem.getIsSupport());
            NewsLikePresenter.initLikes(
                    newsLikePresenter.addLikeDataInvoke, likeBadgeView, likeBadgeView.getBadgeTextView(), articleItem, getActivity());
        } else {
            likeBadgeView.setVisibility(View.GONE);
        }


        collectionVideo = Utility.findViewById(view, R.id.collectionVideo);
        shareBtn = Utility.findViewById(view, R.id.shareBtn);

        videoTitle.setText(articleItem.getTitle());
        videoCommentLabel.setText(articleItem.getCommentCount() + "");
        spiderAuthorLayout = Utility.findViewById(view, R.id.spiderAuthorLayout);
        spiderImage = Utility.findViewById(view, R.id.spiderImage);
        spiderAuthor = Utility.findViewById(view, R.id.spiderAuthor);
        spiderPushTime = Utility.findViewById(view, R.id.spiderPushTime);
        spiderFollow = Utility.findViewById(view, R.id.spiderFollow);

        // Defaults to not followed, so a follow tap before the status query returns sends a follow
        // request.
        spiderFollow.setTag(false);

        // For self-media articles the author row replaces the plain publish time, and the follow
        // state is queried only when a user is logged in.
        if (articleItem.getSpider() != null) {
            spiderAuthorLayout.setVisibility(View.VISIBLE);
            pushTime.setVisibility(View.GONE);
            Spider spider = articleItem.getSpider();
            Drawable placeHolderDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.default_loading);
            GlideUtils.loadUrl(spider.getUserImage(), spiderImage, null, placeHolderDrawable);
            spiderAuthor.setText(spider.getUserNickName());
            spiderPushTime.setText(articleItem.getPublishdate_format());
            checkIsAttentioned();
            spiderAuthor.setOnClickListener(this);
            spiderImage.setOnClickListener(this);
            spiderFollow.setOnClickListener(this);
        } else {
            pushTime.setText(articleItem.getPublishdate_format());
        }

        collectionVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled until one of the three collection callbacks turns it back on, so a
                // second tap can't send a duplicate request while one is pending.
                collectionVideo.setEnabled(false);

                collectionController.collection();

            }

        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(0);
            }
        });

    }

    /**
     * Does nothing for logged-out users or articles without a spider, so the follow tag keeps its
     * last value; onActivityResult calls it again after login.
     */
    public void checkIsAttentioned() {
        if (UserInfo.isLogin(getActivity())) {

            if (articleItem.getSpider() != null) {

                selfMediaAttentionController.getAttentionStatus(articleItem.getSpider().getUserId());

            }

        }

    }


    /**
     * The same drawable is used for the normal and pressed states, so the icon shows only the
     * collected state and gives no press feedback; postInvalidate redraws it.
     */
    public void showCollectionLabel() {
        if (collectionController.isCollected()) {
            Drawable collectedDrawable = getActivity().getResources().getDrawable(R.drawable.common_collected);
            collectionVideo.normalImg = collectedDrawable;
            collectionVideo.pressImg = collectedDrawable;
            collectionVideo.updateEffDrawable();
        } else {
            Drawable unCollectDrawable = getActivity().getResources().getDrawable(R.drawable.common_un_collect);
            collectionVideo.normalImg = unCollectDrawable;
            collectionVideo.pressImg = unCollectDrawable;
            collectionVideo.updateEffDrawable();
        }
        collectionVideo.postInvalidate();
    }


    /**
     * Inflates the introduction header with a one-tab title, colored from the server
     * configuration, and fills it from the article summary.
     */
    protected void initIntroduceHeader() {
        introduceViewHeader = LayoutInflater.from(getActivity()).inflate(getIntroduceLayoutResId(), null);
        headerViewContainer.addView(introduceViewHeader);
        videoIntroduce = Utility.findViewById(introduceViewHeader, R.id.videoIntroduce);
        final RadioButtonX introduceTable = Utility.findViewById(introduceViewHeader, R.id.introduceTable);

        int unCheckedTextColor = getResources().getColor(R.color.light_black_color);
        introduceTable.setTextColor(unCheckedTextColor);
        introduceTable.uncheckedTextColor = unCheckedTextColor;

        // Color.parseColor throws IllegalArgumentException when the configured color string is not
        // a valid color.
        int checkedTextColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getColor());
        introduceTable.checkedTextColor = checkedTextColor;
        introduceTable.drawableType = 1;
        final int btnWidth = getResources().getDimensionPixelSize(R.dimen.dime_five);   //图片宽度
        introduceTable.setCompoundDrawablePadding(btnWidth);
        introduceTable.setText(R.string.introduce);

        // 设置默认selector状态
        introduceTable.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself on the first pre-draw, so the drawable setup
                        // runs once, after the tab has been laid out.
                        introduceTable.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Skipped when updateVideoIntroduce has already hidden the header for an
                        // empty summary.
                        if (introduceViewHeader.getVisibility() != View.GONE) {
                            BitmapDrawable checkedDrawableD = (BitmapDrawable) getResources().getDrawable(R.drawable.msgcenter_checkdrawable);
                            final int btnHeight = getResources().getDimensionPixelSize(R.dimen.dime_sixteendp);//图片长度
                            // Scales the check drawable to five units wide by sixteen dp high; the
                            // checked and unchecked states share the same bitmap and differ only
                            // by tint.
                            Bitmap bitmap = BitmapUtil.zoomBitmap(checkedDrawableD.getBitmap(), btnWidth, btnHeight);
                            Drawable checkedDrawable = new BitmapDrawable(getResources(), bitmap);
                            Drawable uncheckedDrawable = new BitmapDrawable(getResources(), bitmap);
                            introduceTable.checkedDrawable = checkedDrawable;
                            introduceTable.uncheckedDrawable = uncheckedDrawable;
                            introduceTable.updateEffDrawable();
                            introduceTable.setTint(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getMainColor(), 0);
                        }

                        // Returning true lets the current frame draw.
                        return true;
                    }
                });

        // 设置默认简介
        updateVideoIntroduce(articleItem.getSummary());
    }

    /**
     * A null or empty intro hides the whole introduction header; any other text shows it.
     */
    protected void updateVideoIntroduce(String intro) {
        videoIntroduce.setText(intro);
        if (TextUtils.isEmpty(intro)) {
            introduceViewHeader.setVisibility(View.GONE);
        }else {
            introduceViewHeader.setVisibility(View.VISIBLE);
        }
    }


    protected int getIntroduceLayoutResId() {
        return R.layout.aappfactory_videovoddetai_introducehead;
    }

    protected void intoLogin() {
        ToastUtil.show(getActivity(), R.string.please_login);
        LoginUtils.invokeLogin(getActivity());
    }


    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_videovod;
    }

    public int getRecommentGridResID() {
        return R.layout.aappfactory_videovod_relative_gridview;
    }

    public int getVideoInfoHeadViewResID() {
        return R.layout.aappfactory_voddetail_header_videoinfo;
    }

    final int SPIDER_LOGIN = 1090;

    /**
     * Releases the related-news invoker if one was set and drops the host reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != relativeNewsInvoker) {
            relativeNewsInvoker.destory();
        }

        mVideoVodDetailActivity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passes the boolean argument read in initArgs once the view exists.
        FuckBuyEnableUtils.refresh(getActivity(), fuckBuy);

    }

    /**
     * Left empty; like counts are changed in updateLikesSuccess instead.
     */
    @Override
    public void updateLikesNum(int likesNum) {

    }

    /**
     * Works out the new like count from the number on the badge, not from the server. For example,
     * an unselected badge showing "5" with a successful result becomes "6", and a selected badge
     * showing "6" becomes "5" and is unselected. A failed result shows the fault toast and changes
     * nothing. A badge text that is not a number throws, and the exception is caught and only
     * printed.
     */
    @Override
    public void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver data) {
        try {
            int likesNum = Integer.parseInt(likeBadgeView.getBadgeTextView().getText().toString());
            if (!likeBadgeView.isSelected()) {
                if (data.state) {
                    likesNum++;
                    likeBadgeView.getBadgeTextView().setText(String.valueOf(likesNum));
                    ToastUtil.show(likeBadgeView.getContext(), R.string.dianzan_true);
                    // When cancelling is not allowed, the button stays unselected after a like, so
                    // the next tap is another like rather than a cancel.
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).cancelSupport == 0) {   //判断能不能取消
                        likeBadgeView.setSelected(false);
                        likeBadgeView.getBadgeTextView().setSelected(false);
                        articleItem.setIsSupport(0);
                    } else {
                        likeBadgeView.setSelected(true);
                        likeBadgeView.getBadgeTextView().setSelected(true);
                        articleItem.setIsSupport(1);
                    }
                } else {
                    updateLikesFault(null);
                    return;
                }
            } else {
                if (data.state) {

                    likesNum--;
                    likeBadgeView.getBadgeTextView().setText(String.valueOf(likesNum));
                    ToastUtil.show(likeBadgeView.getContext(), R.string.dianzan_fase);
                    likeBadgeView.setSelected(false);
                    likeBadgeView.getBadgeTextView().setSelected(false);
                    articleItem.setIsSupport(0);
                } else {
                    updateLikesFault(null);
                    return;
                }
            }

            // A count of 0 or less hides the number on the badge.
            if (likesNum <= 0) {
                likeBadgeView.showBadgeText(false);
            } else {
                likeBadgeView.showBadgeText(true);
            }

            // Keeps the article and the presenter in step with the badge, so the next tap sends
            // the right action.
            articleItem.setSupportCount(likesNum);
            newsLikePresenter.setIsSupport(articleItem.getIsSupport());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updateLikesFault(Object data) {
        if (likeBadgeView.isSelected()) {
            ToastUtil.show(likeBadgeView.getContext(), R.string.cancel_dianzan_fase);
        } else {
            ToastUtil.show(likeBadgeView.getContext(), R.string.dianzan_fail);
        }
    }


    /**
     * Handles download, author and follow clicks; the author and follow listeners are only set
     * when the article has a spider, so getSpider is not null in those branches.
     */
    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        if (vId == R.id.downloadVideo) {
            // The video address and item come from the host activity, so download is refused with
            // a toast until the host has an mp4 address.
            if (TextUtils.isEmpty(mVideoVodDetailActivity.mp4Data)) {
                Toast.makeText(getActivity(), R.string.null_video_resource, Toast.LENGTH_SHORT).show();
                return;
            } else {
                Intent intent = new Intent(getActivity(), VideoDownloadActivity.class);
                intent.putExtra("mp4", mVideoVodDetailActivity.mp4Data);
                intent.putExtra("data", mVideoVodDetailActivity.item);
                getActivity().startActivity(intent);
            }
        } else if (vId == R.id.spiderAuthor || vId == R.id.spiderImage) {

            String author_id = articleItem.getSpider().getUserId();

            if (!TextUtils.isEmpty(author_id)) {

                MediaAuthorDetailActivity.start(view.getContext(), author_id );

            }

        } else if (vId == R.id.spiderFollow) {

            boolean isLogin = UserInfo.isLogin(getContext());

            // Logged-out users are sent to the login screen with SPIDER_LOGIN, so onActivityResult
            // can query the follow state on return.
            if (!isLogin) {

                ToastUtil.show(getActivity(), R.string.please_login);

                Intent intent = new Intent();

                intent.setClassName(getActivity(), ModuleReferenceConfig.LoginActivity);

                startActivityForResult(intent, SPIDER_LOGIN);

            } else {

                // Stays unclickable until the attention listener reports success or failure, which
                // stops repeated follow requests.
                spiderFollow.setClickable(false);

                // The tag is a Boolean set in initVideoInfoHeader and in the attention listener,
                // so it holds the current follow state.
                boolean attention = (boolean) spiderFollow.getTag();

                if (attention) {

                    selfMediaAttentionController.unAttention(articleItem.getSpider().getUserId());

                } else {

                    selfMediaAttentionController.attention(articleItem.getSpider().getUserId());

                }

            }

        }
    }


    /**
     * Left empty; the program lists are not used here.
     */
    @Override
    public void getProgram(List<Map<String, List<ProgramListItem>>> programList) {

    }

    public void gotoCommentActivity() {
        Intent intent = new Intent();
        intent.putExtra("data", articleItem);
        intent.setClass(getActivity(), CommentActivity.class);
        startActivity(intent);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the keys that initView reads.
        outState.putParcelable("data", articleItem);
        outState.putParcelable("catalog", catalogItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any result code, so a cancelled login also triggers the check, which then does
        // nothing while logged out.
        if (requestCode == SPIDER_LOGIN) {

            checkIsAttentioned();

        }

    }


    /**
     * Share grid taps are dispatched by the item label to the shared share handler, along with the
     * current article and catalog.
     */
    @ShareComponent.AdapterViewItemClicked
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, ShareGridItem item) {
        Log.i(TAG, "@ShareComponent.AdapterViewItemClicked " + "onItemClick" + parent + "view " + view + "position " + position + "id " + id);

        ShareGridClickUtil.ShareGridClickHandle(item.label, articleItem, catalogItem, getActivity(), null);

    }

    /**
     * The null check covers calls that come before initVideoInfoHeader has created the badge.
     */
    public void setVideoReades(int readsNum) {
        if (null != viewNumBage) {
            viewNumBage.setText("" + readsNum);
        }

    }

    /**
     * Updates the icon, re-enables the button and copies the state to the host's player, when
     * there is one, so both collect controls agree.
     */
    @Override
    public void onCollectionStatus(boolean isCollection) {
        showCollectionLabel();
        collectionVideo.setEnabled(true);
        if(videoVodDetailActivity != null && videoVodDetailActivity.mBaiduPlayer != null){
            videoVodDetailActivity.mBaiduPlayer.setCollectionchecked(isCollection);
        }
    }

    /**
     * Does the same as onCollectionStatus; the tip text is not shown.
     */
    @Override
    public void onCollectionOk(boolean isCollection, String tip) {
        showCollectionLabel();
        collectionVideo.setEnabled(true);
        if(videoVodDetailActivity != null && videoVodDetailActivity.mBaiduPlayer != null){
            videoVodDetailActivity.mBaiduPlayer.setCollectionchecked(isCollection);
        }
    }

    /**
     * Only re-enables the button; the icon keeps its previous state.
     */
    @Override
    public void onCollectionErr(String error) {
        collectionVideo.setEnabled(true);
    }
}
