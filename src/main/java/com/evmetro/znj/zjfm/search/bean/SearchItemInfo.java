package com.evmetro.znj.zjfm.search.bean;

/** Search results. */
public class SearchItemInfo {
}
