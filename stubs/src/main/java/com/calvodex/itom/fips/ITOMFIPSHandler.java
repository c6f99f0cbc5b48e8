// Stand-in for the host framework's FIPS mode switch: on when the system property fips.mode is
// "true".
package com.calvodex.itom.fips;

public class ITOMFIPSHandler {

    public static boolean isFIPSModeEnabled(boolean refresh) {
        return Boolean.getBoolean("fips.mode");
    }
}
