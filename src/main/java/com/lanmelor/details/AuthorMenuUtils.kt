/*
 * Loads an author's menu over the network and turns it into UI on MediaAuthorDetailActivity.
 * getAuthorMenu parses the response into an AuthorMenuResult and hands it to AuthorMenuBuilder,
 * with failures going to AuthorMenuErrorLogger. showTabLayoutMenu makes one fragment and one title
 * per top menu entry, binds them to the view pager and styles a MagicIndicator navigator.
 * showAuthorMenuPop shows a cached dropdown of an item's children, or acts on a childless item at
 * once through menuItemClickCall, which branches on the item's type. The activity's popMenuMap
 * keeps one popup per anchor view, and the shared menuPopBg view is shown while a popup is open.
 */
package com.lanmelor.details

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v4.widget.PopupWindowCompat
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import com.androidkun.xtablayout.XTabLayout
import com.pelrelia.app.user.utils.RxUtils
import com.ixnevex.model.news.ArticleItem
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.fragment.baoliao.TransUtils
import com.ixnevex.newsmodule.utils.NewsItemClickUtils
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig
import com.ixnevex.reslib.util.setTextViewFont
import com.ixnevex.reslib.util.DataInvokeUtil
import com.lanmelor.activity.ZiMenTiMenuItemActivity
import com.lanmelor.details.been.menu.AuthorMenuItem
import com.lanmelor.details.been.menu.AuthorMenuResult
import com.lanmelor.fragment.LanmeLorMenuItemFragment

import java.util.concurrent.atomic.AtomicReference

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

fun MediaAuthorDetailActivity.getAuthorMenu() {
    val error: (Throwable) -> Unit = AuthorMenuErrorLogger
    val result: (AuthorMenuResult) -> Unit = AuthorMenuBuilder(this)
    // subscribe takes the success callback first and the error callback second, after the response
    // has been parsed and scheduled by the two transformers.
    DataInvokeUtil.getLanmeLorApi().getAuthorMenu(author_id)
            .compose(TransUtils.fastJSonTransform(AuthorMenuResult::class.java))
            .compose(RxUtils.schedulersTransformer())
            .subscribe(result, error)
}

