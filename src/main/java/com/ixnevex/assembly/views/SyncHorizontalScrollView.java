/*
 * Horizontal scroll view that shows or hides a left arrow image based on its scroll position and
 * the screen width. setSomeParam must be called first, because it stores the content view, the
 * arrow, the Activity and the display width that both other methods read. onScrollChanged hides
 * the arrow at offset 0 and shows it at any other offset. showAndHideArrow applies the same rule
 * to getLeft() after measuring.
 */
package com.ixnevex.assembly.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View view;
    private ImageView leftImage;
	private Activity mContext;
	/**
	 * Screen width in pixels; stays 0 until setSomeParam runs.
	 */
	private int windowWitdh = 0;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
       
    }
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		
		if (!mContext.isFinishing()&&view!=null && leftImage!=null 
				&& view.getWidth() <= windowWitdh ) {// 这行表示当前界面充不满一屏
			leftImage.setVisibility(View.GONE);
		}

		// These branches run after the fit check and override it, so the offset alone decides the
		// final visibility: l = 0 hides the arrow, while l = 120 shows it.
		if (l == 0) {
			leftImage.setVisibility(ImageView.GONE);
		} else if (view.getWidth() - l <= windowWitdh) {
			leftImage.setVisibility(ImageView.VISIBLE);
		} else {
			leftImage.setVisibility(ImageView.VISIBLE);
		}
	}

	public void setSomeParam(View view, ImageView leftImage,
			ImageView rightImage, Activity context) {
		this.mContext = context;
		this.view = view;
		this.leftImage = leftImage;

		// 自动的获取当前分辨率
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the full display width, not this view's width, so the fit checks compare content
		// against the whole screen.
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		windowWitdh = dm.widthPixels;
	}

	public void showAndHideArrow() {
		if (!mContext.isFinishing()&&view!=null) {
			// measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth reports the width the
			// content wants rather than the width it was laid out at.
			measure(0, 0);
			if (windowWitdh >= getMeasuredWidth()) {
				leftImage.setVisibility(View.GONE);
			}
			if(getLeft() == 0){
				leftImage.setVisibility(ImageView.GONE);
			}else if (getRight() == getMeasuredWidth()-windowWitdh) {
		
				leftImage.setVisibility(ImageView.VISIBLE);
			} else {

				leftImage.setVisibility(ImageView.VISIBLE);
			}
		}
	}

}
