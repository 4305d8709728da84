package com.ixnevex.newsmodule.adaptor.cmsfieldstyle;

/**
 * CMS 字段样式的视图：getView() 在布局展开后查找子视图。
 */
public interface ICMSStyleView {
    void getView();
}
