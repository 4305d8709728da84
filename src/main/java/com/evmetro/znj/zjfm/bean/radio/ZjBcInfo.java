package com.evmetro.znj.zjfm.bean.radio;

/** A broadcast station. */
public class ZjBcInfo {
}
