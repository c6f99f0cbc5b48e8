/*
 * Exercises DeviceConnection against one CiscoDevice started for the whole class, which answers
 * the pager, access-list, running-config and startup-config commands. start() clears the tables
 * and stores four resources, RID to RID+3, plus the nipperLocation setting pointing at a script
 * under stubs. Each test adds its own DeviceDetails and credential rows with device() and
 * credentials(), then starts a fetch and waits in waitForFetch until STATUS leaves 0. The tests
 * share these rows and the device's replies, and one of them changes the running-config reply.
 */
package com.adventnet.fa.server.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A credential test and a rule and configuration fetch from the test's Cisco device over SSH, a
 * changed configuration fetched again (its change alert sent by SMS to the modem, a file here), and
 * the compliance report of a configuration; devices that share one credential profile, and the
 * Cisco rule reorder over the hit counts the device shows.
 */
public class DeviceConnectionTest {

    /**
     * First of four resource ids: RID for the single-device tests, RID+1 and RID+2 for the profile
     * test, RID+3 for the reorder test.
     */
    private static final Long RID = 25001L;
    /**
     * Reply to "show access-list": a header line with the list's name hash, then one line per
     * entry with its hit count.
     */
    private static final String ACL = "access-list OUTSIDE_IN; 2 elements; name hash: 0x4d4bb2a1\r\n"
            + "access-list OUTSIDE_IN line 1 extended permit tcp any host 10.1.1.10 eq www (hitcnt=12) 0x1a2b3c4d\r\n"
            + "access-list OUTSIDE_IN line 2 extended deny ip any any (hitcnt=0) 0x5e6f7a8b\r\n";

    /**
     * The SMS alert is written to this file, named as the modem port below.
     */
    private static final File MODEM = new File("target/modem");
    private static CiscoDevice device;

    @BeforeClass
    public static void start() throws Exception {
        device = new CiscoDevice();
        device.replies.put("terminal pager 0", "");
        device.replies.put("show access-list", ACL);
        device.replies.put("show running-config", CiscoDevice.CONFIG);
        device.replies.put("show startup-config", CiscoDevice.CONFIG);
        TestDatabase.empty("DIPToResourcesMapping", "DeviceInfoProfiles", "DIPCredentials", "DeviceDetails", "DeviceCredentials", "DDNotifications", "SmsServerSettings",
                "DeviceRules", "ConfigVersions", "LatestConfig", "StartupRunningConflict", "ReorderDetails");
        // Resources is cleared only for this test's id range.
        RelationalAPI.getInstance().execute("DELETE FROM Resources WHERE RESOURCEID BETWEEN " + RID + " AND " + (RID + 3));
        // The old setting is deleted so the insert below does not meet an existing nipperLocation
        // row.
        RelationalAPI.getInstance().execute("DELETE FROM SystemConfigurations WHERE CONF_NAME = 'nipperLocation'");
        DataObject doo = DataAccess.constructDataObject();
        for (long rid = RID; rid <= RID + 3; rid++) {
            Row res = new Row("Resources");
            res.set("RESOURCEID", rid);
            // RID is named "asa-test"; the others get "asa-" plus their id, e.g. "asa-25002".
            res.set("RESOURCENAME", rid == RID ? "asa-test" : "asa-" + rid);
            res.set("DISPLAYNAME", rid == RID ? "asa-test" : "asa-" + rid);
            res.set("IPADDRESS", "127.0.0.1");
            res.set("VENDOR_TYPE", "Cisco");
            doo.addRow(res);
        }
        Row nipper = new Row("SystemConfigurations");
        nipper.set("CONF_NAME", "nipperLocation");
        // An absolute path, so the tool is found whatever the working directory.
        nipper.set("CONF_VALUE", new File("stubs/Nipper/nipper").getAbsolutePath());
        doo.addRow(nipper);
        DataAccess.add(doo);
    }

    @AfterClass
    public static void stop() throws Exception {
        device.stop();
    }

    /**
     * A new Properties on each call, so a test that changes one, such as the wrong password, does
     * not change the others; "command" is the rule command the credential test runs.
     */
    private static Properties credentials() {
        Properties prop = new Properties();
        prop.setProperty("protocol", "SSH");
        prop.setProperty("hostName", "127.0.0.1");
        prop.setProperty("port", String.valueOf(device.port()));
        prop.setProperty("loginName", "admin");
        prop.setProperty("password", "secret");
        prop.setProperty("prompt", "#");
        prop.setProperty("deviceType", "Cisco");
        prop.setProperty("command", "show access-list");
        return prop;
    }

    @Test
    public void credentialTestLogsInAndRunsTheRuleCommand() throws Exception {
        Map result = DeviceConnection.getInstance().validateCredentials(credentials());
        // The map's "exception" entry is the assertion message, so a failure shows why the login
        // failed.
        assertEquals(String.valueOf(result.get("exception")), "valid", result.get("status"));
        assertEquals("true", ((Map) result.get("credentialStatus")).get("password"));

        Properties wrong = credentials();
        wrong.setProperty("password", "wrong");
        // The wrong password is refused by the server's authenticator.
        result = DeviceConnection.getInstance().validateCredentials(wrong);
        assertEquals("failure", result.get("status"));
        assertEquals("false", ((Map) result.get("credentialStatus")).get("password"));
    }

