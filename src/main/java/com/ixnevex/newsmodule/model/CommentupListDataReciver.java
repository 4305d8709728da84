/*
 * Parses an upvote-status response. When state is true, the data array is mapped to
 * NewsCommentupvoteItem objects with fastjson. Unlike the comment-list receiver, it reads no
 * paging fields.
 */
package com.ixnevex.newsmodule.model;

import com.ixnevex.model.news.BaseMessageReciver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentupListDataReciver extends BaseMessageReciver {
    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        if (state) {
            JSONArray array = json.optJSONArray("data");
            try {
                // A missing data array or a parse error is printed and swallowed, leaving
                // commentList null.
                commentList = com.alibaba.fastjson.JSONArray.parseArray(array.toString() + "", NewsCommentupvoteItem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<NewsCommentupvoteItem> commentList;
}
