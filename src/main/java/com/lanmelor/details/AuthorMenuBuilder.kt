/*
 * Callback that takes an AuthorMenuResult, has the activity show its tab menu and then fills the
 * bottomMenu bar from data.meta.bottom_menu. Nothing happens when the activity is finishing or the
 * result's state is false. Each menu entry becomes a LinearLayout holding a centred TextView with
 * a trailing drawable, and each is added with equal weight. The bar is made visible only if the
 * list is non-empty. Every item's AuthorBottomMenuClickListener gets the same AtomicReference to
 * the bar, along with this builder.
 */
package com.lanmelor.details

import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ixnevex.newsmodule.R
import com.ixnevex.reslib.util.setTextViewFont
import com.lanmelor.details.been.menu.AuthorMenuResult

import java.util.concurrent.atomic.AtomicReference

internal class AuthorMenuBuilder(private val activity: MediaAuthorDetailActivity) : (AuthorMenuResult) -> Unit {

    override fun invoke(it:AuthorMenuResult) {
        if (!activity.isFinish && it.state) {
            // One reference is shared by every click listener; the !! calls below throw if the
            // activity has no bottomMenu view.
            val bottomLayout = AtomicReference<LinearLayout?>(activity.findViewById<LinearLayout>(R.id.bottomMenu))

            // Runs before the bottom-menu check, so the tab menu is shown even when bottom_menu is
            // null or empty.
            activity.showTabLayoutMenu(it)

            //这里动态添加菜单
            if (it.data != null && it.data?.meta != null && it.data?.meta?.bottom_menu != null && !it.data?.meta?.bottom_menu!!.isEmpty()) {
                bottomLayout.get()!!.visibility = View.VISIBLE

                if (it.data != null && it.data?.meta != null && it.data?.meta?.bottom_menu != null)
                    for (menuItem in it.data?.meta?.bottom_menu!!) {
                        val textView = TextView(activity)
                        // A failure to set the font is printed and ignored, so the item is still
                        // added.
                        try {
                            setTextViewFont(textView)
                        } catch (e:Exception) {
                            e.printStackTrace()
                        }
                        val linearLayout = LinearLayout(activity)
                        linearLayout.setOnClickListener(AuthorBottomMenuClickListener(menuItem,bottomLayout,this))

                        textView.setTextColor(0xFF333333.toInt())
                        textView.gravity = Gravity.CENTER
                        textView.text = sliceChar(menuItem.name)
                        val drawable = ContextCompat.getDrawable(activity , R.drawable.author_menu_dr)

                        textView.compoundDrawablePadding = activity.resources.getDimensionPixelSize(R.dimen.dimen6)
                        // setCompoundDrawablesRelative draws the drawable with the bounds set
                        // here, dimen10 wide and dimen9 high.
                        drawable?.setBounds(0 , 0 , activity.resources
                        .getDimensionPixelSize(R.dimen.dimen10) , activity.resources
                        .getDimensionPixelSize(R.dimen.dimen9))
                        textView.setCompoundDrawablesRelative(null , null , drawable , null)
                        // The unit is pixels, so the dimen16 pixel value is not scaled a second
                        // time.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX , activity.resources
                                .getDimensionPixelOffset(R.dimen.dimen16).toFloat())
                        // Width 0 with weight 1 splits the bar evenly, so three items each take a
                        // third; each item gets a 1-pixel top margin.
                        val lp = LinearLayout.LayoutParams(0 , LinearLayout.LayoutParams.MATCH_PARENT)
                        lp.topMargin = 1
                        lp.weight = 1f
                        linearLayout.addView(textView)
                        linearLayout.gravity = Gravity.CENTER
                        bottomLayout.get()!!.addView(linearLayout , lp)

                    }
            }
        }

    }

}
