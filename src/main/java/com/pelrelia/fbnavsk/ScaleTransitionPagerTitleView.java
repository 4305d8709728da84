/*
 * A pager title that, on top of its parent's colour transition, interpolates its pixel text size
 * between originTextSize and targetScaleTextSize as the page scroll percent changes.
 * setOriginTextSize must be called before scrolling so that both sizes are set. Each size change
 * is posted 15 ms later on the view's handler instead of being applied at once.
 */
package com.pelrelia.fbnavsk;

import android.content.Context;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;
    private float mScale=1.2f;
    private float originTextSize,targetScaleTextSize;
    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(final int index,final int totalCount,final float enterPercent,final boolean leftToRight) {
        super.onEnter(index,totalCount,enterPercent,leftToRight);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Grows toward the target: with origin 30, target 36 and enterPercent 0.5 the size
                // becomes 33px.
                setTextSize(TypedValue.COMPLEX_UNIT_PX,originTextSize + (targetScaleTextSize - originTextSize) * enterPercent);
            }
        },15);
    }
    @Override
    public void onLeave(final int index,final int totalCount,final float leavePercent,final boolean leftToRight) {
        super.onLeave(index,totalCount,leavePercent,leftToRight);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Mirror of onEnter: leavePercent 0 keeps the target 36px, and 1 returns to the
                // origin 30px.
                setTextSize(TypedValue.COMPLEX_UNIT_PX,targetScaleTextSize - (targetScaleTextSize - originTextSize) * leavePercent);
            }
        },15);
    }
    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
    public void setOriginTextSize(float originTextSize,float targetSize){
        // Applies the resting size immediately, so the title is drawn at the origin size before
        // any transition runs.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,originTextSize);
        this.originTextSize = originTextSize;
        this.targetScaleTextSize = targetSize;
    }
}
