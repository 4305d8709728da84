/*
 * Decides whether an article shows its pay controls or its purchased controls, and wires up the
 * buy buttons. judgeShowPayView stores the article, creates a two-count latch and starts a
 * NormalPayCheckWaiter thread with this instance. For a logged-in user it then queries purchase
 * access and membership, and each of those two callbacks counts the latch down once; guests go
 * straight to showPayView. showPayView picks prices from membership and the article's VIP flag,
 * and attaches a PayClickListener whose success callback fetches the paid content through
 * PayHttpUtil. When that fetch returns true, showPaidView swaps the pay views for the paid ones,
 * using views and an operation label that the host supplies through Others.
 */
package com.ixnevex.newsmodule.pay

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import beecloudpaysdk.utils.net.OkHttpCallBack
import beecloudpaysdk.utils.net.PayDataInvokeUtils
import com.pelrelia.app.user.model.UserInfo
import com.ixnevex.model.news.ArticleItem
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.activity.MemberActivity
import com.ixnevex.newsmodule.utils.FuckBuyEnableUtils
import com.ixnevex.newsmodule.utils.LoginUtils
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject

/**
 * isAudio stays false unless the five-argument constructor is used, and it only chooses which
 * price string resource the open button formats.
 */
class NormalPayUtil(var activity: Activity, var catalogItem: CatalogItem, private val others: Others, private val paidListener: PaidContentListener) {

    val TAG = "NormalPayUtil"
    /**
     * Set only by judgeShowPayView; showPayView, sourceJSONString and getPaidContent read it, so
     * calling any of them first throws UninitializedPropertyAccessException.
     */
    private lateinit var articleItem: ArticleItem
    private var isAudio = false

    fun judgeShowPayView(articleItem: ArticleItem) {

        FuckBuyEnableUtils.refresh(activity, false)

        this.articleItem = articleItem
        // The latch must exist before getUserPermission starts its requests, because their
        // callbacks count down whatever latch the field holds when they fire; each new call
        // replaces it.
        latch = CountDownLatch(2)
        Thread(NormalPayCheckWaiter(this)).start()

        getUserPermission()
    }

    internal fun showPayView() {
        val vipPrice = articleItem.vip_price.toString()
        val tip = if (isAudio) activity.getString(R.string.audio_pay_amount) else activity.getString(R.string.pay_amount)

        Log.d(TAG, "price ：${articleItem.price} ****** vipPrice:${articleItem.vip_price} **** showVip:${articleItem.is_vip_price}")

        //非VIP显示
        if (!articleItem.is_vip_price) {
            others.openView().text = String.format(tip, articleItem.price)
            others.openView().visibility = View.VISIBLE
            others.vipPayView.visibility = View.GONE
        }
        //是vip显示，是vip
        else if (isMember) {
            others.openView().visibility = View.VISIBLE
            others.vipPayView.visibility = View.GONE
            others.openView().text = String.format(tip, vipPrice)
        }
        //是vip显示，但不是vip
        else {
            others.vipPayView.text = String.format(activity.getString(R.string.vip_pay_amount), vipPrice)
            others.openView().text = String.format(tip, articleItem.price)
            others.openView().visibility = View.VISIBLE
            others.vipPayView.visibility = View.VISIBLE
        }

        others.payView()?.forEach { it.visibility = View.VISIBLE } //显示支付View
        others.paidView()?.forEach { it.visibility = View.GONE } //隐藏已购买View

        // The click listener is replaced on every call. vipBuy is true only for a member on a
        // VIP-priced article, the same case that displayed vip_price above. A successful buy
        // fetches the content; a failed one does nothing.
        others.openView().setOnClickListener(PayClickListener(articleItem, sourceJSONString(), object : BuyStatusListener {
            override fun onBuySuccess() {
                getPaidContent()
            }

            override fun onBuyFail() {
            }
        }, isMember && articleItem.is_vip_price))

        // Logged-in users open MemberActivity with request code 12135; guests are sent to login
        // instead.
        others.vipPayView.setOnClickListener {
            if (UserInfo.getUserInfo(it?.context).isLogin) {
                val intent = Intent(activity, MemberActivity::class.java)
                activity.startActivityForResult(intent, 12135)
            } else {
                LoginUtils.invokeLogin(it?.context)
            }
        }
    }

