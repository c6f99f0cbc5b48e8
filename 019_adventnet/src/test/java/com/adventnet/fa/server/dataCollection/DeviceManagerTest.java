package com.adventnet.fa.server.dataCollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class DeviceManagerTest {
    /**
     * A resource whose live report is read over SNMP from the agent on this machine (.ci/snmpd.sh;
     * its address is the snmp.agent.* setting): DeviceConfig, started as DService starts it, loads
     * the resource's profile and SNMP fetcher. The schedule runs behind the licence check (the
     * licence grants no device), so its steps are run from just behind it: the interfaces are
     * learnt into InterfaceInfo, a first reading stores the traffic of the device in Live_Report_Hr,
     * the next one that of each interface.
     */
    @Test
    public void liveReportIsCollectedOverSnmp() throws Exception {
        TestDatabase.empty("ReportSettings", "SnmpInfo", "SnmpV3", "InterfaceInfo", "Live_Report_Hr");
        RelationalAPI.getInstance().execute("DELETE FROM Resources WHERE RESOURCENAME = 'snmp-fw'");
        DataObject d = DataAccess.constructDataObject();
        Row res = new Row("Resources");
        res.set("RESOURCENAME", "snmp-fw");
        res.set("DISPLAYNAME", "snmp-fw");
        res.set("IPADDRESS", System.getProperty("snmp.agent.host", "127.0.0.1"));
        res.set("VENDOR_TYPE", "Cisco");
        res.set("RESOURCETYPE", "Firewall");
        res.set("LIC_STATUS", 1L);
        res.set("BANDWIDTH", 1024f);
        res.set("UP_LINK_SPEED", 1024f);
        d.addRow(res);
        DataAccess.add(d);
        Long rid = (Long) res.get("RESOURCEID");
        d = DataAccess.constructDataObject();
        Row snmp = new Row("SnmpInfo");
        snmp.set("RID", rid);
        snmp.set("SNMP_COMMUNITY", "public");
        snmp.set("SNMP_PORT", (long) Integer.getInteger("snmp.agent.port", 11161));
        snmp.set("VERSION", 0);
        d.addRow(snmp);
        Row settings = new Row("ReportSettings");
        settings.set("RID", rid);
        settings.set("RBBGID", 1L);
        settings.set("SNMPID", rid);
        settings.set("TIME_INTERVAL", 1L);
        settings.set("ENABLED", true);
        d.addRow(settings);
        DataAccess.add(d);

        DeviceConfig.init();
        DeviceManager dman = DeviceManager.getInstance();
        assertTrue(dman.isProfileExist(rid));
        assertTrue(dman.testConnection(rid, 0));

        ReportScheduler schedule = new ReportScheduler(rid, "Cisco", new HashMap<String, Long>(), new HashMap<Long, String>(), 1, true);
        step(schedule, "populateInterfaces");
        step(schedule, "populateIfSpeedMap");
        DataObject lo = DataAccess.get("InterfaceInfo", new Criteria(new Column("InterfaceInfo", "RID"), rid, 0).and(new Criteria(new Column("InterfaceInfo", "IF_NAME"), "lo", 0)));
        assertEquals("127.0.0.1", lo.getFirstValue("InterfaceInfo", "IF_IP"));
        Long loIndex = (Long) lo.getFirstValue("InterfaceInfo", "IF_INDEX");
        Report live = dman.getProfile(rid).getReport("LiveReports");
        Method store = ReportScheduler.class.getDeclaredMethod("storeLiveRep", Report.class, String[][].class);
        store.setAccessible(true);
        store.invoke(schedule, live, dman.getFetcher(rid + "-snmp").execReport(live));
        Thread.sleep(1000);
        store.invoke(schedule, live, dman.getFetcher(rid + "-snmp").execReport(live));

        Map<Long, Row> rows = new HashMap<Long, Row>();
        DataObject traffic = DataAccess.get("Live_Report_Hr", new Criteria(new Column("Live_Report_Hr", "RID"), rid, 0));
        for (java.util.Iterator it = traffic.getRows("Live_Report_Hr"); it.hasNext(); ) {
            Row r = (Row) it.next();
            rows.put((Long) r.get("IF_IND"), r);
        }
        assertNotNull("no device row", rows.get(0L));
        assertNotNull("no row of the loopback interface", rows.get(loIndex));
        assertTrue((Long) rows.get(loIndex).get("TOTAL_BYTES") >= 0);
    }

    private static void step(ReportScheduler schedule, String name) throws Exception {
        Method m = ReportScheduler.class.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(schedule);
    }
}
