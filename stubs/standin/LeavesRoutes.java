/*
 * Stand-in for the servers of the leaves part's modules, on StandInServer: the activities module's
 * API (com.evvaren.app.core.activities: the activity list, its banners and ads, the tracking points
 * and vote tokens) and the interact points API (com.ixnevex.interactsdk). Answers come from the
 * data kept here: what add* put in, what the calls recorded.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LeavesRoutes {
    private static StandInServer server;

    public final List<JSONObject> activities = Collections.synchronizedList(new ArrayList<JSONObject>());
    public final List<JSONObject> banners = Collections.synchronizedList(new ArrayList<JSONObject>());
    public final List<JSONObject> ads = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** the tracking points that were posted, in order */
    public final List<Map<String, String>> points = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** vote tokens by "uid/act_id" */
    public final Map<String, String> tokens = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** the interact calls as received */
    public final List<StandInServer.Call> interactCalls = Collections.synchronizedList(new ArrayList<StandInServer.Call>());
    /** the interact activities ("ambushes") by id */
    public final Map<String, JSONObject> ambushes = Collections.synchronizedMap(new LinkedHashMap<String, JSONObject>());

    private static LeavesRoutes instance;

    /** The one server of this sandbox, started on first use. */
    public static synchronized LeavesRoutes get() throws java.io.IOException {
        if (instance == null) {
            instance = new LeavesRoutes();
            server = new StandInServer();
            instance.install(server);
            server.start();
        }
        return instance;
    }

    public static String url() {
        return server.url();
    }

    public void install(StandInServer server) {
        server.route("/activities/get-lists", new StandInServer.Route() {
            @Override
            public String answer(StandInServer.Call call) {
                int skip = Integer.parseInt(call.param("skip"));
                int limit = Integer.parseInt(call.param("limit"));
                JSONArray page = new JSONArray();
                synchronized (activities) {
                    for (int i = skip * limit; i < activities.size() && i < (skip + 1) * limit; i++) {
                        page.add(activities.get(i));
                    }
                }
                JSONObject data = new JSONObject();
                data.put("base", page);
                data.put("delivers", new JSONArray(new ArrayList<Object>(banners)));
                data.put("triggers", new JSONArray(new ArrayList<Object>(ads)));
                JSONObject answer = new JSONObject();
                answer.put("data", data);
                return answer.toJSONString();
            }
        });
        server.route("/activities/lua/api/communal/burial-point", new StandInServer.Route() {
            @Override
            public String answer(StandInServer.Call call) {
                points.add(new LinkedHashMap<>(call.params));
                JSONObject answer = new JSONObject();
                answer.put("message", call.param("act_id") == null ? "fail" : "success");
                return answer.toJSONString();
            }
        });
        server.route("/activities/set-uid", new StandInServer.Route() {
            @Override
            public String answer(StandInServer.Call call) {
                String key = call.param("uid") + "/" + call.param("act_id");
                String token = tokens.get(key);
                if (token == null && call.param("uid") != null && !call.param("uid").isEmpty()) {
                    token = UUID.randomUUID().toString();
                    tokens.put(key, token);
                }
                JSONObject answer = new JSONObject();
                answer.put("vote_token", token);
                return answer.toJSONString();
            }
        });
        server.route("/interact/", new StandInServer.Route() {
            @Override
            public String answer(StandInServer.Call call) {
                interactCalls.add(call);
                if (!call.path.endsWith("/ambush/detail")) {
                    return null;
                }
                JSONObject ambush = ambushes.get(call.param("id"));
                return ambush == null ? null : ambush.toJSONString();
            }
        });
    }
}
