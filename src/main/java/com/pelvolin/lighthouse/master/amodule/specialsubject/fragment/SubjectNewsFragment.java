package com.pelvolin.lighthouse.master.amodule.specialsubject.fragment;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.RecommendVideoAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsNavigator;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.SpecialSubjectNewsListApply;
import com.pelvolin.lighthouse.master.http.entity.SpecialSubjectNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

/**
 * The news of one type (channel) of a special subject, page by page.
 */
public class SubjectNewsFragment extends BaseFragment {
    private ZRecyclerView         recyclerView;
    private RecommendVideoAdapter adapter;
    private String                channelId;
    private String                topicId;
    private String                page = "1";

    public static SubjectNewsFragment newInstance(String topicId, String channelId) {
        SubjectNewsFragment fragment = new SubjectNewsFragment();
        Bundle args = new Bundle();
        args.putString("topicId", topicId);
        args.putString("channelId", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        channelId = getArguments().getString("channelId");
        topicId = getArguments().getString("topicId");
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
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

    private void loadNews(final boolean isRefresh) {
        SpecialSubjectNewsListApply apply = new SpecialSubjectNewsListApply();
        apply.channelId = channelId;
        apply.page = page;
        apply.topicId = topicId;
        HttpHeaderUtil.get("https://app.portal.example/app/topicnews.jspx", apply, new ZResponse<SpecialSubjectNewsListReply>(SpecialSubjectNewsListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialSubjectNewsListReply reply) {
                if (isRefresh) {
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
}
