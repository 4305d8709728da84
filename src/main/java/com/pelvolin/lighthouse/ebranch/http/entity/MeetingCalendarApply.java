/*
 * Request holder of an orgId and a queryMonth, both plain strings.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

public class MeetingCalendarApply {

    public String orgId;
    public String queryMonth;
}
