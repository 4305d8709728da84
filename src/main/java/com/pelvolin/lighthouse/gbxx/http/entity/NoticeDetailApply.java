package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 获取通知详情
 */

public class NoticeDetailApply {

    /**
     * id : 1501823954
     */

    public String id;
}
