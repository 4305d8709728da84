package com.pelvolin.lighthouse.dyjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.adapter.ClassListAdapter;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassListReply;
import com.pelvolin.lighthouse.dyjy.util.CourseApi;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import okhttp3.Response;

/**
 * 网上班级: the classes, page by page.
 */
public class ClassListFragment extends BaseFragment {
    private ZRecyclerView    recyclerView;
    private ClassListAdapter adapter;
    private int              pageIndex   = 1;
    private String[]         requestTags = new String[1];

    public static ClassListFragment newInstance() {
        return new ClassListFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.lighthouse_fragment_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null));
        adapter = new ClassListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadClasses(true);
            }

            @Override
            public void onLoadMore() {
                loadClasses(false);
            }
        });
        recyclerView.refreshWithPull();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTags);
        super.onDestroy();
    }

    private void loadClasses(final boolean isRefresh) {
        requestTags[0] = CourseApi.getClassList(pageIndex, new ZResponse<ClassListReply>(ClassListReply.class) {
            @Override
            public void onSuccess(Response response, ClassListReply reply) {
                if (isRefresh) {
                    adapter.setDatas(reply.data);
                } else {
                    adapter.addDatas(reply.data);
                }
                if (adapter.getItemCount() >= reply.count) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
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
