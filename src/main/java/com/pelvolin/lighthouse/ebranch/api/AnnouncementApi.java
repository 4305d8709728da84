package com.pelvolin.lighthouse.ebranch.api;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.ebranch.http.entity.AnnouncementDetailApply;
import com.pelvolin.lighthouse.ebranch.http.entity.AnnouncementListApply;
import com.pelvolin.lighthouse.ebranch.http.entity.BranchInfoApply;
import com.pelvolin.lighthouse.ebranch.http.entity.ChatHistoryMessageApply;
import com.pelvolin.lighthouse.ebranch.http.entity.ChatSendMessageApply;
import com.pelvolin.lighthouse.ebranch.http.entity.ConfirmSecretaryApply;
import com.pelvolin.lighthouse.ebranch.http.entity.ContactList2Apply;
import com.pelvolin.lighthouse.ebranch.http.entity.ContactListReply;
import com.pelvolin.lighthouse.ebranch.http.entity.DeleteSecretaryReplyMessageApply;
import com.pelvolin.lighthouse.ebranch.http.entity.HonorListApply;
import com.pelvolin.lighthouse.ebranch.http.entity.JoinLeaveOrgLifeApply;
import com.pelvolin.lighthouse.ebranch.http.entity.MeetingCalendarApply;
import com.pelvolin.lighthouse.ebranch.http.entity.MeetingVoteApply;
import com.pelvolin.lighthouse.ebranch.http.entity.MeetingVoteListApply;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLifeDetailApply;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLifeNewsListApply;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLogDetailApply;
import com.pelvolin.lighthouse.ebranch.http.entity.OrgLogListApply;
import com.pelvolin.lighthouse.ebranch.http.entity.SecretaryMailAnswerApply;
import com.pelvolin.lighthouse.ebranch.http.entity.SecretaryMailAskApply;
import com.pelvolin.lighthouse.ebranch.http.entity.SecretaryMailListApply;
import com.pelvolin.lighthouse.ebranch.http.entity.StudyMaterialDetailApply;
import com.pelvolin.lighthouse.ebranch.http.entity.StudyMaterialListApply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.entity.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * e支部 calls of the branch server (the user's branch: its notices, honours, members, meetings,
 * logs, study materials, the secretary's mailbox and the members' chat). Each returns the
 * request's tag for ZHttp.cancelRequest.
 */
public class AnnouncementApi {
    public static final String BASE_URL  = "https://course.portal.example/ebranch/";
    public static final int    PAGE_SIZE = 20;

    private static UserInfo user() {
        UserInfo user = UserBiz.getUserInfo();
        return user == null ? new UserInfo() : user;
    }

    /** 通知公告列表 */
    public static String getList(int pageNo, ZResponse<?> response) {
        AnnouncementListApply apply = new AnnouncementListApply();
        apply.pageNo = pageNo;
        apply.pageSize = PAGE_SIZE;
        apply.branchId = user().org_id;
        return ZHttp.get(BASE_URL + "announcement/list", apply, response);
    }

    /** 通知公告详情 */
    public static String getDetail(String announcementId, ZResponse<?> response) {
        AnnouncementDetailApply apply = new AnnouncementDetailApply();
        apply.announcementId = announcementId;
        return ZHttp.get(BASE_URL + "announcement/detail", apply, response);
    }

    /** 支部光荣榜 */
    public static String getHonorList(int pageNo, int pageSize, ZResponse<?> response) {
        HonorListApply apply = new HonorListApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.branchId = user().org_id;
        apply.branchName = user().branch;
        apply.orgCode = user().org_code;
        return ZHttp.get(BASE_URL + "honor/list", apply, response);
    }

    /** 荣誉详情 */
    public static String getHonorDetail(String honorrollId, ZResponse<?> response) {
        return ZHttp.get(BASE_URL + "honor/detail?honorrollId=" + honorrollId, response);
    }

    /** 支部信息, with its self-kept members */
    public static String getBranchInfo(ZResponse<?> response) {
        BranchInfoApply apply = new BranchInfoApply();
        apply.branchId = user().org_id;
        return ZHttp.get(BASE_URL + "branch/info", apply, response);
    }

    /** The branch's party members, each with the hash of the person */
    public static String getContactList(ZResponse<?> response) {
        BranchInfoApply apply = new BranchInfoApply();
        apply.branchId = user().org_id;
        return ZHttp.get(BASE_URL + "contact/list", apply, response);
    }

