/*
 * Shows a paged list of the user's courses, filtered by the study status passed in the intent and
 * loaded 20 per page with pull-to-refresh and load-more. Refresh resets pageIndex to 1 and loads
 * with mode 0, which replaces the adapter's data; load-more uses mode 1, which appends. After each
 * successful page, pageIndex advances until the adapter holds reply.count items, and then no-more
 * is set. The pending request's handle is kept so it can be cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.PersonalArchivesAdapter;
import com.pelvolin.lighthouse.dyjy.util.CourseApi;
import com.pelvolin.lighthouse.dyjy.http.entity.PersonalArchivesListReply;
import com.pelvolin.lighthouse.dyjy.navigation.CourseNavigator;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 个人学习档案中的课程列表
 */
public class DYJYArchivesResourcesActivity extends BaseActivity {

    private int           pageIndex = 1;
    private ZRecyclerView recyclerView;
    private PersonalArchivesAdapter adapter;
    /**
     * Holds the handle of the latest request; each loadData call overwrites it, and onDestroy
     * cancels it.
     */
    private String[]      requestHandles = new String[1];

    private String studyStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_dyjy_archives_resources);

        studyStatus = getIntent().getStringExtra("studyStatus");
        // Status "0" titles the list as courses in progress and any other value as completed ones.
        // Without the extra, the toolbar title is left unchanged.
        if(studyStatus != null){
            if("0".equals(studyStatus)){//课程状态(0-正在学习,1-已经完成)
                setToolbarTitle("学习中的课程");
            }else{
                setToolbarTitle("已完成的课程");
            }
        }

        initRecyclerView();
    }

    @Override
    public void onStop() {
        // Ends any pull or load-more indicator still running when the screen leaves view.
        recyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestHandles);
        super.onDestroy();
    }

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.lighthouse_view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });

        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PersonalArchivesListReply.DataBean>() {
            @Override
            public void onItemClick(View v, int position, PersonalArchivesListReply.DataBean data) {
                CourseNavigator.openCourseDetail(mActivity, "视频详情", String.valueOf(data .courseId));
            }
        });

        // Called last so the refresh and item listeners above are in place before the first load.
        recyclerView.refreshWithPull();
    }

    public void loadData(final int mode) {
        requestHandles[0] = CourseApi.queryPersonalArchives(pageIndex, 20, UserBiz.getUserId(), studyStatus, new ZResponse<PersonalArchivesListReply>(PersonalArchivesListReply.class) {

            @Override
            public void onSuccess(Response response, PersonalArchivesListReply reply) {
                handleReply(response, reply);
            }

            private void handleReply(Response response, PersonalArchivesListReply reply) {
                // showList runs first because it creates the adapter on the first reply, and the
                // count check below reads from it.
                showList(reply.data, mode == 0);

                // With reply.count of 45: after page 1 the adapter holds 20, so pageIndex becomes
                // 2, and after page 2 it holds 40, so it becomes 3. After page 3 it holds 45, so
                // no-more is set. An empty adapter also advances pageIndex.
                if (adapter.getItemCount() < reply.count || adapter.getItemCount() == 0) {
                    pageIndex++;
                } else {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Error code 204 skips the default error handling, but every error still passes
                // null to showList.
                if (errorCode != 204) {
                    super.onError(errorCode, message);
                }
                showList(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull or load-more indicator once the request finishes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 显示列表
     *
     * @param datas     列表数据
     * @param isRefresh true时替换已有数据，否则追加
     */
    public void showList(List<PersonalArchivesListReply.DataBean> datas, boolean isRefresh) {
        // Created lazily on the first result, since both onSuccess and onError reach showList.
        if (adapter == null) {
            adapter = new PersonalArchivesAdapter(true);
            recyclerView.setAdapter(adapter);
        }

        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }
}
