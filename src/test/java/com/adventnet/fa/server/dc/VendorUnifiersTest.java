/*
 * Drives one line per vendor through format identification and parsing against the rules file and
 * the format's handler chain, then has ConsolidatorTask build the row for the record's resource
 * type. The context and the handler instances are static, and handlers are cached per format
 * index, so they keep state across lines and tests. Multi-line cases such as ASA built and
 * teardown, F5 session start and end, and SonicWall SSL VPN sessions need the earlier line to
 * reach the same cached handler first. rules() must run before any record() call.
 */
package com.adventnet.fa.server.dc;

import com.adventnet.db.TestDatabase;
import com.adventnet.fa.server.FirewallConstants;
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
    /**
     * Built once in rules() and shared by every test; record() cannot work until it is set.
     */
    static ParserEngineContext context;
    /**
     * Handler instances per format index, filled on first use in record(). Reusing the same
     * instances is what lets a later line see state left by an earlier one.
     * sonicWallSslVpnLoginsAtTheSameSecondAreBothLive reads a handler straight from this map.
     */
    static final Map<Integer, Vector> HANDLERS = new HashMap<Integer, Vector>();

    @BeforeClass
    public static void rules() throws Exception {
        // The database is reseeded and the protocols reloaded before the context is built.
        // Expected PROTOCOL names such as http for port 80 and ssh for 22 are checked against that
        // state.
        TestDatabase.reseed();
        ProtocolUtility.reloadProtocols();
        context = new ParserEngineContext(new File(System.getProperty("server.dir", "."), "server/conf/FirewallLogParserRules.xml").getPath());
    }

    /**
     * Returns the stored row for a line from device host. It returns null when parsing fails, when
     * any handler returns null, or when the handlers leave no rtype in the data.
     */
    static Row record(String host, String line) {
        int index = new FormatIdentifier(context).getFormatIndex(line, host);
        Hashtable data = new Hashtable();
        if (!new RecordParser(context).parseRecord(line, index, data, host)) return null;
        // FORMAT_ID and SYSLOG_SERVER are added before the chain runs, so every handler and the
        // row builder receive them.
        data.put("FORMAT_ID", index);
        data.put("SYSLOG_SERVER", "1");
        Vector handlers = HANDLERS.get(index);
        // The assignment inside put fills both the local variable and the cache in one step, and
        // later lines of the same format reuse these instances.
        if (handlers == null) HANDLERS.put(index, handlers = context.getHandlerInstances(index));
        for (Object handler : handlers) {
            // Each handler gets the table the previous one returned, which need not be the object
            // passed in, so data is reassigned on every step of the format's handler order.
            data = ((ParserEngineHandler) handler).recordParsed(context, host, data);
            // A null from any handler ends the chain at once, so later handlers and the row
            // builder never see a dropped line.
            if (data == null) return null;
        }
        // Only data naming a resource type becomes a row; without rtype the line stores nothing
        // and null is returned.
        return data.get("rtype") == null ? null : new ConsolidatorTask().getRowForResourceType(data);
    }

    static String columns(Row row, String... names) {
        StringBuilder sb = new StringBuilder();
        // Values are joined in the order of names with "|". A null column appears as the text null
        // through StringBuilder.append(Object), which the expected strings rely on, as in the DHCP
        // line's DST.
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
        // RESOURCE is the sending host. Bytes 5000 count as RCVD with SENT 0, and duration 0:00:10
        // becomes 10 seconds.
        assertEquals("10.9.9.1|Cisco|10.0.0.5|93.184.216.34|51515|80|http|permit|0|5000|10", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD", "DURATION"));
    }

    @Test
    public void ciscoIosAccessListDeny() {
        // The access-list number 101 becomes RULE, denied becomes deny, and port 80 is named http.
        Row row = record("10.9.9.2", "<188>Jan  5 10:00:00 r1 %SEC-6-IPACCESSLOGP: list 101 denied tcp 203.0.113.7(51515) -> 192.168.1.1(80), 1 packet");
        assertEquals("10.9.9.2|Cisco IOS|203.0.113.7|192.168.1.1|51515|80|http|deny|101", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "RULE"));
    }

    @Test
    public void fortiGateAndSonicWallTrafficInWelf() {
        // For FortiGate, RESOURCE is the devid serial, not the sending host. accept becomes
        // permit, sentbyte and rcvdbyte become SENT and RCVD, and policyid 7 becomes RULE.
        Row row = record("10.9.9.3", "<189>date=2024-01-05 time=10:00:00 devname=FG100E devid=FG100E3G16000001 logid=0000000013 type=traffic "
                + "subtype=forward level=notice vd=root srcip=10.0.0.5 srcport=51515 srcintf=\"port1\" dstip=93.184.216.34 dstport=80 "
                + "dstintf=\"wan1\" sessionid=1234 proto=6 status=accept policyid=7 service=80/tcp duration=10 sentbyte=1200 rcvdbyte=3800");
        assertEquals("FG100E3G16000001|FortiGate|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|7", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD", "RULE"));
        // SonicWall's RESOURCE is the fw= address 203.0.113.1. src and dst split into address,
        // port and interface (X0, X1), and proto=tcp/http gives http.
        row = record("10.9.9.6", "<134>id=firewall sn=0017C5000001 time=\"2024-01-05 10:00:00\" fw=203.0.113.1 pri=6 c=1024 m=537 "
                + "msg=\"Connection Closed\" n=1 src=10.0.0.5:51515:X0 dst=93.184.216.34:80:X1 proto=tcp/http sent=1200 rcvd=3800");
        assertEquals("203.0.113.1|SonicWall|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD"));
    }

    @Test
    public void cyberoamFirewallRecord() {
        // Cyberoam lines are labelled Sophos XG: status Allow becomes permit and fw_rule_id 5
        // becomes RULE.
        Row row = record("10.9.9.4", "<30>date=2024-01-05 time=10:00:00 timezone=\"UTC\" device_name=\"CR50iNG\" device_id=C01001 log_id=010302602002 "
                + "log_type=\"Firewall\" log_component=\"Firewall Rule\" log_subtype=\"Allowed\" status=\"Allow\" priority=Information duration=10 "
                + "fw_rule_id=5 user_name=\"alice\" in_interface=\"PortA\" out_interface=\"PortB\" src_ip=10.0.0.5 dst_ip=93.184.216.34 "
                + "protocol=\"TCP\" src_port=51515 dst_port=80 sent_bytes=1200 recv_bytes=3800 connevent=\"Stop\"");
        assertEquals("10.9.9.4|Sophos XG|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|5", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD", "RULE"));
    }

    @Test
    public void checkPointLogExporterCef() {
        // Check Point CEF takes RESOURCE from origin. out=1200 is SENT and in=3800 is RCVD,
        // act=Accept becomes permit, and cs2 gives the rule name.
        Row row = record("10.9.9.5", "<134>1 2024-01-05T10:00:00Z gw1 CheckPoint 2121 - - CEF:0|Check Point|VPN-1 & FireWall-1|Check Point|Log|http|Unknown|"
                + "act=Accept deviceDirection=0 rt=1704448800000 spt=51515 dpt=80 cs2Label=Rule Name cs2=Web Out duration=10 "
                + "origin=192.168.0.1 dst=93.184.216.34 proto=6 src=10.0.0.5 in=3800 out=1200");
        assertEquals("192.168.0.1|Check Point|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|Web Out", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD", "RULE"));
    }

    @Test
    public void paloaltoTrafficEndingAtBytesKeepsItsFlow() {
        // The line ends at the total byte count 5000, before the sent and received counts (1200,
        // 3800) that the full Palo Alto line in LINES carries. The flow is still stored, with SENT
        // and RCVD 0.
        Row row = record("10.9.7.1", "<14>Jan  5 10:00:00 PA-220 1,2024/01/05 10:00:00,012801012345,TRAFFIC,end,2049,2024/01/05 10:00:00,192.168.1.10,93.184.216.34,"
                + "203.0.113.5,93.184.216.34,allow-web,,,web-browsing,vsys1,trust,untrust,ethernet1/2,ethernet1/1,Log-Forwarding,2024/01/05 10:00:00,12345,1,51000,80,40000,80,0x400000,tcp,allow,5000");
        assertEquals("10.9.7.1|Paloalto|192.168.1.10|93.184.216.34|51000|80|http|permit|0|0", columns(row, "RESOURCE", "FW_TYPE", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD"));
    }

    /** The row columns the grouped test reads, by table. */
    static final Map<String, String[]> COLUMNS = new HashMap<String, String[]>();
    static {
        // Each table's column order is the order of the values after the table name in the LINES
        // strings. FW_TYPE holds the vendor and LOG_FORMAT the format name.
        COLUMNS.put("FirewallRecords", new String[]{"RESOURCE", "FW_TYPE", "LOG_FORMAT", "SRC", "DST", "SRC_PORT", "DST_PORT", "PROTOCOL", "STATUS", "SENT", "RCVD", "RULE", "USER"});
        // In the radacct line of LINES, SENT 4200 comes from Acct-Output-Octets and RECEIVED 700
        // from Acct-Input-Octets.
        COLUMNS.put("RadiusRecords", new String[]{"RESOURCE", "USER", "SRC", "FRAMEDIP", "OPERATION", "SENT", "RECEIVED"});
        COLUMNS.put("RadiusSyslogRecords", new String[]{"RESOURCE", "USER", "SOURCE", "OPERATION"});
        // BYTES for the ISA line in LINES is 5760, its 640 and 5120 byte counts added; the Squid
        // line's BYTES is its single 5120.
        COLUMNS.put("SquidRecords", new String[]{"RESOURCE", "SRC", "DST", "AUTHUSER", "OPERATION", "REQUEST", "PROTOCOL", "STATUS", "BYTES"});
    }

    /** A line of each other format and the row it ends as (table and columns), null where the line stores no row (LeadSec twice: a policy up to 50 without action is a deny, above it a permit). */
    static final String[][] LINES = {
        {"<14>Jan  5 10:00:00 PA-220 1,2024/01/05 10:00:00,012801012345,TRAFFIC,end,2049,2024/01/05 10:00:00,192.168.1.10,93.184.216.34,203.0.113.5,93.184.216.34,allow-web,,,web-browsing,vsys1,trust,untrust,ethernet1/2,ethernet1/1,Log-Forwarding,2024/01/05 10:00:00,12345,1,51000,80,40000,80,0x400000,tcp,allow,5000,1200,3800,20,2024/01/05 09:59:50,10,any,0,7000000,0x0,192.168.0.0-192.168.255.255,United States,0,12,8,tcp-fin",
            "FirewallRecords|10.9.8.1|Paloalto|Paloalto|192.168.1.10|93.184.216.34|51000|80|http|permit|1200|3800|allow-web|Unknown"},
        {"<33>Jan  5 10:00:00 ids1 snort[2311]: [1:2003:8] MS-SQL Worm propagation attempt [Classification: Misc Attack] [Priority: 2]: {UDP} 10.0.0.5:1234 -> 192.168.1.1:1434",
            "FirewallRecords|10.9.8.2|Snort|Snort|10.0.0.5|192.168.1.1|1234|1434|Unknown|null|0|0|Unknown|Unknown"},
        {"<134>Jan  5 10:00:00 sw1 auditd: date=\"Jan  5 10:00:00 2024 UTC\",fac=f_http_proxy,area=a_proxy,type=t_nettraffic,pri=p_major,pid=4210,cmd=httpp,domain=htpx,hostname=sw1.example,event=proxy traffic end,srcip=10.1.1.5,srcport=51515,srcburb=internal,dstip=93.184.216.34,dstport=80,dstburb=external,protocol=6,bytes_written_to_client=5120,bytes_written_to_server=640,rule_name=Web Out,netsessid=5a1f2c,start_time=\"Jan  5 09:59:50 2024 UTC\"",
            "FirewallRecords|10.9.8.3|Sidewinder|Sidewinder SEF|10.1.1.5|93.184.216.34|51515|80|http|null|640|5120|Web Out|Unknown"},
        {"<134>Jan  5 10:00:00 lg fw1-loggrabber: time=05Jan2024 10:00:00|action=accept|orig=192.168.0.1|i/f_dir=inbound|src=10.0.0.5|s_port=51515|dst=93.184.216.34|service=80|proto=tcp|rule_name=Web Out|bytes=5000|client_inbound_bytes=1200",
            "FirewallRecords|192.168.0.1|Check Point|LEA|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|Web Out|Unknown"},
        {"<14>1 2024-01-05T10:00:00.000Z srx1 RT_FLOW - RT_FLOW_SESSION_CLOSE [junos@2636.1.1.1.2.40 reason=\"TCP FIN\" source-address=\"10.0.0.5\" source-port=\"51515\" destination-address=\"93.184.216.34\" destination-port=\"80\" service-name=\"junos-http\" protocol-id=\"6\" policy-name=\"allow-web\" bytes-from-client=\"1200\" bytes-from-server=\"3800\" elapsed-time=\"10\" username=\"N/A\"]",
            "FirewallRecords|srx1|SRX Log Format|SRX Log Format|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|allow-web|Unknown"},
        {"<190>Jan  5 2024 10:00:00 USG6000 %%01SECLOG/6/SESSION_TEARDOWN(l):IPVer=4,Protocol=6,SourceIP=10.0.0.5,DestinationIP=93.184.216.34,SourcePort=51515,DestinationPort=80,BeginTime=1704448790,EndTime=1704448800,SendPkts=20,SendBytes=1200,RcvPkts=10,RcvBytes=3800,SourceZone=trust,DestinationZone=untrust,PolicyName=allow-web,CloseReason=tcp-fin.",
            "FirewallRecords|USG6000|HUAWEI|Huawei|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|allow-web|Unknown"},
        {"<30>Jan  5 10:00:00 firewall,info forward: in:ether1 out:bridge, src-mac 00:11:22:33:44:55, proto TCP (SYN), 10.0.0.5:51515->93.184.216.34:80, len 60",
            "FirewallRecords|10.9.8.7|MikroTik|MikroTik|10.0.0.5|93.184.216.34|51515|80|http|permit|0|0|Unknown|Unknown"},
        {"<133>Jan  5 10:00:00 bigip1 notice apmd[8201]: 01490500:5: /Common/ap_vpn:Common:1a2b3c4d: New session from client IP 10.0.0.5 (ST=/CC=/C=) at VIP 203.0.113.10 Listener /Common/vs_vpn (Reputation=Unknown)",
            null},
        {"<133>Jan  5 10:30:00 bigip1 notice apmd[8201]: 01490501:5: /Common/ap_vpn:Common:1a2b3c4d: Session deleted (user_logout).",
            "FirewallRecords|10.9.8.9|F5|F5|10.0.0.5|203.0.113.10|0|0|Unknown|permit|0|0|Unknown|Unknown"},
        {"<113>Jan 5 2024 10:00:00 fmc1 SFIMS: Protocol: TCP, SrcIP: 10.1.1.5, DstIP: 93.184.216.34, SrcPort: 51515, DstPort: 443, ConnectType: End, AccessControlRuleName: Web-Out, AccessControlRuleAction: Block, InitiatorBytes: 640, ResponderBytes: 5120",
            "FirewallRecords|10.9.8.10|Firepower|Firepower|10.1.1.5|93.184.216.34|51515|443|https|deny|640|5120|Web-Out|Unknown"},
        {"<190>Jan  5 10:00:00 hs1 Traffic@FLOW: SESSION: 10.0.0.5:51515->93.184.216.34:80(TCP), application HTTP, interface ethernet0/1, vr trust-vr, policy 3, user -@-, host -, send packets 6,send bytes 700,receive packets 5,receive bytes 4200,start time 2026-01-05 09:59:30,close time 2026-01-05 10:00:00,session end,TCP FIN",
            "FirewallRecords|hs1|Hillstone Firewall|Hillstone|10.0.0.5|93.184.216.34|51515|80|http|permit|700|4200|Unknown|Unknown"},
        {"<38>Jan  5 10:00:00 radius1 radiusd[1234]: (12) Login OK: [alice] (from client nas1 port 0 cli 10.0.0.5)",
            "RadiusSyslogRecords|10.9.8.12|alice|10.0.0.5|Login OK"},
        {"<38>Jan  5 10:00:30 radius1 radacct[1234]: Mon Jan  5 10:00:30 2026, User-Name = \"alice\", Acct-Status-Type = Stop, Acct-Session-Id = \"4711\", Framed-IP-Address = 10.0.0.5, Acct-Input-Octets = 700, Acct-Output-Octets = 4200, Acct-Session-Time = 30",
            "RadiusRecords|10.9.8.13|alice|10.0.0.5|10.0.0.5|Stop|4200|700"},
        {"<134>Jan 5 10:00:00 bsd1 pf: 00:00:01.000 rule 5/0(match): block in on em0: 10.1.1.5.51515 > 10.0.0.1.80: tcp 0",
            "FirewallRecords|10.9.8.14|Free BSD|FreeBSD|10.1.1.5|10.0.0.1|51515|80|http|deny|0|0|5|Unknown"},
        {"<134>Jan 5 10:00:00 zw1 src=\"10.1.1.5:51515\" dst=\"93.184.216.34:80\" msg=\"Blocked by policy\" note=\"ACCESS BLOCK\" devID=\"0013491b4f6c\" cat=\"Access Control\" protoID=6 proto=\"http\"",
            "FirewallRecords|10.9.8.15|ZYWALL|WELF|10.1.1.5|93.184.216.34|51515|80|http|deny|0|0|Unknown|Unknown"},
        {"<134>Jan  5 10:00:00 bfw1 Block: type=FWD|proto=TCP|srcIF=eth0|srcIP=10.0.0.5|srcPort=51515|srcMAC=00:11:22:33:44:55|dstIP=93.184.216.34|dstPort=80|dstService=http|dstIF=eth1|rule=BLOCK-WEB|info=Block by Rule|srcNAT=0.0.0.0|dstNAT=0.0.0.0",
            "FirewallRecords|10.9.8.16|Barracuda|Barracuda|10.0.0.5|93.184.216.34|51515|80|http|deny|0|0|BLOCK-WEB|Unknown"},
        {"<134>1 1704448800.038687583 MX64 flows src=10.0.0.5 dst=8.8.8.8 mac=58:1F:AA:CE:61:F2 protocol=udp sport=55719 dport=53 pattern: deny all",
            "FirewallRecords|10.9.8.17|Cisco Meraki|Cisco Meraki Format|10.0.0.5|8.8.8.8|55719|53|dns|deny|0|0|default|Unknown"},
        {"<134>Jan  5 10:00:00 filterlog[4321]: 5,,,1000000103,em0,match,block,in,4,0x0,,64,12345,0,DF,6,tcp,60,203.0.113.7,10.0.0.5,51515,22,0,S,1000,,64240,,mss",
            "FirewallRecords|10.9.8.18|Pfsense|Pfsense|203.0.113.7|10.0.0.5|51515|22|ssh|deny|0|60|5|Unknown"},
        {"<134>Jan  5 10:00:00 kerio filter: [05/Jan/2024 10:00:00] PERMIT \"Web out\" packet to WAN, proto:TCP, len:60, ip/port:10.0.0.5:51515 -> 93.184.216.34:443, flags:[ SYN ], seq:1 ack:0, win:64240, tcplen:0",
            "FirewallRecords|10.9.8.19|Kerio Control|Kerio|10.0.0.5|93.184.216.34|51515|443|https|permit|0|0|Web out|Unknown"},
        {"<134>Jan  5 10:00:00 anchiva1 ANCHIVA: type=Webfilter_Alert date=\"2024-01-05 10:00:00\" src=10.0.0.5:51515 dst=93.184.216.34:80 proto=tcp url=\"example.com/bad/page.html\" action=blocked",
            "FirewallRecords|10.9.8.20|ANCHIVA|ANCHIVA|10.0.0.5|93.184.216.34|51515|80|http|deny|0|0|default|Unknown"},
        {"<30>Jan  5 10:00:00 dhcp1 dhcpd[812]: DHCPACK on 10.0.0.5 to 00:11:22:33:44:55 (laptop1) via eth0",
            "FirewallRecords|10.9.8.21|DHCP|DHCP|10.0.0.5|null|null|null|Unknown|null|null|null|Unknown|laptop1"},
        {"<134>[2024-01-05 10:00:00] EFW: RULE: prio=2 id=06000051 rev=1 event=ruleset_drop_packet action=drop rule=Default_Rule recvif=wan srcip=203.0.113.7 destip=10.0.0.5 ipproto=TCP ipdatalen=20 srcport=51515 destport=22 tcphdrlen=20 syn=1",
            "FirewallRecords|10.9.8.22|Clavister Firewall|Clavister Firewall|203.0.113.7|10.0.0.5|51515|22|ssh|deny|0|0|Default_Rule|Unknown"},
        {"<134>Jan  5 10:00:00 idf1 IDF: time=\"2024-01-05 10:00:00\" type=traffic msgid=1001 action=deny rule=5 src=10.0.0.5 sport=51515 dst=93.184.216.34 dport=443 service=tcp/443 bytes=640",
            "FirewallRecords|10.9.8.23|IDF|IDF|10.0.0.5|93.184.216.34|51515|443|https|deny|0|640|5|Unknown"},
        {"<134>Jan  5 10:00:00 isa1 ISAWebLog: 10.0.0.5,alice,Mozilla/5.0,Y,2024-01-05,10:00:00,w3proxy,-,-,example.com,93.184.216.34,80,250,640,5120,http,tcp,GET,http://example.com/index.html,text/html,0,200,0x0,Allow Web,-,Internal,External,0x0,Allowed,2024-01-05 10:00:00,-",
            "SquidRecords|10.9.8.24_PROXY|10.0.0.5|example.com|alice|GET|http://example.com/index.html|http|permit|5760"},
        {"<134>Jan  5 10:00:00 nsm1 IDP: 2024/01/05 10:00:00,idp-sensor1,10.9.9.20,203.0.113.7,51515,10.0.0.5,80,TCP,drop,HTTP:STC:DIR-TRAVERSAL,IDS,3,Attack",
            "FirewallRecords|idp-sensor1|Juniper IDP|Juniper Native Syslog|203.0.113.7|10.0.0.5|51515|80|http|drop|0|0|IDS-3|Unknown"},
        {"<134>Jan  5 10:00:00 ive1 Juniper: 2024-01-05 10:00:00 - ive - [10.0.0.5] alice(Users)[Users] - Login succeeded for alice/Users from 10.0.0.5.",
            "FirewallRecords|10.9.8.26|Juniper SSL VPN|Juniper SSL VPN|10.0.0.5|null|0|443|https|null|0|0|Unknown|alice"},
        {"<134>Jan  5 10:00:00 leadsec1 devid=0 date=\"2024/01/05 10:00:00\" dname=leadsec1 logtype=1 pri=5 mod=pf sa=10.0.0.5 sport=51515 da=93.184.216.34 dport=80 proto=6 policy=10 duration=10 sent=1200 rcvd=3800",
            "FirewallRecords|leadsec1|LeadSec Firewall|LeadSec Native Format|10.0.0.5|93.184.216.34|51515|80|http|deny|1200|3800|10|Unknown"},
        {"<134>Jan  5 10:00:10 ns5gt ns5gt: NetScreen device_id=ns5gt  [Root]system-notification-00257(traffic): start_time=\"2024-01-05 10:00:00\" duration=10 policy_id=2 service=http proto=6 src zone=Trust dst zone=Untrust action=Permit sent=1200 rcvd=3800 src=10.0.0.5 dst=93.184.216.34 src_port=51515 dst_port=80 session_id=1234 reason=Close - TCP FIN",
            "FirewallRecords|ns5gt|Netscreen Native|Netscreen Native|10.0.0.5|93.184.216.34|51515|80|http|Permit|1200|3800|2|Unknown"},
        {"<134>Jan  5 10:00:00 opzoon1 LOG_CM: date=2024-01-05 time=10:00:00 user=admin src=10.0.0.5 service=http action=login result=Success",
            "FirewallRecords|opzoon1|Opzoon|Opzoon|10.0.0.5|10.9.8.29|null|null|http|Success|null|null|Unknown|admin"},
        {"<134>id=sslvpn sn=0017C5000002 time=\"2024-01-05 10:00:00\" vp_time=\"2024-01-05 10:00:00 UTC\" fw=203.0.113.2 pri=6 m=1 c=1 src=10.0.0.5 dst=203.0.113.2 user=\"alice\" usr=\"alice\" msg=\"User alice logged out\" agent=\"Mozilla\"",
            "FirewallRecords|203.0.113.2|SonicWall SSL VPN|SonicWall SSL VPN|10.0.0.5|null|0|0|Unknown|null|0|0|Unknown|alice"},
        {"<134>Jan  5 10:00:00 proxy1 squid[1234]: 1704448800.123    250 10.0.0.5 TCP_MISS/200 5120 GET http://example.com/index.html alice HIER_DIRECT/93.184.216.34 text/html",
            "SquidRecords|10.9.8.31|10.0.0.5|example.com|alice|GET|http://example.com/index.html|http|permit|5120"},
        {"<134>Jan  5 10:00:00 smc1 CEF:0|Stonesoft|Firewall|5.5.6|70018|Connection_Discarded|0|rt=Jan 05 2024 10:00:00 deviceExternalId=fw1 node 1 dvc=10.9.9.38 dvchost=fw1 src=203.0.113.7 dst=10.0.0.5 spt=51515 dpt=22 proto=6 act=Discard deviceInboundInterface=0 deviceOutboundInterface=1 cs1Label=RuleID cs1=2097152.1",
            "FirewallRecords|fw1|STONESOFT|CEF|203.0.113.7|10.0.0.5|51515|22|ssh|deny|0|0|2097152.1|Unknown"},
        {"<142>Jan  5 10:00:00 XTM_2 (2024-01-05T10:00:00) firewall: msg_id=\"3000-0148\" Deny 1-Trusted 0-External 60 tcp 20 64 10.0.0.5 93.184.216.34 51515 80 offset 10 S 12345 win 64240 (Unhandled Internal Packet-00)",
            "FirewallRecords|10.9.8.33|WatchGuard Firewall|WatchGuard Native Format|10.0.0.5|93.184.216.34|51515|80|http|deny|0|0|Unhandled Internal Packet-00|Unknown"},
        {"<134>Jan  5 10:00:00 leadsec2 devid=0 date=\"2024/01/05 10:00:00\" dname=leadsec2 logtype=1 pri=5 mod=pf sa=10.0.0.5 sport=51515 da=93.184.216.34 dport=80 proto=6 policy=60 duration=10 sent=1200 rcvd=3800",
            "FirewallRecords|leadsec2|LeadSec Firewall|LeadSec Native Format|10.0.0.5|93.184.216.34|51515|80|http|permit|1200|3800|60|Unknown"},
    };

    /**
     * Every other format's line, sent by its own device, is claimed by its format, unified and
     * made into the row of its table with its device, vendor and log format (a record naming no rule
     * under the rule Unknown; a DHCP server's leases only when DHCP servers are kept as devices;
     * F5's session start only opens the session).
     */
    @Test
    public void everyFormatsLineIsItsRowInItsTable() throws Exception {
        // DHCP servers are kept as devices only during this test, so the DHCPACK line yields a
        // row. The finally resets the flag even when a line throws.
        FirewallConstants.updateDHCPAsDevice(true);
        StringBuilder expected = new StringBuilder(), actual = new StringBuilder();
        try {
            for (int i = 0; i < LINES.length; i++) {
                Row row = record("10.9.8." + (i + 1), LINES[i][0]);
                expected.append(LINES[i][1]).append('\n');
                // A dropped line appends the text null, matching a null entry in LINES. Otherwise
                // the table name is followed by that table's COLUMNS values.
                actual.append(row == null ? null : row.getTableName() + "|" + columns(row, COLUMNS.get(row.getTableName()))).append('\n');
            }
        } finally {
            FirewallConstants.updateDHCPAsDevice(false);
        }
        // Comparing the joined texts once reports every mismatched format in one failure rather
        // than stopping at the first.
        assertEquals(expected.toString(), actual.toString());
    }

    @Test
    public void sonicWallSslVpnLogoutAfterAnotherUsersNetExtenderDisconnect() {
        // Bob's NetExtender disconnect comes first from the same device, and its result is not
        // checked. The assertion is that carol's later logout still gives a row with her own
        // address and user.
        record("10.9.7.2", "<134>id=sslvpn sn=0017C5000003 time=\"2024-01-05 10:00:00\" vp_time=\"2024-01-05 10:00:00 UTC\" fw=203.0.113.3 pri=6 m=1 c=1 src=10.0.0.6 dst=203.0.113.3 user=\"bob\" usr=\"bob\" msg=\"NetExtender disconnected\" agent=\"Mozilla\"");
        Row row = record("10.9.7.2", "<134>id=sslvpn sn=0017C5000003 time=\"2024-01-05 10:05:00\" vp_time=\"2024-01-05 10:05:00 UTC\" fw=203.0.113.3 pri=6 m=1 c=1 src=10.0.0.7 dst=203.0.113.3 user=\"carol\" usr=\"carol\" msg=\"User carol logged out\" agent=\"Mozilla\"");
        assertEquals("203.0.113.3|SonicWall SSL VPN|10.0.0.7|carol", columns(row, "RESOURCE", "FW_TYPE", "SRC", "USER"));
    }

    /** Two SSL VPN users who log in at the same second are both live. */
    @Test
    public void sonicWallSslVpnLoginsAtTheSameSecondAreBothLive() {
        // %d sets the last address octet and %s the user, and %<s reuses that same user argument
        // inside the message.
        String line = "<134>id=sslvpn sn=0017C5000005 time=\"2024-01-05 10:00:00\" fw=203.0.113.5 pri=6 src=10.0.0.%d dst=203.0.113.5 usr=\"%s\" msg=\"User %<s login successful\"";
        record("10.9.7.5", String.format(line, 5, "erin"));
        record("10.9.7.5", String.format(line, 6, "frank"));
        Object handler = HANDLERS.get(new FormatIdentifier(context).getFormatIndex(String.format(line, 5, "erin"), "10.9.7.5")).get(0);
        assertEquals(2, ((ParserEngineHandler) handler).getLiveData("203.0.113.5").size());
    }

    /** A SonicWall user logout whose login came before a restart (so was never seen) is kept, from the address it names. */
    @Test
    public void sonicWallLogoutOfAUserWhoseLoginWasNotSeen() {
        Row row = record("10.9.7.4", "<134>id=firewall sn=0017C5000004 time=\"2024-01-05 10:10:00\" fw=203.0.113.4 pri=6 c=1 m=1080 msg=\"User dave logout\" n=5 src=10.0.0.8:0:X1 dst=203.0.113.4:443:X1");
        assertEquals("203.0.113.4|SonicWall|10.0.0.8|dave", columns(row, "RESOURCE", "FW_TYPE", "SRC", "USER"));
    }
}
