/*
 * Shows a list of ChannelInfo rows, each with its channel number, device type and device detail in
 * three TextViews, using the inflater and list held by SimpleBaseAdapter.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.flive.model.ChannelInfo;
import com.veldetro.project.guangxi_new_module.R;

import java.util.List;

public class ChannelAdapter extends SimpleBaseAdapter<ChannelInfo> {
    public ChannelAdapter(List<ChannelInfo> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder viewHolder;
        // Rows are inflated once and then recycled; the holder kept in the view's tag saves
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_channel, null);
            viewHolder = new ChannelViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }
        ChannelInfo channel = mList.get(position);
        viewHolder.tvEquipmentContent.setText(channel.getDevice_detail());
        viewHolder.tvEquipmentName.setText(channel.getChannel_no());
        // Appending an empty string makes the value text; if it is numeric, setText would
        // otherwise read it as a resource id.
        viewHolder.tvEquipmentType.setText(channel.getDevice_type() + "");
        return convertView;
    }

    static class ChannelViewHolder {
        TextView tvEquipmentName;
        TextView tvEquipmentType;
        TextView tvEquipmentContent;

        public ChannelViewHolder(View view) {
            tvEquipmentName = (TextView) view.findViewById(R.id.tv_equipment_name);
            tvEquipmentType = (TextView) view.findViewById(R.id.tv_equipment_type);
            tvEquipmentContent = (TextView) view.findViewById(R.id.tv_equipment_content);
        }
    }
}
