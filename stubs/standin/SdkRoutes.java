/*
 * Stand-in for the servers of two SDKs that modules of the main program use, which can't be had:
 * - the stonesun news SDK's recommendation server (system property "stonesun.api"):
 *   recom?tag=TAG answers the news kept under that tag, {"list":[{title, url, extract, shareimg}]};
 * - the lanvezo video SDK's address server (system property "lanvezo.api"): vod?vid=&fdn= and
 *   live?tid= answer the addresses kept for that video or channel,
 *   {"videorates":[{"name","bitrate","url"}]}, or 404 for one it doesn't know.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkRoutes {
    /** tag -> its recommended news */
    public static final Map<String, List<JSONObject>> RECOMMENDATIONS = new ConcurrentHashMap<>();
    /** video id or channel id -> its addresses, one a quality */
    public static final Map<String, List<JSONObject>> VIDEOS = new ConcurrentHashMap<>();

    public static StandInServer install(StandInServer server) {
        return server.route("/stonesun/recom", call -> {
            List<JSONObject> news = RECOMMENDATIONS.get(String.valueOf(call.param("tag")));
            return new JSONObject().put("list", news == null ? new JSONArray() : new JSONArray(news)).toString();
        }).route("/lanvezo/vod", call -> rates(call.param("vid")))
                .route("/lanvezo/live", call -> rates(call.param("tid")));
    }

    /** Starts a server with these routes and points both settings at it. */
    public static StandInServer start() throws java.io.IOException {
        StandInServer server = install(new StandInServer()).start();
        System.setProperty("stonesun.api", server.url() + "stonesun/");
        System.setProperty("lanvezo.api", server.url() + "lanvezo/");
        return server;
    }

    private static String rates(String id) throws Exception {
        List<JSONObject> rates = VIDEOS.get(String.valueOf(id));
        return rates == null ? null : new JSONObject().put("videorates", new JSONArray(rates)).toString();
    }
}
