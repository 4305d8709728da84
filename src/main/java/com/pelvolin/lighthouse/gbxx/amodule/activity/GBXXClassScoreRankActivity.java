/*
 * Shows a class's full score ranking in pages of 20, with pull-to-refresh and load-more. pageIndex
 * tracks the next page: a refresh resets it to 1, and each full page moves it forward. A page
 * shorter than 20 marks the end of the list. The adapter is created on the first showList call; a
 * refresh replaces the rows and a load-more appends them.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.ScoreRankAdapter;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassScoreRankReply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Description:班级学分积分排行榜
 */
public class GBXXClassScoreRankActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    /**
     * Next page number to request; reset only by onRefresh.
     */
    private int pageIndex = 1;
    private String[] requests = new String[1];
    private ArrayList<CourseResourceListReply.DataBean> items = new ArrayList<>();

    private String classId;
    private ScoreRankAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_dyjy_class_score_rank);
        setToolbarTitle("学分排行榜");
        classId = getIntent().getStringExtra("classId");

        initRecycler();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator still showing when the screen stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requests);
        super.onDestroy();
    }

    /*初始化列表*/
    private void initRecycler() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Clears the end-of-list flag so load-more works again after a refresh.
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        // Starts the first load as a pull refresh.
        recyclerView.refreshWithPull();
    }

    /*mode: 0 刷新, 1 加载更多*/
    public void loadPage(final int mode) {
        requests[0] = CourseApi.requestClassScoreRank(pageIndex, 20, UserBiz.getUserId(), classId, new ZResponse<ClassScoreRankReply>(ClassScoreRankReply.class) {
            @Override
            public void onSuccess(Response response, ClassScoreRankReply reply) {
                handleList(response, reply);
            }

            public void handleList(Response response, ClassScoreRankReply reply) {
                // A null reply, a null list or an empty list returns at once. The rows, pageIndex
                // and the end-of-list flag all stay as they were.
                if (reply == null || reply.list == null || reply.list.size() == 0) {
                    return;
                }
                showList(reply.list, mode == 0);

                // A short page is the last one. For example, 47 ranked users arrive as 20, 20 and
                // 7; the page of 7 sets no-more and pageIndex stays at 3.
                if (reply.list.size() < 20) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int errorCode, String errorMag) {
                // Code 204 skips the default error handling, as on the class screen's podium,
                // before the list is updated.
                if (errorCode != 204) {
                    super.onError(errorCode, errorMag);
                }
                // Passes null with the current mode, so the adapter exists even after a failed
                // first load.
                showList(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Closes the pull or load-more indicator after success and error alike.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates and attaches the adapter once, then replaces the rows on refresh or appends them on
     * load-more.
     */
    public void showList(List<ClassScoreRankReply.ListBean> lis, boolean refresh) {
        if (mAdapter == null) {
            mAdapter = new ScoreRankAdapter(false);
            recyclerView.setAdapter(mAdapter);
        }
        if (refresh) {
            mAdapter.setDatas(lis);
        } else {
            mAdapter.addDatas(lis);
        }
    }

}
