package com.ixnevex.reslib.util

import android.graphics.Typeface
import android.widget.TextView
import com.ixnevex.reslib.R

/** The app's own font, read once from the assets file that the app_font string names. */
private var appTypeface: Typeface? = null
private var appFontRead = false

/**
 * Sets the app's font on the text view, keeping its style; with no app font (app_font empty)
 * the view keeps the system font.
 */
fun setTextViewFont(textView: TextView) {
    if (!appFontRead) {
        val path = textView.context.getString(R.string.app_font)
        appTypeface = if (path.isEmpty()) null else Typeface.createFromAsset(textView.context.assets, path)
        appFontRead = true
    }
    val typeface = appTypeface ?: return
    textView.setTypeface(typeface, textView.typeface?.style ?: Typeface.NORMAL)
}