    /** The portal's users (id, username, logo) of these members, found by their hashes */
    public static String getUsersByHash(List<ContactListReply.UsersBean> users, ZResponse<?> response) {
        ContactList2Apply apply = new ContactList2Apply();
        apply.hashs = new ArrayList<>();
        for (ContactListReply.UsersBean user : users) {
            if (user.hash != null) {
                apply.hashs.add(user.hash);
            }
        }
        return ZHttp.post(BASE_URL + "contact/byhash", apply, response);
    }

    /** 组织活动 of the month of the date */
    public static String getMeetingCalendar(Date date, ZResponse<?> response) {
        MeetingCalendarApply apply = new MeetingCalendarApply();
        apply.orgId = user().org_id;
        apply.queryMonth = CalendarUtil.getDateTime(date, "yyyy-MM");
        return ZHttp.get(BASE_URL + "meeting/calendar", apply, response);
    }

    /** 组织生活列表 (all classifications when classificationId is null) */
    public static String getOrgLifeList(int pageNo, String classificationId, ZResponse<?> response) {
        OrgLifeNewsListApply apply = new OrgLifeNewsListApply();
        apply.pageNo = pageNo;
        apply.pageSize = PAGE_SIZE;
        apply.branchId = user().org_id;
        apply.classificationId = classificationId;
        return ZHttp.get(BASE_URL + "orglife/list", apply, response);
    }

    /** 组织生活详情 */
    public static String getOrgLifeDetail(String meetingId, ZResponse<?> response) {
        OrgLifeDetailApply apply = new OrgLifeDetailApply();
        apply.branchId = user().org_id;
        apply.meetingId = meetingId;
        return ZHttp.get(BASE_URL + "orglife/detail", apply, response);
    }

    /** 报名 (type 1) or 请假 (type 0) */
    public static String joinOrLeaveOrgLife(String meetingId, int type, ZResponse<?> response) {
        JoinLeaveOrgLifeApply apply = new JoinLeaveOrgLifeApply();
        apply.branchId = user().org_id;
        apply.meetingId = meetingId;
        apply.personnelId = UserBiz.getUserId();
        apply.personnelName = user().name;
        apply.type = type;
        return ZHttp.post(BASE_URL + "orglife/join", apply, response);
    }

    /** The meeting's votes, with the user's answers */
    public static String getMeetingVoteList(String meetingId, ZResponse<?> response) {
        MeetingVoteListApply apply = new MeetingVoteListApply();
        apply.branchId = user().org_id;
        apply.branchName = user().branch;
        apply.orgCode = user().org_code;
        apply.meetingId = meetingId;
        apply.personnelId = UserBiz.getUserId();
        return ZHttp.get(BASE_URL + "vote/list", apply, response);
    }

    /** The user's answer (0 agree, 1 disagree, 2 abstain) to one vote */
    public static String submitMeetingVote(String meetingId, String voteId, int result, ZResponse<?> response) {
        MeetingVoteApply.Result vote = new MeetingVoteApply.Result();
        vote.voteId = voteId;
        vote.voteResult = result;
        MeetingVoteApply apply = new MeetingVoteApply();
        apply.branchId = user().org_id;
        apply.meetingId = meetingId;
        apply.personnelId = UserBiz.getUserId();
        apply.personnelName = user().name;
        apply.resultVotes = Collections.singletonList(vote);
        return ZHttp.post(BASE_URL + "vote/submit", apply, response);
    }

    /** 支部日志列表 */
    public static String getOrgLogList(int pageNo, ZResponse<?> response) {
        OrgLogListApply apply = new OrgLogListApply();
        apply.pageNo = pageNo;
        apply.pageSize = PAGE_SIZE;
        apply.branchId = user().org_id;
        return ZHttp.get(BASE_URL + "orglog/list", apply, response);
    }

    /** 支部日志详情 */
    public static String getOrgLogDetail(String id, ZResponse<?> response) {
        OrgLogDetailApply apply = new OrgLogDetailApply();
        apply.announcementId = id;
        return ZHttp.get(BASE_URL + "orglog/detail", apply, response);
    }

