/*
 * Activity layer that attaches a SwipeBackLayout to itself after the parent classes have installed
 * the content, configured from supportSwipe and transparentBackground. It supplies empty
 * permission lists and empty permission callbacks for AbstractPermissionActivity, and disposes the
 * layout when finishing.
 */
package com.ixnevex.model.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.view.SwipeBackLayout;

public abstract class SwipeBackFragmentActivity extends AbstractPermissionActivity {


	protected SwipeBackLayout  swipeBackLayout ;
	/**
	 * Read only in onCreate, so a subclass must set this before calling super.onCreate for it to
	 * take effect.
	 */
	protected boolean supportSwipe = true;
	protected boolean transparentBackground = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		 	super.onCreate(savedInstanceState);

		swipeBackLayout = new SwipeBackLayout(this,null);
		 swipeBackLayout.setSupportSwipe(supportSwipe);
		swipeBackLayout.setIsTransparentBackground(transparentBackground);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
				.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		swipeBackLayout.setLayoutParams(layoutParams);

		// Runs after super.onCreate, when the content view is already in place.
		swipeBackLayout.attachToActivity(this);

		boolean isArable = Utility.isBirdLanguageConfig(this);

		// 从右向左排版的语言用 2，否则用 1
		swipeBackLayout.TouchOutMode = isArable?2:1;

	}

	@Override
	public void finish() {

		// swipeBackLayout is created in onCreate, so finish must not run before onCreate.
		swipeBackLayout.dispose();
		super.finish();
	}

	public void setSupportSwipe(boolean support){
		this.supportSwipe =support;
	}

	@NonNull
	@Override
	public String[] getMustPermissons() {
		// Empty arrays mean no permission is requested by default.
		return new String[0];
	}

	@NonNull
	@Override
	public String[] getNormalPermissons() {
		return new String[0];
	}

	@Override
	public void allPermissionAllowed() {

	}

	@Override
	public void someOnePermissionDenied() {

	}

}
