/*
 * Stand-in for the course server of lighthouse's 干部学习 module (gbxx), which can't be had: the
 * routes under /gbxx/ that the module's screens call (notices, the study-hour ranking, courses,
 * classes with their announcements, courses, study records and credit ranking, exams, the user's
 * archives and the binding of an old account), answered from the data kept here: what is made at
 * start, the study records of the portal's users, and the exam results and bindings that posts add
 * (a binding also goes into the portal user's gbxx_userid, which the portal's login hands on).
 * The server tells its state by the HTTP status; a list reply is {count, pageNo, pageSize, data}.
 */
package standin;

import static standin.LighthouseRoutes.find;
import static standin.LighthouseRoutes.map;
import static standin.LighthouseRoutes.page;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GbxxRoutes {
    static final String[] NAMES = {"王建国", "李红梅", "赵立新", "孙志强", "周海燕", "吴国华", "郑晓东", "冯丽娟", "陈志远", "褚卫东", "卫晓光",
            "蒋文静", "沈国庆", "韩雪梅", "杨建军", "朱立华", "秦海波", "尤春燕", "许振华", "何丽萍", "吕建平", "施晓梅", "张志刚", "孔令伟"};

    private final Gson                                 gson        = new Gson();
    private final Map<String, Map<String, Object>>     portalUsers;
    final List<Map<String, Object>>                    notices     = new ArrayList<>();
    final List<Map<String, Object>>                    courses     = new ArrayList<>();
    final List<Map<String, Object>>                    classes     = new ArrayList<>();
    final List<Map<String, Object>>                    exams       = new ArrayList<>();
    /** user id: name, hours (of the learners made here) */
    final Map<String, Object[]>                        learners    = new LinkedHashMap<>();
    /** user id: course id: "1" finished, "2" studying */
    final Map<String, Map<Long, String>>               records     = new LinkedHashMap<>();
    /** user id: exam id: the graded result, with the answers */
    final Map<String, Map<Long, Map<String, Object>>>  results     = new LinkedHashMap<>();
    /** old account: password */
    final Map<String, String>                          oldAccounts = new LinkedHashMap<>();
    /** user id: old account bound to it */
    final Map<String, String>                          bindings    = new LinkedHashMap<>();

    /** portalUsers: the portal's users (username: fields), whose user_id the calls carry. */
    public GbxxRoutes(Map<String, Map<String, Object>> portalUsers) {
        this.portalUsers = portalUsers;
        long time = 1700000000000L;
        for (int i = 1; i <= 25; i++) {
            notices.add(map("announcementId", String.valueOf(1512444400 + i), "announcementTitle", "干部学习通知第" + i + "号",
                    "announcementContent", "<p>请各位学员按时完成第" + i + "期学习任务。</p>", "publishTime", time - i * 86400000L, "version", i));
        }
        String[] topics = {"党章党规", "系列讲话", "经济管理", "法治建设", "公共管理", "历史文化"};
        for (int i = 0; i < 30; i++) {
            courses.add(map("courseId", 872L + i, "courseName", topics[i % topics.length] + "专题第" + (i / topics.length + 1) + "讲",
                    "courseHour", 1.0 + (i % 3) * 0.5, "siteClicks", 100L + i * 7, "compulsoryFlag", i % 2 == 0 ? "1" : "0",
                    "classificationName", topics[i % topics.length], "createTime", time - i * 3600000L));
        }
        for (int i = 0; i < NAMES.length; i++) {
            learners.put("g" + (i + 1), new Object[]{NAMES[i], 80.0 - i * 3});
        }
        classes.add(map("classId", "1504339879", "className", "华岳青年先锋", "classDescription", "共同学习，一起成长！", "classDirection", "共同学习，一起成长！",
                "publishTime", 1504339761000L, "openFlag", "0", "courses", range(0, 12), "members", new ArrayList<>(learners.keySet()).subList(0, 10)));
        classes.add(map("classId", "1512549229", "className", "图书馆", "classDescription", "读书明理，学以致用。", "classDirection", "读书明理",
                "publishTime", 1512549229000L, "openFlag", "1", "courses", range(12, 18), "members", new ArrayList<>(learners.keySet())));
        for (int c = 0; c < classes.size(); c++) {
            List<Map<String, Object>> announces = new ArrayList<>();
            for (int i = 1; i <= (c == 0 ? 4 : 2); i++) {
                announces.add(map("classAnnounceId", (String) classes.get(c).get("classId") + i, "announceName", classes.get(c).get("className") + "通知" + i,
                        "announceDesc", "<p>" + classes.get(c).get("className") + "第" + i + "次集中学习。</p>", "publishTime", time - i * 86400000L,
                        "announceVersion", String.valueOf(i)));
            }
            classes.get(c).put("announces", announces);
        }
        long now = System.currentTimeMillis();
        exams.add(exam(1470706550L, "党章党规知识测试", now - 86400000L, now + 30 * 86400000L));
        exams.add(exam(1470706560L, "理论学习考试", now - 86400000L, now + 30 * 86400000L));
        exams.add(exam(1470706570L, "年度学习考试", now - 60 * 86400000L, now - 30 * 86400000L));
        oldAccounts.put("gbxx001", "123456");
        // the portal's users have studied the first courses and are members of every class
        for (Map<String, Object> user : portalUsers.values()) {
            Map<Long, String> studied = new LinkedHashMap<>();
            for (int i = 0; i < 8; i++) {
                studied.put(872L + i, i < 5 ? "1" : "2");
            }
            records.put((String) user.get("user_id"), studied);
        }
    }

    private static List<Long> range(int from, int to) {
        List<Long> ids = new ArrayList<>();
        for (int i = from; i < to; i++) {
            ids.add(872L + i);
        }
        return ids;
    }

    /** An exam of three questions: one answer (examType 1), several answers (2), right or wrong (3). */
    private static Map<String, Object> exam(long id, String name, long start, long end) {
        List<Map<String, Object>> questions = new ArrayList<>();
        questions.add(question(id, 1, 1, "党的最高理想和最终目标是？", 40, new String[]{"实现共产主义", "全面建成小康社会", "基本实现现代化"}, "A"));
        questions.add(question(id, 2, 2, "“两学一做”包括？", 30, new String[]{"学党章党规", "学系列讲话", "做合格党员", "做旁观者"}, "A,B,C"));
        questions.add(question(id, 3, 3, "党员应当按期交纳党费。", 30, new String[]{"正确", "错误"}, "A"));
        return map("unifiedId", id, "unifiedName", name, "remarks", name, "startTime", start, "endTime", end, "examLength", 30,
                "passScore", 60.0, "examNum", 3, "radioCount", 1, "checkboxCount", 1, "judgmentCount", 1, "examinationList", questions);
    }

    private static Map<String, Object> question(long examId, int sort, int type, String title, int score, String[] options, String right) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < options.length; i++) {
            String name = String.valueOf((char) ('A' + i));
            list.add(map("optionName", name, "optionContent", options[i], "rightFlag", Arrays.asList(right.split(",")).contains(name) ? "1" : "0"));
        }
        return map("examType", type, "unifiedItemId", examId + sort, "examinationId", examId * 10 + sort, "sort", sort,
                "examinationTitle", title, "score", score, "options", list);
    }

    public void register(StandInServer s) {
        s.route("/gbxx/notice/list", c -> ok(page(notices, c)));
        s.route("/gbxx/notice/detail", c -> {
            Map<String, Object> notice = find(notices, "announcementId", c.param("id"));
            return notice == null ? null : ok(new LinkedHashMap<>(notice));
        });
        s.route("/gbxx/rank/time", c -> {
            List<Map<String, Object>> ranks = new ArrayList<>();
            for (String userId : everyone()) {
                ranks.add(map("nickName", name(userId), "userName", userId, "hours", hours(userId)));
            }
            Collections.sort(ranks, (a, b) -> Double.compare((Double) b.get("hours"), (Double) a.get("hours")));
            return ok(page(ranks, c));
        });
        s.route("/gbxx/course/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> course : courses) {
                list.add(withStatus(course, c.param("userId")));
            }
            return ok(page(list, c));
        });
        s.route("/gbxx/course/detail", c -> {
            Map<String, Object> course = course(Long.parseLong(c.param("courseId")));
            if (course == null) {
                return null;
            }
            course.put("siteClicks", (Long) course.get("siteClicks") + 1);
            return "<html><body><h3>" + course.get("courseName") + "</h3><p>" + course.get("courseHour") + "学时</p></body></html>";
        });
        s.route("/gbxx/class/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> cls : classes) {
                list.add(classInfo(cls, c.param("userId")));
            }
            return ok(page(list, c));
        });
        s.route("/gbxx/class/info", c -> {
            Map<String, Object> cls = find(classes, "classId", c.param("classId"));
            return cls == null ? null : ok(classInfo(cls, c.param("userId")));
        });
        s.route("/gbxx/class/scorerank", c -> {
            Map<String, Object> cls = find(classes, "classId", c.param("classId"));
            if (cls == null) {
                return null;
            }
            List<Map<String, Object>> ranks = new ArrayList<>();
            for (String userId : members(cls)) {
                ranks.add(map("nickName", name(userId), "userName", userId, "userId", userId, "hour", hours(userId)));
            }
            Collections.sort(ranks, (a, b) -> Double.compare((Double) b.get("hour"), (Double) a.get("hour")));
            for (int i = 0; i < ranks.size(); i++) {
                ranks.get(i).put("rank", String.valueOf(i + 1));
            }
            return ok(map("list", page(ranks, c).get("data")));
        });
        s.route("/gbxx/class/announce/list", c -> {
            Map<String, Object> cls = find(classes, "classId", c.param("classId"));
            return cls == null ? null : ok(page(list(cls, "announces"), c));
        });
        s.route("/gbxx/class/announce/detail", c -> {
            for (Map<String, Object> cls : classes) {
                Map<String, Object> announce = find(list(cls, "announces"), "classAnnounceId", c.param("classAnnounceId"));
                if (announce != null) {
                    return ok(new LinkedHashMap<>(announce));
                }
            }
            return null;
        });
        s.route("/gbxx/class/course/list", c -> {
            Map<String, Object> cls = find(classes, "classId", c.param("classId"));
            if (cls == null) {
                return null;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object id : (List<?>) cls.get("courses")) {
                Map<String, Object> course = withStatus(course((Long) id), c.param("userId"));
                course.put("courseHours", course.get("courseHour"));
                list.add(course);
            }
            return ok(page(list, c));
        });
        s.route("/gbxx/class/studyrecord/list", c -> {
            Map<String, Object> cls = find(classes, "classId", c.param("classId"));
            if (cls == null) {
                return null;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> course : studied(c.param("userId"), null)) {
                if (((List<?>) cls.get("courses")).contains(course.get("courseId"))) {
                    course.put("courseHours", String.valueOf(course.get("courseHour")));
                    list.add(course);
                }
            }
            return ok(page(list, c));
        });
        s.route("/gbxx/archives/main", c -> {
            String userId = c.param("userId");
            return ok(map("nickName", name(userId), "userName", userId, "totalHours", hours(userId),
                    "studingCourse", studied(userId, "2").size(), "studiedCourse", studied(userId, "1").size()));
        });
        s.route("/gbxx/archives/courses", c ->
                ok(page(studied(c.param("userId"), "0".equals(c.param("studyStatus")) ? "2" : "1"), c)));
        s.route("/gbxx/exam/list", c -> {
            Map<Long, Map<String, Object>> mine = results.getOrDefault(c.param("userId"), new LinkedHashMap<>());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> exam : exams) {
                Map<String, Object> result = mine.get(exam.get("unifiedId"));
                if (result != null || !"0".equals(c.param("userFlag"))) {
                    Map<String, Object> item = new LinkedHashMap<>(exam);
                    item.remove("examinationList");
                    item.put("examFlag", result == null ? "1" : "3");
                    item.put("userScore", result == null ? -1.0 : ((Number) result.get("score")).doubleValue());
                    list.add(item);
                }
            }
            return ok(page(list, c));
        });
        s.route("/gbxx/exam/detail", c -> {
            Map<String, Object> exam = find(exams, "unifiedId", Long.valueOf(c.param("unifiedId")));
            if (exam == null) {
                return null;
            }
            Map<String, Object> result = results.getOrDefault(c.param("userId"), new LinkedHashMap<>()).get(exam.get("unifiedId"));
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> q : list(exam, "examinationList")) {
                Map<String, Object> question = new LinkedHashMap<>(q);
                question.put("optionIds", result == null ? "" : ((List<?>) result.get("answers")).get(questions.size()));
                questions.add(question);
            }
            Map<String, Object> detail = new LinkedHashMap<>(exam);
            detail.put("examinationList", questions);
            detail.put("totalScore", 100);
            detail.put("userId", c.param("userId"));
            return ok(detail);
        });
        s.route("/gbxx/exam/submit", this::submit);
        s.route("/gbxx/user/bind", c -> {
            String account = c.param("account");
            boolean success = account != null && c.param("password") != null && c.param("password").equals(oldAccounts.get(account))
                    && (!bindings.containsValue(account) || account.equals(bindings.get(c.param("userId"))));
            if (success) {
                bindings.put(c.param("userId"), account);
                // the portal's login tells the binding from then on
                for (Map<String, Object> user : portalUsers.values()) {
                    if (user.get("user_id").equals(c.param("userId"))) {
                        user.put("gbxx_userid", account);
                    }
                }
            }
            return ok(map("success", success));
        });
    }

    /** Grades the answers (optionIds: the chosen option names) and keeps the result. */
    private String submit(StandInServer.Call c) {
        Map<String, Object> exam = find(exams, "unifiedId", Long.valueOf(c.param("unifiedId")));
        if (exam == null) {
            return null;
        }
        List<Map<String, Object>> answers = gson.fromJson(c.param("examinationList"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        int[] scores = new int[4];
        List<String> chosen = new ArrayList<>();
        List<Map<String, Object>> questions = list(exam, "examinationList");
        for (Map<String, Object> question : questions) {
            String optionIds = "";
            for (Map<String, Object> answer : answers == null ? new ArrayList<Map<String, Object>>() : answers) {
                if (((Number) answer.get("examinationId")).longValue() == (Long) question.get("examinationId")) {
                    optionIds = answer.get("optionIds") == null ? "" : (String) answer.get("optionIds");
                }
            }
            chosen.add(optionIds);
            StringBuilder right = new StringBuilder();
            for (Map<String, Object> option : list(question, "options")) {
                if ("1".equals(option.get("rightFlag"))) {
                    right.append(right.length() == 0 ? "" : ",").append(option.get("optionName"));
                }
            }
            if (right.toString().equals(optionIds)) {
                scores[(Integer) question.get("examType")] += (Integer) question.get("score");
            }
        }
        int score = scores[1] + scores[2] + scores[3];
        Map<String, Object> result = map("score", score, "radioScore", scores[1], "checkBoxScore", scores[2], "judgeScore", scores[3],
                "passFlag", score >= (Double) exam.get("passScore") ? "1" : "0");
        Map<String, Object> kept = new LinkedHashMap<>(result);
        kept.put("answers", chosen);
        kept.put("startExamTime", c.param("startExamTime"));
        results.computeIfAbsent(c.param("userId"), k -> new LinkedHashMap<>()).put((Long) exam.get("unifiedId"), kept);
        return ok(result);
    }

    /** The learners made here and the portal's users. */
    private List<String> everyone() {
        List<String> ids = new ArrayList<>(learners.keySet());
        for (Map<String, Object> user : portalUsers.values()) {
            ids.add((String) user.get("user_id"));
        }
        return ids;
    }

    private List<String> members(Map<String, Object> cls) {
        List<String> ids = new ArrayList<>();
        for (Object id : (List<?>) cls.get("members")) {
            ids.add((String) id);
        }
        for (Map<String, Object> user : portalUsers.values()) {
            ids.add((String) user.get("user_id"));
        }
        return ids;
    }

    private String name(String userId) {
        if (learners.containsKey(userId)) {
            return (String) learners.get(userId)[0];
        }
        for (Map<String, Object> user : portalUsers.values()) {
            if (user.get("user_id").equals(userId)) {
                return (String) user.get("name");
            }
        }
        return userId;
    }

    /** A learner's hours, or the hours of the courses a portal user finished. */
    private double hours(String userId) {
        if (learners.containsKey(userId)) {
            return (Double) learners.get(userId)[1];
        }
        double hours = 0;
        for (Map<String, Object> course : studied(userId, "1")) {
            hours += (Double) course.get("courseHour");
        }
        return hours;
    }

    /** The user's courses in this status ("1" finished, "2" studying; null: both). */
    private List<Map<String, Object>> studied(String userId, String status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, String> e : records.getOrDefault(userId, new LinkedHashMap<>()).entrySet()) {
            if (status == null || status.equals(e.getValue())) {
                Map<String, Object> course = withStatus(course(e.getKey()), userId);
                course.put("finishStatus", "1".equals(e.getValue()) ? "已完成" : "学习中");
                list.add(course);
            }
        }
        return list;
    }

    private Map<String, Object> withStatus(Map<String, Object> course, String userId) {
        Map<String, Object> item = new LinkedHashMap<>(course);
        item.put("studyStatus", records.getOrDefault(userId, new LinkedHashMap<>()).getOrDefault((Long) course.get("courseId"), "0"));
        return item;
    }

    private Map<String, Object> classInfo(Map<String, Object> cls, String userId) {
        Map<String, Object> info = new LinkedHashMap<>(cls);
        info.remove("announces");
        info.remove("courses");
        info.remove("members");
        int finished = 0;
        for (Object id : (List<?>) cls.get("courses")) {
            finished += "1".equals(records.getOrDefault(userId, new LinkedHashMap<>()).get(id)) ? 1 : 0;
        }
        info.put("classUserNum", members(cls).size());
        info.put("userNum", members(cls).size());
        info.put("totalCourseCount", ((List<?>) cls.get("courses")).size());
        info.put("finishedCourseCount", finished);
        return info;
    }

    private Map<String, Object> course(long id) {
        return find(courses, "courseId", id);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        return (List<Map<String, Object>>) m.get(key);
    }

    private String ok(Map<String, Object> body) {
        return gson.toJson(body);
    }
}
