/*
 * Caches JSON strings in a private SharedPreferences file named by Cache, keyed by navId, and can
 * rebuild a BaseMessageReciver subtype from a cached entry.
 */
package com.ixnevex.newsmodule.utils

import android.content.Context

import com.ixnevex.model.news.BaseMessageReciver

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object CacheData {

    @JvmStatic
    fun saveData(context: Context?, navId: String, json: String) {
        context?.let {
            val sharedPreferences = it.getSharedPreferences(Cache, Context.MODE_PRIVATE)
            val edit = sharedPreferences.edit()
            edit.putString(navId,json)
            // commit writes synchronously, so a following readData sees the new value.
            edit.commit()
        }
    }

    @JvmStatic
    fun readData(context: Context?, navId: String): String?{
        context?.let {
            val sharedPreferences = it.getSharedPreferences(Cache, Context.MODE_PRIVATE)
            // A missing key yields "{}", which parses as an empty object.
            return sharedPreferences.getString(navId, "{}")
        }

        // Reached only when context is null.
        return null
    }

    @JvmStatic
    fun<T: BaseMessageReciver> readData(context: Context?, navId: String, javaClass: Class<T>): T?{
        val data = readData(context, navId)
        // The instance is created before parsing, so a parse failure still returns an empty object
        // rather than null.
        val reciver = javaClass.newInstance()

        try {
            reciver.readFromJson(JSONObject(data))
        }catch (e: Exception){
            e.printStackTrace()
        }

        return reciver
    }
}
