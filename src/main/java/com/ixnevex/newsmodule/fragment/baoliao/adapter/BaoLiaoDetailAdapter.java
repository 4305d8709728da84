/*
 * Shows the images and videos of an existing tip-off as square, clickable cells in a grid. It
 * reuses the picker's media item layout but hides the delete button. Each cell's size comes from
 * the screen width and the column count set by the owner, and taps are reported by position
 * through OnItemClickListener.
 */
package com.ixnevex.newsmodule.fragment.baoliao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.OnItemClickListener;
import com.ixnevex.newsmodule.fragment.baoliao.model.detail.ImageGridItem;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoDetailAdapter extends RecyclerView.Adapter<BaoLiaoDetailAdapter.BaoLiaoHolder> implements View.OnClickListener {
    private Context context;
    private OnItemClickListener clickListener;
    private List<ImageGridItem> list;
    /**
     * Column count; it defaults to 0 and must be set with setSpancount before any row is bound,
     * because binding divides by it.
     */
    private int spancount;

    public BaoLiaoDetailAdapter(Context context, OnItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        list = new ArrayList<>();
    }

    public void setGridList(List<ImageGridItem> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public ImageGridItem getItem(int position) {
        return list.get(position);
    }

    public List<ImageGridItem> getData() {
        return list;
    }

    @NonNull
    @Override
    public BaoLiaoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaoLiaoHolder(LayoutInflater.from(context).inflate(R.layout.baoliao_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaoLiaoHolder holder, int position) {
        ImageGridItem item = list.get(position);
        holder.delete.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = holder.imageLayout.getLayoutParams();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Cells are square: the screen width minus the dimen60 margin, divided by spancount. With
        // a 1080 px screen, a 180 px margin and 3 columns, each cell is 300 by 300 px.
        width = (width - context.getResources().getDimensionPixelOffset(R.dimen.dimen60)) / spancount;
        lp.height = width;
        lp.width = width;
        holder.imageLayout.setLayoutParams(lp);

        if (item.isVideo()) {
            holder.videoTag.setVisibility(View.VISIBLE);
        } else {
            holder.videoTag.setVisibility(View.GONE);
        }

        // A default_loading drawable is fetched on every bind and passed to GlideUtils along with
        // the item path.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.default_loading);
        GlideUtils.loadUrl(item.getPath(), holder.image, null, drawable, false, false);
        // The position tag is rewritten on every bind because holders are recycled across
        // positions.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Only the position is reported; the receiver can read the item through getItem or
        // getData.
        clickListener.onClick(position);
    }

    public void setSpancount(int spancount) {
        this.spancount = spancount;
    }

    class BaoLiaoHolder extends RecyclerView.ViewHolder {
        RelativeLayout imageLayout;
        ImageView image;
        ImageView videoTag;
        ImageView delete;


        public BaoLiaoHolder(View itemView) {
            super(itemView);
            imageLayout = itemView.findViewById(R.id.imageLayout);
            image = itemView.findViewById(R.id.image);
            videoTag = itemView.findViewById(R.id.videoTag);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
