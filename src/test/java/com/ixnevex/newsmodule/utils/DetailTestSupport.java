package com.ixnevex.newsmodule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelrelia.app.user.model.UserInfo;
import com.pelrelia.app.user.net.HqyUserSDK;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.xutils.x;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.AppfactoryRoutes;
import standin.BaseRoutes;
import standin.NewsRoutes;
import standin.UserRoutes;

/** The detail screens' servers behind "apihost", a signed-in reader, and opening a list item as a list does. */
public final class DetailTestSupport {
    private DetailTestSupport() {
    }

    /** Starts the content and user servers, points the program at them; returns a screen to click from. */
    public static Activity startServers() throws Exception {
        UserRoutes users = UserRoutes.start();
        AppfactoryRoutes.install(users);
        NewsRoutes.install(BaseRoutes.install(users.server));
        // each start of the program has its own event bus: the one an earlier test left may hold
        // main-thread events that its reset looper never delivered, and then delivers none again
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // players left open by earlier tests belong to an application that is gone
        VideoAudioActivityRunningTask.VideoActivity.clear();
        VideoAudioActivityRunningTask.AudioActivity.clear();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // as the start does: the user SDK (tenant, signing), xUtils and the content API on "apihost"
        HqyUserSDK.init(home.getApplication());
        x.Ext.init(home.getApplication());
        DataInvokeUtil.initVariable(home);
        // as the splash does: the picture shown while an image loads
        AppFactoryGlobalConfig.defaultImageLoadDrawable = home.getResources().getDrawable(R.drawable.default_loading);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(home.getApplication()));
        }
        return home;
    }

    /** The servers' base URL, ending in '/'. */
    public static String serverUrl() {
        return DataInvokeUtil.ServerURL;
    }

    public static void signIn(Activity home, String userId) {
        UserInfo user = new UserInfo();
        user.setUserid(userId);
        user.setNickname("Reader " + userId);
        user.saveUserInfo(home);
    }

    /** Keeps the article on the server and clicks it, as a list row of that type does; returns the screen's intent. */
    public static Intent open(Activity home, JSONObject article, int type, Object... param) {
        NewsRoutes.ARTICLES.put(article.optString("id"), article);
        NewsItemClickUtils.lastClickTime = 0;
        NewsItemClickUtils.OpenItemNewsHandle(home, type, ArticleItem.parse(article.toString()), new CatalogItem(), param);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Clicks a list row whose item is that (a catalog for an album); returns the screen's intent. */
    public static Intent open(Activity home, Parcelable item, int type) {
        NewsItemClickUtils.lastClickTime = 0;
        NewsItemClickUtils.OpenItemNewsHandle(home, type, item, new CatalogItem());
        return shadowOf(home).getNextStartedActivity();
    }

    /** Waits (20 s at most) for the condition, letting the main looper's clock run on meanwhile. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The next item tap comes later than the 1.5 s in which NewsItemClickUtils drops repeated taps. */
    public static void tapLater() {
        NewsItemClickUtils.lastClickTime = 0;
    }

    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The server's app config, as the start reads it (its "data"); what the test leaves is undone by resetConfig. */
    public static void config(Activity home, String json) throws Exception {
        AppFactoryGlobalConfig.initServerConfig(new JSONObject(json), false, home);
    }

    public static void resetConfig(Activity home) throws Exception {
        config(home, "{\"content_show\":\"\",\"is_member\":0,\"touristSupport\":0}");
        AppFactoryGlobalConfig.getAppServerConfigInfo(home).otherFunction = null;
    }

    /** WeChat is on the phone, so its share cell shows. */
    public static void installWeChat(Activity home) {
        PackageInfo info = new PackageInfo();
        info.packageName = SocialShareControl.WEIXIN_PKG_NAME;
        shadowOf(home.getPackageManager()).installPackage(info);
    }

    /** The first view of that class under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The position of the share grid cell with that label. */
    public static int cell(ShareGridDataUtil grid, String label) {
        for (int i = 0; i < grid.BaseShareGridData.size(); i++) {
            if (label.equals(grid.BaseShareGridData.get(i).label)) {
                return i;
            }
        }
        throw new AssertionError("no cell " + label);
    }
}
