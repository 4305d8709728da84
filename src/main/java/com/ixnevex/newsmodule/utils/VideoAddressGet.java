/*
 * Picks the video address array from a JSON object: the first non-empty one of tsAddress,
 * mp4Address, vodAddress and ANDROID, in that order, or null when none has entries.
 */
package com.ixnevex.newsmodule.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoAddressGet {
    /**
     * 根据类型取值顺序tsAddress>mp4Address>vodAddress>ANDROID  最后是null
     */
    public static JSONArray getAddress(JSONObject vod) {
        JSONArray videoStreams;
        JSONArray tsAddress = vod.optJSONArray("tsAddress");
        JSONArray mp4Address = vod.optJSONArray("mp4Address");
        JSONArray vodAddress = vod.optJSONArray("vodAddress");
        JSONArray ANDROID = vod.optJSONArray("ANDROID");
        // A missing key or a non-array value gives null from optJSONArray, and empty arrays are
        // skipped too, so an empty tsAddress with two mp4 entries returns mp4Address.
        if (tsAddress != null && tsAddress.length() > 0) {
            videoStreams = tsAddress;
        } else if (mp4Address != null && mp4Address.length() > 0) {
            videoStreams = mp4Address;
        } else if (vodAddress != null && vodAddress.length() > 0) {
            videoStreams = vodAddress;
        } else if (ANDROID != null && ANDROID.length() > 0) {
            videoStreams = ANDROID;
        } else {
            videoStreams = null;
        }
        return videoStreams;
    }
}
