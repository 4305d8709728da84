/*
 * Extends BaseReplyBean85 with the result of one submitted exam.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 提交考试或者问卷
 */

public class ExamSubmitReply extends BaseReplyBean85 {

    /**
     * score : 90
     * radioScore : 0
     * checkBoxScore : 0
     * judgeScore : 0
     * passFlag : 1
     */

    public int score=-1;
    public int radioScore;
    public int checkBoxScore;
    public int judgeScore;
    public String passFlag;
}
