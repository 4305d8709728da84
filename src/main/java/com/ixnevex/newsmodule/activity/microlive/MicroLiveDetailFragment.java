/*
 * Fragment that lists one live article's entries, with pinned entries at the head, fed by
 * MicroLiveDetailPresenter. initView builds the list and requests the first page. The presenter
 * answers through updateLiveItemData, which can replace the list, insert newer entries after the
 * pinned ones, or append older ones. In descending order the first successful answer starts the
 * presenter's auto refresh, with refreshDate as the anchor date. Switching to ascending through
 * ChangeMicroLiveDetailOrderEvent cancels auto refresh. Loading and error state are forwarded to
 * the host activity when it is an IMicroLiveView.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.pelrelia.view.XSmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.model.fragment.BaseFragment;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.microlive.Lives;
import com.ixnevex.newsmodule.microlive.LivesType3;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicroLiveDetailFragment extends BaseFragment implements IMicroLiveDetailView, OnRefreshListener, OnLoadMoreListener {
    /**
     * 0 requests descending order, which is the only order that starts auto refresh; 1 requests
     * ascending. The value is passed to the presenter as is.
     */
    public int mQueryOrder = 0; //默认降序 0 升序 1
    ArticleItem articleItem;
    RecyclerView recyclerView;
    MicroLiveDetailListAdapter microLiveDetailListAdapter;
    XSmartRefreshLayout ptrLayout;
    MicroLiveDetailPresenter microLiveDetailPresenter;
    /**
     * When true, the next data answer clears the list and re-inserts the pinned entries. Pull
     * refresh and order change set it, and each successful answer clears it.
     */
    boolean flag = true;
    /**
     * When true, the next successful descending answer starts auto refresh once, then this is
     * reset.
     */
    boolean isFirst = true;

    @Override
    public int getLayoutResID() {
        return R.layout.micrlive_detailfragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onDestroy disposes this presenter and nulls it. Its destory() then calls back into this
        // fragment's destory().
        microLiveDetailPresenter = new MicroLiveDetailPresenter(this);
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        articleItem = (ArticleItem) getFragmentArguments().getParcelable("data");
        // Paired with the unregister in destory(), which runs when the presenter is disposed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(null);
        ptrLayout = (XSmartRefreshLayout) findViewById(R.id.ptrLayout);
        // Shared static index, reset to -1 here. updateLiveItemData shifts it by the count of
        // entries inserted above, so it keeps pointing at the same row.
        MicroLiveVideoItemHolder.videoHandler.currentClickIndex = -1;
        ptrLayout.setEnableRefresh(true);
        ptrLayout.setEnableLoadMore(true);
        ptrLayout.setOnRefreshListener(this);
        ptrLayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        microLiveDetailListAdapter = new MicroLiveDetailListAdapter(getActivity(), R.layout.nomore_microlive);
        microLiveDetailListAdapter.articleItem = articleItem;
        recyclerView.addItemDecoration(new MicroLiveDivider(getActivity().getResources().getDimensionPixelSize(R.dimen.dime_nine)));
        recyclerView.setAdapter(microLiveDetailListAdapter);
        recyclerView.setVerticalScrollBarEnabled(false);
        // A null date requests the first page.
        refresh(null);
    }

    void refresh(String refreshDate) {
        if (articleItem != null) {
            // Nothing is requested when articleItem is missing from the arguments.
            microLiveDetailPresenter.getMicroLiveData(articleItem.getId() + "", false, mQueryOrder, refreshDate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (microLiveDetailPresenter != null) {
            microLiveDetailPresenter.destory();
            microLiveDetailPresenter = null;
        }
    }

    @Override
    public void destory() {
        // Reached only through the presenter's destory(). After it runs, the adapter field is
        // null.
        microLiveDetailListAdapter.getData().clear();
        microLiveDetailListAdapter.data = null;
        microLiveDetailListAdapter = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateVideoLiveStream(List<LivesType3> data) {
        if (getActivity() != null && getActivity() instanceof IMicroLiveView) {
            ((IMicroLiveView) getActivity()).updateVideoLiveStream(data);
        }
    }

    @Override
    public void errorCall() {
        ptrLayout.finishRefresh();
        ptrLayout.finishLoadMore();
        hideLoadingView();
        ((IMicroLiveView) getActivity()).errorCall();
    }

    /**
     * Count of pinned entries at the head; auto-refreshed entries are inserted right after them.
     */
    int topicSize = 0;

    @Override
    public synchronized void updateLiveItemData(List<Lives> lives, List<Lives> topLives, boolean firstPage, boolean hasMore) {
        Log.w("FUCK", "自动刷新后的数据长度 " + (lives != null ? lives.size() : 0));
        hideLoadingView();
        // A first-page answer is handled as an auto refresh: its entries go after the pinned ones,
        // and the load-more footer is left untouched.
        boolean isAutoRefresh = firstPage;
        if (lives != null) {
            if (flag) {
                microLiveDetailListAdapter.getData().clear();
                if (topLives != null) {
                    topicSize = topLives.size();
                    microLiveDetailListAdapter.getData().addAll(0, topLives);

                } else {
                    topicSize = 0;
                }
            }
            if (isAutoRefresh) {
                if(lives.size()>0){
                    // The newest entry's publish date becomes the anchor for the next auto
                    // refresh.
                    microLiveDetailPresenter.refreshDate = lives.get(0).getPublishdate_format();
                }
                int start = topicSize;
                microLiveDetailListAdapter.getData().addAll(start, lives);
                // Example: if the index was 4 and 2 entries are inserted above, it becomes 6,
                // which is the same row.
                MicroLiveVideoItemHolder.videoHandler.currentClickIndex += lives.size();
            } else {
                if (microLiveDetailListAdapter.getItemCount() - 1 == -1) {

                }
                microLiveDetailListAdapter.getData().addAll(lives);
            }

            int len = microLiveDetailListAdapter.getItemCount();

            // The first entry after the pinned ones seeds refreshDate, but only when no date is
            // set yet. Example: with 2 pinned entries and 10 items, item 2 is used.
            int index = 0 + (topLives != null ? topLives.size() : 0);
            if (len > index && TextUtils.isEmpty(microLiveDetailPresenter.refreshDate)) {
                microLiveDetailPresenter.refreshDate = microLiveDetailListAdapter.getItem(index).getPublishdate_format();
            }

            if (isFirst && mQueryOrder == 0) {
                isFirst = false;
                Log.w("FUCK", "开始自动刷新");
                microLiveDetailPresenter.startAutoRefresh();
            }


            ptrLayout.finishRefresh();
            //自动刷新不处理此加载更早历史的数据事件
            if (!isAutoRefresh) {
                // With more data, load more stays open; otherwise the footer shows that there is
                // no more data.
                if (hasMore) {

                    ptrLayout.finishLoadMore();
                    ptrLayout.setNestedScrollingEnabled(false);
                } else {
                    ptrLayout.finishLoadMoreWithNoMoreData();
                    ptrLayout.setNestedScrollingEnabled(true);
                }
            }
            microLiveDetailListAdapter.notifyDataSetChanged();
            flag = false;
        } else {
            // A null list is handled like a failed request.
            errorCall();
        }
    }

    protected void hideLoadingView() {
        if (getActivity() != null && getActivity() instanceof IMicroLiveView) {
            ((IMicroLiveView) getActivity()).hideLoadingView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeQueryOrder(ChangeMicroLiveDetailOrderEvent event) {
        flag = true;
        // true means descending, which maps to order 0.
        Boolean b = event.getData();
        Log.i(TAG, "changeQueryOrder is desc " + b);
        int oder = 0;
        if (b) {
            oder = 0;
        } else {
            oder = 1;
        }
        // An event that repeats the current order does nothing.
        if (mQueryOrder != oder) {
            mQueryOrder = oder;
            // Cleared so the next answer seeds a new anchor date for the new order.
            microLiveDetailPresenter.refreshDate = null;
            if (mQueryOrder == 1) {
                microLiveDetailPresenter.cancelAutoRefresh();
            } else {
                isFirst = true;
            }
            microLiveDetailListAdapter.getData().clear();
            microLiveDetailListAdapter.notifyDataSetChanged();
            ptrLayout.closeHeaderOrFooter();
            refresh(null);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        flag = true;
        // Auto refresh stops during a pull refresh. In descending order, resetting isFirst lets
        // the next answer start it again.
        microLiveDetailPresenter.cancelAutoRefresh();
        if (mQueryOrder == 0) {
            isFirst = true;
            microLiveDetailPresenter.refreshDate = null;
        }
        // Posts a video play event with true to other subscribers before reloading.
        MicroLiveDetailItemVideoPlayEvent postEvent = new MicroLiveDetailItemVideoPlayEvent();
        postEvent.setData(true);
        EventBus.getDefault().post(postEvent);
        refresh(null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        String refreshDate = null;
        int len = microLiveDetailListAdapter.getItemCount();
        // The last item's date is the cursor for older entries. When the list is empty or that
        // date is blank, null is sent, which requests the first page.
        if (len > 0 && !TextUtils.isEmpty(microLiveDetailListAdapter.getItem(len - 1).getPublishdate_format())) {
            refreshDate = microLiveDetailListAdapter.getItem(len - 1).getPublishdate_format();
            Log.w(TAG, "refreshDate:" + refreshDate);
        }
        refresh(refreshDate);
    }
}
