package com.adventnet.me.opmanager.operations.server.ppm.checks;

/**
 * One service-pack pre-check. PPMPreCheckHandler.doChecks runs preInvoke and invoke; a check that
 * fails calls setExitInfo with its message, and when it asks to end the PPM the handler calls
 * preExit and stopDB before exiting.
 */
public abstract class PPMPreChecks {

	protected PPMPreCheckHandler preCheckHandler = PPMPreCheckHandler.getInstance();

	private String errorMessage = null;

	private boolean exitPPM = false;

	protected abstract String getProgressMsg();

	protected abstract void preInvoke();

	protected abstract void invoke() throws Exception;

	protected abstract void preExit();

	protected void setExitInfo(String errorMessage, boolean exitPPM) {
		this.errorMessage = errorMessage;
		this.exitPPM = exitPPM;
	}

	protected String getErrorMessage() {
		return errorMessage;
	}

	protected boolean isExitPPM() {
		return exitPPM;
	}

	protected void stopDB() {
		preCheckHandler.stopDB();
	}
}