fun MediaAuthorDetailActivity.showTabLayoutMenu(result: AuthorMenuResult) {
    // Returns without touching the pager when data, meta or top_menu is null; an empty top_menu
    // still installs an adapter, with zero pages.
    val topMenu = result.data?.meta?.top_menu ?: return
    //生成viewpager列表
    val pageTitles = AtomicReference<MutableList<String>?>(ArrayList())
    // The adapter is given the reference before any title is added, so it sees the filled list
    // only once the pager queries it.
    val tabMenuAdapter = AuthorMenuPagerAdapter(pageTitles, supportFragmentManager, this)
    topMenu.forEach {
        val fragment = LanmeLorMenuItemFragment.newInstance(it, author_id)
        // Fragments are appended to the activity's frags in the same order as their titles are
        // added.
        frags.add(fragment)
        val name = it.name
        pageTitles.get()!!.add(name)
    }
    viewPager?.adapter = tabMenuAdapter
    // Keeps two pages on each side of the current one alive.
    viewPager?.offscreenPageLimit = 2
    //tab样式设置
    val commomnator = CommonNavigator(this)
    commomnator.setSkimOver(true)
    commomnator.setAdapter(object : CommonNavigatorAdapter() {
        override fun getCount() = pageTitles.get()!!.size

        override fun getTitleView(context: Context,  index:  Int): IPagerTitleView {
            val simplePagerTitleView = ColorTransitionPagerTitleView(context)
            try {
                setTextViewFont(simplePagerTitleView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            simplePagerTitleView.setPadding(context.resources.getDimensionPixelOffset(R.dimen.dimen3), 0, resources.getDimensionPixelOffset(R.dimen.dimen3), 0)
            val unSelColor = context.resources.getColor(R.color.zimeit2_tab_title_color)
            // mainColor -1 is treated as unset and falls back to parsing
            // navigate_show_selected_color; because -1 is also opaque white as an ARGB int, a
            // white main color takes the fallback too.
            var seColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).mainColor
            if (seColor == -1)   seColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_selected_color)

            simplePagerTitleView.normalColor = unSelColor
            simplePagerTitleView.selectedColor = seColor
            simplePagerTitleView.text = pageTitles.get()!![index]
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen16))
            // Tapping a title scrolls the pager smoothly to that title's index.
            simplePagerTitleView.setOnClickListener { viewPager?.setCurrentItem(index, true) }
            return simplePagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val probj = LinePagerIndicator(context)
            probj.mode = LinePagerIndicator.MODE_MATCH_EDGE
            probj.lineHeight = context.resources.getDimensionPixelOffset(R.dimen.dimen1).toFloat()
            probj.lineWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen44).toFloat()
            probj.startInterpolator = AccelerateInterpolator()
            probj.endInterpolator = DecelerateInterpolator(2.0f)
            var seColor = AppFactoryGlobalConfig.getAppServerConfigInfo(context).mainColor
            if (seColor == -1)  seColor = Color.parseColor(AppFactoryGlobalConfig.getAppServerConfigInfo(context).navigate_show_selected_color)
            probj.setColors(seColor)
            return probj
        }
    })
    // setNavigator must come before the titleContainer block below, as the navigator builds its
    // title container when it is attached.
    mTabLayout?.setNavigator(commomnator)

    //tab样式设置
    with(commomnator.titleContainer) {
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // A newly created ALPHA_8 bitmap is fully transparent, so the divider is an invisible gap
        // of dimen20 pixels between titles.
        val bitmap = Bitmap.createBitmap(this@showTabLayoutMenu.resources.getDimensionPixelOffset(R.dimen.dimen20), 1, Bitmap.Config.ALPHA_8)
        dividerDrawable = BitmapDrawable(this@showTabLayoutMenu.resources, bitmap)
        val frameLayout = parent as FrameLayout
        val layoutParams = frameLayout.getLayoutParams() as FrameLayout.LayoutParams
        // Titles start centered; the pre-draw check below switches them to START when they
        // overflow.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        val thisField = this
        // Runs on the first pre-draw after layout. It reads the navigator's private
        // mPositionDataList by reflection and compares the last title's right edge with the screen
        // width. For example, on a 1080 px screen a right edge of 1300 left-aligns the row so it
        // can scroll from its start, while 900 keeps it centered.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val field = CommonNavigator::class.java!!.getDeclaredField("mPositionDataList")
                field.setAccessible(true)
                @Suppress("UNCHECKED_CAST")
                val mPositionDataList = field.get(commomnator) as List<PositionData>
                val metrics = commomnator.context.resources.displayMetrics
                val screenWidth = metrics.widthPixels
                // An empty position list, with no titles, leaves the centered gravity in place.
                if (!mPositionDataList.isEmpty()) {
                    val mContentRight = mPositionDataList[mPositionDataList.size - 1].mRight
                    if (mContentRight > screenWidth) {
                        val parent = thisField.parent as FrameLayout
                        val layoutParams = parent.layoutParams as FrameLayout.LayoutParams
                        layoutParams.gravity = Gravity.START
                        parent.requestLayout()
                    }
                }
                // Removing the listener makes the check run once; returning true lets the frame
                // draw.
                thisField.viewTreeObserver.removeOnPreDrawListener(this) // 只通过一次
                return true
            }
        })
    }
    // Links pager page changes to the indicator so the selected title and line follow swipes.
    ViewPagerHelper.bind(mTabLayout, viewPager)
}

/**
 * On the next pre-draw, walks the XTabLayout's first child as its tab strip, forces each tab's
 * private mTextView to one line and sets the given start and end padding. A missing field or
 * access error is printed, and because the catch sits outside the loop, the remaining tabs are
 * then left unchanged.
 */
fun reflexTabLayoutItemPadding(tabLayout: XTabLayout, start: Int, end: Int) {
    tabLayout.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removed before the work, so the listener runs only once even if reflection fails.
            tabLayout.getViewTreeObserver().removeOnPreDrawListener(this)
            try {
                val mTabStrip = tabLayout.getChildAt(0) as LinearLayout
                // With no tabs, the range 0..-1 is empty and nothing runs.
                for (i in 0..mTabStrip.childCount - 1) {
                    val tabView = mTabStrip.getChildAt(i)
                    //设置不换行
                    // tab.mTextView
                    val field = tabView.javaClass.getDeclaredField("mTextView")
                    field.setAccessible(true)
                    val mTextView = field.get(tabView) as TextView
                    mTextView.setMaxLines(1)
                    // Relative padding, so start and end follow the layout direction.
                    tabView.setPaddingRelative(start, 0, end, 0)
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

            return true
        }
    })
}


/**
 * A childless item is acted on directly and all popups close; otherwise the anchor's popup is
 * toggled.
 */
