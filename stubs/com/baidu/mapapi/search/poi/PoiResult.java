/* Stand-in for the Baidu map SDK's PoiResult (com.baidu.mapapi.search.poi), which can't be had: one page of places found. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    final List<PoiInfo> pois = new ArrayList<>();
    int currentPageNum;
    int totalPageNum;

    /** The places of this page; null when none was found. */
    public List<PoiInfo> getAllPoi() {
        return pois.isEmpty() ? null : pois;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }
}
