/*
 * Shows a user profile page: avatar and name from the arguments, a circle count from a first-page
 * request, and three tabs in a ViewPager whose middle tab is the circle list for the same user.
 * init sets up views, then initData reads "personal_page_id", "user_head_img" and
 * "user_create_name", fills the header, requests the count and builds the tabs. The count reply
 * arrives in dataBack with order 1, and only its totalRecords is used. Refresh and load-more are
 * switched off, so the count is requested again only when the "logout_receiver" broadcast arrives.
 */
package com.example.circleandburst.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCircleAlreadyBean;
import com.example.circleandburst.bean.JHShareGridBean;
import com.example.circleandburst.net.JHHttpRequest;
import com.example.circleandburst.receiver.BroadCastManager;
import com.example.circleandburst.utils.JHAppUtil;
import com.example.circleandburst.utils.JHGlideUtils;
import com.example.circleandburst.view.JHCircleImageView;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Function: 个人主页
 */

public class JHPersonalPageFragment extends JHABaseFragment{

    private LogoutReceiver mLogoutReceiver;

    /**
     * Indexed by ViewPager position in getPageTitle; the order has to match the three fragments
     * added in initTab, where index 1 is the circle list.
     */
    public static final String[] tabTitles = new String[]{"主页","圈子","直播"};
    private List<Fragment> mFragmentList = null;

    static class ViewHolder {
        Button mBack;
        ImageView mShare;
        JHCircleImageView mImUser;
        TextView mTvUserName;
        TextView mTvFollowNum;
        TextView mTvMyRemark;
        TabLayout mTabLayout;
        ViewPager mViewPage;

        ViewHolder(View view) {
            mBack = view.findViewById(R.id.back);
            mShare = view.findViewById(R.id.share);
            mImUser = view.findViewById(R.id.im_user);
            mTvUserName = view.findViewById(R.id.tv_user_name);
            mTvFollowNum = view.findViewById(R.id.tv_follow_num);
            mTvMyRemark = view.findViewById(R.id.tv_my_remark);
            mTabLayout = view.findViewById(R.id.tab_layout);
            mViewPage  = view.findViewById(R.id.view_page);
        }
    }
    private ViewHolder mViewHolder;

    //请求得到的实体
    private JHCircleAlreadyBean.DataBean mEntity;

    //用户id
    private String mUserId;
    /**
     * Taken from the arguments as they are; either may be null when the bundle lacks it, and that
     * value goes straight to the image loader and setText.
     */
    private String mUserHeadImg;
    private String mUserCreateName;

    //分页
    private int mCurIndex = 1;
    /**
     * Only page 1 is ever requested, because mCurIndex never changes here; the count shown comes
     * from totalRecords, not from how many records the page holds.
     */
    private int mPageSize = 6;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //注册广播接收者
        IntentFilter intentFilter = new IntentFilter("logout_receiver");
        mLogoutReceiver = new LogoutReceiver();
        //注册广播接收者
        BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, intentFilter);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Requests the count again after the broadcast; the header and tabs are not rebuilt.
            requestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //解注册
        BroadCastManager.getInstance().unregisterReceiver(this.getContext(), mLogoutReceiver);

    }

    @Override
    protected int getLayout() {
        return R.layout.jh_fragment_personal_page;
    }

    @Override
    protected void init() {
        initView();

        initData();

        initEvent();

    }

    @Override
    public void onClickShare(JHShareGridBean bean) {

        SocialShareInfo socialShareInfo = new SocialShareInfo();
        // The link, image and texts are fixed here; only the share target type comes from the
        // tapped grid item.
        socialShareInfo.shareUrl = "https://download.example/app";
        socialShareInfo.imageUrl = "http://avatar.example/head.jpg";
        socialShareInfo.shareTitle = "分享标题";
        socialShareInfo.shareContent = "分享内容";

        // 开始分享
        SocialShareControl.share(getActivity(), bean.getType(), socialShareInfo);
    }

    private void initView() {
        setTitleLayVisibile(View.GONE);

        // Both gestures are off because this page shows no paged list of its own; the circle tab
        // runs its own refresh handling.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        mViewHolder = new ViewHolder(mRootView);
    }

    private void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The id is kept even when empty; requestData then shows the not-found toast, and the
            // same empty id is still handed to the circle tab.
            mUserId = bundle.getString("personal_page_id");
            mUserHeadImg = bundle.getString("user_head_img");
            mUserCreateName = bundle.getString("user_create_name");
        }

        JHGlideUtils.LoadHeadImage(mViewHolder.mImUser, mUserHeadImg);
        mViewHolder.mTvUserName.setText(mUserCreateName);

        //开始请求
        requestData();

        initTab();

    }

    //关注
    private void requestData() {
        if (TextUtils.isEmpty(mUserId)) {
            showToast("未找到个人信息");
        } else {

            //请求参数
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", mUserId);
            paramsMap.put("pageSize", mPageSize + "");
            paramsMap.put("pageNumber", mCurIndex + "");

            //开始请求
            showLoading();
            JHHttpRequest.getInstance(getContext()).requestCircleFollow(this, paramsMap, 1);
        }
    }

    private void initEvent() {

        //返回
        mViewHolder.mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters rapid repeated taps before the page is closed.
                if (!JHAppUtil.isFastClick()) {
                    finishPage();
                }
            }
        });

        //分享点击
        mViewHolder.mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JHAppUtil.isFastClick()) {
                    onClickImRight();
                }
            }
        });

    }

    private void initTab() {

        // The TabLayout takes its tab titles from whatever adapter the ViewPager gets, so binding
        // it before setAdapter still yields the three titles.
        mViewHolder.mTabLayout.setupWithViewPager(mViewHolder.mViewPage);

        mFragmentList = new ArrayList<>();
        // Only the middle tab gets the user id, under the key that JHPersonalCircleFragment reads;
        // the other two tabs are JHTestFragment instances with no arguments.
        JHPersonalCircleFragment fragment = new JHPersonalCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(JHPersonalCircleFragment.JH_USER_ID, mUserId);
        fragment.setArguments(bundle);
        mFragmentList.add(new JHTestFragment());
        mFragmentList.add(fragment);
        mFragmentList.add(new JHTestFragment());

        // Uses the child fragment manager so the tab fragments belong to this fragment; getItem
        // returns the instances already built in mFragmentList rather than creating new ones.
        mViewHolder.mViewPage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });

        mViewHolder.mViewPage.setCurrentItem(0);
    }

    //返回数据
    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);

        switch (order) {

            // A well-formed reply writes "圈子数量:" plus totalRecords, e.g. 14 gives "圈子数量:14"; a
            // malformed reply leaves the previous text in place.
            case 1: {

                //real请求
                JHCircleAlreadyBean bean = JSONObject.parseObject(str, JHCircleAlreadyBean.class);
                if (bean == null || bean.getData() == null) {
                    showToast("数据格式异常");
                } else {
                    //得到实体
                    mEntity = bean.getData();

                    mViewHolder.mTvFollowNum.setText("圈子数量:" + mEntity.getTotalRecords());
                }
            }
            break;

        }
    }

}
