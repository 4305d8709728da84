package com.evmetro.znj.zjfm.bean.radio;

/** A broadcast forum. */
public class ZjBcForumInfo {
}
