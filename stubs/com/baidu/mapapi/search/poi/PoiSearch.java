/*
 * Stand-in for the Baidu map SDK's PoiSearch (com.baidu.mapapi.search.poi), which can't be had:
 * a nearby search asks the place server named by the system property baidu.place_url (in the form
 * of Baidu's web place search: query, location "lat,lng", radius, page_num, page_size; answered
 * with {"status":0,"total":N,"results":[{"uid","name","address","city","location":{"lat","lng"}}]})
 * and hands the page found to the listener on the main thread.
 */
package com.baidu.mapapi.search.poi;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = search(option);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetPoiResult(result);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    private static PoiResult search(PoiNearbySearchOption option) {
        PoiResult result = new PoiResult();
        result.currentPageNum = option.pageNum;
        try {
            String url = Uri.parse(System.getProperty("baidu.place_url", "http://api.map.baidu.com/place/v2/search")).buildUpon()
                    .appendQueryParameter("query", option.keyword)
                    .appendQueryParameter("location", option.location.latitude + "," + option.location.longitude)
                    .appendQueryParameter("radius", String.valueOf(option.radius))
                    .appendQueryParameter("page_num", String.valueOf(option.pageNum))
                    .appendQueryParameter("page_size", String.valueOf(option.pageCapacity))
                    .appendQueryParameter("output", "json").build().toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            JSONArray places = answer.optJSONArray("results");
            if (answer.optInt("status", -1) != 0 || places == null || places.length() == 0) {
                return result;
            }
            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                PoiInfo poi = new PoiInfo();
                poi.uid = place.optString("uid");
                poi.name = place.optString("name");
                poi.address = place.optString("address");
                poi.city = place.optString("city");
                JSONObject at = place.optJSONObject("location");
                if (at != null) {
                    poi.location = new LatLng(at.optDouble("lat"), at.optDouble("lng"));
                }
                result.pois.add(poi);
            }
            int total = answer.optInt("total", places.length());
            result.totalPageNum = (total + option.pageCapacity - 1) / option.pageCapacity;
        } catch (Exception e) {
            // the server can't be reached or read: nothing found
        }
        return result;
    }

    public void destroy() {
        listener = null;
    }
}
