package com.lanmelor.interfaces;

import com.lanmelor.model.itemdetail.LanmeLorItemDetail;

/** The screen that shows a self-media item's detail. */
public interface ILanmeLorDetail {
    void getVideoContent(LanmeLorItemDetail detail);

    void noData();
}
