/*
 * Base for themed activities that runs dagger injection before the superclass onCreate and then
 * switches the status bar to light mode when the server config's text_bar_color is 1. It takes the
 * status bar color from the config's bar_color, or from the theme attribute statusbar_bgcolor when
 * no config is available. The injected fragment injector is handed to support fragments.
 */
package com.ixnevex.model.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jaeger.library.StatusBarUtil;
import com.ixnevex.model.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

/**
 * 需要切换皮肤的父类
 */
public abstract class FragmentActivity4ChangeTheme extends FragmentActivityCustomSystemBar implements HasSupportFragmentInjector {

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    /**
     * Not assigned in this class; getMainColor returns it as is, so it is 0 unless a subclass sets
     * it.
     */
    protected int main_bgcolor = 0;
    protected int statusbar_bgcolor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, which restores the fragments that ask for the injector.
        // An injection failure is swallowed, so fragmentDispatchingAndroidInjector can stay null
        // for activities without a dagger binding.
        try {
            AndroidInjection.inject(this);
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);

        setBarTextColor();
    }

    /**
     * 状态栏字体是否为默认字体颜色  背景色 主色调与其一致 且 文字颜色为黑色
     */
    public boolean getBarTextColorIsDefault() {
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this) != null) {
            int statusbar_txcolor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getText_bar_color();
            return (statusbar_txcolor == 1);
        } else {
            return super.getBarTextColorIsDefault();
        }
    }

    @Override
    public int getStatusBarColor() {
        int bgColor = 0;
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this) != null) {
            // Caches the configured color in statusbar_bgcolor as a side effect.
            statusbar_bgcolor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBar_color();
            bgColor = statusbar_bgcolor;
        } else {
            TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.statusbar_bgcolor});
            if (ta != null) {
                // Gives 0 when the theme does not define statusbar_bgcolor.
                bgColor = ta.getColor(0, 0);
                ta.recycle();
            }
        }
        return bgColor;
    }

    /**
     * 主色调
     */
    public int getMainColor() {
        return main_bgcolor;
    }

    /**
     * 设置状态栏文字颜色
     */
    @Override
    protected final void setBarTextColor() {
        boolean isdefault = getBarTextColorIsDefault();
        // Only light mode is ever set here; a false result leaves the status bar text as it is.
        if (isdefault) {
            StatusBarUtil.setLightMode(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Null if injection failed in onCreate.
        return fragmentDispatchingAndroidInjector;
    }
}
