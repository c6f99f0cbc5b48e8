/*
 * Stand-in for the maker's smart update manager (com.adventnet.tools.sum.common.util), which no
 * registry serves: where the smart update files are (home and conf folder).
 */
package com.adventnet.tools.sum.common.util;

public class SUMUtil {
    static String home = ".";
    static String confDir = "conf";

    public static void setSUMHome(String dir) {
        home = dir;
    }

    public static void setSmartConfDir(String dir) {
        confDir = dir;
    }
}
