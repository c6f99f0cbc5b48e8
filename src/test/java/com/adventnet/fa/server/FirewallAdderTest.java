/*
 * Subscribes a FirewallAdder to DataModelTopic, adds one device of each of three kinds to
 * Resources, and checks the report profile each device gets. Each kind must get a
 * ResourcesToReportConfig link to the device and a default filter named after it. The Firewall
 * kind must also get the report id on its own row, its building block groups, and a Top_Rules
 * query restricted to the device. Profiles are found by profile name, so every ReportConfig row
 * checked here must come from the adder. The subscription is removed in finally, so later tests in
 * this JVM do not trigger the adder.
 */
package com.adventnet.fa.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.mfw.message.Messenger;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import org.junit.Test;

/**
 * A device added to Resources gets its kind's report profile, as DService subscribes FirewallAdder:
 * its filter, its id on the device's row and, for a firewall, its groups (Rules).
 */
public class FirewallAdderTest {

    @Test
    public void newDeviceGetsItsKindsReportProfile() throws Exception {
        // After the reseed, the report tables and Resources are emptied. Any ReportConfig row
        // found below was therefore made by the adder during this test.
        TestDatabase.reseed();
        TestDatabase.empty("ReportConfigToRBBGMapping", "ResourcesToReportConfig", "ReportConfigToFilters", "ReportConfigToDF", "FilterToLAExpression", "Filters", "ReportConfig", "Resources");
        FirewallAdder adder = new FirewallAdder();
        Messenger.subscribe("DataModelTopic", adder, true, null);
        try {
            // device kind, its name, the profile it gets (conf/default-report.xml, radius-profiles.xml, squid-profiles.xml)
            String[][] kinds = {{"Firewall", "fw7", "fw7_Traffic"}, {"Radius", "radius7", "radius7_Radius"}, {"Squid", "proxy7", "proxy7_Proxy"}};
            // Each entry gives the kind, the device name and the expected profile name. The
            // profile name is the device name plus a suffix, for example fw7 becomes fw7_Traffic.
            for (String[] kind : kinds) {
                DataObject d = DataAccess.constructDataObject();
                Row fw = new Row("Resources");
                fw.set("RESOURCENAME", kind[1]);
                fw.set("RESOURCETYPE", kind[0]);
                fw.set("VENDOR_TYPE", "Generic");
                fw.set("IPADDRESS", "127.0.0.1");
                d.addRow(fw);
                // The DataObject returned by add carries the generated RESOURCEID.
                Long id = (Long) DataAccess.add(d).getFirstValue("Resources", "RESOURCEID");
                DataObject rc = DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "PROFILENAME"), kind[2], 0));
                Object reportId = rc.getFirstValue("ReportConfig", "REPORTID");
                DataObject link = DataAccess.get("ResourcesToReportConfig", new Criteria(new Column("ResourcesToReportConfig", "REPORTID"), reportId, 0));
                // The profile name is the assertion message, so a failure names the kind that
                // broke.
                assertEquals(kind[2], id, link.getFirstValue("ResourcesToReportConfig", "RESOURCEID"));
                DataObject f = DataAccess.get("ReportConfigToFilters", new Criteria(new Column("ReportConfigToFilters", "REPORTID"), reportId, 0));
                // The filter name is the device name plus _DefaultFilter, for example
                // radius7_DefaultFilter.
                assertEquals(kind[1] + "_DefaultFilter", f.getFirstValue("ReportConfigToFilters", "FILTERNAME"));
                // Only the Firewall kind goes on to the checks below.
                if (!"Firewall".equals(kind[0])) continue;
                assertEquals(reportId, DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCEID"), id, 0)).getFirstValue("Resources", "REPORTID"));
                // Reading the two tables together joins each mapping row to its group row, which
                // is where RBBGNAME lives.
                DataObject groups = DataAccess.get(java.util.Arrays.asList("ReportConfigToRBBGMapping", "ReportBuildingBlockGroup"), new Criteria(new Column("ReportConfigToRBBGMapping", "REPORTID"), reportId, 0));
                java.util.List<Object> names = new java.util.ArrayList<Object>();
                for (java.util.Iterator it = groups.getRows("ReportBuildingBlockGroup"); it.hasNext();) names.add(((Row) it.next()).get("RBBGNAME"));
                assertTrue(names.toString(), names.contains("Rules") && names.contains("PCI-DSS Compliance Queries"));
                // Two criteria are combined with and, to pick this report's Top_Rules block.
                DataObject sql = DataAccess.get("ReportConfigToRBBMapping", new Criteria(new Column("ReportConfigToRBBMapping", "REPORTID"), reportId, 0).and(new Criteria(new Column("ReportConfigToRBBMapping", "RBBNAME"), "Top_Rules", 0)));
                // Only the Firewall entry reaches this line, so the literal fw7 matches its device
                // name.
                assertTrue(sql.toString(), ((String) sql.getFirstValue("ReportConfigToRBBMapping", "GENSQL")).contains("FirewallRecords.RESOURCE='fw7'"));
            }
        } finally {
            // The subscription is removed even when an assertion fails.
            Messenger.unsubscribe("DataModelTopic", adder);
        }
    }
}
