package com.adventnet.la.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The database connection of the backup, restore and indexing tools, made from the product home's
 * conf/database_params.conf (url, username, password) while the server is down.
 */
public class ConnectionUtil {
    private static Properties params;
    private static Connection conn;

    private static Properties params() throws Exception {
        if (params == null) {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(new File(System.getProperty("server.home", "."), "conf" + File.separator + "database_params.conf"))) {
                p.load(in);
            }
            params = p;
        }
        return params;
    }

    /** The tools' connection; dbType names the server ("postgres"), whose driver the url selects. */
    public static synchronized Connection getConnection(String dbType) throws Exception {
        if (conn == null || conn.isClosed()) {
            conn = DriverManager.getConnection(getConnectionURL(), getUserName(), getPassword());
        }
        return conn;
    }

    /** The names of the tables of the product's database. */
    public static List getTableList() throws Exception {
        List tables = new ArrayList();
        try (ResultSet rs = getConnection(null).getMetaData().getTables(null, "public", "%", new String[] {"TABLE"})) {
            while (rs.next()) {
                tables.add(rs.getString("TABLE_NAME"));
            }
        }
        return tables;
    }

    /** The database name of the url (jdbc:postgresql://host:port/name?...). */
    public static String getDataBase() throws Exception {
        String url = getConnectionURL();
        String name = url.substring(url.lastIndexOf('/') + 1);
        return name.indexOf('?') > -1 ? name.substring(0, name.indexOf('?')) : name;
    }

    public static String getConnectionURL() throws Exception {
        return params().getProperty("url");
    }

    public static String getUserName() throws Exception {
        return params().getProperty("username");
    }

    public static String getPassword() throws Exception {
        return params().getProperty("password", "");
    }

    /** Closes the tools' connection (the database server itself is run outside the tools). */
    public static synchronized void shutDownDB() {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        conn = null;
    }
}
