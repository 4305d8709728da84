/*
 * Binds the danmu-write button inside a given container view and forwards its clicks to the
 * control bar, which decides whether the writing panel appears. show and hide change only the
 * visibility of that container.
 */
package com.ixnevex.cloud.ijkplayersdk.video.control;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixnevex.cloud.ijkplayer.R;

/**
 * 弹幕按钮控制
 */
public class DamuWriteBView implements View.OnClickListener {
	private View view;
	private Context context;
	private Animation showAnimation;
	private Animation hideAnimation;
	private ImageView img_danmu_write;
	private ControlBarViewControl controlBarViewControl;

	public DamuWriteBView(Context context, View content, ControlBarViewControl controlBarViewControl) {
		this.context = context;
		view = content;
		this.controlBarViewControl=controlBarViewControl;
		showAnimation = AnimationUtils.loadAnimation(context, R.anim.quality_list_show);
		hideAnimation = AnimationUtils.loadAnimation(context, R.anim.quality_list_hide);

		img_danmu_write = (ImageView) content.findViewById(R.id.damu_write);
		img_danmu_write.setOnClickListener(this);

	}

	/**
	 * Hides the whole container passed to the constructor, not just the button, and uses GONE so
	 * the container takes no layout space.
	 */
	public void hide() {
		view.setVisibility(View.GONE);
	}
	public void show() {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Does not toggle anything itself; all visibility handling is left to
		// controlBarViewControl.
		controlBarViewControl.showDamuWriteVisibility();

	}

}
