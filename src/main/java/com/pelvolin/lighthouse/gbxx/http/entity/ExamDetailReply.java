package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 考试或者问卷详情
 */

public class ExamDetailReply extends BaseReplyBean85 {
    /**
     * examFlag : 1
     * versionUser : 28460
     * unifiedId : 1470706550
     * unifiedName : 企管二部法规知识测试
     * remarks : 略
     * userName :
     * userId :
     * versionUnifiedUserRel : 27719
     * examLength : 5
     * startExamTime : 0
     * totalScore : 40
     * examinationList : [{"examType":14,"unifiedItemId":1470706557,"examinationId":2591,"unifiedUserDetailId":0,"optionIds":"","sort":0,"examinationTitle":"你知道我哪里好？","score":20,"versionUnifiedExamUserDetail":27719,"options":[{"optionName":"A","optionContent":"颜值高","chosen":"","rightFlag":"0"},{"optionName":"B","optionContent":"人品好","chosen":"","rightFlag":"0"},{"optionName":"C","optionContent":"能力强","chosen":"","rightFlag":"0"}]}]
     */

    public String examFlag;//            是
    public int versionUser;//          是
    /**
     * The same unifiedId goes back in ExamSubmitApply.
     */
    public long unifiedId;//              否              考试Id       答题时应用到
    public String unifiedName;//          否
    public String remarks;//              否
    public String userName;//             是
    public String userId;//               是
    /**
     * Sent back when the answers are submitted.
     */
    public int versionUnifiedUserRel;//所有考试试题最小版本号  提交时应用到，测试方便，所有题目都设置为最小
    /**
     * examLength is in minutes, as ExamListReply notes.
     */
    public int examLength;//              否
    /**
     * startExamTime is a long here but a string in ExamSubmitApply, so convert it when passing it
     * on.
     */
    public long startExamTime;//          否
    public int totalScore;//              否
    /**
     * Null when the reply has no list; the same bean type is sent back in ExamSubmitApply.
     */
    public List<SubjectBean> examinationList;

    /**
     * One question; ExamSubmitApply reuses this class. When it is sent back, optionIds carries the
     * answer and options may be dropped.
     */
    public static class SubjectBean {
        /**
         * examType : 14
         * unifiedItemId : 1470706557
         * examinationId : 2591
         * unifiedUserDetailId : 0
         * optionIds :            提交答案时该字段不用传
         * sort : 0
         * examinationTitle : 你知道我哪里好？
         * score : 20
         * versionUnifiedExamUserDetail : 27719
         * options : [{"optionName":"A","optionContent":"颜值高","chosen":"","rightFlag":"0"},{"optionName":"B","optionContent":"人品好","chosen":"","rightFlag":"0"},{"optionName":"C","optionContent":"能力强","chosen":"","rightFlag":"0"}]
         */

        public int examType;//                                             否
        public long unifiedItemId;//                                       否
        public long examinationId;//                                       否
        public long unifiedUserDetailId;//                                 否
        /**
         * Empty in the detail reply. On submit it holds the chosen answer, as "1" in the submit
         * sample.
         */
        public String optionIds;//                                          否
        public int sort;//                                                 否
        public String examinationTitle;//                                  否
        public int score;//                                                否
        /**
         * Sent back as is when the answers are submitted.
         */
        public int versionUnifiedExamUserDetail;//                         否
        /**
         * The choices offered; the order is the same as the sample A, B, C.
         */
        public List<OptionsBean> options;

    }

    /**
     * One choice of a question.
     */
    public static class OptionsBean {
        /**
         * optionName : A
         * optionContent : 颜值高
         * chosen : 1
         * rightFlag : 0
         */
        public String optionName;//                                                否
        public String optionContent;//                                         否
        /**
         * When the answers are submitted, a chosen option is "1" and any other is "0"; in the
         * detail reply it is empty.
         */
        public String chosen;//                                                    否     提交答案时，选中的为1 否则为0
        /**
         * "1" marks a right option and "0" a wrong one.
         */
        public String rightFlag;//      1正确0错误
    }
}
