package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ResultActivityHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.ImageTitleViewLayout;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.ebranch.amodule.activity.EBranchMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXBindOldUserActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.RecommendVideoAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsNavigator;
import com.pelvolin.lighthouse.master.amodule.partfeedback.PartyFeedBackActivity;
import com.pelvolin.lighthouse.master.amodule.rqgs.RQGSActivity;
import com.pelvolin.lighthouse.master.amodule.survey.SurveyActivity;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.master.biz.LoginCallbacks;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.entity.AppsItemEntity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.NewsListSiteDataApply;
import com.pelvolin.lighthouse.master.http.entity.NewsListSiteDataReply;
import com.pelvolin.lighthouse.master.util.ChannelUtil;
import com.pelvolin.lighthouse.reader.amodule.activity.ResourceListActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The portal tab: a search entry, the apps, the site's headline and its news, page by page.
 */
public class HomeFragment extends BaseFragment {
    private ZRecyclerView         recyclerView;
    private RecommendVideoAdapter adapter;
    private ImageTitleViewLayout  bannerView;
    private String                page = "1";

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_home;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        getView(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, SearchActivity.class));
            }
        });

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View header = LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_home_header, null);
        bannerView = (ImageTitleViewLayout) header.findViewById(R.id.layout_banner);
        GridLayout appsLayout = (GridLayout) header.findViewById(R.id.grid_apps);
        for (AppsItemEntity app : createApps()) {
            appsLayout.addView(createAppView(app));
        }
        recyclerView.addHeaderView(header);

        adapter = new RecommendVideoAdapter(mActivity, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View covertView, int position, NewsBean data) {
                NewsNavigator.open(mActivity, data);
            }
        });
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = "1";
                recyclerView.setNoMore(false);
                loadNews(true);
            }

            @Override
            public void onLoadMore() {
                loadNews(false);
            }
        });
        recyclerView.refreshWithPull();
    }

    /** The portal's apps; the modules that are not in this build open the coming-soon screen. */
    private List<AppsItemEntity> createApps() {
        List<AppsItemEntity> apps = new ArrayList<>();
        apps.add(app("zcfgk", "政策法规库", false));
        apps.add(app("rqgs", "任前公示", false));
        apps.add(app("survey", "在线调查", true));
        apps.add(app("partyfeedback", "意见反馈", true));
        apps.add(app("dyjy", "党员教育", true));
        apps.add(app("gbxx", "干部学习", true));
        apps.add(app("ebranch", "e支部", true));
        apps.add(app("reader", "数字阅读", false));
        return apps;
    }

    private AppsItemEntity app(String appId, String title, boolean needLogin) {
        AppsItemEntity app = new AppsItemEntity();
        app.appId = appId;
        app.title = title;
        app.iconDrawable = R.drawable.lighthouse_icon_app;
        app.isNeedLogin = needLogin;
        return app;
    }

    private View createAppView(final AppsItemEntity app) {
        TextView view = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_item_app, null);
        view.setText(app.title);
        view.setCompoundDrawablesWithIntrinsicBounds(0, app.iconDrawable, 0, 0);
        view.setTag(app.appId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (app.isNeedLogin) {
                    LoginMgr.requireLogin(mActivity, 0, new LoginCallbacks.LoginCallback() {
                        @Override
                        public void onLoginSuccess() {
                            openApp(app);
                        }
                    });
                } else {
                    openApp(app);
                }
            }
        });
        return view;
    }

    private void openApp(AppsItemEntity app) {
        Class<?> cls;
        switch (app.appId) {
            case "zcfgk":
                cls = ZCFGKActivity.class;
                break;
            case "rqgs":
                cls = RQGSActivity.class;
                break;
            case "survey":
                cls = SurveyActivity.class;
                break;
            case "partyfeedback":
                cls = PartyFeedBackActivity.class;
                break;
            case "dyjy":
                cls = DYJYMainActivity.class;
                break;
            case "gbxx":
                // a user not yet bound to the cadre-study server binds an old account there first, or skips it
                if (TextUtils.isEmpty(UserBiz.getUserInfo().gbxx_userid) && !SPUtil.getBoolean("isskip_bindolduser", false)) {
                    mActivity.startActivityWithCallback(new Intent(mActivity, GBXXBindOldUserActivity.class), new ResultActivityHelper.ResultActivityListener() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                mActivity.startActivity(new Intent(mActivity, GBXXMainActivity.class));
                            }
                        }
                    });
                    return;
                }
                cls = GBXXMainActivity.class;
                break;
            case "reader":
                // 数字阅读 opens on the journals
                startActivity(new Intent(mActivity, ResourceListActivity.class).putExtra("resource_type", 1));
                return;
            case "ebranch":
                cls = EBranchMainActivity.class;
                break;
            default:
                cls = ComingSoonActivity.class;
                break;
        }
        startActivity(new Intent(mActivity, cls).putExtra("title", app.title));
    }

    private void loadNews(final boolean isRefresh) {
        NewsListSiteDataApply apply = new NewsListSiteDataApply();
        apply.siteId = ChannelUtil.getSiteId();
        apply.page = page;
        HttpHeaderUtil.get("https://app.portal.example/app/sitepage.jspx", apply, new ZResponse<NewsListSiteDataReply>(NewsListSiteDataReply.class) {
            @Override
            public void onSuccess(Response response, NewsListSiteDataReply reply) {
                if (isRefresh) {
                    showBanner(reply.header_img);
                    adapter.setDatas(reply.list_data);
                } else {
                    adapter.addDatas(reply.list_data);
                }
                if ("-1".equals(reply.next_page)) {
                    recyclerView.setNoMore(true, 10, adapter.getDatas());
                } else {
                    page = reply.next_page;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /** The first headline, or nothing when there is none. */
    private void showBanner(List<NewsBean> headers) {
        if (headers == null || headers.isEmpty()) {
            bannerView.setVisibility(View.GONE);
            return;
        }
        final NewsBean news = headers.get(0);
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setImageAndTitle(news.img_url == null ? null : "https://app.portal.example" + news.img_url, news.title);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsNavigator.open(mActivity, news);
            }
        });
    }
}
