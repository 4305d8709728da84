package com.ixnevex.project.dongtai.adaptor;

import android.content.Context;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.adaptor.basenews.BaseNewsListStyleItemAdaptor;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;
import com.ixnevex.project.dongtai.holder.DongTaiNoticeListViewHolder;

/** The notice list of a catalog: news rows drawn by DongTaiNoticeListViewHolder (text only). */
public class DongTaiNoticeListAdapter extends BaseNewsListStyleItemAdaptor {

    public DongTaiNoticeListAdapter(Context context, CatalogItem item) {
        super(context, item);
    }

    @Override
    protected void setNewsTypeViewHolderData(ViewGroup convertView, ArticleItem item, int position) {
        Object holder = convertView.getTag();
        if (!(holder instanceof DongTaiNoticeListViewHolder)) {
            holder = new DongTaiNoticeListViewHolder(convertView);
            convertView.setTag(holder);
        }
        setBaseNewsItemData(convertView, (NewsListViewBaseStyleHolder) holder, item);
    }
}
