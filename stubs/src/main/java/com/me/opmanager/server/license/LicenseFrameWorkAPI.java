/*
 * Stand-in for the host product's licence framework, which no registry serves. Like the licence
 * library's stand-in, it grants nothing: no licence is in force, no add-on, module or count.
 */
package com.me.opmanager.server.license;

public class LicenseFrameWorkAPI {
    private static final LicenseFrameWorkAPI INSTANCE = new LicenseFrameWorkAPI();

    public static LicenseFrameWorkAPI getInstance() { return INSTANCE; }

    public boolean isLicenseExpired() { return true; }

    public boolean isEvaluationUserNew() { return false; }

    public boolean isNetFlowCstoreRawAddonEnabled() { return false; }

    public boolean isNetFlowVectorwiseAvailable() { return false; }

    public boolean isModulePresent(String module) { return false; }

    public int getAllowedModuleCount(int module) { return 0; }
}
