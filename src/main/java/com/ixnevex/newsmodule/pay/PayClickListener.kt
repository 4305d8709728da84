/*
 * Opens the pay dialog for one article when a logged-in user clicks, and sends guests to login.
 * The dialog receives the user id as a string, the source JSON, the buy listener and the vipBuy
 * flag. Its dismissal is passed on to an optional listener.
 */
package com.ixnevex.newsmodule.pay

import android.content.DialogInterface
import android.view.View
import com.pelrelia.app.user.model.UserInfo
import com.ixnevex.model.news.ArticleItem
import com.ixnevex.newsmodule.utils.LoginUtils

open class PayClickListener(private val articleItem: ArticleItem, private val source: String, private val buyStatusListener: BuyStatusListener, private val vipBuy: Boolean) : View.OnClickListener {

    override fun onClick(v: View?) {
        val user = UserInfo.getUserInfo(v?.context)
        if (user.isLogin) {
            val dialog = PayDialog(v?.context, articleItem, user.userid.toString(), source, buyStatusListener)
            dialog.setVipBuy(vipBuy)
            // The field is read when the dialog closes, so a listener set after the click still
            // receives the dismissal; with none set, nothing happens.
            dialog.setOnDismissListener {
                dismiss?.onDismiss(it)
            }
            dialog.show()
            dialog.showPayMethodLayout()
        } else {
            LoginUtils.invokeLogin(v?.context)
        }
    }

    var dismiss: DialogInterface.OnDismissListener? = null
    fun setOnDismissListener(dismiss: DialogInterface.OnDismissListener) {
        this.dismiss = dismiss
    }

}
