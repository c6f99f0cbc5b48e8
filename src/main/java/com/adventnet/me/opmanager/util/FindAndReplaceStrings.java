package com.adventnet.me.opmanager.util;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Applies one module of the replace-info file: in each file it names (relative to the home
 * directory), the find text becomes the replace text, %VARIABLE% place-holders filled from the
 * given values.
 */
public class FindAndReplaceStrings {

	/** True when at least one file of the module was changed. */
	public static boolean findAndreplaceModule(String module, Properties variableValues, String homeDirectory) {
		Vector infos = (Vector) StringReplaceInfoParser.getInstance().getAllReplaceInfo().get(module);
		boolean replaced = false;
		if (infos == null) {
			return false;
		}
		for (Object o : infos) {
			String[] info = (String[]) o;
			File file = new File(info[0]).isAbsolute() ? new File(info[0]) : new File(homeDirectory, info[0]);
			String find = fill(info[1], variableValues);
			try {
				if (!file.isFile()) {
					continue;
				}
				String content = new String(Files.readAllBytes(file.toPath()));
				if (content.contains(find)) {
					Files.write(file.toPath(), content.replace(find, fill(info[2], variableValues)).getBytes());
					replaced = true;
				}
			} catch (Exception e) {
				System.err.println("Cannot change " + file + ": " + e.getMessage());
			}
		}
		return replaced;
	}

	private static String fill(String text, Properties values) {
		for (Enumeration e = values.propertyNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			text = text.replace("%" + name + "%", values.getProperty(name));
		}
		return text;
	}
}
