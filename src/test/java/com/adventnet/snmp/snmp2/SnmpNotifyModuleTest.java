/*
 * Drives SnmpSession.sendNotification through notification tables built in code and checks what a
 * SnmpTrapReceiver on a local port receives. sessionWithV1Targets fills one SnmpAPI's tables and
 * opens a session on it, and v2Trap builds the v2 trap to send. The @Before and @After pair
 * attaches and detaches a listener that puts each TrapEvent in got. Each test then polls got and
 * checks the converted v1 trap and the vector of sends returned by sendNotification.
 */
package com.adventnet.snmp.snmp2;

import static org.junit.Assert.*;

import com.adventnet.snmp.beans.SnmpTrapReceiver;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.beans.TrapListener;
import com.adventnet.snmp.snmp2.security.community.SnmpCommunityEntry;

import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A trap given to SnmpSession.sendNotification goes, through the notification tables (notify
 * tag, target address and parameters, filter, community), to the trap receiver bean; a v1
 * target gets it converted to a v1 trap.
 */
public class SnmpNotifyModuleTest {
    /**
     * One above the trap base port, so this receiver never shares a port with
     * SnmpTrapReceiverTest.
     */
    static final int PORT = Integer.getInteger("snmp.trap.port", 11162) + 1;

    /**
     * Capacity 4 holds the two traps the largest case expects. JUnit makes a fresh instance for
     * each test, so each test also gets a fresh queue and receiver.
     */
    final ArrayBlockingQueue<TrapEvent> got = new ArrayBlockingQueue<TrapEvent>(4);
    final SnmpTrapReceiver receiver = new SnmpTrapReceiver();
    final TrapListener listener = new TrapListener() {
        public void receivedTrap(TrapEvent e) { got.add(e); }
    };

    /** Each case's traps reach the receiver at PORT, which queues them in got. */
    @Before
    public void listen() throws Exception {
        receiver.setPort(PORT);
        receiver.addTrapListener(listener);
    }

    @After
    public void stopListening() {
        receiver.removeTrapListener(listener);
    }

    @Test
    public void notificationReachesTheConfiguredTarget() throws Exception {
        // The filter subtree .1.3.6.1.4.1 covers the trap OID .1.3.6.1.4.1.2162.0.3, so the
        // notification goes to the single target.
        SnmpSession session = sessionWithV1Targets(".1.3.6.1.4.1", "t1");
        Vector sent = session.sendNotification(v2Trap(".1.3.6.1.4.1.2162.0.3"));

        TrapEvent e = got.poll(5, TimeUnit.SECONDS);
        session.close();
        assertEquals(1, sent.size());
        assertNotNull(e);
        SnmpPDU v1 = e.getTrapPDU();
        assertEquals(SnmpAPI.TRP_REQ_MSG, v1.getCommand());
        assertEquals(".1.3.6.1.4.1.2162", v1.getEnterprise().toString());
        assertEquals(3, v1.getSpecificType());
        // 77 is the SnmpTimeticks value in the sysUpTime.0 varbind that v2Trap builds.
        assertEquals(77, v1.getUpTime());
    }

