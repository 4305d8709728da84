/*
 * Maps an integer news-type code to its label text from the app's string resources, looking each
 * label up through the supplied Context at call time. Ten codes are recognized, and the method
 * holds no state, so every call is an independent switch lookup.
 */
package com.ixnevex.newsmodule.utils;

import android.content.Context;

import com.ixnevex.newsmodule.R;

public class NewsTypeTitle {
    /**
     * Codes outside the listed cases, for example 0, 1 or 4, fall to the default branch and return
     * null, so callers must handle a missing label. mContext is only read for recognized codes,
     * and for those it must be non-null because its resources are used.
     */
    public static String newstypetitle(int newstype, Context mContext) {
        String str = null;
        switch (newstype) {
            case 19:
                str = mContext.getResources().getString(R.string.newstype_label_baoliao);
                break;
            case 2:
                str = mContext.getResources().getString(R.string.newstype_label_groupimg);
                break;
            case 3:
                str = mContext.getResources().getString(R.string.newstype_label_live);
                break;
            case 11:
                str = mContext.getResources().getString(R.string.newstype_label_audiovod);
                break;
            case 5:
                str = mContext.getResources().getString(R.string.newstype_label_video);
                break;
            case 8:
                str = mContext.getResources().getString(R.string.newstype_label_topic);
                break;
            case 9:
                str = mContext.getResources().getString(R.string.newstype_label_vr);
                break;
            case 10:
                str = mContext.getResources().getString(R.string.newstype_label_audiolive);
                break;
            case 16:
                str = mContext.getResources().getString(R.string.newstype_label_interact);
                break;
            case 14:
                str = mContext.getResources().getString(R.string.drama_newsTypeLabel);
                break;
            default:
                str = null;
                break;
        }
        return str;
    }
}
