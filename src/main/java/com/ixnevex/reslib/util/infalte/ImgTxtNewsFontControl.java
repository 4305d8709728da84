/*
 * Saves, reads and applies a four-step font-size preference, mapping each TYPE to a text zoom
 * percentage. setWebViewFont stores the chosen TYPE's code (-1 to 2) in shared preferences under a
 * per-package key and sets the WebView's text zoom. getWebViewFont and the static
 * getWebViewFontSize read the code back through TYPE.valueOf. The static version lets views such
 * as TextSize4AdapterTitle scale text without an instance. A label for each size is loaded from
 * string resources.
 */
package com.ixnevex.reslib.util.infalte;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixnevex.reslib.R;
import com.ixnevex.reslib.shared.AppSharePreference;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImgTxtNewsFontControl {

    /**
     * Package name plus this class's simple name. It is both the preference name and the key
     * inside the saved map, and getWebViewFontSize rebuilds it the same way.
     */
    final String KEY;

    public enum TYPE {

        SMALL(-1),

        NORMAL(0),

        LARGE(1),

        XLARGE(2);

        /**
         * The code that is persisted; this is not a percentage.
         */
        int value = 0;

        TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * 文字缩放百分比
         */
        public int getZoomPercent() {
            // TYPE.valueOf(value) returns this same constant, and NORMAL keeps 100. These numbers
            // must stay equal to the zoom values in setWebViewFont; for example, LARGE gives 112,
            // so a 16 px title becomes 17.92 px.
            int percent = 100;
            switch (TYPE.valueOf(value)) {
                case SMALL: {
                    percent = 88;
                    break;
                }

                case LARGE: {
                    percent = 112;
                    break;
                }

                case XLARGE: {
                    percent = 128;
                    break;
                }
            }
            return percent;
        }

        /**
         * Linear search over the constants. An unknown code such as 5 falls back to NORMAL, so a
         * bad stored value reads as 100%.
         */
        public static TYPE valueOf(int value) {
            TYPE result = NORMAL;
            TYPE[] values = TYPE.values();
            for (TYPE type : values
            ) {
                if (type.getValue() == value) {
                    result = type;
                    break;
                }
            }
            return result;
        }
    }


    public void setWebViewFont(WebView webView, TYPE cmd) {
        // The stored number is the TYPE code, not the percentage, which is why readers decode it
        // with TYPE.valueOf.
        int zoomPercent = cmd.getValue();
        Map<String, Object> saveData = new LinkedHashMap<>();
        saveData.put(KEY, zoomPercent);
        AppSharePreference.saveData(KEY, saveData, webView.getContext());
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            switch (cmd) {
                case SMALL: {
                    webSettings.setTextZoom(88);
                    break;
                }

                case NORMAL: {
                    webSettings.setTextZoom(100);
                    break;
                }

                case LARGE: {
                    webSettings.setTextZoom(112);
                    break;
                }

                case XLARGE: {
                    webSettings.setTextZoom(128);
                    break;
                }

            }
        }
    }

    public TYPE getWebViewFont(Context context) {
        TYPE fontType = TYPE.NORMAL;
        Map<String, ? extends Object> sharedData = AppSharePreference.getSharedData(KEY, context);
        if (sharedData != null && sharedData.containsKey(KEY)) {
            int zoomPercent = (int) sharedData.get(KEY);
            fontType = TYPE.valueOf(zoomPercent);
        }
        return fontType;
    }

    public static TYPE getWebViewFontSize(Context context) {
        String KEY = context.getPackageName() + ImgTxtNewsFontControl.class.getSimpleName();
        TYPE fontType = TYPE.NORMAL;
        Map<String, ? extends Object> sharedData = AppSharePreference.getSharedData(KEY, context);
        if (sharedData != null && sharedData.containsKey(KEY)) {
            int zoomPercent = (int) sharedData.get(KEY);
            fontType = TYPE.valueOf(zoomPercent);
        }
        return fontType;
    }

    /**
     * LinkedHashMap keeps insertion order, so iterating it lists sizes from XLARGE down to SMALL.
     */
    public final Map<TYPE, String> fontSizeLable = new LinkedHashMap<>();

    public ImgTxtNewsFontControl(Context context) {
        KEY = context.getPackageName() + ImgTxtNewsFontControl.class.getSimpleName();
        fontSizeLable.put(TYPE.XLARGE, context.getResources().getString(R.string.xlargeSize));
        fontSizeLable.put(TYPE.LARGE, context.getResources().getString(R.string.largeSize));
        fontSizeLable.put(TYPE.NORMAL, context.getResources().getString(R.string.normalSize));
        fontSizeLable.put(TYPE.SMALL, context.getResources().getString(R.string.smallSize));
    }

    public String getWebViewFontLabel(TYPE type, Context context) {
        // Falls back to the normal-size label for a null or unlisted type.
        return fontSizeLable.containsKey(type) ? fontSizeLable.get(type) : context.getResources().getString(R.string.normalSize);
    }
}
