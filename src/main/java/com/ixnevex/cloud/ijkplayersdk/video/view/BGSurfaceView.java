/*
 * Paints its whole area black each time its surface is created or resized. The constructors funnel
 * into init, which registers the view as its own holder callback. Both surfaceCreated and
 * surfaceChanged call doDraw, which locks the canvas, fills a rectangle the size of the view and
 * posts it.
 */
package com.ixnevex.cloud.ijkplayersdk.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 *
 * 需要进行绘制的黑色的SurfaceView
 *
 */

public class BGSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Holds the holder from getHolder; it is the same object the callbacks use to lock and post
     * the canvas.
     */
    private SurfaceHolder mSurfaceHolder;

    /**
     * 构造函数
     */
    public BGSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 构造函数
     */
    public BGSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGSurfaceView(Context context) {
        this(context, null, 0);
    }

    /**
     * 初始化
     */
    private void init() {
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        // A translucent pixel format gives the surface an alpha channel. The black fill is opaque,
        // so the drawn area still hides what lies behind it.
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Redraws on every size or format change so the fill covers the new width and height.
        doDraw();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        doDraw();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * 绘制
     */
    public void doDraw() {
        Log.e("", "BGSurfaceView");
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.BLACK); // 设置画笔颜色为黑色
        p.setStyle(Paint.Style.FILL);
        // lockCanvas returns null when no valid surface exists, for example before creation or
        // after destruction, and nothing is drawn then.
        Canvas canvas = mSurfaceHolder.lockCanvas();
        if (canvas != null) {
            // The rectangle spans the view's current width and height, from the top-left corner to
            // the bottom-right.
            canvas.drawRect(0, 0, getWidth(), getHeight(), p); // 先铺一底色为黑色
            mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }
}
