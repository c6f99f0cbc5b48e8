/*
 * Checks RuleReorderer and the queued reorder on FortiGate and Cisco devices, using rows written
 * directly into the tables the reorder reads. A FortiGate setup stores a Resources row, its
 * DeviceDetails, one policy with rules 1 to 3 and hit counts in AbsoluteRules_Hr. It also writes
 * the encrypted RuleConfig_<rid>.csv under server/configData/<rid>, then constructs RuleReorderer
 * with the device type and a one-hour period to run the reorder. Results are read back from
 * ReorderDetails and from the encrypted RuleConfigJSON_<rid>.csv export. Queued runs go through
 * RuleReorderDeviceHolder and RuleReorderManager, and tests poll the holder until the status
 * leaves fetchRuleStart.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.db.TestDatabase;
import com.adventnet.fa.server.rules.CiscoDevice;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * A FortiGate's rules are reordered by their hit counts of the last hour: the most hit rule moves
 * first, ReorderDetails records old and new positions, and the reordered configuration is exported.
 */
public class RuleReordererTest {

    /**
     * Values alternate column name and value; an odd count makes values[i + 1] run past the array.
     * The row is only added to d, and is stored when the caller adds d.
     */
    static Row add(DataObject d, String table, Object... values) throws Exception {
        Row r = new Row(table);
        for (int i = 0; i < values.length; i += 2) r.set((String) values[i], values[i + 1]);
        d.addRow(r);
        return r;
    }

    @Test
    public void mostHitRuleMovesFirst() throws Exception {
        // Every table the reorder reads or writes is emptied, so lookups by name or RID see only
        // this setup.
        TestDatabase.empty("Resources", "DeviceDetails", "PolicyDetails", "RuleDetails", "AnomalyDetails", "AbsoluteRules_Hr", "ReorderDetails");
        DataObject d = DataAccess.constructDataObject();
        Row fw = add(d, "Resources", "RESOURCENAME", "10.2.2.2", "DISPLAYNAME", "branch-fw");
        // The device is stored alone first so its RESOURCEID exists for the RID columns of the
        // rows that follow.
        DataAccess.add(d);
        Long rid = (Long) fw.get("RESOURCEID");
        d = DataAccess.constructDataObject();
        add(d, "DeviceDetails", "RID", rid, "ISPROFILEBASED", false, "GEN_CONF_MGMT_RPT", false);
        Row policy = add(d, "PolicyDetails", "POLICYNAME", "port1-port2", "RID", rid);
        // Each entry is rule name, source and GROUPED_PORTS in the form
        // protocol:dstPort=...#srcPort=....
        String[][] rules = {{"1", "Any", "ALL:dstPort=Any#srcPort=Any"}, {"2", "10.0.0.0/8", "TCP:dstPort=443#srcPort=Any"},
                {"3", "10.1.1.1", "TCP:dstPort=80#srcPort=Any"}};
        for (String[] r : rules) {
            add(d, "RuleDetails", "RID", rid, "POLICYID", policy.get("POLICYID"), "RULENAME", r[0], "DETAILED_SRC", r[1], "DETAILED_DST", "Any",
                    "GROUPED_PORTS", r[2], "ACTION", "accept", "SRC_INT", "port1", "DST_INT", "port2", "IS_UNRESOLVED_DATA", false);
        }
        // Both hit rows are stamped with the current time, so they fall inside the one-hour period
        // asked below.
        Timestamp hour = new Timestamp(System.currentTimeMillis());
        // Rule 1 gets no hit row, so it is expected with 0 hits.
        add(d, "AbsoluteRules_Hr", "RID", rid, "HOUR", hour, "RULENAME", "2", "COUNT", 50L);
        add(d, "AbsoluteRules_Hr", "RID", rid, "HOUR", hour, "RULENAME", "3", "COUNT", 500L);
        DataAccess.add(d);

        // Under server.dir, or the working directory if unset, where the saved configuration and
        // the export are expected.
        File dir = new File(System.getProperty("server.dir", "."), "server/configData/" + rid);
        dir.mkdirs();
        // The saved configuration is written encrypted, matching the decryption used to read the
        // export.
        Files.write(new File(dir, "RuleConfig_" + rid + ".csv").toPath(), EncryptionAPI.getEncryptionObj().encryptLog(STANDARD_CONFIG).getBytes(StandardCharsets.UTF_8));
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            HashMap<String, Object> dates = new HashMap<String, Object>();
            // The period runs from one hour ago to now, at minute precision.
            dates.put("startDate", f.format(new java.util.Date(System.currentTimeMillis() - 3600000L)));
            dates.put("endDate", f.format(new java.util.Date()));
            dates.put("isChangeMgmtEnable", Boolean.FALSE);

            new RuleReorderer(rid, "FortiGate", dates);

            Map<String, String> moves = new HashMap<String, String>();
            DataObject result = DataAccess.get("ReorderDetails", new Criteria(new Column("ReorderDetails", "RID"), rid, 0));
            for (Iterator it = result.getRows("ReorderDetails"); it.hasNext(); ) {
                Row r = (Row) it.next();
                moves.put((String) r.get("RULENAME"), r.get("OLDPOSITION") + "->" + r.get("NEWPOSITION") + " hits " + r.get("HITCOUNT"));
            }
            // TreeMap orders by rule name so the string is stable. Worked: rule 3 with 500 hits
            // moves 3->1, rule 2 with 50 stays at 2, and rule 1 with none drops 1->3.
            assertEquals("{1=1->3 hits 0, 2=2->2 hits 50, 3=3->1 hits 500}", new java.util.TreeMap<String, String>(moves).toString());

            String export = new String(Files.readAllBytes(new File(dir, "RuleConfigJSON_" + rid + ".csv").toPath()), StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(EncryptionAPI.getDecryptionObj().decryptLog(export));
            assertEquals("FortiGate", json.get("deviceType"));
            // Rule configurations are strings inside the JSON, so newlines show as \n; the
            // trailing \n tells rule 3's HTTP line apart from rule 2's HTTPS.
            assertTrue(json.getJSONObject("reorderedConfigJSON").toString().contains("set service HTTP\\n"));
        } finally {
            // Removes the files and then the directory so later runs start without them.
            for (File f : dir.listFiles()) f.delete();
            dir.delete();
        }
    }

