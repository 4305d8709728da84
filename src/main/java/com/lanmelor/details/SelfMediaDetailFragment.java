/*
 * Shows one author's articles of one content type as a paged list with pull-to-refresh and
 * load-more. newInstance stores the author id and type as arguments, and onCreateView reads them,
 * builds the list in initView, then requests page 1. The first load, refresh and load-more all go
 * through getListData, which replaces the adapter's data when page is 1 and appends to it
 * otherwise. The page field is the state these paths share, and a refresh or load-more disables
 * both gestures until its response or error arrives.
 */
package com.lanmelor.details;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrelia.app.user.controller.BaseController;
import com.pelrelia.app.user.utils.RxUtils;
import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.model.activity.FragmentActivityBase;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.OnItemClickListener;
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoDetailActivity;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.lanmelor.details.adapter.SelfMediaDetailListAdapter;
import com.lanmelor.details.been.article.ArticleListMode;

public class SelfMediaDetailFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    /**
     * Content type sent to the API and passed to the adapter, which picks its row layout from it.
     * It stays 1 without arguments, and if arguments exist without a "type" key, getInt gives 0.
     */
    private int type = 1;
    private XSmartRefreshLayout ptrLayout;
    private RecyclerView recyclerView;
    private SelfMediaDetailListAdapter adapter;
    /**
     * page is the 1-based page last requested, and perPage fixes each request at 10 items.
     */
    private int page = 1, perPage = 10;
    private String author_id;

    public SelfMediaDetailFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before initView because the adapter is built with type. author_id
        // stays null when no arguments were set.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            author_id = getArguments().getString("author_id");
        }
        View view = inflater.inflate(R.layout.media_article_list_layout, container, false);
        initView(view);
        // The first load runs on every view creation and starts again at page 1, since a
        // recreated view has a new, empty adapter.
        page = 1;
        getListData();
        return view;
    }

    /**
     * Arguments live in the fragment's Bundle rather than in fields, so onCreateView can read them
     * again from getArguments after the system recreates the fragment.
     */
    public static SelfMediaDetailFragment newInstance(String author_id, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("author_id", author_id);
        SelfMediaDetailFragment fragment = new SelfMediaDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(null);
        ptrLayout = view.findViewById(R.id.refreshLayout);
        ptrLayout.setEnableRefresh(true);
        ptrLayout.setEnableLoadMore(true);
        ptrLayout.setOnRefreshListener(this);
        ptrLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The adapter gets the type already read, so its layout choice is fixed for this view's
        // lifetime.
        adapter = new SelfMediaDetailListAdapter(getActivity(), type);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Both gestures stay off until the request ends, so a refresh cannot reset page while a
        // load-more is still pending, or the reverse.
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableRefresh(false);
        // Incremented before the request and rolled back in onError, so a failed load-more
        // retries that page on the next attempt.
        page++;
        getListData();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ptrLayout.setEnableLoadMore(false);
        ptrLayout.setEnableRefresh(false);
        page = 1;
        getListData();
    }

    @SuppressLint("CheckResult")
    private void getListData() {
        DataInvokeUtil.getLanmeLorApi().getSelfMediaNumberArticle(author_id, type, page, perPage)
                .compose(TransUtils.fastJSonTransform(ArticleListMode.class))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new BaseController().new BaseObserver<ArticleListMode>() {
                    @Override
                    public void onNext(ArticleListMode model) {
                        // Both indicators are finished whichever gesture started the request, and
                        // refresh is re-enabled even when the response reports failure.
                        ptrLayout.finishRefresh();
                        ptrLayout.finishLoadMore();
                        ptrLayout.setEnableRefresh(true);
                        try {
                            if (model.isState()) {
                                // Load-more is enabled only while pages remain: lastPage 3 with
                                // currentPage 2 enables it, and currentPage 3 disables it. If
                                // isState() is false or reading the model throws, load-more keeps
                                // its earlier state, which after onRefresh or onLoadMore is
                                // disabled.
                                ptrLayout.setEnableLoadMore(model.getData().getPaging().getLastPage() > model.getData().getPaging().getCurrentPage());
                                if (page == 1)
                                    adapter.setListData(model.getData().getMeta());
                                else
                                    adapter.addListData(model.getData().getMeta());
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page 1 is never decremented, so a failed first load or refresh leaves
                        // page at 1. A failed request for page 3 sets it back to 2.
                        if (page > 1)
                            page--;
                        // With no paging data to check, both gestures are re-enabled
                        // unconditionally.
                        ptrLayout.setEnableLoadMore(true);
                        ptrLayout.setEnableRefresh(true);
                        ptrLayout.finishRefresh();
                        ptrLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onClick(int position) {
        // The intent carries no extras. A FragmentActivityBase host starts it through its own
        // two-argument startActivity with false, and any other host uses the fragment's
        // startActivity.
        Intent intent = new Intent(getActivity(), BaoLiaoDetailActivity.class);
        if (getActivity() instanceof FragmentActivityBase)
            ((FragmentActivityBase) getActivity()).startActivity(intent, false);
        else
            startActivity(intent);
    }
}
