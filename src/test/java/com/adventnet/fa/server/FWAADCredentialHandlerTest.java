/*
 * Creates two licensed firewalls, grants one of them to AD group 7 of domain 5 through the
 * handler's add operation, and reads the group's scope back as selected and remaining devices.
 * Removing the granted firewall through the handler must then empty the selection. Rows are put
 * into the DataObject before DataAccess.add, and their generated RESOURCEID is then read from the
 * same Row objects.
 */
package com.adventnet.fa.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FWAADCredentialHandlerTest {
    /**
     * The devices an AD group filter of a domain may see, set through the handler as the host's AD
     * login settings call it, are that group's login scope; a deleted firewall leaves the scope.
     */
    @Test
    public void groupFilterGetsItsDevicesAsScope() throws Exception {
        TestDatabase.empty("ADAuthConfig");
        // Resources are deleted by name rather than emptied. This leaves other resources in place
        // but keeps these two names from appearing twice.
        RelationalAPI.getInstance().execute("DELETE FROM Resources WHERE RESOURCENAME IN ('ad-fw-a', 'ad-fw-b')");
        DataObject d = DataAccess.constructDataObject();
        Row a = firewall(d, "ad-fw-a");
        Row b = firewall(d, "ad-fw-b");
        DataAccess.add(d);
        // The generated id is read only after the add has stored the rows.
        Long idA = (Long) a.get("RESOURCEID");
        HashMap resources = new HashMap();
        // The firewall ids are passed as one string; here it holds a single id.
        resources.put("fwaresources", String.valueOf(idA));
        resources.put("operation", "add");
        resources.put("privilege", 2);
        Map params = new HashMap();
        params.put("FWAADResources", resources);

        FWAADCredentialHandler handler = FWAADCredentialHandler.getInstance();
        // Domain 5 with one group, 7; the same pair is read back below.
        handler.addADAuthConfig(params, 5L, Arrays.asList(7L));
        Map scope = handler.getDomainGroup(5L, 7L);
        // selectedDevices maps id to name, so a firewall with id 42 gives the string {42=ad-fw-a}.
        assertEquals("{" + idA + "=ad-fw-a}", scope.get("selectedDevices").toString());
        // The firewall that was not granted appears among the remaining devices, keyed by its own
        // id.
        assertTrue(((Map) scope.get("remainingDevices")).containsKey(b.get("RESOURCEID")));

        // The id is passed as a string, as the handler takes it here.
        handler.removeDeletedFirewall(String.valueOf(idA));
        assertEquals("{}", handler.getDomainGroup(5L, 7L).get("selectedDevices").toString());
    }

    /**
     * Adds a licensed Firewall row to d without saving it; the caller must call DataAccess.add.
     */
    private static Row firewall(DataObject d, String name) throws Exception {
        Row r = new Row("Resources");
        r.set("RESOURCENAME", name);
        r.set("DISPLAYNAME", name);
        r.set("RESOURCETYPE", "Firewall");
        r.set("LIC_STATUS", 1L);
        d.addRow(r);
        return r;
    }
}
