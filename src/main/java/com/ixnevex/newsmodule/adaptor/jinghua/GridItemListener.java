/*
 * Opens the tapped grid cell's article through NewsItemClickUtils.OpenItemNewsHandle, passing its
 * type and the stored catalog. The click position indexes the stored list directly, so that list
 * must be the one the grid's adapter shows, in the same order.
 */
package com.ixnevex.newsmodule.adaptor.jinghua;

import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.utils.NewsItemClickUtils;

import java.util.List;

public class GridItemListener implements AdapterView.OnItemClickListener
{

	protected List<ArticleItem>	list;
	protected CatalogItem		catalogitem;

	public GridItemListener(List<ArticleItem> list, CatalogItem catalogitem)
	{
		super();

		this.list = list;
		this.catalogitem = catalogitem;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ArticleItem item = this.list.get(position);
		NewsItemClickUtils.OpenItemNewsHandle(parent.getContext(), item.getType(), item, this.catalogitem);

	}
}