    /** A device added with its own credentials, its profile flags left as the add page leaves them. */
    @Test
    public void fetchStoresRulesAndConfigurationAndAChangeMakesANewVersion() throws Exception {
        // Deleted first so the file read below holds only this test's message.
        MODEM.delete();
        DataObject doo = DataAccess.constructDataObject();
        Row dd = device(doo, RID, false);
        Row notify = new Row("DDNotifications");
        notify.set("DDID", dd.get("DDID"));
        notify.set("TO_ADDRESS", "admin@example.test");
        notify.set("TO_NUMBER", "+15550100");
        notify.set("ENABLED", true);
        notify.set("ALERTTYPE", "sms");
        doo.addRow(notify);
        Row modem = new Row("SmsServerSettings");
        modem.set("TYPE", "FIREWALL");
        // PORT holds a file path, so the modem commands are written into that file.
        modem.set("PORT", MODEM.getPath());
        doo.addRow(modem);
        credentials(doo, "DeviceCredentials", "DDID", dd.get("DDID"));
        DataAccess.add(doo);

        // The first fetch stores the rules and version 1 of both the running and the startup
        // configuration.
        fetch(RID);
        DataObject rules = DataAccess.get("DeviceRules", new Criteria(new Column("DeviceRules", "RID"), RID, 0));
        Row rule = rules.getFirstRow("DeviceRules");
        assertEquals("OUTSIDE_IN", rule.get("RULE"));
        // The hash from the header "name hash: 0x4d4bb2a1", stored without "0x".
        assertEquals("4d4bb2a1", rule.get("RULEHASH"));
        assertTrue((String) rule.get("DESCRIPTION"), ((String) rule.get("DESCRIPTION")).contains("line 2 extended deny ip any any"));
        assertEquals(Long.valueOf(1), FwConfigMgmt.getInstance().getMaxConfigVersion(RID, "running"));
        assertEquals(Long.valueOf(1), FwConfigMgmt.getInstance().getMaxConfigVersion(RID, "startup"));

        // Only the running configuration changes; startup stays as before.
        device.replies.put("show running-config", CiscoDevice.CONFIG.replace("deny ip any any", "deny ip any any log"));
        fetch(RID);
        assertEquals(Long.valueOf(2), FwConfigMgmt.getInstance().getMaxConfigVersion(RID, "running"));
        // Version 2 carries the diff against version 1, which holds the added "log".
        DataObject v2 = FwConfigMgmt.getInstance().getLatestConfigFromDB(2L, "running", RID);
        String diff = (String) v2.getFirstValue("ConfigVersions", "DIFF_CONTENTS");
        assertTrue(diff, diff.contains("deny ip any any log"));
        String sms = new String(Files.readAllBytes(MODEM.toPath()), "UTF-8");
        // The message starts with the text-mode and send-to-number modem commands and names the
        // device.
        assertTrue(sms, sms.startsWith("AT+CMGF=1\rAT+CMGS=\"+15550100\"\r") && sms.contains("asa-test"));
        // Startup and running now differ, so a conflict row exists for the device.
        assertTrue(!DataAccess.get("StartupRunningConflict", new Criteria(new Column("StartupRunningConflict", "RID"), RID, 0)).isEmpty());
    }

    @Test
    public void complianceReportIsWrittenByTheAuditTool() throws Exception {
        DeviceConnection dc = DeviceConnection.getInstance();
        // intializeNipper runs before generateComplianceReport.
        dc.intializeNipper();
        File config = new File("target/" + RID + "_config.txt");
        // The configuration on disk gets an extra TEST rule appended, which the report must list.
        Files.write(config.toPath(), (CiscoDevice.CONFIG + "access-list TEST extended permit ip any any\r\n").getBytes("UTF-8"));
        // Returns the path of the HTML report the tool writes.
        String report = dc.generateComplianceReport(config.getPath(), RID, "Cisco", false);
        String html = new String(Files.readAllBytes(new File(report).toPath()), "UTF-8");
        assertTrue(html, html.contains("<h1>Security audit of asa-test</h1>"));
        assertTrue(html, html.contains("<li>access-list TEST extended permit ip any any</li>"));
        assertTrue(html, html.contains("access-list OUTSIDE_IN extended deny ip any any"));
    }

