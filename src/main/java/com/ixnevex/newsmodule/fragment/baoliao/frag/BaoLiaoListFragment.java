/*
 * Shows a paged, pull-to-refresh list of tip-off items for one catalog, on top of a recycler-list
 * base that supplies refreshLayout, recyclerView, the state views, pageIndex, catalogID and
 * perPageSize. Refresh, load-more and the retry tap all request pages through NewsListDataInvoker,
 * which reports back to success or fault on this fragment. Page 1 responses are cached per
 * catalog, and a cached copy is passed to success before the network request when the list is
 * still empty. success turns each article's raw JSON into a BaoNiaoListItem for the adapter, and
 * tapping an item opens a detail screen.
 */
package com.ixnevex.newsmodule.fragment.baoliao.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixnevex.model.baoliao.list.list.BaoNiaoListItem;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.ArticleListDataWithAdv;
import com.ixnevex.model.utils.ViewUtils;
import com.ixnevex.model.view.floatwin.FloatButtonGroup;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.fragment.baoliao.activity.BaoLiaoDetailActivity;
import com.ixnevex.newsmodule.fragment.baoliao.adapter.BaoLiaoNavListAdapter;
import com.ixnevex.newsmodule.fragment.nav2.BaseRecyclerListFragment;
import com.ixnevex.newsmodule.utils.CacheDataKt;
import com.ixnevex.newsmodule.utils.NewsListDataInvoker;
import com.lanmelor.fragment.LanmeLorAttentionDivider;

import org.json.JSONObject;

public class BaoLiaoListFragment extends BaseRecyclerListFragment<BaoLiaoNavListAdapter> implements DataInvokeCallBack<ArticleListDataWithAdv>, BaseRecyclerAdapter.ItemClickListener {
    protected NewsListDataInvoker newsListDataInvoker;

    @Override
    public BaoLiaoNavListAdapter getRecyclerAdapter() {
        return new BaoLiaoNavListAdapter(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The invoker takes this fragment as its callback, so results come back through success
        // and fault; it is created before autoRefresh so onRefresh can use it.
        newsListDataInvoker = new NewsListDataInvoker(this);
        refreshLayout.autoRefresh(200);
        // Taps on adapter rows are routed to onItemClick.
        recyclerAdapter.itemClickListener = this;
        recyclerView.addItemDecoration(new LanmeLorAttentionDivider(view.getResources().getDimensionPixelOffset(R.dimen.dimen5), 0xffeeeeee, view.getResources().getDimensionPixelOffset(R.dimen.dimen12)));
        loadingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the state image retries from page 1, but only when no load is already
                // showing.
                if (!currentState.equals("loading")) {
                    showStateView("loading", false);
                    pageIndex = 1;
                    newsListDataInvoker.getArticleListById(catalogID, pageIndex, perPageSize, true);
                }
            }
        });


    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return ViewUtils.generateRecyclerLinearLayoutManager(getActivity(), true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; fault steps it back if the request fails.
        pageIndex++;
        newsListDataInvoker.getArticleListById(catalogID, pageIndex, perPageSize, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reads what success stored under this catalogID for an earlier first page.
        ArticleListDataWithAdv dataResult = CacheDataKt.readData(this, catalogID, ArticleListDataWithAdv.class);
        // Cached data is shown only into an empty list that has at least one cached article, so
        // that refreshing a filled list does not replace it with stale rows.
        if (recyclerAdapter != null && recyclerAdapter.getItemCount() == 0 && dataResult != null && dataResult.articleList.size() > 0) {
            success(dataResult);
        }
        pageIndex = 1;
        newsListDataInvoker.getArticleListById(catalogID, pageIndex, perPageSize, true);
    }

    @Override
    public void success(ArticleListDataWithAdv data) {
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
            // Only first pages are cached, as the raw response JSON turned into a string.
            CacheDataKt.saveData(this, catalogID, data.orginData + "");
        }
        // When data.more is false, the footer switches to its no-more-data state and load-more
        // stops.
        if (!data.more) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }

        // The float button is shown or hidden on every response, depending on the "data" object.
        JSONObject result = data.orginData.optJSONObject("data");
        if (FloatButtonGroup.haveFloatField(result)) {
            initFloatWin(result);
        } else {
            hideFloatWin();
        }

        if (pageIndex == 1) {
            // A first page replaces the list: the old rows are cleared, then the component rows go
            // in before the articles.
            recyclerAdapter.getData().clear();
            try {
                addComponent(data.componentItems);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int size = recyclerAdapter.getItemCount();
        for (ArticleItem articleItem : data.articleList) {
            // Articles without raw JSON are skipped, and a parse failure drops only that one item.
            if (articleItem.orginDataObject != null) {
                try {
                    BaoNiaoListItem item = JSON.parseObject(articleItem.orginDataObject + "", BaoNiaoListItem.class);
                    recyclerAdapter.getData().add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The count is read before the items are appended, so it is where the insert started.
        if (pageIndex == 1) {
            recyclerView.notifyDataSetChanged();
        } else {
            // For example, 20 rows before and 15 appended gives an insert of 15 at position 20.
            recyclerView.notifyItemRangeInserted(size, recyclerAdapter.getItemCount() - size);
        }
        // The empty view is shown only when the first page produced neither articles nor
        // components.
        if (pageIndex == 1 && recyclerAdapter.getData() != null && recyclerAdapter.getData().size() == 0 && data.componentItems.size() == 0) {
            showStateView("noContent", false);
        } else {
            closeStateView();
        }
        data.articleList.clear();
    }

    @Override
    public void fault(Object data) {
        // Undoes the increment from onLoadMore; a failed first page (pageIndex 1) drops to 0 and
        // ends the refresh, while a failed page 3 returns to 2 and ends the load-more.
        pageIndex--;
        if (pageIndex == 0) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // The network state is used only for a failed first load that carries error data; every
        // other failure shows the no-content state.
        if (data != null && pageIndex == 0) {
            showStateView("network", false);
        } else {
            showStateView("noContent", false);
        }

    }

    @Override
    public void onItemClick(int index, boolean isFromAdaptor, BaseRecyclerAdapter adapter) {

        // Items with is_display 0 are only logged and do not open.
        if (recyclerAdapter.getItem(index).getIs_display() == 0){
            Log.w("FUCK","审核没过的  不能点");
        }else{
            //发送编辑的id
            Intent intent = new Intent(getActivity(), BaoLiaoDetailActivity.class);
            // The detail screen gets the item's id, status and share page URL as extras.
            intent.putExtra("id", recyclerAdapter.getItem(index).getId());
            intent.putExtra("status", recyclerAdapter.getItem(index).getStatus());
            intent.putExtra("url", recyclerAdapter.getItem(index).getShareHtml());
            startActivity(getActivity(),intent);
        }

    }
}
