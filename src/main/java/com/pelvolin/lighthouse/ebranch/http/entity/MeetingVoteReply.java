/*
 * Reply adding a single isSuccess boolean to BaseReplyBean85.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class MeetingVoteReply extends BaseReplyBean85 {

    public boolean isSuccess;
}
