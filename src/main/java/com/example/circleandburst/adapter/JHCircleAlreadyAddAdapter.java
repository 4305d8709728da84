/*
 * Shows the names of the circles the user has joined, one text row per paged record, reading each
 * name from the record's nested circle.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCircleAlreadyBean;

public class JHCircleAlreadyAddAdapter extends JHAbsBaseAdapter<JHCircleAlreadyBean.DataBean.PageRecordsBean> {
    public JHCircleAlreadyAddAdapter(Context context) {
        super(context, R.layout.jh_item_circle_already);
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, JHCircleAlreadyBean.DataBean.PageRecordsBean bean, int position) {
        TextView mTvName = (TextView) holder.getComponentById(R.id.tv_circle_name);
        // A record without a nested circle leaves the text untouched, so a reused row keeps the
        // name it showed before.
        if (bean.getCircle() != null) {
            mTvName.setText(bean.getCircle().getName());
        }
    }
}
