package com.adventnet.fa.server.ad;

import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Hashtable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** AD user-to-IP mapping: an AD server set for a firewall, the users its event library reports, and its check through the AD client. */
public class ADHandlerForLATest {

    @Test
    public void reportedUsersAreMappedToTheirAddresses() throws Exception {
        TestDatabase.empty("ActiveDirectoryInfo", "AdToResourceMapping", "UserMACDetails", "Resources");
        DataObject res = DataAccess.constructDataObject();
        Row fw = new Row("Resources");
        fw.set("RESOURCENAME", "10.1.1.1");
        fw.set("DISPLAYNAME", "edge-fw");
        res.addRow(fw);
        DataAccess.add(res);
        ADHandlerForLA.initialize();

        Long adId = ADHandlerForLA.addNewAD("dc1", "corp.example", "svc", "secret", String.valueOf(fw.get("RESOURCEID")), false, null);
        assertTrue(ADUserIpHandler.getInstance().isConfiguredResource("edge-fw"));
        assertEquals(String.valueOf(fw.get("RESOURCEID")), DataAccess.get("AdToResourceMapping",
                new Criteria(new Column("AdToResourceMapping", "AD_ID"), adId, 0)).getFirstValue("AdToResourceMapping", "RESOURCES"));

        // what the native event library calls back with: the users logged on, by IP address
        Hashtable<String, String> logons = new Hashtable<String, String>();
        logons.put("10.1.1.20", "alice");
        ADHandlerForLA.notify("dc1", logons);

        Row mapped = null;
        for (int i = 0; i < 50 && mapped == null; i++) {
            Thread.sleep(100);
            mapped = DataAccess.get("UserMACDetails", new Criteria(new Column("UserMACDetails", "IPADDRESS"), "10.1.1.20", 0)).getFirstRow("UserMACDetails");
        }
        assertEquals("alice", mapped.get("USER"));
        assertEquals("alice", ADUserIpHandler.getInstance().getReplacementValue("edge-fw", "10.1.1.20"));

        // the domain controller is checked again through the AD client, which finds none here
        assertFalse(ADHandlerForLA.reconnectAD(adId));
    }
}
