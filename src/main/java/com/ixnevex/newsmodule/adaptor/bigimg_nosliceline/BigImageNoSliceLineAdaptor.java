/*
 * Binds list rows in the big-image style. Each row's holder is kept in the row view's tag and
 * created on first bind with the PlayClickListener given at construction. It is then filled with
 * the article, whether the row is the last one, and the catalog item. Only the three-argument
 * constructor sets that listener; the others leave it null, so clicks on the holder's video icon
 * do nothing.
 */
package com.ixnevex.newsmodule.adaptor.bigimg_nosliceline;

import android.content.Context;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;

public class BigImageNoSliceLineAdaptor extends BaseNewsListStyleItemAdaptor {

	private PlayClickListener playClickListener;

	public BigImageNoSliceLineAdaptor() {

	}

	public BigImageNoSliceLineAdaptor(Context context) {
		super(context);
	}

	public BigImageNoSliceLineAdaptor(Context context, CatalogItem catalogItem, PlayClickListener playClickListener) {
		super(context, catalogItem);
		this.playClickListener = playClickListener;
	}

	@Override
	public void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem articleItem, final int position) {

		// Reusing the tag avoids looking up the child views again when a row view is recycled.
		BigImageNoSliceLineHolder viewHolderBase = (BigImageNoSliceLineHolder) convertView.getTag();
		if (viewHolderBase == null) {

			viewHolderBase = new BigImageNoSliceLineHolder(convertView,playClickListener);
			convertView.setTag(viewHolderBase);
		}
		// isLast is true only for the final index of getListContentData(), e.g. position 9 of 10
		// items.
		setViewHolderData(viewHolderBase, articleItem, position == getListContentData().size() - 1, catalogItem);
	}

	public void setViewHolderData(BigImageNoSliceLineHolder holder, ArticleItem articleItem, boolean isLast, CatalogItem catalogItem) {
		holder.setViewHolderData(articleItem, isLast, catalogItem);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}


	@Override
	public int getLayoutResID() {
		return R.layout.appfactoy_listitem_bigimage_nosliceline;
	}
}
