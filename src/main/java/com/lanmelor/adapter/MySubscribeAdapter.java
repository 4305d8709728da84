/*
 * Adapter for the user's subscription list: getItemViewType returns each item's getType,
 * onCreateViewHolder maps type 0 to a title holder and type 1 to a content holder, and
 * onBindViewHolder passes the item at the position to that holder's own bind method.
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

/**
 * 我的订阅的 Adapter
 */

public class MySubscribeAdapter extends BaseRecyclerAdapter<ISubscribeData> {

    public MySubscribeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseSubscribeViewHolder viewHolder = null;
        View view;
        // Only types 0 and 1 are mapped here.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.my_sbuscribe_recycler_view_item_title, parent, false);
                viewHolder = new MySubscribeTitleViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.my_subscribe_recycler_view_item_content, parent, false);
                viewHolder = new MySubscribeContentViewHolder(view);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        BaseSubscribeViewHolder baseSubscribeViewHolder = (BaseSubscribeViewHolder) holder;
        // Each holder created above extends BaseSubscribeViewHolder, so this cast holds and
        // binding is left to the holder.
        baseSubscribeViewHolder.onBindViewHolder(getData().get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getType();
    }
}
