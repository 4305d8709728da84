/*
 * Stand-in for the servers of lighthouse's 数字阅读 module (reader), which can't be had: the
 * portal's reader calls under /app/ (categories, the resources of a category, search, collect
 * state) and the reading server's calls under /bookan/ (the pages and catalogue of an issue, the
 * years and issues of a journal), answered from the data made here: journals with two years of
 * issues and books in their categories, one journal read on its publisher's site. Every issue and
 * book is one of the portal's books, which its collect calls keep.
 */
package standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.LighthouseRoutes.map;
import static standin.LighthouseRoutes.page;

public class ReaderRoutes {
    static final String[][] MAGAZINES    = {{"11", "时政"}, {"12", "党建"}, {"13", "文化"}};
    static final String[][] BOOKS        = {{"31", "政治理论"}, {"32", "历史"}};
    static final int        PER_CATEGORY = 12;
    static final int[]      YEARS        = {2018, 2017};
    static final String     HOST         = "https://reader.portal.example/";

    private final Gson                                   gson      = new Gson();
    private final LighthouseRoutes                       portal;
    /** What the categories list: a journal's latest issue, a book. */
    final List<Map<String, Object>>                      resources = new ArrayList<>();
    /** A journal's issues by its resourceId, the latest first. */
    final Map<String, List<Map<String, Object>>>         issues    = new LinkedHashMap<>();

    public ReaderRoutes(LighthouseRoutes portal) {
        this.portal = portal;
        long id = 100;
        for (String[] category : MAGAZINES) {
            for (int i = 1; i <= PER_CATEGORY; i++) {
                String resourceId = "m" + category[0] + "_" + i;
                List<Map<String, Object>> list = new ArrayList<>();
                for (int year : YEARS) {
                    for (int no = 12; no >= 1; no--) {
                        Map<String, Object> issue = resource(++id, 1, resourceId, category[1] + "期刊" + i, category[0], 6 + (i + no) % 5);
                        issue.put("issueId", year * 100 + no);
                        issue.put("issueName", year + "年第" + no + "期");
                        list.add(issue);
                    }
                }
                issues.put(resourceId, list);
                resources.add(list.get(0));
            }
        }
        for (String[] category : BOOKS) {
            for (int i = 1; i <= PER_CATEGORY; i++) {
                Map<String, Object> book = resource(++id, 3, "b" + category[0] + "_" + i, category[1] + "读本" + i, category[0], 10 + i % 5);
                book.put("bookTypeName", category[1]);
                resources.add(book);
            }
        }
        Map<String, Object> link = resource(++id, 1, "无", "文化期刊网络版", "13", 0);
        link.put("linkUrl", HOST + "link/culture.html");
        resources.add(link);
        for (List<Map<String, Object>> list : issues.values()) {
            portal.books.addAll(list);
        }
        for (Map<String, Object> resource : resources) {
            if (!portal.books.contains(resource)) {
                portal.books.add(resource);
            }
        }
    }

    private static Map<String, Object> resource(long id, int type, String resourceId, String name, String categoryId, int count) {
        Map<String, Object> resource = map("id", id, "resourceType", type, "resourceId", resourceId, "resourceName", name,
                "categoryId", categoryId, "count", count, "viewCount", String.valueOf(id * 7 % 1000), "issueId", 0);
        resource.put("originalCover", HOST + "bookan/cover/" + resourceId + ".jpg");
        return resource;
    }

