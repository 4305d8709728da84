package com.ixnevex.newsmodule.adaptor.hamap;

import com.ixnevex.newsmodule.guanzhu.PageRecords;

/**
 * 作者列表中点了关注按钮，或点了作者头像。
 */
public interface OnAttentionListener {
    void Attention(PageRecords record);

    void AuthorHome(String url);
}
