/*
 * Builds the views that make up a top bar from TopBarItem records and tracks avatar views so they
 * can follow the login state. generateView turns the item's type string into a TopBarControlType
 * and hands off to one builder, which returns a text, date, image, avatar, weather, search-box or
 * middle-tab view with a freshly generated id. The image and avatar builders show a local drawable
 * first and then load the remote picture through GlideUtils, adjusting size or shape when it
 * arrives. Avatar views live in the top-level circleImageViews list, which refreshLoginUI and
 * noLoginUI walk to apply the current user or the default icon.
 */
package com.pelrelia.nav2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelrelia.app.user.model.UserInfo
import com.pelrelia.nav2.utils.DateUtils
import com.pelrelia.view.VerticalTextview
import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.assembly.util.Utility
import com.ixnevex.model.R
import com.ixnevex.model.interfaces.DataInvokeCallBack
import com.ixnevex.model.news.BaseMessageReciver
import com.ixnevex.model.utils.DefaultBgUtil
import com.ixnevex.model.utils.ViewUtils
import com.ixnevex.reslib.enums.TopBarControlType
import com.ixnevex.reslib.model.TopBarItem
import com.ixnevex.reslib.util.setTextViewFont
import com.ixnevex.reslib.view.plugin.WeatherView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared by every caller: each view made by generateUserIcon is added here at creation and removed
 * when it detaches from its window, so only those avatars currently tracked receive login
 * refreshes.
 */
var circleImageViews: MutableList<XUserView> = arrayListOf()

/**
 * The text comes from content and is sized in pixels from home_title_bar_textsize. If parseColor
 * throws on font_color, the view takes DefaultBgUtil's title color instead.
 */
fun TopBarItem.generateTextView(context: Context): View? {
    val view = TextView(context)
    setTextViewFont(view)
    view.id = View.generateViewId()
    view.gravity = Gravity.CENTER
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.home_title_bar_textsize))
    view.text = content
    try {
        view.setTextColor(Color.parseColor(font_color))
    } catch (e: Exception) {
        view.setTextColor(DefaultBgUtil.getFuckTitleColor(context))
    }
    return view
}

/**
 * Shows today's month and day, e.g. "03/07". Style 2 returns that single TextView, and style 3
 * returns a vertical LinearLayout with a smaller lunar-date line under it. Any other style returns
 * null, though the date TextView is still created and colored. In style 3 only the layout gets a
 * generated id.
 */
fun TopBarItem.generateDateView(context: Context): View? {
    var view: View? = null
    val dateView = TextView(context)
    setTextViewFont(dateView)
    val date = Date()
    // Built on each call, so it uses the default locale and time zone at call time.
    val dateFormat = SimpleDateFormat("MM/dd")
    val dateStr = dateFormat.format(date)
    dateView.text = dateStr
    if (2 == style) {
        dateView.id = View.generateViewId()
        dateView.gravity = Gravity.CENTER_VERTICAL
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen14))
        view = dateView
    } else if (3 == style) {
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen13))
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        linearLayout.addView(dateView)
        linearLayout.id = View.generateViewId()
        view = linearLayout

        val lunarView = TextView(context)
        setTextViewFont(lunarView)
        lunarView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dimen10))
        lunarView.text = DateUtils.getLunarMonth() + DateUtils.getLunarDay()
        linearLayout.addView(lunarView)
        try {
            lunarView.setTextColor(Color.parseColor(font_color))
        } catch (e: Exception) {
            lunarView.setTextColor(DefaultBgUtil.getFuckTitleColor(context))
        }

    }
    // The color is set after the branch so dateView gets it in both styles.
    try {
        dateView.setTextColor(Color.parseColor(font_color))
    } catch (e: Exception) {
        dateView.setTextColor(DefaultBgUtil.getFuckTitleColor(context))
    }
    return view
}


/**
 * Wrap-width, parent-height params. With the default alignParent = true, the child is centered
 * vertically in its RelativeLayout.
 */
