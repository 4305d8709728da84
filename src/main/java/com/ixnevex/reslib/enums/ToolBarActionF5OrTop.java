package com.ixnevex.reslib.enums;

/** A page that the toolbar can refresh (f5) or scroll back to its top (gun). */
public interface ToolBarActionF5OrTop {
    void f5();

    void gun();
}
