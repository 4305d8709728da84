package com.ixnevex.model.utils

import android.content.Context

/** Where the server's placeholder images ("loading", "network", "noContent") were last given. */
private const val PLACEHOLDER_PREFS = "placeholder_image"

fun savePlaceholderPath(context: Context, type: String, url: String) {
    context.getSharedPreferences(PLACEHOLDER_PREFS, Context.MODE_PRIVATE).edit().putString(type, url).apply()
}

fun getPlaceholderPath(context: Context, type: String): String {
    return context.getSharedPreferences(PLACEHOLDER_PREFS, Context.MODE_PRIVATE).getString(type, "") ?: ""
}
