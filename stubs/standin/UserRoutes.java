/*
 * Stand-in for the user SDK's sign-in server (com.pelrelia.app.user.net.UserApi and SpiderApi),
 * which can't be had: StandInServer routes that keep the users, their tokens and the mobile
 * captchas sent in memory, and answer in the server's form:
 * {"state":true,"data":{"meta":{user}}} or {"state":false,"error":{"description":"..."}}.
 * One server per Robolectric sandbox (start()), since the SDK keeps its Retrofit in statics; the
 * SDK finds it through the system property "apihost". While spiderDown is set, the spider token
 * route answers 404, as when that server can't be reached.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class UserRoutes {

    private static UserRoutes instance;

    final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    private final Random random = new Random();
    public final StandInServer server;
    public volatile boolean spiderDown;

    private UserRoutes(StandInServer server) {
        this.server = server;
        server.route("/api/login", this::login)
                .route("/api/mobile-verify", this::mobileVerify)
                .route("/api/register", this::register)
                .route("/api/renovation-login", this::refresh)
                .route("/api/outward-login", this::socialLogin)
                .route("/api/spider/auth", this::spiderAuth);
    }

    /** Starts this sandbox's server once and points the "apihost" property at it. */
    public static synchronized UserRoutes start() throws Exception {
        if (instance == null) {
            instance = new UserRoutes(new StandInServer().start());
        }
        System.setProperty("apihost", instance.server.url());
        return instance;
    }

    /** The code last sent to the mobile by SMS, null if none. */
    public synchronized String sentCaptcha(String mobile) {
        return captchas.get(mobile);
    }

    private synchronized String mobileVerify(StandInServer.Call call) {
        String mobile = call.param("mobile");
        if (empty(mobile)) {
            return error("mobile is required");
        }
        if ("1".equals(call.param("type")) && byMobile(mobile) != null) {
            return error("mobile already registered");
        }
        captchas.put(mobile, String.valueOf(1000 + random.nextInt(9000)));
        return answer(null);
    }

    private synchronized String register(StandInServer.Call call) {
        String mobile = call.param("mobile");
        if (empty(mobile)) {
            return error("mobile is required");
        }
        if (empty(call.param("password"))) {
            return error("password is required");
        }
        if (byMobile(mobile) != null) {
            return error("mobile already registered");
        }
        if (empty(call.param("verify")) || !call.param("verify").equals(captchas.get(mobile))) {
            return error("wrong verification code");
        }
        captchas.remove(mobile);
        Map<String, String> user = newUser(call.param("platform"), call.param("nickname"), "");
        user.put("mobile", mobile);
        user.put("password", call.param("password"));
        return answer(user);
    }

    private synchronized String login(StandInServer.Call call) {
        Map<String, String> user = byMobile(call.param("mobile"));
        if (user == null || !user.get("password").equals(call.param("password"))) {
            return error("wrong mobile or password");
        }
        return answer(user);
    }

    private synchronized String socialLogin(StandInServer.Call call) {
        String platform = call.param("platform");
        String openid = call.param("openid");
        if (empty(platform) || empty(openid)) {
            return error("platform and openid are required");
        }
        for (Map<String, String> user : users.values()) {
            if (platform.equals(user.get("platform")) && openid.equals(user.get("openid"))) {
                return answer(user);
            }
        }
        Map<String, String> user = newUser(platform, call.param("nickname"), call.param("avatar"));
        user.put("openid", openid);
        return answer(user);
    }

    private synchronized String refresh(StandInServer.Call call) {
        Map<String, String> user = users.get(call.param("user_id"));
        if (user == null || !user.get("token").equals(call.param("token"))) {
            return error("login expired");
        }
        return answer(user);
    }

    private synchronized String spiderAuth(StandInServer.Call call) {
        if (spiderDown) {
            return null;
        }
        Map<String, String> user = users.get(call.param("user_id"));
        if (user == null || !user.get("token").equals(call.param("token"))) {
            return error("login expired");
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("access_token", user.get("cms_token"));
        JsonObject data = new JsonObject();
        data.add("meta", meta);
        JsonObject json = new JsonObject();
        json.addProperty("state", true);
        json.add("data", data);
        return json.toString();
    }

    Map<String, String> newUser(String platform, String nickname, String avatar) {
        Map<String, String> user = new LinkedHashMap<>();
        String id = String.valueOf(users.size() + 1);
        user.put("userid", id);
        user.put("username", "user" + id);
        user.put("nickname", empty(nickname) ? "user" + id : nickname);
        user.put("avatar", avatar == null ? "" : avatar);
        user.put("platform", platform);
        user.put("token", UUID.randomUUID().toString());
        user.put("cms_token", UUID.randomUUID().toString());
        users.put(id, user);
        return user;
    }

    Map<String, String> byMobile(String mobile) {
        for (Map<String, String> user : users.values()) {
            if (mobile != null && mobile.equals(user.get("mobile"))) {
                return user;
            }
        }
        return null;
    }

    static String answer(Map<String, String> user) {
        JsonObject json = new JsonObject();
        json.addProperty("state", true);
        if (user != null) {
            JsonObject meta = new JsonObject();
            for (String key : new String[]{"userid", "username", "nickname", "mobile", "avatar", "token"}) {
                if (user.containsKey(key)) {
                    meta.addProperty(key, user.get(key));
                }
            }
            JsonObject data = new JsonObject();
            data.add("meta", meta);
            json.add("data", data);
        }
        return json.toString();
    }

    static String error(String description) {
        JsonObject error = new JsonObject();
        error.addProperty("description", description);
        JsonObject json = new JsonObject();
        json.addProperty("state", false);
        json.add("error", error);
        return json.toString();
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
