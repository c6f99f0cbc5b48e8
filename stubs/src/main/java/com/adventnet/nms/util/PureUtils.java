/*
 * Stand-in for the host network-management server's utilities, which no registry serves.
 * rootDir is the product home (server.dir, else server.home, else the working directory's parent).
 */
package com.adventnet.nms.util;

public class PureUtils {

    public static String rootDir = System.getProperty("server.dir", System.getProperty("server.home", ".."));
}
