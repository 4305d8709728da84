/*
 * Holds an exam submission: unifiedId, a start time kept as text, and the answered questions.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import java.util.List;

/**
 * 提交考试或者问卷
 */

public class ExamSubmitApply {

    /**
     * unifiedId : 1470706550
     * startExamTime : 0
     * examinationList : [{"examType":14,"unifiedItemId":1470706557,"examinationId":2591,"unifiedUserDetailId":0,"optionIds":"1","sort":0,"examinationTitle":"你知道我哪里好？","score":20,"versionUnifiedExamUserDetail":27719}]
     * orgId :
     * orgCode :
     * userId :
     */

    public long unifiedId;
    public String startExamTime;
    /**
     * Reuses ExamDetailReply.SubjectBean, so every field of that type, including its options list,
     * is part of each submitted entry.
     */
    public List<ExamDetailReply.SubjectBean> examinationList;
    public String orgId;
    public String orgCode;
    public String userId;
}
