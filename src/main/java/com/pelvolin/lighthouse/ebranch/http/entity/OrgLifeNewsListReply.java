/*
 * Page envelope of meeting entries: pageSize, pageNo and count sit beside a data list of
 * OrgLifeNewsBean. Each bean has a nested list of classification links.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class OrgLifeNewsListReply extends BaseReplyBean85 {

    public int pageSize;
    public int pageNo;
    public int count;
    public List<OrgLifeNewsBean> data;

    public static class OrgLifeNewsBean {

        /**
         * Flags in this bean are strings, while OrgLifeDetailReply holds similar flags as ints;
         * plan sits beside them as a boolean.
         */
        public String stauts;
        public String meetingId;
        public String meetingName;
        public String meetingContent;
        public int meetingNum;
        public String meetingAddress;
        public String planTimeUpdateFlag;
        public String planAdjustmentFlag;
        public String isPlanFlag;
        public long startTime;
        public long endTime;

        public String classificationName;
        public String formatDate;
        public long planTime;
        public long planCompleteTime;
        public boolean plan;
        public String meetingLog;
        public String planStatus;
        public long publishTime;
        public String branchId;
        public String branchName;
        public boolean zzbm;
        public boolean yjs;
        public boolean zzjx;
        public String publishFlag;
        /**
         * attachmentList is a single string here, not a list of records.
         */
        public String attachmentList;

        /**
         * Whatever its element type's name suggests, this list holds classification links whose
         * fields match OrgLifeDetailReply.MeetingUnClassInficationListBean.
         */
        public List<AttachmentListBean> meetingUnClassInficationList;

        public static class AttachmentListBean {

            public String unionId;
            public String meetingId;
            public String classificationId;
            public String classificationName;
            public int version;
            public String createBy;
            public long createTime;
            public String updateBy;
            public long updateTime;
            public String delFlag;
        }
    }
}
