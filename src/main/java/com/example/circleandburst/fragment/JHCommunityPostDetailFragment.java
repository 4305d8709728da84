/*
 * Shows one hot post with its author, text, images, like count and a paged comment list, and lets
 * the user follow the author, like the post, like or post comments and share the post. The post id
 * comes in through the arguments under POST_ID and is needed by every request. Each request goes
 * through JHHttpRequest with an order code, and dataBack dispatches on that code. Code 1 loads the
 * detail, code 2 loads a comment page, code 3 posts or likes a comment, and code 4 likes the post
 * or follows the author. After codes 3 and 4 succeed, the comments or the detail are reloaded, so
 * the screen always shows the server's state rather than a local guess.
 */
package com.example.circleandburst.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHCommunityEvaluateListActivity;
import com.example.circleandburst.activity.JHPersonalPageActivity;
import com.example.circleandburst.adapter.JHCommunityPostEvaluateAdapter;
import com.example.circleandburst.adapter.JHShowImgBigAdapter;
import com.example.circleandburst.bean.JHCommunityPostEvaluateBean;
import com.example.circleandburst.bean.JHHotPostDetailBean;
import com.example.circleandburst.bean.JHRequestResultBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHDateUtils;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.utils.JHJumpUtils;
import com.example.circleandburst.utils.JHPreferencesUtils;
import com.example.circleandburst.view.JHCircleImageView;
import com.example.circleandburst.view.JHNotScrollGridView;
import com.example.circleandburst.view.JHNotScrollListView;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门帖子详情fragment
 */

public class JHCommunityPostDetailFragment extends JHABaseFragment implements View.OnClickListener {


    /**
     * 传递的帖子ID
     */
    public static final String POST_ID = "hot_post_id";

    /**
     * 当前帖子实体
     */
    private JHHotPostDetailBean.DataBean mCurPostMsg;

    /**
     * 评论分页数据
     */
    private JHCommunityPostEvaluateBean.DataBean mEntity;

    /**
     * 热门帖子ID
     */
    private String mPostId;

    /**
     * Built once in initView from the root view. Every later view access goes through it, so
     * initView must run before anything that touches the views.
     */
    private ViewHolder mViewHolder;

    /**
     * 评论列表
     */
    private List<JHCommunityPostEvaluateBean.DataBean.PageRecordsBean> mEvaluateList;

    /**
     * Shows the comments gathered in mEvaluateList. It is handed that same list again after each
     * page arrives.
     */
    private JHCommunityPostEvaluateAdapter mEvaluateAdapter;


    /**
     * Shows the post's image URLs in the non-scrolling grid. It is filled only when the detail
     * response has at least one image.
     */
    private JHShowImgBigAdapter mGridImgAdapter;

    /**
     * 当前分页
     */
    private int mCurIndex = 1;

    /**
     * 默认pagesize
     */
    private int mPageSize = 6;

    /**
     * 帖子分享地址
     */
    private String mShareUrl;


    /**
     * 退出登录广播
     */
    private LogoutReceiver mLogoutReceiver;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The receiver is registered here and unregistered in onDestroy, so it stays live for the
        // whole life of the fragment, not only while the fragment is resumed.
        IntentFilter logoutFilter = new IntentFilter("logout_receiver");
        mLogoutReceiver = new LogoutReceiver();
        BroadCastManager.getInstance().

                registerReceiver(getContext(), mLogoutReceiver, logoutFilter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Uses the same BroadCastManager and receiver instance as the registration in
        // onCreateView. Replacing mLogoutReceiver between the two calls would leave the first
        // receiver registered.
        BroadCastManager.getInstance().unregisterReceiver(getContext(),mLogoutReceiver);
    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_community_post_detail;
    }

    @Override
    protected void init() {
        // The order matters. initData needs mViewHolder from initView, and initEvent attaches
        // listeners to mEvaluateAdapter, which initData creates.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        // Both requests run on every resume, so returning from login or from the full comment list
        // shows the current state; the comments restart from page 1.
        super.onResume();
        requestPostDetail();

        // Resetting to page 1 makes dataBack clear the gathered comments instead of appending a
        // duplicate first page.
        mCurIndex = 1;
        requestPostEvaluate();
    }

