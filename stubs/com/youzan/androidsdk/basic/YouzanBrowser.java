/*
 * Stand-in for the Youzan shop SDK's YouzanBrowser (com.youzan.androidsdk.basic), which can't be
 * had: the shop is a plain web page. The page reaches the app through the JavaScript object
 * "YouzanJS": YouzanJS.login() when it needs a signed-in user (the AbsAuthEvent subscribers
 * hear it) and YouzanJS.share(title, desc, imgUrl, link) with what it shares (the AbsShareEvent
 * subscribers hear it; sharePage() asks the page for it). sync() signs the program's user in to
 * the shop by setting the token's cookie on the page's site; syncNot() signs nobody in.
 */
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private final List<AbsAuthEvent> authEvents = new ArrayList<>();
    private final List<AbsShareEvent> shareEvents = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "YouzanJS");
    }

    public void subscribe(AbsAuthEvent event) {
        authEvents.add(event);
    }

    public void subscribe(AbsShareEvent event) {
        shareEvents.add(event);
    }

    /** Signs the user in to the shop: the token's cookie goes with the page's requests. */
    public void sync(YouzanToken token) {
        this.token = token;
        if (token.getCookieKey() != null && getUrl() != null) {
            CookieManager.getInstance().setCookie(getUrl(), token.getCookieKey() + "=" + token.getCookieValue());
        }
        if (getUrl() != null) {
            reload();
        }
    }

    /** Tells the shop that no user will sign in. */
    public void syncNot() {
        token = null;
    }

    @Override
    public void loadUrl(String url) {
        if (token != null && token.getCookieKey() != null && url.startsWith("http")) {
            CookieManager.getInstance().setCookie(url, token.getCookieKey() + "=" + token.getCookieValue());
        }
        super.loadUrl(url);
    }

    /** Asks the page for what it shares; the AbsShareEvent subscribers get it. */
    public void sharePage() {
        evaluateJavascript("(function(){var d=document.querySelector('meta[name=description]');var i=document.images[0];"
                + "YouzanJS.share(document.title,d?d.content:'',i?i.src:'',location.href);})()", null);
    }

    public boolean pageCanGoBack() {
        return canGoBack();
    }

    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }

    private class Bridge {
        @JavascriptInterface
        public void login() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (AbsAuthEvent event : new ArrayList<>(authEvents)) {
                        event.call(getContext(), token == null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void share(final String title, final String desc, final String imgUrl, final String link) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (AbsShareEvent event : new ArrayList<>(shareEvents)) {
                        event.call(getContext(), new GoodsShareModel(title, desc, imgUrl, link));
                    }
                }
            });
        }
    }
}
