package com.adventnet.me.opmanager.operations.server.ppm.checks;

import java.io.File;

/**
 * A pack whose install failed leaves Patch/ppm.err behind; no other pack goes on until that one is
 * reverted and the file removed.
 */
public class PatchChecks extends PPMPreChecks {

	@Override
	protected String getProgressMsg() {
		return "Checking previous upgrades";
	}

	@Override
	protected void preInvoke() {
	}

	@Override
	protected void invoke() throws Exception {
		File ppmErr = new File(preCheckHandler.getHomeDir() + File.separator + "Patch" + File.separator + "ppm.err");
		if (ppmErr.exists()) {
			setExitInfo("A previous upgrade failed (" + ppmErr.getPath() + "). Revert it before applying this PPM.", true);
		}
	}

	@Override
	protected void preExit() {
	}
}
