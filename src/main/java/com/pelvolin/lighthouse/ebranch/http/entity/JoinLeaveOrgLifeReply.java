/*
 * Reply adding a single success boolean to BaseReplyBean85.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class JoinLeaveOrgLifeReply extends BaseReplyBean85 {

    public boolean success;
}
