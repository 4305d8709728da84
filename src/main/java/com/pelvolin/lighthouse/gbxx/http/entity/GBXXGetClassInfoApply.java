/*
 * Holds a classId and a userId, both as strings.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 获取工作室信息
 */

public class GBXXGetClassInfoApply{


    /**
     * classId : 1508921403
     * userId :
     */

    public String classId;
    public String userId;
}
