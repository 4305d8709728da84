/*
 * Extends a component image banner so that a page's image, once loaded, resizes the whole banner
 * to the picture's aspect ratio at full screen width. addItem builds one BannerImageResize per
 * page with a placeholder and queues it in mItems; the image's load callback writes the computed
 * height to the banner's defaultHeight and calls updateLayoutParam.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnevex.assembly.banner.NetImageBanner;
import com.ixnevex.assembly.banner.NetImageBanner4Component;
import com.ixnevex.assembly.banner.NetImageBannerX;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.newsmodule.R;

public class ResizeLoadImageBanner extends NetImageBanner4Component {
    public ResizeLoadImageBanner(Context context) {
        super(context);
    }

    public ResizeLoadImageBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void addItem(String uri, CharSequence title, Drawable defaultDrawable) {
        // Items are added only while mItems exists; otherwise the call does nothing.
        if (mItems != null) {

            NetImageViewX imageUri = new BannerImageResize(this.getContext());
            imageUri.defaultBackGroundColor = this.defaultLoadBackground;
            // Both -1 values are MATCH_PARENT, so the image fills its page.
            imageUri.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            // A supplied placeholder wins; without one the built-in banner thumbnail is used both
            // as defaultRes and as the image shown now.
            if (defaultDrawable != null) {
                imageUri.defaultDrawable = defaultDrawable;
                imageUri.setDefaultRes();
            } else {
                imageUri.defaultRes = R.drawable.default_thumbnail_banner;
                imageUri.setImageResource(R.drawable.default_thumbnail_banner);
            }

            // An empty or null uri leaves the page showing only its placeholder.
            if (!TextUtils.isEmpty(uri)) {
                imageUri.load(uri);
            }
            mItems.add(new NetImageBanner.ImageItem(imageUri, title, null));
        }

    }


    protected class BannerImageResize extends NetImageBannerX.NetImageViewX4VR {


        public BannerImageResize(Context context, AttributeSet attributeSet, int defstyleAttr) {
            super(context, attributeSet, defstyleAttr);
        }

        public BannerImageResize(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public BannerImageResize(Context context) {
            super(context);
        }


        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            // The view is marked loaded even when no bitmap came back; resizing happens only when
            // a bitmap exists.
            loaded = true;
            if (bitmap != null) {
                float w = (float) bitmap.getWidth();
                float h = (float) bitmap.getHeight();
                setBackgroundColor(Color.TRANSPARENT);
                setAdjustViewBounds(true);
                setScaleType(ImageView.ScaleType.FIT_XY);
                // scale the banner height to the screen width, keeping the bitmap's aspect ratio
                float r = h / w;
                // For a 750 x 300 bitmap on a 1080 px wide screen, r is 0.4 and the banner becomes
                // 432 px high; each page that finishes loading overwrites defaultHeight, so the
                // last one loaded sets the height.
                int heightPx = (int) ((float) getResources().getDisplayMetrics().widthPixels * r);
                ResizeLoadImageBanner.this.defaultHeight = heightPx;
                ResizeLoadImageBanner.this.updateLayoutParam();
            }


        }
    }
}
