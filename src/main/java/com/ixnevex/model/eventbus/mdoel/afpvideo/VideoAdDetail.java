/*
 * Root of a parsed VAST-style ad response, with a check for whether it holds any creative.
 */
package com.ixnevex.model.eventbus.mdoel.afpvideo;

import java.util.List;

public class VideoAdDetail {
    private VAST VAST;

    public VAST getVAST() {
        return VAST;
    }

    public void setVAST(VAST VAST) {
        this.VAST = VAST;
    }

    /**
     * Returns true at the first ad whose creative list is non-empty. A null link inside one ad is
     * caught and the loop moves on; a null detail, VAST or ad list ends the walk and returns
     * false.
     */
    public static boolean haveAd(VideoAdDetail adDetail){
        boolean hasAd = false;
        try {
            List<Ad> adList = adDetail.getVAST().getAdList();
            for(Ad itemAd:adList){
                try {
                    List<com.ixnevex.model.eventbus.mdoel.afpvideo.Creative> creativeList
                            = itemAd.getInLine().getCreatives().getAdCreativeList();
                    if(creativeList !=null && creativeList.size()>0) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasAd;
    }
}
