/*
 * Shows a paged list of comments for one post, whose id comes from the fragment arguments under
 * POST_ID. init builds the view holder, then the adapter and first request, then the like
 * listener. requestPostEvaluate sends page mCurIndex of mPageSize comments, and dataBack either
 * replaces the shown list (page 1) or appends to it. Pull-to-refresh, a "logout_receiver"
 * broadcast and a successful like each reset mCurIndex to 1 and reload, while load-more advances
 * the page only when the last response reported a next page. Replies reach dataBack tagged with
 * the order code passed with each request: 2 for the list, 3 for a like.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.adapter.JHCommunityPostEvaluateAdapter;
import com.example.circleandburst.bean.JHCommunityPostEvaluateBean;
import com.example.circleandburst.bean.JHRequestResultBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JHCommunityEvaluateListFragment extends JHABaseFragment {

    private ViewHolder mViewHolder;
    /**
     * Backing list handed to the adapter; it accumulates pages across load-more and is cleared
     * when a page-1 response arrives.
     */
    private List<JHCommunityPostEvaluateBean.DataBean.PageRecordsBean> mEvaluateList;
    private JHCommunityPostEvaluateAdapter mEvaluateAdapter;
    /**
     * Paging data from the latest list response; onBaseLoadMore reads its next-page flag, and
     * while it is null no further page is requested.
     */
    private JHCommunityPostEvaluateBean.DataBean mEntity;
    private LogoutReceiver mLogoutReceiver;

    public static final String POST_ID = "hot_post_id";
    private String mPostId;
    /**
     * 1-based page number sent as pageNumber; e.g., after page 1 reports a next page, load-more
     * sets it to 2, and that response is appended instead of replacing the list.
     */
    private int mCurIndex = 1;
    private int mPageSize = 6;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The receiver is registered when the view is created and released in onDestroy, so
        // reloads can be triggered by the broadcast for that whole span.
        IntentFilter logoutFilter = new IntentFilter("logout_receiver");
        mLogoutReceiver = new LogoutReceiver();
        BroadCastManager.getInstance().registerReceiver(getContext(),mLogoutReceiver,logoutFilter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from page 1 so the response replaces the list.
            mCurIndex = 1;
            requestPostEvaluate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastManager.getInstance().unregisterReceiver(getContext(),mLogoutReceiver);
    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_community_evaluate;
    }

    @Override
    protected void init() {
        // Order matters: initView creates the view holder that initData binds the adapter to, and
        // initData creates the adapter that initEvent attaches the like listener to.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onBaseRefresh() {
        super.onBaseRefresh();
        mCurIndex = 1;
        requestPostEvaluate();
    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();
        // With no list response yet, mEntity is null, so load-more ends and shows the same
        // last-page toast as when the server reports no next page.
        if(mEntity!=null){
            if(mEntity.isHasNextPage()){
                mCurIndex++;
                requestPostEvaluate();
            }else{
                getRefresh().finishLoadMore();
                showToast("已经是最后一页了");
            }
        }else{
            getRefresh().finishLoadMore();
            showToast("已经是最后一页了");
        }
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

    }

    private void initView() {
        getTvTitle().setText("评论详情");
        getImRight().setVisibility(View.GONE);
        mViewHolder = new ViewHolder(mRootView);
    }

    private void initData() {
        mEvaluateList = new ArrayList<>();
        mEvaluateAdapter = new JHCommunityPostEvaluateAdapter(getContext());
        mViewHolder.mLvCommunity.setAdapter(mEvaluateAdapter);
        Bundle bundle = getArguments();
        // A missing or empty id only shows a toast; requestPostEvaluate is still called and then
        // stops at its own id check with a second toast.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString(POST_ID))) {
            mPostId = bundle.getString(POST_ID);
        } else {
            showToast("圈子ID获取失败");
        }
        requestPostEvaluate();
    }

    private void initEvent() {
        mEvaluateAdapter.setOnClickZan(new JHCommunityPostEvaluateAdapter.onClickZan() {
            @Override
            public void onClickZan(String postCommentId) {
                requestEvaluateZan(postCommentId);
            }
        });
    }

    private void requestPostEvaluate() {
        // Without a post id nothing is sent and no loading indicator is shown.
        if (mPostId != null && !TextUtils.isEmpty(mPostId)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            // An empty user id is sent as "0"; a non-empty one is sent unchanged.
            paramsMap.put("nowId",
                    "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
            paramsMap.put("hotPostId", mPostId);
            paramsMap.put("pageSize", "" + mPageSize);
            paramsMap.put("pageNumber", "" + mCurIndex);
            showLoading();
            // Order code 2 routes the reply to the list branch of dataBack.
            JHHttpRequest.getInstance(getContext()).requestHotPostComment(JHCommunityEvaluateListFragment.this, paramsMap, 2);
        } else {
            showToast("帖子ID获取失败");
        }
    }

    public void requestEvaluateZan(String postCommentId) {
        // With no user id, the like is not sent; an intent with action "com.evvaren.core" is
        // started instead.
        if("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())){
            Intent intent = new Intent();
            intent.setAction("com.evvaren.core");
            startActivity(intent);
        }else{
            JSONObject jsonObject = new JSONObject();
            // If adding a field fails, the exception is only printed and the request is still sent
            // with the fields added so far.
            try {
                jsonObject.put("hotPostCommentId", postCommentId);
                jsonObject.put("userId",
                        "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid()) ? "0" : JHUserInfoManger.getUserInfo(getContext()).getUserid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Order code 3 routes the reply to the like branch of dataBack, which on success
            // reloads the whole list from page 1.
            JHHttpRequest.getInstance(getContext()).hotEvaluateZan(JHCommunityEvaluateListFragment.this, jsonObject, 3);
        }
    }
    @Override
    public void dataBack(String response, int order) {
        super.dataBack(response, order);
        switch (order) {
            case 2:
                JHCommunityPostEvaluateBean evaluateBean = com.alibaba.fastjson.JSONObject.parseObject(response, JHCommunityPostEvaluateBean.class);
                if (evaluateBean != null && evaluateBean.getData() != null) {
                    mEntity = evaluateBean.getData();
                    if (mEntity.getPageRecords() != null && mEntity.getPageRecords().size() > 0) {
                        // Page 1 replaces the list and later pages append to it; e.g., pages 1 and
                        // 2 of size 6 leave up to 12 entries.
                        if (mCurIndex == 1) {
                            mEvaluateList.clear();
                        }
                        mEvaluateList.addAll(mEntity.getPageRecords());
                        mViewHolder.mLvCommunity.setVisibility(View.VISIBLE);
                        mEvaluateAdapter.setListData(mEvaluateList);
                        mEvaluateAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or missing page, whatever its number, clears the backing list
                        // and hides the list view.
                        mEvaluateList.clear();
                        mViewHolder.mLvCommunity.setVisibility(View.GONE);
                    }
                } else {
                    showToast("数据异常");
                }
                break;
            case 3:
                JHRequestResultBean resultBean = com.alibaba.fastjson.JSONObject.parseObject(response, JHRequestResultBean.class);
                // Only a reply that is both flagged successful and carries state 200 counts as
                // success.
                if(resultBean.isSuccess()&&resultBean.getState()==200){
                    mCurIndex = 1;
                    requestPostEvaluate();
                }else{
                    showToast("操作失败");
                }
                break;
        }
    }

    /**
     * Caches the views looked up once in the inflated root view.
     */
    static class ViewHolder {
        View view;
        ListView mLvCommunity;
        TextView mTvDataError;
        LinearLayout mLinError;

        ViewHolder(View view) {
            this.view = view;
            mLvCommunity = view.findViewById(R.id.lv_community);
            mTvDataError = view.findViewById(R.id.tv_data_error);
            mLinError = view.findViewById(R.id.lin_error);
        }
    }
}
