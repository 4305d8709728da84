/*
 * Inline ad entry of a VAST-style document: ad system, impression text, a numeric title and the
 * Creatives wrapper.
 */
package com.ixnevex.model.eventbus.mdoel.afpvideo;

public class InLine {
    private String AdSystem;
    private String Impression;
    private int AdTitle;
    /**
     * VideoAdDetail.haveAd reads the creative list through this field; when it is null, that ad
     * counts as having no creatives.
     */
    private Creatives Creatives;


    public String getAdSystem() {
        return AdSystem;
    }

    public void setAdSystem(String adSystem) {
        AdSystem = adSystem;
    }

    public String getImpression() {
        return Impression;
    }

    public void setImpression(String impression) {
        Impression = impression;
    }

    public int getAdTitle() {
        return AdTitle;
    }

    public void setAdTitle(int adTitle) {
        AdTitle = adTitle;
    }

    public Creatives getCreatives() {
        return Creatives;
    }

    public void setCreatives(Creatives creatives) {
        Creatives = creatives;
    }
}
