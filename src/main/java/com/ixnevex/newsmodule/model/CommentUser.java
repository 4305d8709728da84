package com.ixnevex.newsmodule.model;

/**
 * 评论用户列表（CommentUserReciver.commentUserList）的一项，由 fastjson 从接口的 data.meta 解析。
 */
public class CommentUser {
    /** the user's head image */
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
