/*
 * A plain request body carrying one answer to a mailbox entry, with no logic or defaults.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

/**
 * 文件描述：回复之书记信箱的实体
 */
public class SecretaryMailAnswerApply {

    public String answerAddr;        //答复单位

    public String answerContent;    //答复内容

    public String answerUserId;      //答复人Id

    public String mailId;            //信箱Id

    public String version;            //版本号
}
