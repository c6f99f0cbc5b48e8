package com.adventnet.fa.server;

import static org.junit.Assert.assertEquals;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.mfw.message.Messenger;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import org.junit.Test;

/** A device added to Resources gets the default report profile, as DService subscribes FirewallAdder. */
public class FirewallAdderTest {

    @Test
    public void newFirewallGetsDefaultReport() throws Exception {
        TestDatabase.schema();
        TestDatabase.empty("ResourcesToReportConfig", "ReportConfigToFilters", "ReportConfigToDF", "FilterToLAExpression", "Filters", "ReportConfig", "Resources");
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
        } finally {
            Messenger.unsubscribe("DataModelTopic", adder);
        }
    }
}
