package com.pelvolin.lighthouse.gbxx.http.entity;

/**
 * 学时排行: the page of users ranked by study hours, as the dyjy module reads it.
 */
public class TimeRankReply extends com.pelvolin.lighthouse.dyjy.http.entity.TimeRankReply {
}
