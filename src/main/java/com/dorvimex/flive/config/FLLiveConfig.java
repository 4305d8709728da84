/*
 * Defines two enums that pair a live video orientation and a camera facing with integer codes;
 * value() gives a constant's code and valueOf(int) maps a code back, overloading the built-in
 * valueOf(String).
 */
package com.dorvimex.flive.config;

public class FLLiveConfig {
    /**直播视频方向*/
    public enum Orientation {
        /**竖直*/
        ORIENTATION_PORTRAIT(1),
        /**横向*/
        ORIENTATION_LANDSCAPE(2);
        int value = 1;
        Orientation(int value) {this.value = value;}
        public int value(){return this.value;}

        /**
         * 取得枚举类型
         */
        public static Orientation valueOf(int value) {
            // Codes other than 1 or 2, such as 0, fall through to landscape instead of throwing.
            switch (value) {
                case 1:
                    return ORIENTATION_PORTRAIT;
                case 2:
                    return ORIENTATION_LANDSCAPE;
            }
            return ORIENTATION_LANDSCAPE;
        }
    };
    /**直播摄像头方向*/
    public enum CameraFace {
        /**后置摄像头*/
        CAMERA_FACING_BACK(1),
        /**前置摄像头*/
        CAMERA_FACING_FRONT(2);

        int value = 1;
        CameraFace(int value) {this.value = value;}
        public int value(){return this.value;}
        /**
         * 取得枚举类型
         */
        public static CameraFace valueOf(int value) {
            // Any unknown code, for example 3, yields the front camera rather than an exception.
            switch (value) {
                case 1:
                    return CAMERA_FACING_BACK;
                case 2:
                    return CAMERA_FACING_FRONT;
            }
            return CAMERA_FACING_FRONT;
        }
    }
}
