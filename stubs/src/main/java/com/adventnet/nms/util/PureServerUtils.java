/*
 * Stand-in for the network management platform's PureServerUtils (com.adventnet.nms.util): which
 * database the back-end runs on (the product runs on PostgreSQL) and its JDBC url.
 */
package com.adventnet.nms.util;

public class PureServerUtils {
    public static String url = dbUrl();

    private static String dbUrl() {
        try {
            return com.adventnet.management.transaction.ConnectionPool.getInstance().getConnection().getMetaData().getURL();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDatabaseName() {
        return "POSTGRES";
    }
}
