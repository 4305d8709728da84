/*
 * Binds one ad result to a single-image layout. It sets the title text, a placeholder background
 * and drawable, and then loads the image from the ad's source URL. The image height is set to half
 * its measured width, either at once when the view is already measured or on the next pre-draw
 * pass when it is not.
 */
package com.ixnevex.newsmodule.adaptor.adv;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.pelrelia.admode.IAdResultItem;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseStyleViewHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * 广告默认样式
 */

public class AdvDefaultStyleHolder extends BaseStyleViewHolder {
    NetImageViewX advImg;//广告图标
    TextView advLabel;//广告标签
    TextView advTitile;//广告标题

    public AdvDefaultStyleHolder(View itemView) {
        super(itemView);

        advImg = (NetImageViewX) Utility.findViewById(itemView, R.id.advImg);
        advLabel = (TextView) Utility.findViewById(itemView, R.id.advLabel);
        advTitile = (TextView) Utility.findViewById(itemView, R.id.advTitile);
    }

    public void setItemAdvData(IAdResultItem item) {
        // Sizing needs a measured width, and a freshly inflated view reports zero. The listener
        // therefore defers the resize until just before drawing, and it removes itself after one
        // call so later frames are not resized again.
        if (advImg.getMeasuredWidth() > 0) {
            setImgLayoutHeight();
        } else {
            advImg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    advImg.getViewTreeObserver().removeOnPreDrawListener(this);
                    setImgLayoutHeight();
                    return true;
                }
            });
        }
        advTitile.setText(item.getAdTitle());
        advImg.defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(itemView.getContext());
        advImg.defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        advImg.setDefaultRes();
        advImg.load(item.getSrcUrl());
    }

    protected void setImgLayoutHeight() {

        // Fixed 2:1 aspect: a measured width of 720 px gives a height of 360 px.
        float height = advImg.getMeasuredWidth() / (2f);
        advImg.getLayoutParams().height = (int) height;
        advImg.setLayoutParams(advImg.getLayoutParams());
    }

}
