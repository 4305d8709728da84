package com.evmetro.znj.zjfm.radio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.zjfm.radio.ClickMore;

import java.util.ArrayList;
import java.util.List;

/** The comments of a live room or a program: who wrote what, with a delete control. */
public class ZjMsgCmtsAdapter<T extends NewsCommentItem> extends RecyclerView.Adapter<ZjMsgCmtsAdapter.Holder> {
    private final List<T> mData = new ArrayList<>();
    private boolean mShowRelyOpt = true;
    private boolean mShowHeadLevel = true;
    private ClickMore mMoreCallback;

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;
        final View reply;
        final View level;
        final View delete;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_name);
            content = view.findViewById(R.id.tv_content);
            reply = view.findViewById(R.id.tv_reply);
            level = view.findViewById(R.id.iv_level);
            delete = view.findViewById(R.id.tv_del);
        }
    }

    public void setShowRelyOpt(boolean show) {
        mShowRelyOpt = show;
    }

    public void setShowHeadLevel(boolean show) {
        mShowHeadLevel = show;
    }

    public void setMoreCallback(ClickMore callback) {
        mMoreCallback = callback;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void addData(List<T> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjfm_item_msg_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        T item = mData.get(position);
        holder.name.setText(item.getUserName());
        holder.content.setText(item.getContent());
        holder.reply.setVisibility(mShowRelyOpt ? View.VISIBLE : View.GONE);
        holder.level.setVisibility(mShowHeadLevel ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> {
            if (mMoreCallback != null) {
                mMoreCallback.callback(v.getId(), holder.getAdapterPosition());
            }
        });
    }
}
