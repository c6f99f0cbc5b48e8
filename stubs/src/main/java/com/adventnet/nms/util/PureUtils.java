/*
 * Stand-in for the host network-management platform's PureUtils, which no registry serves: where
 * the product home is. rootDir ends with a separator.
 */
package com.adventnet.nms.util;

import java.io.File;

public class PureUtils {
    public static String rootDir = home();

    private static String home() {
        String dir = System.getProperty("server.dir", System.getProperty("server.home", System.getProperty("user.dir")));
        return new File(dir).getAbsolutePath() + File.separator;
    }
}
