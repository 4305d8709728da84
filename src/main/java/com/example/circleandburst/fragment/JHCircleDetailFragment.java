/*
 * Shows one circle's header (image, name, introduction, member and post counts, join state) above
 * a paged list of its posts, and lets the user join the circle, follow a post's author and share a
 * post. initData reads the circle id from the arguments and fires the post-list request (order 3)
 * and the detail request (order 1). Each request passes this fragment as the callback, and
 * dataBack routes every response by its order. A successful join (2) reloads the detail, and a
 * successful follow (4) reloads the posts from page 1. mCircleDetailBean must be loaded before the
 * header buttons act. onClickShare with a post record has to run before the grid share callback,
 * because it sets mCurShareBean.
 */
package com.example.circleandburst.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHCircleIntroduceActivity;
import com.example.circleandburst.activity.JHCirclePostDetailActivity;
import com.example.circleandburst.activity.JHCirclePublishPostActivity;
import com.example.circleandburst.adapter.JHCircleDetailAdapter;
import com.example.circleandburst.bean.JHCircleDetailBean;
import com.example.circleandburst.bean.JHCirclePostListBean;
import com.example.circleandburst.bean.JHRequestResultBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHGlideUtils;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子详情
 */
public class JHCircleDetailFragment extends JHABaseFragment {

    /**
     * Argument key whose string value is the circle id. Without a non-empty value,
     * requestCirclePost sends nothing.
     */
    public static final String CIRCLE_ID = "detail_circle";

    private ViewHolder mViewHolder;
    private String mCircleId;

    private List<JHCirclePostListBean.DataBean.PageRecordsBean> mPostList;
    private JHCircleDetailAdapter mAdapter;

    /**
     * Detail from the last successful order-1 response. While it is null, the header and join
     * clicks only show a toast.
     */
    private JHCircleDetailBean.DataBean mCircleDetailBean;
    /**
     * Post picked by onClickShare(record) and read later by onClickShare(JHShareGridBean). It
     * stays set after sharing.
     */
    private JHCirclePostListBean.DataBean.PageRecordsBean mCurShareBean;

    private int mCurIndex = 1;
    private int mPageSize = 6;

