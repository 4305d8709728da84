package com.evmetro.znj.zjfm.bean.radio;

/** A post in a broadcast forum. */
public class ZjForumPost {
}