    /** 学习资料列表 */
    public static String getStudyMaterialList(int pageNo, ZResponse<?> response) {
        StudyMaterialListApply apply = new StudyMaterialListApply();
        apply.pageNo = pageNo;
        apply.pageSize = PAGE_SIZE;
        apply.branchId = user().org_id;
        apply.branchName = user().branch;
        apply.orgCode = user().org_code;
        return ZHttp.get(BASE_URL + "study/list", apply, response);
    }

    /** 学习资料详情 */
    public static String getStudyMaterialDetail(String id, ZResponse<?> response) {
        StudyMaterialDetailApply apply = new StudyMaterialDetailApply();
        apply.branchId = user().org_id;
        apply.orgCode = user().org_code;
        apply.studyMaterialId = id;
        return ZHttp.get(BASE_URL + "study/detail", apply, response);
    }

    /** Whether the user is the branch's secretary, who answers the mailbox */
    public static String confirmSecretary(ZResponse<?> response) {
        ConfirmSecretaryApply apply = new ConfirmSecretaryApply();
        apply.hash = user().hash;
        return ZHttp.get(BASE_URL + "mail/confirm", apply, response);
    }

    /** 支书信箱: the letters ("" all, "1" answered, "0" not answered) */
    public static String getSecretaryMailList(int pageNo, String status, ZResponse<?> response) {
        SecretaryMailListApply apply = new SecretaryMailListApply();
        apply.branchId = user().org_id;
        apply.pageNo = pageNo;
        apply.pageSize = PAGE_SIZE;
        apply.status = status;
        return ZHttp.get(BASE_URL + "mail/list", apply, response);
    }

    public static String getSecretaryMailDetail(String mailId, ZResponse<?> response) {
        return ZHttp.get(BASE_URL + "mail/detail?mailId=" + mailId, response);
    }

    /** 留言: a new letter to the secretary */
    public static String leaveMessage(String content, String title, String mailId, ZResponse<?> response) {
        SecretaryMailAskApply apply = new SecretaryMailAskApply();
        apply.blogContent = content;
        apply.blogTitle = title;
        apply.mailId = mailId;
        apply.branchId = user().org_id;
        apply.branchName = user().branch;
        apply.orgCode = user().org_code;
        apply.userId = UserBiz.getUserId();
        return ZHttp.post(BASE_URL + "mail/ask", apply, response);
    }

    /** The secretary's answer to a letter (of this version) */
    public static String answerSecretaryMail(String content, String mailId, String version, ZResponse<?> response) {
        SecretaryMailAnswerApply apply = new SecretaryMailAnswerApply();
        apply.answerContent = content;
        apply.answerAddr = user().branch;
        apply.answerUserId = UserBiz.getUserId();
        apply.mailId = mailId;
        apply.version = version;
        return ZHttp.post(BASE_URL + "mail/answer", apply, response);
    }

    public static String deleteSecretaryMail(String mailId, String version, ZResponse<?> response) {
        DeleteSecretaryReplyMessageApply apply = new DeleteSecretaryReplyMessageApply();
        apply.hash = user().hash;
        apply.mailId = mailId;
        apply.version = version;
        apply.userId = UserBiz.getUserId();
        return ZHttp.post(BASE_URL + "mail/delete", apply, response);
    }

    /** The latest messages between the user and receiveId, page by page back in time */
    public static String getChatHistory(String receiveId, int pageNo, ZResponse<?> response) {
        ChatHistoryMessageApply apply = new ChatHistoryMessageApply();
        apply.sendId = UserBiz.getUserId();
        apply.receiveId = receiveId;
        apply.pageNo = pageNo;
        apply.pageSize = PAGE_SIZE;
        return ZHttp.get(BASE_URL + "chat/history", apply, response);
    }

    /** A text message (msgType 1) from the user to the receiver */
    public static String sendChatMessage(ContactListReply.UsersBean receiver, String msg, ZResponse<?> response) {
        ChatSendMessageApply apply = new ChatSendMessageApply();
        apply.sendId = UserBiz.getUserId();
        apply.sendName = user().name;
        apply.receiveId = receiver.id;
        apply.receiveName = receiver.userName;
        apply.msgType = 1;
        apply.msg = msg;
        apply.createTime = String.valueOf(System.currentTimeMillis());
        return ZHttp.post(BASE_URL + "chat/send", apply, response);
    }
}
