/*
 * Builds a floating control view that holds one circular image and gives it a square placeholder
 * picture. The placeholder is a background color with a default loading image drawn on top, shrunk
 * to fit if needed and centered. The constructor inflates the layout and finds `controlFloatImg`
 * before calling `setDefaultDrawable`, because that method writes into the image view. Any
 * exception from building the placeholder is printed and swallowed, so the view is still created.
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
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.CircularImageViewX;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class DesktopLayout extends LinearLayout {
    /**
     * Looked up from the inflated layout in the constructor; it must be non-null before
     * `setDefaultDrawable` runs, since that method sets its default drawable, background color and
     * calls `setDefaultRes`.
     */
    public CircularImageViewX controlFloatImg;

    public DesktopLayout(Context context) {
        super(context);


        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.aappfactory_audio_floatcontrolwin, this);
        controlFloatImg = Utility.findViewById(this, R.id.controlFloatImg);

        try {
            setDefaultDrawable(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setDefaultDrawable(Context context) {
        // Both sides read the same dimension, so the placeholder bitmap is always square.
        int width = context.getResources().getDimensionPixelSize(R.dimen.dimen40);
        int height = context.getResources().getDimensionPixelSize(R.dimen.dimen40);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Drawable backgroundDrawable = new BitmapDrawable(bitmap);

        Canvas canvas = new Canvas(bitmap);
        int backgroundColor = AppFactoryGlobalConfig.getDefaultImagLoadBackground();
        canvas.drawColor(backgroundColor, PorterDuff.Mode.ADD);
        Paint paint = new Paint();
        paint.setColor(backgroundColor);//颜色

        paint.setFilterBitmap(true);//位图过滤
        paint.setStyle(Paint.Style.FILL);//样式
        // The rectangle spans the whole bitmap, so this fill paints the entire square with the
        // configured background before the image goes on top.
        Rect background = new Rect(0, 0, width, height);
        canvas.drawRect(background, paint);
        Drawable avatarDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
        // When the global config supplies no drawable, the module's own `default_loading` resource
        // is used.
        if (avatarDrawable == null)
            avatarDrawable = context.getResources().getDrawable(R.drawable.default_loading);
        // The cast accepts only a `BitmapDrawable`; any other drawable type throws
        // `ClassCastException`, which the constructor catches.
        BitmapDrawable Drawable = (BitmapDrawable) avatarDrawable;
        Bitmap avatarbBitmap = Drawable.getBitmap();
        Matrix matrix = new Matrix();//矩阵  大小,位置信息
        float dx = 0;
        float dy = 0;


        // Images that fit in both directions are centered at their own size and never enlarged;
        // e.g. box 120x120, image 80x60 gives dx = 20, dy = 30.
        if (avatarbBitmap.getHeight() <= height && avatarbBitmap.getWidth() <= width) {//如果Bitmap的高度和宽度都小于imageView,就不用缩放了
            dx = (width - avatarbBitmap.getWidth()) / 2f;//居中
            dy = (height - avatarbBitmap.getHeight()) / 2f;//居中

        } else {
            float scale = 1.0f;
            float fitScale = 1.0f;

            // When both sides are too large, only the height sets the scale, so a wide image can
            // still overflow sideways; e.g. box 100x100, image 400x200 gives scale 0.5, size
            // 200x100, dx = -50, and the bitmap edges clip 50 px on each side.
            if (avatarbBitmap.getHeight() > height && avatarbBitmap.getWidth() > width) {//如果Bitmap的高度和宽度都大于imageView,按高度缩放

                scale = 1.0f * height / avatarbBitmap.getHeight();
                fitScale = scale;
            } else if (avatarbBitmap.getHeight() > height) {
                // Only one side is too large here, so scaling that side to fit also keeps the
                // other side inside, because the scale is below 1.
                scale = 1.0f * height / avatarbBitmap.getHeight();
                fitScale = scale;
            } else if (avatarbBitmap.getWidth() > width) {
                scale = 1.0f * width / avatarbBitmap.getWidth();
                fitScale = scale;
            }

            //计算居中位置
            float scaleW = avatarbBitmap.getWidth() * scale;
            float scaleH = avatarbBitmap.getHeight() * scale;

            dx = (width - scaleW) / 2f;//居中
            dy = (height - scaleH) / 2f;//居中

            // The scale is applied before the translation, so dx and dy, computed from the scaled
            // size, move the image in final pixels.
            matrix.postScale(fitScale, fitScale);
        }
        matrix.postTranslate(dx, dy);
        canvas.drawBitmap(avatarbBitmap, matrix, paint);

        backgroundDrawable.draw(canvas);


        // Both fields are set before `setDefaultRes` so that call picks up the new placeholder; a
        // background color of 0 is fully transparent in ARGB.
        controlFloatImg.defaultDrawable = backgroundDrawable;
        controlFloatImg.defaultBackGroundColor = 0;
        controlFloatImg.setDefaultRes();

    }

}