fun MediaAuthorDetailActivity.showAuthorMenuPop(relativeView: View, menuItem: AuthorMenuItem) {

    if (menuItem.children?.isEmpty() == true) {
        menuItemClickCall(menuItem)
        popMenuMap.entries.forEach { (_, pop) ->
            if (pop.isShowing) pop.dismiss()
        }
        return
    }
    var pop: PopupWindow?
    if (popMenuMap[relativeView] != null) {
        pop = popMenuMap[relativeView]
    } else {
        val listView = ListView(this)
        listView.setBackgroundResource(R.drawable.fuck_media_popbg)
        listView.setPaddingRelative(resources.getDimensionPixelSize(R.dimen.dimen10), 0, resources.getDimensionPixelSize(R.dimen.dimen10), 0)
        val list = menuItem.children.map { sliceChar(it.name) }
        val adapter = ArrayAdapter(this, R.layout.media_fk_popmenu_item, android.R.id.text1, list)
        listView.adapter = adapter
        listView.dividerHeight = 1
        listView.divider = ContextCompat.getDrawable(this, R.drawable.fuck_media_menu_itemdivider)
        // Height is the item rows plus the dividers between them; with 3 items and dimen34 at 34
        // px, that is 3 * 34 + 2 * 1 = 104.
        val height = adapter.count * resources.getDimensionPixelOffset(R.dimen.dimen34) + (adapter.count - 1) * listView.dividerHeight
        listView.minimumHeight = height
        pop = PopupWindow(listView, resources.getDimensionPixelOffset(R.dimen.dimen110), height)
        // Any dismissal also hides the shared dim view.
        pop.setOnDismissListener {
            Log.w("FUCK", "dismiss")
            findViewById<View>(R.id.menuPopBg).visibility = View.GONE
        }
        pop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside touches don't close the popup; the dim view's click listener below does.
        pop.isOutsideTouchable = false
        pop.isTouchable = true
        popMenuMap[relativeView] = pop
        // The dim background is shared by all menus, so each new popup replaces its click
        // listener; a tap on it dismisses whichever menus are showing.
        findViewById<View>(R.id.menuPopBg).setOnClickListener {
            popMenuMap.entries.forEach { (_, shown) ->
                if (shown.isShowing) shown.dismiss()
            }
        }
        // List positions match the children's order because the list was mapped from children in
        // order.
        listView.setOnItemClickListener { _, _, position, _ ->
            pop?.dismiss()
            menuItemClickCall(menuItem.children[position])
        }
    }

    //当前正在显示菜单的显示关闭
    if (pop?.isShowing == true) {
        popMenuMap.entries.forEach { (_, pop) ->
            if (pop.isShowing) pop.dismiss()
        }
        return
    }
    findViewById<View>(R.id.menuPopBg).visibility = View.VISIBLE
    //计算需要展示在屏幕位置的左上角
    val offsetY = relativeView.measuredWidth
    // Centers the popup under its anchor: a 330 px popup under a 200 px anchor gets offsetX =
    // -(330 - 200) / 2 = -65.
    val offsetX = -(pop!!.width - offsetY) / 2
    PopupWindowCompat.showAsDropDown(pop, relativeView, offsetX, 0, Gravity.TOP or Gravity.CENTER_HORIZONTAL)

}

/**
 * Types other than 1, 2 and 3 do nothing.
 */
fun MediaAuthorDetailActivity.menuItemClickCall(menuItem: AuthorMenuItem) {
    //  1:内容列表下的菜单 2:功能性，3:超级链接
    when (menuItem.type) {
        1 -> {
            val intent = Intent(this, ZiMenTiMenuItemActivity::class.java)
            // The whole item is passed as the "data" extra, which putExtra accepts only for
            // Serializable or Parcelable types.
            intent.putExtra("data", menuItem)
            intent.putExtra("user_id", author_id)
            startActivity(intent)
        }
        2 -> {
            Log.w("FUCK", "no action")
        }
        3 -> {
            // A link item is wrapped as an ArticleItem of type 4 carrying the link and name, and
            // opened with an empty CatalogItem.
            val articleItem = ArticleItem()
            articleItem.type = 4
            articleItem.url = menuItem.link
            articleItem.title = menuItem.name
            NewsItemClickUtils.OpenItemNewsHandle(this, 4, articleItem, CatalogItem())
        }
    }
}

/**
 * Keeps the first four chars and appends "..." when the name is longer, so "Subscriptions" becomes
 * "Subs..." while a four-char name is returned unchanged; the count is in UTF-16 units, so a
 * surrogate pair can be split.
 */
fun sliceChar(charSequence: String): CharSequence {
    if (charSequence.length > 4)
        return charSequence.subSequence(0, 4).toString() + "..."
    return charSequence
}
