/*
 * Starts and configures the live and IM modules by class name through Reflect, so this package
 * names those classes only as strings. Every method catches any Exception and only prints its
 * stack trace, so a missing class or method leaves the caller running with nothing done.
 */
package com.pelrelia.sb.live.sdk;

import android.app.Application;

import com.pelrelia.app.user.model.UserInfo;

/**
 * 通过反射初始化直播与IM模块
 */
public class
HqyLiveModule {

    static final String HqyLiveSDK = "com.pelrelia.live.sdk.net.HqyLiveSDK";
    static final String HqyIMSDK = "com.pelrelia.im.sdk.HqyIMSDK";

    public static final String HqyLiveRoomListFragment = "com.pelrelia.live.component.fragment.liveroom.HqyLiveRoomListFragment";
    public static final String HqyLiveProfileActivity = "com.pelrelia.live.component.activity.liveprofile.HqyLiveProfileActivity";

    /**
     * 初始化直播SDK
     */
    public static void initLiveSDK(Application application) {
        try {
            Reflect.on(HqyLiveSDK).callBest("init", application);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setApiUrl(String nrl) {
        try {
            Reflect reflect = Reflect.on(HqyLiveSDK);
            // Sets the member named ApiUrl on the class named by HqyLiveSDK to the given value.
            reflect.set("ApiUrl", nrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void initIM(Application application) {

        try {
            // initImConfig runs before HqyIMSDK's init, and both share one try block, so if the
            // first call throws the IM init is skipped.
            Reflect reflect = Reflect.on("com.pelrelia.sdk.live.IMConfig");
            reflect.callBest("initImConfig", application);
            Reflect.on(HqyIMSDK).callBest("init", application, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loginOutReLogin(UserInfo loginInfo, Object o) {
        try {
            Reflect.on(HqyIMSDK).callBest("loginOutReLogin", loginInfo,null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void initDragger(Application application) {
        try {
            Reflect reflect = Reflect.on("com.pelrelia.sdk.live.DaggerMyAppComponent");
            // reflect is replaced by the result of create, so inject below is called on the
            // created component, not on the component class.
            reflect = reflect.callBest("create");

            reflect.callBest("inject",application);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
