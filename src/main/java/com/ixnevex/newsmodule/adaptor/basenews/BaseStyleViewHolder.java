/*
 * Holds a list row's root view and gives subclasses context-bound helpers: comment counts are
 * simplified through ViewHolderBase using the view's context, and long labels are shortened.
 */
package com.ixnevex.newsmodule.adaptor.basenews;

import android.text.TextUtils;
import android.view.View;

import com.ixnevex.model.news.ArticleItem;

public class BaseStyleViewHolder extends ViewHolderBase {

    protected View view;

    public View getRootView() {
        return view;
    }

    public BaseStyleViewHolder(View view) {
        super(view);
        this.view = view;
    }

    /**
     * 简化评论数
     */
    public String serializeCommentNum(long num, ArticleItem item) {
        return super.serializeCommentNum(num, view.getContext(), item);
    }

    /**
     * 长度不小于6的字符串截取前5个字符并追加"..".
     */
    public String formatLongChar(String def) {
        String _def;
        if (!TextUtils.isEmpty(def) && def.length() >= 6) {
            // For example, "abcdefg" becomes "abcde..". A five-character string, an empty string
            // or null is returned unchanged.
            _def = def.substring(0, 5) + "..";
        } else {
            _def = def;
        }
        return _def;
    }

}
