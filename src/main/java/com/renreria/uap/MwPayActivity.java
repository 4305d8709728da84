/*
 * Shows a payment web page in a WebView and exposes a JavaScript bridge named payplatAPP through
 * which the page starts app payments, shows toasts and closes with a result. Payment results come
 * back as a WEIXIN_PAY broadcast, and their code is passed to the page's appPayCallback function.
 * Whatever result the page last reported through close is broadcast as WEIXIN_PAY_RESULT, limited
 * to this package, when the activity is destroyed.
 */
package com.renreria.uap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

/**
 * 渲染支付页面
 */
public class MwPayActivity extends Activity {
    private String payResult;
    private WebView webView;
    private final String TAG = getClass().getSimpleName();
    /**
     * Becomes true when the intent carries any isH5 string extra, whatever its value, including
     * the text false.
     */
    private boolean isH5 = false;
    private String orderNo = "";
    /**
     * These defaults are broadcast when the page never calls close: resultCode -1 with an empty
     * order number and redirect URL.
     */
    private String resultCode = "-1";
    private String redirectUrl = "";
    private Receiver receiver = new Receiver();
    private boolean receiverRegistered = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewGroup.LayoutParams layoutParamsRoot = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout layoutRoot = new LinearLayout(this);
        layoutRoot.setLayoutParams(layoutParamsRoot);
        layoutRoot.setOrientation(LinearLayout.VERTICAL);

        webView = new WebView(this);
        webView.setLayoutParams(layoutParamsRoot);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new PayplatAPP(), "payplatAPP");
        // Every link the page follows is loaded in this same WebView, so it never leaves the app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        layoutRoot.addView(webView);
        setContentView(layoutRoot);
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        isH5 = getIntent().getStringExtra("isH5") == null ? false : true;
        // Without a url extra nothing is loaded and no receiver is registered, but onDestroy still
        // broadcasts the default result.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            IntentFilter _filter = new IntentFilter();
            _filter.addAction("WEIXIN_PAY");
            // On API 33 and later the receiver is registered as not exported, so broadcasts from
            // other apps do not reach it.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(receiver, _filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, _filter);
            }
            receiverRegistered = true;
        }
    }

    @Override
    public void onDestroy() {
        // the receiver is only registered when a url was given
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        // This broadcast is sent on every destroy, whether the page closed normally or the user
        // left some other way.
        Intent intent = new Intent();
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.setAction("WEIXIN_PAY_RESULT");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page's own history and only leaves the activity once the WebView
        // cannot go back.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private final class PayplatAPP {
        @JavascriptInterface
        public void wxPay(String appId, String partnerid, String prepayId, String packages, String noncestr, String timestamp,
                          String sign) {
            // msgApi is static and is created from the first appId seen; later calls with a
            // different appId keep using that first instance.
            if (msgApi == null) {
                msgApi = WXAPIFactory.createWXAPI(MwPayActivity.this, appId);
            }
            PayReq payRequest = new PayReq();
            payRequest.appId = appId;
            payRequest.partnerId = partnerid;
            payRequest.prepayId = prepayId;
            payRequest.packageValue = packages;
            payRequest.nonceStr = noncestr;
            payRequest.timeStamp = timestamp;
            payRequest.sign = sign;
            msgApi.sendReq(payRequest);
        }

        @JavascriptInterface
        public void wftPay(String appId, String tokenId) {
            RequestMsg msg = new RequestMsg();
            msg.setTokenId(tokenId);
            // The token and appId come from the page; the trade type is always the library's
            // WX_APP_TYPE constant.
            msg.setTradeType(MainApplication.WX_APP_TYPE);
            msg.setAppId(appId);
            PayPlugin.unifiedAppPay(MwPayActivity.this, msg);
        }
        @JavascriptInterface
        public void alert(String msg){
            Toast.makeText(MwPayActivity.this, msg, Toast.LENGTH_LONG).show();
        }

        /**
         * Stores the page's result, then finish leads to onDestroy, which broadcasts these values.
         */
        @JavascriptInterface
        public void close(String orderNo,String resultCode,String redirectUrl){
            MwPayActivity.this.orderNo = orderNo;
            MwPayActivity.this.resultCode = resultCode;
            MwPayActivity.this.redirectUrl = redirectUrl;
            MwPayActivity.this.finish();
        }

        @JavascriptInterface
        public boolean isH5(){
            return isH5;
        }
    }

    private static IWXAPI msgApi = null;

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context _context, Intent _intent) {
            if (_intent.getAction().equals("WEIXIN_PAY")) {
                // pass the code as a quoted JS string literal so it cannot inject script
                String code = String.valueOf(_intent.getStringExtra("code"));
                webView.loadUrl("javascript:appPayCallback(" + JSONObject.quote(code) + ")");
                payResult = _intent.getStringExtra("code");
            }
        }
    }
}
