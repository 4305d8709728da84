/*
 * Builds the two share-grid item lists inherited from ShareGridDataUtil. allowedShareGridData
 * holds only third-party share targets, while BaseShareGridData adds collect, comment and
 * copy-link entries around them. Both methods call initFields, then add a platform only when the
 * server's OtherFunction config is present, its share flag for that platform is above 0, and
 * SocialShareControl reports the app installed.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.ixnevex.newsmodule.R;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;
import com.ixnevex.reslib.enums.OtherFunctionBean;
import com.ixnevex.umeng_social_sdk_res_lib.SocialShareControl;
import com.ixnevex.umeng_social_sdk_res_lib.model.ShareGridItem;
import com.ixnevex.umeng_social_sdk_res_lib.utils.ShareGridDataUtil;

/**
 * 关于分享、收藏、评论
 */

public class SBShareUtils extends ShareGridDataUtil {

    @Override
    public void initAllowedGridData(Context mContext) {
        // Clearing first makes the allowed grid rebuild from scratch each call.
        if (allowedShareGridData.size() > 0) {
            allowedShareGridData.clear();
        }
        initFields(mContext);
        OtherFunctionBean mOtherFunctionBean = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction();
        // All three flags start false, so a missing OtherFunction config leaves every third-party
        // platform out.
        boolean isOpenQQShare = false;
        boolean isOpenSinaShare = false;
        boolean isWechat = false;
        if (mOtherFunctionBean != null)
            isOpenQQShare = mOtherFunctionBean.getShare().getQq() > 0 ? true : false;
        if (mOtherFunctionBean != null)
            isOpenSinaShare = mOtherFunctionBean.getShare().getWeibo() > 0 ? true : false;
        if (mOtherFunctionBean != null)
            isWechat = mOtherFunctionBean.getShare().getWechat() > 0 ? true : false;

        // Order in this list is WeiXinCircle, WeiXinFriend, QQ, QZone, SinaWeiBo; e.g. with only
        // the WeChat flag set and WeChat installed, the list holds exactly WeiXinCircle and
        // WeiXinFriend.
        if (isWechat && SocialShareControl.isWeiXinInstall(mContext)) {
            allowedShareGridData
                    .add(new ShareGridItem(WeiXinCircle, R.drawable.grid_weixin_circle, WeiXinCircle));
            allowedShareGridData.add(new ShareGridItem(WeiXinFriend, R.drawable.grid_weixin_friend, WeiXinFriend));
        }
        if (isOpenQQShare && SocialShareControl.isQQInstall(mContext)) {
            allowedShareGridData.add(new ShareGridItem(QQ, R.drawable.grid_qq, QQ));
            allowedShareGridData.add(new ShareGridItem(QQZone, R.drawable.grid_qzone, QQZone));
        }
        if (isOpenSinaShare && SocialShareControl.isSinaInstall(mContext)) {
            allowedShareGridData.add(new ShareGridItem(SinaWeiBo, R.drawable.grid_sina, SinaWeiBo));
        }
    }

    @Override
    public void initBaseShareGridData(Context mContext) {
        if (BaseShareGridData.size() > 0) {
            BaseShareGridData.clear();
        }
        // initFields runs before any item is added, since every item reads inherited fields such
        // as Collection and QQ.
        initFields(mContext);
        OtherFunctionBean mOtherFunctionBean = AppFactoryGlobalConfig.getAppServerConfigInfo(mContext).getOtherFunction();
        boolean isOpenQQShare = false;
        boolean isOpenSinaShare = false;
        boolean isWechat = false;
        if (mOtherFunctionBean != null)
            isOpenQQShare = mOtherFunctionBean.getShare().getQq() > 0 ? true : false;
        if (mOtherFunctionBean != null)
            isOpenSinaShare = mOtherFunctionBean.getShare().getWeibo() > 0 ? true : false;
        if (mOtherFunctionBean != null)
            isWechat = mOtherFunctionBean.getShare().getWechat() > 0 ? true : false;

        // Collection and Comment are added unconditionally, so after the clear this list always
        // starts with these two and ends with CopyLink.
        BaseShareGridData.add(new ShareGridItem(Collection, R.drawable.grid_collection, Collection));
        BaseShareGridData.add(new ShareGridItem(Comment, R.drawable.grid_write_comment, Comment));
        // Platform order here is WeiXinFriend, WeiXinCircle, SinaWeiBo, QQ, QZone. For example,
        // with wechat=1, qq=1, weibo=0 and only WeChat installed, the list is Collection, Comment,
        // WeiXinFriend, WeiXinCircle, CopyLink; with no config it holds just the three fixed
        // items.
        if (isWechat && SocialShareControl.isWeiXinInstall(mContext)) {
            BaseShareGridData.add(new ShareGridItem(WeiXinFriend, R.drawable.grid_weixin_friend, WeiXinFriend));
            BaseShareGridData
                    .add(new ShareGridItem(WeiXinCircle, R.drawable.grid_weixin_circle, WeiXinCircle));
        }
        if (isOpenSinaShare && SocialShareControl.isSinaInstall(mContext)) {
            BaseShareGridData.add(new ShareGridItem(SinaWeiBo, R.drawable.grid_sina, SinaWeiBo));
        }
        if (isOpenQQShare && SocialShareControl.isQQInstall(mContext)) {
            BaseShareGridData.add(new ShareGridItem(QQ, R.drawable.grid_qq, QQ));
            BaseShareGridData.add(new ShareGridItem(QQZone, R.drawable.grid_qzone, QQZone));
        }
        BaseShareGridData.add(new ShareGridItem(CopyLink, R.drawable.grid_copy_link, CopyLink));
    }
}
