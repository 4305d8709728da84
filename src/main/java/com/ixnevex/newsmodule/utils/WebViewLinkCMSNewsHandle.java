package com.ixnevex.newsmodule.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.reslib.util.DataInvokeUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Opens the content server's own article links in the app's detail screens instead of a web page:
 * a link on the content server's host (apihost) that names an article, as "api/content/show/ID"
 * or "?article_id=ID", with its type in "type" (an image-text article when there is none).
 */
public class WebViewLinkCMSNewsHandle {

    private static final Pattern SHOW = Pattern.compile("content/show/(\\d+)");

    /** True when url is such a link; its article is then opening. */
    public static boolean handleCMSNews(String url, Context context, ArticleItem articleItem, CatalogItem catalogItem) {
        if (TextUtils.isEmpty(url) || context == null || TextUtils.isEmpty(DataInvokeUtil.ServerURL)) {
            return false;
        }
        Uri link = Uri.parse(url);
        String host = Uri.parse(DataInvokeUtil.ServerURL).getHost();
        if (host == null || !host.equalsIgnoreCase(link.getHost())) {
            return false;
        }
        String id = link.getQueryParameter("article_id");
        Matcher show = SHOW.matcher(link.getPath() == null ? "" : link.getPath());
        if (TextUtils.isEmpty(id) && show.find()) {
            id = show.group(1);
        }
        long articleId;
        int type;
        try {
            articleId = Long.parseLong(id);
            type = TextUtils.isEmpty(link.getQueryParameter("type")) ? 1 : Integer.parseInt(link.getQueryParameter("type"));
        } catch (NumberFormatException e) {
            return false;
        }
        ArticleItem item = new ArticleItem();
        item.setId(articleId);
        item.setType(type);
        if (articleItem != null) {
            item.setParentId(articleItem.getParentId());
        }
        NewsItemClickUtils.OpenItemNewsHandle(context, type, item, catalogItem);
        return true;
    }
}
