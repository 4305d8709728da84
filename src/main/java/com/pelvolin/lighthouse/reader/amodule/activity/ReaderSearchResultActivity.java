/*
 * Runs a paged keyword search and lists the results, opening ReaderPageActivity for a tapped item.
 * When the screen opens, the keyword is stored to search history and the first page is requested;
 * later pages load on pull-up. nextPage holds the server's page token between calls, starting at
 * "1", and each reply either advances it or, on "-1", stops further loading.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.db.DatabaseManager;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.api.ReaderApi;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReaderSearchResultAdapter;
import com.pelvolin.lighthouse.reader.entity.ReaderSearchHistory;
import com.pelvolin.lighthouse.reader.http.entity.ReadeSearchReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecycleViewDivider;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

public class ReaderSearchResultActivity extends BaseActivity {
    private String keyword;
    private int searchType;
    private ZRecyclerView recyclerView;
    private ReaderSearchResultAdapter resultAdapter;
    /**
     * Handle of the latest search call only; onDestroy cancels just this one.
     */
    private String requestHandle;
    private String nextPage = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lighthouse_activity_reader_search_result);
        setToolbarTitle("搜索结果");

        keyword = mBundle.getString("data");
        searchType = mBundle.getInt("type");

        // A missing keyword closes the screen before any view or request is set up.
        if (keyword == null) {
            ToastUtil.toastShort("数据传递错误！");
            this.finish();
        } else {
            // The recycler view must be set up before saveHistory, because saveHistory fires the
            // first request, whose callbacks use recyclerView.
            initRecyclerView();
            saveHistory();
        }

    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestHandle);
        super.onDestroy();
    }

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) this.getView(R.id.recyclerview);
        // Only load-more is wired. Pull-to-refresh is off, so onRefresh stays empty.
        recyclerView.setIsRefreshEnabled(false);//不支持刷新
        recyclerView.setIsShowNoMore(false);
        recyclerView.addItemDecoration(new ZRecycleViewDivider(mActivity, LinearLayout.HORIZONTAL
                , 2, this.getResources().getColor(R.color.lighthouse_bg_color)));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestSearch();
            }
        });
    }

    private void saveHistory() {//搜索历史
        ReaderSearchHistory historyWord = new ReaderSearchHistory();
        historyWord.setKeyword(this.keyword);
        // The current time is stored so the search screen can list keywords newest first.
        historyWord.setTime(System.currentTimeMillis());
        DatabaseManager.getInstance().insertOrReplaceObject(historyWord);
        requestSearch();
    }

    private void requestSearch() {
        requestHandle = ReaderApi.requestSearch(this.searchType, this.keyword, this.nextPage, new ZResponse(ReadeSearchReply.class, mActivity, "正在查询……") {
            @Override
            public void onSuccess(Response response, ZReply reply) {
                handleSearchReply(response, (ReadeSearchReply) reply);
            }

            public void handleSearchReply(Response response, ReadeSearchReply reply) {
                // The empty-result toast is shown only for the first page.
                if ("1".equals(nextPage)
                        && (reply.list_data == null || reply.list_data.size() == 0)) {
                    ToastUtil.toastShort("搜索结果为空");
                }
                appendResults(reply.list_data);

                // "-1" means no more pages: nextPage keeps its last value and the list stops
                // offering load-more. Otherwise the next request uses the returned token, for
                // example "2" after "1".
                if ("-1".equals(reply.next_page)) {//没有更多
                    recyclerView.setNoMore(true);
                } else {
                    nextPage = reply.next_page;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the load-more state once the call finishes, so another pull can start.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void appendResults(ArrayList<ReaderResourceInfo> datas) {
        // The adapter and its click listener are created on the first reply only; later pages
        // append to the same adapter.
        if (resultAdapter == null) {
            resultAdapter = new ReaderSearchResultAdapter(0);
            recyclerView.setAdapter(resultAdapter);
            resultAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ReaderResourceInfo>() {
                @Override
                public void onItemClick(View view, int position, ReaderResourceInfo entity) {
                    openReaderPage(view, position, entity);
                }

                public void openReaderPage(View view, int position, ReaderResourceInfo resourceInfo) {
                    Intent intent = new Intent(mActivity, ReaderPageActivity.class);
                    // Passes the tapped resource under the "resourceInfo" key that
                    // ReaderPageActivity reads.
                    intent.putExtra("resourceInfo", resourceInfo);
                    startActivity(intent);
                }
            });
        }
        resultAdapter.addDatas(datas);

    }


}
