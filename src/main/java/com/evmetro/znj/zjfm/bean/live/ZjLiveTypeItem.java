package com.evmetro.znj.zjfm.bean.live;

/** A type of live room. */
public class ZjLiveTypeItem {
}
