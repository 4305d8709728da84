/*
 * Lists the video filter effects a live stream can use, numbering them 1 through 11 so each can be
 * stored or passed as an int and turned back into a constant with valueOf(int).
 */
package com.dorvimex.flive.config;

public enum LiveFilter {
    ORIGINAL(1), //无滤镜
    EXPOSUREFILTER(2),//曝光
    CONTRASTFILTER(3),//对比度
    SEPIAFILTER(4),//深褐色(怀旧)
    GRAYSCALEFILTER(5),//灰度
    WHITEBALANCEFILTER(6),//白平衡
    BILATERALFILTER(7),//磨皮
    TOONFILTER(8),//卡通效果
    PIXELATIONFILTER(9),//像素化效果
    VIGNETTEFILTER(10),//晕影（暗角或渐晕）
    BEAUTYFILTER(11);//美颜


    /**
     * The default of 1 is always replaced by each constant's constructor argument.
     */
    int value = 1;

    LiveFilter(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * 取得枚举类型
     */
    public static LiveFilter valueOf(int value) {
        // Codes outside 1 to 11, such as 0 or 12, return ORIGINAL, so an unknown code means no
        // filter rather than an error.
        switch (value) {
            case 1:
                return ORIGINAL;
            case 2:
                return EXPOSUREFILTER;
            case 3:
                return CONTRASTFILTER;
            case 4:
                return SEPIAFILTER;
            case 5:
                return GRAYSCALEFILTER;
            case 6:
                return WHITEBALANCEFILTER;
            case 7:
                return BILATERALFILTER;
            case 8:
                return TOONFILTER;
            case 9:
                return PIXELATIONFILTER;
            case 10:
                return VIGNETTEFILTER;
            case 11:
                return BEAUTYFILTER;
        }
        return ORIGINAL;
    }


}
