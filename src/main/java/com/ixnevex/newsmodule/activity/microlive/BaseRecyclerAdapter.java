package com.ixnevex.newsmodule.activity.microlive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个持有数据列表的 RecyclerView.Adapter 基类，条目点击经 ItemClickListener 传出。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int index, boolean isFromAdaptor, BaseRecyclerAdapter adapter);
    }

    protected List<T> data;
    protected Context context;
    public ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public BaseRecyclerAdapter(List<T> data, Context context) {
        this.context = context;
        this.data = data;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 空列表不替换已有数据
     */
    public void setData(List<T> data) {
        if (data != null)
            this.data = data;
    }

    public T getItem(int position) {
        if (data != null && position >= 0 && position < data.size())
            return data.get(position);
        return null;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
