/*
 * Renders each MatrixBean as a list row with a circular user image, nickname and description, and
 * opens MatrixInfoActivity for the user id of the tapped row. getView reuses rows through a
 * ViewHolder kept in the row's tag, so findViewById runs only when a row is first inflated. Sizes,
 * texts, image and click listener are applied again on every call, because a recycled row still
 * holds the previous item's content. Rows come from dataList and the context from MyBaseAdapter.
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

public class HaveMatrixAdapter extends MyBaseAdapter<MatrixBean> {
    private AdapterClickListener adapterClickListener;

    public HaveMatrixAdapter(Context context, List<MatrixBean> list) {
        super(context, list);
    }

    @Override
    public void setCount(int count) {
        super.setCount(count);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // holder is attached as the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_have_matrix, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SizeUtils.setLayoutSize(holder.delete, 120, 120);
        SizeUtils.setTextSize(holder.tv_title, 22);
        SizeUtils.setTextSize(holder.tv_content, 18);

        holder.tv_title.setText(dataList.get(position).getUserNickName());
        // Both null and the empty string fall back to the fixed placeholder text, so a missing
        // description never leaves the view blank.
        if (dataList.get(position).getDescription() == null || dataList.get(position).getDescription().equals("")) {
            holder.tv_content.setText("暂无");
        } else {
            holder.tv_content.setText(dataList.get(position).getDescription());
        }
        // If the load fails, the default_logo image is shown; GlideCircleTransform crops the image
        // to a circle.
        RequestOptions option = new RequestOptions()
                .error(R.mipmap.default_logo)
                .priority(Priority.HIGH).transform(new GlideCircleTransform());
        Glide.with(getContext()).load(dataList.get(position).getUserImage()).apply(option).into(holder.delete);


        // The listener is set on every bind and captures the final position, so a recycled row
        // opens the user it currently shows, not the user from its earlier binding.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MatrixInfoActivity.class, dataList.get(position).getUserId());
            }
        });
        return convertView;
    }


    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    /**
     * Callback with one method that takes a row position; a listener is stored through
     * setAdapterClickListener.
     */
    public interface AdapterClickListener {
        void delete(int position);
    }

    /**
     * Caches the three child views of item_have_matrix. The field delete is bound to R.id.iv_image
     * and receives the circular user image in getView.
     */
    class ViewHolder {
        ImageView delete;
        TextView tv_title;
        TextView tv_content;

        public ViewHolder(View view) {
            delete = (ImageView) view.findViewById(R.id.iv_image);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
        }
    }

}
