/*
 * Names the preferences file CacheData uses and exposes CacheData's three calls as HqySBFragment
 * extensions that supply the fragment's context.
 */
@file:JvmName("CacheDataKt")

package com.ixnevex.newsmodule.utils

import com.pelrelia.nav2.fragment.HqySBFragment
import com.ixnevex.model.news.BaseMessageReciver

const val Cache = "newslistcache"


fun HqySBFragment.saveData(navId: String, json: String){
    CacheData.saveData(context, navId, json)
}

fun HqySBFragment.readData(navId: String): String?{
    return CacheData.readData(context, navId)
}

fun<T: BaseMessageReciver> HqySBFragment.readData(navId: String, javaClass: Class<T>): T?{
    return CacheData.readData(context, navId, javaClass)
}
