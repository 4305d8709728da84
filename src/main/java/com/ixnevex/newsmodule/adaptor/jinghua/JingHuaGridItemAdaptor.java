/*
 * Adapter for the cells of a featured-section grid. Each cell view is inflated from
 * aappfactory_jinghuagrid_itemadaptor, gets a JingHuaGridItemViewHolder in its tag on first use,
 * and is filled by the holder's setGridItemData. JingHuaItemViewHolder creates one of these per
 * grid and feeds it the section's article list.
 */
package com.ixnevex.newsmodule.adaptor.jinghua;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemBaseAdaptor;

public class JingHuaGridItemAdaptor extends NewsListItemBaseAdaptor<ArticleItem> implements InterfaceLayout {
    public JingHuaGridItemAdaptor() {
        super();
    }

    public JingHuaGridItemAdaptor(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JingHuaGridItemViewHolder gridItemViewHolder;
        // A new view is inflated with a null parent, so the root's layout_ attributes in the XML
        // are not applied. The holder is then read back from the tag for both new and recycled
        // views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
            gridItemViewHolder = new JingHuaGridItemViewHolder(convertView);
            convertView.setTag(gridItemViewHolder);
        }
        gridItemViewHolder = (JingHuaGridItemViewHolder) convertView.getTag();
        setGridItemData(gridItemViewHolder, getItem(position));
        return convertView;
    }


    public void setGridItemData(JingHuaGridItemViewHolder gridItemViewHolder,ArticleItem articleItem){
        gridItemViewHolder.setGridItemData(articleItem);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_jinghuagrid_itemadaptor;
    }

}
