/*
 * Glide target that shows a loaded drawable as a compound drawable of a TextView on one chosen
 * side, optionally forcing it to a fixed width and height. Glide's onLoadStarted, onLoadFailed,
 * onLoadCleared and onResourceReady all funnel into setDrawable, which sets the one side given by
 * mDirection and clears the other three. Animated drawables are started when set and are started
 * or stopped with Glide's lifecycle through the animatable field. getCurrentDrawable and
 * setDrawable form the Transition.ViewAdapter that Glide transitions use to read the old drawable
 * and write the new one.
 */
package com.ixnevex.newsmodule.adaptor.basenews;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 自定义设置drawable图片大小
 */
public class TextViewTarget extends ViewTarget<TextView, Drawable> implements Transition.ViewAdapter {

    /**
     * Expected as {width, height} in pixels and applied only when both are positive.
     */
    int[] drawableSize;
    DrawableDirection mDirection;

    /**
     * Holds the current drawable when it is animatable, so onStart and onStop can control it; null
     * otherwise.
     */
    @Nullable
    private Animatable animatable;

    /**
     * Constructor for {@code TextViewTarget}.
     *
     * <p>The constructor's parameters pass in the image size .
     *
     * @param view          view
     * @param drawableSize  the image size width and height
     * @param drawableGravity the image drawable Gravity
     */
    public TextViewTarget(TextView view, int[] drawableSize, DrawableDirection drawableGravity) {
        super(view);
        this.drawableSize = drawableSize;
        this.mDirection = drawableGravity;
    }

    @Nullable
    @Override
    public Drawable getCurrentDrawable() {
        // The relative array is ordered start, top, end, bottom, so each direction reads its own
        // index.
        Drawable[] drawables = view.getCompoundDrawablesRelative();

        if (drawables.length == 0) {
            return null;
        }

        if (mDirection == DrawableDirection.START) {
            if (drawables.length > 0) {
                return drawables[0];
            }
        } else if (mDirection == DrawableDirection.TOP) {
            if (drawables.length > 1) {
                return drawables[1];
            }
        } else if (mDirection == DrawableDirection.END) {
            if (drawables.length > 2) {
                return drawables[2];
            }
        } else if (mDirection == DrawableDirection.BOTTOM) {
            if (drawables.length > 3) {
                return drawables[3];
            }
        }

        return null;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        if (drawable!=null){
            // setCompoundDrawablesRelative draws with the drawable's existing bounds, so without a
            // valid size the drawable keeps whatever bounds it already had.
            if (drawableSize!=null&&drawableSize.length==2&&drawableSize[0]>0&&drawableSize[1]>0) {
                drawable.setBounds(0, 0, drawableSize[0], drawableSize[1]);//now, reset the resource size
            }
        }
        // Passing null for the other three sides clears any drawable that was there.
        if (mDirection == DrawableDirection.START) {
            view.setCompoundDrawablesRelative(drawable, null, null, null);
        } else if (mDirection == DrawableDirection.TOP) {
            view.setCompoundDrawablesRelative(null, drawable, null, null);
        } else if (mDirection == DrawableDirection.END) {
            view.setCompoundDrawablesRelative(null, null, drawable, null);
        } else if (mDirection == DrawableDirection.BOTTOM) {
            view.setCompoundDrawablesRelative(null, null, null, drawable);
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Drops animation tracking and clears the side, then shows the placeholder with the same
        // forced bounds.
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResourceInternal(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Either a blank view or a placeholder.
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Drawable resource,
                                @Nullable Transition<? super Drawable> transition) {
        // With no transition, or one that declines, the resource is set directly; otherwise the
        // transition has already set it through setDrawable, and only animation tracking is
        // updated.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);
        } else {
            maybeUpdateAnimatable(resource);
        }
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    private void setResourceInternal(@Nullable Drawable resource) {
        maybeUpdateAnimatable(resource);
        setDrawable(resource);
    }

    private void maybeUpdateAnimatable(@Nullable Drawable resource) {
        if (resource instanceof Animatable) {
            // Started at once so an animated image plays without waiting for the next onStart.
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    public enum DrawableDirection {

        START, END, TOP, BOTTOM

    }
}
