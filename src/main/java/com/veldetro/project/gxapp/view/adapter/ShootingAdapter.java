/*
 * Binds ShootingBean entries into rows showing a name and an icon, and turns a tap on an icon into
 * a single selection. The click handler marks only the tapped entry as checked and clears every
 * other entry in the adapter's list. It then posts a ShootingResponse carrying that list and the
 * tapped position on the default EventBus.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.ShootingBean;
import com.veldetro.project.gxapp.model.beans.ShootingResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShootingAdapter extends SimpleBaseAdapter<ShootingBean> {

    public ShootingAdapter(ArrayList<ShootingBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ShootingViewHolder holder = null;

        // Only a null convertView inflates a new row; a recycled view reuses the holder cached in
        // its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_shooting, null);
            holder = new ShootingViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShootingViewHolder) convertView.getTag();
        }
        ShootingBean bean = mList.get(position);

        holder.tvName.setText(bean.getName());
        holder.tvShooting.setImageResource(bean.getIcon());

        holder.tvShooting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只选中被点击的一项
                for (int i = 0; i < mList.size(); i++) {

                    if (i == position) {
                        mList.get(i).setCheck(true);
                    } else {
                        mList.get(i).setCheck(false);
                    }
                }

                ShootingResponse response = new ShootingResponse();
                response.setList((ArrayList<ShootingBean>) mList);
                response.setPostion(position);

                EventBus.getDefault().post(response);
            }
        });

        return convertView;
    }

    static class ShootingViewHolder {
        ImageView tvShooting;
        TextView tvName;

        public ShootingViewHolder(View view) {
            tvShooting = (ImageView) view.findViewById(R.id.tv_shooting);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
