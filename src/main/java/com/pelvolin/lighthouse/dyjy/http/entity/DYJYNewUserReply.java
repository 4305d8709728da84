/*
 * Reply adding a message and a string success flag to BaseReplyBean85.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

public class DYJYNewUserReply extends BaseReplyBean85 {

    public String message;
    public String success;
}
