/*
 * Shows the current user's burst reports for one tenant as a paged list. The tenant ID comes from
 * the fragment arguments under JH_TENANT_ID, and init builds the views, reads that ID and requests
 * page 1. Refresh resets mCurIndex to 1 and load-more increments it before calling requestData.
 * dataBack then replaces or appends rows based on that same mCurIndex, so the index must be set
 * before each request. Tapping a row opens JHBurstDetailActivity, and the share callback sends
 * fixed share content through SocialShareControl.
 */
package com.example.circleandburst.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHBurstDetailActivity;
import com.example.circleandburst.adapter.JHMyBurstAdapter;
import com.example.circleandburst.bean.JHMyBurstBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JHMyBurstFragment extends JHABaseFragment {

    /**
     * Argument key under which the caller passes the tenant ID; without a non-empty value under it
     * no request is ever sent.
     */
    public static final String JH_TENANT_ID = "jh_main_tenant_id";

    /**
     * One-based page number sent as pageNum; dataBack clears the held rows only when it is 1.
     */
    private int mCurIndex = 1;
    private int mPageSize = 6;

    /**
     * Rows collected across pages, handed to the adapter after each non-empty response.
     */
    private List<JHMyBurstBean.DataBean.RowsBean> mDataList;

    private String mTenantId;
    private ViewHolder mViewHolder;
    private JHMyBurstAdapter mAdapter;
    /**
     * Data block of the latest response; its total decides whether load-more asks for another
     * page, and it is null until the first response parses.
     */
    private JHMyBurstBean.DataBean mEntity;

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_my_burst;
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
        requestData();
    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();
        // More pages remain while the server's total exceeds the rows held. With total 14 and page
        // size 6, pages 1 and 2 leave 12 rows, so page 3 is requested; after that 14 are held and
        // load-more stops here. Before any response mEntity is null and this branch also ends
        // loading.
        if (mEntity!=null && mEntity.getTotal() > mDataList.size()){
            mCurIndex++;
            requestData();
        }else {
            //已经是最后一页了
            getRefresh().finishLoadMore();
            showToast("已经是最后一页了");
        }
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {
        SocialShareInfo info = new SocialShareInfo();
        info.shareUrl = "https://share.example/app";
        info.imageUrl = "http://images.example/avatar.jpg";
        info.shareTitle = "分享标题";
        info.shareContent = "分享内容";
        SocialShareControl.share(getActivity(), bean.getType(), info);
    }

    private void initView() {
        getTvTitle().setText("我的爆料");
        getImRight().setVisibility(View.GONE);
        mViewHolder = new ViewHolder(mRootView);
        mDataList = new ArrayList<>();
        mAdapter = new JHMyBurstAdapter(JHMyBurstFragment.this);
        mViewHolder.mLvMyBurst.setAdapter(mAdapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // The tenant ID stays null when arguments are missing or hold an empty value, and
        // requestData then only shows a toast.
        if (bundle !=null && !TextUtils.isEmpty(bundle.getString(JH_TENANT_ID))){
            mTenantId = bundle.getString(JH_TENANT_ID);
        }
        requestData();
    }

    private void initEvent() {
        mViewHolder.mLvMyBurst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen only when JHAppUtil.isFastClick() returns false.
                if (!JHAppUtil.isFastClick()){
                    openActivity(JHBurstDetailActivity.class);
                }
            }
        });
    }

    private void requestData() {
        if (TextUtils.isEmpty(mTenantId)){
            showToast("租户ID不能为空");
        }else {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("tenantId",mTenantId);
            paramsMap.put("tipUserId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
            paramsMap.put("pageNum",""+mCurIndex);
            paramsMap.put("pageSize",""+mPageSize);
            showLoading();
            // Request code 1 comes back as the type argument of dataBack.
            JHHttpRequest.getInstance(getContext()).getMyBurst(this,paramsMap,1);
        }
    }

    @Override
    public void dataBack(String data, int type) {
        super.dataBack(data, type);
        switch (type) {
            case 1:
                // Parsed with fastjson; a null result or missing data block leaves the list and
                // views as they were.
                JHMyBurstBean burstBean = JSONObject.parseObject(data, JHMyBurstBean.class);
                if (burstBean!=null && burstBean.getData()!=null){
                    mEntity = burstBean.getData();
                    // A non-empty page replaces the held rows when it is page 1 and appends
                    // otherwise. An empty or missing rows list clears the held rows and shows the
                    // error layout in place of the list.
                    if ( mEntity.getRows()!=null && mEntity.getRows().size()>0){
                        if(mCurIndex == 1){ mDataList.clear(); }
                        mDataList.addAll(mEntity.getRows());
                        mViewHolder.mLvMyBurst.setVisibility(View.VISIBLE);
                        mViewHolder.mLinError.setVisibility(View.GONE);
                        mAdapter.setListData(mDataList);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        mDataList.clear();
                        mViewHolder.mLvMyBurst.setVisibility(View.GONE);
                        mViewHolder.mLinError.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Holds the list and error views found in the fragment's root view.
     */
    class ViewHolder{
        View view;
        ListView mLvMyBurst;
        TextView mTvDataError;
        LinearLayout mLinError;

        ViewHolder(View view){
            this.view = view;
            mLvMyBurst = view.findViewById(R.id.lv_my_burst);
            mTvDataError = view.findViewById(R.id.tv_data_error);
            mLinError = view.findViewById(R.id.lin_error);
        }
    }
}
