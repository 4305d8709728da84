/*
 * Binds a topic item with the inherited extra style, then hides the comment count label.
 */
package com.ixnevex.newsmodule.adaptor.topic;

import android.view.View;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.adaptor.basenews.ExtraBaseStyleViewHolderTag;

public class TopicNewsExtraStyle3HolderTag extends ExtraBaseStyleViewHolderTag {
    public TopicNewsExtraStyle3HolderTag(View mNewsContainer) {
        super(mNewsContainer);
    }

    @Override
    public void setExtraStyleNewsItemData(ArticleItem articleItem, boolean isShowDelLabel) {
        super.setExtraStyleNewsItemData(articleItem, isShowDelLabel);
        // Done after the base call so that it overrides any visibility the base binding gave the
        // label.
        newsCommentLabel.setVisibility(View.GONE);
    }
}
