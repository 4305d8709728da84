/*
 * Shows the launch screen by placing one fragment in the splash container. When the build's
 * is_bird_language resource is "1" and no app language is saved, it shows the language chooser.
 * Otherwise it shows SplashFragment, primed with cached splash-image state read from shared
 * preferences. On start it runs tenant-specific auto-login, and the back key ends the whole
 * process. A new intent with a true BirdLanguage extra relaunches the activity so the fragment
 * choice is made again.
 */
package com.ixnevex.appfactory.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ixnevex.appfactory.R;
import com.ixnevex.appfactory.cache.AppConfig;
import com.ixnevex.appfactory.fragment.home.SplashFragment;
import com.ixnevex.appfactory.fragment.home.bird_language.BirdLanguageChooseFragment;
import com.ixnevex.appfactory.view.FaceBookImage;
import com.ixnevex.model.activity.FragmentActivity4ChangeTheme;
import com.ixnevex.model.utils.JiNanLiveSDKRefelect;
import com.ixnevex.project.jinanaar.JiNanLightTowerSDK;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.NativeDataSaveKey;
import com.ixnevex.reslib.shared.AppSharePreference;
import com.ixnevex.reslib.util.JiNanTenant;

import java.util.Map;

/**
 * SplashActivity
 * 
 */
public class SplashFragmentAcvity extends FragmentActivity4ChangeTheme {

    /**
     * Assigned once in onCreate in both branches, then reused by onDestroy to remove the same
     * instance.
     */
    Fragment splashFragment;

    @Override
    public int getLayoutResID() {
        return R.layout.fragmentactivity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any NativeDataSaveKey lookup below, which reads the cached splash state
        // through these keys.
        NativeDataSaveKey.generatePkgValue(getApplicationContext());
        String is_bird_language = getResources().getString(R.string.is_bird_language);
        AppConfig appConfig = new AppConfig(this);
        // The chooser appears only while both conditions hold. Once a language is saved, or the
        // flag is anything but "1", the normal splash path is taken.
        if (TextUtils.isEmpty(appConfig.getAppLanguage()) && "1".equals(is_bird_language)) {
            splashFragment = new BirdLanguageChooseFragment();
        } else {
            // Builds without the flag keep no saved language, so a value left in AppConfig never
            // outlives the flag being off.
            if (!"1".equals(is_bird_language)) appConfig.setAppLanguage("");
            splashFragment = new SplashFragment();
            Map<String, ? extends Object> sdSplashImageSaveState = AppSharePreference.getSharedData(
                    NativeDataSaveKey.SplashImage, this);
            boolean sdIsCacheCompele = false;
            // A missing map or key leaves the flag false; a present value is cast to Boolean, so
            // it must have been stored as one.
            if (sdSplashImageSaveState != null && sdSplashImageSaveState.containsKey(NativeDataSaveKey.SplashImage))
                sdIsCacheCompele = (Boolean) (sdSplashImageSaveState.get(NativeDataSaveKey.SplashImage));
            ((SplashFragment) splashFragment).isCacheCompele = sdIsCacheCompele;

            Map<String, ? extends Object> splashImageURL = AppSharePreference.getSharedData(
                    NativeDataSaveKey.SplashImageURL, this);

            String nativeSaveUrl = "";
            // Without a stored URL, nativeSaveUrl stays empty and that empty value is what gets
            // checked for a downloaded image.
            if (splashImageURL != null && splashImageURL.containsKey(NativeDataSaveKey.SplashImageURL)) {
                nativeSaveUrl = splashImageURL.get(NativeDataSaveKey.SplashImageURL).toString();
            }

            ((SplashFragment) splashFragment).nativeSaveUrl = nativeSaveUrl;
            ((SplashFragment) splashFragment).cached = FaceBookImage.isImageDownloaded(nativeSaveUrl);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.splash_content, splashFragment);
        transaction.show(splashFragment);
        // Allowing state loss lets the commit go through even if the activity state was already
        // saved, instead of throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The two tenant checks are independent, so a build matching both runs both auto-logins on
        // every onStart.
        if (JiNanTenant.isParty(SplashFragmentAcvity.this)) {
            JiNanLightTowerSDK.autoLoginParty(getApplicationContext());
        }

        if (JiNanTenant.isJiNanQunCheng(this)) {
            JiNanLiveSDKRefelect.autoLogin(this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        killP();
    }

    /**
     * Finishes the activity and then kills the process, so back from the splash exits the app
     * instead of returning to an earlier screen.
     */
    protected final void killP() {
        finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
        AnalysisUtils.killAppAnalysis(SplashFragmentAcvity.this);
    }

    @Override
    protected boolean getFitSystemWindow() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removes the fragment before super.onDestroy, committing with state loss allowed because
        // the state is already saved at this point.
        if (splashFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(splashFragment);
            transaction.commitAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only a true BirdLanguage extra triggers the restart. The fresh instance runs onCreate
        // again and re-reads the saved language, so after a choice it takes the SplashFragment
        // branch.
        if (newIntent.getBooleanExtra("BirdLanguage", false)) {
            Intent intent = new Intent();
            intent.setClass(this, SplashFragmentAcvity.class);
            startActivity(intent);
            finish();
        }
    }

}
