package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * 功能:是否配置秘书接口
 */
public class ConfirmSecretaryApply {

    /**
     * hash : 哈希值
     */

    public String hash;
}
