/*
 * Stand-in for the main program's content server (DataInvokeUtil's "apihost") as the appfactory
 * part calls it, which can't be had: routes added to the user server of UserRoutes (they share its
 * users and SMS captchas), answering from the data kept here in the server's form
 * {"state":true,"data":...} or {"state":false,"error":{"description":"..."}}.
 * - the app config (api/configuration), second-level navigation (api/navigate/children), the other
 *   config (api/config-other), the start advert (api/start-ad)
 * - sign-in by SMS code (api/smg-login), code checks (api/check-verify), the picture code
 *   (api/img-verify), passwords (api/password), phone number (api/mobile), nickname, name and
 *   password (api/member/nickname, api/member/user-info), head upload (api/avatar), invitation
 *   codes (api/member/invitation-code), social accounts (api/outward-*, api/member/bind-other) and
 *   a social sign-in that binds a phone (api/outward-login-bind, api/outward-bind-mobile), party
 *   membership (api/member/party)
 * - the user centre's functions (api/other-interface), about us and the declaration (api/about/*),
 *   feedback kinds and feedback (api/member/feedback, api/feedback)
 * - search over NewsRoutes' catalogs (api/content/search), hot words and articles
 *   (api/content/search-hot), daily sign-in and integral tasks (api/integral/*), the user's
 *   comments (api/comment/user-comment, api/comment/comment-anonymous), the user's collections
 *   (api/collection/*: list, add, take back, whether one is kept), paid content
 *   (api/payment/{user}/paid-content), VIP status (api/payment/{user}/assets) and the VIP goods
 *   (api/payment/vip-goods)
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppfactoryRoutes {
    /** the app config that api/configuration gives ("data"); tests set its home style ("frame"), tabs ("navigate") */
    public static JSONObject CONFIG = new JSONObject();
    /** navigate id -> its second-level entries */
    public static final Map<String, JSONArray> SECOND_NAVS = new ConcurrentHashMap<>();
    /** the other config (api/config-other "data") */
    public static JSONObject OTHER_CONFIG = new JSONObject();
    /** the start advert ({"img","url","seconds"}), none when null */
    public static JSONObject START_AD;
    /** the user centre's functions, each {"type","title","icon","url",...}, and its head image */
    public static final List<JSONObject> H5_LINKS = new CopyOnWriteArrayList<>();
    public static String MEMBER_IMG = "";
    public static String STATEMENT = "";
    public static String SLOGAN = "";
    /** the kinds of feedback ({"id","name"}) and the feedback posted (its form fields) */
    public static final List<JSONObject> FEEDBACK_TYPES = new CopyOnWriteArrayList<>();
    public static final List<Map<String, String>> FEEDBACKS = new CopyOnWriteArrayList<>();
    /** the hot words and hot articles of the search page */
    public static final List<String> HOT_WORDS = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> HOT_ARTICLES = new CopyOnWriteArrayList<>();
    /** user id -> the articles the user paid for, the user's collections and comments */
    public static final Map<String, List<JSONObject>> PAID = new ConcurrentHashMap<>();
    public static final Map<String, List<JSONObject>> COLLECTIONS = new ConcurrentHashMap<>();
    public static final Map<String, List<JSONObject>> COMMENTS = new ConcurrentHashMap<>();
    /** the VIP memberships on sale ({"goods_id","goods_name","goods_attr_info":{"price":{"android"}}}); user id -> VIP until (ms) */
    public static final List<JSONObject> VIP_GOODS = new CopyOnWriteArrayList<>();
    public static final Map<String, Long> VIPS = new ConcurrentHashMap<>();
    /** the integral tasks ({"name","icon","score","action"}); points a sign-in gives */
    public static final List<JSONObject> TASKS = new CopyOnWriteArrayList<>();
    public static int SIGN_SCORE = 5;

    private final UserRoutes users;
    private final Random random = new Random();
    private static final java.util.concurrent.atomic.AtomicInteger collectionIds = new java.util.concurrent.atomic.AtomicInteger();
    /** device flag -> the picture code shown to it */
    private final Map<String, String> pictureCodes = new HashMap<>();
    /** user id -> its social accounts ({"platform","openid","nickname"}) */
    private final Map<String, List<JSONObject>> outwards = new HashMap<>();
    /** user id -> the days it signed in (yyyy-MM-dd), its integral */
    private final Map<String, Set<String>> signDays = new HashMap<>();
    private final Map<String, Integer> integral = new HashMap<>();
    /** user id -> its party membership as the party info screen reads it */
    private final Map<String, JSONObject> parties = new HashMap<>();
    /** user id -> the invitation code it entered */
    public final Map<String, String> invitedWith = new ConcurrentHashMap<>();

    private AppfactoryRoutes(UserRoutes users) {
        this.users = users;
        users.server.route("/api/configuration", call -> ok(CONFIG))
                .route("/api/navigate/children", call -> ok(SECOND_NAVS.containsKey(call.param("navigate_id"))
                        ? SECOND_NAVS.get(call.param("navigate_id")) : new JSONArray()))
                .route("/api/config-other", call -> ok(OTHER_CONFIG))
                .route("/api/start-ad", call -> START_AD == null ? UserRoutes.error("no advert") : ok(START_AD))
                .route("/api/other-interface", call -> ok(new JSONObject().put("list", new JSONArray(H5_LINKS)).put("member_img", MEMBER_IMG)))
                .route("/api/about/statement", call -> ok(new JSONObject().put("statement", STATEMENT)))
                .route("/api/about/slogan", call -> ok(new JSONObject().put("slogan", SLOGAN)))
                .route("/api/member/feedback", call -> ok(new JSONArray(FEEDBACK_TYPES)))
                .route("/api/feedback", this::feedback)
                .route("/api/content/search-hot", this::hotSearch)
                .route("/api/content/search", this::search)
                .route("/api/check-verify", this::checkVerify)
                .route("/api/smg-login", this::smsLogin)
                .route("/api/img-verify", this::pictureCode)
                .route("/api/password", this::password)
                .route("/api/mobile", this::mobile)
                .route("/api/member/nickname", this::nickname)
                .route("/member/nickname", this::nickname)
                .route("/api/member/user-info", this::userInfo)
                .route("/api/avatar", this::avatar)
                .route("/api/member/invitation-code", this::invitationCode)
                .route("/api/outward-list", this::outwardList)
                .route("/api/member/bind-other", this::bindOther)
                .route("/api/outward-delete", this::outwardDelete)
                .route("/api/outward-login-bind", this::outwardLoginBind)
                .route("/api/member/party", this::party)
                .route("/api/outward-bind-mobile", this::outwardBindMobile)
                .route("/api/integral/sign-status", this::signStatus)
                .route("/api/integral/sign", this::sign)
                .route("/api/integral/task", this::tasks)
                .route("/api/comment/user-comment", call -> page(COMMENTS.get(call.param("uid")), call))
                .route("/api/comment/comment-anonymous", this::commentAnonymous)
                .route("/comment/comment-anonymous", this::commentAnonymous)
                .route("/api/collection/", this::collection)
                .route("/api/payment/", this::paidContent);
    }

    /** Adds the routes to the user server (UserRoutes.start(), which points "apihost" at it). */
    public static AppfactoryRoutes install(UserRoutes users) {
        return new AppfactoryRoutes(users);
    }

    private synchronized Map<String, String> signedIn(StandInServer.Call call) {
        Map<String, String> user = users.users.get(call.param("user_id"));
        return user != null && user.get("token").equals(call.param("token")) ? user : null;
    }

    private String feedback(StandInServer.Call call) {
        if (UserRoutes.empty(call.param("content"))) {
            return UserRoutes.error("content is required");
        }
        FEEDBACKS.add(new HashMap<>(call.params));
        return ok(null);
    }

    /** type 1: the hot words, 2: the hot articles, else both. */
    private String hotSearch(StandInServer.Call call) throws Exception {
        String type = call.param("type");
        JSONObject data = new JSONObject();
        JSONArray words = new JSONArray();
        for (int i = 0; !"2".equals(type) && i < HOT_WORDS.size(); i++) {
            words.put(new JSONObject().put("hotName", HOT_WORDS.get(i)).put("orderFlag", String.valueOf(i + 1)));
        }
        data.put("hotWord", words).put("hotArticle", "1".equals(type) ? new JSONArray() : new JSONArray(HOT_ARTICLES));
        return ok(data);
    }

    /** The articles of NewsRoutes' catalogs whose titles hold the query, a page at a time. */
    private String search(StandInServer.Call call) throws Exception {
        String query = call.param("query");
        if (UserRoutes.empty(query)) {
            return UserRoutes.error("query is required");
        }
        List<JSONObject> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (List<JSONObject> catalog : NewsRoutes.CATALOGS.values()) {
            for (JSONObject article : catalog) {
                if (article.optString("title").contains(query) && seen.add(article.optString("id"))) {
                    found.add(article);
                }
            }
        }
        int page = Math.max(1, intParam(call, "page", 1));
        int perPage = Math.max(1, intParam(call, "perPage", 20));
        int pages = Math.max(1, (found.size() + perPage - 1) / perPage);
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            data.put(found.get(i));
        }
        return new JSONObject().put("state", true).put("data", data)
                .put("paging", new JSONObject().put("currentPage", page).put("lastPage", pages)).toString();
    }

    private synchronized String checkVerify(StandInServer.Call call) {
        String sent = users.captchas.get(call.param("mobile"));
        return sent != null && sent.equals(call.param("verify")) ? ok(null) : UserRoutes.error("wrong verification code");
    }

    /** Signs the mobile in with the code sent to it; a new mobile becomes a new user (isRegiste). */
    private synchronized String smsLogin(StandInServer.Call call) throws Exception {
        String mobile = call.param("mobile");
        String sent = users.captchas.get(mobile);
        if (UserRoutes.empty(mobile) || sent == null || !sent.equals(call.param("verify_msg"))) {
            return UserRoutes.error("wrong verification code");
        }
        users.captchas.remove(mobile);
        Map<String, String> user = users.byMobile(mobile);
        boolean registered = user == null;
        if (registered) {
            user = users.newUser(call.param("platform"), "", "");
            user.put("mobile", mobile);
            user.put("password", "");
        }
        JSONObject answer = new JSONObject(UserRoutes.answer(user));
        answer.getJSONObject("data").getJSONObject("meta").put("isRegiste", registered ? "true" : "false");
        return answer.toString();
    }

    /** GET: a new picture code for the device, as an image address; POST: checks the code typed. */
    private synchronized String pictureCode(StandInServer.Call call) throws Exception {
        String device = String.valueOf(call.param("device_flag"));
        if ("POST".equals(call.method)) {
            String code = pictureCodes.remove(device);
            return code != null && code.equalsIgnoreCase(String.valueOf(call.param("verify"))) ? ok(null) : UserRoutes.error("wrong code");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        pictureCodes.put(device, code);
        BaseRoutes.FILES.put("/files/captcha-" + device, code);
        return ok(new JSONObject().put("img", users.server.url() + "files/captcha-" + device));
    }

    /** The code last shown to the device as a picture (what a user reads off it), null if none. */
    public synchronized String pictureCode(String deviceFlag) {
        return pictureCodes.get(deviceFlag);
    }

    /** With user_id: the signed-in user changes its password (old_password); else the mobile resets it with its SMS code. */
    private synchronized String password(StandInServer.Call call) throws Exception {
        String password = call.param("password");
        if (UserRoutes.empty(password) || !password.equals(call.param("password_confirmation"))) {
            return UserRoutes.error("the passwords differ");
        }
        Map<String, String> user;
        if (call.param("user_id") != null) {
            user = signedIn(call);
            if (user == null) {
                return UserRoutes.error("login expired");
            }
            if (!String.valueOf(user.get("password")).equals(call.param("old_password"))) {
                return UserRoutes.error("wrong password");
            }
        } else {
            user = users.byMobile(call.param("mobile"));
            String sent = users.captchas.get(call.param("mobile"));
            if (user == null || sent == null || !sent.equals(call.param("verify"))) {
                return UserRoutes.error("wrong verification code");
            }
            users.captchas.remove(call.param("mobile"));
        }
        user.put("password", password);
        // the user under "description", as the password screens read it
        JSONObject answer = new JSONObject(UserRoutes.answer(user));
        JSONObject data = answer.getJSONObject("data");
        data.put("description", data.remove("meta"));
        return answer.toString();
    }

    private synchronized String mobile(StandInServer.Call call) {
        Map<String, String> user = signedIn(call);
        String mobile = call.param("mobile");
        String sent = users.captchas.get(mobile);
        if (user == null) {
            return UserRoutes.error("login expired");
        }
        if (sent == null || !sent.equals(call.param("verify"))) {
            return UserRoutes.error("wrong verification code");
        }
        if (users.byMobile(mobile) != null) {
            return UserRoutes.error("mobile already bound");
        }
        users.captchas.remove(mobile);
        user.put("mobile", mobile);
        return UserRoutes.answer(user);
    }

    private synchronized String nickname(StandInServer.Call call) {
        Map<String, String> user = signedIn(call);
        if (user == null) {
            return UserRoutes.error("login expired");
        }
        if (UserRoutes.empty(call.param("nickname"))) {
            return UserRoutes.error("nickname is required");
        }
        user.put("nickname", call.param("nickname"));
        return UserRoutes.answer(user);
    }

    private synchronized String userInfo(StandInServer.Call call) {
        Map<String, String> user = signedIn(call);
        if (user == null) {
            return UserRoutes.error("login expired");
        }
        if (!UserRoutes.empty(call.param("nickname"))) {
            user.put("nickname", call.param("nickname"));
        }
        if (!UserRoutes.empty(call.param("password"))) {
            user.put("password", call.param("password"));
        }
        return UserRoutes.answer(user);
    }

    /** The head picture (a multipart upload): kept as a file of the server, which becomes the user's avatar. */
    private synchronized String avatar(StandInServer.Call call) throws Exception {
        String userId = call.param("user_id") != null ? call.param("user_id") : field(call.body, "user_id");
        String token = call.param("token") != null ? call.param("token") : field(call.body, "token");
        Map<String, String> user = users.users.get(userId);
        if (user == null || !user.get("token").equals(token)) {
            return UserRoutes.error("login expired");
        }
        String path = "/files/avatar-" + userId;
        BaseRoutes.FILES.put(path, call.body);
        user.put("avatar", users.server.url() + path.substring(1));
        return ok(new JSONObject().put("meta", new JSONObject().put("avatarURL", user.get("avatar"))));
    }

    private static String field(String body, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"[^\\n]*\\r?\\n(?:[^\\n]*\\r?\\n)*?\\r?\\n([^\\r\\n]*)").matcher(body == null ? "" : body);
        return m.find() ? m.group(1) : null;
    }

    /** An invitation code is another user's id; each user enters one once. */
    private synchronized String invitationCode(StandInServer.Call call) {
        Map<String, String> user = signedIn(call);
        String code = call.param("invitation_code");
        if (user == null) {
            return UserRoutes.error("login expired");
        }
        if (UserRoutes.empty(code) || !users.users.containsKey(code) || code.equals(user.get("userid"))) {
            return UserRoutes.error("no such invitation code");
        }
        if (invitedWith.containsKey(user.get("userid"))) {
            return UserRoutes.error("invitation code already entered");
        }
        invitedWith.put(user.get("userid"), code);
        return ok(null);
    }

    private synchronized String outwardList(StandInServer.Call call) throws Exception {
        Map<String, String> user = signedIn(call);
        if (user == null) {
            return UserRoutes.error("login expired");
        }
        List<JSONObject> list = outwards.containsKey(user.get("userid")) ? outwards.get(user.get("userid")) : new ArrayList<JSONObject>();
        return ok(new JSONObject().put("meta", new JSONArray(list)));
    }

    private synchronized String bindOther(StandInServer.Call call) throws Exception {
        Map<String, String> user = signedIn(call);
        if (user == null) {
            return UserRoutes.error("login expired");
        }
        if (UserRoutes.empty(call.param("platform")) || UserRoutes.empty(call.param("openid"))) {
            return UserRoutes.error("platform and openid are required");
        }
        List<JSONObject> list = outwards.computeIfAbsent(user.get("userid"), k -> new ArrayList<>());
        list.removeIf(item -> item.optString("platform").equals(call.param("platform")));
        list.add(new JSONObject().put("platform", call.param("platform")).put("openid", call.param("openid"))
                .put("nickname", call.param("nickname") == null ? "" : call.param("nickname")));
        return ok(null);
    }

    /** POST: the signed-in user's party membership as it fills it in; GET: the membership kept. */
    private synchronized String party(StandInServer.Call call) throws Exception {
        Map<String, String> user = signedIn(call);
        if (user == null) {
            return UserRoutes.error("login expired");
        }
        if ("POST".equals(call.method)) {
            if (UserRoutes.empty(call.param("real_name")) || UserRoutes.empty(call.param("id_number")) || UserRoutes.empty(call.param("join_time"))) {
                return UserRoutes.error("name, id number and join time are required");
            }
            int joined = Integer.parseInt(call.param("join_time").substring(0, 4));
            parties.put(user.get("userid"), new JSONObject().put("memberid", user.get("userid")).put("realname", call.param("real_name"))
                    .put("idnumber", call.param("id_number")).put("mobilephone", String.valueOf(call.param("mobile")))
                    .put("groupinfo", String.valueOf(call.param("group"))).put("joinpartytime", call.param("join_time"))
                    .put("partymembernum", call.param("party_number") == null ? "" : call.param("party_number"))
                    .put("partymemberyear", String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - joined))
                    .put("status", "0"));
            return ok(null);
        }
        JSONObject meta = parties.get(user.get("userid"));
        return meta == null ? UserRoutes.error("no party membership") : ok(new JSONObject().put("meta", meta));
    }

    /** The user a social account is bound to, null if none. */
    private Map<String, String> boundTo(String platform, String openid) {
        for (Map.Entry<String, List<JSONObject>> e : outwards.entrySet()) {
            for (JSONObject item : e.getValue()) {
                if (item.optString("platform").equals(platform) && item.optString("openid").equals(openid)) {
                    return users.users.get(e.getKey());
                }
            }
        }
        return null;
    }

    /** A social sign-in where a phone is needed: the bound user, else only the account's name and picture (no user yet). */
    private synchronized String outwardLoginBind(StandInServer.Call call) throws Exception {
        if (UserRoutes.empty(call.param("platform")) || UserRoutes.empty(call.param("openid"))) {
            return UserRoutes.error("platform and openid are required");
        }
        Map<String, String> user = boundTo(call.param("platform"), call.param("openid"));
        if (user != null) {
            return UserRoutes.answer(user);
        }
        JSONObject meta = new JSONObject().put("nickname", String.valueOf(call.param("nickname"))).put("avatar", String.valueOf(call.param("avatar")));
        return ok(new JSONObject().put("meta", meta));
    }

    /** Binds the social account to the mobile (with its SMS code): its user, or a new one (isInsert 1). */
    private synchronized String outwardBindMobile(StandInServer.Call call) throws Exception {
        String mobile = call.param("mobile");
        String sent = users.captchas.get(mobile);
        if (UserRoutes.empty(mobile) || sent == null || !sent.equals(call.param("verify"))) {
            return UserRoutes.error("wrong verification code");
        }
        users.captchas.remove(mobile);
        Map<String, String> user = users.byMobile(mobile);
        boolean inserted = user == null;
        if (inserted) {
            user = users.newUser(call.param("platform"), "", "");
            user.put("mobile", mobile);
            user.put("password", "");
        }
        outwards.computeIfAbsent(user.get("userid"), k -> new ArrayList<>())
                .add(new JSONObject().put("platform", call.param("platform")).put("openid", call.param("openid")).put("nickname", ""));
        JSONObject answer = new JSONObject(UserRoutes.answer(user));
        answer.getJSONObject("data").getJSONObject("meta").put("isInsert", inserted ? "1" : "0");
        return answer.toString();
    }

    private synchronized String outwardDelete(StandInServer.Call call) {
        Map<String, String> user = signedIn(call);
        if (user == null) {
            return UserRoutes.error("login expired");
        }
        List<JSONObject> list = outwards.get(user.get("userid"));
        if (list == null || !list.removeIf(item -> item.optString("openid").equals(call.param("openid")))) {
            return UserRoutes.error("no such account");
        }
        return ok(null);
    }

    private synchronized String signStatus(StandInServer.Call call) throws Exception {
        Set<String> days = signDays.get(call.param("user_id"));
        boolean signed = days != null && days.contains(today());
        return ok(new JSONObject().put("status", signed ? 1 : 0));
    }

    /** Signs the user in for today: its integral grows by SIGN_SCORE, once a day. */
    private synchronized String sign(StandInServer.Call call) throws Exception {
        Map<String, String> user = signedIn(call);
        if (user == null) {
            return UserRoutes.error("login expired");
        }
        String id = user.get("userid");
        Set<String> days = signDays.computeIfAbsent(id, k -> new HashSet<>());
        int isSign = days.add(today()) ? 1 : 0;
        if (isSign == 1) {
            integral.put(id, integral.getOrDefault(id, 0) + SIGN_SCORE);
        }
        return new JSONObject().put("state", true).put("is_sign", isSign).put("data", new JSONObject().put("day", days.size()))
                .put("integral", String.valueOf(isSign == 1 ? SIGN_SCORE : 0)).put("to_integral", String.valueOf(integral.get(id))).toString();
    }

    private synchronized String tasks(StandInServer.Call call) throws Exception {
        Map<String, String> user = signedIn(call);
        if (user == null) {
            return UserRoutes.error("login expired");
        }
        return new JSONObject().put("state", true).put("data", new JSONArray(TASKS))
                .put("integral", String.valueOf(integral.getOrDefault(user.get("userid"), 0))).put("jifen_url", "").toString();
    }

    private String commentAnonymous(StandInServer.Call call) throws Exception {
        for (List<JSONObject> comments : COMMENTS.values()) {
            for (JSONObject comment : comments) {
                if (comment.optString("id").equals(call.param("id"))) {
                    comment.put("anonymous_flag", intParam(call, "anonymous_flag", 0));
                    return ok(null);
                }
            }
        }
        return UserRoutes.error("no such comment");
    }

    /**
     * GET api/collection/{user_id}: the user's collections a page at a time; POST api/collection/{user_id} adds
     * one, with _method DELETE (api/collection/{id}) removes one; GET .../{user_id}/is-collection by "source_id".
     */
    private String collection(StandInServer.Call call) throws Exception {
        String last = call.path.substring(call.path.lastIndexOf('/') + 1);
        if ("POST".equals(call.method) && "DELETE".equalsIgnoreCase(call.param("_method"))) {
            List<JSONObject> list = COLLECTIONS.get(call.param("user_id"));
            if (list == null || !list.removeIf(meta -> meta.optString("id").equals(last))) {
                return UserRoutes.error("no such collection");
            }
            return ok(null);
        }
        if (call.path.endsWith("/is-collection")) {
            String user = call.path.split("/")[3];
            JSONObject kept = COLLECTIONS.getOrDefault(user, new ArrayList<>()).stream()
                    .filter(meta -> meta.optString("source_id").equals(call.param("source_id"))).findFirst().orElse(null);
            return ok(new JSONObject().put("meta", new JSONObject().put("is_collection", kept == null ? 0 : 1).put("id", kept == null ? 0 : kept.optInt("id"))));
        }
        if ("POST".equals(call.method)) {
            JSONObject meta = new JSONObject(call.params).put("id", collectionIds.incrementAndGet());
            COLLECTIONS.computeIfAbsent(last, k -> new CopyOnWriteArrayList<>()).add(0, meta);
            return ok(new JSONObject().put("meta", meta));
        }
        List<JSONObject> list = COLLECTIONS.containsKey(last) ? COLLECTIONS.get(last) : new ArrayList<JSONObject>();
        int page = Math.max(1, intParam(call, "page", 1));
        int perPage = Math.max(1, intParam(call, "perPage", 20));
        int pages = Math.max(1, (list.size() + perPage - 1) / perPage);
        JSONArray meta = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
            meta.put(list.get(i));
        }
        return new JSONObject().put("state", true).put("data", new JSONObject().put("meta", meta))
                .put("paging", new JSONObject().put("page", page).put("lastPage", pages).put("perPage", perPage).put("total", list.size())).toString();
    }

    private String paidContent(StandInServer.Call call) throws Exception {
        if (call.path.endsWith("/vip-goods")) {
            return ok(new JSONObject().put("meta", new JSONArray(VIP_GOODS)));
        }
        Matcher assets = Pattern.compile("/api/payment/([^/]+)/assets").matcher(call.path);
        if (assets.find()) {
            Long until = VIPS.get(assets.group(1));
            boolean vip = until != null && until > System.currentTimeMillis();
            return ok(new JSONObject().put("meta", new JSONObject().put("is_vip", vip).put("vip_time", vip ? until : 0)
                    .put("vip_time_format", vip ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(until)) : "")));
        }
        Matcher m = Pattern.compile("/api/payment/([^/]+)/paid-content").matcher(call.path);
        if (!m.find()) {
            return null;
        }
        return page(PAID.get(m.group(1)), call);
    }

    private static String page(List<JSONObject> all, StandInServer.Call call) throws Exception {
        List<JSONObject> list = all == null ? new ArrayList<JSONObject>() : all;
        int page = Math.max(1, intParam(call, "page", 1));
        int perPage = Math.max(1, intParam(call, "perPage", 20));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(list.size(), page * perPage); i++) {
            data.put(list.get(i));
        }
        return new JSONObject().put("state", true).put("more", page * perPage < list.size()).put("total", list.size())
                .put("data", data).toString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static String ok(Object data) {
        try {
            JSONObject json = new JSONObject().put("state", true);
            if (data != null) {
                json.put("data", data);
            }
            return json.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int intParam(StandInServer.Call call, String name, int def) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (Exception e) {
            return def;
        }
    }
}
