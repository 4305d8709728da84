package com.ixnevex.newsmodule.adaptor.basenews;

import android.view.View;

import com.ixnevex.model.news.ArticleItem;

/**
 * Extra-style holder base that keeps the root view for its context; comments are allowed by
 * default.
 */
public class BaseExtraStyleViewHolder extends ViewHolderBase {

    protected View view;

    protected boolean allowShowComment = true;

    public BaseExtraStyleViewHolder(View view) {
        super(view);
        this.view = view;
    }

    /**
     * Binds an item to the extra style; each extra style overrides it.
     */
    public void setExtraStyleNewsItemData(ArticleItem item, boolean allowComment) {
    }

    /**
     * 简化评论数
     */
    public String serializeCommentNum(long num, ArticleItem item) {
        // The root view supplies the context the shared formatter needs.
        return super.serializeCommentNum(num, view.getContext(), item);
    }


}
