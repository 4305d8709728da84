package com.example.circleandburst.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view whose left drawable and text are drawn together in the middle of the view.
 */
public class JHDrawableCenterTextView extends AppCompatTextView {

    public JHDrawableCenterTextView(Context context) {
        super(context);
    }

    public JHDrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float content = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            canvas.save();
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
