/*
 * Shows the signed-in user's homepage: a header image, avatar, nickname, a comment count, an
 * optional follow count, a comment list fragment and a screenshot share popup. onCreate builds the
 * views, the header image, the fragment and the share grid once through initView. Each onResume
 * calls initData, which re-reads UserInfo and asks two network sources for the totals shown in
 * tvCommentNumber and tvAttentionNumber. Clicks go through onClick, and the share flow captures
 * the screen there before onItemClick hands that bitmap to SocialShareControl.
 */
package com.ixnevex.appfactory.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.fragment.collection.UserCommentListFragment;
import com.ixnevex.appfactory.utils.UserCommentListDataInvoker;
import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.views.CircularImageView;
import com.ixnevex.model.H5LinkReciver;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.newsmodule.model.UserCommentDataReciver;
import com.ixnevex.newsmodule.utils.SBShareUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.OtherFunctionBean;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanmelor.controler.LanmeLorDetailController;
import com.lanmelor.interfaces.IGetSpecialNumberTypeCallback;
import com.lanmelor.model.attentionlist.PublicNumberList;

/*
个人中心页
 */
public class UserHomepageActivity extends BaseEditUserInfoActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra key for the header image URL; initView reads it, and a non-empty value starts
     * the remote member-image lookup.
     */
    public static final String TITLE_IMAGE_URL = "title_image_url";
    // 顶部用户信息(用户头像和昵称等)大图.
    private ImageView imageTitleBg;
    // 编辑用户信息按钮.
    private ImageView imageEditUserInfo;
    // 返回按钮.
    private ImageView imageBack;
    // 用户头像.
    private ImageView imageUserIcon;
    // 昵称.
    private TextView tvNickName;
    // 跟随更多 or 我的评论.
    private TextView tvMyCommentOrAttention;
    //------- 评论和跟帖视图开始 ------------
    private LinearLayout linearComments;
    /**
     * Filled by initData's callback with the comment total, or "0" when the request fails or
     * reports a false state.
     */
    private TextView tvCommentNumber;
    private LinearLayout linearAttentions;
    /**
     * Holds the paging total from the follow-list request, or "0" on a failed refresh; its parent
     * row may be hidden by remote config.
     */
    private TextView tvAttentionNumber;
    //------- 评论和跟帖视图结束 ------------

    //------- 我的评论列表开始 ------------
    private UserCommentListFragment userCommentListFragment;
    // 通过UserCommentListDataInvoker，获取评论数量.
    private UserCommentListDataInvoker commentListDataInvoker;
    //------- 我的评论列表结束 ------------

    //------- 分享模块开始 ----------------
    private ShareGridDataUtil shareGridDataUtil;
    private SharePopGridWindow sharePopGridWindow;
    // 存储当前屏幕截图.
    private Bitmap shareBitmap;
    //------- 分享模块结束 ----------------

    @Override
    public int getLayoutResID() {
        // Layout resource for this screen, returned to the base activity.
        return R.layout.activity_user_homepage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views, fragment and share grid are set up only once here, while the counts are reloaded
        // on every resume.
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate lets the nickname, avatar and counts refresh
        // after returning from UserProfileActivity.
        initData();
    }

    /**
     * 请求用户数据显示在个人中心.
     */
    private void initData() {
        // The guard below returns before any request is made, so a logged-out user leaves the
        // views as the layout defined them and commentListDataInvoker stays null.
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (!userInfo.isLogin()) {
            Log.e(TAG, "userInfo.isLogin() is false why go to here");
            return;
        }
        tvNickName.setText(userInfo.getNickname());
        // 加载用户头像信息.
        GlideUtils.loadUrl(userInfo.getAvatar(),imageUserIcon,null, ContextCompat.getDrawable(this, R.drawable.new_user_logo_login),false,true,null,true);

        // 获取评论数量.
        commentListDataInvoker = new UserCommentListDataInvoker(new DataInvokeCallBack<UserCommentDataReciver>() {
            @Override
            public void success(UserCommentDataReciver data) {
                // A false state means the request completed but gave no usable data, so the count
                // falls back to "0" instead of keeping an old value.
                if (data.state) {
                    tvCommentNumber.setText(data.getTotal() + "");
                } else {
                    // 此时有网，但是没有取到.
                    tvCommentNumber.setText("0");
                }
            }

            @Override
            public void fault(Object data) {
                tvCommentNumber.setText("0");
            }
        });

        // Only the total from this first-page request is used here; the listed comments themselves
        // come from the fragment.
        commentListDataInvoker.getCommentList(userInfo.getUserid(), 1);

        // 获取我的跟帖订阅总数.
        new LanmeLorDetailController().getMyAttentionPublicNumberList(userInfo.getCmsAccessToken(), 1, 1, new IGetSpecialNumberTypeCallback<PublicNumberList>() {
            @Override
            public void onRefreshSuccess(PublicNumberList result, Object tagObj) {
                // Only the paging total is read, so a single-item first page is enough to get the
                // number; an empty list would show "0" through this total.
                int total = result.getData().getPaging().getTotal();
                tvAttentionNumber.setText(total + "");
            }

            @Override
            public void onLoadMoreSuccess(PublicNumberList result, Object tagObj) {

            }

            @Override
            public void onRefreshFailed(Object tagObj) {
                // Load-more callbacks stay empty because this request only ever asks for the first
                // page.
                tvAttentionNumber.setText("0");
            }

            @Override
            public void onLoadMoreFailed(Object tagObj) {

            }
        });

    }

    private void initView() {
        // The order below matters: imageTitleBg must exist before the header-image callbacks use
        // it, and the share grid is built last.
        imageTitleBg = (ImageView) findViewById(R.id.image_title_bg);
        // -------- 评论和跟帖相关 start ---------
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_comment_and_attention);
        // Recolors the divider drawable already set on the layout; the cast requires the layout to
        // supply a GradientDrawable as its divider.
        GradientDrawable dividerDrawable = (GradientDrawable) linearLayout.getDividerDrawable();
        dividerDrawable.setColor(0xff999999);
        linearLayout.setDividerDrawable(dividerDrawable);
        // A top-left to bottom-right orange-red linear gradient, used as the placeholder and
        // fallback for the header image.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setColors(new int[]{0xffeb5149, 0xffe9ab7c});
        // 顶部title图像 --- 从服务端获取.
        String title_image_url = "";
        // Guards the extra lookup so any exception leaves the URL as the empty string.
        try{
            title_image_url = getIntent().getStringExtra(TITLE_IMAGE_URL);
        }catch (Exception x){
            x.printStackTrace();
        }

        // With a URL from the intent, the server-provided member image is preferred, and the
        // intent URL is used only when that lookup fails or returns other data.
        if(!TextUtils.isEmpty(title_image_url)){
            final String finalTitle_image_url = title_image_url;
            DataInvokeUtil.getH5LinkList(new LoadNetworkBack<H5LinkReciver>() {
                @Override
                public void Suceess(H5LinkReciver result) {
                    // The gradient stays visible if the member image URL is missing or cannot be
                    // loaded.
                    GlideUtils.loadUrl(result.getMember_img(),imageTitleBg,null,gradientDrawable,false,false,null,true);
                }

                @Override
                public void Failure(Object obj) {
                    // Network or parse failure falls back to the URL passed in the intent.
                    GlideUtils.loadUrl(finalTitle_image_url,imageTitleBg,null,gradientDrawable,false,false,null,true);
                }

                @Override
                public void otherData(String result) {
                    // Responses that were not parsed as H5LinkReciver also fall back to the intent
                    // URL.
                    GlideUtils.loadUrl(finalTitle_image_url,imageTitleBg,null,gradientDrawable,false,false,null,true);
                }

            },new H5LinkReciver());
        }else {
            // Empty URL branch: the call is still made so the gradient drawable shows in the
            // header.
            GlideUtils.loadUrl(title_image_url,imageTitleBg,null,gradientDrawable,false,false,null,true);
        }
        // 评论数量
        linearComments = (LinearLayout) findViewById(R.id.linear_comments);
        // Comment and follow rows route through onClick, which has no case for their ids, so taps
        // on them fall to default.
        linearComments.setOnClickListener(this);
        tvCommentNumber = (TextView) findViewById(R.id.tv_comment_number);
        // 跟帖数量
        linearAttentions = (LinearLayout) findViewById(R.id.linear_attentions);
        linearAttentions.setOnClickListener(this);
        // 根据远程配置, 显示 or 隐藏 跟帖.
        OtherFunctionBean otherFunctionBean = AppFactoryGlobalConfig.getAppServerConfigInfo(this)
                .getOtherFunction();
        // Missing remote config yields -1, so the follow row is shown only when the server sends
        // exactly 1; 0, -1 or any other value hides it.
        int attention_number = otherFunctionBean != null ? otherFunctionBean.getAttention_number() : -1;
        if (attention_number != 1) {
            linearAttentions.setVisibility(View.GONE);
        }
        tvAttentionNumber = (TextView) findViewById(R.id.tv_attention_number);
        // -------- 评论和跟帖相关 end ---------

        // 用户昵称.
        tvNickName = (TextView) findViewById(R.id.tv_user_nick_name);
        // 我的评论 or 跟随更多.
        tvMyCommentOrAttention = (TextView) findViewById(R.id.tv_my_attention_or_comment);

        // 编辑用户信息.
        imageEditUserInfo = (ImageView) findViewById(R.id.image_edit_user_info);
        imageEditUserInfo.setOnClickListener(this);

        // back.
        imageBack = (ImageView) findViewById(R.id.image_back);
        imageBack.setOnClickListener(this);

        // 分享
        imageShare.setOnClickListener(this);

        // 用户头像.
        imageUserIcon = (ImageView) findViewById(R.id.image_user_icon);
        // Raises the avatar above sibling views so it can overlap the header image.
        imageUserIcon.bringToFront();

        // 我的评论列表Fragment.
        initCommentFragment();

        // 分享
        initShare();

    }

    /**
     * 设置分享
     */
    protected void initShare() {
        // The activity is the grid listener, so taps on share items arrive in onItemClick.
        sharePopGridWindow = new SharePopGridWindow(this);
        sharePopGridWindow.setShareGirdListener(this);

        // Starts from the base share items, then removes Likes, Comment and Collection, leaving
        // the platform entries that onItemClick maps.
        shareGridDataUtil = new SBShareUtils();
        shareGridDataUtil.initBaseShareGridData(this);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
    }

    /**
     * 初始化评论列表.
     */
    private void initCommentFragment() {
        // Forwards the intent's "data" parcelable unchanged and sets the "tag" flag for the
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", getIntent().getParcelableExtra("data"));
        bundle.putBoolean("tag", true);
        userCommentListFragment = new UserCommentListFragment();
        userCommentListFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_comments, userCommentListFragment);
        fragmentTransaction.show(userCommentListFragment);
        // Commits synchronously, so the fragment is attached before initView returns, without
        // throwing if state was already saved.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    protected int shareViewShow() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Share is handled here by id, while the share view itself is set up by the base activity.
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_edit_user_info:
                Intent intent = new Intent(this, UserProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.image_share:
                // The screenshot is taken before the popup is shown, so the shared image holds the
                // page without the share grid.
                shareBitmap = shotScreen(this);
                // Passes the trimmed item list from initShare; onItemClick indexes the same list
                // by position.
                sharePopGridWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
                sharePopGridWindow.show(mRootView);
                break;
            default:
                break;
        }
    }

    public Bitmap shotScreen(Activity activity) {

        // Captures the frame_root view of this activity; the activity argument is not used for the
        // lookup.
        View cv = findViewById(R.id.frame_root);

        // Dropping any old cache first makes buildDrawingCache render the view's current state
        // instead of an earlier one.
        cv.destroyDrawingCache();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        // Builds a Bitmap from the freshly built drawing cache of frame_root.
        Bitmap bitmap = Bitmap.createBitmap(cv.getDrawingCache());

        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 未登录时不会创建.
        if (commentListDataInvoker != null) {
            // Releases the invoker created in the latest initData; it is null if no logged-in
            // resume ever happened.
            commentListDataInvoker.destory();
        }
    }

    // 加载用户头像图像.
    private void loadUserHeadImg(final UserInfo userInfo, final CircularImageView imageUserIcon) {
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), imageUserIcon, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                loadUserHeadImg(userInfo, imageUserIcon);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage == null) {
                    imageUserIcon.setImageResource(R.drawable.new_user_logo_login);
                } else {
                    imageUserIcon.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                loadUserHeadImg(userInfo, imageUserIcon);
            }
        });
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected boolean getFitSystemWindow() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match BaseShareGridData, the list given to the popup adapter in onClick.
        String label = shareGridDataUtil.BaseShareGridData.get(position).label;
        SHARE_MEDIA share_media = null;
        // Labels are compared as strings; a label with no match here leaves share_media null, so
        // nothing is shared.
        if (ShareGridDataUtil.WeiXinFriend.equals(label)) {
            // 如果是微信好友
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (ShareGridDataUtil.WeiXinCircle.equals(label)) {
            // 如果是微信朋友圈
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (ShareGridDataUtil.SinaWeiBo.equals(label)) {
            // 如果是微博
            share_media = SHARE_MEDIA.SINA;
        } else if (ShareGridDataUtil.QQ.equals(label)) {
            // 如果是QQ
            share_media = SHARE_MEDIA.QQ;
        } else if (ShareGridDataUtil.QQZone.equals(label)) {
            // 如果是QQ空间
            share_media = SHARE_MEDIA.QZONE;
        }

        // 调起分享流程
        if (share_media != null){
            // Shares the screenshot taken in onClick; shareBitmap stays set until the next share
            // click replaces it.
            SocialShareControl.share(this,share_media,shareBitmap);
        }
    }
}
