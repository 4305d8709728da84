package com.ixnevex.appfactory.dexapplication;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.util.ContextWrapperX;
import com.ixnevex.assembly.util.FileUtil;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrelia.android.analytics.HqyAgent;
import com.pelrelia.app.user.net.HqyUserSDK;
import com.pelrelia.sb.live.sdk.HqyLiveModule;

import org.xutils.x;

/**
 * The main program's start steps, which AppDoSomething loads by name: the SDKs (user, analytics,
 * xUtils, share and social sign-in) and image loaders that every screen needs at once (initMust),
 * then the rest a moment later (initNormal).
 */
public class AppDoSomethingImpl implements AppDoSomething.DoSomenThing {

    /** the packaged font that the jiangxi tenant's home tabs use */
    static final String TitleFontAsset = "font/font.ttf";

    private Application app;
    private Typeface fontFace;
    private Typeface jianxiTitleFont;

    @Override
    public void initMust(Application application) {
        app = application;
        FileUtil.initPackage(application);
        HqyUserSDK.init(application);
        HqyAgent.init(application);
        x.Ext.init(application);
        // the share and social sign-in SDK, before its sign-in control keeps the instance
        SocialShareControl.initAppKey(application);
        Fresco.initialize(application);
        AppInit.initImageLoader(application);
        DataInvokeUtil.initVariable(application);
        fontFace = font(application.getString(R.string.app_font));
        jianxiTitleFont = font(TitleFontAsset);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initNormal();
            }
        });
    }

    /** The live and IM modules, the activities module and the signed-in user's refresh. */
    @Override
    public void initNormal() {
        HqyLiveModule.initLiveSDK(app);
        HqyLiveModule.initIM(app);
        AppInit.initMofunSDK(AppFactoryGlobalConfig.getAppServerConfigInfo(app).morefun2);
        AppInit.initOther();
    }

    @Override
    public void onTerminate() {
        ImageLoader.getInstance().destroy();
        Fresco.shutDown();
    }

    /** A change of the system's configuration keeps the language chosen in the app ("lang_COUNTRY"). */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        String language = new AppConfig(app).getAppLanguage();
        if (!TextUtils.isEmpty(language) && language.contains("_")) {
            String[] parts = language.split("_");
            ContextWrapperX.changeLanguage(app, parts[0], parts[1], true, false);
        }
    }

    @Override
    public Application getApp() {
        return app;
    }

    @Override
    public Typeface getFontFace() {
        return fontFace;
    }

    @Override
    public Typeface getJianxiTitleFont() {
        return jianxiTitleFont;
    }

    /** The font in the assets at path; none when the path is empty or the file is missing. */
    private Typeface font(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            return Typeface.createFromAsset(app.getAssets(), path);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
