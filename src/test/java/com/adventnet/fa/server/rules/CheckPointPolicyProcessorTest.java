/*
 * Parses a two-rule access rulebase with CheckPointPolicyProcessor and checks that only the rule
 * installed on "Policy Targets" reaches RuleDetails. obj builds the objects-dictionary entries,
 * and the rulebase refers to them by uid for action, install-on, source, destination, service and
 * track. The call order is construct, startParsing, then processResultsAndPopulateIntoDB, after
 * which the stored rows are read back by RID.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A Check Point access rulebase (as the web API fetch returns it) parsed and stored as the device's
 * rules. Numbers and flags are given as strings: the processor reads them with getString, which the
 * built org.json refuses for JSON numbers and booleans.
 */
public class CheckPointPolicyProcessorTest {

    /**
     * Values are pasted into the JSON unescaped, so they must hold no quotes or backslashes.
     */
    static String obj(String uid, String name, String type) {
        return "{\"uid\":\"" + uid + "\",\"name\":\"" + name + "\",\"type\":\"" + type + "\",\"comments\":\"\"}";
    }

    @Test
    public void ruleForThePolicyTargetsIsStored() throws Exception {
        // Every table the processor reads or writes is emptied so the row count below starts from
        // zero.
        TestDatabase.empty("Resources", "FWDeviceRestAPIDetails", "DeviceDetails", "RuleDetails", "PolicyDetails", "FirewallObjects", "InterfaceDetails",
                "RuleToObjOneToNMapping", "ObjectToChildOneToNMapping");
        DataObject d = DataAccess.constructDataObject();
        Row res = new Row("Resources");
        res.set("RESOURCENAME", "cp9");
        res.set("IPADDRESS", "127.0.0.1");
        d.addRow(res);
        DataAccess.add(d);
        // The resource id is read from the row after DataAccess.add has stored it.
        Long rid = (Long) res.get("RESOURCEID");
        // Rule 1 uses action a1 (Accept) and is installed on t1 (Policy Targets); rule 2 uses a2
        // (Drop) and is installed on gw, another gateway.
        String config = "{\"name\":\"Network\",\"objects-dictionary\":[" + obj("t1", "Policy Targets", "Global") + "," + obj("a1", "Accept", "RulebaseAction") + ","
                + obj("a2", "Drop", "RulebaseAction") + "," + obj("any", "Any", "CpmiAnyObject") + "," + obj("l1", "Log", "Track") + "," + obj("gw", "other-gw", "simple-gateway") + "],"
                + "\"rulebase\":[{\"type\":\"access-rule\",\"rule-number\":\"1\",\"name\":\"web\",\"comments\":\"\",\"enabled\":\"true\",\"action\":\"a1\",\"install-on\":[\"t1\"],"
                + "\"source\":[\"any\"],\"destination\":[\"any\"],\"service\":[\"any\"],\"track\":{\"type\":\"l1\",\"accounting\":\"false\"}},"
                + "{\"type\":\"access-rule\",\"rule-number\":\"2\",\"name\":\"elsewhere\",\"comments\":\"\",\"enabled\":\"true\",\"action\":\"a2\",\"install-on\":[\"gw\"],"
                + "\"source\":[\"any\"],\"destination\":[\"any\"],\"service\":[\"any\"],\"track\":{\"type\":\"l1\",\"accounting\":\"false\"}}]}";
        PolicyProcessor pp = new CheckPointPolicyProcessor(rid, "cp9", config, 0L);
        pp.startParsing();
        pp.processResultsAndPopulateIntoDB(rid, "Check Point", "cp9");
        DataObject rules = DataAccess.get("RuleDetails", new Criteria(new Column("RuleDetails", "RID"), rid, 0));
        // One row out of two rules: rule 2, installed on the other gateway, is left out.
        assertEquals(1, rules.size("RuleDetails"));
        Row rule = rules.getFirstRow("RuleDetails");
        // Name and action are joined so one assertion checks both; the Accept object comes out as
        // "permit".
        assertEquals("web|permit", rule.get("RULENAME") + "|" + rule.get("ACTION"));
    }
}
