package com.dorvimex.flive.filter;

import com.dorvimex.flive.config.LiveFilter;

import java.util.Locale;

import flylive.stream.filter.hardvideofilter.BaseHardVideoFilter;

/**
 * The push engine's picture filter for each LiveFilter; ORIGINAL has none.
 */
public class FilterFactory {

    public static BaseHardVideoFilter create(LiveFilter liveFilter) {
        if (liveFilter == null || liveFilter == LiveFilter.ORIGINAL) {
            return null;
        }
        return new BaseHardVideoFilter(liveFilter.name().toLowerCase(Locale.ROOT));
    }
}
