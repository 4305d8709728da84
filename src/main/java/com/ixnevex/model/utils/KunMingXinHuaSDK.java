package com.ixnevex.model.utils;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

/**
 * The hooks of the Kunming Xinhua tenant's SDK (its start and its web detail pages). This build
 * carries no such SDK, so no hook is installed and both getters answer null, which the callers
 * check.
 */
public class KunMingXinHuaSDK {
    public static final KunMingXinHuaSDK SingleInstance = new KunMingXinHuaSDK();

    public interface KunMingXinHuaSheSDKApplication {
        void init(Application application);
    }

    public interface KunMingXinHuaSheSDKDetail {
        void init(WebView webView);

        void onPageFinished(WebView webView);

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onPause();
    }

    private KunMingXinHuaSDK() {
    }

    public KunMingXinHuaSheSDKApplication getKunMingXinHuaSheSDKApplication() {
        return null;
    }

    public KunMingXinHuaSheSDKDetail getKunMingXinHuaSheSDKDetail() {
        return null;
    }
}
