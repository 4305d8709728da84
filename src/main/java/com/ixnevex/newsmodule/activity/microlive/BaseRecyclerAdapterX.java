/*
 * Adapter base that holds its Context only through a WeakReference. Each bound item view is tagged
 * with its position and shares this adapter as its click listener, so a click reaches
 * itemClickListener with that position.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.newsmodule.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 需求：自定义一个防护对象泄密的基类
 */
public abstract class BaseRecyclerAdapterX<T> extends BaseRecyclerAdapter<T> implements View.OnClickListener {
    /**
     * Held weakly so the adapter does not keep the Context alive; getContext() returns null once
     * it is collected, and inflate() relies on it still being there.
     */
    protected WeakReference<Context> contextRef;


    public BaseRecyclerAdapterX(Context context) {
        super(context);
        this.contextRef = new WeakReference<Context>(context);
        data = new ArrayList<T>();
    }

    public BaseRecyclerAdapterX(List<T> data, Context context) {
        super(data, context);
        this.contextRef = new WeakReference<Context>(context);
        this.data = data;
    }


    /**
     * 统一为每一个 view 设置tag 非单纯数据的引用
     */
    @Override
    @CallSuper
    public void onClick(View v) {
        // The position stored in onBindViewHolder; a view without this tag is reported as index 0.
        Object obj = v.getTag(R.id.recyclerItemTag);
        int index = 0;
        if (obj != null) {
            index = (int) obj;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(index, true, this);
        }
    }

    public final Context getContext() {
        return contextRef.get();
    }

    protected View inflate(@LayoutRes int i, ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(i, viewGroup, false);
    }

    @Override
    @CallSuper
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Re-tagged on every bind so a recycled view reports its current position, not the one it
        // first had.
        holder.itemView.setTag(R.id.recyclerItemTag, position);

        // Only the first bind attaches the listener; later binds of a recycled view keep the same
        // adapter-wide listener.
        if (holder != null && !holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(this);
        }
    }
}
