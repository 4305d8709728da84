/*
 * Shows an activity page in a WebView and, when the page calls the "wx" bridge, reloads it with
 * the vote token, activity id, uid and group code appended. onCreate reads the arguments packed by
 * newInstance and, if a uid is already stored, requests a vote token. onCreateView registers the
 * login and logout receivers and loads the page. A login broadcast stores the user profile in
 * shared preferences and fetches a new token, and a logout broadcast clears the preferences. The
 * voteToken field is written by the network callback and read later by the bridge, so its value
 * depends on whether that response has arrived.
 */
package com.evvaren.app.core.activities.delegate;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.evvaren.app.core.activities.R;
import com.evvaren.app.core.activities.app.Core;
import com.evvaren.app.core.activities.model.LoginHelper;
import com.evvaren.app.core.activities.model.LoginInformation;
import com.evvaren.app.core.activities.net.RestClient;
import com.evvaren.app.core.activities.net.callback.ISuccess;
import com.evvaren.app.core.activities.receiver.BroadCastManager;
import com.evvaren.app.core.activities.util.SharedPreferencesHelper;

public class ActivitiesDetailDelegate extends Fragment {

    private static final String ARG_URL = "arg_url";
    private SharedPreferencesHelper sharedPreferencesHelper = Core.getInstance();
    private String mUrl;
    private String mToken;
    private String mGroupCode;
    private String actId;
    private WebView mWebView;
    /**
     * Holds the vote_token from the set-uid response; it stays null until the first response is
     * parsed.
     */
    private String voteToken;
    private LogoutReceiver mLogoutReceiver;
    private LoginReceiver mLoginReceiver;

