/*
 * Stand-in for the circle-and-burst module's servers (com.example.circleandburst), which can't be
 * had here: the circle server (setting circleandburst.base_url: circles, memberships, posts,
 * comments, likes, follows, hot discussions and their posts) under /jh/, and the burst (tip-off)
 * server (settings circleandburst.burst_url and circleandburst.upload_img: columns, uploads,
 * submissions, my bursts) under /burst/. Everything is answered from the data kept here, which
 * the calls change; circles, hot discussions and burst columns are made on the server side
 * (addCircle, addHot, addColumn).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CircleAndBurstRoutes {

    static class Circle {
        String id, name, img, introduce, notice, groupId;
        final Set<String> members = new LinkedHashSet<>();
    }

    /** A circle post or a hot-discussion post. */
    static class Post {
        String id, ownerId, title, content, url, createId, createName, createImg, fromPhone, groupId;
        long createTime;
        List<String> imgs = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
    }

    static class Comment {
        String id, postId, userId, name, headImg, comment;
        long createTime;
        final Set<String> likes = new LinkedHashSet<>();
    }

    static class Hot {
        String id, title, img, groupId;
    }

    static class Burst {
        String id, tenantId, catalogId, title, phone, address, realName, uid, resourceList;
        long addtime;
    }

    private static CircleAndBurstRoutes instance;

    private final StandInServer server = new StandInServer();
    private final Map<String, Circle> circles = new LinkedHashMap<>();
    private final List<Post> circlePosts = new ArrayList<>();
    private final List<Comment> circleComments = new ArrayList<>();
    private final Map<String, Hot> hots = new LinkedHashMap<>();
    private final List<Post> hotPosts = new ArrayList<>();
    private final List<Comment> hotComments = new ArrayList<>();
    /** fromId -> toId -> 0 none, 1 blocked, 2 followed */
    private final Map<String, Map<String, Integer>> follows = new HashMap<>();
    /** tenant -> column id -> name */
    private final Map<String, Map<String, String>> columns = new HashMap<>();
    private final List<Burst> bursts = new ArrayList<>();
    private final List<String> uploads = new ArrayList<>();
    private int nextId = 1;

    /**
     * The routes of this process, on a started server, with the module's settings pointed at it.
     */
    public static synchronized CircleAndBurstRoutes start() throws IOException {
        if (instance == null) {
            instance = new CircleAndBurstRoutes();
            instance.server.route("/jh/", instance::circle).route("/burst/", instance::burst).start();
        }
        String url = instance.server.url();
        System.setProperty("circleandburst.base_url", url + "jh");
        System.setProperty("circleandburst.burst_url", url + "burst");
        System.setProperty("circleandburst.upload_img", url + "burst");
        return instance;
    }

    public StandInServer server() {
        return server;
    }

    /** Forgets everything the server keeps. */
    public synchronized void clear() {
        circles.clear();
        circlePosts.clear();
        circleComments.clear();
        hots.clear();
        hotPosts.clear();
        hotComments.clear();
        follows.clear();
        columns.clear();
        bursts.clear();
        uploads.clear();
        nextId = 1;
    }

    public synchronized String addCircle(String name, String introduce, String notice, String groupId) {
        Circle c = new Circle();
        c.id = id();
        c.name = name;
        c.introduce = introduce;
        c.notice = notice;
        c.groupId = groupId;
        c.img = server.url() + "jh/img/circle" + c.id + ".png";
        circles.put(c.id, c);
        return c.id;
    }

    public synchronized String addHot(String title, String groupId) {
        Hot h = new Hot();
        h.id = id();
        h.title = title;
        h.groupId = groupId;
        h.img = server.url() + "jh/img/hot" + h.id + ".png";
        hots.put(h.id, h);
        return h.id;
    }

    public synchronized String addColumn(String tenantId, String name) {
        String id = id();
        columns.computeIfAbsent(tenantId, k -> new LinkedHashMap<>()).put(id, name);
        return id;
    }

    /** What users made elsewhere: a membership, a post, a burst. */
    public synchronized void join(String circleId, String userId) {
        circles.get(circleId).members.add(userId);
    }

    public synchronized String addCirclePost(String circleId, String createId, String createName, String title, String content, String url) {
        return addPost(circlePosts, circleId, createId, createName, title, content, url);
    }

    public synchronized String addHotPost(String hotId, String createId, String createName, String title, String content) {
        return addPost(hotPosts, hotId, createId, createName, title, content, null);
    }

    private String addPost(List<Post> posts, String ownerId, String createId, String createName, String title, String content, String url) {
        Post p = new Post();
        p.id = id();
        p.ownerId = ownerId;
        p.createId = createId;
        p.createName = createName;
        p.title = title;
        p.content = content;
        p.url = url;
        p.createTime = System.currentTimeMillis();
        posts.add(p);
        return p.id;
    }

    public synchronized void addBurst(String tenantId, String uid, String title) {
        Burst b = new Burst();
        b.id = id();
        b.tenantId = tenantId;
        b.uid = uid;
        b.title = title;
        b.addtime = System.currentTimeMillis();
        bursts.add(b);
    }

    // ---- what the server holds, for a look from outside ----

    public synchronized Set<String> members(String circleId) {
        return new LinkedHashSet<>(circles.get(circleId).members);
    }

    /** "title: content [images]" of each post of a circle or a hot discussion, oldest first. */
    public synchronized List<String> posts(String ownerId) {
        List<String> out = new ArrayList<>();
        for (List<Post> posts : Arrays.asList(circlePosts, hotPosts)) {
            for (Post p : posts) {
                if (p.ownerId.equals(ownerId)) {
                    out.add(p.title + ": " + p.content + (p.imgs.isEmpty() ? "" : " " + p.imgs));
                }
            }
        }
        return out;
    }

    /** The comments of a post, oldest first, with their likes. */
    public synchronized List<String> comments(String postId) {
        List<String> out = new ArrayList<>();
        for (List<Comment> comments : Arrays.asList(circleComments, hotComments)) {
            for (Comment c : comments) {
                if (c.postId.equals(postId)) {
                    out.add(c.name + ": " + c.comment + " " + c.likes.size());
                }
            }
        }
        return out;
    }

    public synchronized int follow(String fromId, String toId) {
        return focus(fromId, toId);
    }

    public synchronized List<String> burstTitles(String tenantId) {
        List<String> titles = new ArrayList<>();
        for (Burst b : bursts) {
            if (b.tenantId.equals(tenantId)) {
                titles.add(b.title);
            }
        }
        return titles;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    // ---- the circle server ----

    private synchronized String circle(StandInServer.Call call) {
        String path = call.path.replaceAll("/+", "/").substring("/jh/".length());
        JSONObject body = "POST".equals(call.method) && call.body.startsWith("{") ? JSON.parseObject(call.body) : new JSONObject();
        Matcher m;
        switch (path) {
            case "circle/circle/findPage": {
                List<Object> rows = new ArrayList<>();
                for (Circle c : circles.values()) {
                    if (sameGroup(c.groupId, call.param("groupId"))) {
                        rows.add(circleJson(c, call.param("userId")));
                    }
                }
                return ok(page(rows, call));
            }
            case "circle/circle/findOne": {
                Circle c = circles.get(call.param("circleId"));
                return c == null ? fail("圈子不存在") : ok(circleJson(c, call.param("userId")));
            }
            case "circle/circleUser/save": {
                Circle c = circles.get(body.getString("circleId"));
                String userId = body.getString("userId");
                if (c == null || empty(userId) || "0".equals(userId)) {
                    return fail("圈子或用户不存在");
                }
                if (!c.members.remove(userId)) {
                    c.members.add(userId);
                }
                return ok(null);
            }
            case "circle/circleUser/findPage": {
                List<Object> rows = new ArrayList<>();
                String userId = call.param("userId");
                for (Circle c : circles.values()) {
                    if (c.members.contains(userId)) {
                        JSONObject row = new JSONObject(true);
                        row.put("circleId", c.id);
                        row.put("userId", userId);
                        row.put("circle", circleJson(c, userId));
                        rows.add(row);
                    }
                }
                return ok(page(rows, call));
            }
            case "circle/circlePost/findPage": {
                List<Object> rows = new ArrayList<>();
                String circleId = call.param("circleId");
                for (Post p : newestFirst(circlePosts)) {
                    if (circleId != null ? circleId.equals(p.ownerId) : sameGroup(p.groupId, call.param("groupId"))) {
                        rows.add(postJson(p, "circlePostId", call.param("userId"), circleComments));
                    }
                }
                return ok(page(rows, call));
            }
            case "circle/circlePost/findOne": {
                Post p = find(circlePosts, call.param("id"));
                if (p == null) {
                    return fail("帖子不存在");
                }
                JSONObject data = postJson(p, "circlePostId", call.param("userId"), circleComments);
                data.put("circleId", p.ownerId);
                Circle c = circles.get(p.ownerId);
                data.put("circle", c == null ? null : circleJson(c, call.param("userId")));
                return ok(data);
            }
            case "circle/circlePost/save":
                return circles.containsKey(body.getString("circleId")) ? savePost(body, body.getString("circleId"), circlePosts) : fail("圈子不存在");
            case "circle/circlePostLike/save":
                return toggleLike(find(circlePosts, body.getString("circlePostId")), body.getString("userId"));
            case "circle/circlePostComment/findPage":
                return comments(circleComments, call.param("postId"), "postCommentId", call);
            case "circle/circlePostComment/save":
                return find(circlePosts, body.getString("postId")) == null ? fail("帖子不存在")
                        : saveComment(body, body.getString("postId"), circleComments);
            case "circle/circlePostCommentLike/save":
                return toggleLike(findComment(circleComments, body.getString("postCommentId")), body.getString("userId"));
            case "circle/circleFocus/save": {
                String from = body.getString("fromId");
                String to = body.getString("toId");
                String status = body.getString("status");
                if (empty(from) || "0".equals(from) || empty(to) || from.equals(to)) {
                    return fail("用户不存在");
                }
                // the status sent is the one shown: not followed becomes followed, followed
                // becomes not followed, "1" blocks
                int next = "0".equals(status) ? 2 : "2".equals(status) ? 0 : "1".equals(status) ? 1 : -1;
                if (next < 0) {
                    return fail("状态不正确");
                }
                follows.computeIfAbsent(from, k -> new HashMap<>()).put(to, next);
                return ok(null);
            }
            case "circle/circleHot/findPage": {
                List<Object> rows = new ArrayList<>();
                for (Hot h : hots.values()) {
                    if (sameGroup(h.groupId, call.param("groupId"))) {
                        rows.add(hotJson(h));
                    }
                }
                return ok(page(rows, call));
            }
            case "circle/circleHotPost/findPage": {
                String hotId = call.param("hotId");
                Hot hot = hotId == null ? null : hots.get(hotId);
                if (hotId != null && hot == null) {
                    return fail("话题不存在");
                }
                List<Object> rows = new ArrayList<>();
                for (Post p : newestFirst(hotPosts)) {
                    if (hotId != null ? hotId.equals(p.ownerId) : sameGroup(p.groupId, call.param("groupId"))) {
                        rows.add(hotPostJson(p, call.param("nowId")));
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("hot", hot == null ? null : hotJson(hot));
                data.put("pageResult", page(rows, call));
                return ok(data);
            }
            case "circle/circleHotPost/findOne": {
                Post p = find(hotPosts, call.param("id"));
                return p == null ? fail("帖子不存在") : ok(hotPostJson(p, call.param("userId")));
            }
            case "circle/circleHotPost/save":
                return hots.containsKey(body.getString("hotId")) ? savePost(body, body.getString("hotId"), hotPosts) : fail("话题不存在");
            case "circle/circleHotPostLike/save":
                return toggleLike(find(hotPosts, body.getString("circleHotPostId")), body.getString("userId"));
            case "circle/circleHotPostComment/findPage":
                return comments(hotComments, call.param("hotPostId"), "hotPostCommentId", call);
            case "circle/circleHotPostComment/save":
                return find(hotPosts, body.getString("hotPostId")) == null ? fail("帖子不存在")
                        : saveComment(body, body.getString("hotPostId"), hotComments);
            case "circle/circleHotPostCommentLike/save":
                return toggleLike(findComment(hotComments, body.getString("hotPostCommentId")), body.getString("userId"));
            default:
                break;
        }
        if ((m = Pattern.compile("circle/circle/recommend/(\\d+)/([^/]+)").matcher(path)).matches()) {
            JSONArray data = new JSONArray();
            for (Circle c : circles.values()) {
                if (data.size() < Integer.parseInt(m.group(1)) && !c.members.contains(m.group(2))
                        && sameGroup(c.groupId, call.param("groupId"))) {
                    data.add(circleJson(c, m.group(2)));
                }
            }
            return ok(data);
        }
        if ((m = Pattern.compile("circle/circleFocus/isFocus/([^/]+)/([^/]+)").matcher(path)).matches()) {
            JSONObject data = new JSONObject(true);
            data.put("fromId", m.group(1));
            data.put("toId", m.group(2));
            data.put("isFocus", focus(m.group(1), m.group(2)));
            return ok(data);
        }
        return null;
    }

    private JSONObject circleJson(Circle c, String userId) {
        int posts = 0;
        for (Post p : circlePosts) {
            if (p.ownerId.equals(c.id)) {
                posts++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("circleId", c.id);
        o.put("name", c.name);
        o.put("img", c.img);
        o.put("introduce", c.introduce);
        o.put("notice", c.notice);
        o.put("memberCount", c.members.size());
        o.put("postCount", posts);
        o.put("isFocus", c.members.contains(userId));
        return o;
    }

    private JSONObject hotJson(Hot h) {
        Set<String> people = new LinkedHashSet<>();
        int posts = 0;
        for (Post p : hotPosts) {
            if (p.ownerId.equals(h.id)) {
                people.add(p.createId);
                posts++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("circleHotId", h.id);
        o.put("title", h.title);
        o.put("img", h.img);
        o.put("peopleCount", people.size());
        o.put("postCount", posts);
        return o;
    }

    private JSONObject postJson(Post p, String idName, String userId, List<Comment> comments) {
        int count = 0;
        for (Comment c : comments) {
            if (c.postId.equals(p.id)) {
                count++;
            }
        }
        JSONObject o = new JSONObject(true);
        o.put(idName, p.id);
        o.put("title", p.title);
        o.put("content", p.content);
        o.put("url", p.url);
        o.put("shareUrl", server.url() + "jh/share/" + p.id);
        o.put("imgList", p.imgs);
        o.put("createId", p.createId);
        o.put("createName", p.createName);
        o.put("createImg", p.createImg);
        o.put("createTime", p.createTime);
        o.put("fromPhone", p.fromPhone);
        o.put("likeCount", p.likes.size());
        o.put("commentCount", count);
        o.put("isLike", p.likes.contains(userId));
        o.put("isFocus", focus(userId, p.createId));
        return o;
    }

    private JSONObject hotPostJson(Post p, String userId) {
        JSONObject o = postJson(p, "circleHotPostId", userId, hotComments);
        o.put("isFocus", focus(userId, p.createId) == 2);
        return o;
    }

    private int focus(String from, String to) {
        Map<String, Integer> of = follows.get(from);
        Integer status = of == null ? null : of.get(to);
        return status == null ? 0 : status;
    }

    private String savePost(JSONObject body, String ownerId, List<Post> posts) {
        if (empty(body.getString("title")) || empty(body.getString("content")) || empty(body.getString("createId"))) {
            return fail("标题、内容和发布人不能为空");
        }
        Post p = new Post();
        p.id = id();
        p.ownerId = ownerId;
        p.title = body.getString("title");
        p.content = body.getString("content");
        p.url = body.getString("url");
        p.createId = body.getString("createId");
        p.createName = body.getString("createName");
        p.createImg = body.getString("createImg");
        p.fromPhone = body.getString("fromPhone");
        p.groupId = body.getString("groupId");
        p.createTime = System.currentTimeMillis();
        if (!empty(body.getString("imgs"))) {
            for (String img : body.getString("imgs").split(",")) {
                p.imgs.add(img);
            }
        }
        posts.add(p);
        return ok(null);
    }

    private String saveComment(JSONObject body, String postId, List<Comment> comments) {
        String userId = body.getString("userId");
        if (empty(body.getString("comment")) || empty(userId) || "0".equals(userId)) {
            return fail("评论内容和评论人不能为空");
        }
        Comment c = new Comment();
        c.id = id();
        c.postId = postId;
        c.userId = userId;
        c.name = body.getString("name");
        c.headImg = body.getString("headImg");
        c.comment = body.getString("comment");
        c.createTime = System.currentTimeMillis();
        comments.add(c);
        return ok(null);
    }

    private String comments(List<Comment> comments, String postId, String idName, StandInServer.Call call) {
        List<Object> rows = new ArrayList<>();
        List<Comment> newest = new ArrayList<>(comments);
        Collections.reverse(newest);
        for (Comment c : newest) {
            if (c.postId.equals(postId)) {
                JSONObject o = new JSONObject(true);
                o.put(idName, c.id);
                o.put("name", c.name);
                o.put("headImg", c.headImg);
                o.put("comment", c.comment);
                o.put("createTime", c.createTime);
                o.put("likeCount", c.likes.size());
                o.put("isLike", c.likes.contains(call.param("nowId")));
                rows.add(o);
            }
        }
        return ok(page(rows, call));
    }

    private String toggleLike(Object target, String userId) {
        if (target == null || empty(userId) || "0".equals(userId)) {
            return fail("内容或用户不存在");
        }
        Set<String> likes = target instanceof Post ? ((Post) target).likes : ((Comment) target).likes;
        if (!likes.remove(userId)) {
            likes.add(userId);
        }
        return ok(null);
    }

    private static Post find(List<Post> posts, String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static Comment findComment(List<Comment> comments, String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static List<Post> newestFirst(List<Post> posts) {
        List<Post> newest = new ArrayList<>(posts);
        Collections.reverse(newest);
        return newest;
    }

    /** A group asked for (groupId) sees what was made for it or for no group. */
    private static boolean sameGroup(String owner, String asked) {
        return empty(owner) || empty(asked) || owner.equals(asked);
    }

    /** pageNumber (or pageNum) counts from 1. */
    private static JSONObject page(List<Object> rows, StandInServer.Call call) {
        String number = call.param("pageNumber") != null ? call.param("pageNumber") : call.param("pageNum");
        int pageNumber = number == null ? 1 : Math.max(1, Integer.parseInt(number));
        int pageSize = call.param("pageSize") == null ? rows.size() : Integer.parseInt(call.param("pageSize"));
        int from = Math.min(rows.size(), (pageNumber - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        JSONObject o = new JSONObject(true);
        o.put("pageRecords", new ArrayList<>(rows.subList(from, to)));
        o.put("hasNextPage", to < rows.size());
        o.put("totalRecords", rows.size());
        return o;
    }

    private static String ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("state", 200);
        o.put("message", "操作成功");
        o.put("data", data);
        return o.toJSONString();
    }

    private static String fail(String message) {
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("state", 500);
        o.put("message", message);
        return o.toJSONString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- the burst server ----

    private synchronized String burst(StandInServer.Call call) {
        String path = call.path.replaceAll("/+", "/").substring("/burst/".length());
        switch (path) {
            case "api/revelation/catalogList": {
                Map<String, String> of = columns.get(call.param("TenantID"));
                if (of == null) {
                    return fail("租户不存在");
                }
                JSONArray catalog = new JSONArray();
                for (Map.Entry<String, String> e : of.entrySet()) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", e.getKey());
                    o.put("name", e.getValue());
                    catalog.add(o);
                }
                JSONObject data = new JSONObject(true);
                data.put("catalog", catalog);
                return ok(data);
            }
            case "api/revelation/uploadImg":
            case "api/revelation/uploadVideo": {
                Map<String, String> form = multipart(call);
                String filename = form.get("file.filename");
                if (empty(filename) || form.get("file").isEmpty()) {
                    return fail("没有文件");
                }
                String name = filename.substring(filename.lastIndexOf('/') + 1);
                uploads.add(name);
                JSONObject file = new JSONObject(true);
                file.put("filename", name);
                file.put("url", server.url() + "burst/upload/" + uploads.size() + "/" + name);
                JSONArray data = new JSONArray();
                data.add(file);
                return ok(data);
            }
            case "api/revelation/add": {
                Map<String, String> form = multipart(call);
                Map<String, String> of = columns.get(form.get("TenantID"));
                if (of == null || !of.containsKey(form.get("catalogId"))) {
                    return fail("爆料栏目不存在");
                }
                for (String field : new String[]{"title", "phone", "address", "realName"}) {
                    if (empty(form.get(field))) {
                        return fail("爆料信息不完整");
                    }
                }
                Burst b = new Burst();
                b.id = id();
                b.tenantId = form.get("TenantID");
                b.catalogId = form.get("catalogId");
                b.title = form.get("title");
                b.phone = form.get("phone");
                b.address = form.get("address");
                b.realName = form.get("realName");
                b.uid = form.get("uid");
                b.resourceList = form.get("resourceList");
                b.addtime = System.currentTimeMillis();
                bursts.add(b);
                JSONObject o = new JSONObject(true);
                o.put("state", 200);
                o.put("message", "爆料成功，等待审核");
                return o.toJSONString();
            }
            case "api/article/getMyTipoffArticleList": {
                List<Object> rows = new ArrayList<>();
                for (int i = bursts.size() - 1; i >= 0; i--) {
                    Burst b = bursts.get(i);
                    if (b.tenantId.equals(call.param("tenantId")) && !empty(b.uid) && b.uid.equals(call.param("tipUserId"))) {
                        JSONObject o = new JSONObject(true);
                        o.put("id", b.id);
                        o.put("title", b.title);
                        o.put("addtime", b.addtime);
                        o.put("commentCount", "0");
                        // 1: waiting for review
                        o.put("statusTmp", "1");
                        rows.add(o);
                    }
                }
                JSONObject p = page(rows, call);
                JSONObject data = new JSONObject(true);
                data.put("rows", p.get("pageRecords"));
                data.put("total", rows.size());
                return ok(data);
            }
            default:
                return null;
        }
    }

    /** The fields of a multipart/form-data body; a file part gives NAME.filename too. */
    private static Map<String, String> multipart(StandInServer.Call call) {
        Map<String, String> form = new HashMap<>();
        String type = call.headers.get("content-type");
        Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (b == null || !b.find()) {
            return form;
        }
        for (String part : call.body.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            form.put(name.group(1), value);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (filename.find()) {
                form.put(name.group(1) + ".filename", filename.group(1));
            }
        }
        return form;
    }
}
