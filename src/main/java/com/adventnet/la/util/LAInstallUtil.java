package com.adventnet.la.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/** Install-time settings the tray tools read. */
public class LAInstallUtil {

    /**
     * The web server's port from the server settings file (http.port, as server/conf/Server.conf
     * gives it); a relative name is taken under server.home. -1 when the file cannot be read.
     */
    public static int getWebServerPort(String fileName) {
        File f = new File(fileName);
        if (!f.isAbsolute()) {
            f = new File(System.getProperty("server.home", "."), fileName);
        }
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
            return Integer.parseInt(p.getProperty("http.port").trim());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
