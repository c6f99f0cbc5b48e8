/*
 * Stand-in for the maker's licence library, which no registry serves: where the licence files
 * are, the product home and the licence folder under it.
 */
package com.adventnet.tools.prevalent;

public final class LUtil {
    private static String dir;
    private static String licenseDir;

    private LUtil() {
    }

    public static void setDir(String home) {
        dir = home;
    }

    public static void setLicenseDir(String folder) {
        licenseDir = folder;
    }

    /** The licence folder: the product home followed by the licence folder. */
    static String getLicenseFolder() {
        return dir + licenseDir;
    }
}
