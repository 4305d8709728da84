package com.pelrelia.android.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The analytics agent: records page use, events and crashes, and sends them to the server that
 * reSetBaseUrl names.
 */
public final class HqyAgent {

    public static final double DEFAULT_LATITUDE = 0.0;
    public static final double DEFAULT_LONGITUDE = 0.0;

    /**
     * When records are sent: POST_NOW sends each as it is recorded.
     */
    public enum SendPolicy {
        POST_NOW
    }

    /**
     * How a customEvent part is written: a JSON object or a JSON array.
     */
    public enum PostUseParamType {
        Object, Array
    }

    private static final UsingLogManager usingLogManager = new UsingLogManager();

    private HqyAgent() {
    }

    /**
     * Starts the agent: uncaught exceptions are recorded, the current activity is followed, and the
     * records left from earlier runs are sent.
     */
    public static void init(Context context) {
        HqyCrashHandler.getInstance().init(context);
        Thread.setDefaultUncaughtExceptionHandler(HqyCrashHandler.getInstance());
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(ActivityUtil.getInstance().getLifecycleCallbacks());
        }
        new UploadHistoryLog(appContext).start();
    }

    /**
     * Records the activity's pages shown and left.
     */
    public static void bind(Activity activity) {
        HqyLifecycle.bind(activity);
    }

    public static void reSetBaseUrl(String baseUrl) {
        HqyConstants.BASE_URL = baseUrl;
    }

    public static void onActivityResume(Context context, String pageName) {
        usingLogManager.onResume(context, pageName);
    }

    public static void onActivityResume(Context context, String pageName, String name) {
        usingLogManager.onResume(context, pageName, name);
    }

    public static void onActivityPause(Context context, String pageName) {
        usingLogManager.onPause(context, pageName);
    }

    public static void onActivityPause(Context context, String pageName, String name) {
        usingLogManager.onPause(context, pageName, name);
    }

    public static void onFragmentResume(Context context, String pageName) {
        usingLogManager.onFragmentResume(context, pageName);
    }

    public static void onFragmentResume(Context context, String pageName, String name) {
        usingLogManager.onFragmentResume(context, pageName, name);
    }

    public static void onFragmentPause(Context context, String pageName) {
        usingLogManager.onFragmentPause(context, pageName);
    }

    public static void onFragmentPause(Context context, String pageName, String name) {
        usingLogManager.onFragmentPause(context, pageName, name);
    }

    public static void postWebPage(Context context, String url) {
        usingLogManager.onWebPage(url, context.getApplicationContext());
    }

    /**
     * Records an event given as a JSON header and body, each written as an object or an array.
     */
    public static void customEvent(Context context, String header, String body, String label,
                                   PostUseParamType headerType, PostUseParamType bodyType) {
        try {
            JSONObject event = new JSONObject();
            event.put("header", asJson(header, headerType));
            event.put("body", asJson(body, bodyType));
            event.put("label", label);
            postEvent(context, event);
        } catch (Exception e) {
            HqyLog.e("HQYAgent", e);
        }
    }

    /**
     * The JSON value of the text; as an Array, a single value is put in an array.
     */
    private static Object asJson(String text, PostUseParamType type) throws JSONException {
        Object value = new JSONTokener(text).nextValue();
        if (type == PostUseParamType.Array && !(value instanceof JSONArray)) {
            value = new JSONArray().put(value);
        }
        return value;
    }

    /**
     * Records a user action on an item, given as its fields.
     */
    public static void onHaiHeEvent(Context context, Map<String, String> params) {
        postEvent(context, new JSONObject(params));
    }

    private static void postEvent(Context context, JSONObject event) {
        Context appContext = context.getApplicationContext();
        CommonUtil.saveInfoToFile("eventInfo", event, appContext);
        if (CommonUtil.getReportPolicyMode(appContext) == SendPolicy.POST_NOW
                && CommonUtil.isNetworkAvailable(appContext)) {
            new UploadHistoryLog(appContext).start();
        }
    }
}
