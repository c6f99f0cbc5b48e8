/*
 * Stand-in for the network management platform's name settings (com.adventnet.nms.util): whether
 * device names get a domain appended and which.
 */
package com.adventnet.nms.util;

public class NetWatchUtil {
    private static boolean appendDomainName;
    private static String defaultDomainName;

    public static void setAppendDomainName(boolean append) {
        appendDomainName = append;
    }

    public static void setDefaultDomainName(String name) {
        defaultDomainName = name;
    }
}
