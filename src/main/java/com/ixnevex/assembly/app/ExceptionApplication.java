/*
 * An Application subclass whose only addition is installing MultiDex right after the parent's base
 * context is attached.
 */
package com.ixnevex.assembly.app;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.example.circleandburst.BaseApp;

public class ExceptionApplication extends BaseApp {


    /**
     * 安装 MultiDex
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