    /** A FortiGate whose rules were not hit in the period is reordered all the same, each rule with 0 hits. */
    @Test
    public void rulesWithNoHitsInThePeriodAreReordered() throws Exception {
        // No hit counts are given, so no AbsoluteRules_Hr rows are written.
        Long rid = reorderFortiGate(STANDARD_CONFIG);
        DataObject result = DataAccess.get("ReorderDetails", new Criteria(new Column("ReorderDetails", "RID"), rid, 0));
        int rows = 0;
        for (Iterator it = result.getRows("ReorderDetails"); it.hasNext(); rows++) {
            assertEquals(0, ((Number) ((Row) it.next()).get("HITCOUNT")).intValue());
        }
        // One ReorderDetails row per rule, all three of them.
        assertEquals(3, rows);
    }

    /** A rule whose comment holds the word "next" keeps only its own lines in the export; the rules after it keep theirs. */
    @Test
    public void aCommentNamingNextEndsNoRuleInTheExport() throws Exception {
        // Rule 1's comment contains "next"; rules 2 and 3 get 50 and 500 hits.
        Long rid = reorderFortiGate(STANDARD_CONFIG.replace("edit 1\n", "edit 1\n        set comments \"next hop check\"\n"), 50L, 500L);
        File export = new File(System.getProperty("server.dir", "."), "server/configData/" + rid + "/RuleConfigJSON_" + rid + ".csv");
        JSONObject json = new JSONObject(EncryptionAPI.getDecryptionObj().decryptLog(new String(Files.readAllBytes(export.toPath()), StandardCharsets.UTF_8)));
        JSONObject rules = json.getJSONObject("reorderedConfigJSON");
        assertEquals(3, rules.length());
        for (Iterator it = rules.keys(); it.hasNext(); ) {
            String config = rules.getString((String) it.next());
            // Splitting on "edit " and subtracting one counts its occurrences: "edit 1 ... next"
            // splits into 2 parts, so 1; a rule that swallowed the next one would count 2.
            assertEquals(config, 1, config.split("edit ").length - 1);
        }
    }

    /**
     * Three rules, edit 1 to edit 3, each closed by next, inside config firewall policy ... end.
     */
    static final String STANDARD_CONFIG = "config firewall policy\n    edit 1\n        set action accept\n    next\n    edit 2\n        set service HTTPS\n    next\n"
            + "    edit 3\n        set service HTTP\n    next\nend\n";

