/*
 * Request holder of a branchId and a meetingId.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

public class OrgLifeDetailApply {

    public String branchId;
    public String meetingId;
}
