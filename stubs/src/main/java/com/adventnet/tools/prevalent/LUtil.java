/*
 * Stand-in for the maker's licence library (its installer mode switch), which no registry serves.
 */
package com.adventnet.tools.prevalent;

public final class LUtil {
    private static volatile boolean ismp;

    private LUtil() {
    }

    /** Whether validation runs in the installer's (non-interactive) mode. */
    public static void setISMP(boolean value) {
        ismp = value;
    }
}
