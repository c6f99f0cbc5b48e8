package com.adventnet.la.util;

import static org.junit.Assert.assertEquals;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

/** Once resumed, the auto-DNS pass resolves the addresses of the hourly traffic table. */
public class AutoDNSThreadTest {

    @Test
    public void trafficAddressesAreResolved() throws Exception {
        TestDatabase.empty("User_Vs_Protocol_Hr");
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = c.prepareStatement("INSERT INTO User_Vs_Protocol_Hr (SRC, DEST, TOTAL_BYTES) VALUES (?, ?, ?)")) {
            ps.setString(1, "127.0.0.1");
            ps.setString(2, "127.0.0.1");
            ps.setLong(3, 100L);
            ps.executeUpdate();
        }
        AutoDNSThread t = AutoDNSThread.getInstance();
        t.setAutoDNSStatus(true);
        String name = "127.0.0.1";
        for (int i = 0; i < 50 && "127.0.0.1".equals(name); i++) {
            t.resumeAutoDNSThread();
            Thread.sleep(200);
            name = DNSResolverThread.getInstance().getDNSName("127.0.0.1", false);
        }
        assertEquals("localhost", name);
    }
}
