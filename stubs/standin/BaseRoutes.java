/*
 * Stand-in for the main program's file server (splash images, advert audio, web page images):
 * routes of StandInServer that keep the files put to them in memory and serve them back.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseRoutes {
    /** path -> content of the files put on the server */
    public static final Map<String, String> FILES = new ConcurrentHashMap<>();

    /** PUT or POST /files/NAME stores the body; GET /files/NAME serves it, 404 when it was never put. */
    public static StandInServer install(StandInServer server) {
        return server.route("/files/", call -> {
            if ("PUT".equals(call.method) || "POST".equals(call.method)) {
                FILES.put(call.path, call.body);
                return "{\"state\":true}";
            }
            return FILES.get(call.path);
        });
    }
}
