/*
 * Stand-in for the maker's licence library (its installer mode switch and the licence folder it
 * is told of), which no registry serves.
 */
package com.adventnet.tools.prevalent;

public final class LUtil {
    private static volatile boolean ismp;
    private static String dir;
    private static String licenseDir;

    private LUtil() {
    }

    /** Whether validation runs in the installer's (non-interactive) mode. */
    public static void setISMP(boolean value) {
        ismp = value;
    }

    public static void setDir(String home) {
        dir = home;
    }

    public static void setLicenseDir(String folder) {
        licenseDir = folder;
    }
}
