package com.evmetro.znj.zjfm.bean.radio;

/** A broadcast forum's detail. */
public class ZjGbDetailInfo {
}
