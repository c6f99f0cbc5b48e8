package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.fa.server.dataCollection.DeviceConfig;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.sql.Timestamp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The live traffic API (module v2/fwalivetraffic) through the dispatcher: SNMP credentials tested
 * against the agent on this machine (.ci/snmpd.sh) over v2c and v3, a device's SNMP settings
 * added and listed, its interface readings read back.
 */
public class LiveTrafficApiTest {
    static final String HOST = System.getProperty("snmp.agent.host", "127.0.0.1");
    static final String PORT = String.valueOf(Integer.getInteger("snmp.agent.port", 11161));

    static JSONObject call(String op, Object... params) throws Exception {
        return new JSONObject(RuleManagementApiTest.callPath("/v2/fwalivetraffic/" + op, params));
    }

    @Test
    public void snmpDeviceIsTestedAddedListedAndItsBandwidthRead() throws Exception {
        RuleManagementApiTest.deviceWithParsedRules();
        TestDatabase.empty("FAReportSettings", "SnmpInfo", "SnmpV3", "Live_Report_Hr");
        Long rid = RuleManagementApiTest.rid;
        DeviceConfig.init();

        assertEquals(true, call("testSnmpCredentials", "rIds", rid, "firewallIP", HOST, "port", PORT, "version", "v2", "community", "public").getBoolean("anySuccess"));
        assertEquals(false, call("testSnmpCredentials", "rIds", rid, "firewallIP", HOST, "port", PORT, "version", "v2", "community", "nobody").getBoolean("anySuccess"));
        assertEquals(true, call("testSnmpCredentials", "rIds", rid, "firewallIP", HOST, "port", PORT, "version", "v3", "userName", "fwuser", "ctxName", "",
                "authProto", 22, "authPwd", "fwauthpass1", "encProto", 49, "encPwd", "fwprivpass1").getBoolean("anySuccess"));

        assertEquals(true, call("addOrDeleteSnmpDetails", "rIds", rid, "action", "add", "version", "v2", "community", "public", "port", PORT,
                "firewallIP", HOST, "selectedRbbgs", "LiveReports", "LiveReports", "1", "interval", "5").getBoolean("isSuccess"));
        JSONArray devices = new JSONArray(RuleManagementApiTest.callPath("/v2/fwalivetraffic/listSnmpDevices"));
        assertEquals(rid + " v2", devices.getJSONObject(0).get("rid") + " " + devices.getJSONObject(0).get("version"));

        DataObject d = DataAccess.constructDataObject();
        d.addRow(TestDatabase.row("Live_Report_Hr", "RID", rid, "IF_IND", 2L, "HOUR", new Timestamp(System.currentTimeMillis() - 600000),
                "BYTES_INBOUND", 1200L, "BYTES_OUTBOUND", 3400L, "BPS_IN", 16L, "BPS_OUT", 45L));
        DataAccess.add(d);
        JSONObject reading = call("getFWAInterfaceBandwidthData", "rid", rid, "reportName", "24Hour").getJSONArray("data").getJSONObject(0);
        assertEquals("2 1200 3400", reading.get("IF_IND") + " " + reading.get("BYTES_INBOUND") + " " + reading.get("BYTES_OUTBOUND"));
    }
}
