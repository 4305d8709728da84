package com.ixnevex.umeng_social_sdk_res_lib.utils;

import android.content.Context;

import com.ixnevex.umeng_social_sdk_res_lib.R;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The cells of the share grid. The labels are the app's texts (read by initFields) and are what
 * click handlers compare; BaseShareGridData is the full grid (collect, comment, the installed
 * platforms, copy link), allowedShareGridData only the platforms. Subclasses choose the cells from
 * the server's switches.
 */
public class ShareGridDataUtil {
    public static String WeiXinFriend = "微信好友";
    public static String WeiXinCircle = "朋友圈";
    public static String SinaWeiBo = "新浪微博";
    public static String QQ = "QQ";
    public static String QQZone = "QQ空间";
    public static String RenRen = "人人网";
    public static String CopyLink = "复制链接";
    public static String Collection = "收藏";
    public static String CancelCollection = "取消收藏";
    public static String Comment = "评论";
    public static String Likes = "点赞";

    public List<ShareGridItem> BaseShareGridData = new ArrayList<>();
    public List<ShareGridItem> allowedShareGridData = new ArrayList<>();

    /** Reads the labels in the app's language. */
    public void initFields(Context context) {
        WeiXinFriend = context.getString(R.string.share_weixin_friend);
        WeiXinCircle = context.getString(R.string.share_weixin_circle);
        SinaWeiBo = context.getString(R.string.share_sina_weibo);
        QQ = context.getString(R.string.share_qq);
        QQZone = context.getString(R.string.share_qzone);
        RenRen = context.getString(R.string.share_renren);
        CopyLink = context.getString(R.string.share_copy_link);
        Collection = context.getString(R.string.share_collection);
        CancelCollection = context.getString(R.string.share_cancel_collection);
        Comment = context.getString(R.string.share_comment);
        Likes = context.getString(R.string.share_likes);
    }

    /** The platforms whose apps are installed. */
    public void initAllowedGridData(Context context) {
        allowedShareGridData.clear();
        initFields(context);
        if (SocialShareControl.isWeiXinInstall(context)) {
            allowedShareGridData.add(new ShareGridItem(WeiXinFriend, R.drawable.grid_weixin_friend, WeiXinFriend));
            allowedShareGridData.add(new ShareGridItem(WeiXinCircle, R.drawable.grid_weixin_circle, WeiXinCircle));
        }
        if (SocialShareControl.isSinaInstall(context)) {
            allowedShareGridData.add(new ShareGridItem(SinaWeiBo, R.drawable.grid_sina, SinaWeiBo));
        }
        if (SocialShareControl.isQQInstall(context)) {
            allowedShareGridData.add(new ShareGridItem(QQ, R.drawable.grid_qq, QQ));
            allowedShareGridData.add(new ShareGridItem(QQZone, R.drawable.grid_qzone, QQZone));
        }
    }

    public List<ShareGridItem> getAllowedShareGridData() {
        return allowedShareGridData;
    }

    /** Collect and comment, the installed platforms, then copy link. */
    public void initBaseShareGridData(Context context) {
        BaseShareGridData.clear();
        initFields(context);
        BaseShareGridData.add(new ShareGridItem(Collection, R.drawable.grid_collection, Collection));
        BaseShareGridData.add(new ShareGridItem(Comment, R.drawable.grid_write_comment, Comment));
        initAllowedGridData(context);
        BaseShareGridData.addAll(allowedShareGridData);
        BaseShareGridData.add(new ShareGridItem(CopyLink, R.drawable.grid_copy_link, CopyLink));
    }

    /** Removes every cell with this label from the full grid. */
    public void removeGridItem(String label) {
        Iterator<ShareGridItem> it = BaseShareGridData.iterator();
        while (it.hasNext()) {
            if (it.next().label.equals(label)) {
                it.remove();
            }
        }
    }

    /** Shows the cell of this platform (e.g. Collection) under a new label (e.g. CancelCollection). */
    public void setGridItemLable(String platform, String label) {
        for (ShareGridItem item : BaseShareGridData) {
            if (platform.equals(item.platform)) {
                item.label = label;
            }
        }
    }

    /** The colour of the count badge of this platform's cell. */
    public void setGridItemBadgeViewColor(String platform, int color) {
        for (ShareGridItem item : BaseShareGridData) {
            if (platform.equals(item.platform)) {
                item.setBadgeViewColor(color);
            }
        }
    }

    /** The like state (1 liked) and count of the likes cell. */
    public void initLike(String platform, int isSupport, int supportCount) {
        for (ShareGridItem item : BaseShareGridData) {
            if (platform.equals(item.platform)) {
                item.setIsSupport(isSupport);
                item.setSupportCount(supportCount);
            }
        }
    }
}
