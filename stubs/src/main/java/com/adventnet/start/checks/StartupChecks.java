/*
 * Stand-in for the maker's start-up checks framework (com.adventnet.start.checks), which no
 * registry serves: a check whose failure is shown on a maintenance page (heading, error,
 * solution) until it clears.
 */
package com.adventnet.start.checks;

import com.adventnet.start.opm.StartupHandlerUtil;

public abstract class StartupChecks {
    protected StartupHandlerUtil startupHandlerUtil = StartupHandlerUtil.getInstance();
    private String pageHeading;
    private String errorMessage;
    private String solutionDetails;

    protected abstract void invoke() throws Exception;

    /** Sets what the maintenance page shows; subclasses add their texts. */
    public void setValues() {
        pageHeading = errorMessage = solutionDetails = null;
    }

    public void invokeWatchDog() {
    }

    public void setPageHeading(String s) { pageHeading = s; }
    public void setErrorMessage(String s) { errorMessage = s; }
    public void setSolutionDetails(String s) { solutionDetails = s; }
    public String getPageHeading() { return pageHeading; }
    public String getErrorMessage() { return errorMessage; }
    public String getSolutionDetails() { return solutionDetails; }
}
