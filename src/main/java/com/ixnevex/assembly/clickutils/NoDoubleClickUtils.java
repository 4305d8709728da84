/*
 * Treats a call as a double click when it comes within 1000 ms of the previous call, using one
 * static timestamp shared by all callers.
 */
package com.ixnevex.assembly.clickutils;

public class NoDoubleClickUtils {

	private static final int SPACE_TIME = 1000;
	private static long lastClickTime = 0;

	public static void initLastClickTime(){
		lastClickTime = 0;
	}
	
	public static synchronized boolean isDoubleClick() {
		long currentTime = System.currentTimeMillis();
		// Each call updates the timestamp, so steady taps keep returning true.
		boolean isDoubleClick = (currentTime - lastClickTime) <= SPACE_TIME;
		lastClickTime = currentTime;
		return isDoubleClick;
	}

}
