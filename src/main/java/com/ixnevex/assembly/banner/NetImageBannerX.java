/*
 * Builds banner pages from image URLs and appends them to the inherited mItems list. Each page is
 * a NetImageViewX4VR with a loading background, taken from a resource id when one is set and from
 * a color otherwise, plus a placeholder image. initPagerExtraPrev_End then puts a copy of the last
 * item at the front and a copy of the first item at the end, using NetImageView4EndOrPev views.
 * The nested view draws a scaled corner label bitmap when newsType is 9, frees that bitmap on
 * detach under some conditions, and rebuilds it in onDraw if it was recycled. Three overrides fix
 * the dot drawables and turn dot tinting off.
 */
package com.ixnevex.assembly.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixnevex.assembly.util.BitmapUtil;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.assemblyl.R;

public class NetImageBannerX extends NetImageBanner {

    /**
     * When this is above 0, every view created afterwards uses it as its loading background and
     * defaultLoadBackground is ignored; at the default of 0 the color is used.
     */
    public int defaultBackGroundResId;
    /**
     * Read only when views are created, so a change affects only items added or copied after it.
     */
    public int defaultLoadBackground = Color.GRAY;

    public NetImageBannerX(Context context) {
        super(context);
    }

    public NetImageBannerX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Where the titles show: 0 at the bottom, 1 at the top, 2 nowhere (the label mode position).
     */
    public void setTitlePosition(int titlePosition) {
        // Stored in the inherited field as given, with no range check.
        position = titlePosition;
    }

    @Override
    public void addItem(String image, CharSequence title, Drawable defaultRes) {
        // When the inherited list is null nothing is created or added, so the list must exist
        // before items are added.
        if (mItems != null) {
            NetImageViewX4VR image4vr = new NetImageViewX4VR(getContext());
            // For example, with defaultBackGroundResId 0 the view gets defaultBackGroundColor
            // Color.GRAY, unless defaultLoadBackground was changed first.
            if (defaultBackGroundResId > 0)
                image4vr.defaultBackGroundResId = defaultBackGroundResId;
            else
                image4vr.defaultBackGroundColor = defaultLoadBackground;
            image4vr.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // A non-null drawable becomes the view's placeholder; with null the bundled thumbnail
            // resource is recorded and shown at once.
            if (defaultRes != null) {
                image4vr.defaultDrawable = defaultRes;
                image4vr.setDefaultRes(true);
            } else {
                image4vr.defaultRes = R.drawable.default_thumbnail_banner;
                image4vr.setImageResource(R.drawable.default_thumbnail_banner);
            }
            // A null or empty URL skips load, so the view shows only its placeholder.
            if (!TextUtils.isEmpty(image)) {
                image4vr.load(image);
            }
            mItems.add(new ImageItem(image4vr, title, null));
        }
    }


    @Override
    public void addItem(String image, CharSequence title, int defaultRes) {
        if (mItems != null) {
            NetImageViewX4VR image4vr = new NetImageViewX4VR(getContext());
            if (defaultBackGroundResId > 0)
                image4vr.defaultBackGroundResId = defaultBackGroundResId;
            else
                image4vr.defaultBackGroundColor = defaultLoadBackground;
            image4vr.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // A resource id of 0 or below counts as "none" and falls back to the bundled
            // thumbnail.
            if (defaultRes > 0) {
                image4vr.defaultRes = defaultRes;
                image4vr.setDefaultRes(true);
            } else {
                image4vr.defaultRes = R.drawable.default_thumbnail_banner;
                image4vr.setImageResource(R.drawable.default_thumbnail_banner);
            }
            if (!TextUtils.isEmpty(image)) {
                image4vr.load(image);
            }
            mItems.add(new ImageItem(image4vr, title, null));
        }
    }

    /**
     * Same as the Drawable overload, but also records newsType, which onDraw checks for 9 before
     * drawing the corner label.
     */
    public void addItem(String image, CharSequence title, Drawable defaultRes, int newsType) {
        if (mItems != null) {
            NetImageViewX4VR image4vr = new NetImageViewX4VR(getContext());
            image4vr.newsType = newsType;
            if (defaultBackGroundResId > 0)
                image4vr.defaultBackGroundResId = defaultBackGroundResId;
            else
                image4vr.defaultBackGroundColor = defaultLoadBackground;
            image4vr.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (defaultRes != null) {
                image4vr.defaultDrawable = defaultRes;
                image4vr.setDefaultRes(true);
            } else {
                image4vr.defaultRes = R.drawable.default_thumbnail_banner;
                image4vr.setImageResource(R.drawable.default_thumbnail_banner);
            }
            if (!TextUtils.isEmpty(image)) {
                image4vr.load(image);
            }
            mItems.add(new ImageItem(image4vr, title, null));
        }
    }


