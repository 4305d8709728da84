/*
 * Shows one user's circles as a paged list inside a profile page and lets the viewer follow,
 * unfollow or block that user. init runs view setup, argument reading and the first request in
 * that order, because requestData needs both the view holder and mUserId. Every network reply
 * comes back through dataBack, sorted by an order code: 1 for a circle page, 2 for a follow-state
 * change and 3 for the follow-state query. A list reply whose first record belongs to someone
 * other than the logged-in user sends the follow-state query, and its result sets both button
 * labels and what the follow and block clicks send. Refresh, load-more and the "logout_receiver"
 * broadcast all lead back to requestData with mCurIndex set first.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.activity.JHCircleDetailActivity;
import com.example.circleandburst.adapter.JHPersonalCircleAdapter;
import com.example.circleandburst.bean.JHCircleAlreadyBean;
import com.example.circleandburst.bean.JHIsFollowBean;
import com.example.circleandburst.bean.JHRequestResultBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.user.JHUserInfoManger;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.view.JHDrawableCenterTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Function: 个人主页:全部(圈子)
 */

public class JHPersonalCircleFragment extends JHABaseFragment{

    /**
     * Created and registered once per instance in onCreateView; the null check there keeps a
     * recreated view from registering a second receiver.
     */
    private LogoutReceiver mLogoutReceiver;

    /**
     * Holds the views looked up from mRootView once in initView; the follow, chat and block
     * buttons sit inside mLinFollow, which is hidden when the listed circles belong to the
     * logged-in user.
     */
    class ViewHolder {
        ListView mLvCircleAll;
        TextView mTvDataError;
        LinearLayout mLinError;
        JHDrawableCenterTextView mTvFollow;
        JHDrawableCenterTextView mTvChat;
        JHDrawableCenterTextView mTvBlack;
        LinearLayout mLinFollow;

        ViewHolder(View view) {
            mLvCircleAll = view.findViewById(R.id.lv_circle_all);
            mTvDataError = view.findViewById(R.id.tv_data_error);
            mLinError = view.findViewById(R.id.lin_error);
            mTvFollow = view.findViewById(R.id.tv_follow);
            mTvChat = view.findViewById(R.id.tv_chat);
            mTvBlack = view.findViewById(R.id.tv_black);
            mLinFollow = view.findViewById(R.id.lin_follow);
        }
    }
    private ViewHolder mViewHolder;

    //adapter
    private JHPersonalCircleAdapter mAdapter;
    /**
     * Records gathered across pages: a page-1 reply replaces the contents, later pages are
     * appended, and an empty page clears it. The adapter is handed this same list on each
     * non-empty reply.
     */
    private List<JHCircleAlreadyBean.DataBean.PageRecordsBean> mDataList;

    //请求得到的实体
    private JHCircleAlreadyBean.DataBean mEntity;
    /**
     * Latest result of the follow-state query; null until that query succeeds, and while it is
     * null the follow and block clicks only show a not-found toast. Its isFocus value of 0, 1 or 2
     * picks the button labels and the status sent on click.
     */
    private JHIsFollowBean.DataBean mIsFollowBean;

    //用户id
    private String mUserId;

    //分页
    private int mCurIndex = 1;
    private int mPageSize = 6;
    /**
     * Lets the owner learn the total record count; result is called on every well-formed list
     * reply with that reply's totalRecords, e.g. a reply holding 6 records with totalRecords 14
     * reports 14.
     */
    interface BackCircleNum {
        void result(int num);
    }
    //固定的key
    public static final String JH_USER_ID = "jh_circle_user_id";

