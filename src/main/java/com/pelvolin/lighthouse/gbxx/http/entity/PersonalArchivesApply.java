package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 个人档案
 */

public class PersonalArchivesApply {
    /**
     * courseType : 1   0:必修  1：选修
     * userId :
     * orgId :
     * orgCode :
     * pageNo : 1
     * pageSize : 20
     * studyStatus : 0  0未开始1完成2学习中3已过4必修完成
     */

    public String courseType;
    public String userId;
    public String orgId;
    public String orgCode;
    public int pageNo;
    /**
     * pageNo and pageSize have no defaults.
     */
    public int pageSize;
    /**
     * studyStatus is a code from 0 to 4 sent as text; see the sample above.
     */
    public String studyStatus;
}
