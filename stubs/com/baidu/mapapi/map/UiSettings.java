/* Stand-in for the Baidu map SDK's UiSettings (com.baidu.mapapi.map), which can't be had: there is no compass to show. */
package com.baidu.mapapi.map;

public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }
}
