package com.adventnet.fa.server.dc;

import com.adventnet.db.TestDatabase;
import com.adventnet.fa.server.ProtocolUtility;
import com.adventnet.la.util.pe.FormatIdentifier;
import com.adventnet.la.util.pe.ParserEngineContext;
import com.adventnet.la.util.pe.ParserEngineHandler;
import com.adventnet.la.util.pe.RecordParser;
import com.adventnet.persistence.Row;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A line of each vendor is claimed by its format in the rules file, parsed, passed through the
 * format's handlers and made into the record row, as RecordHandler does with a received line.
 */
public class VendorUnifiersTest {
    static ParserEngineContext context;
    static final Map<Integer, Vector> HANDLERS = new HashMap<Integer, Vector>();

    @BeforeClass
    public static void rules() throws Exception {
        TestDatabase.schema();
        ProtocolUtility.reloadProtocols();
        context = new ParserEngineContext(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
    }

    static Row record(String host, String line) {
        int index = new FormatIdentifier(context).getFormatIndex(line, host);
        Hashtable data = new Hashtable();
        if (!new RecordParser(context).parseRecord(line, index, data, host)) return null;
        Vector handlers = HANDLERS.get(index);
        if (handlers == null) HANDLERS.put(index, handlers = context.getHandlerInstances(index));
        for (Object handler : handlers) {
            data = ((ParserEngineHandler) handler).recordParsed(context, host, data);
            if (data == null) return null;
        }
        return data.get("rtype") == null ? null : new ConsolidatorTask().getRowForResourceType(data);
    }

    static String columns(Row row, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) sb.append(sb.length() > 0 ? "|" : "").append(row.get(n));
        return sb.toString();
    }

    @Test
    public void ciscoAsaConnectionBuiltThenTornDown() {
        // the built line only opens the connection (an informational line, not stored)
        assertNull(record("10.9.9.1", "<166>Jan  5 10:00:00 asa1 %ASA-6-302013: Built outbound TCP connection 4711 for outside:93.184.216.34/80 "
                + "(93.184.216.34/80) to inside:10.0.0.5/51515 (203.0.113.5/51515)"));
        Row row = record("10.9.9.1", "<166>Jan  5 10:00:10 asa1 %ASA-6-302014: Teardown TCP connection 4711 for outside:93.184.216.34/80 "
                + "to inside:10.0.0.5/51515 duration 0:00:10 bytes 5000 TCP FINs");
        assertEquals("10.9.9.1|Cisco|10.0.0.5|93.184.216.34|51515|80|http|permit|0|5000|10", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD", "DURATION"));
    }

    @Test
    public void ciscoIosAccessListDeny() {
        Row row = record("10.9.9.2", "<188>Jan  5 10:00:00 r1 %SEC-6-IPACCESSLOGP: list 101 denied tcp 203.0.113.7(51515) -> 192.168.1.1(80), 1 packet");
        assertEquals("10.9.9.2|Cisco IOS|203.0.113.7|192.168.1.1|51515|80|http|deny|101", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "RULE"));
    }

    @Test
    public void fortiGateAndSonicWallTrafficInWelf() {
        Row row = record("10.9.9.3", "<189>date=2024-01-05 time=10:00:00 devname=FG100E devid=FG100E3G16000001 logid=0000000013 type=traffic "
                + "subtype=forward level=notice vd=root srcip=10.0.0.5 srcport=51515 srcintf=\"port1\" dstip=93.184.216.34 dstport=80 "
                + "dstintf=\"wan1\" sessionid=1234 proto=6 status=accept policyid=7 service=80/tcp duration=10 sentbyte=1200 rcvdbyte=3800");
        assertEquals("FG100E3G16000001|FortiGate|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|7", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD", "RULE"));
        row = record("10.9.9.6", "<134>id=firewall sn=0017C5000001 time=\"2024-01-05 10:00:00\" fw=203.0.113.1 pri=6 c=1024 m=537 "
                + "msg=\"Connection Closed\" n=1 src=10.0.0.5:51515:X0 dst=93.184.216.34:80:X1 proto=tcp/http sent=1200 rcvd=3800");
        assertEquals("203.0.113.1|SonicWall|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD"));
    }

    @Test
    public void cyberoamFirewallRecord() {
        Row row = record("10.9.9.4", "<30>date=2024-01-05 time=10:00:00 timezone=\"UTC\" device_name=\"CR50iNG\" device_id=C01001 log_id=010302602002 "
                + "log_type=\"Firewall\" log_component=\"Firewall Rule\" log_subtype=\"Allowed\" status=\"Allow\" priority=Information duration=10 "
                + "fw_rule_id=5 user_name=\"alice\" in_interface=\"PortA\" out_interface=\"PortB\" src_ip=10.0.0.5 dst_ip=93.184.216.34 "
                + "protocol=\"TCP\" src_port=51515 dst_port=80 sent_bytes=1200 recv_bytes=3800 connevent=\"Stop\"");
        assertEquals("10.9.9.4|Sophos XG|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|5", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD", "RULE"));
    }

    @Test
    public void checkPointLogExporterCef() {
        Row row = record("10.9.9.5", "<134>1 2024-01-05T10:00:00Z gw1 CheckPoint 2121 - - CEF:0|Check Point|VPN-1 & FireWall-1|Check Point|Log|http|Unknown|"
                + "act=Accept deviceDirection=0 rt=1704448800000 spt=51515 dpt=80 cs2Label=Rule Name cs2=Web Out duration=10 "
                + "origin=192.168.0.1 dst=93.184.216.34 proto=6 src=10.0.0.5 in=3800 out=1200");
        assertEquals("192.168.0.1|Check Point|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|Web Out", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD", "RULE"));
    }
}