    @Override
    public void onBaseRefresh() {
        super.onBaseRefresh();
        // A pull-to-refresh reloads only the comments, starting over at page 1. The post detail is
        // left as it is.
        mCurIndex = 1;
        requestPostEvaluate();
    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();

        // mEntity holds the metadata of the last page received. If no page has arrived yet, or the
        // server said there is no next page, the load-more spinner is closed and no request is
        // sent.
        if (mEntity == null || !mEntity.isHasNextPage()) {
            getRefresh().finishLoadMore();
            showToast("已经是最后一页了");
        } else {
            // The page number is raised before the request is made. For example, going from page 2
            // to 3 with mPageSize 6 asks for comments 13 to 18, and dataBack appends them.
            mCurIndex++;
            requestPostEvaluate();
        }
    }


    @Override
    public void onClickShare(JHShareGridBean bean) {

        // Both the share URL and the post must come from a successful detail response (order 1).
        // Before that response, sharing only shows a toast.
        if (TextUtils.isEmpty(mShareUrl) || mCurPostMsg == null) {
            showToast("帖子信息获取失败");

        } else {
            SocialShareInfo socialShareInfo = new SocialShareInfo();
            socialShareInfo.shareUrl = mShareUrl;
            // The first image of the post becomes the share thumbnail. A post without images falls
            // back to a fixed image URL.
            if (mCurPostMsg.getImgList() != null && mCurPostMsg.getImgList().size() > 0) {

            /* 给分享控件传递分享图片地址 */
                socialShareInfo.imageUrl = mCurPostMsg.getImgList().get(0);
            } else {

            /* 给分享控件传递分享图标 */
                socialShareInfo.imageUrl = "http://img.example/share_default.jpg";

            }
            socialShareInfo.shareTitle = mCurPostMsg.getTitle();
            socialShareInfo.shareContent = mCurPostMsg.getContent();
            // bean.getType() picks the target platform. onClick fills it with WEIXIN,
            // WEIXIN_CIRCLE or SINA, depending on the button pressed.
            SocialShareControl.share(getActivity(), bean.getType(), socialShareInfo);

        }

    }


    private void initView() {
        getTvTitle().setText("帖子详情");

        // mRootView is read here, so the layout from getLayout must already be inflated when init
        // runs.
        mViewHolder = new ViewHolder(mRootView);
        mViewHolder.mTvShareWx.setOnClickListener(this);
        mViewHolder.mTvShareBlog.setOnClickListener(this);
        mViewHolder.mTvShareCopy.setOnClickListener(this);
        mViewHolder.mTvShareFriend.setOnClickListener(this);
        mViewHolder.mTvAdd.setOnClickListener(this);
        mViewHolder.mTvCommentRead.setOnClickListener(this);
        mViewHolder.mLinZan.setOnClickListener(this);
        mViewHolder.mInCommentShare.setOnClickListener(this);

    }

