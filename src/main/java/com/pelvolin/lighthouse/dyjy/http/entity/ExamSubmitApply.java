/*
 * Exam submission, in which unifiedId and startExamTime identify the attempt and examinationList
 * carries the answered questions as ExamDetailReply.SubjectBean.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import java.util.List;

public class ExamSubmitApply {

    public long unifiedId;
    public String userId;
    /**
     * A String here, while ExamDetailReply.startExamTime is a long, so a value copied from there
     * needs converting.
     */
    public String startExamTime;
    public String orgId;
    public String orgCode;
    public List<ExamDetailReply.SubjectBean> examinationList;

}
