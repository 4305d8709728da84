/*
 * Shows a paged list of all circles, lets the user open a circle's detail page, and sends a join
 * request. Pages are fetched with requestData and come back through dataBack under order 1; a join
 * request comes back under order 2 and reloads from page 1. Refresh resets the page index and
 * load-more advances it only while the last reply reported a next page. A logout broadcast,
 * registered in onCreateView and unregistered in onDestroy, also reloads from page 1.
 */
package com.example.circleandburst.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHCircleDetailActivity;
import com.example.circleandburst.adapter.JHCircleAllAdapter;
import com.example.circleandburst.bean.JHCircleAllBean;
import com.example.circleandburst.bean.JHRequestResultBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：全部圈子
 */
public class JHCircleAllFragment extends JHABaseFragment {

    private ViewHolder mViewHolder;
    private JHCircleAllAdapter mAdapter;
    /**
     * The page index starts at 1 and is reset to 1 by refresh, join success and logout; each
     * request asks for 6 records.
     */
    private int mCurIndex = 1, mPageSize = 6;
    private List<JHCircleAllBean.DataBean.PageRecordsBean> mDataList;
    /**
     * The last parsed page; its next-page flag decides whether load-more fetches again.
     */
    private JHCircleAllBean.DataBean mEntity;
    private LogoutReceiver mLogoutReceiver;


    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_circle_all;
    }

    @Override
    protected void init() {
        initData();
        initView();
        initEvent();
    }

    /**
     * 描述：注册登出广播后创建视图
     */
    @Override

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered only once per fragment instance, even if the view is created again.
        if (mLogoutReceiver == null) {
            IntentFilter logoutFilter = new IntentFilter("logout_receiver");
            mLogoutReceiver = new LogoutReceiver();
            BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, logoutFilter);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 描述：此方法是在销毁时执行
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, pairing with the single registration made in onCreateView.
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLogoutReceiver);
    }

    @Override
    public void onBaseRefresh() {
        super.onBaseRefresh();
        // Page 1 makes dataBack clear the list before adding, so a refresh replaces the rows
        // instead of appending.
        mCurIndex = 1;
        requestData();
    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();
        // With no page parsed yet, or no next page, load-more is closed at once and nothing is
        // requested.
        if (mEntity != null && mEntity.isHasNextPage()) {
            mCurIndex++;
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
        mAdapter = new JHCircleAllAdapter(this);
        mViewHolder.mLvCircleAll.setAdapter(mAdapter);
    }

    private void initData() {
        requestData();
    }

    private void initEvent() {
        mViewHolder.mLvCircleAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that come too quickly are ignored, so one tap opens at most one detail
                // page.
                if (JHAppUtil.isFastClick()) {
                    return;
                }
                JHCircleAllBean.DataBean.PageRecordsBean bean = (JHCircleAllBean.DataBean.PageRecordsBean) mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("detail_circle", bean.getCircleId());
                openActivity(JHCircleDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 类说明：点击加入
     */
    public void onClickTvAdd(JHCircleAllBean.DataBean.PageRecordsBean bean, boolean isAdd) {
        // An empty user id means no one is logged in, so an implicit intent with a fixed action is
        // started instead of joining.
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            Intent intent = new Intent();
            intent.setAction("com.evvaren.core");
            startActivity(intent);
        } else if (isAdd) {
            showToast("您已加入该圈子");
        } else {
            // The join body carries the user id and circle id; a JSON error only prints its trace,
            // and the request is still sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
                jsonObject.put("circleId", bean.getCircleId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showLoading();
            JHHttpRequest.getInstance(getContext()).changeCircleStatus(this, jsonObject, 2);
        }
    }

    private void requestData() {
        // The group id is read from stored preferences and sent on every page request.
        String groupId = JHPreferencesUtils.getString(getActivity(), "groupId");
        HashMap<String, String> paramsMap = new HashMap<>();
        // A logged-out user is sent as userId "0".
        if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
            paramsMap.put("userId", "0");
        } else {
            paramsMap.put("userId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
        }
        paramsMap.put("pageSize", "" + mPageSize);
        paramsMap.put("pageNumber", "" + mCurIndex);
        paramsMap.put("groupId", groupId);
        showLoading();
        JHHttpRequest.getInstance(getContext()).requestAllCircle(this, paramsMap, 1);
    }

    @Override
    public void dataBack(String response, int order) {
        super.dataBack(response, order);
        switch (order) {
            case 1:
                JHCircleAllBean bean = null;
                try {
                    bean = com.alibaba.fastjson.JSONObject.parseObject(response, JHCircleAllBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean != null && bean.getData() != null) {
                    mEntity = bean.getData();
                    if (mEntity.getPageRecords() != null && mEntity.getPageRecords().size() > 0) {
                        // Only page 1 clears the list; later pages are appended. For example, 2
                        // pages give up to 12 rows.
                        if (mCurIndex == 1) {
                            mDataList.clear();
                        }
                        mDataList.addAll(mEntity.getPageRecords());
                        mViewHolder.mLvCircleAll.setVisibility(View.VISIBLE);
                        mViewHolder.mLinError.setVisibility(View.GONE);
                        mAdapter.setListData(mDataList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A page with no records, at any index, clears the list and swaps in the
                        // error layout.
                        mDataList.clear();
                        mViewHolder.mLvCircleAll.setVisibility(View.GONE);
                        mViewHolder.mLinError.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast("数据格式异常");
                }
                break;
            case 2:
                JHRequestResultBean resultBean = null;
                try {
                    resultBean = com.alibaba.fastjson.JSONObject.parseObject(response, JHRequestResultBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs both the success flag and state 200. The list is then reloaded
                // from page 1 so the joined state shows.
                if (resultBean != null && resultBean.isSuccess() && resultBean.getState() == 200) {
                    showToast("操作成功");
                    mCurIndex = 1;
                    requestData();
                } else {
                    showToast("操作失败");
                }
                break;
            default:
                break;
        }
    }

    class ViewHolder {
        View view;
        LinearLayout mLinError;
        TextView mTvDataError;
        ListView mLvCircleAll;

        ViewHolder(View view) {
            this.view = view;
            mLvCircleAll = view.findViewById(R.id.lv_circle_all);
            mTvDataError = view.findViewById(R.id.tv_data_error);
            mLinError = view.findViewById(R.id.lin_error);
        }
    }
    /**
     * Reacts to the broadcast action the fragment registers for logout.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("onReceive","===========>");
            // On logout the list is reloaded from page 1. requestData then sends
            // userId "0" once the user id is empty.
            mCurIndex = 1;
            JHCircleAllFragment.this.requestData();
        }
    }
}
