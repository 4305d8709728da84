/*
 * Binds an ArticleItem through the inherited news-row setup, then hides hitContainer when the
 * layout has one and passes the item to the inherited setFuckStyleLabel call.
 */
package com.ixnevex.newsmodule.adaptor.album.vod;

import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;

public class VodAlbumVideoNewsDefaulStyleHolder extends NewsListViewBaseStyleHolder {

	public VodAlbumVideoNewsDefaulStyleHolder(View convertView) {
		super(convertView);
	}

	@Override
	public void setBaseNewsItemData(ViewGroup parent, ArticleItem articleItem,
									boolean show_comment, boolean show_listImg) {
		super.setBaseNewsItemData(parent, articleItem, show_comment, show_listImg);
		// The null check lets this holder wrap layouts that have no such container.
		if (hitContainer != null)
			hitContainer.setVisibility(View.GONE);
        setFuckStyleLabel(articleItem);
	}


}
