/*
 * Lists a class's announcements in pages of 20, with pull-to-refresh and load-more. pageIndex
 * holds the next page to ask for: a refresh resets it to 1, and each page that does not complete
 * the list moves it forward. A successful refresh replaces the adapter's data and a load-more
 * appends to it. The adapter is created on first use. Tapping a row opens the detail screen for
 * that announcement.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.api.CourseApi;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.AnnouncementListAdapter;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassAnncounceListReply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * Description:班级公告列表
 */
public class GBXXClassAnnouncementListActivity extends BaseActivity {
    private ZRecyclerView         recyclerView;
    /**
     * Next page to request, starting at 1; only onRefresh resets it and only a successful,
     * incomplete page raises it.
     */
    private int                   pageIndex = 1;
    private String[]              requests  = new String[1];
    private String                classId;//班级id
    private AnnouncementListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_dyjy_class_courserank);
        setToolbarTitle("通知公告");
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
        requests[0] = CourseApi.requestClassAnnounceList(pageIndex, 20, UserBiz.getUserId(), classId, new ZResponse<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceListReply reply) {
                handleList(response, reply);
            }

            public void handleList(Response response, ClassAnncounceListReply reply) {
                // Refresh replaces the rows, load-more appends them; the end check below then
                // counts the combined list.
                showList(reply.data, mode == 0);
                // The list ends once the rows shown reach the server's total. For example, with
                // count 45, pages of 20 and 20 move pageIndex to 3, and the next page brings 45 >=
                // 45, so load-more stops. The != 0 test keeps an empty result from being marked as
                // the end.
                if (adapter.getItemCount() >= reply.count && adapter.getItemCount() != 0) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int errorCode, String errorMag) {
                super.onError(errorCode, errorMag);
                // Still calls showList, with null, so the adapter is created on the first load
                // even if it fails.
                showList(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success and error alike, so the pull indicator always closes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void showList(List<ClassAnncounceListReply.DataBean> lis, boolean refresh) {
        if (adapter == null) {
            adapter = new AnnouncementListAdapter(false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int pos, Object itemData) {
                    ClassAnncounceListReply.DataBean item = (ClassAnncounceListReply.DataBean) itemData;
                    openDetail(itemView, pos, item);
                }

                public void openDetail(View itemView, int pos, ClassAnncounceListReply.DataBean item) {
                    // Passes this row's id under the key the detail screen reads in onCreate.
                    ActivityUtil.startActivity(mActivity, GBXXClassAnnouncementDetailActivity.class, "classannounceId", item.classAnnounceId);
                }
            });
        }
        if (refresh) {
            adapter.setDatas(lis);
        } else {
            adapter.addDatas(lis);
        }
    }

}
