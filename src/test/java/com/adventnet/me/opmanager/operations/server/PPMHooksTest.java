/*
 * Runs each pre- and post-process hook in its own JVM through Hook on a temporary ProductHome,
 * handing it home, patchversion=HP2 and context=NFA as patch properties plus test-specific -D
 * options, then checks the printed RESULT line and the rows the hook left in the shared test
 * database. Tests empty the tables they read first, since the database outlives each test.
 * preProcess is a shared fixture: the cstore post-process test runs on the home and database state
 * that the pre-process left behind.
 */
package com.adventnet.me.opmanager.operations.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.me.opmanager.Hook;
import com.adventnet.me.opmanager.ProductHome;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;

public class PPMHooksTest {
    /**
     * Schema file copied into homes whose hooks compare the database with the schema.
     */
    static final String SCHEMA = "conf/FirewallAnalyzer/postgres/DatabaseSchema.conf";

    static ProductHome hook(ProductHome h, Class<?> hook, String method, String... options) throws Exception {
        // The options become -D settings of the child JVM, while the key=value arguments become
        // the Properties Hook hands the hook method.
        return h.run(Arrays.asList(options), Hook.class.getName(), hook.getName(), method, "home=" + h.dir, "patchversion=HP2", "context=NFA");
    }

    /**
     * Concatenates the first column of every row, each followed by ';', so no rows give "" and two
     * rows give "a;b;".
     */
    static String query(String sql) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection(); ResultSet rs = c.createStatement().executeQuery(sql)) {
            StringBuilder s = new StringBuilder();
            while (rs.next()) s.append(rs.getString(1)).append(';');
            return s.toString();
        }
    }

    @Test
    public void postProcessBringsTheDatabaseUpToTheSchema() throws Exception {
        TestDatabase.schema();
        // Dropping BuildDetails leaves the post-process a table to recreate; the empty query
        // result shows the table exists again with no rows.
        RelationalAPI.getInstance().execute("DROP TABLE BuildDetails");
        ProductHome h = hook(new ProductHome(SCHEMA), FirewallPostProcess.class, "install");
        assertTrue(h.out, h.out.contains("RESULT 1"));
        assertEquals("", query("SELECT CURRENT_BUILD_VERSION FROM BuildDetails"));
    }

    @Test
    public void fosPreProcessGoesOnOnlyWithAFailoverPair() throws Exception {
        ProductHome h = new ProductHome();
        // hook returns the same home, so its out is h.out; with no conf/fos.conf the pre-process
        // answers RESULT 9, and once fos.conf names a secondary server it answers RESULT 1.
        assertTrue(hook(h, FosPpmPreProcessor.class, "install", "-DisMickeyFosEnabled=true").out, h.out.contains("RESULT 9"));
        h.write("conf/fos.conf", "fos.secondary.server=10.0.0.2\nipaddr=10.0.0.1\n");
        assertTrue(hook(h, FosPpmPreProcessor.class, "install", "-DisMickeyFosEnabled=true").out, h.out.contains("RESULT 1"));
    }

    @Test
    public void fosPostProcessAsksBothServersToUpdateTheirConf() throws Exception {
        TestDatabase.empty("FOSParams");
        // The seeded peer row has ID 1, so the query reading ID > 1 sees only the rows the
        // post-process added, in insertion order.
        RelationalAPI.getInstance().execute("INSERT INTO FOSParams VALUES (1, 'PEER', '10.0.0.2')");
        ProductHome h = new ProductHome().write("conf/fos.conf", "fos.secondary.server=10.0.0.2\nipaddr=10.0.0.1\n");
        assertTrue(hook(h, FosPpmPostProcessor.class, "install", "-DisMickeyFosEnabled=true").out, h.out.contains("RESULT 1"));
        assertEquals("CONF_UPDATE_IN_PRIMARY=true;CONF_UPDATE_IN_SECONDARY=true;",
                query("SELECT PARAMNAME || '=' || PARAMVALUE FROM FOSParams WHERE ID > 1 ORDER BY ID"));
    }

    static ProductHome preProcess() throws Exception {
        // Empties the patch, audit and property tables and writes a backup audit line, so the
        // audit and status rows checked afterwards come from this run alone.
        TestDatabase.empty("InstalledPatchDetails", "PPMAudit", "System_Properties");
        ProductHome h = new ProductHome(SCHEMA, "html/About.properties", "conf/netflow/nfa.properties")
                .write("Patch/BackupAudit.txt", "Backup taken before HP2\n");
        return hook(h, NFACstorePreProcessor.class, "install", "-DppmBuildNumber=125800", "-DNFACstore.HighPerf.version=2");
    }

    @Test
    public void cstorePreProcessAuditsThePackAsInProgress() throws Exception {
        ProductHome h = preProcess();
        assertTrue(h.out, h.out.contains("RESULT 1"));
        assertEquals("125700 HP2 INPROGRESS;", query("SELECT BUILD_NUMBER || ' ' || DESCRIPTION || ' ' || STATUS FROM InstalledPatchDetails"));
        // The backup note moves from Patch/BackupAudit.txt into PPMAudit, and the file is removed
        // after being recorded.
        assertEquals("Backup taken before HP2;", query("SELECT MESSAGE FROM PPMAudit"));
        assertFalse(h.exists("Patch/BackupAudit.txt"));
    }

    @Test
    public void cstorePostProcessRecordsTheHighPerfVersion() throws Exception {
        // The post-process runs on top of the pre-process home and database, turning the
        // INPROGRESS row into SUCCESS.
        ProductHome h = hook(preProcess(), NFACstorePostProcessor.class, "install", "-DNFACstore.HighPerf.version=2");
        assertTrue(h.out, h.out.contains("RESULT 1"));
        assertEquals("SUCCESS;", query("SELECT STATUS FROM InstalledPatchDetails"));
        assertEquals("2;", query("SELECT PARAMVALUE FROM System_Properties WHERE PARAMETER = 'HighPerfVersion'"));
        assertTrue(h.read("conf/netflow/HighperfVersions.xml").contains("HighPerf_version=\"2\""));
        assertTrue(h.exists("ppm-applied.txt"));
    }

    @Test
    public void cstoreRevertStopsWhenItsPreparationFails() throws Exception {
        ProductHome h = new ProductHome();
        // The constructor always copies database_params.conf; deleting it makes revert fail in its
        // preparation, which it reports as RESULT 2.
        new File(h.dir, "conf/database_params.conf").delete();
        assertTrue(hook(h, NFACstorePostProcessor.class, "revert").out, h.out.contains("RESULT 2"));
    }

    @Test
    public void cstoreMigrationNeedsTheNewPostgresInThePack() throws Exception {
        ProductHome h = new ProductHome().write("Patch/README", "");
        // With only a README under Patch the migration pre-process answers 9 and writes
        // Patch/ppm.err; adding the pgsql archive at the expected pack path turns it into 1.
        assertTrue(hook(h, NFACstoreMigrationPreProcessor.class, "install").out, h.out.contains("RESULT 9"));
        assertTrue(h.read("Patch/ppm.err").startsWith("HighPerf (CStore) ppm failed"));
        h.write("Patch/HP2/NFA/PreInstall/pgsql_patch/pgsql_64_lin.7z", "7z");
        assertTrue(hook(h, NFACstoreMigrationPreProcessor.class, "install").out, h.out.contains("RESULT 1"));
    }

    @Test
    public void validatorRunsThePackFromTheWorkingFolder() {
        // setProperty returns the previous value, so the old server.home is saved and restored;
        // the value returned when restoring shows that allowPatchUpgrade set server.home to the
        // working folder.
        String home = System.setProperty("server.home", "elsewhere");
        assertTrue(new PPMValidator().allowPatchUpgrade(null));
        assertEquals(System.getProperty("user.dir"), System.setProperty("server.home", home));
    }
}
