/*
 * Lists hot discussion titles, one text view per row filled from each record's title, with no
 * click handling of its own.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHCommunityMainHotBean;

public class JHCommunityHotDiscussSelectAdapter extends JHAbsBaseAdapter<JHCommunityMainHotBean.DataBean.PageRecordsBean> {

    public JHCommunityHotDiscussSelectAdapter(Context context) {
        super(context, R.layout.jh_item_hot_discuss_title);
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, JHCommunityMainHotBean.DataBean.PageRecordsBean bean, int position) {
        TextView mTvName=(TextView)holder.getComponentById(R.id.tv_name);

        mTvName.setText(bean.getTitle());
    }
}
