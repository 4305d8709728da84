/*
 * Reply describing one class: its name, direction, description, member counts as ints, id and
 * publish time.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 描述：班级信息返回实体类
 */
public class ClassInfoReply extends BaseReplyBean85 {

    public String classDirection;
    public int userNum;
    public long classId;
    public String classDescription;
    public int classUserNum;
    public String className;
    public long publishTime;
}