    /**
     * Returns the created view so the caller can change it further; returns null when mItems is
     * null and nothing was added.
     */
    public NetImageViewX4VR addItem(String image, String title, int defaultRes, int newsType) {
        if (mItems != null) {
            NetImageViewX4VR image4vr = new NetImageViewX4VR(getContext());
            image4vr.newsType = newsType;
            if (defaultBackGroundResId > 0)
                image4vr.defaultBackGroundResId = defaultBackGroundResId;
            else
                image4vr.defaultBackGroundColor = defaultLoadBackground;
            image4vr.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (defaultRes > 0) {
                image4vr.defaultRes = defaultRes;
                image4vr.setDefaultRes(true);
            } else {
                image4vr.defaultRes = R.drawable.default_thumbnail_banner;
                image4vr.setImageResource(R.drawable.default_thumbnail_banner);
            }
            if (!TextUtils.isEmpty(image)) {
                image4vr.load(image);
            }
            mItems.add(new ImageItem(image4vr, title, null));
            return image4vr;
        }
        return null;
    }

    /**
     * 初始化pager第一个和最后一个
     */
    @Override
    protected void initPagerExtraPrev_End() {
        // Needs a non-empty mItems whose images are NetImageViewX4VR: an empty list makes get(-1)
        // throw and another view type makes the cast throw. Each call adds two more items.
        NetImageViewX4VR bufferEnd = (NetImageViewX4VR) mItems.get(mItems.size() - 1).image;
        NetImageViewX4VR imageViewPre = new NetImageView4EndOrPev(getContext());
        imageViewPre.newsType = bufferEnd.newsType;
        if (defaultBackGroundResId > 0)
            imageViewPre.defaultBackGroundResId = defaultBackGroundResId;
        else
            imageViewPre.defaultBackGroundColor = defaultLoadBackground;
        imageViewPre.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (bufferEnd.defaultDrawable != null) {
            // newDrawable from the constant state gives the copy its own Drawable instance, so one
            // drawable object is not attached to two views.
            imageViewPre.defaultDrawable = bufferEnd.defaultDrawable.getConstantState().newDrawable();
        } else if (bufferEnd.defaultRes > 0) {
            imageViewPre.defaultRes = bufferEnd.defaultRes;
        } else {
            // When the source has neither a drawable nor a resource id, the copy shows the bundled
            // thumbnail directly.
            imageViewPre.setImageResource(R.drawable.default_thumbnail_banner);
        }
        if (!TextUtils.isEmpty(bufferEnd.imageUrl))
            imageViewPre.load(bufferEnd.imageUrl);
        imageViewPre.setDefaultRes(true);

        // The copy placed at the front keeps the last item's title so its page matches the one it
        // mirrors.
        ImageItem imageItem4Prev = new ImageItem(imageViewPre, mItems.get(mItems.size() - 1).title, null);

        NetImageViewX4VR bufferFirst = (NetImageViewX4VR) mItems.get(0).image;
        NetImageViewX4VR imageView4End = new NetImageView4EndOrPev(getContext());
        imageView4End.newsType = bufferFirst.newsType;
        if (defaultBackGroundResId > 0)
            imageView4End.defaultBackGroundResId = defaultBackGroundResId;
        else
            imageView4End.defaultBackGroundColor = defaultLoadBackground;
        imageView4End.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (bufferFirst.defaultDrawable != null) {
            imageView4End.defaultDrawable = bufferFirst.defaultDrawable.getConstantState().newDrawable();
        } else if (bufferFirst.defaultRes > 0) {
            imageView4End.defaultRes = bufferFirst.defaultRes;
        } else {
            imageView4End.setImageResource(R.drawable.default_thumbnail_banner);
        }

        imageView4End.setDefaultRes(true);
        if (!TextUtils.isEmpty(bufferFirst.imageUrl))
            imageView4End.load(bufferFirst.imageUrl);

        ImageItem imageItem4End = new ImageItem(imageView4End, mItems.get(0).title, null);

        // Both copies are built before either insert, so indices 0 and size-1 still pointed at the
        // original items; for example A,B,C becomes C,A,B,C,A.
        mItems.add(0, imageItem4Prev);
        mItems.add(imageItem4End);
    }

