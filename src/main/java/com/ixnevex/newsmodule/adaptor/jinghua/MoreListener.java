/*
 * Opens the full list for a section's catalog when its more link is tapped, passing the catalog as
 * the "catalog" extra.
 */
package com.ixnevex.newsmodule.adaptor.jinghua;

import android.content.Intent;
import android.view.View;

import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.activity.NewsListActivity;

public class MoreListener implements View.OnClickListener
{
	CatalogItem	catalogItem;

	public MoreListener(CatalogItem catalogItem)
	{
		this.catalogItem = catalogItem;
	}

	@Override
	public void onClick(View v)
	{

		Intent intent = new Intent();
		// Catalog type "7" opens an activity named only by a class string, so there is no
		// compile-time reference to it here. Every other type, including null, opens
		// NewsListActivity.
		if ("7".equals(catalogItem.getCatalog_type()))
		{
			intent.setClassName(v.getContext(), "com.ixnevex.interact.activity.MoreInteractActivity");//界面是活动
		}
		else
		{
			intent.setClass(v.getContext(), NewsListActivity.class);
		}

		intent.putExtra("catalog", catalogItem);

		v.getContext().startActivity(intent);
	}
}
