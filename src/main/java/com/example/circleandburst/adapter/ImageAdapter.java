package com.example.circleandburst.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.circleandburst.R;
import com.example.circleandburst.utils.JHGlideUtils;

import java.util.List;

/**
 * The images of a post in a grid.
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView photo = helper.itemView.findViewById(R.id.im_img);
        JHGlideUtils.loadNetImg(photo, item);
    }
}
