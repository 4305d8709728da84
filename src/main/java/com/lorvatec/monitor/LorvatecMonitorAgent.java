/*
 * Acts as the app-facing analytics entry point, validating each call and forwarding it to helpers
 * only when d_2.a returns true for the given or stored context. Helpers record push ids, events,
 * page timings and user profiles. initLorvatec must run first: it stores the application context
 * in core.a_4, which eventInfo, onPageStart, onCreate and onLoadResource pass to d_2.a instead of
 * their own argument. The lifecycle, event and profile methods serialise on the agent's monitor,
 * and every method except addCampaign and getSDKVersion catches any Throwable, so callers never
 * see an exception. onPageStart fills the shared map core.c_3 and stamps core.d_3, and onPageEnd
 * later completes and writes that same map.
 */
package com.lorvatec.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lorvatec.monitor.b.b;
import com.lorvatec.monitor.d.j;
import com.lorvatec.monitor.d.n;
import com.lorvatec.monitor.e.a.c;
import com.lorvatec.monitor.imp.EGUser;
import com.lorvatec.monitor.imp.k;
import com.lorvatec.monitor.imp.v;
import com.lorvatec.monitor.imp.y;
import com.lorvatec.monitor.manager.PushInfoManager;
import com.lorvatec.monitor.manager.d;
import com.lorvatec.monitor.manager.g$3;
import com.lorvatec.monitor.manager.h;

import java.util.HashMap;
import java.util.Map;

public class LorvatecMonitorAgent {
    private com.lorvatec.monitor.c.a campaignManager = new com.lorvatec.monitor.c.a();

    private LorvatecMonitorAgent() {
    }

    /**
     * The holder idiom creates the single instance when Holder is first initialised, on the first
     * call here, and the JVM's class initialisation makes that thread-safe without explicit
     * locking.
     */
    public static LorvatecMonitorAgent getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Both overloads delegate to the same static call; this one passes a null listener.
     */
    public void addCampaign(final Context context, final String h5Url, boolean dp) {
        com.lorvatec.monitor.c.a.a(context, h5Url, dp,null);
    }

    public void addCampaign(final Context context, final String h5Url, boolean dp,PushInfoManager.PushListener listener){
        com.lorvatec.monitor.c.a.a(context, h5Url, dp,listener);
    }

    /**
     * A null context or empty pushType returns at once; otherwise pushType is forwarded to the
     * object c.a returns for the push manager's field a.
     */
    public void disablePush(Context context, String pushType) {
        try {
            if (context == null || TextUtils.isEmpty(pushType)) {
                return;
            }
            d_2.a.a();
            // The inner catch covers the forwarding itself and the outer one the guard and
            // lookups, so no failure reaches the caller.
            try {
                if (d_2.a(context)) {
                    c.a(PushInfoManager.a(context).a).f(pushType);
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    new StringBuilder("disablePush:").append(e.toString());
                }
            }
        } catch (Throwable e) {
            if (b_2.b) {
                String tag = c_2.z;
                new StringBuilder("APICheck -> addPushId: ").append(e.toString());
            }
        }
    }

    /**
     * pushType and pushId must both be non-empty; they are packed into a new y record (a holds the
     * type, b the id) and handed to c.a(manager.a).a.
     */
    public void enablePush(Context context, String pushType, String pushId) {
        try {
            if (context == null || TextUtils.isEmpty(pushType)||TextUtils.isEmpty(pushId)) {
                return;
            }
            d_2.a.a();
            try {
                if (d_2.a(context)) {
                    PushInfoManager manager = PushInfoManager.a(context);
                    y pushInfo = new y();
                    pushInfo.a = pushType;
                    pushInfo.b = pushId;
                    c.a(manager.a).a(pushInfo);
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    new StringBuilder("enablePush:").append(e.toString());
                }
            }
        } catch (Throwable e) {
            if (b_2.b) {
                String tag = c_2.z;
                new StringBuilder("APICheck -> addPushId: ").append(e.toString());
            }
        }
    }

