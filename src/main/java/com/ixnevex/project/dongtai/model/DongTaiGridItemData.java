/*
 * Plain data for one grid cell: a url, a title, a token flag and a resource id.
 */
package com.ixnevex.project.dongtai.model;

/**
 * gridview数据模型
 */

public class DongTaiGridItemData {

    public String url;
    public String title;
    /**
     * 是否需要token
     */
    public boolean needToken;
    public int resId;
}