    /** Two devices on one credential profile: each is mapped to it, and each is fetched with its credentials. */
    @Test
    public void devicesShareOneProfile() throws Exception {
        DataObject doo = DataAccess.constructDataObject();
        Row profile = new Row("DeviceInfoProfiles");
        profile.set("PROFILENAME", "asa-profile");
        profile.set("PROTOCOL", 2);
        doo.addRow(profile);
        // Credentials are stored once under the profile's DIPID; neither device gets its own.
        credentials(doo, "DIPCredentials", "DIPID", profile.get("DIPID"));
        for (long rid = RID + 1; rid <= RID + 2; rid++) {
            Row dd = device(doo, rid, true);
            Row map = new Row("DIPToResourcesMapping");
            map.set("DIPID", profile.get("DIPID"));
            map.set("RID", rid);
            map.set("DDID", dd.get("DDID"));
            map.set("ShowAllDev", false);
            doo.addRow(map);
        }
        DataAccess.add(doo);
        for (long rid = RID + 1; rid <= RID + 2; rid++) {
            // This overload takes an extra true; waitForFetch only checks that each device reaches
            // status 1.
            DeviceConnection.getInstance().fetchAndUpdateRules(FwConfigMgmt.getInstance().getDO(rid), "127.0.0.1", true);
            waitForFetch(rid);
        }
    }

    /**
     * The rule reorder of a Cisco device takes each rule's hit count from the device's access lists;
     * each reorder closes its session, so twelve in a row all run and the device is still fetched.
     */
    @Test
    public void ciscoRuleReorderTakesTheDevicesHitCounts() throws Exception {
        Long rid = RID + 3;
        DataObject doo = DataAccess.constructDataObject();
        Row dd = device(doo, rid, false);
        credentials(doo, "DeviceCredentials", "DDID", dd.get("DDID"));
        DataAccess.add(doo);
        fetch(rid);
        // Waits up to about 10 seconds for RuleDetails rows, which may appear after the status has
        // already changed.
        for (int i = 0; i < 100 && DataAccess.get("RuleDetails", new Criteria(new Column("RuleDetails", "RID"), rid, 0)).isEmpty(); i++) Thread.sleep(100);
        java.util.HashMap<String, Object> dates = new java.util.HashMap<String, Object>();
        dates.put("isChangeMgmtEnable", false);
        new com.adventnet.fa.server.ruleReorder.RuleReorderer(rid, "Cisco", dates);
        // Selects rule "1" of OUTSIDE_IN for this device.
        Criteria first = new Criteria(new Column("ReorderDetails", "RID"), rid, 0)
                .and(new Criteria(new Column("ReorderDetails", "POLICYNAME"), "OUTSIDE_IN", 0)).and(new Criteria(new Column("ReorderDetails", "RULENAME"), "1", 0));
        assertEquals(12, ((Number) DataAccess.get("ReorderDetails", first).getFirstValue("ReorderDetails", "HITCOUNT")).intValue());
        for (int i = 0; i < 12; i++) {
            // The previous run's rows are removed so the assertion reads the row this run writes.
            DataAccess.delete(new Criteria(new Column("ReorderDetails", "RID"), rid, 0));
            new com.adventnet.fa.server.ruleReorder.RuleReorderer(rid, "Cisco", dates);
            assertEquals(12, ((Number) DataAccess.get("ReorderDetails", first).getFirstValue("ReorderDetails", "HITCOUNT")).intValue());
        }
        // A last fetch shows the device can still be reached after the twelve reorders.
        fetch(rid);
    }

    /** A device's DeviceDetails row (added to doo), fetching rules and configuration by CLI. */
    private static Row device(DataObject doo, Long rid, boolean profileBased) throws Exception {
        // STATUS starts at 0, the value waitForFetch waits to see change.
        Row dd = new Row("DeviceDetails");
        dd.set("RID", rid);
        dd.set("MODE", 1);
        dd.set("STATUS", 0);
        // Set only for profile devices; the others leave the column unset.
        if (profileBased) dd.set("ISPROFILEBASED", true);
        dd.set("GEN_COMP_RPT", false);
        dd.set("GEN_CONF_MGMT_RPT", true);
        dd.set("FETCH_RULES", true);
        doo.addRow(dd);
        return dd;
    }

    /** The test device's credentials as rows of that table under that key. */
    private static void credentials(DataObject doo, String table, String key, Object id) throws Exception {
        // One row for each property, including "command".
        for (Map.Entry<Object, Object> c : credentials().entrySet()) {
            Row cred = new Row(table);
            cred.set(key, id);
            cred.set("CREDENTIAL_NAME", c.getKey());
            cred.set("CREDENTIAL_VALUE", c.getValue());
            doo.addRow(cred);
        }
    }

    /** Starts the fetch as the program does and waits for the device's status to leave 0. */
    private static void fetch(Long rid) throws Exception {
        DeviceConnection.getInstance().fetchAndUpdateRules(FwConfigMgmt.getInstance().getDO(rid), "127.0.0.1");
        waitForFetch(rid);
    }

    private static void waitForFetch(Long rid) throws Exception {
        // Starts at 0 so the loop polls at least once; up to 300 polls of 100 ms, about 30
        // seconds, stopping on any non-zero value. Only 1 passes the assertion, and a timeout
        // leaves 0.
        Integer status = 0;
        for (int i = 0; i < 300 && Integer.valueOf(0).equals(status); i++) {
            Thread.sleep(100);
            status = (Integer) DataAccess.get("DeviceDetails", new Criteria(new Column("DeviceDetails", "RID"), rid, 0)).getFirstValue("DeviceDetails", "STATUS");
        }
        assertEquals(Integer.valueOf(1), status);
    }
}
