/*
 * Builds a custom table report over one table, then runs the SQL in its returned row to check that
 * sources come out ordered by their summed bytes. Rows are written through plain JDBC. A
 * Personality names the two columns, with the true flag on Bytes only. getCustomRptObj returns
 * rows whose first entry carries JASPERNAME and SQLSTRING.
 */
package com.adventnet.fa.server.api.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.fa.webclient.Personality;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

/** A custom table report's building block holds the query of its columns: top sources by summed bytes. */
public class CustomReportUtilTest {

    @Test
    public void tableReportQueryGivesTopRowsBySum() throws Exception {
        TestDatabase.empty("User_Vs_Protocol_Hr");
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = c.prepareStatement("INSERT INTO User_Vs_Protocol_Hr (SRC, TOTAL_BYTES) VALUES (?, ?)")) {
            // The first source appears twice, with 100 and 50, which sums to 150. That is below
            // the second source's 700, so the second source must come first.
            String[][] rows = {{"10.0.0.1", "100"}, {"10.0.0.2", "700"}, {"10.0.0.1", "50"}};
            for (String[] r : rows) {
                ps.setString(1, r[0]);
                ps.setLong(2, Long.parseLong(r[1]));
                ps.executeUpdate();
            }
        }
        Personality per = new Personality("Traffic", "firewall");
        per.addColumn("Source", new Column("User_Vs_Protocol_Hr", "SRC", "Source"), false);
        per.addColumn("Bytes", new Column("User_Vs_Protocol_Hr", "TOTAL_BYTES", "Bytes"), true);
        // The five null arguments are passed as they stand. The last argument names the table the
        // query reads.
        Row[] report = CustomReportUtil.getInstance().getCustomRptObj("table", "Top Talkers", "Source,Bytes", null, null, null, null, null, per, "User_Vs_Protocol_Hr");
        assertEquals("report2_table.jasper", report[0].get("JASPERNAME"));
        try (Connection c = RelationalAPI.getInstance().getConnection();
             ResultSet rs = c.createStatement().executeQuery((String) report[0].get("SQLSTRING"))) {
            rs.next();
            assertEquals("10.0.0.2|700", rs.getString(1) + "|" + rs.getLong(2));
            rs.next();
            assertEquals("10.0.0.1|150", rs.getString(1) + "|" + rs.getLong(2));
            // Two distinct sources give exactly two rows.
            assertFalse(rs.next());
        }
    }
}
