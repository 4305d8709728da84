/*
 * Lists the branch's honor certificates in a pull-to-refresh list that loads 20 entries per page
 * from AnnouncementApi. A pull refresh resets page to 1 and replaces the list, while a load-more
 * appends to it. The page number advances only while fewer items are shown than the server's total
 * count. The header shows the organization name and that total, and tapping a row opens
 * HonorDetailActivity with the row's id and time. The first load starts when initViews triggers a
 * pull refresh.
 */
package com.pelvolin.lighthouse.ebranch.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.ebranch.amodule.adapter.HonorListAdapter;
import com.pelvolin.lighthouse.ebranch.api.AnnouncementApi;
import com.pelvolin.lighthouse.ebranch.http.entity.HonorListReply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * e支部--荣誉证书列表
 */
public class HonorListActivity extends BaseActivity {

    private TextView titleTv;
    private TextView nextTv;
    private ZRecyclerView listView;
    private HonorListAdapter adapter;
    /**
     * Next page number to request, starting at 1. It is reset on refresh and incremented after
     * each successful page that has not reached the total.
     */
    private int page = 1;
    /**
     * Total certificate count from the latest reply, shown in the header and passed to the detail
     * screen.
     */
    private int count;
    private String[] requestHolder = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_ebranch_honorlist);
        setToolbarTitle("支部光荣榜");

        initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator still running when the screen leaves the
        // foreground.
        listView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestHolder);
        super.onDestroy();
    }

    private void initViews() {
        titleTv = getView(R.id.tv_header_title);
        nextTv = getView(R.id.tv_header_description);
        listView = getView(R.id.pullLoadMoreRecyclerView);
        listView.setIsProceeConflict(true);
        listView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clears the no-more state so that load-more works again after the list had
                // reached its end.
                listView.setNoMore(false);
                // Argument 0 tells the response handler to replace the list instead of appending
                // to it.
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        listView.refreshWithPull();
    }

    public void loadPage(final int position) {
        // Page size 20 is also the value passed to setNoMore below.
        requestHolder[0] = AnnouncementApi.getHonorList(page, 20, new ZResponse<HonorListReply>(HonorListReply.class) {
            @Override
            public void onSuccess(Response response, HonorListReply data) {
                showResult(response, data);
            }

            public void showResult(Response response, HonorListReply data) {
                count = data.count;
                titleTv.setText(UserBiz.getOrgName());
                nextTv.setText("共获得" + count + "个证书");
                // The adapter is created inside showHonors, so this call must run before the item
                // count check below.
                showHonors(data.data, position == 0);
                // Example with a total of 45: after page 1, 20 < 45 so page becomes 2. After page
                // 2, 40 < 45 so page becomes 3. After page 3, 45 >= 45 and no more pages are
                // offered.
                if (adapter.getItemCount() >= data.count) {
                    listView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // After a failed refresh the list is set to null data. After a failed load-more,
                // null is passed to addDatas.
                showHonors(null, position == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator once the request has finished.
                listView.setPullLoadMoreCompleted();
            }
        });
    }

    public void showHonors(List<HonorListReply.DataBean> datas, boolean reflash) {
        // The adapter and its click listener are created once, on the first result or error.
        if (adapter == null) {
            adapter = new HonorListAdapter();
            listView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HonorListReply.DataBean>() {
                @Override
                public void onItemClick(View v, int position, HonorListReply.DataBean data) {
                    openHonorDetail(v, position, data);
                }

                public void openHonorDetail(View v, int position, HonorListReply.DataBean data) {
                    Intent intent = new Intent(mActivity, HonorDetailActivity.class);
                    // count is read when the row is tapped, so the detail screen receives the
                    // total from the latest reply.
                    intent.putExtra("count", count);
                    intent.putExtra("id", data.honorrollId);
                    intent.putExtra("time", data.createTime);
                    startActivity(intent);
                }
            });
        }

        // reflash true replaces the adapter's rows, and false appends to them.
        if (reflash) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }
}
