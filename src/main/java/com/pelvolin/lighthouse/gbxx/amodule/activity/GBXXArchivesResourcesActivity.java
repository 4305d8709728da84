/*
 * Shows one user's courses for a given study status as a paged, pull-to-refresh list and opens a
 * course detail screen on tap. onCreate reads studyStatus from the intent and sets the title, then
 * initViews wires the refresh and load-more callbacks to loadData. loadData requests 20 items for
 * the current pageNo. showData replaces the list on refresh or appends on load more, and pageNo
 * advances until the adapter holds as many items as the reply's count. The handle of the latest
 * request is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.ArchivesResourcesAdapter;
import com.pelvolin.lighthouse.gbxx.util.CourseNavigator;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesListReply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 档案资源详情(学习中的课程、已完成的课程)
 */
public class GBXXArchivesResourcesActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    /**
     * The next page to request. It is reset to 1 on refresh and raised after each reply that still
     * leaves items to fetch.
     */
    private int          pageNo = 1;//初始页

    private String studyStatus;//学习的状态，“0”学习中的课程，其他为已完成的课程
    /**
     * This single slot is overwritten by every loadData call, so onDestroy can only cancel the
     * most recent request.
     */
    private String[] requestHandles = new String[1];

    private ArchivesResourcesAdapter adapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_dyjy_archives_resources);

        studyStatus = getIntent().getStringExtra("studyStatus");
        // With no extra, the toolbar title is left unchanged, and the null status is still sent
        // with each request.
        if (studyStatus != null) {
            if ("0".equals(studyStatus)) {
                setToolbarTitle("\u5b66\u4e60\u4e2d\u7684\u8bfe\u7a0b");
            } else {
                setToolbarTitle("\u5df2\u5b8c\u6210\u7684\u8bfe\u7a0b");
            }
        }
        initViews();
    }

    @Override public void onStop() {
        // Ends any running refresh or load-more indicator when the screen is no longer visible.
        recyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override protected void onDestroy() {
        ZHttp.cancelRequest(requestHandles);
        super.onDestroy();
    }

    //<editor-fold desc="初始化view相关的操作">

    /**
     * 初始化显示相关
     */
    private void initViews() {
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity)
                                                .inflate(R.layout.lighthouse_view_pullrecycler_empty, null));

        recyclerView.setIsProceeConflict(true);//设置解决滑动冲突
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override public void onRefresh() {
                // Paging and the no-more flag are reset before loading, so a list that reached its
                // end earlier can load more again after a refresh.
                pageNo = 1;
                recyclerView.setNoMore(false);
                // 0 equals REQUEST_REFRESH, so showData replaces the list. The load-more call
                // below passes 1 and appends instead.
                loadData(0);
            }

            @Override public void onLoadMore() {
                loadData(1);
            }
        });
        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int itemPostion, Object item) {
                openItem(view, itemPostion, (PersonalArchivesListReply.DataBean) item);
            }

            public void openItem(View view, int itemPostion, PersonalArchivesListReply.DataBean item) {
                // The course id is passed as a string, together with a fixed title string.
                CourseNavigator.startCourseDetail(mActivity, "\u89c6\u9891\u8be6\u60c5", String.valueOf(item.courseId));
            }
        });
        recyclerView.refreshWithPull();
    }

    //</editor-fold>

    //<editor-fold desc="获取数据相关的操作">
    private static final int REQUEST_REFRESH   = 0;

    /**
     * 获取档案资源(学习中的课程，已完成的课程)
     */
    public void loadData(final int type) {
        requestHandles[0] = CourseApi.getArchivesCourseList(pageNo, 20, UserBiz.getUserId(), studyStatus,
                new ZResponse(PersonalArchivesListReply.class) {
                    @Override public void onSuccess(Response response, ZReply reply) {
                        PersonalArchivesListReply sr = (PersonalArchivesListReply) reply;
                        handleReply(response, sr);
                    }

                    public void handleReply(Response response, PersonalArchivesListReply sr) {
                        showData(sr.data, type == REQUEST_REFRESH);
                        // Example with count 45 and 20 per page: after page 1 the adapter holds
                        // 20, so pageNo becomes 2; after page 2 it holds 40, so pageNo becomes 3;
                        // after page 3 it holds 45, so no-more is set. While the adapter is empty,
                        // no-more is never set, even if count is 0.
                        if (adapter.getItemCount() >= sr.count && adapter.getItemCount() != 0) {
                            recyclerView.setNoMore(true);
                        } else {
                            pageNo++;
                        }
                    }

                    @Override public void onError(int code, String msg) {
                        if (code != 204) {//服务器返回204时不提示错误
                            super.onError(code, msg);
                        }
                        // null is still passed so the adapter gets created and, on a refresh, the
                        // list is handed null in place of new data.
                        showData(null, type == REQUEST_REFRESH);
                    }

                    @Override public void onFinished() {
                        super.onFinished();
                        recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * 显示获取的列表数据
     */
    public void showData(List<PersonalArchivesListReply.DataBean> data, boolean isRefresh) {
        // The adapter is created on the first result, not in initViews, so the list has no adapter
        // until a reply or error arrives.
        if (adapter == null) {
            adapter = new ArchivesResourcesAdapter(true);
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }
    //</editor-fold>
}
