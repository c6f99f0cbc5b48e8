package com.adventnet.snmp.snmp2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UDPCommunicationTest {
    /** A closed communication's receiver ends, and an open one does not keep the program from ending. */
    @Test
    public void closedCommunicationEnds() throws Exception {
        UDPCommunication c = new UDPCommunication();
        assertTrue(c.isDaemon());
        c.close();
        c.join(5000);
        assertFalse(c.isAlive());
    }
}
