/*
 * Drives a RecyclerView of main-page beans, each shown as an image loaded through Glide with the
 * bean's message beneath it. setList swaps in a new list and redraws every row. Taps on the image
 * are forwarded, with the row's position, to an optional listener registered through
 * setOnItemClickListener.
 */
package com.example.circleandburst.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.circleandburst.R;
import com.example.circleandburst.bean.JHBurstMainBean;
import com.example.circleandburst.utils.JHGlideUtils;

import java.util.ArrayList;
import java.util.List;

public class JHBurstMainTwoAdapter extends RecyclerView.Adapter<JHBurstMainTwoAdapter.RecyHolder> {
    private List<JHBurstMainBean> mList;
    private Context mContext = null;
    private LayoutInflater mInflater;

    public JHBurstMainTwoAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
    }

    /**
     * 设置数据源
     */
    public void setList(List<JHBurstMainBean> list) {
        // Takes the caller's list by reference; passing null would make getItemCount throw on
        // size().
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 设置自定义item点击监听
     */
    public OnItemClickListener mOnItemClickListener;

    /**
     * Callback that receives the adapter position of the tapped image.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }

    @Override
    public RecyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.jh_item_burst_two, parent, false);
        return new RecyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyHolder holder, final int position) {
        // A null entry is tolerated: the row keeps its previous image and text but still gets a
        // click listener.
        JHBurstMainBean bean = mList.get(position);
        if (bean != null) {
            JHGlideUtils.loadNetImg(holder.img, bean.getImg());
            holder.name.setText(bean.getMessage());
        }
        // A new listener is attached on every bind and captures the position given to that bind.
        // The listener field is read at tap time, so registering it after binding still works.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecyHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        public RecyHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.im_img);
            name = (TextView) itemView.findViewById(R.id.tv_msg);
            // Stores the holder on the item view so code that has only the view can get it back.
            itemView.setTag(this);
        }
    }
}
