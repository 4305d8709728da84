/*
 * Reply carrying a list of meeting entries. Each ListBean holds one meeting's names, counts,
 * people, status flags and times as public fields with no behaviour.
 */
package com.pelvolin.lighthouse.ebranch.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.List;

public class MeetingCalendarReply extends BaseReplyBean85 {

    public List<ListBean> list;

    public static class ListBean {

        /**
         * absentList is typed Object, so any value shape is accepted. The counts absentNum,
         * actualNum and meetingNum are strings here, whereas OrgLifeDetailReply holds them as
         * ints.
         */
        public Object absentList;
        public String absentNum;
        public String actualNum;
        public String branchId;
        public String branchName;
        public String classificationId;
        public long endTime;
        public String isPlan;
        public String meetingAddress;
        public String meetingContent;
        public String meetingId;
        public String meetingLog;
        public String meetingName;
        public String meetingNum;
        public String personnelList;
        public String planAdjustmentFlag;
        public String planBeginStatus;
        public String planStatus;
        public long planTime;
        public String publishFlag;
        public long publishTime;
        public String recorder;
        public String speaker;
        public long startTime;
    }
}
