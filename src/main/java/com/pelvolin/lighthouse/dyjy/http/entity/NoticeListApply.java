/*
 * Paging request for the notice list, giving the page number and the page size.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class NoticeListApply {
    /**
     * pageSize : 10
     * pageNo : 1
     */

    public int pageNo;
    public int pageSize;
}
