/*
 * Tests policy optimization. Two tests parse a small device configuration through FwConfigMgmt and
 * PolicyProcessor, run Loader.loadRules for one or two RIDs, and query AnomalyDetails and
 * AnomalyRuleDetails. Two unit tests call DestinationIP.updateDestIp and Anomaly.isExactEntireRule
 * directly on hand-built string arrays. The last test seeds policy, rule and anomaly rows by SQL,
 * starts the anomaly JSON task and reads the file it writes. The database tests empty the tables
 * they touch first, so the queries see only the rows this test created.
 */
package com.adventnet.fa.server.policyOptimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.policyOptimizationHelper.JSONConstructor;
import com.adventnet.fa.server.rules.FwConfigMgmt;
import com.adventnet.fa.server.rules.PolicyProcessor;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.json.JSONObject;
import org.junit.Test;

public class LoaderTest {
    /**
     * Base device id; the other tests use RID + 1 and RID + 10 so their rows and files stay apart.
     */
    static final Long RID = 19002L;

    /**
     * Policy optimization, as the policy parser task runs it after parsing: a FortiGate rule that
     * an earlier rule already covers with another action is stored as an anomaly of it.
     */
    @Test
    public void coveredRuleIsAnAnomaly() throws Exception {
        TestDatabase.empty("RuleDetails", "PolicyDetails", "FirewallObjects", "FirewallObjectsGroup", "InterfaceDetails", "RuleToObjOneToNMapping",
                "ConfigCheckListStatusSummary", "AnomalyDetails");
        load(RID);

        try (Connection c = RelationalAPI.getInstance().getConnection();
             ResultSet rs = c.createStatement().executeQuery("select ANOMALYTYPE, ASSOCIATEDRULES from AnomalyDetails where RID = " + RID)) {
            StringBuilder sb = new StringBuilder();
            while (rs.next()) sb.append(rs.getString(1)).append(':').append(rs.getString(2)).append(';');
            // Rule 2 denies what rule 1 already accepts on the same interfaces, source,
            // destination and service, so exactly one Shadow row is expected.
            assertEquals("Shadow:Rule 2 is shadowed by rule 1;", sb.toString());
        }
    }

    /**
     * Two devices' anomalies have keys of their own, so the rules an anomaly lists (joined through
     * AnomalyRuleDetails, as the anomaly JSON is built) are its device's only.
     */
    @Test
    public void eachDevicesAnomaliesListOnlyItsRules() throws Exception {
        // AnomalyRuleDetails is emptied as well because the check below joins through it.
        TestDatabase.empty("RuleDetails", "PolicyDetails", "FirewallObjects", "FirewallObjectsGroup", "InterfaceDetails", "RuleToObjOneToNMapping",
                "ConfigCheckListStatusSummary", "AnomalyDetails", "AnomalyRuleDetails");
        load(RID);
        // The second device gets the same configuration, so both have rules of the same names and
        // only the keys keep their anomalies apart.
        load(RID + 1);
        for (Long rid : new Long[] {RID, RID + 1}) {
            try (Connection c = RelationalAPI.getInstance().getConnection();
                 PreparedStatement ps = c.prepareStatement("select distinct r.RID from AnomalyDetails a join AnomalyRuleDetails ar on ar.AnomalyPK = a.AnomalyPK"
                         + " join RuleDetails r on r.RULEID = ar.RULEID where a.RID = ?")) {
                ps.setLong(1, rid);
                ResultSet rs = ps.executeQuery();
                StringBuilder sb = new StringBuilder();
                while (rs.next()) sb.append(rs.getLong(1)).append(';');
                assertEquals(rid + ";", sb.toString());
            }
        }
    }

    /** A rule with several destination IPs and ports gives every IP all its ports, also when the first IP is already known. */
    @Test
    public void everyDestinationIpOfARuleGetsAllItsPorts() {
        // The first rule knows destination 10-10 with port 80-80.
        DestinationIP ips = new DestinationIP(new String[] {"1", null, null, "10-10", null, "80-80", null, "permit"});
        // The second rule repeats 10-10 first and adds 30-30, with ports 22 and 443; the check on
        // 30-30 shows the new IP still received both ports.
        DestinationIP.updateDestIp(ips, new String[] {"2", null, null, "10-10,30-30", null, "22-22,443-443", null, "permit"});
        assertEquals("[22-22, 443-443]", ips.destMap.get("30-30").destPortMap.keySet().toString());
    }

