/*
 * Shows the circles the logged-in user follows as a paged list and lets the user leave one.
 * requestData sends userId, pageSize and pageNumber under request code 1, and onClickTvExit sends
 * userId and circleId under request code 2. dataBack switches on that code to either fill the list
 * or handle the leave result. Refresh and load-more set mCurIndex before requesting, and dataBack
 * reads it to choose between replacing and appending rows. A successful leave reloads from page 1,
 * and tapping a row opens JHCircleDetailActivity with its circle ID.
 */
package com.example.circleandburst.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHCircleDetailActivity;
import com.example.circleandburst.adapter.JHMyCircleAdapter;
import com.example.circleandburst.bean.JHCircleAlreadyBean;
import com.example.circleandburst.bean.JHRequestResultBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JHMyCircleFragment extends JHABaseFragment {

    /**
     * One-based page number sent as pageNumber; when it is 1 the next non-empty response replaces
     * the list.
     */
    private int mCurIndex = 1;
    private int mPageSize = 6;

    /**
     * Data block of the latest list response; its hasNextPage flag gates load-more, and it is null
     * until the first response parses.
     */
    private JHCircleAlreadyBean.DataBean mEntity;
    private List<JHCircleAlreadyBean.DataBean.PageRecordsBean> mDataList;

    private ViewHolder mViewHolder;
    private JHMyCircleAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_my_circle;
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
        mCurIndex=1;
        requestData();
    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();
        // Paging follows the server's hasNextPage flag rather than a row count, so the page index
        // grows only while the server reports more pages.
        if (mEntity!=null && mEntity.isHasNextPage()){
            mCurIndex++;
            requestData();
        }else {
            //已经是最后一页了
            getRefresh().finishLoadMore();
            showToast("已经是最后一页了");
        }
    }

    /**
     * Share choices are ignored on this screen.
     */
    @Override
    public void onClickShare(JHShareGridBean bean) {

    }

    private void initView() {
        getTvTitle().setText("我的圈子");
        getImRight().setVisibility(View.GONE);
        mViewHolder = new ViewHolder(mRootView);
        mDataList = new ArrayList<>();
        mAdapter = new JHMyCircleAdapter(JHMyCircleFragment.this);
        mViewHolder.mLvCircleAll.setAdapter(mAdapter);
    }

    private void initData() {
        requestData();
    }

    private void initEvent() {
        mViewHolder.mLvCircleAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!JHAppUtil.isFastClick()){
                    // The row is read back from the adapter by position, and its circle ID goes to
                    // the detail screen under the key detail_circle.
                    JHCircleAlreadyBean.DataBean.PageRecordsBean bean = (JHCircleAlreadyBean.DataBean.PageRecordsBean) mAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("detail_circle",bean.getCircleId());
                    openActivity(JHCircleDetailActivity.class,bundle);
                }
            }
        });
    }

    /**
     * Leaves the given circle. An empty user ID starts an activity through the implicit action
     * com.evvaren.core instead of sending any request.
     */
    public void onClickTvExit(JHCircleAlreadyBean.DataBean.PageRecordsBean bean) {
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())){
            //去登录
            Intent intent = new Intent();
            intent.setAction("com.evvaren.core");
            startActivity(intent);
        }else {
            //退出圈子
            JSONObject jsonObject = new JSONObject();
            // A JSONException from put is only printed, and the request is still sent with
            // whatever fields were set.
            try {
                jsonObject.put("userId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
                jsonObject.put("circleId",bean.getCircleId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            // Request code 2 routes the reply to the leave branch of dataBack.
            JHHttpRequest.getInstance(getContext()).changeCircleStatus(JHMyCircleFragment.this,jsonObject,2);
        }
    }

    private void requestData() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
        paramsMap.put("pageSize",""+mPageSize);
        paramsMap.put("pageNumber",""+mCurIndex);
        showLoading();
        JHHttpRequest.getInstance(getContext()).requestCircleFollow(this,paramsMap,1);
    }

    @Override
    public void dataBack(String data, int type) {
        super.dataBack(data, type);
        switch (type) {
            case 1:
                JHCircleAlreadyBean allBean = null;
                // Parse errors are caught, so a malformed body falls through to the format-error
                // toast instead of throwing.
                try {
                    allBean = com.alibaba.fastjson.JSONObject.parseObject(data, JHCircleAlreadyBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (allBean!=null && allBean.getData()!=null){
                    mEntity = allBean.getData();
                    // Non-empty records replace the list on page 1 and append on later pages. An
                    // empty or missing record list clears the held rows and swaps the list for the
                    // error layout.
                    if ( mEntity.getPageRecords()!=null && mEntity.getPageRecords().size()>0){
                        if(mCurIndex == 1){ mDataList.clear(); }
                        mDataList.addAll(mEntity.getPageRecords());
                        mViewHolder.mLvCircleAll.setVisibility(View.VISIBLE);
                        mViewHolder.mLinError.setVisibility(View.GONE);
                        mAdapter.setListData(mDataList);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        mDataList.clear();
                        mViewHolder.mLvCircleAll.setVisibility(View.GONE);
                        mViewHolder.mLinError.setVisibility(View.VISIBLE);
                    }
                }else {
                    showToast("数据格式异常");
                }
                break;
            case 2:
                //退出
                JHRequestResultBean resultBean = null;
                try {
                    resultBean = com.alibaba.fastjson.JSONObject.parseObject(data, JHRequestResultBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs both the success flag and state 200; either one failing, or a body
                // that does not parse, shows the failure toast.
                if (resultBean != null && resultBean.isSuccess()){
                    if (resultBean.getState()==200){
                        showToast("操作成功");
                        // Reloads from page 1, which replaces the held rows with the fresh first
                        // page.
                        mCurIndex = 1;
                        requestData();
                    }else {
                        showToast("操作失败");
                    }
                }else {
                    showToast("操作失败");
                }
                break;
        }
    }

    /**
     * Holds the list and error views found in the fragment's root view.
     */
    class ViewHolder{
        View view;
        ListView mLvCircleAll;
        TextView mTvDataError;
        LinearLayout mLinError;

        ViewHolder(View view){
            this.view = view;
            mLvCircleAll = view.findViewById(R.id.lv_circle_all);
            mTvDataError = view.findViewById(R.id.tv_data_error);
            mLinError = view.findViewById(R.id.lin_error);
        }
    }
}
