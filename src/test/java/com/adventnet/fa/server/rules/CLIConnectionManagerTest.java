/*
 * Runs a configuration fetch through CLIConnectionManager's task queue against a local SSH server
 * and waits until running version 1 is stored. The test first clears every row under its resource
 * id, then stores a resource, its DeviceDetails row and one DeviceCredentials row per connection
 * property. It hands the device's data object and the same properties to createConfigFetcherTask.
 * The task finishes off the test thread, so the test polls getMaxConfigVersion rather than reading
 * the result directly.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Map;
import java.util.Properties;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The config-fetch queue: behind the premium check, a device's logout asks for its configuration;
 * the queued task logs in to the device and stores the running configuration as a new version.
 */
public class CLIConnectionManagerTest {
    /**
     * Fixed resource id; the DELETEs at the start remove rows left under it by earlier runs, so
     * the fetch below stores version 1 and not a later one.
     */
    private static final Long RID = 25007L;

    @Test
    public void queuedFetchStoresTheRunningConfiguration() throws Exception {
        CiscoDevice device = new CiscoDevice();
        try {
            // Only these two commands get replies; any other command gets the device's error text
            // instead.
            device.replies.put("terminal pager 0", "");
            device.replies.put("show running-config", CiscoDevice.CONFIG);
            TestDatabase.schema();
            // Each string ends in its key column, so appending " = " + RID gives a whole
            // statement, e.g. "DELETE FROM Resources WHERE RESOURCEID = 25007".
            for (String t : new String[] {"Resources WHERE RESOURCEID", "DeviceDetails WHERE RID", "ConfigVersions WHERE RID", "LatestConfig WHERE RID"}) {
                RelationalAPI.getInstance().execute("DELETE FROM " + t + " = " + RID);
            }
            Properties prop = new Properties();
            prop.setProperty("protocol", "SSH");
            prop.setProperty("hostName", "127.0.0.1");
            // The server listens on a port picked at start, so the port is read from it here.
            prop.setProperty("port", String.valueOf(device.port()));
            prop.setProperty("loginName", "admin");
            prop.setProperty("password", "secret");
            prop.setProperty("prompt", "#");
            prop.setProperty("deviceType", "Cisco");
            DataObject d = DataAccess.constructDataObject();
            Row res = new Row("Resources");
            res.set("RESOURCEID", RID);
            res.set("RESOURCENAME", "asa-queue");
            res.set("DISPLAYNAME", "asa-queue");
            res.set("IPADDRESS", "127.0.0.1");
            d.addRow(res);
            Row dd = new Row("DeviceDetails");
            dd.set("RID", RID);
            dd.set("STATUS", 0);
            dd.set("GEN_CONF_MGMT_RPT", true);
            d.addRow(dd);
            for (Map.Entry<Object, Object> c : prop.entrySet()) {
                Row cred = new Row("DeviceCredentials");
                // Each credential row is tied to the DeviceDetails row by the DDID read from dd.
                cred.set("DDID", dd.get("DDID"));
                cred.set("CREDENTIAL_NAME", c.getKey());
                cred.set("CREDENTIAL_VALUE", c.getValue());
                d.addRow(cred);
            }
            DataAccess.add(d);

            CLIConnectionManager.getInstance().createConfigFetcherTask(FwConfigMgmt.getInstance().getDO(RID), prop, "asa-queue", "Cisco", "admin", RID, false, null);

            Long version = null;
            // Up to 300 polls of 100 ms, about 30 seconds; version stays null until anything is
            // stored, and the loop stops as soon as it is 1.
            for (int i = 0; i < 300 && !Long.valueOf(1).equals(version); i++) {
                Thread.sleep(100);
                version = FwConfigMgmt.getInstance().getMaxConfigVersion(RID, "running");
            }
            assertEquals(Long.valueOf(1), version);
        } finally {
            // The server is stopped in finally so a failed assertion does not leave it listening.
            device.stop();
        }
    }
}
