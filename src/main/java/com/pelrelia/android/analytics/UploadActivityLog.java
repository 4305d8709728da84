package com.pelrelia.android.analytics;

import android.content.Context;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the cached page records ("activityInfo") to the server; a failed batch is cached again.
 */
final class UploadActivityLog extends Thread {

    private final Context appContext;

    UploadActivityLog(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void run() {
        File cacheDir = CommonUtil.getCachePath(appContext, "HqyCache");
        JSONArray jsonArray = CommonUtil.getJsonData(new File(cacheDir, "activityInfo").getAbsolutePath(), "activityInfo");
        if (jsonArray.length() == 0) {
            return;
        }
        JSONObject postDataJson = new JSONObject();
        try {
            postDataJson.put("data", jsonArray);
        } catch (Exception e) {
            HqyLog.e("HQYAgent", e);
        }
        HqyMessage message = NetworkUtil.doPost(HqyConstants.BASE_URL + "/activityLog", postDataJson.toString());
        if (!message.isSuccess()) {
            HqyLog.e("HQYAgent", UploadActivityLog.class, " Message=" + message.getMsg());
            CommonUtil.saveInfoToFile("activityInfo", jsonArray, appContext);
        }
    }
}
