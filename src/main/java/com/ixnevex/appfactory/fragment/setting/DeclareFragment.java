/*
 * Shows a statement text fetched from the server in the inherited web view: initOther requests it,
 * buildHtml wraps the text in a small HTML page, and the result is loaded into mWebBrowser. The
 * loading image is hidden once content is loaded, on an otherData reply and on failure.
 */
package com.ixnevex.appfactory.fragment.setting;

import com.ixnevex.assembly.interfaces.LoadNetworkBack;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.newsmodule.fragment.webview.WebViewFragment;
import com.ixnevex.reslib.util.DataInvokeUtil;

import org.json.JSONObject;

/**
 *  用户声明页面
 */
public class DeclareFragment extends WebViewFragment {

    @Override
    protected void initOther() {
        DataInvokeUtil.getDeclared(new LoadNetworkBack<BaseMessageReciver>() {
            @Override
            public void Suceess(BaseMessageReciver result) {
                // Only a successful reply carrying a "data" object loads content; a missing
                // "statement" key yields an empty body text.
                if(result.state){
                    JSONObject dataObj = result.orginData.optJSONObject("data");
                    if(dataObj != null){
                        String statement = dataObj.optString("statement", "");
                        statement = buildHtml(statement);
                        // The page comes from the string rather than a URL, with about:blank as
                        // its base.
                        mWebBrowser.loadDataWithBaseURL("about:blank", statement, "text/html", "UTF-8", null);

                        setLoadImageGone();
                    }
                }
            }
            @Override
            public void otherData(String result) {
                setLoadImageGone();
            }
            @Override
            public void Failure(Object result) {
                setLoadImageGone();
            }
        },new BaseMessageReciver());
    }

    protected String buildHtml(String text){
        String htmlHead = "<html><title></title><body>";
        String htmlEnd = "</body>";
        String fontTextPre = "<font size=\"13\">";
        String fonttextEnd = "</font>";
        String htmlHEnd = "</html>";

        // replaceAll takes a regex, but "\n" has no special characters, so each newline becomes a
        // line break: "a\nb" becomes "a<br>b".
        text = text.replaceAll("\n", "<br>");

        StringBuilder sb_html = new StringBuilder();
        sb_html.append(htmlHead).append(htmlEnd).append(fontTextPre).append(text).append(fonttextEnd).append(htmlHEnd);
        return sb_html.toString();
    }
}
