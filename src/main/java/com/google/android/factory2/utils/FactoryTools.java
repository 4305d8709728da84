package com.google.android.factory2.utils;

import android.content.Context;
import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resource and dimension helpers for the attributes that Factory2Impl reads.
 */
public class FactoryTools {

    private static final Pattern DIMEN = Pattern.compile("(-?[0-9]*\\.?[0-9]+)\\s*(px|dp|dip|sp|pt|in|mm)?");

    /**
     * 按名字和类型查找资源id，找不到时为0
     */
    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 把"14sp"、"14.0dip"、"3px"这样的尺寸值换算成像素，无法解析时为0
     */
    public static float getDimenType2PxValue(Context context, String value) {
        Matcher m = DIMEN.matcher(value.trim());
        if (!m.matches()) {
            return 0;
        }
        float number = Float.parseFloat(m.group(1));
        String unit = m.group(2) == null ? "px" : m.group(2);
        int type;
        switch (unit) {
            case "dp":
            case "dip":
                type = TypedValue.COMPLEX_UNIT_DIP;
                break;
            case "sp":
                type = TypedValue.COMPLEX_UNIT_SP;
                break;
            case "pt":
                type = TypedValue.COMPLEX_UNIT_PT;
                break;
            case "in":
                type = TypedValue.COMPLEX_UNIT_IN;
                break;
            case "mm":
                type = TypedValue.COMPLEX_UNIT_MM;
                break;
            default:
                type = TypedValue.COMPLEX_UNIT_PX;
        }
        return TypedValue.applyDimension(type, number, context.getResources().getDisplayMetrics());
    }
}
