/*
 * Stand-in for the host network-management platform's NmsUtil, which no registry serves. The
 * interfaces list is conf/OpManager/nmsInterfaces.conf (serverRole names the class that starts
 * the server's role; SERVER_ROLE is its number).
 */
package com.adventnet.nms.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class NmsUtil {
    public static Properties loadInterfacesList() {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(FileConstants.CONF_DIR + "OpManager/nmsInterfaces.conf")) {
            p.load(in);
        } catch (java.io.IOException e) {
            System.err.println("Cannot read nmsInterfaces.conf: " + e.getMessage());
        }
        return p;
    }

    public static int getServerRole() {
        return Integer.parseInt(loadInterfacesList().getProperty("SERVER_ROLE", "0").trim());
    }
}
