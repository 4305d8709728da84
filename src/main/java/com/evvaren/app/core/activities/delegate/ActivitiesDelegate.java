/*
 * Shows a paged list of activities under a header banner and stores the logged-in user's fields in
 * shared preferences. The arguments from newInstance carry a login response, the service base URL
 * and a group code; onCreate saves the user fields and keeps the URL and code, while onCreateView
 * registers login and logout receivers and builds the list. getListData fetches a page for the
 * index counter, and updateView fills mDatas, which the adapter reads, then sets the banner and
 * may open an ad dialog. A click sends a tracking request, then either fetches a vote token
 * through getToken or opens the detail screen directly; onDestroy unregisters the receivers.
 */
package com.evvaren.app.core.activities.delegate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evvaren.app.core.activities.R;
import com.evvaren.app.core.activities.adapter.ActivitiesListAdapter;
import com.evvaren.app.core.activities.app.Core;
import com.evvaren.app.core.activities.model.Activities;
import com.evvaren.app.core.activities.model.ActivitiesAd;
import com.evvaren.app.core.activities.model.ActivitiesBanner;
import com.evvaren.app.core.activities.model.ActivitiesHelper;
import com.evvaren.app.core.activities.model.ActivitiesPoint;
import com.evvaren.app.core.activities.model.LoginHelper;
import com.evvaren.app.core.activities.model.LoginInformation;
import com.evvaren.app.core.activities.net.RestClient;
import com.evvaren.app.core.activities.net.callback.ISuccess;
import com.evvaren.app.core.activities.receiver.BroadCastManager;
import com.evvaren.app.core.activities.util.DimenUtil;
import com.evvaren.app.core.activities.util.SharedPreferencesHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户端活动列表展示页
 */
public class ActivitiesDelegate extends Fragment {

    private View mHeaderView;
    /**
     * Shared with mAdapter by reference; updateView changes it in place and then notifies the
     * adapter.
     */
    private List<Activities> mDatas = new ArrayList<>();

    private ListView mListView;
    private ActivitiesListAdapter mAdapter;

    private ImageView mBannerImg;
    /**
     * Replaced whenever a response carries banners; the header click uses only its first entry.
     */
    private List<ActivitiesBanner> mBanners = new ArrayList<>();
    private List<ActivitiesAd> mAds = new ArrayList<>();

    private ActivitiesHelper helper = new ActivitiesHelper();
    private LoginHelper loginHelper = new LoginHelper();

    private SharedPreferencesHelper sharedPreferencesHelper = Core.getInstance();

    private SmartRefreshLayout mRefresh;
    private String serviceURL;
    private String groupCode;

    /**
     * Page counter sent as skip: refresh resets it to 0, load-more adds one, and updateView clears
     * the list only when it is 0.
     */
    private int index=0;
    /**
     * Sent as limit on every page request.
     */
    private int pageSize=10;

    private LoginInformation information;
    /**
     * Holds the parsed response of the last getToken call.
     */
    private JSONObject mJSONObject;

