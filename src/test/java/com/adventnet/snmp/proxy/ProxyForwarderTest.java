/*
 * Checks the proxy in two ways. End to end, a client's get passes through a ProxyForwarder on its
 * own port to the local snmpd and comes back. In isolation, TrapTranslation turns a v2 linkDown
 * trap into its v1 form. The first test fills the forwarder's community, target parameter, target
 * address and proxy tables by hand: the request's community leads to a security name, that name to
 * the parameters the proxy entry matches, and the proxy entry to the agent's address.
 */
package com.adventnet.snmp.proxy;

import static org.junit.Assert.*;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpProxyEntry;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpTargetAddrEntry;
import com.adventnet.snmp.snmp2.SnmpTargetParamsEntry;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;
import com.adventnet.snmp.snmp2.security.community.SnmpCommunityEntry;

import org.junit.Test;

/**
 * A v2c get sent to the proxy is let in by its community table, matched to a proxy entry,
 * forwarded to the local snmpd and answered back with the requester's id.
 */
public class ProxyForwarderTest {
    /**
     * Two above the trap base port, clear of the receiver test and the notify test.
     */
    static final int PORT = Integer.getInteger("snmp.trap.port", 11162) + 2;

    @Test
    public void forwardsAGetToTheAgent() throws Exception {
        ProxyForwarder proxy = new ProxyForwarder(PORT);
        SnmpCommunityEntry community = new SnmpCommunityEntry("c1");
        // Maps the community public to the security name proxied, which both params entries below
        // must name for the request to match.
        community.setCommunityName("public".getBytes());
        community.setSecurityName("proxied".getBytes());
        community.setContextEngineID(new byte[0]);
        proxy.api.getCommunityTable().addEntry(community);
        // The incoming side uses message processing model 1 and security model 2 (v2c in
        // SNMP-TARGET-MIB numbering) with the security name proxied; the proxy entry refers to it
        // by the name in.
        proxy.paramsTable.addEntry(new SnmpTargetParamsEntry("in".getBytes(), 1, 2, "proxied".getBytes(), (byte) 1, 3, 1));
        SnmpTargetParamsEntry out = new SnmpTargetParamsEntry("out".getBytes(), 1, 2, "proxied".getBytes(), (byte) 1, 3, 1);
        // Domain .1.3.6.1.6.1.1 is UDP. The host and port come from the snmp.agent.* properties
        // set just after, and the outgoing parameters come from out.
        SnmpTargetAddrEntry agent = new SnmpTargetAddrEntry("agent".getBytes(), (byte) 1, new SnmpOID(".1.3.6.1.6.1.1").toIntArray(), new byte[6], "", 3, 1);
        agent.setTargetHost(System.getProperty("snmp.agent.host", "127.0.0.1"));
        agent.setTargetPort(Integer.getInteger("snmp.agent.port", 11161));
        agent.setTargetAddrParams(out);
        proxy.addrTable.addEntry(agent);
        // A READ proxy entry sends the requests whose parameters match in to the target named
        // agent.
        proxy.getSnmpProxyTable().addEntry(new SnmpProxyEntry("px".getBytes(), SnmpProxyEntry.READ, "in".getBytes(), "agent".getBytes()));

        SnmpSession client = new SnmpSession(new SnmpAPI());
        client.setVersion(1);
        client.setProtocolOptions(new UDPProtocolOptions("127.0.0.1", PORT));
        // syncSend yields null if no answer comes before this timeout, and the assertNotNull
        // catches that case.
        client.setTimeout(3000);
        client.open();
        SnmpPDU pdu = new SnmpPDU();
        pdu.setCommand(SnmpAPI.GET_REQ_MSG);
        pdu.addNull(new SnmpOID(".1.3.6.1.2.1.1.6.0"));
        SnmpPDU rsp = client.syncSend(pdu);
        client.close();
        assertNotNull(rsp);
        // test-lab is the snmpd's sysLocation, the same value SnmpSessionTest reads from the agent
        // directly.
        assertEquals("test-lab", rsp.getVariable(0).toString());
    }

    /** A v2c linkDown trap forwarded to a v1 target becomes generic trap 2 carrying only its own varbinds. */
    @Test
    public void aGenericV2TrapBecomesItsV1GenericType() throws Exception {
        SnmpPDU v2 = new SnmpPDU();
        v2.setVersion(1);
        v2.setCommand(SnmpAPI.TRP2_REQ_MSG);
        v2.setRemoteHost("127.0.0.1");
        v2.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.1.3.0"), SnmpVar.createVariable("4200", SnmpAPI.TIMETICKS)));
        // .1.3.6.1.6.3.1.1.5.3 is snmpTraps.3 (linkDown). The v1 generic type is the last
        // subidentifier minus one, 3 − 1 = 2, with specific type 0.
        v2.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.6.3.1.1.4.1.0"), SnmpVar.createVariable(".1.3.6.1.6.3.1.1.5.3", SnmpAPI.OBJID)));
        v2.addVariableBinding(new SnmpVarBind(new SnmpOID(".1.3.6.1.2.1.2.2.1.1.2"), SnmpVar.createVariable("2", SnmpAPI.INTEGER)));
        SnmpPDU v1 = new TrapTranslation().convertV2toV1Trap(v2);
        assertEquals(2, v1.getTrapType());
        assertEquals(0, v1.getSpecificType());
        // The conversion uses up sysUpTime.0 and snmpTrapOID.0, so only the ifIndex varbind
        // remains.
        assertEquals(1, v1.getVariableBindings().size());
        assertEquals(".1.3.6.1.2.1.2.2.1.1.2", v1.getObjectID(0).toString());
    }
}
