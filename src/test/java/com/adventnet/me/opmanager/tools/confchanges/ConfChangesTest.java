/*
 * Runs upgrade steps in a child JVM through Hook: step writes the conf-changes node into node.xml
 * in a temporary home and calls updateChanges, which Hook hands that node with the home as product
 * home and home/backup as backup folder. Each test then reads the files the step rewrote. The
 * datastore tests instead call executeUpdate and executeRevert directly and compare threshold
 * names in PolledData and ThresholdObjects before and after.
 */
package com.adventnet.me.opmanager.tools.confchanges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.me.opmanager.Hook;
import com.adventnet.me.opmanager.ProductHome;
import com.adventnet.nms.tools.confchanges.WrapperConfParser;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.Test;

/** Upgrade steps run as the upgrade framework runs them: on a conf-changes node, in the product home. */
public class ConfChangesTest {

    /**
     * The node file sits in the home, which is also the child JVM's working folder, so Hook finds
     * it by the relative name node.xml.
     */
    static ProductHome step(ProductHome h, Class<?> step, String node, String... options) throws Exception {
        h.write("node.xml", node);
        return h.run(Arrays.asList(options), Hook.class.getName(), step.getName(), "updateChanges", "node.xml");
    }

    @Test
    public void keepMeSignedInGetsACookieNameOnce() throws Exception {
        ProductHome h = step(new ProductHome("conf/customer-config.xml"), KeepMeSignedInChanges.class, "<ConfFile name=\"customer-config.xml\" path=\"conf\"/>");
        String conf = h.read("conf/customer-config.xml");
        // The cookie name is 32 lowercase hex characters; a second run leaves the file identical,
        // so an existing name is never replaced.
        assertTrue(conf, conf.matches("(?s).*name=\"rememberMeCookieName\" value=\"[0-9a-f]{32}\".*"));
        assertEquals(conf, step(h, KeepMeSignedInChanges.class, "<ConfFile name=\"customer-config.xml\" path=\"conf\"/>").read("conf/customer-config.xml"));
    }

    @Test
    public void postgresConfIsPlacedAndItsBuffersLowered() throws Exception {
        // The file given under pgsql/conf is written to pgsql/data with shared_buffers lowered
        // from 512MB to 24MB, wal_buffers commented out and other lines kept unchanged.
        ProductHome h = new ProductHome().write("pgsql/conf/postgresql.conf", "shared_buffers = 512MB\nwal_buffers = 16MB\nport = 5432\n");
        step(h, PostgresExtConfFileChanages.class, "<ConfFile name=\"postgresql.conf\" path=\"pgsql/data\"/>");
        assertEquals("shared_buffers = 24MB\n#wal_buffers = 16MB\nport = 5432\n", h.read("pgsql/data/postgresql.conf"));
    }

    @Test
    public void newRunScriptKeepsLargerCustomMemory() throws Exception {
        // The current run.sh has custom memory, run_125800.sh is the new script and run_125600.sh
        // an older one.
        ProductHome h = new ProductHome("html/About.properties")
                .write("bin/run.sh", "# run\njava -Xms256m -Xmx1536m -XX:MetaspaceSize=64m -XX:MaxMetaspaceSize=512m -cp x Main\n")
                .write("bin/run_125800.sh", "# run\njava -Xms512m -Xmx1024m -XX:MetaspaceSize=128m -XX:MaxMetaspaceSize=256m -cp y Main\n")
                .write("bin/run_125600.sh", "old\n");
        step(h, UpgradeRunScript.class, "<ConfFile name=\"run.sh\" path=\"bin\"/>", "-Dcontext=BE", "-Dpatchversion=8.1");
        // Each memory setting takes the larger value: Xms 512m from the new script over 256m, Xmx
        // 1536m over 1024m, MetaspaceSize 128m over 64m, MaxMetaspaceSize 512m over 256m, while
        // the classpath y and the rest come from the new script.
        assertEquals("# run\njava -Xms512m -Xmx1536m -XX:MetaspaceSize=128m -XX:MaxMetaspaceSize=512m -cp y Main\n", h.read("bin/run_new.sh"));
        // Both numbered scripts are removed once run_new.sh is written.
        assertTrue(!h.exists("bin/run_125800.sh") && !h.exists("bin/run_125600.sh"));
    }

    @Test
    public void ncmProbeDropsTheConfFilesCentralNowHolds() throws Exception {
        TestDatabase.empty("NCMClientProps");
        // The central build number, SERVER_ROLE=2 and proType=Professional set up the probe case
        // in which the updater trims conf-files.xml.
        RelationalAPI.getInstance().execute("INSERT INTO NCMClientProps VALUES ('CENTRAL_BASE_BUILD_NO', '125400')");
        ProductHome h = new ProductHome().write("conf/OpManager/nmsInterfaces.conf", "SERVER_ROLE=2\n")
                .write("conf/ncm/NCMEEConfFileChanges.xml", "<ConfFiles><ConfFile url=\"a.xml\"/><ConfFile url=\"ncmclient/devicegroup/default_devicegroup.xml\"/></ConfFiles>")
                .write("conf/ncm/conf-files.xml", "<ConfFiles><ConfFile url=\"a.xml\"/><ConfFile url=\"ncmclient/devicegroup/default_devicegroup.xml\"/><ConfFile url=\"b.xml\"/></ConfFiles>");
        step(h, NCMEEDataUpdater.class, "<ConfFile name=\"conf-files.xml\" path=\"conf/ncm\"/>", "-DproType=Professional");
        String conf = h.read("conf/ncm/conf-files.xml");
        // a.xml, listed in NCMEEConfFileChanges.xml, is dropped; default_devicegroup.xml stays
        // although it is listed there too, and b.xml is untouched.
        assertTrue(conf, !conf.contains("\"a.xml\"") && conf.contains("default_devicegroup.xml") && conf.contains("\"b.xml\""));
    }