fun generateLp(alignParent: Boolean = true): RelativeLayout.LayoutParams {
    val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    if (alignParent) {
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
    }
    return lp
}

/**
 * Same as the other overload, except the height is fixed to top_action_bar_height, truncated to
 * whole pixels.
 */
fun generateLp(context: Context, alignParent: Boolean = true): RelativeLayout.LayoutParams {
    val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, context.resources.getDimension(R.dimen.top_action_bar_height).toInt());
    if (alignParent) {
        lp.addRule(RelativeLayout.CENTER_VERTICAL)
    }
    return lp
}

/**
 * Shows default_loading until the logo loads, then widens the view so its width matches the
 * picture's aspect ratio at the view's measured height.
 */
fun TopBarItem.generateImg(context: Context): View? {
    val view = ImageView(context)
    view.id = View.generateViewId()
    view.adjustViewBounds = true
    view.scaleType = ImageView.ScaleType.FIT_XY
    view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.default_loading))
    GlideUtils.loadUrl(logo, context, object : GlideUtils.GlideLoadListener {
        override fun failed() {
            Log.w("FUCK", "load failed")
        }

        override fun success() {

        }

        override fun success(drawable: Drawable?) {
            if (null != drawable) {
                val w = drawable.intrinsicWidth
                val h = drawable.intrinsicHeight
                // Aspect ratio width over height, e.g. 200 by 100 gives 2.0. A height of zero or
                // less (no intrinsic size) falls back to 1 so nothing divides by zero.
                val percent = if (h > 0) {
                    1f * w / h
                } else {
                    1f
                }
                Log.w("FUCK", "w:" + w + "  h:" + h)
                val lp = view.layoutParams
                // If the view already has params and a measured height, it resizes at once.
                // Otherwise it defers to the next pre-draw, when the height is known.
                if (null != lp && 0 != view.measuredHeight) {
                    restWidth(lp, drawable, percent)
                } else {
                    // Wait until the view is measured before resizing
                    val drawListener = object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // The listener removes itself first, so it runs once for this load.
                            view.viewTreeObserver.removeOnPreDrawListener(this)
                            val lp = view.layoutParams
                            restWidth(lp, drawable, percent)
                            return true
                        }
                    }
                    view.viewTreeObserver.addOnPreDrawListener(drawListener)
                }
            }
        }

        // The width is measuredHeight times percent, e.g. 48 px × 2.0 = 96 px. The same value
        // becomes the minimum width, and the params are reassigned so a new layout pass picks up
        // the size.
        fun restWidth(lp: android.view.ViewGroup.LayoutParams?, drawable: Drawable?, percent: Float) {
            if (null != lp) {
                lp.width = (view.measuredHeight * percent).toInt()
            }
            if (null != lp) {
                view.minimumWidth = lp.width
                view.layoutParams = lp
            }
            if (null != drawable) {
                view.setImageDrawable(drawable)
            }
        }
    })
    return view
}


/**
 * Inflates the bottom search bar with a gray-tinted icon and asks SearchDataInvoker for hot words.
 * The words scroll in the VerticalTextview, and tapping any entry opens SearchActivity by class
 * name.
 */
