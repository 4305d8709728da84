package com.evmetro.znj.zjfm.bean.radio;

/** A listener's letter. */
public class ZjHearInfo {
}
