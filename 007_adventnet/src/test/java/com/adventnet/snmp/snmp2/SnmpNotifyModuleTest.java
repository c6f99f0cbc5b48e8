package com.adventnet.snmp.snmp2;

import static org.junit.Assert.*;

import com.adventnet.snmp.beans.SnmpTrapReceiver;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.beans.TrapListener;
import com.adventnet.snmp.snmp2.security.community.SnmpCommunityEntry;

import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A trap given to SnmpSession.sendNotification goes, through the notification tables (notify
 * tag, target address and parameters, filter, community), to the trap receiver bean; a v1
 * target gets it converted to a v1 trap.
 */
public class SnmpNotifyModuleTest {
    static final int PORT = Integer.getInteger("snmp.trap.port", 11162) + 1;

    @Test
    public void notificationReachesTheConfiguredTarget() throws Exception {
        final ArrayBlockingQueue<TrapEvent> got = new ArrayBlockingQueue<TrapEvent>(4);
        SnmpTrapReceiver receiver = new SnmpTrapReceiver();
        receiver.setPort(PORT);
        TrapListener l = new TrapListener() {
            public void receivedTrap(TrapEvent e) { got.add(e); }
        };
        receiver.addTrapListener(l);

        SnmpAPI api = new SnmpAPI();
        SnmpTargetParamsEntry params = new SnmpTargetParamsEntry("p1".getBytes(), 0, 1, "mgr".getBytes(), (byte) 1, 3, 1);
        api.getTargetParamsTable().addEntry(params);
        SnmpTargetAddrEntry addr = new SnmpTargetAddrEntry("t1".getBytes(), (byte) 1, new SnmpOID(".1.3.6.1.6.1.1").toIntArray(), new byte[6], "alarms", 3, 1);
        addr.setTargetHost("127.0.0.1");
        addr.setTargetPort(PORT);
        addr.setTargetAddrParams(params);
        api.getTargetAddrTable().addEntry(addr);
        SnmpNotifyModule m = api.getNotifyModule();
        SnmpNotifyEntry n = new SnmpNotifyEntry("n1".getBytes());
        n.setNotifyTag("alarms".getBytes());
        n.setNotifyType(SnmpNotifyEntry.TRAP);
        m.notifyTable.addEntry(n);
        SnmpNotifyFilterProfileEntry profile = new SnmpNotifyFilterProfileEntry("p1".getBytes());
        profile.setFilterProfileName("all".getBytes());
        m.filterProfileTable.addEntry(profile);
        SnmpNotifyFilterEntry filter = new SnmpNotifyFilterEntry("all".getBytes(), new SnmpOID(".1.3.6.1.4.1").toIntArray());
        filter.setRowStatus(1);
        m.filterTable.addEntry(filter);
        SnmpCommunityEntry community = new SnmpCommunityEntry("c1");
        community.setCommunityName("public".getBytes());
        community.setSecurityName("mgr".getBytes());
        api.getCommunityTable().addEntry(community);

        SnmpSession session = new SnmpSession(api);
        session.open();
        SnmpPDU pdu = new SnmpPDU();
        pdu.setVersion(1);
        pdu.setCommand(SnmpAPI.TRP2_REQ_MSG);
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.1.3.0"), new SnmpTimeticks(77)));
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.6.3.1.1.4.1.0"), new SnmpOID(".1.3.6.1.4.1.2162.0.3")));
        Vector sent = session.sendNotification(pdu);

        TrapEvent e = got.poll(5, TimeUnit.SECONDS);
        session.close();
        receiver.removeTrapListener(l);
        assertEquals(1, sent.size());
        assertNotNull(e);
        SnmpPDU v1 = e.getTrapPDU();
        assertEquals(SnmpAPI.TRP_REQ_MSG, v1.getCommand());
        assertEquals(".1.3.6.1.4.1.2162", v1.getEnterprise().toString());
        assertEquals(3, v1.getSpecificType());
        assertEquals(77, v1.getUpTime());
    }
}
