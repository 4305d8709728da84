/*
 * Fills one big-image news row with the logo image, a title decorated by the pay tip helper, a
 * media flag chosen by article type, and a spacer line. The spacer's height follows a
 * width-to-height ratio from the catalog's StyleOther. Clicks on the video flag are handed to the
 * PlayClickListener together with the row's root view and image layout. setViewHolderData runs on
 * each bind and resets the per-type icon state. The spacer height is applied at once, or deferred
 * until the line has a measured width.
 */
package com.ixnevex.newsmodule.adaptor.bigimg_nosliceline;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.StyleOther;

public class BigImageNoSliceLineHolder extends BaseViewHolder {

	private PlayClickListener playClickListener;
	public ImageView image, mediaIcon;
	public TextView itemTitle;
	public View sliceLine;
	private ViewGroup imageLayout;

	public BigImageNoSliceLineHolder(View view, PlayClickListener playClickListener) {
		super(view);
		this.playClickListener = playClickListener;
		image = Utility.findViewById(view, R.id.image);
		mediaIcon = Utility.findViewById(view, R.id.mediaIcon);
		itemTitle = Utility.findViewById(view, R.id.itemTitle);
		sliceLine = Utility.findViewById(view, R.id.sliceLine);
		imageLayout = Utility.findViewById(view, R.id.imageLayout);

		// Measuring with zero-size specs gives sliceLine a measured size before the first bind,
		// which setSliceLineHeight checks to pick its path.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.EXACTLY);

		sliceLine.measure(widthSpec,heightSpec);
	}

	public void setViewHolderData(final ArticleItem articleItem, boolean isLast, CatalogItem catalogItem) {
		GlideUtils.loadUrl(articleItem.getLogo(), image, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable());

		PayTipsUtilsKt.payTips(itemTitle, itemView.getResources().getText(R.string.pay_a_pei), articleItem, itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size), itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));

		/* 设置不同类型的播放图标 */
		if (articleItem.getType() == 11 || articleItem.getType() == 10 || articleItem.getType() == 3 || articleItem.getType() == 5) {
			mediaIcon.setVisibility(View.VISIBLE);

			// Types 11 and 10 show big_audio_flag, and types 3 and 5 show big_video_flag. The
			// listener is cleared here because the holder is reused, and a previous video bind
			// would otherwise leave its click action in place.
			if (articleItem.getType() == 11 || articleItem.getType() == 10) {
				mediaIcon.setImageResource(R.drawable.big_audio_flag);
				mediaIcon.setOnClickListener(null);
				mediaIcon.setClickable(false);

			} else if(articleItem.getType() == 3 || articleItem.getType() == 5){
				mediaIcon.setImageResource(R.drawable.big_video_flag);

				mediaIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A null listener, as with the adaptor's shorter constructors, makes the
						// click do nothing.
						if (playClickListener != null) {

							playClickListener.onPlayIcoClick(rootView, imageLayout, articleItem);
						}

					}
				});
			}
		} else {
			mediaIcon.setVisibility(View.GONE);
		}

		StyleOther styleOther = catalogItem.getStyleOther();
		float perSliceLine = 0;
		try {
			perSliceLine = (styleOther.getSpacing_width() * 1.0f) / (styleOther.getSpacing_height());
		}catch (Exception e) {}
		setSliceLineHeight(perSliceLine);
		// distance is in dp: 12 at density 3.0 becomes 36 px of start and end padding, with top
		// and bottom padding kept.
		if(styleOther != null && styleOther.getDistance() > 0) {
			ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
			int distance = (int) (styleOther.getDistance() * (rootView.getResources().getDisplayMetrics().density));
			rootView.setPaddingRelative(distance, rootView.getPaddingTop(), distance, rootView.getPaddingBottom());
		}

	}

	protected void setSliceLineHeight(final float perSliceLine){

		// Zero, negative and NaN ratios leave the current height untouched.
		if(perSliceLine <= 0 || Double.isNaN(perSliceLine)){
			return;
		}

		if(sliceLine.getMeasuredWidth() > 0){
			sliceLine.getLayoutParams().height = (int) (sliceLine.getMeasuredWidth() / perSliceLine);
		}else if(sliceLine.getLayoutParams() != null && sliceLine.getLayoutParams().height != 0){
			// The listener removes itself so it runs only once, and returning true lets the frame
			// draw.
			sliceLine.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					sliceLine.getViewTreeObserver().removeOnPreDrawListener(this);

					sliceLine.getLayoutParams().height = (int) (sliceLine.getMeasuredWidth() / perSliceLine);
					return true;
				}
			});
		}else {
			// Here the line gets new RelativeLayout params that fill the width and sit below
			// R.id.image, so its parent is expected to be a RelativeLayout.
			sliceLine.post(new Runnable() {
				@Override
				public void run() {

					int height = (int) (sliceLine.getMeasuredWidth() / perSliceLine);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height);
					layoutParams.addRule(RelativeLayout.BELOW,R.id.image);
					sliceLine.setLayoutParams(layoutParams);
				}
			});
		}
	}

}
