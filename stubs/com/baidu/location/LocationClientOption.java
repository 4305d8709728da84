/* Stand-in for the Baidu location SDK's options (com.baidu.location), which can't be had: the stand-in client takes one fix from the platform and uses none of them. */
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
