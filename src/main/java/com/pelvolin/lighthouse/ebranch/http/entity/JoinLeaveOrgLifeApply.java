/*
 * Request holder naming a branch, meeting, person and enrollment record, with an int type
 * selector.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

public class JoinLeaveOrgLifeApply {

    public String branchId;
    public String meetingId;
    public String personnelId;
    public String personnelName;
    public int type;
    public String meetingEnrollId;

}
