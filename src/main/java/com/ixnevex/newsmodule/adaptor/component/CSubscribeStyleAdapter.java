/*
 * RecyclerView adapter for subscription records that picks one of two row styles from the bound
 * component. Widget Type17 uses the ctype17 layout with Subscribe17StyleHolder. Anything else,
 * including no component, uses ctype16 with Subscribe16StyleHolder. Binding casts the holder
 * according to the same test, so component must stay the same between creating holders and binding
 * them.
 */
package com.ixnevex.newsmodule.adaptor.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.component.ComponentItem;
import com.ixnevex.model.component.ComponentType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter;
import com.ixnevex.newsmodule.guanzhu.PageRecords;

import java.util.List;

public class CSubscribeStyleAdapter extends BaseRecyclerAdapter<PageRecords> {

    /**
     * Attached to the root of every created row. If it is null, rows get no click handler.
     */
    View.OnClickListener onItemClickListener;
    public ComponentItem component;

    public CSubscribeStyleAdapter(Context context) {
        super(context);
    }

    public CSubscribeStyleAdapter(List<PageRecords> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        int layoutRid = R.layout.ctype16_adapter;
        if (component != null) {
            if (component.getWidget() == ComponentType.Type17) {
                layoutRid = R.layout.ctype17_adapter;
                view = LayoutInflater.from(context).inflate(layoutRid, parent, false);
                viewHolder = new Subscribe17StyleHolder(view);
            } else {
                view = LayoutInflater.from(context).inflate(layoutRid, parent, false);
                viewHolder = new Subscribe16StyleHolder(view);
            }
        } else {
            view = LayoutInflater.from(context).inflate(layoutRid, parent, false);
            viewHolder = new Subscribe16StyleHolder(view);
        }
        view.setOnClickListener(onItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are filled with data only when component is set. The cast follows the same widget
        // test used in onCreateViewHolder.
        if (component != null) {
            if (component.getWidget() == ComponentType.Type17) {
                Subscribe17StyleHolder viewHolder = (Subscribe17StyleHolder) holder;
                viewHolder.setData(getItem(position));
            } else {
                Subscribe16StyleHolder viewHolder = (Subscribe16StyleHolder) holder;
                viewHolder.setData(getItem(position));
            }
        }
    }
}
