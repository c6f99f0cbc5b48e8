/*
 * Drives the fwalivetraffic API through the dispatcher, against a local SNMP agent. A device with
 * parsed rules is set up first, then given link speeds and a LiveReports group, and its SNMP
 * settings are tested, added and listed. The ReportScheduler is built by reflection and its steps
 * are run one by one: read the interfaces, read their speeds, then store two live samples. The
 * API's bandwidth data for the lo interface is then read back. A second test calls the scheduler's
 * private getIfName directly.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.dataCollection.DeviceConfig;
import com.adventnet.fa.server.dataCollection.DeviceManager;
import com.adventnet.fa.server.dataCollection.Report;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The live traffic API (module v2/fwalivetraffic) through the dispatcher: SNMP credentials tested
 * against the agent on this machine (.ci/snmpd.sh) over v2c and v3, a device's SNMP settings
 * added and listed; from those settings its interfaces and traffic are read from the agent (at the
 * address the settings name) into InterfaceInfo and Live_Report_Hr and shown by the API. The
 * schedule runs behind the licence check (the licence grants no device), so its steps are run from
 * just behind it.
 */
public class LiveTrafficApiTest {
    static final String HOST = System.getProperty("snmp.agent.host", "127.0.0.1");
    static final String PORT = String.valueOf(Integer.getInteger("snmp.agent.port", 11161));

    /**
     * Calls the named operation under /v2/fwalivetraffic/, passing params as name/value pairs in
     * turn, and parses the reply as a JSON object.
     */
    static JSONObject call(String op, Object... params) throws Exception {
        return new JSONObject(RuleManagementApiTest.callPath("/v2/fwalivetraffic/" + op, params));
    }

