/*
 * Sends one SNMP trap over UDP to the local port where a trap receiver bean listens, and checks
 * the trap event that comes out of the NotificationAdaptor chained behind it. The trap goes from
 * the session to the receiver, then to the adaptor, then to an anonymous listener that puts it in
 * a queue, and the test thread waits on that queue.
 */
package com.adventnet.snmp.beans;

import static org.junit.Assert.*;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A v2c trap built and sent as the product's TrapAgent does reaches the trap receiver bean, and
 * the NotificationAdaptor turns it into a v1 trap.
 */
public class SnmpTrapReceiverTest {
    /**
     * Base port for the trap tests; the notify and proxy tests add offsets to it so that each
     * listens on its own port, and setting snmp.trap.port moves all of them.
     */
    static final int PORT = Integer.getInteger("snmp.trap.port", 11162);

    @Test
    public void sentTrapIsReceivedAndConvertedToV1() throws Exception {
        // Filled from the receiver's side and drained here with a five-second poll, so the test
        // waits for delivery without sleeping.
        final ArrayBlockingQueue<TrapEvent> got = new ArrayBlockingQueue<TrapEvent>(4);
        SnmpTrapReceiver receiver = new SnmpTrapReceiver();
        receiver.setPort(PORT);
        NotificationAdaptor adaptor = new NotificationAdaptor();
        adaptor.addTrapListener(new TrapListener() {
            public void receivedTrap(TrapEvent e) { got.add(e); }
        });
        // Only the adaptor is registered with the receiver, so the queue sees traps only in their
        // converted form.
        receiver.addTrapListener(adaptor);

        SnmpSession session = new SnmpSession(new SnmpAPI());
        session.setVersion(1);
        session.setCommunity("public");
        session.setProtocolOptions(new UDPProtocolOptions("127.0.0.1", PORT));
        session.open();
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand((byte) 0xa7);
        // The varbinds follow the v2 trap layout: sysUpTime.0 first, snmpTrapOID.0 second, then
        // the payload.
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.1.3.0"), SnmpVar.createVariable("4200", (byte) 0x43)));
        // The trap OID ends in .0.7, so the conversion takes everything before the .0 as the
        // enterprise (.1.3.6.1.4.1.2162), 7 as the specific type and 6 as the generic type, as the
        // asserts below expect.
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.6.3.1.1.4.1.0"), SnmpVar.createVariable(".1.3.6.1.4.1.2162.0.7", (byte) 6)));
        pdu.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.4.1.2162.0.7"), SnmpVar.createVariable("fw-1", SnmpAPI.STRING)));
        session.send(pdu);

        TrapEvent e = got.poll(5, TimeUnit.SECONDS);
        // Cleanup runs before any assert, so a failing check still leaves the session closed and
        // the adaptor detached.
        session.close();
        receiver.removeTrapListener(adaptor);
        assertNotNull(e);
        SnmpPDU v1 = e.getTrapPDU();
        assertEquals(SnmpAPI.TRP_REQ_MSG, v1.getCommand());
        assertEquals(".1.3.6.1.4.1.2162", v1.getEnterprise().toString());
        assertEquals(6, v1.getTrapType());
        assertEquals(7, v1.getSpecificType());
        assertEquals(4200, v1.getUpTime());
        assertEquals("fw-1", v1.getVariable(0).toString());
    }
}
