package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.persistence.fos.FOS;

/**
 * With failover on, the pack goes on the primary server, which replicates it to the secondary.
 */
public class FOSChecks extends PPMPreChecks {

	@Override
	protected String getProgressMsg() {
		return "Checking failover setup";
	}

	@Override
	protected void preInvoke() {
	}

	@Override
	protected void invoke() throws Exception {
		if (FOS.isEnabled() && preCheckHandler.isSecondaryOpManagerServer()) {
			setExitInfo("This is the secondary server of a failover setup. Apply the PPM on the primary server.", true);
		}
	}

	@Override
	protected void preExit() {
	}
}
