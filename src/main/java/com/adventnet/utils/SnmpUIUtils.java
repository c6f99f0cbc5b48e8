/*
 * Keeps one shared font, plain Helvetica 12 by default, which setFont replaces for later getFont
 * callers.
 */
package com.adventnet.utils;

import java.awt.Font;

public class SnmpUIUtils extends SnmpUtils {

	static  Font default_font = new Font ("Helvetica",Font.PLAIN,12);

	SnmpUIUtils() {
	}

	public static Font getFont () {
		return default_font;
	}

	public static void setFont (Font font) {
		default_font = font;
	}
}
