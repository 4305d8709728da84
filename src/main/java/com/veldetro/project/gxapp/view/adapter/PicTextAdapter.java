/*
 * Shows LiveResponse.LiveBean posts from dataList in item_pic_text rows, each with an avatar, a
 * name, a publish date, the content and at most one media block. The block is picked in this
 * order: a video when videopath is non-empty, a grid when there is more than one image, one
 * tappable image when there is exactly one, and nothing otherwise. Every branch sets the
 * visibility of all three media views, because a recycled row may still show an earlier post's
 * block.
 */
package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.model.beans.LiveResponse;
import com.veldetro.project.gxapp.model.utils.GlideCircleTransform;
import com.veldetro.project.gxapp.model.utils.SizeUtils;
import com.veldetro.project.gxapp.view.activity.live.BigImagePagerActivity;
import com.veldetro.project.gxapp.view.defindview.AllGridView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class PicTextAdapter extends MyBaseAdapter<LiveResponse.LiveBean> {

    /**
     * Built from the base adapter's activity and used to set the heights of the video player and
     * the single image.
     */
    private SizeUtils sizeUtils;
    public PicTextAdapter(Context context, List<LiveResponse.LiveBean> data) {
        super(context, data);
        sizeUtils = new SizeUtils(getActivity());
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
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_pic_text, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final LiveResponse.LiveBean bean = dataList.get(position);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_logo)
                .error(R.mipmap.default_logo)
                .priority(Priority.HIGH)
                .transform(new GlideCircleTransform());
        // The avatar goes through GlideCircleTransform, with default_logo while loading and on
        // failure.
        Glide.with(getContext()).load(bean.getAvatar()).apply(options).into(viewHolder.ivHead);
        if (!TextUtils.isEmpty(bean.getVideopath())) {
            // In the video branch the player is set to height 400 and the grid and single image
            // are hidden.
            sizeUtils.setLayoutSizeHeight(viewHolder.rePlayer,400);
            viewHolder.gridView.setVisibility(View.GONE);
            viewHolder.reVideo.setVisibility(View.VISIBLE);
            viewHolder.ivImage.setVisibility(View.GONE);
            // The cover image is loaded only when setUp returns true and the post has at least one
            // image. The first image, center-cropped, goes into the player's thumbImageView.
            // backGone runs whether or not setUp succeeded.
            boolean result =viewHolder.rePlayer.setUp(bean.getVideopath(), 0, "");
            if (result) {
                if(bean.getImage()!=null && bean.getImage().size()!=0){
                    RequestOptions option = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.default_icon)
                            .error(R.mipmap.default_icon)
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(getContext()).load(bean.getImage().get(0)).apply(option).into(viewHolder.rePlayer.thumbImageView);
                }


            }
            viewHolder.rePlayer.backGone();
        } else if (bean.getImage() != null && bean.getImage().size() > 1) {
            viewHolder.gridView.setVisibility(View.VISIBLE);
            viewHolder.reVideo.setVisibility(View.GONE);
            viewHolder.ivImage.setVisibility(View.GONE);
            viewHolder.gridView.setAdapter(new PicGridViewAdapter(getContext(), bean.getImage()));
        } else if (bean.getImage() != null && bean.getImage().size() == 1) {
            // With exactly one image, the view is set to height 400, and the ALL disk cache
            // strategy keeps both the source and the resized copy.
            sizeUtils.setLayoutSizeHeight(viewHolder.ivImage,400);
            viewHolder.gridView.setVisibility(View.GONE);
            viewHolder.reVideo.setVisibility(View.GONE);
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            RequestOptions option = new RequestOptions()
                    .placeholder(R.mipmap.default_icon)
                    .error(R.mipmap.default_icon)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(getContext()).load(bean.getImage().get(0)).apply(option).into(viewHolder.ivImage);
            // A tap opens BigImagePagerActivity with a one-entry imgurls list and position 0. This
            // listener is set only in this branch, and the view is hidden in the others.
            viewHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(bean.getImage().get(0));
                    bundle.putStringArrayList("imgurls", arrayList);
                    bundle.putInt("position", 0);
                    openActivity(BigImagePagerActivity.class, bundle);
                }
            });
        } else {
            // A post with no video and a null or empty image list shows no media block.
            viewHolder.gridView.setVisibility(View.GONE);
            viewHolder.reVideo.setVisibility(View.GONE);
            viewHolder.ivImage.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(bean.getRealname());
        // publishdate is shown exactly as received, without the relative formatting used in the
        // other adapters.
        viewHolder.tvTime.setText(bean.getPublishdate());
        viewHolder.tvContent.setText(bean.getContent());
        return convertView;
    }

    /**
     * Holds the row's views, including the video player and grid, found once at inflation.
     */
    class ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        AllGridView gridView;
        RelativeLayout reVideo;
        ImageView ivImage;
        JCVideoPlayerStandard rePlayer;


        public ViewHolder(View view) {
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            gridView = view.findViewById(R.id.gridView);
            reVideo = view.findViewById(R.id.re_video);
            ivImage = view.findViewById(R.id.iv_image);
            rePlayer=view.findViewById(R.id.re_player);
        }
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }
}
