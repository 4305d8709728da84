package com.pelvolin.lighthouse.ebranch.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * A tab of e支部: its title, entries to the module's screens under it, and a list that loads page
 * by page from the branch server (a tab without an adapter has no list).
 */
public abstract class TabFragment<T> extends BaseFragment {
    protected ZRecyclerView          listView;
    protected BaseRecyclerAdapter<T> adapter;
    /** Next page to fetch, from 1. */
    protected int                    pageNo        = 1;
    protected String[]               requestHolder = new String[2];

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_ebranch_tab;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        ((TextView) getView(R.id.tv_title)).setText(getTitle());
        listView = getView(R.id.pullLoadMoreRecyclerView);
        initHeader();
        adapter = createAdapter();
        if (adapter == null) {
            listView.setVisibility(View.GONE);
            return;
        }
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(View covertView, int position, T data) {
                openItem(data);
            }
        });
        listView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                listView.setNoMore(false);
                loadPage(pageNo, true);
            }

            @Override
            public void onLoadMore() {
                loadPage(pageNo, false);
            }
        });
        listView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestHolder);
        super.onDestroy();
    }

    protected abstract String getTitle();

    /** Adds the tab's entries with addEntry. */
    protected void initHeader() {
    }

    /** The list's adapter; null: the tab has no list. */
    protected BaseRecyclerAdapter<T> createAdapter() {
        return null;
    }

    /** Requests the page; the answer goes to showPage or showError, then to pageFinished. */
    protected void loadPage(int pageNo, boolean isRefresh) {
    }

    protected void openItem(T data) {
    }

    /** An entry under the title that opens one of the module's screens. */
    protected TextView addEntry(String text, View.OnClickListener listener) {
        TextView entry = new TextView(mActivity);
        int pad = DisplayUtil.dip2px(mActivity, 14);
        entry.setPadding(pad, pad, pad, pad);
        entry.setText(text);
        entry.setTextSize(16);
        entry.setBackgroundResource(R.drawable.lighthouse_btn_gray_selector);
        entry.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 1;
        ((LinearLayout) getView(R.id.ll_header)).addView(entry, params);
        return entry;
    }

    /** A page of the count items in all: a refresh replaces the list, a next page adds to it. */
    protected void showPage(List<T> data, int count, boolean isRefresh) {
        if (isRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
        if (adapter.getItemCount() >= count) {
            listView.setNoMore(true, AnnouncementApi.PAGE_SIZE, adapter.getDatas());
        } else {
            pageNo++;
        }
    }

    /** A refresh that failed empties the list. */
    protected void showError(boolean isRefresh) {
        if (isRefresh) {
            adapter.setDatas(null);
        }
    }

    protected void pageFinished() {
        listView.setPullLoadMoreCompleted();
    }
}
