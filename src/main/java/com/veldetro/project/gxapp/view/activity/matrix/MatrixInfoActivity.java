/*
 * Shows one matrix account's home page: a profile header loaded by one request and a pageable
 * article list loaded by another, both keyed by the user id passed in the intent extra "data".
 * Every request goes through httpCent with an order number (1 profile, 2 unsubscribe, 3 subscribe,
 * 4 list page), and dataBack and errorBack switch on that number to update the header, the
 * subscribe button or the list. The page counter is shared by pull-down, pull-up and the list
 * response, which reads it to decide whether to replace or append rows. The subscribe button and
 * sharing both wait on matrixInfoBean, which is only set by the order 1 response.
 */
package com.veldetro.project.gxapp.view.activity.matrix;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.MatrixInfoBean;
import com.veldetro.project.gxapp.model.beans.MatrixListBean;
import com.veldetro.project.gxapp.model.event.MatrixEventBus;
import com.veldetro.project.gxapp.model.utils.FAST;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.model.utils.ImageTools;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.view.adapter.MatrixInfoAdapter;
import com.veldetro.project.gxapp.view.base.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 矩阵主页
 */

public class MatrixInfoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2, View.OnClickListener {


    PullToRefreshListView listView;
    ImageView ivTitle;
    ImageView ivBg;
    TextView tvContent;
    TextView tvAttention;
    RelativeLayout rlIms;
    TextView tv_u;
    TextView tv_n;
    RelativeLayout llHeader;
    RelativeLayout rlConten;
    ImageView iv_back;
    ImageView iv_share;
    private MatrixInfoAdapter matrixInfoAdapter;
    /**
     * The same list instance is handed to the adapter in initView and afterwards only cleared and
     * appended to, never replaced, so notifyDataSetChanged always sees the current rows.
     */
    private List<MatrixListBean> list = new ArrayList<>();
    /**
     * One-based page number sent with spiderList; pull-down resets it to 1 and pull-up increments
     * it before requesting.
     */
    private int page = 1;
    /**
     * Null until the order 1 response is parsed; onClick and share return early while it is null.
     */
    private MatrixInfoBean matrixInfoBean;
    /**
     * Read from the "data" extra in initView and sent with every profile, subscribe and list
     * request.
     */
    private String hisUserId;

