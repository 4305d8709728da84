package com.veldetro.project.gxapp.view.defindview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * One line of text that scrolls through from right to left; when it has passed the listener is
 * told (onRollOver), to give the next line.
 */
public class MarqueeView extends TextView {

    public interface OnMargueeListener {
        void onRollOver();
    }

    /** pixels a second */
    private static final float SPEED = 120;
    private OnMargueeListener onMargueeListener;
    private ValueAnimator animator;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public void setOnMargueeListener(OnMargueeListener listener) {
        onMargueeListener = listener;
    }

    /** Scrolls the text from the right edge until it has left at the left; a scroll under way goes on. */
    public void startScroll() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        int from = -getWidth();
        int to = (int) getPaint().measureText(String.valueOf(getText()));
        animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((long) ((to - from) / SPEED * 1000));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onMargueeListener != null) {
                    onMargueeListener.onRollOver();
                }
            }
        });
        animator.start();
    }

    public void stopScroll() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Stops the scroll and puts the text back at its start. */
    public void reset() {
        stopScroll();
        scrollTo(0, 0);
    }
}
