/*
 * Shows a paged ranking of study hours in a pull-to-refresh list. A pull runs onRefresh, which
 * resets pageIndex to 1 and replaces the list, and load-more appends the next page; loadRank takes
 * a flag (0 = replace, 1 = append) and moves pageIndex forward only while the server's total count
 * has not been reached. The list is loaded once by triggering a pull when the screen opens.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.TimeRankAdapter;
import com.pelvolin.lighthouse.dyjy.http.entity.TimeRankReply;
import com.pelvolin.lighthouse.dyjy.util.CourseApi;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 学时排行
 */
public class DYJYTimeRankActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private TimeRankAdapter adapter;
    /**
     * The 1-based page the next request will fetch.
     */
    private int pageIndex = 1;

    private String[] requestTags = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_dyjy_class_courserank);
        setToolbarTitle("学时排行");

        initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any loading animation still running when the screen is hidden.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTags);
        super.onDestroy();
    }

    private void initViews() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);

        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Turns load-more back on, since a previous run may have reached the end.
                recyclerView.setNoMore(false);
                loadRank(0);
            }

            @Override
            public void onLoadMore() {
                loadRank(1);
            }
        });
        // Starts the first load the same way a user pull would, through onRefresh.
        recyclerView.refreshWithPull();
    }

    public void loadRank(final int flag) {
        requestTags[0] = CourseApi.getTimeRank(pageIndex, new ZResponse<TimeRankReply>(TimeRankReply.class) {
            @Override
            public void onSuccess(Response response, TimeRankReply reply) {
                showRank(reply.data, flag == 0);
                // Paging stops once the list holds the server's total; for example, with count 25
                // and 10 rows per page, 10 and then 20 move pageIndex to 2 and 3, and 25 turns off
                // load-more.
                if (adapter.getItemCount() >= reply.count) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int errorType, String errorMsg) {
                super.onError(errorType, errorMsg);
                // On a refresh error the list is cleared by passing null; on a load-more error
                // nothing is added.
                showRank(null, flag == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void showRank(List<TimeRankReply.DataBean> datas, boolean isRefresh) {
        // The adapter is created on first use, so onSuccess can read its item count right after
        // calling this.
        if (adapter == null) {
            adapter = new TimeRankAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }
}
