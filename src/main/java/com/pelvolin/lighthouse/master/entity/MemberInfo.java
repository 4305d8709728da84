package com.pelvolin.lighthouse.master.entity;

/**
 * 人员列表Entity
 *
 */
public class MemberInfo {

    /**
     * Fields are filled by the caller; there are no defaults beyond null and 0.
     */
    public String header;       // 头像URL

    public String name;         // 人员名字

    public String title;        // 工作职责

    public int type;            // 人员类型
}
