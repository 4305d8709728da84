package com.ixnevex.assembly.interfaces;

/** The two answers of the update dialog. */
public interface OnUpdateClickListener {
	void onCancel();

	void onMakeSure();
}
