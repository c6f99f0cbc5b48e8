package com.adventnet.snmp.mibs;

import static org.junit.Assert.*;

import com.adventnet.snmp.snmp2.SnmpInt;
import com.adventnet.snmp.snmp2.SnmpOID;

import org.junit.Test;

/** Loads the RFC1213-MIB the product ships (server/mibs) and resolves names, tables and enums. */
public class MibOperationsTest {
    @Test
    public void loadsTheMibAndResolvesNames() throws Exception {
        MibOperations ops = new MibOperations();
        ops.loadMibModules("\"" + System.getProperty("server.home") + "/server/mibs/RFC1213-MIB\"");
        assertEquals(".1.3.6.1.2.1.2.2.1.2.2", ops.getSnmpOID("ifDescr.2").toString());
        assertEquals("sysName.0", ops.toString(new SnmpOID(".1.3.6.1.2.1.1.5.0")));
        MibNode table = ops.getMibNode("ipAddrTable");
        assertTrue(table.isTable());
        assertEquals("ipAdEntNetMask", table.getTableItems().elementAt(2));
        assertEquals("ipAdEntAddr", ((MibNode) table.getChildList().elementAt(0)).getIndexNames().elementAt(0));
        assertEquals("down(2)", ops.toString(new SnmpInt(2), ops.getSnmpOID("ifOperStatus.1")));
        assertEquals(66, ops.getMibNode("ifSpeed").getSyntax().getType());
        assertNull(ops.getSnmpOID("noSuchObject.1"));
    }

    @Test(expected = MibException.class)
    public void aMissingFileIsAnError() throws Exception {
        new MibOperations().loadMibModules("server/mibs/NO-SUCH-MIB");
    }
}
