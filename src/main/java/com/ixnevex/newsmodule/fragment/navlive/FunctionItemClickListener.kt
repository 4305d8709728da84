/*
 * Adapts a lambda into BaseRecyclerAdapter.ItemClickListener, passing the index, the isFromAdaptor
 * flag and the adapter through unchanged on every item click.
 */
package com.ixnevex.newsmodule.fragment.navlive

import com.ixnevex.newsmodule.activity.microlive.BaseRecyclerAdapter

internal class FunctionItemClickListener(private val function: (index: Int, isFromAdaptor: Boolean, adapter: BaseRecyclerAdapter<Any?>) -> Unit) : BaseRecyclerAdapter.ItemClickListener {
    override fun onItemClick(index: Int, isFromAdaptor: Boolean, adapter: BaseRecyclerAdapter<Any?>) {
        function.invoke(index, isFromAdaptor, adapter)
    }
}
