/*
 * Stand-in for the network management platform's fail-over utility (com.adventnet.nms.util). This
 * server runs alone, so it is always the active (primary) server and has no fail-over partner.
 */
package com.adventnet.nms.util;

import java.net.InetAddress;
import java.util.Properties;

public class FailOverUtil {
    public static String getServerMode() {
        return "PRIMARY";
    }

    public static String getLocalHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }

    /** Validating a licence is the licence library's; like its stand-in, it grants nothing. */
    public static boolean doValidateLicense(String home, String licenseDir) {
        return false;
    }

    /**
     * Fetches a file of the product home from the server at host:port (its web folder serves
     * conf files at /fw/conf/...) into the same path here; false when it cannot.
     */
    public static boolean downloadFile(String host, String port, String method, boolean https, String file) {
        String relative = file.startsWith(PureUtils.rootDir) ? file.substring(PureUtils.rootDir.length()) : file;
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(https ? "https" : "http", host, Integer.parseInt(port), "/fw/" + relative.replace(java.io.File.separatorChar, '/')).openConnection();
            c.setRequestMethod(method);
            if (c.getResponseCode() != java.net.HttpURLConnection.HTTP_OK) return false;
            try (java.io.InputStream in = c.getInputStream()) {
                java.nio.file.Files.copy(in, new java.io.File(file).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The fail-over partners: none. */
    public static Properties getFailoverDetails() {
        return new Properties();
    }
}
