/*
 * Declares no fields of its own; it holds only what the base reply holds.
 */
package com.pelvolin.lighthouse.master.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster;

public class HttpCommonReply extends BaseReplyBeanMaster {
}
