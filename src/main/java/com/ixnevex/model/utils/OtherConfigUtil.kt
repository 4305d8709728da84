/*
 * Keeps a server "other config" JSON payload in a cache file and applies it to global app
 * configuration. saveBuffer writes the raw JSON, and readBuffer reads it back, parses it into an
 * OtherConfigReceiver and hands it to init. init copies non-empty URLs and flags into
 * AppFactoryGlobalConfig and preloads images through Glide. It also decrypts credential fields
 * with an AES-CBC key and vector derived from string resources. Parse or apply errors are printed
 * and swallowed, so values set before the failure stay in place.
 */
package com.ixnevex.model.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log

import beecloudpaysdk.utils.net.PayDataInvokeUtils

import com.pelrelia.android.analytics.HqyAgent
import com.ixnevex.appfactory.cache.AppConfig
import com.ixnevex.assembly.common.MD5Encoder
import com.ixnevex.assembly.util.FileUtil
import com.ixnevex.assembly.util.GlideUtils
import com.ixnevex.cloud.ijkplayersdk.auth.AesCBC
import com.ixnevex.model.R
import com.ixnevex.model.news.OtherConfigReceiver
import com.ixnevex.reslib.analysis.AnalysisUtils
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object OtherConfigUtil {

    /**
     * Exposes the cache file name so other code can refer to the same file.
     */
    fun getOTHER_CONFIG():String = OTHER_CONFIG
    private val OTHER_CONFIG = "otherconfig.txt"

    /**
     * 缓存文件数据初始化
     */
    @JvmStatic
    fun readBuffer(context: Context) {
        // Reads from FileUtil.CACHE joined with the file name; saveBuffer writes using the same
        // directory and name.
        val data: String = FileUtil.readTextFile(FileUtil.CACHE + OTHER_CONFIG)
        Log.w("FUCK","初始化其他配置："+data)
        // An empty read applies nothing, leaving the current configuration unchanged.
        if (data.isEmpty()) {
            return
        }
        // Malformed JSON or any exception from readFromJson or init is printed and ignored.
        try {
            val jobj = JSONObject(data)
            val otherConfigReceiver = OtherConfigReceiver()
            otherConfigReceiver.readFromJson(jobj)
            init(otherConfigReceiver, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun saveBuffer(json: String) {
        // Empty JSON is not written, so any file already cached is kept.
        if (json.isEmpty()) {
            return
        }
        Log.w("FUCK","存取其他配置")
        FileUtil.saveData(json, FileUtil.CACHE,OTHER_CONFIG)
    }

    @JvmStatic
    fun init(result: OtherConfigReceiver, context: Context) {
        // A receiver whose state is false changes nothing.
        if (!result.state) {
            return
        }
        try {
            // Each URL below is applied only when non-null and non-empty, so a missing field keeps
            // the earlier value; image URLs are also preloaded with GlideUtils.loadUrl.
            if (result.getmH5LoadImg() != null && !result.getmH5LoadImg().isEmpty()) {
                AppFactoryGlobalConfig.getAppServerConfigInfo(context).h5LoadImg=result.getmH5LoadImg()
                GlideUtils.loadUrl(result.getmH5LoadImg(), context)
            }
            // 应用加载初始化图片
            if (result.loading != null && !result.loading.isEmpty()) {
                AppFactoryGlobalConfig.getAppServerConfigInfo(context).loading=result.loading
                GlideUtils.loadUrl(result.loading, context)
                // loading, network and noContent are also passed to savePlaceholderPath under
                // their own key; h5LoadImg and audioBgImage are not.
                savePlaceholderPath(context,"loading",result.loading)
            }
            // 网络异常占位图
            if (result.network != null && !result.network.isEmpty()) {
                AppFactoryGlobalConfig.getAppServerConfigInfo(context).network=result.network
                GlideUtils.loadUrl(result.network, context)
                savePlaceholderPath(context,"network",result.network)
            }
            // 数据异常占位图
            if (result.noContent != null && !result.noContent.isEmpty()) {
                AppFactoryGlobalConfig.getAppServerConfigInfo(context).noContent=result.noContent
                GlideUtils.loadUrl(result.noContent, context)
                savePlaceholderPath(context,"noContent",result.noContent)
            }
            // 音频背景图片
            if (result.audioBgImage != null && !result.audioBgImage.isEmpty()) {
                AppFactoryGlobalConfig.getAppServerConfigInfo(context).audioBgImage=result.audioBgImage
                GlideUtils.loadUrl(result.audioBgImage, context)
            }
            // 应用爬虫主机
            if (result.hostSpider != null && !result.hostSpider.isEmpty()) {
                // hostSpider and member go into static OtherConfig fields rather than the
                // per-context server config.
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.hostSpider = result.hostSpider
            }
            //  会员中心
            if (result.member != null && !result.member.isEmpty()) {
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.member = result.member
            }
            // 首页自动播放
            var appConfig = AppConfig(context)
            // The server value is written only while haveSetAutoPlay() is false, so an existing
            // autoplay setting is not overwritten.
            if (!appConfig.haveSetAutoPlay()) {
                appConfig.autoplay=(result.isAutoPlay)
            }

            if (result.cms != null && !result.cms.isEmpty()){
                AppFactoryGlobalConfig.getAppServerConfigInfo(context).cms=result.cms
            }

            if (result.vms != null && !result.vms.isEmpty()){
                AppFactoryGlobalConfig.getAppServerConfigInfo(context).vms=result.vms
            }

            // These flags are overwritten on every call, unlike the URL fields, which are skipped
            // when empty.
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needInterestLabels = result.isNeedInterestLabels
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior = result.isNeedUserBehavior
            // The analytics base URL is reset and analysis started only when needUserBehavior is
            // true and haihe is non-empty.
            if (AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.needUserBehavior) {
                if (result.haihe != null && !result.haihe.isEmpty()) {
                    HqyAgent.reSetBaseUrl(result.haihe)
                    AnalysisUtils.startAppAnalysis(context)
                }
            }

            // A null tasks value keeps the previous tasks.
            if (result.tasks != null) {
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.tasks = result.tasks
            }

            // openPush, push_day and feedbackLogin are always overwritten from the receiver.
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.openPush = result.isOpenPush

            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.push_day = result.push_day
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.feedbackLogin = result.feedbackLogin

            var tenantid = context.resources.getString(R.string.tenantid)
            var iv = context.resources.getString(R.string.httprequest_encrypt_key)
            // Key and vector are each characters 8 to 23 of the lowercased MD5 hex of a resource
            // string, 16 characters from a 32-character digest. A null digest throws here, and the
            // outer catch then skips every later setting.
            var key = MD5Encoder.encode(tenantid)!!.toLowerCase().substring(8, 24)
            var vector = MD5Encoder.encode(iv)!!.toLowerCase().substring(8, 24)
            // Any decrypt failure or null result throws here, and the catch after these values then
            // skips the remaining decrypted values; the alignment and statement settings still apply.
            try {
            var vms_cdn_iv =  AesCBC.getInstance().decrypt(result.vms_cdn_iv, "utf-8", key, vector, true)
            var vms_cdn_key =  AesCBC.getInstance().decrypt(result.vms_cdn_key, "utf-8", key, vector, true)
            var cps_access_key = AesCBC.getInstance().decrypt(result.cps_access_key, "utf-8", key, vector, true)
            var cps_access_secret = AesCBC.getInstance().decrypt(result.cps_access_secret, "utf-8", key, vector, true)
            var beecloud_app_id = AesCBC.getInstance().decrypt(result.beecloud_app_id, "utf-8", key, vector, true)
            var beecloud_app_secret = AesCBC.getInstance().decrypt(result.beecloud_app_secret, "utf-8", key, vector, true)
            var pay_weixin_app_id = AesCBC.getInstance().decrypt(result.pay_weixin_app_id, "utf-8", key, vector, true)
            // The decrypted secret is passed before the key, together with the trimmed cps value,
            // which is not decrypted.
            PayDataInvokeUtils.initPublicParams(cps_access_secret.trim(),cps_access_key.trim(),result.cps?.trim());
            // morefun_secret is decrypted twice, once to test for emptiness and once to store; an
            // empty result keeps the previous value.
            if (!TextUtils.isEmpty(AesCBC.getInstance().decrypt(result.morefun_secret, "utf-8", key, vector, true))){
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.morefun_secret = AesCBC.getInstance().decrypt(result.morefun_secret, "utf-8", key, vector, true)
            }

            //vms_cdn_iv
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv = vms_cdn_iv.trim()
            //vms_cdn_key
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key = vms_cdn_key.trim()
            //beecloud_app_id
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.beecloud_app_id = beecloud_app_id.trim()
            //beecloud_app_secret
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.beecloud_app_secret=beecloud_app_secret.trim()
            //pay_weixin_app_id
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.pay_weixin_app_id = pay_weixin_app_id.trim()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 稿源时间对齐
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.source_time_align = result.source_time_align

            //标题和时间是否对齐
            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.title_align = result.title_align

            AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.statement_name = result.statement_name

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
