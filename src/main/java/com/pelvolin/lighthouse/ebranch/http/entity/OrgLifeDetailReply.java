/*
 * Full record of one meeting as public fields, with two nested lists: attachment records and
 * classification links. Each nested record carries its own version, audit and delete-flag fields.
 * Nothing here computes or validates values.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgLifeDetailReply extends BaseReplyBean85 {

    public int version;
    public String meetingId;
    public String meetingName;
    public String meetingContent;
    public int meetingNum;
    public String meetingAddress;
    /**
     * These three flags are ints here, while OrgLifeNewsListReply.OrgLifeNewsBean holds similarly
     * named flags as strings.
     */
    public int plantimeupdateFlag;
    public int planadjustmentFlag;
    public int isplanFlag;
    public long startTime;
    public long endTime;
    /**
     * actualNum and absentNum are ints here, while MeetingCalendarReply.ListBean holds them as
     * strings.
     */
    public int actualNum;
    public int absentNum;
    /**
     * absentList, enrollListStr, leaveListStr and personnelList are single strings, not lists, so
     * any splitting is left to the reader.
     */
    public String absentList;
    public String enrollListStr;
    public String leaveListStr;
    public long planTime;
    public long createTime;
    public long updateTime;
    public long plancompleteTime;
    public String personnelList;
    public String meetingLog;
    public String recorder;
    public String planStatus;
    public long publishTime;
    public String branchId;
    public String branchName;
    public String formatDate;
    public boolean zzbm;
    public boolean yjs;
    public boolean zzjx;
    public String desc;
    public String speaker;
    public String createBy;
    public String updateBy;
    public String delFlag;
    public String enroll;
    public String leave;
    public String classificationId;
    public String classificationName;
    public String publishFlag;
    /**
     * attachmentList is a typed list here but a plain string in
     * OrgLifeNewsListReply.OrgLifeNewsBean.
     */
    public List<AttachmentListBean> attachmentList;
    public List<MeetingUnClassInficationListBean> meetingUnClassInficationList;

    public static class AttachmentListBean {

        public String attachmentId;
        public String belongTypeId;
        public String attachmentAddr;
        public String attachmentType;
        public int version;
        public long createTime;
        public long updateTime;
        public String createBy;
        public String updateBy;
        public String delFlag;
    }

    /**
     * Its fields match OrgLifeNewsListReply.OrgLifeNewsBean.AttachmentListBean, yet the two are
     * separate types.
     */
    public static class MeetingUnClassInficationListBean {

        public String unionId;
        public String meetingId;
        public String classificationId;
        public int version;
        public long createTime;
        public long updateTime;
        public String classificationName;
        public String createBy;
        public String updateBy;
        public String delFlag;
    }
}
