/*
 * Searches news by keyword and shows the results in a paged list with no pull-to-refresh. A new
 * search or the keyboard's search key resets the page cursor and replaces the list. Load-more
 * appends the next page using the cursor from the previous reply. An optional mode id from the
 * launching bundle is sent with every request to narrow the search. Tapping a result opens it
 * through the shared news navigator.
 */
package com.pelvolin.lighthouse.master.amodule.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZReply;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.amodule.main.adapter.RecommendVideoAdapter;
import com.pelvolin.lighthouse.master.amodule.main.util.NewsNavigator;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.lighthouse.master.http.entity.SearchNewsApply;
import com.pelvolin.lighthouse.master.http.entity.SearchNewsReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 搜索界面
 */
@ActivityParam(isShowToolBar = false)
public class SearchActivity extends BaseActivity {
    private ZRecyclerView         recyclerView;
    private RecommendVideoAdapter adapter;

    private ZEditTextWithClear searchEdit;
    private ImageView          returnButton;
    private TextView           searchButton;
    /**
     * Optional search scope from the "data" extra. VideoListActivity passes "6"; when it is null
     * the field is not sent.
     */
    private String             modeId;
    /**
     * Server page cursor. It is reset to "1" by each new search, replaced by each reply's
     * next_page, and left alone when the reply says "-1".
     */
    private String             nextPage = "1";
    /**
     * The last keyword submitted; load-more reuses it so later pages match the first.
     */
    private String             searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lighthouse_activity_search);
        modeId = mBundle.getString("data");

        initHeader();
        initViews();
    }

    private void initHeader() {
        RelativeLayout header = (RelativeLayout) getView(R.id.rl_header);
        // With the toolbar hidden, the header itself is padded down by the status bar height and
        // made taller by the same amount, so its content stays below the status bar.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        header.setPadding(0, statusBarHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
        layoutParams.height = layoutParams.height + statusBarHeight;
    }

    private void initViews() {
        searchEdit = (ZEditTextWithClear) getView(R.id.et_search);
        returnButton = (ImageView) getView(R.id.tv_return);
        searchButton = (TextView) getView(R.id.tv_search);

        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(v);
            }
        });

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsRefreshEnabled(false); //关闭下拉刷新
        recyclerView.setIsShowNoMore(false);    //不显示“没有更多”提示
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The argument 1 only means "append". The page actually requested comes from
                // nextPage.
                requestSearch(1, searchText);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软键盘搜索键响应事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });

    }

    private void search(View view) {
        String keyword = searchEdit.getText().toString();
        // An empty keyword only shows a toast and leaves the current results and cursor unchanged.
        if (keyword.length() > 0) {
            searchText = keyword;
            nextPage = "1";
            // Clears a "no more" state left from the previous keyword so load-more works again.
            recyclerView.setNoMore(false);
            requestSearch(0, searchText);
            KeyBoardUtil.closeKeybord(view.getContext(), view);
        } else {
            ToastUtil.toastShort("搜索关键字不能为空.");
        }
    }

    /**
     * page is 0 for a fresh search, which replaces the list, and anything else to append. The
     * request itself always uses the nextPage cursor.
     */
    private void requestSearch(int page, String keyWord) {
        SearchNewsApply apply = new SearchNewsApply();
        if (modeId != null) {
            apply.modeId = modeId;
        }
        apply.page = nextPage;
        apply.search_text = keyWord;

        HttpHeaderUtil.post("https://app.portal.example/app/search.jspx", apply, new ZResponse<SearchNewsReply>(SearchNewsReply.class, mActivity, "正在查询……") {
            @Override
            public void onSuccess(Response call, ZReply reply) {
                handleReply(call, (SearchNewsReply) reply);
            }

            public void handleReply(Response response, SearchNewsReply buddyReply) {
                // The empty-result toast is only shown for the first page. An empty later page
                // just adds nothing.
                if (page == 0 && (buddyReply.list_data == null || buddyReply.list_data.size() == 0)) {
                    ToastUtil.toastShort("搜索结果为空");
                }
                showResults(buddyReply.list_data, page == 0);//首页
                if ("-1".equals(buddyReply.next_page)) {
                    recyclerView.setNoMore(true);
                } else {
                    nextPage = buddyReply.next_page;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // On failure a null list is passed on: the first page resets the adapter, and a
                // later page leaves the shown results as they are.
                showResults(null, page == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Always ends the loading indicator, whether the request succeeded or failed.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void showResults(List<NewsBean> list, boolean reset) {
        // The adapter and its click listener are created once, on the first results, and then
        // reused for every later search.
        if (adapter == null) {
            adapter = new RecommendVideoAdapter(this, false);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    openNews(view, position, (NewsBean) data);
                }

                public void openNews(View view, int position, NewsBean bean) {
                    NewsNavigator.open(mActivity, bean);
                }
            });
        }

        if (reset) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

}
