/*
 * Reply to the secretary check; the mail list hides its leave-message entry when result is true.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 功能:是否配置秘书接口
 */
public class ConfirmSecretaryReply extends BaseReplyBean85 {

    public boolean result;
}
