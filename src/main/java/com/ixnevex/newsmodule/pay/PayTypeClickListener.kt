/*
 * Marks the dialog's pay type at this row's position as selected and redraws the list; a
 * non-PayTypeMode item at that position throws on the cast.
 */
package com.ixnevex.newsmodule.pay

import android.view.View

internal class PayTypeClickListener(private val adapter: PayDialog.PayTypeAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        adapter.payDialog.selected = adapter.payDialog.list[position] as PayTypeMode

        adapter.notifyDataSetChanged()
    }

}
