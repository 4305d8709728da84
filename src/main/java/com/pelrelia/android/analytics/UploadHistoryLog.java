/*
 * Background thread that uploads cached analytics records. run posts five cache types in turn to
 * endpoints under HqyConstants.BASE_URL; postData reads each type's cached JSON array from the
 * HqyCache directory, sends it wrapped as {"data": [...]}, and writes the array back through
 * saveInfoToFile when the post fails or the network drops.
 */
package com.pelrelia.android.analytics;

import android.content.Context;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

final class UploadHistoryLog extends Thread {

    private final Context appContext;

    UploadHistoryLog(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void run() {
        postData("tags", "/tag");
        postData("clientData", "/clientData");
        postData("errorInfo", "/errorLog");
        postData("eventInfo", "/eventLog");
        postData("thirdInfo", "/thirdUsingLog");
    }

    private void postData(String type, String url) {
        // With no network the cache is left as it is and nothing is sent.
        if (CommonUtil.isNetworkAvailable(appContext)) {
            File cacheDir = CommonUtil.getCachePath(appContext, "HqyCache");
            String cacheFile = new File(cacheDir, type).getAbsolutePath();
            JSONObject postDataJson = new JSONObject();
            JSONArray jsonArray = CommonUtil.getJsonData(cacheFile, type);
            // An empty array sends no request.
            if (jsonArray.length() != 0) {

                try {
                    postDataJson.put("data", jsonArray);
                } catch (Exception e) {
                    HqyLog.e("HQYAgent", e);
                }
                if (CommonUtil.isNetworkAvailable(appContext)) {
                    String DATA_URL = HqyConstants.BASE_URL + url;
                    HqyMessage message = NetworkUtil.doPost(DATA_URL, postDataJson.toString());

                    // A failed post saves the array back so a later run can retry it.
                    if (!message.isSuccess()) {
                        HqyLog.e("HQYAgent", UploadHistoryLog.class, " Message=" + message.getMsg());
                        CommonUtil.saveInfoToFile(type, jsonArray, appContext);
                    }
                } else {
                    CommonUtil.saveInfoToFile(type, jsonArray, appContext);
                }

            }
        }
    }
}
