/*
 * Creates one shared DoSomenThing instance when the class is first initialized, by loading the
 * named implementation class through this class's loader and calling its no-argument constructor.
 * Callers reach the application's startup, shutdown, configuration and font hooks through that
 * static field. If loading or construction throws, the stack trace is printed and the field stays
 * null.
 */
package com.ixnevex.assembly.app;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Typeface;

/**
 * 这里第一个是必须要初始化的,第二个是延迟初始化
 */
public final class AppDoSomething {

    private AppDoSomething() {
    }

    /**
     * 实现类 AppDoSomethingImpl 在静态块中通过反射加载
     */
    public static DoSomenThing doSomething;

    public static abstract interface DoSomenThing {
        /**
         * 这个需要初始化的
         */
        void initMust(Application applicatio);

        /**
         * 开始其他的初始化
         */

        void initNormal();

        void onTerminate();

        void onConfigurationChanged(Configuration newConfig);

        Application getApp();
        Typeface getFontFace();

        Typeface getJianxiTitleFont();
    }

    static {

        String className = "com.ixnevex.appfactory.dexapplication.AppDoSomethingImpl";
        try {
            // asSubclass throws ClassCastException if the loaded class does not implement
            // DoSomenThing, and the catch below handles that too.
            Class<? extends DoSomenThing> doSomethingClass = AppDoSomething.class.getClassLoader().loadClass(className).asSubclass(DoSomenThing.class);
            doSomething = doSomethingClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
