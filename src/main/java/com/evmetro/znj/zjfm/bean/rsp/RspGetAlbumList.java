package com.evmetro.znj.zjfm.bean.rsp;

/** A page of albums. */
public class RspGetAlbumList {
}
