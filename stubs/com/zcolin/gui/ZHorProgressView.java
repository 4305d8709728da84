/*
 * Stand-in for com.zcolin.gui.ZHorProgressView (ZUI library, not served): a horizontal bar filled
 * to progress of maxProgress, with its text in one of three styles (0: none, 1: percent,
 * 2: progress/max).
 */
package com.zcolin.gui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ZHorProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int         textStyle;
    private int         maxProgress = 100;
    private int         progress;

    public ZHorProgressView(Context context) {
        this(context, null);
    }

    public ZHorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public ZHorProgressView setProgressTextStyle(int style) {
        textStyle = style;
        invalidate();
        return this;
    }

    public ZHorProgressView setMaxProgress(int max) {
        maxProgress = max;
        invalidate();
        return this;
    }

    public ZHorProgressView setProgress(int progress) {
        this.progress = progress;
        invalidate();
        return this;
    }

    /** The text shown on the bar in the current style. */
    private String getProgressText() {
        if (textStyle == 1) {
            return (maxProgress <= 0 ? 0 : progress * 100 / maxProgress) + "%";
        }
        return textStyle == 2 ? progress + "/" + maxProgress : "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(Color.rgb(0xC6, 0x28, 0x28));
        int filled = maxProgress <= 0 ? 0 : (int) ((long) width * Math.min(progress, maxProgress) / maxProgress);
        canvas.drawRect(0, 0, filled, height, paint);
        String text = getProgressText();
        if (text.length() > 0) {
            paint.setColor(Color.BLACK);
            canvas.drawText(text, (width - paint.measureText(text)) / 2, (height - paint.ascent() - paint.descent()) / 2, paint);
        }
    }
}
