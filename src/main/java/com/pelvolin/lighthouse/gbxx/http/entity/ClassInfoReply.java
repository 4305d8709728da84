/*
 * Extends BaseReplyBean85 with one class's details. publishTime is a long because the sample
 * 1504339761000 is past int range. classId here is a long, while most other classId fields in this
 * package are Strings.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 班级详情
 */

public class ClassInfoReply extends BaseReplyBean85 {

    /**
     * classDirection : 共同学习，一起成长！
     * className : 华岳青年先锋
     * userNum : 2
     * publishTime : 1504339761000
     * classDescription : 共同学习，一起成长！
     * classUserNum : 2
     * classId : 1504339879
     */

    public String classDirection;
    public String className;
    public int userNum;
    public long publishTime;
    public String classDescription;
    public int classUserNum;
    public long classId;
}
