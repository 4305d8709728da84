package com.ixnevex.model.eventbus.mdoel;

/** What a detail request posted on the event bus asks for: the article, its navigation, the user, and a mark handed back with the answer. */
public class InvokeNetailParam {
	public String articleId;
	public String navigateId;
	public String userId;
	public Object otherData;
}
