/* Stand-in for the lanvezo video SDK (com.lanvezo.app, not served): the SDK's account and the addresses of its videos.
 * The SDK's sign-in is a service that is not rebuilt: a sign-in is refused, a sign-out succeeds;
 * events are sent nowhere.
 * A video id that is an address (http, https, file or a path) plays at that address; any other id is
 * asked of the video server named by the system property lanvezo.api ("vod?vid=&fdn=", "live?tid=",
 * each answering {"videorates":[{"name","bitrate","url"}]}). Answers come on the main thread. */
package com.lanvezo.app.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.lanvezo.app.login.callback.LivePlaybackUrlListener;
import com.lanvezo.app.login.callback.LiveUrlListener;
import com.lanvezo.app.login.callback.LoginListener;
import com.lanvezo.app.login.callback.LogoutListener;
import com.lanvezo.app.login.callback.VodUrlListener;
import com.lanvezo.app.util.HttpResponse;
import com.lanvezo.app.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class AccountManager {
    public static final int ERROR_NO_ADDRESS = -1;
    private static final AccountManager INSTANCE = new AccountManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context) {
        return true;
    }

    public void sendEvent(String name, HashMap<String, String> params) {
    }

    public void login(String token, final LoginListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(ERROR_NO_ADDRESS, "no account service");
            }
        });
    }

    public void logout(final LogoutListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getLocalDeviceId(Context context) {
        return getDeviceId(context);
    }

    public boolean requestVodUrl(final String vid, String fdn, final VodUrlListener listener) {
        fetch(vid, "vod?vid=" + encode(vid) + "&fdn=" + encode(fdn), new Answer() {
            @Override
            public void on(ArrayList<VideorateEntry> rates, String error) {
                if (rates != null) {
                    listener.onSuccess(vid, rates);
                } else {
                    listener.onError(vid, ERROR_NO_ADDRESS, error);
                }
            }
        });
        return true;
    }

    public boolean requestLiveUrl(final String tid, final LiveUrlListener listener) {
        fetch(tid, "live?tid=" + encode(tid), new Answer() {
            @Override
            public void on(ArrayList<VideorateEntry> rates, String error) {
                if (rates != null) {
                    listener.onSuccess(tid, rates);
                } else {
                    listener.onError(tid, ERROR_NO_ADDRESS, error);
                }
            }
        });
        return true;
    }

    public boolean requestLivePlaybackUrl(final String tid, final String begin, final String end, final LivePlaybackUrlListener listener) {
        fetch(tid, "live?tid=" + encode(tid) + "&begin=" + encode(begin) + "&end=" + encode(end), new Answer() {
            @Override
            public void on(ArrayList<VideorateEntry> rates, String error) {
                if (rates != null) {
                    listener.onSuccess(tid, begin, end, rates);
                } else {
                    listener.onError(tid, begin, end, ERROR_NO_ADDRESS, error);
                }
            }
        });
        return true;
    }

    private interface Answer {
        void on(ArrayList<VideorateEntry> rates, String error);
    }

    private void fetch(final String id, final String query, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<VideorateEntry> rates = new ArrayList<>();
                String error = null;
                if (id != null && (id.startsWith("/") || id.matches("(?i)(https?|file|content)://.*"))) {
                    rates.add(new VideorateEntry("", 0, id));
                } else {
                    String api = System.getProperty("lanvezo.api");
                    HttpResponse response = api == null ? null : HttpUtil.request(api + query, null, null, null, true, null);
                    try {
                        JSONArray array = new JSONObject(response.body).getJSONArray("videorates");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject rate = array.getJSONObject(i);
                            rates.add(new VideorateEntry(rate.optString("name"), rate.optInt("bitrate"), rate.optString("url")));
                        }
                    } catch (Exception e) {
                        error = "no address for " + id;
                    }
                }
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.on(rates.isEmpty() ? null : rates, message == null ? "no address for " + id : message);
                    }
                });
            }
        }).start();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
