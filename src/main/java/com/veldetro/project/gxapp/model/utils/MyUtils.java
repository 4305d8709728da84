package com.veldetro.project.gxapp.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.veldetro.project.gxapp.model.beans.DataList;
import com.veldetro.project.gxapp.model.database.FootPrint;
import com.veldetro.project.gxapp.view.adapter.SimpleBaseAdapter;

import java.util.Locale;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelrelia.app.user.model.UserInfo;

/**
 * Small helpers shared by the module's screens: user, device, toast, keyboard and pull-to-refresh.
 */
public class MyUtils {

    public static UserInfo getUserInfo(Context context) {
        return UserInfo.getUserInfo(context);
    }

    /** The logged-in user's avatar address, or null. */
    public static String getHead(Context context) {
        return getUserInfo(context).getAvatar();
    }

    public static void mToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setPullText(PullToRefreshBase refreshView) {
        ILoadingLayout start = refreshView.getLoadingLayoutProxy(true, false);
        start.setPullLabel("下拉刷新");
        start.setRefreshingLabel("正在刷新...");
        start.setReleaseLabel("松开刷新");
        ILoadingLayout end = refreshView.getLoadingLayoutProxy(false, true);
        end.setPullLabel("上拉加载更多");
        end.setRefreshingLabel("正在加载...");
        end.setReleaseLabel("松开加载更多");
    }

    public static void closeRefresh(PullToRefreshBase refreshView) {
        refreshView.onRefreshComplete();
    }

    /** The user's spider service credentials; null when nobody is signed in. */
    public static Token getToken(Context context) {
        String accessToken = TokenGetter.getAccessToken(context);
        return TextUtils.isEmpty(accessToken) ? null : new Token(accessToken, TokenGetter.getGrant_type());
    }

    /** An access token and its grant type. */
    public static class Token {
        private final String access_token;
        private final String grant_type;

        public Token(String access_token, String grant_type) {
            this.access_token = access_token;
            this.grant_type = grant_type;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getGrant_type() {
            return grant_type;
        }
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Whether the text holds anything but letters, digits and Chinese characters. */
    public static boolean compileExChar(Context context, String text) {
        return !text.matches("[\\p{L}\\p{N}]*");
    }

    /** A count as shown: up to 9999 as it is, above in ten-thousands ("1.2万"). */
    public static String getCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }

    /** Keeps a content the user opened among the footprints. */
    public static void mySql(Context context, FootPrint footPrint) {
        try {
            DbUtils.create(context).saveOrUpdate(footPrint);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** A list that refreshes when pulled down and loads more when pulled up. */
    public static void initListView(PullToRefreshListView listView, BaseAdapter adapter, PullToRefreshBase.OnRefreshListener2 listener) {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        setPullText(listView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(listener);
    }

    public static void initListViewFragment(PullToRefreshListView listView, BaseAdapter adapter, PullToRefreshBase.OnRefreshListener2 listener) {
        initListView(listView, adapter, listener);
    }

    /**
     * Shows a loaded page: page 1 takes the place of the list, a later page is added to it. The
     * page's answer is returned, to be kept as the list's paging.
     */
    @SuppressWarnings("unchecked")
    public static DataList findPage(DataList pageData, int pageNo, int pageSize, PullToRefreshListView listView,
                                    SimpleBaseAdapter adapter, DataList result) {
        if (pageNo == 1) {
            adapter.getList().clear();
        }
        if (result != null && result.getMeta() != null) {
            adapter.getList().addAll(result.getMeta());
        }
        adapter.notifyDataSetChanged();
        closeRefresh(listView);
        return result == null ? pageData : result;
    }

    /** Whether a page follows the one shown; when none does the list stops refreshing and says so. */
    public static boolean pageHasNext(String noMore, DataList pageData, int pageSize, PullToRefreshListView listView) {
        DataList.Paging paging = pageData == null ? null : pageData.getPaging();
        if (paging != null && paging.getCurrentPage() < paging.getLastPage()) {
            return true;
        }
        closeRefresh(listView);
        mToast(listView.getContext(), noMore);
        return false;
    }

    public static boolean pageHasNext(DataList pageData, int pageSize, PullToRefreshListView listView) {
        return pageHasNext("没有更多了", pageData, pageSize, listView);
    }
}
