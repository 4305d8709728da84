/*
 * Turns page lifecycle events into JSON usage-log records and saves each one under "activityInfo".
 * A record is uploaded at once only when the report policy is POST_NOW and the network is
 * available. Activity and fragment resumes first run judgeSession, then build the record and hand
 * it to HeartBeat.onStart under the page name. The matching pause or exit calls HeartBeat.onStop
 * with that same name. The cached sessionId is shared by every event: it is read lazily when empty
 * and replaced when a new session starts.
 */
package com.pelrelia.android.analytics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

final class UsingLogManager
{
	enum PageEvent
	{
		OnResume,
		OnPause,
		OnBeat,
		AppExit
	}

	private enum PageType
	{
		Activity,
		Fragment,
		WebView,
		App
	}

	/**
	 * Empty means the id has not been read yet. prepareUsingLogJSON then loads it from
	 * CommonUtil.getSessionId, and judgeSession overwrites it whenever a new session is generated.
	 */
	private String sessionId = "";

	UsingLogManager()
	{
	}

	/**
	 * Combines the cached session id, app, user and device values with the caller's page data.
	 * Enums are stored by name, so PageType.Fragment with PageEvent.OnPause gives pageType
	 * "Fragment" and pageEvent "OnPause". A JSONException propagates to postActivityInfo, which
	 * turns it into a null result.
	 */
	JSONObject prepareUsingLogJSON(Context context, long startMillis, String pageName, PageType pageType, PageEvent pageEvent) throws JSONException
	{
		JSONObject jsonUsingLog = new JSONObject();

		if (sessionId.equals(""))
		{
			sessionId = CommonUtil.getSessionId(context);
		}

		jsonUsingLog.put("sessionId", sessionId);
        jsonUsingLog.put("Article", CommonUtil.Article);
        jsonUsingLog.put("tenant_id", CommonUtil.TENANT_ID);
		jsonUsingLog.put("startMillis", startMillis);

		jsonUsingLog.put("version", AppInfo.getAppVersion(context));
        jsonUsingLog.put("pageName", pageName);
        jsonUsingLog.put("pageType", pageType.name());
        jsonUsingLog.put("pageEvent", pageEvent.name());
		jsonUsingLog.put("appKey", AppInfo.getAppKey(context));
		jsonUsingLog.put("userIdentifier", CommonUtil.getUserIdentifier(context));

		DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
		jsonUsingLog.put("salt", CommonUtil.getSALT(context));
		jsonUsingLog.put("wifiMAC", deviceInfo.getWifiMac());
		// These values are fixed: the library version is a literal and the coordinates are
		// HqyAgent's defaults, not values read from the context.
		jsonUsingLog.put("libVersion", "1.04");
		jsonUsingLog.put("customLatitude", HqyAgent.DEFAULT_LATITUDE);
		jsonUsingLog.put("customLongitude", HqyAgent.DEFAULT_LONGITUDE);


		return jsonUsingLog;
	}

	/**
	 * When CommonUtil.isNewSession reports a new session, a fresh id is generated and cached and
	 * client data is posted. Every exception is logged and swallowed, so a failure keeps the
	 * previous sessionId and the resume event is still recorded.
	 */
	private void judgeSession(Context context)
	{
		HqyLog.i("HQYAgent", UsingLogManager.class, "Call onResume()");
		try
		{
			if (CommonUtil.isNewSession(context))
			{
				sessionId = CommonUtil.generateSession(context);
				ClientDataManager cm = new ClientDataManager(context);
				cm.postClientData();
				HqyLog.i("HQYAgent", UsingLogManager.class, "New Session id is " + sessionId);
			}
		} catch (Exception e)
		{
			HqyLog.e("HQYAgent", e);
		}
	}


	void onResume(Context context, String activityName)
	{
		// Only the resume paths check for a new session; pause, exit and web-page events keep
		// whatever id is cached.
		judgeSession(context);

		HqyLog.i("HQYAgent", UsingLogManager.class, "Call onResume()");
		long startMillis = System.currentTimeMillis();
		CommonUtil.saveSessionTime(context);
        // A null record means building failed, so no heartbeat is started for this page.
        JSONObject obj = postActivityInfo(context, startMillis, activityName, PageType.Activity, PageEvent.OnResume);
        if (obj != null)
        {
            // The record is passed to HeartBeat keyed by activityName; onPause later stops it with
            // the same name, so both calls must use identical names.
            HeartBeat heartBeat = HeartBeat.getInstance(context);
            heartBeat.onStart(activityName, obj);
        }
	}

	/**
	 * Works like the two-argument form, but a non-null name is also stored in the record under
	 * "name".
	 */
	void onResume(Context context, String activityName, String name)
	{
		judgeSession(context);

		HqyLog.i("HQYAgent", UsingLogManager.class, "Call onResume()");
		long startMillis = System.currentTimeMillis();
		CommonUtil.saveSessionTime(context);
        JSONObject obj = postActivityInfo(context, startMillis, activityName, PageType.Activity, PageEvent.OnResume, name);
        if (obj != null)
        {
            HeartBeat heartBeat = HeartBeat.getInstance(context);
            heartBeat.onStart(activityName, obj);
        }
	}

    /**
     * Fragment counterpart of onResume, with the same session check and heartbeat start and
     * pageType Fragment.
     */
    void onFragmentResume(Context context, String pageName)
    {
        judgeSession(context);

        HqyLog.i("HQYAgent", UsingLogManager.class, "Call onFragmentResume()");
        long startMillis = System.currentTimeMillis();
        CommonUtil.saveSessionTime(context);
        JSONObject
        obj = postActivityInfo(context, startMillis, pageName, PageType.Fragment, PageEvent.OnResume);
        if (obj != null)
        {
            HeartBeat heartBeat = HeartBeat.getInstance(context);
            heartBeat.onStart(pageName, obj);
        }
    }

