package com.ixnevex.newsmodule.adaptor.basenews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.adaptor.NewsListItemBaseAdaptor;

/**
 * Articles as the plain list rows (aappfactory_itemliststyle_basedefaultstyle): thumbnail beside
 * title, with the row's tags, counts and date; the last row has no divider.
 */
public class ArticleRowAdaptor extends NewsListItemBaseAdaptor<ArticleItem> {

    public ArticleRowAdaptor(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_itemliststyle_basedefaultstyle, parent, false);
            convertView.setTag(new NewsListViewBaseStyleHolder(convertView));
        }
        NewsListViewBaseStyleHolder holder = (NewsListViewBaseStyleHolder) convertView.getTag();
        holder.setBaseNewsItemData((ViewGroup) convertView, getItem(position), true, false);
        holder.listDivider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
