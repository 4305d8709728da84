/*
 * Reply giving one announcement's name, id, description and publish time, added to
 * BaseReplyBean85's fields.
 */
package com.pelvolin.lighthouse.dyjy.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 描述：公告详情返回实体类
 */
public class ClassAnncounceDetailReply extends BaseReplyBean85 {

    public String announceName;
    public String classAnnounceId;
    public String announceDesc;
    public long publishTime;
}
