/*
 * Stand-in for the main program's content server as the news module calls it (DataInvokeUtil,
 * base URL "apihost"), which can't be had: StandInServer routes answering from the data kept
 * here, in the server's form {"state":true,"data":{"meta":[...],"paging":{...}}}.
 * - api/content/list/ID: a catalog's articles, a page ("page", "perPage") at a time, with the
 *   catalog's component blocks ("components") on its first page; that of a web navigate, its page
 *   (LINKS); that of a tip-off navigate, its form's settings (TipOffRoutes.FORMS); that of live
 *   channels (articles with a "vid" that has a playbill) also the days of their playbills ("week").
 *   The tip-off routes (TipOffRoutes) are installed with these.
 * - api/content/list/ID/special-effect: the articles of a catalog's second floor, paged the same way
 * - api/content/component/ID: a detail page block's related articles, paged the same way
 * - api/content/playbill/ID: a live channel's programmes, one entry per day; with "date"
 *   (yyyyMMdd) only the day whose programmes start on that date ("starttime")
 * - api/member/tag: GET the interest tags a page at a time, POST a user's chosen tags
 * - api/member/youzan: a user's session with the shop (Youzan), made on the first ask and kept
 * - api/tags/getArticleTagList (the CMS host, "cms" of the app config): the articles of any catalog
 *   carrying a tag the user ("uid") chose, a page at a time
 * - api/content/drama-info: an episode's video addresses (one per quality), by "article_id"
 * - api/content/drama-content: a drama by "drama_id" (DRAMAS: {"drama":{"id","title","property"},
 *   "zp":[episodes {"articleid","catalogid","title","property"}],"yg":[trailers],"hx":[extras]})
 * - api/content/show/ID: an article's detail (its blocks: the article's "components");
 *   api/content/show/ID/paid its paid part ("paid": {"content","video","audio"}), only to a user
 *   whose paid content (AppfactoryRoutes.PAID) holds it
 * - api/comment/ID (GET) an article's comments, api/comment (POST) a new one (a multipart "file",
 *   a dubbing's voice, is kept as TipOffRoutes keeps uploads and given as the comment's "audioAddress");
 *   api/comment/reply (POST) a reply, api/comment/reply-list/ID a comment's replies
 * - api/content/support: a user's like of an article (GET whether, POST like, DELETE take back)
 * - api/content/micro-live/ID: a micro live's posts, one page (MICRO_LIVES: {"liveType",
 *   "livesType3","lives","liveTops"})
 * - api/content/special/ID: a topic (album): its head ({"name","logo"}, TOPICS) and its articles
 *   (CATALOGS under the same id), paged as a catalog
 * - api/comment-user: the users who commented on an article ("article_id"), a page at a time
 * - community/communityUser/client/guessYouLike (on the community server, config "spider"): the
 *   authors offered to follow, a page ("pageNumber", "pageSize") at a time
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsRoutes {
    /** catalog id -> its articles */
    public static final Map<String, List<JSONObject>> CATALOGS = new ConcurrentHashMap<>();
    /** catalog id -> the component blocks above its articles */
    public static final Map<String, List<JSONObject>> CATALOG_COMPONENTS = new ConcurrentHashMap<>();
    /** web navigate id -> its page: {"url", "tag" (0 as it is, 1 sign-in first, 2 with the user if signed in)} */
    public static final Map<String, JSONObject> LINKS = new ConcurrentHashMap<>();
    /** catalog id -> the articles of its second floor (api/content/list/ID/special-effect) */
    public static final Map<String, List<JSONObject>> SPECIAL_EFFECTS = new ConcurrentHashMap<>();
    /** user id -> the shop's (Youzan's) session for the user: access_token, cookie_key, cookie_value */
    public static final Map<String, JSONObject> SHOP_SESSIONS = new ConcurrentHashMap<>();
    /** component id -> its related articles */
    public static final Map<String, List<JSONObject>> COMPONENTS = new ConcurrentHashMap<>();
    /** channel id -> its days, each a list of programmes */
    public static final Map<String, List<List<JSONObject>>> PLAYBILLS = new ConcurrentHashMap<>();
    /** the interest tags offered */
    public static final List<JSONObject> TAGS = new CopyOnWriteArrayList<>();
    /** episode article id -> its mp4 addresses, each {"title","url"} */
    public static final Map<String, List<JSONObject>> EPISODES = new ConcurrentHashMap<>();
    /** user id -> the tags the user chose (the "preference" posted) */
    public static final Map<String, String> PREFERENCES = new ConcurrentHashMap<>();
    /** micro live id -> its meta: type ("1" pictures, "2" video), head ("livesType3"), posts ("lives", "liveTops") */
    public static final Map<String, JSONObject> MICRO_LIVES = new ConcurrentHashMap<>();
    /** drama id -> its page (api/content/drama-content's "data") */
    public static final Map<String, JSONObject> DRAMAS = new ConcurrentHashMap<>();
    /** topic id -> its head ({"name","logo"}) */
    public static final Map<String, JSONObject> TOPICS = new ConcurrentHashMap<>();
    /** article id -> its detail ("meta"), with the paid part in "paid" ({"content","video","audio"}) */
    public static final Map<String, JSONObject> ARTICLES = new ConcurrentHashMap<>();
    /** article id (or comment id for replies) -> its comments, each the posted form fields */
    public static final Map<String, List<JSONObject>> COMMENTS = new ConcurrentHashMap<>();
    /** the authors the community server offers to follow, each {"userId","userNickName","userImage",...} */
    public static final List<JSONObject> AUTHORS = new CopyOnWriteArrayList<>();
    /** article id -> the users who like it */
    public static final Map<String, List<String>> LIKES = new ConcurrentHashMap<>();

    public static StandInServer install(StandInServer server) {
        TipOffRoutes.install(server);
        return server.route("/api/content/list/", call -> call.path.endsWith("/special-effect")
                        ? page(SPECIAL_EFFECTS.get(last(call.path.substring(0, call.path.lastIndexOf('/')))), call)
                        : LINKS.containsKey(last(call.path)) ? new JSONObject().put("state", true).put("data", LINKS.get(last(call.path))).toString()
                        : TipOffRoutes.FORMS.containsKey(last(call.path)) ? TipOffRoutes.form(last(call.path))
                        : withWeek(withComponents(page(CATALOGS.get(last(call.path)), call), CATALOG_COMPONENTS.get(last(call.path)),
                        intParam(call, "page", 1)), CATALOGS.get(last(call.path))))
                .route("/api/content/component/", call -> page(COMPONENTS.get(last(call.path)), call))
                .route("/api/content/playbill/", call -> playbill(PLAYBILLS.get(last(call.path)), call.param("date")))
                .route("/api/content/drama-info", NewsRoutes::dramaInfo)
                .route("/api/content/show/", NewsRoutes::show)
                .route("/api/content/drama-content", call -> DRAMAS.containsKey(String.valueOf(call.param("drama_id")))
                        ? new JSONObject().put("state", true).put("data", DRAMAS.get(call.param("drama_id"))).toString()
                        : "{\"state\":false,\"error\":{\"description\":\"no such drama\"}}")
                .route("/api/content/micro-live/", call -> {
                    JSONObject meta = MICRO_LIVES.get(last(call.path));
                    return meta == null ? "{\"state\":false,\"error\":{\"description\":\"no such micro live\"}}"
                            : new JSONObject().put("state", true).put("data", new JSONObject().put("refresh_time", 30).put("meta", meta)
                            .put("paging", new JSONObject().put("currentPage", 1).put("last_page", 1))).toString();
                })
                .route("/api/content/special/", call -> {
                    JSONObject page = new JSONObject(page(CATALOGS.get(last(call.path)), call));
                    JSONObject head = TOPICS.get(last(call.path));
                    if (head != null && page.has("data")) {
                        page.getJSONObject("data").put("special", head);
                    }
                    return page.toString();
                })
                .route("/api/comment", call -> comment(server, call))
                .route("/api/comment-user", NewsRoutes::commentUsers)
                .route("/api/content/support", NewsRoutes::support)
                .route("/community/communityUser/client/guessYouLike", NewsRoutes::authors)
                .route("/api/member/youzan", NewsRoutes::shopSession)
                .route("/api/tags/getArticleTagList", call -> page(byInterest(call.param("uid")), call))
                .route("/api/member/tag", call -> {
                    if ("POST".equals(call.method)) {
                        if (call.param("user_id") == null || call.param("user_id").isEmpty()) {
                            return "{\"state\":false,\"error\":{\"description\":\"user_id is required\"}}";
                        }
                        PREFERENCES.put(call.param("user_id"), call.param("preference") == null ? "" : call.param("preference"));
                        return "{\"state\":true}";
                    }
                    return page(TAGS, call);
                });
    }

    /** An article as the content server writes it. */
    public static JSONObject article(long id, String title, int type) {
        try {
            return new JSONObject().put("id", id).put("title", title).put("type", type).put("logo", "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page of the list; "total" and "lastPage" are the number of pages. */
    private static String page(List<JSONObject> all, StandInServer.Call call) throws Exception {
        if (all == null) {
            return "{\"state\":false,\"error\":{\"description\":\"no such list\"}}";
        }
        int page = Math.max(1, intParam(call, "page", 1));
        int perPage = Math.max(1, intParam(call, "perPage", 20));
        int pages = Math.max(1, (all.size() + perPage - 1) / perPage);
        JSONArray meta = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            meta.put(all.get(i));
        }
        JSONObject paging = new JSONObject().put("currentPage", page).put("lastPage", pages).put("total", pages);
        return new JSONObject().put("state", true).put("more", page < pages)
                .put("data", new JSONObject().put("meta", meta).put("paging", paging)).toString();
    }

    /** A catalog of live channels also gives the days of their playbills ("week": title, summary, date yyyyMMdd). */
    private static String withWeek(String page, List<JSONObject> channels) throws Exception {
        java.util.TreeSet<String> days = new java.util.TreeSet<>();
        for (JSONObject channel : channels == null ? new ArrayList<JSONObject>() : channels) {
            for (List<JSONObject> day : PLAYBILLS.getOrDefault(channel.optString("vid"), new ArrayList<>())) {
                if (!day.isEmpty() && day.get(0).optString("starttime").length() >= 10) {
                    days.add(day.get(0).optString("starttime").substring(0, 10).replace("-", ""));
                }
            }
        }
        JSONObject answer = new JSONObject(page);
        if (days.isEmpty() || !answer.optBoolean("state")) {
            return page;
        }
        JSONArray week = new JSONArray();
        for (String day : days) {
            java.util.Date date = new java.text.SimpleDateFormat("yyyyMMdd").parse(day);
            week.put(new JSONObject().put("date", day).put("title", new java.text.SimpleDateFormat("EEE", java.util.Locale.CHINA).format(date))
                    .put("summary", new java.text.SimpleDateFormat("MM-dd").format(date)));
        }
        answer.getJSONObject("data").put("week", week);
        return answer.toString();
    }

    private static String authors(StandInServer.Call call) throws Exception {
        int page = Math.max(1, intParam(call, "pageNumber", 1));
        int size = Math.max(1, intParam(call, "pageSize", 10));
        JSONArray records = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(AUTHORS.size(), page * size); i++) {
            records.put(AUTHORS.get(i));
        }
        return new JSONObject().put("success", true).put("data", new JSONObject()
                .put("hasNextPage", page * size < AUTHORS.size()).put("pageRecords", records)).toString();
    }

    private static String withComponents(String page, List<JSONObject> components, int number) throws Exception {
        JSONObject answer = new JSONObject(page);
        if (components == null || number > 1 || !answer.optBoolean("state")) {
            return page;
        }
        answer.getJSONObject("data").put("components", new JSONArray(new ArrayList<>(components)));
        return answer.toString();
    }

    private static String show(StandInServer.Call call) throws Exception {
        String[] parts = call.path.split("/");
        boolean paid = call.path.endsWith("/paid");
        JSONObject article = ARTICLES.get(parts[paid ? parts.length - 2 : parts.length - 1]);
        if (article == null) {
            return "{\"state\":false,\"error\":{\"description\":\"no such article\"}}";
        }
        if (!paid) {
            return new JSONObject().put("state", true).put("data", new JSONObject().put("meta", article)
                    .put("components", article.optJSONArray("components"))).toString();
        }
        List<JSONObject> bought = AppfactoryRoutes.PAID.get(String.valueOf(call.param("user_id")));
        if (bought == null || bought.stream().noneMatch(a -> a.optLong("id") == article.optLong("id"))) {
            return "{\"state\":false,\"error\":{\"description\":\"not paid\"}}";
        }
        return new JSONObject().put("state", true).put("data", new JSONObject().put("meta", article.optJSONObject("paid"))).toString();
    }

    /** An article's commenters ("article_id"), each once, a page ("page", "perPage") at a time. */
    private static String commentUsers(StandInServer.Call call) throws Exception {
        Map<String, JSONObject> users = new java.util.LinkedHashMap<>();
        for (JSONObject c : COMMENTS.getOrDefault(String.valueOf(call.param("article_id")), new ArrayList<>())) {
            users.putIfAbsent(c.optString("uid"), new JSONObject().put("uid", c.optString("uid"))
                    .put("nickname", c.optString("nickname")).put("avatar", c.optString("avatar")));
        }
        JSONObject answer = new JSONObject(page(new ArrayList<>(users.values()), call));
        answer.getJSONObject("data").getJSONObject("paging").put("total", users.size());
        return answer.toString();
    }

    private static synchronized String comment(StandInServer server, StandInServer.Call call) throws Exception {
        boolean reply = call.path.startsWith("/api/comment/reply");
        if ("POST".equals(call.method)) {
            String on = reply ? call.param("comment_id") : call.param("id");
            if (on == null || on.isEmpty() || call.param("uid") == null || call.param("uid").isEmpty()
                    || call.param("content") == null || call.param("content").trim().isEmpty()) {
                return "{\"state\":false,\"error\":{\"description\":\"id, uid and content are required\"}}";
            }
            JSONObject comment = new JSONObject(call.params);
            comment.put("commentid", System.nanoTime() % 1000000000L).put("topicid", on);
            for (TipOffRoutes.Part part : TipOffRoutes.multipart(call)) {
                if ("file".equals(part.name) && part.filename != null) {
                    comment.put("audioAddress", new JSONArray().put(new JSONObject().put("url", TipOffRoutes.keep(server, part))
                            .put("title", part.filename)).toString());
                }
            }
            COMMENTS.computeIfAbsent(on, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, comment);
            return new JSONObject().put("state", true).put("data", comment).toString();
        }
        List<JSONObject> all = COMMENTS.get(last(call.path));
        all = all == null ? new ArrayList<>() : all;
        int page = Math.max(1, intParam(call, "page", 1));
        int pages = Math.max(1, (all.size() + 19) / 20);
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * 20; i < Math.min(all.size(), page * 20); i++) {
            data.put(all.get(i));
        }
        return new JSONObject().put("state", true).put("page", page).put("pages", pages).put("total", all.size())
                .put("more", page < pages).put("data", data).toString();
    }

    private static synchronized String support(StandInServer.Call call) throws Exception {
        String article = String.valueOf(call.param("article_id"));
        List<String> users = LIKES.computeIfAbsent(article, k -> new ArrayList<>());
        String uid = call.param("uid");
        if ("POST".equals(call.method) && !users.contains(uid)) {
            users.add(uid);
        } else if ("DELETE".equals(call.method)) {
            users.remove(uid);
        }
        return new JSONObject().put("state", true).put("data", new JSONObject()
                .put("isSupport", users.contains(uid) ? 1 : 0).put("supportCount", users.size())).toString();
    }

    /** The shop session of a user, made on the first ask and kept. */
    private static synchronized String shopSession(StandInServer.Call call) throws Exception {
        String user = call.param("user_id");
        if (user == null || user.isEmpty()) {
            return "{\"state\":false,\"error\":{\"description\":\"user_id is required\"}}";
        }
        if (!SHOP_SESSIONS.containsKey(user)) {
            SHOP_SESSIONS.put(user, new JSONObject().put("access_token", java.util.UUID.randomUUID().toString())
                    .put("cookie_key", "shop_session").put("cookie_value", java.util.UUID.randomUUID().toString()));
        }
        return new JSONObject().put("state", true).put("data", SHOP_SESSIONS.get(user)).toString();
    }

    /** The articles of all catalogs that carry one of the tags the user chose ("tags", comma-separated); all without a choice. */
    private static List<JSONObject> byInterest(String uid) {
        String chosen = PREFERENCES.get(String.valueOf(uid));
        List<String> tags = chosen == null || chosen.isEmpty() ? null : java.util.Arrays.asList(chosen.split(","));
        Map<Long, JSONObject> found = new java.util.TreeMap<>();
        for (List<JSONObject> catalog : CATALOGS.values()) {
            for (JSONObject article : catalog) {
                if (tags == null || !java.util.Collections.disjoint(tags, java.util.Arrays.asList(article.optString("tags").split(",")))) {
                    found.put(article.optLong("id"), article);
                }
            }
        }
        return new ArrayList<>(found.values());
    }

    private static String dramaInfo(StandInServer.Call call) throws Exception {
        List<JSONObject> mp4 = EPISODES.get(String.valueOf(call.param("article_id")));
        if (mp4 == null) {
            return "{\"state\":false,\"error\":{\"description\":\"no such episode\"}}";
        }
        JSONObject data = new JSONObject().put("articleid", call.param("article_id")).put("catalogid", call.param("catalog_id"))
                .put("urls", new JSONObject().put("mp4Address", new JSONArray(new ArrayList<>(mp4))));
        return new JSONObject().put("state", true).put("data", data).toString();
    }

    private static String playbill(List<List<JSONObject>> days, String date) throws Exception {
        if (days == null) {
            return "{\"state\":false,\"error\":{\"description\":\"no such channel\"}}";
        }
        JSONArray data = new JSONArray();
        for (List<JSONObject> day : days) {
            if (date != null && !date.isEmpty()
                    && (day.isEmpty() || !day.get(0).optString("starttime").replace("-", "").startsWith(date.replace("-", "")))) {
                continue;
            }
            data.put(new JSONObject().put("list", new JSONArray(new ArrayList<>(day))));
        }
        return new JSONObject().put("state", true).put("data", data).toString();
    }

    private static int intParam(StandInServer.Call call, String name, int def) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (Exception e) {
            return def;
        }
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
