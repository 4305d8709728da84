/*
 * Stand-in for the analytics server that com.pelrelia.android.analytics.HqyAgent reports to, which
 * can't be had: StandInServer routes that keep every record posted ({"data":[...]}) per path.
 * One server per Robolectric sandbox (start()); HqyAgent.reSetBaseUrl(baseUrl()) points the agent
 * at it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsRoutes {

    private static AnalyticsRoutes instance;

    private final Map<String, List<JsonObject>> records = new HashMap<>();
    public final StandInServer server;

    private AnalyticsRoutes(StandInServer server) {
        this.server = server;
        for (String path : new String[]{"/activityLog", "/tag", "/clientData", "/errorLog", "/eventLog", "/thirdUsingLog"}) {
            server.route(path, call -> receive(path, call));
        }
    }

    public static synchronized AnalyticsRoutes start() throws Exception {
        if (instance == null) {
            instance = new AnalyticsRoutes(new StandInServer().start());
        }
        return instance;
    }

    /** The server's address without the closing '/', as the agent joins "/path" to it. */
    public String baseUrl() {
        String url = server.url();
        return url.substring(0, url.length() - 1);
    }

    /** The records received on the path so far. */
    public synchronized List<JsonObject> records(String path) {
        return new ArrayList<>(records.containsKey(path) ? records.get(path) : new ArrayList<JsonObject>());
    }

    private synchronized String receive(String path, StandInServer.Call call) {
        if (!"POST".equals(call.method)) {
            return null;
        }
        JsonArray data = new JsonParser().parse(call.body).getAsJsonObject().getAsJsonArray("data");
        if (!records.containsKey(path)) {
            records.put(path, new ArrayList<JsonObject>());
        }
        for (JsonElement record : data) {
            records.get(path).add(record.getAsJsonObject());
        }
        JsonObject json = new JsonObject();
        json.addProperty("state", true);
        json.addProperty("received", data.size());
        return json.toString();
    }
}