    /**
     * The login JSON, base URL and group code travel as fragment arguments, so onCreate can read
     * them back when the fragment is created again.
     */
    public static ActivitiesDelegate newInstance(@Nullable String response, String url, String groupCode) {
        ActivitiesDelegate fragment = new ActivitiesDelegate();
        Bundle args = new Bundle();
        args.putString("response", response);
        args.putString("base_url",url);
        args.putString("group_code",groupCode);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("onCreate", "Activities_onCreate");

        Bundle bundle = getArguments();
        if (bundle != null) {

            // Runs on every creation, so the user fields from the arguments overwrite whatever the
            // preferences held before.
            saveUserInformation(bundle);

            // Missing keys give empty strings, so request URLs are built on an empty base rather
            // than on null.
            serviceURL = bundle.getString("base_url","");
            groupCode = bundle.getString("group_code","");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("onCreateView", "Activities_onCreateView");
        // The receivers are registered once per fragment and only unregistered in onDestroy, so
        // a recreated view does not register them again.
        if (mLoginReceiver == null) {
            IntentFilter filter = new IntentFilter("login_receiver");
            mLoginReceiver = new LoginReceiver();
            BroadCastManager.getInstance().registerReceiver(getActivity(), mLoginReceiver, filter);

            IntentFilter filter2 = new IntentFilter("logout_receiver");
            mLogoutReceiver = new LogoutReceiver();
            BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, filter2);
        }


        View view = inflater.inflate(R.layout.delegate_activities, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {

        // The request starts before the views below are assigned; updateView uses mAdapter,
        // mRefresh and mBannerImg, so its callback must arrive after initView returns.
        getListData();

        mRefresh = view.findViewById(R.id.refresh);

        mListView = view.findViewById(R.id.rv_activities);

        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.delegate_activities_header, mListView, false);

        // The header shifts item positions by one and its own row reports id -1, which the click
        // listener relies on.
        mListView.addHeaderView(mHeaderView);

        mBannerImg = mHeaderView.findViewById(R.id.iv_header);

        mListView.setOnItemClickListener(mOnClickListener);
        mAdapter = new ActivitiesListAdapter(getContext(),mDatas);
        mListView.setAdapter(mAdapter);

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes updateView replace the list instead of
                // appending to it.
                index=0;
                getListData();
                // The refresh animation ends after 2000 ms, whatever the request does.
                mRefresh.finishRefresh(2000);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, the second load-more after a refresh requests skip=2 with limit=10.
                index=index+1;
                getListData();
                mRefresh.finishLoadMore(2000);
            }
        });

    }

    /**
     * 监听登录的广播接收器
     */
    class LoginReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            // The login JSON arrives as the "str" extra.
            String str = intent.getStringExtra("str");

            loginData(str);
        }
    }

    LoginReceiver mLoginReceiver;

    /**
     * 解析登录后返回的用户数据
     *
     * @param loginInformation 登录数据
     */
    private void loginData(String loginInformation) {

        Log.d("loginInformation",loginInformation);

        LoginHelper helper = new LoginHelper();
        LoginInformation information = helper.onJSONToObject(getActivity(), loginInformation);

        // A missing field is stored as no value, so it reads back as the empty default.
        sharedPreferencesHelper.put("uid", information.getUid());
        sharedPreferencesHelper.put("openid", information.getOpenid());
        sharedPreferencesHelper.put("source", information.getSource());
        sharedPreferencesHelper.put("username", information.getUsername());
        sharedPreferencesHelper.put("nickname", information.getNickname());
        sharedPreferencesHelper.put("avatar", information.getAvatar());
        sharedPreferencesHelper.put("mobile", information.getMobile());
        sharedPreferencesHelper.put("sex", information.getSex());
        sharedPreferencesHelper.put("city", information.getCity());
        sharedPreferencesHelper.put("province", information.getProvince());
        sharedPreferencesHelper.put("ipaddress", information.getIpaddress());

    }

    class LogoutReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {

            String logoutReceiver = intent.getStringExtra("logout_receiver");

            // Preferences are wiped only when the extra is non-empty; a broadcast without it
            // changes nothing.
            if (!TextUtils.isEmpty(logoutReceiver)) {

                sharedPreferencesHelper.clear();

            }

        }
    }

    LogoutReceiver mLogoutReceiver;


    /**
     * 保存用户登录信息
     *
     * @param bundle 包含登录数据的参数
     */
    private void saveUserInformation(Bundle bundle) {

        information = loginHelper.onJSONToObject(getActivity(), bundle.getString("response"));

        // Null fields are stored as empty strings, so the click listener reads an empty uid when
        // no user is set.
        sharedPreferencesHelper.put("uid",information.getUid() == null ? "" : information.getUid());
        sharedPreferencesHelper.put("openid",information.getOpenid() == null ? "" : information.getOpenid());
        sharedPreferencesHelper.put("source",information.getSource() == null ? "" : information.getSource());
        sharedPreferencesHelper.put("username",information.getUsername() == null ? "" : information.getUsername());
        sharedPreferencesHelper.put("nickname",information.getNickname() == null ? "" : information.getNickname());
        sharedPreferencesHelper.put("avatar",information.getAvatar() == null ? "" : information.getAvatar());
        sharedPreferencesHelper.put("mobile",information.getMobile() == null ? "" : information.getMobile());
        sharedPreferencesHelper.put("sex",information.getSex() == null ? "" : information.getSex());
        sharedPreferencesHelper.put("city",information.getCity() == null ? "" : information.getCity());
        sharedPreferencesHelper.put("province",information.getProvince() == null ? "" : information.getProvince());
        sharedPreferencesHelper.put("ipaddress",information.getIpaddress() == null ? "" : information.getIpaddress());

    }

    private void getListData() {
        RestClient.builder()
                .url(serviceURL+"/get-lists")
                .params("skip",index)
                .params("limit",pageSize)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        // A null context means the fragment is detached, so the response is
                        // dropped before any view is touched.
                        if (getContext() == null) {
                            return;
                        }
                        updateView(response);

                    }
                })
                .build()
                .get();
    }

    /**
     * ListView点击事件监听
     */
    private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            // Read at click time, so a login or logout broadcast since the list loaded takes
            // effect; an empty value means no user.
            final String uid = sharedPreferencesHelper.getSharedPreference("uid", "").toString().trim();

            // 点击的是列表头部的Banner
            if (id==-1) {

                if (mBanners.isEmpty()) {
                    return;
                }

                // Only the first parsed banner is used.
                final ActivitiesBanner banner = mBanners.get(0);

                final ActivitiesPoint point = banner.getPoint();

                final String actId = banner.getId();

                final String key = point.getKey();

                final String pUid = point.getUserId();

                // The banner is tracked with position 2, and the token is fetched only after this
                // request answers success.
                RestClient.builder()
                        .url(serviceURL + "/lua/api/communal/burial-point")
                        .params("key", key)
                        .params("act_id", actId)
                        .params("equipment","android")
                        .params("position","2")
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                String success = JSONObject.parseObject(response).getString("message");
                                if ("success".equals(success)) {

                                    // Banner clicks use the banner point's user id instead of the
                                    // stored uid, and flag 1 makes getToken open the banner
                                    // screen.
                                    getToken(pUid, actId, banner.getHtmlUrl(),"测试Banner",1);

                                }
                            }
                        })
                        .build()
                        .get();

            } else {
                // The ListView's adapter wraps mAdapter together with the header, so asking it
                // rather than mAdapter maps the shifted position back to the right Activities
                // item.
                Activities activities = (Activities) parent.getAdapter().getItem(position);

                final String gameUrl = activities.getUrl();

                final String actId = activities.getId();

                final String title = activities.getName();

                // List items are tracked with key base and position 3.
                RestClient.builder()
                        .url(serviceURL + "/lua/api/communal/burial-point")
                        .params("key","base")
                        .params("act_id",actId)
                        .params("equipment","android")
                        .params("position","3")
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                String success = JSONObject.parseObject(response).getString("message");
                                if ("success".equals(success)) {

                                    // A stored user gets a token first; without one, the detail
                                    // screen opens with only the group code and the app flag.
                                    if (!TextUtils.isEmpty(uid)) {

                                        getToken(uid, actId, gameUrl, title,2);

                                    } else {

                                        // The separator depends on whether the joined URL already
                                        // has a query: "/game" gives "?group_code=...", while
                                        // "/game?x=1" gives "&group_code=...".
                                        String url = serviceURL + gameUrl + ((serviceURL + gameUrl).contains("?") ? "&" : "?") + "group_code=" + groupCode + "&is_app=1";

                                        Intent intent = new Intent();
                                        // The screen is found through an implicit action, so some
                                        // activity must declare it or startActivity throws.
                                        intent.setAction("com.pelrelia.detail.activity");
                                        intent.putExtra("game_url",url);
                                        intent.putExtra("title",title);
                                        intent.putExtra("group_code",groupCode);
                                        intent.putExtra("act_id",actId);
                                        startActivity(intent);

                                    }
                                }
                            }
                        })
                        .build()
                        .get();


            }


        }
    };

    /**
     * The flag selects the target. A value of 1 opens the banner activity with the banner's URL and
     * the token, any other value opens the detail activity with the full game URL and the token.
     * Nothing is opened when the token is empty.
     */
    private void getToken(String uid,String actId,String gameUrl, String title,int flag) {

        // Unlike the other requests in this class, this one is sent as a POST.
        RestClient.builder()
                .url(serviceURL + "/set-uid")
                .params("uid", uid)
                .params("act_id",actId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {

                        mJSONObject = JSONObject.parseObject(response);

                        // An empty or missing token means the click opens nothing.
                        String token = mJSONObject.getString("vote_token");

                        if(!TextUtils.isEmpty(token)){

                            if (flag==1) {
                                String s = gameUrl + "?vote_token="+token+"&act_id=" + actId + "&uid=" + uid+"&group_code="+groupCode;
                                Intent intent = new Intent();
                                intent.setAction("com.pelrelia.activity");
                                intent.putExtra("game_url",s);
                                intent.putExtra("token",token);
                                startActivity(intent);

                            } else {
                                // Uses the same separator choice as the path without a user, then
                                // appends the token, activity id, uid and group code.
                                String url = serviceURL + gameUrl + ((serviceURL + gameUrl).contains("?") ? "&" : "?") + "vote_token="+token+"&act_id=" + actId + "&uid=" + uid+"&group_code="+groupCode;

                                Intent intent = new Intent();
                                intent.setAction("com.pelrelia.detail.activity");
                                intent.putExtra("game_url",url);
                                intent.putExtra("title",title);
                                intent.putExtra("token",token);
                                intent.putExtra("group_code",groupCode);
                                startActivity(intent);
                            }

                        }

                    }
                })
                .build()
                .post();

    }

    private void updateView(String response) {

        Log.d("LIST_DATA",response);

        if (!TextUtils.isEmpty(response)) {

            // The payload sits under data, with list items in base, banners in delivers and ads in
            // triggers.
            JSONObject jsonObject = (JSONObject) JSONObject.parseObject(response).get("data");

            JSONArray base = jsonObject.getJSONArray("base");

            JSONArray delivers = jsonObject.getJSONArray("delivers");

            JSONArray triggers = jsonObject.getJSONArray("triggers");
            try {

                //从第一页加载时，先清空已有数据再重新赋值
                if (index==0) {
                    mDatas.clear();
                }

                // base is parsed twice, once to count this page and once to append it.
                int size = helper.parseList(base).size();

                mDatas.addAll(helper.parseList(base));



                if(size==0){
                    Toast.makeText(getContext(), "没有数据了", Toast.LENGTH_LONG).show();
                    // An empty page stops further load-more requests. The adapter is still notified,
                    // so a cleared page 0 does not keep showing the old rows.
                    mAdapter.notifyDataSetChanged();
                    mRefresh.finishLoadMoreWithNoMoreData();
                }else{
                    mAdapter.notifyDataSetChanged();
                }


            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An empty delivers array hides the header image.
            if (delivers.size() == 0) {
                mBannerImg.setVisibility(View.GONE);
            } else {
                mBanners = helper.parseBanner(delivers);

                // Only the first banner's image is loaded, and only when its URL is non-empty.
                if (!TextUtils.isEmpty(mBanners.get(0).getImgUrl())) {
                    Glide.with(getContext()).load(mBanners.get(0).getImgUrl()).into(mBannerImg);
                }
            }

            // Every response that carries ads, including each refresh and load-more, opens the
            // dialog again for the first ad.
            if (triggers.size()!= 0) {
                mAds = helper.parseAd(triggers);

                final String imgUrl = mAds.get(0).getSmallImg();

                if (!TextUtils.isEmpty(imgUrl)) {
                    showDialog(imgUrl);
                }

            }

        }

    }

    /**
     * Opens a dialog sized to the screen's width and height that shows the ad image, and its
     * button dismisses it.
     */
    private void showDialog(String url){
        //创建对话框
        final AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.dialog);
        //填充对话框的布局
        dialog.setContentView(R.layout.dialog_activities);
        int devicewidth = DimenUtil.getScreenWidth(getActivity());
        int deviceheight = DimenUtil.getScreenHeight(getActivity());

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (dialog != null) {
            lp.width = devicewidth;
            lp.height = deviceheight;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        }
        //对话框展示
        dialog.show();

        //查找按钮和广告图片控件
        AppCompatButton button = (AppCompatButton) dialogWindow.findViewById(R.id.btn);
        // Both views come from the dialog_activities layout set above and are found through the
        // dialog's window after show().
        AppCompatImageView ad = (AppCompatImageView) dialogWindow.findViewById(R.id.ad);

        Glide.with(getActivity()).load(url).into(ad);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使对话框关闭
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, login and logout broadcasts no longer reach this fragment's receivers.
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLoginReceiver);
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLogoutReceiver);
    }
}
