/*
 * Stand-in for the maker's persistence framework: what the persistence start knows. Cold start
 * means the schema creation created tables at this start; configuration values come from
 * conf/persistence_configurations.conf under the product home (a system property of the same
 * name wins).
 */
package com.adventnet.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class PersistenceInitializer {
    private static volatile boolean coldStart;

    private PersistenceInitializer() {
    }

    /** Set by the schema creation: whether it created tables. */
    public static void setColdStart(boolean cold) { coldStart = cold; }

    public static boolean isColdStart() { return coldStart; }

    public static String getConfigurationValue(String name) {
        Properties p = new Properties();
        File f = new File(System.getProperty("server.dir", "."), "conf/persistence_configurations.conf");
        try (InputStream in = new FileInputStream(f)) {
            p.load(in);
        } catch (java.io.IOException e) {
            return System.getProperty(name);
        }
        return System.getProperty(name, p.getProperty(name));
    }
}
