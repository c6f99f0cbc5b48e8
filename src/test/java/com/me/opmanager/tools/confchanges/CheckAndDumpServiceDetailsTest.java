/*
 * Runs the service loader twice through ProductHome: once directly with "cleanup" and once through
 * Hook with "executeUpdate". After each run, TCPServicesDefinition must hold exactly the five
 * services in SERVICES. The first run starts with a stray OLD row in the table, and that row must
 * be gone afterwards.
 */
package com.me.opmanager.tools.confchanges;

import static org.junit.Assert.assertEquals;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.me.opmanager.Hook;
import com.adventnet.me.opmanager.ProductHome;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

public class CheckAndDumpServiceDetailsTest {
    /**
     * Each entry is name:port:autodiscovery followed by ';', in SERVICENAME order, the same form
     * services() builds.
     */
    static final String SERVICES = "FTP:21:false;HTTP:80:true;HTTPS:443:true;SMTP:25:false;SSH:22:false;";

    static String services() throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT SERVICENAME || ':' || PORTNUMBER || ':' || AUTODISCOVERY FROM TCPServicesDefinition ORDER BY SERVICENAME")) {
            StringBuilder s = new StringBuilder();
            while (rs.next()) s.append(rs.getString(1)).append(';');
            return s.toString();
        }
    }

    @Test
    public void loadsTheServiceListIntoTheDatabase() throws Exception {
        TestDatabase.empty("TCPServicesDefinition");
        RelationalAPI.getInstance().execute("INSERT INTO TCPServicesDefinition (SERVICENAME, PORTNUMBER) VALUES ('OLD', 1)");
        ProductHome h = new ProductHome("conf/OpManager/application/ServiceDiscoveryList.xml", "conf/OpManager/application/ApplicationDiscovery.xml");
        h.run(CheckAndDumpServiceDetails.class.getName(), "cleanup");
        // h.out is used as the failure message.
        assertEquals(h.out, SERVICES, services());
        // Emptied again, so the run through Hook has to fill the table by itself.
        TestDatabase.empty("TCPServicesDefinition");
        h.run(Hook.class.getName(), CheckAndDumpServiceDetails.class.getName(), "executeUpdate");
        assertEquals(h.out, SERVICES, services());
    }
}
