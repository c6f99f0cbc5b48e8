/*
 * Stand-in for the network management platform's name settings (com.adventnet.nms.util): whether
 * names are resolved through DNS.
 */
package com.adventnet.nms.util;

public class WatchUtil {
    private static boolean dnsEnabled = true;

    public static void setDNSEnabled(boolean enabled) {
        dnsEnabled = enabled;
    }
}
