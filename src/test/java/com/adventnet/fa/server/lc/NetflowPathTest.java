/*
 * Two checks of the NetFlow v9 path. The first registers a collector on a free UDP port in
 * SyslogCollectors and starts a SyslogServer for it. It then sends one hand-built packet, a
 * template flowset followed by a data flowset, and polls FirewallRecords until the flow's row
 * appears. The second builds a V9Flow straight from a string array indexed by V9_IDS ordinals and
 * reads its rule.
 */
package com.adventnet.fa.server.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

import org.junit.Test;

public class NetflowPathTest {
    /** Template 256: conn id, addresses, protocol, ports, interfaces, bytes, times, event, ACL ids. */
    static final int[][] FIELDS = {{148, 4}, {8, 4}, {12, 4}, {4, 1}, {7, 2}, {11, 2}, {10, 2}, {14, 2}, {85, 4},
            {323, 8}, {152, 8}, {40005, 1}, {33002, 2}, {33000, 12}, {33001, 12}};

    /**
     * A NetFlow v9 packet of a Cisco ASA (its template and a flow-teardown record) sent to the
     * collector's UDP port becomes a FirewallRecords row: the collector turns the flow into a WELF
     * line, which the WELF format's unifier stores.
     */
    @Test
    public void aNetflowV9PacketBecomesARecordRow() throws Exception {
        TestDatabase.empty("FirewallRecords", "Resources", "UnParsedRecords", "SyslogCollectors");
        // Binding to port 0 finds a free port, which is released at once so the collector can bind
        // it.
        DatagramSocket probe = new DatagramSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        Row collector = new Row("SyslogCollectors");
        collector.set("SYSLOGSERVERNAME", "netflow");
        collector.set("PORT", (long) port);
        collector.set("STATUS", "UP");
        DataObject d = DataAccess.constructDataObject();
        d.addRow(collector);
        DataAccess.add(d);
        FwParserEngine.getInstance().init(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        FirewallLicenseManager.getInstance().resetDeviceLicense();
        // The collector id is read from the row after DataAccess.add filled in its generated
        // value.
        SyslogServer server = new SyslogServer(String.valueOf(collector.get("SYSLOGCOLLECTOR_ID")), port);
        assertTrue(server.startLogFetcher());

        long now = System.currentTimeMillis();
        ByteBuffer b = ByteBuffer.allocate(512);
        // v9 header: version 9, record count 2 (template and data), uptime 1000, export seconds
        // from now, sequence 1, source id 7.
        b.putShort((short) 9).putShort((short) 2).putInt(1000).putInt((int) (now / 1000)).putInt(1).putInt(7);
        // Template flowset id 0, length 8 plus 4 per field (8 + 15 × 4 = 68), template id 256, 15
        // fields.
        b.putShort((short) 0).putShort((short) (8 + FIELDS.length * 4)).putShort((short) 256).putShort((short) FIELDS.length);
        for (int[] f : FIELDS) b.putShort((short) f[0]).putShort((short) f[1]);
        // Data flowset tied to template 256, length 4 header bytes plus one 68-byte record = 72.
        b.putShort((short) 256).putShort((short) (4 + 68));
        b.putInt(4242).put(new byte[]{10, 0, 0, 5}).put(new byte[]{(byte) 198, 51, 100, 7}).put((byte) 6).putShort((short) 51000)
                .putShort((short) 443).putShort((short) 1).putShort((short) 2).putInt(52000).putLong(now).putLong(now - 5000)
                .put((byte) 2).putShort((short) 0).put(new byte[12]).put(new byte[12]);
        try (DatagramSocket out = new DatagramSocket()) {
            // Only b.position() bytes are sent, not the whole 512-byte buffer.
            out.send(new DatagramPacket(b.array(), b.position(), InetAddress.getLoopbackAddress(), port));
        }

        String row = null;
        // Up to 100 rounds of 200 ms, flushing writers each time so buffered rows reach the table.
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(200);
            WriterRepository.getInstance().flushWriters();
            row = SyslogPathTest.first("select RESOURCE, FW_TYPE, SRC, DST, SRC_PORT, DST_PORT, RCVD, DURATION from FirewallRecords");
        }
        // Shut down before the assertion, so a mismatch still frees the port.
        server.shutdownLogFetcher();
        // RESOURCE is the loopback sender; RCVD is the 52000-byte count; DURATION 5 is the 5000 ms
        // between the two times.
        assertEquals("127.0.0.1|Cisco|10.0.0.5|198.51.100.7|51000|443|52000|5", row);
    }

    /** A teardown record whose template carries the ingress ACL id but no egress one takes the ingress ACL as its rule. */
    @Test
    public void aFlowWithOnlyAnIngressAclTakesThatAcl() {
        // Array entries left null stand for fields the template lacks, here the egress ACL id
        // among them.
        String[] data = new String[60];
        // Event time minus create time gives a 5900 ms flow.
        data[V9Template.V9_IDS.NF_F_EVENT_TIME_MSEC.ordinal()] = "125900";
        data[V9Template.V9_IDS.NF_F_FLOW_CREATE_TIME_MSEC.ordinal()] = "120000";
        data[V9Template.V9_IDS.NF_F_FW_EVENT.ordinal()] = "2";
        data[V9Template.V9_IDS.NF_F_FW_EXT_EVENT.ordinal()] = "0";
        data[V9Template.V9_IDS.NF_F_CONN_ID.ordinal()] = "4243";
        data[V9Template.V9_IDS.NF_F_SRC_ADDR_IPV4.ordinal()] = "167772165";
        data[V9Template.V9_IDS.NF_F_DST_ADDR_IPV4.ordinal()] = "3325256711";
        data[V9Template.V9_IDS.NF_F_INGRESS_ACL_ID.ordinal()] = "255";
        // The ingress ACL id 255 comes back in hexadecimal as "ff".
        assertEquals("ff", new V9Flow(data, "192.0.2.1").getRule());
    }
}
