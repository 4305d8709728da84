/*
 * Shows one tip-off entry, passed in the intent as the parcelable "meta" with a "catalog_id", as
 * the first row of a vertical list, then pages in related entries fetched for that catalog and
 * entry id. initView builds the list and makes the first request. onLoadMore and onRefresh change
 * the shared page counter and call getListData, whose observer either appends results or, on
 * error, rolls the counter back. Both pull gestures are turned off while a request is pending and
 * turned back on by the response. The adapter's video player is released when the screen stops,
 * finishes or is destroyed.
 */
package com.ixnevex.newsmodule.fragment.baoliao.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.utils.RxUtils;
import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.OnItemClickListener;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.newsmodule.fragment.baoliao.adapter.BaoLiaoVideoListDetailAdapter;
import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoListModel;
import com.ixnevex.newsmodule.fragment.baoliao.model.mine.BaoLiaoMeta;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoVideoListDetailActivity extends BaseBackActivity implements OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Read once from the intent and sent with every request, together with meta's id.
     */
    private int catalog_id;
    BaoLiaoVideoListDetailAdapter adapter;
    /**
     * Row data shared with the adapter; index 0 holds meta when one was passed in, and fetched
     * entries follow it.
     */
    List<BaoLiaoMeta> list;


    private RecyclerView recyclerView;
    private XSmartRefreshLayout ptrLayout;

    /**
     * 1-based number of the page to request; shared by onLoadMore, onRefresh and both observer
     * callbacks.
     */
    private int page = 1;

    private int perPage = 20;

    /**
     * Entry shown in the top row; while it is null, getListData sends no request and the list
     * stays empty.
     */
    BaoLiaoMeta meta;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_bao_liao_video_list_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            meta = bundle.getParcelable("meta");
            catalog_id = bundle.getInt("catalog_id");
            setTitle(meta.getCatalogName());
            // meta becomes the first row before any network data arrives.
            list.add(meta);
        }
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.mRecyclerView);
        // With item animations off, rows inserted by addList appear without an animation.
        recyclerView.setItemAnimator(null);
        ptrLayout = findViewById(R.id.ptrLayout);
        // Pull-to-refresh starts off, so only loading further pages is offered until onError turns
        // refresh on.
        ptrLayout.setEnableRefresh(false);
        ptrLayout.setEnableLoadMore(true);
        ptrLayout.setOnRefreshListener(this);
        ptrLayout.setOnLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaoLiaoVideoListDetailAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // The list is handed to the adapter before the first request, so the meta row shows at
        // once.
        adapter.setList(list);
        getListData();
    }

    @Override
    public void onClick(int position) {

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Both gestures stay off until onNext or onError runs, so the user cannot start a second
        // load while one is pending.
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableRefresh(false);
        // The page number is advanced before the request and is rolled back in onError if the
        // request fails, so a retry asks for the same page.
        page++;
        getListData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableRefresh(false);
        // Resetting to page 1 makes onNext rebuild the list from meta before page 1 is appended.
        page = 1;
        getListData();
    }

    private void getListData() {
        if (meta != null) {
            // The entry id is cast to int for the API call; the response is parsed into
            // BaoLiaoListModel and delivered on the schedulers set by RxUtils.
            DataInvokeUtil.getLanmeLorApi().getTipOffAbout(catalog_id, (int) meta.getId(),page,perPage)
                    .compose(TransUtils.fastJSonTransform(BaoLiaoListModel.class))
                    .compose(RxUtils.schedulersTransformer())
                    .subscribe(new BaseController().new BaseObserver<BaoLiaoListModel>() {
                        @Override
                        public void onNext(BaoLiaoListModel model) {
                            ptrLayout.finishRefresh();
                            ptrLayout.finishLoadMore();
                            try {
                                if (model.isState()) {
                                    // Load-more stays on only while the last page number exceeds
                                    // the current one: lastPage 3 with currentPage 2 keeps it on,
                                    // while currentPage 3 turns it off.
                                    boolean canLoadMore = model.getData().getPaging().getLastPage() > model.getData().getPaging().getCurrentPage();
                                    ptrLayout.setEnableLoadMore(canLoadMore);
                                    // A first-page response replaces the list with a fresh one
                                    // holding only meta, so a refresh drops earlier pages instead
                                    // of adding them a second time.
                                    if (page == 1) {
                                        list = new ArrayList<>();
                                        list.add(meta);
                                        adapter.setList(list);
                                    }
                                    adapter.addList(model.getData().getMeta());
                                }
                            } catch (Exception e) {
                                // A null anywhere along getData().getPaging() throws inside the
                                // try and the response is dropped; both indicators were already
                                // finished above.
                                return;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Undoes the increment from onLoadMore: a failed request for page 3
                            // leaves page at 2, and page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            ptrLayout.setEnableLoadMore(true);
                            ptrLayout.setEnableRefresh(true);
                            ptrLayout.finishRefresh();
                            ptrLayout.finishLoadMore();
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks let this run when the adapter or its player does not exist.
        if (adapter != null && adapter.videoListPlayerUtil != null) {
            adapter.videoListPlayerUtil.onDestroy();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (adapter != null && adapter.videoListPlayerUtil != null) {
            adapter.videoListPlayerUtil.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same release runs in onStop, finish and onDestroy, so playback ends at whichever of
        // them comes first.
        if (adapter != null && adapter.videoListPlayerUtil != null) {
            adapter.videoListPlayerUtil.onDestroy();
        }
    }
}
