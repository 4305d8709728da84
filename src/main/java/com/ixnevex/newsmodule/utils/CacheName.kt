package com.ixnevex.newsmodule.utils

/** Name of the SharedPreferences file in which CacheData keeps the last answer of each list. */
const val Cache = "Cache"
