/*
 * Backs the list of media picked for a new tip-off, where each row shows a thumbnail, a video
 * marker, an upload progress bar and a delete button. The adapter keeps its own copy of the
 * selection, which setSelectList fills and taps on delete shrink. After each delete it calls
 * OnDeleteListener.onDelete so the owner can react to the new contents.
 */
package com.ixnevex.newsmodule.fragment.baoliao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.fragment.baoliao.OnDeleteListener;
import com.ixnevex.newsmodule.fragment.baoliao.model.LocalMediaWithState;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoAdapter extends RecyclerView.Adapter<BaoLiaoAdapter.BaoLiaoHolder> implements View.OnClickListener {
    private Context context;
    private OnDeleteListener listener;
    /**
     * Owned by the adapter: setSelectList copies into it instead of keeping the caller's list, but
     * getSelectList hands it out directly, so a caller that changes it must notify the adapter
     * itself.
     */
    private List<LocalMediaWithState> selectList;

    public BaoLiaoAdapter(Context context, OnDeleteListener listener) {
        this.context = context;
        this.listener = listener;
        selectList = new ArrayList<>();
    }



    public List<LocalMediaWithState> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<LocalMediaWithState> selectList) {
        this.selectList.clear();
        this.selectList.addAll(selectList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaoLiaoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaoLiaoHolder(LayoutInflater.from(context).inflate(R.layout.baoliao_media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaoLiaoHolder holder, int position) {

        LocalMedia media = selectList.get(position).getLocalMedia();
        // Mime types are int constants from PictureConfig, so == compares values. Video and audio
        // thumbnails load from the original path, and only video shows the marker.
        if (media.getMimeType() == PictureConfig.TYPE_VIDEO) {
            Glide.with(context).load(media.getPath()).into(holder.image);
            holder.videoTag.setVisibility(View.VISIBLE);
        } else if (media.getMimeType() == PictureConfig.TYPE_AUDIO) {
            Glide.with(context).load(media.getPath()).into(holder.image);
            holder.videoTag.setVisibility(View.GONE);
        } else {
            holder.videoTag.setVisibility(View.GONE);
            // Images use the compressed file when one was produced.
            if (media.isCompressed()) {
                Glide.with(context).load(media.getCompressPath()).into(holder.image);
            } else {
                Glide.with(context).load(media.getPath()).into(holder.image);
            }
        }

        // The row position is stored on the delete button so onClick knows which entry to remove.
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(this);

        int progress = selectList.get(position).getProgress();
        // Only positive progress shows the bar, for example 40 shows it at 40. Otherwise the bar
        // is hidden and reset to 0, so a recycled holder does not keep another row's progress.
        if (progress > 0) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(progress);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.progressBar.setProgress(0);
        }

    }

    @Override
    public int getItemCount() {
        return selectList.size();
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Removing an entry shifts later entries down by one; notifyDataSetChanged rebinds every
        // row, which resets each delete tag to its new position before the next tap.
        selectList.remove(position);
        notifyDataSetChanged();
        listener.onDelete();
    }

    class BaoLiaoHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView videoTag;
        ImageView delete;
        ProgressBar progressBar;

        public BaoLiaoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            videoTag = itemView.findViewById(R.id.videoTag);
            delete = itemView.findViewById(R.id.delete);
            progressBar = itemView.findViewById(R.id.progress_bar_h);
        }
    }
}
