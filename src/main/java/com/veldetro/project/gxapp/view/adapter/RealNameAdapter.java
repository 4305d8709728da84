package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.RealNameTypeBean;

import java.util.List;

/**
 * Author types of the real-name popups, one name a row.
 */
public class RealNameAdapter extends MyBaseAdapter<RealNameTypeBean> {

    public RealNameAdapter(Context context, List<RealNameTypeBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_type_name, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(dataList.get(position).getAuthorTypeName());
        return convertView;
    }
}
