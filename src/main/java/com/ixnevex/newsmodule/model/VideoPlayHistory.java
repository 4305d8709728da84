package com.ixnevex.newsmodule.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a video was left: the second to go on from and when it was watched. Kept in a read
 * record's extendField as the JSON text of toString().
 */
public class VideoPlayHistory {
    /** the second to go on from */
    public long time;
    /** when it was watched, in the servers' date format */
    public String date;

    /** The history in the text; a new one (no time, no date) when the text is none. */
    public static VideoPlayHistory parse(String text) {
        VideoPlayHistory history = new VideoPlayHistory();
        try {
            JSONObject json = new JSONObject(text);
            history.time = json.optLong("time");
            history.date = json.optString("date", null);
        } catch (JSONException | NullPointerException e) {
            // no history kept yet
        }
        return history;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("time", time).put("date", date).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
