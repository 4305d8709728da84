package com.ixnevex.model;

import com.ixnevex.reslib.enums.Navigate;

/** One entry of a module menu: its name, icons, type and the navigation it opens. */
public class ModuleItem {
	public String name;
	public int imgNormalResId;
	public int imgPressResId;
	public String imgNormalUrl;
	public String imgPressUrl;
	public String type;
	public boolean isBigIco;
	public Navigate navigate;
}
