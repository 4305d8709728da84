/*
 * Stand-in for com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter (ZUI library, not served): a
 * RecyclerView adapter over a list of data, one layout per view type, with an item click listener.
 */
package com.zcolin.gui.zrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.CommonHolder> {
    private final ArrayList<T>     datas = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    /** The layout of items of this view type. */
    public abstract int getItemLayoutId(int viewType);

    /** Binds one item's data to its views. */
    public abstract void setUpData(CommonHolder holder, int position, int viewType, T data);

    /** Replaces the data; null empties the list. */
    public void setDatas(List<T> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends the data; null adds nothing. */
    public void addDatas(List<T> list) {
        if (list != null && list.size() > 0) {
            int start = datas.size();
            datas.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public List<T> getDatas() {
        return datas;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, int position) {
        final T data = datas.get(position);
        setUpData(holder, position, getItemViewType(position), data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, pos, datas.get(pos));
                }
            }
        });
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View covertView, int position, T data);
    }

    public static class CommonHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public CommonHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }
    }
}
