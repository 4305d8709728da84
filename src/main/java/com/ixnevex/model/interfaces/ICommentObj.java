package com.ixnevex.model.interfaces;

/** What a comment is written on: its id, title, link and text. */
public interface ICommentObj {
	long getId();

	String getTitle();

	String getUrl();

	String getContent();
}
