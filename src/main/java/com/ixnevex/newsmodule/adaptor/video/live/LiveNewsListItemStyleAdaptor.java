/*
 * Binds live news rows, choosing a layout per row. setNewsTypeViewHolderData reuses or creates the
 * LiveNewsViewHolder kept as the row's tag, then setViewHolderData picks one of three paths in
 * order. A positive catalog style selects an extra style, either tab or box. Failing that, an item
 * CMS style uses the CMS field holder. Otherwise the default style is bound through the base
 * class. Layouts may start as ViewStubs: each is inflated once and the holder field is replaced by
 * the inflated view.
 */
package com.ixnevex.newsmodule.adaptor.video.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;

public class LiveNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {
	/**
	 * Set only by the three-argument constructor, otherwise null. It is handed to every holder
	 * this adapter creates.
	 */
	PlayClickListener playClickListener;


	public LiveNewsListItemStyleAdaptor() {
		super();
	}

	public LiveNewsListItemStyleAdaptor(Context context) {
		super(context);
	}

	public LiveNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem, PlayClickListener listener) {
		super(context, catalogItem);
		playClickListener = listener;
	}

	@Override
	protected void setNewsTypeViewHolderData(ViewGroup rootView, ArticleItem mArticleItem, int position) {
		// The cast assumes the tag is either null or a LiveNewsViewHolder. A holder is built once
		// per row view and reused when the row is recycled.
		LiveNewsViewHolder holder = (LiveNewsViewHolder) rootView.getTag();
		if (holder == null) {
			holder = new LiveNewsViewHolder(rootView,playClickListener);
			rootView.setTag(holder);
		}
		setViewHolderData(rootView, holder, mArticleItem);
	}

	public void setViewHolderData(View convertView, LiveNewsViewHolder holder, ArticleItem item) {
		int catalogStyleIndex = 0;// 0.默认样式

		if (catalogItem != null) {
			catalogStyleIndex = catalogItem.getCatalogStyle();
		}

		// Hidden first so a recycled row that showed a CMS style before does not keep it. Only the
		// CMS branch shows it again.
		holder.cmsFieldStyleHolder.hide();//先隐藏掉

		if (catalogStyleIndex > 0) {// 有自己的样式
			holder.extraLiveStyle.setVisibility(View.VISIBLE);
			holder.defaultLiveStyle.setVisibility(View.GONE);
			holder.hideExtraStleAllChildView();
			setExtraLiveStyleItemData(holder.extraStyleHolder, item);

		} else if (item.getCmsCustomStyle() != null && item.getCmsCustomStyle().getType() != 0) {//item有cms样式配置
			holder.cmsFieldStyleHolder.setCMSFieldStyle(item);

		} else {// 默认样式
			holder.extraLiveStyle.setVisibility(View.GONE);
			holder.defaultLiveStyle.setVisibility(View.VISIBLE);
			holder.hideDefaultStyleAllChildView();

			// After the first inflate the field holds the real layout, so this check fails on
			// later binds and the default holder is initialised only once.
			if (holder.baseLiveStyleLayout instanceof ViewStub) {
				holder.baseLiveStyleLayout = ((ViewStub) holder.baseLiveStyleLayout).inflate();
				holder.initDefaultStyleHolder();
			}
			setBaseNewsItemData((ViewGroup) holder.baseLiveStyleLayout, holder.defaultStyleHolder, item);
		}
	}

	public void setExtraLiveStyleItemData(LiveNewsExtraStyleHolder liveNewsExtraStyleHolder, ArticleItem item) {
		int catalogStyleIndex = 0;// 0.默认样式
		if (catalogItem != null) {
			catalogStyleIndex = catalogItem.getCatalogStyle();
		}
		// Only style 1 is the tab layout. Any other positive value, for example 2, falls through
		// to the box layout.
		if (catalogStyleIndex == 1) {// tab样式
			if (liveNewsExtraStyleHolder.extraLiveStyle1Layout instanceof ViewStub) {
				liveNewsExtraStyleHolder.extraLiveStyle1Layout = ((ViewStub) liveNewsExtraStyleHolder.extraLiveStyle1Layout).inflate();
				liveNewsExtraStyleHolder.initExtraStyle1LayoutHolder();
			}
			liveNewsExtraStyleHolder.extraLiveStyle1Layout.setVisibility(View.VISIBLE);
			// Hiding works even if the box layout is still an uninflated ViewStub.
			liveNewsExtraStyleHolder.extraLiveStyle2Layout.setVisibility(View.GONE);
			liveNewsExtraStyleHolder.extraStyle1LayoutHolder.setExtraLiveStyleItemData(item);

		} else {// box样式
			liveNewsExtraStyleHolder.extraLiveStyle1Layout.setVisibility(View.GONE);
			if (liveNewsExtraStyleHolder.extraLiveStyle2Layout instanceof ViewStub) {
				liveNewsExtraStyleHolder.extraLiveStyle2Layout = ((ViewStub) liveNewsExtraStyleHolder.extraLiveStyle2Layout).inflate();
				liveNewsExtraStyleHolder.initExtraStyle2LayoutHolder();
			}
			liveNewsExtraStyleHolder.extraLiveStyle2Layout.setVisibility(View.VISIBLE);
			liveNewsExtraStyleHolder.extraStyle2LayoutHolder.setExtraLiveStyleItemData(item);
		}
	}

	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_itemliststyle_live_collection;
	}

	@Override
	public int getLayoutResID(ArticleItem mArticleItem) {
		// Type 3 and any type not listed use the live collection layout. Component and ad items
		// take the base class's layout instead.
		int resId = R.layout.aappfactory_itemliststyle_live_collection;

		switch (mArticleItem.getType()) {
			case 3:
				resId = R.layout.aappfactory_itemliststyle_live_collection;
				break;
			case NewsType.COMPONENT:
			case NewsType.ADV_ITEM:
				resId = super.getLayoutResID(mArticleItem);
				break;

			default:
				break;

		}
		return resId;
	}

}
