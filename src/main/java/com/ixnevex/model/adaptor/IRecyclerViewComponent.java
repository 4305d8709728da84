package com.ixnevex.model.adaptor;

import com.ixnevex.model.component.ComponentItem;

/** A row of a component list: its view type, and whether it is a component or an article. */
public interface IRecyclerViewComponent {
	int getItemType();

	String getComponentOriginData();

	boolean isFuckComponent();

	boolean isFuckArticleItem();

	ComponentItem getComponentModel();
}
