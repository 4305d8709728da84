/*
 * Adapter for a drama news list with two modes chosen by the catalog style. With a null catalog or
 * style 0, each row is bound by the base class's `decideViewHolderData`. With any other style, row
 * 0 shows one grid holding the whole list, and every other row is hidden and shrunk to 1 px. For
 * individual news rows, `setNewsTypeViewHolderData` picks one of three layouts: the extra style,
 * the CMS custom style, or the default video style. The extra and default layouts are inflated
 * from ViewStubs the first time they are needed. `getLayoutResID` gives type-14 items the grid
 * layout in the styled mode.
 */
package com.ixnevex.newsmodule.adaptor.drama;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;

public class DramanewsListItemStyleAdaptor extends BaseNewsListStyleItemAdaptor {


    public DramanewsListItemStyleAdaptor() {
    }

    public DramanewsListItemStyleAdaptor(Context context) {
        super(context);
    }


    public DramanewsListItemStyleAdaptor(Context context , CatalogItem mcatalogItem) {
        super(context,mcatalogItem);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as is; only a null `convertView` is inflated, with the
            // layout for this position's item.
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(getItem(position)), null);
        }

        setViewHolderData(convertView,position);

        return convertView;
    }

    public void setViewHolderData(View convertView, int position){
        if(catalogItem==null || catalogItem.getCatalogStyle() == 0){
            decideViewHolderData(convertView,getItem(position),position);
        }else{
            DramaGridIitemViewHoder holderItem = null;
            // The grid holder is cached in the view's tag so each row view builds it once.
            if(convertView.getTag() == null){
                holderItem = new DramaGridIitemViewHoder(convertView);
                convertView.setTag(holderItem);

            }else{
                holderItem = (DramaGridIitemViewHoder) convertView.getTag();
            }


            // Only position 0 is visible at full height; later rows are hidden with a 1 px height.
            switch (position){
                //隐藏list中gridItem之外的item
                case 0:
                    convertView.setVisibility(View.VISIBLE );
                    convertView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT
                    ));
                    break;
                default:
                    convertView.setVisibility(View.GONE);
                    AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,1
                    );
                    convertView.setLayoutParams(param);
                    break;
            }
            // Runs for every position, so the grid is rebound with the full list each time any row
            // is bound.
            setGridItemData(holderItem);
        }

    }

    public void setGridItemData(DramaGridIitemViewHoder holderItem){
        // Passes the whole content list, not one item, so the single grid lists every article.
        holderItem.DramaGridIitemViewHoder(mContentListData,mContext,catalogItem);
    }


    @Override
    protected void setNewsTypeViewHolderData(ViewGroup convertView,ArticleItem articleItem,int position){
        // The holder is kept in the view's tag and built only on first use.
        DramaNewsListViewHolder viewHolder = (DramaNewsListViewHolder) convertView.getTag();
        if(viewHolder==null ){

            viewHolder = new DramaNewsListViewHolder(convertView);

            convertView.setTag(viewHolder);
        }
        setViewHolderData(convertView , viewHolder,articleItem);
    }

    public void setViewHolderData(View convertView,DramaNewsListViewHolder viewHolder, ArticleItem articleItem) {
        // The CMS field layout is hidden first; only the CMS branch below shows it again.
        viewHolder.cmsFieldStyleHolder.hide();
        int extraStyle = 0;
        if(catalogItem!=null){
            extraStyle = catalogItem.getCatalogStyle();
        }
        // Priority order: any catalog style above 0 wins, then a CMS custom style with a non-zero
        // type, then the default video layout.
        if(extraStyle>0){
            viewHolder.extraVideoStyle.setVisibility(View.VISIBLE);
            viewHolder.defaultVideoStyle.setVisibility(View.GONE);

            viewHolder.hideExtraStyleAllChildView();
            // The `instanceof` check inflates the ViewStub once; after that the field holds the
            // inflated view and the check fails.
            if(viewHolder.extraStyleHolder.extraVideoStyleLayout1 instanceof ViewStub){
                viewHolder.extraStyleHolder.extraVideoStyleLayout1 = ((ViewStub)viewHolder.extraStyleHolder.extraVideoStyleLayout1).inflate();
                viewHolder.extraStyleHolder.initExtraVideoStyle1Holder();
            }
            setExtraStyleNewsItemData(((ViewGroup)viewHolder.extraStyleHolder.extraVideoStyleLayout1),viewHolder.extraStyleHolder.extraVideoStyle1Holder,articleItem);
        }else if(articleItem.getCmsCustomStyle()!=null&&articleItem.getCmsCustomStyle().getType()!=0)
        {
            viewHolder.cmsFieldStyleHolder.setCMSFieldStyle(articleItem);
        }else{

            viewHolder.extraVideoStyle.setVisibility(View.GONE);
            // The default layout is also inflated lazily, once per holder.
            if (viewHolder.baseVideoStyleLayout instanceof ViewStub){
                viewHolder.baseVideoStyleLayout = ((ViewStub)viewHolder.baseVideoStyleLayout).inflate();
                viewHolder.initDefaultStyleHolder();
            }
            viewHolder.defaultVideoStyle.setVisibility(View.VISIBLE);
            viewHolder.hideDefaultStyleAllChildView();
            setBaseNewsItemData((ViewGroup) viewHolder.baseVideoStyleLayout,viewHolder.defaultStyleHolder,articleItem);
            // When `setSpecialCustomMark` returns false, the label falls back to a fixed string
            // resource.
            if(!viewHolder.setSpecialCustomMark(articleItem,viewHolder.defaultStyleHolder.newsTypeLabel)){
                viewHolder.defaultStyleHolder.newsTypeLabel.setText(convertView.getResources().getString(R.string.outgunned));
            }
            viewHolder.defaultStyleHolder.generateNewsTypeBg(viewHolder.defaultStyleHolder.newsTypeLabel);
            viewHolder.defaultStyleHolder.newsTypeLabel.setVisibility(View.VISIBLE);
            // The play icon is always hidden in the default style.
            viewHolder.defaultStyleHolder. videoPlayIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_video_collection;
    }

    @Override
    public int getLayoutResID(ArticleItem articleItem) {
        int layoutresid = R.layout.aappfactory_itemliststyle_video_collection;

        // Type 14 gets the grid layout only in the styled mode. `COMPONENT` and `ADV_ITEM` use the
        // base class's layouts, and all other types use the video collection layout.
        switch (articleItem.getType()) {
            case 14:
                if(catalogItem!=null && catalogItem.getCatalogStyle() != 0){
                    layoutresid = R.layout.aappfactory_drama_griditem;
                }else{
                    layoutresid = R.layout.aappfactory_itemliststyle_video_collection;
                }
                break;
            case NewsType.COMPONENT:
            case NewsType.ADV_ITEM:
                layoutresid = super.getLayoutResID(articleItem);
                break;
            default:
                layoutresid = R.layout.aappfactory_itemliststyle_video_collection;
                break;
        }

        return layoutresid;
    }
}
