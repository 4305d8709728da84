package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 记录直播课的学习时长
 */

public class RecordLearnTimeApply {

    /**
     * courseId : 你点我试试
     * userId :
     * orgCode :
     * orgId :
     * orgName :
     * studyTimes : 2
     * timelength : 0.5
     */

    public long courseId;
    public String userId;
    public String orgCode;
    public String orgId;
    public String orgName;
    /**
     * studyTimes is a long count; the sample sends 2.
     */
    public long studyTimes;
    /**
     * timelength is a double; the sample sends 0.5.
     */
    public double timelength;
}
