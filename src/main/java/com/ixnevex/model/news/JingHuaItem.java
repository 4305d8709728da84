/*
 * Pairs one CatalogItem with its list of ArticleItem objects. Both are parceled by packing them
 * into a Bundle under the keys "catalog" and "list", and createFromParcel unpacks the same keys.
 */
package com.ixnevex.model.news;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class JingHuaItem implements Parcelable {
	public CatalogItem catalogItem;
	public List<ArticleItem> articleItems;

	/**
	 * Starts with an empty catalog and an empty list, so parsers can fill catalogItem directly.
	 */
	public JingHuaItem() {
		catalogItem = new CatalogItem();
		articleItems = new ArrayList<ArticleItem>();
	}

	public static final Parcelable.Creator<JingHuaItem> CREATOR = new Parcelable.Creator<JingHuaItem>() {

		@Override
		public JingHuaItem[] newArray(int size) {
			return new JingHuaItem[size];
		}

		@Override
		public JingHuaItem createFromParcel(Parcel source) {
			JingHuaItem item = new JingHuaItem();
			// The Bundle is read with this class's loader so its Parcelable contents can be
			// resolved. A key that is missing leaves the matching field null.
			Bundle bundle = source.readBundle(JingHuaItem.class.getClassLoader());
			item.catalogItem = bundle.getParcelable("catalog");
			item.articleItems = bundle.getParcelableArrayList("list");
			return item;
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("catalog", catalogItem);
		// This cast assumes articleItems is an ArrayList; a subList view would throw a
		// ClassCastException at this point.
		bundle.putParcelableArrayList("list",
				(ArrayList<? extends Parcelable>) articleItems);
		dest.writeBundle(bundle);
	}

}
