package com.ixnevex.reslib.enums;

/** What a tap on a top bar text item does (TopBarItem.click holds the name). */
public enum TopBarControlClickType {
    home, refresh, top
}
