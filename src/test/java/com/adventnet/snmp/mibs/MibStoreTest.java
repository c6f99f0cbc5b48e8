/*
 * Round-trips RFC1213-MIB through the database-backed MIB store. One MibOperations parses the file
 * and stores it, and a second one loads it by module name alone and checks OIDs, tables, indexes,
 * syntaxes and enums. storeOps gives both instances the same connection settings.
 */
package com.adventnet.snmp.mibs;

import static org.junit.Assert.*;

import com.adventnet.snmp.mibs.mibparser.MIBParser;
import com.adventnet.snmp.snmp2.SnmpInt;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

/** A MIB file goes into the MIB store in the project's PostgreSQL and is read back from there alone. */
public class MibStoreTest {
    /**
     * Connection settings come from conf/database_params.conf under server.dir (keys url, username
     * and password). The db.url, db.user and db.password system properties each override one of
     * them. Database loading is switched on before any loadMibModules call.
     */
    static MibOperations storeOps() throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(System.getProperty("server.dir") + "/conf/database_params.conf")) {
            p.load(in);
        }
        MibOperations ops = new MibOperations();
        ops.setLoadFromDatabase(true);
        ops.setDatabaseParams("org.postgresql.Driver", System.getProperty("db.url", p.getProperty("url")),
            System.getProperty("db.user", p.getProperty("username")), System.getProperty("db.password", p.getProperty("password")));
        return ops;
    }

    @Test
    public void storesAndReadsAModule() throws Exception {
        MibOperations writer = storeOps();
        // Removing any earlier copy first makes isStored prove that this load wrote the module.
        MIBParser.delete("RFC1213-MIB", writer);
        writer.loadMibModules(System.getProperty("server.home") + "/server/mibs/RFC1213-MIB");
        assertTrue(MIBParser.isStored("RFC1213-MIB", writer));

        MibOperations reader = storeOps();
        // A bare module name with no path can only resolve through the database store.
        reader.loadMibModules("RFC1213-MIB");
        assertEquals(".1.3.6.1.2.1.4.20.1.3", reader.getSnmpOID("ipAdEntNetMask").toString());
        assertTrue(reader.getMibNode("ipAddrTable").isTable());
        assertEquals("ipAdEntAddr", reader.getMibNode("ipAddrEntry").getIndexNames().elementAt(0));
        assertEquals("DisplayString", reader.getMibNode("sysDescr").getSyntax().getName());
        // DisplayString is an OCTET STRING, whose universal tag is 4.
        assertEquals(4, reader.getMibNode("sysDescr").getSyntax().getType());
        assertEquals("testing(3)", reader.toString(new SnmpInt(3), reader.getSnmpOID("ifOperStatus.2")));
    }
}
