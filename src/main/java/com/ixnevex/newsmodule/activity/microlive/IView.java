package com.ixnevex.newsmodule.activity.microlive;

/**
 * BasePresenter 持有的视图：presenter 销毁时一并销毁。
 */
public interface IView {
    void destory();
}