    private LogoutReceiver mLogoutReceiver;
    private JHCirclePostListBean.DataBean mEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Listens for the "logout_receiver" action; onDestroy unregisters the instance held in
        // mLogoutReceiver.
        IntentFilter logoutIntent = new IntentFilter("logout_receiver");
        mLogoutReceiver = new LogoutReceiver();
        BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, logoutIntent);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_circle_detail;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onBaseRefresh() {
        super.onBaseRefresh();

        mCurIndex = 1;
        requestCirclePost();
    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();

        // Pages ahead only while the last post response reports a next page. Otherwise no callback
        // will come, so the load-more indicator is stopped here.
        if (mEntity != null && mEntity.isHasNextPage()) {
            mCurIndex += 1;

            requestCirclePost();
        } else {
            getRefresh().finishLoadMore();

            showToast("已经是最后一页了");
        }
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {
        // Builds the share from the remembered post: its share URL, title and content, and the
        // first entry of imgList cast to String. A fixed default image is used when the list is
        // null or empty. The share channel comes from the tapped grid bean's type.
        if (mCurShareBean != null) {
            SocialShareInfo shareInfo = new SocialShareInfo();
            shareInfo.shareUrl = mCurShareBean.getShareUrl();
            if (mCurShareBean.getImgList() != null
                    && mCurShareBean.getImgList().size() > 0) {
                shareInfo.imageUrl = (String) mCurShareBean.getImgList().get(0);
            } else {
                shareInfo.imageUrl = "http://avatar.example/share_default.jpg";
            }
            shareInfo.shareTitle = mCurShareBean.getTitle();
            shareInfo.shareContent = mCurShareBean.getContent();

            SocialShareControl.share(getActivity(), bean.getType(), shareInfo);
        } else {
            showToast("帖子信息获取失败");
        }
    }

    @Override
    public void onClickImRight() {
        openActivity(JHCirclePublishPostActivity.class);
    }

    private void initView() {
        getTvTitle().setText("圈子详情");
        getImRight().setImageResource(R.drawable.quanzi_nav_fabu);

        mViewHolder = new ViewHolder(mRootView);

        mPostList = new ArrayList<>();
        mAdapter = new JHCircleDetailAdapter(this);
        mViewHolder.mLvCircleFriend.setAdapter(mAdapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // A missing id only shows a toast and both requests are still called. requestCirclePost
        // then shows its own toast and sends nothing.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(CIRCLE_ID))) {
            mCircleId = bundle.getString(CIRCLE_ID);
        } else {
            showToast("圈子ID获取失败");
        }

        // Each response is handled separately by its order, so the two requests may complete in
        // either order.
        requestCirclePost();
        requestCircleDetail();
    }

    private void initEvent() {
        mViewHolder.mLinCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCircleDetailBean != null) {
                    // isFastClick drops rapid repeat taps. The introduce screen is opened with
                    // request code 1, and onActivityResult closes this page if it returns result
                    // code 2.
                    if (!JHAppUtil.isFastClick()) {
                        Intent intent = new Intent(getContext(), JHCircleIntroduceActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("introduce_circle_id", mCircleDetailBean.getCircleId());
                        intent.putExtras(bundle);
                        openActivity(intent, 1);
                    }
                } else {
                    showToast("圈子信息获取失败");
                }
            }
        });

        mViewHolder.mLvCircleFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes mPostList directly, the same list handed to the
                // adapter.
                JHCirclePostListBean.DataBean.PageRecordsBean curBean = mPostList.get(position);

                Bundle bundle = new Bundle();
                bundle.putString("circle_post_id", curBean.getCirclePostId());
                openActivity(JHCirclePostDetailActivity.class, bundle);
            }
        });

        mViewHolder.mTvCircleAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCircleDetailBean != null) {
                    // A user without an id is sent to the screen for the "com.evvaren.core" action
                    // in place of joining.
                    if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                        Intent intent = new Intent();
                        intent.setAction("com.evvaren.core");
                        startActivity(intent);
                    } else {
                        // Only users with a non-empty id reach the join request.
                        onClickTvAdd();
                    }
                } else {
                    showToast("圈子信息获取失败");
                }
            }
        });
    }

    private void requestCircleDetail() {
        HashMap<String, String> maps = new HashMap<>();

        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            maps.put("userId", "0");
        } else {
            String userId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
            maps.put("userId", userId);
        }
        maps.put("circleId", mCircleId);

        showLoading();

        // The request_circle_detail string resource, held in sAgeFormat, is passed along with the
        // parameters.
        String sAgeFormat= getResources().getString(R.string.request_circle_detail);
        JHHttpRequest.getInstance(getContext()).requestCircleDetail(this, sAgeFormat, maps, 1);
    }

    private void requestCirclePost() {
        // Without a circle id, nothing is sent and no loading indicator is shown.
        if (TextUtils.isEmpty(mCircleId)) {
            showToast("圈子ID获取失败");
        } else {
            HashMap<String, String> maps = new HashMap<>();

            if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                maps.put("userId", "0");
            } else {
                String userId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
                maps.put("userId", userId);
            }
            maps.put("circleId", mCircleId);
            maps.put("pageSize", mPageSize + "");
            // Paging matches the other list: page 1 replaces rows and later pages are appended.
            maps.put("pageNumber", mCurIndex + "");

            showLoading();
            JHHttpRequest.getInstance(getContext()).requestCirclePost(this, maps, 3);
        }
    }

    class ViewHolder {

        View view;

        ImageView mImCircleImg;
        TextView mTvCircleName;
        TextView mTvCircleDesc;
        TextView mTvCirclePeople;
        TextView mTvCircleRead;
        TextView mTvCircleAdd;

        ListView mLvCircleFriend;
        TextView mTvDataError;
        LinearLayout mLinError;
        LinearLayout mLinCircle;

        ViewHolder(View view) {
            this.view = view;

            mImCircleImg = view.findViewById(R.id.im_circle_img);
            mTvCircleName = view.findViewById(R.id.tv_circle_name);
            mTvCircleDesc = view.findViewById(R.id.tv_circle_desc);
            mTvCirclePeople = view.findViewById(R.id.tv_circle_people);
            mTvCircleRead = view.findViewById(R.id.tv_circle_read);
            mTvCircleAdd = view.findViewById(R.id.tv_circle_add);

            mLvCircleFriend = view.findViewById(R.id.lv_circle_friend);
            mTvDataError = view.findViewById(R.id.tv_data_error);
            mLinError = view.findViewById(R.id.lin_error);
            mLinCircle = view.findViewById(R.id.lin_circle);
        }

    }

    public void onClickTvAdd() {
        // An already joined circle only gets a toast, so this path never sends a leave request.
        // Otherwise userId ("0" for an empty id) and circleId go in an org.json body.
        if (mCircleDetailBean.isIsFocus()) {
            showToast("您已加入该圈子");
        } else {
            JSONObject mRequestData = new JSONObject();

            try {
                if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                    mRequestData.put("userId", "0");
                } else {
                    mRequestData.put("userId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
                }
                mRequestData.put("circleId", mCircleDetailBean.getCircleId());
            } catch (JSONException e) {
                // If a put fails, the error is logged and the request is still sent with the
                // fields added so far.
                e.printStackTrace();
            }

            showLoading();
            // Order 2 routes the result to dataBack case 2, which reloads the detail so the join
            // button shows the new state.
            JHHttpRequest.getInstance(getContext()).changeCircleStatus(this, mRequestData, 2);
        }
    }

    @Override
    public void dataBack(String json, int order) {
        super.dataBack(json, order);

        JHCircleDetailBean mDetailBean;
        JHCirclePostListBean mBean;
        JHRequestResultBean mResultBean;

        switch (order) {
            case 1:

                mDetailBean = null;
                try {
                    // A parse exception leaves the bean null, so it takes the same path as a
                    // missing or bad response.
                    mDetailBean = com.alibaba.fastjson.JSONObject.parseObject(json, JHCircleDetailBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Besides non-null data, the response must carry state 200. Otherwise the whole
                // header is hidden.
                if (mDetailBean == null || mDetailBean.getData() == null
                        || mDetailBean.getState() != 200) {
                    mViewHolder.mLinCircle.setVisibility(View.GONE);
                    showToast("数据异常");
                    return;
                }
                mCircleDetailBean = mDetailBean.getData();

                mViewHolder.mLinCircle.setVisibility(View.VISIBLE);
                JHGlideUtils.loadNetImg(mViewHolder.mImCircleImg, mCircleDetailBean.getImg());
                mViewHolder.mTvCircleName.setText(mCircleDetailBean.getName());
                mViewHolder.mTvCircleDesc.setText(mCircleDetailBean.getIntroduce());
                // Appending "" passes a String; TextView.setText(int) would treat the number as a
                // resource id.
                mViewHolder.mTvCirclePeople.setText(mCircleDetailBean.getMemberCount() + "");
                mViewHolder.mTvCircleRead.setText(mCircleDetailBean.getPostCount() + "");
                // The same isIsFocus flag that onClickTvAdd checks picks the gray "已加入" look or
                // the red "+加入" look.
                if (mCircleDetailBean.isIsFocus()) {
                    mViewHolder.mTvCircleAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_gray);
                    mViewHolder.mTvCircleAdd.setText("已加入");
                } else {
                    mViewHolder.mTvCircleAdd.setBackgroundResource(R.drawable.jh_shape_all_corner_shi_red);
                    mViewHolder.mTvCircleAdd.setText("+加入");
                }
                break;

            case 2:
                mResultBean = null;
                try {
                    mResultBean = com.alibaba.fastjson.JSONObject.parseObject(json, JHRequestResultBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Success requires a parsed bean with isSuccess true and state 200. Only then is
                // the detail requested again.
                if (mResultBean != null && mResultBean.isSuccess() && mResultBean.getState() == 200) {
                    showToast("操作成功");
                    requestCircleDetail();
                } else {
                    showToast("操作失败");
                }
                break;

            case 3:
                mBean = null;
                try {
                    mBean = com.alibaba.fastjson.JSONObject.parseObject(json, JHCirclePostListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mBean == null || mBean.getData() == null) {
                    showToast("数据异常");
                    return;
                }

                mEntity = mBean.getData();

                // A missing or empty page clears every post and shows the error layout, even when
                // it comes from a load-more.
                if (mEntity.getPageRecords() == null
                        || mEntity.getPageRecords().size() <= 0) {
                    mPostList.clear();

                    mViewHolder.mLvCircleFriend.setVisibility(View.GONE);
                    mViewHolder.mLinError.setVisibility(View.VISIBLE);
                } else {
                    if (mCurIndex == 1) {
                        mPostList.clear();
                    }

                    mPostList.addAll(mEntity.getPageRecords());
                    mViewHolder.mLvCircleFriend.setVisibility(View.VISIBLE);
                    mViewHolder.mLinError.setVisibility(View.GONE);

                    mAdapter.setListData(mPostList);

                    mAdapter.notifyDataSetChanged();
                }

                break;

            case 4:
                mResultBean = null;
                try {
                    mResultBean = com.alibaba.fastjson.JSONObject.parseObject(json, JHRequestResultBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (mResultBean != null && mResultBean.isSuccess() && mResultBean.getState() == 200) {
                    showToast("操作成功");
                    // Resetting to page 1 makes the reloaded first page replace the list rather
                    // than append to it.
                    mCurIndex = 1;
                    requestCirclePost();
                } else {
                    showToast("操作失败");
                }

                break;
        }
    }

    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads both the posts from page 1 and the header, so join and follow state match
            // the user after the broadcast.
            mCurIndex = 1;
            requestCirclePost();
            requestCircleDetail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLogoutReceiver);
    }

    public void onClickShare(JHCirclePostListBean.DataBean.PageRecordsBean dataBean) {
        // Stores the post before the dialog opens, because the chosen channel arrives later in
        // onClickShare(JHShareGridBean).
        mCurShareBean = dataBean;
        showShareDialog();
    }

    public void onClickFollow(JHCirclePostListBean.DataBean.PageRecordsBean dataBean, String status) {
        // Users with an empty id are sent to the "com.evvaren.core" screen. A status of "2" counts
        // as already followed. Any other status is sent as given, with fromId set to the current
        // user, toId to the post's creator and order 4.
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            Intent intent = new Intent();
            intent.setAction("com.evvaren.core");
            startActivity(intent);
        } else if (status.equals("2")) {
            showToast("您已关注");
        } else {
            JSONObject mRequestJson = new JSONObject();
            try {
                mRequestJson.put("fromId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
                mRequestJson.put("toId", dataBean.getCreateId());
                mRequestJson.put("status", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            showLoading();
            JHHttpRequest.getInstance(getContext()).changeFollowStatus(this, mRequestJson, 4);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2 closes this page whatever the request code.
        if (resultCode == 2) {
            finishPage();
        }
    }

}
