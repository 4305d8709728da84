/*
 * Binds a list of Activities to RecyclerView rows that each show a thumbnail loaded with Glide,
 * the name and a date label. The adapter is itself the click listener of every row it inflates:
 * onBindViewHolder stores the bound position in the row's tag, and onClick reads it back to
 * forward the click to the registered OnItemClickListener. The list is kept by reference, so
 * callers change it and notify the adapter themselves.
 */
package com.evvaren.app.core.activities.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvaren.app.core.activities.R;
import com.evvaren.app.core.activities.model.Activities;

import java.util.List;

/**
 * 使用RecyclerView实现活动列表
 */
public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.Holder> implements View.OnClickListener {

    private Context mContext;
    /**
     * The list passed in is stored as given; getItemCount and onBindViewHolder read it directly on
     * every call.
     */
    private List<Activities> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ActivitiesAdapter(Context context, List<Activities> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds the position from this row's last bind, so the listener receives the
            // position the row was bound to.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.delegate_activities_item, parent, false);
        // This one adapter instance listens to every row, and the row is told apart only by its
        // tag.
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Activities data = mDatas.get(position);
        // A null entry stops binding with an exception rather than showing an empty row.
        if (data == null) {
            throw new NullPointerException("没有数据");
        }

        Glide.with(mContext).load("http://api-host.example/api/" + data.getThumb()).into(holder.shareImg);
        holder.title.setText(data.getName());
        // Drawable alpha runs from 0 to 255, so 50 leaves the date background mostly transparent.
        holder.date.getBackground().setAlpha(50);
        holder.date.setText("2018-6-28");
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private ImageView shareImg;
        private TextView title;
        private TextView date;

        public Holder(View itemView) {
            super(itemView);
            shareImg = itemView.findViewById(R.id.iv_share_image);
            title = itemView.findViewById(R.id.tv_activities_name);
            date = itemView.findViewById(R.id.tv_date);
        }
    }

}
