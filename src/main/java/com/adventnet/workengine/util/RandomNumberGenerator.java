/*
 * Serves pseudo-random longs from one shared Random created at class load.
 */
package com.adventnet.workengine.util;

import java.util.Random;

public class RandomNumberGenerator {

	 static Random ram = null;

	static {
		ram = new Random();
	}

	public static long getNextRandomNumber() {
		return ram.nextLong();
	}
}