    @Test
    public void snmpDeviceIsTestedAddedListedAndItsTrafficCollectedAndRead() throws Exception {
        // Must run first: it creates the device whose id is then read from
        // RuleManagementApiTest.rid.
        RuleManagementApiTest.deviceWithParsedRules();
        TestDatabase.empty("FAReportSettings", "SnmpInfo", "SnmpV3", "InterfaceInfo", "Live_Report_Hr");
        Long rid = RuleManagementApiTest.rid;
        // Bandwidth and uplink speed are both set to 1024 on the device's Resources row.
        UpdateQueryImpl links = new UpdateQueryImpl("Resources");
        links.setCriteria(new Criteria(new Column("Resources", "RESOURCEID"), rid, 0));
        links.setUpdateColumn("BANDWIDTH", 1024f);
        links.setUpdateColumn("UP_LINK_SPEED", 1024f);
        DataAccess.update(links);
        if (DeviceConfig.getRbbgId("LiveReports") == null) {  // the seeded group, which other tests may empty
            DataObject g = DataAccess.constructDataObject();
            g.addRow(TestDatabase.row("ReportBuildingBlockGroup", "RBBGNAME", "LiveReports"));
            DataAccess.add(g);
        }
        // Runs only after the LiveReports group is in place.
        DeviceConfig.init();

        assertEquals(true, call("testSnmpCredentials", "rIds", rid, "firewallIP", HOST, "port", PORT, "version", "v2", "community", "public").getBoolean("anySuccess"));
        // Same settings with the wrong community, so no rid may succeed.
        assertEquals(false, call("testSnmpCredentials", "rIds", rid, "firewallIP", HOST, "port", PORT, "version", "v2", "community", "nobody").getBoolean("anySuccess"));
        // An SNMPv3 check with a user, an empty context, and the authentication and privacy
        // protocols given as numbers.
        assertEquals(true, call("testSnmpCredentials", "rIds", rid, "firewallIP", HOST, "port", PORT, "version", "v3", "userName", "fwuser", "ctxName", "",
                "authProto", 22, "authPwd", "fwauthpass1", "encProto", 49, "encPwd", "fwprivpass1").getBoolean("anySuccess"));

        // Stores v2 settings for the device with the LiveReports group selected; listing and
        // collection below depend on this row.
        assertEquals(true, call("addOrDeleteSnmpDetails", "rIds", rid, "action", "add", "version", "v2", "community", "public", "port", PORT,
                "firewallIP", HOST, "selectedRbbgs", "LiveReports", "LiveReports", "1", "interval", "5").getBoolean("isSuccess"));
        JSONArray devices = new JSONArray(RuleManagementApiTest.callPath("/v2/fwalivetraffic/listSnmpDevices"));
        // The first listed device's rid and version are joined so that one assertion checks both.
        assertEquals(rid + " v2", devices.getJSONObject(0).get("rid") + " " + devices.getJSONObject(0).get("version"));

        DeviceManager dman = DeviceManager.getInstance();
        Class<?> scheduler = Class.forName("com.adventnet.fa.server.dataCollection.ReportScheduler");
        Constructor<?> make = scheduler.getDeclaredConstructor(Long.class, String.class, Map.class, Map.class, int.class, boolean.class);
        make.setAccessible(true);
        // The constructor is not reachable from here, so it is made accessible; it takes the rid,
        // the vendor, two empty maps, 5 and true.
        Object schedule = make.newInstance(rid, "Cisco", new HashMap<String, Long>(), new HashMap<Long, String>(), 5, true);
        // populateInterfaces fills InterfaceInfo before populateIfSpeedMap runs, matching the
        // schedule's own order.
        step(scheduler, schedule, "populateInterfaces");
        step(scheduler, schedule, "populateIfSpeedMap");
        Criteria lo = new Criteria(new Column("InterfaceInfo", "RID"), rid, 0).and(new Criteria(new Column("InterfaceInfo", "IF_NAME"), "lo", 0));
        DataObject loRow = DataAccess.get("InterfaceInfo", lo);
        assertEquals("127.0.0.1", loRow.getFirstValue("InterfaceInfo", "IF_IP"));
        // 10000000 / 1024 = 9765.625, compared with a tolerance of 0.01.
        assertEquals(10000000 / 1024f, (Float) loRow.getFirstValue("InterfaceInfo", "IF_UPLINK_SPEED"), 0.01f);  // the agent's ifSpeed of lo, in Kbps
        Report live = dman.getProfile(rid).getReport("LiveReports");
        Method store = scheduler.getDeclaredMethod("storeLiveRep", Report.class, String[][].class);
        store.setAccessible(true);
        // Two samples from the device's snmp fetcher are stored a second apart; the API must then
        // return exactly one reading.
        store.invoke(schedule, live, dman.getFetcher(rid + "-snmp").execReport(live));
        Thread.sleep(1000);
        store.invoke(schedule, live, dman.getFetcher(rid + "-snmp").execReport(live));

        // The interface is picked by the IF_INDEX of the lo row read above.
        JSONArray readings = call("getFWAInterfaceBandwidthData", "rid", rid, "interfaceID", loRow.getFirstValue("InterfaceInfo", "IF_INDEX"), "reportName", "24Hour").getJSONArray("data");
        assertEquals(1, readings.length());
        // Only a non-negative byte count is required, because lo traffic varies between runs.
        assertTrue(readings.getJSONObject(0).getLong("BYTES_INBOUND") >= 0);
    }

    /** An interface name with one single quote, not a quoted name, is kept whole instead of failing the interface read. */
    @Test
    public void interfaceNameWithOneQuoteKept() throws Exception {
        Class<?> scheduler = Class.forName("com.adventnet.fa.server.dataCollection.ReportScheduler");
        Constructor<?> make = scheduler.getDeclaredConstructor(Long.class, String.class, Map.class, Map.class, int.class, boolean.class);
        make.setAccessible(true);
        // Rid 1 and empty maps are enough, since getIfName only needs an instance.
        Object schedule = make.newInstance(1L, "Cisco", new HashMap<String, Long>(), new HashMap<Long, String>(), 5, true);
        Method name = scheduler.getDeclaredMethod("getIfName", String.class);
        name.setAccessible(true);
        assertEquals("Bob's uplink", name.invoke(schedule, "Bob's uplink"));
    }

    /**
     * Runs the scheduler's named private no-argument method on the given instance.
     */
    private static void step(Class<?> scheduler, Object schedule, String name) throws Exception {
        Method m = scheduler.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(schedule);
    }
}
