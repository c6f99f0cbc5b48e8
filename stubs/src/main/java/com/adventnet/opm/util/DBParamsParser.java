/*
 * Stand-in for the host product's DBParamsParser, which no registry serves: reads the database
 * parameters file (keys url, username, password; drivername optional). The database type and
 * the product database's name come from the JDBC url.
 */
package com.adventnet.opm.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.DriverManager;
import java.util.Properties;

public class DBParamsParser {
    private final Properties props = new Properties();

    protected DBParamsParser(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        }
    }

    public static DBParamsParser getInstance(File file) throws IOException {
        return new DBParamsParser(file);
    }

    public String getURL() { return props.getProperty("url"); }

    public String getUserName() { return props.getProperty("username"); }

    public String getPassword() { return props.getProperty("password"); }

    /** The sub-protocol of the url in capitals: POSTGRESQL, MYSQL, SQLSERVER, ... */
    public String getDatabaseName() {
        String[] parts = getURL().split(":");
        return parts.length > 1 ? parts[1].toUpperCase() : "";
    }

    /** The database named in the url, without parameters. */
    public String getProductDBName() {
        String url = getURL();
        String name = url.substring(url.lastIndexOf('/') + 1);
        return name.split("[?;]")[0];
    }

    public int getPort() {
        return java.net.URI.create(getURL().substring("jdbc:".length())).getPort();
    }

    /** The database of the url (its instance). */
    public String getInstanceName() {
        return getProductDBName();
    }

    public String getDriverName() throws java.sql.SQLException {
        String d = props.getProperty("drivername");
        return d != null ? d : DriverManager.getDriver(getURL()).getClass().getName();
    }
}
