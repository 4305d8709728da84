/*
 * Adds a background behind NetImageViewOld's image. While loading, when the placeholder is set and
 * after a failure, it paints defaultBackGroundResId when above zero, or else
 * defaultBackGroundColor. It also switches to loadingScaleType, which every constructor sets to
 * CENTER_INSIDE. On completion the background turns transparent and loadCompleteScaleType applies
 * before the base completion logic runs.
 */
package com.ixnevex.assembly.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class OldNetImageViewX extends NetImageViewOld {

    public int defaultBackGroundColor = Color.GRAY;
    public @DrawableRes
    int defaultBackGroundResId;

    public OldNetImageViewX(Context context) {
        super(context);
        // This is assigned after the parent constructor returns, so any placeholder shown during
        // construction used the parent's CENTER_CROP.
        this.loadingScaleType = ScaleType.CENTER_INSIDE;
    }

    public OldNetImageViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadingScaleType = ScaleType.CENTER_INSIDE;
    }

    public OldNetImageViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.loadingScaleType = ScaleType.CENTER_INSIDE;
    }

    @Override
    public void setDefaultRes() {
        if (defaultBackGroundResId > 0) {
            setBackgroundResource(defaultBackGroundResId);
        } else {
            setBackgroundColor(defaultBackGroundColor);
        }
        this.setScaleType(loadingScaleType);
        super.setDefaultRes();
    }

    @Override
    public void load(String imageUrl) {

        if (defaultBackGroundResId > 0) {
            setBackgroundResource(defaultBackGroundResId);
        } else {
            setBackgroundColor(defaultBackGroundColor);
        }
        this.setScaleType(loadingScaleType);
        super.load(imageUrl);
    }

    /**
     * When the parent constructor calls this through getDefaltRes, this class's field initializers
     * have not run yet. The colour painted is therefore 0 rather than GRAY.
     */
    @Override
    public void setDefaultRes(boolean setIt) {
        if (defaultBackGroundResId > 0) {
            setBackgroundResource(defaultBackGroundResId);
        } else {
            setBackgroundColor(defaultBackGroundColor);
        }
        this.setScaleType(loadingScaleType);
        super.setDefaultRes(setIt);
        requestLayout();
        postInvalidate();
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        super.onLoadingFailed(s, view, failReason);
        if (defaultBackGroundResId > 0) {
            setBackgroundResource(defaultBackGroundResId);
        } else {
            setBackgroundColor(defaultBackGroundColor);
        }
        this.setScaleType(loadingScaleType);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The background turns transparent before the parent's completion work so the loaded image
        // is not shown over the loading fill.
        setBackgroundColor(Color.TRANSPARENT);
        this.setScaleType(loadCompleteScaleType);
        super.onLoadingComplete(imageUri, view, loadedImage);
    }
}
