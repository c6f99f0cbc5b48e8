package com.adventnet.la.util.dm;

import static org.junit.Assert.assertEquals;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Arrays;

import org.junit.Test;

public class DataManagementTest {
    /** The first task group crunches the raw rows into the hourly traffic table; a later row of the same hour recomputes that hour. */
    @Test
    public void firstTaskGroupFillsTheHourlyTrafficTable() throws Exception {
        TestDatabase.empty("FirewallRecords", "Resources", "Protocol_Bandwidth_Hr", "CruncherState");
        DataObject d = DataAccess.constructDataObject();
        Row res = new Row("Resources");
        res.set("RESOURCENAME", "fw-dm");
        d.addRow(res);
        Row state = new Row("CruncherState");
        state.set("TABLE_NAME", "RawToHourlyTraffic");
        state.set("CRUNCHER_POINTER", 0L);
        d.addRow(state);
        d.addRow(raw("dm-web", 100, 1000, "2024-01-05 10:05:00"));
        d.addRow(raw("dm-web", 200, 2000, "2024-01-05 10:40:00"));
        d.addRow(raw("dm-dns", 10, 20, "2024-01-05 11:00:00"));
        DataAccess.add(d);

        DataManagement dm = new DataManagement();
        dm.create(null);
        dm.executeTaskGroups(Arrays.asList("ConfigurationTablePopulator-1"));
        assertEquals("dm-web 2024-01-05 10:00:00 2 3300|dm-dns 2024-01-05 11:00:00 1 30|", hourly());

        DataObject more = DataAccess.constructDataObject();
        more.addRow(raw("dm-web", 1, 2, "2024-01-05 10:59:00"));
        DataAccess.add(more);
        dm.executeTaskGroups(Arrays.asList("ConfigurationTablePopulator-1"));
        assertEquals("dm-web 2024-01-05 10:00:00 3 3303|dm-dns 2024-01-05 11:00:00 1 30|", hourly());
    }

    private static Row raw(String protocol, long sent, long rcvd, String time) {
        Row r = new Row("FirewallRecords");
        r.set("RESOURCE", "fw-dm");
        r.set("PROTOCOL", protocol);
        r.set("SENT", sent);
        r.set("RCVD", rcvd);
        r.set("TIME", Timestamp.valueOf(time));
        return r;
    }

    private static String hourly() throws Exception {
        StringBuilder sb = new StringBuilder();
        try (Connection c = RelationalAPI.getInstance().getConnection();
             ResultSet rs = c.createStatement().executeQuery("select p.PROTOCOL_NAME, h.HOUR, h.REQUEST_COUNT, h.TOTAL_BYTES from Protocol_Bandwidth_Hr h"
                     + " join Protocols p on p.PROTOCOL_ID = h.PROTOCOL_ID join Resources r on r.RESOURCEID = h.RID order by h.HOUR")) {
            while (rs.next()) {
                sb.append(rs.getString(1)).append(' ').append(rs.getTimestamp(2).toString().replace(".0", "")).append(' ')
                        .append(rs.getLong(3)).append(' ').append(rs.getLong(4)).append('|');
            }
        }
        return sb.toString();
    }
}
