/*
 * Saves the text size chosen for the article detail page in shared preferences and applies it to a
 * WebView as a text zoom percentage. The preference key is the package name followed by the class
 * simple name, so the instance reader getWebViewFont and the static getWebViewFontSize read the
 * same entry that setWebViewFont writes. TYPE gives each level an int that is persisted and a zoom
 * percent that is applied. A label map built from string resources supplies the display text, and
 * a missing or unknown saved value falls back to NORMAL.
 */
package com.ixnevex.appfactory.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixnevex.model.R;
import com.ixnevex.reslib.shared.AppSharePreference;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图文详情页字体大小
 */
public class ImgTxtNewsFontControl {
    /**
     * Serves as both the preference file name and the entry key inside it, so it must stay
     * identical to the key rebuilt in getWebViewFontSize.
     */
    final String KEY;
    /**
     * Insertion order is XLARGE, LARGE, NORMAL, SMALL, so anything iterating this map gets labels
     * from largest to smallest.
     */
    public final Map<TYPE, String> fontSizeLable = new LinkedHashMap<>();

    public ImgTxtNewsFontControl(Context context) {
        KEY = context.getPackageName() + ImgTxtNewsFontControl.class.getSimpleName();
        fontSizeLable.put(TYPE.XLARGE, context.getResources().getString(R.string.xlargeSize));
        fontSizeLable.put(TYPE.LARGE, context.getResources().getString(R.string.largeSize));
        fontSizeLable.put(TYPE.NORMAL, context.getResources().getString(R.string.normalSize));
        fontSizeLable.put(TYPE.SMALL, context.getResources().getString(R.string.smallSize));
    }

    /**
     * web设置字体大小并保存
     */
    public void setWebViewFont(WebView webView, TYPE type) {
        // Only the level's int is stored, e.g. LARGE saves 1, and readers turn it back into a TYPE
        // through TYPE.valueOf(int).
        int value = type.getValue();
        Map<String, Object> saveData = new LinkedHashMap<>();
        saveData.put(KEY, value);
        AppSharePreference.saveData(KEY, saveData, webView.getContext());
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            // Each case sets the zoom for its own level, e.g. XLARGE gives setTextZoom(128).
            switch (type) {
                case SMALL:
                    webSettings.setTextZoom(TYPE.SMALL.getZoomPercent());
                    break;
                case NORMAL:
                    webSettings.setTextZoom(TYPE.NORMAL.getZoomPercent());
                    break;
                case LARGE:
                    webSettings.setTextZoom(TYPE.LARGE.getZoomPercent());
                    break;
                case XLARGE:
                    webSettings.setTextZoom(TYPE.XLARGE.getZoomPercent());
                    break;
            }
        }
    }

    /**
     * web获取保存的字体大小
     */
    public TYPE getWebViewFont(Context context) {
        Map<String, ?> sharedData = AppSharePreference.getSharedData(KEY, context);
        if (sharedData != null && sharedData.containsKey(KEY)) {
            // The cast expects the Integer saved by setWebViewFont; an int that matches no level
            // comes back as NORMAL.
            int anInt = (int) sharedData.get(KEY);
            return TYPE.valueOf(anInt);
        } else {
            return TYPE.NORMAL;
        }
    }

    /**
     * 获取保存的值并转成TYPE
     */
    public static TYPE getWebViewFontSize(Context context) {
        // Builds the same key as the constructor, so callers such as TextSize4AdpatorTitle can
        // read the saved level without an instance.
        String KEY = context.getPackageName() + ImgTxtNewsFontControl.class.getSimpleName();
        Map<String, ?> sharedData = AppSharePreference.getSharedData(KEY, context);
        if (sharedData != null && sharedData.containsKey(KEY)) {
            int anInt = (int) sharedData.get(KEY);
            return TYPE.valueOf(anInt);
        } else {
            return TYPE.NORMAL;
        }
    }

    /**
     * 换算字体类型为显示的标签
     */
    public String getWebViewFontLabel(TYPE type, Context context) {
        // A type missing from the map shows the normal size label rather than null.
        if (fontSizeLable.containsKey(type)) {
            return fontSizeLable.get(type);
        } else {
            return context.getResources().getString(R.string.normalSize);
        }
    }

    /**
     * 定义字体类型
     */
    public enum TYPE {
        /**
         * The ints -1 to 2 are what gets persisted, so changing them changes how levels already
         * saved are read back.
         */
        SMALL(-1), NORMAL(0), LARGE(1), XLARGE(2);
        int value = 0;

        private TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }


        /**
         * 获取字体比例
         */
        public int getZoomPercent() {
            int result = 100;
            // Goes through valueOf(int) on this level's own value and maps it to a percent, e.g.
            // LARGE (1) gives 112.
            switch (valueOf(value)) {
                case SMALL:
                    result = 88;
                    break;
                case NORMAL:
                    result = 100;
                    break;
                case LARGE:
                    result = 112;
                    break;
                case XLARGE:
                    result = 128;
                    break;
            }
            return result;
        }

        /**
         * This overload takes an int, unlike the enum's valueOf(String); it scans the levels in
         * order and returns NORMAL when nothing matches, e.g. 5 gives NORMAL.
         */
        public static TYPE valueOf(int sel) {
            for (TYPE typ : values()) {
                if (typ.getValue() == sel) {
                    return typ;
                }
            }
            return NORMAL;
        }

    }
}
