/*
 * Stand-in for the persistence framework's initializer, which no registry serves. The database
 * runs on its own (.ci/db.sh), so starting it means loading where it is (conf/database_params.conf;
 * DBName is its databasename) and opening a connection; stopping it forgets the settings. A cold
 * start is one at which the schema creation created tables.
 */
package com.adventnet.persistence;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.nms.util.PureUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.util.Properties;

public class PersistenceInitializer {
    private static Properties configuration;
    private static volatile boolean coldStart;

    /** Set by the schema creation: whether it created tables. */
    public static void setColdStart(boolean cold) { coldStart = cold; }

    public static boolean isColdStart() { return coldStart; }

    public static void loadPersistenceConfigurations() throws Exception {
        load(new File(PureUtils.rootDir, "conf"));
    }

    private static void load(File confDir) throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(confDir, "database_params.conf"))) {
            p.load(in);
        }
        p.setProperty("DBName", p.getProperty("databasename", ""));
        configuration = p;
    }

    public static void loadDBParams() {
        RelationalAPI.getInstance().reset();
    }

    public static String getConfigurationValue(String name) {
        try {
            if (configuration == null) loadPersistenceConfigurations();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return configuration.getProperty(name);
    }

    public static void initialize(String confPath) throws Exception {
        load(new File(confPath));
        loadDBParams();
        try (Connection c = RelationalAPI.getInstance().getConnection()) {
            c.isValid(5);
        }
    }

    public static void stopDB() {
        RelationalAPI.getInstance().reset();
    }
}
