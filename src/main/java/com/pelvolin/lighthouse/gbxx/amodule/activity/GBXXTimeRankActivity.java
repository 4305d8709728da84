/*
 * Shows the study-hours ranking as a paged list with pull-to-refresh and load-more. A refresh
 * resets pageIndex to 1 and replaces the rows, load-more appends, and each success either advances
 * the page or marks the end of the list. The single request is cancelled on destroy.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.TimeRankAdapter;
import com.pelvolin.lighthouse.gbxx.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * <p><b>Description:</p>  学时排行
 */
public class GBXXTimeRankActivity extends BaseActivity {
    private ZRecyclerView     recyclerView;
    private TimeRankAdapter adapter;
    /**
     * The next page to request; reset to 1 on refresh.
     */
    private int               pageIndex = 1;

    private String[] requests = new String[1];

    // 页面初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_dyjy_class_courserank);
        setToolbarTitle("学时排行");
        this.initView();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }


    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requests);
        super.onDestroy();
    }

    private void initView() {
        this.recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Re-enables load-more after an earlier end of list.
                recyclerView.setNoMore(false);
                loadRanks(0); // 刷新
            }

            @Override
            public void onLoadMore() {
                loadRanks(1);
            }
        });

        // Triggers the first load through onRefresh, with type 0.
        recyclerView.refreshWithPull();
    }


    /**
     * 得到学时排行列表
     */
    public void loadRanks(final int type) {
        requests[0] = CourseApi.getTimeRank(pageIndex, new ZResponse<TimeRankReply>(TimeRankReply
                .class) {
            @Override
            public void onSuccess(Response response, TimeRankReply reply) {
                handleRanks(response, reply);
            }

            public void handleRanks(Response response, TimeRankReply timeRankReply) {
                showRanks(timeRankReply.data, type == 0);
                // When the rows shown reach the server's count the list is marked complete;
                // otherwise the next load asks for the following page, e.g. count 15 after a first
                // page of 10 gives pageIndex 2.
                if (adapter.getItemCount() >= timeRankReply.count) {    //没有更多数据了
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                // A 204 is not reported, yet null is still passed into the list for this load
                // type.
                if (statusCode != 204) {
                    super.onError(statusCode, message);
                }
                showRanks(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Always ends the pull or load indicator, on success or error.
                recyclerView.setPullLoadMoreCompleted();
            }
        });

    }


    /**
     * 渲染学时排行
     */
    public void showRanks(List<TimeRankReply.DataBean> annoucements, boolean isRefresh) {
        // Created on the first result or error and reused afterwards.
        if (adapter == null) {
            adapter = new TimeRankAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(annoucements);
        } else {
            adapter.addDatas(annoucements);
        }
    }
}
