package com.ixnevex.newsmodule.model;

/**
 * 评论用户列表（CommentUserReciver.commentUserList）的一项，由 fastjson 从接口的 data.meta 解析。
 */
public class CommentUser {
}
