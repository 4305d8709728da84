/*
 * Parses a comment-list response. After the base class reads the shared fields, paging counts are
 * read. Only when state is true is the data array mapped to NewsCommentItem objects with fastjson.
 */
package com.ixnevex.newsmodule.model;

import com.ixnevex.model.news.BaseMessageReciver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListDataReciver extends BaseMessageReciver {
    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        // page, pages and total are read whatever state is, and fall back to 0 when a key is
        // absent.
        page = json.optInt("page");
        pages = json.optInt("pages");
        total = json.optInt("total", 0);
        if (state) {
            JSONArray array = json.optJSONArray("data");
            try {
                // Any failure here, including a missing data array, is printed and swallowed.
                // commentList then stays as it was, which is null on a fresh receiver.
                commentList = com.alibaba.fastjson.JSONArray.parseArray(array.toString() + "", NewsCommentItem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int page = 0;
    /**总页数*/
    public int pages = 0;
    /**总评论数*/
    public int total = 0;
    /**评论列表*/
    public List<NewsCommentItem> commentList;
}
