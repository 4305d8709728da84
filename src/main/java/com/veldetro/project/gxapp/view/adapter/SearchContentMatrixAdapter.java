/*
 * Binds MatrixBean entries into search-result rows, each with a circular avatar, a nickname, a
 * description and a subscribe button whose text, color and background follow isAttention. Rows
 * reuse inflated views through a ViewHolder kept in the view tag. The button and the whole row
 * both forward taps by position to the AdapterClickListener registered through
 * setAdapterClickListener, so it has to be registered before any row is tapped, because the
 * handlers call it directly.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.MatrixBean;
import com.veldetro.project.gxapp.model.utils.ImageTools;

import java.util.List;

/**
 * 专栏搜索结果中的媒矩列表
 */
public class SearchContentMatrixAdapter extends MyBaseAdapter<MatrixBean> {
    private AdapterClickListener adapterClickListener;
    public SearchContentMatrixAdapter(Context context, List<MatrixBean> list) {
        super(context, list);
    }

    /**
     * Only delegates to MyBaseAdapter; the override changes nothing about how the count is kept.
     */
    @Override
    public void setCount(int currentCount) {
        super.setCount(currentCount);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no recycled row, so a new one is inflated and its holder is
        // cached in the tag. Otherwise the cached holder is reused, and every field below is
        // overwritten so data from a previous position does not stay in the row.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_search_matrix_content, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ImageTools.displayCircleImage(dataList.get(position).getUserImage(), viewHolder.image, R.mipmap.default_logo);
        viewHolder.section_name_tv.setText(dataList.get(position).getUserNickName());
        viewHolder.title.setText(dataList.get(position).getDescription());
        // Both branches set text, color and background, so a recycled row never keeps the other
        // state's styling.
        if (dataList.get(position).isAttention()) {
            viewHolder.tv_read.setText("已订阅");
            viewHolder.tv_read.setTextColor(getContext().getResources().getColor(R.color.gray_light));
            viewHolder.tv_read.setBackgroundResource(R.drawable.shape_gray_45);
        } else {
            viewHolder.tv_read.setText("+订阅");
            viewHolder.tv_read.setTextColor(getContext().getResources().getColor(R.color.blue_middle));
            viewHolder.tv_read.setBackgroundResource(R.drawable.shape_blue_middle_45);
        }
        // Listeners are replaced on every bind, so the captured position always matches the row's
        // current data.
        viewHolder.tv_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.Subscribe(position);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.onItemClick(position);
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView image;
        TextView section_name_tv;
        TextView title;
        TextView tv_read;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.section_iv);
            section_name_tv = (TextView) view.findViewById(R.id.section_name_tv);
            title = (TextView) view.findViewById(R.id.title);
            tv_read = (TextView) view.findViewById(R.id.tv_read);
        }
    }

    public interface AdapterClickListener {
        void Subscribe(int position);

        void onItemClick(int position);
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

}
