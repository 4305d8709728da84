/*
 * Click handler for a search suggestion that starts a nearby search around the chosen place and
 * then closes the search UI.
 */
package com.ixnevex.newsmodule.fragment.baoliao.activity

import android.view.View
import com.baidu.mapapi.search.core.PoiInfo

class SearchPlaceClickListener(
        private val holder: BaoLiaoLocationActivity.MySearchViewHolder,
        private val poi: PoiInfo)
    : View.OnClickListener {
    override fun onClick(view: View) {
        // These fields are set before nearbyPoiSearch is called, so they are already in place for
        // anything that call reads.
        holder.activity.loadIndex = 0
        holder.activity.isSearch = true
        holder.activity.checkPosition = 0
        holder.activity.keyWord = poi.name
        holder.activity.nearbyPoiSearch(holder.activity.keyWord, poi.location)
        holder.activity.closeSearch()
    }

}
