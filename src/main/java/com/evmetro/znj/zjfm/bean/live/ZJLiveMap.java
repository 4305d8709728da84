package com.evmetro.znj.zjfm.bean.live;

import com.evmetro.znj.zjfm.bean.ZjLiveListItem;

import java.util.List;

/** The answer of the live list. */
public class ZJLiveMap {
    public List<ZjLiveListItem> bcProgramLiveList;
}
