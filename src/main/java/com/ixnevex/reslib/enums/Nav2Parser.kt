package com.ixnevex.reslib.enums

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import com.ixnevex.reslib.R
import com.ixnevex.reslib.model.NavFontColor
import org.json.JSONObject

/** Reads the rest of a navigation entry of the server's config into navigate (as ServerAppConfigInfo.parseNavigate does). */
fun parse(navigate: Navigate, json: JSONObject) = AppFactoryGlobalConfig.ServerAppConfigInfo.parseNavigate(navigate, json)

/** The entry opens a second level of navigation of its own. */
fun haveSecondNavigate(navigate: Navigate): Boolean = navigate.getIs_second_navigate() == 1

/** The entry's second-level tabs stand on the tool bar rather than below it. */
fun secondNavOnToolBar(navigate: Navigate): Boolean = navigate.getIs_top_bar() == 1

/** The chosen tab's text colour: the entry's own, else the app's theme colour. */
fun parseSelectedTxtColor(navigate: Navigate, context: Context): Int =
    color(navigate.getFont_selected()) ?: AppFactoryGlobalConfig.getAppServerConfigInfo(context).getMainColor()

/** The other tabs' text colour: the entry's own, else the home tabs' label colour. */
fun parseUnSelectedTxtColor(navigate: Navigate, context: Context): Int =
    color(navigate.getFont_unselect()) ?: ContextCompat.getColor(context, R.color.home_bottom_label_color)

private fun color(font: NavFontColor?): Int? {
    val text = font?.color
    if (text.isNullOrEmpty()) {
        return null
    }
    val color = try {
        Color.parseColor(text)
    } catch (e: IllegalArgumentException) {
        return null
    }
    val transparency = font?.transparency ?: return color
    return Color.argb((transparency.coerceIn(0f, 1f) * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
}
