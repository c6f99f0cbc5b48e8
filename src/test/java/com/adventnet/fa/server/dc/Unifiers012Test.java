package com.adventnet.fa.server.dc;

import java.util.Hashtable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Barracuda, Cisco Meraki, pfSense and Kerio lines, claimed by their formats in the rules file and unified. */
public class Unifiers012Test {

    /**
     * A Block line becomes a deny at priority 4, and the rule and dstService values come through
     * as RULE and PROTOCOL.
     */
    @Test
    public void barracudaBlockedConnection() throws Exception {
        Hashtable d = UnifiersTest.unify("<134>Jan  5 10:00:00 bfw1 Block: type=FWD|proto=TCP|srcIF=eth0|srcIP=10.0.0.5|srcPort=51515|srcMAC=00:11:22:33:44:55"
                + "|dstIP=93.184.216.34|dstPort=80|dstService=http|dstIF=eth1|rule=BLOCK-WEB|info=Block by Rule|srcNAT=0.0.0.0|dstNAT=0.0.0.0");
        assertEquals("Barracuda|10.0.0.5|93.184.216.34|51515|80|deny|4|BLOCK-WEB|http",
                LeaSrxUnifiersTest.fields(d, "FW_TYPE", "SRC", "DEST", "SRC_PORT", "DEST_PORT", "STATUS", "PRIORITY", "RULE", "PROTOCOL"));
    }

    /** Allowed Barracuda traffic is not kept. */
    @Test
    public void barracudaAllowDropped() throws Exception {
        assertNull(UnifiersTest.unify("<134>Jan  5 10:00:00 bfw1 Allow: type=FWD|proto=TCP|srcIF=eth0|srcIP=10.0.0.5|srcPort=51515|srcMAC=00:11:22:33:44:55"
                + "|dstIP=93.184.216.34|dstPort=80|dstService=http|dstIF=eth1|rule=WEB|info=|srcNAT=0.0.0.0|dstNAT=0.0.0.0"));
    }

    /**
     * The Meraki time is epoch seconds with a fraction. 1704448800.038687583 is expected as
     * 1704448800 × 1000 = 1704448800000 ms, so the sub-second part does not reach TIME. The
     * pattern "deny all" gives a deny under the rule default.
     */
    @Test
    public void merakiDeniedFlow() throws Exception {
        Hashtable d = UnifiersTest.unify("<134>1 1704448800.038687583 MX64 flows src=10.0.0.5 dst=8.8.8.8 mac=58:1F:AA:CE:61:F2 protocol=udp sport=55719 dport=53 pattern: deny all");
        assertEquals("Cisco Meraki|10.0.0.5|8.8.8.8|55719|53|deny|default|1704448800000",
                LeaSrxUnifiersTest.fields(d, "FW_TYPE", "SRC", "DEST", "SRC_PORT", "DEST_PORT", "STATUS", "RULE") + "|" + ((java.sql.Timestamp) d.get("TIME")).getTime());
    }

    /**
     * In the filterlog CSV the first value 5 becomes RULE, em0 becomes the source interface and
     * block becomes a deny at priority 4. The 60 after tcp is the RECEIVED count.
     */
    @Test
    public void pfsenseInboundBlock() throws Exception {
        Hashtable d = UnifiersTest.unify("<134>Jan  5 10:00:00 filterlog[4321]: 5,,,1000000103,em0,match,block,in,4,0x0,,64,12345,0,DF,6,tcp,60,"
                + "203.0.113.7,10.0.0.5,51515,22,0,S,1000,,64240,,mss");
        assertEquals("10.9.9.9|203.0.113.7|10.0.0.5|51515|22|deny|4|5|em0|60",
                LeaSrxUnifiersTest.fields(d, "FW", "SRC", "DEST", "SRC_PORT", "DEST_PORT", "STATUS", "PRIORITY", "RULE", "SRC_INTERFACE", "RECEIVED"));
    }

    @Test
    public void kerioPermittedPacket() throws Exception {
        Hashtable d = UnifiersTest.unify("<134>Jan  5 10:00:00 kerio filter: [05/Jan/2024 10:00:00] PERMIT \"Web out\" packet to WAN, proto:TCP, len:60, "
                + "ip/port:10.0.0.5:51515 -> 93.184.216.34:443, flags:[ SYN ], seq:1 ack:0, win:64240, tcplen:0");
        assertEquals("10.9.9.9|10.0.0.5|93.184.216.34|51515|443|permit|Web out",
                LeaSrxUnifiersTest.fields(d, "FW", "SRC", "DEST", "SRC_PORT", "DEST_PORT", "STATUS", "RULE"));
        // TIME must equal the bracketed Kerio time read in the JVM's default time zone, which is
        // how the expected value is built here.
        assertEquals(new java.text.SimpleDateFormat("dd/MMM/yyyy HH:mm:ss", java.util.Locale.ENGLISH).parse("05/Jan/2024 10:00:00").getTime(),
                ((java.sql.Timestamp) d.get("TIME")).getTime());
    }
}
