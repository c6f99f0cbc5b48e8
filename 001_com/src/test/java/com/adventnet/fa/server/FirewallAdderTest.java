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
 * A device added to Resources gets the default report profile, as DService subscribes FirewallAdder:
 * its filter, its groups (Rules) and its id on the device's row.
 */
public class FirewallAdderTest {

    @Test
    public void newFirewallGetsDefaultReport() throws Exception {
        TestDatabase.reseed();
        TestDatabase.empty("ReportConfigToRBBGMapping", "ResourcesToReportConfig", "ReportConfigToFilters", "ReportConfigToDF", "FilterToLAExpression", "Filters", "ReportConfig", "Resources");
        FirewallAdder adder = new FirewallAdder();
        Messenger.subscribe("DataModelTopic", adder, true, null);
        try {
            DataObject d = DataAccess.constructDataObject();
            Row fw = new Row("Resources");
            fw.set("RESOURCENAME", "fw7");
            fw.set("RESOURCETYPE", "Firewall");
            fw.set("VENDOR_TYPE", "Generic");
            fw.set("IPADDRESS", "127.0.0.1");
            d.addRow(fw);
            Long id = (Long) DataAccess.add(d).getFirstValue("Resources", "RESOURCEID");
            DataObject rc = DataAccess.get("ReportConfig", new Criteria(new Column("ReportConfig", "PROFILENAME"), "fw7_Traffic", 0));
            Object reportId = rc.getFirstValue("ReportConfig", "REPORTID");
            DataObject link = DataAccess.get("ResourcesToReportConfig", new Criteria(new Column("ResourcesToReportConfig", "REPORTID"), reportId, 0));
            assertEquals(id, link.getFirstValue("ResourcesToReportConfig", "RESOURCEID"));
            DataObject f = DataAccess.get("ReportConfigToFilters", new Criteria(new Column("ReportConfigToFilters", "REPORTID"), reportId, 0));
            assertEquals("fw7_DefaultFilter", f.getFirstValue("ReportConfigToFilters", "FILTERNAME"));
            assertEquals(reportId, DataAccess.get("Resources", new Criteria(new Column("Resources", "RESOURCEID"), id, 0)).getFirstValue("Resources", "REPORTID"));
            DataObject groups = DataAccess.get(java.util.Arrays.asList("ReportConfigToRBBGMapping", "ReportBuildingBlockGroup"), new Criteria(new Column("ReportConfigToRBBGMapping", "REPORTID"), reportId, 0));
            java.util.List<Object> names = new java.util.ArrayList<Object>();
            for (java.util.Iterator it = groups.getRows("ReportBuildingBlockGroup"); it.hasNext();) names.add(((Row) it.next()).get("RBBGNAME"));
            assertTrue(names.toString(), names.contains("Rules") && names.contains("PCI-DSS Compliance Queries"));
            DataObject sql = DataAccess.get("ReportConfigToRBBMapping", new Criteria(new Column("ReportConfigToRBBMapping", "REPORTID"), reportId, 0).and(new Criteria(new Column("ReportConfigToRBBMapping", "RBBNAME"), "Top_Rules", 0)));
            assertTrue(sql.toString(), ((String) sql.getFirstValue("ReportConfigToRBBMapping", "GENSQL")).contains("FirewallRecords.RESOURCE='fw7'"));
        } finally {
            Messenger.unsubscribe("DataModelTopic", adder);
        }
    }
}
