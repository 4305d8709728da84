package com.ixnevex.newsmodule.interfaces;

/**
 * 组件的容器：告诉组件它是否是第一次加入容器。
 */
public interface ComponentParent {
    boolean isFirstAdd();
}
