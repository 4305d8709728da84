/*
 * Binds one image in a dynamic's image list, loading the URL through Glide and, on the next
 * pre-draw, setting the view's height to its measured width so the image shows as a square.
 */
package com.lanmelor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class LanmeLorImageItemDynamicItemHolder extends RecyclerView.ViewHolder implements ViewTreeObserver.OnPreDrawListener {
    ImageView imageViewX;

    public LanmeLorImageItemDynamicItemHolder(View itemView) {
        super(itemView);
        imageViewX = (ImageView) itemView.findViewById(R.id.imageView);
    }

    public void updateData(String url) {
        // Added on every bind; onPreDraw removes it after one pass, so each bind resizes once.
        imageViewX.getViewTreeObserver().addOnPreDrawListener(this);
        imageViewX.setBackgroundColor(AppFactoryGlobalConfig.getDefaultImagLoadBackground());
        GlideUtils.loadUrl(url, imageViewX, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
    }

    @Override
    public boolean onPreDraw() {
        ViewGroup.LayoutParams layoutParams = imageViewX.getLayoutParams();
        layoutParams.height = imageViewX.getMeasuredWidth();
        imageViewX.requestLayout();
        imageViewX.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
