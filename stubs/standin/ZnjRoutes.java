/*
 * Stand-in for znj's servers (the main API, the union API and the radio APIs v1 and v2), which
 * can't be had: the calls that znj's jobs make, answered from the accounts, codes, live rooms,
 * comments, dynamics, adverts, versions and files kept here. The server keeps one session, the
 * last login. Uploaded files and the live rooms' logo and share images (one placeholder picture)
 * are served from where it names them.
 * start() starts one server per class loader and points znj's address settings (znj.root.url,
 * znj.union.url, znj.zjfm.url, znj.radio.url) at it.
 */
package standin;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZnjRoutes {
    private static ZnjRoutes sInstance;
    /** a live room's logo and share image: a solid blue 64x64 PNG */
    private static final byte[] PICTURE = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAIAAAAlC+aJAAAAT0lEQVR42u3"
            + "PQQkAAAgEsEtkQ0uayAi+hcEKLNXzWgQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQELguav9Fazwp2ngAAAABJRU5ErkJggg==");

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final StandInServer server = new StandInServer();

    /** phone -> account: uid, phone, nickName, pwd (md5) */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** phone -> the last code sent to it */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** phone -> the phone of the one who invited it */
    public final Map<String, String> inviters = new LinkedHashMap<>();
    /** live id -> live room */
    public final Map<String, Map<String, Object>> lives = new LinkedHashMap<>();
    /** "resType/resId" -> comments, oldest first */
    public final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    public final List<Map<String, Object>> dynamics = new ArrayList<>();
    /** the radio's adverts, each with its "type" */
    public final List<Map<String, Object>> adverts = new ArrayList<>();
    /** the union's adverts, each with its "adCode" */
    public final List<Map<String, Object>> unionAds = new ArrayList<>();
    /** appType -> the latest version offered */
    public final Map<String, String> versions = new LinkedHashMap<>();
    /** path -> the bytes served there */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final List<String> sensitiveWords = new ArrayList<>();
    /** "module/code" -> value */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** real-name verifications that passed: uid -> how */
    public final Map<Integer, String> verified = new LinkedHashMap<>();
    private final Map<String, String> tickets = new LinkedHashMap<>();
    private String session;
    private int nextId = 1;

    public static synchronized ZnjRoutes start() throws Exception {
        if (sInstance == null) {
            ZnjRoutes routes = new ZnjRoutes();
            routes.server.start();
            String url = routes.server.url();
            System.setProperty("znj.root.url", url);
            System.setProperty("znj.union.url", url + "union/");
            System.setProperty("znj.zjfm.url", url + "siteapp/");
            System.setProperty("znj.radio.url", url);
            sInstance = routes;
        }
        return sInstance;
    }

    private ZnjRoutes() {
        server.route("/gdmm/user/sendCode", this::sendCode)
                .route("/gdmm/user/checkCode", c -> checkCode(c) ? ok(null) : fail(2002, "验证码错误"))
                .route("/gdmm/user/login", this::login)
                .route("/gdmm/user/info", c -> session == null ? fail(401, "未登录") : ok(userInfo(users.get(session))))
                .route("/gdmm/user/register", this::register)
                .route("/gdmm/user/findPwd", this::findPwd)
                .route("/gdmm/app/upgrade", c -> versions.containsKey(c.param("appType"))
                        ? ok(map("versionName", versions.get(c.param("appType")))) : fail(200, "已是最新版本"))
                .route("/gdmm/jsp", this::jsp)
                .route("/union/statement", c -> ok(map("value", params.get(c.param("module") + "/" + c.param("code")))))
                .route("/union/adList", c -> ok(map("adList", having(unionAds, "adCode", c.param("adCode")))))
                .route("/siteapp/bcAdv/findAdvByType", c -> ok(having(adverts, "type", c.param("type"))))
                .route("/siteapp/bcProgramLive/list", this::liveList)
                .route("/siteapp/gdmm/findById", c -> lives.containsKey(c.param("id")) ? ok(lives.get(c.param("id"))) : fail(404, "直播不存在"))
                .route("/siteapp/gdmm/list", this::commentList)
                .route("/siteapp/gdmm/save", this::saveComment)
                .route("/siteapp/gdmm/delete", this::deleteComment)
                .route("/api/live/updateViews", this::addView)
                .route("/api/tvLive/updateViews", this::addView)
                .route("/api/anchor/issue", this::issue)
                .route("/api/upload/file", this::upload)
                .route("/upload/", this::file)
                .route("/logo/", this::file)
                .route("/share/", this::file);
    }

    public String url() {
        return server.url();
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private synchronized String ok(Object data) {
        return gson.toJson(map("code", 1, "message", "ok", "serverTime", System.currentTimeMillis(), "data", data));
    }

    private String fail(int code, String message) {
        return gson.toJson(map("code", code, "message", message));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private synchronized List<Map<String, Object>> having(List<Map<String, Object>> all, String key, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : all) {
            if (String.valueOf(item.get(key)).equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    public synchronized Map<String, Object> addUser(String phone, String password) throws Exception {
        Map<String, Object> user = map("uid", nextId++, "phone", phone, "nickName", "用户" + phone.substring(phone.length() - 4),
                "pwd", password == null ? null : md5(password).toUpperCase());
        users.put(phone, user);
        return user;
    }

    private Map<String, Object> userInfo(Map<String, Object> user) {
        return map("uid", user.get("uid"), "phone", user.get("phone"), "nickName", user.get("nickName"),
                "hasSetPaypassword", 0);
    }

    private synchronized String sendCode(StandInServer.Call c) {
        String phone = c.param("phone");
        if (empty(phone)) {
            return fail(2001, "手机号不能为空");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(map("newUser", !users.containsKey(phone)));
    }

    private synchronized boolean checkCode(StandInServer.Call c) {
        return checkCode(c.param("phone"), c.param("vcode"));
    }

    private synchronized boolean checkCode(String phone, String vcode) {
        String code = codes.get(phone);
        return code != null && code.equals(vcode);
    }

    private synchronized String login(StandInServer.Call c) throws Exception {
        String phone = c.param("loginname");
        Map<String, Object> user = users.get(phone);
        if ("2".equals(c.param("logintype"))) {
            if (!checkCode(phone, c.param("vcode"))) {
                return fail(2002, "验证码错误");
            }
            codes.remove(phone);
            if (user == null) {
                addUser(phone, null);
                if (!empty(c.param("invitationCode"))) {
                    inviters.put(phone, c.param("invitationCode"));
                }
            }
        } else if (user == null || user.get("pwd") == null || !user.get("pwd").equals(c.param("pwd").toUpperCase())) {
            return fail(2003, "账号或密码错误");
        }
        session = phone;
        return ok(null);
    }

    private synchronized String register(StandInServer.Call c) throws Exception {
        String phone = c.param("phone");
        if (users.containsKey(phone)) {
            return fail(2004, "该手机号已注册");
        }
        if (!checkCode(c)) {
            return fail(2002, "验证码错误");
        }
        codes.remove(phone);
        addUser(phone, c.param("password"));
        if (!empty(c.param("inviterPhone"))) {
            inviters.put(phone, c.param("inviterPhone"));
        }
        return ok(null);
    }

    private synchronized String findPwd(StandInServer.Call c) {
        String phone = c.param("phone");
        if (!users.containsKey(phone)) {
            return fail(2005, "该手机号未注册");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return ok(map("phone", phone));
    }

    private synchronized String jsp(StandInServer.Call c) throws Exception {
        String service = String.valueOf(c.param("service_name"));
        switch (service) {
            case "gdmmParams":
                String value = params.get(c.param("module") + "/" + c.param("code"));
                return value == null ? fail(200, "无此参数") : ok(map("value", value));
            case "gdmmSpecialWord": {
                int maxId = Integer.parseInt(c.param("maxId"));
                StringBuilder names = new StringBuilder();
                for (int i = maxId; i < sensitiveWords.size(); i++) {
                    names.append(names.length() == 0 ? "" : ",").append(sensitiveWords.get(i));
                }
                return ok(map("maxId", sensitiveWords.size(), "names", names.toString()));
            }
            case "gdmmInvitationPreRegister": {
                String inviter = inviters.get(c.param("phone"));
                return ok(inviter == null ? map() : map("inviterPhone", inviter));
            }
            case "gdmmRealName":
                return realName(c);
            default:
                return fail(404, "unknown service " + service);
        }
    }

    private String realName(StandInServer.Call c) {
        if (session == null) {
            return fail(401, "未登录");
        }
        int uid = (Integer) users.get(session).get("uid");
        String method = c.param("method_name");
        if (method.endsWith("Token") || method.equals("zmCertify")) {
            if (empty(c.param("name")) || empty(c.param("idCard"))) {
                return fail(11001, "姓名或身份证号为空");
            }
            String ticket = method + "-" + nextId++;
            tickets.put(ticket, c.param("name"));
            switch (method) {
                case "aliToken":
                    return ok(map("token", "token-" + ticket, "ticketId", ticket));
                case "tencentToken":
                    return ok(map("bizSeqNo", ticket, "orderNo", ticket, "sign", "sign", "faceId", "face-" + ticket, "nonce", "n"));
                case "kuangshiToken":
                    return ok(map("biz_token", ticket));
                default:
                    return ok(map("bizNo", ticket, "url", server.url() + "zm/" + ticket));
            }
        }
        String ticket = c.param("ticketId") != null ? c.param("ticketId")
                : c.param("orderNo") != null ? c.param("orderNo")
                : c.param("bizToken") != null ? c.param("bizToken") : c.param("bizNo");
        if ("idCard".equals(method)) {
            if (empty(c.param("name")) || empty(c.param("idCard"))) {
                return fail(11001, "姓名或身份证号为空");
            }
        } else if (ticket == null || tickets.remove(ticket) == null) {
            return fail(11003, "认证已失效");
        } else if ("zmResult".equals(method) && !"1".equals(c.param("passed"))) {
            return fail(11002, "认证未通过");
        }
        verified.put(uid, method);
        return ok(null);
    }

    public synchronized Map<String, Object> addLive(String name, String status, String isComment) {
        String id = String.valueOf(nextId++);
        Map<String, Object> live = map("id", id, "name", name, "status", status, "isComment", isComment,
                "logo", server.url() + "logo/" + id + ".png", "url", server.url() + "live/" + id + ".m3u8",
                "description", name, "shareImg", server.url() + "share/" + id + ".png", "showView", "0");
        lives.put(id, live);
        files.put("/logo/" + id + ".png", PICTURE);
        files.put("/share/" + id + ".png", PICTURE);
        return live;
    }

    private synchronized String liveList(StandInServer.Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> live : lives.values()) {
            if (empty(c.param("id")) || c.param("id").equals(live.get("id"))) {
                list.add(live);
            }
        }
        return ok(map("bcProgramLiveList", list));
    }

    private List<Map<String, Object>> commentsOf(StandInServer.Call c) {
        String key = c.param("resType") + "/" + c.param("resId");
        if (!comments.containsKey(key)) {
            comments.put(key, new ArrayList<>());
        }
        return comments.get(key);
    }

    private synchronized String commentList(StandInServer.Call c) {
        List<Map<String, Object>> all = commentsOf(c);
        int page = Integer.parseInt(c.param("currentPage"));
        int size = Integer.parseInt(c.param("pageSize"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
            list.add(all.get(i));
        }
        return ok(list);
    }

    private synchronized String saveComment(StandInServer.Call c) {
        if (session == null) {
            return fail(401, "未登录");
        }
        commentsOf(c).add(map("commentId", String.valueOf(nextId++), "content", c.param("content"),
                "userName", users.get(session).get("nickName")));
        return ok(null);
    }

    private synchronized String deleteComment(StandInServer.Call c) {
        for (List<Map<String, Object>> list : comments.values()) {
            if (list.removeIf(m -> m.get("commentId").equals(c.param("id")))) {
                return ok(null);
            }
        }
        return fail(404, "评论不存在");
    }

    private synchronized String addView(StandInServer.Call c) {
        Map<String, Object> live = lives.get(c.param("id"));
        if (live == null) {
            return fail(404, "直播不存在");
        }
        live.put("showView", String.valueOf(Integer.parseInt((String) live.get("showView")) + 1));
        return ok(null);
    }

    private synchronized String issue(StandInServer.Call c) {
        if (session == null) {
            return fail(401, "未登录");
        }
        Map<String, Object> dynamic = new LinkedHashMap<>(c.params);
        dynamic.put("uid", users.get(session).get("uid"));
        dynamics.add(dynamic);
        return ok(null);
    }

    /** Keeps each file of a multipart upload and answers with the addresses that serve them. */
    private synchronized String upload(StandInServer.Call c) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(c.headers.get("content-type")));
        List<Map<String, Object>> uploaded = new ArrayList<>();
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : boundary.find() ? body.split("--" + Pattern.quote(boundary.group(1))) : new String[0]) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                String id = String.valueOf(nextId++);
                int dot = name.group(1).lastIndexOf('.');
                String path = "/upload/" + id + (dot < 0 ? "" : name.group(1).substring(dot));
                files.put(path, part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                uploaded.add(map("aid", id, "imgUrl", server.url() + path.substring(1)));
            }
        }
        return uploaded.isEmpty() ? fail(2006, "没有上传文件") : ok(uploaded);
    }

    private synchronized String file(StandInServer.Call c) {
        c.file = files.get(c.path);
        return null;
    }
}
