/*
 * Announcement detail: id, title and content, a publishTime long, an Object publishTimeStr that
 * accepts any value shape, and a list of address strings.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgLogDetailReply extends BaseReplyBean85 {

    public int version;
    public String announcementId;
    public String announcementTitle;
    public String announcementContent;
    public long publishTime;
    public Object publishTimeStr;
    public List<String> addrList;
}
