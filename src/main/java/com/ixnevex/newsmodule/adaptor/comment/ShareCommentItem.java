/*
 * Holds the data that sharing a comment needs: the text, publish date, user name and icon, page
 * title and link. One of two factories fills it, from either a comment model object or a comment
 * JSON object.
 */
package com.ixnevex.newsmodule.adaptor.comment;

import com.ixnevex.newsmodule.model.NewsCommentItem;

import org.json.JSONObject;

public class ShareCommentItem {

	public String comment;
	public String publishDate;
	public String title;
	public String userIcon;
	public String userName;
	public String url;
	
	public static ShareCommentItem create(NewsCommentItem item,String title,String url){
		
		ShareCommentItem shareCommentItem = new ShareCommentItem();
		shareCommentItem.comment = item.getContent();
		shareCommentItem.publishDate = item.getCreated();
		shareCommentItem.title = title;
		shareCommentItem.url = url;
		shareCommentItem.userIcon = item.getAvatar();
		shareCommentItem.userName = item.getNickname();
		
		return shareCommentItem;
	}
	
	/**
	 * Reads the JSON keys that the reply rows use. optString yields an empty string rather than
	 * null for a missing key, so every field here is non-null apart from title and url, which are
	 * passed in.
	 */
	public static ShareCommentItem create(JSONObject item,String title,String url){
		
		ShareCommentItem shareCommentItem = new ShareCommentItem();
		shareCommentItem.comment = item.optString("content");
		shareCommentItem.publishDate = item.optString("create");
		shareCommentItem.title = title;
		shareCommentItem.url = url;
		shareCommentItem.userIcon = item.optString("avatar");
		shareCommentItem.userName = item.optString("nickName");
		
		return shareCommentItem;
	}
}
