/*
 * Shows the paged news list fetched through NewsBiz.getRqgsNewsList, with pull-to-refresh and
 * load-more. Both listener callbacks call loadNews, which treats a page of "1" as a refresh and
 * advances page from each reply's next_page until that is "-1". Results pass through showNews,
 * which builds the adapter on first use and replaces or appends items.
 */
package com.pelvolin.lighthouse.master.amodule.rqgs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsNavigator;
import com.pelvolin.lighthouse.master.biz.NewsBiz;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.ZCFGKNewsReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.pelvolin.lighthouse.master.amodule.zcfgk.adapter.ZcfgkNewsAdapter;

import java.util.List;

import okhttp3.Response;

/**
 * 任前公示
 */
public class RQGSActivity extends BaseActivity {

    private ZRecyclerView   recyclerView;
    private ZcfgkNewsAdapter adapter;

    /**
     * Next page to request; also decides whether a load is a refresh.
     */
    private String page = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_rqgs);
        setToolbarTitle("任前公示");
        initView();
    }

    /**
     * Description 初始化
     */
    private void initView() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = "1";
                recyclerView.setNoMore(false);
                // Because page was just reset to "1", this load counts as a refresh.
                loadNews();
            }

            @Override
            public void onLoadMore() {
                loadNews();
            }
        });
        // Starts the first load through the refresh path, so it runs with page "1".
        recyclerView.refreshWithPull();
    }

    private void loadNews() {
        // Captured before the request because page changes when the reply arrives; for example,
        // page "1" replaces the items and page "2" appends to them.
        final boolean isRefresh = "1".equals(page);
        NewsBiz.getRqgsNewsList(page, new ZResponse(ZCFGKNewsReply.class) {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                handleNews(response, (ZCFGKNewsReply) reply);
            }

            public void handleNews(Response response, ZCFGKNewsReply reply) {
                showNews(reply.list_data, isRefresh);
                // A next_page of "-1" marks the last page, and page is left unchanged.
                if ("-1".equals(reply.next_page)) {
                    //没有更多了
                    recyclerView.setNoMore(true, 10, adapter.getDatas());
                } else {
                    // For example, a next_page of "2" makes the next load-more request page 2.
                    page = reply.next_page;
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed refresh passes null to setDatas; a failed load-more passes null to
                // addDatas.
                showNews(null, isRefresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the pull or load indicator always stops.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Description 显示新闻列表
     */
    private void showNews(List<NewsBean> newsBeanList, boolean isRefresh) {
        // The adapter is created with the first result, so it exists before handleNews reads
        // adapter.getDatas.
        if (adapter == null) {
            //初始化适配器
            adapter = new ZcfgkNewsAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position, Object bean) {
                    onNewsClick(itemView, position, (NewsBean) bean);
                }

                public void onNewsClick(View itemView, int position, NewsBean bean) {
                    NewsNavigator.open(mActivity, bean);
                }
            });
        }

        // The refresh flag picks between replacing and appending.
        if (isRefresh) {
            adapter.setDatas(newsBeanList);
        } else {
            adapter.addDatas(newsBeanList);
        }
    }
}
