/*
 * Walks ifDescr and gets sysLocation.0 through the request bean. It then checks that a wrong
 * community ends in a null result and a timeout message.
 */
package com.adventnet.snmp.beans;

import static org.junit.Assert.*;

import org.junit.Test;

/** The request bean walks a column as 037's SnmpWalkUtil does, and gets a value by MIB name. */
public class SnmpTargetTest {
    @Test
    public void walkAndGetThroughTheBean() throws Exception {
        SnmpTarget target = new SnmpTarget();
        target.setTargetHost(System.getProperty("snmp.agent.host", "127.0.0.1"));
        target.setTargetPort(Integer.getInteger("snmp.agent.port", 11161));
        target.setCommunity("public");
        target.loadMibs(System.getProperty("server.home") + "/server/mibs/RFC1213-MIB");
        target.setObjectID("ifDescr");
        // Each get-next advances the bean's OID. The loop stops on null or once that OID leaves
        // the ifDescr subtree, counting the rows in between.
        int rows = 0;
        while (target.snmpGetNextList() != null && SnmpTarget.isInSubTree(target.getMibOperations().getSnmpOID("ifDescr"), target.getSnmpOID())) rows++;
        assertTrue(rows >= 1);
        target.setObjectID("sysLocation.0");
        assertEquals("test-lab", target.snmpGet());
        target.setCommunity("wrong");
        target.setTimeout(1);
        assertNull(target.snmpGet());
        assertTrue(target.getErrorString().startsWith("Request timed out"));
        target.releaseResources();
    }
}
