/*
 * Adapter for the list of LanmeLor items, where every row is a LanmeLorVideoStyleHolder whatever
 * the view type. The adapter itself is the click listener for each row; a tap finds the row's
 * position through its parent RecyclerView and opens that item, or starts login first if the user
 * is not logged in.
 */
package com.lanmelor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.utils.LoginUtils;
import com.lanmelor.model.listitem.LanmeLorListItem;
import com.lanmelor.utils.LanmeLorItemClick;

import java.util.List;

public class LanmeLorListAdapter extends BaseRecyclerAdapter<LanmeLorListItem> implements View.OnClickListener {
    public LanmeLorListAdapter(Context context) {
        super(context);
    }

    public LanmeLorListAdapter(List<LanmeLorListItem> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LanmeLorVideoStyleHolder holder = new LanmeLorVideoStyleHolder(LayoutInflater.from(context).inflate(R.layout.adapter_zimeit_listitem, parent, false));
        holder.itemView.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanmeLorVideoStyleHolder lanmeLorVideoStyleHolder = (LanmeLorVideoStyleHolder) holder;
        lanmeLorVideoStyleHolder.setData(getItem(position));
    }

    @Override
    public void onClick(View v) {
        // Assumes the clicked view is a direct child of the RecyclerView, which holds for the item
        // views set up in onCreateViewHolder.
        RecyclerView recyclerView = (RecyclerView) v.getParent();
        int childAdapterPosition = recyclerView.getChildAdapterPosition(v);
        if (!UserInfo.isLogin(v.getContext())) {
            LoginUtils.invokeLogin(v.getContext());
        } else {
            LanmeLorItemClick.OpenLanmeLorItem(v.getContext(), getItem(childAdapterPosition));
        }
    }
}
