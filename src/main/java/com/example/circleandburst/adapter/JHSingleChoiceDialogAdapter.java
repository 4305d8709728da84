/*
 * Lists catalog entries as the rows of a single-choice dialog, writing each entry's name into the
 * first text view of the dialog item layout.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.burst.JHBurstColumnBean;

/**
 * @Description 单选样式弹框Adapter
 */
public class JHSingleChoiceDialogAdapter extends JHAbsBaseAdapter<JHBurstColumnBean.DataBean. CatalogBean> {

    Context context;
    public JHSingleChoiceDialogAdapter(Context context) {
        super(context, R.layout.jh_item_dialog_list);
        this.context = context;
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, JHBurstColumnBean.DataBean.CatalogBean bean, int position) {

        // The second text view is fetched but given no data here, so it shows what the layout
        // defines.
        TextView tvStr1 = (TextView) holder.getComponentById(R.id.tv_dialog_str1);
        TextView tvStr2 = (TextView) holder.getComponentById(R.id.tv_dialog_str2);
        // No selection mark is drawn in this method; the row shows only the catalog name.
        tvStr1.setText(bean.getName());



    }
}
