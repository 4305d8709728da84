/*
 * Extends BaseReplyBean85 with a ranking held as a list of ListBean entries.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 获取班级历史课程总积分
 */

public class ClassScoreRankReply extends BaseReplyBean85 {
    public List<ListBean> list;

    /**
     * A non-static inner class, so each instance is tied to an enclosing ClassScoreRankReply. rank
     * and hour are Strings and must be parsed before sorting or summing.
     */
    public class ListBean {
        public String rank;
        public String nickName;
        public String userId;
        public String classUserRelId;
        public String hour;
        public String userName;
        public String status;
        public String version;
    }
}
