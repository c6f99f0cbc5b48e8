/*
 * Decides whether the license allows the HighPerf patch to be applied. invoke runs three license
 * tests in a fixed order. The first test that fails stores its text in errorMessage, passes it to
 * setExitInfo with true, and returns, so later tests are skipped. The check passes when no exit
 * info is set. The third test, for a DPI module, is skipped entirely when the JVM system property
 * IgnoreNFACstoreDPILicenseCheck is "true".
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import com.me.opmanager.server.license.LicenseFrameWorkAPI;

import java.util.logging.Logger;

public class NFACstoreLicenseChecks extends PPMPreChecks
{
    private static final Logger LOGGER = Logger.getLogger(NFACstoreLicenseChecks.class.getName());

    /**
     * Written by whichever helper fails, just before invoke reads it; stays null when every test
     * passes.
     */
    private String errorMessage = null;

    @Override
    protected String getProgressMsg() {
        return "Checking HighPerf compatibility";
    }

    @Override
    protected void preInvoke() {
    }

    @Override
    protected void invoke() throws Exception {
        // The helpers differ in polarity: hasValidCstoreLicense returns true when the license is
        // good, while the other two return true when a blocking component is present.
        if (!this.hasValidCstoreLicense()) {
            setExitInfo(this.errorMessage, true);
            return;
        }

        if (this.isVectorWiseLicensePresent()) {
            setExitInfo(this.errorMessage, true);
            return;
        }

        // Boolean.getBoolean is true only when the system property exists and equals "true"
        // ignoring case; any other value still runs the DPI test.
        if (Boolean.getBoolean("IgnoreNFACstoreDPILicenseCheck")){
            LOGGER.info("NFACstoreLicenseChecks ::  Ignoring the DPI license check with SystemProperty "+System.getProperty("IgnoreNFACstoreDPILicenseCheck"));
        }
        else if (this.isDPILicensePresent()) {
            setExitInfo(this.errorMessage, true);
            return;
        }
    }

    @Override
    public void preExit() {
    }

    private boolean hasValidCstoreLicense() {
        // Fails only when all three conditions hold together; a new evaluation user, an enabled
        // raw add-on, or a positive allowed count for module 20 each lets the check pass on its
        // own.
        if (!LicenseFrameWorkAPI.getInstance().isEvaluationUserNew() && !LicenseFrameWorkAPI.getInstance().isNetFlowCstoreRawAddonEnabled() && LicenseFrameWorkAPI.getInstance().getAllowedModuleCount(20) <= 0) {
            this.errorMessage = "Please procure a new license (or) extended trial license with HighPerf/DPI add-on, apply it, and upgrade the installation with this PPM.";
            LOGGER.info("You don't have HighPerf/DPI addon to apply this ppm. " + this.errorMessage);
            return false;
        }
        return true;
    }

    private boolean isVectorWiseLicensePresent() {
        if (LicenseFrameWorkAPI.getInstance().isNetFlowVectorwiseAvailable()) {
            this.errorMessage = "HighPerf PPM is supported only in installations without a VectorWise add-on license. Please contact support for assistance.";
            LOGGER.info("Cannot apply HighPerf ppm over license having Vectorwise component. " + this.errorMessage);
            return true;
        }
        return false;
    }

    private boolean isDPILicensePresent() {
        if (LicenseFrameWorkAPI.getInstance().isModulePresent("DPI")) {
            this.errorMessage = "HighPerf PPM is not supported for installations with old DPI add-on license. Please contact support for updating your installation with new DPI Engine license.";
            LOGGER.info("Cannot apply HighPerf ppm over license having DPI component. " + this.errorMessage);
            return true;
        }
        return false;
    }
}
