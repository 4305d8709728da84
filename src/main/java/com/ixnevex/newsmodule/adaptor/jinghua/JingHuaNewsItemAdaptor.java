/*
 * Adapter for the list of featured sections. Each row is inflated from
 * aappfactory_jinghualist_itemgridview and keeps a JingHuaItemViewHolder in its tag. A row is
 * bound by passing the section and this adapter's context to that holder.
 */
package com.ixnevex.newsmodule.adaptor.jinghua;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.model.news.JingHuaItem;
import com.ixnevex.newsmodule.R;

public class JingHuaNewsItemAdaptor extends BaseAdaptor<JingHuaItem> implements InterfaceLayout {
    public JingHuaNewsItemAdaptor() {
        super();
    }

    public JingHuaNewsItemAdaptor(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JingHuaItemViewHolder jingHuaItemViewHolder;
        // Only new rows are inflated; the holder is then read from the tag in both cases, so a
        // recycled row must have come from this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
            jingHuaItemViewHolder = new JingHuaItemViewHolder(convertView);
            convertView.setTag(jingHuaItemViewHolder);
        }
        jingHuaItemViewHolder = (JingHuaItemViewHolder) convertView.getTag();
        setItemJingHuaData(jingHuaItemViewHolder,getItem(position));
        return convertView;
    }


    public void setItemJingHuaData(JingHuaItemViewHolder jingHuaItemViewHolder,JingHuaItem jingHuaItem){
        jingHuaItemViewHolder.setItemJingHuaData(jingHuaItem, mContext);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_jinghualist_itemgridview;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
