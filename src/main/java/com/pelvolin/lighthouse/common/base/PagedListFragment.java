package com.pelvolin.lighthouse.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * A list of the dyjy and gbxx course servers that loads page by page (from 1) until it holds the
 * reply's count; a pull refreshes it. REPLY is the reply class, T the items' class.
 */
public abstract class PagedListFragment<REPLY, T> extends BaseFragment {
    protected ZRecyclerView          recyclerView;
    protected BaseRecyclerAdapter<T> adapter;
    private int                      pageNo   = 1;
    private String[]                 requests = new String[1];

    /** Requests the page. */
    protected abstract String request(int pageNo, ZResponse<REPLY> response);

    protected abstract Class<REPLY> getReplyClass();

    protected abstract List<T> getItems(REPLY reply);

    protected abstract int getCount(REPLY reply);

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    protected void onItemClick(T item) {
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(View covertView, int position, T data) {
                PagedListFragment.this.onItemClick(data);
            }
        });
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                recyclerView.setNoMore(false);
                load(true);
            }

            @Override
            public void onLoadMore() {
                load(false);
            }
        });
        recyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requests);
        super.onDestroy();
    }

    private void load(final boolean isRefresh) {
        requests[0] = request(pageNo, new ZResponse<REPLY>(getReplyClass()) {
            @Override
            public void onSuccess(Response response, REPLY reply) {
                if (isRefresh) {
                    adapter.setDatas(getItems(reply));
                } else {
                    adapter.addDatas(getItems(reply));
                }
                if (adapter.getItemCount() >= getCount(reply)) {
                    recyclerView.setNoMore(true);
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int code, String msg) {
                // 204: the server has nothing
                if (code != 204) {
                    super.onError(code, msg);
                }
                if (isRefresh) {
                    adapter.setDatas(null);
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
