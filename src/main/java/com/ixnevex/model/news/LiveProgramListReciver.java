package com.ixnevex.model.news;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A live channel's playbill ("api/content/playbill/ID"): "data" holds one entry per day, each with
 * its programmes in "list".
 */
public class LiveProgramListReciver extends BaseMessageReciver {
    public List<ProgramWeekItem> programListItems = new ArrayList<>();

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        programListItems.clear();
        JSONArray days = json.optJSONArray("data");
        for (int i = 0; state && days != null && i < days.length(); i++) {
            JSONObject day = days.optJSONObject(i);
            ProgramWeekItem weekItem = new ProgramWeekItem();
            if (day != null) {
                weekItem.title = day.optString("title", null);
                weekItem.date = day.optString("date", null);
            }
            JSONArray list = day == null ? null : day.optJSONArray("list");
            for (int j = 0; list != null && j < list.length(); j++) {
                weekItem.programList.add(ProgramListItem.parse(list.getJSONObject(j)));
            }
            programListItems.add(weekItem);
        }
    }

    /** One day of the playbill: its tab name ("title"), its date and its programmes. */
    public static class ProgramWeekItem implements Serializable {
        private static final long serialVersionUID = 1L;
        public List<ProgramListItem> programList = new ArrayList<>();
        String title;
        String date;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }
    }
}
