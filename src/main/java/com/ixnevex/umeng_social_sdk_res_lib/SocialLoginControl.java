/*
 * Runs a social login through the UMeng share SDK and passes its results to registered listeners.
 * socialdoOauthVerify clears stored authorizations, runs OAuth for the chosen platform and, on
 * success, chains into getSocialPlaformInfo to fetch the user's profile. Listeners live in a
 * static list shared by the whole process. Plain SocialLoginListener objects receive login and
 * profile results, while SocialLoginListenerV2 objects also receive start, cancel and detailed
 * profile-error callbacks. Toasts report progress, and raw results are written to cache files
 * through FileUtil.
 */
package com.ixnevex.umeng_social_sdk_res_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixnevex.umeng_social_sdk_res_lib.socialuserinfo.SocialUserInfo;
import com.ixnevex.umeng_social_sdk_res_lib.utils.FileUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

public class SocialLoginControl {

    /**
     * Copied once, when this class is initialized, from SocialShareControl.shareAPI; a later
     * assignment to that field is not seen here.
     */
    protected static UMShareAPI shareAPI = SocialShareControl.shareAPI;
    protected static ArrayList<SocialLoginListener> listeners = new ArrayList<>();
    /**
     * Null and already registered listeners are ignored, so each listener is notified at most once
     * per event.
     */
    public static void addSocialLoginListener(SocialLoginListener listener){
        if(listener != null){
            if(!listeners.contains(listener)){
                listeners.add(listener);
            }
        }

    }
    /**
     * Null or unregistered listeners are ignored.
     */
    public static void removeSocialLoginListener(SocialLoginListener listener){
        if(listener != null){
            if(listeners.contains(listener)){
                listeners.remove(listener);
            }
        }

    }

    /**
     * Does nothing while the SDK is absent; otherwise it revokes authorization only for platforms
     * whose id and key or secret are both configured, passing no completion listener.
     */
    public static void deleteSocialLoginSession(Activity context) {
        if(shareAPI == null){
            return;
        }

        if (!TextUtils.isEmpty(SocialShareControl.ShareSinaWeiBoAppId) && !TextUtils.isEmpty(SocialShareControl.ShareSinaWeiBoAppKey)) {
            shareAPI.deleteOauth(context, SHARE_MEDIA.SINA, null);

        }
        if (!TextUtils.isEmpty(SocialShareControl.ShareQQAppId) && !TextUtils.isEmpty(SocialShareControl.ShareQQAppKey)) {
            shareAPI.deleteOauth(context, SHARE_MEDIA.QQ, null);
        }
        if (!TextUtils.isEmpty(SocialShareControl.ShareWeiXinAppId) && !TextUtils.isEmpty(SocialShareControl.ShareWeiXinAppSecurtiyKey)) {
            shareAPI.deleteOauth(context, SHARE_MEDIA.WEIXIN, null);
        }
    }

    /**
     * Logout only clears stored authorizations; no listener is told about it.
     */
    public static void loginOut(Activity context) {
        deleteSocialLoginSession(context);
    }

