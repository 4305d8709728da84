/*
 * Binds one article to a list row that shows a title and up to three thumbnails. The title's
 * position comes from server config, and the row also shows a comment or interaction count, a
 * source label with an optional icon, a publish date and a hit count. The constructor looks up
 * every child view once. setPhotoGroupBaseStyleOnlyTitle is then called on each bind and sets the
 * visibility of each element explicitly, because the holder is reused across articles.
 * resizeItemImage sets each thumbnail's height from the screen width, and waits until the view has
 * been measured.
 */
package com.ixnevex.newsmodule.adaptor.groupimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.NetImageViewX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.PayTipsUtilsKt;
import com.ixnevex.model.utils.DefaultBgUtil;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseStyleViewHolder;
import com.ixnevex.newsmodule.adaptor.basenews.TextViewTarget;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class GroupPhotoNewsDefaultStyle4MutipleImgModeHolder extends
		BaseStyleViewHolder{
	public TextView photoNewsTitile, photoNewsTitileBottom;
	View topTitleContainer, bottomTitleContainer;
	public TextView photoNewsComment;
	public NetImageViewX img1, img2, img3;
	
	public TextView newsTypeLabel, newsPubdateLabel, newsReferNameLabel, newsHitCountLabel, rightPublishDate;
	public View hitContainer;

	protected TextViewTarget textViewTarget;

	public GroupPhotoNewsDefaultStyle4MutipleImgModeHolder(View view)
	{
		super(view);
		rightPublishDate = (TextView) view.findViewById(R.id.rightPublishDate);
		photoNewsTitile = (TextView) view.findViewById(R.id.photoNewsTitile);
		photoNewsTitileBottom = (TextView) view.findViewById(R.id.photoNewsTitileBottom);
		topTitleContainer = view.findViewById(R.id.topTitleContainer);
		bottomTitleContainer = view.findViewById(R.id.bottomTitleContainer);
		photoNewsComment = (TextView) view.findViewById(R.id.photoNewsComment);
		img1 = (NetImageViewX) view.findViewById(R.id.img1);
		img2 = (NetImageViewX) view.findViewById(R.id.img2);
		img3 = (NetImageViewX) view.findViewById(R.id.img3);
		newsPubdateLabel = Utility.findViewById(view, R.id.newsPubdateLabel);
		newsReferNameLabel = Utility.findViewById(view, R.id.newsReferNameLabel);
		newsTypeLabel = Utility.findViewById(view, R.id.newsTypeLabel);
		newsHitCountLabel = Utility.findViewById(view, R.id.newsHitCountLabel);
		hitContainer = Utility.findViewById(view, R.id.hitContainer);
	}

	/**
	 * The title and images are always filled in, and the other labels depend on the article's
	 * mShowSwitch flags. A null mShowSwitch hides the source, date and hit count and turns off the
	 * interaction branch.
	 */
	public void setPhotoGroupBaseStyleOnlyTitle(ArticleItem articleItem, Context context,
			boolean showComment)
	{
		
		// The label is hidden only when setSpecialCustomMark returns false; otherwise it stays as
		// that method left it.
		if(!setSpecialCustomMark(articleItem, newsTypeLabel)){
			newsTypeLabel.setVisibility(View.GONE);
		}
		
		// A value of 1 puts the title above the images, and any other value puts it below. Only
		// the visible title view receives the text.
		if (AppFactoryGlobalConfig.getAppServerConfigInfo(view.getContext()).getThree() == 1){
			bottomTitleContainer.setVisibility(View.GONE);
			topTitleContainer.setVisibility(View.VISIBLE);
			PayTipsUtilsKt.payTips(photoNewsTitile,itemView.getResources().getText(R.string.pay_a_pei),articleItem,
					itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
					itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
		}else{
			bottomTitleContainer.setVisibility(View.VISIBLE);
			topTitleContainer.setVisibility(View.GONE);
			PayTipsUtilsKt.payTips(photoNewsTitileBottom,itemView.getResources().getText(R.string.pay_a_pei),articleItem,
					itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_size),
					itemView.getResources().getDimensionPixelSize(R.dimen.pay_label_bgradius));
		}


		// The text is set before the visibility decision, so an empty formatted count hides the
		// view through isAllowComment.
		String comment = serializeCommentNum(articleItem.getCommentCount(), articleItem);
		photoNewsComment.setText(comment);
		boolean isAllowComment = ("1".equals(articleItem.getIsComment()) 
				&& !TextUtils.isEmpty(comment)) && showComment;
		// When the interaction switch is on, the interaction count replaces the comment count
		// entirely.
		boolean isShowInteractionCount =( articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowInteractionCount) ;
		if(!isShowInteractionCount){
			photoNewsComment.setVisibility(isAllowComment? View.VISIBLE : View.GONE);
			if(isAllowComment){
				setInteractSpecialIcon(photoNewsComment, articleItem.getCommentCount());
			}
		}else{
			// If no special icon applies, the count is shown with the interact label appended,
			// e.g. 12 becomes "12" followed by that string, on the rect background.
			if(!setInteractSpecialIcon(photoNewsComment, articleItem.getInteractionCount())){
				photoNewsComment.setVisibility(View.VISIBLE);
				photoNewsComment.setText(articleItem.getInteractionCount()+view.getResources().getString(R.string.interact_label));
				photoNewsComment.setBackgroundResource(R.drawable.interact_comment_rect);
			}
		}

		try
		{
			// jsonArray stays null for an empty image field, so all three slots fall to the
			// placeholder branch.
			JSONArray jsonArray = null;
			if (!TextUtils.isEmpty(articleItem.getImage()))
			{
				// The field must hold a JSON array of objects with a "src" key. Malformed text
				// throws JSONException, which jumps to the catch and leaves the source, date and
				// hit-count views as the previous bind left them.
				jsonArray = new JSONArray("" + articleItem.getImage());
			}

			final NetImageViewX[] imageViewXs = new NetImageViewX[]{img1, img2,
					img3};
			for (int i = 0; i < imageViewXs.length; i++)
			{
				final NetImageViewX itemImageViewX = imageViewXs[i];
				imageViewXs[i].defaultBackGroundResId = DefaultBgUtil.getDefaultImageBg(itemView.getContext());
				imageViewXs[i].defaultDrawable = AppFactoryGlobalConfig.getDefaultImageLoadDrawable();
				// A recycled row is already measured and resizes at once; a fresh row defers the
				// resize to the first pre-draw pass.
				if(itemImageViewX.getMeasuredWidth() > 0){
					resizeItemImage(itemImageViewX);
				}else{
					// Resize once the view has been measured
					itemImageViewX.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw()
						{
							// The listener removes itself only after a positive width appears, so
							// it keeps running each frame until then. Returning true lets every
							// frame draw.
							if(itemImageViewX.getMeasuredWidth() > 0){
								itemImageViewX.getViewTreeObserver().removeOnPreDrawListener(this);
								resizeItemImage(itemImageViewX);
							}
							return true;
						}
					});
				}
				
				JSONObject jsonObject = null;
				// Slots beyond the array length, or entries that are not objects, get no image.
				// For example, a two-element array leaves img3 as a placeholder.
				if (jsonArray != null && i < jsonArray.length())
				{
					jsonObject = jsonArray.optJSONObject(i);
				}
				if (jsonObject != null)
				{
					imageViewXs[i].setVisibility(View.VISIBLE);
					imageViewXs[i].load(jsonObject.optString("src"), AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound());
				} else
				{
					// INVISIBLE rather than GONE keeps the empty slot's space, so the row keeps
					// three equal columns.
					imageViewXs[i].setVisibility(View.INVISIBLE);
					imageViewXs[i].setDefaultRes(true);
				}
			}
			
			if(TextUtils.isEmpty(articleItem.getReferName()) || (articleItem.mShowSwitch == null || !articleItem.mShowSwitch.allowShowSource)){
				newsReferNameLabel.setVisibility(View.GONE);
			}else{
				newsReferNameLabel.setVisibility(View.VISIBLE);
				boolean isRound = AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
				// Clears an icon left over from a previous bind before deciding whether to load a
				// new one.
				newsReferNameLabel.setCompoundDrawablesRelative(null, null, null, null);
				// The icon is loaded only in round mode with an http(s) URL. The leading space
				// separates the icon from the name, and the Glide target is created once and
				// reused on later binds.
				if(isRound && URLUtil.isNetworkUrl(articleItem.getSourceImage())){
					if(textViewTarget == null)
						textViewTarget = new TextViewTarget(newsReferNameLabel, sizeArr, TextViewTarget.DrawableDirection.START);
					GlideUtils.loadUrl(articleItem.getSourceImage(), newsReferNameLabel.getContext(), textViewTarget, sizeArr, null, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), false, false, null);
					newsReferNameLabel.setText(" "+articleItem.getReferName());
				}else{
					newsReferNameLabel.setText(articleItem.getReferName());
				}
				
			}
			
			// In round mode the date goes to the right-hand label, otherwise to the left-hand one,
			// and the other label is hidden.
			if(articleItem.mShowSwitch == null || !articleItem.mShowSwitch.allowShowPublishDate){
				newsPubdateLabel.setVisibility(View.GONE);
				rightPublishDate.setVisibility(View.GONE);
			}else{
				if( AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound()){
					newsPubdateLabel.setVisibility(View.GONE);
					rightPublishDate.setVisibility(View.VISIBLE);
					rightPublishDate.setText(articleItem.getPublishdate_format());
				}else{
					rightPublishDate.setVisibility(View.GONE);
					newsPubdateLabel.setVisibility(View.VISIBLE);
					newsPubdateLabel.setText(articleItem.getPublishdate_format());
				}
			}
			AppFactoryGlobalConfig.getAppServerConfigInfo(itemView.getContext()).isRound();
			final boolean isRound = false;
			if(isRound){
				RelativeLayout.LayoutParams hitLayoutParams = (RelativeLayout.LayoutParams) hitContainer.getLayoutParams();
				if(hitLayoutParams.getRules()[RelativeLayout.START_OF] != R.id.photoNewsComment){
					hitLayoutParams.removeRule(RelativeLayout.END_OF);
					hitLayoutParams.addRule(RelativeLayout.START_OF, R.id.photoNewsComment);
					hitContainer.setLayoutParams(hitLayoutParams);
				}
			}
			// The hit count is turned into text by string concatenation, and the whole container
			// is hidden when the switch is off.
			if(articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowHitCount){
				newsHitCountLabel.setText(""+articleItem.getHitCount());
				hitContainer.setVisibility(View.VISIBLE);
			}else{
				hitContainer.setVisibility(View.GONE);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only the height is changed. Width is (screen width − 2 dividers − 2 side margins) / 3 in
	 * integer division, and height is width / 4:3. With 1080 px, divider 8 and margin 30:
	 * (1080−16−60)/3 = 334 and 334/1.3333334 ≈ 250.5, which becomes 250. requestLayout and
	 * postInvalidate make the new height appear.
	 */
	protected void resizeItemImage(NetImageViewX itemImageViewX) {
		ViewGroup.LayoutParams layoutParams = itemImageViewX.getLayoutParams();
		int margin = view.getResources().getDimensionPixelOffset(R.dimen.group_image_divider_size);
		int lrMargin = view.getResources().getDimensionPixelOffset(R.dimen.appfactory_liststyle_marginlr);
		float ratio = 1.3333334f;
		int width = ((view.getResources().getDisplayMetrics().widthPixels - margin*2 - lrMargin*2) /3);
		layoutParams.height = (int) (width/ratio);
		itemImageViewX.setLayoutParams(layoutParams);
		itemImageViewX.requestLayout();
		view.postInvalidate();
	}

}
