/*
 * Fills a grid of share targets, each with a local drawable and a name taken from its bean. No
 * click listeners are attached here, so taps on items have to be handled by whatever owns the
 * grid.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHShareGridBean;

/**
 * @Description 分享 photo / name
 */
public class JHShareGridAdapter extends JHAbsBaseAdapter<JHShareGridBean> {

    public JHShareGridAdapter(Context context) {
        super(context, R.layout.jh_item_share_grid);
    }

    @Override
    protected void onFillComponentData(ViewHolder holder, JHShareGridBean bean, int position) {
        LinearLayout linRoot = (LinearLayout) holder.getComponentById(R.id.lin_root);
        //图片
        ImageView photo = (ImageView) holder.getComponentById(R.id.img_photo);
        //名称
        TextView name  = (TextView) holder.getComponentById(R.id.tv_name);

        // getResImg is used as a drawable resource id and set directly, with nothing loaded from
        // the network.
        photo.setImageResource(bean.getResImg());
        name.setText(bean.getName());



    }
}
