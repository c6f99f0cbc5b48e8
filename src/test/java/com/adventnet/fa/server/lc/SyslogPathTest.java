package com.adventnet.fa.server.lc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adventnet.db.TestDatabase;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FwParserEngine;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;

import org.junit.Test;

public class SyslogPathTest {
    static final String PALOALTO = "<14>Jan  5 10:00:00 PA-220 1,2024/01/05 10:00:00,012801012345,TRAFFIC,end,2049,2024/01/05 10:00:00,"
            + "192.168.1.10,93.184.216.34,203.0.113.5,93.184.216.34,allow-web,,,web-browsing,vsys1,trust,untrust,ethernet1/2,ethernet1/1,"
            + "Log-Forwarding,2024/01/05 10:00:00,12345,1,51000,80,40000,80,0x400000,tcp,allow,5000,1200,3800,20,2024/01/05 09:59:50,10,"
            + "any,0,7000000,0x0,192.168.0.0-192.168.255.255,United States,0,12,8,tcp-fin";

    /**
     * On a collector added as the settings page adds it (STATUS left to its default), a RADIUS
     * server's login line ends as a RadiusSyslogRecords row and the collector goes on: a Palo Alto
     * line from another device then ends as a FirewallRecords row with the unifier's fields (the
     * first line of a device the licence manager has not seen passes PacketUtil's gate) and the new
     * device is kept under the collector (SyslogCollectorToFWMap); a line no vendor rule claims ends
     * in UnParsedRecords. The licence grants no firewall, so the device is then unmanaged and the
     * gate stops its later lines.
     */
    @Test
    public void aFirewallLineSentToTheCollectorBecomesARecordRow() throws Exception {
        TestDatabase.empty("FirewallRecords", "RadiusSyslogRecords", "Resources", "UnParsedRecords", "SyslogCollectors");
        DatagramSocket probe = new DatagramSocket(0);
        int port = probe.getLocalPort();
        probe.close();
        Row collector = new Row("SyslogCollectors");
        collector.set("SYSLOGSERVERNAME", "test");
        collector.set("PORT", (long) port);
        DataObject d = DataAccess.constructDataObject();
        d.addRow(collector);
        DataAccess.add(d);

        FwParserEngine.getInstance().init(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
        FirewallLicenseManager.getInstance().resetDeviceLicense();
        SyslogServer server = new SyslogServer(String.valueOf(collector.get("SYSLOGCOLLECTOR_ID")), port);
        assertTrue(server.startLogFetcher());
        try (DatagramSocket out = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"))) {
            byte[] b = "<38>Jan  5 10:00:00 radius1 radiusd[1234]: (12) Login OK: [alice] (from client nas1 port 0 cli 10.0.0.5)".getBytes("UTF-8");
            out.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), port));
        }
        try (DatagramSocket out = new DatagramSocket()) {
            for (String line : new String[]{PALOALTO, "<13>Jan  5 10:00:01 host app: no vendor writes this"}) {
                byte[] b = line.getBytes("UTF-8");
                out.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), port));
            }
        }

        String radius = null, row = null, unparsed = null;
        for (int i = 0; i < 100 && (radius == null || row == null || unparsed == null); i++) {
            Thread.sleep(200);
            WriterRepository.getInstance().flushWriters();
            radius = first("select RESOURCE, \"user\", SOURCE, OPERATION from RadiusSyslogRecords");
            row = first("select RESOURCE, FW_TYPE, SRC, DST, SRC_PORT, DST_PORT, PROTOCOL, STATUS, SENT, RCVD, RULE from FirewallRecords");
            unparsed = first("select RESOURCE, RECORD from UnParsedRecords");
        }
        server.shutdownLogFetcher();
        assertEquals("127.0.0.2|alice|10.0.0.5|Login OK", radius);
        assertEquals("127.0.0.1|Paloalto|192.168.1.10|93.184.216.34|51000|80|http|permit|1200|3800|allow-web", row);
        assertEquals("127.0.0.1|<13>Jan  5 10:00:01 host app: no vendor writes this", unparsed);
        assertEquals(collector.get("SYSLOGCOLLECTOR_ID") + "|127.0.0.1", first("select m.SYSLOGCOLLECTOR_ID, r.RESOURCENAME from SyslogCollectorToFWMap m join Resources r on r.RESOURCEID = m.RID where r.RESOURCENAME = '127.0.0.1'"));
        assertEquals(FirewallLicenseManager.UNMANAGED, FirewallLicenseManager.getInstance().getLicenseStatus("127.0.0.1"));
        assertFalse(PacketUtil.incrementCount("127.0.0.1", "127.0.0.1", new Hashtable(), Boolean.FALSE, Boolean.FALSE, null));
    }

    /** A line holding a tab is stored whole: the bulk load keeps the tab inside its column. */
    @Test
    public void aLineWithATabIsStoredWhole() throws Exception {
        TestDatabase.empty("UnParsedRecords");
        Row row = new Row("UnParsedRecords");
        row.set("RESOURCE", "10.0.0.9");
        row.set("RECORD", "<13>Jan  5 10:00:01 host app:\tkey=value");
        DataObject d = DataAccess.constructDataObject();
        d.addRow(row);
        DataAccess.fillGeneratedValues(d);
        RecordWriter writer = WriterRepository.getInstance().getWriter("UnParsedRecords");
        writer.save(row, null);
        writer.flush();
        assertEquals("10.0.0.9|<13>Jan  5 10:00:01 host app:\tkey=value", first("select RESOURCE, RECORD from UnParsedRecords"));
    }

    /** A load that fails (here into a table that does not exist) frees the base-table lock that every table's load takes. */
    @Test
    public void aFailedLoadFreesTheBaseTableLock() throws Exception {
        Row row = new Row("UnParsedRecords");
        row.set("RESOURCE", "10.0.0.9");
        row.set("RECORD", "<13>Jan  5 10:00:01 host app: a line");
        RecordWriter writer = new RecordWriter("NoSuchRecords");
        try {
            writer.save(row, null);
            writer.flush();
            assertFalse(PacketUtil.baseTableLock.get().isHeldByCurrentThread());
        } finally {
            writer.shutdown();
        }
    }

    /** The scheduled report task thread, interrupted while it waits for its next run, goes on instead of ending. */
    @Test
    public void theScheduledReportTaskOutlivesAnInterruptedWait() throws Exception {
        TriggerTasks tasks = new TriggerTasks("Raw-To-Hourly-Table-Task", 60000, new String[0], false);
        tasks.setDaemon(true);
        tasks.start();
        for (int i = 0; i < 500 && tasks.getState() != Thread.State.TIMED_WAITING; i++) Thread.sleep(10);
        tasks.interrupt();
        tasks.join(2000);
        assertTrue(tasks.isAlive());
    }

    static String first(String sql) throws Exception {
        try (Connection c = RelationalAPI.getInstance().getConnection(); ResultSet rs = c.createStatement().executeQuery(sql)) {
            if (!rs.next()) return null;
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) sb.append(i > 1 ? "|" : "").append(rs.getString(i));
            return sb.toString();
        }
    }
}
