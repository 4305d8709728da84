/*
 * Parses a response whose data object holds a meta array of CommentUser records and a paging
 * object with the total count. Nothing past the base fields is read unless state is true.
 */
package com.ixnevex.newsmodule.model;

import com.ixnevex.model.news.BaseMessageReciver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 返回user点过的所有的评论列表的dataReciver
 */
public class CommentUserReciver extends BaseMessageReciver {
    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        if (state) {
            JSONObject data = json.optJSONObject("data");
            JSONArray meta = data.optJSONArray("meta");
            JSONObject jpaging = data.optJSONObject("paging");
            if (jpaging != null) {
                // When paging is missing, total keeps its previous value, which is 0 on a new
                // instance.
                total = jpaging.optInt("total", 0);
            }
            try {
                // Parse errors are printed and swallowed, so commentUserList can remain null even
                // when state is true.
                commentUserList = com.alibaba.fastjson.JSONArray.parseArray(meta + "", CommentUser.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 总数
     */
    public int total;

    /**
     * CommentUser列表
     */
    public List<CommentUser> commentUserList;
}
