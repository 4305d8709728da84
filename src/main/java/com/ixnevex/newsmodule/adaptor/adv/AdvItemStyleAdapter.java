/*
 * List adapter that renders each ArticleItem as an ad row by delegating to an
 * AdvStyleCollectionHolder. getView inflates the layout from getLayoutResID only when no recycled
 * view is passed in, and it stores the holder in the view's tag. On every call it rebinds the
 * holder with the item at that position.
 */
package com.ixnevex.newsmodule.adaptor.adv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.adaptor.BaseAdaptor;
import com.ixnevex.model.interfaces.InterfaceLayout;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;

import java.util.List;

/**
 * 广告列表的 adaptro
 *
 */

public class AdvItemStyleAdapter extends BaseAdaptor<ArticleItem> implements InterfaceLayout {

    public AdvItemStyleAdapter() {
    }

    public AdvItemStyleAdapter(Context ctx) {
        super(ctx);
    }

    public AdvItemStyleAdapter(Context ctx, List<ArticleItem> source) {
        super(ctx, source);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);// 读取xml布局
            AdvStyleCollectionHolder holder = new AdvStyleCollectionHolder(view);
            view.setTag(holder);
        }
        // Recycled views already carry their holder in the tag, so the same lookup serves both new
        // and reused rows.
        AdvStyleCollectionHolder holder = (AdvStyleCollectionHolder) view.getTag();
        setItemAdvData(getItem(position), holder);
        return view;
    }

    public void setItemAdvData(ArticleItem articleItem, AdvStyleCollectionHolder holder) {
        holder.setItemAdvData(articleItem);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_itemliststyle_advitemstyle_collection;
    }

}
