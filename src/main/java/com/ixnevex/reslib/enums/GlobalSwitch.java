package com.ixnevex.reslib.enums;

/** What the lists show of each article when the server sends no switches of its own; the app config sets them. */
public class GlobalSwitch {
	public static boolean allowShowHitCount = true;
	public static boolean allowShowInteractionCount = true;
	public static boolean allowShowPublishDate = true;
	public static boolean allowShowSource = true;
	public static boolean allowShowComment = true;
}
