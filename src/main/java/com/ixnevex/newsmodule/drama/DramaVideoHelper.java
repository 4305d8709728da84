/*
 * Parses one drama video item from a JSON response into public fields. resolutionJson reads
 * "state" and only when it is true reads the "data" object: its scalar fields, its "property" list
 * and at most one kind of address list under "urls". readFromJson is the IJsonParsable entry
 * point; it delegates to resolutionJson and swallows any exception, so fields assigned before a
 * failure stay set. responseHeader does nothing.
 */
package com.ixnevex.newsmodule.drama;

import com.ixnevex.assembly.interfaces.IJsonParsable;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class DramaVideoHelper implements IJsonParsable {

    public boolean state;
    public boolean isComment;
    public int commentCount;
    public String articleid;
    public String catalogid;
    public String duration;
    public String logo;
    public String title;
    public String updatedtime;
    public boolean lastupdate;
    public boolean updated;
    public int no;

    public static class Property {
        public String code;
        public String id;
        public String title;
        public String value;
        public int no;
    }

    public static class Urls {
        public ArrayList<Address> mp4Address;
        public ArrayList<Address> tsAddress;
        public ArrayList<Address> vodAddress;
    }

    public String poster;

    /**
     * Null unless "data" had a "urls" object; at most one of its three lists is filled, checked in
     * the order mp4, vod, ts.
     */
    public Urls mUrls;

    public static class Address {
        public String url;
        public String title;
    }

    /**
     * Package-private and never cleared, so parsing twice into the same instance appends the
     * second item's properties after the first's.
     */
    ArrayList<Property> mProperty = new ArrayList<>();


    public String code;
    /**
     * Raw "mp4Address" array kept beside the parsed list; null unless that key was present.
     */
    public JSONArray mp4Json;


    public void resolutionJson(JSONObject obj) throws Exception {
        android.util.Log.i("test", "resolutionJson obj:" + obj.toString());
        state = obj.optBoolean("state");
        // optBoolean gives false when "state" is absent, so everything below is skipped and fields
        // from an earlier parse keep their values.
        if (state == true) {
            // getJSONObject throws when "data" is missing; readFromJson catches and prints it.
            JSONObject data = obj.getJSONObject("data");
            // A missing "isComment" defaults to 1 and becomes true; 0 gives false, and so does any
            // other value such as 2.
            isComment = data.optInt("isComment", 1) == 1 ? true : false;
            commentCount = data.optInt("commentCount", 0);

            articleid = data.optString("articleid");
            catalogid = data.optString("catalogid");
            duration = data.optString("duration");
            logo = data.optString("logo");
            title = data.optString("title");
            updatedtime = data.optString("updatedtime");
            lastupdate = data.optBoolean("lastupdate");
            updated = data.optBoolean("updated");
            no = data.optInt("no");

            if (data.has("property")) {
                JSONArray property = data.getJSONArray("property");
                for (int i = 0; i < property.length(); i++) {
                    JSONObject jItem = property.getJSONObject(i);
                    Property prope = new Property();
                    prope.code = jItem.optString("code");
                    prope.id = jItem.optString("id");
                    prope.title = jItem.optString("title");
                    prope.value = jItem.optString("value");
                    prope.no = jItem.optInt("no");
                    mProperty.add(prope);
                }
            }

            if (data.has("urls")) {
                mUrls = new Urls();
                JSONObject urls = data.getJSONObject("urls");
                poster = urls.optString("poster", "");
                // Only the first key found is used: if both "mp4Address" and "tsAddress" are
                // present, "tsAddress" is ignored.
                if (urls.has("mp4Address")) {
                    mUrls.mp4Address = resolutionAddress(urls.getJSONArray("mp4Address"));
                    mp4Json = urls.getJSONArray("mp4Address");
                } else if (urls.has("vodAddress")) {
                    mUrls.vodAddress = resolutionAddress(urls.getJSONArray("vodAddress"));
                } else if (urls.has("tsAddress")) {
                    mUrls.tsAddress = resolutionAddress(urls.getJSONArray("tsAddress"));
                } else {
                    android.util.Log.i("test", "urls:" + urls);
                }
            }
        }
    }

    /**
     * Maps each element to an Address, with empty strings for a missing title or url; a non-object
     * element makes getJSONObject throw and aborts the whole parse.
     */
    public ArrayList<Address> resolutionAddress(JSONArray array) throws Exception {
        ArrayList<Address> data = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Address item = new Address();
            JSONObject Jitem = array.getJSONObject(i);
            item.title = Jitem.optString("title");
            item.url = Jitem.optString("url");
            data.add(item);
        }
        return data;
    }


    @Override
    public void responseHeader(Header[] responseHeaders) {

    }

    @Override
    public void readFromJson(JSONObject metaData) {
        // The exception is printed, not rethrown, so the caller cannot tell a failed parse from a
        // successful one.
        try {
            resolutionJson(metaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
