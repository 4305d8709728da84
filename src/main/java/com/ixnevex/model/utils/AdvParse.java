/*
 * Turns parsed VAST video-ad responses, and separately IAdResults results, into AppVideoAdItem
 * lists for playback. The VideoAdDetail overloads walk the VAST ad list's inline creatives and
 * pass each Creative to parse(Creative), which fills the tracking, media, click and duration
 * fields and drops creatives it cannot use; parseDuration turns the "H:M:S" duration text into
 * seconds. Exceptions are printed, not thrown, so the VideoAdDetail paths return null when nothing
 * usable is found, while the IAdResults path returns a possibly empty list.
 */
package com.ixnevex.model.utils;

import android.text.TextUtils;

import com.pelrelia.admode.IAdResultItem;
import com.pelrelia.admode.IAdResults;
import com.ixnevex.model.eventbus.mdoel.afpvideo.Ad;
import com.ixnevex.model.eventbus.mdoel.afpvideo.AppVideoAdItem;
import com.ixnevex.model.eventbus.mdoel.afpvideo.Creative;
import com.ixnevex.model.eventbus.mdoel.afpvideo.VideoAdDetail;

import java.util.ArrayList;
import java.util.List;

public class AdvParse {

    /**
     * Prefix checked against a media file's or static resource's type string: a type starting with
     * it marks the item as an image, and any other type marks it as video.
     */
    static final String IMAGE = "image";

    /**
     * Only creatives of ads whose id equals positionId are kept. An exception inside one ad is
     * logged and skips only that ad. One reaching the outer try, such as getVAST() throwing,
     * abandons the whole parse. An empty result comes back as null, not as an empty list.
     */
    public static List<AppVideoAdItem> parse(VideoAdDetail videoAdDetail, int positionId) {
        try {
            List<AppVideoAdItem> adItemList = new ArrayList<>();
            for (Ad itemAd : videoAdDetail.getVAST().getAdList()) {
                try {
                    if (itemAd.getId() == positionId) {
                        for (int i = 0; i < itemAd.getInLine().getCreatives().getAdCreativeList().size(); i++) {
                            Creative creative = itemAd.getInLine().getCreatives().getAdCreativeList().get(i);
                            AppVideoAdItem adItem = parse(creative);
                            if (adItem != null) {
                                adItemList.add(adItem);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (adItemList.size() > 0)
                return adItemList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same walk as the position-filtered overload, but creatives from every ad in the list are
     * collected.
     */
    public static List<AppVideoAdItem> parse(VideoAdDetail videoAdDetail) {
        try {
            List<AppVideoAdItem> adItemList = new ArrayList<>();
            for (Ad itemAd : videoAdDetail.getVAST().getAdList()) {
                try {
                    for (int i = 0; i < itemAd.getInLine().getCreatives().getAdCreativeList().size(); i++) {
                        Creative creative = itemAd.getInLine().getCreatives().getAdCreativeList().get(i);
                        AppVideoAdItem adItem = parse(creative);
                        if (adItem != null) {
                            adItemList.add(adItem);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (adItemList.size() > 0)
                return adItemList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A non-null getLinear() always wins, so the non-linear branch is only read when there is no
     * linear part. Returns null when neither branch applies or any getter in the chains throws.
     */
    public static AppVideoAdItem parse(Creative creative) {
        try {
            AppVideoAdItem adItem = new AppVideoAdItem();
            if (creative.getLinear() != null) {
                adItem.trackingList = creative.getLinear().getTrackingEvents().getTracking();
                adItem.isVideo = creative.getLinear().getMediaFiles().getMediaFile().getType().startsWith(IMAGE)?false:true;
                adItem.resource = creative.getLinear().getMediaFiles().getMediaFile().getContent();
                adItem.duration = parseDuration(creative.getLinear().getDuration());
                adItem.linkUrl = creative.getLinear().getVideoClicks().getClickThrough();
                adItem.clickTracking = creative.getLinear().getVideoClicks().getClickTracking();
                // A linear item is returned only when getCountDown() is positive; otherwise
                // control falls through to the final return null.
                if (adItem.getCountDown()>0){
                    return adItem;
                }
            } else if (creative.getNonLinearAds().getNonLinear() != null) {
                adItem.trackingList = creative.getNonLinearAds().getTrackingEvents().getTracking();
                if (creative.getNonLinearAds().getNonLinear().getStaticResource().getCreativeType().startsWith(IMAGE)) {
                    adItem.isVideo = false;
                } else {
                    adItem.isVideo = true;
                }
                adItem.resource = creative.getNonLinearAds().getNonLinear().getStaticResource().getContent();
                adItem.linkUrl = creative.getNonLinearAds().getNonLinear().getNonLinearClickThrough();
                adItem.clickTracking = creative.getNonLinearAds().getNonLinear().getNonLinearClickTracking();
                // Non-linear items are marked closable and get no duration, and unlike linear ones
                // they skip the countdown check.
                adItem.canClose = true;
                return adItem;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * "01:02:03" gives 3600 + 120 + 3 = 3723. Null or empty text gives 0. Fewer than three fields
     * or a non-numeric field throws inside the try, which also leaves 0, because duration is
     * assigned only after all three parts parse.
     */
    static int parseDuration(String time) {
        int duration = 0;
        if (!TextUtils.isEmpty(time)) {
            String[] timeArr = time.split(":");
            try {
                int h = Integer.valueOf(timeArr[0]) * 60 * 60;
                int m = Integer.valueOf(timeArr[1]) * 60;
                int s = Integer.valueOf(timeArr[2]);
                duration = h + m + s;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * Only the first entry of getAdResults() is used. An ad type of 1 sets isVideo false, and any
     * other value sets it true. A missing first entry or a failing getter is logged, and the empty
     * list is returned.
     */
    public static List<AppVideoAdItem> parse(IAdResults videoAdDetail) {
        List<AppVideoAdItem> adItemList = new ArrayList<>();
        try {
            IAdResultItem iAdResultItem = videoAdDetail.getAdResults().get(0);
            AppVideoAdItem adItem = new AppVideoAdItem();
            adItem.setVideo(iAdResultItem.getAdType()==1?false:true);
            adItem.canClose = false;
            adItem.duration = iAdResultItem.getShowTime();
            adItem.linkUrl = iAdResultItem.getClickJumpUrl();
            adItem.setResource(iAdResultItem.getSrcUrl());
            adItem.setClickTracking(iAdResultItem.getClickInvokeUrl());
            adItemList.add(adItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adItemList;
    }

}
