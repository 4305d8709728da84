/*
 * Shows one video child catalog as a news row. On first use it inflates the stub at
 * baseAlbumLayout and wraps the result in a VodAlbumVideoNewsDefaulStyleHolder, which is kept for
 * later rebinds of the same row. Each bind copies the catalog's name and logo into a fresh
 * ArticleItem and hands it to that holder with comments off.
 */
package com.ixnevex.newsmodule.adaptor.album.vod;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.component.BaseViewHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class VodAlbumVideoNewsListHolder extends BaseViewHolder implements SetAlbumViewItemData {
	public VodAlbumVideoNewsListHolder(View convertView) {
		super(convertView);
		defaultAlbumStyle = Utility.findViewById(convertView, R.id.defaultAlbumStyle);
		extraAlbumStyle = Utility.findViewById(convertView, R.id.extraAlbumStyle);
		baseAlbumLayout = Utility.findViewById(convertView, R.id.baseAlbumLayout);
	}

	public VodAlbumVideoNewsDefaulStyleHolder albumVideoNewsDefaulStyleHolder;

	View defaultAlbumStyle, extraAlbumStyle;
	View baseAlbumLayout;

	@Override
	public void setViewData(int style/*子栏目布局风格*/, Boolean lastChild, CatalogItem ctlItem) {
		// A ViewStub can be inflated only once, so the inner holder doubles as the
		// already-inflated flag; after this, baseAlbumLayout holds the inflated view, not the
		// stub.
		if (albumVideoNewsDefaulStyleHolder == null) {
			baseAlbumLayout = ((ViewStub) baseAlbumLayout).inflate();
			albumVideoNewsDefaulStyleHolder = new VodAlbumVideoNewsDefaulStyleHolder(baseAlbumLayout);
		}

		ArticleItem articleItem = new ArticleItem();
		articleItem.setTitle(ctlItem.getCatname());
		articleItem.setLogo(ctlItem.getLogo());

		// List images show only when the server config's content_list is exactly "1"; null or any
		// other value hides them.
		boolean show_listImg = "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(getContext()).getContent_list());
		albumVideoNewsDefaulStyleHolder.setBaseNewsItemData((ViewGroup) baseAlbumLayout, articleItem, false, show_listImg);

		// The divider is hidden under the last child of a group, so groups do not end on a line.
		albumVideoNewsDefaulStyleHolder.listDivider.setVisibility(lastChild ? View.GONE : View.VISIBLE);
	}
}
