package com.ixnevex.reslib.enums;

/**
 * The kinds of control a navigate's top bar item can be (TopBarItem.type holds the name); fuck
 * stands for an item without a type.
 */
public enum TopBarControlType {
    text, date, member, weather, navigate, logo, qrCode, searchBtn, searchBox, fuck;

    public String getValue() {
        return name();
    }
}