    private void initData() {
        // This list is kept for the whole life of the fragment. dataBack clears it on page 1 and
        // appends to it on later pages.
        mEvaluateList = new ArrayList<>();
        mEvaluateAdapter = new JHCommunityPostEvaluateAdapter(getContext());
        mViewHolder.mLvComment.setAdapter(mEvaluateAdapter);

        mGridImgAdapter = new JHShowImgBigAdapter(getContext());
        mViewHolder.mGvPhoto.setAdapter(mGridImgAdapter);


        Bundle bundle = getArguments();

        // A missing or empty id only shows a toast. mPostId then stays null, and every later
        // request stops at its own empty-id check.
        if (bundle == null || TextUtils.isEmpty(bundle.getString(POST_ID))) {
            showToast("帖子ID获取失败");
        } else {
            mPostId = bundle.getString(POST_ID);
        }


    }


    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any branch runs, so one tap cannot start two
        // shares or two follow requests.
        if (JHAppUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_share_wx) {
            JHShareGridBean bean = new JHShareGridBean();
            bean.setType(SHARE_MEDIA.WEIXIN);
            onClickShare(bean);
        } else if (v.getId() == R.id.tv_share_friend) {
            JHShareGridBean bean = new JHShareGridBean();
            bean.setType(SHARE_MEDIA.WEIXIN_CIRCLE);
            onClickShare(bean);

        } else if (v.getId() == R.id.tv_share_blog) {
            JHShareGridBean bean = new JHShareGridBean();
            bean.setType(SHARE_MEDIA.SINA);
            onClickShare(bean);

        } else if (v.getId() == R.id.tv_share_copy) {

            // The copied text is mShareUrl, which is set only after the detail has loaded.
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

            // 将文本内容放到系统剪贴板里。
            cm.setText(mShareUrl);
            showToast("复制成功");

        } else if (v.getId() == R.id.tv_add) {
            // An empty user id counts as signed out here. The activity for the "com.evvaren.core"
            // action is started instead of sending the follow request.
            if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                Intent intent = new Intent();
                intent.setAction("com.evvaren.core");
                startActivity(intent);
            } else {
                if (mCurPostMsg != null) {
                    // An author who is already followed maps to "2". onFollow only shows a toast
                    // for that value, so this button can follow but cannot unfollow.
                    if (mCurPostMsg.isIsFocus()) {
                        onFollow("2");

                    } else {
                        onFollow("0");
                    }
                } else {
                    showToast("帖子信息获取失败");
                }

            }

        } else if (v.getId() == R.id.tv_comment_read) {
            if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                Intent intent = new Intent();
                intent.setAction("com.evvaren.core");
                startActivity(intent);
            } else {
                if (mCurPostMsg != null) {
                    Bundle bundle = new Bundle();
                    // The full comment list gets the post id from the loaded detail, under the
                    // same POST_ID key this fragment reads from its own arguments.
                    bundle.putString(POST_ID, mCurPostMsg.getCircleHotPostId());
                    openActivity(JHCommunityEvaluateListActivity.class, bundle);
                } else {
                    showToast("帖子信息获取失败");
                }

            }

        } else if (v.getId() == R.id.lin_zan) {
            if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                Intent intent = new Intent();
                intent.setAction("com.evvaren.core");
                startActivity(intent);
            } else {
                // Liking the post needs both a signed-in user (checked here) and a loaded detail
                // (checked in onSpot).
                onSpot();
            }
        } else if (v.getId() == R.id.in_comment_share) {
            // onClickImRight comes from the base fragment. This fragment only routes the share
            // icon tap to it.
            onClickImRight();


        }

    }

    private void initEvent() {

        mViewHolder.mEdtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's send action is handled. Any other action returns false, so
                // the system handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String text = v.getText().toString();
                    // Text of 1 to 225 characters is sent. For example, an empty box or a
                    // 226-character text only shows a toast and sends nothing.
                    if (text.length() > 0 && text.length() <= 225) {

                        requestEvaluate(text);

                    } else {
                        showToast("评论内容不能为空且只能发送225个字");
                    }

                    // The send action is consumed even when the text is rejected, so the keyboard
                    // does not run its default action as well.
                    handled = true;

                }
                return handled;
            }
        });

        // Tapping like on a comment row calls back here with that comment's id. The same signed-in
        // check as the post buttons runs before the request.
        mEvaluateAdapter.setOnClickZan(new JHCommunityPostEvaluateAdapter.onClickZan() {
            @Override
            public void onClickZan(String postCommentId) {

                if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                    Intent intent = new Intent();
                    intent.setAction("com.evvaren.core");
                    startActivity(intent);
                } else {
                    requestEvaluateZan(postCommentId);
                }
            }
        });
    }

    private void requestPostDetail() {
        if (TextUtils.isEmpty(mPostId)) {
            showToast("帖子ID获取失败，请重试");
        } else {
            HashMap<String, String> paramsMap = new HashMap<>();
            // Signed-out users are sent as userId "0". The request still goes out, so the detail
            // can be viewed without signing in.
            paramsMap.put("userId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
            paramsMap.put("id", mPostId);

            String url = getResources().getString(R.string.request_hot_post_detail);
            showLoading();
            // Order 1 routes the response to the detail branch of dataBack. showLoading is called
            // first, so the base fragment can show its loading state while the request runs.
            JHHttpRequest.getInstance(getContext()).requestHotPostDetail(this, url, paramsMap, 1);
        }
    }

    private void requestPostEvaluate() {
        // Both the null check and the empty check stop the request when no post id was given. For
        // example, a null mPostId shows the toast and sends nothing.
        if (mPostId == null || TextUtils.isEmpty(mPostId)) {
            showToast("帖子ID获取失败");
        } else {


            HashMap<String, String> paramsMap = new HashMap<>();

            paramsMap.put("nowId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
            paramsMap.put("hotPostId", mPostId);
            // The page fields are sent as strings. For example, mCurIndex 2 and mPageSize 6 send
            // pageSize "6" and pageNumber "2".
            paramsMap.put("pageSize", mPageSize + "");
            paramsMap.put("pageNumber", mCurIndex + "");


            showLoading();
            // Order 2 routes the response to the comment-page branch of dataBack.
            JHHttpRequest.getInstance(getContext()).requestHotPostComment(this, paramsMap, 2);
        }

    }

    /**
     * 点赞评论
     *
     * @param postCommentId 评论ID
     */
    public void requestEvaluateZan(String postCommentId) {

        // A JSONException only prints a stack trace. The request is still sent with whatever
        // fields were added before the error.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hotPostCommentId", postCommentId);
            jsonObject.put("userId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses order 3, the same as posting a comment. On success, dataBack reloads page 1 of the
        // comments and clears the input box, so the new like count appears. Unlike the other
        // requests, this one does not call showLoading.
        JHHttpRequest.getInstance(getContext()).hotEvaluateZan(this, jsonObject, 3);

    }

    /**
     * 发布评论
     *
     * @param comment 评论内容
     */
    private void requestEvaluate(String comment) {

        // Checks sign-in again even though the input box can be used while signed out. An empty
        // user id starts the "com.evvaren.core" activity instead of posting.
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            Intent intent = new Intent();
            intent.setAction("com.evvaren.core");
            startActivity(intent);
        } else {
            if (TextUtils.isEmpty(mPostId)) {
                showToast("帖子ID获取失败，请重试");
            } else {
                // The groupId stored in preferences is sent with the comment, along with the
                // current user's avatar and nickname.
                String groupId = JHPreferencesUtils.getString(getActivity(), "groupId");
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("hotPostId", mPostId);
                    jsonObject.put("userId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
                    jsonObject.put("headImg", JHUserInfoManger.getUserInfo(getContext()).getAvatar());
                    jsonObject.put("name", JHUserInfoManger.getUserInfo(getContext()).getNickname());
                    jsonObject.put("comment", comment);
                    jsonObject.put("groupId", groupId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                showLoading();
                // Order 3. On success, dataBack clears the input box and reloads comments from
                // page 1, so the new comment shows in the first page.
                JHHttpRequest.getInstance(getContext()).hotEvaluate(this, jsonObject, 3);
            }
        }
    }

    public void onSpot() {

        if (mCurPostMsg == null) {
            showToast("未获取到帖子信息");
        } else {

            // Sends only the user and the post id, with no like or unlike flag. The like state and
            // count on screen come from the detail reload after the response.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
                jsonObject.put("circleHotPostId", mCurPostMsg.getCircleHotPostId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Order 4. A successful response calls requestPostDetail, which resets the like
            // checkbox and its count from the server.
            JHHttpRequest.getInstance(getContext()).changeHotPostStatus(this, jsonObject, 4);
        }
    }

    /**
     * 改变关注状态
     * status :  0:关注　２:已关注
     */
    private void onFollow(String status) {
        // "2" only shows a toast and sends nothing. The one status that reaches the server is the
        // "0" passed from onClick.
        if (status.equals("2")) {
            showToast("您已关注");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fromId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
                // mCurPostMsg is not checked here. The only caller, onClick, calls this only after
                // checking that the post is not null.
                jsonObject.put("toId", mCurPostMsg.getCreateId());
                jsonObject.put("status", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            // Order 4, the same as the post like. On success the detail is reloaded, which updates
            // the follow button's text and background.
            JHHttpRequest.getInstance(getContext()).changeFollowStatus(this, jsonObject, 4);
        }


    }

    @Override
    public void dataBack(String result, int order) {
        super.dataBack(result, order);
        switch (order) {

            case 1:
                // The response is parsed with fastjson. The other branches read nothing from
                // mCurPostMsg until this parse gives a non-null data object.
                final JHHotPostDetailBean postDetailBean = com.alibaba.fastjson.JSONObject.parseObject(result, JHHotPostDetailBean.class);

                if (postDetailBean != null && postDetailBean.getData() != null) {
                    mCurPostMsg = postDetailBean.getData();
                    // The share URL is stored only after a successful detail response, which is
                    // why sharing and copying depend on this request.
                    mShareUrl = mCurPostMsg.getShareUrl();
                    JHGlideUtils.LoadHeadImage(mViewHolder.mImUser, mCurPostMsg.getCreateImg());
                    mViewHolder.mUserName.setText(mCurPostMsg.getCreateName());
                    mViewHolder.mTvTime.setText(JHDateUtils.getDateToString(mCurPostMsg.getCreateTime(), "yyyy-MM-dd HH:mm"));
                    mViewHolder.mWherePhone.setText(mCurPostMsg.getFromPhone());

                    // A URL containing "http" is appended to the text as an underlined, clickable,
                    // blue link. Any other URL value is not shown, and only the text is displayed.
                    if (!TextUtils.isEmpty(mCurPostMsg.getUrl())&&mCurPostMsg.getUrl().contains("http")) {

                        String strTemp = mCurPostMsg.getContent() + mCurPostMsg.getUrl();
                        SpannableString spannableString = new SpannableString(strTemp);
                        spannableString.setSpan(new UnderlineSpan(), mCurPostMsg.getContent().length(), strTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                JHJumpUtils.jumpToUrl(getContext(), mCurPostMsg.getUrl());
                            }
                        }, mCurPostMsg.getContent().length(), strTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.jh_blue)), mCurPostMsg.getContent().length(), strTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mViewHolder.mContent.setText(spannableString);
                        // Without LinkMovementMethod the ClickableSpan would not receive taps, so
                        // the link could not be opened.
                        mViewHolder.mContent.setMovementMethod(LinkMovementMethod.getInstance());
                    }else{
                        mViewHolder.mContent.setText(mCurPostMsg.getContent());
                    }

                    mViewHolder.mCkZan.setChecked(mCurPostMsg.isIsLike());
                    mViewHolder.mCkZan.setText(mCurPostMsg.getLikeCount() + "");

                    if (JHUserInfoManger.getUserInfo(getContext()) != null) {
                        String curUserId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
                        // The follow button is hidden on the user's own post. curUserId is empty
                        // when signed out, so signed-out users see the button unless the creator
                        // id is also empty.
                        if (curUserId.equals(mCurPostMsg.getCreateId())) {
                            mViewHolder.mTvAdd.setVisibility(View.GONE);
                        } else {
                            mViewHolder.mTvAdd.setVisibility(View.VISIBLE);
                            if (mCurPostMsg.isIsFocus()) {
                                mViewHolder.mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_gray);
                                mViewHolder.mTvAdd.setText("已关注");
                            } else {
                                mViewHolder.mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_red);
                                mViewHolder.mTvAdd.setText("+关注");
                            }
                        }
                    }

                    // The grid is shown only when at least one image exists. A null or empty list
                    // hides the grid and leaves the adapter with its last data.
                    if (mCurPostMsg.getImgList() != null && mCurPostMsg.getImgList().size() > 0) {
                        mViewHolder.mGvPhoto.setVisibility(View.VISIBLE);
                        /**
                         * 加载图片
                         */

                        mGridImgAdapter.setListData(mCurPostMsg.getImgList());
                        mGridImgAdapter.notifyDataSetChanged();


                    } else {
                        mViewHolder.mGvPhoto.setVisibility(View.GONE);
                    }

                    // The listener is set again on every detail load. It reads mCurPostMsg when
                    // tapped, so it always opens the most recently loaded author.
                    mViewHolder.mImUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (JHAppUtil.isFastClick()){
                                return;
                            }
                            Intent intent = new Intent(getContext(), JHPersonalPageActivity.class);

                            Bundle bundle = new Bundle();

                            bundle.putString("personal_page_id", mCurPostMsg.getCreateId());
                            bundle.putString("user_head_img", mCurPostMsg.getCreateImg());
                            bundle.putString("user_create_name", mCurPostMsg.getCreateName());
                            intent.putExtras(bundle);
                            getContext().startActivity(intent);

                        }
                    });

                }


                break;

            case 2:

                /**
                 * 评论列表
                 */
                JHCommunityPostEvaluateBean evaluateBean = com.alibaba.fastjson.JSONObject.parseObject(result, JHCommunityPostEvaluateBean.class);

                if (evaluateBean != null && evaluateBean.getData() != null) {
                    mEntity = evaluateBean.getData();
                    if (mEntity.getPageRecords() != null && mEntity.getPageRecords().size() > 0) {

                        // Page 1 replaces the gathered list, and later pages are appended to it.
                        // This keeps refresh and resume from showing the first page twice.
                        if (mCurIndex == 1) {
                            mEvaluateList.clear();
                        }
                        mEvaluateList.addAll(mEntity.getPageRecords());

                        mViewHolder.mLvComment.setVisibility(View.VISIBLE);
                        mEvaluateAdapter.setListData(mEvaluateList);
                        mEvaluateAdapter.notifyDataSetChanged();
                        // Both counters show the server's total, not the size of the list. For
                        // example, 2 pages of 6 out of 40 comments show "40".
                        mViewHolder.mTvCommentNum.setText(mEntity.getTotalRecords() + "");
                        mViewHolder.mTvCommentRead.setText(mEntity.getTotalRecords() + "");
                    } else {
                        // A page with no records, whatever its number, clears the gathered list
                        // and hides the comment list, and the count becomes "0".
                        mEvaluateList.clear();
                        mViewHolder.mLvComment.setVisibility(View.GONE);
                        mViewHolder.mTvCommentNum.setText("0");

                    }
                } else {
                    showToast("数据异常");
                }
                break;
            case 3:
                JHRequestResultBean resultBean = com.alibaba.fastjson.JSONObject.parseObject(result, JHRequestResultBean.class);
                // Success needs both the flag and state 200. Either check failing only shows a
                // toast, and the input box keeps its text.
                if (resultBean.isSuccess() && resultBean.getState() == 200) {
                    // Comment posting and comment liking both end here. Reloading from page 1
                    // shows the new comment or the new like count.
                    mCurIndex = 1;
                    requestPostEvaluate();
                    mViewHolder.mEdtComment.setText("");
                } else {
                    showToast("操作失败");
                }
                break;
            case 4:
                JHRequestResultBean requestResult = com.alibaba.fastjson.JSONObject.parseObject(result, JHRequestResultBean.class);
                // Post liking and following both share this code and both need the same success
                // check. Failure shows no message and leaves the screen as it was.
                if (requestResult.isSuccess() && requestResult.getState() == 200) {
                    requestPostDetail();


                }

                break;

        }
    }

    /**
     * Holds every view of the detail layout, looked up once by id from the root view. Nothing here
     * checks for null, so a missing id in the layout only shows up when that view is used.
     */
    static class ViewHolder {
        View view;

        /**
         * 用户头像
         */
        JHCircleImageView mImUser;

        /**
         * 用户姓名
         */
        TextView mUserName;

        /**
         * 发布时间
         */
        TextView mTvTime;

        /**
         * 发布地点
         */
        TextView mWherePhone;

        /**
         * 关注
         */
        TextView mTvAdd;

        /**
         * 正文内容
         */
        TextView mContent;

        /**
         * 图片
         */
        JHNotScrollGridView mGvPhoto;

        TextView mTvShareWx;

        TextView mTvShareFriend;

        TextView mTvShareBlog;

        TextView mTvShareCopy;

        /**
         * 评论数量
         */
        TextView mTvCommentNum;


        JHNotScrollListView mLvComment;

        EditText mEdtComment;

        /**
         * 查看更多评论总数量
         */
        TextView mTvCommentRead;

        /**
         * 点赞
         */
        CheckBox mCkZan;

        LinearLayout mLinZan;

        ImageView mInCommentShare;


        ViewHolder(View view) {
            this.view = view;
            mImUser = (JHCircleImageView) view.findViewById(R.id.im_user);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mWherePhone = (TextView) view.findViewById(R.id.where_phone);
            mTvAdd = (TextView) view.findViewById(R.id.tv_add);
            mContent = (TextView) view.findViewById(R.id.content);
            mGvPhoto = (JHNotScrollGridView) view.findViewById(R.id.gv_photo);
            mTvShareWx = (TextView) view.findViewById(R.id.tv_share_wx);
            mTvShareFriend = (TextView) view.findViewById(R.id.tv_share_friend);
            mTvShareBlog = (TextView) view.findViewById(R.id.tv_share_blog);
            mTvShareCopy = (TextView) view.findViewById(R.id.tv_share_copy);
            mTvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
            mLvComment = (JHNotScrollListView) view.findViewById(R.id.lv_comment);
            mEdtComment = (EditText) view.findViewById(R.id.edt_comment);
            mTvCommentRead = (TextView) view.findViewById(R.id.tv_comment_read);
            mCkZan = (CheckBox) view.findViewById(R.id.ck_zan);
            mLinZan = (LinearLayout) view.findViewById(R.id.lin_zan);
            mInCommentShare = (ImageView) view.findViewById(R.id.in_comment_share);

        }
    }

    /**
     * Reloads the post detail and the first comment page when the "logout_receiver" broadcast
     * arrives.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            requestPostDetail();

            // As in onResume, the comment reload starts again at page 1, so the gathered list is
            // replaced, not extended.
            mCurIndex = 1;
            requestPostEvaluate();
        }
    }
}