    /** Parses the device's FortiGate configuration as the policy parser task does and runs the anomaly load on it. */
    private static void load(Long rid) throws Exception {
        // The configuration has one accept policy and an identical deny policy after it; the
        // trailing empty string ends the text with a newline.
        String config = String.join("\n",
                "#config-version=FGT60E-6.4.5",
                "config firewall address",
                "    edit \"lan\"",
                "        set subnet 10.0.0.0 255.255.255.0",
                "    next",
                "end",
                "config firewall service custom",
                "    edit \"WEB\"",
                "        set tcp-portrange 80",
                "    next",
                "end",
                "config firewall policy",
                "    edit 1",
                "        set srcintf \"port2\"",
                "        set dstintf \"port1\"",
                "        set srcaddr \"lan\"",
                "        set dstaddr \"all\"",
                "        set action accept",
                "        set service \"WEB\"",
                "    next",
                "    edit 2",
                "        set srcintf \"port2\"",
                "        set dstintf \"port1\"",
                "        set srcaddr \"lan\"",
                "        set dstaddr \"all\"",
                "        set action deny",
                "        set service \"WEB\"",
                "    next",
                "end",
                "config router static",
                "end",
                "");
        // The processor's results are written to the database before the loader runs on the same
        // rid.
        PolicyProcessor pp = FwConfigMgmt.getInstance().deleteExistingAndProcessLatestConfig(rid, "FortiGate", "fgt-opt", config, 1L);
        pp.processResultsAndPopulateIntoDB(rid, "FortiGate", "fgt-opt");
        pp.cleanupMemory();

        new Loader().loadRules(rid, "FortiGate");
    }

    /** A grouped rule that the index matched but whose rules are all disjoint from the new rule gives no anomaly. */
    @Test
    public void groupedRuleWithEveryPartDisjointIsNoAnomaly() {
        // The shared Anomaly gets a fresh nonanomaly map, so only the two rules put below are
        // known to it.
        Anomaly anomaly = Anomaly.anomalyStore.get();
        anomaly.nonanomaly = new LinkedHashMap<>();
        // Rules 1 and 2 differ only in their source ranges, 1-1 and 2-2.
        anomaly.nonanomaly.put("1", new UniqueRule(new String[] {"1", "port2$port1", "1-1", "all", "tcp:dstPort=80-80#srcPort=all", "permit"}));
        anomaly.nonanomaly.put("2", new UniqueRule(new String[] {"2", "port2$port1", "2-2", "all", "tcp:dstPort=80-80#srcPort=all", "permit"}));
        // The index entry groups rules 1 and 2 under the combined source 1-2, so it matches a new
        // rule that overlaps neither part.
        ArrayList<String> remList = new ArrayList<>(Arrays.asList("tcp#1-2#all#all#80-80#1,2"));
        // The new deny rule has source 5-5, outside both 1-1 and 2-2, so null (no anomaly) is
        // expected.
        assertNull(anomaly.isExactEntireRule(remList, new String[] {"3", "port2$port1", "5-5", "all", "tcp", "80-80", "all", "deny"}, 1));
    }

    /** The anomaly JSON highlights the anomalous rule even when its ID is part of a listed rule's ID, and keys the anomaly by it. */
    @Test
    public void anomalousRuleWhoseIdIsPartOfAListedIdIsHighlighted() throws Exception {
        TestDatabase.empty("RuleDetails", "PolicyDetails", "AnomalyDetails", "AnomalyRuleDetails");
        Long rid = RID + 10;
        RelationalAPI.getInstance().execute("INSERT INTO PolicyDetails (POLICYID, POLICYNAME, RID) VALUES (19010, 'fgt_Policy', " + rid + ")");
        // Rule id 19012 is a leading part of 190123, the case the test is about.
        RelationalAPI.getInstance().execute("INSERT INTO RuleDetails (RULEID, RID, POLICYID, RULENAME, RULE_SRC, DETAILED_SRC, RULE_DST, DETAILED_DST, SERVICE, DETAILED_SERVICE, ACTION)"
                + " VALUES (190123, " + rid + ", 19010, 'wide', 'Any', 'Any', 'Any', 'Any', 'Any', 'Any', 'accept'),"
                + " (19012, " + rid + ", 19010, 'narrow', 'Any', 'Any', 'Any', 'Any', 'Any', 'Any', 'deny')");
        // The anomaly sits on rule 19012 and names 190123 in its rule set.
        RelationalAPI.getInstance().execute("INSERT INTO AnomalyDetails (AnomalyPK, RID, RULEID, ANOMALYTYPE, ASSOCIATEDRULES, RULESET)"
                + " VALUES (19900, " + rid + ", 19012, 'Shadow', 'Rule narrow is shadowed by rule wide', '190123')");
        RelationalAPI.getInstance().execute("INSERT INTO AnomalyRuleDetails (AnomalyPK, RULEID) VALUES (19900, 190123), (19900, 19012)");
        // Deleting a stale file lets the wait below see only what this run writes.
        File json = new File(System.getProperty("server.dir", "."), "server/configData/" + rid + "/null_Anomaly_JSON.txt");
        json.delete();

        JSONConstructor.getInstance().createJSONConstructionTask(rid, "FortiGate");
        // Waits up to 20 seconds; length() is 0 both while the file is missing and while it is
        // still empty.
        for (int i = 0; i < 100 && json.length() == 0; i++) Thread.sleep(200);
        JSONObject policy = new JSONObject(new String(Files.readAllBytes(json.toPath()))).getJSONObject("results").getJSONObject("fgt_Policy");
        // The policy must hold exactly one key, built from the narrow rule's name and its anomaly
        // type.
        assertEquals("[narrow_Shadow_1]", policy.keySet().toString());
    }
}
