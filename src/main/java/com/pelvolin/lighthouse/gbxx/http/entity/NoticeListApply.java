/*
 * Holds only pageSize and pageNo, both ints starting at 0.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 通知列表
 */

public class NoticeListApply {

    /**
     * pageSize : 10
     * pageNo : 1
     */

    public int pageSize;
    public int pageNo;
}
