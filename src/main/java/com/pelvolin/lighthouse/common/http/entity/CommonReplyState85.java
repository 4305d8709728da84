package com.pelvolin.lighthouse.common.http.entity;

/**
 * A reply of the course server that only says whether the request was done.
 */
public class CommonReplyState85 extends BaseReplyBean85 {
    public boolean success;
}
