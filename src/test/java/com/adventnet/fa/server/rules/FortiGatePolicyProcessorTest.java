/*
 * Parses one FortiGate configuration through FwConfigMgmt and checks what reaches the database.
 * Each parse test empties the rule tables, gets a PolicyProcessor from
 * deleteExistingAndProcessLatestConfig, writes its results with processResultsAndPopulateIntoDB,
 * and frees it with cleanupMemory, in that order. The test then reads RuleDetails or
 * ConfigCheckListStatusSummary rows for RID. A separate test inserts a Telnet checklist row and
 * asks PolicyProcessorUtilityClass which checklist services a service condition string allows.
 */
package com.adventnet.fa.server.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.TreeMap;

import org.junit.Test;

public class FortiGatePolicyProcessorTest {
    /**
     * Every row written and read here is keyed by this resource id.
     */
    private static final Long RID = 19001L;

    /**
     * Holds two interfaces, two address objects, the custom service WEB on TCP 80 and 443, two
     * policies and an empty static-route section; the final "" leaves a trailing newline.
     */
    static final String CONFIG = String.join("\n",
            "#config-version=FGT60E-6.4.5",
            "config system interface",
            "    edit \"port1\"",
            "        set ip 203.0.113.2 255.255.255.0",
            "        set allowaccess ping https ssh",
            "        set alias \"wan\"",
            "    next",
            "    edit \"port2\"",
            "        set ip 10.0.0.1 255.255.255.0",
            "        set allowaccess ping",
            "    next",
            "end",
            "config firewall address",
            "    edit \"lan\"",
            "        set subnet 10.0.0.0 255.255.255.0",
            "    next",
            "    edit \"web-server\"",
            "        set subnet 10.0.0.10 255.255.255.255",
            "        set comment \"public web\"",
            "    next",
            "end",
            "config firewall service custom",
            "    edit \"WEB\"",
            "        set tcp-portrange 80 443",
            "    next",
            "end",
            "config firewall policy",
            "    edit 1",
            "        set srcintf \"port2\"",
            "        set dstintf \"port1\"",
            "        set srcaddr \"lan\"",
            "        set dstaddr \"all\"",
            "        set action accept",
            "        set schedule \"always\"",
            "        set service \"WEB\"",
            "        set comments \"lan to internet\"",
            "    next",
            "    edit 2",
            "        set srcintf \"port1\"",
            "        set dstintf \"port2\"",
            "        set srcaddr \"all\"",
            "        set dstaddr \"web-server\"",
            "        set action deny",
            "        set schedule \"always\"",
            "        set service \"WEB\"",
            "    next",
            "end",
            "config router static",
            "end",
            "");

    /** A FortiGate configuration parsed as the policy parser task does it: its rules stored as RuleDetails rows. */
    @Test
    public void configurationIsParsedIntoRuleRows() throws Exception {
        // Emptied first so rows from earlier runs can't appear among this device's rules.
        TestDatabase.empty("RuleDetails", "PolicyDetails", "FirewallObjects", "FirewallObjectsGroup", "InterfaceDetails", "RuleToObjOneToNMapping", "ConfigCheckListStatusSummary");
        PolicyProcessor pp = FwConfigMgmt.getInstance().deleteExistingAndProcessLatestConfig(RID, "FortiGate", "fgt", CONFIG, 1L);
        pp.processResultsAndPopulateIntoDB(RID, "FortiGate", "fgt");
        pp.cleanupMemory();

        // Keyed by RULENAME in a TreeMap, so the key set prints sorted and can be compared as "[1,
        // 2]".
        TreeMap<String, Row> rules = new TreeMap<String, Row>();
        DataObject doo = DataAccess.get("RuleDetails", new Criteria(new Column("RuleDetails", "RID"), RID, 0));
        for (Iterator it = doo.getRows("RuleDetails"); it.hasNext(); ) {
            Row r = (Row) it.next();
            rules.put((String) r.get("RULENAME"), r);
        }
        assertEquals("[1, 2]", rules.keySet().toString());
        Row out = rules.get("1");
        assertEquals("lan", out.get("RULE_SRC"));
        assertEquals("167772161-167772414", out.get("SRCID_RANGE"));
        // The FortiGate address "all" is stored as "Any".
        assertEquals("Any", out.get("RULE_DST"));
        // SRC_INT holds the srcintf name, port2.
        assertEquals("port2", out.get("SRC_INT"));
        assertEquals("accept", out.get("ACTION"));
        assertEquals("WEB", out.get("SERVICE"));
        assertEquals("lan to internet", out.get("COMMENTS"));
        Row in = rules.get("2");
        assertEquals("web-server", in.get("RULE_DST"));
        assertEquals("deny", in.get("ACTION"));
    }

