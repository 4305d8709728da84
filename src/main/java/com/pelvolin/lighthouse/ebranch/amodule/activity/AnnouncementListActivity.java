/*
 * Shows a paged announcement list with pull-to-refresh and load-more. Refresh resets pageIndex to
 * 1 and replaces the adapter data, while load-more appends the next page. After each successful
 * page the adapter size is compared with the server's count, either to mark the list complete or
 * to advance pageIndex. Tapping a row opens AnnouncementDetailActivity with the announcement id,
 * and the one-slot requestHolder lets onDestroy cancel the pending request.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.amodule.adapter.AnnouncementAdapter;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.AnnouncementListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class AnnouncementListActivity extends BaseActivity {

    private ZRecyclerView                     listView;
    /**
     * The next page to fetch. It starts at 1, is reset to 1 on refresh, and is incremented only
     * after a successful page that leaves the list short of the total.
     */
    private int                               pageIndex     = 1;
    private AnnouncementAdapter               adapter;
    private String[]                          requestHolder = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_announcementlist);
        setToolbarTitle("通知公告");

        initList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load indicator that is still showing when the screen is stopped.
        listView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the last stored request before the base class tears down.
        ZHttp.cancelRequest(requestHolder);
        super.onDestroy();
    }

    private void initList() {
        listView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        listView.setIsProceeConflict(true);
        listView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                listView.setNoMore(false);
                loadAnnouncements(0);
            }

            @Override
            public void onLoadMore() {
                loadAnnouncements(1);
            }
        });
        listView.refreshWithPull();
    }

    /**
     * Mode 0 replaces the list and any other mode appends to it; the page requested is always the
     * current pageIndex.
     */
    public void loadAnnouncements(final int mode) {
        requestHolder[0] = AnnouncementApi.getList(pageIndex, new ZResponse<AnnouncementListReply>(AnnouncementListReply.class) {
            @Override
            public void onSuccess(Response response, AnnouncementListReply reply) {
                showList(response, reply);
            }

            public void showList(Response response, AnnouncementListReply reply) {
                setListData(reply.data, mode == 0);
                // The adapter is always non-null here, because setListData runs first and creates
                // it. For example, with a total of 45 and pages of 20, pageIndex goes to 2 after
                // 20 items and to 3 after 40, and at 45 the list is marked as having no more.
                if (adapter.getItemCount() >= reply.count) {
                    listView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // On error the call still goes through setListData, so the adapter exists even
                // after a failed first load. pageIndex is unchanged, so the next load-more asks
                // for the same page again.
                setListData(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load indicator when the request completes.
                listView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setListData(List<AnnouncementListReply.ListBean> dataBeans, boolean isRefresh) {
        // The adapter is created lazily on the first result, and the item click listener is
        // attached once at that point.
        if (adapter == null) {
            adapter = new AnnouncementAdapter();
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AnnouncementListReply.ListBean>() {
                @Override
                public void onItemClick(View itemView, int position, AnnouncementListReply.ListBean itemData) {
                    openDetail(itemView, position, itemData);
                }

                public void openDetail(View itemView, final int position, final AnnouncementListReply.ListBean dataBean) {
                    //跳转到详情
                    ActivityUtil.startActivity(mActivity, AnnouncementDetailActivity.class, "id", dataBean.announcementId);
                }
            });
        }

        // A refresh replaces all rows, while load-more appends the new page after the existing
        // ones.
        if (isRefresh) {
            adapter.setDatas(dataBeans);
        } else {
            adapter.addDatas(dataBeans);
        }
    }
}
