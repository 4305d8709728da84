/*
 * Fills a news-list row for live (type 3) and audio-live (type 10) articles on top of the shared
 * base row binding. It shows a type label and the play icon. It then uses a list style read from
 * the server config to choose between a two-line title without description and a one-line title
 * with description.
 */
package com.ixnevex.newsmodule.adaptor.video.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class LiveNewsDefaultStyleHolder extends NewsListViewBaseStyleHolder {
	public LiveNewsDefaultStyleHolder(View convertView) {
		super(convertView);
	}

	@Override
	public void setBaseNewsItemData(ViewGroup rootView, ArticleItem articleItem, boolean isHeightPriority, boolean ishideNewsTypeBg) {
		super.setBaseNewsItemData(rootView, articleItem, isHeightPriority, ishideNewsTypeBg);

		newsTypeLabel.setVisibility(View.VISIBLE);

		// A custom mark from setSpecialCustomMark takes priority. Without one, type 3 gets the
		// live label and type 10 the audio-live label. Any other type keeps whatever text the base
		// binding left.
		if (!setSpecialCustomMark(articleItem,newsTypeLabel)) {
			if (articleItem.getType() == 3) {
				newsTypeLabel.setText(R.string.newstype_label_live);
			} else if (articleItem.getType() == 10) {
				newsTypeLabel.setText(R.string.newstype_label_audiolive);
			}
		}
		generateNewsTypeBg(newsTypeLabel);

		videoPlayIcon.setVisibility(View.VISIBLE);
		String listStyle = getNewsTypeListStyle(rootView.getContext());
		// Audio-live items use the radio list style from the server config instead of the live
		// style returned by getNewsTypeListStyle.
		if (articleItem.getType() == 10) {
			listStyle = AppFactoryGlobalConfig.getAppServerConfigInfo(rootView.getContext()).getContent_list_radio();
		}
		// Only the value "2" gives the two-line title with no description. Any other value,
		// including null, shows the description and a one-line title.
		if ("2".equals(listStyle)) {
			newsDescription.setVisibility(View.GONE);
			newsTitile.setMaxLines(2);
		} else {
			newsDescription.setVisibility(View.VISIBLE);
			newsTitile.setMaxLines(1);
		}
		setFuckStyleLabel(articleItem);
	}

	@Override
	public String getNewsTypeListStyle(Context context) {
		return AppFactoryGlobalConfig.getAppServerConfigInfo(context).getContent_list_live();
	}

}
