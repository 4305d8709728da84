/*
 * Extends the article-list parse with the list of program dates under data.week, filled only when
 * the base parse reports success.
 */
package com.ixnevex.newsmodule.fragment.navlive

import com.alibaba.fastjson.JSON
import com.ixnevex.model.news.ArticleListData
import org.json.JSONException
import org.json.JSONObject

class NavLiveData : ArticleListData() {

    var weekList: MutableList<NavDateItem>? = null
        private set

    @Throws(JSONException::class)
    override fun readFromJson(data: JSONObject?) {
        super.readFromJson(data)
        // When state is false, weekList is left unchanged: null on a fresh object, or the result
        // of an earlier parse.
        if (state) {
            val sum = data?.optJSONObject("data")
            val week = sum?.optJSONArray("week")
            weekList = JSON.parseArray("$week", NavDateItem::class.java)
        }
    }
}
