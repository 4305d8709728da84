/*
 * Shows one circle post: its author, text, images, like count, circle and paged comments, and lets
 * the user like, follow, join, comment and share. The post id comes from the fragment arguments
 * under POST_ID. onResume, pull-to-refresh and the logout broadcast each reload the detail and the
 * first page of comments. Every network call passes this fragment with an order code, and dataBack
 * dispatches on it: 1 is post detail, 2 is a comment page, 3 is posting or liking a comment, and 4
 * is a post like, follow or circle join. The detail response fills mCurPostMsg and mShareUrl,
 * which the click handlers then read.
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
import com.example.circleandburst.activity.JHCircleIntroduceActivity;
import com.example.circleandburst.activity.JHCirclePostEvaluateActivity;
import com.example.circleandburst.activity.JHPersonalPageActivity;
import com.example.circleandburst.adapter.JHCirclePostEvaluateAdapter;
import com.example.circleandburst.adapter.JHShowImgBigAdapter;
import com.example.circleandburst.bean.JHCirclePostDetailBean;
import com.example.circleandburst.bean.JHCirclePostEvaluateBean;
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
 * 圈帖详情
 */
public class JHCirclePostDetailFragment extends JHABaseFragment implements View.OnClickListener {

    /**
     * Argument key for the post id. onClick also reuses it to pass the post id to
     * JHCirclePostEvaluateActivity.
     */
    public static final String POST_ID = "circle_post_id";
    /**
     * One-based page number sent as pageNumber. onResume, refresh, the logout receiver and a
     * successful order-3 response reset it to 1. Only onBaseLoadMore advances it, and it does so
     * before the request is sent.
     */
    private int mCurIndex = 1;
    private int mPageSize = 6;
    private String mPostId;
    private ViewHolder mViewHolder;
    /**
     * Holds every comment loaded so far. Pages after the first are appended, and a response for
     * page 1 clears it first.
     */
    private List<JHCirclePostEvaluateBean.DataBean.PageRecordsBean> mEvaluateList;
    private JHCirclePostEvaluateAdapter mEvaluateAdapter;
    /**
     * Metadata of the most recent comment page. onBaseLoadMore reads its hasNextPage flag, and the
     * flag stays null until the first order-2 response arrives.
     */
    private JHCirclePostEvaluateBean.DataBean mEntity;
    private JHShowImgBigAdapter mGridImgAdapter;
    /**
     * Null until an order-1 response with data arrives. Every handler that needs the post checks
     * it first and shows a toast if it is missing.
     */
    private JHCirclePostDetailBean.DataBean mCurPostMsg;
    /**
     * Taken from the post detail. Sharing and the copy button both use it.
     */
    private String mShareUrl;
    private LogoutReceiver mLogoutReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 注册退出广播
        IntentFilter logoutFilter = new IntentFilter("logout_receiver");
        // Registered here and released in onDestroy. The receiver refreshes the screen for the
        // logged-out state.
        mLogoutReceiver = new LogoutReceiver();
        BroadCastManager.getInstance().registerReceiver(getContext(),
                mLogoutReceiver, logoutFilter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLogoutReceiver);
    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_circle_post_detail;
    }

    @Override
    protected void init() {
        // The order matters. initView creates mViewHolder, which the next two methods use, and
        // initData creates mEvaluateAdapter before initEvent attaches the comment-like listener to
        // it.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 请求数据
        mCurIndex = 1;
        requestPostDetail();
        requestPostEvaluate();
    }

    @Override
    public void onBaseRefresh() {
        super.onBaseRefresh();
        // Pull-to-refresh does the same reload as onResume.
        mCurIndex = 1;
        requestPostDetail();
        requestPostEvaluate(); // 评论数据

    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();
        // Loads the next page only when the last comment response reported one. For example, with
        // six comments per page and page 1 loaded, mCurIndex becomes 2 and the next response is
        // appended. With no response yet, or no next page, the load-more spinner is stopped and a
        // toast is shown.
        if (mEntity != null) {
            if (mEntity.isHasNextPage()) {
                mCurIndex++;
                requestPostEvaluate(); // 评论数据
            } else {
                getRefresh().finishLoadMore();
                showToast("已经是最后一页了");
            }
        } else {
            getRefresh().finishLoadMore();
            showToast("已经是最后一页了");
        }

    }

    @Override
    public void onClickShare(JHShareGridBean bean) {
        // Sharing needs the loaded post and its share URL. Both come from the order-1 response.
        if (TextUtils.isEmpty(mShareUrl) || mCurPostMsg == null) {
            showToast("帖子信息获取失败");
            return;
        }
        SocialShareInfo socialShareInfo = new SocialShareInfo();
        socialShareInfo.shareUrl = mShareUrl;
        // The first post image is used as the share thumbnail. A post without images falls back to
        // the fixed default image.
        if (mCurPostMsg.getImgList() != null && mCurPostMsg.getImgList().size() > 0) {
            socialShareInfo.imageUrl = mCurPostMsg.getImgList().get(0);
        } else {
            socialShareInfo.imageUrl = "http://avatar.example/default_share.jpg";
        }
        socialShareInfo.shareTitle = mCurPostMsg.getTitle();
        socialShareInfo.shareContent = mCurPostMsg.getContent();
        SocialShareControl.share(getActivity(), bean.getType(), socialShareInfo);
    }

    private void initView() {
        getTvTitle().setText("帖子详情");
        // Binds all views once from the fragment root. The click targets below route through
        // onClick.
        mViewHolder = new ViewHolder(mRootView);
        mViewHolder.mTvShareWx.setOnClickListener(this);
        mViewHolder.mTvShareBlog.setOnClickListener(this);
        mViewHolder.mTvShareCopy.setOnClickListener(this);
        mViewHolder.mTvShareFriend.setOnClickListener(this);
        mViewHolder.mTvAdd.setOnClickListener(this);
        mViewHolder.mTvCircleAdd.setOnClickListener(this);
        mViewHolder.mTvCommentRead.setOnClickListener(this);
        mViewHolder.mLinZan.setOnClickListener(this);
        mViewHolder.mLinAllZan.setOnClickListener(this);
        mViewHolder.mInCommentShare.setOnClickListener(this);
        mViewHolder.mShare.setOnClickListener(this);
        // This listener is replaced in initEvent, because setOnClickListener keeps only the last
        // listener. Clicks on the circle image therefore never reach onClick.
        mViewHolder.mImCircleImg.setOnClickListener(this);
    }

    private void initData() {
        mEvaluateList = new ArrayList<>();
        mEvaluateAdapter = new JHCirclePostEvaluateAdapter(getContext());
        mViewHolder.mLvComment.setAdapter(mEvaluateAdapter);

        mGridImgAdapter = new JHShowImgBigAdapter(getContext());
        mViewHolder.mGvPhoto.setAdapter(mGridImgAdapter);

        // Without arguments mPostId stays null, and every later request shows the id-missing toast
        // instead of being sent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPostId = bundle.getString(POST_ID);
        } else {
            showToast("帖子ID获取失败");
        }

    }

    @Override
    public void onClick(View v) {
        // When JHAppUtil.isFastClick() returns true, the whole click is ignored.
        if (!JHAppUtil.isFastClick()) {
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
                // Copies the share URL from the last detail response to the system clipboard.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mShareUrl);
                showToast("复制成功");

            } else if (v.getId() == R.id.tv_add) {
                // An empty user id means nobody is logged in. The "com.evvaren.core" action is
                // started instead of the request. The same check guards the other actions in this
                // class that need a user.
                if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                    Intent intent = new Intent();
                    intent.setAction("com.evvaren.core");
                    startActivity(intent);
                } else {
                    // isFocus 2 means the author is already followed, and onFollow only shows a
                    // toast. isFocus 0 sends a follow request. Any other value does nothing.
                    if (mCurPostMsg != null) {
                        if (mCurPostMsg.getIsFocus() == 2) {
                            onFollow("2");
                        } else if (mCurPostMsg.getIsFocus() == 0) {
                            onFollow("0");
                        }
                    } else {
                        showToast("帖子信息获取失败");
                    }

                }
            } else if (v.getId() == R.id.tv_circle_add) {
                if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                    Intent intent = new Intent();
                    intent.setAction("com.evvaren.core");
                    startActivity(intent);
                } else {
                    onClickAdd();
                }
            } else if (v.getId() == R.id.tv_comment_read) {
                if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                    Intent intent = new Intent();
                    intent.setAction("com.evvaren.core");
                    startActivity(intent);
                } else {
                    // Opens the full comment screen with the post id from the loaded detail, which
                    // may differ from mPostId.
                    if (mCurPostMsg != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(POST_ID, mCurPostMsg.getCirclePostId());
                        openActivity(JHCirclePostEvaluateActivity.class, bundle);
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
                    onSpot();
                }
            } else if (v.getId() == R.id.in_comment_share) {
                // This image and iv_share below go to the same base-class handler.
                onClickImRight();
            } else if (v.getId() == R.id.iv_share) {
                onClickImRight();
            } else if (v.getId() == R.id.lin_all_zan) {
                if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                    Intent intent = new Intent();
                    intent.setAction("com.evvaren.core");
                    startActivity(intent);
                } else {
                    onSpot();
                }
            }

        }
    }

    private void initEvent() {
        // Opens the circle introduction for the post's circle, passing its id as
        // introduce_circle_id with request code 1.
        mViewHolder.mImCircleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurPostMsg == null) {
                    showToast("帖子信息获取失败");
                    return;
                }
                Intent intent = new Intent(getContext(), JHCircleIntroduceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("introduce_circle_id", mCurPostMsg.getCircleId());
                intent.putExtras(bundle);
                openActivity(intent, 1);
            }
        });
        mViewHolder.mEdtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's send action is handled. Other editor actions return false
                // and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String evaluate = v.getText().toString();
                    // The text must have between 1 and 225 characters. For example, an empty box
                    // or 226 characters gets the toast, and 225 characters is sent.
                    if (evaluate.length() > 0 && evaluate.length() <= 225) {
                        requestEvaluate(evaluate);
                    } else {
                        showToast("评论内容不能为空且只能发送225个字");
                    }
                    // The send action is consumed even when the text is rejected, so the keyboard
                    // does not act on it.
                    flag = true;
                }
                return flag;
            }
        });
        // The adapter reports a comment like with that comment's id. A logged-in user sends it as
        // an order-3 request, and the comment list then reloads from page 1.
        mEvaluateAdapter.setOnClickZan(new JHCirclePostEvaluateAdapter.onClickZan() {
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

    /**
     * 点赞(帖子)
     */
    public void onSpot() {
        if (mCurPostMsg == null) {
            showToast("帖子信息获取失败");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // An empty user id is sent as "0". Every request in this class builds its user
                // field the same way.
                jsonObject.put("userId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
                jsonObject.put("circlePostId", mCurPostMsg.getCirclePostId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            // Order 4 makes dataBack reload the post detail on success, so the like state and
            // count come back from the server rather than being changed locally.
            JHHttpRequest.getInstance(getContext()).changePostStatus(this, jsonObject, 4);
        }
    }

    /**
     * 关注
     */
    private void onFollow(String status) {
        // "2" is the value onClick passes when the author is already followed, so no request is
        // made.
        if (status.equals("2")) {
            showToast("您已关注");
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fromId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
                // mCurPostMsg is not null here because onClick checks it before calling. The
                // follow target is the post's creator.
                jsonObject.put("toId", mCurPostMsg.getCreateId());
                jsonObject.put("status", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            JHHttpRequest.getInstance(getContext()).changeFollowStatus(this, jsonObject, 4);
        }

    }

    private void onClickAdd() {
        if (mCurPostMsg == null || mCurPostMsg.getCircle() == null) {
            showToast("圈子信息获取失败");
        } else {
            // An already-joined circle only shows a toast. Otherwise a join request with order 4
            // is sent, and the detail reload then switches the button to the joined style.
            if (mCurPostMsg.getCircle().isIsFocus()) {
                showToast("您已加入该圈子");
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
                    jsonObject.put("circleId", mCurPostMsg.getCircle().getCircleId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showLoading();
                JHHttpRequest.getInstance(getContext()).changeCircleStatus(this, jsonObject, 4);
            }
        }
    }

    private void requestPostDetail() {
        // Both the detail and comment requests need a non-empty post id. Without one they show a
        // toast and send nothing.
        if (mPostId != null && !TextUtils.isEmpty(mPostId)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
            paramsMap.put("id", mPostId);
            showLoading();
            // The detail endpoint comes from a string resource, unlike the other requests, which
            // take no URL.
            String url = this.getResources().getString(R.string.request_circle_post_detail);
            JHHttpRequest.getInstance(getContext()).requestCirclePostDetail(this, url, paramsMap, 1);
        } else {
            showToast("帖子ID获取失败");
        }

    }

    private void requestPostEvaluate() {
        if (mPostId != null && !TextUtils.isEmpty(mPostId)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("nowId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
            paramsMap.put("postId", mPostId);
            // Paging is sent as strings. For example, page 2 with mPageSize 6 sends pageSize "6"
            // and pageNumber "2".
            paramsMap.put("pageSize", "" + mPageSize);
            paramsMap.put("pageNumber", "" + mCurIndex);
            showLoading();
            JHHttpRequest.getInstance(getContext()).requestcirclePostComment(this, paramsMap, 2);
        } else {
            showToast("帖子ID获取失败");
        }

    }

    public void requestEvaluateZan(String postCommentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("postCommentId", postCommentId);
            jsonObject.put("userId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shares order 3 with posting a comment, so success reloads the comments from page 1. No
        // loading indicator is shown for this request.
        JHHttpRequest.getInstance(getContext()).circleEvaluateZan(JHCirclePostDetailFragment.this, jsonObject, 3);
    }

    private void requestEvaluate(String evaluate) {
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            Intent intent = new Intent();
            intent.setAction("com.evvaren.core");
            startActivity(intent);
        } else {
            if (mPostId != null && !TextUtils.isEmpty(mPostId)) {
                // groupId is read from preferences and sent with the comment alongside the user's
                // avatar and nickname.
                String groupId = JHPreferencesUtils.getString(getActivity(), "groupId");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("postId", mPostId);
                    jsonObject.put("userId", "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
                    jsonObject.put("headImg", JHUserInfoManger.getUserInfo(getContext()).getAvatar());
                    jsonObject.put("name", JHUserInfoManger.getUserInfo(getContext()).getNickname());
                    jsonObject.put("comment", evaluate);
                    jsonObject.put("groupId", groupId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showLoading();
                JHHttpRequest.getInstance(getContext()).circleEvaluate(JHCirclePostDetailFragment.this, jsonObject, 3);
            } else {
                showToast("帖子ID获取失败");
            }
        }

    }

    @Override
    public void dataBack(String json, int order) {
        // Every response arrives here with the order code given to its request, and the switch
        // below handles each code.
        super.dataBack(json, order);
        switch (order) {
            case 1:
                // Order 1 is the post detail. A null bean or null data leaves the screen and
                // mCurPostMsg unchanged.
                JHCirclePostDetailBean postDetailBean = com.alibaba.fastjson.JSONObject.parseObject(json, JHCirclePostDetailBean.class);
                if (postDetailBean != null && postDetailBean.getData() != null) {
                    mCurPostMsg = postDetailBean.getData();
                    mShareUrl = mCurPostMsg.getShareUrl();
                    JHGlideUtils.LoadHeadImage(mViewHolder.mImUser, mCurPostMsg.getCreateImg());
                    mViewHolder.mUserName.setText(mCurPostMsg.getCreateName());
                    mViewHolder.mTvTime.setText(JHDateUtils.getDateToString(mCurPostMsg.getCreateTime(), "yyyy-MM-dd HH:mm"));
                    mViewHolder.mWherePhone.setText(mCurPostMsg.getFromPhone());

                    // When the post has a URL containing "http", the URL is appended to the text
                    // and made into a blue, underlined, clickable link.
                    if (!TextUtils.isEmpty(mCurPostMsg.getUrl()) && mCurPostMsg.getUrl().contains("http")) {
                        // All three spans cover from the end of the content to the end of the
                        // combined text. For example, content of 5 characters and a URL of 20
                        // characters gives a span from index 5 to 25.
                        String strTemp = mCurPostMsg.getContent() + mCurPostMsg.getUrl();
                        SpannableString spannableString = new SpannableString(strTemp);
                        spannableString.setSpan(new UnderlineSpan(), mCurPostMsg.getContent().length(), strTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 下划线
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                JHJumpUtils.jumpToUrl(getContext(), mCurPostMsg.getUrl());
                            }
                        }, mCurPostMsg.getContent().length(), strTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 点击事件
                        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.jh_blue)), mCurPostMsg.getContent().length(), strTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 文字颜色
                        mViewHolder.mContent.setText(spannableString);
                        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                        mViewHolder.mContent.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        mViewHolder.mContent.setText(mCurPostMsg.getContent());
                    }

                    // Both like checkboxes show the same server state and count.
                    mViewHolder.mCkZan.setChecked(mCurPostMsg.isIsLike());
                    mViewHolder.mCkZan.setText(mCurPostMsg.getLikeCount() + "");
                    mViewHolder.mCkAllZan.setChecked(mCurPostMsg.isIsLike());
                    mViewHolder.mCkAllZan.setText(mCurPostMsg.getLikeCount() + "");

                    if (mCurPostMsg.getCircle() != null) {
                        mViewHolder.mTvCircleName.setText(mCurPostMsg.getCircle().getName());
                        JHGlideUtils.loadNetImg(mViewHolder.mImCircleImg, mCurPostMsg.getCircle().getImg());
                        if (mCurPostMsg.getCircle().isIsFocus()) {
                            mViewHolder.mTvCircleAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_gray);
                            mViewHolder.mTvCircleAdd.setText("已加入");
                        } else {
                            mViewHolder.mTvCircleAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_red);
                            mViewHolder.mTvCircleAdd.setText("+加入");
                        }
                    }

                    // The follow button is hidden on the user's own post. For other posts, only
                    // isFocus 2 and 0 restyle it, and any other value leaves its previous look.
                    if (JHUserInfoManger.getUserInfo(getContext()) != null) {
                        String curUserId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
                        if (curUserId.equals(mCurPostMsg.getCreateId())) {
                            mViewHolder.mTvAdd.setVisibility(View.GONE);
                        } else {
                            mViewHolder.mTvAdd.setVisibility(View.VISIBLE);
                            if (mCurPostMsg.getIsFocus() == 2) {
                                mViewHolder.mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_gray);
                                mViewHolder.mTvAdd.setText("已关注");

                            } else if (mCurPostMsg.getIsFocus() == 0) {
                                mViewHolder.mTvAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_red);
                                mViewHolder.mTvAdd.setText("+关注");
                            }
                        }
                    }

                    // The image grid is shown only when the post has images, and it is hidden
                    // otherwise.
                    if (mCurPostMsg.getImgList() != null && mCurPostMsg.getImgList().size() > 0) {
                        mViewHolder.mGvPhoto.setVisibility(View.VISIBLE);
                        mGridImgAdapter.setListData(mCurPostMsg.getImgList());
                        mGridImgAdapter.notifyDataSetChanged();
                    } else {
                        mViewHolder.mGvPhoto.setVisibility(View.GONE);
                    }
                    // Set again on each detail load. The listener reads mCurPostMsg when tapped,
                    // so it opens the author of the latest loaded post.
                    mViewHolder.mImUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!JHAppUtil.isFastClick()) {
                                Intent intent = new Intent(getContext(), JHPersonalPageActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("personal_page_id", mCurPostMsg.getCreateId());
                                bundle.putString("user_head_img", mCurPostMsg.getCreateImg());
                                bundle.putString("user_create_name", mCurPostMsg.getCreateName());
                                intent.putExtras(bundle);
                                getContext().startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case 2:
                JHCirclePostEvaluateBean evaluateBean = com.alibaba.fastjson.JSONObject.parseObject(json, JHCirclePostEvaluateBean.class);
                if (evaluateBean != null && evaluateBean.getData() != null) {
                    // Stored even when the page is empty, so onBaseLoadMore sees the current
                    // hasNextPage flag.
                    mEntity = evaluateBean.getData();
                    if (mEntity.getPageRecords() != null && mEntity.getPageRecords().size() > 0) {
                        // Page 1 replaces the list and later pages append to it. The adapter gets
                        // the same list each time, followed by a notify.
                        if (mCurIndex == 1) {
                            mEvaluateList.clear();
                        }
                        mEvaluateList.addAll(mEntity.getPageRecords());
                        mViewHolder.mLvComment.setVisibility(View.VISIBLE);
                        mEvaluateAdapter.setListData(mEvaluateList);
                        mEvaluateAdapter.notifyDataSetChanged();
                        mViewHolder.mTvCommentNum.setText("" + mEntity.getTotalRecords());
                        mViewHolder.mTvCommentRead.setText("" + mEntity.getTotalRecords());
                    } else {
                        // A page without records clears the whole list and hides it.
                        mEvaluateList.clear();
                        mViewHolder.mLvComment.setVisibility(View.GONE);
                        mViewHolder.mTvCommentNum.setText("0");
                    }
                } else {
                    showToast("数据异常");
                }
                break;
            case 3:
                // Order 3 covers posting a comment and liking a comment. Success with state 200
                // reloads the comments from page 1 and clears the input box. Anything else shows a
                // failure toast.
                JHRequestResultBean resultBean = com.alibaba.fastjson.JSONObject.parseObject(json, JHRequestResultBean.class);
                if (resultBean.isSuccess()) {
                    if (resultBean.getState() == 200) {
                        mCurIndex = 1;
                        requestPostEvaluate();
                        mViewHolder.mEdtComment.setText("");
                    } else {
                        showToast("操作失败");
                    }
                } else {
                    showToast("操作失败");
                }
                break;
            case 4:
                // Order 4 covers post likes, follows and circle joins. Success with state 200
                // reloads the detail so the buttons and counts update, and a failure is silent.
                JHRequestResultBean resultBean1 = com.alibaba.fastjson.JSONObject.parseObject(json, JHRequestResultBean.class);
                if (resultBean1.isSuccess()) {
                    if (resultBean1.getState() == 200) {
                        requestPostDetail();
                    }
                }
                break;
        }
    }

    /**
     * Holds the views looked up once from the fragment root. The fragment keeps one instance,
     * created in initView.
     */
    static class ViewHolder {
        View view;
        JHCircleImageView mImUser;
        TextView mUserName;
        TextView mTvTime;
        TextView mWherePhone;
        TextView mTvAdd;
        TextView mContent;
        JHNotScrollGridView mGvPhoto;
        ImageView mImCircleImg;
        TextView mTvCircleName;
        TextView mTvCircleAdd;
        TextView mTvShareWx;
        TextView mTvShareFriend;
        TextView mTvShareBlog;
        TextView mTvShareCopy;
        TextView mTvCommentNum;
        JHNotScrollListView mLvComment;
        EditText mEdtComment;
        TextView mTvCommentRead;
        CheckBox mCkZan;
        CheckBox mCkAllZan;
        LinearLayout mLinAllZan;
        LinearLayout mLinZan;
        ImageView mInCommentShare;
        ImageView mShare;

        ViewHolder(View root) {
            view = root;
            mImUser = (JHCircleImageView) view.findViewById(R.id.im_user);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mWherePhone = (TextView) view.findViewById(R.id.where_phone);
            mTvAdd = (TextView) view.findViewById(R.id.tv_add);
            mContent = (TextView) view.findViewById(R.id.content);
            mGvPhoto = (JHNotScrollGridView) view.findViewById(R.id.gv_photo);
            mImCircleImg = (ImageView) view.findViewById(R.id.im_circle_img);
            mTvCircleName = (TextView) view.findViewById(R.id.tv_circle_name);
            mTvCircleAdd = (TextView) view.findViewById(R.id.tv_circle_add);
            mTvShareWx = (TextView) view.findViewById(R.id.tv_share_wx);
            mTvShareFriend = (TextView) view.findViewById(R.id.tv_share_friend);
            mTvShareBlog = (TextView) view.findViewById(R.id.tv_share_blog);
            mTvShareCopy = (TextView) view.findViewById(R.id.tv_share_copy);
            mTvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
            mLvComment = (JHNotScrollListView) view.findViewById(R.id.lv_comment);
            mEdtComment = (EditText) view.findViewById(R.id.edt_comment);
            mTvCommentRead = (TextView) view.findViewById(R.id.tv_comment_read);
            mCkZan = (CheckBox) view.findViewById(R.id.ck_zan);
            // The second like checkbox is bound to the cb_all id.
            mCkAllZan = (CheckBox) view.findViewById(R.id.cb_all);
            mLinAllZan = (LinearLayout) view.findViewById(R.id.lin_all_zan);
            mLinZan = (LinearLayout) view.findViewById(R.id.lin_zan);
            mInCommentShare = (ImageView) view.findViewById(R.id.in_comment_share);
            mShare = (ImageView) view.findViewById(R.id.iv_share);
        }
    }

    /**
     * 退出广播
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After logout, the requests are rebuilt with user id "0". Detail does not use
            // mCurIndex, so resetting it here before the comment request is all that the comment
            // reload needs.
            requestPostDetail();
            mCurIndex = 1;
            requestPostEvaluate();
        }
    }
}
