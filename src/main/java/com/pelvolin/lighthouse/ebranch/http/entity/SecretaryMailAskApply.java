/*
 * A plain request body for posting a question, with no defaults or checks, so any unset field
 * stays null.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * 文件描述：提问到书记信箱的请求实体
 */
public class SecretaryMailAskApply {

    public String blogContent;            //博客内容

    public String blogTitle;            //博客标题

    public String branchId;            //党组织id

    public String branchName;         //党组织名

    public String mailId;            //信箱id

    public String orgCode;            //orgCode

    public String userId;            //用户id
}
