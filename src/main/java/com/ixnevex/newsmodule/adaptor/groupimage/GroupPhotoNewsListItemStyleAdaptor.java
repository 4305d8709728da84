/*
 * Adapter for photo-group news lists that picks a presentation for each row. The catalog-level
 * extra styles 1–3 come first, then a CMS custom style, then the base style. The base style uses
 * the three-image holder when config content_list_images is "3" and the single-image layout
 * otherwise. Each layout section starts as a ViewStub that is inflated on first use, and the
 * holder field is then replaced by the inflated view. For catalog style 3,
 * setExtraStyleExtendField runs before each notify and stamps every non-ad article with a rotating
 * type that setExtraStyle reads.
 */
package com.ixnevex.newsmodule.adaptor.groupimage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class GroupPhotoNewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor{

	public GroupPhotoNewsListItemStyleAdaptor(){
		super();
	}
	
	public GroupPhotoNewsListItemStyleAdaptor(Context context){
		super(context);
	}
	
	public GroupPhotoNewsListItemStyleAdaptor(Context context, CatalogItem catalogItem){
		super(context, catalogItem);
	}

	@Override
	protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem articleItem, int position)
	{
		// The holder is cached in the row's tag, so only the first bind of a new row builds it.
		PhotoImageNewsViewHolder imageNewsholder = (PhotoImageNewsViewHolder) convertView.getTag();
		if (imageNewsholder == null)
		{
			imageNewsholder = new PhotoImageNewsViewHolder(convertView);
			convertView.setTag(imageNewsholder);
		}
		setViewHolderData(convertView, imageNewsholder, articleItem);

	}

	public void setViewHolderData(View convertView, PhotoImageNewsViewHolder holder, ArticleItem articleItem){
		// Hidden first because a recycled row may have shown a CMS style for a previous article.
		holder.cmsFieldStyleHolder.hide();
		// A null catalog gives 0, which skips the extra styles and falls through to the CMS check
		// or the base style.
		int extraStyle = catalogItem != null ? catalogItem.getCatalogStyle() : 0;
		if(extraStyle > 0){
			setExtraStyle(holder, articleItem, extraStyle);
		}else if(articleItem.getCmsCustomStyle() != null && articleItem.getCmsCustomStyle().getType() != 0 ){
			holder.cmsFieldStyleHolder.setCMSFieldStyle(articleItem);
		}else{
			showComment = articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowComment;
			setBaseStyle(holder, articleItem, showComment);
		}
	}	

	/**
	 * Styles 1 and 2 are fixed. Style 3 maps the article's type: 1 gives style 1 with the bottom
	 * bar, 2 gives style 2 with the big image on the left, 3 gives style 2 without it, and 4 gives
	 * style 1 without the bottom bar. Any other type shows nothing inside the extra container, and
	 * a missing type falls back to the base style.
	 */
	public void setExtraStyle(PhotoImageNewsViewHolder holder, ArticleItem articleItem, int extraStyle){
		holder.extraPhotoGroupStyle.setVisibility(View.VISIBLE);
		holder.hideExtraStyleAllChildView();
		
		holder.defaultPhotoGroupStyle.setVisibility(View.GONE);
		if(extraStyle == 1){
			setPhotoGroupExtraStyle1(holder.extraStyleHolder, articleItem, true);
		}else if(extraStyle == 2){
			setPhotoGroupExtraStyle2(holder.extraStyleHolder, articleItem, true);
		}else if(extraStyle == 3){
			GroupImgItemExtendsType extendsType = (GroupImgItemExtendsType)articleItem.extendField;
			if(extendsType != null){
				switch (extendsType.type) {
				case 1:
					setPhotoGroupExtraStyle1(holder.extraStyleHolder, articleItem, true);
					break;
				case 2:
					setPhotoGroupExtraStyle2(holder.extraStyleHolder, articleItem, true);
					break;
				case 3:
					setPhotoGroupExtraStyle2(holder.extraStyleHolder, articleItem, false);
					break;
				case 4:
					setPhotoGroupExtraStyle1(holder.extraStyleHolder, articleItem, false);
					break;
				default:
					break;
				}
			}else{
				showComment = articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowComment;
				setBaseStyle(holder, articleItem, showComment);
			}
		}
	}
	
	/**
	 * The multi-image path is used only when content_list_images equals "3".
	 */
	public void setBaseStyle(PhotoImageNewsViewHolder holder, ArticleItem articleItem, boolean showComment){
		holder.extraPhotoGroupStyle.setVisibility(View.GONE);
		holder.defaultPhotoGroupStyle.setVisibility(View.VISIBLE);
		holder.hideDefaultStyleAllChildView();
		if("3".equals(getNewsTypeListStyle())){
			setPhotoGroupBaseStyleOnlyTitle(articleItem, holder);
		}else{
			// After inflation the field holds the real view, so this check fails on later binds.
			// initSingleImgLayoutHolder must run right after inflation so the holder can find its
			// child views.
			if (holder.basePhotoGroupSingleImgLayout instanceof ViewStub)
			{
				holder.basePhotoGroupSingleImgLayout = ((ViewStub) holder.basePhotoGroupSingleImgLayout).inflate();
				holder.initSingleImgLayoutHolder();
			}
			setBaseNewsItemData((ViewGroup) holder.basePhotoGroupSingleImgLayout, holder.defaultSingleImgStyleHolder, articleItem);
		}
	}
	
	/**
	 * Inflates the first time; on later binds the existing layout is only made visible again.
	 */
	public void setPhotoGroupExtraStyle1(GroupPhotoNewsExtraStyleHolder holder, ArticleItem articleItem, boolean showBottom){
		if (holder.extraPhotoGroupStyleLayout1 instanceof ViewStub) {
			holder.extraPhotoGroupStyleLayout1 = ((ViewStub) holder.extraPhotoGroupStyleLayout1).inflate();
			holder.initExtraStyleLayout1Holder();
		} else {
			holder.extraPhotoGroupStyleLayout1.setVisibility(View.VISIBLE);
		}
		holder.extraPhotoGroupStyle1ViewHolderTag.setPhotoGroupExtraStyle(mContext,
				articleItem, showBottom);
	}
	
	/**
	 * Same inflate-once pattern as style 1. isLeftBigImgMode is passed through to the style-2
	 * holder.
	 */
	public void setPhotoGroupExtraStyle2(GroupPhotoNewsExtraStyleHolder holder, ArticleItem articleItem, boolean isLeftBigImgMode){
		if (holder.extraPhotoGroupStyleLayout2 instanceof ViewStub) {
			holder.extraPhotoGroupStyleLayout2 = ((ViewStub) holder.extraPhotoGroupStyleLayout2).inflate();
			holder.initExtraStyleLayout2Holder();
		} else {
			holder.extraPhotoGroupStyleLayout2.setVisibility(View.VISIBLE);
		}
		holder.extraPhotoGroupStyle2ViewHolderTag.setPhotoGroupExtraStyle(mContext,
				articleItem, isLeftBigImgMode);
	}
	
	/**
	 * The multi-image stub is inflated once and initMutipleImgHolder is run before the holder is
	 * used.
	 */
	public void setPhotoGroupBaseStyleOnlyTitle(ArticleItem articleItem, PhotoImageNewsViewHolder viewHolder)
	{
		if (viewHolder.basePhotoGroupMutilpleImgLayout instanceof ViewStub)
		{
			viewHolder.basePhotoGroupMutilpleImgLayout = ((ViewStub) viewHolder.basePhotoGroupMutilpleImgLayout).inflate();
			viewHolder.initMutipleImgHolder();
		}
		viewHolder.basePhotoGroupMutilpleImgLayout.setVisibility(View.VISIBLE);
		showComment = articleItem.mShowSwitch != null && articleItem.mShowSwitch.allowShowComment ;
		viewHolder.defaultStyle4MutipleImgModeHolder.setPhotoGroupBaseStyleOnlyTitle(articleItem, mContext, showComment);
	}
	
	@Override
	public void setBaseNewsItemData(ViewGroup convertView, NewsListViewBaseStyleHolder holder, ArticleItem item)
	{
		// A null item is skipped. Otherwise the holder gets the item's comment switch and the
		// adapter's isLeftImgMode.
		if(item != null){
			showComment = item.mShowSwitch != null && item.mShowSwitch.allowShowComment;
			holder.setBaseNewsItemData(convertView, item, showComment, isLeftImgMode);
		}
	}


	@Override
	public int getLayoutResID() {
		return R.layout.aappfactory_itemliststyle_group_photo_collection;
	}

	@Override
	public void notifyDataSetChanged() {
		// Types are recomputed before the base class refreshes, so they match the current list
		// order.
		setExtraStyleExtendField();
		super.notifyDataSetChanged();
	}
	
	@Override
	public void notifyDataSetInvalidated() {
		setExtraStyleExtendField();
		super.notifyDataSetInvalidated();
	}
	
	/**
	 * Types cycle through TypeReflected by article position, not counting ads. With items [A, ad,
	 * B, C, D, E], the indexes are 0,1,2,3,4, giving types [0],[1],[2],[3],[0]. The counter resets
	 * whenever the index is a multiple of 4, and an existing extendField object is reused.
	 */
	public void setExtraStyleExtendField(){
		int extraStyle = catalogItem != null ? catalogItem.getCatalogStyle() : 0;
		if(extraStyle == 3){
			int extraStyleTypeIndex = 0;
			int adOffset = 0;//广告偏移量
			for(int i = 0; i< getCount(); i++){
				ArticleItem articleItem = getItem(i);
				if(articleItem.getType() == NewsType.ADV_ITEM){
					adOffset++;
					// 前面有广告样式的，那么文章就不算在四个类型都出现
				}else{
					// Subtracting the ads seen so far keeps ads from shifting the four-type
					// rotation.
					int index = i - adOffset;
					GroupImgItemExtendsType extendsType = (GroupImgItemExtendsType)articleItem.extendField;
					if(extendsType == null){
						extendsType = new GroupImgItemExtendsType();
					}
					if(index % 4 == 0)
						extraStyleTypeIndex = 0;
					
					extendsType.type = GroupImgItemExtendsType.TypeReflected[extraStyleTypeIndex];
					articleItem.extendField = extendsType;
					extraStyleTypeIndex++;
				}
			}
		}
	}

	public String getNewsTypeListStyle()
	{
		return AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getContent_list_images();
	}

	@Override
	public int getLayoutResID(ArticleItem articleItem)
	{
		// Components and ads use the base adapter's layouts; type 2 and every other type use the
		// group-photo collection layout.
		final int type = articleItem.getType();

		int layoutResID;
		switch (type)
		{
		case 2:
			// 组图其它样式
			layoutResID = R.layout.aappfactory_itemliststyle_group_photo_collection;
			break;
		case NewsType.COMPONENT:
		case NewsType.ADV_ITEM:
			layoutResID = super.getLayoutResID(articleItem);
			break;

		default:
			layoutResID = R.layout.aappfactory_itemliststyle_group_photo_collection;
			break;
		}
		return layoutResID;
	}
}
