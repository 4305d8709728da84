/*
 * Wraps a RecyclerView adapter in HeaderAndFooterWrapper and routes each bind to a list-style
 * getView(position, view, parent) that subclasses implement.
 */
package com.ixnevex.model.adaptor;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

public abstract class RBaseAdapter extends HeaderAndFooterWrapper{

    public RBaseAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         try{
             // The holder's own itemView is passed as the view to fill, with its current parent
             // cast to ViewGroup. Any exception, including a failed cast, is printed and dropped
             // so the bind returns normally.
             this.getView(position,holder.itemView, ((ViewGroup) holder.itemView.getParent()));
         }catch (Exception e){
                e.printStackTrace();
         }

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract View getView(int position, View convertView, ViewGroup parent);
}