fun TopBarItem.generateBottomSearchBox(context: Context): View? {
    val view: View = LayoutInflater.from(context).inflate(R.layout.toolbar_bottom_serachtxtbox, null)
    val drawable = ViewUtils.tintDrawable(0xFFBCBCBC.toInt(), R.drawable.toolbar_search_icon, context)
    (view.findViewById(R.id.toolbar_bottom_search_image) as ImageView).setImageDrawable(drawable)
    val verticalTextview: VerticalTextview = view.findViewById(R.id.toolbar_bottom_search_VerticalTextview) as VerticalTextview
    val dataCallback = object : DataInvokeCallBack<BaseMessageReciver> {
        override fun fault(data: Any?) {
            // On failure the list gets one empty entry, so the scroller always has something to
            // show.
            verticalTextview.setTextList(arrayListOf(""))

        }

        override fun success(data: BaseMessageReciver?) {
            data?.toString()
            val listAsset = arrayListOf<String>()
            try {
                if (null != data && data.state) {
                    // This shadows the outer data. hotWord is read from the "data" object of
                    // orginData.
                    val data = data.orginData?.optJSONObject("data")
                    val wordArray = data?.optJSONArray("hotWord")
                    listAsset.clear()
                    wordArray?.run {
                        var temp: String = ""
                        // Words are paired two per line: a, b, c, d, e become "a|b", "c|d", "e".
                        // An even index starts a line and an odd index completes and adds it. The
                        // last word of an odd count is added alone.
                        for (i in 0..(length() - 1)) {
                            val nameItem = optJSONObject(i)
                            if ((i % 2 == 0)) {
                                temp = nameItem.optString("hotName")
                                if (i == wordArray.length() - 1) {//奇数的最后一条
                                    listAsset.add(temp)
                                }
                            } else if ((i % 2 == 1)) {
                                temp += ("|" + nameItem.optString("hotName"))
                                listAsset.add(temp)
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }
            // The same one-empty-entry rule as fault covers a failed state, an empty array or a
            // parse error. Lines added before an exception are kept.
            if (listAsset.isEmpty()) {
                listAsset.add("")
            }
            verticalTextview.setTextList(listAsset)
            verticalTextview.startAutoScroll()
        }
    }
    SearchDataInvoker(dataCallback).getSearchHot(1)
    // Text settings for the scroller; each entry stays 5000 ms and the change animates over 500
    // ms.
    verticalTextview.setText(14f, 5, Color.parseColor("#FF999999"))
    verticalTextview.setTextStillTime(5000)
    verticalTextview.setAnimTime(500)
    verticalTextview.setOnItemClickListener(object : VerticalTextview.OnItemClickListener {
        override fun onItemClick(index: Int) {
            context.startActivity("com.ixnevex.appfactory.activity.search.SearchActivity")
        }
    })

    view.id = View.generateViewId()
    return view
}

/**
 * Only inflates the layout and assigns an id; no data or listeners are attached here.
 */
fun TopBarItem.generateSearchBox(context: Context): View? {
    val searchBox: View = LayoutInflater.from(context).inflate(R.layout.toolbar_serachtxtbox, null)
    searchBox.id = View.generateViewId()
    return searchBox
}

/**
 * Stores this item on the view and tracks the view at once. Re-adding on attach only if absent
 * means a detach and reattach keeps exactly one entry.
 */
fun TopBarItem.generateUserIcon(context: Context): View? {
    val circleImageView = XUserView(context)
    circleImageView.topBarItem = this
    circleImageView.id = View.generateViewId()
    circleImageView.scaleType = ImageView.ScaleType.FIT_XY
    circleImageViews.add(circleImageView)
    circleImageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (!circleImageViews.contains(circleImageView)) circleImageViews.add(circleImageView)
        }

        override fun onViewDetachedFromWindow(v: View) {
            circleImageViews.remove(circleImageView)
        }
    })
    return circleImageView
}

/**
 * Loads the avatar URL with the extra true flag to GlideUtils. On success the loaded drawable is
 * drawn as an oval bitmap, and on failure placeDrawable is used. Both casts use as?, so a drawable
 * that isn't a BitmapDrawable passes null to getOvalBitmap.
 */
fun XUserView.loadUserIcon(userInfo: UserInfo) {
    val receiver = this
    GlideUtils.loadUrl(userInfo.avatar, receiver.context, true, object : GlideUtils.SimpleGlidelistener() {
        override fun success(drawable: Drawable?) {
            super.success(drawable)
            receiver.setImageBitmap(GlideUtils.getOvalBitmap((drawable as? BitmapDrawable)?.bitmap))
        }

        override fun failed() {
            super.failed()
            receiver.setImageBitmap(GlideUtils.getOvalBitmap((receiver.placeDrawable as? BitmapDrawable)?.bitmap))
        }
    })
}

/**
 * Starts a load of this user's avatar into each currently tracked avatar view. Views built later
 * show this user only if this is called again.
 */
fun UserInfo.refreshLoginUI() {
    circleImageViews.forEach {
        it.loadUserIcon(this)
    }
}

/**
 * The logged-out counterpart: each tracked avatar gets its default icon.
 */
fun noLoginUI() {
    circleImageViews.forEach {
        it.showDefaultUserIcon()
    }
}

/**
 * For navigate items, isMiddle chooses between the middle tab layout and a plain image.
 */
fun TopBarItem.generateView(context: Context, isMiddle: Boolean = false): View? {
    // A null type or a name with no matching constant yields null. The else branch covers that
    // and known constants not listed here.
    return when (try { TopBarControlType.valueOf(type ?: "") } catch (e: IllegalArgumentException) { null }) {
        TopBarControlType.text -> generateTextView(context)
        TopBarControlType.date -> generateDateView(context)
        TopBarControlType.member -> generateUserIcon(context)
        TopBarControlType.weather -> generateWeatherView(context)
        TopBarControlType.navigate -> if (isMiddle) generateMiddleTabLayout(context) else generateImg(context)
        TopBarControlType.logo, TopBarControlType.qrCode, TopBarControlType.searchBtn -> generateImg(context)
        TopBarControlType.searchBox -> generateSearchBox(context)
        else -> null
    }
}

/**
 * Inflates the middle tab layout and passes the expand button and container, wrapped in
 * AtomicReference holders, to MiddleTabIconLoadListener for the logo load. The view is returned
 * GONE; nothing in this function makes it visible.
 */
fun TopBarItem.generateMiddleTabLayout(context: Context): View? {
    val view: View? = LayoutInflater.from(context).inflate(R.layout._navtoolbarsecondtableyaout, null)
    val containerTaps = AtomicReference<RelativeLayout?>(view?.findViewById(R.id.expand_container_taps) as RelativeLayout?)
    val expandBtn = AtomicReference<ImageView?>(view?.findViewById(R.id.expand_Btn) as ImageView?)
    expandBtn.get()?.adjustViewBounds = true
    GlideUtils.loadUrl(logo, context, MiddleTabIconLoadListener(expandBtn, context, containerTaps))
    view?.visibility = View.GONE
    return view
}


/**
 * True for logo, qrCode and searchBtn, the same types generateView builds with generateImg.
 */
fun TopBarItem.isImageIcon(): Boolean {
    return when (TopBarControlType.valueOf(type ?: "")) {
        TopBarControlType.logo, TopBarControlType.qrCode, TopBarControlType.searchBtn -> true
        else -> false
    }
}

/**
 * True only for the weather type, which generateView builds with generateWeatherView.
 */
fun TopBarItem.isWeather(): Boolean {
    return when (TopBarControlType.valueOf(type ?: "")) {
        TopBarControlType.weather -> true
        else -> false
    }
}

fun TopBarItem.isSearchBox(): Boolean {
    return when (TopBarControlType.valueOf(type ?: "")) {
        TopBarControlType.searchBox -> true
        else -> false
    }
}


/**
 * setClassName(Context, String) looks up the class inside this context's own package. The bottom
 * search box uses it to open the search screen.
 */
fun Context.startActivity(activity: String) {
    val intent = Intent();
    intent.setClassName(this, activity);
    startActivity(intent);
}


/**
 * Display density, tripled when Utility.isAdMachine reports true for this context.
 */
fun Context.getDensity(): Float {
    return if (!Utility.isAdMachine(this))
        resources.displayMetrics.density
    else
        resources.displayMetrics.density * 3
}

/**
 * 生成天气布局
 */
fun TopBarItem.generateWeatherView(context: Context): View {
    // The weather view is set up from this item before it gets its generated id.
    val weatherView = WeatherView(context)
    weatherView.initWeather(this)
    weatherView.id = View.generateViewId()
    return weatherView
}
