package com.ixnevex.newsmodule.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ixnevex.cloud.ijkplayersdk.obj.ShareItem;
import com.ixnevex.cloud.ijkplayersdk.video.inter.ShareOnItemClick;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The share panel of the video player: the platforms the server allows (and whose apps are
 * installed), and a click that shares the article on the clicked one.
 */
public class VideoPlayerShareData {
    private final SBShareUtils shareUtils = new SBShareUtils();

    public List<ShareItem> getShareItem(Context context) {
        shareUtils.allowedShareGridData.clear();
        shareUtils.initAllowedGridData(context);
        List<ShareItem> items = new ArrayList<>();
        for (ShareGridItem item : shareUtils.allowedShareGridData) {
            items.add(new ShareItem(item.resId, item.label));
        }
        return items;
    }

    public ShareOnItemClick getShareItemClickListener(final ArticleItem articleItem, final Activity activity) {
        return new ShareOnItemClick() {
            @Override
            public void shareonItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (shareUtils.allowedShareGridData.isEmpty()) {
                    shareUtils.initAllowedGridData(activity);
                }
                if (position >= 0 && position < shareUtils.allowedShareGridData.size()) {
                    ShareGridClickUtil.ShareGridClickHandle(shareUtils.allowedShareGridData.get(position).label, articleItem, null, activity, null);
                }
            }
        };
    }
}
