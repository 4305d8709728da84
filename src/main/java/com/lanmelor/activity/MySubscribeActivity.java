/*
 * Shows the subscribed public accounts of the user from UserInfo as a paged list, with
 * pull-to-refresh and load-more. Requests go through LanmeLorDetailController with the user's CMS
 * access token, the page in currentPage and a page size of replyCount. Results come back through
 * the four callback methods, which fill the adapter and show or hide the empty view. Refresh
 * rebuilds the list with a header row placed first, and load-more appends to it; both set the
 * no-more-data flag from the paging info. A snapshot of the PublicNumberDao rows taken in onCreate
 * lets onRestart detect changes to that table and reload.
 */
package com.lanmelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.newsmodule.R;
import com.lanmelor.adapter.MySubscribeAdapter;
import com.lanmelor.controler.LanmeLorDetailController;
import com.lanmelor.interfaces.IGetSpecialNumberTypeCallback;
import com.lanmelor.interfaces.ISubscribeData;
import com.lanmelor.model.attentionlist.PublicNumber;
import com.lanmelor.model.attentionlist.PublicNumberDao;
import com.lanmelor.model.attentionlist.PublicNumberList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的订阅
public class MySubscribeActivity extends BaseBackActivity implements OnRefreshListener, OnLoadMoreListener, IGetSpecialNumberTypeCallback<PublicNumberList> {
    private RecyclerView recyclerView;
    private XSmartRefreshLayout ptrLayout;
    private MySubscribeAdapter adapter;
    private LanmeLorDetailController lanmeLorDetailController;
    private View mEmptyLayout;
    private PublicNumberDao publicNumberDao;
    /**
     * Snapshot of the DAO rows, keyed by string, which onRestart compares with a fresh query to
     * decide whether to reload.
     */
    private Map<String, PublicNumber> old = new HashMap<>();
    /**
     * Page of the last request, counting from 1: refresh resets it to 1, load-more raises it, and
     * a failed load-more lowers it again.
     */
    private int currentPage = 1;
    /**
     * Page size sent with every request.
     */
    private int replyCount = 20;
    private String title;
    private TextView go_guanzhu;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        publicNumberDao = PublicNumberDao.getInstance();
        Map<String, PublicNumber> newMap = publicNumberDao.queryAll();

