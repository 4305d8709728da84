package com.ixnevex.newsmodule.activity.microlive;

import com.ixnevex.model.eventbus.event.BaseEvent;

/**
 * 微直播列表的排序改变：true 为正序。
 */
public class ChangeMicroLiveDetailOrderEvent extends BaseEvent<Boolean> {
}
