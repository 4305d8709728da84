/*
 * Plain holder for a user, an organization and a class; classId is a String even though the sample
 * shows a number.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 申请加入工作室
 */

public class ApplyToJoinClassApply {

    /**
     * userId :
     * userName :
     * orgId :
     * orgCode :
     * userHash :
     * classId : 1508978616
     */

    public String userId;
    public String userName;
    public String orgId;
    public String orgCode;
    public String userHash;
    public String classId;
}
