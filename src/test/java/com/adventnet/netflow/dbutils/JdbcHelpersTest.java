/*
 * Checks that the connection helpers reach the database named by the shipped configuration and
 * report its server as postgres.
 */
package com.adventnet.netflow.dbutils;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import org.junit.Test;

public class JdbcHelpersTest {

    private static int one(Connection c) throws Exception {
        // Binding c to con among the resources closes the connection together with the result set.
        try (Connection con = c; ResultSet rs = con.createStatement().executeQuery("SELECT 1")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    public void connectionUtilReachesTheDatabaseOfDatabaseParams() throws Exception {
        assertEquals(1, one(ConnectionUtil.getConnection()));
        assertEquals("postgres", ConnectionUtil.getDBServerInfo());
    }

    @Test
    public void dbDetailsAreTakenFromTheConnectionUrl() {
        NFADBDetails.setDBDetails("postgres");
        String url = ConnectionUtil.getConnectionURL();
        assertEquals(url.replaceAll(".*:(\\d+)/.*", "$1"), NFADBDetails.dbPort);
        assertEquals(url.replaceAll(".*/([^/?]+).*", "$1"), NFADBDetails.dbName);
    }

    @Test
    public void queryUtilReachesTheDatabaseOfTheNetFlowDataSource() throws Exception {
        QueryUtil.getDBDetails("postgres");
        assertEquals(1, one(QueryUtil.getMssqlConn()));
        assertEquals("postgres", QueryUtil.getDBServerInfo());
    }
}
