/*
 * Shows one content item's paged list below a header holding a logo image, a back button and a
 * share button. initView reads the title, link, description, image and content id from the intent,
 * adds the header and requests page 1; the order 1 reply loads the logo into the header, keeps it
 * as the share image and merges the page into the adapter through MyUtils.findPage. Pull up asks
 * for the page after the server's current one and pull down restarts at page 1. share fills any
 * empty field with the app name or a fixed default before handing it to the sharing library.
 */
package com.veldetro.project.gxapp.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.ComponentBean;
import com.veldetro.project.gxapp.model.beans.DataList;
import com.veldetro.project.gxapp.model.beans.MoreBean;
import com.veldetro.project.gxapp.model.utils.MyUtils;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.view.adapter.MoreAdapter;
import com.veldetro.project.gxapp.view.base.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SelectAllActivity extends BaseActivity {
    private String title;
    private String url;
    private String des;
    private String img;
    /**
     * Content whose list is shown, read from the intent with a default of 0; sent with every page
     * request.
     */
    private int contentId;
    /**
     * Page being requested; passed to MyUtils.findPage so the reply is merged as that page.
     */
    private int pageNo = 1;
    PullToRefreshListView lvSelect;
    ImageView ivBack;
    ImageView ivTopShow;
    ImageView ivShare;
    /**
     * Paging state returned by MyUtils.findPage; null until the first page arrives.
     */
    DataList pageData;
    MoreAdapter adapter;
    ComponentBean.ElementBean bean;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_all;
    }

    @Override
    public void initView() {
        hideTitleBar();
        lvSelect = findViewById(R.id.lv_select);
        contentId = getIntent().getIntExtra("", 0);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        des = getIntent().getStringExtra("des");
        img = getIntent().getStringExtra("img");
        // 全屏显示，隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View headerView = getLayoutInflater().inflate(R.layout.header_select_all, null);
        ivBack = headerView.findViewById(R.id.iv_back);
        ivTopShow = headerView.findViewById(R.id.iv_top_show);
        ivShare = headerView.findViewById(R.id.iv_share);
        SizeUtils.setLayoutSizeHeight(ivTopShow, 400);
        ListView refreshableView = lvSelect.getRefreshableView();
        // The header is added to the inner ListView before MyUtils.initListView attaches the
        // adapter, the order older Android versions require for header views.
        refreshableView.addHeaderView(headerView);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupShare comes from the base class; the chosen platform comes back through
                // share below.
                popupShare.showPopupWindow();
            }
        });
        adapter = new MoreAdapter(getActivity());
        MyUtils.initListView(lvSelect, adapter, this);
        findPage(1);
    }

    @Override
    public void initData() {

    }

    @Override
    public void dataBack(Object back, int order) {
        super.dataBack(back, order);
        switch (order) {
            case 1:
                String result = (String) back;
                MoreBean moreBean = JSONObject.parseObject(result, MoreBean.class);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.default_error_icon)
                        .error(R.mipmap.default_error_icon)
                        .priority(Priority.HIGH);
                Glide.with(this).load(moreBean.getSpecial().getLogo()).apply(options).into(ivTopShow);
                // The logo from the reply replaces the intent's image, so sharing uses the latest
                // logo.
                img = moreBean.getSpecial().getLogo();
                // The page size 10 here must match the size sent in findPage, or page merging and
                // the has-next check would disagree.
                pageData = MyUtils.findPage(pageData, pageNo, 10, lvSelect, adapter, moreBean);
                break;
        }
    }

    private void findPage(int page) {
        httpCent.contentShow(contentId, page, 10, this, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // pageData is null until the first page arrives, so pulling up before that only closes the indicator.
        if (pageData == null) {
            MyUtils.closeRefresh(lvSelect);
            return;
        }
        // The next page is counted from the server's reported current page, not from the local
        // counter.
        pageNo = pageData.getPaging().getCurrentPage() + 1;
        if (MyUtils.pageHasNext(pageData, 10, lvSelect))
            findPage(pageNo);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // Pull down restarts from page 1.
        pageNo = 1;
        findPage(pageNo);
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Every finished request closes the list's refresh indicator, whether or not it succeeded.
        MyUtils.closeRefresh(lvSelect);
    }

    @Override
    public void share(SHARE_MEDIA share) {
        super.share(share);
        // Empty title, link, description or image falls back to the app name or a fixed default,
        // so the share card always has every field set.
        String socialTitle = TextUtils.isEmpty(title) ? getString(R.string.app_name) : title;
        SocialShareInfo socialShareInfo = new SocialShareInfo(
                TextUtils.isEmpty(url) ? "https://www.share.example/" : url,
                socialTitle,
                TextUtils.isEmpty(des) ? getString(R.string.app_name) : des,
                TextUtils.isEmpty(img) ? "https://cdn.share.example/icon.png" : img
        );
        SocialShareControl.share(this, share, socialShareInfo);
    }
}
