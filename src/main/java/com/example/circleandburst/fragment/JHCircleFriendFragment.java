/*
 * Shows a paged list of circle posts for the group id stored in preferences, and handles follow
 * requests from that list. requestData sends userId, pageSize, pageNumber and groupId with order
 * 1, and dataBack routes each response by that order: case 1 fills or extends the list, case 4
 * reports a follow result and reloads page 1. Pull-to-refresh, a successful follow and the
 * "logout_receiver" broadcast all reset mCurIndex to 1 before requesting. Load-more advances
 * mCurIndex only while the last response reports another page. Tapping a row opens the post detail
 * screen with that post's id.
 */
package com.example.circleandburst.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHCirclePostDetailActivity;
import com.example.circleandburst.adapter.JHCircleFriendAdapter;
import com.example.circleandburst.bean.JHCircleFriendBean;
import com.example.circleandburst.bean.JHRequestResultBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHPreferencesUtils;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友圈Fragment
 */
public class JHCircleFriendFragment extends JHABaseFragment {

    /**
     * Built in initView from mRootView, so the list and error views can only be reached after init
     * has run.
     */
    private ViewHolder mViewHolder;
    private LogoutReceiver mLogoutReceiver;
    /**
     * 1-based page number sent as pageNumber; dataBack clears the list only when this is 1, so
     * every path that reloads from the start must set it to 1 first.
     */
    private int mCurIndex = 1;//当前页
    /**
     * Sent as pageSize on every list request; it is never changed.
     */
    private int mPageSize = 6;//默认显示的条数个数

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //注册广播
        IntentFilter intentFilter = new IntentFilter("logout_receiver");
        // The receiver is registered once, on the first onCreateView, and unregistered in
        // onDestroy, so a recreated view reuses the registered receiver.
        if (mLogoutReceiver == null) {
            mLogoutReceiver = new LogoutReceiver();
            // The fragment's context is used both here and in onDestroy, so the two calls go
            // through the same BroadCastManager with the same receiver object.
            BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, intentFilter);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; it uses the mLogoutReceiver field, the
        // single receiver that was registered.
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLogoutReceiver);
    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_circle_friend;
    }

    @Override
    protected void init() {
        initView();
        initData();
        initEvent();
    }

    /**
     * Holds every record loaded so far across pages; the same list instance is handed to the
     * adapter in dataBack.
     */
    private List<JHCircleFriendBean.DataBean.PageRecordsBean> mDataList;
    private JHCircleFriendAdapter mAdapter;

    private void initView() {
        setTitleLayVisibile(View.GONE);
        mViewHolder = new ViewHolder(mRootView);
        mDataList = new ArrayList<>();
        mAdapter = new JHCircleFriendAdapter(this);
        mViewHolder.mLvCircleFriend.setAdapter(mAdapter);
    }

    private void initData() {
        requestData();
    }

    private void initEvent() {
        mViewHolder.mLvCircleFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击item
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that JHAppUtil.isFastClick flags are ignored, so a quick double tap does
                // not open the detail screen twice.
                if (!JHAppUtil.isFastClick()) {
                    //帖子列表
                    JHCircleFriendBean.DataBean.PageRecordsBean bean = mDataList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("circle_post_id", bean.getCirclePostId());
                    openActivity(JHCirclePostDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onBaseRefresh() {
        super.onBaseRefresh();
        // With the page back at 1, the next list response replaces the old records instead of
        // appending to them.
        mCurIndex = 1;
        requestData();
    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();
        //加载更多
        if (mEntity != null && mEntity.isHasNextPage()) {
            mCurIndex += 1;
            requestData();
        } else {
            // No request is made on this path, so the load-more indicator has to be closed here.
            getRefresh().finishLoadMore();
            showToast("已经是最后一页了");
        }
    }

    /**
     * 当前页数据
     */
    private JHCircleFriendBean.DataBean mEntity;

    @Override
    public void onClickShare(JHShareGridBean bean) {
        // The share target comes from the tapped grid item's type; the URL, image, title and text
        // are fixed values.
        SocialShareInfo socialShareInfo = new SocialShareInfo();
        socialShareInfo.shareUrl = "https://download.example/app";
        socialShareInfo.imageUrl = "https://img.example/share_avatar.jpg";
        socialShareInfo.shareTitle = "分享标题";
        socialShareInfo.shareContent = "分享内容";
        SocialShareControl.share(getActivity(), bean.getType(), socialShareInfo);
    }

    /**
     * 帖子分享
     *
     * @param bean
     */
    public void onClickShare(JHCircleFriendBean.DataBean.PageRecordsBean bean) {
        onClickImRight();
    }

    /**
     * 添加或取消关注
     *
     * @param bean
     */
    public void onClickFollow(JHCircleFriendBean.DataBean.PageRecordsBean bean, String status) {
        // An empty user id counts as not logged in; no request is sent and an implicit intent with
        // action com.evvaren.core is started.
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            Intent intent = new Intent();
            intent.setAction("com.evvaren.core");
            startActivity(intent);
        } else {
            //status=2 已关注
            if (status.equals("2")) {
                showToast("您已关注");
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                        jsonObject.put("fromId", "0");
                    } else {
                        jsonObject.put("fromId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
                    }
                    // toId is the creator of the post, and status is forwarded unchanged from the
                    // caller.
                    jsonObject.put("toId", bean.getCreateId());
                    jsonObject.put("status", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showLoading();
                // Order 4 routes the server's reply to the follow branch of dataBack.
                JHHttpRequest.getInstance(getContext()).changeFollowStatus(this, jsonObject, 4);
            }
        }
    }

    /**
     * 获取数据
     */
    private void requestData() {
        String groupId = JHPreferencesUtils.getString(getActivity(), "groupId");
        HashMap<String, String> paramsMap = new HashMap<>();
        // A user who is not logged in (empty id) is sent as userId "0".
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            paramsMap.put("userId", "0");
        } else {
            paramsMap.put("userId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
        }
        paramsMap.put("pageSize", "" + mPageSize);
        // Example: after two successful load-mores, mCurIndex is 3 and pageNumber is sent as "3".
        paramsMap.put("pageNumber", "" + mCurIndex);
        paramsMap.put("groupId", groupId);
        showLoading();
        JHHttpRequest.getInstance(getContext()).requestCircleFriend(this, paramsMap, 1);
    }

    @Override
    public void dataBack(String result, int order) {
        super.dataBack(result, order);
        switch (order) {
            case 1://朋友圈列表
                JHCircleFriendBean bean = null;
                try {
                    // A parse failure is caught and leaves bean null, so the response ends in the
                    // format-error toast.
                    bean = com.alibaba.fastjson.JSONObject.parseObject(result, JHCircleFriendBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null && bean.getData() != null) {
                    mEntity = bean.getData();
                    if (mEntity.getPageRecords() != null && mEntity.getPageRecords().size() > 0) {
                        // The first page replaces the list and later pages append. Example: page 1
                        // with 6 records, then page 2 with 6, gives 12 rows.
                        if (mCurIndex == 1) {
                            mDataList.clear();
                        }
                        mDataList.addAll(mEntity.getPageRecords());
                        //展示数据
                        mViewHolder.mLvCircleFriend.setVisibility(View.VISIBLE);
                        mViewHolder.mLinError.setVisibility(View.GONE);
                        // The adapter is given the same accumulated list each time and then told
                        // to redraw.
                        mAdapter.setListData(mDataList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        //展示数据为空
                        mDataList.clear();
                        mViewHolder.mLvCircleFriend.setVisibility(View.GONE);
                        mViewHolder.mLinError.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast("数据格式异常");
                }
                break;
            case 4://关注状态
                JHRequestResultBean resultBean = null;
                try {
                    resultBean = com.alibaba.fastjson.JSONObject.parseObject(result, JHRequestResultBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A follow counts as successful only when the result parses, isSuccess is true and
                // state is 200.
                if (resultBean != null && resultBean.isSuccess() && resultBean.getState() == 200) {
                    showToast("操作成功");
                    // The list is reloaded from page 1 so rows show the follow state after the
                    // change.
                    mCurIndex = 1;
                    requestData();
                } else {
                    showToast("操作失败");
                }
                break;
        }
    }

    /**
     * Looks up the list and error views once from the root view, so the rest of the fragment can
     * use them without repeated findViewById calls.
     */
    class ViewHolder {
        View view;

        ListView mLvCircleFriend;
        TextView mTvDataError;
        LinearLayout mLinError;

        ViewHolder(View view) {
            this.view = view;
            mLvCircleFriend = view.findViewById(R.id.lv_circle_friend);
            mTvDataError = view.findViewById(R.id.tv_data_error);
            mLinError = view.findViewById(R.id.lin_error);
        }
    }

    /**
     * Reloads the list on the "logout_receiver" broadcast so follow states match the new login
     * state; mCurIndex is reset to 1 first.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mCurIndex = 1;
            requestData();
        }
    }
}
