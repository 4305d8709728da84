package com.lanmelor.details.been.menufragmentlist;

/**
 * Holds two strings. Here AppCustomParams is a plain String, unlike the AppCustomParams object
 * that Article keeps.
 */
public class Movie {
    private String AppCustomParams;
    private String favorTag;
    public void setAppCustomParams(String AppCustomParams) {
        this.AppCustomParams = AppCustomParams;
    }
    public String getAppCustomParams() {
        return AppCustomParams;
    }

    public void setFavorTag(String favorTag) {
        this.favorTag = favorTag;
    }
    public String getFavorTag() {
        return favorTag;
    }

}
