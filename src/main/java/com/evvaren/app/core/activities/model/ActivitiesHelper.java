/*
 * Turns fastjson arrays from the server into lists of activities, banners with their nested point,
 * and ads. Each method walks the array by index, reads fixed string keys from every element and
 * copies them into a new model object through setters. The output keeps the input order. A missing
 * key gives null from getString, except where String.valueOf turns it into the text "null".
 */
package com.evvaren.app.core.activities.model;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;

public class ActivitiesHelper {

    public ArrayList<Activities> parseList(JSONArray base) throws ParseException {

        ArrayList<Activities> activitiesList = new ArrayList();

        final int size = base.size();

        // Builds exactly one Activities per array element, so the list size always equals
        // base.size().
        for (int i = 0; i < size; i++) {
            JSONObject data = base.getJSONObject(i);
            Activities activities = new Activities();

            final String id = data.getString("id");
            final String name = data.getString("name");
            final String groupCode = data.getString("group_code");
            final String startTime = data.getString("startTime");
            final String endTime = data.getString("endTime");
            final String thumb = data.getString("thumb");
            final String url = data.getString("url");
            final String listBackgroundImg = data.getString("listBackgroundImg");

            activities.setId(id);
            activities.setName(name);
            activities.setGroupCode(groupCode);
            activities.setStartTime(startTime);
            activities.setEndTime(endTime);
            activities.setThumb(thumb);
            activities.setUrl(url);
            // Because listBackgroundImg is a String, String.valueOf takes the Object overload. An
            // absent key therefore becomes the text "null", while the other fields stay null.
            activities.setListBackgroundImg(String.valueOf(listBackgroundImg));

            activitiesList.add(activities);

        }

        return activitiesList;

    }

    public ArrayList<ActivitiesBanner> parseBanner(JSONArray delivers) {

        ArrayList<ActivitiesBanner> mBanners = new ArrayList();
        final int size = delivers.size();
        // Logs the whole incoming array before it is parsed.
        Log.d("parseBanner", delivers.toJSONString());

        for (int i = 0; i < size; i++) {
            JSONObject data = delivers.getJSONObject(i);
            ActivitiesBanner banners = new ActivitiesBanner();
            final String id = data.getString("id");
            final String user_id = data.getString("user_id");
            final String point_id = data.getString("point_id");
            final String img_url = data.getString("img_url");
            final String url = data.getString("url");
            // Each value passes through String.valueOf, so an absent key is stored as "null" text
            // rather than null.
            banners.setId(String.valueOf(id));
            banners.setUserId(String.valueOf(user_id));
            banners.setPointId(String.valueOf(point_id));
            banners.setImgUrl(String.valueOf(img_url));
            banners.setHtmlUrl(String.valueOf(url));

            ActivitiesPoint point = new ActivitiesPoint();
            // Every banner needs an "activity_points" object. If it is missing, the getString call
            // below throws a NullPointerException, and a value of another type fails this cast.
            JSONObject activitiesPoint = (JSONObject) data.get("activity_points");
            final String pointId = activitiesPoint.getString("id");
            final String pointUserId = activitiesPoint.getString("user_id");
            final String key = activitiesPoint.getString("point_key");
            point.setId(pointId);
            point.setUserId(pointUserId);
            point.setKey(key);

            banners.setPoint(point);
            mBanners.add(banners);
        }

        return mBanners;
    }

    /**
     * Copies only id, user_id and small_img from each element; absent keys leave those fields
     * null.
     */
    public ArrayList<ActivitiesAd> parseAd(JSONArray triggers) {

        ArrayList<ActivitiesAd> adList = new ArrayList();
        final int size = triggers.size();

        for (int i = 0; i < size; i++) {
            JSONObject data = triggers.getJSONObject(i);
            ActivitiesAd ad = new ActivitiesAd();
            final String id = data.getString("id");
            final String user_id = data.getString("user_id");
            final String small_img = data.getString("small_img");
            ad.setId(id);
            ad.setUserId(user_id);
            ad.setSmallImg(small_img);
            adList.add(ad);
        }

        return adList;
    }
}
