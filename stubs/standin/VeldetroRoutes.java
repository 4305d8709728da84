/*
 * Stand-in for the veldetro module's app server (the "apihost" server of GXConfig.host_factory),
 * which can't be had: its live-content, content, comment and feedback-type calls, answered from the
 * lists kept here, which posted comments and replies add to. Answers are shaped as the module reads
 * them: {"state":true,"data":...}, or {"state":false,"error":{"description":...}}.
 * Under /flive/ it also stands in for the live SDK's server (the "flive.api" setting of
 * com.dorvimex.flive.api.ApiService): sign-in, the user's live rooms (list, create, rename, delete,
 * detail) and pushes (prepare, start, heartbeat, stop), answered {"code":10000,"msg":..,"params":..}
 * or with another code and the reason.
 * Its content calls also serve a special's contents (api/content/show/ID with page, perPage), a
 * column's contents (api/content/list/ID), an author's articles (api/content/list-spider/UID),
 * likes (api/content/support) and the map's located articles (//api/articles/getArticleList).
 * It also stands in for the self-media ("spider") server (the "spider" setting): the authors, the
 * ones a member (by access_token) subscribes to, the member's real-name and live-licence
 * applications and uploaded files, answered {"state":200,"data":..} or another state and "message".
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
    private static VeldetroRoutes routes;

    public static final String NOT_FOUND = "没有找到相关信息,请确认参数后重试！";

    /** content id → live content: refresh_time, the stream entries (livesType3) and the posts (lives) */
    final Map<Integer, JSONObject> liveContents = new LinkedHashMap<>();
    /** content id → content detail (meta) */
    public final Map<Integer, JSONObject> contents = new LinkedHashMap<>();
    /** content id → its comments, newest first */
    final Map<Integer, List<JSONObject>> comments = new LinkedHashMap<>();
    final List<JSONObject> feedbackTypes = new ArrayList<>();
    private long nextCommentId = 1;

    /** live SDK: mobile → user, session → user, room id → room (with its owner and channels), live channels */
    final Map<String, JSONObject> fliveUsers = new LinkedHashMap<>();
    final Map<String, JSONObject> sessions = new LinkedHashMap<>();
    final Map<String, JSONObject> rooms = new LinkedHashMap<>();
    final List<String> livingChannels = new ArrayList<>();
    private int nextId = 1;

    /** column or special id -> the ids of its contents; content id -> the users who like it */
    final Map<Integer, List<Integer>> columns = new LinkedHashMap<>();
    public final Map<Integer, List<String>> likes = new LinkedHashMap<>();
    /** spider: author id -> author; access token -> the author ids its member subscribes to */
    final Map<String, JSONObject> authors = new LinkedHashMap<>();
    final Map<String, List<String>> subscriptions = new LinkedHashMap<>();
    /** spider: the applications and uploads received, each the call's path and parameters */
    public final List<JSONObject> applications = java.util.Collections.synchronizedList(new ArrayList<JSONObject>());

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

        JSONObject owner = fliveUser("13800000000");
        addRoom(owner, "广西新闻直播间");
        addRoom(owner, "体育直播间");

        JSONObject video = content(2, "邕江夜景", 5, "s1");
        JSONObject address = new JSONObject();
        address.put("url", "http://127.0.0.1/vod/2.mp4");
        JSONObject videoInfo = new JSONObject();
        videoInfo.put("poster", "");
        videoInfo.put("mp4Address", new JSONArray(new ArrayList<Object>(java.util.Collections.singletonList(address))));
        video.put("video", videoInfo);
        video.put("latitude", "22.81");
        video.put("longitude", "108.36");
        comments.put(2, new ArrayList<JSONObject>());
        content(3, "两会专题", 8, "s1").put("logo", "http://127.0.0.1/img/3.jpg");
        List<Integer> special = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            content(100 + i, "专题稿件" + (i + 1), 1, null);
            special.add(100 + i);
        }
        columns.put(3, special);
        contents.get(1).put("type", 3);
        byAuthor(contents.get(1), "s1");
        contents.get(1).put("latitude", "22.82");
        contents.get(1).put("longitude", "108.32");
        columns.put(10, new ArrayList<>(java.util.Arrays.asList(1)));
        author("s1", "广西新闻", true, 1, 2, 3);
        author("s2", "北海日报", true);
        author("s3", "桂林发布", false);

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
            routes = new VeldetroRoutes();
            server = routes.register(new StandInServer()).start();
        }
        return server.url();
    }

    /** The routes of the started server, with what they received. */
    public static synchronized VeldetroRoutes routes() {
        return routes;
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
            if (meta.getIntValue("type") == 8 && call.param("page") != null) {
                JSONObject data = page(columns.get(meta.getInteger("id")), call);
                JSONObject special = new JSONObject();
                special.put("logo", meta.getString("logo"));
                data.put("special", special);
                return ok(data);
            }
            JSONObject data = new JSONObject();
            data.put("meta", meta);
            return ok(data);
        }).route("/api/content/list/", call -> columns.containsKey(lastInt(call.path))
                ? ok(page(columns.get(lastInt(call.path)), call)) : error(NOT_FOUND))
                .route("/api/content/list-spider/", call -> {
                    List<Integer> ids = new ArrayList<>();
                    for (JSONObject c : contents.values()) {
                        if (c.getJSONObject("spider_user") != null && call.path.endsWith("/" + c.getJSONObject("spider_user").getString("userId"))) {
                            ids.add(c.getInteger("id"));
                        }
                    }
                    return ok(page(ids, call));
                })
                .route("/api/content/support", this::support)
                // the map asks host_cms + "/api/articles/...": the JDK server reads the doubled
                // slash of "//api/articles/..." as a host, leaving the path /articles/...
                // the located articles published from startTime to endTime, a page ("page", "pageSize") at a time
                .route("/articles/getArticleList", call -> {
                    List<Object> located = new ArrayList<>();
                    String start = call.param("startTime"), end = call.param("endTime");
                    for (JSONObject c : contents.values()) {
                        String date = c.getString("publishdate");
                        if (c.getString("latitude") != null && (start == null || date != null && date.compareTo(start) >= 0)
                                && (end == null || date != null && date.compareTo(end) <= 0)) {
                            located.add(c);
                        }
                    }
                    int from = 0, to = located.size();
                    if (call.param("page") != null) {
                        int pageSize = Integer.parseInt(call.param("pageSize"));
                        from = Math.min(located.size(), (Integer.parseInt(call.param("page")) - 1) * pageSize);
                        to = Math.min(located.size(), from + pageSize);
                    }
                    JSONObject returnData = new JSONObject();
                    returnData.put("newsList", new JSONArray(located.subList(from, to)));
                    JSONObject answer = new JSONObject();
                    answer.put("returnData", returnData);
                    return JSON.toJSONString(answer);
                })
                .route("/community/", this::spider)
                .route("/utils/", this::spider)
                .route("/api/comment", this::comment)
                .route("/api/comment/reply", this::reply)
                .route("/api/member/feedback", call -> ok(new JSONArray(new ArrayList<Object>(feedbackTypes))))
                .route("/flive/", this::flive);
    }

    /** The live SDK's calls; all but sign-in need the session of a signed-in user. */
    private synchronized String flive(StandInServer.Call call) {
        String path = call.path.substring("/flive/".length());
        if (path.equals("user/login_other")) {
            JSONObject user = fliveUser(call.param("access_token"));
            String session = "s" + nextId++;
            user.put("session_id", session);
            sessions.put(session, user);
            JSONObject group = new JSONObject();
            group.put("group_code", call.param("login_openid"));
            group.put("group_name", call.param("login_type"));
            JSONArray groups = new JSONArray();
            groups.add(group);
            JSONObject login = new JSONObject();
            login.put("user_info", user);
            login.put("group_info", groups);
            login.put("session_id", session);
            return fliveOk(login);
        }
        JSONObject user = call.headers.get("session-id") == null ? null : sessions.get(call.headers.get("session-id"));
        if (user == null) {
            return fliveRefused(10401, "请先登录");
        }
        JSONObject room = rooms.get(call.param("room_id"));
        switch (path) {
            case "room/my": {
                List<Object> mine = new ArrayList<>();
                String label = call.param("tab_label") == null ? "" : call.param("tab_label");
                for (JSONObject r : rooms.values()) {
                    if (r.getString("owner").equals(user.getString("user_id")) && r.getString("room_name").contains(label)) {
                        mine.add(roomItem(r));
                    }
                }
                int count = Integer.parseInt(call.param("page_count"));
                int from = Math.min(mine.size(), (Integer.parseInt(call.param("page")) - 1) * count);
                JSONObject page = new JSONObject();
                page.put("total", String.valueOf(mine.size()));
                page.put("list", new JSONArray(mine.subList(from, Math.min(mine.size(), from + count))));
                return fliveOk(page);
            }
            case "room/create": {
                String name = call.param("room_name");
                if (name == null || name.trim().isEmpty()) {
                    return fliveRefused(10002, "直播间名称不能为空");
                }
                JSONObject id = new JSONObject();
                id.put("room_id", addRoom(user, name).getString("room_id"));
                return fliveOk(id);
            }
            case "room/detail": {
                if (room == null) {
                    return fliveRefused(10004, "直播间不存在");
                }
                JSONObject output = new JSONObject();
                String stream = "127.0.0.1/live/" + room.getString("room_id");
                output.put("flv", "http://" + stream + ".flv");
                output.put("m3u8", "http://" + stream + ".m3u8");
                output.put("rtmp", "rtmp://" + stream);
                JSONObject streamUrl = new JSONObject();
                streamUrl.put("output", output);
                JSONObject detail = new JSONObject();
                detail.put("room_info", roomItem(room));
                detail.put("channel_info", room.getJSONArray("channels"));
                detail.put("stream_url", streamUrl);
                return fliveOk(detail);
            }
        }
        if (room == null || !room.getString("owner").equals(user.getString("user_id"))) {
            if (path.equals("live/prepare")) {
                room = roomOfChannel(call.param("channel_id"));
            }
            if (room == null || !room.getString("owner").equals(user.getString("user_id"))) {
                return fliveRefused(10004, "直播间不存在");
            }
        }
        String channel = call.param("channel_id");
        switch (path) {
            case "room/update":
                if (call.param("data") == null || call.param("data").trim().isEmpty()) {
                    return fliveRefused(10002, "直播间名称不能为空");
                }
                room.put("room_name", call.param("data"));
                return fliveOk("");
            case "room/delete": {
                rooms.remove(room.getString("room_id"));
                JSONObject id = new JSONObject();
                id.put("room_id", room.getString("room_id"));
                return fliveOk(id);
            }
            case "live/prepare": {
                JSONObject prepare = new JSONObject();
                prepare.put("room_id", room.getString("room_id"));
                prepare.put("channel_id", channel);
                return fliveOk(prepare);
            }
            case "live/start": {
                livingChannels.add(channel);
                JSONObject start = new JSONObject();
                start.put("input", "rtmp://127.0.0.1/push/" + channel);
                return fliveOk(start);
            }
            case "live/heartbeat":
                return livingChannels.contains(channel) ? fliveOk("") : fliveRefused(10003, "直播未开始");
            case "live/stop": {
                if (!livingChannels.remove(channel)) {
                    return fliveRefused(10003, "直播未开始");
                }
                return fliveOk(new JSONObject());
            }
        }
        return null;
    }

    private JSONObject fliveUser(String mobile) {
        JSONObject user = fliveUsers.get(mobile);
        if (user == null) {
            user = new JSONObject();
            user.put("user_id", "u" + nextId++);
            user.put("user_name", mobile);
            fliveUsers.put(mobile, user);
        }
        return user;
    }

    private JSONObject addRoom(JSONObject owner, String name) {
        JSONObject room = new JSONObject();
        String id = "r" + nextId++;
        room.put("room_id", id);
        room.put("room_name", name);
        room.put("owner", owner.getString("user_id"));
        room.put("user_name", owner.getString("user_name"));
        room.put("plan_start_time", now());
        room.put("create_time", now());
        JSONObject channel = new JSONObject();
        channel.put("channel_id", "c" + nextId++);
        channel.put("channel_no", "1");
        channel.put("device_type", 1);
        channel.put("device_detail", "手机");
        JSONArray channels = new JSONArray();
        channels.add(channel);
        room.put("channels", channels);
        rooms.put(id, room);
        return room;
    }

    private JSONObject roomOfChannel(String channelId) {
        for (JSONObject r : rooms.values()) {
            for (Object c : r.getJSONArray("channels")) {
                if (((JSONObject) c).getString("channel_id").equals(channelId)) {
                    return r;
                }
            }
        }
        return null;
    }

    private static JSONObject roomItem(JSONObject room) {
        JSONObject item = new JSONObject();
        for (String key : new String[]{"room_id", "room_name", "user_name", "plan_start_time", "create_time", "room_pic"}) {
            item.put(key, room.get(key));
        }
        return item;
    }

    static String fliveOk(Object params) {
        JSONObject answer = new JSONObject();
        answer.put("code", 10000);
        answer.put("msg", "ok");
        answer.put("params", params);
        return JSON.toJSONString(answer);
    }

    static String fliveRefused(int code, String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        return JSON.toJSONString(answer);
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
        JSONObject answer = JSON.parseObject(ok(new JSONArray(new ArrayList<Object>(list.subList(from, to)))));
        answer.put("total", list.size());
        return JSON.toJSONString(answer);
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

    /** GET whether uid likes article_id, POST a like, POST with _method delete takes it back. */
    private synchronized String support(StandInServer.Call call) {
        int id = Integer.parseInt(call.param("article_id"));
        String uid = call.param("uid");
        if (!contents.containsKey(id) || uid == null || uid.isEmpty()) {
            return error(NOT_FOUND);
        }
        List<String> users = likes.computeIfAbsent(id, k -> new ArrayList<String>());
        if ("POST".equals(call.method)) {
            if ("delete".equals(call.param("_method"))) {
                users.remove(uid);
            } else if (!users.contains(uid)) {
                users.add(uid);
            }
        }
        JSONObject data = new JSONObject();
        data.put("isSupport", users.contains(uid) ? 1 : 0);
        data.put("count", users.size());
        return ok(data);
    }

    /** The self-media server's calls; those of a member need its access_token. */
    private synchronized String spider(StandInServer.Call call) {
        String path = call.path.substring(call.path.lastIndexOf('/') + 1);
        String token = call.headers.get("access_token");
        List<String> mine = token == null || token.isEmpty() ? null
                : subscriptions.computeIfAbsent(token, k -> new ArrayList<String>());
        String userId = call.param("userId") == null ? call.param("hisUserId") : call.param("userId");
        JSONObject author = userId == null ? null : authors.get(userId);
        switch (path) {
            case "findPage":
            case "findAttributePage":
            case "myAttention": {
                JSONArray records = new JSONArray();
                String name = call.param("userNickName");
                for (JSONObject a : authors.values()) {
                    boolean wanted = path.equals("findPage") ? a.getBooleanValue("recommended")
                            : path.equals("myAttention") ? mine != null && mine.contains(a.getString("userId"))
                            : name == null || a.getString("userNickName").contains(name);
                    if (wanted) {
                        records.add(a);
                    }
                }
                if (path.equals("myAttention") && mine == null) {
                    return spiderRefused(401, "请先登录");
                }
                JSONObject data = new JSONObject();
                data.put("pageRecords", records);
                data.put("totalRecords", records.size());
                return spiderOk(data);
            }
            case "heHome": {
                if (author == null) {
                    return spiderRefused(404, "用户不存在");
                }
                JSONObject home = author.clone();
                home.put("hasAttention", mine != null && mine.contains(userId));
                return spiderOk(home);
            }
            case "getAuthorType": {
                JSONArray records = new JSONArray();
                String[] names = {"个人", "媒体", "政务"};
                for (int i = 0; i < names.length; i++) {
                    JSONObject type = new JSONObject();
                    type.put("authorTypeId", "t" + (i + 1));
                    type.put("authorTypeName", names[i]);
                    records.add(type);
                }
                JSONObject data = new JSONObject();
                data.put("pageRecords", records);
                return spiderOk(data);
            }
        }
        if (mine == null) {
            return spiderRefused(401, "请先登录");
        }
        JSONObject application = new JSONObject();
        application.put("path", path);
        application.put("token", token);
        application.putAll(call.params);
        switch (path) {
            case "attention":
            case "unAttention":
                if (author == null) {
                    return spiderRefused(404, "用户不存在");
                }
                mine.remove(userId);
                if (path.equals("attention")) {
                    mine.add(userId);
                }
                return spiderOk(userId);
            case "myHome": {
                JSONObject member = new JSONObject();
                member.put("userId", "m-" + token);
                return spiderOk(member);
            }
            case "liveLicenseCommit":
            case "upgradeMember":
                applications.add(application);
                return spiderOk("");
            case "file":
            case "video": {
                application.put("bytes", call.raw.length);
                applications.add(application);
                JSONArray stored = new JSONArray();
                stored.add("http://127.0.0.1/files/" + applications.size() + (path.equals("file") ? ".jpg" : ".mp4"));
                return spiderOk(stored);
            }
        }
        return null;
    }

    private JSONObject content(int id, String title, int type, String authorId) {
        JSONObject c = new JSONObject();
        c.put("id", id);
        c.put("title", title);
        c.put("type", type);
        c.put("summary", title);
        c.put("content", "<p>" + title + "</p>");
        c.put("publishdate", now());
        c.put("referName", "广西新闻网");
        if (authorId != null) {
            byAuthor(c, authorId);
        }
        contents.put(id, c);
        return c;
    }

    private static void byAuthor(JSONObject content, String authorId) {
        for (String key : new String[]{"spider_user", "spider"}) {
            JSONObject spider = new JSONObject();
            spider.put("userId", authorId);
            content.put(key, spider);
        }
    }

    private void author(String id, String name, boolean recommended, int... articleIds) {
        JSONObject a = new JSONObject();
        a.put("userId", id);
        a.put("userNickName", name);
        a.put("userImage", "");
        a.put("description", name + "的官方账号");
        a.put("recommended", recommended);
        authors.put(id, a);
        for (int articleId : articleIds) {
            contents.get(articleId).getJSONObject("spider_user").put("userNickName", name);
            contents.get(articleId).getJSONObject("spider").put("userNickName", name);
        }
    }

    /** One page ("page", "perPage", 10 by default) of the contents with these ids, with its paging. */
    private JSONObject page(List<Integer> ids, StandInServer.Call call) {
        int perPage = call.param("perPage") == null ? 10 : Integer.parseInt(call.param("perPage"));
        int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
        int last = Math.max(1, (ids.size() + perPage - 1) / perPage);
        JSONArray meta = new JSONArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(ids.size(), page * perPage); i++) {
            meta.add(contents.get(ids.get(i)));
        }
        JSONObject paging = new JSONObject();
        paging.put("currentPage", page);
        paging.put("lastPage", last);
        paging.put("total", ids.size());
        JSONObject data = new JSONObject();
        data.put("meta", meta);
        data.put("paging", paging);
        return data;
    }

    static String spiderOk(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("state", 200);
        answer.put("message", "success");
        answer.put("data", data);
        return JSON.toJSONString(answer);
    }

    static String spiderRefused(int state, String message) {
        JSONObject answer = new JSONObject();
        answer.put("state", state);
        answer.put("message", message);
        answer.put("error", message);
        return JSON.toJSONString(answer);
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
