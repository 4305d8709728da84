/*
 * The server's reply to an exam submission, carrying a pass flag, a total score and a separate
 * score for each question type.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class ExamSubmitReply extends BaseReplyBean85 {

    /**
     * msg : 操作成功
     * checkBoxScore : 0
     * judgeScore : 0
     * radioScore : 20
     * passFlag : 1
     */

    public String passFlag;
    /**
     * Stays -1 whenever the reply leaves the score out, so -1 means no total was returned.
     */
    public int    score         = -1;  //默认-1
    public int    checkBoxScore;
    public int    judgeScore;
    public int    radioScore;
}
