/*
 * A PictureView whose placeholder is drawn in code: a screen-wide 16:9 bitmap filled with the
 * configured background color, with the default image centered on it. The placeholder is built and
 * installed in every constructor and built again on each setImageURL call, where Glide uses it as
 * the loading, error and empty-URL image.
 */
package com.ixnevex.newsmodule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class PictureViewX extends PictureView{
    public PictureViewX(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initDefaultImg(context);
    }

    public PictureViewX(Context context, AttributeSet attr) {
        super(context, attr);
        initDefaultImg(context);
    }

    public PictureViewX(Context context) {
        super(context);
        initDefaultImg(context);
    }
    /**
     * Example on a 1080-pixel-wide screen: height = 1080 / (16/9) = 607.5, truncated to 607. A
     * 200x200 default image fits, so it is placed at dx = (1080-200)/2 = 440 and dy = (607-200)/2
     * = 203.5 without scaling.
     */
    protected Drawable initDefaultImg(Context context) {
        // 宽高比 16:9
        float defaultImgHeight = (float)16 / (float)9;
        int defaultImgWidth= context.getResources().getDisplayMetrics().widthPixels;
        int defaultImgHeight2 = (int) (defaultImgWidth / defaultImgHeight);
        Rect dst = null;
        Bitmap bitmap = Bitmap.createBitmap(defaultImgWidth, defaultImgHeight2, Bitmap.Config.RGB_565);
        Drawable drawable2 = new BitmapDrawable(bitmap);
        Canvas canvas = new Canvas(bitmap);
        int defaultImagBackGroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
        canvas.drawColor(defaultImagBackGroundColor, PorterDuff.Mode.ADD);
        Paint paint = new Paint();
        paint.setColor(defaultImagBackGroundColor);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.FILL);
        dst = new Rect(0, 0, defaultImgWidth, defaultImgHeight2);
        canvas.drawRect(dst, paint);
        // The configured default drawable must be a BitmapDrawable, or this cast throws.
        Bitmap defBitmap = ((BitmapDrawable) AppFactoryGlobalConfig.getDefaultImageLoadDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        float dx = 0, dy = 0;
        if (defBitmap.getHeight() <= defaultImgHeight2 && defBitmap.getWidth() <= defaultImgWidth) {
            dx = ((float)defaultImgWidth - defBitmap.getWidth()) / 2;
            dy = ((float)defaultImgHeight2 - defBitmap.getHeight()) / 2;
        } else {
            float wSx = 1, wSy = 1;
            // An image taller than the area, whether or not it is also too wide, is scaled by the
            // height ratio: 400x800 into height 607 gives 0.75875, which is about 303x607 and dy =
            // 0.
            if (defBitmap.getHeight() > defaultImgHeight2 && defBitmap.getWidth() > defaultImgWidth) {
                wSx = defaultImgHeight2 * 1.0f / defBitmap.getHeight();
                wSy = wSx;
            } else if (defBitmap.getHeight() > defaultImgHeight2) {
                wSx = defaultImgHeight2 * 1.0f / defBitmap.getHeight();
                wSy = wSx;
            } else if (defBitmap.getWidth() > defaultImgWidth) {
                wSy = defaultImgWidth * 1.0f / defBitmap.getWidth();
                wSx = wSy;
            }

            float bitmapScaleWidth = defBitmap.getWidth() * wSx;
            float bitmapScaleHeight = defBitmap.getHeight() * wSy;
            dx = ((float)defaultImgWidth - bitmapScaleWidth) / 2;
            dy = ((float)defaultImgHeight2 - bitmapScaleHeight) / 2;

            matrix.postScale(wSx, wSy);

        }
        // The centering offsets are applied after the scaling, so they are measured in the scaled
        // size.
        matrix.postTranslate(dx, dy);
        canvas.drawBitmap(defBitmap, matrix, paint);
        drawable2.draw(canvas);
        setImageDrawable2(drawable2);
        return drawable2;
    }
    @Override
    public void setImageURL(String url) {
        RequestOptions options = new RequestOptions();
        options = options.format(DecodeFormat.PREFER_ARGB_8888);
        Drawable defaultImg2Drawable = initDefaultImg(context);
        // 等待
        options = options.placeholder(defaultImg2Drawable);
        // 错误加载图片
        options = options.error(defaultImg2Drawable);
        // 空路径加载图片
        options = options.fallback(defaultImg2Drawable);
        // Glide loads into this view, decoding with full ARGB, and it shows the placeholder until
        // the image arrives or fails.
        Glide.with(this).load(url).apply(options).into(this);

    }
}
