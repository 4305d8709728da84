/*
 * Adapter for the subscribe ranking list that picks a holder from each item's getType and lets
 * that holder bind the item. Types 0 and 1 reuse the title and content holders of the user's
 * subscription list, while types 2 and 3 both inflate subscribe_more_item but bind through
 * different holders.
 */
package com.lanmelor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.lanmelor.interfaces.ISubscribeData;

import java.util.List;

/**
 * 订阅榜单 Adapter
 */

public class SubscribeMoreAdapter<T extends ISubscribeData> extends BaseRecyclerAdapter<T> {

    public SubscribeMoreAdapter(Context context) {
        super(context);
    }

    public SubscribeMoreAdapter(List<T> data, Context context) {
        super(data, context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        BaseSubscribeViewHolder viewHolder = null;
        View view;
        // Type values come from getItemViewType, which returns ISubscribeData.getType; only 0 to 3
        // produce a holder.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.my_sbuscribe_recycler_view_item_title, parent, false);
                viewHolder = new MySubscribeTitleViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.my_subscribe_recycler_view_item_content, parent, false);
                viewHolder = new MySubscribeContentViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.subscribe_more_item, parent, false);
                viewHolder = new SubscribeMoreViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.subscribe_more_item, parent, false);
                viewHolder = new SubscribeMoreSearchViewHolder(view);
                break;
            default:
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because each holder created above is assigned to a
        // BaseSubscribeViewHolder.
        BaseSubscribeViewHolder baseSubscribeViewHolder = (BaseSubscribeViewHolder) holder;
        baseSubscribeViewHolder.onBindViewHolder(getData().get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getType();
    }

    /**
     * Only forwards to BaseRecyclerAdapter.setData.
     */
    @Override
    public void setData(List<T> data) {
        super.setData(data);
    }
}
