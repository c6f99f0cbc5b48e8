/*
 * Checks that one collectData pass over a list of probe names marks a probe last heard from ten
 * minutes ago as down and records an event about it. Both tests go through pollAndCheckMarkedDown,
 * which ensures the schema, empties the tables, switches the server role to 1, seeds probeT, runs
 * the pass and reads the outcome back. The @After method puts the role back afterwards.
 */
package com.me.opmanager.extranet.remote.topo.server.noc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.nms.util.NmsUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** The Central Server's status poll of its probes: one silent for two poll intervals is marked down. */
public class RegionalServerTesterTest {

    @After
    public void done() {
        // The server role is process-wide static state, so resetting it to -1 keeps role 1 from
        // leaking into later tests.
        NmsUtil.setServerRole(-1);
    }

    @Test
    public void probeSilentForTwoPollIntervalsIsMarkedDownWithAnEvent() throws Exception {
        pollAndCheckMarkedDown("probeT");
    }

    @Test
    public void aProbeWithNoObjectDoesNotStopThePass() throws Exception {
        // probeGone has no ManagedObject row, and it is listed first, so probeT is reached only if
        // the pass carries on past the missing object.
        pollAndCheckMarkedDown("probeGone", "probeT");
    }

    private void pollAndCheckMarkedDown(String... names) throws Exception {
        TestDatabase.schema();
        try {
            // WHERE 1 = 0 returns no rows; the statement fails only when one of these columns is
            // absent, which triggers the rebuild below.
            RelationalAPI.getInstance().execute("SELECT NAME, PROBEID, SITEID FROM ManagedObject WHERE 1 = 0");
        } catch (java.sql.SQLException e) {
            // a shared test database may still hold the narrower ManagedObject of an older schema
            RelationalAPI.getInstance().execute("DROP TABLE ManagedObject");
            try (java.io.InputStream in = new java.io.FileInputStream("conf/FirewallAnalyzer/postgres/DatabaseSchema.conf")) {
                new com.adventnet.db.util.CreateSchema(RelationalAPI.getInstance().getDataSource()).createSchemas(true, false, in);
            }
        }
        TestDatabase.empty("ManagedObject", "RegionalServerInfo", "Event", "Alert");
        NmsUtil.setServerRole(1);
        // 10 × 60 × 1000 = 600 000 ms before now, written as LASTUPDATETIME, so probeT has been
        // silent for far longer than its seeded POLLINTERVAL of 60.
        long lastContact = System.currentTimeMillis() - 10 * 60 * 1000;
        // STATUS starts at 5, so reading 1 afterwards shows that the pass itself changed it.
        RelationalAPI.getInstance().execute("INSERT INTO ManagedObject (NAME, TYPE, CLASSNAME, MOID, PROBEID, SITEID, STATUS, POLLINTERVAL, MANAGED) "
                + "VALUES ('probeT', 'Region', 'RegionalServerInfo', 903, 903, 1, 5, 60, 'true')");
        RelationalAPI.getInstance().execute("INSERT INTO RegionalServerInfo (NAME, LASTUPDATETIME, TIMEDIFF, STARTID) VALUES ('probeT', " + lastContact + ", 0, 1)");

        new RegionalServerTester().collectData(new Vector(java.util.Arrays.asList(names)));

        // The join yields a row only if probeT's ManagedObject row and an Event for entity probeT
        // both exist, so a missing event fails at rs.next().
        try (Connection c = RelationalAPI.getInstance().getConnection();
             PreparedStatement ps = c.prepareStatement("select mo.STATUS, e.PROPERTIES from ManagedObject mo, Event e where mo.NAME = 'probeT' and e.ENTITY = 'probeT'");
             ResultSet rs = ps.executeQuery()) {
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
            // The event's PROPERTIES text must name PROBE_DOWN_probeT.
            assertTrue(rs.getString(2), rs.getString(2).contains("PROBE_DOWN_probeT"));
        }
    }
}
