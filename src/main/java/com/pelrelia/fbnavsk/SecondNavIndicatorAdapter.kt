/*
 * Supplies the tab titles and the line indicator for the SecondNav pager strip, reading the tab
 * list and the view pager from the SecondNav it wraps. A title view is built on demand for each
 * index and styled from shared color and text-size helpers. Tapping a title switches the pager to
 * that page with animation.
 */
package com.pelrelia.fbnavsk

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.ixnevex.assembly.adapter.IAdapterTitle
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.utils.getIndicatorLineColor
import com.ixnevex.newsmodule.utils.getTabLayoutStateColor
import com.ixnevex.newsmodule.utils.getTableIndicatorTextSize
import com.ixnevex.reslib.util.setTextViewFont
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class SecondNavIndicatorAdapter internal constructor(private val secondNav: SecondNav) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return secondNav.mDataList.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
           // The first tab gets a wider left padding (dimen10) so the strip starts inset, and
           // every other tab uses dimen1 on both sides.
           if (index==0){
               simplePagerTitleView.setPadding(secondNav.resources.getDimension(R.dimen.dimen10).toInt(), 0, secondNav.resources.getDimension(R.dimen.dimen1).toInt(), 0)
           }else{
               simplePagerTitleView.setPadding(secondNav.resources.getDimension(R.dimen.dimen1).toInt(), 0, secondNav.resources.getDimension(R.dimen.dimen1).toInt(), 0)
           }
            // A font failure is only logged, so the title still shows in the default typeface.
            try {
                setTextViewFont(simplePagerTitleView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val colors = getTabLayoutStateColor(context)
            simplePagerTitleView.apply {
                // Both state colors must be present, because a missing one throws here and no
                // title view is returned.
                normalColor = colors.first ?: throw NullPointerException()
                selectedColor = colors.second ?: throw NullPointerException()
            }
            // Every entry in the list must implement IAdapterTitle, or this cast throws.
            val aTitle = secondNav.mDataList[index] as IAdapterTitle
            simplePagerTitleView.text = aTitle.title
            // Passes the normal indicator text size and a larger one that is the normal size plus
            // dimen3.
            simplePagerTitleView.setOriginTextSize(
                    getTableIndicatorTextSize(context),
                    getTableIndicatorTextSize(context) + (secondNav.resources.getDimension(R.dimen.dimen3))
            )

            simplePagerTitleView.setOnClickListener {
                secondNav.viewPager?.setCurrentItem(index, true)
            }
            return simplePagerTitleView
    }

    /**
     * The indicator is a fixed-width rounded line, dimen18 wide and dimen2 tall. Its start
     * accelerates and its end decelerates while the page changes.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            this.mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = context.resources.getDimensionPixelOffset(R.dimen.dimen2).toFloat()
            lineWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen18).toFloat()
            roundRadius = context.resources.getDimensionPixelOffset(R.dimen.dimen3).toFloat()
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2.0f)
            setColors(getIndicatorLineColor(context))
        }
    }
}
