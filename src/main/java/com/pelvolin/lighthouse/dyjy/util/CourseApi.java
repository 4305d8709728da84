package com.pelvolin.lighthouse.dyjy.util;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassListApply;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListApply;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamDetailApply;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamListApply;
import com.pelvolin.lighthouse.dyjy.http.entity.ExamSubmitApply;
import com.pelvolin.lighthouse.dyjy.http.entity.PersonalArchivesApply;
import com.pelvolin.lighthouse.master.biz.UserBiz;
import com.pelvolin.lighthouse.master.entity.UserInfo;

/**
 * 党员教育的接口: the calls of the party members' education server. Each returns the request's tag
 * for ZHttp.cancelRequest. The user and his organisation come from the logged-in user.
 */
public class CourseApi {
    public static final String BASE_URL = "https://dyjy.portal.example/dyjy/";

    /** The recommended courses of the home page. */
    public static String getRecommendCourses(ZResponse<?> response) {
        CourseResourceListApply apply = new CourseResourceListApply();
        apply.recommendFlag = "1";
        apply.pageNo = 1;
        apply.pageSize = 8;
        apply.userId = UserBiz.getUserId();
        apply.orgId = orgId();
        apply.orgCode = orgCode();
        return ZHttp.get(BASE_URL + "course/list", apply, response);
    }

    /** 网上班级: the classes, page by page. */
    public static String getClassList(int pageNo, ZResponse<?> response) {
        ClassListApply apply = new ClassListApply();
        apply.pageNo = pageNo;
        apply.userId = UserBiz.getUserId();
        apply.orgId = orgId();
        apply.orgCode = orgCode();
        return ZHttp.get(BASE_URL + "class/list", apply, response);
    }

    /**
     * 统一考试: the exams, page by page; userFlag "1" lists every exam, "0" those the user has
     * taken.
     */
    public static String getExamList(int pageNo, int pageSize, String userFlag, ZResponse<?> response) {
        ExamListApply apply = new ExamListApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userFlag = userFlag;
        apply.userId = UserBiz.getUserId();
        apply.orgId = orgId();
        apply.orgCode = orgCode();
        return ZHttp.get(BASE_URL + "exam/list", apply, response);
    }

    /** 考试详情: the exam's questions, with the user's answers once he has handed it in. */
    public static String getExamDetail(long examId, ZResponse<?> response) {
        ExamDetailApply apply = new ExamDetailApply();
        apply.unifiedId = examId;
        apply.userId = UserBiz.getUserId();
        apply.orgId = orgId();
        apply.orgCode = orgCode();
        return ZHttp.get(BASE_URL + "exam/detail", apply, response);
    }

    /** 交卷: the questions with the chosen options (optionIds). */
    public static String submitExam(ExamDetailReply exam, String startExamTime, ZResponse<?> response) {
        ExamSubmitApply apply = new ExamSubmitApply();
        apply.unifiedId = exam.unifiedId;
        apply.userId = UserBiz.getUserId();
        apply.startExamTime = startExamTime;
        apply.examinationList = exam.examinationList;
        apply.orgId = orgId();
        apply.orgCode = orgCode();
        return ZHttp.post(BASE_URL + "exam/submit", apply, response);
    }

    /** 参学档案: the user's courses in progress and finished, and his hours. */
    public static String getPersonalArchivesMain(ZResponse<?> response) {
        PersonalArchivesApply apply = new PersonalArchivesApply();
        apply.userId = UserBiz.getUserId();
        apply.orgId = orgId();
        apply.orgCode = orgCode();
        return ZHttp.get(BASE_URL + "archives/main", apply, response);
    }

    /** The user's courses of a study status (0: in progress, 1: finished), page by page. */
    public static String queryPersonalArchives(int pageNo, int pageSize, String userId, String studyStatus, ZResponse<?> response) {
        PersonalArchivesApply apply = new PersonalArchivesApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = userId;
        apply.studyStatus = studyStatus;
        apply.orgId = orgId();
        apply.orgCode = orgCode();
        return ZHttp.get(BASE_URL + "archives/list", apply, response);
    }

    /** 学时排行: the users by their hours, 20 a page. */
    public static String getTimeRank(int pageNo, ZResponse<?> response) {
        return ZHttp.get(BASE_URL + "rank/time?pageSize=20&pageNo=" + pageNo, response);
    }

    private static String orgId() {
        UserInfo user = UserBiz.getUserInfo();
        return user == null ? null : user.org_id;
    }

    private static String orgCode() {
        UserInfo user = UserBiz.getUserInfo();
        return user == null ? null : user.org_code;
    }
}
