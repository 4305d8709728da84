/*
 * Paged request for a user's exams, filtered by userFlag; pageSize has no default.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

public class ExamListApply {

    public String userFlag;
    public String orgId;
    public String userId;
    public int pageSize;
    public int pageNo;
    public String orgCode;
}
