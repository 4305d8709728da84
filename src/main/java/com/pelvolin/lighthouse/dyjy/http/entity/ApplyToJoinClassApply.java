/*
 * Request fields naming the class to join and the applying user's id, name, hash and organization.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

/**
 * 描述：申请加入班级申请实体类
 */
public class ApplyToJoinClassApply {

    public String orgCode;
    public String classId;
    public String userId;
    public String userName;
    public String userHash;
    public String orgId;
}