    /** A rule allowing any TCP port, or the ports below 1024, allows a checklist service on port 23. */
    @Test
    public void anyTcpPortAllowsEveryChecklistService() throws Exception {
        // The Telnet row is deleted before the insert and again in finally, so exactly one such
        // row exists during the checks and none stays afterwards.
        Criteria telnet = new Criteria(new Column("FWAConfigCheckListDetails", "SERVICENAME"), "Telnet", 0);
        DataAccess.delete(telnet);
        DataObject doo = DataAccess.constructDataObject();
        Row ckl = new Row("FWAConfigCheckListDetails");
        ckl.set("SERVICENAME", "Telnet");
        ckl.set("STD_PORTS", "23");
        ckl.set("STD_PROTOCOLS", "tcp");
        doo.addRow(ckl);
        DataAccess.add(doo);
        try {
            // The condition string is the protocol, a colon, then conditions each ending in "#".
            // Any destination port covers port 23, and the service comes back lower-cased.
            assertEquals("telnet", new PolicyProcessorUtilityClass().getAllowedChecklistServices("TCP:dstPort=Any#srcPort=Any#"));
            // a "<" condition keeps its operator: the ports below 1024 hold port 23
            assertEquals("telnet", new PolicyProcessorUtilityClass().getAllowedChecklistServices("TCP:dstPort<1024#srcPort=Any#"));
        } finally {
            DataAccess.delete(telnet);
        }
    }

    /** A rule's PROTOCOL is that of its service's ports, not "Any". */
    @Test
    public void ruleProtocolComesFromItsService() throws Exception {
        TestDatabase.empty("RuleDetails", "PolicyDetails", "FirewallObjects", "FirewallObjectsGroup", "InterfaceDetails", "RuleToObjOneToNMapping", "ConfigCheckListStatusSummary");
        PolicyProcessor pp = FwConfigMgmt.getInstance().deleteExistingAndProcessLatestConfig(RID, "FortiGate", "fgt", CONFIG, 1L);
        pp.processResultsAndPopulateIntoDB(RID, "FortiGate", "fgt");
        pp.cleanupMemory();

        Criteria c = new Criteria(new Column("RuleDetails", "RID"), RID, 0).and(new Criteria(new Column("RuleDetails", "RULENAME"), "1", 0));
        // Rule 1 uses WEB, whose ports are given with tcp-portrange, so PROTOCOL is TCP.
        assertEquals("TCP", DataAccess.get("RuleDetails", c).getFirstValue("RuleDetails", "PROTOCOL"));
    }

    /** The Telnet check lists no interface when only HTTP is allowed on one. */
    @Test
    public void telnetCheckDoesNotListHttpInterfaces() throws Exception {
        TestDatabase.empty("RuleDetails", "PolicyDetails", "FirewallObjects", "FirewallObjectsGroup", "InterfaceDetails", "RuleToObjOneToNMapping", "ConfigCheckListStatusSummary");
        String config = CONFIG.replace("        set allowaccess ping\n", "        set allowaccess ping http\n");
        PolicyProcessor pp = FwConfigMgmt.getInstance().deleteExistingAndProcessLatestConfig(RID, "FortiGate", "fgt", config, 1L);
        pp.processResultsAndPopulateIntoDB(RID, "FortiGate", "fgt");
        pp.cleanupMemory();

        // The summary row with GENERIC_SECTION_ID 2 is the one this test reads as the Telnet
        // check.
        Criteria c = new Criteria(new Column("ConfigCheckListStatusSummary", "RID"), RID, 0).and(new Criteria(new Column("ConfigCheckListStatusSummary", "GENERIC_SECTION_ID"), 2L, 0));
        String data = (String) DataAccess.get("ConfigCheckListStatusSummary", c).getFirstValue("ConfigCheckListStatusSummary", "DATA");
        assertFalse(data, data.contains("10.0.0.1"));
    }
}
