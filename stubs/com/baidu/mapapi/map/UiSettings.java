/* Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map), which can't be had: keeps its switches. */
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean compassEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
