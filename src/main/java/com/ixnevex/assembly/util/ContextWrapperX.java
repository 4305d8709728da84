package com.ixnevex.assembly.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.ixnevex.appfactory.cache.AppConfig;

import java.util.Locale;

public class ContextWrapperX extends ContextWrapper {

    public ContextWrapperX(final Context base) {
        super(base);
    }

    /**
     * From API 24 (N) the primary locale is the first entry of the locale list; older releases
     * expose only the single locale field.
     */
    public static Locale getSystemLocale(final Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        } else {
            //noinspection deprecation
            return config.locale;
        }
    }

    public static Context changeLanguage(final Context context, final String language, final String country, final boolean setDefault) {
        return changeLanguage(context,language,country,false,setDefault);
    }

    /**
     * Builds a configuration for the given language and country and returns a context that uses
     * it. The country is upper-cased, and an empty or null country gives a language-only locale,
     * e.g. "zh" with "cn" becomes zh_CN.
     */
    public static Context changeLanguage(final Context context, final String language, final String country, boolean defLanguage, final boolean setDefault) {
        Locale locale = new Locale(language, TextUtils.isEmpty(country) ? "" : country.toUpperCase());

        final Resources resources = context.getResources();
        final Configuration configuration = new Configuration(resources.getConfiguration());
        // Resets every configuration field first, then forces the font scale to 1, so a user
        // font-size setting is dropped as well.
        if (setDefault) {
            configuration.setToDefaults();
            configuration.fontScale = 1;
        }

        Context newContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);

            final LocaleList localeList = new LocaleList(locale);
            // Also replaces the process-wide default locale list, not just this context's.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            newContext = context.createConfigurationContext(configuration);
            // The new context alone does not change the base resources; with defLanguage set they
            // are updated too, so strings read through the original context follow the new
            // language.
            if(defLanguage) resources.updateConfiguration(configuration, newContext.getResources().getDisplayMetrics()); //去同步显示字符串语言
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);

            newContext = context.createConfigurationContext(configuration);
            if(defLanguage) resources.updateConfiguration(configuration, newContext.getResources().getDisplayMetrics()); //去同步显示字符串语言
        } else {
            // Before API 17 there is no configuration context, so the shared resources are changed
            // in place and the same context is returned.
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

            newContext = context;
        }

        return newContext;
    }

    /**
     * A stored app language of the form "lang_COUNTRY" overrides the passed values. Only the first
     * two parts of the split are used, so "en_US_x" gives en_US.
     */
    public static ContextWrapper wrap(Context context, String language, String country, boolean setDefault) {
        AppConfig appConfig = new AppConfig(context);
        if(!TextUtils.isEmpty(appConfig.getAppLanguage()) && appConfig.getAppLanguage().contains("_")){
            String[] app_language = appConfig.getAppLanguage().split("_");
            language=app_language[0];
            country=app_language[1];
        }
        context = changeLanguage(context, language, country, setDefault);
        return new ContextWrapper(context);
    }
}