    /**
     * Example of the throttle: id buy at t=0 is written; buy again at t=500 is dropped but still
     * moves core.e to 500, so a third buy at t=1400 is dropped too, being only 900 ms after the
     * previous call.
     */
    public void eventInfo(final Context context, final String eventId, final Map<String, Object> attributes) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) {
                    return;
                }
                TextUtils.isEmpty(eventId);
                d_2 core = d_2.a.a();
                // The check uses core.a_4, the application context saved by initLorvatec, not the
                // context passed in.
                if (d_2.a(core.a_4)) {
                    // Record only when the event changes or more than a second has passed since the last one
                    if (!TextUtils.equals(core.f, eventId)
                            || System.currentTimeMillis() - core.e > 1000L) {
                        // core.f is updated before the map is built, so even if writing through h
                        // fails, the same id within the next second is still suppressed.
                        core.f = eventId;
                        try {
                            // NT, IP and GL go out as empty strings, EHT is the current time in
                            // milliseconds as text, and EPD is the attribute map itself or an
                            // empty string when it is null.
                            Map<String, Object> event = new HashMap<>();
                            event.put("EI", eventId);
                            event.put("EHT", "" + System.currentTimeMillis());
                            event.put("NT", "");
                            event.put("SSD", d.a());
                            event.put("IP", "");
                            event.put("GL", "");
                            event.put("EPD", attributes == null ? "" : attributes);
                            h.a(context).a(event);
                        } catch (Throwable e) {
                            if (b_2.b) {
                                new StringBuilder("eventInfo:").append(e.toString());
                            }
                        }
                    }
                    // This runs whether or not the event was written, so the same id repeated
                    // faster than once a second is only ever written the first time.
                    core.e = System.currentTimeMillis();
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> eventInfoDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    public String getSDKVersion() {
        return "3.7.9|20171212";
    }

    /**
     * A null context or an app key whose length is not exactly 17 returns silently, leaving
     * core.a_4 unset so the other methods that check it do nothing.
     */
    public void initLorvatec(final Context context, final String appKey, final String channel) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) {
                    return;
                }
                if (TextUtils.isEmpty(appKey)) {
                    return;
                }
                if (appKey.length() != 17) {
                    return;
                }

                d_2 core = d_2.a.a();
                if (d_2.a(context)) {
                    // Keeping the application context rather than the caller's means the
                    // long-lived singleton does not hold on to an Activity.
                    core.a_4 = context.getApplicationContext();
                    // The app key is kept both in c_2.aZ and through j.i.
                    c_2.aZ = appKey;
                    j.a(context);
                    j.i(appKey);
                    // A channel already stored on the device takes precedence over the given one
                    String storedChannel = n.d(context);
                    // The resolved channel, empty when neither a stored nor a given one exists, is
                    // written both to c_2.ba and through j.h so the two agree.
                    if (TextUtils.isEmpty(storedChannel)) {
                        if (TextUtils.isEmpty(channel)) {
                            c_2.ba = "";
                            j.a(context);
                            j.h("");
                        } else {
                            c_2.ba = channel;
                            j.a(context);
                            j.h(channel);
                        }
                    } else {
                        c_2.ba = storedChannel;
                        j.a(context);
                        j.h(storedChannel);
                    }
                    com.lorvatec.monitor.b.c.a.a();
                    com.lorvatec.monitor.b.c.a(context);
                    // The second background task is queued only when the named service is not
                    // running, n.a accepts the name and the flag from j.B() is not 1; a null flag
                    // would throw and end the call in the outer catch.
                    boolean serviceRunning = n.b(context, "com.lorvatec.monitor.fangzhou.service.MonitorService");
                    j.a(context);
                    String serviceFlag = j.B();
                    // The first background task is queued every time initialisation passes the
                    // check.
                    com.lorvatec.monitor.l.a.a(new d_2$1(core, context));
                    if (!serviceRunning && n.a("com.lorvatec.monitor.fangzhou.service.MonitorService") && !serviceFlag.equals("1")) {
                        com.lorvatec.monitor.l.a.a(new d_2$2(core, context));
                    }
                    // Activity lifecycle callbacks exist only from API 14, which is why onResume
                    // and onPause act only below that level.
                    if (Build.VERSION.SDK_INT >= 14) {
                        ((Application) context.getApplicationContext())
                                .registerActivityLifecycleCallbacks(core.new b((byte) 0));
                    }
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> initLorvatecDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles three launch cases carried in the activity's intent: a wrapped intent under
     * intent_key, another under appPullIntentKey, and a data URI with scheme h5sdk and host
     * com.lorvatec.cn. Each wrapped intent is started only if isLaunchable approves it, and a
     * follow-up task goes to the executor. The URI case hands the listener and URI to manager d.
     */
    public void onCreate(Activity activity, PushInfoManager.PushListener listener) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (activity == null) {
                    return;
                }
                d_2 core = d_2.a.a();
                if (d_2.a(core.a_4)) {
                    Intent intent = activity.getIntent();
                    Intent notificationIntent = activity.getIntent();
                    Intent targetIntent = (Intent) notificationIntent.getParcelableExtra("intent_key");
                    // The notification id is read only after the target passes, and the task
                    // receives it together with the activity.
                    if (targetIntent != null && isLaunchable(activity, targetIntent)) {
                        String notificationId = notificationIntent.getStringExtra("notification_id");
                        activity.startActivity(targetIntent);
                        com.lorvatec.monitor.l.a.a_2.a.submit(new d_2$3(core, notificationId, activity));
                    }
                    // A failure in this block is ignored so the data-URI check below still runs.
                    try {
                        Intent pullIntent = activity.getIntent();
                        Intent pulledAppIntent = (Intent) pullIntent.getParcelableExtra("appPullIntentKey");
                        if (pulledAppIntent != null && isLaunchable(activity, pulledAppIntent)) {
                            activity.startActivity(pulledAppIntent);
                            String deepLink = pullIntent.getStringExtra("deepLink");
                            String packageName = pullIntent.getStringExtra("packageName");
                            com.lorvatec.monitor.l.a.a_2.a.submit(new d_2$4(core, activity, packageName, deepLink));
                        }
                    } catch (Throwable ignored) {
                    }
                    if (intent.getData() != null) {
                        Uri uri = Uri.parse(intent.getDataString());
                        if (uri != null) {
                            String scheme = uri.getScheme();
                            String host = uri.getHost();
                            if ("h5sdk".equals(scheme) && "com.lorvatec.cn".equals(host)) {
                                d manager = d.a(core.a_4);
                                manager.m = listener;
                                manager.h = uri;
                                // Removing before posting leaves at most one pending run of
                                // manager.n, and that run sees the uri and listener just set.
                                manager.l.removeCallbacks(manager.n);
                                manager.l.postDelayed(manager.n, 0L);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> onCreateDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears the four URI grant flags on the target before resolving, so starting it grants none
     * of this app's URI permissions; the intent is changed in place and the caller then starts
     * that same object. It returns true only for an activity that resolves and is either exported
     * or belongs to another package. A non-exported activity of this app is therefore refused.
     */
    private static boolean isLaunchable(Activity activity, Intent target) {
        target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        ResolveInfo info = activity.getPackageManager().resolveActivity(target, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null) {
            return false;
        }
        return info.activityInfo.exported || !activity.getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * Stamps the end time AET both in the static d.e_3 and in manager.c_3, then replaces the
     * pending manager.o with an immediate run of manager.p.
     */
    public void onKillProcess(Context context) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) {
                    return;
                }
                d_2 core = d_2.a.a();
                if (d_2.a(context)) {
                    d manager = d.a(context);
                    d.e_3 = System.currentTimeMillis();
                    manager.c_3.put("AET", d.e_3);
                    manager.l.removeCallbacks(manager.o);
                    manager.l.postDelayed(manager.p, 0L);
                    // Wait up to one second before the process goes away
                    synchronized (core.b_3) {
                        try {
                            // The wait returns early only if another thread calls notify on
                            // core.b_3; while waiting, this thread still holds the agent's lock,
                            // so other agent calls block for up to that second.
                            core.b_3.wait(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> onKillProcessDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads URLs loaded in a WebView as commands: g.d.a(url) gives the command name, kept in
     * bridge.a_4, and g.d.c(url) gives the payload. EGPageStart and EGPageEnd build a page map
     * tagged TYPE 1 and pass it to core a and b, and EGEvent passes an event map to c. EGUInfo
     * makes the same d_2.a or d_2.b call as the profile methods, for action 0 or 1, without their
     * id check; any other name is ignored.
     */
    public void onLoadResource(WebView view, String url) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (view == null) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                d_2 core = d_2.a.a();
                if (d_2.a(core.a_4)) {
                    com.lorvatec.monitor.g.h bridge = com.lorvatec.monitor.g.h.a(core.a_4);
                    bridge.a_4 = com.lorvatec.monitor.g.d.a(url);
                    // Putting the constant first keeps a null command name from throwing.
                    if ("EGPageStart".equals(bridge.a_4)) {
                        Map page = v.a(com.lorvatec.monitor.g.d.c(url), view);
                        page.put("TYPE", "1");
                        d_2.a.a().a(page);
                    } else if ("EGPageEnd".equals(bridge.a_4)) {
                        Map page = v.a(com.lorvatec.monitor.g.d.c(url), view);
                        page.put("TYPE", "1");
                        d_2.a.a().b(page);
                    } else if ("EGEvent".equals(bridge.a_4)) {
                        Map event = k.a(com.lorvatec.monitor.g.d.c(url));
                        d_2.a.a().c(event);
                    } else if ("EGUInfo".equals(bridge.a_4)) {
                        String payload = com.lorvatec.monitor.g.d.c(url);
                        // action.equals throws if h.a returns null, which ends the call in the
                        // outer catch.
                        String action = com.lorvatec.monitor.g.h.a(payload);
                        EGUser user = EGUser.a(payload);
                        if (action.equals("0")) {
                            d_2.a.a();
                            d_2.a(bridge.c, user);
                        } else if (action.equals("1")) {
                            d_2.a.a();
                            d_2.b(bridge.c, user);
                        }
                    }
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> onLoadResourceDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Completes the map that onPageStart left in core.c_3 and writes it with flag 1. This happens
     * only if onPageStart has stamped core.d_3 and more than 1000 ms have passed since then. For
     * example, a start at t=5000 and an end at t=5800 write nothing, while an end at t=6200 writes
     * PET 6200.
     */
    public void onPageEnd(final Context context, final String pageId, final String pageUrl, final Map<String, Object> attributes) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) {
                    return;
                }
                TextUtils.isEmpty(pageId);
                TextUtils.isEmpty(pageUrl);

                d_2 core = d_2.a.a();
                if (d_2.a(context)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (core.d_3 != 0L && currentTimeMillis - core.d_3 > 1000L) {
                        try {
                            // Only PET, PID, URL and PPD are overwritten, and PST, CN, PFA and the
                            // rest stay as onPageStart set them. core.d_3 is not reset, so a
                            // second onPageEnd after the same start writes again.
                            core.c_3.put("PET", String.valueOf(currentTimeMillis));
                            core.c_3.put("PID", pageId);
                            core.c_3.put("URL", pageUrl == null ? "" : pageUrl);
                            core.c_3.put("PPD", attributes == null ? "" : attributes);
                            h.a(context).a(core.c_3, 1);
                        } catch (Throwable e) {
                            if (b_2.b) {
                                new StringBuilder("pageInfoPaused:").append(e.toString());
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> onPageStartDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * core.d_3 is stamped before the d_2.a check, so onPageEnd's timing counts from here even when
     * this call writes nothing.
     */
    public void onPageStart(final Context context, final String pageId) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) {
                    return;
                }
                TextUtils.isEmpty(pageId);
                d_2 core = d_2.a.a();
                core.d_3 = System.currentTimeMillis();
                if (context != null) {
                    try {
                        if (d_2.a(core.a_4)) {
                            // Clearing the shared map keeps no field of the previous page; values
                            // not known yet go out as empty strings.
                            core.c_3.clear();
                            String canonicalName = context.getClass().getCanonicalName();
                            com.lorvatec.monitor.d.a.a(context);
                            // When g returns 1, PFA becomes 1 and h is called with the same class
                            // name; any other value gives PFA 0.
                            int firstVisit = com.lorvatec.monitor.d.a.g(canonicalName);
                            core.c_3.put("SSD", d.a());
                            core.c_3.put("PST", "" + core.d_3);
                            core.c_3.put("CN", canonicalName);
                            core.c_3.put("PET", "");
                            core.c_3.put("PID", pageId);
                            core.c_3.put("NT", "");
                            core.c_3.put("PF", "");
                            core.c_3.put("PT", "");
                            core.c_3.put("URL", "");
                            core.c_3.put("TYPE", "0");
                            core.c_3.put("PFA", firstVisit == 1 ? "1" : "0");
                            if (firstVisit == 1) {
                                com.lorvatec.monitor.d.a.a(context);
                                com.lorvatec.monitor.d.a.h(canonicalName);
                            }
                            // Written with flag 0; onPageEnd writes the same map with flag 1.
                            h.a(core.a_4).a(core.c_3, 0);
                        }
                    } catch (Throwable e) {
                        if (b_2.b) {
                            new StringBuilder("pageInfoResumed2:").append(e.toString());
                        }
                    }
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> onPageStartDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    public void onPause(Context context) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) {
                    return;
                }
                d_2.a.a();
                // From API 14 on, activity lifecycle callbacks handle this
                if (d_2.a(context) && Build.VERSION.SDK_INT < 14) {
                    d.a(context).c();
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> onPauseDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only when d_2.a(context) is true, b.b() runs and then a g$3 task built from the context is
     * queued in the background.
     */
    public void onProfileSignOff(Context context) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) {
                    return;
                }
                d_2.a.a();
                try {
                    if (d_2.a(context)) {
                        b.b();
                        com.lorvatec.monitor.l.a.a(new g$3(context));
                    }
                } catch (Throwable e) {
                    if (b_2.b) {
                        new StringBuilder("onProfileSignOff:").append(e.toString());
                    }
                }
            } catch (Throwable e) {
                if (b_2.b) {
                   String tag = c_2.z;
                   new StringBuilder("APICheck -> onProfileSignOffDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The user's m field must be 1 to 64 non-whitespace characters; an empty value or one
     * containing a space returns without a call, and a null eguser or null m throws into the
     * catch.
     */
    public void onProfileSignOn(final Context context, final EGUser eguser) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) return;
                if (!eguser.m.matches("^\\S{1,64}$")) return;

                d_2.a.a();
                d_2.a(context, eguser);
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> onProfileSignOnDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Applies the same id rule as onProfileSignOn but forwards to d_2.b.
     */
    public void onProfileSignUpdate(final Context context, final EGUser eguser) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) return;
                if (!eguser.m.matches("^\\S{1,64}$")) return;
                d_2.a.a();
                d_2.b(context, eguser);
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> onProfileSignOnDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    public void onResume(Context context) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) {
                    return;
                }
                d_2.a.a();
                // From API 14 on, activity lifecycle callbacks handle this
                if (d_2.a(context) && Build.VERSION.SDK_INT < 14) {
                    d.a(context).b();
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> onResumeDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Passes the flag to c_2.a, j, d.a and c_2.f in turn, then calls h.b.d() when it is on and
     * h.b.a() when it is off.
     */
    public void setDebugMode(Context context, boolean mode) {
        synchronized (LorvatecMonitorAgent.this) {
            try {
                if (context == null) {
                    return;
                }
                d_2.a.a();
                if (d_2.a(context)) {
                    c_2.a(mode);
                    j.a(context);
                    j.a(mode);
                    com.lorvatec.monitor.d.a.a(context);
                    com.lorvatec.monitor.d.a.a(mode);
                    c_2.f = mode;
                    if (mode) {
                        com.lorvatec.monitor.h.b.a(context);
                        com.lorvatec.monitor.h.b.d();
                    } else {
                        com.lorvatec.monitor.h.b.a(context);
                        com.lorvatec.monitor.h.b.a();
                    }
                }
            } catch (Throwable e) {
                if (b_2.b) {
                    String tag = c_2.z;
                    new StringBuilder("APICheck -> setDebugModeDelegate: ").append(e.toString());
                    e.printStackTrace();
                }
            }
        }
    }

    private static final class Holder {
        private static final LorvatecMonitorAgent INSTANCE = new LorvatecMonitorAgent();

    }

}
