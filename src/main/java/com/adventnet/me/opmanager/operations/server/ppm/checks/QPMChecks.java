package com.adventnet.me.opmanager.operations.server.ppm.checks;

import java.io.File;

/**
 * Quick fixes (QPM) installed on top of the build sit in the QPM folder; they must be uninstalled
 * before a PPM replaces the files they patched.
 */
public class QPMChecks extends PPMPreChecks {

	@Override
	protected String getProgressMsg() {
		return "Checking installed quick fixes";
	}

	@Override
	protected void preInvoke() {
	}

	@Override
	protected void invoke() throws Exception {
		String[] qpms = new File(preCheckHandler.getHomeDir() + File.separator + "QPM").list();
		if (qpms != null && qpms.length > 0) {
			setExitInfo("Quick fix(es) " + String.join(", ", qpms) + " are installed. Uninstall them before applying this PPM.", true);
		}
	}

	@Override
	protected void preExit() {
	}
}
