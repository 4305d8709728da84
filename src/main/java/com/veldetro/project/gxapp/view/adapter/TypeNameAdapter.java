package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.FeedBackBean;

import java.util.List;

/**
 * Feedback categories of the type popup, one name a row.
 */
public class TypeNameAdapter extends MyBaseAdapter<FeedBackBean> {

    public TypeNameAdapter(Context context, List<FeedBackBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_type_name, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(dataList.get(position).getName());
        return convertView;
    }
}
