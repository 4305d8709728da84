package com.veldetro.project.gxapp.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.view.activity.live.BigImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one picture-text post; a tap opens them all at the tapped one.
 */
public class PicGridViewAdapter extends MyBaseAdapter<String> {

    public PicGridViewAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_pic_grid, null);
        }
        ImageView image = convertView.findViewById(R.id.iv_image);
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon);
        Glide.with(getContext()).load(dataList.get(position)).apply(options).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgurls", new ArrayList<>(dataList));
                bundle.putInt("position", position);
                openActivity(BigImagePagerActivity.class, bundle);
            }
        });
        return convertView;
    }
}
