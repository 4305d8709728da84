/*
 * Reply listing Result entries, each made of four strings.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class MeetingVoteListReply extends BaseReplyBean85 {

    public List<Result> listData;

    /**
     * Unlike MeetingVoteApply.Result, result here is a string and there is no voteResultId.
     */
    public static class Result {

        public String realName;
        public String result;
        public String voteContent;
        public String voteId;
    }
}
