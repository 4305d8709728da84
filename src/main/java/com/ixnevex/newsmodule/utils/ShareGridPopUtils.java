/*
 * Builds a share pop-up grid from SBShareUtils data and shows it at root. Comment and collection
 * items are removed when they are not allowed, and likes are always removed. Clicks go to
 * ShareGridClickUtil's position-based overload with no like presenter.
 */
package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.model.news.CatalogItem;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;
import com.ixnevex.umeng_social_sdk_res_lib.view.SharePopGridWindow;

public class ShareGridPopUtils {
    /***
     *
     * @param articleItem 文章信息
     * @param catalogItem 频道信息
     * @param canComment 可否评论
     * @param canCollection 可否收藏
     */
    public static void show(final Context context, final ArticleItem articleItem, final CatalogItem catalogItem,  boolean canComment, boolean canCollection,View root){
        final ShareGridDataUtil shareGridDataUtil = new SBShareUtils();
        //分享框
        SharePopGridWindow sharePopWindow = new SharePopGridWindow(context);
        // The listener and the adapter share the same grid data object, so the clicked position
        // indexes the list left after the removals below.
        sharePopWindow.setShareGirdListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // context is cast to Activity here, so show must be given an Activity.
                ShareGridClickUtil.ShareGridClickHandle(shareGridDataUtil, position, articleItem, catalogItem, (Activity)context, null);
            }
        });
        // The data must be initialised before the removals. Likes are always dropped because this
        // grid passes no presenter, which would make a like click do nothing.
        shareGridDataUtil.initBaseShareGridData(context);
        if (!canComment) {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Comment);
        }
        if (!canCollection) {
            shareGridDataUtil.removeGridItem(ShareGridDataUtil.Collection);
        }
        shareGridDataUtil.removeGridItem(ShareGridDataUtil.Likes);
        sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
        sharePopWindow.show(root);
    }
}
