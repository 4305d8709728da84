/*
 * Binds the splash screen's countdown text and ad image from the activity window and sends a tap
 * on each to onCountDownClick and adClickListener respectively. unbind nulls both fields and
 * detaches both listeners.
 */
package com.evmetro.znj.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;

public class SplashActivity_ViewBinding implements Unbinder {
	private SplashActivity target;

	private View view7f0903a9;

	private View view7f090175;

	public SplashActivity_ViewBinding(SplashActivity target) {
		// Searching from the decor view covers the whole window, so this must run after the
		// activity's content is set.
		this(target, target.getWindow().getDecorView());
	}

	public SplashActivity_ViewBinding(final SplashActivity target, View source) {
		this.target = target;

		View view;
		// One lookup serves both the field and the click handler, and the description names both
		// so an error message shows which binding failed. castView then checks that the view is a
		// TextView.
		view = Utils.findRequiredView(source, R.id.splash_count_down_textview, "field 'mCountDownView' and method 'onCountDownClick'");
		target.mCountDownView = Utils.castView(view, R.id.splash_count_down_textview, "field 'mCountDownView'", TextView.class);
		view7f0903a9 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCountDownClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.splash_image, "field 'mAdImage' and method 'adClickListener'");
		target.mAdImage = Utils.castView(view, R.id.splash_image, "field 'mAdImage'", SimpleDraweeView.class);
		view7f090175 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.adClickListener();
			}
		});
	}

	@Override
	public void unbind() {
		SplashActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCountDownView = null;
		target.mAdImage = null;

		// Detaching the listeners drops the views' references to the anonymous listeners, which
		// hold the target.
		view7f0903a9.setOnClickListener(null);
		view7f0903a9 = null;
		view7f090175.setOnClickListener(null);
		view7f090175 = null;
	}
}
