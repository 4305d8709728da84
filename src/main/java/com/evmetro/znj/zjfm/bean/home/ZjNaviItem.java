package com.evmetro.znj.zjfm.bean.home;

/** A tab of the radio home. */
public class ZjNaviItem {
}
