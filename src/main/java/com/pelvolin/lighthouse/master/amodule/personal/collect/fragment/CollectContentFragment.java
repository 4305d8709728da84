package com.pelvolin.lighthouse.master.amodule.personal.collect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.RecommendVideoAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsNavigator;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.CollectDeleteApply;
import com.pelvolin.lighthouse.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse.master.http.entity.SearchReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The news the user collected, page by page; in edit mode checked items can be deleted.
 */
public class CollectContentFragment extends BaseFragment {
    private ZRecyclerView         recyclerView;
    private RecommendVideoAdapter adapter;
    private boolean               editMode;
    private String                page = "1";

    public static CollectContentFragment newInstance() {
        return new CollectContentFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null));
        adapter = new RecommendVideoAdapter(mActivity, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewsBean>() {
            @Override
            public void onItemClick(View covertView, int position, NewsBean data) {
                if (!editMode) {
                    NewsNavigator.open(mActivity, data);
                }
            }
        });
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = "1";
                recyclerView.setNoMore(false);
                loadCollects(true);
            }

            @Override
            public void onLoadMore() {
                loadCollects(false);
            }
        });
        recyclerView.refreshWithPull();
    }

    private void loadCollects(final boolean isRefresh) {
        HttpHeaderUtil.get("https://app.portal.example/app/collectlist.jspx?page=" + page, new ZResponse<SearchReply>(SearchReply.class) {
            @Override
            public void onSuccess(Response response, SearchReply reply) {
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

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }
    }

    public boolean hasChecked() {
        return !checkedIds().isEmpty();
    }

    /** Deletes the checked news on the server, then refreshes and leaves edit mode. */
    public void deleteChecked(final CollectActivity.DeleteCallback callback) {
        StringBuilder ids = new StringBuilder();
        for (String id : checkedIds()) {
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        CollectDeleteApply apply = new CollectDeleteApply();
        apply.ids = ids.toString();
        HttpHeaderUtil.post("https://app.portal.example/app/collectdelete.jspx", apply, new ZResponse<HttpCommonReply>(HttpCommonReply.class, mActivity, "正在删除……") {
            @Override
            public void onSuccess(Response response, HttpCommonReply reply) {
                setEditMode(false);
                recyclerView.refreshWithPull();
                callback.onDeleted();
            }
        });
    }

    private List<String> checkedIds() {
        List<String> ids = new ArrayList<>();
        if (adapter != null) {
            for (NewsBean news : adapter.getDatas()) {
                if (news.isChecked) {
                    ids.add(news.id);
                }
            }
        }
        return ids;
    }
}
