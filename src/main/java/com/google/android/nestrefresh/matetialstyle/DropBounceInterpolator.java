/*
 * Shapes an animation as two shrinking bounces: a parabola from 0 up to 0.6 and back over the
 * first quarter, flat 0 until halfway, a lower parabola peaking at 0.3 over the third quarter,
 * then 0 to the end.
 */
package com.google.android.nestrefresh.matetialstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 * 另一个插值器
 */

public class DropBounceInterpolator implements Interpolator {
    public DropBounceInterpolator() {
    }

    public DropBounceInterpolator(Context context, AttributeSet attributeSet) {
    }

    /**
     * 当前的时间点位为:input
     * 0-0.25 y1=-38.4(x-0.125)^2+0.6;
     * 0.5-0.75 y2 =  -19.2 (x-0.625)^2 + 0.3
     * 其他 0
     * <p>
     * y1和y2都是二次函数
     */
    @Override
    public float getInterpolation(float input) {
        float type;
        if (input < 0.25f) {
            // At input 0 or 0.25 the squared term is 0.015625, and 38.4 times that is 0.6, so the
            // bounce starts and ends at exactly 0.
            type = -38.4f * (float) Math.pow((input - 0.125), 2) + 0.6f;
        } else if (input >= 0.5f && input < 0.75f) {
            type = -19.2f * (float) Math.pow((input - 0.625), 2) + 0.3f;
        } else {
            type = 0.0f;
        }
        return type;
    }
}
