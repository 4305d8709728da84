/*
 * A list row holder that fills a news row through the base style holder, then hides the comment
 * label and the image area for every item.
 */
package com.ixnevex.project.dongtai.holder;

import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.adaptor.basenews.NewsListViewBaseStyleHolder;

public class DongTaiNoticeListViewHolder extends NewsListViewBaseStyleHolder {
    public DongTaiNoticeListViewHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void setBaseNewsItemData(ViewGroup parent, ArticleItem ai, boolean mIsShowChanelLabel, boolean mIsNightModel) {
        super.setBaseNewsItemData(parent, ai, mIsShowChanelLabel, mIsNightModel);
        // These are hidden after the base call, so any visibility the base binding sets for them
        // is overridden on each bind.
        newsCommentLabel.setVisibility(View.GONE);
        imgLayout.setVisibility(View.GONE);
    }
}
