package com.adventnet.me.opmanager.operations.util;

import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stops and starts the product's tray icon around a service pack, through bin/trayIcon (.bat on
 * Windows, .sh elsewhere); an installation without the script has no tray icon.
 */
public class OpmPostInvocationUtil {

	private static final Logger LOGGER = Logger.getLogger(OpmPostInvocationUtil.class.getName());

	private static final OpmPostInvocationUtil INSTANCE = new OpmPostInvocationUtil();

	public static OpmPostInvocationUtil getInstance() {
		return INSTANCE;
	}

	public void trayIcon(String action) {
		boolean win = System.getProperty("os.name").toLowerCase().startsWith("windows");
		File script = new File(PureUtils.rootDir + "bin" + File.separator + (win ? "trayIcon.bat" : "trayIcon.sh"));
		if (!script.exists()) {
			LOGGER.log(Level.INFO, "OpmPostInvocationUtil.trayIcon() :: no {0}, nothing to {1}", new Object[]{script, action});
			return;
		}
		try {
			new ProcessBuilder(script.getPath(), action).directory(script.getParentFile()).inheritIO().start().waitFor();
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "OpmPostInvocationUtil.trayIcon() :: Cannot " + action + " the tray icon", e);
		}
	}
}