    public void register(StandInServer s) {
        s.route("/app/readercategory.jspx", c -> ok(map("data", map("magazine", tree("1", "期刊", MAGAZINES), "book", tree("3", "图书", BOOKS)))));
        s.route("/app/readerresourcelist.jspx", c -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> resource : resources) {
                if (String.valueOf(resource.get("resourceType")).equals(c.param("resourceType"))
                        && resource.get("categoryId").equals(c.param("categoryId"))) {
                    found.add(resource);
                }
            }
            return ok(page(found, c.param("page")));
        });
        s.route("/app/readersearch.jspx", c -> {
            String keyword = c.param("keyword");
            if (keyword == null || keyword.trim().isEmpty()) {
                return fail(400, "请输入关键词");
            }
            String type = c.param("resourceType");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> resource : resources) {
                boolean ofType = type == null || "0".equals(type) || String.valueOf(resource.get("resourceType")).equals(type);
                if (ofType && String.valueOf(resource.get("resourceName")).contains(keyword.trim())) {
                    found.add(resource);
                }
            }
            return ok(page(found, c.param("page")));
        });
        s.route("/app/readercollectstate.jspx", c -> {
            Map<String, Object> u = portal.userOf(c);
            if (u == null) {
                return fail(403, "请先登录");
            }
            List<Long> collected = portal.bookCollects.getOrDefault((String) u.get("username"), new ArrayList<>());
            return ok(map("collect_state", collected.contains(Long.valueOf(c.param("id"))) ? 1 : 0));
        });
        s.route("/bookan/resource/pages", c -> {
            Map<String, Object> issue = issue(c);
            if (issue == null) {
                return bookanFail("资源不存在");
            }
            List<Map<String, Object>> pages = new ArrayList<>();
            String path = HOST + "bookan/page/" + issue.get("resourceId") + "/" + issue.get("issueId") + "/";
            for (int p = 1; p <= (Integer) issue.get("count"); p++) {
                pages.add(map("page", p, "paperBigUrl", path + p + ".jpg", "paperSmallUrl", path + p + "_s.jpg"));
            }
            return bookanOk(map("paperUrls", pages, "originalCover", issue.get("originalCover")));
        });
        s.route("/bookan/resource/catalogue", c -> {
            Map<String, Object> issue = issue(c);
            if (issue == null) {
                return bookanFail("资源不存在");
            }
            // a part every three pages, with an article on each of its pages
            int count = (Integer) issue.get("count");
            List<Map<String, Object>> parts = new ArrayList<>();
            for (int p = 1, k = 1; p <= count; p += 3, k++) {
                List<Map<String, Object>> articles = new ArrayList<>();
                for (int a = p; a < p + 3 && a <= count; a++) {
                    articles.add(map("id", k * 100 + a, "level", 2, "category", 0, "name", "第" + a + "页文章", "page", a));
                }
                parts.add(map("id", k, "level", 1, "category", 0, "name", "第" + k + "部分", "page", p, "sublevels", articles));
            }
            return bookanOk(parts);
        });
        s.route("/bookan/magazine/years", c -> {
            List<Map<String, Object>> list = issues.get(c.param("resourceId"));
            if (list == null) {
                return bookanFail("不是期刊");
            }
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> issue : list) {
                int year = (Integer) issue.get("issueId") / 100;
                counts.put(year, counts.getOrDefault(year, 0) + 1);
            }
            List<Map<String, Object>> years = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                years.add(map("year", e.getKey(), "count", e.getValue(), "verson", "1"));
            }
            return bookanOk(years);
        });
        s.route("/bookan/magazine/issues", c -> {
            List<Map<String, Object>> list = issues.get(c.param("resourceId"));
            if (list == null) {
                return bookanFail("不是期刊");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> issue : list) {
                if (String.valueOf((Integer) issue.get("issueId") / 100).equals(c.param("year"))) {
                    found.add(issue);
                }
            }
            return bookanOk(found);
        });
    }

    /** The issue (a book: the book) that the call names by resourceType, resourceId and issueId. */
    private Map<String, Object> issue(StandInServer.Call c) {
        List<Map<String, Object>> list = issues.get(c.param("resourceId"));
        for (Map<String, Object> item : list != null ? list : resources) {
            if (item.get("resourceId").equals(c.param("resourceId")) && String.valueOf(item.get("issueId")).equals(c.param("issueId"))
                    && String.valueOf(item.get("resourceType")).equals(c.param("resourceType"))) {
                return item;
            }
        }
        return null;
    }

    private static Map<String, Object> tree(String id, String name, String[][] categories) {
        List<Map<String, Object>> sublevels = new ArrayList<>();
        for (String[] category : categories) {
            sublevels.add(map("id", Integer.valueOf(category[0]), "name", category[1]));
        }
        return map("id", Integer.valueOf(id), "name", name, "sublevels", sublevels);
    }

    private String ok(Map<String, Object> body) {
        body.put("code", 200);
        return gson.toJson(body);
    }

    private String fail(int code, String msg) {
        return gson.toJson(map("code", code, "msg", msg));
    }

    private String bookanOk(Object data) {
        return gson.toJson(map("status", 0, "data", data));
    }

    private String bookanFail(String error) {
        return gson.toJson(map("status", 1, "errorCode", error));
    }
}
