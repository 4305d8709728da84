/*
 * Extends BaseReplyBean85 with one announcement. announceDesc can hold HTML, as the sample's p tag
 * shows. publishTime is a long to fit values like 1508921665000.
 */
package com.pelvolin.lighthouse.gbxx.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

/**
 * 获取班级通告详情
 */

public class ClassAnncounceDetailReply extends BaseReplyBean85 {

    /**
     * classAnnounceId : 1508921410
     * publishTime : 1508921665000
     * announceDesc : <p>嘻嘻</p>
     * announceName : 测试
     */

    public String classAnnounceId;
    public long publishTime;
    public String announceDesc;
    public String announceName;
}
