/*
 * Exposes two methods to JavaScript in a WebView. Only methods marked @JavascriptInterface can be
 * called from the page. One shows a message as a long Toast, and the other hands a URL to
 * PayApi.openUrl with the stored context.
 */
package com.ixnevex.newsmodule.javascript;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.renreria.uap.api.PayApi;

//用于H5支付的JavaScriptInterface
public class H5PayJavaScriptInterface {

    private Context context;

    public H5PayJavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void alert(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void openUrl(String url){
        PayApi.openUrl(context,url);
    }
}