    void onFragmentResume(Context context, String pageName, String name)
    {
        judgeSession(context);

        HqyLog.i("HQYAgent", UsingLogManager.class, "Call onFragmentResume()");
        long startMillis = System.currentTimeMillis();
        CommonUtil.saveSessionTime(context);
        JSONObject
        obj = postActivityInfo(context, startMillis, pageName, PageType.Fragment, PageEvent.OnResume, name);
        if (obj != null)
        {
            HeartBeat heartBeat = HeartBeat.getInstance(context);
            heartBeat.onStart(pageName, obj);
        }
    }


	/**
	 * The postActivityInfo result is ignored here, so the heartbeat for the page is stopped even
	 * if its record could not be built.
	 */
	void onPause(Context context, String activityName)
	{
		HqyLog.i("HQYAgent", UsingLogManager.class, "Call onPause()");
		long startMillis = System.currentTimeMillis();
		CommonUtil.saveSessionTime(context);
        postActivityInfo(context, startMillis, activityName, PageType.Activity, PageEvent.OnPause);
		HeartBeat heartBeat = HeartBeat.getInstance(context);

		heartBeat.onStop(activityName);
	}

	void onPause(Context context, String activityName, String name)
	{
		HqyLog.i("HQYAgent", UsingLogManager.class, "Call onPause()");
		long startMillis = System.currentTimeMillis();
		CommonUtil.saveSessionTime(context);
        postActivityInfo(context, startMillis, activityName, PageType.Activity, PageEvent.OnPause, name);
		HeartBeat heartBeat = HeartBeat.getInstance(context);

		heartBeat.onStop(activityName);
	}

	/**
	 * Records an AppExit event of type App under the given name, then stops that name's heartbeat.
	 */
	void onExit(Context context, String activityName)
	{
		HqyLog.i("HQYAgent", UsingLogManager.class, "Call onPause()");
		long startMillis = System.currentTimeMillis();
		CommonUtil.saveSessionTime(context);
        postActivityInfo(context, startMillis, activityName, PageType.App, PageEvent.AppExit);
		HeartBeat heartBeat = HeartBeat.getInstance(context);

		heartBeat.onStop(activityName);
	}

    void onFragmentPause(Context context, String pageName)
    {
        HqyLog.i("HQYAgent", UsingLogManager.class, "Call onFragmentPause()");
        long startMillis = System.currentTimeMillis();
        CommonUtil.saveSessionTime(context);
        postActivityInfo(context, startMillis, pageName, PageType.Fragment, PageEvent.OnPause);
        HeartBeat heartBeat = HeartBeat.getInstance(context);

        heartBeat.onStop(pageName);
    }

    void onFragmentPause(Context context, String pageName, String name)
    {
        HqyLog.i("HQYAgent", UsingLogManager.class, "Call onFragmentPause()");
        long startMillis = System.currentTimeMillis();
        CommonUtil.saveSessionTime(context);
        postActivityInfo(context, startMillis, pageName, PageType.Fragment, PageEvent.OnPause, name);
        HeartBeat heartBeat = HeartBeat.getInstance(context);

        heartBeat.onStop(pageName);
    }


	/**
	 * Records a web page view as an OnResume event of type WebView, without a session check or
	 * heartbeat.
	 */
	void onWebPage(String pageName, Context appContext)
	{
		HqyLog.i("HQYAgent", UsingLogManager.class, "Call onWebPage()");
		CommonUtil.saveSessionTime(appContext);
		long startMillis = System.currentTimeMillis();
        postActivityInfo(appContext, startMillis, pageName, PageType.WebView, PageEvent.OnResume);
	}


	/**
	 * Every event takes this path: build the record, persist it, then upload only under POST_NOW
	 * with the network available; under any other policy the record just stays saved. If building
	 * fails, the error is logged, nothing is saved and null is returned.
	 */
	private JSONObject postActivityInfo(Context appContext, long startMillis, String pageName, PageType pageType, PageEvent pageEvent)
	{
		JSONObject obj;
		try
		{
			obj = prepareUsingLogJSON(appContext, startMillis, pageName, pageType, pageEvent);
		}
		catch (Exception e)
		{
			HqyLog.e("HQYAgent", e);
			return null;
		}

		CommonUtil.saveInfoToFile("activityInfo", obj, appContext);

		if (CommonUtil.getReportPolicyMode(appContext) == HqyAgent.SendPolicy.POST_NOW
				&& CommonUtil.isNetworkAvailable(appContext))
		{
			// run() is called directly here, not handed to another thread by this method.
			UploadActivityLog uploadActivityLog = new UploadActivityLog(appContext);
			uploadActivityLog.run();
		}

		return obj;
	}

	/**
	 * Same flow as the other overload, except name is added before saving; a failing put is caught
	 * and returns null like a build failure.
	 */
	private JSONObject postActivityInfo(Context appContext, long startMillis, String pageName, PageType pageType, PageEvent pageEvent, String name)
	{
		JSONObject obj;
		try
		{
			obj = prepareUsingLogJSON(appContext, startMillis, pageName, pageType, pageEvent);
			if (name != null)
			{
				obj.put("name", name);
			}
		}
		catch (Exception e)
		{
			HqyLog.e("HQYAgent", e);
			return null;
		}

		CommonUtil.saveInfoToFile("activityInfo", obj, appContext);

		if (CommonUtil.getReportPolicyMode(appContext) == HqyAgent.SendPolicy.POST_NOW
				&& CommonUtil.isNetworkAvailable(appContext))
		{
			UploadActivityLog uploadActivityLog = new UploadActivityLog(appContext);
			uploadActivityLog.run();
		}

		return obj;
	}
}
