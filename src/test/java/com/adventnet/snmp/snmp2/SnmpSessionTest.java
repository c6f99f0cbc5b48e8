/*
 * Runs get and getnext requests against the snmpd at snmp.agent.host and snmp.agent.port through
 * one session, which is opened before and closed after each test. The tests cover a plain get, a
 * getnext walk of the system group, a get on an OID under arc 2, and a get sent to a port where no
 * agent answers.
 */
package com.adventnet.snmp.snmp2;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Get and walk against the local snmpd (.ci/snmpd.sh); its address is the snmp.agent.* setting. */
public class SnmpSessionTest {
    static final String HOST = System.getProperty("snmp.agent.host", "127.0.0.1");
    static final int PORT = Integer.getInteger("snmp.agent.port", 11161);
    SnmpAPI api;
    SnmpSession session;

    @Before
    public void open() throws Exception {
        api = new SnmpAPI();
        session = new SnmpSession(api);
        session.setVersion(1);
        session.setProtocolOptions(new UDPProtocolOptions(HOST, PORT));
        session.open();
    }

    @After
    public void close() {
        session.close();
    }

    @Test
    public void getReturnsTheAgentsValue() throws Exception {
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand(SnmpAPI.GET_REQ_MSG);
        // The relative OID is expected to name the same object as .1.3.6.1.2.1.1.6.0, whose value
        // the proxy and USM tests also expect to be test-lab.
        pdu.addNull(new SnmpOID("1.6.0"));
        SnmpPDU rsp = session.syncSend(pdu);
        assertNotNull(rsp);
        assertEquals("test-lab", rsp.getVariable(0).toString());
    }

    @Test
    public void walkGoesThroughTheSystemGroup() throws Exception {
        // Walk loop: each getnext starts from the OID the previous answer returned, and the loop
        // stops once an answer falls outside the subtree.
        SnmpOID root = new SnmpOID(".1.3.6.1.2.1.1");
        SnmpOID oid = root;
        int n = 0;
        String contact = null;
        while (true) {
            SnmpPDU pdu = new SnmpPDU();
            pdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG);
            pdu.addNull(oid);
            SnmpPDU rsp = session.syncSend(pdu);
            oid = rsp.getObjectID(0);
            // The trailing dot keeps a sibling such as .1.3.6.1.2.1.10 from passing as part of
            // .1.3.6.1.2.1.1.
            if (!oid.toString().startsWith(root.toString() + ".")) break;
            if (oid.toString().equals(".1.3.6.1.2.1.1.4.0")) contact = rsp.getVariable(0).toString();
            n++;
        }
        // More than six objects under system shows that the walk advanced through the group rather
        // than stopping early.
        assertTrue(n > 6);
        assertEquals("admin@test", contact);
    }

    @Test
    public void answerKeepsAnOidUnderTheArcTwo() throws Exception {
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand(SnmpAPI.GET_REQ_MSG);
        // Under arc 2 the second arc may exceed 39, so .2.100 encodes as the single subidentifier
        // 40*2+100 = 180, and the answer must decode back to .2.100.3.
        pdu.addNull(new SnmpOID(".2.100.3"));
        SnmpPDU rsp = session.syncSend(pdu);
        assertNotNull(rsp);
        assertEquals(".2.100.3", rsp.getObjectID(0).toString());
    }

    @Test
    public void noAgentTimesOutToNull() throws Exception {
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand(SnmpAPI.GET_REQ_MSG);
        // Options set on the PDU send this one request to another port on the agent's host. The
        // short timeout and one retry bound the wait, and when nothing answers there, syncSend
        // yields null.
        pdu.setProtocolOptions(new UDPProtocolOptions(HOST, 11199));
        pdu.setTimeout(300);
        pdu.setRetries(1);
        pdu.addNull(new SnmpOID("1.6.0"));
        assertNull(session.syncSend(pdu));
    }
}
