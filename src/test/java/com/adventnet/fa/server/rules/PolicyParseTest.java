/*
 * Loads a Cisco device's running configuration into policy processing and waits until the rules
 * are parsed and counted. device() resets the tables and adds a Resources row. parse() starts
 * processing and polls the health-check counts until the overview appears. counts() turns the
 * count rows into a sorted string that the assertions compare. The second test adds a
 * rule-management alert before parsing and then polls the Event table for the event it raises.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Iterator;
import java.util.TreeMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A device's running configuration handed to policy processing (as a configuration fetch does) is
 * parsed by the policy parser task, which then tracks the rules and counts the overview.
 */
public class PolicyParseTest {

    /**
     * Finds the health-check row for the rid and report, then gathers the RuleMgmtCountDetails
     * rows under its CHECK_ID into a TreeMap. The map prints sorted by section name, as in
     * "{AllowedRulesCount=3, ...}".
     */
    static String counts(Long rid, String report) throws Exception {
        DataObject check = DataAccess.get("FWAHealthCheckDetails", new Criteria(new Column("FWAHealthCheckDetails", "ID"), rid, 0)
                .and(new Criteria(new Column("FWAHealthCheckDetails", "REPORT_NAME"), report, 0)));
        // Null means the report is not there yet, which is what parse polls on.
        if (check.isEmpty()) return null;
        TreeMap<String, Object> counts = new TreeMap<String, Object>();
        for (Iterator it = DataAccess.get("RuleMgmtCountDetails", new Criteria(new Column("RuleMgmtCountDetails", "CHECK_ID"),
                check.getFirstValue("FWAHealthCheckDetails", "CHECK_ID"), 0)).getRows("RuleMgmtCountDetails"); it.hasNext(); ) {
            Row r = (Row) it.next();
            counts.put((String) r.get("SECTION_NAME"), r.get("COUNT"));
        }
        return counts.toString();
    }

    /**
     * Adds the Cisco device "asa" to freshly emptied tables and returns the RESOURCEID that the
     * add filled into the row.
     */
    static Long device() throws Exception {
        TestDatabase.empty("Resources", "RuleDetails", "PolicyDetails", "FirewallObjects", "InterfaceDetails", "RuleTrackInfo",
                "FWAHealthCheckDetails", "RuleMgmtCountDetails", "RuleMgmtStatistics", "FWAAlertDetails", "FWAAlertCriteriaDetails");
        Row res = new Row("Resources");
        res.set("RESOURCENAME", "asa");
        res.set("DISPLAYNAME", "asa");
        res.set("VENDOR_TYPE", "Cisco");
        DataObject d = DataAccess.constructDataObject();
        d.addRow(res);
        DataAccess.add(d);
        return (Long) res.get("RESOURCEID");
    }

    static String parse(Long rid) throws Exception {
        // Processing goes on after this call returns, so the result has to be polled for.
        FwConfigMgmt.getInstance().initiatePolicyProcessing(rid, "Cisco", CiscoDevice.CONFIG, "running", 1L, null, false);
        String overview = null;
        // Polls up to 100 times, 200 ms apart, about 20 s in all; returns null if the overview
        // never appears.
        for (int i = 0; i < 100 && overview == null; i++) {
            Thread.sleep(200);
            overview = counts(rid, "OverviewReport");
        }
        return overview;
    }

    @Test
    public void parsedRulesAreTrackedAndCounted() throws Exception {
        Long rid = device();
        String overview = parse(rid);
        // Total 4 is 3 allowed plus 1 denied.
        assertEquals("{AllowedRulesCount=3, DeniedRulesCount=1, InactiveRulesCount=0, LoggingDisabledRulesCount=3, TotalRulesCount=4}", overview);
        DataObject track = DataAccess.get("RuleTrackInfo", new Criteria(new Column("RuleTrackInfo", "RID"), rid, 0));
        assertEquals(4, track.size("RuleTrackInfo"));
        assertEquals(1, ((Row) track.getRows("RuleTrackInfo").next()).get("RULE_AVAILABILITY"));
    }

    /** A rule-management alert set on the device's unused objects is raised as an event once the parse has counted them. */
    @Test
    public void ruleAlertRaisedAfterParse() throws Exception {
        Long rid = device();
        DataObject d = DataAccess.constructDataObject();
        // The alert row, in the rule-management category, plus a criterion row: raise an alert
        // when CleanupReport's UnassignedObjectsCount is greater than 0.
        Row alert = new Row("FWAAlertDetails");
        alert.set("RID", rid);
        alert.set("TEMPLATEID", 1L);
        alert.set("TEMPLATE_TYPE", "mail");
        alert.set("CATEGORY", DeviceRuleAlert.RULEMGMT_ALERT_NAME);
        d.addRow(alert);
        Row criteria = new Row("FWAAlertCriteriaDetails");
        criteria.set("RID", rid);
        criteria.set("ALERT_REPORT_NAME", "CleanupReport");
        criteria.set("TYPE", "UnassignedObjectsCount");
        criteria.set("CONDITION", "greater");
        criteria.set("VALUE", 0L);
        criteria.set("PRIORITY", "High");
        criteria.set("EXTRA_COLUMN", "{\"alertOccurrencesPerDay\":1}");
        d.addRow(criteria);
        DataAccess.add(d);
        // Taken before parsing, so only events raised by this parse are matched.
        long since = System.currentTimeMillis();

        parse(rid);
        String text = null;
        // The event's entity is the resource name, "_", the rid, "#" and the criterion type.
        try (java.sql.PreparedStatement ps = com.adventnet.nms.util.NmsUtil.relapi.getPreparedStatement("select PROPERTIES from Event where ENTITY = ? and TTIME >= ?")) {
            ps.setString(1, "asa_" + rid + "#UnassignedObjectsCount");
            ps.setLong(2, since);
            // Up to 50 tries, 200 ms apart, until an event row appears.
            for (int i = 0; i < 50 && text == null; i++) {
                try (java.sql.ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) {
                        java.util.Properties event = new java.util.Properties();
                        // The PROPERTIES column holds properties text; loading it gives the "text"
                        // entry.
                        event.load(new java.io.StringReader(rs.getString(1)));
                        text = event.getProperty("text");
                    }
                }
                Thread.sleep(200);
            }
        }
        // The text is cut at " (at", so only the fixed part is compared: two unassigned objects,
        // against a threshold of 0.
        assertEquals("Unassigned objects count is 2, more than 0", text.substring(0, text.indexOf(" (at")));
    }
}
