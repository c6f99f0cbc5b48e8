/*
 * Stores a FortiGate running configuration as the first version of a new device, then checks in a
 * copy in which the deny action is changed to accept. The rules API then reads back the change
 * counts. Before asking the API, the test polls the history table for up to about twenty seconds.
 * The expected counts are one rule modified and none added or deleted.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A FortiGate's new running configuration whose rule changed is stored as a version, parsed, and
 * its rule changes against the earlier version are written to the change history, which the rules
 * API's rule-change history reads.
 */
public class RuleChangeHistoryTest {

    @Test
    public void changedPolicyIsWrittenToTheHistory() throws Exception {
        // Resources is emptied too, so the device added below is the only one and its history rows
        // are the only ones.
        TestDatabase.empty("Resources", "ConfigVersions", "LatestConfig", "PolicyChangeHistoryDetails", "RuleDetails", "PolicyDetails",
                "FirewallObjects", "FirewallObjectsGroup", "InterfaceDetails", "RuleTrackInfo", "FWAHealthCheckDetails", "RuleMgmtCountDetails");
        DataObject d = DataAccess.constructDataObject();
        Row res = TestDatabase.row("Resources", "RESOURCENAME", "fgt", "DISPLAYNAME", "fgt", "VENDOR_TYPE", "FortiGate");
        d.addRow(res);
        DataAccess.add(d);
        // The generated RESOURCEID read back from the added row keys the version, the check-in and
        // the history lookup.
        Long rid = (Long) res.get("RESOURCEID");
        FwConfigMgmt configMgmt = FwConfigMgmt.getInstance();
        // The unmodified configuration becomes the baseline version that the changed one is
        // compared with.
        configMgmt.insertNewVersion(rid, 0L, "admin", new Timestamp(System.currentTimeMillis()), "-", FortiGatePolicyProcessorTest.CONFIG, "running", "-", 0);
        Properties prop = new Properties();
        prop.setProperty("deviceType", "FortiGate");
        // String.replace swaps every occurrence; the assertion below expects this edit to yield
        // exactly one modified rule.
        String changed = FortiGatePolicyProcessorTest.CONFIG.replace("set action deny", "set action accept");
        configMgmt.checkInNewVersionIfDiffExists(changed, rid, "running", "admin", prop, Boolean.TRUE, 1L);

        Criteria byRid = new Criteria(new Column("PolicyChangeHistoryDetails", "RID"), rid, 0);
        // Polls up to 100 times at 200 ms, about 20 seconds in all, and stops as soon as any
        // history row for the device exists.
        for (int i = 0; i < 100 && DataAccess.get("PolicyChangeHistoryDetails", byRid).isEmpty(); i++) {
            Thread.sleep(200);
        }
        // The date range is wide enough to take in rows written during the run; type count selects
        // the summary whose four counts are compared below.
        JSONObject count = new JSONObject(RuleManagementApiTest.call("getRuleChangeHistoryDetails", "rid", rid, "type", "count",
                "startDate", "2000-01-01 00:00", "endDate", "2100-01-01 00:00"));
        // Joining the four counts into one string shows all of them in a single failure message.
        assertEquals("1 0 1 0", count.get("total") + " " + count.get("added") + " " + count.get("modified") + " " + count.get("deleted"));
    }
}
