/*
 * Holds integer codes from 1001 to 1013 that tag related-news styles, comment lists, program and
 * column sections and a share section.
 */
package com.ixnevex.newsmodule.fragment.imagetext;

/**
 * The codes are not declared in numeric order: LASTEST_REVIEW_1 is 1012 but is listed before 1006.
 * Each value from 1001 to 1013 is used exactly once.
 */
public class RelatedType {
    /**
     * 相关新闻--样式1
     */
    public static final int RELATED_VIDE1 = 1001;
    /**
     * 相关新闻--样式2
     */
    public static final int RELATED_VIDE2 = 1002;
    /**
    * 相关新闻--样式3
    */
    public static final int RELATED_VIDE3 = 1003;

    /**
     * 相关热点评论（纯文本样式）
     */
    public static final int HOT_REVIEWS = 1004;
    /**
     * 最新评论（纯文本）
     */
    public static final int LASTEST_REVIEW = 1005;


    /**
     * 最新评论(新样式)
     */
    public static final int LASTEST_REVIEW_1 = 1012;

    /**节目列表*/
    public static final int PROGRAM_LIST = 1006;
    /**相关栏目*/
    public static final int RELATED_COLUMN = 1007;
    /**节目简介*/
    public static final int VIDEO_SUMMARY = 1008;

    /**分享组件*/
    public static final int RELATED_SHARE = 1009;

    /**相关组件4*/
    public static final int RELATED_VIDE4 = 1010;

    /**
     * 相关评论1
     */
    public static final int RELATED_REVIEWS_1 = 1011;

    /**栏目滑动组--横向滚动*/
    public static final int RELATED_COLUMN_HORIZONTAL_SCROLL=1013;
}
