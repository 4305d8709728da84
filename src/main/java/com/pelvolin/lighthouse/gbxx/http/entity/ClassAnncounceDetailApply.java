/*
 * Holds classAnnounceId plus organization id and code, all as strings, with no behavior.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 获取班级通告详情
 */

public class ClassAnncounceDetailApply {

    /**
     * classAnnounceId : 1508921410
     * orgId :
     * orgCode :
     */

    public String classAnnounceId;
    public String orgId;
    public String orgCode;
}
