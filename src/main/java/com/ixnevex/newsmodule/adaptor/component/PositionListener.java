package com.ixnevex.newsmodule.adaptor.component;

/**
 * 表格组件中点中了第 position 项。
 */
public interface PositionListener {
    void onPosition(int position);
}
