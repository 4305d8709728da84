package com.ixnevex.appfactory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a track with a knob. A tap asks the listener to turn it on or off;
 * the state changes only through toggleSwitch, so the listener decides.
 */
public class Switchview extends View {

    public interface OnStateChangedListener {
        void toggleToOn(Switchview view);

        void toggleToOff(Switchview view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    private OnStateChangedListener listener;

    public Switchview(Context context) {
        this(context, null);
    }

    public Switchview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (on) {
                        listener.toggleToOff(Switchview.this);
                    } else {
                        listener.toggleToOn(Switchview.this);
                    }
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void toggleSwitch(boolean on) {
        this.on = on;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(on ? Color.rgb(76, 217, 100) : Color.LTGRAY);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(on ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
