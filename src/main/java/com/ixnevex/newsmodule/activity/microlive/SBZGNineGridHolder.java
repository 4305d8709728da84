/*
 * Shows one image of a grid, loaded from a URL with the configured background colour and fallback
 * drawable. Once per updateData, before the next draw, it sets the image height to a 16:9 ratio of
 * its laid-out width.
 */
package com.ixnevex.newsmodule.activity.microlive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class SBZGNineGridHolder extends RecyclerView.ViewHolder implements ViewTreeObserver.OnPreDrawListener {
    ImageView imageViewX;
    public SBZGNineGridHolder(View itemView) {
        super(itemView);
        imageViewX = (ImageView)itemView.findViewById(R.id.imageView);
    }

    public void updateData(String data){
        // A pre-draw listener is added on each bind and removes itself after one pass, so the
        // height is recalculated for each bound item.
        imageViewX.getViewTreeObserver().addOnPreDrawListener(this);
        imageViewX.setBackgroundColor(AppFactoryGlobalConfig.getDefaultImagLoadBackground());
        GlideUtils.loadUrl(data, imageViewX, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());
    }

    @Override
    public boolean onPreDraw() {
        int ws = imageViewX.getWidth();

        // Height is width × 9 / 16, truncated; a width of 720 gives 405.
        int heightAccert = (int)(ws/(16.0/9.0));
        ViewGroup.LayoutParams params = imageViewX.getLayoutParams();
        params.height = heightAccert;
        imageViewX.getLayoutParams();
        imageViewX.requestLayout();
        imageViewX.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
