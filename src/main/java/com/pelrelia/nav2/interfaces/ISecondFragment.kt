/*
 * One callback that takes a catalog item, the current fragment and a same-id flag.
 */
package com.pelrelia.nav2.interfaces

import android.support.v4.app.Fragment
import com.ixnevex.model.news.CatalogItem

interface ISecondFragment {
    fun updateChildItemFragment(catalogItem: CatalogItem, oldFragment: Fragment,sameId: Boolean)
}
