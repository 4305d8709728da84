/*
 * Parses a response listing user comment records. When state is true, total and the data array are
 * read, and the array is mapped to UserCommentitem objects with fastjson.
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
public class UserCommentDataReciver extends BaseMessageReciver {
    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        if (state) {
            // total stays 0 when state is false or the key is absent.
            total = json.optInt("total", 0);
            JSONArray array = json.optJSONArray("data");
            try {
                // A missing data array or a parse error is printed and swallowed, leaving
                // commentList null.
                commentList = com.alibaba.fastjson.JSONArray.parseArray(array.toString() + "", UserCommentitem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 总数
     */
    protected int total = 0;

    /**
     * total is protected, so code outside the package and its subclasses reads it only through
     * this getter.
     */
    public int getTotal() {
        return total;
    }

    /**
     * 评论列表
     */
    public List<UserCommentitem> commentList;
}