    /** Reorders the three rules 1, 2 and 3 of a FortiGate with the given configuration, rules 2 and 3 hit as given in the last hour. */
    static Long reorderFortiGate(String config, Long... hits) throws Exception {
        TestDatabase.empty("Resources", "DeviceDetails", "PolicyDetails", "RuleDetails", "AnomalyDetails", "AbsoluteRules_Hr", "ReorderDetails");
        DataObject d = DataAccess.constructDataObject();
        Row fw = add(d, "Resources", "RESOURCENAME", "10.2.2.3", "DISPLAYNAME", "hub-fw");
        DataAccess.add(d);
        Long rid = (Long) fw.get("RESOURCEID");
        d = DataAccess.constructDataObject();
        add(d, "DeviceDetails", "RID", rid, "ISPROFILEBASED", false, "GEN_CONF_MGMT_RPT", false);
        Row policy = add(d, "PolicyDetails", "POLICYNAME", "port1-port2", "RID", rid);
        for (String r : new String[] {"1", "2", "3"}) {
            add(d, "RuleDetails", "RID", rid, "POLICYID", policy.get("POLICYID"), "RULENAME", r, "DETAILED_SRC", "Any", "DETAILED_DST", "Any",
                    "GROUPED_PORTS", "ALL:dstPort=Any#srcPort=Any", "ACTION", "accept", "SRC_INT", "port1", "DST_INT", "port2", "IS_UNRESOLVED_DATA", false);
        }
        // hits[i] goes to rule i + 2, so the first count is rule 2's and the second rule 3's.
        for (int i = 0; i < hits.length; i++) {
            add(d, "AbsoluteRules_Hr", "RID", rid, "HOUR", new Timestamp(System.currentTimeMillis()), "RULENAME", String.valueOf(i + 2), "COUNT", hits[i]);
        }
        DataAccess.add(d);
        File dir = new File(System.getProperty("server.dir", "."), "server/configData/" + rid);
        dir.mkdirs();
        // deleteOnExit deletes in reverse order of registration, so the files registered below go
        // before this directory.
        dir.deleteOnExit();
        File saved = new File(dir, "RuleConfig_" + rid + ".csv");
        Files.write(saved.toPath(), EncryptionAPI.getEncryptionObj().encryptLog(config).getBytes(StandardCharsets.UTF_8));
        saved.deleteOnExit();
        new File(dir, "RuleConfigJSON_" + rid + ".csv").deleteOnExit();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        HashMap<String, Object> dates = new HashMap<String, Object>();
        dates.put("startDate", f.format(new java.util.Date(System.currentTimeMillis() - 3600000L)));
        dates.put("endDate", f.format(new java.util.Date()));
        dates.put("isChangeMgmtEnable", Boolean.FALSE);
        new RuleReorderer(rid, "FortiGate", dates);
        return rid;
    }

