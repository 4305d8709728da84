/*
 * Stand-in for the WeBank face SDK's error, which can't be had.
 */
package com.webank.facelight.contants;

public class WbFaceError {
    private final String desc;

    public WbFaceError(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
