/*
 * Stand-in for the main program's content server as the news module calls it (DataInvokeUtil,
 * base URL "apihost"), which can't be had: StandInServer routes answering from the data kept
 * here, in the server's form {"state":true,"data":{"meta":[...],"paging":{...}}}.
 * - api/content/list/ID: a catalog's articles, a page ("page", "perPage") at a time
 * - api/content/component/ID: a detail page block's related articles, paged the same way
 * - api/content/playbill/ID: a live channel's programmes, one entry per day; with "date"
 *   (yyyyMMdd) only the day whose programmes start on that date ("starttime")
 * - api/member/tag: GET the interest tags a page at a time, POST a user's chosen tags
 * - api/content/drama-info: an episode's video addresses (one per quality), by "article_id"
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

    public static StandInServer install(StandInServer server) {
        return server.route("/api/content/list/", call -> page(CATALOGS.get(last(call.path)), call))
                .route("/api/content/component/", call -> page(COMPONENTS.get(last(call.path)), call))
                .route("/api/content/playbill/", call -> playbill(PLAYBILLS.get(last(call.path)), call.param("date")))
                .route("/api/content/drama-info", NewsRoutes::dramaInfo)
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