        /**
         * 判断数据库是否有变动
         */
        old.putAll(newMap);
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "onRestart");
        super.onRestart();
        // Map equality compares every key and value, so any added, removed or changed row (as
        // PublicNumber.equals sees it) makes the snapshot stale and triggers a request for the
        // current page.
        if (!old.equals(publicNumberDao.queryAll())) {
            old.clear();
            old.putAll(publicNumberDao.queryAll());

            UserInfo userInfo = UserInfo.getUserInfo(this);

            lanmeLorDetailController.getMyAttentionPublicNumberList(userInfo.getCmsAccessToken(), currentPage, replyCount, this);

        }
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        UserInfo userInfo = UserInfo.getUserInfo(this);

        // Requests the current page on every resume, including the first one after onCreate, so
        // the list fills without a manual pull.
        lanmeLorDetailController.getMyAttentionPublicNumberList(userInfo.getCmsAccessToken(), currentPage, replyCount, this);

    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }


    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        recyclerView.setItemAnimator(null);
        ptrLayout = (XSmartRefreshLayout) findViewById(R.id.ptrLayout);

        ptrLayout.setEnableRefresh(true);
        ptrLayout.setEnableLoadMore(true);

        ptrLayout.setOnRefreshListener(this);
        ptrLayout.setOnLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        Intent titleIntent = getIntent();
        if (titleIntent != null) {
            title = titleIntent.getStringExtra("title");
        }
        // Falls back to the my_subscribe string when the intent has no title extra or it is empty.
        title = title == null || TextUtils.isEmpty(title) ? getResources().getString(R.string.my_subscribe) : title;
        setTitle(title);

        adapter = new MySubscribeAdapter(this);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(this.getResources().getDrawable(R.drawable.subscribe_recyclerview_line));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setAdapter(adapter);

        lanmeLorDetailController = new LanmeLorDetailController();
        mEmptyLayout = findViewById(R.id.my_subscribe_page_image_empty_layout);
        go_guanzhu = (TextView) findViewById(R.id.go_guanzhu);
        // The button in the empty view opens SubscribeMoreActivity.
        go_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MySubscribeActivity.this, SubscribeMoreActivity.class);
                startActivity(intent);
            }
        });


        UserInfo.getUserInfo(this);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        UserInfo userInfo = UserInfo.getUserInfo(this);
        // Refresh always starts again at page 1, and onRefreshSuccess then replaces the whole
        // list.
        currentPage = 1;
        lanmeLorDetailController.getMyAttentionPublicNumberList(userInfo.getCmsAccessToken(), currentPage, replyCount, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        UserInfo userInfo = UserInfo.getUserInfo(this);
        // The page is raised before the request so the controller asks for the next one; for
        // example, 1 becomes 2 after the first load.
        currentPage++;
        lanmeLorDetailController.getMyAttentionPublicNumberList(userInfo.getCmsAccessToken(), currentPage, replyCount, this);
    }

    @Override
    public void onLoadMoreSuccess(PublicNumberList result, Object tagObj) {
        ptrLayout.finishLoadMore();
        // Type 1 marks a server item, as distinct from the type-0 header row that refresh puts
        // first.
        List<ISubscribeData> publicNumbers = result.getData().getMeta();
        for (ISubscribeData subscribeData : publicNumbers) {
            subscribeData.setType(1);
        }
        // The new page is appended to the adapter's current list, which keeps the header and the
        // earlier pages.
        adapter.getData().addAll(publicNumbers);
        adapter.notifyDataSetChanged();
        showMore(currentPage, result.getData().getPaging().getLastPage());
        adapter.notifyDataSetChanged();
        // A size of 1 or less means at most the header row is present, so the empty view is shown.
        if (adapter != null && publicNumbers != null && adapter.getData().size() <= 1) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefreshSuccess(PublicNumberList result, Object tagObj) {
        ptrLayout.finishRefresh();
        List<ISubscribeData> publicNumbers = result.getData().getMeta();
        for (ISubscribeData subscribeData : publicNumbers) {
            subscribeData.setType(1);
        }
        // Header row of type 0, whose getDate returns the attention_more_public_number text; it is
        // inserted at index 0, ahead of the server items.
        ISubscribeData<String> data = new ISubscribeData<String>() {
            private int type = 0;

            @Override
            public int getType() {
                return type;
            }

            @Override
            public String getDate() {
                return getResources().getString(R.string.attention_more_public_number);
            }

            @Override
            public void setType(int type) {
                this.type = type;
            }
        };
        publicNumbers.add(0, data);
        adapter.setData(publicNumbers);
        showMore(currentPage,result.getData().getPaging().getLastPage());
        // Worked case: zero items from the server give a list of size 1 (header only), so the
        // empty view shows; three items give size 4 and hide it.
        if (adapter != null && publicNumbers != null && publicNumbers.size() <= 1) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshFailed(Object tagObj) {
        ptrLayout.finishRefresh();
        // On failure the list is reset to only the header row, so the size check below shows the
        // empty view, provided the adapter keeps the list it is given.
        List<ISubscribeData> publicNumbers = new ArrayList<>();
        ISubscribeData<String> data = new ISubscribeData<String>() {
            private int type = 0;

            @Override
            public int getType() {
                return type;
            }

            @Override
            public String getDate() {
                return getResources().getString(R.string.attention_more_public_number);
            }

            @Override
            public void setType(int type) {
                this.type = type;
            }
        };

        publicNumbers.add(data);
        adapter.setData(publicNumbers);
        adapter.notifyDataSetChanged();
        if (adapter.getData() != null && adapter.getData().size() <= 1) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreFailed(Object tagObj) {
        ptrLayout.finishLoadMore();
        // A failed load-more leaves the list as it was and rechecks the empty state;
        // currentPage goes back so the same page is requested on the next load-more.
        currentPage--;
        if (adapter.getData() != null && adapter.getData().size() <= 1) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    private void showMore(int currentPage,int lastPage) {
        // The flag is set only when the page just loaded equals the server's last page: page 3 of
        // 3 stops further load-more, while page 2 of 3 leaves it on.
        boolean isLastPage = currentPage == lastPage;
        ptrLayout.setNoMoreData(isLastPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller created in initView when the activity is destroyed.
        if (lanmeLorDetailController != null) {
            lanmeLorDetailController.destory();
        }
    }
}
