/*
 * Stand-in for the host product's rebranding support (com.adventnet.me.opmanager.rebrand), which
 * no registry serves: the product and company names, read from conf/rebrand.properties under the
 * product home.
 */
package com.adventnet.me.opmanager.rebrand;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class RebrandingUtil {

    private static RebrandingUtil instance;

    private final Properties rebrandProps = new Properties();

    private RebrandingUtil() {
        File file = new File(System.getProperty("server.dir", "."), "conf" + File.separator + "rebrand.properties");
        try (InputStream in = new FileInputStream(file)) {
            rebrandProps.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to read " + file, e);
        }
    }

    public static synchronized RebrandingUtil getInstance() {
        if (instance == null) {
            instance = new RebrandingUtil();
        }
        return instance;
    }

    public Properties getRebrandProps() {
        return rebrandProps;
    }
}
