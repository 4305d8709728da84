/*
 * Base activity that sets up the window, wraps the context in the configured locale, picks
 * transition animations, reports lifecycle to analytics and forwards results to fragments.
 * onCreate decides on screenshot blocking and then calls setActivityContentView, which subclasses
 * may replace. The activity registers with the default EventBus in onStart and unregisters in
 * finish or onDestroy. In between, it receives font-size and mark-view events on the main thread.
 * Activity results and permission results are pushed recursively through top-level fragments and
 * their nested child fragments.
 */
package com.ixnevex.model.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.google.android.factory2.app.Factory2Activity;
import com.google.android.factory2.view.layoutInflate.InflateFactory2;
import com.ixnevex.assembly.util.ContextWrapperX;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.R;
import com.ixnevex.model.utils.ViewUtils;
import com.ixnevex.reslib.util.JiNanTenant;
import com.ixnevex.reslib.util.infalte.FuckByMarkView;
import com.ixnevex.reslib.util.infalte.ImgTxtNewsFontControl;
import com.ixnevex.reslib.util.infalte.InflateFactory2Impl;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FragmentActivityBase extends Factory2Activity {

    /**
     * When set, onKeyDown hands every key press to this listener and returns its answer instead of
     * running the default handling.
     */
    private OnKeyListener mKeyListener;

    public interface OnKeyListener {
        boolean onKey(int keyCode, KeyEvent event);
    }

    /**
     * Set once finish() starts; from then on dispatchKeyEvent swallows every key event.
     */
    boolean isFinish = false;
    public final String TAG = getClass().getName();

    public abstract int getLayoutResID();


    long downTime;
    long fuck_mokey_interval;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fuck_mokey_interval = getResources().getInteger(R.integer.fuck_mokey_interval);


        /** 是否可以截屏(防截屏) */
        if ("0".equals(getResources().getString(R.string.can_screen_shot))) {
            // Only the string value "0" turns on FLAG_SECURE, which blocks screenshots and screen
            // recording of this window; any other value leaves capture allowed.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Runs after super.onCreate, so a subclass that overrides setActivityContentView, even
        // with an empty body, decides how the layout is installed.
        setActivityContentView();
    }


    /**
     * Returning true marks the event consumed without dispatching it, so no view sees a key while
     * finishing, nor the eight D-pad direction keys or DPAD_CENTER at any time; all other keys go
     * through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 退出中或方向键时不再分发按键事件
        return ( !isFinish && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP_LEFT &&
                event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN_LEFT && event.getKeyCode() != KeyEvent
                .KEYCODE_DPAD_UP_RIGHT && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN_RIGHT &&
                event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN && event.getKeyCode() != KeyEvent
                .KEYCODE_DPAD_UP && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_LEFT && event
                .getKeyCode() != KeyEvent.KEYCODE_DPAD_RIGHT && event.getKeyCode() != KeyEvent
                .KEYCODE_DPAD_CENTER) ? super.dispatchKeyEvent(event) : true;
    }

    @Override
    protected void onStart() {

        super.onStart();

        // onStart runs on every return to the foreground, and EventBus throws if a subscriber
        // registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }

    protected void setActivityContentView() {
        // Window features must be requested before any content is added, so this has to precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        setContentView(getLayoutResID());
    }

    /** 判断是否有过渡动画 */
    boolean showStartAnimation = true;

    public void startActivity(Intent intent, boolean showStartAnimation) {
        // The flag stays as given for later startActivityForResult calls until the three-argument
        // overload runs and resets it to true.
        this.showStartAnimation = showStartAnimation;
        super.startActivity(intent);
        doOverridePendingTransition(showStartAnimation);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Always uses the slide pair, whatever showStartAnimation holds.
        overridePendingTransition(getActivityInResId(), getActivityOutResId());
    }

    /**
     * 当此Activity started for result的时候执行动画
     */
    @Override
    public void startActivityForResult(android.content.Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Reads the flag but, unlike the three-argument overload, does not reset it.
        doOverridePendingTransition(showStartAnimation);
    }

    private void doOverridePendingTransition(boolean showStartAnimation) {
        if (showStartAnimation)
            overridePendingTransition(getActivityInResId(), getActivityOutResId());
        else {
            // Passing 0 for both resources disables the enter and exit animations.
            overridePendingTransition(0, 0);
        }
    }

    @TargetApi(16)
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        doOverridePendingTransition(showStartAnimation);
        // Restores the default, so a no-animation request applies to one launch only.
        showStartAnimation = true;
    }

    @Override
    public void finish() {

        // 如果是从push启动的就照此设置返回码
        if (getIntent().getBooleanExtra("ISPUSH_TAG", false)) {
            // Only launches whose ISPUSH_TAG extra is true get RESULT_OK; others keep whatever
            // result was set earlier.
            setResult(RESULT_OK);
        }

        isFinish = true;
        // findFocus returns null when nothing in the window holds focus, hence the null check
        // before clearing.
        View view = getWindow().getDecorView().findFocus();
        if (view != null && view.hasFocus())
            view.clearFocus();

        super.finish();
        // No enter animation for the screen being revealed and the slide-out for this one; it must
        // follow super.finish to take effect for this close.
        overridePendingTransition(0, getActivityOutResId());

        // Unregistering here stops events as soon as the activity finishes; the isRegistered
        // checks make the later call in onDestroy harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, getActivityOutResId());
    }


    /** 不同版面的开启关闭activity的过渡动画 */
    protected int getActivityOutResId() {
        // The left-slide exit when Utility.isBirdLanguageConfig is true, otherwise the right-slide
        // exit; the enter animation below is mirrored the same way.
        return Utility.isBirdLanguageConfig(this) ? R.anim.base_slide_left_out : R.anim.base_slide_right_out;
    }

    /** 不同版面的开启activity的过渡动画 */
    protected int getActivityInResId() {
        return Utility.isBirdLanguageConfig(this) ? R.anim.base_slide_left_in : R.anim.base_slide_right_in;
    }


    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = null;

        //这里可能java.lang.IllegalStateException: Fragment no longer exists for key -7001:0: index 0
        try {

            // A failure is logged and leaves fragments null, so neither the fragments nor the SDK
            // below receive this result.
            fragments = fm.getFragments();

        } catch (Exception e) {

            e.printStackTrace();
        }

        if (fragments != null) {

            for (Fragment frag : fragments) {
                // The support FragmentManager's list can hold null slots for removed fragments.
                if (frag == null) {
                    continue;
                }
                handleResult(frag, requestCode, resultCode, data);
            }

            // 通过反射把结果转给灯塔SDK
            if (JiNanTenant.isParty(this)) {
                try {
                    // The SDK class is loaded by name at runtime; if it is absent or the call
                    // fails, the exception is only logged.
                    Class c = getClassLoader().loadClass("com.ixnevex.project.jinanaar.JiNanLightTowerSDK");
                    Utility.invokeStaticMethod(c, "onActivityResult", new Object[]{this, requestCode, resultCode, data},
                            new Class[]{Context.class, int.class, int.class, Intent.class});

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Delivers the result depth-first: first to frag itself if it is still attached, then to each
     * attached fragment in its child manager, and so on down.
     */
    private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {

        if (frag.getActivity() != null) {
            // The support library packs a fragment index into the upper 16 bits of requests
            // started from fragments, so only the low 16 bits are passed on; e.g. 0x10005 (65541)
            // arrives as 5.
            frag.onActivityResult(requestCode & 0xFFFF, resultCode, data);
        }

        List<Fragment> frags = null;
        //java.lang.IllegalStateException: Fragment no longer exists for key -7001:0: index 0
        try {
            frags = frag.getChildFragmentManager().getFragments();
        } catch (Exception e) {

            e.printStackTrace();
        }

        if (frags != null) {
            for (Fragment f : frags) {
                // A detached child is skipped together with all of its descendants.
                if (f != null && f.getActivity() != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume() {
        super.onResume();

        LorvatecMonitorAgent.getInstance().onResume(this);
        // Paired with the calls in onPause, so both agents see matching resume and pause events
        // for this activity.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        LorvatecMonitorAgent.getInstance().onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // finish() may already have unregistered, so the check avoids a second unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @CallSuper
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = null;

        //这里可能java.lang.IllegalStateException: Fragment no longer exists for key -7001:0: index 0
        try {

            fragments = fm.getFragments();
        } catch (Exception e) {

            e.printStackTrace();
        }

        if (fragments != null) {

            for (Fragment frag : fragments) {
                if (frag == null) {
                    continue;
                }
                // Top-level fragments get the permission result even when detached; only nested
                // children are filtered by getActivity().
                handlePermissonsResult(frag, requestCode, permissions, grantResults);
            }


        }

    }


    private void handlePermissonsResult(Fragment frag, int requestCode,
                                        @NonNull String[] permissions, @NonNull int[] grantResults) {

        frag.onRequestPermissionsResult(requestCode, permissions, grantResults);

        List<Fragment> frags = null;

        //java.lang.IllegalStateException: Fragment no longer exists for key -7001:0: index 0
        try {
            // An exception here is silently dropped, and that fragment's child tree is skipped.
            frags = frag.getChildFragmentManager().getFragments();
        } catch (Exception e) {
        }

        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null && f.getActivity() != null) {
                    handlePermissonsResult(f, requestCode, permissions, grantResults);
                }
            }
        }
    }

    //------- 多语言
    @Override
    protected void attachBaseContext(Context newBase) {
        String current_language = newBase.getResources().getString(R.string.current_language);
        // current_language must have the form language_country; e.g. "zh_CN" gives language "zh"
        // and country "CN". A value without an underscore throws ArrayIndexOutOfBoundsException.
        String language = current_language.split("_")[0];
        String country = current_language.split("_")[1];

        // The activity's base context becomes the one returned by ContextWrapperX.wrap for the
        // configured language and country.
        super.attachBaseContext(ContextWrapperX.wrap(newBase, language, country, false));
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout direction is first taken from the system locale on the incoming configuration,
        // then the configured language and country are passed to ContextWrapperX.wrap again.
        newConfig.setLayoutDirection(ContextWrapperX.getSystemLocale(newConfig));
        String current_language = getResources().getString(R.string.current_language);
        String language = current_language.split("_")[0];
        String country = current_language.split("_")[1];

        ContextWrapperX.wrap(this, language, country, false);
    }

    //字体大小配置改变时刷新view


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAppFontSize(ImgTxtNewsFontControl.TYPE type) {
        // Factory2 may be absent; the font update is delegated to it only when present.
        if (getFactory2() != null) {
            getFactory2().updateView();
        }


    }

    //标记view刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFuckBuyMarkView(FuckByMarkView.FUckByMarkViewUpdate event) {

        // Every registered activity receives this event, so only the activity hosting the event's
        // context acts, and only when its factory is an InflateFactory2Impl.
        if ((ViewUtils.searchTintContextHostActivity(event.context) == this) && getFactory2() != null && (
                getFactory2() instanceof InflateFactory2Impl)) {
            InflateFactory2Impl impl = (InflateFactory2Impl) getFactory2();
            impl.updateFuckBuyMark(event.enable);


        }
    }

    @Override
    protected InflateFactory2 getFactory2Impl() {
        // This factory is what getFactory2() returns to the two event handlers above.
        return new InflateFactory2Impl(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mKeyListener != null) {
            // The listener's return value replaces default handling entirely; super.onKeyDown runs
            // only when no listener is set.
            return mKeyListener.onKey(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setOnKeyCodeListener(OnKeyListener listener, boolean isHigh) {
        mKeyListener = listener;
        // isHigh is only stored here.
        this.isHigh = isHigh;
    }

    public boolean isHigh = false;

    @Override
    public void onLowMemory() {
        // Stores true under the key "user" in the private "user" preferences; commit() writes
        // synchronously before the low-memory callback continues.
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("user", true).commit();
        super.onLowMemory();
    }

}
