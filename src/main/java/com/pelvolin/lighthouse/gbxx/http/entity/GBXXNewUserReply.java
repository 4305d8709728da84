package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 注册第三方用户
 */

public class GBXXNewUserReply extends BaseReplyBean85 {

    /**
     * bindFlag : 2
     * message : 绑定成功
     */

    public String bindFlag;//          1 已被绑定 2 成功 3不成功
    /**
     * message is a text to show the user, such as the sample's success note.
     */
    public String message;
}
