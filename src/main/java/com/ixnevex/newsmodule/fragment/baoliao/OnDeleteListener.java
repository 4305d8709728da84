package com.ixnevex.newsmodule.fragment.baoliao;

/**
 * 删除监听
 */

public interface OnDeleteListener {

    /**
     * 删除
     */
    void onDelete();
}
