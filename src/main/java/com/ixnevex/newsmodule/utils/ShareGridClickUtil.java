/*
 * Handles clicks on a share grid by matching the clicked item's label against the
 * ShareGridDataUtil constants. A comment label opens CommentActivity, and copy link puts a cleaned
 * URL on the clipboard. Each social platform label calls share() and then records an acquisition
 * event, while likes are added or cancelled through the presenter or send the user to login.
 * share() builds a SocialShareInfo whose title, summary, logo and URL depend on the item's type
 * and fromComponent flag. Every shared or copied URL passes through handleShareUrlParam, which
 * strips user and notice parameters and appends share=true.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torvarex.collect.AcquisitionManager;
import com.pelrelia.app.user.model.UserInfo;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.BaseMessageReciver;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.model.news.NewsType;
import com.ixnevex.model.utils.WebUrlContractParam;
import com.ixnevex.model.utils.WebViewUtils;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.activity.CommentActivity;
import com.ixnevex.newsmodule.addnewslike.p.NewsLikePresenter;
import com.ixnevex.reslib.analysis.AnalysisModel;
import com.ixnevex.reslib.analysis.AnalysisUtils;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.util.DataInvokeUtil;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareInfo;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ShareGridClickUtil {

    /**
     * The label comes from BaseShareGridData at position, so position must index that list.
     * Collection and CancelCollection labels are toggled by the controller. The label still goes
     * to shareHandle, which has no branch for those two labels, so for them the controller call is
     * the only effect.
     */
    public static void ShareGridClickHandle(CollectionController collectionController, ShareGridDataUtil shareGridDataUtil, int position, final ArticleItem articleItem, final CatalogItem catalogItem, final Activity context, NewsLikePresenter likePresenter) {
        String label = shareGridDataUtil.BaseShareGridData.get(position).label;
        if (ShareGridDataUtil.Collection.equals(label) || ShareGridDataUtil.CancelCollection.equals(label)) {
            collectionController.collection();
        }
        ShareGridClickUtil.shareHandle(label, articleItem, catalogItem, context, likePresenter);
    }

    /**
     * Same lookup as the overload above but without a collection controller, so collection labels
     * do nothing here.
     */
    public static void ShareGridClickHandle(ShareGridDataUtil shareGridDataUtil, int position, final ArticleItem articleItem, final CatalogItem catalogItem, final Activity context, NewsLikePresenter likePresenter) {
        String label = shareGridDataUtil.BaseShareGridData.get(position).label;
        shareHandle(label, articleItem, catalogItem, context, likePresenter);
    }

    /**
     * Takes the label directly instead of resolving it from grid data and a position.
     */
    public static void ShareGridClickHandle(String label, final ArticleItem articleItem, final CatalogItem catalogItem, final Activity context, NewsLikePresenter likePresenter) {
        shareHandle(label, articleItem, catalogItem, context, likePresenter);
    }

    /**
     * A null article records nothing. The id is turned into a string by concatenation, and the
     * domain is derived from the article URL by DomainUtil.
     */
    private static void shareAcquisitionProcessor(UserInfo userInfo, ArticleItem articleItem, String shareWay){
        if (articleItem != null) {
            AcquisitionManager acquisitionManager = AcquisitionManager.getInstance();
            acquisitionManager.share(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent(),shareWay);
        }
    }

    /**
     * Reads the stored user once and matches the label through the chain of equals checks. A label
     * that matches no branch, such as the collection labels, does nothing.
     */
    private static void shareHandle(String label, ArticleItem articleItem, CatalogItem catalogItem, Activity context, NewsLikePresenter likePresenter) {
        UserInfo userInfo = UserInfo.getUserInfo(context);
        String userID = userInfo.getUserid();
        String mDisplayName;
        if (TextUtils.isEmpty(userInfo.getNickname())) {
            mDisplayName = userInfo.getUsername();
        } else {
            mDisplayName = userInfo.getNickname();
        }
        if (ShareGridDataUtil.Comment.equals(label)) {
            Intent intent = new Intent();
            intent.putExtra("data", articleItem);
            intent.setClass(context, CommentActivity.class);
            context.startActivity(intent);
        } else if (ShareGridDataUtil.CopyLink.equals(label)) {
            // Copies the cleaned URL rather than the raw one, so user and notice query parameters
            // are stripped and share=true is added; a null article or empty URL shows the failure
            // toast instead.
            if (articleItem != null && !TextUtils.isEmpty(articleItem.getUrl())) {
                Utility.copyText(handleShareUrlParam(articleItem.getUrl()), context);
                ToastUtil.show(context, R.string.copylink_success);
            } else {
                ToastUtil.show(context, R.string.copylink_failed);
            }
        } else if (ShareGridDataUtil.WeiXinFriend.equals(label)) {
            // Each platform branch follows the same order: share() toasts on a null article
            // itself, then the acquisition record skips a null article, tagged with that
            // platform's share-way string.
            share(SHARE_MEDIA.WEIXIN, articleItem, context);
            shareAcquisitionProcessor(userInfo,articleItem,"微信");
        } else if (ShareGridDataUtil.WeiXinCircle.equals(label)) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE, articleItem, context);
            shareAcquisitionProcessor(userInfo,articleItem,"朋友圈");
        } else if (ShareGridDataUtil.SinaWeiBo.equals(label)) {
            share(SHARE_MEDIA.SINA, articleItem, context);
            shareAcquisitionProcessor(userInfo,articleItem,"微博");
        } else if (ShareGridDataUtil.QQ.equals(label)) {
            share(SHARE_MEDIA.QQ, articleItem, context);
            shareAcquisitionProcessor(userInfo,articleItem,"QQ");
        } else if (ShareGridDataUtil.QQZone.equals(label)) {
            share(SHARE_MEDIA.QZONE, articleItem, context);
            shareAcquisitionProcessor(userInfo,articleItem,"QQ空间");
        } else if (ShareGridDataUtil.RenRen.equals(label)) {
            share(SHARE_MEDIA.RENREN, articleItem, context);
            shareAcquisitionProcessor(userInfo,articleItem,"人人网");
        } else if (ShareGridDataUtil.Likes.equals(label)) {
            // Likes act only when a presenter is given. For a logged-in user, a support state of 0
            // adds a like, 1 cancels it, and any other value does nothing.
            if (likePresenter != null){
                if (userInfo.isLogin()) {
                    if (likePresenter != null) {
                        if (likePresenter.getIsSupport() == 0) {
                            likePresenter.addLikeDataInvoke.addNewsLike(context, articleItem, userInfo.getUserid());
                        } else if (likePresenter.getIsSupport() == 1) {
                            likePresenter.addLikeDataInvoke.cancelNewsLike(articleItem.getId(), userInfo.getUserid());
                        }
                    }
                } else {
                    // A logged-out user may like anonymously, with an empty user id, only when the
                    // server config's touristSupport is 1; otherwise the login prompt runs.
                    if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).touristSupport == 1) {
                        likePresenter.addLikeDataInvoke.addNewsLike(context, articleItem, "");
                    } else {
                        intoLogin(context);
                    }
                }
            }
        }
    }
    /**
     * Resolves the label the same way as the other overloads. Comment opens CommentActivity
     * without an article extra, and Likes sends logged-out users to login.
     */
    public static void ShareGridClickHandleBitmap(ShareGridDataUtil shareGridDataUtil, int position, final Activity context, NewsLikePresenter likePresenter) {
        String label = shareGridDataUtil.BaseShareGridData.get(position).label;
        UserInfo userInfo = UserInfo.getUserInfo(context);
        if (ShareGridDataUtil.CancelCollection.equals(label)) {
            if (!userInfo.isLogin()) {
                userInfo.setUserid("UserInfo");
            }
        } else if (ShareGridDataUtil.Collection.equals(label)) {
            if (!userInfo.isLogin()) {
                userInfo.setUserid("UserInfo");
            }
        } else if (ShareGridDataUtil.Comment.equals(label)) {
            Intent intent = new Intent();
            intent.setClass(context, CommentActivity.class);
            context.startActivity(intent);
        } else if (ShareGridDataUtil.CopyLink.equals(label)) {

        } else if (ShareGridDataUtil.WeiXinFriend.equals(label)) {


        } else if (ShareGridDataUtil.WeiXinCircle.equals(label)) {


        } else if (ShareGridDataUtil.SinaWeiBo.equals(label)) {


        } else if (ShareGridDataUtil.QQ.equals(label)) {


        } else if (ShareGridDataUtil.QQZone.equals(label)) {


        } else if (ShareGridDataUtil.RenRen.equals(label)) {


        } else if (ShareGridDataUtil.Likes.equals(label)) {
            if (userInfo.isLogin()) {
                if (likePresenter != null) {
                    if (likePresenter.getIsSupport() == 0) {

                    } else if (likePresenter.getIsSupport() == 1) {

                    }
                }
            } else {
                intoLogin(context);
            }
        }
    }

    /**
     * A null item only shows the share_failed toast. Otherwise analytics and share statistics are
     * sent first; a logged-out user is reported with user id "0" and an empty name. The info is
     * then built by one of three paths.
     */
    public static void share(SHARE_MEDIA sharePlatform, ArticleItem item, Activity context) {
        if (item != null) {
            AnalysisUtils.shareAnalysis(context, sharePlatform.toString(), item);
            DataInvokeUtil.shareStatistics(item.getId() + "", AnalysisModel.getNewsFromSystem(item.getType()), sharePlatform.toString(), UserInfo.isLogin(context) ? UserInfo.getUserInfo(context).getUserid() : "0", UserInfo.isLogin(context) ? UserInfo.getUserInfo(context).getUsername() : "", null, new BaseMessageReciver());
            int length = 0;
            if (item.getType() == 2) {
                try {
                    String img_src = "";
                    JSONArray images = new JSONArray(item.getImage());
                    length = images.length();
                    if (length > 0) {
                        img_src = images.optJSONObject(0).optString("src");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String articleSummary = "";

            // The summary is chosen in this order: the item's own summary; then the server default
            // summary, read only when fromComponent is not 1; then the " \t" placeholder, so
            // content is never empty. For example, fromComponent 1 with an empty summary gives "
            // \t".
            if (item.getFromComponent() != 1) {
                articleSummary = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getArticle_summary();
            }
            if (!TextUtils.isEmpty(item.getSummary())) {
                articleSummary = item.getSummary();
            } else if (TextUtils.isEmpty(articleSummary)) {
                articleSummary = " \t";//绒球分享无内容处理
            }

            // Items with fromComponent 1 and type 4 take their title from share_title, falling
            // back to the title and then to the " \t" placeholder, and a non-empty share_abstract
            // replaces the summary chosen above.
            if ((item.getFromComponent() == 1) && (item.getType() == 4)) {
                String share_title;
                if (item.getShare_title() == null || TextUtils.isEmpty(item.getShare_title())) {
                    share_title = item.getTitle();
                    if (TextUtils.isEmpty(share_title)) {
                        share_title = " \t";//绒球分享无标题处理
                    }
                } else {
                    share_title = item.getShare_title();
                }
                if (item.getShare_abstract() != null && !TextUtils.isEmpty(item.getShare_abstract())) {
                    articleSummary = item.getShare_abstract();
                }
                SocialShareInfo shareInfo = new SocialShareInfo(item.getUrl(), share_title, articleSummary, getShareLogo(item));
                // On WeChat and its circle, activity items share wechatUrl instead of the item URL
                // when it is set.
                if ((sharePlatform == SHARE_MEDIA.WEIXIN || sharePlatform == SHARE_MEDIA.WEIXIN_CIRCLE) && item.getType() == NewsType.ACTIVITY) {
                    if (!TextUtils.isEmpty(item.getWechatUrl())) {
                        shareInfo.shareUrl = item.getWechatUrl();
                    }
                }

                //处理分享地址的参数
                shareInfo.shareUrl = handleShareUrlParam(shareInfo.shareUrl);
                // The URL has been cleaned just before this call; an empty URL arrives here as "".
                SocialShareControl.share(context, sharePlatform, shareInfo);
            } else if (item.getType() == 16) {
                String share_title;
                String title = item.getTitle();
                if(TextUtils.isEmpty(title)){
                    share_title = " \t";//绒球分享无标题处理
                }else{
                    share_title = title;
                }
                SocialShareInfo shareInfo = new SocialShareInfo(item.getUrl(), share_title, articleSummary, getShareLogo(item));
                switch (sharePlatform){
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                        shareInfo.shareUrl = item.getRedirectUrl();
                        break;
                    default:
                        shareInfo.shareUrl = item.getUrl();
                        break;
                }
                //处理分享地址的参数
                shareInfo.shareUrl = handleShareUrlParam(shareInfo.shareUrl);
                SocialShareControl.share(context, sharePlatform, shareInfo);
            } else {
                String share_title;
                String title = item.getTitle();
                if(TextUtils.isEmpty(title)){
                    share_title = " \t";//绒球分享无标题处理
                }else{
                    share_title = title;
                }
                SocialShareInfo shareInfo = new SocialShareInfo(item.getUrl(), share_title, articleSummary, getShareLogo(item));
                if ((sharePlatform == SHARE_MEDIA.WEIXIN || sharePlatform == SHARE_MEDIA.WEIXIN_CIRCLE) && item.getType() == NewsType.ACTIVITY) {
                    if (!TextUtils.isEmpty(item.getWechatUrl())) {
                        shareInfo.shareUrl = item.getWechatUrl();
                    }
                }
                //处理分享地址的参数
                shareInfo.shareUrl = handleShareUrlParam(shareInfo.shareUrl);
                SocialShareControl.share(context, sharePlatform, shareInfo);
            }
        } else {
            ToastUtil.show(context, R.string.share_failed);
        }
    }


    /**
     * 获取文章的分享Logo
     */
    protected static String getShareLogo(ArticleItem item) {
        // Prefers a non-empty share_logo from the custom columns, otherwise the item logo; a null
        // item returns null.
        String logo = null;
        if (item != null) {
            if (item.getCustomColumns() != null && !TextUtils.isEmpty(item.getCustomColumns().getShare_logo())) {
                logo = item.getCustomColumns().getShare_logo();
            } else {
                logo = item.getLogo();
            }
        }
        return logo;
    }

    //处理分享url的地址
    public static String handleShareUrlParam(String url) {
        //向链接 追加 share=true 参数 并移除用户信息
        String rUrl = "";
        if (!TextUtils.isEmpty(url)) {
            //解析地址参数
            Map<String, String> paraMap = WebViewUtils.getUrlParms(url);

            //下面的参数即使有 也不能分享出去
            if(!(paraMap.containsKey("appfactoryHaveUser") && "true".equals(paraMap.get("appfactoryHaveUser")))) {
                // User identity parameters are kept only when appfactoryHaveUser is exactly
                // "true"; otherwise all seven keys are dropped.
                removeKey(paraMap, "userName", "nickname", "avatar", "mobile", "token", "uid", "userid");
            }
            //通知参数不能分享出去
            removeKey(paraMap,"app_share_title","app_share_summary","app_share_logo","mfSign");

            //分享参数
            paraMap.put("share","true");

            // The base is everything before the first '?'. The query is rebuilt entirely from the
            // edited map, so a URL with no query still gains "?share=true".
            String urlWithOutPara = url;
            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                urlWithOutPara = url.substring(0, url.indexOf("?"));
            }
            String param = WebUrlContractParam.parseMap2HTTPParam(paraMap);
            rUrl = urlWithOutPara + "?"+param;
        }
        return rUrl;
    }

    /**
     * Edits the map in place. Null or empty keys are skipped, and keys not present are ignored.
     */
    protected static void removeKey(Map<String,String> paraMap,String... keys){
        if(keys != null && keys.length > 0){
            for(String key:keys){
                if(!TextUtils.isEmpty(key)){
                    if(paraMap.containsKey(key)){
                        paraMap.remove(key);
                    }
                }
            }
        }
    }
    /**
     * The toast comes first and then the login flow starts; both the like handlers and the bitmap
     * variant use this for logged-out users.
     */
    protected static void intoLogin(Context context) {
        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }
}
