package com.adventnet.snmp.beans;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/** The table bean used as 019's SNMPQueryThread uses it: ipAddrTable's rows, then ifDescr and
 * ifSpeed of a row's interface on the same bean. */
public class SnmpTableTest {
    @Test
    public void readsTheIpAddressTable() throws Exception {
        SnmpTable table = new SnmpTable();
        table.setTargetHost(System.getProperty("snmp.agent.host", "127.0.0.1"));
        table.setCommunity("public");
        table.setTargetPort(Integer.getInteger("snmp.agent.port", 11161));
        table.loadMibs("\"" + System.getProperty("server.home") + "/server/mibs/RFC1213-MIB\"");
        table.setTableOID("ipAddrTable");
        table.setTableOIDWoStart("ipAddrTable");
        table.run();
        String[][] indices = table.getIndices();
        assertTrue(Arrays.deepToString(indices).contains("[127.0.0.1]"));
        // In RFC1213 order the columns are address, interface index and net mask, so index 2 is
        // the mask and index 1 the interface.
        String[] row = table.getRow("ipAddrTable", "127.0.0.1");
        assertEquals("ipAdEntNetMask", table.getColumnName(2));
        assertTrue(row[2].endsWith(": 255.0.0.0"));
        // Cells read as name, colon, space, value. Skipping two characters past the last colon
        // leaves the value, for example 1.
        String ifIndex = row[1].substring(row[1].lastIndexOf(":") + 2);
        table.setObjectID("ifDescr." + ifIndex);
        assertEquals("lo", table.snmpGet());
        table.setObjectID("ifSpeed." + ifIndex);
        assertEquals("10000000", table.snmpGet());
        table.releaseResources();
    }

    /** A second poll of the same table updates its cached rows in place instead of emptying the cache and adding them again. */
    @Test
    public void aSecondPollUpdatesTheRowsInPlace() throws Exception {
        SnmpTable table = new SnmpTable();
        table.setTargetHost(System.getProperty("snmp.agent.host", "127.0.0.1"));
        table.setCommunity("public");
        table.setTargetPort(Integer.getInteger("snmp.agent.port", 11161));
        table.loadMibs("\"" + System.getProperty("server.home") + "/server/mibs/RFC1213-MIB\"");
        table.setTableOIDWoStart("ipAddrTable");
        table.run();
        int rows = table.getRowCount();
        assertTrue(rows > 0);
        final java.util.List<Integer> types = new java.util.ArrayList<Integer>();
        // The listener is registered after the first poll, so only events of the second poll are
        // collected. Events with a negative first row are ignored.
        table.addSnmpTableListener(new SnmpTableListener() {
            public void tableChanged(SnmpTableEvent e) { if (e.getFirstRow() >= 0) types.add(e.getType()); }
        });
        table.run();
        assertEquals(rows, table.getRowCount());
        // Expects one event per row, each of type 3, and the row count unchanged.
        assertEquals(java.util.Collections.nCopies(rows, 3), types);
        table.releaseResources();
    }
}
