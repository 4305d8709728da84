/*
 * Pager adapter whose pages are the activity's frags list and whose titles are read from a shared
 * AtomicReference on each call, so a list placed in it later is picked up. The page count comes
 * from frags, not from the titles.
 */
package com.lanmelor.details

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.view.ViewGroup

import java.util.concurrent.atomic.AtomicReference

class AuthorMenuPagerAdapter internal constructor(private val titleList: AtomicReference<out List<*>?> ,
                            fragmentManager: FragmentManager,
                            private val activity: MediaAuthorDetailActivity) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position:Int):Fragment {
        // Throws ClassCastException if an entry in frags is not a Fragment.
        return activity.frags[position] as Fragment
    }

    override fun getPageTitle(position:Int):CharSequence? {
        // Throws if the reference holds null or if the title list is shorter than frags.
        return (titleList.get() as List<*>)[position] as CharSequence?
    }

    override fun getCount():Int = activity.frags.size

    // Pages are kept alive: nothing is removed here.
    override fun destroyItem(container:ViewGroup , position:Int , `object`:Any) {
    }

    override fun destroyItem(container:View , position:Int , `object`:Any) {}

}
