package com.veldetro.project.gxapp.view.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.view.base.BaseActivity;

/** A web page of the module: its address given as "data", its title as "title". */
public class H5Activity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    public void initView() {
        setTitle(String.valueOf(getIntent().getStringExtra("title")));
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("data"));
    }

    @Override
    public void initData() {
    }
}
