/*
 * Activity base class that installs a layout-inflation Factory2 on its inflater before AppCompat's
 * own setup. Every view inflated through this activity then passes through that factory.
 * Subclasses can supply their own factory by overriding getFactory2Impl; otherwise Factory2Impl is
 * used. finish releases the factory.
 */
package com.google.android.factory2.app;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;

import com.google.android.factory2.view.layoutInflate.Factory2Impl;
import com.google.android.factory2.view.layoutInflate.InflateFactory2;

/**
 * 扩展解析属性扩展v7.appcompat
 * 【BaseActivity 层】 Activity 基类，统一把创建的View放入容器中并更新。
 */

public class Factory2Activity extends AppCompatActivity {

    private InflateFactory2 factory2Impl;

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        /***
         * 在 super.onCreate 之前设置 Factory2，子类未提供时使用默认实现。
         */
        factory2Impl = getFactory2Impl();
        if (factory2Impl == null)
            factory2Impl = new Factory2Impl(this);

        // This must come before super.onCreate, because AppCompat installs its own factory there
        // and a LayoutInflater accepts a factory only once.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), factory2Impl);
        super.onCreate(savedInstanceState);
    }

    protected InflateFactory2 getFactory2Impl() {
        return null;
    }

    protected final InflateFactory2 getFactory2 (){
        return factory2Impl;
    }

    @Override
    @CallSuper
    public void finish() {
        super.finish();
        // After finish the factory is destroyed and the field cleared, so getFactory2 returns null
        // from then on.
        if (factory2Impl != null) {
            factory2Impl.destory();
            factory2Impl = null;
        }
    }


}