    /**
     * Earlier authorizations are cleared first, so each call starts a fresh OAuth flow instead of
     * reusing a stored session.
     */
    public static void socialdoOauthVerify(final SHARE_MEDIA platform, final Activity context) {
        FileUtil.initPackage(context);
        deleteSocialLoginSession(context);
        showMsg(context, R.string.social_login_start);
        shareAPI.doOauthVerify(context, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Reports the platform the caller passed, not the one the SDK hands to this
                // callback.
                for(SocialLoginListener l : listeners){
                    if(l instanceof SocialLoginListenerV2){
                        ((SocialLoginListenerV2)l).onStart(platform);
                    }
                }
            }


            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> value) {
                // Only the key names are written to the cache file, not the values.
                FileUtil.writeFileByNio(FileUtil.CACHE +  platform+"doOauthVerifyComplete.txt",""+value.keySet().toString());
                showMsg(context, R.string.social_login_authsuccess);

                for(SocialLoginListener listener : listeners){
                    listener.loginComplete(value,platform);
                }

                // The profile fetch starts only after every listener has received loginComplete.
                getSocialPlaformInfo(platform,context);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                FileUtil.writeFileByNio(FileUtil.CACHE +  platform+"doOauthVerifyError.txt",t.getMessage());
                showMsg(context, t.getMessage());
                // Every listener hears OAuth errors, while cancellations reach V2 listeners only.
                for(SocialLoginListener listener : listeners){
                    listener.loginError(t.getMessage(),platform);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                for(SocialLoginListener l : listeners){
                    if(l instanceof SocialLoginListenerV2){
                        ((SocialLoginListenerV2)l).onCancel(platform,action);
                    }
                }
            }
        });

    }

    public static void getSocialPlaformInfo(final SHARE_MEDIA platform, final Activity context) {

        shareAPI.getPlatformInfo(context, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                for(SocialLoginListener l : listeners){
                    if(l instanceof SocialLoginListenerV2){
                        ((SocialLoginListenerV2)l).onStart(platform);
                    }
                }
            }


            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> value) {
                // Logs the key names, or null when the SDK returned no map.
                FileUtil.writeFileByNio(FileUtil.CACHE +  platform+"getPlatformInfoComplete.txt",""+(value != null ? value.keySet() : null));

                if (value != null) {
                    // An empty UID counts as failure even though a map came back.
                    SocialUserInfo userInfo = SocialUserInfo.getSocialUserInfo(value,platform);

                    if(TextUtils.isEmpty(userInfo.getUID())){
                        showMsg(context, R.string.social_login_failed);
                        for(SocialLoginListener l : listeners){
                            // V2 listeners get the platform and action; plain listeners get the
                            // variant without arguments.
                            if(l instanceof SocialLoginListenerV2){
                                ((SocialLoginListenerV2)l).getSocialUserInfoError(platform,action);
                            }else {
                                l.getSocialuserInfoError();
                            }
                        }

                    }else{
                        for(SocialLoginListener l : listeners){
                            l.getSocialUserInfoComplete(userInfo);
                        }
                    }

                }else{
                    showMsg(context, R.string.social_login_failed);
                    for(SocialLoginListener l : listeners){
                        if(l instanceof SocialLoginListenerV2){
                            ((SocialLoginListenerV2)l).getSocialUserInfoError(platform,action);
                        }else {
                            l.getSocialuserInfoError();
                        }
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Profile errors and cancellations are logged through saveData and reach V2
                // listeners only, so plain listeners get no callback for them.
                FileUtil.saveData("login  onError"+platform+"action:"+action+t,"loginError.txt");
                for(SocialLoginListener l : listeners){
                    if(l instanceof SocialLoginListenerV2){
                        ((SocialLoginListenerV2)l).getSocialUserInfoError(platform,action);
                    }
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                FileUtil.saveData("login cancel"+platform+"action:"+action,"loginCancel.txt");
                for(SocialLoginListener l : listeners){
                    if(l instanceof SocialLoginListenerV2){
                        ((SocialLoginListenerV2)l).onCancel(platform,action);
                    }
                }
            }
        });

    }

    /**
     * Base callbacks, delivered to every registered listener.
     */
    public interface SocialLoginListener {
        void loginComplete(Map<String, String> value, SHARE_MEDIA platform);

        void loginError(String errorMsg,SHARE_MEDIA platform);

        void getSocialUserInfoComplete(SocialUserInfo userInfo);

        void getSocialuserInfoError();

    }

    /**
     * Adds start, cancel and detailed profile-error callbacks; instances are picked out with
     * instanceof while the shared list is walked.
     */
    public interface SocialLoginListenerV2 extends SocialLoginListener{
        void onStart(SHARE_MEDIA platform);
        void onCancel(SHARE_MEDIA platform,int action);

        void getSocialUserInfoError(SHARE_MEDIA platform,int action);
    }

    /**
     * The two overloads take literal text or a string resource id.
     */
    protected static void showMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected static void showMsg(Context context, int msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands activity results to the SDK; the call is ignored while the SDK is absent.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareAPI != null) {
            shareAPI.onActivityResult(requestCode, resultCode, data);
        }
    }
}
