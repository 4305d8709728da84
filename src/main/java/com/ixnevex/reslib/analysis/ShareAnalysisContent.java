/*
 * Adds the share platform to the news content and builds a share event. The factory fills the base
 * fields through the package-private overload, then adds the platform and the share message type.
 */
package com.ixnevex.reslib.analysis;

import android.content.Context;
import android.util.Log;

import com.ixnevex.model.news.ArticleItem;

public class ShareAnalysisContent extends BaseNewsAnalysisContent {

    public static final String TAG = ShareAnalysisContent.class.getSimpleName();

    /**
     * 分享平台
     */
    public String sharePlatform;

    public String getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(String sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    public static AnalysisModel createShareAnalysisModel(Context context, String sharePlatform, ArticleItem
            article) {
        AnalysisModel param = null;
        if (article == null) {
            Log.w(TAG, "  article is null:" + article);
        } else {
            ShareAnalysisContent share = new ShareAnalysisContent();
            // Passing share in makes the base article fields land in this subclass instance rather
            // than in a new base object.
            param = createBaseNewsAnalysisModel(context, article, share);

            share.sharePlatform = sharePlatform;
            param.message_type = IAnalysisModel.MessageType.share;
            // Points content at the same object the overload already attached.
            param.content = share;
        }
        return param;
    }
}