    /** A reorder that fails (a Cisco device whose rules can't be fetched) leaves nothing behind for the next one on its thread. */
    @Test
    public void aFailedReorderLeavesNothingToTheNext() throws Exception {
        // A full successful reorder first, so the device and its rows exist.
        mostHitRuleMovesFirst();
        Object rid = DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), "10.2.2.2", 0)).getFirstValue("Resources", "RESOURCEID");
        try {
            // An empty action map for a Cisco device must end in IllegalStateException; any other
            // exception fails the test, and no exception reaches fail().
            new RuleReorderer((Long) rid, "Cisco", new HashMap<String, Object>());
            fail();
        } catch (IllegalStateException expected) {
        }
        // A second successful run proves the failed one left no state on this thread.
        mostHitRuleMovesFirst();
    }

    /** A reorder that the screen queued records when it ran and the period asked, as the screen answers them (lastGen, startDate, endDate). */
    @Test
    public void queuedReorderRecordsWhenItRanAndItsPeriod() throws Exception {
        mostHitRuleMovesFirst();
        // Emptied after the setup reorder so the row read below comes from the queued run.
        TestDatabase.empty("ReorderStatus");
        Long rid = (Long) DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCENAME"), "10.2.2.2", 0)).getFirstValue("Resources", "RESOURCEID");
        File dir = new File(System.getProperty("server.dir", "."), "server/configData/" + rid);
        dir.mkdirs();
        // Replaces the saved configuration with an empty policy block.
        Files.write(new File(dir, "RuleConfig_" + rid + ".csv").toPath(), EncryptionAPI.getEncryptionObj().encryptLog("config firewall policy\nend\n").getBytes(StandardCharsets.UTF_8));
        RuleReorderDeviceHolder holder = RuleReorderDeviceHolder.getInstance();
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            HashMap<String, Object> actionMap = new HashMap<String, Object>();
            actionMap.put("startDate", f.format(new java.util.Date(System.currentTimeMillis() - 3600000L)));
            actionMap.put("endDate", f.format(new java.util.Date()));
            actionMap.put("isChangeMgmtEnable", false);
            // Taken before queuing, at second precision, to bound LAST_UPDATED_ON from below.
            String before = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            // The device is registered and marked fetchRuleStart before the task is queued; the
            // wait loop below relies on that status.
            holder.addDevice(rid, "admin");
            holder.updateStatus(rid, "fetchRuleStart");
            RuleReorderManager.getInstance().createRuleReorderTask(rid, "branch-fw", "FortiGate", actionMap);
            // Up to 300 waits of 100 ms, about 30 seconds, while the status is still
            // fetchRuleStart.
            for (int i = 0; i < 300 && "fetchRuleStart".equals(holder.getStatus(rid)); i++) Thread.sleep(100);
            assertEquals("reorderDone", holder.getStatus(rid));
            Row status = DataAccess.get("ReorderStatus", new Criteria(new Column("ReorderStatus", "RID"), rid, 0)).getFirstRow("ReorderStatus");
            String lastGen = status.get("LAST_UPDATED_ON").toString();
            // A string comparison orders these times correctly only because both use the same
            // fixed-width format, which the equal lengths check.
            assertTrue(lastGen, lastGen.compareTo(before) >= 0 && lastGen.length() == before.length());
            assertEquals(actionMap.get("startDate"), status.get("START_DATE").toString());
            assertEquals(actionMap.get("endDate"), status.get("END_DATE").toString());
        } finally {
            // Unregisters the device so later tests start with an empty holder.
            holder.removeDevice(rid);
            for (File file : dir.listFiles()) file.delete();
            dir.delete();
        }
    }

    /**
     * The screen's on-demand reorder of a Cisco device never parsed: its fetch queues the parse of the
     * configuration, and the queued reorder waits for that parse and runs on the rules it brought.
     */
    @Test
    public void reorderAfterItsFetchRunsOnTheFetchedRules() throws Exception {
        // The SSH device answers each command with the text set in replies.
        CiscoDevice device = new CiscoDevice();
        device.replies.put("terminal pager 0", "");
        device.replies.put("show running-config", CiscoDevice.CONFIG);
        // One access-list line with hitcnt=12, which becomes the hit count of rule 1 in
        // OUTSIDE_IN.
        device.replies.put("show access-list", "access-list OUTSIDE_IN line 1 extended permit tcp any host 10.1.1.10 eq www (hitcnt=12) 0x1a2b3c4d\r\n");
        TestDatabase.empty("Resources", "DeviceDetails", "DeviceCredentials", "PolicyDetails", "RuleDetails", "ReorderDetails");
        DataObject d = DataAccess.constructDataObject();
        Row fw = add(d, "Resources", "RESOURCENAME", "asa-reorder", "DISPLAYNAME", "asa-reorder", "IPADDRESS", "127.0.0.1", "VENDOR_TYPE", "Cisco");
        Row dd = add(d, "DeviceDetails", "RID", fw.get("RESOURCEID"), "MODE", 1, "STATUS", 0, "ISPROFILEBASED", false, "GEN_COMP_RPT", false,
                "GEN_CONF_MGMT_RPT", true, "FETCH_RULES", true);
        // Name and value pairs, stored one DeviceCredentials row each under the DeviceDetails row.
        String[] creds = {"protocol", "SSH", "port", String.valueOf(device.port()), "loginName", "admin", "password", "secret", "prompt", "#", "deviceType", "Cisco"};
        for (int i = 0; i < creds.length; i += 2) add(d, "DeviceCredentials", "DDID", dd.get("DDID"), "CREDENTIAL_NAME", creds[i], "CREDENTIAL_VALUE", creds[i + 1]);
        DataAccess.add(d);
        Long rid = (Long) fw.get("RESOURCEID");
        RuleReorderDeviceHolder holder = RuleReorderDeviceHolder.getInstance();
        try {
            holder.addDevice(rid, "admin");
            // Starts the rule fetch for the device; the reorder queued below must wait for it to
            // finish.
            new RuleDetailsUpdater().getRuleAndDoPopulate(new OperationUtility().getDeviceDetailsRow(rid, false), rid, "Cisco", false, false);
            holder.updateStatus(rid, "fetchRuleStart");
            HashMap<String, Object> actionMap = new HashMap<String, Object>();
            actionMap.put("isChangeMgmtEnable", false);
            RuleReorderManager.getInstance().createRuleReorderTask(rid, "asa-reorder", "Cisco", actionMap);
            // Same 30-second wait as above.
            for (int i = 0; i < 300 && "fetchRuleStart".equals(holder.getStatus(rid)); i++) Thread.sleep(100);
            assertEquals("reorderDone", holder.getStatus(rid));
            // Selects rule 1 of policy OUTSIDE_IN on this device.
            Criteria first = new Criteria(new Column("ReorderDetails", "RID"), rid, 0).and(new Criteria(new Column("ReorderDetails", "POLICYNAME"), "OUTSIDE_IN", 0))
                    .and(new Criteria(new Column("ReorderDetails", "RULENAME"), "1", 0));
            assertEquals(12, ((Number) DataAccess.get("ReorderDetails", first).getFirstValue("ReorderDetails", "HITCOUNT")).intValue());
        } finally {
            holder.removeDevice(rid);
            // Stops the SSH device even when an assertion fails.
            device.stop();
        }
    }
}
