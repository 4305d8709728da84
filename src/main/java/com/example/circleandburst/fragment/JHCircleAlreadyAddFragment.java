/*
 * Lists the circles the current user has joined, one page at a time, and hands the tapped circle
 * back to the hosting activity as its result. requestData sends the user id, page size and page
 * number with this fragment as the callback and order 1, so the response lands in dataBack case 1.
 * There the page metadata is kept in mEntity, and the rows either replace mDataList or are
 * appended to it, depending on mCurIndex. Refresh and the logout broadcast reset mCurIndex to 1,
 * while load-more advances it only while mEntity reports a next page.
 */
package com.example.circleandburst.fragment;

import android.app.Activity;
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

import com.alibaba.fastjson.JSONObject;
import com.example.circleandburst.R;
import com.example.circleandburst.adapter.JHCircleAlreadyAddAdapter;
import com.example.circleandburst.bean.JHCircleAlreadyBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已加入的圈子
 */
public class JHCircleAlreadyAddFragment extends JHABaseFragment {

    /**
     * Extra keys for the tapped circle's id and name in the result intent, so the receiving
     * activity reads them back with these constants.
     */
    public static final String CIRCLE_ID = "already_circle_id";
    public static final String CIRCLE_NAME = "already_circle_name";

    private ViewHolder mViewHolder;

    private List<JHCircleAlreadyBean.DataBean.PageRecordsBean> mDataList;
    private JHCircleAlreadyAddAdapter mAdapter;
    /**
     * 1-based page number sent as pageNumber. The value 1 also tells dataBack to clear the list
     * before adding rows: a refresh followed by two load-mores sends pages 1, 2 and 3, so up to 18
     * rows are shown with mPageSize 6.
     */
    private int mCurIndex = 1;
    private int mPageSize = 6;

    private LogoutReceiver mLogoutReceiver;
    /**
     * Metadata of the last page received. It is null until the first response, and load-more
     * refuses to page while it is null.
     */
    private JHCircleAlreadyBean.DataBean mEntity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check keeps one receiver even if the view is created again, and onDestroy
        // unregisters that same instance.
        if (mLogoutReceiver == null) {
            IntentFilter logoutIntent = new IntentFilter("logout_receiver");
            mLogoutReceiver = new LogoutReceiver();
            BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, logoutIntent);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLogoutReceiver);
    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_circle_all;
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

        // Pages ahead only when the previous response says another page exists. Otherwise no
        // request is sent, so the load-more indicator has to be stopped here.
        if (mEntity != null && mEntity.isHasNextPage()) {
            mCurIndex += 1;

            requestData();
        } else {
            getRefresh().finishLoadMore();

            showToast("已经是最后一页了");
        }
    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

    }

    private void initView() {
        setTitleLayVisibile(View.GONE);

        mViewHolder = new ViewHolder(mRootView);

        mDataList = new ArrayList<>();
        mAdapter = new JHCircleAlreadyAddAdapter(getContext());
        mViewHolder.mLvCircleAll.setAdapter(mAdapter);
    }

    private void initData() {
        requestData();
    }

    private void initEvent() {
        mViewHolder.mLvCircleAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JHCircleAlreadyBean.DataBean.PageRecordsBean mCurBean =
                        (JHCircleAlreadyBean.DataBean.PageRecordsBean) mAdapter.getItem(position);

                // The result is set only while the activity is alive and the record carries a
                // circle; a tap on a record without one does nothing.
                if (getActivity() != null && !getActivity().isFinishing() && mCurBean.getCircle() != null) {
                    Intent intent = new Intent();
                    intent.putExtra(CIRCLE_ID, mCurBean.getCircle().getCircleId());
                    intent.putExtra(CIRCLE_NAME, mCurBean.getCircle().getName());
                    getActivity().setResult(Activity.RESULT_OK, intent);

                    finishPage();
                }
            }
        });
    }

    private void requestData() {
        HashMap<String, String> maps = new HashMap<>();

        // An empty user id is sent as "0", otherwise the real id is sent.
        if("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            maps.put("userId", "0");
        } else {
            maps.put("userId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
        }

        maps.put("pageSize", mPageSize + "");
        maps.put("pageNumber", mCurIndex + "");

        showLoading();
        JHHttpRequest.getInstance(getContext()).requestCircleFollow(this, maps, 1);
    }

    @Override
    public void dataBack(String json, int order) {
        super.dataBack(json, order);

        switch (order) {
            case 1:
                JHCircleAlreadyBean mBean = JSONObject.parseObject(json, JHCircleAlreadyBean.class);
                if (mBean == null || mBean.getData() == null) {
                    showToast("数据格式异常");
                    return;
                }

                mEntity = mBean.getData();

                // A missing or empty page clears every row and shows the error layout in place of
                // the ListView. This also happens on a load-more past page 1.
                if (mEntity.getPageRecords() == null
                        || mEntity.getPageRecords().size() <= 0) {
                    mDataList.clear();

                    mViewHolder.mLvCircleAll.setVisibility(View.GONE);
                    mViewHolder.mLinError.setVisibility(View.VISIBLE);
                } else {
                    // Page 1 replaces the rows, and any later page is appended after them.
                    if (mCurIndex == 1) {
                        mDataList.clear();
                    }

                    mDataList.addAll(mEntity.getPageRecords());
                    mViewHolder.mLvCircleAll.setVisibility(View.VISIBLE);
                    mViewHolder.mLinError.setVisibility(View.GONE);
                    mAdapter.setListData(mDataList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    class ViewHolder {

        View view;

        ListView mLvCircleAll;
        TextView mTvDataError;
        LinearLayout mLinError;

        ViewHolder(View view) {
            this.view = view;

            mLvCircleAll = view.findViewById(R.id.lv_circle_all);
            mTvDataError = view.findViewById(R.id.tv_data_error);
            mLinError = view.findViewById(R.id.lin_error);
        }

    }

    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On logout the list is reloaded from the first page so it matches the new user
            // state.
            mCurIndex = 1;
            requestData();
        }
    }

}
