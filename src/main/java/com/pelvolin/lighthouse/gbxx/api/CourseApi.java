package com.pelvolin.lighthouse.gbxx.api;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.gbxx.http.entity.BindOldUserApply;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassAnncounceDetailApply;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassAnncounceListApply;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassCourseListApply;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassListApply;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassScoreRankApply;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassStudyRecordListApply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListApply;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamDetailApply;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamDetailReply;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamListApply;
import com.pelvolin.lighthouse.gbxx.http.entity.ExamSubmitApply;
import com.pelvolin.lighthouse.gbxx.http.entity.GBXXGetClassInfoApply;
import com.pelvolin.lighthouse.gbxx.http.entity.NoticeDetailApply;
import com.pelvolin.lighthouse.gbxx.http.entity.NoticeListApply;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesApply;
import com.pelvolin.lighthouse.master.biz.UserBiz;

/**
 * 干部学习 calls of the course server. Each returns the request's tag for ZHttp.cancelRequest.
 */
public class CourseApi {
    public static final String BASE_URL  = "https://course.portal.example/gbxx/";
    public static final int    PAGE_SIZE = 20;

    /** 通知公告列表 */
    public static String getNoticeList(int pageNo, ZResponse<?> response) {
        NoticeListApply apply = new NoticeListApply();
        apply.pageNo = pageNo;
        apply.pageSize = PAGE_SIZE;
        return ZHttp.get(BASE_URL + "notice/list", apply, response);
    }

    /** 通知公告详情 */
    public static String getNoticeDetail(String id, ZResponse<?> response) {
        NoticeDetailApply apply = new NoticeDetailApply();
        apply.id = id;
        return ZHttp.get(BASE_URL + "notice/detail", apply, response);
    }

    /** 学时排行 */
    public static String getTimeRank(int pageNo, ZResponse<?> response) {
        return ZHttp.get(BASE_URL + "rank/time?pageNo=" + pageNo + "&pageSize=" + PAGE_SIZE, response);
    }

    /** 课程列表 */
    public static String getCourseList(int pageNo, ZResponse<?> response) {
        CourseResourceListApply apply = new CourseResourceListApply();
        apply.userId = UserBiz.getUserId();
        apply.pageNo = pageNo;
        return ZHttp.get(BASE_URL + "course/list", apply, response);
    }

    /** The page that shows a course. */
    public static String getCourseDetailUrl(String courseId) {
        return ZHttp.url(BASE_URL + "course/detail?courseId=" + courseId);
    }

    /** 我的班级列表 */
    public static String getClassList(int pageNo, ZResponse<?> response) {
        ClassListApply apply = new ClassListApply();
        apply.userId = UserBiz.getUserId();
        apply.pageNo = pageNo;
        return ZHttp.get(BASE_URL + "class/list", apply, response);
    }

    /** 班级详情 */
    public static String requestClassInfo(String classId, ZResponse<?> response) {
        GBXXGetClassInfoApply apply = new GBXXGetClassInfoApply();
        apply.classId = classId;
        apply.userId = UserBiz.getUserId();
        return ZHttp.get(BASE_URL + "class/info", apply, response);
    }

    /** 班级学分排行 */
    public static String requestClassScoreRank(int pageNo, int pageSize, String userId, String classId, ZResponse<?> response) {
        ClassScoreRankApply apply = new ClassScoreRankApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = userId;
        apply.classId = classId;
        return ZHttp.get(BASE_URL + "class/scorerank", apply, response);
    }

    /** 班级通知列表 */
    public static String requestClassAnnounceList(int pageNo, int pageSize, String userId, String classId, ZResponse<?> response) {
        ClassAnncounceListApply apply = new ClassAnncounceListApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = userId;
        apply.classId = classId;
        return ZHttp.get(BASE_URL + "class/announce/list", apply, response);
    }

    /** 班级通知详情 */
    public static String requestClassAnnounceDetail(String classAnnounceId, ZResponse<?> response) {
        ClassAnncounceDetailApply apply = new ClassAnncounceDetailApply();
        apply.classAnnounceId = classAnnounceId;
        return ZHttp.get(BASE_URL + "class/announce/detail", apply, response);
    }

    /** 班级课程 */
    public static String getClassCourseList(int pageNo, String classId, ZResponse<?> response) {
        ClassCourseListApply apply = new ClassCourseListApply();
        apply.userId = UserBiz.getUserId();
        apply.classId = classId;
        apply.pageNo = pageNo;
        return ZHttp.get(BASE_URL + "class/course/list", apply, response);
    }

    /** 班级学习记录 */
    public static String getClassStudyRecordList(int pageNo, String classId, ZResponse<?> response) {
        ClassStudyRecordListApply apply = new ClassStudyRecordListApply();
        apply.userId = UserBiz.getUserId();
        apply.classId = classId;
        apply.pageNo = pageNo;
        return ZHttp.get(BASE_URL + "class/studyrecord/list", apply, response);
    }

    /** 考试列表; userFlag "1": all exams, "0": the user's own. */
    public static String getExamList(int pageNo, String userFlag, ZResponse<?> response) {
        ExamListApply apply = new ExamListApply();
        apply.userFlag = userFlag;
        apply.userId = UserBiz.getUserId();
        apply.pageNo = pageNo;
        apply.pageSize = PAGE_SIZE;
        return ZHttp.get(BASE_URL + "exam/list", apply, response);
    }

    /** 考试详情 */
    public static String getExamDetail(long examId, ZResponse<?> response) {
        ExamDetailApply apply = new ExamDetailApply();
        apply.unifiedId = examId;
        apply.userId = UserBiz.getUserId();
        return ZHttp.get(BASE_URL + "exam/detail", apply, response);
    }

    /** 交卷: the questions' optionIds are the answers. */
    public static String submitExam(ExamDetailReply exam, String startExamTime, ZResponse<?> response) {
        ExamSubmitApply apply = new ExamSubmitApply();
        apply.unifiedId = exam.unifiedId;
        apply.startExamTime = startExamTime;
        apply.examinationList = exam.examinationList;
        apply.userId = UserBiz.getUserId();
        return ZHttp.post(BASE_URL + "exam/submit", apply, response);
    }

    /** 参学档案 */
    public static String getPersonalArchives(ZResponse<?> response) {
        PersonalArchivesApply apply = new PersonalArchivesApply();
        apply.userId = UserBiz.getUserId();
        return ZHttp.get(BASE_URL + "archives/main", apply, response);
    }

    /** 档案课程; studyStatus "0": the courses being studied, otherwise the finished ones. */
    public static String getArchivesCourseList(int pageNo, int pageSize, String userId, String studyStatus, ZResponse<?> response) {
        PersonalArchivesApply apply = new PersonalArchivesApply();
        apply.pageNo = pageNo;
        apply.pageSize = pageSize;
        apply.userId = userId;
        apply.studyStatus = studyStatus;
        return ZHttp.get(BASE_URL + "archives/courses", apply, response);
    }

    /** 绑定老用户 */
    public static String bindOldUser(String account, String password, ZResponse<?> response) {
        BindOldUserApply apply = new BindOldUserApply();
        apply.userId = UserBiz.getUserId();
        apply.account = account;
        apply.password = password;
        return ZHttp.post(BASE_URL + "user/bind", apply, response);
    }
}
