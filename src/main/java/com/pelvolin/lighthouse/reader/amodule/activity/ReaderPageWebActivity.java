/*
 * Opens an external periodical link in a web view. The URL comes from the saved state, or else
 * from the "data" intent extra, and the screen closes with a toast when neither holds one.
 */
package com.pelvolin.lighthouse.reader.amodule.activity;

import android.os.Bundle;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.webview.ZWebView;

/**
 * 报刊外链页--用WebView打开
 */
@ActivityParam(isImmerse = false)
public class ReaderPageWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lighthouse_activity_common_progressbar_webview);

        setLeftIcon(R.drawable.lighthouse_icon_video_back);

        String url = null;
        // The saved state is checked first; the intent extra is used only when it gives no URL.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("data");
        }
        if (url == null) {
            url = getIntent().getStringExtra("data");
        }
        // Without a URL the activity finishes and the web view is never set up.
        if (url == null) {
            ToastUtil.toastShort("数据传递错误");
            finish();
        } else {
            ZWebView webView = (ZWebView) getView(R.id.webView);
            webView.setSupportProgressBar();
            webView.setSupportAutoZoom();
            webView.loadUrl(url);
        }
    }
}
