/*
 * Activity layer that inflates the subclass layout itself, wraps it in a ContentFrameLayout and
 * manages status bar colour, bar text colour and fits-system-window behaviour. Because
 * setActivityContentView is a final no-op here, the base onCreate installs nothing, and this
 * onCreate is where the layout is set. On API 19 and later, both colours are applied once and
 * again on every system UI visibility change. When the tenant check passes, onResume registers the
 * activity with the live SDK helper and finish removes it.
 */
package com.ixnevex.model.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import com.jaeger.library.StatusBarUtil;
import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.model.interfaces.IStatusBarColor;
import com.ixnevex.model.utils.JiNanLiveSDKRefelect;
import com.ixnevex.model.utils.ViewUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.JiNanTenant;

/**
 * 包装内容布局并管理状态栏颜色
 */
@SuppressLint("HandlerLeak")
public abstract class FragmentActivityCustomSystemBar extends FragmentActivityBase implements IStatusBarColor {


    protected final String TAG = getClass().getSimpleName();
    public boolean keepRefresh = true;


    public final int getStatusbar_height() {
        return statusbar_height;
    }

    /**
     * Filled in onCreate from ViewUtils.getStatusBarHeight; 0 until then.
     */
    int statusbar_height=0;


    protected View contentFrameView;


    public boolean isFinish() {
        return isFinish;
    }

    /**
     * finish() here sets this field, and super.finish() sets the base class field of the same
     * name; isFinish() reports this one.
     */
    protected boolean isFinish = false;
    protected View mRootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's own layout params are dropped and replaced by
        // MATCH_PARENT below.
        mRootView= getView();


        final ContentFrameLayout contentFrameLayout= new ContentFrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        contentFrameLayout.addView(mRootView,layoutParams);
        // Must follow the assignment of mRootView, since the default implementation paints that
        // view white.
        setRootViewBackground();
        contentFrameLayout.setFitsSystemWindows(getFitSystemWindow());
        setContentView(contentFrameLayout);
        contentFrameView=contentFrameLayout;
        mRootView.setFitsSystemWindows(getFitSystemWindow());
        contentFrameLayout.setContentDescription(getClass().getSimpleName());
        getWindow().getDecorView().setContentDescription("DecorView");
        // Called after setContentView, so the wrapper is attached and the walk up its parents
        // reaches the decor view.
        setFit(contentFrameLayout);
        statusbar_height=ViewUtils.getStatusBarHeight(getResources());
        if (Build.VERSION.SDK_INT>=19){

            if (needStatusBarBgImg()){
                final String statusbarImg = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBar_background_img();
                GlideUtils.loadUrl(statusbarImg, this, new GlideUtils.SimpleGlidelistener() {
                    @Override
                    public void success(Drawable drawable) {


                    }
                });
            }
            // Applies the bar colour and text colour now; the listener below repeats this on every
            // system UI visibility change.
            color(contentFrameLayout);


        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                color(contentFrameLayout);

            }
        });

        }
    }

    /**
     * Applies getFitSystemWindow to every ancestor between the given view and the decor view,
     * excluding the decor itself; the view must already be attached below the decor view.
     */
    void setFit(View contentView){
        View v = contentView;
        while (v.getParent()!=getWindow().getDecorView()){
            ((View)v.getParent()).setFitsSystemWindows(getFitSystemWindow());
            v= ((View) v.getParent());
        }
    }

    void color(View contentFrameLayout) {
            refreshStatusBarColor();
            setBarTextColor();
    }



    /**
     * Subclasses set the bar text colour here; it runs together with refreshStatusBarColor on each
     * colour pass.
     */
    abstract void setBarTextColor();


    protected boolean needStatusBarBgImg() {
        final String statusbarImg = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBar_background_img();
        // True only for an http or https URL on API 19 or later.
        return URLUtil.isNetworkUrl(statusbarImg) && Build.VERSION.SDK_INT >= 19;
    }

    public int getStatusBarColor(){

        // The integer 0 is the default colour used by refreshStatusBarColor(); subclasses override
        // it to supply their own.
        return 0;
    }



    @Override
    public void refreshStatusBarColor(){
        // The no-translucent variant gives the bar exactly this colour, while the overload below
        // calls setColor with the library's default alpha.
        StatusBarUtil.setColorNoTranslucent(this,getStatusBarColor());

    }
    @Override
    public void refreshStatusBarColor(int color){
        StatusBarUtil.setColor(this,color);

    }

    /**
     * @return true time 白色  false time 黑色
     */
    public boolean getBarTextColorIsDefault(){
        return false;
    }

    /**
     * @return false  全屏幕展示
     */
    protected boolean getFitSystemWindow(){
        return true;
    }

    @Override
    protected final void setActivityContentView() {

    }


    private View getView() {
        return  LayoutInflater.from(this).inflate(getLayoutResID(),null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {

        if (JiNanTenant.isJiNanQunCheng(this)) {
            // Undoes the addActivity call made in onResume, before the base finish runs.
            JiNanLiveSDKRefelect.removeActivity(this);
        }

        isFinish = true;

        hideKeyBroad();

        super.finish();
    }

    protected void hideKeyBroad() {
        // peekDecorView returns null instead of creating a decor view when none exists yet.
        View v = getWindow().peekDecorView();
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    protected void setRootViewBackground() {
        mRootView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        /**
         * 群城直播SDK登记当前activity
         */
        if (JiNanTenant.isJiNanQunCheng(this)) {
            // Registration repeats on every resume and happens before super.onResume.
            JiNanLiveSDKRefelect.addActivity(this);
        }
        super.onResume();
    }

}
