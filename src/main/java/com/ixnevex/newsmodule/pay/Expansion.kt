/*
 * Adds a helper to any Context that shows the given text as a short toast.
 */
package com.ixnevex.newsmodule.pay

import android.content.Context
import android.widget.Toast

fun Context.toast(text: CharSequence) = { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }.invoke()
