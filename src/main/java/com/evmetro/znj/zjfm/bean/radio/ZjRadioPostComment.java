package com.evmetro.znj.zjfm.bean.radio;

/** A comment on a broadcast post. */
public class ZjRadioPostComment {
}
