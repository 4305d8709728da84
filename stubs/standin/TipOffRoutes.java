/*
 * Stand-in for the servers of the news module's tip-offs (爆料) and place search, which can't be
 * had: routes of the content server's StandInServer (the tip-off API's hosts "cmshost" and
 * "vmshost" default to it), answering from the data kept here.
 * - api/content/list/ID of a tip-off navigate (through NewsRoutes, which installs these routes): the
 *   form's settings (FORMS): which fields are required, which columns it offers
 * - api/revelation/catalogList?TenantID: a tenant's tip-off columns (COLUMNS)
 * - api/revelation/uploadImg, servlet/BlUploadServlet: multipart image / video uploads, kept and
 *   served back under tipoff/files/ (so is a comment's file, NewsRoutes)
 * - api/revelation/add: a tip-off (its column must exist and its text or resources be given); a new
 *   tip-off waits for review (status 1)
 * - api/content/my-tip-off (user_id, status "2" or "1,3,4,5", page, perPage), api/content/tip-off/ID,
 *   api/content/tip-off/relative-video (catalog_id, tip_off_id): the kept tip-offs, as the content
 *   server writes them
 * - place/v2/search (query, location "lat,lng", radius, page_num, page_size): the PLACES within the
 *   radius whose names hold the query, in the form of Baidu's web place search (system property
 *   baidu.place_url points the map SDK stand-in here)
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TipOffRoutes {
    /** tip-off navigate id -> its form's settings: {"content"|"location"|"phone"|"realname"|"catalogid":
     *  {"required":0|1}, "select_catalog_id": "0" (all columns), one column id or several ("3,7")} */
    public static final Map<String, JSONObject> FORMS = new ConcurrentHashMap<>();
    /** tenant id -> column id -> column name */
    public static final Map<String, Map<String, String>> COLUMNS = new ConcurrentHashMap<>();
    /** the tip-offs, as the content server lists them (id, status, title, content, image, video...) */
    public static final List<JSONObject> TIPOFFS = new CopyOnWriteArrayList<>();
    /** the places the search knows: name, address, lat, lng */
    public static final List<JSONObject> PLACES = new CopyOnWriteArrayList<>();
    /** path -> bytes of the files uploaded */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static StandInServer install(final StandInServer server) {
        return server.route("/api/revelation/catalogList", TipOffRoutes::columns)
                .route("/api/revelation/uploadImg", call -> upload(server, call, false))
                .route("/servlet/BlUploadServlet", call -> upload(server, call, true))
                .route("/api/revelation/add", TipOffRoutes::add)
                .route("/api/content/my-tip-off", TipOffRoutes::mine)
                .route("/api/content/tip-off/", TipOffRoutes::tipOff)
                .route("/tipoff/files/", call -> {
                    call.file = FILES.get(call.path);
                    return null;
                })
                .route("/place/v2/search", TipOffRoutes::places);
    }

    /** The content server's answer for a tip-off navigate: its form's settings. */
    static String form(String navigate) throws Exception {
        return new JSONObject().put("state", true).put("data", new JSONObject().put("meta", FORMS.get(navigate))).toString();
    }

    /** A tip-off column of a tenant. */
    public static void addColumn(String tenant, String id, String name) {
        COLUMNS.computeIfAbsent(tenant, t -> new ConcurrentHashMap<>()).put(id, name);
    }

    /** A place the search knows. */
    public static void addPlace(String name, String address, double lat, double lng) throws Exception {
        PLACES.add(new JSONObject().put("name", name).put("address", address).put("lat", lat).put("lng", lng));
    }

    private static String columns(StandInServer.Call call) throws Exception {
        Map<String, String> of = COLUMNS.get(call.param("TenantID"));
        if (of == null) {
            return new JSONObject().put("returnCode", "0001").put("returnDesc", "租户不存在").toString();
        }
        JSONArray catalog = new JSONArray();
        for (Map.Entry<String, String> e : of.entrySet()) {
            catalog.put(new JSONObject().put("id", e.getKey()).put("name", e.getValue()));
        }
        return new JSONObject().put("returnCode", "0000").put("returnDesc", "成功")
                .put("returnData", new JSONObject().put("catalog", catalog)).toString();
    }

    /** Keeps an uploaded file; the address it is served back at. */
    static String keep(StandInServer server, Part part) {
        String path = "/tipoff/files/" + (FILES.size() + 1) + "/" + part.filename;
        FILES.put(path, part.bytes);
        return server.url() + path.substring(1);
    }

    private static String upload(StandInServer server, StandInServer.Call call, boolean video) throws Exception {
        JSONArray data = new JSONArray();
        for (Part part : multipart(call)) {
            if (part.filename != null) {
                data.put(new JSONObject().put("filename", part.filename).put("url", keep(server, part)));
            }
        }
        if (data.length() == 0) {
            return video ? new JSONObject().put("state", false).put("message", "没有文件").toString()
                    : new JSONObject().put("state", 500).put("message", "没有文件").toString();
        }
        return new JSONObject().put("state", video ? (Object) true : (Object) 200).put("message", "上传成功").put("data", data).toString();
    }

    private static String add(StandInServer.Call call) throws Exception {
        Map<String, String> of = COLUMNS.get(call.param("TenantID"));
        if (of == null || !of.containsKey(call.param("catalogId"))) {
            return fail("0002", "爆料栏目不存在");
        }
        JSONArray resources = new JSONArray(empty(call.param("resourceList")) ? "[]" : call.param("resourceList"));
        if (empty(call.param("content")) && resources.length() == 0) {
            return fail("0003", "爆料内容不能为空");
        }
        JSONArray image = new JSONArray();
        JSONArray video = new JSONArray();
        for (int i = 0; i < resources.length(); i++) {
            JSONObject r = resources.getJSONObject(i);
            if (r.optInt("type") == 2) {
                video.put(new JSONObject().put("url", r.optString("url")).toString());
            } else {
                image.put(r.optString("url"));
            }
        }
        String content = call.param("content") == null ? "" : call.param("content");
        JSONObject tipOff = new JSONObject().put("id", TIPOFFS.size() + 1).put("status", 1)
                .put("title", content.length() > 20 ? content.substring(0, 20) : content).put("content", content)
                .put("catalogId", Integer.parseInt(call.param("catalogId"))).put("catalogName", of.get(call.param("catalogId")))
                .put("nickName", call.param("nickName")).put("avatar", call.param("avatar")).put("user_id", call.param("uid"))
                .put("phone", call.param("phone")).put("location", call.param("address"))
                .put("addTime_format", "刚刚").put("hitCount_format", "0").put("image", image).put("video", video)
                .put("is_display", 0);
        TIPOFFS.add(tipOff);
        return new JSONObject().put("returnCode", "0000").put("returnDesc", "爆料成功，等待审核").toString();
    }

    private static String mine(StandInServer.Call call) throws Exception {
        List<String> statuses = call.param("status") == null ? null : Arrays.asList(call.param("status").split(","));
        List<JSONObject> rows = new ArrayList<>();
        for (int i = TIPOFFS.size() - 1; i >= 0; i--) {
            JSONObject t = TIPOFFS.get(i);
            if (String.valueOf(call.param("user_id")).equals(t.optString("user_id"))
                    && (statuses == null || statuses.contains(t.optString("status")))) {
                rows.add(t);
            }
        }
        JSONObject data = page(rows, call);
        data.put("more_tipoff", new JSONObject().put("is_turn_more_tipoff", "0"));
        return new JSONObject().put("state", true).put("data", data).toString();
    }

    private static String tipOff(StandInServer.Call call) throws Exception {
        String id = call.path.substring(call.path.lastIndexOf('/') + 1);
        if ("relative-video".equals(id)) {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : TIPOFFS) {
                if (t.optString("catalogId").equals(call.param("catalog_id")) && !t.optString("id").equals(call.param("tip_off_id"))
                        && t.optJSONArray("video") != null && t.optJSONArray("video").length() > 0) {
                    rows.add(t);
                }
            }
            return new JSONObject().put("state", true).put("data", page(rows, call)).toString();
        }
        for (JSONObject t : TIPOFFS) {
            if (t.optString("id").equals(id)) {
                return new JSONObject().put("state", true)
                        .put("data", new JSONObject().put("meta", t).put("components", new JSONArray())).toString();
            }
        }
        return new JSONObject().put("state", false).put("error", new JSONObject().put("description", "no such tip-off")).toString();
    }

    private static String places(StandInServer.Call call) throws Exception {
        String query = call.param("query") == null ? "" : call.param("query");
        String[] at = String.valueOf(call.param("location")).split(",");
        double lat = Double.parseDouble(at[0]);
        double lng = Double.parseDouble(at[1]);
        double radius = call.param("radius") == null ? 1000 : Double.parseDouble(call.param("radius"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject place : PLACES) {
            if (place.optString("name").contains(query) && metres(lat, lng, place.optDouble("lat"), place.optDouble("lng")) <= radius) {
                found.add(place);
            }
        }
        int pageNum = call.param("page_num") == null ? 0 : Integer.parseInt(call.param("page_num"));
        int pageSize = call.param("page_size") == null ? 10 : Integer.parseInt(call.param("page_size"));
        JSONArray results = new JSONArray();
        for (int i = pageNum * pageSize; i < Math.min(found.size(), (pageNum + 1) * pageSize); i++) {
            JSONObject place = found.get(i);
            results.put(new JSONObject().put("uid", "p" + PLACES.indexOf(place)).put("name", place.optString("name"))
                    .put("address", place.optString("address"))
                    .put("location", new JSONObject().put("lat", place.optDouble("lat")).put("lng", place.optDouble("lng"))));
        }
        return new JSONObject().put("status", 0).put("message", "ok").put("total", found.size()).put("results", results).toString();
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** {"meta":[...],"paging":{"currentPage","lastPage","perPage","total"}} of one page ("page", "perPage"). */
    private static JSONObject page(List<JSONObject> rows, StandInServer.Call call) throws Exception {
        int page = call.param("page") == null ? 1 : Math.max(1, Integer.parseInt(call.param("page")));
        int perPage = call.param("perPage") == null ? 20 : Math.max(1, Integer.parseInt(call.param("perPage")));
        JSONArray meta = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(rows.size(), page * perPage); i++) {
            meta.put(rows.get(i));
        }
        int lastPage = Math.max(1, (rows.size() + perPage - 1) / perPage);
        return new JSONObject().put("meta", meta).put("paging", new JSONObject().put("currentPage", page)
                .put("lastPage", lastPage).put("perPage", perPage).put("total", rows.size()));
    }

    private static String fail(String code, String text) throws Exception {
        return new JSONObject().put("returnCode", code).put("returnDesc", text).toString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body; form fields also go into call.params. */
    static List<Part> multipart(StandInServer.Call call) {
        List<Part> parts = new ArrayList<>();
        String type = call.headers.get("content-type");
        Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (b == null || !b.find()) {
            return parts;
        }
        byte[] boundary = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = call.raw;
        int at = indexOf(raw, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(raw, boundary, start);
            if (next < 0 || start >= raw.length) {
                break;
            }
            int split = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (split > 0 && split < next) {
                String headers = new String(raw, start, split - start, StandardCharsets.UTF_8);
                Part part = new Part();
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                part.name = name.find() ? name.group(1) : "";
                part.filename = filename.find() ? filename.group(1) : null;
                part.bytes = Arrays.copyOfRange(raw, split + 4, Math.max(split + 4, next - 2));
                if (part.filename == null) {
                    call.params.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
                }
                parts.add(part);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
