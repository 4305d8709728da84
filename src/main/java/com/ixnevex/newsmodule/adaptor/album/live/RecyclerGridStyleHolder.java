/*
 * Hosts a RecyclerView as a four-column vertical grid of live articles. RecyclerGridViewAdpter
 * supplies the cells, and this holder acts as their click listener. A tap arrives as onItemClick
 * with the adapter position, and the article there is opened through NewsItemClickUtils with the
 * current catalog. setGridAdapter replaces the data and catalog for both the holder and the
 * adapter on each bind.
 */
package com.ixnevex.newsmodule.adaptor.album.live;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.XdNineGridDivider;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import java.util.List;

public class RecyclerGridStyleHolder extends BaseViewHolder implements AdapterView.OnItemClickListener {

    RecyclerView gridView;
    public RecyclerGridViewAdpter adaptor;
    Context mContext;

    public CatalogItem catalogItem;

    public RecyclerGridStyleHolder(View itemView) {
        super(itemView);
        // The row view itself must be a RecyclerView, or this cast fails.
        gridView = (RecyclerView) itemView;
        adaptor = new RecyclerGridViewAdpter(itemView.getContext());
        // Set before the adapter creates any cells, because onCreateViewHolder attaches a click
        // handler only when a listener is already present.
        adaptor.listener = this;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The spacing decoration is added once here; adding it again on each bind would stack the
        // gaps.
        gridView.addItemDecoration(new XdNineGridDivider(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dime_tendp)));
        mContext = itemView.getContext();
        gridView.setLayoutManager(gridLayoutManager);
        gridView.setAdapter(adaptor);

    }

    public void setGridAdapter(List<ArticleItem> data, CatalogItem catalogItem) {
        adaptor.catalogItem = catalogItem;
        // The holder keeps its own copy because onItemClick passes this field, not the adapter's.
        this.catalogItem = catalogItem;
        adaptor.setData(data);
        adaptor.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from RecyclerGridViewAdpter.onClick, which passes a null parent and
        // an id of 0.
        ArticleItem articleItem = adaptor.getItem(position);
        if (articleItem != null) {
            NewsItemClickUtils.OpenItemNewsHandle(mContext, articleItem.getType(), articleItem, catalogItem);
        }
    }

}
