package com.adventnet.fa.server.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import org.junit.Test;

public class ProxyUserHandlerTest {
    /**
     * User-IP mapping by a proxy (behind the premium check, so made as FirewallConstants makes it
     * once that passes): the user a configured proxy reports at an address is stored, and a handler
     * loaded from the database later names the firewall's traffic from that address by the user.
     */
    @Test
    public void proxyUserNamesTheFirewallsAddress() throws Exception {
        TestDatabase.empty("ProxyConfigurations", "UserMACDetails");
        RelationalAPI.getInstance().execute("DELETE FROM Resources WHERE RESOURCENAME IN ('proxy1', 'fw1')");
        DataObject d = DataAccess.constructDataObject();
        Row proxy = resource(d, "proxy1");
        Row fw = resource(d, "fw1");
        DataAccess.add(d);
        d = DataAccess.constructDataObject();
        Row config = new Row("ProxyConfigurations");
        config.set("SERVER", proxy.get("RESOURCEID"));
        config.set("RESOURCES", String.valueOf(fw.get("RESOURCEID")));
        d.addRow(config);
        DataAccess.add(d);

        UserMACHandler handler = new ProxyUserHandler();
        handler.init();
        assertTrue(handler.isConfiguredServer("proxy1"));
        handler.putData("proxy1", "10.0.0.5", "alice");

        UserMACHandler loaded = new ProxyUserHandler();
        loaded.init();
        assertTrue(loaded.isConfiguredResource("fw1"));
        assertEquals("alice", loaded.getReplacementValue("fw1", "10.0.0.5"));
        assertEquals("10.0.0.9", loaded.getReplacementValue("fw1", "10.0.0.9"));
    }

    private static Row resource(DataObject d, String name) throws Exception {
        Row r = new Row("Resources");
        r.set("RESOURCENAME", name);
        r.set("DISPLAYNAME", name);
        r.set("LIC_STATUS", 1L);
        d.addRow(r);
        return r;
    }
}
