/*
 * Decides whether a video's paid article shows a pay overlay on the player or loads its paid
 * content. judgeShowPayView stores the article, makes a two-count latch, starts a
 * VideoPayCheckWaiter thread and calls getUserPermission. For a logged-in user, an access request
 * and a membership check each count the latch down once, filling status, goodsInfo and isMember.
 * VideoPayViewChooser then reads status to call getPaidContent or showPayView. A logged-out user
 * gets showPayView at once, and a successful purchase leads to getPaidContent.
 */
package com.ixnevex.newsmodule.pay

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import beecloudpaysdk.utils.net.OkHttpCallBack
import beecloudpaysdk.utils.net.PayDataInvokeUtils
import com.pelrelia.app.user.model.UserInfo
import com.ixnevex.cloud.ijkplayersdk.video.VideoPlayer
import com.ixnevex.model.news.ArticleItem
import com.ixnevex.model.news.CatalogItem
import com.ixnevex.newsmodule.R
import com.ixnevex.newsmodule.activity.MemberActivity
import com.ixnevex.newsmodule.utils.FuckBuyEnableUtils
import com.ixnevex.newsmodule.utils.LoginUtils
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject

class VideoPayUtil(var activity: Activity, var catalogItem: CatalogItem, var player: VideoPlayer, private val paidListener: PaidContentListener) {
    /**
     * Set only by judgeShowPayView; every other method reads it, so that call must come first.
     */
    private lateinit var articleItem: ArticleItem
    val TAG = "VideoPayUtil"
    var goodsInfo: GoodsInfo? = null
    /**
     * Result of the access check: set false on a non-10000 code, and left unchanged when the
     * request fails.
     */
    var status: Boolean = false
    var memberUtils: MemberUtils? = null
    var isMember: Boolean = false
    /**
     * Recreated by each judgeShowPayView with count 2; each of the two responses in
     * getUserPermission counts it down once.
     */
    var latch: CountDownLatch? = null

    internal fun showPayView() {
        Log.d(TAG, "price ：${articleItem.price} ****** vipPrice:${articleItem.vip_price} **** showVip:${articleItem.is_vip_price}")
        // Without VIP pricing everyone sees the plain price, whatever isMember holds.
        if (!articleItem.is_vip_price) {
            player.showPayAmountLayout(true, articleItem.price, articleItem.pay_tips)
        } else {
            if (isMember) {//是会员，显示VIP金额+pay_tips
                player.showPayAmountLayout(true, articleItem.vip_price, articleItem.pay_tips)
            } else {//不是会员，显示普通价格+vip价格+pay_tips
                player.showPayAmountLayout(true, articleItem.price, articleItem.vip_price, articleItem.pay_tips)
            }
        }
        // The last argument is true only for a member buying a VIP-priced article; after a
        // purchase succeeds, paid content is fetched and the overlay hidden.
        player.setPayAmountClickListener(PayClickListener(articleItem, sourceJSONString(), object : BuyStatusListener {
            override fun onBuySuccess() {//购买成功后
                this@VideoPayUtil.getPaidContent()
            }

            override fun onBuyFail() {

            }
        }, isMember && articleItem.is_vip_price))
        player.setVipPayAmountClickListener(View.OnClickListener {
            val user = UserInfo.getUserInfo(it?.context)
            if (user.isLogin) {
                var intent = Intent(activity, MemberActivity::class.java)
                // The membership screen opens for a result under code 12135, which comes back
                // through the activity's onActivityResult.
                activity.startActivityForResult(intent, 12135)
            } else {
                LoginUtils.invokeLogin(it?.context)
            }
        })
    }

    private fun sourceJSONString(): String {// 埋点 json 内的参数
        val source = JSONObject()
        try {
            val meta = JSONObject()
            meta.put("type", articleItem.type)
            meta.put("title", articleItem.title)
            meta.put("summary", articleItem.summary)
            meta.put("url", articleItem.url)
            meta.put("logo", articleItem.logo)
            meta.put("id", articleItem.id)
            // catalog_type maps to category: "7" gives morefun, "36" gives tipOff, and anything
            // else gives article. For example, "36" yields
            // {"category":"tipOff","meta":{…},"operation":…}.
            if (catalogItem.catalog_type == "7") {
                source.put("category", "morefun")
            } else if (catalogItem.catalog_type == "36") {
                source.put("category", "tipOff")
            } else {
                source.put("category", "article")
            }
            source.put("meta", meta)
            source.put("operation", activity.getString(R.string.pay_buy_video))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return source.toString()
    }

    fun showPaidView() {
        // Called with true once content is paid, against false when a check starts.
        FuckBuyEnableUtils.refresh(activity, true)
        player.showPayAmountLayout(false, null, "")
    }

    fun judgeShowPayView(articleItem: ArticleItem) {
        this.articleItem = articleItem
        FuckBuyEnableUtils.refresh(activity, false)
        // Two matches the countDown sources in getUserPermission: the access response and the
        // membership callback.
        var requestCount = 2
        latch = CountDownLatch(requestCount)
        Thread(VideoPayCheckWaiter(this)).start()
        getUserPermission()
    }

    private fun getUserPermission() {
        val userInfo = UserInfo.getUserInfo(activity)
        if (userInfo.isLogin) {
            PayDataInvokeUtils.userGainAccess("android", articleItem.goodsID, activity.getString(R.string.tenantid), userInfo.userid, object : OkHttpCallBack {
                override fun onSuccess(obj: Any?) {
                    try {
                        val jsonObj = JSONObject(obj.toString())
                        if (jsonObj.optInt("code") == 10000) {
                            jsonObj.optJSONObject("data")?.let {
                                status = it.optBoolean("status")
                            }
                            val string = jsonObj.optJSONObject("data").toString()
                            goodsInfo = GoodsInfo.getGoodsInfo(string)
                            // Replaces the status read above with the parsed GoodsInfo flag; if
                            // that is null, the thrown exception is caught below and the finally
                            // still counts down.
                            status = goodsInfo?.isStatus!!
                        } else {
                            status = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        latch?.countDown()
                    }
                }

                // Counts down without touching status, so its previous value stays.
                override fun onFailed(obj: Any?) {
                    latch?.countDown()
                    Log.e(TAG, "onFailed obj $obj")
                }
            })
            memberUtils = MemberUtils.getInstance(userInfo.userid)
            memberUtils?.isMember(object : MemberUtils.MemberCallback {
                override fun isMember(isMember: Boolean) {
                    this@VideoPayUtil.isMember = isMember
                    latch?.countDown()
                    Log.d(TAG, "memberUtils latch?.countDown() ")
                }
            })
        } else {
            // No requests are made for a logged-out user; isMember keeps its current value, false
            // on a fresh instance.
            showPayView()
        }
    }

    internal fun getPaidContent() {
        // The article id is sent as a string; paidListener receives the content, and a true result
        // hides the pay overlay.
        val articleId: String? = articleItem.id.toString()
        val goodsID = articleItem.goodsID
        val userInfo = UserInfo.getUserInfo(activity)
        PayHttpUtil.getPayArticleContent(articleId, goodsID, userInfo.userid, paidListener, object : PaidResult {
            override fun onResult(result: Boolean) {
                if (result) {
                    showPaidView()
                }
            }
        })
    }
}
