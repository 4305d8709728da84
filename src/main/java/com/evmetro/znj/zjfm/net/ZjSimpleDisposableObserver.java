package com.evmetro.znj.zjfm.net;

import com.evmetro.znj.common.SimpleDisposableObserver;

/** The radio screens' observer. */
public class ZjSimpleDisposableObserver<T> extends SimpleDisposableObserver<T> {
}
