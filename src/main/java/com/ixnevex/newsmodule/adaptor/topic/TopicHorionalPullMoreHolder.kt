/*
 * Shows an article's special list as a horizontal ViewPager carousel inside a
 * TopicHorionalPullContainer. setCMSStyleItemData inflates the item, refills the shared
 * TopicItemAdapter and attaches it to the pager. For a non-empty list it then posts the holder
 * itself as a Runnable 200 ms later, which jumps to page 0 and applies margins through
 * onPageSelected. getView sets up the pull-more callback and the page transformer, and registers
 * the holder for page changes. Tapping a page opens that item; pulling the container opens the
 * whole article.
 */
package com.ixnevex.newsmodule.adaptor.topic

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.assembly.views.RoundAngleImageView
import com.ixnevex.model.news.ArticleItem
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.BaseCMSStyleTag
import com.ixnevex.newsmodule.adaptor.cmsfieldstyle.CMSStyleItemHandle
import com.ixnevex.newsmodule.utils.NewsItemClickUtils
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig

import kotlin.jvm.JvmField

class TopicHorionalPullMoreHolder(convertView: View?) : BaseCMSStyleTag(convertView), CMSStyleItemHandle, ViewPager.OnPageChangeListener, Runnable {

    @JvmField
    var topicHorionalPullContainer: TopicHorionalPullContainer? = null
    @JvmField
    var adapter: TopicItemAdapter = TopicItemAdapter()
    /**
     * Kept so the pull-more callback opens the whole article rather than a single page.
     */
    var articleItem: ArticleItem? = null

    /**
     * Calls onPageSelected directly after the jump so the margins are applied even when no page
     * change is reported.
     */
    override fun run() {
        topicHorionalPullContainer?.viewPager?.setCurrentItem(0, false)
        onPageSelected(0)
    }

    override fun setCMSStyleItemData(article: ArticleItem?) {
        inflate()
        this.articleItem = article
        // The more label is hidden by default and shown only when the list holds exactly one item.
        topicHorionalPullContainer?.moreText?.visibility = View.INVISIBLE
        val list = article?.special
        list?.let {
            // Refills the same list instance the adapter reads from; a null list instead just
            // clears it.
            adapter.data.clear()
            adapter.data.addAll(it)
            if (it.size == 1) {
                topicHorionalPullContainer?.moreText?.visibility = View.VISIBLE
            }
            // Keeps up to three pages on each side of the current one alive.
            topicHorionalPullContainer?.viewPager?.offscreenPageLimit = 3
            topicHorionalPullContainer?.viewPager?.adapter = adapter
            if (it.size > 0) {
                // Empty lists skip the delayed reset, so their margins are left as they were.
                topicHorionalPullContainer?.postDelayed(this, 200)
            }

        } ?: run {
            adapter.data.clear()
            topicHorionalPullContainer?.viewPager?.adapter = adapter
        }
    }

    override fun getView() {
        // Throws ClassCastException unless the item's root view is a TopicHorionalPullContainer.
        topicHorionalPullContainer = itemView as TopicHorionalPullContainer
        topicHorionalPullContainer?.apply {
            pullMoreListener = object : TopicHorionalPullContainer.PullMoreListener {
                override fun pullMore(container: TopicHorionalPullContainer) {
                    articleItem?.let {
                        NewsItemClickUtils.OpenItemNewsHandle(container.context, it.type, it, CatalogItem())
                    }
                }
            }
            // Shift neighbouring pages slightly toward the current one
            viewPager?.setPageTransformer(true, object : ViewPager.PageTransformer {
                override fun transformPage(page: View, position: Float) {
                    // Pages to the right move 2 px left and pages to the left move 2 px right, so
                    // neighbours edge toward the centre.
                    if (position > 0) {
                        page.translationX = -2f
                    } else if (position < 0) {
                        page.translationX = 2f
                    }
                }
            })
            viewPager?.addOnPageChangeListener(this@TopicHorionalPullMoreHolder)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

        topicHorionalPullContainer?.let {
            // ss (dimen20) becomes the end margin and mm (dimen10) the start margin.
            var ss = itemView.getResources().getDimensionPixelOffset(R.dimen.dimen20)
            var mm = itemView.getResources().getDimensionPixelOffset(R.dimen.dimen10)
            var vp = topicHorionalPullContainer?.viewPager
            // Fails if the pager's layout params are not MarginLayoutParams.
            var lp = vp?.getLayoutParams() as ViewGroup.MarginLayoutParams
            // With three pages, pages 0 and 1 get start mm and end ss, and page 2 gets end ss plus
            // dimen5; a single page is both first and last, so it gets the larger end margin.
            if (position == 0) {
                lp.setMarginStart(mm)
                lp.setMarginEnd(ss)
                if (position == adapter.count - 1) {
                    // getDimension returns a float, which toInt truncates.
                    lp.setMarginEnd(ss + it.context.resources.getDimension(R.dimen.dimen5).toInt())
                }
            } else if (position >= 1 && position < adapter.count - 1) {
                lp.setMarginStart(mm)
                lp.setMarginEnd(ss)
            } else if (position == adapter.count - 1) {
                lp.setMarginEnd(ss + it.context.resources.getDimension(R.dimen.dimen5).toInt())
                lp.setMarginStart(mm)
            }
            // Setting the params again is what makes the changed margins take effect.
            vp?.setLayoutParams(lp)
        }
    }

    class TopicItemAdapter : PagerAdapter() {
        var data: MutableList<ArticleItem> = mutableListOf()
        /**
         * Each page is keyed by its own view, so instantiateItem returns the view itself.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            // Inflated without a parent, so layout params from the root of the item layout are not
            // applied.
            var view = LayoutInflater.from(container.context).inflate(R.layout.pull_more_topic_itemadapter, null)
            var img: RoundAngleImageView? = view?.findViewById(R.id.image)
            var title: TextView? = view?.findViewById(R.id.title)
            var config = AppFactoryGlobalConfig.getAppServerConfigInfo(container.context)
            // Rounded corners are used only when the app server config sets isRound.
            if (config.isRound && img != null) {
                img?.radius = container.context.resources.getDimensionPixelSize(R.dimen.defaultloading_roundradius)
            }
            GlideUtils.loadUrl(data[position].logo, img, AppFactoryGlobalConfig.defaultImageLoadDrawable, null, true)
            title?.text = data[position].title
            // Adds the page at index 0 of the pager's children.
            container.addView(view, 0)
            view?.setOnClickListener {
                // Opens the item at this page's position, read from data at the time of the click.
                NewsItemClickUtils.OpenItemNewsHandle(container.context, data[position].type, data[position], CatalogItem())
            }
            return view!!
        }

        override fun destroyItem(container: View, position: Int, `object`: Any) {
            // Removes the page only while it is still attached to a parent.
            if (`object` is View && `object`.parent != null) {
                (`object`.parent as ViewGroup).removeView(`object`)
            }
        }
        override fun getCount(): Int {
            return data.size
        }
    }

}
