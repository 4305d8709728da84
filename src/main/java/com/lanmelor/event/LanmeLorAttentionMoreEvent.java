package com.lanmelor.event;

import com.lanmelor.model.listitem.LanmeLorListItem;

/** Posted when the "more" icon of a dynamic is tapped: the list shows its choices for the item. */
public class LanmeLorAttentionMoreEvent {
    public int index;
    public LanmeLorListItem lanmeLorListItem;
}
