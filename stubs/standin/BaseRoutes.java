/*
 * Stand-in for the main program's servers that base's jobs call: the file server (splash images,
 * advert audio, web page images) and the content API's report calls. Routes of StandInServer that
 * answer from data they keep in memory.
 */
package standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseRoutes {
    /** path -> content of the files put on the server */
    public static final Map<String, String> FILES = new ConcurrentHashMap<>();
    /** the report reasons the content API offers for a dynamic ("dynamic"): id -> text */
    public static final Map<String, String> REPORT_TYPES = new ConcurrentHashMap<>();
    /** the report reasons for a self-media author ("number"): id -> text; id 0 is the reason the user writes */
    public static final Map<String, String> NUMBER_REPORT_TYPES = new ConcurrentHashMap<>();
    /** the reports posted to the content API, each as its form fields */
    public static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();
    /** the statistics posted: path (api/statistics/startup, activation...) and form fields */
    public static final List<String> STATISTICS = new CopyOnWriteArrayList<>();

    private static StandInServer shared;

    /**
     * One started server for the whole sandbox, for code that keeps the host in a static field
     * (StatisticService).
     */
    public static synchronized StandInServer shared() throws java.io.IOException {
        if (shared == null) {
            shared = install(new StandInServer()).start();
        }
        return shared;
    }

    /**
     * PUT or POST /files/NAME stores the body; GET /files/NAME serves it, 404 when it was never put.
     * GET api/content/report lists the report reasons; POST adds a report.
     * POST api/statistics/NAME records the statistic.
     */
    public static StandInServer install(StandInServer server) {
        return server.route("/files/", call -> {
            if ("PUT".equals(call.method) || "POST".equals(call.method)) {
                FILES.put(call.path, call.body);
                return "{\"state\":true}";
            }
            return FILES.get(call.path);
        }).route("/api/content/report", call -> {
            if ("POST".equals(call.method)) {
                REPORTS.add(call.params);
                return "{\"state\":true,\"message\":\"ok\"}";
            }
            return "{\"state\":true,\"data\":{\"meta\":{\"dynamic\":[" + reasons(REPORT_TYPES)
                    + "],\"number\":[" + reasons(NUMBER_REPORT_TYPES) + "]}}}";
        }).route("/api/statistics/", call -> {
            STATISTICS.add(call.path + " " + call.params);
            return "{\"state\":true}";
        });
    }

    private static String reasons(Map<String, String> types) {
        StringBuilder reasons = new StringBuilder();
        for (Map.Entry<String, String> type : types.entrySet()) {
            reasons.append(reasons.length() == 0 ? "" : ",")
                    .append("{\"id\":\"").append(type.getKey()).append("\",\"value\":\"").append(type.getValue()).append("\"}");
        }
        return reasons.toString();
    }
}
