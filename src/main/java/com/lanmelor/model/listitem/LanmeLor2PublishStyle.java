/*
 * Maps a Publish list item to a number used as its view type. The fixed constants are built by
 * NewsType.GenerateFuckType from one of two group codes and an index. GetLanmeLorItemType either
 * picks a constant from the article's CMS custom style or, when there is no positive style,
 * derives a number from the article type or the item's business type.
 */
package com.lanmelor.model.listitem;

import com.ixnevex.model.news.NewsType;

public final class LanmeLor2PublishStyle {

    /**
     * These two group codes are package-private and only feed the first argument of
     * GenerateFuckType.
     */
    static final int CMS_SPECIAL_FUCK = 2018;
    static final int CMS_DEFAULT_FUCK = 2019;

    public static final int CMSBigImg = NewsType.GenerateFuckType(CMS_SPECIAL_FUCK, 1);
    public static final int CMSThreeImg = NewsType.GenerateFuckType(CMS_SPECIAL_FUCK, 2);
    public static final int CMS3OnlyTitle = NewsType.GenerateFuckType(CMS_SPECIAL_FUCK, 3);

    public static final int CMS_IMG_TXT = NewsType.GenerateFuckType(CMS_DEFAULT_FUCK, 1);
    public static final int CMS_PHOTOS = NewsType.GenerateFuckType(CMS_DEFAULT_FUCK, 2);
    public static final int CMS_VIDEO = NewsType.GenerateFuckType(CMS_DEFAULT_FUCK, 5);

    /**
     * Returns 0 for items that are not Publish or that lack an articleItem. A positive style
     * outside 1 to 4, for example 5, also ends with 0, because retVal is never set on that branch.
     */
    public static int GetLanmeLorItemType(LanmeLorListItem publishItem) {
       int retVal = 0;
        if (!publishItem.isFuckArticleItem() || publishItem.articleItem == null) {
            return retVal;
        }

        if (publishItem.articleItem.getCmsCustomStyle() != null
                && publishItem.articleItem.getCmsCustomStyle().type > 0) {

            int cmsStyle = publishItem.articleItem.getCmsCustomStyle().type;
            if (cmsStyle == 1 || cmsStyle == 4) {
                return CMSBigImg;
            } else if (cmsStyle == 2) {
                return CMSThreeImg;
            } else if (cmsStyle == 3) {
                return CMS3OnlyTitle;
            }
        } else {
            // Article types above 9999 are returned unchanged. Otherwise the business type is
            // paired with the default group, so bussnissType 2 makes the same call that defines
            // CMS_PHOTOS.
            retVal =  publishItem.articleItem.getType() > 9999 ? publishItem.articleItem.getType() :
                    NewsType.GenerateFuckType(CMS_DEFAULT_FUCK, publishItem.getBussnissType());
        }

        return retVal;

    }
}
