// Stand-in for the host's configuration-manager (NCM) server utilities: closing what a query used.
package com.adventnet.ncm.util;

import com.adventnet.ds.query.DataSet;

import java.sql.Connection;

public class NCMServerUtil {

    public static void closeDataSet(DataSet ds) {
        try {
            if (ds != null) ds.close();
        } catch (Exception e) {
            // already closed
        }
    }

    public static void closeConnection(Connection conn) {
        try {
            if (conn != null) conn.close();
        } catch (Exception e) {
            // already closed
        }
    }
}