    /**
     * The bundle keys written here must match the ones onCreate reads back, or those fields stay
     * null.
     */
    public static ActivitiesDetailDelegate newInstance(String url, String token, String groupCode, String actId) {
        final ActivitiesDetailDelegate delegate = new ActivitiesDetailDelegate();
        final Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString("token", token);
        args.putString("group_code", groupCode);
        args.putString("act_id", actId);
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // The fragment needs its arguments, so it must be built through newInstance or given
        // arguments some other way before it is created.
        if (args != null) {
            mUrl = args.getString(ARG_URL);
            mToken = args.getString("token");
            mGroupCode = args.getString("group_code");
            actId = args.getString("act_id");
            String uid = sharedPreferencesHelper.getSharedPreference("uid", "").toString().trim();
            // An empty uid means nobody is logged in; the token request then waits until loginData
            // runs after a login broadcast.
            if (!TextUtils.isEmpty(uid)) {
                getToken(uid, actId);
            }
        } else {
            throw new RuntimeException("args is null!");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The null check means the receivers are registered at most once per fragment instance,
        // even if the view is created again; onDestroy unregisters them.
        if (mLoginReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("login_receiver");
            mLoginReceiver = new LoginReceiver();
            BroadCastManager.getInstance().registerReceiver(getActivity(), mLoginReceiver, intentFilter);

            IntentFilter intentFilter1 = new IntentFilter("logout_receiver");
            mLogoutReceiver = new LogoutReceiver();
            BroadCastManager.getInstance().registerReceiver(getContext(), mLogoutReceiver, intentFilter1);
        }

        View view = inflater.inflate(R.layout.delegate_activities_detail, container, false);
        mWebView = view.findViewById(R.id.wv_game);
        // JavaScript and DOM storage are on so the page's scripts run and can reach the "wx"
        // object added in startWebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        startWebView(mUrl);

        return view;
    }

    private void startWebView(String url) {
        String[] array = url.split("&");
        boolean flage = true;
        String url2 = null;
        // The page is loaded with the URL exactly as given, and JSInterface is exposed to its
        // scripts under the name "wx".
        if (flage) {
            url2 = url + "?group_code=" + mGroupCode + "&is_app=1";
            mWebView.loadUrl(url);
            mWebView.addJavascriptInterface(new JSInterface(), "wx");
        } else {
            mWebView.loadUrl(url);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps every navigation inside this WebView instead of handing
                // the link to another app.
                return false;
            }

        });

    }

    private boolean isPageFromActivityHost() {
        String current = mWebView.getUrl();
        if (current == null || mUrl == null) {
            return false;
        }
        String host = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(current).getHost());
    }

    private void getToken(String uid, String actId) {
        // Sends uid and act_id to the set-uid endpoint, whose base comes from the "activities.api"
        // system property or the built-in default, and stores the returned vote_token in
        // voteToken.
        RestClient.builder()
                .url(System.getProperty("activities.api", "http://admin.activity-host.example/api/") + "/set-uid")
                .params("uid", uid)
                .params("act_id", actId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d("getToken", "response received");
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        voteToken = jsonObject.getString("vote_token");

                    }
                })
                .build()
                .post();
    }


    public class JSInterface {

        public JSInterface() {

        }

        @JavascriptInterface
        public void btnClick() {
            Log.d("JSInterface", "btnClick");
            // Bridge calls arrive on a WebView thread, so the work is posted through
            // Core.getHandler() instead of touching mWebView directly.
            Core.getHandler().post(new Runnable() {
                @Override
                public void run() {

                    // Clicks are ignored unless the shown page is on the same host as the first
                    // URL, so a page on another host can't trigger a reload that carries the uid
                    // and token.
                    if (!isPageFromActivityHost()) {
                        return;
                    }

                    String uid = sharedPreferencesHelper.getSharedPreference("uid", "").toString().trim();
                    String openid = sharedPreferencesHelper.getSharedPreference("openid", "").toString().trim();
                    String group_code = mGroupCode;

                    if (!TextUtils.isEmpty(uid)) {
                        if (mUrl.contains("is_app")) {
                            String[] array = (mUrl.split("&"));
                            String url = array[0] + (array[0].contains("?") ? "&" : "?") + "vote_token=" + voteToken + "&act_id=" + actId + "&uid=" + uid + "&group_code=" + mGroupCode;
                            mWebView.loadUrl(url);
                        } else {
                            String url = mUrl + (mUrl.contains("?") ? "&" : "?") + "vote_token=" + mToken + "&act_id=" + actId + "&uid=" + uid + "&group_code=" + mGroupCode;
                            mWebView.loadUrl(url);
                        }
                    } else {
                        // With no stored uid, the app launches whatever activity handles the
                        // "com.evvaren.core" action.
                        Intent intent = new Intent();
                        intent.setAction("com.evvaren.core");
                        getActivity().startActivity(intent);
                    }

                }
            });
        }
    }

    /**
     * Expects the login JSON in the "str" extra and hands it to loginData.
     */
    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getStringExtra("str");

            loginData(str);

        }

    }

    /**
     * Parses the login JSON, saves each profile field in shared preferences, and then requests a
     * vote token for the new uid so voteToken belongs to the user who just logged in.
     */
    private void loginData(String loginInformation) {

        Log.d("loginInformation", "login information received");

        LoginHelper loginHelper = new LoginHelper();
        LoginInformation information = loginHelper.onJSONToObject(getActivity(), loginInformation);
        sharedPreferencesHelper.put("uid", information.getUid());
        sharedPreferencesHelper.put("openid", information.getOpenid());
        sharedPreferencesHelper.put("source", information.getSource());
        sharedPreferencesHelper.put("username", information.getUsername());
        sharedPreferencesHelper.put("nickname", information.getNickname());
        sharedPreferencesHelper.put("avatar", information.getAvatar());
        sharedPreferencesHelper.put("mobile", information.getMobile());
        sharedPreferencesHelper.put("sex", information.getSex());
        sharedPreferencesHelper.put("city", information.getCity());
        sharedPreferencesHelper.put("province", information.getProvince());
        sharedPreferencesHelper.put("ipaddress", information.getIpaddress());

        getToken(information.getUid(), actId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", "detail_onDestroy");

        // Unregisters the two receivers registered in onCreateView.
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLoginReceiver);
        BroadCastManager.getInstance().unregisterReceiver(getContext(), mLogoutReceiver);
    }


    /**
     * Any non-empty "logout_receiver" extra clears all preferences, including uid, so the next
     * bridge click takes the launch-intent branch.
     */
    class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String logoutReceiver = intent.getStringExtra("logout_receiver");

            if (!TextUtils.isEmpty(logoutReceiver)) {
                sharedPreferencesHelper.clear();
            }
        }
    }
}
