/*
 * Reply carrying ranking rows in list, with no paging fields.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

/**
 * 描述：班级积分排名
 */
public class ClassScoreRankReply extends BaseReplyBean85 {

    public List<ListBean> list;

    /**
     * A non-static inner class, so creating one with new needs an enclosing ClassScoreRankReply
     * instance; rank and hour arrive as strings.
     */
    public class ListBean {

        public String classUserRelId;
        public String version;
        public String userName;
        public String nickName;
        public String status;
        public String rank;
        public String userId;
        public String hour;
    }
}
