/*
 * Binds main-page beans to rows of the fourth burst item layout, loading each bean's image address
 * through Glide and showing its message as the title. The description and click-label views are
 * located but not filled here.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHBurstMainBean;
import com.example.circleandburst.utils.JHGlideUtils;

public class JHBurstMainFourAdapter extends JHAbsBaseAdapter<JHBurstMainBean> {

    public JHBurstMainFourAdapter(Context context) {
        super(context, R.layout.jh_item_burst_four);
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, JHBurstMainBean bean, int position) {
        ImageView mImImg = (ImageView) holder.getComponentById(R.id.im_img);
        TextView mTvName = (TextView) holder.getComponentById(R.id.tv_name);
        TextView mTvDesc = (TextView) holder.getComponentById(R.id.tv_desc);
        TextView mTvClick = (TextView) holder.getComponentById(R.id.tv_click);
        JHGlideUtils.loadNetImg(mImImg, bean.getImg());
        mTvName.setText(bean.getMessage());
    }
}
