/*
 * Stand-in for the server of lighthouse's party members' education module (dyjy), which can't be
 * had: the routes of StandInServer under /dyjy/ that the module's screens call (recommended courses,
 * classes, exams with their questions and hand-in, the user's study archive, the hours' ranking and
 * a course's page), answered from the data kept here: courses, classes and exams made at start, the
 * learners' study records (a user's are made on his first call) and the exams that users hand in.
 * The server tells its state by the HTTP status (a refused call is not found); a list reply is
 * {count, pageNo, pageSize, data}.
 */
package standin;

import static standin.LighthouseRoutes.map;
import static standin.LighthouseRoutes.page;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class DyjyRoutes {
    private static final long DAY = 24 * 3600 * 1000L;

    private final Gson                                   gson        = new Gson();
    final List<Map<String, Object>>                      courses     = new ArrayList<>();
    final List<Map<String, Object>>                      classes     = new ArrayList<>();
    final List<Map<String, Object>>                      exams       = new ArrayList<>();
    /** userId: the courses he studies (courseId, finishStatus "0" studying, "1" finished). */
    final Map<String, List<Map<String, Object>>>         records     = new LinkedHashMap<>();
    /** userId: examId: the exam as he handed it in. */
    final Map<String, Map<Long, Map<String, Object>>>    handedIn    = new LinkedHashMap<>();
    /** Learners known to the server: name and hours. */
    final Map<String, Double>                            learnerHours = new LinkedHashMap<>();

    public DyjyRoutes() {
        long now = System.currentTimeMillis();
        String[] kinds = {"党史学习", "党章党规", "理论武装"};
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("courseId", (long) i);
            c.put("courseName", kinds[i % 3] + "第" + i + "课");
            c.put("classificationId", (long) (i % 3 + 1));
            c.put("classificationName", kinds[i % 3]);
            c.put("courseHour", 0.5 + i % 4 * 0.5);
            c.put("courseDuration", 30.0 + i % 4 * 15);
            c.put("screenShotPath", "/def/screenShot/course" + i + ".png");
            c.put("createTime", now - i * DAY);
            c.put("publishTime", now - i * DAY);
            c.put("courseDesc", kinds[i % 3] + "课程，第" + i + "讲");
            c.put("recommendFlag", i <= 8 ? "1" : "0");
            courses.add(c);
        }
        for (int i = 1; i <= 23; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("classId", String.valueOf(i));
            c.put("className", "网上班级" + i + "期");
            c.put("classDirection", kinds[i % 3]);
            c.put("classUserNum", String.valueOf(20 + i));
            c.put("userNum", String.valueOf(20 + i));
            c.put("totalCourseCount", String.valueOf(5 + i % 5));
            c.put("publishTime", now - i * DAY);
            c.put("openFlag", "1");
            classes.add(c);
        }
        // exams 1 to 21 run now, 22 is over and 23 begins tomorrow; the newest first
        for (int i = 23; i >= 1; i--) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("unifiedId", (long) i);
            e.put("unifiedName", "党员教育统一考试" + i);
            e.put("startTime", i == 23 ? now + DAY : now - i * DAY);
            e.put("endTime", i == 22 ? now - DAY : now + 30 * DAY);
            e.put("examLength", 30);
            e.put("passScore", 60.0);
            e.put("totalScore", 100);
            e.put("radioCount", 1);
            e.put("checkboxCount", 1);
            e.put("judgmentCount", 1);
            e.put("examinationList", Arrays.asList(
                    question(i * 10 + 1, 1, 1, 40, "中国共产党的最高理想和最终目标是？", "A", "实现共产主义", "B", "全面建成小康社会", "C", "实现现代化"),
                    question(i * 10 + 2, 2, 2, 40, "党的组织制度包括哪些？", "A", "民主集中制", "B", "集体领导", "C", "个人专断"),
                    question(i * 10 + 3, 3, 3, 20, "党员应当按期交纳党费。", "A", "正确", "B", "错误")));
            exams.add(e);
        }
        String[] names = {"王强", "李娜", "刘洋", "陈静", "杨帆", "赵磊", "黄敏", "周杰", "吴芳", "徐刚", "孙丽", "马超",
                "朱红", "胡斌", "郭婷", "何平", "高峰", "林雪", "罗军", "郑浩", "梁燕", "谢明", "宋佳", "唐伟"};
        for (int i = 0; i < names.length; i++) {
            learnerHours.put(names[i], 2.0 + (i * 7) % 25);
        }
    }

    /** A question of options (name, text, ...); A is right, and B too in a multiple choice. */
    private static Map<String, Object> question(long id, int type, int sort, int score, String title, String... options) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("examinationId", id);
        q.put("examType", type);
        q.put("sort", sort);
        q.put("score", score);
        q.put("examinationTitle", title);
        List<Map<String, Object>> list = new ArrayList<>();
        int right = type == 2 ? options.length / 2 - 1 : 1;
        for (int i = 0; i < options.length; i += 2) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("optionName", options[i]);
            o.put("optionContent", options[i + 1]);
            o.put("rightFlag", i / 2 < right ? "1" : "0");
            list.add(o);
        }
        q.put("options", list);
        return q;
    }

    public void register(StandInServer s) {
        s.route("/dyjy/course/list", c -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> course : courses) {
                if (!"1".equals(c.param("recommendFlag")) || "1".equals(course.get("recommendFlag"))) {
                    found.add(course);
                }
            }
            return ok(page(found, c));
        });
        s.route("/dyjy/course/page", c -> {
            Map<String, Object> course = course(Long.parseLong(c.param("courseId")));
            if (course == null) {
                return null;
            }
            return "<html><body><h3>" + course.get("courseName") + "</h3><p>" + course.get("courseDesc") + "</p><video src=\"/dyjy/video/"
                    + course.get("courseId") + ".mp4\" controls></video></body></html>";
        });
        s.route("/dyjy/class/list", c -> ok(page(classes, c)));
        s.route("/dyjy/exam/list", c -> {
            Map<Long, Map<String, Object>> mine = handedIn(c.param("userId"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> exam : exams) {
                Map<String, Object> handed = mine.get((Long) exam.get("unifiedId"));
                if ("1".equals(c.param("userFlag")) || handed != null) {
                    Map<String, Object> item = new LinkedHashMap<>(exam);
                    item.remove("examinationList");
                    if (handed != null) {
                        item.put("userScore", handed.get("score"));
                    }
                    found.add(item);
                }
            }
            return ok(page(found, c));
        });
        s.route("/dyjy/exam/detail", c -> {
            Map<String, Object> exam = exam(c.param("unifiedId"));
            if (exam == null) {
                return null;
            }
            Map<String, Object> detail = new LinkedHashMap<>(exam);
            detail.put("versionUser", 11646883123617792L); // the user's version, as large as the archives' ones
            Map<String, Object> handed = handedIn(c.param("userId")).get((Long) exam.get("unifiedId"));
            if (handed != null) {
                detail.put("examinationList", handed.get("examinationList"));
                detail.put("examFlag", "1");
            }
            return ok(detail);
        });
        s.route("/dyjy/exam/submit", this::submit);
        s.route("/dyjy/archives/main", c -> {
            int studied = 0;
            for (Map<String, Object> r : records(c.param("userId"))) {
                studied += "1".equals(r.get("finishStatus")) ? 1 : 0;
            }
            return ok(map("userName", "学员" + c.param("userId"), "studingCourse", records(c.param("userId")).size() - studied,
                          "studiedCourse", studied, "totalHours", finishedHours(c.param("userId")), "studyInfo", new ArrayList<>()));
        });
        s.route("/dyjy/archives/list", c -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> r : records(c.param("userId"))) {
                if (c.param("studyStatus") == null || c.param("studyStatus").equals(r.get("finishStatus"))) {
                    found.add(r);
                }
            }
            return ok(page(found, c));
        });
        s.route("/dyjy/rank/time", c -> {
            List<Map<String, Object>> rank = new ArrayList<>();
            for (Map.Entry<String, Double> e : learnerHours.entrySet()) {
                rank.add(map("userName", e.getKey(), "nickName", "", "hours", e.getValue()));
            }
            for (String userId : new ArrayList<>(records.keySet())) {
                rank.add(map("userName", "学员" + userId, "nickName", "", "hours", finishedHours(userId)));
            }
            rank.sort((a, b) -> Double.compare((Double) b.get("hours"), (Double) a.get("hours")));
            return ok(page(rank, c));
        });
    }

    /**
     * Hands the exam in: grades each question (all of its right options and no other) and keeps the
     * answers; an exam that doesn't run now or that the user has handed in is refused.
     */
    private String submit(StandInServer.Call c) {
        Map<String, Object> exam = exam(c.param("unifiedId"));
        String userId = c.param("userId");
        long now = System.currentTimeMillis();
        if (exam == null || userId == null || now < (Long) exam.get("startTime") || now > (Long) exam.get("endTime")
                || handedIn(userId).containsKey((Long) exam.get("unifiedId"))) {
            return null;
        }
        Map<Long, Map<String, Object>> mine = handedIn(userId);
        Map<Long, String> answers = new LinkedHashMap<>();
        JsonElement list = c.param("examinationList") == null ? null : new JsonParser().parse(c.param("examinationList"));
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                JsonObject q = e.getAsJsonObject();
                JsonElement ids = q.get("optionIds");
                answers.put(q.get("examinationId").getAsLong(), ids == null || ids.isJsonNull() ? null : ids.getAsString());
            }
        }
        int[] scores = new int[4];
        List<Map<String, Object>> answered = new ArrayList<>();
        for (Object o : (List<?>) exam.get("examinationList")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> q = new LinkedHashMap<>((Map<String, Object>) o);
            String given = answers.get((Long) q.get("examinationId"));
            TreeSet<String> chosen = new TreeSet<>(given == null ? Collections.<String>emptyList() : Arrays.asList(given.split(",")));
            TreeSet<String> right = new TreeSet<>();
            List<Map<String, Object>> options = new ArrayList<>();
            for (Object op : (List<?>) q.get("options")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> option = new LinkedHashMap<>((Map<String, Object>) op);
                if ("1".equals(option.get("rightFlag"))) {
                    right.add((String) option.get("optionName"));
                }
                option.put("chosen", chosen.contains(option.get("optionName")) ? "1" : "0");
                options.add(option);
            }
            if (!chosen.isEmpty() && chosen.equals(right)) {
                scores[(Integer) q.get("examType")] += (Integer) q.get("score");
            }
            q.put("options", options);
            q.put("optionIds", given);
            answered.add(q);
        }
        int score = scores[1] + scores[2] + scores[3];
        mine.put((Long) exam.get("unifiedId"), map("score", (double) score, "examinationList", answered));
        return ok(map("passFlag", score >= (Double) exam.get("passScore") ? "1" : "0", "score", score, "radioScore", scores[1],
                      "checkBoxScore", scores[2], "judgeScore", scores[3]));
    }

    /** The hours of the courses that the user has finished. */
    private double finishedHours(String userId) {
        double hours = 0;
        for (Map<String, Object> r : records(userId)) {
            hours += "1".equals(r.get("finishStatus")) ? (Double) r.get("courseHour") : 0;
        }
        return hours;
    }

    /** The user's study records, made on his first call: every course, every fifth finished. */
    private synchronized List<Map<String, Object>> records(String userId) {
        return records.computeIfAbsent(String.valueOf(userId), k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> course : courses) {
                Map<String, Object> r = new LinkedHashMap<>(course);
                r.put("screenshotPath", course.get("screenShotPath"));
                r.put("finishStatus", (Long) course.get("courseId") % 5 == 0 ? "1" : "0");
                list.add(r);
            }
            return list;
        });
    }

    private synchronized Map<Long, Map<String, Object>> handedIn(String userId) {
        return handedIn.computeIfAbsent(String.valueOf(userId), k -> new LinkedHashMap<>());
    }

    private Map<String, Object> course(long id) {
        for (Map<String, Object> course : courses) {
            if (course.get("courseId").equals(id)) {
                return course;
            }
        }
        return null;
    }

    private Map<String, Object> exam(String id) {
        for (Map<String, Object> exam : exams) {
            if (String.valueOf(exam.get("unifiedId")).equals(id)) {
                return exam;
            }
        }
        return null;
    }

    private String ok(Map<String, Object> body) {
        return gson.toJson(body);
    }
}
