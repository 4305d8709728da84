/*
 * Detail reply for one mailbox entry, holding both the question and its answer. answerTime and
 * createTime are longs that stay 0 until set, and status is kept as a string code.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 文件描述：支部提问到分支部的实体
 */
public class SecretaryMailDetailReply extends BaseReplyBean85 {

    public String answerAddr;         //答复单位

    public String answerContent;    //答复内容

    public long   answerTime;      //答复时间

    public String blogContent;     //博客内容

    public String blogTitle;      //博客标题

    public String createBy;         //创建人

    public long   createTime;     //创建时间

    public String createbyAddr;     //创建人地址

    public String mailId;           //信箱id

    public String status;          //状态
}
