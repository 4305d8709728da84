/*
 * Supplies grid cells for RecyclerGridStyleHolder, binding each article to a
 * LiveNewsExtraStyle1LayoutHolder, and turns cell taps into AdapterView.OnItemClickListener calls.
 * The data list and getItem are inherited from BaseRecyclerAdapter.
 */
package com.ixnevex.newsmodule.adaptor.album.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.adaptor.video.live.LiveNewsExtraStyle1LayoutHolder;

import java.util.List;

public class RecyclerGridViewAdpter extends BaseRecyclerAdapter<ArticleItem> implements View.OnClickListener {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell uses the same layout, so viewType is ignored.
        RecyclerView.ViewHolder viewHolder = new LiveNewsExtraStyle1LayoutHolder(LayoutInflater.from(context).inflate(R.layout.aappfactory_itemliststyle_extraliveliststyle1, parent, false));
        // The click handler is attached only if a listener exists when the cell is created; cells
        // created earlier never report taps.
        if (listener !=null)
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        LiveNewsExtraStyle1LayoutHolder holder = (LiveNewsExtraStyle1LayoutHolder) viewHolder;
        holder.setExtraLiveStyleItemData(getItem(i));

    }

    public RecyclerGridViewAdpter(Context context) {
        super(context);
    }

    public RecyclerGridViewAdpter(List<ArticleItem> data, Context context) {
        super(data, context);
    }

    public CatalogItem catalogItem;

    public AdapterView.OnItemClickListener listener;

    @Override
    public void onClick(View view) {
        // Each cell is expected to be a direct child of the RecyclerView.
        RecyclerView recyclerView = (RecyclerView) view.getParent();
        // RecyclerView returns NO_POSITION (-1) for a view without an adapter position, and that
        // value is passed on unchanged.
        int i = recyclerView.getChildAdapterPosition(view);
        if (listener!=null) {
            // The parent is null and the id is 0, so the listener can rely only on the view and
            // the position.
            listener.onItemClick(null, view, i,0);
        }
    }
}