    /**
     * Banner page view that can paint a corner label bitmap, scaled once from a resource in
     * initVr, over its image when newsType is 9, and can free and later rebuild that bitmap.
     */
    public static class NetImageViewX4VR extends NetImageViewX {

        /**
         * Source drawable of the label; bitmap holds the scaled copy that is actually drawn.
         */
        protected BitmapDrawable vrBitmapDrawable;
        Bitmap bitmap;
        public int newsType = 0;
        /**
         * The 156 is only a starting value; initVr replaces it with the vr_banner_size dimension
         * in pixels.
         */
        protected float size = 156;
        Paint paint = new Paint();

        public NetImageViewX4VR(Context context) {
            super(context);
            initVr(context);
        }

        public NetImageViewX4VR(Context context, AttributeSet attrs) {
            super(context, attrs);
            initVr(context);
        }

        public NetImageViewX4VR(Context context, AttributeSet attrs,
                                int defStyle) {
            super(context, attrs, defStyle);
            initVr(context);
        }

        protected void initVr(Context context) {
            // The cast throws if the label resource is not a BitmapDrawable.
            vrBitmapDrawable = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.virtual_bigvideo_list_label));
            size = context.getResources().getDimensionPixelSize(R.dimen.vr_banner_size);
            // Scales to a size by size square; if the source bitmap is missing or recycled, bitmap
            // stays as it was and may be null, and then no label is drawn.
            if (vrBitmapDrawable != null && vrBitmapDrawable.getBitmap() != null && !vrBitmapDrawable.getBitmap().isRecycled())
                bitmap = BitmapUtil.zoomBitmap(vrBitmapDrawable.getBitmap(), size, size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A disposed view, or one with no drawable, draws only the normal image and never the
            // label.
            if (!isDispose && getDrawable() != null) {
                super.onDraw(canvas);
                if (newsType == 9) {
                    // A null or recycled label bitmap, for example after disposeMark, is cleared
                    // and rebuilt before drawing.
                    if (bitmap == null || bitmap.isRecycled()) {
                        disposeMark();
                        initVr(getContext());
                    }
                    if (bitmap != null) {
                        // Drawn with an identity Matrix, so the label sits at the canvas's
                        // top-left over the image already drawn.
                        canvas.drawBitmap(bitmap, new Matrix(), paint);
                    }
                }
            } else {
                super.onDraw(canvas);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Frees the label only when whenDisopsedClear is set, the API level is below 24 and
            // the view is not used in a RecyclerView; isDispose is set first so onDraw stops
            // drawing the label.
            if (whenDisopsedClear && Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !isRecyclerViewUse) {
                isDispose = true;
                // 调用回收功能
                disposeMark();
            }
        }

        /**
         * 回收VR角标图片资源
         */
        protected void disposeMark() {
            if (vrBitmapDrawable != null && vrBitmapDrawable.getBitmap() != null && !vrBitmapDrawable.getBitmap().isRecycled()) {
                // Only the callback and the reference are dropped here; the source bitmap is not
                // recycled, only the scaled copy below.
                vrBitmapDrawable.setCallback(null);
                vrBitmapDrawable = null;
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Set to null even when already recycled, so onDraw's null check triggers a rebuild.
            bitmap = null;
        }

    }

    /**
     * 返回banner小圆点faous DrawableResId
     */
    @Override
    protected int getBannerDotFocusRes() {
        return R.drawable.bannerx_dot_focus;
    }
    /**
     * 返回banner小圆点normal DrawableResId
     */
    @Override
    protected int getBannerDotNormalRes() {
        return R.drawable.bannerx_dot_normal;
    }

    /**
     * 判断是否需要动态修改点的颜色
     */
    @Override
    protected boolean needTintFocustDotColor() {
        // False, so the focused dot keeps the color of its own drawable.
        return false;
    }

    /**
     * Inner view type used only for the two copies made in initPagerExtraPrev_End; its
     * onLoadingCancelled just passes the call to the parent.
     */
    protected class NetImageView4EndOrPev extends NetImageViewX4VR{

        public NetImageView4EndOrPev(Context context) {
            super(context);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            super.onLoadingCancelled(imageUri, view);
        }
    }
}
