/*
 * One creative from a VAST-style ad, holding an id and an optional linear part, non-linear part,
 * or both, each left null when absent.
 */
package com.ixnevex.model.eventbus.mdoel.afpvideo;

public class Creative {
    private int id;
    private Linear Linear;
    private NonLinearAds NonLinearAds;
    public Linear getLinear() {
        return Linear;
    }
    public void setLinear(Linear linear) {
        Linear = linear;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public NonLinearAds getNonLinearAds() {
        return NonLinearAds;
    }

    public void setNonLinearAds(NonLinearAds nonLinearAds) {
        NonLinearAds = nonLinearAds;
    }
}
