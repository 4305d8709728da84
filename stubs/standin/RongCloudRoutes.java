/*
 * Stand-in for RongCloud's IM server, on StandInServer: the users' tokens, the chat rooms and
 * the text messages sent to each, kept in memory (io.rong.toolkit.utils.RongYunUtils calls it).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongCloudRoutes {
    private static StandInServer server;
    private static RongCloudRoutes instance;

    /** the users' ids by their tokens */
    public final Map<String, String> tokens = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    /** who is in each chat room */
    public final Map<String, Set<String>> members = Collections.synchronizedMap(new LinkedHashMap<String, Set<String>>());
    /** each chat room's messages, in order: {"index","from","content"} */
    public final Map<String, List<JSONObject>> rooms = Collections.synchronizedMap(new LinkedHashMap<String, List<JSONObject>>());

    /** The one server of this sandbox, started on first use. */
    public static synchronized RongCloudRoutes get() throws java.io.IOException {
        if (instance == null) {
            instance = new RongCloudRoutes();
            server = new StandInServer();
            instance.install(server);
            server.start();
        }
        return instance;
    }

    public static String url() {
        return server.url();
    }

    /** A message sent to the room by another user. */
    public synchronized void post(String chatroomId, String from, String content) {
        List<JSONObject> room = room(chatroomId);
        JSONObject message = new JSONObject();
        message.put("index", room.size());
        message.put("from", from);
        message.put("content", content);
        room.add(message);
    }

    private List<JSONObject> room(String chatroomId) {
        synchronized (rooms) {
            List<JSONObject> room = rooms.get(chatroomId);
            if (room == null) {
                room = new ArrayList<>();
                rooms.put(chatroomId, room);
            }
            return room;
        }
    }

    private static String answer(int code) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        return answer.toJSONString();
    }

    public void install(StandInServer server) {
        server.route("/connect", new StandInServer.Route() {
            @Override
            public String answer(StandInServer.Call call) {
                String userId = tokens.get(call.param("token"));
                if (userId == null) {
                    return RongCloudRoutes.answer(31004);
                }
                JSONObject answer = new JSONObject();
                answer.put("code", 200);
                answer.put("userId", userId);
                return answer.toJSONString();
            }
        });
        server.route("/chatroom/join", new StandInServer.Route() {
            @Override
            public String answer(StandInServer.Call call) {
                String user = call.param("userId");
                if (user == null || user.isEmpty() || !tokens.containsValue(user)) {
                    return RongCloudRoutes.answer(23406);
                }
                synchronized (members) {
                    Set<String> in = members.get(call.param("chatroomId"));
                    if (in == null) {
                        in = new LinkedHashSet<>();
                        members.put(call.param("chatroomId"), in);
                    }
                    in.add(user);
                }
                JSONObject answer = new JSONObject();
                answer.put("code", 200);
                answer.put("count", room(call.param("chatroomId")).size());
                return answer.toJSONString();
            }
        });
        server.route("/chatroom/quit", new StandInServer.Route() {
            @Override
            public String answer(StandInServer.Call call) {
                Set<String> in = members.get(call.param("chatroomId"));
                if (in != null) {
                    in.remove(call.param("userId"));
                }
                return RongCloudRoutes.answer(200);
            }
        });
        server.route("/message/send", new StandInServer.Route() {
            @Override
            public String answer(StandInServer.Call call) {
                Set<String> in = members.get(call.param("chatroomId"));
                if (in == null || !in.contains(call.param("userId"))) {
                    return RongCloudRoutes.answer(23406);
                }
                post(call.param("chatroomId"), call.param("userId"), call.param("content"));
                return RongCloudRoutes.answer(200);
            }
        });
        server.route("/message/list", new StandInServer.Route() {
            @Override
            public String answer(StandInServer.Call call) {
                int after = Integer.parseInt(call.param("after"));
                JSONArray messages = new JSONArray();
                synchronized (RongCloudRoutes.this) {
                    List<JSONObject> room = room(call.param("chatroomId"));
                    for (int i = Math.max(0, after); i < room.size(); i++) {
                        messages.add(room.get(i));
                    }
                }
                JSONObject answer = new JSONObject();
                answer.put("code", 200);
                answer.put("messages", messages);
                return answer.toJSONString();
            }
        });
    }
}
