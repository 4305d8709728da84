/*
 * Request that reports how long a user studied one course under an organisation. It carries a
 * fractional time length such as 1.1 and a study count such as 2.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class RecordLearnTimeApply {
    /**
     * userId : 14
     * courseId : 1
     * timelength : 1.1
     * orgCode : 12345
     * orgId : 1
     * studyTimes : 2
     */
    public String    userId;
    public long      courseId;
    public double timelength;
    public String    orgCode;
    public String    orgId;
    public long studyTimes;
    public String orgName;   //身份名称
}
