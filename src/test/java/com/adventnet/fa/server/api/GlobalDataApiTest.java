/*
 * Tests the fwaglobal getResourcesTableInfo operation through FWAApiServletTest.call. Each test
 * starts from userWithKey, which clears the device tables and returns an unsaved DataObject
 * holding the user, login and key. The test adds its own device rows to that object and stores
 * everything in one add. Each reply is parsed as a JSON array of devices.
 */
package com.adventnet.fa.server.api;

import static org.junit.Assert.assertEquals;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class GlobalDataApiTest {
    /**
     * This class's own user id and key, distinct from the other API tests, so deleting by this id
     * leaves their users alone.
     */
    private static final Long USER = 9062L;
    private static final String KEY = "test-key-9062";

    /** fwaglobal/getResourcesTableInfo: the key's user's devices, each with its default report. */
    @Test
    public void listsTheResourcesWithTheirReport() throws Exception {
        DataObject d = userWithKey();
        // The mapping row below uses fw.get("RESOURCEID") before any add, and it is stored in the
        // same DataObject as the device.
        Row fw = TestDatabase.row("Resources", "DISPLAYNAME", "fw1", "RESOURCENAME", "10.0.0.1", "IPADDRESS", "10.0.0.1",
                "RESOURCETYPE", "Firewall", "VENDOR_TYPE", "FortiGate", "LIC_STATUS", 1L);
        d.addRow(fw);
        // 4711 is the value the test expects back as reportId for this device.
        d.addRow(TestDatabase.row("ResourcesToReportConfig", "RESOURCEID", fw.get("RESOURCEID"), "REPORTID", 4711L));
        DataAccess.add(d);

        JSONArray devices = new JSONArray((String) FWAApiServletTest.call("/fwaglobal/getResourcesTableInfo", KEY).get("body"));
        assertEquals(1, devices.length());
        JSONObject dev = devices.getJSONObject(0);
        assertEquals("fw1", dev.getString("deviceName"));
        assertEquals("FortiGate", dev.getString("vendorName"));
        assertEquals(4711L, dev.getLong("reportId"));
    }

    /** fwaglobal/getResourcesTableInfo with a resourceId: a device outside the user's view is not listed. */
    @Test
    public void leavesOutADeviceOutsideTheUsersView() throws Exception {
        DataObject d = userWithKey();
        Row fw1 = TestDatabase.row("Resources", "DISPLAYNAME", "fw1", "RESOURCENAME", "10.0.0.1", "IPADDRESS", "10.0.0.1", "RESOURCETYPE", "Firewall");
        Row fw2 = TestDatabase.row("Resources", "DISPLAYNAME", "fw2", "RESOURCENAME", "10.0.0.2", "IPADDRESS", "10.0.0.2", "RESOURCETYPE", "Firewall");
        d.addRow(fw1);
        d.addRow(fw2);
        // The DataObject returned by add is kept because the ids of fw1 and fw2 are read from it
        // afterwards.
        d = DataAccess.add(d);
        Object own = d.getRow("Resources", new Criteria(new Column("Resources", "DISPLAYNAME"), "fw1", QueryConstants.EQUAL)).get("RESOURCEID");
        Object other = d.getRow("Resources", new Criteria(new Column("Resources", "DISPLAYNAME"), "fw2", QueryConstants.EQUAL)).get("RESOURCEID");
        DataObject v = DataAccess.constructDataObject();
        // The user's only view holds fw1's id as a string, and the request then asks for fw2.
        v.addRow(TestDatabase.row("UserResourceView", "USER_ID", USER, "VIEW_NAME", "Mine", "VIEW_RESOURCE", own.toString()));
        DataAccess.add(v);

        // resourceId names fw2, which is outside the user's one view, so the test expects an empty
        // array.
        JSONArray devices = new JSONArray((String) FWAApiServletTest.call("/fwaglobal/getResourcesTableInfo", KEY, "resourceId", other.toString()).get("body"));
        assertEquals(0, devices.length());
    }

    /** No devices, and the test user with its API key, as rows still to add. */
    private static DataObject userWithKey() throws Exception {
        // ResourcesToReportConfig is listed before Resources, which puts the rows that refer to a
        // device ahead of the device.
        TestDatabase.empty("ResourcesToReportConfig", "Resources", "UserResourceView");
        for (String t : new String[] {"ApiKey", "AaaLogin", "AaaUser"}) {
            DataAccess.delete(new Criteria(new Column(t, "USER_ID"), USER, QueryConstants.EQUAL));
        }
        DataObject d = DataAccess.constructDataObject();
        d.addRow(TestDatabase.row("AaaUser", "USER_ID", USER, "FIRST_NAME", "Global"));
        // Unlike FWAApiServletTest's setup, LOGIN_ID is set explicitly to the user id.
        d.addRow(TestDatabase.row("AaaLogin", "LOGIN_ID", USER, "USER_ID", USER, "NAME", "globaltest"));
        d.addRow(TestDatabase.row("ApiKey", "USER_ID", USER, "APIKEY", KEY));
        return d;
    }
}
