/*
 * Application entry point that wires tenant push, the shared AppDoSomething delegate and the live
 * module at process start. It forwards terminate and configuration-change events to the delegate
 * when one exists, and exposes a Dagger activity injector. Nothing in this class injects the
 * injector field, so activityInjector returns whatever was set on it elsewhere.
 */
package com.ixnevex.appfactory.dexapplication;

import android.app.Activity;
import android.content.res.Configuration;

import com.pelrelia.sb.live.sdk.HqyLiveModule;
import com.ixnevex.assembly.app.AppDoSomething;
import com.ixnevex.assembly.app.ExceptionApplication;
import com.ixnevex.model.utils.JiNanLiveSDKRefelect;
import com.ixnevex.reslib.util.JiNanTenant;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

public class MultipleDexApplication extends ExceptionApplication implements HasActivityInjector {

    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;


    @Override
    public void onCreate() {
        super.onCreate();
        // Push for this tenant is set up before the shared delegate and the live module are
        // initialized.
        if (JiNanTenant.isJiNanQunCheng(this)) {
            //初始化群成的友盟推送
            JiNanLiveSDKRefelect.initUmengPush(this);
        }

        // The delegate may be unset, so every forward checks for null. HqyLiveModule is
        // initialized either way.
        if(AppDoSomething.doSomething!=null) {
            AppDoSomething.doSomething.initMust(this);
        }
        HqyLiveModule.initDragger(this);
    }


    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        if(AppDoSomething.doSomething!=null) {
            // The delegate is notified before the framework's own onTerminate runs.
            AppDoSomething.doSomething.onTerminate();
        }
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 程序配置发生改变执行方法,横屏竖屏切换，或语言切换等等
        super.onConfigurationChanged(newConfig);
        if(AppDoSomething.doSomething!=null) {
            AppDoSomething.doSomething.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }
}
