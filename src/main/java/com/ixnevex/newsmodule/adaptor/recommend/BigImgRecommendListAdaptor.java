/*
 * ListView adapter with two row types: ad collection items are type 1 and all other article items
 * are type 0, shown in the big-image recommendation style. getView inflates a row for the
 * position's view type only when no recycled view is offered. setViewData then reuses or creates
 * the holder stored in the row's tag and binds the item. The play listener given at construction
 * goes to each big-image holder it creates.
 */
package com.ixnevex.newsmodule.adaptor.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemBaseAdaptor;
import com.ixnevex.newsmodule.adaptor.adv.AdvStyleCollectionHolder;
import com.ixnevex.newsmodule.fragment.video.vod.PlayClickListener;

public class BigImgRecommendListAdaptor extends NewsListItemBaseAdaptor<ArticleItem> {

    private PlayClickListener playClickListener;

    public BigImgRecommendListAdaptor(){
    }

    public BigImgRecommendListAdaptor(Context mContext) {
        super(mContext);
    }

    public BigImgRecommendListAdaptor(Context mContext, CatalogItem item, PlayClickListener listener) {
        // Chains to the context constructor first, then stores the catalog and the listener later
        // handed to new holders.
        this(mContext);
        catalogItem = item;
        playClickListener = listener;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup group) {
        if(itemView == null) {
            // Inflated with a null parent, so the row root gets no layout params from a parent
            // until the list adds it.
            itemView = LayoutInflater.from(mContext).
                    inflate(getLayoutResID(getItemViewType(position)), null);
        }

        setViewData(getItem(position), itemView);

        return itemView;
    }

    public void setViewData(ArticleItem item, View convertView) {
        switch (item.getType()) {
            case NewsType.ADV_ITEM: // 广告合集
                // The cast relies on the list recycling only views of the same view type, so an ad
                // row's tag holds an ad holder.
                AdvStyleCollectionHolder advStyleCollectionHolder = (AdvStyleCollectionHolder) convertView.getTag();
                if (advStyleCollectionHolder == null) {
                    advStyleCollectionHolder = new AdvStyleCollectionHolder(convertView);
                    convertView.setTag(advStyleCollectionHolder);
                }
                advStyleCollectionHolder.setItemAdvData(item);
                break;
            default:
                RecommentBigImgDefaultStyleHolder bigImgDefaultStyleHolder = (RecommentBigImgDefaultStyleHolder) convertView.getTag();
                if (bigImgDefaultStyleHolder == null) {
                    bigImgDefaultStyleHolder = new RecommentBigImgDefaultStyleHolder(convertView, playClickListener);
                    convertView.setTag(bigImgDefaultStyleHolder);
                }
                bigImgDefaultStyleHolder.setItemViewData(item);
                break;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the values getItemViewType returns, which are 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ArticleItem item = getItem(position);
        // A null item is given type 0, the big-image style.
        if (item != null && item.getType() == NewsType.ADV_ITEM) {
            return 1;
        }
        return 0;
    }

    /**
     * Type 1 maps to the ad collection layout; any other value falls back to the big-image layout.
     */
    public int getLayoutResID(int type) {
        switch (type) {
            case 1:
                return R.layout.aappfactory_itemliststyle_advitemstyle_collection;
            default:
                return R.layout.aappfactory_adaptor_bigimg_recommendlist_style;
        }
    }
}
