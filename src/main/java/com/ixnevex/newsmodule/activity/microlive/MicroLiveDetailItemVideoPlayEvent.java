package com.ixnevex.newsmodule.activity.microlive;

import com.ixnevex.model.eventbus.event.BaseEvent;

/**
 * 微直播列表中的视频要停止播放：true 时各条目释放播放器。
 */
public class MicroLiveDetailItemVideoPlayEvent extends BaseEvent<Boolean> {
}
