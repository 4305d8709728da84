/*
 * Shows a web page whose address arrives in the intent extras under WED_URL, with a progress bar
 * and a back button. onCreate first finds the views, then configures WebSettings, then attaches
 * the clients and the click listener. The URL is loaded last, so the clients are already in place
 * for the first page load. Links clicked inside the page open in the same WebView.
 */
package com.example.circleandburst.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.circleandburst.R;

public class JHWebActivity extends JHBaseActivity {

    /**
     * Callers put the page address under this key, and the key string is used exactly as written.
     */
    public static final String WED_URL="wed_rul";

    private Button mBtnBackJhActivityWebView;
    private TextView mTvTitleJhActivityWebView;
    private ProgressBar mProgressBar1JhActivityWebView;
    private WebView mWebviewJhActivityWebView;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jh_activity_web);
        initView();
        initWebView();
        initEvent();
        initData();

    }

    private void initView() {
        mBtnBackJhActivityWebView = (Button) findViewById(R.id.btn_back);
        mTvTitleJhActivityWebView = (TextView) findViewById(R.id.tv_title);
        mProgressBar1JhActivityWebView = (ProgressBar) findViewById(R.id.progressBar1);
        mWebviewJhActivityWebView = (WebView) findViewById(R.id.webview);
    }

    /**
     * JavaScript is enabled, and LOAD_CACHE_ELSE_NETWORK makes the WebView use any cached copy
     * even if it has expired, going to the network only when nothing is cached.
     */
    private void initWebView() {
        WebSettings webSettings=mWebviewJhActivityWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //是否可以缩放
        webSettings.setSupportZoom(true);
        // 使用页面 viewport 宽度，该属性默认值==false
        webSettings.setUseWideViewPort(true);
        //设置展示方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //提供具体的zoom controll view
        webSettings.setDisplayZoomControls(true);
        //设置默认文字大小为12
        webSettings.setDefaultFontSize(12);
    }

    private void initEvent() {
        mWebviewJhActivityWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mWebviewJhActivityWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar1JhActivityWebView.setVisibility(View.GONE);
                } else {
                    mProgressBar1JhActivityWebView.setVisibility(View.VISIBLE);
                    mProgressBar1JhActivityWebView.setProgress(newProgress);
                }
            }
        });

        mBtnBackJhActivityWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * With no extras, or an empty WED_URL value, nothing is loaded and the WebView stays blank.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            url = bundle.getString(WED_URL);
            if (!TextUtils.isEmpty(url)) {
                mWebviewJhActivityWebView.loadUrl(url);
            }
        }
    }

}
