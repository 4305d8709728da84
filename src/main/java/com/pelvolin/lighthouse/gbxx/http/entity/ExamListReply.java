/*
 * Extends BaseReplyBean85 with paging numbers and a list of exams. Each DataBean is one exam with
 * its times, question counts by kind and the user's result.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 考试列表
 */

public class ExamListReply extends BaseReplyBean85 {
    public int pageSize;
    public int count;
    public int pageNo;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * A primitive long, as is startTime, so an absent time reads as 0.
         */
        public long endTime;//                     否
        public String remarks;//                   否
        public String unifiedName;//               否
        /**
         * Typed Object, so its runtime class depends on how the reply is parsed, and callers must
         * check it before casting.
         */
        public Object timeDiff;//                  否
        public long startTime;//                   否
        public int checkboxCount;//                否
        public long unifiedId;//                   否
        public double passScore;//                 否                           考试通过分数(大于60次通过)
        public int radioCount;//                   否
        public String examFlag;//                  否                           考试标记(2:无考试,1:有考试没考,3:考完了)
        public int judgmentCount;//                否
        public int examLength;//                   否                           考试时长(分钟)
        public int examNum;//                      否                           考试题目数量
        /**
         * Starts at -1 rather than 0, so an entry with no score stays distinguishable from a real
         * score of 0, as long as whatever fills the object keeps field initializers.
         */
        public double userScore=-1;//                否                       考试获得分数-精神需求
        public int versionUnifiedUserRel;//        否
        public int examNo;//                       否
    }
}
