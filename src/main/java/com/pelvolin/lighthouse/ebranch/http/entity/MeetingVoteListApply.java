/*
 * Query holder of branch, meeting, person and org strings.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

public class MeetingVoteListApply {

    public String branchId;
    public String meetingId;
    public String personnelId;
    public String branchName;
    public String orgCode;
}