    @Test
    public void wrapperConfGetsTheNewClasspathEntriesOnce() throws Exception {
        ProductHome h = new ProductHome().write("conf/wrapper.conf", "wrapper.java.classpath.1=../lib/a.jar\nwrapper.java.classpath.2=../lib/b.jar\n");
        String node = "<ConfFile name=\"wrapper.conf\" path=\"conf\"><Update><PropertySet name=\"add_classpath\">"
                + "<Property name=\"../lib/b.jar\"/><Property name=\"../lib/new.jar\"/></PropertySet></Update></ConfFile>";
        // b.jar is already on the classpath, so only new.jar is added, under the next free index
        // 3.
        step(h, WrapperConfParser.class, node);
        assertEquals("wrapper.java.classpath.1=../lib/a.jar\nwrapper.java.classpath.2=../lib/b.jar\nwrapper.java.classpath.3=../lib/new.jar\n", h.read("conf/wrapper.conf"));
        // The unchanged file is kept under backup/, the backup folder Hook passes to the step.
        assertEquals("wrapper.java.classpath.1=../lib/a.jar\nwrapper.java.classpath.2=../lib/b.jar\n", h.read("backup/conf/wrapper.conf"));
    }

    /**
     * Lists every THRESHOLDLIST of PolledData, then ThresholdObjects names in name order, each
     * followed by ';'.
     */
    static String thresholds() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT THRESHOLDLIST FROM PolledData UNION ALL (SELECT NAME FROM ThresholdObjects ORDER BY NAME)")) {
            StringBuilder s = new StringBuilder();
            while (rs.next()) s.append(rs.getString(1)).append(';');
            return s.toString();
        }
    }

    @Test
    public void datastoreThresholdsSwitchBetweenNameAndId() throws Exception {
        TestDatabase.empty("ManagedObject", "VIEntityMOMap", "VHostProps", "VDatastoreProps", "VIThresholdTemplate", "VIThreshold", "PolledData", "ThresholdObjects");
        // Links ESX server MOID 12 through entity 7 and host 7 to datastore 305 named ds1, with
        // thresholds cpu and mem, so the names read 12_DS_ds1_cpu and 12_DS_ds1_mem.
        for (String sql : new String[]{"INSERT INTO ManagedObject (MOID, TYPE) VALUES (12, 'ESXServer')", "INSERT INTO VIEntityMOMap VALUES (7, 12)",
                "INSERT INTO VHostProps VALUES (7)", "INSERT INTO VDatastoreProps VALUES (305, 7, 'ds1')",
                "INSERT INTO VIThresholdTemplate VALUES (1, 'cpu'), (2, 'mem')", "INSERT INTO VIThreshold VALUES (305, 'Datastore', 1), (305, 'Datastore', 2)",
                "INSERT INTO PolledData VALUES ('12_DS_ds1_cpu,12_DS_ds1_mem')", "INSERT INTO ThresholdObjects VALUES ('12_DS_ds1_cpu'), ('12_DS_ds1_mem')"}) {
            RelationalAPI.getInstance().execute(sql);
        }
        ProductHome h = new ProductHome().run(Hook.class.getName(), VHostDatastoreNameToIDMigration.class.getName(), "executeUpdate");
        // executeUpdate puts datastore id 305 in place of the name ds1 in both tables;
        // executeRevert below restores the names exactly.
        assertEquals(h.out, "12_DS_305_cpu,12_DS_305_mem;12_DS_305_cpu;12_DS_305_mem;", thresholds());
        h.run(Hook.class.getName(), VHostDatastoreNameToIDMigration.class.getName(), "executeRevert");
        assertEquals(h.out, "12_DS_ds1_cpu,12_DS_ds1_mem;12_DS_ds1_cpu;12_DS_ds1_mem;", thresholds());
    }

    @Test
    public void datastoreWithOneThresholdIsMigrated() throws Exception {
        TestDatabase.empty("ManagedObject", "VIEntityMOMap", "VHostProps", "VDatastoreProps", "VIThresholdTemplate", "VIThreshold", "PolledData", "ThresholdObjects");
        for (String sql : new String[]{"INSERT INTO ManagedObject (MOID, TYPE) VALUES (12, 'ESXServer')", "INSERT INTO VIEntityMOMap VALUES (7, 12)",
                "INSERT INTO VHostProps VALUES (7)", "INSERT INTO VDatastoreProps VALUES (305, 7, 'ds1')", "INSERT INTO VIThresholdTemplate VALUES (1, 'cpu')",
                "INSERT INTO VIThreshold VALUES (305, 'Datastore', 1)", "INSERT INTO PolledData VALUES ('12_DS_ds1_cpu')", "INSERT INTO ThresholdObjects VALUES ('12_DS_ds1_cpu')"}) {
            RelationalAPI.getInstance().execute(sql);
        }
        // With a single threshold the PolledData list has no comma, and that lone name is still
        // migrated to the id form.
        ProductHome h = new ProductHome().run(Hook.class.getName(), VHostDatastoreNameToIDMigration.class.getName(), "executeUpdate");
        assertEquals(h.out, "12_DS_305_cpu;12_DS_305_cpu;", thresholds());
    }
}