    /**
     * Builds the source payload for the pay dialog: the article fields under meta, a category from
     * the catalog type ("7" gives morefun, "36" gives tipOff, anything else gives article), and
     * the host's operation label. If a put throws, the exception is printed and the object built
     * so far is still returned.
     */
    private fun sourceJSONString(): String {
        var source = JSONObject().apply {
            try {
                val meta = JSONObject()
                meta.put("type", articleItem.type)
                meta.put("title", articleItem.title)
                meta.put("summary", articleItem.summary)
                meta.put("url", articleItem.url)
                meta.put("logo", articleItem.logo)
                meta.put("id", articleItem.id)

                when (catalogItem.catalog_type) {
                    "7" -> this.put("category", "morefun")
                    "36" -> this.put("category", "tipOff")
                    else -> this.put("category", "article")
                }

                this.put("meta", meta)
                this.put("operation", others.operation())

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }.toString()
        return source
    }

    /**
     * Both default to false. status takes the access flag from the goods info, and isMember takes
     * the membership answer; neither is reset between calls.
     */
    var status = false
    var isMember = false
    private fun getUserPermission() {
        val userInfo = UserInfo.getUserInfo(activity)
        Log.d(TAG, "userInfo.isLogin is " + userInfo.isLogin)
        if (userInfo.isLogin) {
            PayDataInvokeUtils.userGainAccess("android", articleItem.goodsID, activity.getString(R.string.tenantid), userInfo.userid, object : OkHttpCallBack {
                override fun onSuccess(obj: Any?) {
                    try {
                        val jsO = JSONObject(obj.toString())
                        Log.e(TAG, "onSuccess obj ==  $obj")
                        // Only code 10000 parses data into goodsInfo. Any exception, including a
                        // failed null assertion on goodsInfo, is caught, and the finally block
                        // still counts the latch down once for this reply.
                        if (jsO.optInt("code") == 10000) {
                            val jsD = jsO.optJSONObject("data").toString()
                            goodsInfo = GoodsInfo.getGoodsInfo(jsD)
                            status = goodsInfo?.isStatus!!
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        Log.d(TAG, "finally ")
                        latch?.countDown()
                        Log.d(TAG, "finally latch?.countDown() ")
                    }
                }

                // A failed request also counts down, so the access reply releases one count
                // whatever its outcome; the membership callback releases the other.
                override fun onFailed(obj: Any?) {
                    Log.e(TAG, "onFailed obj " + obj)
                    latch?.countDown()
                    Log.d(TAG, "onFailed latch?.countDown() ")
                }
            })
            // A MemberUtils instance is obtained per user id and kept in the field; its callback
            // records membership before counting down.
            memberUtils = MemberUtils.getInstance(userInfo.userid)
            memberUtils?.isMember(object : MemberUtils.MemberCallback {
                override fun isMember(it: Boolean) {
                    isMember = it
                    latch?.countDown()
                    Log.d(TAG, "memberUtils latch?.countDown() ")
                }
            })
        } else {
            // Guests skip both requests and the latch, so showPayView runs with isMember at its
            // current value, which is false unless an earlier call set it.
            showPayView()
        }
    }

    var latch: CountDownLatch? = null

    var memberUtils: MemberUtils? = null
    var goodsInfo: GoodsInfo? = null
    /**
     * Reverses the view toggle in showPayView; null view lists are simply skipped.
     */
    fun showPaidView() {
        FuckBuyEnableUtils.refresh(activity, true)
        others.payView()?.forEach { it.visibility = View.GONE } //隐藏支付View
        others.paidView()?.forEach { it.visibility = View.VISIBLE } //显示已购买View
    }

    /**
     * Requests the purchased content with the article id, goods id and user id, passing
     * paidListener along. Only a true result switches to the paid views; false leaves the pay
     * views as they are.
     */
    internal fun getPaidContent() {
        PayHttpUtil.getPayArticleContent(
                articleItem.id.toString(),
                articleItem.goodsID,
                UserInfo.getUserInfo(activity).userid,
                paidListener,
                object : PaidResult {
                    override fun onResult(result: Boolean) {
                        if (result) {
                            showPaidView()
                        }
                    }
                }
        )
    }


    constructor(activity: Activity, catalogItem: CatalogItem, others: Others, paidListener: PaidContentListener, isAudio: Boolean) : this(activity, catalogItem, others, paidListener) {
        this.isAudio = isAudio
    }

    /**
     * Host callbacks. payView and paidView may return null, in which case the show and hide loops
     * do nothing.
     */
    interface Others {
        fun payView(): List<View>? //支付View 根据userInfo.isLogin是否登录 隐藏 或 显示
        fun paidView(): List<View>?  //已购买view  根据订单查询 隐藏 或 显示
        fun openView(): TextView //开通 或 支付按钮 根据vip 和 普通会员 显示 文字
        val vipPayView: TextView //购买VIP 根据 vip和普通用户 显示 文字
        fun operation(): String //说明支付发生在哪里
    }
}
