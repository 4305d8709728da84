/*
 * Request holder naming a branch, meeting and person, plus a list of Result entries.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import java.util.List;

public class MeetingVoteApply {

    public String branchId;
    public String meetingId;
    public String personnelId;
    public String personnelName;

    public List<Result> resultVotes;

    /**
     * Each entry pairs the voteId and voteResultId strings with an int voteResult.
     */
    public static class Result {
        public String voteId;
        public String voteResultId;
        public int voteResult;
    }
}
