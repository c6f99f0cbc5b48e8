package com.adventnet.me.opmanager.operations.server.ppm.checks;

/**
 * The pack must be newer than the installation: its build number (the ppmBuildNumber system
 * property) above the current build (html/About.properties).
 */
public class BuildNumberChecks extends PPMPreChecks {

	@Override
	protected String getProgressMsg() {
		return "Validating base build";
	}

	@Override
	protected void preInvoke() {
	}

	@Override
	protected void invoke() throws Exception {
		int current = preCheckHandler.getCurrentBuildNumber();
		int ppmBuildNumber = Integer.parseInt(System.getProperty("ppmBuildNumber"));
		if (ppmBuildNumber <= current) {
			setExitInfo("Your installation is already in build " + current + ". This PPM (build " + ppmBuildNumber + ") cannot be applied.", true);
		}
	}

	@Override
	protected void preExit() {
	}
}
