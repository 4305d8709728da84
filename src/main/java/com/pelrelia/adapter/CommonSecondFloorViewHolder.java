/*
 * Base holder for second-floor rows; subclasses override the empty bind hook to fill their views
 * from one typed item.
 */
package com.pelrelia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommonSecondFloorViewHolder<T> extends RecyclerView.ViewHolder {
    public CommonSecondFloorViewHolder(View itemView) {
        super(itemView);
    }

    protected void onBindViewHolder(T data) {

    }
}
