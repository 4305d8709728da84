/*
 * Lists notices page by page, with pull-to-refresh and load-more, and tapping a row opens
 * GBXXNoticeDetailActivity with its announcementId. pageIndex is the page the next request asks
 * for. A refresh resets it to 1 and replaces the list, load-more appends, and each success either
 * advances it or marks the list as complete. There is a single request slot, cancelled on destroy.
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
import com.pelvolin.lighthouse.gbxx.amodule.adapter.NoticeListAdapter;
import com.pelvolin.lighthouse.gbxx.http.entity.NoticeListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * <p><b>Description:</p>  通知公告列表
 */
public class GBXXNoticeListActivity extends BaseActivity {

    private ZRecyclerView   recyclerView;
    private NoticeListAdapter adapter;
    /**
     * The page to request next; it starts at 1 and advances only after a successful load that
     * leaves more items.
     */
    private int pageIndex = 1;

    private String[] requests = new String[1];

    // 页面初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_announcementlist);
        setToolbarTitle("通知公告");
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

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Clears the no-more state so load-more works again after a refresh.
                recyclerView.setNoMore(false);
                // Type 0 replaces the adapter data; any other value appends.
                loadNotices(0);
            }

            @Override
            public void onLoadMore() {
                loadNotices(1);
            }
        });

        // Starts the first load through the refresh path, so page 1 is fetched with type 0.
        recyclerView.refreshWithPull();
    }


    /**
     * 加载通知列表
     */
    public void loadNotices(final int type) {
        // pageIndex is read when the request is built, not when the reply arrives.
        requests[0] = CourseApi.getNoticeList(pageIndex, new ZResponse<NoticeListReply>(NoticeListReply.class) {
            @Override
            public void onSuccess(Response response, NoticeListReply reply) {
                handleNotices(response, reply);
            }

            public void handleNotices(Response response, NoticeListReply announcements) {
                showNotices(announcements.data, type == 0);
                // Completion is judged by the rows shown against the server's count: with count 25
                // and 20 rows per page, page 1 leaves 20 < 25 so pageIndex becomes 2, and page 2
                // brings 25 >= 25, which sets no-more.
                if (adapter.getItemCount() >= announcements.count) {    //没有更多数据了
                    recyclerView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                // A 204 status is not reported to the user, but the list is still passed null
                // below for this load type.
                if (statusCode != 204) {
                    super.onError(statusCode, message);
                }
                showNotices(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator whether the request succeeded or failed.
                recyclerView.setPullLoadMoreCompleted();
            }
        });

    }


    /**
     * 渲染列表
     */
    public void showNotices(List<NoticeListReply.ListBean> resultList, boolean isRefresh) {
        // The adapter and its click listener are set up once, on the first call, whichever
        // callback makes it.
        if (adapter == null) {
            adapter = new NoticeListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NoticeListReply.ListBean>() {
                @Override
                public void onItemClick(View v, int pos, NoticeListReply.ListBean bean) {
                    // Passes the id under "id", the key GBXXNoticeDetailActivity reads.
                    ActivityUtil.startActivity(mActivity, GBXXNoticeDetailActivity.class, "id", bean.announcementId);
                }
            });
        }

        if (isRefresh) {
            adapter.setDatas(resultList);
        } else {
            adapter.addDatas(resultList);
        }
    }
}