    /** The notification tables: a filter passing the given subtree and one v1 target a name, all at the receiver. */
    static SnmpSession sessionWithV1Targets(String subtree, String... names) throws Exception {
        SnmpAPI api = new SnmpAPI();
        // Message processing model 0 and security model 1 mark these targets as v1, which is why
        // the receiver sees v1 traps. The security name mgr becomes a community through the
        // community entry below.
        SnmpTargetParamsEntry params = new SnmpTargetParamsEntry("p1".getBytes(), 0, 1, "mgr".getBytes(), (byte) 1, 3, 1);
        api.getTargetParamsTable().addEntry(params);
        for (String name : names) {
            // Every address carries the tag alarms, which the notify entry selects, so each name
            // yields one target.
            SnmpTargetAddrEntry addr = new SnmpTargetAddrEntry(name.getBytes(), (byte) 1, new SnmpOID(".1.3.6.1.6.1.1").toIntArray(), new byte[6], "alarms", 3, 1);
            addr.setTargetHost("127.0.0.1");
            addr.setTargetPort(PORT);
            addr.setTargetAddrParams(params);
            api.getTargetAddrTable().addEntry(addr);
        }
        SnmpNotifyModule m = api.getNotifyModule();
        SnmpNotifyEntry n = new SnmpNotifyEntry("n1".getBytes());
        n.setNotifyTag("alarms".getBytes());
        n.setNotifyType(SnmpNotifyEntry.TRAP);
        m.notifyTable.addEntry(n);
        // The profile is keyed by the params name p1 and points at the filter name all; the filter
        // row is keyed by that name plus the subtree.
        SnmpNotifyFilterProfileEntry profile = new SnmpNotifyFilterProfileEntry("p1".getBytes());
        profile.setFilterProfileName("all".getBytes());
        m.filterProfileTable.addEntry(profile);
        SnmpNotifyFilterEntry filter = new SnmpNotifyFilterEntry("all".getBytes(), new SnmpOID(subtree).toIntArray());
        // Row status 1 is active in the RowStatus convention, so the filter takes part in the
        // selection.
        filter.setRowStatus(1);
        m.filterTable.addEntry(filter);
        SnmpCommunityEntry community = new SnmpCommunityEntry("c1");
        community.setCommunityName("public".getBytes());
        community.setSecurityName("mgr".getBytes());
        api.getCommunityTable().addEntry(community);
        SnmpSession session = new SnmpSession(api);
        // No protocol options are set on the session; the destinations come only from the target
        // tables.
        session.open();
        return session;
    }

    static SnmpPDU v2Trap(String trapOID) {
        SnmpPDU pdu = new SnmpPDU();
        pdu.setVersion(1);
        pdu.setCommand(SnmpAPI.TRP2_REQ_MSG);
        // Varbinds in v2 trap order: sysUpTime.0, snmpTrapOID.0, then one payload string.
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.1.3.0"), new SnmpTimeticks(77)));
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.6.3.1.1.4.1.0"), new SnmpOID(trapOID)));
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.4.1.2162.1.1.0"), new SnmpString("fw-1")));
        return pdu;
    }

    @Test
    public void eachV1TargetGetsTheWholeTrap() throws Exception {
        // Two names give two addresses with the same tag, so sendNotification returns two sends
        // and two traps arrive.
        SnmpSession session = sessionWithV1Targets(".1.3.6.1", "t1", "t2");
        Vector sent = session.sendNotification(v2Trap(".1.3.6.1.4.1.2162.0.3"));
        TrapEvent e1 = got.poll(5, TimeUnit.SECONDS), e2 = got.poll(5, TimeUnit.SECONDS);
        session.close();
        assertEquals(2, sent.size());
        for (TrapEvent e : new TrapEvent[] {e1, e2}) {
            assertNotNull(e);
            SnmpPDU v1 = e.getTrapPDU();
            assertEquals(SnmpAPI.TRP_REQ_MSG, v1.getCommand());
            assertEquals(3, v1.getSpecificType());
            // Only the payload varbind survives the conversion; sysUpTime.0 and snmpTrapOID.0
            // become fields of the v1 header.
            assertEquals(1, v1.getVariableBindings().size());
            assertEquals("fw-1", v1.getVariable(0).toString());
        }
    }

    @Test
    public void standardTrapOIDWithTrailingZeroGivesItsGenericType() throws Exception {
        SnmpSession session = sessionWithV1Targets(".1.3.6.1", "t1");
        // The trap OID is snmpTraps.5 followed by .0. The trailing zero is ignored, and 5 − 1
        // gives generic type 4.
        session.sendNotification(v2Trap(".1.3.6.1.6.3.1.1.5.5.0"));
        TrapEvent e = got.poll(5, TimeUnit.SECONDS);
        session.close();
        assertNotNull(e);
        assertEquals(4, e.getTrapPDU().getTrapType());
    }
}
