package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.adventnet.netflow.cstore.CstoreUtil;

/**
 * This Class checks for the required build numbers before we apply the upgrade
 *
 */
public class NFACstoreBuildNumberChecks extends PPMPreChecks {

    private String errorMessage = null;

    @Override
    protected String getProgressMsg() {
        return "Validating base build";
    }

    @Override
    protected void invoke() throws Exception {

        if (!isValidBaseBuild()) {
            setExitInfo(errorMessage, true);
            return;
        }
    }

    @Override
    public void preExit() {

    }

    /**
     * Checks that the installation is 64-bit, the current build is at least the minimum base build
     * and the HighPerf version being applied is not older than the supported one.
     *
     * @return true if HighPerf can be applied on this build, else false
     */
    private boolean isValidBaseBuild() {

        if (!NFACstorePPMPreCheckHandler.is64Bit) {
            errorMessage = "HighPerf is not supported in 32-bit installations.";
            return false;
        }

        // The current build must be at least the minimum base version; an equal build is allowed.
        if (PPMPreCheckHandler.getInstance().getCurrentBuildNumber() < NFACstorePPMPreCheckHandler.minBaseVersion_To_Install_HighPerf) {
            errorMessage = "Your current build number is " + PPMPreCheckHandler.getInstance().getCurrentBuildNumber() + ". HighPerf can be applied only in versions " + NFACstorePPMPreCheckHandler.minBaseVersion_To_Install_HighPerf + " or above.";
            return false;
        }

        String ppmHighPerfVersion = System.getProperty("NFACstore.HighPerf.version");

        // Both versions are compared as integers; a missing or non-numeric property makes parseInt
        // throw out of invoke.
        if (Integer.parseInt(ppmHighPerfVersion) < Integer.parseInt(CstoreUtil.getInstance().getHighPerfSupportedVersionToInstall())) {
            errorMessage = "You are trying to apply an older version of HighPerf (" + ppmHighPerfVersion + "). The compatible HighPerf version is " + CstoreUtil.getInstance().getHighPerfSupportedVersionToInstall() + " or above.";
            return false;
        }

        return true;
    }

    @Override
    protected void preInvoke() {

    }
}
