/*
 * Wraps an embedded grid view as a list row, feeding it articles through
 * LiveNewsListItemStyleAdaptor and opening the tapped article through NewsItemClickUtils. The
 * adapter is created, styled and attached once in the constructor. setGridAdapter then only swaps
 * the adapter's data and catalog.
 */
package com.ixnevex.newsmodule.adaptor.album.live;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.assembly.widget.EmbedGridView;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;
import com.ixnevex.newsmodule.adaptor.video.live.LiveNewsListItemStyleAdaptor;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import java.util.List;

public class GridStyleHolder extends BaseViewHolder implements AdapterView.OnItemClickListener {

    EmbedGridView gridView;
    public LiveNewsListItemStyleAdaptor adaptor;
    Context mContext;

    /**
     * Passed to NewsItemClickUtils on a tap. setGridAdapter sets only the adapter's copy, so
     * callers assign this field directly.
     */
    public CatalogItem catalogItem;


    public GridStyleHolder(View itemView) {
        super(itemView);
        // The row view itself must be an EmbedGridView; any other view type fails this cast.
        gridView = (EmbedGridView) itemView;
        adaptor = new LiveNewsListItemStyleAdaptor(itemView.getContext());
        mContext = itemView.getContext();
        adaptor.setNewsListStyle();
        gridView.setAdapter(adaptor);
        gridView.setOnItemClickListener(this);

    }

    public void setGridAdapter(List<ArticleItem> data, CatalogItem catalogItem) {
        adaptor.catalogItem = catalogItem;
        adaptor.setListContentData(data);
        adaptor.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticleItem articleItem = adaptor.getItem(position);
        // A null item at the tapped position is skipped, so nothing is opened.
        if (articleItem != null) {
            NewsItemClickUtils.OpenItemNewsHandle(mContext, articleItem.getType(), articleItem, catalogItem);
        }
    }

}
