/*
 * Runs PPMPreCheckHandler stages in a child JVM through Hook on a home that passes the system
 * checks, passing patchversion=8.1 and context=BE as patch properties, and judges each run by its
 * exit code: 0 to go on, 255 to stop. Occupying the home's web port with a ServerSocket stands for
 * a running server, and the lock, error and database-status tests inspect the files and rows a run
 * leaves behind.
 */
package com.adventnet.me.opmanager.operations.server.ppm.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.me.opmanager.Hook;
import com.adventnet.me.opmanager.ProductHome;

import java.io.File;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PPMPreCheckHandlerTest {
    static final String HANDLER = PPMPreCheckHandler.class.getName();

    /** An installation that meets the system checks: web server stopped, its scripts in place. */
    static ProductHome home() throws Exception {
        // Binding port 0 picks a free port; closing the socket at once leaves it unused, so the
        // web server of this home counts as stopped.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Stub stop script, archiver and an otherwise empty Patch folder give the system checks
        // everything they look for.
        return new ProductHome("html/About.properties", "conf/netflow/nfa.properties", "conf/system_properties.conf")
                .write("conf/OpManager/Ports.properties", "WEBSERVER_PORT=" + port + "\n")
                .write("bin/stopPgSQL.sh", "pg_ctl stop\n").write("tools/archiver/7za", "7za\n").write("Patch/README", "");
    }

    static int port(ProductHome h) throws Exception {
        // The port is the only number in the file, so removing every non-digit yields it, e.g.
        // "WEBSERVER_PORT=41234\n" becomes 41234.
        return Integer.parseInt(h.read("conf/OpManager/Ports.properties").replaceAll("\\D", ""));
    }

    static ProductHome run(ProductHome h, String method, String... options) throws Exception {
        return h.run(Arrays.asList(options), Hook.class.getName(), HANDLER, method, "patchversion=8.1", "context=BE");
    }

    @Test
    public void buildNumberCheckTakesOnlyANewerPack() throws Exception {
        ProductHome h = home();
        // Pack build 125800 is accepted; 125600 is refused against the installed 125700 that the
        // message names.
        assertEquals(h.out, 0, run(h, "doBuildNumberCheck", "-DppmBuildNumber=125800").exit);
        run(h, "doBuildNumberCheck", "-DppmBuildNumber=125600");
        assertEquals(255, h.exit);
        assertTrue(h.out, h.out.contains("already in build 125700"));
    }

    @Test
    public void initialChecksPassTheSystemAndStopAtTheLicence() throws Exception {
        ProductHome h = run(home(), "doInitialChecks");
        assertEquals(h.out, 255, h.exit);
        assertTrue(h.out, h.out.contains("Your license has expired"));
        // Failing at the licence must not leave the upgrade lock behind.
        assertFalse(h.exists("Patch/PPMInProgress.lck"));
    }

    @Test
    public void runningServerStopsThePackAndArchivesTheLastError() throws Exception {
        ProductHome h = home().write("Patch/ppm.err", "failed");
        // Holding the home's web port while the checks run makes the server look running; the
        // socket closes after the run.
        try (ServerSocket web = new ServerSocket(port(h))) {
            run(h, "doInitialChecks");
        }
        assertEquals(255, h.exit);
        assertTrue(h.out, h.out.contains("OpManager service is running"));
        // The old ppm.err is archived rather than deleted: exactly one file whose name starts with
        // ppm.err remains, under a new name.
        assertFalse(h.exists("Patch/ppm.err"));
        assertEquals(1, new File(h.dir, "Patch").list((d, n) -> n.startsWith("ppm.err")).length);
    }

    @Test
    public void anotherUpgradeKeepsItsLock() throws Exception {
        // A lock that exists before the run belongs to another upgrade, so the check stops and
        // leaves it in place.
        ProductHome h = run(home().write("Patch/PPMInProgress.lck", ""), "doInitialChecks");
        assertEquals(255, h.exit);
        assertTrue(h.out, h.out.contains("Another upgrade is in progress"));
        assertTrue(h.exists("Patch/PPMInProgress.lck"));
    }

    @Test
    public void databaseMustAnswerBeforeThePackStartsIt() throws Exception {
        ProductHome h = home();
        assertEquals(h.out, 0, run(h, "doPreMickeyInitDBChecks").exit);
        // Every ":<digits>/" in the connection settings becomes ":1/", e.g. ":5432/" becomes
        // ":1/", pointing at a port where nothing answers.
        h.write("conf/database_params.conf", h.read("conf/database_params.conf").replaceAll(":\\d+/", ":1/"));
        run(h, "doPreMickeyInitDBChecks");
        assertEquals(255, h.exit);
        assertTrue(h.out, h.out.contains("Unable to connect to the database"));
    }

    @Test
    public void startedDatabaseChecksRecordTheServerStatusOrStopAtAMigration() throws Exception {
        TestDatabase.empty("InstalledPatchDetails", "PostgresMigrationStatus");
        // ServerStatus is removed so the assertion below can only see the value the check writes.
        RelationalAPI.getInstance().execute("DELETE FROM SystemConfigurations WHERE CONF_NAME = 'ServerStatus'");
        ProductHome h = home();
        // db.home is the folder above the PostgreSQL bin folder.
        String dbHome = "-Ddb.home=" + new File(pgBin()).getParent();
        assertEquals(h.out, 0, run(h, "doPostMickeyInitDBChecks", dbHome).exit);
        try (Connection c = RelationalAPI.getInstance().getConnection();
             ResultSet rs = c.createStatement().executeQuery("SELECT CONF_VALUE FROM SystemConfigurations WHERE CONF_NAME = 'ServerStatus'")) {
            assertTrue(rs.next());
            // A passing post-init check records server status 3.
            assertEquals("3", rs.getString(1));
        }
        // A row in PostgresMigrationStatus makes the same check stop with a migration message; the
        // table is emptied after so later tests pass again.
        RelationalAPI.getInstance().execute("INSERT INTO PostgresMigrationStatus VALUES (2)");
        run(h, "doPostMickeyInitDBChecks", dbHome);
        assertEquals(255, h.exit);
        assertTrue(h.out, h.out.contains("Historical Data Migration is in progress"));
        TestDatabase.empty("PostgresMigrationStatus");
    }

    /** The PostgreSQL programs' folder (.ci/db.sh uses the newest under /usr/lib/postgresql). */
    static String pgBin() {
        // Names are sorted as strings in reverse, so the first is the greatest string, e.g. "9"
        // comes before "16"; the folder must exist and hold at least one entry.
        String[] v = new File("/usr/lib/postgresql").list();
        Arrays.sort(v, Collections.reverseOrder());
        return "/usr/lib/postgresql/" + v[0] + "/bin";
    }
}
