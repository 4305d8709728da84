/*
 * Lists MatrixBean users in rows inflated from item_no_matrix, each showing the user's nickname
 * and an avatar through GlideCircleTransform. Tapping a row opens MatrixInfoActivity through
 * openActivity with that user's id. Rows are recycled through a ViewHolder kept as the view tag.
 * An AdapterClickListener can be stored with setAdapterClickListener.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.MatrixBean;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.view.activity.matrix.MatrixInfoActivity;

import java.util.List;

public class NoMatrixAdapter extends MyBaseAdapter<MatrixBean> {

    public NoMatrixAdapter(Context context, List<MatrixBean> data) {
        super(context, data);
    }

    @Override
    public void setCount(int count) {
        super.setCount(count);
    }

    public interface AdapterClickListener {
        void delete(int position);
    }

    private AdapterClickListener adapterClickListener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_no_matrix, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The iv_logo view, held as delete, is sized 120 by 120 and the title text set to 18 on
        // every bind.
        SizeUtils.setLayoutSize(viewHolder.delete,120,120);
        SizeUtils.setTextSize(viewHolder.tv_title,18);
        viewHolder.tv_title.setText(dataList.get(position).getUserNickName());
        // No placeholder is set, so the avatar view is blank while loading, and default_logo shows
        // only when the load fails.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_logo)
                .priority(Priority.HIGH)
                .transform(new GlideCircleTransform())
                ;
        Glide.with(getContext()).load(dataList.get(position).getUserImage()).apply(options).into(viewHolder.delete);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read from dataList at tap time, so the tap acts on whatever that
                // position holds when it happens.
                openActivity(MatrixInfoActivity.class, dataList.get(position).getUserId());
            }
        });
        return convertView;
    }

    /**
     * Holds the avatar and title views found once at inflation.
     */
    class ViewHolder {
        ImageView delete;
        TextView tv_title;

        public ViewHolder(View view) {
            delete=view.findViewById(R.id.iv_logo);
            tv_title=view.findViewById(R.id.tv_title);
        }
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }
}
