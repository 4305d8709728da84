package com.evmetro.znj.zjfm.net;

import com.evmetro.lib.http.JsonCallback;

/** An answer of the radio servers; actionType tells which request it answers. */
public class ZjJsonCallback<T> extends JsonCallback<T> {
    public String actionType;
}
