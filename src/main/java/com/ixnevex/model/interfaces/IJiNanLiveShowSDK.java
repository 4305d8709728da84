package com.ixnevex.model.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.pelrelia.app.user.model.UserInfo;

/**
 * The Jinan live show SDK as JiNanLiveSDKRefelect reaches it: a plug-in module's
 * JiNanLiveShowSDKImpl.getInstance(), loaded by name when the module is in the app.
 */
public interface IJiNanLiveShowSDK {
    void init(Application application);

    void onTerminate();

    void signIn(UserInfo info);

    void signOut();

    void initActivity(Activity activity);

    void dispose();

    void jumpMyFllowActivity(Context context);

    void jump2LiveMsg(Context context);

    void joinLiveRoom(Object model, Activity context);

    void autoLogin(Context context);

    Runnable getPushRunnable();

    void setPushRunnable(Runnable runnable);

    void startPushRunnable();

    void addActivity(Activity activity);

    void removeActivity(Activity activity);

    void jinanPush(Context context, String informations);

    void initUmengPush(Application app);
}
