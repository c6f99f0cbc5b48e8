package com.adventnet.me.opmanager.operations.server.ppm.checks;

/**
 * The Java running the upgrade must be at least the version the pack names (patch property
 * jre.version, a feature release number such as 17); a pack naming none takes any.
 */
public class JreChecks extends PPMPreChecks {

	@Override
	protected String getProgressMsg() {
		return "Checking Java version";
	}

	@Override
	protected void preInvoke() {
	}

	@Override
	protected void invoke() throws Exception {
		String required = preCheckHandler.getPatchProps().getProperty("jre.version");
		int running = Runtime.version().feature();
		if (required != null && running < Integer.parseInt(required.trim())) {
			setExitInfo("This PPM needs Java " + required.trim() + " or above, but Java " + running + " is running it.", true);
		}
	}

	@Override
	protected void preExit() {
	}
}
