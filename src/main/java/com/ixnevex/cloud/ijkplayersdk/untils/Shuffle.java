/*
 * Draws a random index in [0, len) that differs from random; len 0 or 1 returns 0.
 */
package com.ixnevex.cloud.ijkplayersdk.untils;

import java.util.Random;

/**
 * Function:播放模式设置
 */
public class Shuffle {
	/** 随机数 */
	public static int getRandom(int len, int random) {
		Random rd = new Random();
		int temp = 0;
		if (len == 0 || len == 1) {
			return temp;
		} else {
			// If all len draws equal random, that last draw is returned anyway.
			for (int i = 0; i < len; i++) {
				temp = rd.nextInt(len);

				if (temp != random) {
					break;
				}
			}
		}

		return temp;

	}

}
