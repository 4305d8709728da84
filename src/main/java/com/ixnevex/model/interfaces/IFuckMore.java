package com.ixnevex.model.interfaces;

/** A list item whose type can mark it as the "no more" row at a list's end. */
public interface IFuckMore {
	int getType();

	void setType(int type);
}
