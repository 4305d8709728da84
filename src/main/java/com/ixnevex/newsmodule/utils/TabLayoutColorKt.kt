/*
 * Derives tab-strip styling from the app server config: the unselected and selected text colors,
 * the underline color, the selected text size and the tab spacing. Each function reads its fields
 * from AppFactoryGlobalConfig.getAppServerConfigInfo(context). When a field is empty, unparseable
 * or switched off, it falls back to resource values or theme colors. The functions share no state
 * and can be called in any order.
 */
@file:JvmName("TabLayoutColorKt")

package com.ixnevex.newsmodule.utils

import android.content.Context
import android.graphics.Color
import android.support.v4.util.Pair
import android.text.TextUtils

import com.ixnevex.assembly.util.Utility
import com.ixnevex.newsmodule.R
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import com.ixnevex.reslib.util.HomePageEntrance

/**
 * @param context
 * @return Pair<normalColor,selectColor>
 */
fun getTabLayoutStateColor(context: Context): Pair<Int, Int> {
    val navigate_show_selected_type = AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_selected_type
    val frame = AppFactoryGlobalConfig.getAppServerConfigInfo(context).frame
    var normalColor = 0
    var selectColor = 0
    // With no style type set, the colors depend only on frame and entry point. Every path here
    // gives light_black_color as normal and the configured color as selected.
    if (TextUtils.isEmpty(navigate_show_selected_type)) {//显示样式 无定义
        if (HomePageEntrance.isHomeActivityInstance(context) && "2" == frame) {// 由首页进入
            normalColor = context.resources.getColor(R.color.light_black_color)
            selectColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).color)
        } else {
            if ("8" == frame) {
                normalColor = context.resources.getColor(R.color.light_black_color)
            } else {
                normalColor = context.resources.getColor(R.color.light_black_color)
            }
            selectColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).color)
        }
    } else {//显示样式 有定义
        //取消状态颜色
        if ("2" == AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_unselected_type) {
            // An invalid color string makes parseColor throw, so this falls back to
            // light_black_color.
            try {
                normalColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_unselected_color)
            } catch (e: Exception) {
                normalColor = context.resources.getColor(R.color.light_black_color)
            }

        } else {
            normalColor = context.resources.getColor(R.color.light_black_color)
        }

        //选中状态颜色
        selectColor = normalColor
        if ("3" == AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_selected_type) {
            try {
                selectColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_selected_color)
            } catch (e: Exception) {
            }

        } else if ("2" == AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_selected_type) {
            selectColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).mainColor
        }

    }

    return Pair.create(normalColor,selectColor)
}

fun getIndicatorLineColor(context: Context): Int {
    val navigate_show_underline_color = AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_underline_color
    var frame = AppFactoryGlobalConfig.getAppServerConfigInfo(context).frame
    var underLineColor = 0

    // Unless navigate_show_underline is 1, the result stays 0, which is a fully transparent ARGB
    // color.
    if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_underline == 1) {
        // A non-empty color string selects the precomputed underLineColor int rather than parsing
        // the string here.
        if (navigate_show_underline_color != null && navigate_show_underline_color != "") {
            underLineColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).underLineColor
        } else {
            if ("2" == frame || "8" == frame) {
                underLineColor = Color.WHITE
            } else {
                underLineColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).mainColor
            }
        }
    }
    return underLineColor
}

/**
 * 获取指示器字体大小
 *
 * @param context
 * @return
 */
fun getTableIndicatorTextSize(context: Context): Float {
    // The default size comes from getDimension, so it is already in pixels.
    var checkSize = context.resources.getDimension(R.dimen.appfactory_topcatalog_checked_textsize)
    if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_size == 1) {
        // The size flag is checked again. The text is enlarged only when the tenantid resource
        // equals tenant_jiangxi, and dimen18 is then truncated to whole pixels.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_size == 1
                && context.resources.getString(R.string.tenantid) == context.resources.getString(R.string.tenant_jiangxi)) {
            //租户匹配时 则适当增大
            checkSize = context.resources.getDimensionPixelOffset(R.dimen.dimen18).toFloat()
        }
    }
    return checkSize
}

/**
 * 获取指示器间隔
 * @param context Context
 */
fun getTableIndicatorGap(context: Context): Int {
    val space = AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_spacing
    // For example, a spacing of 12 passes 4 to dpToPx on normal devices and 36 on ad machines.
    // Zero or negative spacing uses the btnmargin dimension in pixels.
    return if (space > 0) {
        if (!Utility.isAdMachine(context)) {
            Utility.dpToPx(context, space / 3f)
        } else {
            Utility.dpToPx(context, space * 3f)
        }
    } else {
        context.resources.getDimensionPixelSize(R.dimen.appfactory_topcatalog_btnmargin)
    }
}
