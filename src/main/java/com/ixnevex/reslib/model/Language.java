/*
 * Maps the language codes from string resources to their display names and returns the display
 * name that matches the system locale. The constructor fills the map once, in a fixed order, and
 * getCurrentLanguage looks it up by the same lowercased codes.
 */
package com.ixnevex.reslib.model;

import android.content.Context;

import com.ixnevex.assembly.util.ContextWrapperX;
import com.ixnevex.reslib.R;

import java.util.LinkedHashMap;
import java.util.Locale;

public class Language {
    /**
     * Insertion-ordered, so anything iterating getLanguageMap sees the languages in the order the
     * constructor adds them: Chinese first, then the other two.
     */
    LinkedHashMap<String, String> languageMap = new LinkedHashMap<String, String>();

    public LinkedHashMap<String, String> getLanguageMap() {
        return languageMap;
    }

    Context mContext;

    public Language(Context mContext) {
        this.mContext = mContext;

        //支持的所有语言
        languageMap.put(mContext.getResources().getString(R.string.language_cn).toLowerCase(), mContext.getResources().getString(R.string.app_language_chinese_simple));
        languageMap.put(mContext.getResources().getString(R.string.language_hayu).toLowerCase(), mContext.getResources().getString(R.string.app_language_hayu));
        languageMap.put(mContext.getResources().getString(R.string.language_weiyu).toLowerCase(), mContext.getResources().getString(R.string.app_language_weiyu));
    }

    /**
     * 获取当前的语言
     *
     * @return
     */
    public String getCurrentLanguage() {
        String hayu = mContext.getResources().getString(R.string.language_hayu).toLowerCase(Locale.getDefault());
        String weiyu = mContext.getResources().getString(R.string.language_weiyu).toLowerCase(Locale.getDefault());
        String systemLocale = ContextWrapperX.getSystemLocale(mContext.getResources().getConfiguration()).toString().toLowerCase(Locale.getDefault());
        String resLan = "";
        // A substring test on the lowercased locale string. The language_hayu code is tested
        // before language_weiyu, so a locale string containing both picks the former. A locale
        // containing neither falls back to the Chinese display name.
        if (systemLocale.contains(hayu)) {
            //哈萨克
            resLan = languageMap.get(hayu);
        } else if (systemLocale.contains(weiyu)) {
            //维吾尔
            resLan = languageMap.get(weiyu);
        } else {
            //汉语
            resLan = languageMap.get(mContext.getResources().getString(R.string.language_cn).toLowerCase());
        }
        return resLan;
    }
}
