/*
 * A ListView-style adapter (getView and view-type count) for activity articles that picks one of
 * five layouts and view holders for each item. getItemViewType puts ad items in type 4 and other
 * items in a type taken from defaultStyle. getView inflates getLayoutResID(type) when no view is
 * recycled and hands it to setViewData. setViewData keeps the holder in the view's tag, creates it
 * on first use and fills it from the article. Type n uses the layout and holder for style n+1, so
 * catalog style 1 is drawn by ActivityStyle2ViewHolder.
 */
package com.ixnevex.newsmodule.adaptor.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemBaseAdaptor;
import com.ixnevex.newsmodule.adaptor.adv.AdvStyleCollectionHolder;

/**
 * 活动样式:栏目样式1、2、3分别对应类型1、2、3，其余栏目样式对应类型0，广告条目对应类型4
 */
public class ActivityListAdaptor extends NewsListItemBaseAdaptor<ArticleItem> implements InterfaceLayout {

    /**
     * Stays 1 with the constructors that take no catalog; setupStyle sets 0 when catalogItem is
     * null.
     */
    public int defaultStyle = 1;

    public ActivityListAdaptor() {
    }

    public ActivityListAdaptor(Context context) {
        super(context);
    }

    public ActivityListAdaptor(Context context, CatalogItem catalogItemParam) {
        this(context);
        this.catalogItem = catalogItemParam;
        // Must run again whenever catalogItem changes, because the item type reads only
        // defaultStyle.
        setupStyle();
    }

    public void setupStyle() {
        defaultStyle = catalogItem != null ? catalogItem.getCatalogStyle() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // A recycled convertView already carries a holder of the right type in its tag, since the
        // list only recycles views of the same view type.
        if (view == null) {
            view = (LayoutInflater.from(mContext)).inflate(getLayoutResID(getItemViewType(position)), null);
        }
        setViewData(getItem(position), view, position);
        return view;
    }

    /**
     * @param articleItem
     * @param view
     */
    public void setViewData(ArticleItem articleItem, View view, int position) {
        // The view type is recomputed here, so the tag cast matches the layout that getView
        // inflated for the same type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                ActivityStyle1ViewHolder activityStyle1ViewHolder = (ActivityStyle1ViewHolder) view.getTag();
                if (activityStyle1ViewHolder == null) {
                    activityStyle1ViewHolder = new ActivityStyle1ViewHolder(view);
                    view.setTag(activityStyle1ViewHolder);
                }
                activityStyle1ViewHolder.setData(articleItem);
                break;
            case 1:
                ActivityStyle2ViewHolder activityStyle2ViewHolder = (ActivityStyle2ViewHolder) view.getTag();
                if (activityStyle2ViewHolder == null) {
                    activityStyle2ViewHolder = new ActivityStyle2ViewHolder(view);
                    view.setTag(activityStyle2ViewHolder);
                }
                activityStyle2ViewHolder.setData(articleItem);
                break;
            case 2:
                ActivityStyle3ViewHolder activityStyle3ViewHolder = (ActivityStyle3ViewHolder) view.getTag();
                if (activityStyle3ViewHolder == null) {
                    activityStyle3ViewHolder = new ActivityStyle3ViewHolder(view);
                    view.setTag(activityStyle3ViewHolder);
                }
                activityStyle3ViewHolder.setData(articleItem);
                break;
            case 3:
                ActivityStyle4ViewHolder activityStyle4ViewHolder = (ActivityStyle4ViewHolder) view.getTag();
                if (activityStyle4ViewHolder == null) {
                    activityStyle4ViewHolder = new ActivityStyle4ViewHolder(view);
                    view.setTag(activityStyle4ViewHolder);
                }
                activityStyle4ViewHolder.setData(articleItem);
                break;
            case 4:
                AdvStyleCollectionHolder advStyleCollectionHolder = (AdvStyleCollectionHolder) view.getTag();
                if (advStyleCollectionHolder == null) {
                    advStyleCollectionHolder = new AdvStyleCollectionHolder(view);
                    view.setTag(advStyleCollectionHolder);
                }
                // Ad items are filled through the ad holder's own setter, not setData.
                advStyleCollectionHolder.setItemAdvData(articleItem);
                break;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover types 0 to 4 returned by getItemViewType.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        ArticleItem articleItem = getItem(position);
        return getItemViewType(articleItem);
    }

    /**
     * The ad check comes first, whatever the style. Example: catalog style 2 gives type 2 for a
     * plain article, which means the style3 layout and ActivityStyle3ViewHolder; catalog style 5
     * gives type 0.
     */
    public int getItemViewType(ArticleItem articleItem) {
        int i;
        // 广告条目
        if (articleItem.getType() == NewsType.ADV_ITEM) {
            i = 4;
        } else {
            switch (defaultStyle) {
                case 1:
                    i = 1;
                    break;
                case 2:
                    i = 2;
                    break;
                case 3:
                    i = 3;
                    break;
                default:
                    i = 0;
            }
        }
        return i;
    }

    @Override
    public int getLayoutResID() {
        // Not used for rows in this class; getView takes the layout from the typed overload.
        return 0;
    }

    /**
     * @param type 布局类型，0为样式1，1为样式2，2为样式3，3为样式4，4为广告集合样式，其余为样式1
     * @return
     */
    public int getLayoutResID(int type) {
        int res;
        switch (type) {
            case 0:
                res = R.layout.aappfactory_adaptor_activity_list_style1;
                break;
            case 1:
                res = R.layout.aappfactory_adaptor_activity_list_style2;
                break;
            case 2:
                res = R.layout.aappfactory_adaptor_activity_list_style3;
                break;
            case 3:
                res = R.layout.aappfactory_adaptor_activity_list_style4;
                break;
            case 4:
                res = R.layout.aappfactory_itemliststyle_advitemstyle_collection;
                break;
            default:
                // Values outside 0 to 4 fall back to the style1 layout.
                res = R.layout.aappfactory_adaptor_activity_list_style1;
                break;
        }
        return res;
    }

}
