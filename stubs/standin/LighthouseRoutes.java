/*
 * Stand-in for lighthouse's portal server, which can't be had: the routes of StandInServer that
 * lighthouse's screens call (news channels and lists, video, special subjects, the policy library,
 * search, login and register, the user's details, collects and feedback, the update check),
 * answered from the data kept here: news made at start for each channel, users that register adds,
 * collects and feedback that posts add, the latest app version. The program reaches it through the
 * lighthouse.baseUrl setting (see ZHttp).
 */
package standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class LighthouseRoutes {
    public static final int PAGE_SIZE = 10;
    private static StandInServer    server;
    private static LighthouseRoutes routes;

    /** The one server of this class loader, started on first call. */
    public static synchronized StandInServer start() throws Exception {
        if (server == null) {
            server = new StandInServer();
            routes = new LighthouseRoutes();
            routes.register(server);
            new DyjyRoutes().register(server);
            new ReaderRoutes(routes).register(server);
            server.start();
        }
        return server;
    }

    /** The verify code last sent by SMS to this phone (what the user reads on the phone). */
    public static String sentCode(String phone) {
        return routes.verifyCodes.get(phone);
    }

    private final Gson                             gson        = new Gson();
    private final Random                           random      = new Random();
    final List<Map<String, Object>>                news        = new ArrayList<>();
    final List<Map<String, Object>>                videos      = new ArrayList<>();
    final List<Map<String, Object>>                books       = new ArrayList<>();
    final Map<String, Map<String, Object>>         users       = new LinkedHashMap<>();
    final Map<String, String>                      tokens      = new LinkedHashMap<>();
    final Map<String, String>                      verifyCodes = new LinkedHashMap<>();
    final Map<String, List<String>>                collects    = new LinkedHashMap<>();
    final Map<String, List<Long>>                  bookCollects = new LinkedHashMap<>();
    final List<Map<String, Object>>                feedbacks   = new ArrayList<>();
    /** The newest app that the portal offers: its version, what is new, where to download it. */
    final Map<String, Object>                      latest      = map("version_name", "1.1", "update_meg", "修复了已知问题",
            "download_url", "https://app.portal.example/download/lighthouse-1.1.apk");

    /** Channel groups: id, name, children (id, name). The portal's site is "1". */
    static final String[][] GROUPS = {{"7", "图文资讯", "71", "要闻", "72", "基层动态"}, {"20", "第一书记", "201", "书记风采", "202", "驻村工作"},
            {"30", "任前公示", "301", "任前公示"}, {"40", "政策法规", "401", "党内法规", "402", "政策文件"}, {"50", "视频", "501", "党课视频", "502", "专题片"}};
    static final String[][] TOPICS = {{"32042", "学习贯彻专题", "1", "专题新闻", "2", "专题解读"}, {"1000063", "基层组织建设年", "3", "工作动态"}};

    public LighthouseRoutes() {
        users.put("13800000000", user("13800000000", "12345678", "张三", "370000199001010000"));
        long time = 1700000000000L;
        int id = 1000;
        for (String[] group : GROUPS) {
            for (int c = 2; c < group.length; c += 2) {
                for (int i = 1; i <= 12; i++) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", String.valueOf(++id));
                    item.put("title", group[c + 1] + "第" + i + "条");
                    item.put("channel", group[c + 1]);
                    item.put("channel_id", group[c]);
                    item.put("date_time", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(time - id * 3600000L)));
                    item.put("img_url", "/upload/" + id + ".jpg");
                    item.put("share_url", "/share/" + id + ".html");
                    // the portal's own article address, from which the app takes the article id
                    item.put("link_url", "https://app.portal.example/content/" + id + ".jhtml");
                    item.put("media_type", group[0].equals("50") ? "video" : "news");
                    (group[0].equals("50") ? videos : news).add(item);
                }
            }
        }
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> book = new LinkedHashMap<>();
            book.put("id", (long) i);
            book.put("resourceName", "党建读物" + i);
            book.put("issueName", "2018年第" + i + "期");
            books.add(book);
        }
    }

    static Map<String, Object> user(String phone, String password, String name, String idCard) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", String.valueOf(phone.hashCode() & 0xffff));
        u.put("username", phone);
        u.put("password", password);
        u.put("name", name);
        u.put("phone", phone);
        u.put("idCard", idCard);
        u.put("branch", "第一党支部");
        // the hash that names the person (from the ID card) to the party-member servers
        u.put("hash", Integer.toHexString(idCard.hashCode()));
        return u;
    }

    public void register(StandInServer s) {
        new GbxxRoutes(users).register(s);
        new EbranchRoutes(users).register(s);
        s.route("/app/login.jspx", this::login);
        s.route("/app/getmessage.jspx", c -> {
            String code = String.format("%06d", random.nextInt(1000000));
            verifyCodes.put(c.param("phone"), code);
            return ok(map("verify_code", code));
        });
        s.route("/app/register.jspx", this::registerUser);
        s.route("/app/channelList.jspx", c -> ok(map("list_data", groups(null))));
        s.route("/app/zcfgkChannels.jspx", c -> ok(map("list_data", groups("40"))));
        s.route("/app/sitepage.jspx", c -> {
            Map<String, Object> page = page(news, c.param("page"));
            page.put("header_img", news.subList(0, 1));
            return ok(page);
        });
        s.route("/app/channelpage.jspx", c -> ok(page(inChannels(news, c.param("channelId")), c.param("page"))));
        s.route("/app/rqgs.jspx", c -> ok(page(inChannels(news, "301"), c.param("page"))));
        s.route("/app/zcfgkList.jspx", this::zcfgk);
        s.route("/app/search.jspx", c -> {
            // mode "6" searches the videos only
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> item : "6".equals(c.param("modeId")) ? videos : all()) {
                if (String.valueOf(item.get("title")).contains(c.param("search_text"))) {
                    found.add(item);
                }
            }
            return ok(page(found, c.param("page")));
        });
        s.route("/app/newsDetail.jspx", c -> {
            Map<String, Object> item = find(c.param("content_id"));
            if (item == null) {
                return null;
            }
            Map<String, Object> detail = new LinkedHashMap<>(item);
            detail.put("content", "<p>" + item.get("title") + "</p>");
            return ok(detail);
        });
        s.route("/app/videopage.jspx", c -> {
            Map<String, Object> page = page(videos, c.param("page"));
            List<Map<String, Object>> channels = new ArrayList<>();
            for (int i = 2; i < GROUPS[4].length; i += 2) {
                channels.add(map("channel_id", GROUPS[4][i], "channel", GROUPS[4][i + 1]));
            }
            page.put("channel_list", channels);
            return ok(page);
        });
        s.route("/app/videoinchannel.jspx", c -> {
            Map<String, Object> page = page(inChannels(videos, c.param("channel_id")), c.param("page"));
            page.put("title", channelName(c.param("channel_id")));
            page.put("img_url", "/upload/channel" + c.param("channel_id") + ".jpg");
            return ok(page);
        });
        s.route("/app/videodetail.jspx", c -> {
            Map<String, Object> item = find(c.param("id"));
            if (item == null) {
                return fail(404, "视频不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>(item);
            detail.put("media_path", "/video/" + item.get("id") + ".mp4");
            detail.put("play_count", "0");
            detail.put("duration", "10:00");
            detail.put("list_recommend", inChannels(videos, (String) item.get("channel_id")).subList(0, 3));
            return ok(detail);
        });
        s.route("/app/topiclist.jspx", c -> {
            List<Map<String, Object>> topics = new ArrayList<>();
            for (String[] t : TOPICS) {
                topics.add(map("id", t[0], "title", t[1], "img_url", "/upload/topic" + t[0] + ".jpg"));
            }
            return ok(page(topics, c.param("page")));
        });
        s.route("/app/channelbytopic.jspx", c -> {
            for (String[] t : TOPICS) {
                if (t[0].equals(c.param("topicId"))) {
                    List<Map<String, Object>> types = new ArrayList<>();
                    for (int i = 2; i < t.length; i += 2) {
                        types.add(map("id", t[i], "title", t[i + 1]));
                    }
                    return ok(map("title", t[1], "img_url", "/upload/topic" + t[0] + ".jpg", "list_data", types));
                }
            }
            return fail(404, "专题不存在");
        });
        s.route("/app/topicnews.jspx", c -> {
            // a topic's type lists the news whose id ends in the type's number
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> item : news) {
                if (((String) item.get("id")).endsWith(c.param("channelId"))) {
                    found.add(item);
                }
            }
            return ok(page(found, c.param("page")));
        });
        s.route("/app/collect.jspx", c -> {
            Map<String, Object> u = userOf(c);
            if (u == null) {
                return fail(403, "请先登录");
            }
            List<String> list = collects.computeIfAbsent((String) u.get("username"), k -> new ArrayList<>());
            list.remove(c.param("contentId"));
            if (!"0".equals(c.param("operate"))) {
                list.add(0, c.param("contentId"));
            }
            return ok(map("is_collect", list.contains(c.param("contentId")) ? "1" : "0"));
        });
        s.route("/app/collectlist.jspx", c -> {
            Map<String, Object> u = userOf(c);
            if (u == null) {
                return fail(403, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : collects.getOrDefault((String) u.get("username"), new ArrayList<>())) {
                list.add(find(id));
            }
            return ok(page(list, c.param("page")));
        });
        s.route("/app/collectdelete.jspx", c -> {
            Map<String, Object> u = userOf(c);
            if (u == null) {
                return fail(403, "请先登录");
            }
            List<String> list = collects.getOrDefault((String) u.get("username"), new ArrayList<>());
            for (String id : c.param("ids").split(",")) {
                list.remove(id);
            }
            return ok(map());
        });
        s.route("/app/readercollectlist.jspx", c -> {
            Map<String, Object> u = userOf(c);
            if (u == null) {
                return fail(403, "请先登录");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> book : books) {
                if (bookCollects.getOrDefault((String) u.get("username"), new ArrayList<>()).contains(book.get("id"))) {
                    list.add(book);
                }
            }
            return ok(page(list, c.param("page")));
        });
        s.route("/app/readercollect.jspx", c -> {
            Map<String, Object> u = userOf(c);
            if (u == null) {
                return fail(403, "请先登录");
            }
            List<Long> list = bookCollects.computeIfAbsent((String) u.get("username"), k -> new ArrayList<>());
            Long id = Long.valueOf(c.param("id"));
            list.remove(id);
            if (!"0".equals(c.param("operate"))) {
                list.add(id);
            }
            return ok(map("collect_state", list.contains(id) ? 1 : 0));
        });
        s.route("/app/addAppIdeas.jspx", c -> addFeedback(c, "app"));
        s.route("/app/addPartyIdeas.jspx", c -> addFeedback(c, "party"));
        s.route("/app/surveySubmit.jspx", c -> addFeedback(c, "survey"));
        s.route("/app/getuser.jspx", c -> {
            Map<String, Object> u = userOf(c);
            return u == null ? fail(403, "请先登录") : ok(new LinkedHashMap<>(u));
        });
        s.route("/app/setuser.jspx", c -> {
            Map<String, Object> u = userOf(c);
            if (u == null) {
                return fail(403, "请先登录");
            }
            for (String key : new String[]{"name", "user_img", "phone"}) {
                if (c.param(key) != null) {
                    u.put(key, c.param(key));
                }
            }
            return ok(map());
        });
        s.route("/app/uploadfiles.jspx", c -> userOf(c) == null ? fail(403, "请先登录")
                : ok(map("file_url", "/upload/" + UUID.randomUUID() + ".jpg")));
        s.route("/app/update.jspx", c -> {
            Map<String, Object> reply = map("is_update", "0", "version_name", c.param("version_name"));
            if (compareVersions((String) latest.get("version_name"), c.param("version_name")) > 0) {
                reply.putAll(latest);
                reply.put("is_update", "1");
            }
            return ok(reply);
        });
    }

    private String login(StandInServer.Call c) {
        Map<String, Object> u;
        if (c.param("password") == null) {
            // with only the device: the token names the user
            u = userOf(c);
            if (u == null) {
                return fail(403, "登录已失效");
            }
        } else {
            u = users.get(c.param("username"));
            if (u == null || !u.get("password").equals(c.param("password"))) {
                return fail(401, "用户名或密码错误");
            }
        }
        return ok(session(u));
    }

    private String registerUser(StandInServer.Call c) {
        String phone = c.param("username");
        if (phone == null || c.param("password") == null || c.param("name") == null || c.param("idCard") == null) {
            return fail(400, "信息不完整");
        }
        if (c.param("vericode") == null || !c.param("vericode").equals(verifyCodes.get(phone))) {
            return fail(400, "验证码错误");
        }
        if (users.containsKey(phone)) {
            return fail(400, "该手机号已注册");
        }
        verifyCodes.remove(phone);
        Map<String, Object> u = user(phone, c.param("password"), c.param("name"), c.param("idCard"));
        users.put(phone, u);
        return ok(session(u));
    }

    private Map<String, Object> session(Map<String, Object> u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, (String) u.get("username"));
        Map<String, Object> reply = new LinkedHashMap<>(u);
        reply.remove("password");
        reply.put("token", token);
        return reply;
    }

    Map<String, Object> userOf(StandInServer.Call c) {
        String name = tokens.get(c.headers.get("x-auth-token"));
        if (name == null && c.param("username") != null && !c.param("username").isEmpty()) {
            name = c.param("username");
        }
        return name == null ? null : users.get(name);
    }

    private String zcfgk(StandInServer.Call c) {
        String filter = c.param("channel_id");
        String text = c.param("search_text");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : news) {
            String channelId = (String) item.get("channel_id");
            boolean inLibrary = channelId.startsWith("40");
            boolean inFilter = filter == null || filter.equals(channelId) || "40".equals(filter) && inLibrary;
            if (inLibrary && inFilter && (text == null || String.valueOf(item.get("title")).contains(text))) {
                found.add(item);
            }
        }
        return ok(page(found, c.param("page")));
    }

    private String addFeedback(StandInServer.Call c, String kind) {
        if (c.param("content") == null || c.param("content").isEmpty()) {
            return fail(400, "内容不能为空");
        }
        Map<String, Object> feedback = new LinkedHashMap<>(c.params);
        feedback.put("kind", kind);
        feedbacks.add(feedback);
        return ok(map());
    }

    /** The groups (a site's: parentId) with their children; site fields name the group. */
    private List<Map<String, Object>> groups(String only) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] group : GROUPS) {
            if (only == null || only.equals(group[0])) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (int i = 2; i < group.length; i += 2) {
                    children.add(map("channel_id", group[i], "channel", group[i + 1]));
                }
                list.add(map("channel_id", group[0], "channel", group[1], "site_id", group[0], "site_name", group[1], "channel_list", children));
            }
        }
        return list;
    }

    private String channelName(String channelId) {
        for (String[] group : GROUPS) {
            for (int i = 0; i < group.length; i += 2) {
                if (group[i].equals(channelId)) {
                    return group[i + 1];
                }
            }
        }
        return null;
    }

    /** The items of these channels (comma-separated; a group id stands for its children). */
    private static List<Map<String, Object>> inChannels(List<Map<String, Object>> items, String channelIds) {
        List<String> ids = new ArrayList<>();
        for (String id : String.valueOf(channelIds).split(",")) {
            ids.add(id);
            for (String[] group : GROUPS) {
                if (group[0].equals(id)) {
                    for (int i = 2; i < group.length; i += 2) {
                        ids.add(group[i]);
                    }
                }
            }
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if (ids.contains(item.get("channel_id"))) {
                found.add(item);
            }
        }
        return found;
    }

    private List<Map<String, Object>> all() {
        List<Map<String, Object>> all = new ArrayList<>(news);
        all.addAll(videos);
        return all;
    }

    private Map<String, Object> find(String id) {
        for (Map<String, Object> item : all()) {
            if (item.get("id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** Page number page (from "1") of the items, with next_page "-1" after the last. */
    static Map<String, Object> page(List<Map<String, Object>> items, String page) {
        int p = page == null ? 1 : Integer.parseInt(page);
        int from = Math.min((p - 1) * PAGE_SIZE, items.size());
        int to = Math.min(from + PAGE_SIZE, items.size());
        return map("list_data", new ArrayList<>(items.subList(from, to)), "next_page", to < items.size() ? String.valueOf(p + 1) : "-1");
    }

    /** The page pageNo (from 1) of pageSize items (20 if not given). */
    static Map<String, Object> page(List<Map<String, Object>> items, StandInServer.Call c) {
        int pageNo = c.param("pageNo") == null ? 1 : Math.max(1, Integer.parseInt(c.param("pageNo")));
        int pageSize = c.param("pageSize") == null || "0".equals(c.param("pageSize")) ? 20 : Integer.parseInt(c.param("pageSize"));
        int from = Math.min((pageNo - 1) * pageSize, items.size());
        int to = Math.min(from + pageSize, items.size());
        return map("count", items.size(), "pageNo", pageNo, "pageSize", pageSize, "data", new ArrayList<>(items.subList(from, to)));
    }

    static Map<String, Object> find(List<Map<String, Object>> items, String key, Object value) {
        for (Map<String, Object> item : items) {
            if (item.get(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** Dotted versions compared part by part as numbers; a missing or unreadable part counts 0. */
    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private String ok(Map<String, Object> body) {
        body.put("code", 200);
        return gson.toJson(body);
    }

    private String fail(int code, String msg) {
        return gson.toJson(map("code", code, "msg", msg));
    }
}
