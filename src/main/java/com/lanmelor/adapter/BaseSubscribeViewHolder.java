/*
 * Base for subscribe list holders: each subclass binds one ISubscribeData item, and both subscribe
 * adapters call that bind from their onBindViewHolder.
 */
package com.lanmelor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanmelor.interfaces.ISubscribeData;

public abstract class BaseSubscribeViewHolder<T extends ISubscribeData> extends RecyclerView.ViewHolder {


    public BaseSubscribeViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * 绑定数据
     *
     * @param data
     */
    protected abstract void onBindViewHolder(T data);
}
