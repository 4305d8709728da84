package com.lanmelor.interfaces;

import com.lanmelor.model.itemdetail.LanmeLorItemDetail;

/**
 * The screen that shows a self-media item's detail, and hears what is done there: likes, follows
 * and the community token.
 */
public interface ILanmeLorDetail extends ILanmeLorLike, ILanmeLorAttention, ILanmeLorGetAccessToken {
    void getVideoContent(LanmeLorItemDetail detail);

    void noData();
}
