/*
 * Reply describing one exam for a user: its length, total score, start time and the question list
 * with each question's options.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ExamDetailReply extends BaseReplyBean85 {

    public String remarks;
    public int examLength;
    public String userName;
    public int versionUnifiedUserRel;
    public long versionUser;
    public long unifiedId;
    public int totalScore;
    public String unifiedName;
    public String userId;
    public long startExamTime;
    public String examFlag;
    /**
     * ExamSubmitApply reuses SubjectBean, so fields added to it here also travel with a
     * submission.
     */
    public List<SubjectBean> examinationList;

    public static class SubjectBean {

        public long examinationId;
        public int examType;
        public String optionIds;
        public int sort;
        public int score;
        public String examinationTitle;
        public long unifiedItemId;
        public int versionUnifiedExamUserDetail;
        public long unifiedUserDetailId;
        public List<OptionsBean> options;
    }

    /**
     * chosen and rightFlag are strings, not booleans, so their meaning rests on the values the
     * server sends.
     */
    public static class OptionsBean {

        public String chosen;
        public String optionContent;
        public String rightFlag;
        public String optionName;
    }
}
