/*
 * Stand-in for the branch server of lighthouse's e支部 module (ebranch), which can't be had: the
 * routes under /ebranch/ that the module's screens call (the branch and its officers, notices,
 * honours, the party-member roster and the portal users it matches, meetings with their calendar,
 * votes and sign-ups, the branch log, study materials, the secretary's mailbox and the members'
 * chat), answered from the data kept here: what is made at start and what posts add (letters,
 * answers, votes, sign-ups, messages). The branch's secretary is a portal user made here. A list
 * reply is {count, pageNo, pageSize, data}.
 */
package standin;

import static standin.LighthouseRoutes.find;
import static standin.LighthouseRoutes.map;
import static standin.LighthouseRoutes.page;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class EbranchRoutes {
    public static final String SECRETARY_PHONE = "13900000000";
    static final String        BRANCH          = "第一党支部";
    static final long          DAY             = 86400000L;

    private final Gson                             gson       = new Gson();
    private final Map<String, Map<String, Object>> portalUsers;
    final List<Map<String, Object>>                personnels = new ArrayList<>();
    /** The party members of the branch (name, hash of the person); the portal knows some of them. */
    final List<Map<String, Object>>                roster     = new ArrayList<>();
    final List<Map<String, Object>>                notices    = new ArrayList<>();
    final List<Map<String, Object>>                honors     = new ArrayList<>();
    final List<Map<String, Object>>                meetings   = new ArrayList<>();
    final List<Map<String, Object>>                logs       = new ArrayList<>();
    final List<Map<String, Object>>                studies    = new ArrayList<>();
    final List<Map<String, Object>>                mails      = new ArrayList<>();
    final List<Map<String, Object>>                messages   = new ArrayList<>();
    /** meeting id: its votes (voteId, voteContent, realName) */
    final Map<String, List<Map<String, Object>>>   votes      = new LinkedHashMap<>();
    /** "meeting id/vote id/user id": the user's answer */
    final Map<String, String>                      answers    = new LinkedHashMap<>();
    /** meeting id: user id: {type (1 signed up, 0 asked for leave), name} */
    final Map<String, Map<String, Object[]>>       enrolls    = new LinkedHashMap<>();

    /** portalUsers: the portal's users (username: fields); the branch's secretary is added to them. */
    public EbranchRoutes(Map<String, Map<String, Object>> portalUsers) {
        this.portalUsers = portalUsers;
        if (!portalUsers.containsKey(SECRETARY_PHONE)) {
            portalUsers.put(SECRETARY_PHONE, LighthouseRoutes.user(SECRETARY_PHONE, "12345678", "李建华", "370000197801010011"));
        }
        long now = System.currentTimeMillis();
        String[][] officers = {{"李建华", "支部书记"}, {"王红", "组织委员"}, {"赵刚", "宣传委员"}};
        for (int i = 0; i < officers.length; i++) {
            personnels.add(map("branchInfoPersonnelId", "p" + (i + 1), "brPersonnelName", officers[i][0], "brPersonnelTitle", officers[i][1],
                    "brPersonnelSort", i + 1, "brPersonnelType", i == 0 ? 1 : 2, "attachment", attachments("officer" + (i + 1), 1)));
        }
        for (Map<String, Object> user : portalUsers.values()) {
            roster.add(map("userName", user.get("name"), "hash", user.get("hash"), "political", "中共党员", "orgName", BRANCH));
        }
        String[][] others = {{"王红", "370000198503030022"}, {"赵刚", "370000198806060033"}, {"孙丽", "370000199209090044"}, {"周强", "370000199512120055"}};
        for (String[] other : others) {
            // the hash of a person as the portal makes it (see LighthouseRoutes.user)
            roster.add(map("userName", other[0], "hash", Integer.toHexString(other[1].hashCode()), "political", "中共党员", "orgName", BRANCH));
        }
        for (int i = 1; i <= 25; i++) {
            notices.add(map("announcementId", "n" + i, "announcementTitle", "支部通知第" + i + "号", "desc", "请全体党员知悉",
                    "announcementContent", "<p>请全体党员按时参加第" + i + "次支部活动。</p>", "publishTime", now - i * DAY, "type", "0", "version", "1"));
        }
        for (int i = 1; i <= 23; i++) {
            honors.add(map("honorrollId", "h" + i, "honorrollTitle", "先进基层党组织（" + (2000 + i) + "年度）", "honorrollContent", "授予" + BRANCH + "先进基层党组织称号。",
                    "createTime", now - i * 30 * DAY, "sort", i, "version", 1, "attemptItemDtos", attachments("honor" + i, 1)));
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // one planned meeting ahead, one going on today, the rest held week by week before (every
        // other one planned); the calendar lists the planned ones
        meetings.add(planned(meeting("m1", "支部党员大会", now + 3 * DAY, now + 3 * DAY + 7200000L, "讨论发展党员事宜"), "0"));
        long start = Math.max(today.getTimeInMillis(), now - 3600000L);
        meetings.add(planned(meeting("m2", "三会一课：专题党课", start, now + 7200000L, "学习党章，重温入党誓词"), "1"));
        for (int i = 3; i <= 26; i++) {
            long held = today.getTimeInMillis() - (i - 2) * 7 * DAY + 9 * 3600000L;
            Map<String, Object> meeting = meeting("m" + i, (i % 2 == 0 ? "支委会" : "党小组会") + "第" + (i - 2) + "次", held, held + 7200000L, "研究支部近期工作");
            meetings.add(i % 2 == 1 ? planned(meeting, "2") : meeting);
        }
        votes.put("m2", new ArrayList<>(Arrays.asList(map("voteId", "v1", "voteContent", "同意孙丽同志按期转正", "realName", "1"),
                map("voteId", "v2", "voteContent", "通过支部年度工作计划", "realName", "0"))));
        votes.put("m3", new ArrayList<>(Collections.singletonList(map("voteId", "v3", "voteContent", "通过上季度工作总结", "realName", "1"))));
        for (int i = 1; i <= 8; i++) {
            List<String> images = new ArrayList<>();
            for (int k = 0; k < i % 3; k++) {
                images.add("log" + i + "_" + k + ".jpg");
            }
            logs.add(map("announcementId", "l" + i, "announcementTitle", "支部工作日志" + i, "announcementContent", "<p>支部开展了第" + i + "次志愿服务活动。</p>",
                    "publishTime", now - i * 5 * DAY + 3600000L, "addrList", images, "version", 1));
        }
        for (int i = 1; i <= 23; i++) {
            studies.add(map("studyMaterialId", "s" + i, "studyMaterialTitle", "学习资料第" + i + "期", "studyMaterialContent", "<p>第" + i + "期学习内容。</p>",
                    "studyMaterialLog", "学习摘要" + i, "createTime", now - i * 2 * DAY, "formatDate", String.format("第%d期", i), "branchName", BRANCH,
                    "attachmentList", attachments("study" + i, i % 3)));
        }
        mails.add(map("mailId", UUID.randomUUID().toString(), "blogTitle", "关于党费交纳的疑问", "blogContent", "党费按什么标准交纳？", "createBy", "member-zhao",
                "createbyAddr", BRANCH, "createTime", now - 5 * DAY, "status", "1", "version", "2", "answerContent", "按月工资收入的比例交纳。",
                "answerTime", now - 4 * DAY, "answerAddr", BRANCH));
        mails.add(map("mailId", UUID.randomUUID().toString(), "blogTitle", "建议组织参观红色教育基地", "blogContent", "希望支部组织一次参观活动。", "createBy", "member-sun",
                "createbyAddr", BRANCH, "createTime", now - 2 * DAY, "status", "0", "version", "1"));
        Map<String, Object> secretary = portalUsers.get(SECRETARY_PHONE);
        for (Map<String, Object> user : portalUsers.values()) {
            if (user != secretary) {
                messages.add(map("chatId", UUID.randomUUID().toString(), "sendId", secretary.get("user_id"), "sendName", secretary.get("name"),
                        "receiveId", user.get("user_id"), "receiveName", user.get("name"), "msgType", 1, "msg", "请按时参加本周的党课学习。", "createTime", now - DAY));
            }
        }
    }

    private static List<Map<String, Object>> attachments(String name, int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(map("attachmentId", name + "_" + i, "attachmentAddr", name + "_" + i + ".jpg", "attachmentType", "1"));
        }
        return list;
    }

    private Map<String, Object> meeting(String id, String name, long start, long end, String content) {
        return map("meetingId", id, "meetingName", name, "meetingContent", "<p>" + content + "</p>", "meetingLog", "<p>会议" + content + "。</p>",
                "meetingAddress", "党员活动室", "meetingNum", 6, "actualNum", 5, "absentNum", 1, "personnelList", "张三、李建华、王红、赵刚、孙丽",
                "absentList", "周强", "speaker", "李建华", "recorder", "王红", "startTime", start, "endTime", end, "planTime", 0L, "planStatus", "",
                "classificationName", "三会一课", "branchName", BRANCH, "attachmentList", attachments(id, 2));
    }

    /** The meeting as planned for its start, in the plan's status ("0" ahead, "1" going, "2" done). */
    private static Map<String, Object> planned(Map<String, Object> meeting, String status) {
        meeting.put("planTime", meeting.get("startTime"));
        meeting.put("plancompleteTime", meeting.get("endTime"));
        meeting.put("planStatus", status);
        meeting.put("isplanFlag", 1);
        return meeting;
    }

    public void register(StandInServer s) {
        s.route("/ebranch/branch/info", c -> ok(map("branchInfoId", "b1", "branchId", "b1", "branchName", BRANCH,
                "branchIntroduce", BRANCH + "现有党员" + roster.size() + "名。", "version", 1, "branchPersonnels", personnels)));
        s.route("/ebranch/announcement/list", c -> ok(page(notices, c)));
        s.route("/ebranch/announcement/detail", c -> {
            Map<String, Object> notice = find(notices, "announcementId", c.param("announcementId"));
            if (notice == null) {
                return null;
            }
            Map<String, Object> detail = new LinkedHashMap<>(notice);
            detail.put("publishTime", String.valueOf(notice.get("publishTime")));
            return ok(detail);
        });
        s.route("/ebranch/honor/list", c -> ok(page(honors, c)));
        s.route("/ebranch/honor/detail", c -> {
            Map<String, Object> honor = find(honors, "honorrollId", c.param("honorrollId"));
            return honor == null ? null : ok(new LinkedHashMap<>(honor));
        });
        s.route("/ebranch/contact/list", c -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> member : roster) {
                Map<String, Object> user = new LinkedHashMap<>(member);
                user.put("isRegister", portalUser((String) member.get("hash")) == null ? "0" : "1");
                users.add(user);
            }
            return ok(map("users", users));
        });
        s.route("/ebranch/contact/byhash", c -> {
            List<String> hashs = gson.fromJson(c.param("hashs"), new TypeToken<List<String>>() {}.getType());
            List<Map<String, Object>> users = new ArrayList<>();
            for (String hash : hashs == null ? new ArrayList<String>() : hashs) {
                Map<String, Object> user = portalUser(hash);
                if (user != null) {
                    users.add(map("hash", hash, "id", user.get("user_id"), "username", user.get("name"), "logo", user.get("user_img")));
                }
            }
            return ok(map("users", users));
        });
        s.route("/ebranch/meeting/calendar", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> meeting : meetings) {
                if ((Long) meeting.get("planTime") > 0 && new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(time(meeting))).equals(c.param("queryMonth"))) {
                    list.add(meeting);
                }
            }
            return ok(map("list", list));
        });
        s.route("/ebranch/orglife/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> meeting : meetings) {
                // the list tells of a meeting's attachments in another form than the detail
                Map<String, Object> item = new LinkedHashMap<>(meeting);
                item.remove("attachmentList");
                list.add(item);
            }
            return ok(page(list, c));
        });
        s.route("/ebranch/orglife/detail", c -> {
            Map<String, Object> meeting = find(meetings, "meetingId", c.param("meetingId"));
            if (meeting == null) {
                return null;
            }
            Map<String, Object> detail = new LinkedHashMap<>(meeting);
            List<String> enrolled = new ArrayList<>();
            List<String> leaves = new ArrayList<>();
            for (Object[] enroll : enrolls.getOrDefault(c.param("meetingId"), new LinkedHashMap<>()).values()) {
                ((Integer) enroll[0] == 1 ? enrolled : leaves).add((String) enroll[1]);
            }
            detail.put("enrollListStr", String.join("、", enrolled));
            detail.put("leaveListStr", String.join("、", leaves));
            return ok(detail);
        });
        s.route("/ebranch/orglife/join", c -> {
            Map<String, Object> meeting = find(meetings, "meetingId", c.param("meetingId"));
            if (meeting == null) {
                return null;
            }
            // only before the meeting starts
            boolean open = System.currentTimeMillis() < time(meeting) && c.param("personnelId") != null;
            if (open) {
                enrolls.computeIfAbsent(c.param("meetingId"), k -> new LinkedHashMap<>())
                        .put(c.param("personnelId"), new Object[]{Integer.valueOf(c.param("type")), c.param("personnelName")});
            }
            return ok(map("success", open));
        });
        s.route("/ebranch/vote/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> vote : votes.getOrDefault(c.param("meetingId"), new ArrayList<>())) {
                Map<String, Object> item = new LinkedHashMap<>(vote);
                item.put("result", answers.get(c.param("meetingId") + "/" + vote.get("voteId") + "/" + c.param("personnelId")));
                list.add(item);
            }
            return ok(map("listData", list));
        });
        s.route("/ebranch/vote/submit", c -> {
            List<Map<String, Object>> results = gson.fromJson(c.param("resultVotes"), new TypeToken<List<Map<String, Object>>>() {}.getType());
            boolean success = c.param("personnelId") != null && results != null;
            for (Map<String, Object> result : success ? results : new ArrayList<Map<String, Object>>()) {
                String key = c.param("meetingId") + "/" + result.get("voteId") + "/" + c.param("personnelId");
                answers.putIfAbsent(key, String.valueOf(((Number) result.get("voteResult")).intValue()));
            }
            return ok(map("isSuccess", success));
        });
        s.route("/ebranch/orglog/list", c -> {
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Map<String, Object> notice : notices) {
                entries.add(entry("0", notice.get("announcementId"), notice.get("announcementTitle"), (Long) notice.get("publishTime"), null));
            }
            for (Map<String, Object> meeting : meetings) {
                entries.add(entry("3", meeting.get("meetingId"), meeting.get("meetingName"), time(meeting), null));
            }
            for (Map<String, Object> log : logs) {
                entries.add(entry("4", log.get("announcementId"), log.get("announcementTitle"), (Long) log.get("publishTime"), log.get("addrList")));
            }
            Collections.sort(entries, (a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
            return ok(page(entries, c));
        });
        s.route("/ebranch/orglog/detail", c -> {
            Map<String, Object> log = find(logs, "announcementId", c.param("announcementId"));
            return log == null ? null : ok(new LinkedHashMap<>(log));
        });
        s.route("/ebranch/study/list", c -> ok(page(studies, c)));
        s.route("/ebranch/study/detail", c -> {
            Map<String, Object> study = find(studies, "studyMaterialId", c.param("studyMaterialId"));
            return study == null ? null : ok(new LinkedHashMap<>(study));
        });
        s.route("/ebranch/mail/confirm", c -> ok(map("result", isSecretary(c.param("hash")))));
        s.route("/ebranch/mail/list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> mail : mails) {
                if (c.param("status") == null || c.param("status").isEmpty() || c.param("status").equals(mail.get("status"))) {
                    list.add(mail);
                }
            }
            return ok(page(list, c));
        });
        s.route("/ebranch/mail/detail", c -> {
            Map<String, Object> mail = find(mails, "mailId", c.param("mailId"));
            return mail == null ? null : ok(new LinkedHashMap<>(mail));
        });
        s.route("/ebranch/mail/ask", c -> {
            if (empty(c.param("blogTitle")) || empty(c.param("blogContent")) || empty(c.param("userId"))) {
                return ok(map("code", false, "msg", "请填写留言的主题和内容"));
            }
            mails.add(0, map("mailId", empty(c.param("mailId")) ? UUID.randomUUID().toString() : c.param("mailId"), "blogTitle", c.param("blogTitle"),
                    "blogContent", c.param("blogContent"), "createBy", c.param("userId"), "createbyAddr", c.param("branchName"),
                    "createTime", System.currentTimeMillis(), "status", "0", "version", "1"));
            return ok(map("code", true, "msg", "留言成功"));
        });
        s.route("/ebranch/mail/answer", c -> {
            Map<String, Object> mail = find(mails, "mailId", c.param("mailId"));
            if (mail == null) {
                return null;
            }
            if (!isSecretaryId(c.param("answerUserId"))) {
                return ok(map("code", false, "msg", "只有支部书记可以回复"));
            }
            if (!String.valueOf(mail.get("version")).equals(c.param("version"))) {
                return ok(map("code", false, "msg", "该留言已更新，请刷新后再试"));
            }
            mail.put("answerContent", c.param("answerContent"));
            mail.put("answerAddr", c.param("answerAddr"));
            mail.put("answerTime", System.currentTimeMillis());
            mail.put("status", "1");
            mail.put("version", String.valueOf(Integer.parseInt((String) mail.get("version")) + 1));
            return ok(map("code", true, "msg", "回复成功"));
        });
        s.route("/ebranch/mail/delete", c -> {
            Map<String, Object> mail = find(mails, "mailId", c.param("mailId"));
            if (mail == null) {
                return null;
            }
            boolean own = mail.get("createBy").equals(c.param("userId")) && "0".equals(mail.get("status"));
            if (!isSecretary(c.param("hash")) && !own) {
                return ok(map("code", false, "msg", "不能删除该留言"));
            }
            mails.remove(mail);
            return ok(map("code", true, "msg", "删除成功"));
        });
        s.route("/ebranch/chat/history", c -> {
            String me = c.param("sendId");
            String other = c.param("receiveId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                Map<String, Object> message = messages.get(i);
                boolean mine = message.get("sendId").equals(me) && message.get("receiveId").equals(other);
                if (mine || message.get("sendId").equals(other) && message.get("receiveId").equals(me)) {
                    Map<String, Object> item = new LinkedHashMap<>(message);
                    item.put("right", mine);
                    item.put("left", !mine);
                    list.add(item);
                }
            }
            return ok(page(list, c));
        });
        s.route("/ebranch/chat/send", c -> {
            if (empty(c.param("sendId")) || empty(c.param("receiveId")) || empty(c.param("msg"))) {
                return ok(map("result", false));
            }
            messages.add(map("chatId", UUID.randomUUID().toString(), "sendId", c.param("sendId"), "sendName", c.param("sendName"),
                    "receiveId", c.param("receiveId"), "receiveName", c.param("receiveName"), "msgType", Integer.valueOf(c.param("msgType")),
                    "msg", c.param("msg"), "createTime", System.currentTimeMillis()));
            return ok(map("result", true));
        });
    }

    /** When a meeting takes place: its plan time if planned, else its start. */
    private static long time(Map<String, Object> meeting) {
        long plan = (Long) meeting.get("planTime");
        return plan > 0 ? plan : (Long) meeting.get("startTime");
    }

    private static Map<String, Object> entry(String type, Object id, Object title, long time, Object images) {
        return map("type", type, "belongTypeId", id, "title", title, "time", time, "branchId", "b1", "addrList", images);
    }

    private Map<String, Object> portalUser(String hash) {
        for (Map<String, Object> user : portalUsers.values()) {
            if (hash != null && hash.equals(user.get("hash"))) {
                return user;
            }
        }
        return null;
    }

    private boolean isSecretary(String hash) {
        return hash != null && hash.equals(portalUsers.get(SECRETARY_PHONE).get("hash"));
    }

    private boolean isSecretaryId(String userId) {
        return userId != null && userId.equals(portalUsers.get(SECRETARY_PHONE).get("user_id"));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private String ok(Map<String, Object> body) {
        return gson.toJson(body);
    }
}
