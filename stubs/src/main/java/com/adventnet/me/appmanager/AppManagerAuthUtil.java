/*
 * Stand-in for the maker's application monitoring product (com.adventnet.me.appmanager), which no registry serves: it is installed
 * when its folder (applications) is in the product home.
 */
package com.adventnet.me.appmanager;

public class AppManagerAuthUtil {
    public static boolean isAppManagerInstalled() {
        return new java.io.File(com.adventnet.nms.util.PureUtils.rootDir, "applications").isDirectory();
    }
}
