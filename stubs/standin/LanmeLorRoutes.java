/*
 * Stand-in for the self-media (community) calls of the main program's content server ("apihost"),
 * which can't be had: StandInServer routes answering from the data kept here, in the server's form
 * {"state":true,"data":{"meta":...,"paging":...}} or {"state":false,"error":{...}}.
 * - an author's head (api/spider/number-info/{id}), menus (api/spider/number-menu/{id}) and the
 *   contents of a menu entry, a page at a time (api/spider/number-menu-content/{id}?menu_id=)
 * - the numbers' tags (api/spider/number-type), the numbers of a tag (api/spider/number/{tag}),
 *   the search by name (api/spider/number-search), the numbers the member follows
 *   (api/spider/attention-number), following and unfollowing (api/spider/attention, un-attention)
 * The member is told by the community token ("access_token") that the user SDK keeps.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LanmeLorRoutes {
    /** author id -> the author ({"userName","userImage","description","tag",...}; fansNumber is counted here) */
    public static final Map<String, JSONObject> NUMBERS = new ConcurrentHashMap<>();
    /** the tags the numbers are sorted under, each {"authorTagId","authorTagName"} */
    public static final List<JSONObject> TAGS = new CopyOnWriteArrayList<>();
    /** author id -> its menus {"top_menu":[...],"bottom_menu":[...]}, each entry {"id","name","type","link","children"} */
    public static final Map<String, JSONObject> MENUS = new ConcurrentHashMap<>();
    /** menu entry id -> its contents, each {"id","type","title","logo","publishDate_format",...} */
    public static final Map<String, List<JSONObject>> MENU_CONTENTS = new ConcurrentHashMap<>();
    /** community token -> the author ids it follows, in the order followed */
    public static final Map<String, Set<String>> FOLLOWS = new ConcurrentHashMap<>();
    /** the size of a page of menu contents */
    public static int MENU_PAGE = 10;

    public static StandInServer install(StandInServer server) {
        return server.route("/api/spider/number-info/", call -> {
            String id = last(call);
            return NUMBERS.containsKey(id) ? ok(number(id, call.param("access_token")), null) : error(404, "no such number");
        }).route("/api/spider/number-menu/", call -> {
            JSONObject menu = MENUS.get(last(call));
            return ok(menu == null ? new JSONObject().put("top_menu", new JSONArray()).put("bottom_menu", new JSONArray()) : menu, null);
        }).route("/api/spider/number-menu-content/", call -> {
            List<JSONObject> all = MENU_CONTENTS.get(call.param("menu_id"));
            return page(all == null ? new ArrayList<JSONObject>() : all, call, MENU_PAGE, true);
        }).route("/api/spider/number-type", call -> ok(new JSONArray(TAGS), null))
                .route("/api/spider/number/", call -> numbers(call, tagged(last(call))))
                .route("/api/spider/number-search", call -> numbers(call, named(call.param("username"))))
                .route("/api/spider/attention-number", call -> numbers(call, new ArrayList<>(follows(call.param("access_token")))))
                .route("/api/spider/attention", call -> follow(call, true))
                .route("/api/spider/un-attention", call -> follow(call, false));
    }

    /** Empties the data, for the next test. */
    public static void clear() {
        NUMBERS.clear();
        TAGS.clear();
        MENUS.clear();
        MENU_CONTENTS.clear();
        FOLLOWS.clear();
        MENU_PAGE = 10;
    }

    private static synchronized String follow(StandInServer.Call call, boolean follow) throws Exception {
        String token = call.param("access_token");
        String id = call.param("hisUserId");
        if (UserRoutes.empty(token)) {
            return error(800, "login expired");
        }
        if (!NUMBERS.containsKey(id)) {
            return error(404, "no such number");
        }
        Set<String> followed = follows(token);
        if (follow ? !followed.add(id) : !followed.remove(id)) {
            return error(422, follow ? "already followed" : "not followed");
        }
        return ok(null, null);
    }

    private static Set<String> follows(String token) {
        if (token == null) {
            return new LinkedHashSet<>();
        }
        return FOLLOWS.computeIfAbsent(token, t -> java.util.Collections.synchronizedSet(new LinkedHashSet<String>()));
    }

    private static int fans(String id) {
        int fans = 0;
        for (Set<String> followed : FOLLOWS.values()) {
            fans += followed.contains(id) ? 1 : 0;
        }
        return fans;
    }

    /** The author as the member sees it: with its id, fans and whether the member follows it. */
    private static JSONObject number(String id, String token) throws Exception {
        boolean followed = token != null && follows(token).contains(id);
        return new JSONObject(NUMBERS.get(id).toString()).put("userId", id).put("fansNumber", fans(id))
                .put("hasAttention", followed).put("attention", followed);
    }

    private static List<String> tagged(String tag) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, JSONObject> entry : NUMBERS.entrySet()) {
            if (tag.equals(entry.getValue().optString("tag"))) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    private static List<String> named(String name) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, JSONObject> entry : NUMBERS.entrySet()) {
            if (name != null && !name.isEmpty() && entry.getValue().optString("userName").contains(name)) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    private static String numbers(StandInServer.Call call, List<String> ids) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (String id : ids) {
            if (NUMBERS.containsKey(id)) {
                list.add(number(id, call.param("access_token")));
            }
        }
        return page(list, call, 20, false);
    }

    /** A page of the list ("page", "perPage"), in "meta" (or "meta.article"), with its paging. */
    private static String page(List<JSONObject> all, StandInServer.Call call, int perPage, boolean articles) throws Exception {
        int page = Math.max(1, intParam(call, "page", 1));
        perPage = Math.max(1, intParam(call, "perPage", perPage));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            items.put(all.get(i));
        }
        int last = Math.max(1, (all.size() + perPage - 1) / perPage);
        JSONObject paging = new JSONObject().put("currentPage", page).put("lastPage", last)
                .put("perPage", perPage).put("total", all.size());
        return ok(articles ? new JSONObject().put("article", items) : items, paging);
    }

    private static String last(StandInServer.Call call) {
        return call.path.substring(call.path.lastIndexOf('/') + 1);
    }

    private static int intParam(StandInServer.Call call, String name, int def) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (Exception e) {
            return def;
        }
    }

    private static String ok(Object meta, JSONObject paging) throws Exception {
        JSONObject data = new JSONObject();
        if (meta != null) {
            data.put("meta", meta);
        }
        if (paging != null) {
            data.put("paging", paging);
        }
        return new JSONObject().put("state", true).put("data", data).toString();
    }

    private static String error(int code, String message) throws Exception {
        return new JSONObject().put("state", false).put("message", message)
                .put("error", new JSONObject().put("code", code).put("message", message).put("description", message)).toString();
    }
}
