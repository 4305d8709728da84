package com.pelvolin.lighthouse.master.entity;

/**
 * 消息Entity
 *
 */

public class MessageInfo {
    /**
     * The meaning of type is decided by whoever reads it; there are no constants here.
     */
    public String content;      // 消息内容
    public String header;       // 头像
    public String name;         // 姓名

    public int type;            // 类型
}
