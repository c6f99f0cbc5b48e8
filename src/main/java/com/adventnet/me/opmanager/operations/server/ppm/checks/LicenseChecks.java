package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.me.opmanager.server.license.LicenseFrameWorkAPI;

/**
 * A pack is applied only while the product's licence is in force.
 */
public class LicenseChecks extends PPMPreChecks {

	@Override
	protected String getProgressMsg() {
		return "Checking license";
	}

	@Override
	protected void preInvoke() {
	}

	@Override
	protected void invoke() throws Exception {
		if (LicenseFrameWorkAPI.getInstance().isLicenseExpired()) {
			setExitInfo("Your license has expired. Apply a valid license and then apply this PPM.", true);
		}
	}

	@Override
	protected void preExit() {
	}
}
