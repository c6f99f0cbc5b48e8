/*
 * Stand-in for the host network-management platform's NmsUtil, which no registry serves: the
 * product home (AIM_ROOT, ending in a separator), the language and its message strings (read from
 * server/conf/MessageResources.properties under the product home; a key without a text is
 * returned as it is), and the interfaces list conf/OpManager/nmsInterfaces.conf (serverRole names
 * the class that starts the server's role; SERVER_ROLE is its number).
 */
package com.adventnet.nms.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class NmsUtil {
    public static String AIM_ROOT = new File(System.getProperty("server.dir", ".")).getAbsolutePath() + File.separator;
    public static String language = "en";
    private static Properties messages;

    public static synchronized String GetString(String key) {
        if (messages == null) {
            messages = new Properties();
            File f = new File(AIM_ROOT, "server/conf/MessageResources.properties");
            if (f.isFile()) {
                try (InputStream in = new FileInputStream(f)) {
                    messages.load(in);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot read " + f, e);
                }
            }
        }
        return messages.getProperty(key, key);
    }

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
