package com.evmetro.znj.zjfm.bean.rsp;

/** An album. */
public class ZjChoiceItem {
}
