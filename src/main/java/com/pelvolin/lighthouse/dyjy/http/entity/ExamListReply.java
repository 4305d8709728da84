/*
 * Paged reply of exams, with one DataBean per exam in data.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class ExamListReply extends BaseReplyBean85 {

    public int pageNo;
    public int count;
    public int pageSize;
    public List<DataBean> data;

    public static class DataBean {

        public int examNo;
        public int versionUnifiedUserRel;
        public String remarks;
        /**
         * Typed as Object, so its runtime type follows the JSON value.
         */
        public Object timeDiff;
        public int examLength;
        public int examNum;
        public long startTime;
        public int judgmentCount;
        public long endTime;
        public String examFlag;
        public long unifiedId;
        public String unifiedName;
        public int checkboxCount;
        public int radioCount;
        /**
         * Starts at -1 so that, when the reply omits userScore and the initializer is kept, it
         * differs from a real score of 0.
         */
        public double userScore = -1;
        public double passScore;

    }
}
