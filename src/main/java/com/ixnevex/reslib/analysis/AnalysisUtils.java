/*
 * Reports user-behavior analytics events through HqyAgent.customEvent. Every reporting method with
 * a body first checks the server flag needUserBehavior, then builds an AnalysisModel through one
 * of the factories and derives a header holding the tenant and log type. It serializes the header
 * and the model and posts both. Nothing is sent when the flag is off, or when a news or share
 * factory returns null because the article is null.
 */
package com.ixnevex.reslib.analysis;

import android.content.Context;

import com.pelrelia.android.analytics.HqyAgent;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

public class AnalysisUtils {

    /**
     * 默认的虚拟阅读量，传入值不大于0时使用
     */
    public static final long DefaultVirtualIncrement = 1;

    /**
     * Copies only the tenant and the message type's name; message_type must already be set on the
     * model.
     */
    public static AnanlysisHeader createHeader(AnalysisModel param) {
        AnanlysisHeader header = new AnanlysisHeader();
        header.tenant = param.getTenant();
        header.logtype = param.message_type.toString();
        return header;
    }

    public static void registAnalysis(Context context) {
        // The same server-side flag gates every reporting method below, so turning it off stops
        // all event uploads.
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
            AnalysisModel model = AnalysisModel.CreateBaseModel(context, IAnalysisModel.MessageType.register);
            if (model != null) {
                // The header is serialized as an object and the model body as an array; the two
                // type arguments follow the same order as the two payloads.
                HqyAgent.customEvent(context, createHeader(model).serializeModel(), model.serializeModel(), "", HqyAgent.PostUseParamType.Object, HqyAgent.PostUseParamType.Array);
            }
        }
    }

    /**
     * 分享接口
     */
    public static void shareStatistics(Context context, ArticleItem shareArticle) {
        if (UserInfo.isLogin(context)) {
        }
    }


    /**
     * 分享统计：多加了个分享渠道
     */
    public static void shareAnalysis(Context context, String sharePlatform, ArticleItem articleItem) {
        // Sharing reports through its own content type so that the platform name travels with the
        // article fields.
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
            // Returns null for a null article, in which case nothing is posted.
            AnalysisModel model = ShareAnalysisContent.createShareAnalysisModel(context, sharePlatform, articleItem);
            if (model != null) {
                AnanlysisHeader header = createHeader(model);
                HqyAgent.customEvent(context, header.serializeModel(), model.serializeModel(), "", HqyAgent.PostUseParamType.Object, HqyAgent.PostUseParamType.Array);
            }
        }
    }


    /**
     * 阅读接口
     */
    public static void readsAnalysis(Context context, ArticleItem articleItem, long virtualIncrement) {
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
            AnalysisModel model = BaseNewsAnalysisContent.createBaseNewsAnalysisModel(context, articleItem, IAnalysisModel.MessageType.read);
            if (model != null) {
                // Any non-positive count falls back to 1; for example, 0 or -5 becomes 1, while 3
                // stays 3.
                if (virtualIncrement <= 0) {
                    virtualIncrement = DefaultVirtualIncrement;
                }
                // content was set by the factory to a BaseNewsAnalysisContent, so the count is
                // carried with the read event's article fields.
                model.content.setVirtualIncrement(virtualIncrement);
                HqyAgent.customEvent(context, createHeader(model).serializeModel(), model.serializeModel(), "", HqyAgent.PostUseParamType.Object, HqyAgent.PostUseParamType.Array);
            }
        }
    }

    /**
     * 评论接口
     */
    public static void commentAnalysis(Context context, ArticleItem articleItem) {
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
            AnalysisModel model = BaseNewsAnalysisContent.createBaseNewsAnalysisModel(context, articleItem, IAnalysisModel.MessageType.comment);
            if (model != null) {
                HqyAgent.customEvent(context, createHeader(model).serializeModel(), model.serializeModel(), "", HqyAgent.PostUseParamType.Object, HqyAgent.PostUseParamType.Array);
            }
        }
    }

    /**
     * 点赞接口
     */
    public static void likeAnalysis(Context context, ArticleItem articleItem) {
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
            // A like is reported under the support message type.
            AnalysisModel model = BaseNewsAnalysisContent.createBaseNewsAnalysisModel(context, articleItem, IAnalysisModel.MessageType.support);
            if (model != null) {
                HqyAgent.customEvent(context, createHeader(model).serializeModel(), model.serializeModel(), "", HqyAgent.PostUseParamType.Object, HqyAgent.PostUseParamType.Array);
            }
        }
    }

    /**
     * 首次启动接口
     */
    public static void firstOpenAppAnalysis(Context context) {

        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
            // Uses the two-argument factory, so message_type is set before createHeader reads it.
            AnalysisModel model = AnalysisModel.CreateBaseModel(context, IAnalysisModel.MessageType.firstStart);
            if (model != null) {
                HqyAgent.customEvent(context, createHeader(model).serializeModel(), model.serializeModel(), "", HqyAgent.PostUseParamType.Object, HqyAgent.PostUseParamType.Array);
            }
        }
    }

    /**
     * 启动接口
     */
    public static void startAppAnalysis(Context context) {
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
            AnalysisModel model = AnalysisModel.CreateBaseModel(context, IAnalysisModel.MessageType.startup);
            if (model != null) {
                HqyAgent.customEvent(context, createHeader(model).serializeModel(), model.serializeModel(), "", HqyAgent.PostUseParamType.Object, HqyAgent.PostUseParamType.Array);
            }
        }
    }

    /**
     * 关闭接口
     */
    public static void killAppAnalysis(Context context) {
        if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
            // Reported under the closeDown message type; it carries no article content.
            AnalysisModel model = AnalysisModel.CreateBaseModel(context, IAnalysisModel.MessageType.closeDown);
            if (model != null) {
                HqyAgent.customEvent(context, createHeader(model).serializeModel(), model.serializeModel(), "", HqyAgent.PostUseParamType.Object, HqyAgent.PostUseParamType.Array);
            }
        }
    }


}
