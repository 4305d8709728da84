package com.ixnevex.newsmodule.fragment.baoliao;

/**
 * 爆料列表、详情图片格中某一项被点击。
 */
public interface OnItemClickListener {
    void onClick(int position);
}
