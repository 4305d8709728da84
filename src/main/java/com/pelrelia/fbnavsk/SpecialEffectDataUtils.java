/*
 * Loads pages of articles for an id into a two-column grid and tracks the page number for refresh
 * and load-more. refresh resets currentPage to 1, loadMore increments it before calling
 * SpecialEffectDataInvoker, and the results come back to success or fault here. With a
 * SpecialEffectDataCallback set, parsed pages and failures go to it with a flag telling whether
 * page 1 was involved. Without one, the adapter is filled directly and a footer item of type
 * 2019000 is added at the end.
 */
package com.pelrelia.fbnavsk;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.pelrelia.adapter.SecondFloorAdapter;
import com.ixnevex.model.interfaces.DataInvokeCallBack;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.SpecialEffectDataInvoker;

import java.util.List;

public class SpecialEffectDataUtils implements DataInvokeCallBack<BaseMessageReciver> {
    private static final String TAG = SpecialEffectDataUtils.class.getSimpleName();
    private RecyclerView recyclerView;


    private SpecialEffectDataCallback specialEffectDataCallback;
    private SecondFloorAdapter secondFloorAdapter;
    private SpecialEffectDataInvoker specialEffectDataInvoker;
    private int currentPage = 1, perPage = 20;
    private String nid;

    public void setCatalog(CatalogItem catalog) {
        if (secondFloorAdapter != null) {
            secondFloorAdapter.setCatalogItem(catalog);
        }
    }

    public SpecialEffectDataUtils(RecyclerView recyclerView) {
        this(recyclerView, "");
    }

    public SpecialEffectDataUtils(RecyclerView recyclerView, String nid) {
        this(recyclerView, null, nid);

    }

    /**
     * The other constructors pass an empty nid or no callback; init runs last, so a non-empty nid
     * triggers the first refresh after the callback is stored.
     */
    public SpecialEffectDataUtils(RecyclerView recyclerView, SpecialEffectDataCallback specialEffectDataCallback, String nid) {
        this.recyclerView = recyclerView;
        this.specialEffectDataCallback = specialEffectDataCallback;
        this.specialEffectDataInvoker = new SpecialEffectDataInvoker(this);
        this.nid = nid;
        init();
    }

    private void init() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
        secondFloorAdapter = new SecondFloorAdapter(recyclerView.getContext());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return secondFloorAdapter.getItem(position).getType() == 2019000 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(secondFloorAdapter);
        // With an empty nid nothing is requested until refresh is called.
        if (!TextUtils.isEmpty(nid)) {
            refresh(nid);
        }
    }


    public void setCatalogItem(CatalogItem item) {
        secondFloorAdapter.setCatalogItem(item);
    }

    public void setSpecialEffectDataCallback(SpecialEffectDataCallback specialEffectDataCallback) {
        this.specialEffectDataCallback = specialEffectDataCallback;
    }

    /**
     * Sets the page that the next loadMore increments from; refresh ignores it and resets to 1.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }


    @Override
    public void success(BaseMessageReciver data) {
        if (data != null && data.state) {
            try {
                // The article list is the meta string under data in orginData; any parse exception
                // is reported through onFailed.
                String meta = data.orginData.getJSONObject("data").optString("meta");
                List<ArticleItem> articleItems = JSONArray.parseArray("" + meta, ArticleItem.class);
                onSuccess(articleItems);
            } catch (Exception e) {
                e.printStackTrace();
                onFailed("");
            }
        } else {
            Log.e(TAG, "specialEffectDataInvoker the data is null or state is false ");
            onFailed("");
        }
    }

    @Override
    public void fault(Object data) {
        onFailed(data);
    }

    private void onFailed(Object data) {
        // isRefresh is true when the failed request was page 1. A failed loadMore rolls
        // currentPage back so the same page is requested again.
        boolean isRefresh = currentPage == 1;
        // For example, at page 3 loadMore requests page 4; on failure currentPage returns to 3, so
        // the next loadMore asks for 4 again.
        if (!isRefresh) {
            currentPage--;
        }
        if (specialEffectDataCallback != null) {
            specialEffectDataCallback.failed(isRefresh, data);
        }
    }

    /**
     * Without a callback, page 1 replaces the adapter data and later pages are appended; either
     * way a new footer item goes at the end and the whole list is redrawn.
     */
    private void onSuccess(List<ArticleItem> data) {
        if (specialEffectDataCallback != null) {
            specialEffectDataCallback.success(currentPage == 1, data);
        } else {
            if (currentPage == 1) {
                secondFloorAdapter.setData(data);
            } else {
                // The previous page's footer item is removed before appending, so only one
                // footer ends up last.
                int last = secondFloorAdapter.getItemCount() - 1;
                if (last >= 0 && secondFloorAdapter.getItem(last).getType() == 2019000) {
                    secondFloorAdapter.getData().remove(last);
                }
                secondFloorAdapter.getData().addAll(data);
            }
            ArticleItem articleItem = new ArticleItem();
            articleItem.setType(2019000);
            secondFloorAdapter.getData().add(secondFloorAdapter.getItemCount(), articleItem);
            secondFloorAdapter.notifyDataSetChanged();
        }
    }

    public void refresh(String nid) {
        Log.d(TAG, "refresh");
        currentPage = 1;
        specialEffectDataInvoker.getSpecialEffect(currentPage, perPage, nid);
    }

    public void loadMore(String nid) {
        // The pre-increment means the request uses the next page number, which onFailed undoes if
        // the request fails.
        specialEffectDataInvoker.getSpecialEffect(++currentPage, perPage, nid);
    }

    public interface SpecialEffectDataCallback {
        void success(boolean isRefresh, List<ArticleItem> data);

        void failed(boolean isRefresh, Object data);
    }


}
