/*
 * Carries the article fields of a news analytics event and builds an AnalysisModel around them.
 * The public factory creates fresh content and sets the message type. The package-private overload
 * fills a content object the caller passes in, so a subclass instance can be used, and leaves the
 * message type to the caller. Both log a warning and return null for a null article.
 */
package com.ixnevex.reslib.analysis;

import android.content.Context;
import android.util.Log;

import com.ixnevex.model.news.ArticleItem;

public class BaseNewsAnalysisContent implements IAnalysisModel {

    public static final String TAG = BaseNewsAnalysisContent.class.getSimpleName();

    /**
     * 阅读默认虚拟量
     */
    public long virtualIncrement = 1;

    /**
     * readsAnalysis overwrites the default of 1 with its normalized count.
     */
    @Override
    public long getVirtualIncrement() {
        return virtualIncrement;
    }

    @Override
    public void setVirtualIncrement(long virtualIncrement) {
        this.virtualIncrement = virtualIncrement;
    }

    /**
     * All five are stored as strings; the factories convert numeric article values by
     * concatenating them with an empty string.
     */
    public String articleId, title, source, type, catalogId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public static AnalysisModel createBaseNewsAnalysisModel(Context context, ArticleItem article, IAnalysisModel.MessageType messageType) {
        AnalysisModel param = null;
        if (article == null) {
            // The log always shows "null" here, and the method returns null without building a
            // model.
            Log.w(TAG, "  article is null:" + article);
        } else {
            BaseNewsAnalysisContent baseNews = new BaseNewsAnalysisContent();
            param = AnalysisModel.CreateBaseModel(context);
            param.message_type = messageType;
            // Derived from the article type: the one value that getNewsFromSystem recognizes gives
            // "morefun", and any other type gives "cms".
            baseNews.source = AnalysisModel.getNewsFromSystem(article.getType());
            baseNews.title = article.getTitle();
            // For example, a type of 5 is stored as "5".
            baseNews.type = "" + article.getType();
            baseNews.articleId = "" + article.getId();
            baseNews.catalogId = "" + article.getCatalogId();
            param.content = baseNews;
        }
        return param;
    }

    /**
     * The caller owns baseNews; its five article fields are overwritten, and its other fields,
     * such as virtualIncrement, are kept.
     */
    static AnalysisModel createBaseNewsAnalysisModel(Context context, ArticleItem article, BaseNewsAnalysisContent baseNews) {
        AnalysisModel param = null;
        if (article == null) {
            Log.w(TAG, "  article is null:" + article);
        } else {
            param = AnalysisModel.CreateBaseModel(context);
            baseNews.source = AnalysisModel.getNewsFromSystem(article.getType());
            baseNews.title = article.getTitle();
            baseNews.type = "" + article.getType();
            baseNews.articleId = "" + article.getId();
            baseNews.catalogId = "" + article.getCatalogId();
            param.content = baseNews;
        }
        return param;
    }

}
