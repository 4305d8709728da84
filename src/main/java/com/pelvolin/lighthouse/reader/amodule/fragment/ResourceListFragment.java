package com.pelvolin.lighthouse.reader.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderSearchResultAdapter;
import com.pelvolin.lighthouse.reader.api.ReaderApi;
import com.pelvolin.lighthouse.reader.http.entity.ReaderResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

/**
 * The resources of one category, page by page; one opens to be read.
 */
public class ResourceListFragment extends BaseFragment {
    private ZRecyclerView             recyclerView;
    private ReaderSearchResultAdapter adapter;
    private int                       page = 1;
    private String                    requestTag;

    public static ResourceListFragment newInstance(int resourceType, int categoryId) {
        ResourceListFragment fragment = new ResourceListFragment();
        Bundle args = new Bundle();
        args.putInt("resource_type", resourceType);
        args.putInt("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null));
        adapter = new ReaderSearchResultAdapter(getArguments().getInt("resource_type"));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
            @Override
            public void onItemClick(View covertView, int position, ReaderResourceInfo data) {
                Intent intent = new Intent(mActivity, ReaderPageActivity.class);
                intent.putExtra("resourceInfo", data);
                startActivity(intent);
            }
        });
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                recyclerView.setNoMore(false);
                loadResources(true);
            }

            @Override
            public void onLoadMore() {
                loadResources(false);
            }
        });
        recyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void loadResources(final boolean isRefresh) {
        Bundle args = getArguments();
        requestTag = ReaderApi.requestResourceList(args.getInt("resource_type"), args.getInt("category_id"), page,
                new ZResponse<ReaderResourceListReply>(ReaderResourceListReply.class) {
                    @Override
                    public void onSuccess(Response response, ReaderResourceListReply reply) {
                        if (isRefresh) {
                            adapter.setDatas(reply.list_data);
                        } else {
                            adapter.addDatas(reply.list_data);
                        }
                        if ("-1".equals(reply.next_page)) {
                            recyclerView.setNoMore(true, 10, adapter.getDatas());
                        } else {
                            page = Integer.parseInt(reply.next_page);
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
