/*
 * Plain data for one app entry: icon resource, title, id, target link and flags. Every new item
 * needs login on click until isNeedLogin is cleared.
 */
package com.pelvolin.lighthouse.master.entity;

/**
 * 应用项的Entity
 *
 */
public class AppsItemEntity {
    public int iconDrawable;
    public String title;
    public String appId;

    /** 是否加入常用服务 */
    public boolean isAdded;

    /** 点击是否需要登录 */
    public boolean isNeedLogin = true;

    public String url;  // 跳转的链接

    public boolean isKeyboardListener;  // 为true是键盘控制器
}
