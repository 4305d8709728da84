/*
 * Expandable-list adapter for a video album: groups are title strings and children are CatalogItem
 * entries. Each row is inflated from a layout chosen per position, then bound through a holder
 * cached in the view's tag. The caller must set catalogItem, the album's own catalog, before the
 * list draws, because child types and layouts read its style; groupOpend decides whether groups
 * get a real title row or an empty one. The type methods and the layout methods apply the same
 * tests, so a recycled view carries the layout its tagged holder expects.
 */
package com.ixnevex.newsmodule.adaptor.album.vod;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.adaptor.BaseExpandableListAdapterX;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.bigimg_nosliceline.BigImageNoSliceLineHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import java.util.List;
import java.util.Map;

public class VodAlbumNewsListItemAdapter extends BaseExpandableListAdapterX<List<String>, Map<String, List<CatalogItem>>, String, CatalogItem> {

	public VodAlbumNewsListItemAdapter() {
		super();
	}

	public VodAlbumNewsListItemAdapter(Context context) {
		super(context);
	}

	public VodAlbumNewsListItemAdapter(List<String> parents, Map<String, List<CatalogItem>> childs, Context context) {
		super(parents, childs, context);
	}

	public CatalogItem catalogItem;
	public boolean groupOpend = false;

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only the layout is chosen here; binding happens in setParentViewData for both new
			// and recycled views.
			convertView = LayoutInflater.from(mContext).inflate(getGroupViewItemResId(groupPosition), null);
		}
		setParentViewData(groupPosition, convertView);
		return convertView;
	}

	public void setParentViewData(int groupPosition, View convertView) {
		// When groupOpend is off or the group has no children, the row uses the empty-title layout
		// and nothing is bound.
		if (groupOpend && getChildrenCount(groupPosition) > 0) {
			final VodAlbumGroupViewHolder viewHolder;
			if (convertView.getTag() == null) {
				viewHolder = new VodAlbumGroupViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (VodAlbumGroupViewHolder) convertView.getTag();
			}
			// The divider above a title is hidden for the first group and after a childless group;
			// e.g. group 2 shows none after an empty group 1, but shows one after a group 1 with
			// three children.
			if (groupPosition == 0) {
				viewHolder.parentDivider.setVisibility(View.GONE);
			} else {
				if (super.getChildrenCount(groupPosition - 1) == 0)// 上一组下没有子组件
					viewHolder.parentDivider.setVisibility(View.GONE);
				else
					viewHolder.parentDivider.setVisibility(View.VISIBLE);
			}
			viewHolder.albumGroupTitle.setText(getGroup(groupPosition));
			TextPaint tp = viewHolder.albumGroupTitle.getPaint();
			tp.setFakeBoldText(true);

			// The marker's background takes the main color from the server config on every bind.
			viewHolder.guideMarkBG.setBackgroundColor(AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getMainColor());
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(getChildItemViewResId(groupPosition, childPosition), null);
		}
		setChildViewData(groupPosition, childPosition, isLastChild, convertView);
		return convertView;
	}


	public void setChildViewData(int groupPosition, int childPosition, boolean isLastChild, View convertView) {
		CatalogItem ctlItem = getChild(groupPosition, childPosition);
			// Style 51 on the album catalog overrides each child's own style, so every child gets
			// the big-image row.
			if (catalogItem.getCatalogStyle() == 51) {
				BigImageNoSliceLineHolder bigImageNoSliceLineHolder = (BigImageNoSliceLineHolder) convertView.getTag();
				if (bigImageNoSliceLineHolder == null) {
					bigImageNoSliceLineHolder = new BigImageNoSliceLineHolder(convertView, null);
					convertView.setTag(bigImageNoSliceLineHolder);
				}

				ArticleItem mArticleItem = new ArticleItem();
				mArticleItem.setLogo(ctlItem.getLogo());
				mArticleItem.setTitle(ctlItem.getCatname());

				bigImageNoSliceLineHolder.setViewHolderData(mArticleItem, isLastChild, catalogItem);
			} else {
				// Style 10011 marks an audio child; any other style falls back to the video row.
				switch (ctlItem.getCatalogStyle()) {
					case 10011:// 有声栏目(音频)
						VodAlbumAudioNewsListHolder audioHolder;
						// The cast on a recycled tag holds only because getChildType gives audio
						// rows their own view type.
						if (convertView.getTag() == null) {
							audioHolder = new VodAlbumAudioNewsListHolder(convertView);
							convertView.setTag(audioHolder);
						} else {
							audioHolder = (VodAlbumAudioNewsListHolder) convertView.getTag();
						}
						audioHolder.setViewData(0, isLastChild, ctlItem);
						break;
					default:// 默认用视频
						VodAlbumVideoNewsListHolder videoHolder;
						if (convertView.getTag() == null) {
							videoHolder = new VodAlbumVideoNewsListHolder(convertView);
							convertView.setTag(videoHolder);
						} else {
							videoHolder = (VodAlbumVideoNewsListHolder) convertView.getTag();
						}
						videoHolder.setViewData(0, isLastChild, ctlItem);
						break;
				}
			}
	}

	@Override
	public int getChildTypeCount() {
		// Three child types: 0 video, 1 audio, 2 big image. Each must match a case in
		// getChildType, or the list could hand back a view whose tag is a different holder class.
		return 3;
	}

	@Override
	public int getGroupTypeCount() {
		// Two group types: 0 empty title and 1 real title.
		return 2;
	}

	@Override
	public int getGroupType(int groupPosition) {
		// Uses the same test as getGroupViewItemResId, so a recycled title row is reused only for
		// another title row.
		return groupOpend && getChildrenCount(groupPosition) > 0 ? 1 : 0;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Example: album style 51 gives 2 for every child; otherwise a child of style 10011 gives
		// 1 and a child of style 0 gives 0. The starting -1 is overwritten in every branch.
		int childType = -1;
		if (catalogItem.getCatalogStyle() == 51) {
			childType = 2;
		} else {
			CatalogItem ctlItem = getChild(groupPosition, childPosition);
			switch (ctlItem.getCatalogStyle()) {
				case 10011:// 有声栏目
					childType = 1;
					break;
				default:// 默认用视频
					childType = 0;
					break;
			}
		}
		return childType;
	}

	/**
	 * Layouts pair one-to-one with getChildType: big image for type 2, audio collection for 1,
	 * video collection for 0.
	 */
	public int getChildItemViewResId(int groupPosition, int childPosition) {
		int resId = 0;
		if (catalogItem.getCatalogStyle() == 51) {
			resId = R.layout.appfactoy_listitem_bigimage_nosliceline;
		} else {
			CatalogItem ctlItem = getChild(groupPosition, childPosition);
			switch (ctlItem.getCatalogStyle()) {
				case 10011:// 有声栏目
					resId = R.layout.aappfactory_itemliststyle_album_audiostyle_collection;
					break;
				default:// 默认用视频
					resId = R.layout.aappfactory_itemliststyle_album_videostyle_collection;
					break;
			}
		}
		return resId;
	}

	public int getGroupViewItemResId(int groupPosition) {
		return groupOpend && getChildrenCount(groupPosition) > 0 ? R.layout.aappfactory_album_grouptitle :
				R.layout.aappfactory_album_groupemptytitle;
	}

}
