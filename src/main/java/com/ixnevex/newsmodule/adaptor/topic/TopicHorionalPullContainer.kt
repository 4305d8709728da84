/*
 * Wraps a ViewPager so that, once its last page is showing, a leftward horizontal drag slides an
 * inner container sideways, draws a bulging rounded panel beside a label, and on release past a
 * threshold notifies a PullMoreListener. dispatchTouchEvent follows the gesture and sets the
 * shared intercept flag. onInterceptTouchEvent and onDraw both read that flag. On release a
 * Scroller animates the container's scrollX back to zero, stepped frame by frame in computeScroll.
 * onFinishInflate must bind the child views first, because the touch and draw paths dereference
 * viewPager and viewPagerContainer with !!.
 */
package com.ixnevex.newsmodule.adaptor.topic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import android.widget.Scroller
import android.widget.TextView

import com.ixnevex.model.utils.DefaultBgUtil
import com.ixnevex.newsmodule.R

class TopicHorionalPullContainer : RelativeLayout, ViewPager.OnPageChangeListener {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * downX and downY hold the ACTION_DOWN point. moveX is the x at the last applied scroll step,
     * so each scrollBy moves only by the newest delta.
     */
    var downX = 0f
    var downY = 0f
    var moveX = 0f
    var viewPager: ViewPager? = null
    var moreText: TextView? = null
    var viewPagerContainer: RelativeLayout? = null
    var pullMoreListener: PullMoreListener? = null
    /**
     * True from the first qualifying leftward drag on the last page until UP or CANCEL resets it.
     */
    var intercept = false
    private val pullScroller = Scroller(context)
    /**
     * Filled in init from ViewConfiguration. A drag of at least three times this distance arms the
     * load-more action.
     */
    private var minTouchSlop = 0
    var paint: Paint
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * position is zero-based, so with 5 pages position 4 gives curPagerIndex 5, which equals count
     * and shows moreText. Every other page hides it, and INVISIBLE keeps its layout space.
     */
    override fun onPageSelected(position: Int) {
        val curPagerIndex = position + 1
        if (viewPager?.adapter != null && curPagerIndex == viewPager?.adapter?.count) {
            moreText?.visibility = View.VISIBLE
        } else {
            moreText?.visibility = View.INVISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager = findViewById(R.id.viewPager)
        moreText = findViewById(R.id.moreText)
        viewPagerContainer = findViewById(R.id.viewPagerContainer)
        // Registering here is what keeps moreText visibility in step with the current page.
        viewPager?.addOnPageChangeListener(this)
        val topicFlag = findViewById<TextView>(R.id.topicFlag)
        topicFlag?.background = DefaultBgUtil.generateRoundShapeDrawable(context.resources.getDimensionPixelSize(R.dimen.defaultloading_roundradius), DefaultBgUtil.getTintColor(context))
    }

    interface PullMoreListener {
        fun pullMore(container: TopicHorionalPullContainer)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        Log.w("FUCK", "intercept:$intercept  onInterceptTouchEvent  ${ev.action}  x:${ev.x} y:${ev.y}")
        // While intercept is set, this returns true so that child views stop receiving the rest of
        // the gesture.
        if (intercept) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            moveX = ev.x
            downY = ev.y
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            // A missing or empty adapter gives 0, and the event then falls through to default
            // dispatch.
            val adsSize = viewPager!!.adapter?.count ?: 0
            if (adsSize <= 0) {
            } else {
                val curIndex = viewPager!!.currentItem
                val curPagerIndex = curIndex + 1
                if (curPagerIndex == adsSize) {
                    val value = (ev.x - downX).toInt()
                    val offset = -(ev.x - moveX)
                    // The drag must be mostly horizontal and leftward. For example, from downX 500
                    // to 440 with a dy of 20, |−60| > 20 sets intercept, and the parent is told
                    // not to take the gesture.
                    if (Math.abs(ev.x - downX) > Math.abs(ev.y - downY) && ev.x < downX) {
                        intercept = true
                        parent.requestDisallowInterceptTouchEvent(true)
                    }

                    if (intercept) {
                        if (ev.x < downX) {
                            // With a slop of 8, a leftward drag of 24px or more switches the label
                            // to the loadmore text.
                            if (Math.abs(ev.x - downX) >= minTouchSlop * 3) {
                                moreText?.setText(R.string.loadmore)
                            } else {
                                moreText?.setText(R.string.view_more)
                            }
                        } else {
                            moreText?.setText(R.string.view_more)
                        }
                    }

                    // offset is the negated delta since moveX. A finger 10px further left gives
                    // +10, and scrollBy then shifts the container's content left.
                    if (intercept && Math.abs(value) >= minTouchSlop) {
                        moveX = ev.x
                        Log.w("FUCK", "法克来了===============value:${offset}")
                        viewPagerContainer?.scrollBy(offset.toInt(), 0);
                    }
                    // Moves are consumed while pulling, so the ViewPager never pages on them.
                    if (intercept) {
                        return true
                    }
                }
            }
        } else if (ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_UP) {
            if (intercept) {
                val scrollX = viewPagerContainer!!.scrollX
                // Animates from scrollX back to 0, with a duration in ms equal to the distance.
                // For example, scrollX 120 takes 120ms.
                pullScroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                parent.requestDisallowInterceptTouchEvent(false)
                intercept = false
                // The same direction and three-slop test used while dragging decides whether the
                // listener fires.
                if (Math.abs(ev.x - downX) > Math.abs(ev.y - downY) && ev.x < downX && Math.abs(ev.x - downX) >= minTouchSlop * 3) {
                    moreText?.setText(R.string.view_more)
                    pullMoreListener?.pullMore(this)
                }
                // Consuming the release keeps the children from acting on the end of the gesture.
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDraw(canvas: Canvas?) {
        val adsSize = viewPager!!.adapter?.count ?: 0
        if (adsSize == 0) {
            super.onDraw(canvas)
            return
        }
        val curIndex = viewPager!!.currentItem
        val curPagerIndex = curIndex + 1
        if (curPagerIndex == adsSize) {
            //圆角
            if (canvas != null) {
                paint.color = 0xFFEEEEEEL.toInt()
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                val radius = context.resources.getDimension(R.dimen.dimen4)
                // The panel spans from moreText's left side, less dimen5, to the right edge, and
                // matches viewPagerContainer vertically.
                var xiabiao = measuredWidth.toFloat() - moreText!!.measuredWidth - context.resources.getDimension(R.dimen.dimen5)
                var rectF = RectF(xiabiao, viewPagerContainer!!.top.toFloat(), measuredWidth.toFloat(), viewPagerContainer!!.top.toFloat() + viewPagerContainer!!.measuredHeight)
                canvas?.drawRoundRect(rectF, radius, radius, paint)
                //拉出效果
                if (intercept || pullScroller.computeScrollOffset()) {
                    var width = rectF.right - rectF.left - radius
                    val path = Path()
                    val startX = rectF.left + radius / 4
                    path.moveTo(startX, rectF.top)
                    var cx1 = startX - viewPagerContainer!!.scrollX
                    // The control x moves left by half of scrollX. For example, scrollX 80 bows
                    // the curve out 40px left of startX, with control points at 1/4 and 3/4 of the
                    // height.
                    var cx2 = startX - viewPagerContainer!!.scrollX / 2f
                    var cy1 = rectF.top + (rectF.bottom - rectF.top) / 4
                    var cy2 = rectF.top + (rectF.bottom - rectF.top) / 4 * 3
                    path.cubicTo(cx2, cy1, cx2, cy2, startX, rectF.bottom);
                    canvas?.drawPath(path, paint)
                }
            }
        }
        super.onDraw(canvas)
    }

    /**
     * Applies the scroller's current x each frame. postInvalidate runs every time, so drawing and
     * this method keep repeating.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (pullScroller.computeScrollOffset()) {
            viewPagerContainer?.scrollTo(pullScroller.currX, 0)
        }
        postInvalidate()
    }

    /**
     * paint has no initializer, so it must be assigned here.
     */
    init {
        val configuration = ViewConfiguration.get(getContext())
        minTouchSlop = configuration.scaledTouchSlop
        paint = Paint()
    }
}
