package com.ixnevex.appfactory.nightmodeattribute;

/** The names of the layout attributes that the night mode reads: the night ones (sb_night_*) and the day ones they replace. */
public enum NightModeEnum {
    sb_night_bg, sb_night_textColor, sb_night_listDivider, textColor, divider
}
