/*
 * Stand-in for the veldetro module's app server (the "apihost" server of GXConfig.host_factory),
 * which can't be had: its live-content, content, comment and feedback-type calls, answered from the
 * lists kept here, which posted comments and replies add to. Answers are shaped as the module reads
 * them: {"state":true,"data":...}, or {"state":false,"error":{"description":...}}.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VeldetroRoutes {

    /** The server of this sandbox, started on first use; its url() is the "apihost" setting. */
    private static StandInServer server;

    public static final String NOT_FOUND = "没有找到相关信息,请确认参数后重试！";

    /** content id → live content: refresh_time, the stream entries (livesType3) and the posts (lives) */
    final Map<Integer, JSONObject> liveContents = new LinkedHashMap<>();
    /** content id → content detail (meta) */
    final Map<Integer, JSONObject> contents = new LinkedHashMap<>();
    /** content id → its comments, newest first */
    final Map<Integer, List<JSONObject>> comments = new LinkedHashMap<>();
    final List<JSONObject> feedbackTypes = new ArrayList<>();
    private long nextCommentId = 1;

    public VeldetroRoutes() {
        JSONObject live = new JSONObject();
        live.put("refresh_time", 30);
        JSONArray stream = new JSONArray();
        stream.add(post("直播主持人", "广西新闻直播", "http://127.0.0.1/live/1.m3u8", null));
        live.put("livesType3", stream);
        JSONArray lives = new JSONArray();
        lives.add(post("记者小王", "开幕式现场座无虚席", null, "http://127.0.0.1/img/1.jpg"));
        lives.add(post("记者小李", "嘉宾陆续入场", null, null));
        live.put("lives", lives);
        liveContents.put(1, live);

        JSONObject detail = new JSONObject();
        detail.put("id", 1);
        detail.put("title", "广西新闻直播");
        detail.put("content", "<script src=\"http://127.0.0.1/player.js\"></script>"
                + "<p>精选：开幕式要点</p><img src=\"http://127.0.0.1/img/2.jpg\">");
        contents.put(1, detail);

        comments.put(1, new ArrayList<JSONObject>());
        addComment(1, "7", "观众甲", "", "直播很清楚");

        String[] types = {"功能建议", "内容问题", "其他"};
        for (int i = 0; i < types.length; i++) {
            JSONObject type = new JSONObject();
            type.put("id", i + 1);
            type.put("name", types[i]);
            feedbackTypes.add(type);
        }
    }

    /** Starts this sandbox's server once and returns its base URL. */
    public static synchronized String start() throws java.io.IOException {
        if (server == null) {
            server = new VeldetroRoutes().register(new StandInServer()).start();
        }
        return server.url();
    }

    public StandInServer register(StandInServer s) {
        return s.route("/api/content/micro-live/", call -> {
            JSONObject live = liveContents.get(lastInt(call.path));
            return live == null ? error(NOT_FOUND) : ok(liveAnswer(live));
        }).route("/api/content/show/", call -> {
            JSONObject meta = contents.get(lastInt(call.path));
            if (meta == null) {
                return error(NOT_FOUND);
            }
            JSONObject data = new JSONObject();
            data.put("meta", meta);
            return ok(data);
        }).route("/api/comment", this::comment)
                .route("/api/comment/reply", this::reply)
                .route("/api/comment/reply-list/", this::replyList)
                .route("/api/member/feedback", call -> ok(new JSONArray(new ArrayList<Object>(feedbackTypes))));
    }

    private JSONObject liveAnswer(JSONObject live) {
        JSONObject meta = new JSONObject();
        meta.put("livesType3", live.get("livesType3"));
        meta.put("lives", live.get("lives"));
        JSONObject data = new JSONObject();
        data.put("refresh_time", live.get("refresh_time"));
        data.put("meta", meta);
        return data;
    }

    /** GET api/comment/{id}: the comments, a page at a time when page is given; POST api/comment: a new one. */
    private synchronized String comment(StandInServer.Call call) {
        if ("POST".equals(call.method)) {
            int id = Integer.parseInt(call.param("id"));
            if (!comments.containsKey(id)) {
                return error(NOT_FOUND);
            }
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                return error("评论内容不能为空");
            }
            JSONObject c = addComment(id, call.param("uid"), call.param("nickname"), call.param("avatar"), content);
            return ok(c);
        }
        List<JSONObject> list = comments.get(lastInt(call.path));
        if (list == null) {
            return error(NOT_FOUND);
        }
        int from = 0, to = list.size();
        if (call.param("page") != null) {
            int perPage = Integer.parseInt(call.param("perPage"));
            from = Math.min(list.size(), (Integer.parseInt(call.param("page")) - 1) * perPage);
            to = Math.min(list.size(), from + perPage);
        }
        return ok(new JSONArray(new ArrayList<Object>(list.subList(from, to))));
    }

    /** POST api/comment/reply: a reply under the comment comment_id of the content rela_id. */
    private synchronized String reply(StandInServer.Call call) {
        List<JSONObject> list = comments.get(Integer.parseInt(call.param("rela_id")));
        long commentId = Long.parseLong(call.param("comment_id"));
        if (list != null) {
            for (JSONObject c : list) {
                if (c.getLongValue("commentid") == commentId) {
                    JSONObject r = new JSONObject();
                    r.put("uid", call.param("uid"));
                    r.put("nickName", call.param("nickname"));
                    r.put("avatar", call.param("avatar"));
                    r.put("content", call.param("content"));
                    r.put("reply_uid", call.param("reply_uid"));
                    r.put("reply_nickname", call.param("reply_nickname"));
                    r.put("reply_avatar", call.param("reply_avatar"));
                    r.put("create", now());
                    c.getJSONArray("replays").add(r);
                    c.put("reply", c.getJSONArray("replays").size());
                    return ok(r);
                }
            }
        }
        return error(NOT_FOUND);
    }

    /** GET api/comment/reply-list/{commentid}: the replies under one comment. */
    private synchronized String replyList(StandInServer.Call call) {
        int commentId = lastInt(call.path);
        for (List<JSONObject> list : comments.values()) {
            for (JSONObject c : list) {
                if (c.getLongValue("commentid") == commentId) {
                    return ok(c.getJSONArray("replays"));
                }
            }
        }
        return error(NOT_FOUND);
    }

    private synchronized JSONObject addComment(int id, String uid, String nickname, String avatar, String content) {
        JSONObject c = new JSONObject();
        c.put("commentid", nextCommentId++);
        c.put("topicid", String.valueOf(id));
        c.put("uid", uid);
        c.put("nickname", nickname);
        c.put("avatar", avatar);
        c.put("content", content);
        c.put("created", now());
        c.put("reply", 0);
        c.put("replays", new JSONArray());
        comments.get(id).add(0, c);
        return c;
    }

    private static JSONObject post(String realname, String content, String videopath, String image) {
        JSONObject p = new JSONObject();
        p.put("realname", realname);
        p.put("content", content);
        p.put("publishdate", now());
        p.put("videopath", videopath);
        JSONArray images = new JSONArray();
        if (image != null) {
            images.add(image);
        }
        p.put("image", images);
        return p;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static int lastInt(String path) {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("state", true);
        answer.put("data", data);
        return JSON.toJSONString(answer);
    }

    static String error(String description) {
        JSONObject error = new JSONObject();
        error.put("description", description);
        JSONObject answer = new JSONObject();
        answer.put("state", false);
        answer.put("error", error);
        return JSON.toJSONString(answer);
    }
}
