package com.ixnevex.assembly.adapter;

/** An item shown as a tab or list title. */
public interface IAdapterTitle {
	CharSequence getTitle();
}