    /**
     * Binds every view field and registers the click listeners; initView calls it first because
     * the sizing and adapter code below dereference these fields.
     */
    private void init() {
        hideTitleBar();
        listView = findViewById(R.id.listView);
        ivTitle = findViewById(R.id.iv_title);
        ivBg = findViewById(R.id.iv_bg);
        tvContent = findViewById(R.id.tv_content);
        tvAttention = findViewById(R.id.tv_Attention);
        tv_u = findViewById(R.id.tv_u);
        tv_n = findViewById(R.id.tv_n);
        llHeader = findViewById(R.id.ll_head);
        rlConten = findViewById(R.id.rl_conten);
        rlIms = findViewById(R.id.rl_ims);
        iv_back = findViewById(R.id.iv_back);
        iv_share = findViewById(R.id.iv_share);
        iv_back.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tvAttention.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            // Posts an empty MatrixEventBus event to the default bus before closing the page.
            EventBus.getDefault().post(new MatrixEventBus());
            finish();

        } else if (v.getId() == R.id.iv_share) {
            popupShare.showPopupWindow();

        } else if (v.getId() == R.id.tv_Attention) {
            // A logged-out user is sent to the login flow and no request is made; a logged-in user
            // gets unsubscribe (order 2) when already subscribed, otherwise subscribe (order 3).
            if (MyUtils.getUserInfo(this).isLogin()) {
                if (matrixInfoBean == null) {
                    return;
                }
                if (matrixInfoBean.isHasAttention()) {
                    httpCent.unAttention(hisUserId, this, 2);
                } else {
                    httpCent.attention(hisUserId, this, 3);
                }
            } else {
                LoginUtils.invokeLogin(this);
            }
        }
    }

    @Override
    public void errorBack(String json, int order) {
        super.errorBack(json, order);
        // Any failure of order 2 or 3 shows the same self-subscription message, whatever the error
        // json contains.
        switch (order) {
            case 2:
            case 3:
                mToast("不支持用户自己关注自己");
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_matrix_info;
    }

    @Override
    public void initView() {
        init();
        setTitleBarColor(R.color.black);
        hisUserId = getIntent().getStringExtra("data");
        matrixInfoAdapter = new MatrixInfoAdapter(this, list);
        // BOTH enables pull-down and pull-up, which arrive at onPullDownToRefresh and
        // onPullUpToRefresh below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(matrixInfoAdapter);
        listView.setOnRefreshListener(this);

        SizeUtils.setRelativeLayoutMargin(rlConten, 0, 190, 0, 0);
        // The header's top margin of 280 equals the background image height set below, in the same
        // SizeUtils units.
        SizeUtils.setRelativeLayoutMargin(llHeader, 0, 280, 0, 0);
        SizeUtils.setLayoutSizeHeight(rlIms, 120);
        SizeUtils.setLayoutSizeHeight(ivBg, 280);
        SizeUtils.setTextSize(tvContent, 24);
        SizeUtils.setTextSize(tv_u, 24);
        SizeUtils.setTextSize(tv_n, 18);
        SizeUtils.setTextSize(tvAttention, 22);
        SizeUtils.setLayoutSize(ivTitle, 120, 120);
    }

    @Override
    public void initData() {
        // Profile and first page are requested together; their responses are handled independently
        // in dataBack by order number.
        getData();
        getList();
    }

    private void getList() {
        httpCent.spiderList(page, hisUserId, this, 4);
    }

    private void getData() {
        // Logged in with a token uses loginHeHome; logged in without a token, or logged out, falls
        // back to heHome, both under order 1.
        if (MyUtils.getUserInfo(this).isLogin()) {
            if (MyUtils.getToken(getActivity()) != null) {
                httpCent.loginHeHome(hisUserId, this, 1);
            } else {
                httpCent.heHome(hisUserId, this, 1);
            }
        } else {
            httpCent.heHome(hisUserId, this, 1);
        }
    }

    @Override
    public void dataBack(Object json, int order) {
        switch (order) {
            case 1:
                matrixInfoBean = FAST.parseObject((String) json, MatrixInfoBean.class);
                RequestOptions option = new RequestOptions()
                        .placeholder(R.mipmap.default_icon)
                        .error(R.mipmap.default_icon)
                        .priority(Priority.HIGH)
                        .transform(new GlideCircleTransform());
                // Avatar is cropped circular by GlideCircleTransform, with default_icon shown
                // while loading and on error.
                Glide.with(this).load(matrixInfoBean.getUserImage()).apply(option).into(ivTitle);
                ImageTools.getNotCircularOptions(matrixInfoBean.getBackgroundImageUrl(), ivBg, R.color.blue_deep);

                tvContent.setText(matrixInfoBean.getDescription());
                tv_u.setText(matrixInfoBean.getUserNickName());
                isAttention();
                break;
            case 2:
                mToast("已取消订阅");
                // Only the local flag is flipped after a successful response; the profile is not
                // fetched again.
                matrixInfoBean.setHasAttention(false);
                isAttention();
                break;
            case 3:
                mToast("订阅成功");
                matrixInfoBean.setHasAttention(true);
                isAttention();
                break;
            case 4:
                try {
                    // Page 1 replaces the rows, later pages append: after pulling up twice, the
                    // page 3 response is added after the rows of pages 1 and 2.
                    if (page == 1) {
                        list.clear();
                    }
                    JSONObject dataList = new JSONObject((String) json);
                    // Rows come from the "meta" array and the total count from "paging.total"; a
                    // missing key throws JSONException, which is only logged.
                    List<MatrixListBean> resultList = FAST.parseArray(dataList.getJSONArray("meta").toString(), MatrixListBean.class);
                    list.addAll(resultList);
                    tv_n.setText("已发文章" + dataList.getJSONObject("paging").getString("total") + "条");
                    // The adapter is notified even when the result is empty, so stale rows are
                    // dropped after a reset to page 1.
                    matrixInfoAdapter.notifyDataSetChanged();
                    // Checks the accumulated list, so an empty later page after earlier rows shows
                    // no toast.
                    if (list == null || list.size() == 0) {
                        mToast("暂无资讯");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
        }
        super.dataBack(json, order);
    }

    /**
     * Renders the subscribe button from matrixInfoBean's flag; the bean must be non-null, which
     * holds for every caller here since each runs after the order 1 parse.
     */
    public void isAttention() {
        if (matrixInfoBean.isHasAttention()) {
            tvAttention.setText("已订阅");
            tvAttention.setTextColor(getResources().getColor(R.color.gray_light));
            tvAttention.setBackgroundResource(R.drawable.shape_gray_45);
        } else {
            tvAttention.setText("+订阅");
            tvAttention.setTextColor(getResources().getColor(R.color.blue_middle));
            tvAttention.setBackgroundResource(R.drawable.shape_blue_middle_45);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        getList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // After the first page, a pull-up sends page 2.
        page++;
        getList();
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Ends the pull-to-refresh spinner when any request finishes; listView is checked because
        // it is only bound in init.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void share(SHARE_MEDIA media) {
        super.share(media);
        // Sharing does nothing until the profile has loaded.
        if (matrixInfoBean == null) {
            return;
        }
        String sharecontent;
        if (TextUtils.isEmpty(matrixInfoBean.getDescription())) {
            sharecontent = getString(R.string.app_name);
        } else {
            sharecontent = matrixInfoBean.getDescription();
        }
        // Each empty field falls back: the home page link and image to fixed defaults, the title
        // and content to the app name.
        SocialShareInfo shareInfo = new SocialShareInfo(
                (TextUtils.isEmpty(matrixInfoBean.getPersonHomePageUrl())) ? "https://www.share-home.example/" : matrixInfoBean.getPersonHomePageUrl(),
                (TextUtils.isEmpty(matrixInfoBean.getUserNickName())) ? getString(R.string.app_name) : matrixInfoBean.getUserNickName(),
                sharecontent,
                (TextUtils.isEmpty(matrixInfoBean.getUserImage())) ? "https://static.share-home.example/icon.png" : matrixInfoBean.getUserImage());
        SocialShareControl.share(this, media, shareInfo);
    }
}
