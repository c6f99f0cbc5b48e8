/*
 * Sends SNMPv3 gets through the SnmpTarget bean to the snmpd's user fwuser, once with the right
 * authentication password and once with a wrong one. target builds the bean with only the
 * authentication password varying, and each test calls releaseResources when it is done.
 */
package com.adventnet.snmp.snmp2.usm;

import static org.junit.Assert.*;

import com.adventnet.snmp.beans.SnmpTarget;

import org.junit.Test;

/** SNMPv3 authPriv (SHA, AES) get from the local snmpd's user fwuser; a wrong key is refused. */
public class USMTest {
    static SnmpTarget target(String authPassword) {
        SnmpTarget t = new SnmpTarget();
        t.setTargetHost(System.getProperty("snmp.agent.host", "127.0.0.1"));
        t.setTargetPort(Integer.getInteger("snmp.agent.port", 11161));
        t.setSnmpVersion(3);
        t.setPrincipal("fwuser");
        t.setAuthProtocol(22);
        t.setAuthPassword(authPassword);
        t.setPrivProtocol(49);
        t.setPrivPassword("fwprivpass1");
        t.setTimeout(2);
        t.setObjectID(".1.3.6.1.2.1.1.6.0");
        return t;
    }

    @Test
    public void authPrivGet() {
        SnmpTarget t = target("fwauthpass1");
        // snmpGet returns the value as a string, and the wrong-password case expects null.
        assertEquals("test-lab", t.snmpGet());
        t.releaseResources();
    }

    @Test
    public void wrongAuthPasswordIsRefused() {
        SnmpTarget t = target("wrongpass99");
        assertNull(t.snmpGet());
        // The error string is passed as the assert message, so a failure shows what the bean
        // reported.
        assertTrue(t.getErrorString(), t.getErrorString().contains("authentication"));
        t.releaseResources();
    }
}
