/*
 * Parses the test device's configuration through FwConfigMgmt.deleteExistingAndProcessLatestConfig
 * and checks the PolicyDetails, InterfaceDetails, FirewallObjects and RuleDetails rows stored for
 * RID. Each test runs processing, then processResultsAndPopulateIntoDB, then cleanupMemory. rows()
 * indexes a table's rows for RID by one column, so the assertions compare sorted key sets and look
 * rows up by name.
 */
package com.adventnet.fa.server.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.Iterator;
import java.util.TreeMap;
import org.junit.Test;

/**
 * A Cisco configuration parsed the way the policy parser task does it: its interfaces, objects,
 * policies and rules stored.
 */
public class CiscoPolicyProcessorTest {

    private static final Long RID = 24001L;

    /**
     * Keys are String.valueOf of the column, so they sort as text and keySet prints in that order;
     * rows with the same key keep only the last one read.
     */
    private static TreeMap<String, Row> rows(String table, String keyColumn) throws Exception {
        TreeMap<String, Row> rows = new TreeMap<String, Row>();
        DataObject doo = DataAccess.get(table, new Criteria(new Column(table, "RID"), RID, 0));
        for (Iterator itr = doo.getRows(table); itr.hasNext(); ) {
            Row row = (Row) itr.next();
            rows.put(String.valueOf(row.get(keyColumn)), row);
        }
        return rows;
    }

    @Test
    public void configurationIsParsedIntoRulesPoliciesObjectsAndInterfaces() throws Exception {
        TestDatabase.empty("RuleDetails", "PolicyDetails", "FirewallObjects", "FirewallObjectsGroup", "InterfaceDetails", "RuleToObjOneToNMapping", "ConfigCheckListStatusSummary");
        // The only "any\r\npager" in the configuration ends the INSIDE_OUT line, so the icmp line
        // becomes INSIDE_OUT's second entry.
        String config = CiscoDevice.CONFIG.replace("any\r\npager", "any\r\naccess-list INSIDE_OUT extended permit icmp any any echo-reply\r\npager");
        PolicyProcessor pp = FwConfigMgmt.getInstance().deleteExistingAndProcessLatestConfig(RID, "Cisco", "asa", config, 1L);
        pp.processResultsAndPopulateIntoDB(RID, "Cisco", "asa");
        pp.cleanupMemory();

        assertEquals("[INSIDE_OUT, OUTSIDE_IN]", rows("PolicyDetails", "POLICYNAME").keySet().toString());
        // Interfaces with a nameif are named "interface (nameif)"; the one with "no nameif" keeps
        // its bare name.
        assertEquals("[GigabitEthernet0/0 (outside), GigabitEthernet0/1 (inside), GigabitEthernet0/2]", rows("InterfaceDetails", "INTERFACE_NAME").keySet().toString());
        assertEquals("167837977-167837977", rows("FirewallObjects", "NAME").get("mail-server").get("IPRANGE_ID"));
        TreeMap<String, Row> rules = rows("RuleDetails", "COMMENTS");
        Row web = rules.get("allow the web servers");
        assertEquals("DMZ_HOSTS", web.get("RULE_DST"));
        // Both DMZ_HOSTS members are listed, their ranges joined by a comma.
        assertEquals("167837962-167837962,167837977-167837977", web.get("DSTID_RANGE"));
        assertEquals("WEB_PORTS", web.get("SERVICE"));
        // Ports are written as protocol, then dstPort values, then srcPort, each part ended by
        // '#'.
        assertEquals("TCP:dstPort=443,80#srcPort=Any#", web.get("PORT_INFO"));
        assertEquals("outside", web.get("SRC_INT"));
        assertEquals("inside", web.get("DST_INT"));
        assertEquals("permit", web.get("ACTION"));
        // each rule under its list's name (PolicyDetails) and numbered within the list (RULENAME)
        TreeMap<String, Row> policies = rows("PolicyDetails", "POLICYID");
        TreeMap<String, Row> numbered = new TreeMap<String, Row>();
        // Each rule's POLICYID leads to its list name, joined with RULENAME to give keys such as
        // "OUTSIDE_IN 1".
        for (Row rule : rows("RuleDetails", "RULEID").values()) {
            numbered.put(policies.get(String.valueOf(rule.get("POLICYID"))).get("POLICYNAME") + " " + rule.get("RULENAME"), rule);
        }
        // The remark line is not a rule: OUTSIDE_IN has three rules and INSIDE_OUT two with the
        // added icmp line.
        assertEquals("[INSIDE_OUT 1, INSIDE_OUT 2, OUTSIDE_IN 1, OUTSIDE_IN 2, OUTSIDE_IN 3]", numbered.keySet().toString());
        assertEquals("allow the web servers", numbered.get("OUTSIDE_IN 1").get("COMMENTS"));
        assertEquals("ICMP echo-reply", numbered.get("INSIDE_OUT 2").get("SERVICE"));
    }

    /** Policy processing of a device type that has no policy processor here (a Palo Alto) fails and keeps the rules stored before. */
    @Test
    public void processingForATypeWithoutProcessorKeepsTheStoredRules() throws Exception {
        TestDatabase.empty("RuleDetails", "PolicyDetails", "FirewallObjects", "FirewallObjectsGroup", "InterfaceDetails", "RuleToObjOneToNMapping", "ConfigCheckListStatusSummary");
        // The unmodified configuration stores four rules, three in OUTSIDE_IN and one in
        // INSIDE_OUT.
        PolicyProcessor pp = FwConfigMgmt.getInstance().deleteExistingAndProcessLatestConfig(RID, "Cisco", "asa", CiscoDevice.CONFIG, 1L);
        pp.processResultsAndPopulateIntoDB(RID, "Cisco", "asa");
        pp.cleanupMemory();
        try {
            // Reaching fail() means the "Paloalto" call did not throw.
            FwConfigMgmt.getInstance().deleteExistingAndProcessLatestConfig(RID, "Paloalto", "asa", "<config/>", 2L);
            fail();
        } catch (Exception expected) {
        }
        // The four rules from the first run are still there after the failed call.
        assertEquals(4, rows("RuleDetails", "RULEID").size());
    }
}
