package com.ixnevex.appfactory.activity.albumsh;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevex.appfactory.R;
import com.ixnevex.interactsdk.model.AmbushDetail;
import com.ixnevex.model.activity.BaseBackActivity4NoDetail;

/** The interact activity (ambush) that a sign-in triggered ("data"): its page, under its name. */
public class InteractActivity extends BaseBackActivity4NoDetail {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_interact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AmbushDetail ambushDetail = (AmbushDetail) getIntent().getSerializableExtra("data");
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        if (ambushDetail != null) {
            setTitle(ambushDetail.getAct_name());
            webView.loadUrl(ambushDetail.getAct_url());
        }
    }
}
