/*
 * Shows one content item's HTML body in a WebView. initView asks httpCent.contentShow for the item
 * under request code 1, and the reply comes back through dataBack. dataBack first sets the shared
 * text size in GXConfig.size from a saved preference. It then strips script tags that have a src
 * attribute, rewrites images through getNewContent and loads the result. setWebviewSetting is a
 * static helper that configures any WebSettings and reads the same GXConfig.size.
 */
package com.veldetro.project.gxapp.view.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldetro.project.guangxi_new_module.R;
import com.veldetro.project.gxapp.GXConfig;
import com.veldetro.project.gxapp.model.beans.DetailBean;
import com.veldetro.project.gxapp.view.base.BaseFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SelectedFragment extends BaseFragment {
    TextView tvChoose;
    WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_selected;
    }

    @Override
    protected void initView(View view) {
        tvChoose = (TextView) view.findViewById(R.id.tv_choose);
        webView = (WebView) view.findViewById(R.id.webView);

        // The content id comes from the fragment arguments and falls back to 0 when absent;
        // getArguments() must not return null here.
        int id = getArguments().getInt("", 0);
        httpCent.contentShow(id, this, 1);
    }

    /**
     * Matches an opening script tag that has a src attribute in single or double quotes, with the
     * src value in group 1; only the opening tag is matched, so in <script src="a.js"></script>
     * the text </script> stays behind.
     */
    private static final String REGEX_SCRIPT = "<script[^>]+src\\s*=\\s*['\\\"]([^'\\\"]+)['\\\"][^>]*>";

    @Override
    public void dataBack(Object obj, int order) {
        super.dataBack(obj, order);
        switch (order) {
            case 1:
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("setting_name", 0);
                // The stored value defaults to 2 (NORMAL); values 0 to 3 map from LARGEST down to
                // SMALLER, and any other value leaves GXConfig.size as it was.
                int size = sharedPreferences.getInt("size", 2);
                switch (size) {
                    case 0:
                        GXConfig.size = WebSettings.TextSize.LARGEST;
                        break;
                    case 1:
                        GXConfig.size = WebSettings.TextSize.LARGER;
                        break;
                    case 2:
                        GXConfig.size = WebSettings.TextSize.NORMAL;
                        break;
                    case 3:
                        GXConfig.size = WebSettings.TextSize.SMALLER;
                        break;
                }

                // Alpha 0 makes the WebView's background drawable fully transparent so the layout
                // behind it shows through.
                webView.getBackground().setAlpha(0);
                DetailBean bean = JSONObject.parseObject((String) obj, DetailBean.class);
                Pattern pattern = Pattern.compile(REGEX_SCRIPT,
                        Pattern.CASE_INSENSITIVE);
                String htmlStr = bean.getMeta().getContent();
                Matcher mat = pattern.matcher(htmlStr);
                // Removes every match case-insensitively before the page is loaded, so these
                // external scripts are never requested.
                htmlStr = mat.replaceAll("");
                webView.loadDataWithBaseURL(null, getNewContent(htmlStr), "text/html", "UTF-8", null);
                break;
        }
    }

    /**
     * 使用jsoup对内容进行解析
     */
    public static String getNewContent(String htmltext) {

        try {
            // Every occurrence of the substring is removed, wherever it appears in the text. If
            // htmltext is null this throws, the catch swallows it and null is returned.
            htmltext = htmltext.replace("createPlayer", "");
            Document doc = Jsoup.parse(htmltext);
            Elements imgs = doc.getElementsByTag("img");//所有img标签宽度设为100%，高度自适应
            for (Element e : imgs) {
                e.attr("width", "100%").attr("height","auto");
            }
            // The serialized document includes the html, head and body wrapper that Jsoup adds to
            // fragments. On any exception the text from the last successful step is returned
            // unchanged.
            htmltext = doc.toString();

        } catch (Exception e) {
        }


        return htmltext;
    }

    public static void setWebviewSetting(WebSettings settings, String wvCachePath) {
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setDomStorageEnabled(true);
        settings.setTextSize(GXConfig.size);
        settings.setDatabaseEnabled(true);
        // The database and the app cache share the one directory given by wvCachePath.
        settings.setDatabasePath(wvCachePath);
        settings.setAppCachePath(wvCachePath);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);//关闭缩放控件
        // With a wide viewport and overview mode, the page is laid out at its own width and first
        // shown zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }


    @Override
    protected void initData() {

    }
}