    /**
     * Set through setBackCircleNum; while null, no count is reported.
     */
    private BackCircleNum mBackCircleNum;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //注册广播接收者
        if (mLogoutReceiver == null) {
            // Only broadcasts with exactly this action reach the receiver.
            IntentFilter intentFilter = new IntentFilter("logout_receiver");
            mLogoutReceiver = new LogoutReceiver();
            //注册广播接收者
            BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, intentFilter);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private class LogoutReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Back to page 1 so the reply replaces the list instead of appending to it;
            // requestData also reads the current user id again for nowId, which may have changed.
            mCurIndex = 1;
            requestData();
        }
    }

    /**
     * Unregister here to pair with registration; onCreateView registers only once per fragment
     * instance, so the single receiver is unregistered here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        //解注册
        BroadCastManager.getInstance().unregisterReceiver(this.getContext(), mLogoutReceiver);

    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_personal_circle;
    }

    @Override
    protected void init() {
        initView();

        initData();

        initEvent();

    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

    }

    @Override
    public void onBaseRefresh() {
        super.onBaseRefresh();

        //复位
        mCurIndex = 1;

        //请求数据
        requestData();
    }

    @Override
    public void onBaseLoadMore() {
        super.onBaseLoadMore();

        // Another page is asked for only when the last reply reported one; with no reply yet
        // (mEntity null) the list counts as finished. No request is made in the else branch, so
        // the load-more spinner is ended there directly.
        if (mEntity != null && mEntity.isHasNextPage()) {
            //当前页++
            ++mCurIndex;

            //请求
            requestData();

        } else {
            getRefresh().finishLoadMore();

            showToast("已经是最后一页了");
        }

    }

    private void initView() {
        setTitleLayVisibile(View.GONE);

        mViewHolder = new ViewHolder(mRootView);

        // The list has to exist before the first reply arrives, because dataBack clears and fills
        // it.
        mDataList = new ArrayList<>();
        mAdapter = new JHPersonalCircleAdapter(getContext());
        mViewHolder.mLvCircleAll.setAdapter(mAdapter);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing or empty id leaves mUserId null, so every request method shows the
            // not-found toast instead of sending anything.
            if (!TextUtils.isEmpty(bundle.getString(JH_USER_ID))) {
                mUserId = bundle.getString(JH_USER_ID);
            }
        }

        //开始请求
        requestData();

    }

    private void initEvent() {
        //列表的点击
        mViewHolder.mLvCircleAll.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // isFastClick filters rapid repeated taps so one tap opens one detail page; the
                // circle id is passed under "detail_circle".
                if (!JHAppUtil.isFastClick()) {
                    JHCircleAlreadyBean.DataBean.PageRecordsBean bean
                            = (JHCircleAlreadyBean.DataBean.PageRecordsBean) mAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("detail_circle", bean.getCircleId());
                    openActivity(JHCircleDetailActivity.class, bundle);
                }
            }
        });

        //关注点击
        mViewHolder.mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty user id means nobody is logged in, so the click opens the login screen
                // through the "com.evvaren.core" action instead of sending a request.
                if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                    //进入登录页面
                    Intent openLoginIntent = new Intent();
                    openLoginIntent.setAction("com.evvaren.core");
                    startActivity(openLoginIntent);
                } else {
                    if (mIsFollowBean != null) {
                        // isFocus 0 sends status "0" and 2 sends "2"; value 1 matches neither
                        // branch, so the follow button does nothing for a blocked user.
                        if (mIsFollowBean.getIsFocus() == 0) {
                            //关注 请求后刷新页面
                            requestFollowOrNot("0");

                        } else if (mIsFollowBean.getIsFocus() == 2) {
                            //取消关注 请求后刷新页面
                            requestFollowOrNot("2");
                        }
                    } else {
                        showToast("未找到个人信息");
                    }
                }
            }
        });

        //聊天
        mViewHolder.mTvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("聊天");
            }
        });

        //拉黑
        mViewHolder.mTvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                    //进入登录页面
                    Intent openLoginIntent = new Intent();
                    openLoginIntent.setAction("com.evvaren.core");
                    startActivity(openLoginIntent);
                } else {
                    if (mIsFollowBean != null) {
                        // Any value other than 1 sends status "1"; the reply comes back as order
                        // 2.
                        if (mIsFollowBean.getIsFocus() == 1) {
                            //已拉黑 不处理
                            showToast("您已拉黑");
                        } else {
                            //拉黑
                            requestFollowOrNot("1");
                        }
                    } else {
                        showToast("未找到个人信息");
                    }
                }
            }
        });
    }

    //【关注对方】
    private void requestFollowOrNot(String status) {

        // Sends fromId as the logged-in user, toId as the profile user and the status as given;
        // the reply arrives as order 2. A JSONException is only printed, and the request still
        // goes out with whatever fields were already put.
        if (TextUtils.isEmpty(mUserId)) {
            showToast("未找到个人信息");
        } else {

            //请求参数
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fromId", JHUserInfoManger.getUserInfo(getContext()).getUserid());
                jsonObject.put("toId", mUserId);
                jsonObject.put("status", status);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //开始请求
            JHHttpRequest.getInstance(getContext()).changeFollowStatus(this, jsonObject, 2);

        }
    }

    //【查询对方】
    private void requestIsFollow() {

        // A logged-out viewer is sent as id "0" in both the params and the formatted URL, so the
        // query is still sent. The format takes the viewer first and the profile user second; the
        // reply arrives as order 3.
        if (TextUtils.isEmpty(mUserId)) {
            showToast("未找到个人信息");
        } else {

            //请求参数
            HashMap<String, String> paramsMap = new HashMap<>();
            String meId = "";
            if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                meId = "0";
            } else {
                meId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
            }
            paramsMap.put("fromId", meId);
            paramsMap.put("toId", mUserId);

            //格式化链接
            String sAgeFormat = getResources().getString(R.string.request_is_follow);
            String url = String.format(sAgeFormat, meId, mUserId); //注意: 最后一个参数是被关注的人，第一个参数是关注别人的人
            //开始请求
            showLoading();
            JHHttpRequest.getInstance(getContext()).isFollow(this, url , paramsMap, 3);
        }
    }

    //【关注列表】
    private void requestData() {

        // Sends whatever mCurIndex holds, so callers set it first: 1 for refresh, logout or the
        // first load, plus one for load-more. nowId is "0" when nobody is logged in; the reply
        // arrives as order 1.
        if (TextUtils.isEmpty(mUserId)) {
            showToast("未找到个人信息");
        } else {

            //请求参数
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", mUserId);

            // Page size 6 with 1-based page numbers; mCurIndex is reset to 1 by refresh, by logout
            // and by a successful follow change.
            paramsMap.put("pageSize", mPageSize + "");
            paramsMap.put("pageNumber", mCurIndex + "");
            //我的userId
            String meUserId = "";
            if ("".equals(JHUserInfoManger.getUserInfo(getContext()).getUserid())) {
                meUserId = "0";
            } else {
                meUserId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
            }
            paramsMap.put("nowId", meUserId);

            //开始请求
            showLoading();

            JHHttpRequest.getInstance(getContext()).requestCircleFollow(this, paramsMap, 1);

        }
    }

    //返回数据
    @Override
    public void dataBack(String str, int order) {
        // The base handling runs first for every order, before the order-specific branch below.
        super.dataBack(str, order);

        switch (order) {

            case 1: {

                //real请求
                JHCircleAlreadyBean bean = com.alibaba.fastjson.JSONObject.parseObject(str, JHCircleAlreadyBean.class);
                // A malformed or dataless reply leaves mEntity and the list untouched, so
                // load-more keeps using the previous page's hasNextPage.
                if (bean == null || bean.getData() == null) {
                    showToast("数据格式异常");
                } else {

                    //得到实体
                    mEntity = bean.getData();

                    //回调刷新数量
                    if (mBackCircleNum != null) {
                        mBackCircleNum.result(mEntity.getTotalRecords());
                    }

                    // An empty page clears all earlier pages as well and swaps the list for the
                    // error layout; e.g. if page 2 comes back empty, the six records from page 1
                    // disappear too.
                    if (mEntity.getPageRecords() == null || mEntity.getPageRecords().size() <= 0) {

                        mDataList.clear();
                        //表示没数据
                        mViewHolder.mLvCircleAll.setVisibility(View.GONE);
                        mViewHolder.mLinError.setVisibility(View.VISIBLE);

                    } else {

                        //区分下拉刷新与加载更多
                        if (mCurIndex == 1) {
                            //下拉刷新,直接移除数据
                            mDataList.clear();
                        }
                        mDataList.addAll(mEntity.getPageRecords());

                        mViewHolder.mLvCircleAll.setVisibility(View.VISIBLE);
                        mViewHolder.mLinError.setVisibility(View.GONE);

                        //设置数据,刷新
                        mAdapter.setListData(mDataList);
                        mAdapter.notifyDataSetChanged();

                        String usId = JHUserInfoManger.getUserInfo(getContext()).getUserid();
                        // The owner check uses the first record's userId: a match with the
                        // logged-in id hides the follow bar and skips the query. Otherwise the
                        // follow state is queried again after every page, load-more pages
                        // included.
                        if (usId.equals(mDataList.get(0).getUserId())) {
                            //为本人
                            mViewHolder.mLinFollow.setVisibility(View.GONE);
                        } else {
                            //查询本人是否关注过对方
                            requestIsFollow();

                            mViewHolder.mLinFollow.setVisibility(View.VISIBLE);
                        }
                    }


                }
            }
            break;

            case 2: {

                //关注或取关
                JHRequestResultBean bean = com.alibaba.fastjson.JSONObject.parseObject(str, JHRequestResultBean.class);
                // Success needs both isSuccess and state 200; then mCurIndex goes back to 1 and
                // only the follow state is queried again, so the button labels show the change.
                if (bean.isSuccess() && bean.getState() == 200) {

                    //刷新数据源 重新请求
                    mCurIndex = 1;

                    requestIsFollow();

                } else {
                    showToast("操作失败");
                }
            }
            break;

            case 3: {
                //查询对方是否关注
                JHIsFollowBean bean = com.alibaba.fastjson.JSONObject.parseObject(str, JHIsFollowBean.class);
                // An isFocus outside 0, 1 and 2 still replaces mIsFollowBean but leaves both
                // labels as they were.
                if (bean != null && bean.getData() != null) {
                    mIsFollowBean = bean.getData();

                    if (mIsFollowBean.getIsFocus() == 0) {
                        //未关注
                        mViewHolder.mTvFollow.setText("关注");
                        mViewHolder.mTvBlack.setText("拉黑");
                    } else if (mIsFollowBean.getIsFocus() == 1) {
                        //已拉黑
                        mViewHolder.mTvFollow.setText("关注");
                        mViewHolder.mTvBlack.setText("已拉黑");
                    } else if (mIsFollowBean.getIsFocus() == 2) {
                        //已关注
                        mViewHolder.mTvFollow.setText("取消关注");
                        mViewHolder.mTvBlack.setText("拉黑");
                    }

                }

            }
            break;

        }
    }

    //标记数量
    public void setBackCircleNum(BackCircleNum backCircleNum) {
        // A new callback affects only replies that arrive after this call; no count is sent again
        // right away.
        mBackCircleNum = backCircleNum;
    }

}
