/*
 * Shows the comments of one post in a paged list and lets the user like a comment. The post id
 * comes from the fragment arguments. requestPostEvaluate sends page mCurIndex of size mPageSize
 * with tag 2, and dataBack either replaces the list (page 1) or appends to it. Refresh goes back
 * to page 1, and load-more moves ahead only while the last reply reports a next page. A successful
 * like (tag 3) and a logout broadcast both reload from page 1. The logout receiver is registered
 * in onCreateView and unregistered in onDestroy.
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
import com.example.circleandburst.adapter.JHCirclePostEvaluateAdapter;
import com.example.circleandburst.bean.JHCirclePostEvaluateBean;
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

public class JHCirclePostEvaluateListFragment extends JHABaseFragment {

    /**
     * Argument key under which the caller passes the post id; initData reads it from
     * getArguments().
     */
    public static final String POST_ID = "circle_post_id";
    private ViewHolder mViewHolder;
    /**
     * Records gathered across all loaded pages; cleared when page 1 arrives or when a reply has no
     * records.
     */
    private List<JHCirclePostEvaluateBean.DataBean.PageRecordsBean> mEvaluateList;
    private JHCirclePostEvaluateAdapter mEvaluateAdapter;
    /**
     * Data section of the last comment reply; it stays null until the first reply, and
     * onBaseLoadMore treats null as "no next page".
     */
    private JHCirclePostEvaluateBean.DataBean mEntity;
    private String mPostId;
    /**
     * 1-based page number sent as pageNumber; the value 1 also tells dataBack to clear the list
     * before adding.
     */
    private int mCurIndex = 1;
    /**
     * Records per page; for example, page 3 covers records 13 to 18.
     */
    private int mPageSize = 6;
    private LogoutReceiver mLogoutReceiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps a single receiver registered, because the field outlives a
        // recreated view.
        if (null == mLogoutReceiver) {
            IntentFilter logoutFilter = new IntentFilter("logout_receiver");
            mLogoutReceiver = new LogoutReceiver();
            BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, logoutFilter);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so broadcasts stop once the fragment is
        // destroyed.
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLogoutReceiver);
    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_post_evaluate;
    }

    @Override
    protected void init() {
        // Order matters: initView creates mViewHolder, which initData needs, and initData creates
        // mEvaluateAdapter, which initEvent needs.
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

    }

    private void initView(){
        getTvTitle().setText("评论详情");
        getImRight().setVisibility(View.GONE);

        // Looks up the list and error views inside the inflated root view.
        mViewHolder = new ViewHolder(mRootView);
    }

    private void initData(){
        mEvaluateList = new ArrayList<>();
        mEvaluateAdapter = new JHCirclePostEvaluateAdapter(getContext());
        mViewHolder.mLvPostEvaluate.setAdapter(mEvaluateAdapter);

        // Without arguments, no request is sent and mPostId stays null, so later refreshes also
        // end in the toast inside requestPostEvaluate.
        Bundle bundle = getArguments();
        if(null != bundle){
            mPostId = bundle.getString(POST_ID);
            requestPostEvaluate();
        }else{
            showToast("帖子ID获取失败");
        }
    }

    private void initEvent(){
        mEvaluateAdapter.setOnClickZan(new JHCirclePostEvaluateAdapter.onClickZan() {
            @Override
            public void onClickZan(String postCommentId) {
                requestEvaluateZan(postCommentId);
            }
        });
    }

    @Override
    public void onBaseRefresh() {
        super.onBaseRefresh();
        // Resets to page 1 so that dataBack replaces the list instead of appending to it.
        mCurIndex = 1;
        requestPostEvaluate();
    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();
        // With no reply yet, or no next page, no request is sent, so finishLoadMore is called here
        // to stop the indicator.
        if(null != mEntity && mEntity.isHasNextPage()){
            mCurIndex++;
            requestPostEvaluate();
        }else{
            getRefresh().finishLoadMore();
            showToast("已经是最后一页了");
        }
    }

    /**
     * Holds the list view plus the error text and layout found in the root view; only the list is
     * used in this class.
     */
    static class ViewHolder{
        View view;
        ListView mLvPostEvaluate;
        TextView mTvDataError;
        LinearLayout mLinError;

        ViewHolder(View view){
            this.view = view;
            mLvPostEvaluate = (ListView) view.findViewById(R.id.lv_post_evaluate);
            mTvDataError = (TextView) view.findViewById(R.id.tv_data_error);
            mLinError = (LinearLayout) view.findViewById(R.id.lin_error);
        }
    }

    /**
     * 请求帖子评论
     */
    private void requestPostEvaluate(){
        if(null != mPostId && !TextUtils.isEmpty(mPostId)){
            HashMap<String,String> paramsMap = new HashMap<>();
            // An empty user id is sent as "0".
            paramsMap.put("nowId", ( "".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())?"0":JHUserInfoManger.getUserInfo(getContext()).getUserid()));
            paramsMap.put("postId",mPostId);
            paramsMap.put("pageSize",""+mPageSize);
            paramsMap.put("pageNumber",""+ mCurIndex);
            showLoading();
            // Tag 2 sends the reply to case 2 in dataBack.
            JHHttpRequest.getInstance(getContext()).requestcirclePostComment(this,paramsMap,2);
        }else{
            showToast("帖子ID获取失败");
        }
    }

    /**
     * 评论点赞
     */
    public void requestEvaluateZan(String postCommentId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("postCommentId",postCommentId);
            // Uses the same "0" substitution for an empty user id as the list request.
            jsonObject.put("userId",("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())?"0":JHUserInfoManger.getUserInfo(getContext()).getUserid()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tag 3 sends the reply to case 3 in dataBack.
        JHHttpRequest.getInstance(getContext()).circleEvaluateZan(this,jsonObject,3);
    }

    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        switch (order){
            /*评论列表*/
            case 2:
                JHCirclePostEvaluateBean evaluateBean = com.alibaba.fastjson.JSONObject.parseObject(str,JHCirclePostEvaluateBean.class);
                if(null != evaluateBean && null != evaluateBean.getData()){
                    mEntity = evaluateBean.getData();
                    // Any reply with no records, even for a later page, clears the gathered list
                    // and hides the list view.
                    if(null != mEntity.getPageRecords() && mEntity.getPageRecords().size() > 0){
                        //第一页时清空旧数据
                        if(mCurIndex == 1){
                            mEvaluateList.clear();
                        }
                        // On later pages, records are appended; for example, two full pages give
                        // 12 entries.
                        mEvaluateList.addAll(mEntity.getPageRecords());
                        mViewHolder.mLvPostEvaluate.setVisibility(View.VISIBLE);
                        // Hands the adapter the same list instance that this fragment keeps
                        // filling.
                        mEvaluateAdapter.setListData(mEvaluateList);
                        mEvaluateAdapter.notifyDataSetChanged();
                    }else{
                        mEvaluateList.clear();
                        mViewHolder.mLvPostEvaluate.setVisibility(View.GONE);
                    }
                }else{
                    showToast("数据异常");
                }
                break;
            /*评论点赞*/
            case 3:
                JHRequestResultBean resultBean = com.alibaba.fastjson.JSONObject.parseObject(str,JHRequestResultBean.class);
                // Success needs both the success flag and state 200.
                if(resultBean.isSuccess() && resultBean.getState() == 200){
                    //重新请求评论
                    mCurIndex = 1;
                    // Reloads from page 1 so the like shows, which shrinks the list back to the
                    // first page.
                    requestPostEvaluate();
                }else{
                    showToast("操作失败");
                }
                break;
        }
    }

    /**
     * 监听退出登录
     */
    private class LogoutReceiver extends BroadcastReceiver {
        /**
         * Reloads from page 1 so the request is sent again with whatever user id is current.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //重新请求评论
            mCurIndex = 1;
            requestPostEvaluate();
        }
    }
}
