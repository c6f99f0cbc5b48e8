/*
 * Holds one shared set of lookup tables and helpers used while parsing firewall rules and
 * configurations. The tables map predefined service names per device type to protocol/port text,
 * ICMP names to types and protocol numbers to names, and also hold checklist services and
 * priorities read from the database. getInstance builds the single instance, and its constructor
 * runs loadStartupDetails, which queries the checklist and priority tables before filling the
 * in-memory maps, so database access must be ready before the first call. Address helpers turn
 * dotted IPs, ranges and net/mask pairs into "low-high" long text, and the port helpers sort and
 * merge "low-high" port ranges into the grouped "PROTO:dstPort=...#srcPort=...#" text that
 * searchforIPOrPort later splits again. Static maps keyed by resource id cache interface zones,
 * vdom names and application ports for every instance, while the other tables are plain maps
 * filled at startup and only read afterwards.
 */
package com.adventnet.fa.server.rules;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.regex.Matcher;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.UpdateQueryImpl;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;
import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.util.EncryptionAPI;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;

public class PolicyProcessorUtilityClass  {

    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(PolicyProcessorUtilityClass.class.getName());

    /**
     * Created lazily by getInstance under the class lock. It stays null until the first call and
     * is never reset, so the startup tables load once for the life of the class unless some code
     * calls the public constructor directly.
     */
    private static PolicyProcessorUtilityClass policyProcessorUtilityObject = null;

    /**
     * The outer key is the device-type name exactly as registered in loadPreDefinedServices, and
     * matching is case-sensitive. The inner map goes from a predefined service name to its
     * protocol/port text. It is filled once at startup and handed out live by getServiceToPortMap,
     * so a caller that edits a returned map changes it for every other user.
     */
    private HashMap<String,HashMap<String, String>> deviceTypeVsserviceToPortMap = new HashMap<String,HashMap<String, String>>();

    /**
     * Checklist services read from FWAConfigCheckListDetails, in row order. The matching helpers
     * below lower-case the names as they read them. As a Vector, single add and get calls are
     * synchronized, but the loops that walk it take no lock of their own.
     */
    private Vector<ChecklistServiceObject> checkListServices = new Vector<ChecklistServiceObject>();
    /**
     * Holds the two patterns added by initServiceListPatterns. getPortProtocolDetails tries every
     * pattern on every service part, and each pattern must expose the port text as group 3 because
     * that is the group it reads.
     */
    private java.util.ArrayList<Pattern> servicePatternList = new java.util.ArrayList<>();

    /**
     * Maps an IP protocol number, as decimal text, to a protocol name. Only three numbers are
     * loaded, and getIPProtocol returns any other number unchanged.
     */
    private HashMap<String, String> ipNumberToProtocolMap = new HashMap<String, String>();
    /**
     * Maps a lower-cased priority name to its priority value, loaded from the Priorities table.
     * The field is public and mutable, so outside writes change what getPriorityFrmMem finds.
     */
    public HashMap<String, String> prioritiesMap = new HashMap<String, String>();

    /**
     * Maps an upper-case ICMP keyword to its type number as text. getICMPType looks it up exactly,
     * so a lower-case keyword returns null.
     */
    private HashMap<String, String> icmpNameVsTypeMap = new HashMap<String, String>();

    /**
     * Shared by all instances: maps a resource id to that resource's interface-name-to-zone map.
     * The outer map is synchronized call by call, but the inner HashMaps are stored as given and
     * are not synchronized, so they should not be changed while other threads read them.
     */
    private static Map<Long,HashMap<String, String>> ridVsInterfaceVsZoneMap = Collections.synchronizedMap(new HashMap<Long,HashMap<String, String>>());
    /**
     * Maps an application name to its default ports, filled from FWAPolicyApp on first use by
     * loadDefaultApp. It is static and shared by all device types. Once it holds any entries,
     * getDefaultApp returns it without querying again, whatever device type is asked for.
     */
    private static Map<String, String>  appProtocolPortMap = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Lower-case protocol names filled once at startup and returned live by getVyattaProtocolList.
     * Membership checks against it are exact and case-sensitive.
     */
    private ArrayList<String> vyattaProtocolList = new ArrayList<String>();

    /**
     * Comma-separated net/mask blocks in the form getIPLongDetails accepts. isIPInSpecialZoneRange
     * parses this text again on every call and reports a hit as PrivateIPZone.
     */
    private String privateIPRange = "10.0.0.0/255.0.0.0,172.16.0.0/255.240.0.0,192.168.0.0/255.255.0.0";
    /**
     * Same format as privateIPRange. It is checked only after the private blocks miss, and a hit
     * is reported as LocalIPZone. The middle entry has an all-ones mask, so it covers a single
     * address.
     */
    private String localhostIPRange = "127.0.0.0/255.0.0.0,0.0.0.0/255.255.255.255,169.254.0.0/255.255.0.0";

    /**
     * Used with matches(), so the whole name must end in ')'. The greedy '.*' makes group 1 the
     * text inside the last bracket pair; for example 'agg(inner)' gives 'inner'.
     */
    private Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");
    /**
     * Used with find(). Group 1 is a greedy run of non-blank characters, so it takes the first
     * blank-free token whole, bracket text included, and the optional bracket group then matches
     * nothing. For example 'obj(x) y' gives 'obj(x)'.
     */
    private Pattern objNamePattern = Pattern.compile("(\\S+)(?:\\((?:\\S+)\\))?");
    /**
     * Group 1 is the blank-free token directly before '(Group):'. find() moves past leading tokens
     * that are not followed by that marker.
     */
    private Pattern objGroupNamePattern = Pattern.compile("(\\S+)\\(Group\\):.*(?:(?:\\S+)\\))?");
    /**
     * Group 1 is a dotted four-part number and group 2 an optional '/mask' in the same dotted
     * form. With matches(), a prefix length such as '/24' does not fit, so getIPNumber returns
     * such input unchanged.
     */
    private Pattern ipPattern = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)(?:\\/(\\d+\\.\\d+\\.\\d+\\.\\d+))?");
    /**
     * Splits off the leading number before the first dot as group 1, so checkForInvalidIP can
     * range-check it. The rest after the dot is not examined.
     */
    private Pattern invalidIPPattern = Pattern.compile("(\\d+)\\.(.*)");
    /**
     * Four dot-separated groups of one to three digits. Values are not range-checked, so a
     * component such as 999 still passes.
     */
    private Pattern ipCheckPattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
    /**
     * Matches only addresses written with a '::' compression, with any number of hex groups on
     * either side. A full eight-group form without '::' does not match.
     */
    private Pattern ipv6CheckPattern = Pattern.compile("((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)::((?:[0-9A-Fa-f]{1,4}(?::[0-9A-Fa-f]{1,4})*)?)");
    /**
     * Splits one 'PROTO:dstPort=...#srcPort=...' entry: group 1 is the protocol, group 3 the
     * destination ports and group 6 the source ports. Both port parts are optional in the pattern,
     * so groups 3 and 6 can be null.
     */
    private Pattern groupPortPattern = Pattern.compile("([^:]+):(?:(dstPort)=([^#]+))?(#)?(?:(srcPort)=([^#]+))?");
    /**
     * Lower-case spellings that mean 'any address'. anyList is a fixed-size view over this array,
     * so add or remove on it throws, and contains checks on it are case-sensitive.
     */
    private final String[] anyArray = { "any", "any4", "any6", "all", "any-ipv4" };
    public final List<String> anyList = Arrays.asList(anyArray);
    /**
     * Four public monitor objects for other code to synchronize on. No method in this class takes
     * these locks.
     */
    public Object firewallObjAutoGenKeyLock = new Object();
    public Object ruleDetailsAutoGenKeyLock = new Object();
    public Object ruleObjMappingAutoGenKeyLock = new Object();
    public Object objOneToNMappingAutoGenKeyLock = new Object();

    /**
     * Maps a resource id to a vdom name. It is static, so every instance shares it, and
     * setRidToVdomNameMap keeps the first name stored for an id.
     */
    private static HashMap<Long, String> ridToVdomNameMap = new HashMap<Long, String>();

    /**
     * Keyed by resource id as a String, not a Long as in the other per-resource maps. Each value
     * maps an outer name to an inner name-to-value map. setrIdvsIsdbMap merges new data into it
     * instead of replacing entries.
     */
    private HashMap<String, HashMap<String, HashMap<String, String>>> rIdvsIsdbMap = new HashMap<String, HashMap<String, HashMap<String, String>>>();

    /**
     * Built once at class load from the server.home system property plus fixed folder names. If
     * that property is unset, the concatenated path begins with the text 'null'.
     */
    private static String appFile = System.getProperty("server.home") +File.separator+ "conf"+File.separator+"FirewallAnalyzer"+File.separator+"PolicyApp.csv";

    /**
     * Every construction reloads all startup data, database reads included, and a second instance
     * gets its own copies of the non-static tables. getInstance avoids that by reusing one object.
     */
    public PolicyProcessorUtilityClass()
    {
        loadStartupDetails();
    }
    
    /**
     * Synchronized lazy creation. The first caller runs the full startup load, database queries
     * included, while holding the class lock. Concurrent callers wait and then receive the same
     * instance.
     */
    public static synchronized PolicyProcessorUtilityClass getInstance() {
        if (policyProcessorUtilityObject == null) {
            policyProcessorUtilityObject = new PolicyProcessorUtilityClass();
        }
        return policyProcessorUtilityObject;
    }
    
    /**
     * Meant to run once per instance. Checklist services and service patterns are appended to
     * lists, so a second call on the same instance duplicates them, while the maps are simply
     * overwritten with the same values.
     */
    public void loadStartupDetails()
    {
        // Obtains the parser-rules loader singleton before anything else, so whatever that loader
        // sets up exists before the tables below are filled. The returned instance is not kept.
        FWAPolicyParserRulesLoader.getInstance();
        // Keys are IP protocol numbers as decimal strings. getIPProtocol maps these three numbers
        // and returns any other number unchanged.
        ipNumberToProtocolMap.put("17", "UDP");
        ipNumberToProtocolMap.put("6", "TCP");
        ipNumberToProtocolMap.put("1", "ICMP");
        // These two database-backed steps each catch their own exceptions. A database failure
        // leaves the checklist services or the priorities empty, but the pattern and table setup
        // in between and after still runs.
        populateCheckListServiceDetails();
        initServiceListPatterns();
        loadPriorities();
        // Builds only in-memory tables, so this step does not depend on database state.
        loadPreDefinedServices();
        // Touches the security-audit singleton last, after this object's tables are filled. The
        // returned instance is not kept.
        SecurityAuditUtilityClass.getInstance();
    }

    /**
     * Fills the ICMP name-to-type table, the Vyatta protocol names and the
     * per-device tables of predefined service names to their protocol and port.
     */
    private void loadPreDefinedServices(){
        // Values are ICMP type numbers kept as text. Several types have two spellings, e.g. ECHO
        // and ECHO-REQUEST both give '8', and the keywords inactive, LOG, OBJECT-GROUP and
        // TIME-RANGE are all mapped to '0' as well.
        icmpNameVsTypeMap.put("ECHO-REPLY", "0");
        icmpNameVsTypeMap.put("ALTERNATE-ADDRESS", "6");
        icmpNameVsTypeMap.put("CONVERSION-ERROR", "31");
        icmpNameVsTypeMap.put("ECHO", "8");
        icmpNameVsTypeMap.put("inactive", "0");
        icmpNameVsTypeMap.put("INFORMATION-REPLY", "16");
        icmpNameVsTypeMap.put("INFORMATION-REQUEST", "15");
        icmpNameVsTypeMap.put("LOG", "0");
        icmpNameVsTypeMap.put("MASK-REPLY", "18");
        icmpNameVsTypeMap.put("MASK-REQUEST", "17");
        icmpNameVsTypeMap.put("MOBILE-REDIRECT", "32");
        icmpNameVsTypeMap.put("OBJECT-GROUP", "0");
        icmpNameVsTypeMap.put("PARAMETER-PROBLEM", "12");
        icmpNameVsTypeMap.put("REDIRECT", "5");
        icmpNameVsTypeMap.put("ROUTER-ADVERTISEMENT", "9");
        icmpNameVsTypeMap.put("ROUTER-SOLICITATION", "10");
        icmpNameVsTypeMap.put("SOURCE-QUENCH", "4");
        icmpNameVsTypeMap.put("TIME-EXCEEDED", "11");
        icmpNameVsTypeMap.put("TIME-RANGE", "0");
        icmpNameVsTypeMap.put("TIMESTAMP-REPLY", "14");
        icmpNameVsTypeMap.put("TIMESTAMP-REQUEST", "13");
        icmpNameVsTypeMap.put("TRACEROUTE", "30");
        icmpNameVsTypeMap.put("UNREACHABLE", "3");
        icmpNameVsTypeMap.put("ECHO-REQUEST", "8");
        icmpNameVsTypeMap.put("INFO-REPLY", "16");
        icmpNameVsTypeMap.put("INFO-REQUEST", "15");
        icmpNameVsTypeMap.put("ROUTER-SOLICIT", "10");
        icmpNameVsTypeMap.put("TIMESTAMP", "13");
        // Names are added in a fixed order with no deduplication. Lookups on the returned list are
        // exact, so an upper-case protocol name is not found.
        vyattaProtocolList.add("ip");
        vyattaProtocolList.add("icmp");
        vyattaProtocolList.add("igmp");
        vyattaProtocolList.add("ggp");
        vyattaProtocolList.add("ipencap");
        vyattaProtocolList.add("st");
        vyattaProtocolList.add("tcp");
        vyattaProtocolList.add("egp");
        vyattaProtocolList.add("igp");
        vyattaProtocolList.add("pup");
        vyattaProtocolList.add("udp");
        vyattaProtocolList.add("hmp");
        vyattaProtocolList.add("xns-idp");
        vyattaProtocolList.add("rdp");
        vyattaProtocolList.add("iso-tp4");
        vyattaProtocolList.add("dccp");
        vyattaProtocolList.add("xtp");
        vyattaProtocolList.add("ddp");
        vyattaProtocolList.add("idpr-cmtp");
        vyattaProtocolList.add("ipv6");
        vyattaProtocolList.add("ipv6-route");
        vyattaProtocolList.add("ipv6-frag");
        vyattaProtocolList.add("idrp");
        vyattaProtocolList.add("rsvp");
        vyattaProtocolList.add("gre");
        vyattaProtocolList.add("esp");
        vyattaProtocolList.add("ah");
        vyattaProtocolList.add("skip");
        vyattaProtocolList.add("ipv6-icmp");
        vyattaProtocolList.add("ipv6-nonxt");
        vyattaProtocolList.add("ipv6-opts");
        vyattaProtocolList.add("rspf");
        vyattaProtocolList.add("vmtp");
        vyattaProtocolList.add("eigrp");
        vyattaProtocolList.add("ospf");
        vyattaProtocolList.add("ax.25");
        vyattaProtocolList.add("ipip");
        vyattaProtocolList.add("etherip");
        vyattaProtocolList.add("encap");
        vyattaProtocolList.add("pim");
        vyattaProtocolList.add("ipcomp");
        vyattaProtocolList.add("vrrp");
        vyattaProtocolList.add("l2tp");
        vyattaProtocolList.add("isis");
        vyattaProtocolList.add("sctp");
        vyattaProtocolList.add("fc");
        vyattaProtocolList.add("udplite");
        vyattaProtocolList.add("mpls-in-ip");
        vyattaProtocolList.add("manet");
        vyattaProtocolList.add("hip");
        vyattaProtocolList.add("shim6");
        vyattaProtocolList.add("wesp");
        vyattaProtocolList.add("rohc");
        // Each per-device table maps a service name to text of the form 'PROTO dstPort=N'. ' |_| '
        // separates clauses, ' and ' joins several ports inside one clause, and ' to ' writes an
        // inclusive range. For example 'TCP dstPort=53 |_| UDP dstPort=53' lists port 53 once for
        // each protocol.
        HashMap<String,String> ciscoServiceToPortMap=new HashMap<>();
	ciscoServiceToPortMap.put("AOL", "TCP dstPort=5190");
        ciscoServiceToPortMap.put("BGP", "TCP dstPort=179");
        ciscoServiceToPortMap.put("BIFF", "UDP dstPort=512");
        ciscoServiceToPortMap.put("BOOTPC", "UDP dstPort=68");
        ciscoServiceToPortMap.put("BOOTPS", "UDP dstPort=67");
        ciscoServiceToPortMap.put("CHARGEN", "TCP dstPort=19");
        // Two clauses for the same port, one per protocol, joined by ' |_| '.
        ciscoServiceToPortMap.put("CIFS", "TCP dstPort=3020 |_| UDP dstPort=3020");
        ciscoServiceToPortMap.put("CITRIX-ICA", "TCP dstPort=1494");
        ciscoServiceToPortMap.put("CMD", "TCP dstPort=514");
        ciscoServiceToPortMap.put("CTIQBE", "TCP dstPort=2748");
        ciscoServiceToPortMap.put("DAYTIME", "TCP dstPort=13");
        // ' and ' adds a second port to the same UDP clause instead of opening a new clause.
        ciscoServiceToPortMap.put("DHCP", "UDP dstPort=67 and dstPort=68");
        ciscoServiceToPortMap.put("DISCARD", "TCP dstPort=9 |_| UDP dstPort=9");
        ciscoServiceToPortMap.put("DNSIX", "UDP dstPort=195");
        ciscoServiceToPortMap.put("DOMAIN", "TCP dstPort=53 |_| UDP dstPort=53");
        ciscoServiceToPortMap.put("ECHO", "TCP dstPort=7 |_| UDP dstPort=7");
        ciscoServiceToPortMap.put("EXEC", "TCP dstPort=512");
        ciscoServiceToPortMap.put("FINGER", "TCP dstPort=79");
        ciscoServiceToPortMap.put("FTP", "TCP dstPort=21");
        ciscoServiceToPortMap.put("FTP-DATA", "TCP dstPort=20");
        ciscoServiceToPortMap.put("GOPHER", "TCP dstPort=70");
        ciscoServiceToPortMap.put("H323", "TCP dstPort=1720");
        ciscoServiceToPortMap.put("HOSTNAME", "TCP dstPort=101");
        ciscoServiceToPortMap.put("HTTP", "TCP dstPort=80");
        ciscoServiceToPortMap.put("HTTPS", "TCP dstPort=443");
        ciscoServiceToPortMap.put("IDENT", "TCP dstPort=113");
        ciscoServiceToPortMap.put("IMAP4", "TCP dstPort=143"); 
        // Keys may contain spaces and brackets, so a lookup must use the whole text exactly as
        // stored.
        ciscoServiceToPortMap.put("IPSEC OVER UDP(CISCO VPN 3000 SERIES COMPATIBLE)", "UDP dstPort=10000");
        ciscoServiceToPortMap.put("IPSEC OVER UDP(NAT-T)", "UDP dstPort=4500"); 
	ciscoServiceToPortMap.put("IRC", "TCP dstPort=194");
        ciscoServiceToPortMap.put("ISAKMP", "UDP dstPort=500");
        ciscoServiceToPortMap.put("ISAKMP/IKE", "UDP dstPort=500");
        ciscoServiceToPortMap.put("KERBEROS", "TCP dstPort=750 |_| UDP dstPort=750");
        ciscoServiceToPortMap.put("KLOGIN", "TCP dstPort=543");
        ciscoServiceToPortMap.put("KSHELL", "TCP dstPort=544");
        ciscoServiceToPortMap.put("LDAP", "TCP dstPort=389");
        ciscoServiceToPortMap.put("LDAPS", "TCP dstPort=636");
        ciscoServiceToPortMap.put("LOGIN", "TCP dstPort=513");
        ciscoServiceToPortMap.put("LOTUSNOTES", "TCP dstPort=1352");
        ciscoServiceToPortMap.put("LPD", "TCP dstPort=515");
        ciscoServiceToPortMap.put("MOBILE-IP", "UDP dstPort=434");
        ciscoServiceToPortMap.put("NAMESERVER", "UDP dstPort=42");
        ciscoServiceToPortMap.put("NETBIOS-DGM", "UDP dstPort=138");
        ciscoServiceToPortMap.put("NETBIOS-NS", "UDP dstPort=137");
        ciscoServiceToPortMap.put("NETBIOS-SSN", "TCP dstPort=139"); 
        ciscoServiceToPortMap.put("NFS", "TCP dstPort=2049 |_| UDP dstPort=2049");
        ciscoServiceToPortMap.put("NNTP", "TCP dstPort=119");
        ciscoServiceToPortMap.put("NTP", "UDP dstPort=123");
        ciscoServiceToPortMap.put("PCANYWHERE-DATA", "TCP dstPort=5631");
        ciscoServiceToPortMap.put("PCANYWHERE-STATUS", "UDP dstPort=5632");
        ciscoServiceToPortMap.put("PIM-AUTO-RP", "TCP dstPort=496 |_| UDP dstPort=496");
        ciscoServiceToPortMap.put("POP2", "TCP dstPort=109");
        ciscoServiceToPortMap.put("POP3", "TCP dstPort=110");
        ciscoServiceToPortMap.put("PPTP", "TCP dstPort=1723");
        ciscoServiceToPortMap.put("RADIUS", "UDP dstPort=1645");
        ciscoServiceToPortMap.put("RADIUS-ACCT", "UDP dstPort=1646");
        ciscoServiceToPortMap.put("RIP", "UDP dstPort=520");
        ciscoServiceToPortMap.put("RIPV2", "UDP dstPort=520");
        ciscoServiceToPortMap.put("RSH", "TCP dstPort=514");
        ciscoServiceToPortMap.put("RTSP", "TCP dstPort=554");
        ciscoServiceToPortMap.put("SECUREID-UDP", "UDP dstPort=5510");
        ciscoServiceToPortMap.put("SIP", "TCP dstPort=5060 |_| UDP dstPort=5060");
        ciscoServiceToPortMap.put("SMTP", "TCP dstPort=25");
        ciscoServiceToPortMap.put("SNMP", "UDP dstPort=161");
        ciscoServiceToPortMap.put("SNMPTRAP", "UDP dstPort=162");
        ciscoServiceToPortMap.put("SQLNET", "TCP dstPort=1521");
        ciscoServiceToPortMap.put("SSH", "TCP dstPort=22");
        ciscoServiceToPortMap.put("SUNRPC", "TCP dstPort=111 |_| UDP dstPort=111");
        ciscoServiceToPortMap.put("SYSLOG", "UDP dstPort=514");
        ciscoServiceToPortMap.put("TACACS", "TCP dstPort=49 |_| UDP dstPort=49");
        ciscoServiceToPortMap.put("TALK", "TCP dstPort=517 |_| UDP dstPort=517");
        ciscoServiceToPortMap.put("TELNET", "TCP dstPort=23");
        ciscoServiceToPortMap.put("TFTP", "UDP dstPort=69");
        ciscoServiceToPortMap.put("TIME", "UDP dstPort=37");
        ciscoServiceToPortMap.put("UUCP", "TCP dstPort=540");
        ciscoServiceToPortMap.put("VXLAN","UDP dstPort=4789"); 
        ciscoServiceToPortMap.put("VPN INDIVIDUAL USER AUTHENTICATION PROXY", "UDP dstPort=1645 and dstPort=1646");
        ciscoServiceToPortMap.put("VPN LOAD BALANCING", "UDP dstPort=9023");
        ciscoServiceToPortMap.put("WHO","UDP dstPort=513"); 
        ciscoServiceToPortMap.put("WHOIS", "TCP dstPort=43");
        ciscoServiceToPortMap.put("WWW", "TCP dstPort=80 |_| UDP dstPort=80");
        ciscoServiceToPortMap.put("XDMCP", "UDP dstPort=177");
        // Registers the table under a case-sensitive device-type key. getServiceToPortMap returns
        // null for any other spelling of that key.
        deviceTypeVsserviceToPortMap.put("Cisco",ciscoServiceToPortMap);
		HashMap<String, String> fortigateServiceToPortMap = new HashMap<String, String>();
        // A range is written 'N to M' after dstPort= and includes both ends, so '7000 to 7009'
        // stands for ten ports.
        fortigateServiceToPortMap.put("AFS3", "TCP dstPort=7000 to 7009 |_| UDP dstPort=7000 to 7009");
        // Entries whose protocol is IP still use the dstPort= form to carry their number.
        fortigateServiceToPortMap.put("AH", "IP dstPort=51");
        // 'ALL' has no dstPort part at all, so code reading these values cannot assume every value
        // contains 'dstPort='.
        fortigateServiceToPortMap.put("ANY", "ALL");
        fortigateServiceToPortMap.put("AOL", "TCP dstPort=5190 to 5194");
        fortigateServiceToPortMap.put("BGP", "TCP dstPort=179");
        fortigateServiceToPortMap.put("CVSPSERVER", "TCP dstPort=2401 |_| UDP dstPort=2401");
        fortigateServiceToPortMap.put("DCE-RPC", "TCP dstPort=135 |_| UDP dstPort=135");
        fortigateServiceToPortMap.put("DHCP", "UDP dstPort=67 to 68");
        fortigateServiceToPortMap.put("DHCP6", "UDP dstPort=546 and dstPort=547");
        fortigateServiceToPortMap.put("DNS", "TCP dstPort=53 |_| UDP dstPort=53");
        fortigateServiceToPortMap.put("ESP", "IP dstPort=50");
        fortigateServiceToPortMap.put("FINGER", "TCP dstPort=79");
        fortigateServiceToPortMap.put("FTP", "TCP dstPort=21");
        fortigateServiceToPortMap.put("FTP_GET", "TCP dstPort=21");
        fortigateServiceToPortMap.put("FTP_PUT", "TCP dstPort=21");
        fortigateServiceToPortMap.put("GOPHER", "TCP dstPort=70");
        fortigateServiceToPortMap.put("GRE", "IP dstPort=47");
        fortigateServiceToPortMap.put("H323", "TCP dstPort=1720 and dstPort=1503 |_| UDP dstPort=1719");
        fortigateServiceToPortMap.put("HTTP", "TCP dstPort=80");
        fortigateServiceToPortMap.put("HTTPS", "TCP dstPort=443");
        // 'ANY' after dstPort= takes the place of a number. Other tables spell it 'Any', so
        // comparisons on it have to ignore case to treat all tables alike.
        fortigateServiceToPortMap.put("ICMP_ANY", "ICMP dstPort=ANY");
        fortigateServiceToPortMap.put("IKE", "UDP dstPort=500 and dstPort=4500");
        fortigateServiceToPortMap.put("IMAP", "TCP dstPort=143");
        fortigateServiceToPortMap.put("INFO_ADDRESS", "ICMP dstPort=17");
        fortigateServiceToPortMap.put("INFO_REQUEST", "ICMP dstPort=15");
        fortigateServiceToPortMap.put("INTERNET-LOCATOR-SERVICE", "TCP dstPort=389");
        fortigateServiceToPortMap.put("IRC", "TCP dstPort=6660 to 6669");
        fortigateServiceToPortMap.put("L2TP", "TCP dstPort=1701 |_| UDP dstPort=1701"); 
        fortigateServiceToPortMap.put("LDAP", "TCP dstPort=389");
        fortigateServiceToPortMap.put("MGCP", "UDP dstPort=2427 and dstPort=2727");
        fortigateServiceToPortMap.put("MS-SQL", "TCP dstPort=1433 and dstPort=1434");
        fortigateServiceToPortMap.put("MYSQL", "TCP dstPort=3306");
        fortigateServiceToPortMap.put("NETMEETING", "TCP dstPort=1720"); 
        fortigateServiceToPortMap.put("NFS", "TCP dstPort=111 and dstPort=2049 |_| UDP dstPort=111 and dstPort=2049");
        fortigateServiceToPortMap.put("NNTP", "TCP dstPort=119");
        fortigateServiceToPortMap.put("NTP", "TCP dstPort=123 |_| UDP dstPort=123");
        fortigateServiceToPortMap.put("ONC-RPC", "TCP dstPort=111 |_| UDP dstPort=111");
        fortigateServiceToPortMap.put("OSPF", "IP dstPort=89");
        fortigateServiceToPortMap.put("PC-ANYWHERE", "TCP dstPort=5631 |_| UDP dstPort=5632"); 
        fortigateServiceToPortMap.put("PING", "ICMP dstPort=8"); 
        fortigateServiceToPortMap.put("POP3", "TCP dstPort=110"); 
        fortigateServiceToPortMap.put("PPTP", "IP dstPort=47 |_| TCP dstPort=1723"); 
        // Four separate ports joined with ' and ' under one protocol. An ' and ' chain can be of
        // any length.
        fortigateServiceToPortMap.put("QUAKE", "UDP dstPort=26000 and dstPort=27000 and dstPort=27910 and dstPort=27960");
        fortigateServiceToPortMap.put("RADIUS", "UDP dstPort=1812 and dstPort=1813");
        fortigateServiceToPortMap.put("RAUDIO", "UDP dstPort=7070"); 
        fortigateServiceToPortMap.put("RDP", "TCP dstPort=3389");
        fortigateServiceToPortMap.put("REXEC", "TCP dstPort=512"); 
        fortigateServiceToPortMap.put("RIP", "UDP dstPort=520");
        fortigateServiceToPortMap.put("RLOGIN", "TCP dstPort=513"); 
        fortigateServiceToPortMap.put("RSH", "TCP dstPort=514");
        fortigateServiceToPortMap.put("RTSP", "TCP dstPort=554 and dstPort=7070 and dstPort=8554 |_| UDP dstPort=554");
        fortigateServiceToPortMap.put("SAMBA", "TCP dstPort=139"); 
        fortigateServiceToPortMap.put("SCCP", "TCP dstPort=2000");
        fortigateServiceToPortMap.put("SIP", "UDP dstPort=5060"); 
        fortigateServiceToPortMap.put("SIP-MSNMESSENGER", "TCP dstPort=1863"); 
        fortigateServiceToPortMap.put("SMTP", "TCP dstPort=25");
        fortigateServiceToPortMap.put("SNMP","TCP dstPort=161 to 162 |_| UDP dstPort=161 to 162");
        fortigateServiceToPortMap.put("SOCKS", "TCP dstPort=1080 |_| UDP dstPort=1080"); 
        fortigateServiceToPortMap.put("SQUID", "TCP dstPort=3128");
        fortigateServiceToPortMap.put("SSH", "TCP dstPort=22");
        fortigateServiceToPortMap.put("SYSLOG", "UDP dstPort=514"); 
        fortigateServiceToPortMap.put("TALK", "UDP dstPort=517 to 518"); 
        // '0 to 65535' spells out the full port range instead of using ANY.
        fortigateServiceToPortMap.put("TCP", "TCP dstPort=0 to 65535"); 
        fortigateServiceToPortMap.put("TELNET", "TCP dstPort=23"); 
        fortigateServiceToPortMap.put("TFTP", "UDP dstPort=69"); 
        fortigateServiceToPortMap.put("TIMESTAMP", "ICMP dstPort=13"); 
        fortigateServiceToPortMap.put("TRACEROUTE", "TCP dstPort=33434 |_| UDP dstPort=33434");
        fortigateServiceToPortMap.put("UDP", "UDP dstPort=0 to 65535");
        fortigateServiceToPortMap.put("UUCP", "TCP dstPort=540"); 
        fortigateServiceToPortMap.put("VDOLIVE", "TCP dstPort=7000 to 7010"); 
        fortigateServiceToPortMap.put("VNC", "TCP dstPort=5900"); 
        fortigateServiceToPortMap.put("WAIS", "TCP dstPort=210"); 
        fortigateServiceToPortMap.put("WINFRAME", "TCP dstPort=1494");
        fortigateServiceToPortMap.put("WINS", "TCP dstPort=1512 |_| UDP dstPort=1512");
        fortigateServiceToPortMap.put("X-WINDOWS", "TCP dstPort=6000 to 6063");
        fortigateServiceToPortMap.put("IMAPS", "TCP dstPort=993"); 
        fortigateServiceToPortMap.put("POP3S", "TCP dstPort=995"); 
        fortigateServiceToPortMap.put("SMTPS", "TCP dstPort=465"); 
		// Later tables reuse many of the same service names with other values. Lookups are always
		// scoped by device type, so the same name can resolve differently in each table.
		deviceTypeVsserviceToPortMap.put("FortiGate", fortigateServiceToPortMap);

        HashMap<String, String> srxServiceToPortMap = new HashMap<>();
        // Names in this table share a common prefix. A later table keyed by the same names without
        // the prefix holds largely the same values, and each is a separate map, so changing one
        // leaves the other as it was.
        srxServiceToPortMap.put("JUNOS-FTP","TCP dstPort=21"); 
        srxServiceToPortMap.put("JUNOS-TFTP","UDP dstPort=69"); 
        srxServiceToPortMap.put("JUNOS-RTSP","TCP dstPort=554"); 
        srxServiceToPortMap.put("JUNOS-NETBIOS-SESSION","TCP dstPort=139");
        srxServiceToPortMap.put("JUNOS-SMB-SESSION","TCP dstPort=445"); 
        srxServiceToPortMap.put("JUNOS-SSH","TCP dstPort=22"); 
        srxServiceToPortMap.put("JUNOS-TELNET","TCP dstPort=23"); 
        srxServiceToPortMap.put("JUNOS-SMTP","TCP dstPort=25"); 
        // A put with a key already present replaces the earlier value, so within a table the last
        // entry for a name is the one kept. Here both values are the same.
        srxServiceToPortMap.put("JUNOS-SMTP","TCP dstPort=25");
        srxServiceToPortMap.put("JUNOS-TACACS","TCP dstPort=49");
        srxServiceToPortMap.put("JUNOS-TACACS-DS","TCP dstPort=65"); 
        srxServiceToPortMap.put("JUNOS-DHCP-CLIENT","UDP dstPort=68");
        srxServiceToPortMap.put("JUNOS-DHCP-SERVER","UDP dstPort=67");
        srxServiceToPortMap.put("JUNOS-BOOTPC","UDP dstPort=68");
        srxServiceToPortMap.put("JUNOS-BOOTPS","UDP dstPort=67"); 
        srxServiceToPortMap.put("JUNOS-FINGER","TCP dstPort=79"); 
        srxServiceToPortMap.put("JUNOS-HTTP","TCP dstPort=80"); 
        srxServiceToPortMap.put("JUNOS-HTTPS","TCP dstPort=443"); 
        srxServiceToPortMap.put("JUNOS-POP3","TCP dstPort=110"); 
        srxServiceToPortMap.put("JUNOS-IDENT","TCP dstPort=113"); 
        srxServiceToPortMap.put("JUNOS-NNTP","TCP dstPort=119"); 
        srxServiceToPortMap.put("JUNOS-NTP","UDP dstPort=123"); 
        srxServiceToPortMap.put("JUNOS-IMAP","TCP dstPort=143"); 
        srxServiceToPortMap.put("JUNOS-IMAPS","TCP dstPort=993"); 
        srxServiceToPortMap.put("JUNOS-BGP","TCP dstPort=179"); 
        srxServiceToPortMap.put("JUNOS-LDAP","TCP dstPort=389");
        srxServiceToPortMap.put("JUNOS-SNPP","TCP dstPort=444"); 
        srxServiceToPortMap.put("JUNOS-BIFF","UDP dstPort=512");
        srxServiceToPortMap.put("JUNOS-WHO","UDP dstPort=513");
        srxServiceToPortMap.put("JUNOS-SYSLOG","UDP dstPort=514");
        srxServiceToPortMap.put("JUNOS-PRINTER","TCP dstPort=515"); 
        srxServiceToPortMap.put("JUNOS-RIP","UDP dstPort=520"); 
        srxServiceToPortMap.put("JUNOS-RADIUS","UDP dstPort=1812"); 
        srxServiceToPortMap.put("JUNOS-RADACCT","UDP dstPort=1813"); 
        srxServiceToPortMap.put("JUNOS-NFSD-TCP","TCP dstPort=2049");
        srxServiceToPortMap.put("JUNOS-NFSD-UDP","UDP dstPort=2049"); 
        srxServiceToPortMap.put("JUNOS-CVSPSERVER","TCP dstPort=2401"); 
        srxServiceToPortMap.put("JUNOS-LDP-TCP","TCP dstPort=646"); 
        srxServiceToPortMap.put("JUNOS-LDP-UDP","UDP dstPort=646"); 
        srxServiceToPortMap.put("JUNOS-XNM-SSL","TCP dstPort=3220"); 
        srxServiceToPortMap.put("JUNOS-XNM-CLEAR-TEXT","TCP dstPort=3221"); 
        srxServiceToPortMap.put("JUNOS-IKE","UDP dstPort=500"); 
        srxServiceToPortMap.put("JUNOS-CHARGEN","UDP dstPort=19"); 
        srxServiceToPortMap.put("JUNOS-DHCP-RELAY","UDP dstPort=67");
        srxServiceToPortMap.put("JUNOS-DISCARD","UDP dstPort=9"); 
        srxServiceToPortMap.put("JUNOS-DNS-UDP","UDP dstPort=53"); 
        srxServiceToPortMap.put("JUNOS-DNS-TCP","TCP dstPort=53"); 
        srxServiceToPortMap.put("JUNOS-ECHO","UDP dstPort=7");
        srxServiceToPortMap.put("JUNOS-GOPHER","TCP dstPort=70"); 
        srxServiceToPortMap.put("JUNOS-GNUTELLA","UDP dstPort=6346 to 6347"); 
        srxServiceToPortMap.put("JUNOS-GRE","IP dstPort=47"); 
        srxServiceToPortMap.put("JUNOS-HTTP-EXT","TCP dstPort=7001"); 
        srxServiceToPortMap.put("JUNOS-ICMP-ALL","ICMP dstPort=ANY"); 
        srxServiceToPortMap.put("JUNOS-ICMP-PING","ICMP dstPort=520"); 
		srxServiceToPortMap.put("JUNOS-INTERNET-LOCATOR-SERVICE", "TCP dstPort=389"); 
        srxServiceToPortMap.put("JUNOS-IKE-NAT","UDP dstPort=4500"); 
        srxServiceToPortMap.put("JUNOS-IRC","TCP dstPort=6660 to 6669"); 
        srxServiceToPortMap.put("JUNOS-L2TP","UDP dstPort=1701"); 
        srxServiceToPortMap.put("JUNOS-LPR","TCP dstPort=515");
        srxServiceToPortMap.put("JUNOS-MAIL","TCP dstPort=25"); 
        // One multi-port TCP clause followed by a UDP clause: ' and ' binds inside a clause and '
        // |_| ' separates clauses.
        srxServiceToPortMap.put("JUNOS-H323","TCP dstPort=1720 and dstPort=1503 and dstPort=389 and dstPort=522 and dstPort=1731 |_| UDP dstPort=1719"); 
        srxServiceToPortMap.put("JUNOS-MGCP-UA","UDP dstPort=2427"); 
        srxServiceToPortMap.put("JUNOS-MGCP-CA","UDP dstPort=2727"); 
        srxServiceToPortMap.put("JUNOS-MSN","UDP dstPort=1863"); 
        srxServiceToPortMap.put("JUNOS-MS-SQL","TCP dstPort=1433");
        srxServiceToPortMap.put("JUNOS-NBNAME","UDP dstPort=137"); 
        srxServiceToPortMap.put("JUNOS-NBDS","UDP dstPort=138"); 
        srxServiceToPortMap.put("JUNOS-NFS","UDP dstPort=111"); 
        srxServiceToPortMap.put("JUNOS-NS-GLOBAL","TCP dstPort=15397"); 
        srxServiceToPortMap.put("JUNOS-NS-GLOBAL-PRO","TCP dstPort=15397"); 
        srxServiceToPortMap.put("JUNOS-NSM","UDP dstPort=69"); 
        // The protocol position can hold a bare number instead of a name, so a reader of these
        // values cannot assume the first token is alphabetic.
        srxServiceToPortMap.put("JUNOS-OSPF","89 dstPort=ANY"); 
        srxServiceToPortMap.put("JUNOS-PC-ANYWHERE","UDP dstPort=5632"); 
        srxServiceToPortMap.put("JUNOS-PPTP","TCP dstPort=1723"); 
        srxServiceToPortMap.put("JUNOS-SIP","TCP dstPort=5060 |_| UDP dstPort=5060"); 
        srxServiceToPortMap.put("JUNOS-RSH","TCP dstPort=514");
        srxServiceToPortMap.put("JUNOS-SMB","TCP dstPort=139 and dstPort=445"); 
        srxServiceToPortMap.put("JUNOS-SQL-MONITOR","UDP dstPort=1434"); 
        srxServiceToPortMap.put("JUNOS-TALK","TCP dstPort=517 |_| UDP dstPort=517"); 
        srxServiceToPortMap.put("JUNOS-NTALK","TCP dstPort=518 |_| UDP dstPort=518"); 
        srxServiceToPortMap.put("JUNOS-TCP-ANY","TCP dstPort=ANY"); 
        srxServiceToPortMap.put("JUNOS-UDP-ANY","UDP dstPort=ANY"); 
        srxServiceToPortMap.put("JUNOS-UUCP","UDP dstPort=540"); 
        srxServiceToPortMap.put("JUNOS-VDO-LIVE","UDP dstPort=7000 to 7010");
        srxServiceToPortMap.put("JUNOS-VNC","TCP dstPort=5800"); 
        srxServiceToPortMap.put("JUNOS-WAIS","TCP dstPort=210");
        srxServiceToPortMap.put("JUNOS-WHOIS","TCP dstPort=43"); 
        srxServiceToPortMap.put("JUNOS-WINFRAME","TCP dstPort=1494"); 
        srxServiceToPortMap.put("JUNOS-X-WINDOWS","TCP dstPort=6000 to 6063"); 
        srxServiceToPortMap.put("JUNOS-YMSG","TCP dstPort=5000 to 5010 and dstPort=5050 |_| UDP dstPort=5000 to 5010 and dstPort=5050"); 
        srxServiceToPortMap.put("JUNOS-WXCONTROL","TCP dstPort=3578"); 
        srxServiceToPortMap.put("JUNOS-SNMP-AGENTX","TCP dstPort=705"); 
        srxServiceToPortMap.put("JUNOS-STUN","TCP dstPort=3478 to 3479 |_| UDP dstPort=3478 to 3479"); 
        srxServiceToPortMap.put("JUNOS-R2CP","UDP dstPort=28672"); 
        srxServiceToPortMap.put("JUNOS-SCCP","TCP dstPort=2000"); 
        srxServiceToPortMap.put("JUNOS-SUN-RPC-TCP","TCP dstPort=111"); 
        srxServiceToPortMap.put("JUNOS-SUN-RPC-UDP","UDP dstPort=111"); 
        srxServiceToPortMap.put("JUNOS-SUN-RPC-PORTMAP-TCP","TCP dstPort=100000"); 
        srxServiceToPortMap.put("JUNOS-SUN-RPC-PORTMAP-UDP","UDP dstPort=100000");
        srxServiceToPortMap.put("JUNOS-SQLNET-V1","TCP dstPort=1525");
        srxServiceToPortMap.put("JUNOS-SQLNET-V2","TCP dstPort=1521"); 
        srxServiceToPortMap.put("JUNOS-PING","ICMP dstPort=ANY"); 
        srxServiceToPortMap.put("JUNOS-ICMP-ANY","ICMP dstPort=ANY"); 
        srxServiceToPortMap.put("JUNOS-AOL","TCP dstPort=5190 to 5193"); 
        srxServiceToPortMap.put("JUNOS-DNS","UDP dstPort=53"); 
        // The device-type key contains spaces and must be passed exactly as written.
        deviceTypeVsserviceToPortMap.put("SRX Log Format", srxServiceToPortMap);
        HashMap<String, String> paloaltoServiceToPortMap = new HashMap<>();
	// Only two entries, so any other service name looked up for this device type returns null from
	// the inner map.
	paloaltoServiceToPortMap.put("service-http","TCP dstPort=80"); 
        paloaltoServiceToPortMap.put("service-https","TCP dstPort=443"); 
        deviceTypeVsserviceToPortMap.put("Paloalto", paloaltoServiceToPortMap);
		HashMap<String, String> sonicwallServiceToPortMap = new HashMap<String, String>();
        // SNMP, LDAP and LDAPS are each put twice in this table, and the later value is the one
        // stored.
        sonicwallServiceToPortMap.put("HTTP", "TCP dstPort=80");
        sonicwallServiceToPortMap.put("HTTPS", "TCP dstPort=8443");
        sonicwallServiceToPortMap.put("SYSLOG", "UDP dstPort=514");
        sonicwallServiceToPortMap.put("GMSVP", "TCP dstPort=5555");
        sonicwallServiceToPortMap.put("SNMP", "TCP dstPort=161");
        sonicwallServiceToPortMap.put("SNMPTRAP", "UDP dstPort=162");
        sonicwallServiceToPortMap.put("MS-SQL", "TCP dstPort=1433");
        sonicwallServiceToPortMap.put("MYSQL", "TCP dstPort=3306");
        sonicwallServiceToPortMap.put("INFOBRIGHT", "TCP dstPort=5029");
        sonicwallServiceToPortMap.put("SSH", "TCP dstPort=22");
        sonicwallServiceToPortMap.put("FTP", "TCP dstPort=21");
        sonicwallServiceToPortMap.put("DHCP", "UDP dstPort=67 to 68");
        sonicwallServiceToPortMap.put("LDAP", "TCP dstPort=389");
        sonicwallServiceToPortMap.put("LDAPS", "TCP dstPort=636");
        sonicwallServiceToPortMap.put("NNTP", "UDP dstPort=123");
        sonicwallServiceToPortMap.put("RADIUS", "UDP dstPort=1812");
        sonicwallServiceToPortMap.put("SNMP", "UDP dstPort=161 to 162");
        sonicwallServiceToPortMap.put("SSLVPN", "TCP dstPort=4433");
        // Keys in this table are in mixed case. Lookups are exact, so callers must match the
        // stored case.
        sonicwallServiceToPortMap.put("address-mask-reply", "ICMP dstPort=18");
        sonicwallServiceToPortMap.put("address-mask-request", "ICMP dstPort=17");
        sonicwallServiceToPortMap.put("alternative-host", "ICMP dstPort=6");
        sonicwallServiceToPortMap.put("BearShare", "TCP dstPort=6346 to 6349");
        sonicwallServiceToPortMap.put("BGP", "TCP dstPort=179");
        sonicwallServiceToPortMap.put("Citrix", "TCP dstPort=1494 |_| UDP dstPort=1604");
        sonicwallServiceToPortMap.put("cu-seeme", "UDP dstPort=24032");
        sonicwallServiceToPortMap.put("datagram-error", "ICMP dstPort=31");
        sonicwallServiceToPortMap.put("DNS", "TCP dstPort=53 |_| UDP dstPort=53");
        sonicwallServiceToPortMap.put("DRP", "ICMP dstPort=59160");
        sonicwallServiceToPortMap.put("Gopher", "TCP dstPort=70");
        // Ranges in this table are written with an upper-case ' TO ', unlike the lower-case ' to '
        // in the other tables.
        sonicwallServiceToPortMap.put("GRE", "GRE dstPort=1 TO 65535");
        sonicwallServiceToPortMap.put("GSCTrace", "TCP dstPort=59162");
        sonicwallServiceToPortMap.put("IMAP3", "TCP dstPort=220");
        sonicwallServiceToPortMap.put("IMAP4", "TCP dstPort=143");
        sonicwallServiceToPortMap.put("iMesh", "TCP dstPort=4000 TO 5000");
        sonicwallServiceToPortMap.put("information-reply", "ICMP dstPort=16");
        sonicwallServiceToPortMap.put("information-request", "ICMP dstPort=15");
        sonicwallServiceToPortMap.put("IPcomp", "IPcomp dstPort=1");
        sonicwallServiceToPortMap.put("ISAKMP", "UDP dstPort=500");
        sonicwallServiceToPortMap.put("Kerberos", "TCP dstPort=88 |_| UDP dstPort=88");
        sonicwallServiceToPortMap.put("LDAP", "TCP dstPort=389 |_| UDP dstPort=389");
        sonicwallServiceToPortMap.put("LDAPS", "TCP dstPort=636");
        sonicwallServiceToPortMap.put("MSN", "TCP dstPort=1863 |_| UDP dstPort=1863");
        sonicwallServiceToPortMap.put("mobile-host-redirect", "ICMP dstPort=32");
        // Protocol tokens are not limited to TCP, UDP, ICMP and IP: this table also uses ICMPv6,
        // GRE and IPcomp.
        sonicwallServiceToPortMap.put("mobile-prefix-advertisement", "ICMPv6 dstPort=147");
        sonicwallServiceToPortMap.put("mobile-prefix-solicitation", "ICMPv6 dstPort=146");
        sonicwallServiceToPortMap.put("mobile-registration-reply", "ICMP dstPort=36");
        sonicwallServiceToPortMap.put("mobile-registration-request", "ICMP dstPort=35");
        sonicwallServiceToPortMap.put("router-advertise", "ICMPv6 dstPort=151");
        // One name can combine ICMP and ICMPv6 clauses, each with its own type number.
        sonicwallServiceToPortMap.put("destination-unreachable", "ICMP dstPort=3 |_| ICMPv6 dstPort=1");
        
		deviceTypeVsserviceToPortMap.put("SonicWall",sonicwallServiceToPortMap);
		HashMap<String, String> watchguardServiceToPortMap = new HashMap<String, String>();
        // Most entries in this table list the same port for TCP and UDP as two clauses.
        watchguardServiceToPortMap.put("TCPMUX", "TCP dstPort=1 |_| UDP dstPort=1");
        watchguardServiceToPortMap.put("COMPRESSNET", "TCP dstPort=2 to 3 |_| UDP dstPort=2 to 3");
        watchguardServiceToPortMap.put("RJE", "TCP dstPort=5 |_| UDP dstPort=5");
        watchguardServiceToPortMap.put("ECHO", "TCP dstPort=7 |_| UDP dstPort=7");
        watchguardServiceToPortMap.put("DISCARD", "TCP dstPort=9 |_| UDP dstPort=9");
        watchguardServiceToPortMap.put("SYSTAT", "TCP dstPort=11 |_| UDP dstPort=11");
        watchguardServiceToPortMap.put("DAYTIME", "TCP dstPort=13 |_| UDP dstPort=13");
        watchguardServiceToPortMap.put("QOTD", "TCP dstPort=17 |_| UDP dstPort=17");
        watchguardServiceToPortMap.put("MSP", "TCP dstPort=18 |_| UDP dstPort=18");
        watchguardServiceToPortMap.put("CHARGEN", "TCP dstPort=19 |_| UDP dstPort=19");
        watchguardServiceToPortMap.put("FTP-DATA", "TCP dstPort=20 |_| UDP dstPort=20");
        watchguardServiceToPortMap.put("FTP", "TCP dstPort=21 |_| UDP dstPort=21");
        watchguardServiceToPortMap.put("SSH", "TCP dstPort=22 |_| UDP dstPort=22");
        watchguardServiceToPortMap.put("TELNET", "TCP dstPort=23 |_| UDP dstPort=23");
        watchguardServiceToPortMap.put("SMTP", "TCP dstPort=25 |_| UDP dstPort=25");
        watchguardServiceToPortMap.put("NSW-FE", "TCP dstPort=27 |_| UDP dstPort=27");
        watchguardServiceToPortMap.put("MSG-ICP", "TCP dstPort=29 |_| UDP dstPort=29");
        watchguardServiceToPortMap.put("MSG-AUTH", "TCP dstPort=31 |_| UDP dstPort=31");
        watchguardServiceToPortMap.put("DSP", "TCP dstPort=33 |_| UDP dstPort=33");
        watchguardServiceToPortMap.put("TIME", "TCP dstPort=37 |_| UDP dstPort=37");
        watchguardServiceToPortMap.put("RAP", "TCP dstPort=38 |_| UDP dstPort=38");
        watchguardServiceToPortMap.put("RLP", "TCP dstPort=39 |_| UDP dstPort=39");
        watchguardServiceToPortMap.put("GRAPHICS", "TCP dstPort=41 |_| UDP dstPort=41");
        watchguardServiceToPortMap.put("NAMESERVER", "TCP dstPort=42 |_| UDP dstPort=42"); 
        watchguardServiceToPortMap.put("NICNAME", "TCP dstPort=43 |_| UDP dstPort=43");
        watchguardServiceToPortMap.put("MPM-FLAGS", "TCP dstPort=44 |_| UDP dstPort=44");
        watchguardServiceToPortMap.put("MPM", "TCP dstPort=45 |_| UDP dstPort=45");
        watchguardServiceToPortMap.put("MPM-SND", "TCP dstPort=46 |_| UDP dstPort=46");
        watchguardServiceToPortMap.put("NI-FTP", "TCP dstPort=47 |_| UDP dstPort=47");
        watchguardServiceToPortMap.put("AUDITD", "TCP dstPort=48 |_| UDP dstPort=48");
        watchguardServiceToPortMap.put("TACACS", "TCP dstPort=49 |_| UDP dstPort=49");
        watchguardServiceToPortMap.put("RE-MAIL-CK", "TCP dstPort=50 |_| UDP dstPort=50");
        watchguardServiceToPortMap.put("LA-MAINT", "TCP dstPort=51 |_| UDP dstPort=51");
        watchguardServiceToPortMap.put("XNS-TIME", "TCP dstPort=52 |_| UDP dstPort=52");
        watchguardServiceToPortMap.put("DOMAIN", "TCP dstPort=53 |_| UDP dstPort=53"); 
        watchguardServiceToPortMap.put("XNS-CH", "TCP dstPort=54 |_| UDP dstPort=54");
        watchguardServiceToPortMap.put("ISI-GL", "TCP dstPort=55 |_| UDP dstPort=55");
        watchguardServiceToPortMap.put("XNS-AUTH", "TCP dstPort=56 |_| UDP dstPort=56");
        watchguardServiceToPortMap.put("XNS-MAIL", "TCP dstPort=58 |_| UDP dstPort=58");
        watchguardServiceToPortMap.put("NI-MAIL", "TCP dstPort=61 |_| UDP dstPort=61");
        watchguardServiceToPortMap.put("ACAS", "TCP dstPort=62 |_| UDP dstPort=62");
        watchguardServiceToPortMap.put("WHOIS++", "TCP dstPort=63 |_| UDP dstPort=63");
        watchguardServiceToPortMap.put("COVIA", "TCP dstPort=64 |_| UDP dstPort=64");
        watchguardServiceToPortMap.put("TACACS-DS", "TCP dstPort=65 |_| UDP dstPort=65");
        watchguardServiceToPortMap.put("SQL*NET", "TCP dstPort=66 |_| UDP dstPort=66");
        watchguardServiceToPortMap.put("BOOTPS", "TCP dstPort=67 |_| UDP dstPort=67");
        watchguardServiceToPortMap.put("BOOTPC", "TCP dstPort=68 |_| UDP dstPort=68");
        watchguardServiceToPortMap.put("TFTP", "TCP dstPort=69 |_| UDP dstPort=69");
        watchguardServiceToPortMap.put("GOPHER", "TCP dstPort=70 |_| UDP dstPort=70");
        watchguardServiceToPortMap.put("NETRJS-1", "TCP dstPort=71 |_| UDP dstPort=71");
        watchguardServiceToPortMap.put("NETRJS-2", "TCP dstPort=72 |_| UDP dstPort=72");
        watchguardServiceToPortMap.put("NETRJS-3", "TCP dstPort=73 |_| UDP dstPort=73");
        watchguardServiceToPortMap.put("NETRJS-4", "TCP dstPort=74 |_| UDP dstPort=74");
        watchguardServiceToPortMap.put("DEOS", "TCP dstPort=76 |_| UDP dstPort=76");
        watchguardServiceToPortMap.put("WETTCP", "TCP dstPort=78 |_| UDP dstPort=78");
        watchguardServiceToPortMap.put("FINGER", "TCP dstPort=79 |_| UDP dstPort=79");
        watchguardServiceToPortMap.put("WWW-HTTP", "TCP dstPort=80 |_| UDP dstPort=80");
        watchguardServiceToPortMap.put("HOSTS2-NS", "TCP dstPort=81 |_| UDP dstPort=81");
        watchguardServiceToPortMap.put("XFER", "TCP dstPort=82 |_| UDP dstPort=82");
        watchguardServiceToPortMap.put("MIT-ML-DEV", "TCP dstPort=83 |_| UDP dstPort=83");
        watchguardServiceToPortMap.put("CTF", "TCP dstPort=84 |_| UDP dstPort=84");
        // MIT-ML-DEV was put just above with another port, and this later put is what the table
        // keeps.
        watchguardServiceToPortMap.put("MIT-ML-DEV", "TCP dstPort=85 |_| UDP dstPort=85");
        watchguardServiceToPortMap.put("MFCOBOL", "TCP dstPort=86 |_| UDP dstPort=86");
        watchguardServiceToPortMap.put("KERBEROS", "TCP dstPort=88 |_| UDP dstPort=88");
        watchguardServiceToPortMap.put("SUG-MIT-TUG", "TCP dstPort=89 |_| UDP dstPort=89");
        watchguardServiceToPortMap.put("DNSIX", "TCP dstPort=90 |_| UDP dstPort=90");
        watchguardServiceToPortMap.put("MIT-DOV", "TCP dstPort=91 |_| UDP dstPort=91");
        watchguardServiceToPortMap.put("NPP", "TCP dstPort=92 |_| UDP dstPort=92");
        watchguardServiceToPortMap.put("DCP", "TCP dstPort=93 |_| UDP dstPort=93");
        watchguardServiceToPortMap.put("OBJCALL", "TCP dstPort=94 |_| UDP dstPort=94");
        watchguardServiceToPortMap.put("SUPDUP", "TCP dstPort=95 |_| UDP dstPort=95");
        watchguardServiceToPortMap.put("DIXIE", "TCP dstPort=96 |_| UDP dstPort=96");
        watchguardServiceToPortMap.put("SWIFT-RVF", "TCP dstPort=97 |_| UDP dstPort=97");
        watchguardServiceToPortMap.put("TACNEWS", "TCP dstPort=98 |_| UDP dstPort=98");
        watchguardServiceToPortMap.put("METAGRAM", "TCP dstPort=99 |_| UDP dstPort=99");
        watchguardServiceToPortMap.put("NEWACCT", "TCP dstPort=100");
        watchguardServiceToPortMap.put("HOSTNAME", "TCP dstPort=101 |_| UDP dstPort=101");
        watchguardServiceToPortMap.put("ISO-TSAP", "TCP dstPort=102 |_| UDP dstPort=102");
        watchguardServiceToPortMap.put("GPPITNP", "TCP dstPort=103 |_| UDP dstPort=103");
        watchguardServiceToPortMap.put("ACR-NEMA", "TCP dstPort=104 |_| UDP dstPort=104");
        watchguardServiceToPortMap.put("CSO", "TCP dstPort=105 |_| UDP dstPort=105");
        watchguardServiceToPortMap.put("CSNET-NS", "TCP dstPort=105 |_| UDP dstPort=105");
        watchguardServiceToPortMap.put("3COM-TSMUX", "TCP dstPort=106 |_| UDP dstPort=106");
        watchguardServiceToPortMap.put("RTELNET", "TCP dstPort=107 |_| UDP dstPort=107");
        watchguardServiceToPortMap.put("SNAGAS", "TCP dstPort=108 |_| UDP dstPort=108");
        watchguardServiceToPortMap.put("POP2", "TCP dstPort=109 |_| UDP dstPort=109");
        watchguardServiceToPortMap.put("POP3", "TCP dstPort=110 |_| UDP dstPort=110");
        watchguardServiceToPortMap.put("SUNRPC", "TCP dstPort=111 |_| UDP dstPort=111");
        watchguardServiceToPortMap.put("MCIDAS", "TCP dstPort=112 |_| UDP dstPort=112");
        watchguardServiceToPortMap.put("AUTH(IDENT)", "TCP dstPort=113 |_| UDP dstPort=113");
        watchguardServiceToPortMap.put("AUDIONEWS", "TCP dstPort=114 |_| UDP dstPort=114");
        watchguardServiceToPortMap.put("SFTP", "TCP dstPort=115 |_| UDP dstPort=115");
        watchguardServiceToPortMap.put("ANSANOTIFY", "TCP dstPort=116 |_| UDP dstPort=116");
        watchguardServiceToPortMap.put("UUCP-PATH", "TCP dstPort=117 |_| UDP dstPort=117");
        watchguardServiceToPortMap.put("SQLSERV", "TCP dstPort=118 |_| UDP dstPort=118");
        watchguardServiceToPortMap.put("NNTP", "TCP dstPort=119 |_| UDP dstPort=119");
        watchguardServiceToPortMap.put("CFDPTKT", "TCP dstPort=120 |_| UDP dstPort=120");
        watchguardServiceToPortMap.put("ERPC", "TCP dstPort=121 |_| UDP dstPort=121");
        watchguardServiceToPortMap.put("SMAKYNET", "TCP dstPort=122 |_| UDP dstPort=122");
        watchguardServiceToPortMap.put("NTP", "TCP dstPort=123 |_| UDP dstPort=123");
        watchguardServiceToPortMap.put("ANSATRADER", "TCP dstPort=124 |_| UDP dstPort=124");
        watchguardServiceToPortMap.put("LOCUS-MAP", "TCP dstPort=125 |_| UDP dstPort=125");
        watchguardServiceToPortMap.put("UNITARY", "TCP dstPort=126 |_| UDP dstPort=126");
        watchguardServiceToPortMap.put("LOCUS-CON", "TCP dstPort=127 |_| UDP dstPort=127");
        watchguardServiceToPortMap.put("GSS-XLICEN", "TCP dstPort=128 |_| UDP dstPort=128");
        watchguardServiceToPortMap.put("PWDGEN", "TCP dstPort=129 |_| UDP dstPort=129");
        watchguardServiceToPortMap.put("CISCO-FNA", "TCP dstPort=130 |_| UDP dstPort=130");
        watchguardServiceToPortMap.put("CISCO-TNA", "TCP dstPort=131 |_| UDP dstPort=131");
        watchguardServiceToPortMap.put("CISCO-SYS", "TCP dstPort=132 |_| UDP dstPort=132");
        watchguardServiceToPortMap.put("STATSRV", "TCP dstPort=133 |_| UDP dstPort=133");
        watchguardServiceToPortMap.put("INGRES-NET", "TCP dstPort=134 |_| UDP dstPort=134");
        watchguardServiceToPortMap.put("EPMAP", "TCP dstPort=135 |_| UDP dstPort=135");
        watchguardServiceToPortMap.put("PROFILE", "TCP dstPort=136 |_| UDP dstPort=136");
        watchguardServiceToPortMap.put("NETBIOS-NS", "TCP dstPort=137 |_| UDP dstPort=137");
        watchguardServiceToPortMap.put("NETBIOS-DGM", "TCP dstPort=138 |_| UDP dstPort=138");
        watchguardServiceToPortMap.put("NETBIOS-SSN", "TCP dstPort=139 |_| UDP dstPort=139");
        watchguardServiceToPortMap.put("IMAP", "TCP dstPort=140 |_| UDP dstPort=140");
        watchguardServiceToPortMap.put("NEWS", "TCP dstPort=141 |_| UDP dstPort=141");
        watchguardServiceToPortMap.put("JARGON", "TCP dstPort=148 |_| UDP dstPort=148");
        watchguardServiceToPortMap.put("SQL-NET", "TCP dstPort=150 |_| UDP dstPort=150");
        watchguardServiceToPortMap.put("BFTP", "TCP dstPort=152 |_| UDP dstPort=152");
        watchguardServiceToPortMap.put("SGMP", "TCP dstPort=153 |_| UDP dstPort=153");
        watchguardServiceToPortMap.put("SQLSRV", "TCP dstPort=156 |_| UDP dstPort=156");
        watchguardServiceToPortMap.put("PCMAIL-SRV", "TCP dstPort=158 |_| UDP dstPort=158");
        watchguardServiceToPortMap.put("SGMP-TRAPS", "TCP dstPort=159 |_| UDP dstPort=159");
        watchguardServiceToPortMap.put("SNMP", "TCP dstPort=160 |_| UDP dstPort=160");
        watchguardServiceToPortMap.put("SNMPTRAP", "TCP dstPort=161 |_| UDP dstPort=161");
        watchguardServiceToPortMap.put("CMIP-MAN", "TCP dstPort=163 |_| UDP dstPort=163");
        watchguardServiceToPortMap.put("CMIP-AGENT", "TCP dstPort=164");
        watchguardServiceToPortMap.put("SMIP-AGENT", "UDP dstPort=165");
        watchguardServiceToPortMap.put("NAMP", "TCP dstPort=167 |_| UDP dstPort=167");
        watchguardServiceToPortMap.put("RSVD", "TCP dstPort=168 |_| UDP dstPort=168");
        watchguardServiceToPortMap.put("SEND", "TCP dstPort=169 |_| UDP dstPort=169");
        watchguardServiceToPortMap.put("XYPLEX-MUX", "TCP dstPort=173 |_| UDP dstPort=173");
        watchguardServiceToPortMap.put("XDMCP", "TCP dstPort=177 |_| UDP dstPort=177");
        watchguardServiceToPortMap.put("NEXTSTEP", "TCP dstPort=178 |_| UDP dstPort=178");
        watchguardServiceToPortMap.put("BGP", "TCP dstPort=179 |_| UDP dstPort=179");
        watchguardServiceToPortMap.put("UNIFY", "TCP dstPort=181 |_| UDP dstPort=181");
        watchguardServiceToPortMap.put("IRC", "TCP dstPort=194 |_| UDP dstPort=194");
        watchguardServiceToPortMap.put("AT-RTMP", "TCP dstPort=201 |_| UDP dstPort=201");
        watchguardServiceToPortMap.put("AT-NBP", "TCP dstPort=202 |_| UDP dstPort=202");
        watchguardServiceToPortMap.put("AT-3", "TCP dstPort=203 |_| UDP dstPort=203");
        watchguardServiceToPortMap.put("AT-ECHO", "TCP dstPort=204 |_| UDP dstPort=204");
        watchguardServiceToPortMap.put("AT-5", "TCP dstPort=205 |_| UDP dstPort=205");
        watchguardServiceToPortMap.put("AT-ZIS", "TCP dstPort=206 |_| UDP dstPort=206");
        watchguardServiceToPortMap.put("AT-7", "TCP dstPort=207 |_| UDP dstPort=207");
        watchguardServiceToPortMap.put("AT-8", "TCP dstPort=208 |_| UDP dstPort=208");
        watchguardServiceToPortMap.put("QMTP", "TCP dstPort=209 |_| UDP dstPort=209");
        watchguardServiceToPortMap.put("Z39.50", "TCP dstPort=210 |_| UDP dstPort=210");
        watchguardServiceToPortMap.put("IPX", "TCP dstPort=213 |_| UDP dstPort=213");
        watchguardServiceToPortMap.put("IMAP3", "TCP dstPort=220 |_| UDP dstPort=220");
        watchguardServiceToPortMap.put("FLN-SPX", "TCP dstPort=221 |_| UDP dstPort=221");
        watchguardServiceToPortMap.put("RSH-SPX", "TCP dstPort=223 |_| UDP dstPort=223");
        watchguardServiceToPortMap.put("BACKWEB", "UDP dstPort=371");
        watchguardServiceToPortMap.put("ULISTSERV", "TCP dstPort=372 |_| UDP dstPort=372");
        watchguardServiceToPortMap.put("NETWARE-IP", "TCP dstPort=396 |_| UDP dstPort=396");
        watchguardServiceToPortMap.put("BIFF", "UDP dstPort=512");
        watchguardServiceToPortMap.put("EXEC", "TCP dstPort=512");
        watchguardServiceToPortMap.put("LOGIN", "TCP dstPort=513 |_| UDP dstPort=513");
        watchguardServiceToPortMap.put("WHO", "UDP dstPort=513");
        watchguardServiceToPortMap.put("CMD", "TCP dstPort=514");
        watchguardServiceToPortMap.put("SYSLOG", "UDP dstPort=514");
        watchguardServiceToPortMap.put("PRINTER", "TCP dstPort=515 |_| UDP dstPort=515");
        watchguardServiceToPortMap.put("TALK", "TCP dstPort=517 |_| UDP dstPort=517");
        watchguardServiceToPortMap.put("NTALK", "TCP dstPort=518 |_| UDP dstPort=518");
        watchguardServiceToPortMap.put("UTIME", "TCP dstPort=519 |_| UDP dstPort=519");
        watchguardServiceToPortMap.put("ROUTER", "UDP dstPort=520");
        watchguardServiceToPortMap.put("TIMED", "TCP dstPort=525 |_| UDP dstPort=525");
        watchguardServiceToPortMap.put("TEMPO", "TCP dstPort=526 |_| UDP dstPort=526");
        watchguardServiceToPortMap.put("COURIER", "TCP dstPort=530 |_| UDP dstPort=530");
        watchguardServiceToPortMap.put("CONFERENCE", "TCP dstPort=531 |_| UDP dstPort=531");
        watchguardServiceToPortMap.put("NETNEWS", "TCP dstPort=532 |_| UDP dstPort=532");
        watchguardServiceToPortMap.put("NETWALL", "TCP dstPort=533 |_| UDP dstPort=533");
        watchguardServiceToPortMap.put("UUCP", "TCP dstPort=540 |_| UDP dstPort=540");
        watchguardServiceToPortMap.put("UUCP-RLOGIN", "TCP dstPort=541 |_| UDP dstPort=541");
        watchguardServiceToPortMap.put("KLOGIN", "TCP dstPort=543 |_| UDP dstPort=543");
        watchguardServiceToPortMap.put("KSHELL", "TCP dstPort=544 |_| UDP dstPort=544");
        watchguardServiceToPortMap.put("DHCPV6-CLIENT", "TCP dstPort=546 |_| UDP dstPort=546");
        watchguardServiceToPortMap.put("DHCPV6-SERVER", "TCP dstPort=547 |_| UDP dstPort=547");
        watchguardServiceToPortMap.put("CYBERCASH", "TCP dstPort=551 |_| UDP dstPort=551");
        watchguardServiceToPortMap.put("REMOTRFS", "TCP dstPort=556 |_| UDP dstPort=556");
        watchguardServiceToPortMap.put("9PFS", "TCP dstPort=564 |_| UDP dstPort=564");
        watchguardServiceToPortMap.put("WHOAMI", "TCP dstPort=565 |_| UDP dstPort=565");
        watchguardServiceToPortMap.put("MSN", "TCP dstPort=569");
        watchguardServiceToPortMap.put("DOOM", "TCP dstPort=666 |_| UDP dstPort=666");
        watchguardServiceToPortMap.put("KERBEROS-ADM", "TCP dstPort=749 |_| UDP dstPort=749");
        watchguardServiceToPortMap.put("WEBSTER", "TCP dstPort=765 |_| UDP dstPort=765");
        watchguardServiceToPortMap.put("PHONEBOOK", "TCP dstPort=767 |_| UDP dstPort=767");
        watchguardServiceToPortMap.put("SCOKS", "TCP dstPort=1080 |_| UDP dstPort=1080");
        watchguardServiceToPortMap.put("HERMES", "TCP dstPort=1248 |_| UDP dstPort=1248");
        watchguardServiceToPortMap.put("LOTUSNOTE", "TCP dstPort=1352 |_| UDP dstPort=1352");
        watchguardServiceToPortMap.put("NETWARE-CSP", "TCP dstPort=1366 |_| UDP dstPort=1366");
        watchguardServiceToPortMap.put("NOVELL-LU6.2", "TCP dstPort=1416 |_| UDP dstPort=1416");
        watchguardServiceToPortMap.put("NETOPIA", "TCP dstPort=8000 |_| UDP dstPort=1419");
        watchguardServiceToPortMap.put("MS-SQL-S", "TCP dstPort=1433 |_| UDP dstPort=1433");
        watchguardServiceToPortMap.put("MS-SQL-M", "TCP dstPort=1434 |_| UDP dstPort=1434");
        watchguardServiceToPortMap.put("WINFRAME", "TCP dstPort=1494");
        watchguardServiceToPortMap.put("WATCOM-SQL", "TCP dstPort=1498 |_| UDP dstPort=1498");
        watchguardServiceToPortMap.put("INGRESLOCK", "TCP dstPort=1524 |_| UDP dstPort=1524");
        watchguardServiceToPortMap.put("GROUPWISE", "TCP dstPort=1677");
        watchguardServiceToPortMap.put("NFS", "TCP dstPort=2049 |_| UDP dstPort=2049");
        watchguardServiceToPortMap.put("WWW-DEV", "TCP dstPort=2784 |_| UDP dstPort=2784");
        watchguardServiceToPortMap.put("SQUID", "TCP dstPort=3128 |_| UDP dstPort=3128");
        watchguardServiceToPortMap.put("CCMAIL", "TCP dstPort=3264 |_| UDP dstPort=3264");
        watchguardServiceToPortMap.put("ICQ", "TCP dstPort=2109 |_| UDP dstPort=4000");
        // Both clauses here use TCP, so ' |_| ' does not require the two protocols to differ.
        watchguardServiceToPortMap.put("FIRSTCLASS", "TCP dstPort=3000 |_| TCP dstPort=30004");
        watchguardServiceToPortMap.put("COMPUSERVE", "TCP dstPort=4144");
        watchguardServiceToPortMap.put("RFE", "TCP dstPort=5002 |_| UDP dstPort=5002");
        watchguardServiceToPortMap.put("AOL", "TCP dstPort=5190");
        watchguardServiceToPortMap.put("X11", "TCP dstPort=6000 |_| UDP dstPort=6000"); 
        watchguardServiceToPortMap.put("FONT-SERVICE", "TCP dstPort=7100 |_| UDP dstPort=7100"); 
        watchguardServiceToPortMap.put("NAS", "TCP dstPort=8000 |_| UDP dstPort=8000"); 
        // Four clauses with mixed protocols: the number of clauses in a value is not fixed.
        watchguardServiceToPortMap.put("IPHONE", "TCP dstPort=6670 |_| UDP dstPort=22555 |_| TCP dstPort=25793 |_| TCP dstPort=1490");
        deviceTypeVsserviceToPortMap.put("WatchGuard Firewall",watchguardServiceToPortMap);
		HashMap<String, String> huaweiServiceToPortMap = new HashMap<String, String>();
        // Several protocol-level entries in this table use 'IP dstPort=ANY' rather than a specific
        // number.
        huaweiServiceToPortMap.put("AH", "IP dstPort=ANY");
        huaweiServiceToPortMap.put("BGP", "TCP dstPort=179");
        huaweiServiceToPortMap.put("BIFF", "UDP dstPort=512");
        huaweiServiceToPortMap.put("BOOTPC", "UDP dstPort=68");
        huaweiServiceToPortMap.put("BOOTPS", "UDP dstPort=67");
        huaweiServiceToPortMap.put("CHARGEN", "TCP dstPort=19");
        huaweiServiceToPortMap.put("DAYTIME", "TCP dstPort=13");
        // SCTP appears as a protocol token in this table as well.
        huaweiServiceToPortMap.put("DIAMETER", "TCP dstPort=3868 |_| SCTP dstPort=3868");
        huaweiServiceToPortMap.put("DISCARD-TCP", "TCP dstPort=9");
        huaweiServiceToPortMap.put("DISCARD-UDP", "UDP dstPort=9");
        huaweiServiceToPortMap.put("DNS", "UDP dstPort=53");
        huaweiServiceToPortMap.put("DNS-TCP", "TCP dstPort=53");
        huaweiServiceToPortMap.put("DNSIX", "UDP dstPort=90");
        huaweiServiceToPortMap.put("ECHO-TCP", "TCP dstPort=7");
        huaweiServiceToPortMap.put("ECHO-UDP", "UDP dstPort=7");
        huaweiServiceToPortMap.put("ESP", "IP dstPort=ANY");
        huaweiServiceToPortMap.put("EXEC", "TCP dstPort=512");
        huaweiServiceToPortMap.put("FINGER", "TCP dstPort=79");
        huaweiServiceToPortMap.put("FTP", "TCP dstPort=21");
        huaweiServiceToPortMap.put("GOPHER", "TCP dstPort=70");
        huaweiServiceToPortMap.put("GRE", "IP dstPort=ANY"); 
        huaweiServiceToPortMap.put("GTPC", "UDP dstPort=2123");
        huaweiServiceToPortMap.put("GTPU", "UDP dstPort=2152");
        huaweiServiceToPortMap.put("GTPV0", "UDP dstPort=3386");
        huaweiServiceToPortMap.put("H225", "TCP dstPort=1720");
        huaweiServiceToPortMap.put("H323", "TCP dstPort=1719");
        huaweiServiceToPortMap.put("HOSTNAME", "TCP dstPort=101");
        huaweiServiceToPortMap.put("HTTP", "TCP dstPort=80");
        huaweiServiceToPortMap.put("HTTPS", "TCP dstPort=443");
        huaweiServiceToPortMap.put("HWCC", "UDP dstPort=10000");
        huaweiServiceToPortMap.put("ICMP", "ICMP dstPort=ANY");
        huaweiServiceToPortMap.put("ICMPV6", "ICMPV6 dstPort=ANY");
        huaweiServiceToPortMap.put("IGMP", "IP dstPort=ANY");
        huaweiServiceToPortMap.put("ILS", "TCP dstPort=1002");
        huaweiServiceToPortMap.put("IMAP", "TCP dstPort=143");
        huaweiServiceToPortMap.put("IMAPS", "TCP dstPort=993");
        huaweiServiceToPortMap.put("IPINIP", "IP dstPort=ANY"); 
        huaweiServiceToPortMap.put("IRC", "TCP dstPort=194");
        huaweiServiceToPortMap.put("KERBEROS-UDP", "UDP dstPort=88");
        huaweiServiceToPortMap.put("KERBEROS-TCP", "TCP dstPort=88");
        huaweiServiceToPortMap.put("KLOGIN", "UDP dstPort=543");
        huaweiServiceToPortMap.put("KSHELL", "TCP dstPort=544");
        huaweiServiceToPortMap.put("L2TP", "UDP dstPort=1701");
        huaweiServiceToPortMap.put("LOGIN", "TCP dstPort=513");
        huaweiServiceToPortMap.put("LPD", "TCP dstPort=515");
        huaweiServiceToPortMap.put("MGCP", "UDP dstPort=2727");
        huaweiServiceToPortMap.put("MMS", "TCP dstPort=1755");
        huaweiServiceToPortMap.put("MOBILEIP-AG", "UDP dstPort=434");
        huaweiServiceToPortMap.put("MOBILEIP-MN", "UDP dstPort=435");
        huaweiServiceToPortMap.put("MSN", "TCP dstPort=1863");
        huaweiServiceToPortMap.put("MSN-AUDIO", "UDP dstPort=7001");
        huaweiServiceToPortMap.put("MSN-DISCARD", "UDP dstPort=9");
        huaweiServiceToPortMap.put("MSN-STUN", "UDP dstPort=3478");
        huaweiServiceToPortMap.put("MYSQL", "TCP dstPort=3306");
        huaweiServiceToPortMap.put("NAMESERVER", "UDP dstPort=42");
        huaweiServiceToPortMap.put("NETBIOS-DATAGRAM", "UDP dstPort=138");
        huaweiServiceToPortMap.put("NETBIOS-NAME", "UDP dstPort=137"); 
        huaweiServiceToPortMap.put("NETBIOS-SESSION", "TCP dstPort=139");
        huaweiServiceToPortMap.put("NETBIOS-SSN", "UDP dstPort=139");
        huaweiServiceToPortMap.put("NNTP", "TCP dstPort=119");
        huaweiServiceToPortMap.put("NTP", "UDP dstPort=123");
        huaweiServiceToPortMap.put("OSPF", "IP dstPort=ANY");
        huaweiServiceToPortMap.put("POP2", "TCP dstPort=109");
        huaweiServiceToPortMap.put("POP3", "TCP dstPort=110");
        huaweiServiceToPortMap.put("POP3S", "TCP dstPort=995");
        huaweiServiceToPortMap.put("PORTALSERVER", "UDP dstPort=62314");
        huaweiServiceToPortMap.put("PPTP", "TCP dstPort=1723");
        huaweiServiceToPortMap.put("QQ", "UDP dstPort=8000");
        huaweiServiceToPortMap.put("RADIUS", "UDP dstPort=1812");
        huaweiServiceToPortMap.put("RADIUS-ACCOUNTING", "UDP dstPort=1813");
        huaweiServiceToPortMap.put("RAS", "UDP dstPort=1719");
        huaweiServiceToPortMap.put("RDP-TCP", "TCP dstPort=3389");
        huaweiServiceToPortMap.put("RDP-UDP", "UDP dstPort=3389");
        huaweiServiceToPortMap.put("RIP", "UDP dstPort=520");
        huaweiServiceToPortMap.put("RPC", "TCP dstPort=135 |_| UDP dstPort=135"); 
        huaweiServiceToPortMap.put("RSH", "UDP dstPort=138");
        // NETBIOS-NAME was already put earlier in this table, and this second put replaces that
        // value.
        huaweiServiceToPortMap.put("NETBIOS-NAME", "TCP dstPort=514");
        // This value carries a source-port part written 'srcport=' and joined to the destination
        // part by a comma. No other entry in these tables has that shape.
        huaweiServiceToPortMap.put("RSYNC-873", "TCP srcport=873,dstPort=873"); 
        huaweiServiceToPortMap.put("RTSP", "TCP dstPort=554 |_| UDP dstPort=554");
        huaweiServiceToPortMap.put("SCCP", "TCP dstPort=2000");
        huaweiServiceToPortMap.put("SCTP", "SCTP dstPort=ANY");
        huaweiServiceToPortMap.put("SIP", "TCP dstPort=5060 |_| UDP dstPort=5060");
        huaweiServiceToPortMap.put("SMB", "TCP dstPort=445");
        huaweiServiceToPortMap.put("SMTP", "TCP dstPort=25");
        huaweiServiceToPortMap.put("SMTPS", "TCP dstPort=465");
        huaweiServiceToPortMap.put("SNMP", "UDP dstPort=161");
        huaweiServiceToPortMap.put("SNMPTRAP", "UDP dstPort=162");
        huaweiServiceToPortMap.put("SQLNET", "TCP dstPort=1521");
        huaweiServiceToPortMap.put("SQLSERVER", "TCP dstPort=1433");
        huaweiServiceToPortMap.put("SSH", "TCP dstPort=22");
        huaweiServiceToPortMap.put("SUNRPC-UDP", "UDP dstPort=111");
        huaweiServiceToPortMap.put("SUNRPC-TCP", "TCP dstPort=111");
        huaweiServiceToPortMap.put("SYSLOG", "UDP dstPort=514");
        huaweiServiceToPortMap.put("TACACS", "TCP dstPort=49");
        huaweiServiceToPortMap.put("TACACS-DS", "UDP dstPort=65");
        huaweiServiceToPortMap.put("TALK-TCP", "TCP dstPort=517");
        huaweiServiceToPortMap.put("TALK-UDP", "UDP dstPort=517");
        huaweiServiceToPortMap.put("TCP", "TCP dstPort=ANY");
        huaweiServiceToPortMap.put("TELNET", "TCP dstPort=23");
        huaweiServiceToPortMap.put("TFTP", "UDP dstPort=69");
        huaweiServiceToPortMap.put("TIME-TCP", "TCP dstPort=37");
        huaweiServiceToPortMap.put("TIME-UDP", "UDP dstPort=37");
        huaweiServiceToPortMap.put("UDP", "UDP dstPort=ANY");
        huaweiServiceToPortMap.put("UUCP", "TCP dstPort=540");
        huaweiServiceToPortMap.put("VXLAN","UDP dstPort=4789"); 
        huaweiServiceToPortMap.put("WHO","UDP dstPort=513"); 
        huaweiServiceToPortMap.put("WHOIS", "TCP dstPort=43");
        huaweiServiceToPortMap.put("XDMCP", "UDP dstPort=177");
        deviceTypeVsserviceToPortMap.put("HUAWEI", huaweiServiceToPortMap);
        HashMap<String, String> vyattaServiceToPortMap = new HashMap<>();
        // The largest table. Its values mix single ports, TCP/UDP pairs, and clauses with other
        // protocol tokens such as SCTP and DDP.
        vyattaServiceToPortMap.put("TCPMUX", "TCP dstPort=1");
        vyattaServiceToPortMap.put("ECHO", "TCP dstPort=7 |_| UDP dstPort=7");
        vyattaServiceToPortMap.put("DISCARD", "TCP dstPort=9 |_| UDP dstPort=9");
        vyattaServiceToPortMap.put("SYSTAT", "TCP dstPort=11");
        vyattaServiceToPortMap.put("DAYTIME", "TCP dstPort=13 |_| UDP dstPort=13");
        vyattaServiceToPortMap.put("NETSTAT", "TCP dstPort=15");
        vyattaServiceToPortMap.put("QOTD", "TCP dstPort=17");
        vyattaServiceToPortMap.put("MSP", "TCP dstPort=18 |_| UDP dstPort=18");
        vyattaServiceToPortMap.put("CHARGEN", "TCP dstPort=19 |_| UDP dstPort=19");
        vyattaServiceToPortMap.put("FTP-DATA", "TCP dstPort=20");
        vyattaServiceToPortMap.put("FTP", "TCP dstPort=21");
        vyattaServiceToPortMap.put("FSP", "UDP dstPort=21");
        vyattaServiceToPortMap.put("SSH", "TCP dstPort=22 |_| UDP dstPort=22");
        vyattaServiceToPortMap.put("TELNET", "TCP dstPort=23");
        vyattaServiceToPortMap.put("SMTP", "TCP dstPort=25");
        vyattaServiceToPortMap.put("TIME", "TCP dstPort=37 |_| UDP dstPort=37");
        vyattaServiceToPortMap.put("RLP", "UDP dstPort=39");
        vyattaServiceToPortMap.put("NAMESERVER", "TCP dstPort=42"); 
        vyattaServiceToPortMap.put("WHOIS", "TCP dstPort=43");
        vyattaServiceToPortMap.put("TACACS", "TCP dstPort=49 |_| UDP dstPort=49");
        vyattaServiceToPortMap.put("RE-MAIL-CK", "TCP dstPort=50 |_| UDP dstPort=50");
        vyattaServiceToPortMap.put("DOMAIN", "TCP dstPort=53 |_| UDP dstPort=53"); 
        vyattaServiceToPortMap.put("MTP", "TCP dstPort=57");
        vyattaServiceToPortMap.put("TACACS-DS", "TCP dstPort=65 |_| UDP dstPort=65");
        vyattaServiceToPortMap.put("BOOTPS", "TCP dstPort=67 |_| UDP dstPort=67");
        vyattaServiceToPortMap.put("BOOTPC", "TCP dstPort=68 |_| UDP dstPort=68");
        vyattaServiceToPortMap.put("TFTP", "UDP dstPort=69");
        vyattaServiceToPortMap.put("GOPHER", "TCP dstPort=70 |_| UDP dstPort=70");
        vyattaServiceToPortMap.put("RJE", "TCP dstPort=77");
        vyattaServiceToPortMap.put("FINGER", "TCP dstPort=79");
        vyattaServiceToPortMap.put("WWW", "TCP dstPort=80 |_| UDP dstPort=80");
        vyattaServiceToPortMap.put("LINK", "TCP dstPort=87");
        vyattaServiceToPortMap.put("KERBEROS", "TCP dstPort=88 |_| UDP dstPort=88");
        vyattaServiceToPortMap.put("SUPDUP", "TCP dstPort=95");
        vyattaServiceToPortMap.put("HOSTNAMES", "TCP dstPort=101");
        vyattaServiceToPortMap.put("ISO-TSAP", "TCP dstPort=102");
        vyattaServiceToPortMap.put("ACR-NEMA", "TCP dstPort=104 |_| UDP dstPort=104");
        vyattaServiceToPortMap.put("CSNET-NS", "TCP dstPort=105 |_| UDP dstPort=105");
        vyattaServiceToPortMap.put("RTELNET", "TCP dstPort=107 |_| UDP dstPort=107");
        vyattaServiceToPortMap.put("POP2", "TCP dstPort=109 |_| UDP dstPort=109");
        vyattaServiceToPortMap.put("POP3", "TCP dstPort=110 |_| UDP dstPort=110");
        vyattaServiceToPortMap.put("SUNRPC", "TCP dstPort=111 |_| UDP dstPort=111");
        vyattaServiceToPortMap.put("AUTH", "TCP dstPort=113");
        vyattaServiceToPortMap.put("SFTP", "TCP dstPort=115");
        vyattaServiceToPortMap.put("UUCP-PATH", "TCP dstPort=117");
        vyattaServiceToPortMap.put("NNTP", "TCP dstPort=119");
        vyattaServiceToPortMap.put("NTP", "TCP dstPort=123 |_| UDP dstPort=123");
        vyattaServiceToPortMap.put("PWDGEN", "TCP dstPort=129 |_| UDP dstPort=129");
        vyattaServiceToPortMap.put("LOC-SRV", "TCP dstPort=135 |_| UDP dstPort=135");
        vyattaServiceToPortMap.put("NETBIOS-NS", "TCP dstPort=137 |_| UDP dstPort=137");
        vyattaServiceToPortMap.put("NETBIOS-DGM", "TCP dstPort=138 |_| UDP dstPort=138");
        vyattaServiceToPortMap.put("NETBIOS-SSN", "TCP dstPort=139 |_| UDP dstPort=139");
        vyattaServiceToPortMap.put("IMAP2", "TCP dstPort=143 |_| UDP dstPort=143");
        vyattaServiceToPortMap.put("SNMP", "TCP dstPort=161 |_| UDP dstPort=161");
        vyattaServiceToPortMap.put("SNMP-TRAP", "TCP dstPort=162 |_| UDP dstPort=162");
        vyattaServiceToPortMap.put("CMIP-MAN", "TCP dstPort=163 |_| UDP dstPort=163");
        vyattaServiceToPortMap.put("CMIP-AGENT", "TCP dstPort=164 |_| UDP dstPort=164");
        vyattaServiceToPortMap.put("MAILQ", "TCP dstPort=174 |_| UDP dstPort=174");
        vyattaServiceToPortMap.put("XDMCP", "TCP dstPort=177 |_| UDP dstPort=177");
        vyattaServiceToPortMap.put("NEXTSTEP", "TCP dstPort=178 |_| UDP dstPort=178");
        vyattaServiceToPortMap.put("BGP", "TCP dstPort=179 |_| UDP dstPort=179");
        vyattaServiceToPortMap.put("PROSPERO", "TCP dstPort=191 |_| UDP dstPort=191");
        vyattaServiceToPortMap.put("IRC", "TCP dstPort=194 |_| UDP dstPort=194");
        vyattaServiceToPortMap.put("SMUX", "TCP dstPort=199 |_| UDP dstPort=199");
        vyattaServiceToPortMap.put("AT-RTMP", "TCP dstPort=201 |_| UDP dstPort=201");
        vyattaServiceToPortMap.put("AT-NBP", "TCP dstPort=202 |_| UDP dstPort=202");
        vyattaServiceToPortMap.put("AT-ECHO", "TCP dstPort=204 |_| UDP dstPort=204");
        vyattaServiceToPortMap.put("AT-ZIS", "TCP dstPort=206 |_| UDP dstPort=206");
        vyattaServiceToPortMap.put("QMTP", "TCP dstPort=209 |_| UDP dstPort=209");
        vyattaServiceToPortMap.put("Z3950", "TCP dstPort=210 |_| UDP dstPort=210");
        vyattaServiceToPortMap.put("IPX", "TCP dstPort=213 |_| UDP dstPort=213");
        vyattaServiceToPortMap.put("IMAP3", "TCP dstPort=220 |_| UDP dstPort=220");
        vyattaServiceToPortMap.put("PAWSERV", "TCP dstPort=345 |_| UDP dstPort=345");
        vyattaServiceToPortMap.put("ZSERV", "TCP dstPort=346 |_| UDP dstPort=346");
        vyattaServiceToPortMap.put("FATSERV", "TCP dstPort=347 |_| UDP dstPort=347");
        vyattaServiceToPortMap.put("RPC2PORTMAP", "TCP dstPort=369 |_| UDP dstPort=369");
        vyattaServiceToPortMap.put("CODAAUTH2", "TCP dstPort=370 |_| UDP dstPort=370");
        vyattaServiceToPortMap.put("CLEARCASE", "TCP dstPort=371 |_| UDP dstPort=371");
        vyattaServiceToPortMap.put("ULISTSERV", "TCP dstPort=372 |_| UDP dstPort=372");
        vyattaServiceToPortMap.put("LDAP", "TCP dstPort=389 |_| UDP dstPort=389");
        vyattaServiceToPortMap.put("IMSP", "TCP dstPort=406 |_| UDP dstPort=406");
        vyattaServiceToPortMap.put("SVRLOC", "TCP dstPort=427 |_| UDP dstPort=427");
        vyattaServiceToPortMap.put("HTTPS", "TCP dstPort=443 |_| UDP dstPort=443");
        vyattaServiceToPortMap.put("SNPP", "TCP dstPort=444 |_| UDP dstPort=444");
        vyattaServiceToPortMap.put("MICROSOFT-DS", "TCP dstPort=445 |_| UDP dstPort=445");
        vyattaServiceToPortMap.put("KPASSWD", "TCP dstPort=464 |_| UDP dstPort=464");
        vyattaServiceToPortMap.put("SAFT", "TCP dstPort=487 |_| UDP dstPort=487");
        vyattaServiceToPortMap.put("ISAKMP", "TCP dstPort=500 |_| UDP dstPort=500");
        vyattaServiceToPortMap.put("RTSP", "TCP dstPort=554 |_| UDP dstPort=554");
        vyattaServiceToPortMap.put("NQS", "TCP dstPort=607 |_| UDP dstPort=607");
        vyattaServiceToPortMap.put("NPMP-LOCAL", "TCP dstPort=610 |_| UDP dstPort=610");
        vyattaServiceToPortMap.put("NPMP-GUI", "TCP dstPort=611 |_| UDP dstPort=611");
        vyattaServiceToPortMap.put("HMMP-IND", "TCP dstPort=612 |_| UDP dstPort=612");
        vyattaServiceToPortMap.put("QMQP", "TCP dstPort=628 |_| UDP dstPort=628");
        vyattaServiceToPortMap.put("IPP", "TCP dstPort=631 |_| UDP dstPort=631");
        vyattaServiceToPortMap.put("EXEC", "TCP dstPort=512");
        vyattaServiceToPortMap.put("BIFF", "UDP dstPort=512");
        vyattaServiceToPortMap.put("LOGIN", "TCP dstPort=513");
        vyattaServiceToPortMap.put("WHO", "UDP dstPort=513");
        vyattaServiceToPortMap.put("SHELL", "TCP dstPort=514");
        vyattaServiceToPortMap.put("SYSLOG", "UDP dstPort=514");
        vyattaServiceToPortMap.put("PRINTER", "TCP dstPort=515");
        vyattaServiceToPortMap.put("TALK", "UDP dstPort=517");
        vyattaServiceToPortMap.put("NTALK", "UDP dstPort=518");
        vyattaServiceToPortMap.put("ROUTE", "UDP dstPort=520");
        vyattaServiceToPortMap.put("TIMED", "UDP dstPort=525");
        vyattaServiceToPortMap.put("TEMPO", "TCP dstPort=526");
        vyattaServiceToPortMap.put("COURIER", "TCP dstPort=530");
        vyattaServiceToPortMap.put("CONFERENCE", "TCP dstPort=531");
        vyattaServiceToPortMap.put("NETNEWS", "TCP dstPort=532");
        vyattaServiceToPortMap.put("NETWALL", "UDP dstPort=533");
        vyattaServiceToPortMap.put("GDOMAP", "TCP dstPort=538 |_| UDP dstPort=538");
        vyattaServiceToPortMap.put("UUCP", "TCP dstPort=540");
        vyattaServiceToPortMap.put("KLOGIN", "TCP dstPort=543");
        vyattaServiceToPortMap.put("KSHELL", "TCP dstPort=544");
        vyattaServiceToPortMap.put("DHCPV6-CLIENT", "TCP dstPort=546 |_| UDP dstPort=546");
        vyattaServiceToPortMap.put("DHCPV6-SERVER", "TCP dstPort=547 |_| UDP dstPort=547");
        vyattaServiceToPortMap.put("AFPOVERTCP", "TCP dstPort=548 |_| UDP dstPort=548");
        vyattaServiceToPortMap.put("IDFP", "TCP dstPort=549 |_| UDP dstPort=549");
        vyattaServiceToPortMap.put("REMOTEFS", "TCP dstPort=556");
        vyattaServiceToPortMap.put("NNTPS", "TCP dstPort=563 |_| UDP dstPort=563");
        vyattaServiceToPortMap.put("SUBMISSION", "TCP dstPort=587 |_| UDP dstPort=587");
        vyattaServiceToPortMap.put("LDAPS", "TCP dstPort=636 |_| UDP dstPort=636");
        vyattaServiceToPortMap.put("TINC", "TCP dstPort=655 |_| UDP dstPort=655");
        vyattaServiceToPortMap.put("SILC", "TCP dstPort=706 |_| UDP dstPort=706");
        vyattaServiceToPortMap.put("KERBEROS-ADM", "TCP dstPort=749");
        vyattaServiceToPortMap.put("WEBSTER", "TCP dstPort=765 |_| UDP dstPort=765");
        vyattaServiceToPortMap.put("RSYNC", "TCP dstPort=873 |_| UDP dstPort=873");
        vyattaServiceToPortMap.put("FTPS-DATA", "TCP dstPort=989");
        vyattaServiceToPortMap.put("FTPS", "TCP dstPort=990");
        vyattaServiceToPortMap.put("TELNETS", "TCP dstPort=992 |_| UDP dstPort=992");
        vyattaServiceToPortMap.put("IMAPS", "TCP dstPort=993 |_| UDP dstPort=993");
        vyattaServiceToPortMap.put("IRCS", "TCP dstPort=994 |_| UDP dstPort=994");
        vyattaServiceToPortMap.put("POP3S", "TCP dstPort=995 |_| UDP dstPort=995");
        vyattaServiceToPortMap.put("SOCKS", "TCP dstPort=1080 |_| UDP dstPort=1080");
        vyattaServiceToPortMap.put("PROOFD", "TCP dstPort=1093 |_| UDP dstPort=1093");
        vyattaServiceToPortMap.put("SA-MSG-PORT", "TCP dstPort=1646 |_| UDP dstPort=1646");
        vyattaServiceToPortMap.put("KERMIT", "TCP dstPort1649 |_| UDP dstPort=1649");
        vyattaServiceToPortMap.put("12F", "TCP dstPort=1701 |_| UDP dstPort=1701");
        vyattaServiceToPortMap.put("RADIUS", "TCP dstPort=1812 |_| UDP dstPort=1812");
        vyattaServiceToPortMap.put("RADIUS-ACCT", "TCP dstPort=1813 |_| UDP dstPort=1813");
        vyattaServiceToPortMap.put("MSNP", "TCP dstPort=1863 |_| UDP dstPort=1863");
        vyattaServiceToPortMap.put("UNIX-STATUS", "TCP dstPort=1957");
        vyattaServiceToPortMap.put("LOG-SERVER", "TCP dstPort=1958");
        vyattaServiceToPortMap.put("REMOTEPING", "TCP dstPort=1959");
        vyattaServiceToPortMap.put("CISCO-SCCP", "TCP dstPort=2000 |_| UDP dstPort=2000");
        vyattaServiceToPortMap.put("NFS", "TCP dstPort=2049 |_| UDP dstPort=2049");
        vyattaServiceToPortMap.put("GNUNET", "TCP dstPort=2086 |_| UDP dstPort=2086");
        vyattaServiceToPortMap.put("RTCM-SC104", "TCP dstPort=2101 |_| UDP dstPort=2101");
        vyattaServiceToPortMap.put("GSIGATEKEEPER", "TCP dstPort=2119 |_| UDP dstPort=2119");
        vyattaServiceToPortMap.put("GRIS", "TCP dstPort=2135 |_| UDP dstPort=2135");
        vyattaServiceToPortMap.put("CVSPSERVER", "TCP dstPort=2401 |_| UDP dstPort=2401");
        vyattaServiceToPortMap.put("VENUS", "TCP dstPort=2430 |_| UDP dstPort=2430");
        vyattaServiceToPortMap.put("VENUS-SE", "TCP dstPort=2431 |_| UDP dstPort=2431");
        vyattaServiceToPortMap.put("CODASRV", "TCP dstPort=2432 |_| UDP dstPort=2432");
        vyattaServiceToPortMap.put("CODASRV-SE", "TCP dstPort=2433 |_| UDP dstPort=2433");
        vyattaServiceToPortMap.put("MON", "TCP dstPort=2583 |_| UDP dstPort=2583");
        vyattaServiceToPortMap.put("DICT", "TCP dstPort=2628 |_| UDP dstPort=2628");
        vyattaServiceToPortMap.put("GSIFTP", "TCP dstPort=2811 |_| UDP dstPort=2811");
        vyattaServiceToPortMap.put("GPSD", "TCP dstPort=2947 |_| UDP dstPort=2947");
        vyattaServiceToPortMap.put("GDS_DB", "TCP dstPort=3050 |_| UDP dstPort=3050");
        vyattaServiceToPortMap.put("ICPV2", "TCP dstPort=3130 |_| UDP dstPort=3130");
        vyattaServiceToPortMap.put("MYSQL", "TCP dstPort=3306 |_| UDP dstPort=3306");
        vyattaServiceToPortMap.put("NUT", "TCP dstPort=3493 |_| UDP dstPort=3493");
        vyattaServiceToPortMap.put("DISTCC", "TCP dstPort=3632 |_| UDP dstPort=3632");
        vyattaServiceToPortMap.put("DAAP", "TCP dstPort=3689 |_| UDP dstPort=3689");
        vyattaServiceToPortMap.put("SVN", "TCP dstPort=3690 |_| UDP dstPort=3690");
        vyattaServiceToPortMap.put("SUUCP", "TCP dstPort=4031 |_| UDP dstPort=4031");
        vyattaServiceToPortMap.put("SYSRQD", "TCP dstPort=4094 |_| UDP dstPort=4094");
        vyattaServiceToPortMap.put("SIEVE", "TCP dstPort=4190");
        vyattaServiceToPortMap.put("EPMD", "TCP dstPort=4369 |_| UDP dstPort=4369");
        vyattaServiceToPortMap.put("REMCTL", "TCP dstPort=4373 |_| UDP dstPort=4373");
        // SEARCH and PIPE_SERVER share port 2010, as IPROP and FROX share 2121. Different names
        // can map to identical values, so the table cannot be inverted to one name per port.
        vyattaServiceToPortMap.put("SEARCH", "TCP dstPort=2010");
        vyattaServiceToPortMap.put("PIPE_SERVER", "TCP dstPort=2010");
        vyattaServiceToPortMap.put("ROOTD", "TCP dstPort=1094 |_| UDP dstPort=1094");
        vyattaServiceToPortMap.put("OPENVPN", "TCP dstPort=1194 |_| UDP dstPort=1194");
        vyattaServiceToPortMap.put("RMIREGISTRY", "TCP dstPort=1099 |_| UDP dstPort=1099");
        vyattaServiceToPortMap.put("KAZAA", "TCP dstPort=1214 |_| UDP dstPort=1214");
        vyattaServiceToPortMap.put("NESSUS", "TCP dstPort=1241 |_| UDP dstPort=1241");
        vyattaServiceToPortMap.put("LOTUSNOTE", "TCP dstPort=1352 |_| UDP dstPort=1352");
        vyattaServiceToPortMap.put("MS-SQL-S", "TCP dstPort=1433 |_| UDP dstPort=1433");
        vyattaServiceToPortMap.put("MS-SQL-M", "TCP dstPort=1434 |_| UDP dstPort=1434");
        vyattaServiceToPortMap.put("INGRESLOCK", "TCP dstPort=1524 |_| UDP dstPort=1524");
        vyattaServiceToPortMap.put("PROSPERO-NP", "TCP dstPort=1525 |_| UDP dstPort=1525");
        vyattaServiceToPortMap.put("DATAMETRICS", "TCP dstPort=1645 |_| UDP dstPort=1645");
        vyattaServiceToPortMap.put("GIT", "TCP dstPort=9418");
        vyattaServiceToPortMap.put("ZOPE", "TCP dstPort=9673");
        vyattaServiceToPortMap.put("WEBMIN", "TCP dstPort=10000");
        vyattaServiceToPortMap.put("KAMANDA", "TCP dstPort=10081 |_| UDP dstPort=10081");
        vyattaServiceToPortMap.put("AMANDAIDX", "TCP dstPort=10082");
        vyattaServiceToPortMap.put("AMIDXTAPE", "TCP dstPort=10083");
        vyattaServiceToPortMap.put("SMSQP", "TCP dstPort=11201 |_| UDP dstPort=11201");
        vyattaServiceToPortMap.put("XPILOT", "TCP dstPort=15345 |_| UDP dstPort=15345");
        vyattaServiceToPortMap.put("SGI-CMSD", "TCP dstPort=17001");
        vyattaServiceToPortMap.put("SGI-CRSD", "UDP dstPort=17002");
        vyattaServiceToPortMap.put("SGI-CGD", "UDP dstPort=17003");
        vyattaServiceToPortMap.put("SGI-CAD", "TCP dstPort=17004");
        vyattaServiceToPortMap.put("ISDNLOG", "TCP dstPort=20011 |_| UDP dstPort=20011");
        vyattaServiceToPortMap.put("VBOXD", "TCP dstPort=20012 |_| UDP dstPort=20012");
        vyattaServiceToPortMap.put("BINKP", "TCP dstPort=24554");
        vyattaServiceToPortMap.put("ASP", "TCP dstPort=27374 |_| UDP dstPort=27374");
        vyattaServiceToPortMap.put("CSYNC2", "TCP dstPort=30865");
        vyattaServiceToPortMap.put("DIRCPROXY", "TCP dstPort=57000");
        vyattaServiceToPortMap.put("TFIDO", "TCP dstPort=60177");
        vyattaServiceToPortMap.put("FIDO", "TCP dstPort=60179");
        vyattaServiceToPortMap.put("IAX", "TCP dstPort=4569 |_| UDP dstPort=4569");
        vyattaServiceToPortMap.put("MTN", "TCP dstPort=4691 |_| UDP dstPort=4691");
        vyattaServiceToPortMap.put("RADMIN-PORT", "TCP dstPort=4899 |_| UDP dstPort=4899");
        vyattaServiceToPortMap.put("RFE", "TCP dstPort=5002 |_| UDP dstPort=5002");
        vyattaServiceToPortMap.put("MMCC", "TCP dstPort=5050 |_| UDP dstPort=5050");
        vyattaServiceToPortMap.put("SIP", "TCP dstPort=5060 |_| UDP dstPort=5060");
        vyattaServiceToPortMap.put("SIP-TLS", "TCP dstPort=5061 |_| UDP dstPort=5061");
        vyattaServiceToPortMap.put("AOL", "TCP dstPort=5190 |_| UDP dstPort=5190");
        vyattaServiceToPortMap.put("XMPP-CLIENT", "TCP dstPort=5222 |_| UDP dstPort=5222");
        vyattaServiceToPortMap.put("XMPP-SERVER", "TCP dstPort=5269 |_| UDP dstPort=5269");
        vyattaServiceToPortMap.put("CFENGINE", "TCP dstPort=5308 |_| UDP dstPort=5308");
        vyattaServiceToPortMap.put("MDNS", "TCP dstPort=5353 |_| UDP dstPort=5353");
        vyattaServiceToPortMap.put("POSTGRESQL", "TCP dstPort=5432 |_| UDP dstPort=5432");
        vyattaServiceToPortMap.put("FREECIV", "TCP dstPort=5556 |_| UDP dstPort=5556");
        vyattaServiceToPortMap.put("AMQP", "TCP dstPort=5672 |_| UDP dstPort=5672 |_| SCTP dstPort=5672");
        vyattaServiceToPortMap.put("GGZ", "TCP dstPort=5688 |_| UDP dstPort=5688");
        vyattaServiceToPortMap.put("X11", "TCP dstPort=6000 |_| UDP dstPort=6000");
        vyattaServiceToPortMap.put("X11-1", "TCP dstPort=6001 |_| UDP dstPort=6001");
        vyattaServiceToPortMap.put("X11-2", "TCP dstPort=6002 |_| UDP dstPort=6002");
        vyattaServiceToPortMap.put("X11-3", "TCP dstPort=6003 |_| UDP dstPort=6003");
        vyattaServiceToPortMap.put("X11-4", "TCP dstPort=6004 |_| UDP dstPort=6004");
        vyattaServiceToPortMap.put("X11-5", "TCP dstPort=6005 |_| UDP dstPort=6005");
        vyattaServiceToPortMap.put("X11-6", "TCP dstPort=6006 |_| UDP dstPort=6006");
        vyattaServiceToPortMap.put("X11-7", "TCP dstPort=6007 |_| UDP dstPort=6007");
        vyattaServiceToPortMap.put("GNUTELLA-SVC", "TCP dstPort=6346 |_| UDP dstPort=6346");
        vyattaServiceToPortMap.put("GNUTELLA-RTR", "TCP dstPort=6347 |_| UDP dstPort=6347");
        vyattaServiceToPortMap.put("SGE_QMASTER", "TCP dstPort=6444 |_| UDP dstPort=6444");
        vyattaServiceToPortMap.put("SGE_EXECD", "TCP dstPort=6445 |_| UDP dstPort=6445");
        vyattaServiceToPortMap.put("MYSQL-PROXY", "TCP dstPort=6446 |_| UDP dstPort=6446");
        vyattaServiceToPortMap.put("AFS3-FILESERVER", "TCP dstPort=7000 |_| UDP dstPort=7000");
        vyattaServiceToPortMap.put("AFS3-CALLBACK", "TCP dstPort=7001 |_| UDP dstPort=7001");
        vyattaServiceToPortMap.put("AFS3-PRSERVER", "TCP dstPort=7002 |_| UDP dstPort=7002");
        vyattaServiceToPortMap.put("AFS3-VLSERVER", "TCP dstPort=7003 |_| UDP dstPort=7003");
        vyattaServiceToPortMap.put("AFS3-KASERVER", "TCP dstPort=7004 |_| UDP dstPort=7004");
        vyattaServiceToPortMap.put("AFS3-VOLSER", "TCP dstPort=7005 |_| UDP dstPort=7005");
        vyattaServiceToPortMap.put("AFS3-ERRORS", "TCP dstPort=7006 |_| UDP dstPort=7006");
        vyattaServiceToPortMap.put("AFS3-BOS", "TCP dstPort=7007 |_| UDP dstPort=7007");
        vyattaServiceToPortMap.put("AFS3-UPDATE", "TCP dstPort=7008 |_| UDP dstPort=7008");
        vyattaServiceToPortMap.put("AFS3-RMTSYS", "TCP dstPort=7009 |_| UDP dstPort=7009");
        vyattaServiceToPortMap.put("FONT-SERVICE", "TCP dstPort=7100 |_| UDP dstPort=7100");
        vyattaServiceToPortMap.put("HTTP-ALT", "TCP dstPort=8080 |_| UDP dstPort=8080");
        vyattaServiceToPortMap.put("BACULA-DIR", "TCP dstPort=9101 |_| UDP dstPort=9101");
        vyattaServiceToPortMap.put("BACULA-FD", "TCP dstPort=9102 |_| UDP dstPort=9102");
        vyattaServiceToPortMap.put("BACULA-SD", "TCP dstPort=9103 |_| UDP dstPort=9103");
        vyattaServiceToPortMap.put("XMMS2", "TCP dstPort=9667 |_| UDP dstPort=9667");
        vyattaServiceToPortMap.put("NBD", "TCP dstPort=10809");
        vyattaServiceToPortMap.put("ZABBIX-AGENT", "TCP dstPort=10050 |_| UDP dstPort=10050");
        vyattaServiceToPortMap.put("ZABBIX-TRAPPER", "TCP dstPort=10051 |_| UDP dstPort=10051");
        vyattaServiceToPortMap.put("AMANDA", "TCP dstPort=10080 |_| UDP dstPort=10080");
        vyattaServiceToPortMap.put("HKP", "TCP dstPort=11371 |_| UDP dstPort=11371");
        vyattaServiceToPortMap.put("BPRD", "TCP dstPort=13720 |_| UDP dstPort=13720");
        vyattaServiceToPortMap.put("BPDBM", "TCP dstPort=13721 |_| UDP dstPort=13721");
        vyattaServiceToPortMap.put("BPJAVA-MSVC", "TCP dstPort=13722 |_| UDP dstPort=13722");
        vyattaServiceToPortMap.put("VNETD", "TCP dstPort=13724 |_| UDP dstPort=13724");
        vyattaServiceToPortMap.put("BPCD", "TCP dstPort=13782 |_| UDP dstPort=13782");
        vyattaServiceToPortMap.put("VOPIED", "TCP dstPort=13783 |_| UDP dstPort=13783");
        vyattaServiceToPortMap.put("DCAP", "TCP dstPort=22125");
        vyattaServiceToPortMap.put("GSIDCAP", "TCP dstPort=22128");
        vyattaServiceToPortMap.put("WNN6", "TCP dstPort=22273 |_| UDP dstPort=22273");
        vyattaServiceToPortMap.put("KERBEROS4", "TCP dstPort=750 |_| UDP dstPort=750");
        vyattaServiceToPortMap.put("KERBEROS_MASTER", "TCP dstPort=751 |_| UDP dstPort=751");
        vyattaServiceToPortMap.put("PASSWD_SERVER", "UDP dstPort=752");
        vyattaServiceToPortMap.put("KRB_PROP", "TCP dstPort=754");
        vyattaServiceToPortMap.put("KRBUPDATE", "TCP dstPort=760");
        vyattaServiceToPortMap.put("SWAT", "TCP dstPort=901");
        vyattaServiceToPortMap.put("KPOP", "TCP dstPort=1109");
        vyattaServiceToPortMap.put("KNETD", "TCP dstPort=2053");
        vyattaServiceToPortMap.put("ZEPHYR-SRV", "UDP dstPort=2102");
        vyattaServiceToPortMap.put("ZEPHYR-CLT", "UDP dstPort=2103");
        vyattaServiceToPortMap.put("ZEPHYR-HM", "UDP dstPort=2104");
        vyattaServiceToPortMap.put("EKLOGIN", "TCP dstPort=2105");
        vyattaServiceToPortMap.put("KX", "TCP dstPort=2111");
        vyattaServiceToPortMap.put("IPROP", "TCP dstPort=2121");
        vyattaServiceToPortMap.put("SUPFILESRV", "TCP dstPort=871");
        vyattaServiceToPortMap.put("SUPFILEDBG", "TCP dstPort=1127");
        vyattaServiceToPortMap.put("LINUXCONF", "TCP dstPort=98");
        vyattaServiceToPortMap.put("POPPASSD", "TCP dstPort=106 |_| UDP dstPort=106");
        vyattaServiceToPortMap.put("SSMTP", "TCP dstPort=465");
        vyattaServiceToPortMap.put("MOIRA_DB", "TCP dstPort=775");
        vyattaServiceToPortMap.put("MOIRA_UPDATE", "TCP dstPort=777");//	Incoming moira updates
        vyattaServiceToPortMap.put("MOIRA_UREG", "UDP dstPort=779");//     User moira registration
        vyattaServiceToPortMap.put("SPAMD", "TCP dstPort=783");//Spam Filter
        vyattaServiceToPortMap.put("OMIRR", "TCP dstPort=808 |_| UDP dstPort=808");//omirr
        vyattaServiceToPortMap.put("CUSTOMS", "TCP dstPort=1001 |_| UDP dstPort=1001");//customs
        vyattaServiceToPortMap.put("SKKSERV", "TCP dstPort=1178");//skkserv
        vyattaServiceToPortMap.put("PREDICT", "UDP dstPort=1210");//predict
        vyattaServiceToPortMap.put("RMTCFG", "TCP dstPort=1236");
        vyattaServiceToPortMap.put("WIPLD", "TCP dstPort=1300");//	Wipl
        vyattaServiceToPortMap.put("XTEL", "TCP dstPort=1313");//xtel
        vyattaServiceToPortMap.put("XTELW", "TCP dstPort=1314");//xtelw
        vyattaServiceToPortMap.put("SUPPORT", "TCP dstPort=1529");//support
        vyattaServiceToPortMap.put("CFINGER", "TCP dstPort=2003");//	The CFINGERD daemon
        vyattaServiceToPortMap.put("FROX", "TCP dstPort=2121");//frox
        vyattaServiceToPortMap.put("NINSTALL", "TCP dstPort=2150 |_| UDP dstPort=2150");//	Network Installer
        vyattaServiceToPortMap.put("ZEBRASRV", "TCP dstPort=2600");//	Zebra service
        vyattaServiceToPortMap.put("ZEBRA", "TCP dstPort=2601");//	Zebra vty
        vyattaServiceToPortMap.put("RIPD", "TCP dstPort=2602");//	Ripd vty (zebra)
        vyattaServiceToPortMap.put("RIPNGD", "TCP dstPort=2603");//	ripngd vty (zebra)
        vyattaServiceToPortMap.put("OSPFD", "TCP dstPort=2604");//	ospfd vty (zebra)
        vyattaServiceToPortMap.put("BGPD", "TCP dstPort=2605");//	bgpd vty (zebra)
        vyattaServiceToPortMap.put("OSPF6D", "TCP dstPort=2606");//	ospf6d vty (zebra)
        vyattaServiceToPortMap.put("OSPFAPI", "TCP dstPort=2607");//	OSPF-API (ospfapi)
        vyattaServiceToPortMap.put("ISISD", "TCP dstPort=2608");//	ISISd vty (zebra)
        vyattaServiceToPortMap.put("AFBACKUP", "TCP dstPort=2988 |_| UDP dstPort=2988");//afbackup system
        vyattaServiceToPortMap.put("AFMBACKUP", "TCP dstPort=2989 |_| UDP dstPort=2989");//afbackup and afmbackup clients
        vyattaServiceToPortMap.put("XTELL", "TCP dstPort=4224");//xtell XTELL server
        vyattaServiceToPortMap.put("FAX", "TCP dstPort=4557");//fax transmission service (old)
        vyattaServiceToPortMap.put("HYLAFAX", "TCP dstPort=4559");//hylafax HylaFAX client-server protocol (new)
        vyattaServiceToPortMap.put("DISTMP3", "TCP dstPort=4600");//distmp3 distmp3host daemon
        vyattaServiceToPortMap.put("MUNIN", "TCP dstPort=4949");//munin Munin
        vyattaServiceToPortMap.put("ENBD-CSTATD", "TCP dstPort=5051");//enbd-cstatd ENBD Control Status Daemon
        vyattaServiceToPortMap.put("ENBD-SSTATD", "TCP dstPort=5052");//enbd-sstatd ENBD Status Status Daemon
        vyattaServiceToPortMap.put("PCRD", "TCP dstPort=5151");//pcrd PC/Restore Daemon
        vyattaServiceToPortMap.put("NOCLOG", "TCP dstPort=5354 |_| UDP dstPort=5354");//noclog noclogd with TCP (nocol)
        vyattaServiceToPortMap.put("HOSTMON", "TCP dstPort=5355 |_| UDP dstPort=5355");//hostmon hostmon uses TCP (nocol)
        vyattaServiceToPortMap.put("RPLAY", "UDP dstPort=5555");//rplay RPlay audio service
        vyattaServiceToPortMap.put("NRPE", "TCP dstPort=5666");//nrpe Nagios Remote Plugin Executor
        vyattaServiceToPortMap.put("NSCA", "TCP dstPort=5667");//nsca Nagios Agent - NSCA
        vyattaServiceToPortMap.put("MRTD", "TCP dstPort=5674");//mrtd MRT Routing Daemon
        vyattaServiceToPortMap.put("BGPSIM", "TCP dstPort=5675");//MRT Routing Simulator
        vyattaServiceToPortMap.put("CANNA", "TCP dstPort=5680");//canna cannaserver
        vyattaServiceToPortMap.put("SANE-PORT", "TCP dstPort=6566");//SANE (Scanner Access Now Easy)
        vyattaServiceToPortMap.put("IRCD", "TCP dstPort=6667");//	Internet Relay Chat
        vyattaServiceToPortMap.put("ZOPE-FTP", "TCP dstPort=8021");//FTP interface to Zope
        vyattaServiceToPortMap.put("TPROXY", "TCP dstPort=8081");//	Transparent Proxy
        vyattaServiceToPortMap.put("OMNIORB", "TCP dstPort=8088 |_| UDP dstPort=8088");//OmniORB
        vyattaServiceToPortMap.put("CLC-BUILD-DEAMON", "TCP dstPort=8990");//clc-build-daemon Common lisp Controller
        vyattaServiceToPortMap.put("XINETD", "TCP dstPort=9098");//XINETD Service
        vyattaServiceToPortMap.put("MANDELSPAWN", "TCP dstPort=9359");//mandelspawn mandelspawn network job spawn manager
        vyattaServiceToPortMap.put("RTMP", "DDP dstPort=1");
        vyattaServiceToPortMap.put("NBP", "DDP dstPort=2");
        // ECHO was put earlier in this table with TCP/UDP port 7. This DDP entry replaces it, so
        // ECHO resolves to the DDP value.
        vyattaServiceToPortMap.put("ECHO", "DDP dstPort=4");
        vyattaServiceToPortMap.put("ZIP", "DDP dstPort=6");
        deviceTypeVsserviceToPortMap.put("Vyatta", vyattaServiceToPortMap);

        // A short table: a service that is not listed here returns null for this device type even
        // when another table has it.
        HashMap<String, String> checkPointServiceToPortMap = new HashMap<>();    
        checkPointServiceToPortMap.put("FTP", "TCP dstPort=21 |_| UDP dstPort=21");
        checkPointServiceToPortMap.put("SSH", "TCP dstPort=22 |_| UDP dstPort=22");
        checkPointServiceToPortMap.put("SMTP", "TCP dstPort=25 |_| UDP dstPort=25");
        checkPointServiceToPortMap.put("ESP", "IP dstPort=50");
        checkPointServiceToPortMap.put("AH","IP dstPort=51"); 
        checkPointServiceToPortMap.put("DNS", "TCP dstPort=53 |_| UDP dstPort=53");
        checkPointServiceToPortMap.put("TFTP","TCP dstPort=69 |_| UDP dstPort=69"); 
        checkPointServiceToPortMap.put("NETBIOS-NS","TCP dstPort=137 |_| UDP dstPort=137"); 
        checkPointServiceToPortMap.put("NETBIOS-DGM","TCP dstPort=138 |_| UDP dstPort=138");
        checkPointServiceToPortMap.put("NETBIOS-SSN","TCP dstPort=139 |_| UDP dstPort=139"); 
        checkPointServiceToPortMap.put("LDAP","TCP dstPort=389"); 
        checkPointServiceToPortMap.put("HTTPS","TCP dstPort=443");
        checkPointServiceToPortMap.put("SNPP","TCP dstPort=444");
        checkPointServiceToPortMap.put("IKE", "UDP dstPort=500");
        checkPointServiceToPortMap.put("SYSLOG", "UDP dstPort=514"); 
        checkPointServiceToPortMap.put("LDAPS","TCP dstPort=636");
        checkPointServiceToPortMap.put("WINFRAME","TCP dstPort=1494");
        checkPointServiceToPortMap.put("RADIUS","UDP dstPort=1645");
        checkPointServiceToPortMap.put("SSLVPN","TCP dstPort=4433");
        checkPointServiceToPortMap.put("IKE-NAT","UDP dstPort=4500"); 
	deviceTypeVsserviceToPortMap.put("Check Point Firewall",checkPointServiceToPortMap);
	HashMap<String,String> pfsenseServiceToPortMap = new HashMap<>();
		// Single entry, with 'Any' in mixed case after dstPort=.
		pfsenseServiceToPortMap.put("TCP", "TCP dstPort=Any");
		deviceTypeVsserviceToPortMap.put("Pfsense",pfsenseServiceToPortMap);
		// Largely the same entries as the prefixed table registered earlier, minus the prefix,
		// plus an SNMP range at the end. SMTP is put twice with the same value.
		HashMap<String,String> netscreenServiceToPortMap = new HashMap<>();
		netscreenServiceToPortMap.put("FTP","TCP dstPort=21");
		netscreenServiceToPortMap.put("TFTP","UDP dstPort=69"); 
		netscreenServiceToPortMap.put("RTSP","TCP dstPort=554"); 
        netscreenServiceToPortMap.put("NETBIOS-SESSION","TCP dstPort=139");
        netscreenServiceToPortMap.put("SMB-SESSION","TCP dstPort=445"); 
		netscreenServiceToPortMap.put("SSH","TCP dstPort=22"); 
		netscreenServiceToPortMap.put("TELNET","TCP dstPort=23"); 
		netscreenServiceToPortMap.put("SMTP","TCP dstPort=25"); 
		netscreenServiceToPortMap.put("SMTP","TCP dstPort=25");
		netscreenServiceToPortMap.put("TACACS","TCP dstPort=49");
		netscreenServiceToPortMap.put("TACACS-DS","TCP dstPort=65"); 
		netscreenServiceToPortMap.put("DHCP-CLIENT","UDP dstPort=68");
		netscreenServiceToPortMap.put("DHCP-SERVER","UDP dstPort=67");
		netscreenServiceToPortMap.put("BOOTPC","UDP dstPort=68");
		netscreenServiceToPortMap.put("BOOTPS","UDP dstPort=67"); 
		netscreenServiceToPortMap.put("FINGER","TCP dstPort=79"); 
		netscreenServiceToPortMap.put("HTTP","TCP dstPort=80"); 
		netscreenServiceToPortMap.put("HTTPS","TCP dstPort=443"); 
		netscreenServiceToPortMap.put("POP3","TCP dstPort=110"); 
		netscreenServiceToPortMap.put("IDENT","TCP dstPort=113"); 
		netscreenServiceToPortMap.put("NNTP","TCP dstPort=119"); 
		netscreenServiceToPortMap.put("NTP","UDP dstPort=123"); 
		netscreenServiceToPortMap.put("IMAP","TCP dstPort=143"); 
		netscreenServiceToPortMap.put("IMAPS","TCP dstPort=993"); 
		netscreenServiceToPortMap.put("BGP","TCP dstPort=179"); 
		netscreenServiceToPortMap.put("LDAP","TCP dstPort=389");
		netscreenServiceToPortMap.put("SNPP","TCP dstPort=444"); 
		netscreenServiceToPortMap.put("BIFF","UDP dstPort=512");
		netscreenServiceToPortMap.put("WHO","UDP dstPort=513");
		netscreenServiceToPortMap.put("SYSLOG","UDP dstPort=514");
		netscreenServiceToPortMap.put("PRINTER","TCP dstPort=515"); 
		netscreenServiceToPortMap.put("RIP","UDP dstPort=520"); 
		netscreenServiceToPortMap.put("RADIUS","UDP dstPort=1812"); 
		netscreenServiceToPortMap.put("RADACCT","UDP dstPort=1813"); 
		netscreenServiceToPortMap.put("NFSD-TCP","TCP dstPort=2049");
		netscreenServiceToPortMap.put("NFSD-UDP","UDP dstPort=2049"); 
		netscreenServiceToPortMap.put("CVSPSERVER","TCP dstPort=2401"); 
		netscreenServiceToPortMap.put("LDP-TCP","TCP dstPort=646"); 
		netscreenServiceToPortMap.put("LDP-UDP","UDP dstPort=646"); 
		netscreenServiceToPortMap.put("XNM-SSL","TCP dstPort=3220"); 
		netscreenServiceToPortMap.put("XNM-CLEAR-TEXT","TCP dstPort=3221"); 
		netscreenServiceToPortMap.put("IKE","UDP dstPort=500"); 
		netscreenServiceToPortMap.put("CHARGEN","UDP dstPort=19"); 
		netscreenServiceToPortMap.put("DHCP-RELAY","UDP dstPort=67");
		netscreenServiceToPortMap.put("DISCARD","UDP dstPort=9"); 
		netscreenServiceToPortMap.put("DNS-UDP","UDP dstPort=53"); 
		netscreenServiceToPortMap.put("DNS-TCP","TCP dstPort=53"); 
		netscreenServiceToPortMap.put("ECHO","UDP dstPort=7");
		netscreenServiceToPortMap.put("GOPHER","TCP dstPort=70"); 
		netscreenServiceToPortMap.put("GNUTELLA","UDP dstPort=6346 to 6347"); 
		netscreenServiceToPortMap.put("GRE","IP dstPort=47"); 
		netscreenServiceToPortMap.put("HTTP-EXT","TCP dstPort=7001"); 
		netscreenServiceToPortMap.put("ICMP-ALL","ICMP dstPort=ANY"); 
		netscreenServiceToPortMap.put("ICMP-PING","ICMP dstPort=520"); 
		netscreenServiceToPortMap.put("INTERNET-LOCATOR-SERVICE", "TCP dstPort=389"); 
		netscreenServiceToPortMap.put("IKE-NAT","UDP dstPort=4500"); 
		netscreenServiceToPortMap.put("IRC","TCP dstPort=6660 to 6669"); 
		netscreenServiceToPortMap.put("L2TP","UDP dstPort=1701"); 
		netscreenServiceToPortMap.put("LPR","TCP dstPort=515");
		netscreenServiceToPortMap.put("MAIL","TCP dstPort=25"); 
		netscreenServiceToPortMap.put("H323","TCP dstPort=1720 and dstPort=1503 and dstPort=389 and dstPort=522 and dstPort=1731 |_| UDP dstPort=1719"); 
		netscreenServiceToPortMap.put("MGCP-UA","UDP dstPort=2427"); 
		netscreenServiceToPortMap.put("MGCP-CA","UDP dstPort=2727"); 
		netscreenServiceToPortMap.put("MSN","UDP dstPort=1863"); 
		netscreenServiceToPortMap.put("MS-SQL","TCP dstPort=1433");
		netscreenServiceToPortMap.put("NBNAME","UDP dstPort=137"); 
		netscreenServiceToPortMap.put("NBDS","UDP dstPort=138"); 
		netscreenServiceToPortMap.put("NFS","UDP dstPort=111"); 
		netscreenServiceToPortMap.put("NS-GLOBAL","TCP dstPort=15397"); 
		netscreenServiceToPortMap.put("NS-GLOBAL-PRO","TCP dstPort=15397"); 
		netscreenServiceToPortMap.put("NSM","UDP dstPort=69"); 
		netscreenServiceToPortMap.put("OSPF","89 dstPort=ANY"); 
		netscreenServiceToPortMap.put("PC-ANYWHERE","UDP dstPort=5632"); 
		netscreenServiceToPortMap.put("PPTP","TCP dstPort=1723"); 
		netscreenServiceToPortMap.put("SIP","TCP dstPort=5060 |_| UDP dstPort=5060"); 
		netscreenServiceToPortMap.put("RSH","TCP dstPort=514");
		netscreenServiceToPortMap.put("SMB","TCP dstPort=139 and dstPort=445"); 
		netscreenServiceToPortMap.put("SQL-MONITOR","UDP dstPort=1434"); 
		netscreenServiceToPortMap.put("TALK","TCP dstPort=517 |_| UDP dstPort=517"); 
		netscreenServiceToPortMap.put("NTALK","TCP dstPort=518 |_| UDP dstPort=518"); 
		netscreenServiceToPortMap.put("TCP-ANY","TCP dstPort=ANY"); 
		netscreenServiceToPortMap.put("UDP-ANY","UDP dstPort=ANY"); 
		netscreenServiceToPortMap.put("UUCP","UDP dstPort=540"); 
		netscreenServiceToPortMap.put("VDO-LIVE","UDP dstPort=7000 to 7010");
		netscreenServiceToPortMap.put("VNC","TCP dstPort=5800"); 
		netscreenServiceToPortMap.put("WAIS","TCP dstPort=210");
		netscreenServiceToPortMap.put("WHOIS","TCP dstPort=43"); 
		netscreenServiceToPortMap.put("WINFRAME","TCP dstPort=1494"); 
		netscreenServiceToPortMap.put("X-WINDOWS","TCP dstPort=6000 to 6063"); 
		netscreenServiceToPortMap.put("YMSG","TCP dstPort=5000 to 5010 and dstPort=5050 |_| UDP dstPort=5000 to 5010 and dstPort=5050"); 
		netscreenServiceToPortMap.put("WXCONTROL","TCP dstPort=3578"); 
		netscreenServiceToPortMap.put("SNMP-AGENTX","TCP dstPort=705"); 
		netscreenServiceToPortMap.put("STUN","TCP dstPort=3478 to 3479 |_| UDP dstPort=3478 to 3479"); 
		netscreenServiceToPortMap.put("R2CP","UDP dstPort=28672"); 
		netscreenServiceToPortMap.put("SCCP","TCP dstPort=2000"); 
		netscreenServiceToPortMap.put("SUN-RPC-TCP","TCP dstPort=111");
		netscreenServiceToPortMap.put("SUN-RPC-UDP","UDP dstPort=111"); 
		netscreenServiceToPortMap.put("SUN-RPC-PORTMAP-TCP","TCP dstPort=100000"); 
		netscreenServiceToPortMap.put("SUN-RPC-PORTMAP-UDP","UDP dstPort=100000");
		netscreenServiceToPortMap.put("SQLNET-V1","TCP dstPort=1525");
		netscreenServiceToPortMap.put("SQLNET-V2","TCP dstPort=1521"); 
		netscreenServiceToPortMap.put("PING","ICMP dstPort=ANY"); 
		netscreenServiceToPortMap.put("ICMP-ANY","ICMP dstPort=ANY"); 
		netscreenServiceToPortMap.put("AOL","TCP dstPort=5190 to 5193"); 
		netscreenServiceToPortMap.put("DNS","UDP dstPort=53"); 
		netscreenServiceToPortMap.put("SNMP", "TCP dstPort=161 to 162 |_| UDP dstPort=161 to 162");
		 
		deviceTypeVsserviceToPortMap.put("Netscreen Native",netscreenServiceToPortMap);
		// Largely the same entries as the previous table, without its trailing SNMP entry. The two
		// are independent maps.
		HashMap<String,String> stormshieldServiceToPortMap = new HashMap<>();
		stormshieldServiceToPortMap.put("FTP","TCP dstPort=21");
		stormshieldServiceToPortMap.put("TFTP","UDP dstPort=69"); 
		stormshieldServiceToPortMap.put("RTSP","TCP dstPort=554"); 
        stormshieldServiceToPortMap.put("NETBIOS-SESSION","TCP dstPort=139");
        stormshieldServiceToPortMap.put("SMB-SESSION","TCP dstPort=445"); 
		stormshieldServiceToPortMap.put("SSH","TCP dstPort=22"); 
		stormshieldServiceToPortMap.put("TELNET","TCP dstPort=23"); 
		stormshieldServiceToPortMap.put("SMTP","TCP dstPort=25"); 
		stormshieldServiceToPortMap.put("SMTP","TCP dstPort=25");
		stormshieldServiceToPortMap.put("TACACS","TCP dstPort=49");
		stormshieldServiceToPortMap.put("TACACS-DS","TCP dstPort=65"); 
		stormshieldServiceToPortMap.put("DHCP-CLIENT","UDP dstPort=68");
		stormshieldServiceToPortMap.put("DHCP-SERVER","UDP dstPort=67");
		stormshieldServiceToPortMap.put("BOOTPC","UDP dstPort=68");
		stormshieldServiceToPortMap.put("BOOTPS","UDP dstPort=67"); 
		stormshieldServiceToPortMap.put("FINGER","TCP dstPort=79"); 
		stormshieldServiceToPortMap.put("HTTP","TCP dstPort=80"); 
		stormshieldServiceToPortMap.put("HTTPS","TCP dstPort=443"); 
		stormshieldServiceToPortMap.put("POP3","TCP dstPort=110"); 
		stormshieldServiceToPortMap.put("IDENT","TCP dstPort=113"); 
		stormshieldServiceToPortMap.put("NNTP","TCP dstPort=119"); 
		stormshieldServiceToPortMap.put("NTP","UDP dstPort=123"); 
		stormshieldServiceToPortMap.put("IMAP","TCP dstPort=143"); 
		stormshieldServiceToPortMap.put("IMAPS","TCP dstPort=993"); 
		stormshieldServiceToPortMap.put("BGP","TCP dstPort=179"); 
		stormshieldServiceToPortMap.put("LDAP","TCP dstPort=389");
		stormshieldServiceToPortMap.put("SNPP","TCP dstPort=444"); 
		stormshieldServiceToPortMap.put("BIFF","UDP dstPort=512");
		stormshieldServiceToPortMap.put("WHO","UDP dstPort=513");
		stormshieldServiceToPortMap.put("SYSLOG","UDP dstPort=514");
		stormshieldServiceToPortMap.put("PRINTER","TCP dstPort=515"); 
		stormshieldServiceToPortMap.put("RIP","UDP dstPort=520"); 
		stormshieldServiceToPortMap.put("RADIUS","UDP dstPort=1812"); 
		stormshieldServiceToPortMap.put("RADACCT","UDP dstPort=1813"); 
		stormshieldServiceToPortMap.put("NFSD-TCP","TCP dstPort=2049");
		stormshieldServiceToPortMap.put("NFSD-UDP","UDP dstPort=2049"); 
		stormshieldServiceToPortMap.put("CVSPSERVER","TCP dstPort=2401"); 
		stormshieldServiceToPortMap.put("LDP-TCP","TCP dstPort=646"); 
		stormshieldServiceToPortMap.put("LDP-UDP","UDP dstPort=646"); 
		stormshieldServiceToPortMap.put("XNM-SSL","TCP dstPort=3220"); 
		stormshieldServiceToPortMap.put("XNM-CLEAR-TEXT","TCP dstPort=3221"); 
		stormshieldServiceToPortMap.put("IKE","UDP dstPort=500"); 
		stormshieldServiceToPortMap.put("CHARGEN","UDP dstPort=19"); 
		stormshieldServiceToPortMap.put("DHCP-RELAY","UDP dstPort=67");
		stormshieldServiceToPortMap.put("DISCARD","UDP dstPort=9"); 
		stormshieldServiceToPortMap.put("DNS-UDP","UDP dstPort=53"); 
		stormshieldServiceToPortMap.put("DNS-TCP","TCP dstPort=53"); 
		stormshieldServiceToPortMap.put("ECHO","UDP dstPort=7");
		stormshieldServiceToPortMap.put("GOPHER","TCP dstPort=70"); 
		stormshieldServiceToPortMap.put("GNUTELLA","UDP dstPort=6346 to 6347"); 
		stormshieldServiceToPortMap.put("GRE","IP dstPort=47"); 
		stormshieldServiceToPortMap.put("HTTP-EXT","TCP dstPort=7001"); 
		stormshieldServiceToPortMap.put("ICMP-ALL","ICMP dstPort=ANY"); 
		stormshieldServiceToPortMap.put("ICMP-PING","ICMP dstPort=520"); 
		stormshieldServiceToPortMap.put("INTERNET-LOCATOR-SERVICE", "TCP dstPort=389"); 
		stormshieldServiceToPortMap.put("IKE-NAT","UDP dstPort=4500"); 
		stormshieldServiceToPortMap.put("IRC","TCP dstPort=6660 to 6669"); 
		stormshieldServiceToPortMap.put("L2TP","UDP dstPort=1701"); 
		stormshieldServiceToPortMap.put("LPR","TCP dstPort=515");
		stormshieldServiceToPortMap.put("MAIL","TCP dstPort=25"); 
		stormshieldServiceToPortMap.put("H323","TCP dstPort=1720 and dstPort=1503 and dstPort=389 and dstPort=522 and dstPort=1731 |_| UDP dstPort=1719"); 
		stormshieldServiceToPortMap.put("MGCP-UA","UDP dstPort=2427"); 
		stormshieldServiceToPortMap.put("MGCP-CA","UDP dstPort=2727"); 
		stormshieldServiceToPortMap.put("MSN","UDP dstPort=1863"); 
		stormshieldServiceToPortMap.put("MS-SQL","TCP dstPort=1433");
		stormshieldServiceToPortMap.put("NBNAME","UDP dstPort=137"); 
		stormshieldServiceToPortMap.put("NBDS","UDP dstPort=138"); 
		stormshieldServiceToPortMap.put("NFS","UDP dstPort=111"); 
		stormshieldServiceToPortMap.put("NS-GLOBAL","TCP dstPort=15397"); 
		stormshieldServiceToPortMap.put("NS-GLOBAL-PRO","TCP dstPort=15397"); 
		stormshieldServiceToPortMap.put("NSM","UDP dstPort=69"); 
		stormshieldServiceToPortMap.put("OSPF","89 dstPort=ANY"); 
		stormshieldServiceToPortMap.put("PC-ANYWHERE","UDP dstPort=5632"); 
		stormshieldServiceToPortMap.put("PPTP","TCP dstPort=1723"); 
		stormshieldServiceToPortMap.put("SIP","TCP dstPort=5060 |_| UDP dstPort=5060"); 
		stormshieldServiceToPortMap.put("RSH","TCP dstPort=514");
		stormshieldServiceToPortMap.put("SMB","TCP dstPort=139 and dstPort=445"); 
		stormshieldServiceToPortMap.put("SQL-MONITOR","UDP dstPort=1434"); 
		stormshieldServiceToPortMap.put("TALK","TCP dstPort=517 |_| UDP dstPort=517"); 
		stormshieldServiceToPortMap.put("NTALK","TCP dstPort=518 |_| UDP dstPort=518"); 
		stormshieldServiceToPortMap.put("TCP-ANY","TCP dstPort=ANY"); 
		stormshieldServiceToPortMap.put("UDP-ANY","UDP dstPort=ANY"); 
		stormshieldServiceToPortMap.put("UUCP","UDP dstPort=540"); 
		stormshieldServiceToPortMap.put("VDO-LIVE","UDP dstPort=7000 to 7010");
		stormshieldServiceToPortMap.put("VNC","TCP dstPort=5800"); 
		stormshieldServiceToPortMap.put("WAIS","TCP dstPort=210");
		stormshieldServiceToPortMap.put("WHOIS","TCP dstPort=43"); 
		stormshieldServiceToPortMap.put("WINFRAME","TCP dstPort=1494"); 
		stormshieldServiceToPortMap.put("X-WINDOWS","TCP dstPort=6000 to 6063"); 
		stormshieldServiceToPortMap.put("YMSG","TCP dstPort=5000 to 5010 and dstPort=5050 |_| UDP dstPort=5000 to 5010 and dstPort=5050"); 
		stormshieldServiceToPortMap.put("WXCONTROL","TCP dstPort=3578"); 
		stormshieldServiceToPortMap.put("SNMP-AGENTX","TCP dstPort=705"); 
		stormshieldServiceToPortMap.put("STUN","TCP dstPort=3478 to 3479 |_| UDP dstPort=3478 to 3479"); 
		stormshieldServiceToPortMap.put("R2CP","UDP dstPort=28672"); 
		stormshieldServiceToPortMap.put("SCCP","TCP dstPort=2000"); 
		stormshieldServiceToPortMap.put("SUN-RPC-TCP","TCP dstPort=111");
		stormshieldServiceToPortMap.put("SUN-RPC-UDP","UDP dstPort=111"); 
		stormshieldServiceToPortMap.put("SUN-RPC-PORTMAP-TCP","TCP dstPort=100000"); 
		stormshieldServiceToPortMap.put("SUN-RPC-PORTMAP-UDP","UDP dstPort=100000");
		stormshieldServiceToPortMap.put("SQLNET-V1","TCP dstPort=1525");
		stormshieldServiceToPortMap.put("SQLNET-V2","TCP dstPort=1521"); 
		stormshieldServiceToPortMap.put("PING","ICMP dstPort=ANY"); 
		stormshieldServiceToPortMap.put("ICMP-ANY","ICMP dstPort=ANY"); 
		stormshieldServiceToPortMap.put("AOL","TCP dstPort=5190 to 5193"); 
		stormshieldServiceToPortMap.put("DNS","UDP dstPort=53"); 
		
		deviceTypeVsserviceToPortMap.put("Stormshield",stormshieldServiceToPortMap);
                // This table and the next two hold the same entries as the earlier table that maps
                // 'ANY' to 'ALL'; this one adds a plain ICMP entry at the end.
                HashMap<String, String> sophosXGServiceToPortMap = new HashMap<>();
        sophosXGServiceToPortMap.put("AFS3", "TCP dstPort=7000 to 7009 |_| UDP dstPort=7000 to 7009");
        sophosXGServiceToPortMap.put("AH", "IP dstPort=51");
        sophosXGServiceToPortMap.put("ANY", "ALL");
        sophosXGServiceToPortMap.put("AOL", "TCP dstPort=5190 to 5194");
        sophosXGServiceToPortMap.put("BGP", "TCP dstPort=179");
        sophosXGServiceToPortMap.put("CVSPSERVER", "TCP dstPort=2401 |_| UDP dstPort=2401");
        sophosXGServiceToPortMap.put("DCE-RPC", "TCP dstPort=135 |_| UDP dstPort=135");
        sophosXGServiceToPortMap.put("DHCP", "UDP dstPort=67 to 68");
        sophosXGServiceToPortMap.put("DHCP6", "UDP dstPort=546 and dstPort=547");
        sophosXGServiceToPortMap.put("DNS", "TCP dstPort=53 |_| UDP dstPort=53");
        sophosXGServiceToPortMap.put("ESP", "IP dstPort=50");
        sophosXGServiceToPortMap.put("FINGER", "TCP dstPort=79");
        sophosXGServiceToPortMap.put("FTP", "TCP dstPort=21");
        sophosXGServiceToPortMap.put("FTP_GET", "TCP dstPort=21"); 
        sophosXGServiceToPortMap.put("FTP_PUT", "TCP dstPort=21"); 
        sophosXGServiceToPortMap.put("GOPHER", "TCP dstPort=70");
        sophosXGServiceToPortMap.put("GRE", "IP dstPort=47");
        sophosXGServiceToPortMap.put("H323", "TCP dstPort=1720 and dstPort=1503 |_| UDP dstPort=1719");
        sophosXGServiceToPortMap.put("HTTP", "TCP dstPort=80");
        sophosXGServiceToPortMap.put("HTTPS", "TCP dstPort=443");
        sophosXGServiceToPortMap.put("ICMP_ANY", "ICMP dstPort=ANY");
        sophosXGServiceToPortMap.put("IKE", "UDP dstPort=500 and dstPort=4500");
        sophosXGServiceToPortMap.put("IMAP", "TCP dstPort=143");
        sophosXGServiceToPortMap.put("INFO_ADDRESS", "ICMP dstPort=17");
        sophosXGServiceToPortMap.put("INFO_REQUEST", "ICMP dstPort=15");
        sophosXGServiceToPortMap.put("INTERNET-LOCATOR-SERVICE", "TCP dstPort=389"); 
        sophosXGServiceToPortMap.put("IRC", "TCP dstPort=6660 to 6669");
        sophosXGServiceToPortMap.put("L2TP", "TCP dstPort=1701 |_| UDP dstPort=1701"); 
        sophosXGServiceToPortMap.put("LDAP", "TCP dstPort=389");
        sophosXGServiceToPortMap.put("MGCP", "UDP dstPort=2427 and dstPort=2727");
        sophosXGServiceToPortMap.put("MS-SQL", "TCP dstPort=1433 and dstPort=1434");
        sophosXGServiceToPortMap.put("MYSQL", "TCP dstPort=3306");
        sophosXGServiceToPortMap.put("NETMEETING", "TCP dstPort=1720"); 
        sophosXGServiceToPortMap.put("NFS", "TCP dstPort=111 and dstPort=2049 |_| UDP dstPort=111 and dstPort=2049");
        sophosXGServiceToPortMap.put("NNTP", "TCP dstPort=119");
        sophosXGServiceToPortMap.put("NTP", "TCP dstPort=123 |_| UDP dstPort=123");
        sophosXGServiceToPortMap.put("ONC-RPC", "TCP dstPort=111 |_| UDP dstPort=111");
        sophosXGServiceToPortMap.put("OSPF", "IP dstPort=89");
        sophosXGServiceToPortMap.put("PC-ANYWHERE", "TCP dstPort=5631 |_| UDP dstPort=5632"); 
        sophosXGServiceToPortMap.put("PING", "ICMP dstPort=8"); 
        sophosXGServiceToPortMap.put("POP3", "TCP dstPort=110"); 
        sophosXGServiceToPortMap.put("PPTP", "IP dstPort=47 |_| TCP dstPort=1723"); 
        sophosXGServiceToPortMap.put("QUAKE", "UDP dstPort=26000 and dstPort=27000 and dstPort=27910 and dstPort=27960");
        sophosXGServiceToPortMap.put("RADIUS", "UDP dstPort=1812 and dstPort=1813");
        sophosXGServiceToPortMap.put("RAUDIO", "UDP dstPort=7070"); 
        sophosXGServiceToPortMap.put("RDP", "TCP dstPort=3389");
        sophosXGServiceToPortMap.put("REXEC", "TCP dstPort=512"); 
        sophosXGServiceToPortMap.put("RIP", "UDP dstPort=520");
        sophosXGServiceToPortMap.put("RLOGIN", "TCP dstPort=513"); 
        sophosXGServiceToPortMap.put("RSH", "TCP dstPort=514");
        sophosXGServiceToPortMap.put("RTSP", "TCP dstPort=554 and dstPort=7070 and dstPort=8554 |_| UDP dstPort=554");
        sophosXGServiceToPortMap.put("SAMBA", "TCP dstPort=139"); 
        sophosXGServiceToPortMap.put("SCCP", "TCP dstPort=2000");
        sophosXGServiceToPortMap.put("SIP", "UDP dstPort=5060"); 
        sophosXGServiceToPortMap.put("SIP-MSNMESSENGER", "TCP dstPort=1863"); 
        sophosXGServiceToPortMap.put("SMTP", "TCP dstPort=25");
        sophosXGServiceToPortMap.put("SNMP","TCP dstPort=161 to 162 |_| UDP dstPort=161 to 162");
        sophosXGServiceToPortMap.put("SOCKS", "TCP dstPort=1080 |_| UDP dstPort=1080"); 
        sophosXGServiceToPortMap.put("SQUID", "TCP dstPort=3128");
        sophosXGServiceToPortMap.put("SSH", "TCP dstPort=22");
        sophosXGServiceToPortMap.put("SYSLOG", "UDP dstPort=514"); 
        sophosXGServiceToPortMap.put("TALK", "UDP dstPort=517 to 518"); 
        sophosXGServiceToPortMap.put("TCP", "TCP dstPort=0 to 65535"); 
        sophosXGServiceToPortMap.put("TELNET", "TCP dstPort=23"); 
        sophosXGServiceToPortMap.put("TFTP", "UDP dstPort=69"); 
        sophosXGServiceToPortMap.put("TIMESTAMP", "ICMP dstPort=13"); 
        sophosXGServiceToPortMap.put("TRACEROUTE", "TCP dstPort=33434 |_| UDP dstPort=33434");
        sophosXGServiceToPortMap.put("UDP", "UDP dstPort=0 to 65535");
        sophosXGServiceToPortMap.put("UUCP", "TCP dstPort=540"); 
        sophosXGServiceToPortMap.put("VDOLIVE", "TCP dstPort=7000 to 7010"); 
        sophosXGServiceToPortMap.put("VNC", "TCP dstPort=5900"); 
        sophosXGServiceToPortMap.put("WAIS", "TCP dstPort=210"); 
        sophosXGServiceToPortMap.put("WINFRAME", "TCP dstPort=1494");
        sophosXGServiceToPortMap.put("WINS", "TCP dstPort=1512 |_| UDP dstPort=1512");
        sophosXGServiceToPortMap.put("X-WINDOWS", "TCP dstPort=6000 to 6063");
        sophosXGServiceToPortMap.put("IMAPS", "TCP dstPort=993"); 
        sophosXGServiceToPortMap.put("POP3S", "TCP dstPort=995"); 
        sophosXGServiceToPortMap.put("SMTPS", "TCP dstPort=465"); 
        sophosXGServiceToPortMap.put("ICMP", "ICMP dstPort=ANY"); 
        deviceTypeVsserviceToPortMap.put("Sophos XG", sophosXGServiceToPortMap);
        HashMap<String, String> sophosUTMServiceToPortMap = new HashMap<>();
        sophosUTMServiceToPortMap.put("AFS3", "TCP dstPort=7000 to 7009 |_| UDP dstPort=7000 to 7009");
        sophosUTMServiceToPortMap.put("AH", "IP dstPort=51");
        sophosUTMServiceToPortMap.put("ANY", "ALL");
        sophosUTMServiceToPortMap.put("AOL", "TCP dstPort=5190 to 5194");
        sophosUTMServiceToPortMap.put("BGP", "TCP dstPort=179");
        sophosUTMServiceToPortMap.put("CVSPSERVER", "TCP dstPort=2401 |_| UDP dstPort=2401");
        sophosUTMServiceToPortMap.put("DCE-RPC", "TCP dstPort=135 |_| UDP dstPort=135");
        sophosUTMServiceToPortMap.put("DHCP", "UDP dstPort=67 to 68");
        sophosUTMServiceToPortMap.put("DHCP6", "UDP dstPort=546 and dstPort=547");
        sophosUTMServiceToPortMap.put("DNS", "TCP dstPort=53 |_| UDP dstPort=53");
        sophosUTMServiceToPortMap.put("ESP", "IP dstPort=50");
        sophosUTMServiceToPortMap.put("FINGER", "TCP dstPort=79");
        sophosUTMServiceToPortMap.put("FTP", "TCP dstPort=21");
        sophosUTMServiceToPortMap.put("FTP_GET", "TCP dstPort=21"); 
        sophosUTMServiceToPortMap.put("FTP_PUT", "TCP dstPort=21"); 
        sophosUTMServiceToPortMap.put("GOPHER", "TCP dstPort=70");
        sophosUTMServiceToPortMap.put("GRE", "IP dstPort=47");
        sophosUTMServiceToPortMap.put("H323", "TCP dstPort=1720 and dstPort=1503 |_| UDP dstPort=1719");
        sophosUTMServiceToPortMap.put("HTTP", "TCP dstPort=80");
        sophosUTMServiceToPortMap.put("HTTPS", "TCP dstPort=443");
        sophosUTMServiceToPortMap.put("ICMP_ANY", "ICMP dstPort=ANY");
        sophosUTMServiceToPortMap.put("IKE", "UDP dstPort=500 and dstPort=4500");
        sophosUTMServiceToPortMap.put("IMAP", "TCP dstPort=143");
        sophosUTMServiceToPortMap.put("INFO_ADDRESS", "ICMP dstPort=17");
        sophosUTMServiceToPortMap.put("INFO_REQUEST", "ICMP dstPort=15");
        sophosUTMServiceToPortMap.put("INTERNET-LOCATOR-SERVICE", "TCP dstPort=389"); 
        sophosUTMServiceToPortMap.put("IRC", "TCP dstPort=6660 to 6669");
        sophosUTMServiceToPortMap.put("L2TP", "TCP dstPort=1701 |_| UDP dstPort=1701"); 
        sophosUTMServiceToPortMap.put("LDAP", "TCP dstPort=389");
        sophosUTMServiceToPortMap.put("MGCP", "UDP dstPort=2427 and dstPort=2727");
        sophosUTMServiceToPortMap.put("MS-SQL", "TCP dstPort=1433 and dstPort=1434");
        sophosUTMServiceToPortMap.put("MYSQL", "TCP dstPort=3306");
        sophosUTMServiceToPortMap.put("NETMEETING", "TCP dstPort=1720"); 
        sophosUTMServiceToPortMap.put("NFS", "TCP dstPort=111 and dstPort=2049 |_| UDP dstPort=111 and dstPort=2049");
        sophosUTMServiceToPortMap.put("NNTP", "TCP dstPort=119");
        sophosUTMServiceToPortMap.put("NTP", "TCP dstPort=123 |_| UDP dstPort=123");
        sophosUTMServiceToPortMap.put("ONC-RPC", "TCP dstPort=111 |_| UDP dstPort=111");
        sophosUTMServiceToPortMap.put("OSPF", "IP dstPort=89");
        sophosUTMServiceToPortMap.put("PC-ANYWHERE", "TCP dstPort=5631 |_| UDP dstPort=5632"); 
        sophosUTMServiceToPortMap.put("PING", "ICMP dstPort=8"); 
        sophosUTMServiceToPortMap.put("POP3", "TCP dstPort=110"); 
        sophosUTMServiceToPortMap.put("PPTP", "IP dstPort=47 |_| TCP dstPort=1723"); 
        sophosUTMServiceToPortMap.put("QUAKE", "UDP dstPort=26000 and dstPort=27000 and dstPort=27910 and dstPort=27960");
        sophosUTMServiceToPortMap.put("RADIUS", "UDP dstPort=1812 and dstPort=1813");
        sophosUTMServiceToPortMap.put("RAUDIO", "UDP dstPort=7070"); 
        sophosUTMServiceToPortMap.put("RDP", "TCP dstPort=3389");
        sophosUTMServiceToPortMap.put("REXEC", "TCP dstPort=512"); 
        sophosUTMServiceToPortMap.put("RIP", "UDP dstPort=520");
        sophosUTMServiceToPortMap.put("RLOGIN", "TCP dstPort=513"); 
        sophosUTMServiceToPortMap.put("RSH", "TCP dstPort=514");
        sophosUTMServiceToPortMap.put("RTSP", "TCP dstPort=554 and dstPort=7070 and dstPort=8554 |_| UDP dstPort=554");
        sophosUTMServiceToPortMap.put("SAMBA", "TCP dstPort=139"); 
        sophosUTMServiceToPortMap.put("SCCP", "TCP dstPort=2000");
        sophosUTMServiceToPortMap.put("SIP", "UDP dstPort=5060"); 
        sophosUTMServiceToPortMap.put("SIP-MSNMESSENGER", "TCP dstPort=1863"); 
        sophosUTMServiceToPortMap.put("SMTP", "TCP dstPort=25");
        sophosUTMServiceToPortMap.put("SNMP","TCP dstPort=161 to 162 |_| UDP dstPort=161 to 162");
        sophosUTMServiceToPortMap.put("SOCKS", "TCP dstPort=1080 |_| UDP dstPort=1080"); 
        sophosUTMServiceToPortMap.put("SQUID", "TCP dstPort=3128");
        sophosUTMServiceToPortMap.put("SSH", "TCP dstPort=22");
        sophosUTMServiceToPortMap.put("SYSLOG", "UDP dstPort=514"); 
        sophosUTMServiceToPortMap.put("TALK", "UDP dstPort=517 to 518"); 
        sophosUTMServiceToPortMap.put("TCP", "TCP dstPort=0 to 65535"); 
        sophosUTMServiceToPortMap.put("TELNET", "TCP dstPort=23"); 
        sophosUTMServiceToPortMap.put("TFTP", "UDP dstPort=69"); 
        sophosUTMServiceToPortMap.put("TIMESTAMP", "ICMP dstPort=13"); 
        sophosUTMServiceToPortMap.put("TRACEROUTE", "TCP dstPort=33434 |_| UDP dstPort=33434");
        sophosUTMServiceToPortMap.put("UDP", "UDP dstPort=0 to 65535");
        sophosUTMServiceToPortMap.put("UUCP", "TCP dstPort=540"); 
        sophosUTMServiceToPortMap.put("VDOLIVE", "TCP dstPort=7000 to 7010"); 
        sophosUTMServiceToPortMap.put("VNC", "TCP dstPort=5900"); 
        sophosUTMServiceToPortMap.put("WAIS", "TCP dstPort=210"); 
        sophosUTMServiceToPortMap.put("WINFRAME", "TCP dstPort=1494");
        sophosUTMServiceToPortMap.put("WINS", "TCP dstPort=1512 |_| UDP dstPort=1512");
        sophosUTMServiceToPortMap.put("X-WINDOWS", "TCP dstPort=6000 to 6063");
        sophosUTMServiceToPortMap.put("IMAPS", "TCP dstPort=993"); 
        sophosUTMServiceToPortMap.put("POP3S", "TCP dstPort=995"); 
        sophosUTMServiceToPortMap.put("SMTPS", "TCP dstPort=465"); 
        // Registered under a shorter key than the table before it. Keys are compared as exact
        // strings, so the two device types never share a table.
        deviceTypeVsserviceToPortMap.put("Sophos", sophosUTMServiceToPortMap);
        HashMap<String, String> forcePintServiceToPortMap = new HashMap<>();
        forcePintServiceToPortMap.put("AFS3", "TCP dstPort=7000 to 7009 |_| UDP dstPort=7000 to 7009");
        forcePintServiceToPortMap.put("AH", "IP dstPort=51");
        forcePintServiceToPortMap.put("ANY", "ALL");
        forcePintServiceToPortMap.put("AOL", "TCP dstPort=5190 to 5194");
        forcePintServiceToPortMap.put("BGP", "TCP dstPort=179");
        forcePintServiceToPortMap.put("CVSPSERVER", "TCP dstPort=2401 |_| UDP dstPort=2401");
        forcePintServiceToPortMap.put("DCE-RPC", "TCP dstPort=135 |_| UDP dstPort=135");
        forcePintServiceToPortMap.put("DHCP", "UDP dstPort=67 to 68");
        forcePintServiceToPortMap.put("DHCP6", "UDP dstPort=546 and dstPort=547");
        forcePintServiceToPortMap.put("DNS", "TCP dstPort=53 |_| UDP dstPort=53");
        forcePintServiceToPortMap.put("ESP", "IP dstPort=50");
        forcePintServiceToPortMap.put("FINGER", "TCP dstPort=79");
        forcePintServiceToPortMap.put("FTP", "TCP dstPort=21");
        forcePintServiceToPortMap.put("FTP_GET", "TCP dstPort=21"); 
        forcePintServiceToPortMap.put("FTP_PUT", "TCP dstPort=21"); 
        forcePintServiceToPortMap.put("GOPHER", "TCP dstPort=70");
        forcePintServiceToPortMap.put("GRE", "IP dstPort=47");
        forcePintServiceToPortMap.put("H323", "TCP dstPort=1720 and dstPort=1503 |_| UDP dstPort=1719");
        forcePintServiceToPortMap.put("HTTP", "TCP dstPort=80");
        forcePintServiceToPortMap.put("HTTPS", "TCP dstPort=443");
        forcePintServiceToPortMap.put("ICMP_ANY", "ICMP dstPort=ANY");
        forcePintServiceToPortMap.put("IKE", "UDP dstPort=500 and dstPort=4500");
        forcePintServiceToPortMap.put("IMAP", "TCP dstPort=143");
        forcePintServiceToPortMap.put("INFO_ADDRESS", "ICMP dstPort=17");
        forcePintServiceToPortMap.put("INFO_REQUEST", "ICMP dstPort=15");
        forcePintServiceToPortMap.put("INTERNET-LOCATOR-SERVICE", "TCP dstPort=389"); 
        forcePintServiceToPortMap.put("IRC", "TCP dstPort=6660 to 6669");
        forcePintServiceToPortMap.put("L2TP", "TCP dstPort=1701 |_| UDP dstPort=1701"); 
        forcePintServiceToPortMap.put("LDAP", "TCP dstPort=389");
        forcePintServiceToPortMap.put("MGCP", "UDP dstPort=2427 and dstPort=2727");
        forcePintServiceToPortMap.put("MS-SQL", "TCP dstPort=1433 and dstPort=1434");
        forcePintServiceToPortMap.put("MYSQL", "TCP dstPort=3306");
        forcePintServiceToPortMap.put("NETMEETING", "TCP dstPort=1720"); 
        forcePintServiceToPortMap.put("NFS", "TCP dstPort=111 and dstPort=2049 |_| UDP dstPort=111 and dstPort=2049");
        forcePintServiceToPortMap.put("NNTP", "TCP dstPort=119");
        forcePintServiceToPortMap.put("NTP", "TCP dstPort=123 |_| UDP dstPort=123");
        forcePintServiceToPortMap.put("ONC-RPC", "TCP dstPort=111 |_| UDP dstPort=111");
        forcePintServiceToPortMap.put("OSPF", "IP dstPort=89");
        forcePintServiceToPortMap.put("PC-ANYWHERE", "TCP dstPort=5631 |_| UDP dstPort=5632"); 
        forcePintServiceToPortMap.put("PING", "ICMP dstPort=8"); 
        forcePintServiceToPortMap.put("POP3", "TCP dstPort=110"); 
        forcePintServiceToPortMap.put("PPTP", "IP dstPort=47 |_| TCP dstPort=1723"); 
        forcePintServiceToPortMap.put("QUAKE", "UDP dstPort=26000 and dstPort=27000 and dstPort=27910 and dstPort=27960");
        forcePintServiceToPortMap.put("RADIUS", "UDP dstPort=1812 and dstPort=1813");
        forcePintServiceToPortMap.put("RAUDIO", "UDP dstPort=7070"); 
        forcePintServiceToPortMap.put("RDP", "TCP dstPort=3389");
        forcePintServiceToPortMap.put("REXEC", "TCP dstPort=512"); 
        forcePintServiceToPortMap.put("RIP", "UDP dstPort=520");
        forcePintServiceToPortMap.put("RLOGIN", "TCP dstPort=513"); 
        forcePintServiceToPortMap.put("RSH", "TCP dstPort=514");
        forcePintServiceToPortMap.put("RTSP", "TCP dstPort=554 and dstPort=7070 and dstPort=8554 |_| UDP dstPort=554");
        forcePintServiceToPortMap.put("SAMBA", "TCP dstPort=139"); 
        forcePintServiceToPortMap.put("SCCP", "TCP dstPort=2000");
        forcePintServiceToPortMap.put("SIP", "UDP dstPort=5060"); 
        forcePintServiceToPortMap.put("SIP-MSNMESSENGER", "TCP dstPort=1863"); 
        forcePintServiceToPortMap.put("SMTP", "TCP dstPort=25");
        forcePintServiceToPortMap.put("SNMP","TCP dstPort=161 to 162 |_| UDP dstPort=161 to 162");
        forcePintServiceToPortMap.put("SOCKS", "TCP dstPort=1080 |_| UDP dstPort=1080"); 
        forcePintServiceToPortMap.put("SQUID", "TCP dstPort=3128");
        forcePintServiceToPortMap.put("SSH", "TCP dstPort=22");
        forcePintServiceToPortMap.put("SYSLOG", "UDP dstPort=514"); 
        forcePintServiceToPortMap.put("TALK", "UDP dstPort=517 to 518"); 
        forcePintServiceToPortMap.put("TCP", "TCP dstPort=0 to 65535"); 
        forcePintServiceToPortMap.put("TELNET", "TCP dstPort=23"); 
        forcePintServiceToPortMap.put("TFTP", "UDP dstPort=69"); 
        forcePintServiceToPortMap.put("TIMESTAMP", "ICMP dstPort=13"); 
        forcePintServiceToPortMap.put("TRACEROUTE", "TCP dstPort=33434 |_| UDP dstPort=33434");
        forcePintServiceToPortMap.put("UDP", "UDP dstPort=0 to 65535");
        forcePintServiceToPortMap.put("UUCP", "TCP dstPort=540"); 
        forcePintServiceToPortMap.put("VDOLIVE", "TCP dstPort=7000 to 7010"); 
        forcePintServiceToPortMap.put("VNC", "TCP dstPort=5900"); 
        forcePintServiceToPortMap.put("WAIS", "TCP dstPort=210"); 
        forcePintServiceToPortMap.put("WINFRAME", "TCP dstPort=1494");
        forcePintServiceToPortMap.put("WINS", "TCP dstPort=1512 |_| UDP dstPort=1512");
        forcePintServiceToPortMap.put("X-WINDOWS", "TCP dstPort=6000 to 6063");
        forcePintServiceToPortMap.put("IMAPS", "TCP dstPort=993"); 
        forcePintServiceToPortMap.put("POP3S", "TCP dstPort=995"); 
        forcePintServiceToPortMap.put("SMTPS", "TCP dstPort=465"); 
        deviceTypeVsserviceToPortMap.put("Forcepoint", forcePintServiceToPortMap);
        
        // HTTP lists two TCP ports as two clauses of the same protocol instead of using ' and '.
        HashMap<String, String> hillStoneServiceToPortMap = new HashMap<>();
        hillStoneServiceToPortMap.put("SSH", "TCP dstPort=22");
        hillStoneServiceToPortMap.put("TELNET", "TCP dstPort=23");
        hillStoneServiceToPortMap.put("HTTP", "TCP dstPort=80 |_| TCP dstPort=8080");
        hillStoneServiceToPortMap.put("HTTPS", "TCP dstPort=443");
        hillStoneServiceToPortMap.put("SNMP", "UDP dstPort=161 to 162");
        hillStoneServiceToPortMap.put("DNS", "TCP dstPort=53 |_| UDP dstPort=53");
        hillStoneServiceToPortMap.put("HTTP-EXT", "TCP dstPort=7001");
        hillStoneServiceToPortMap.put("ICMP", "ICMP dstPort=Any");
        hillStoneServiceToPortMap.put("PING", "ICMP dstPort=8");
         
        // Last registration; after it the outer map holds sixteen device types.
        deviceTypeVsserviceToPortMap.put("Hillstone Firewall",hillStoneServiceToPortMap);
		
    }


    /**
     * Exact, case-sensitive lookup that returns null for names not in the table; 'echo' misses
     * while 'ECHO' gives '8'.
     */
    public String getICMPType(String icmpName) {
        return icmpNameVsTypeMap.get(icmpName);
    }

    /**
     * Returns the live inner map, not a copy, or null when the device type is not one of the
     * registered keys.
     */
    public HashMap<String, String> getServiceToPortMap(String deviceType) {
        return deviceTypeVsserviceToPortMap.get(deviceType);
    }

    /**
     * Returns the live map, so changes made by a caller also change what getIPProtocol returns.
     */
    public HashMap<String, String> getIpNumberToProtocolMap() {
        return ipNumberToProtocolMap;
    }

    /**
     * Returns the shared Vector itself, so adding to it changes the set of services every
     * checklist helper here walks through.
     */
    public Vector<ChecklistServiceObject> getCheckListServices() {
        return checkListServices;
    }

    /**
     * Returns the live pattern list; appending to it makes getPortProtocolDetails try the new
     * pattern too, and that pattern must then have a group 3.
     */
    public ArrayList<Pattern> getServiceListPatterns(){
        return servicePatternList;
    }
    /**
     * Returns the live list filled at startup.
     */
    public ArrayList<String> getVyattaProtocolList() {
        return vyattaProtocolList;
    }

    private void initServiceListPatterns(){
        // The first pattern reads 'PROTO:dstPort<op>ports' up to a '#'. The operator is taken by
        // group 2, so group 3 holds only the port list, e.g. '80,443' from 'TCP:dstPort!=80,443#'.
        servicePatternList.add(Pattern.compile("(?:TCP|UDP|Any):(dstPort)(=|!=|<|>)([^\\#]+)"));
        // The second pattern reads the second blank-separated token as group 3. Because '\S+' is
        // the last alternative for the first token, any first word is accepted, e.g. 'foo 80'
        // matches with group 3 '80'.
        servicePatternList.add(Pattern.compile("(TCP|UDP|Any|\\S+)(\\s+)(\\S+).*"));
    }

    /*
     * Populate checklist service with details.
     */
    private void populateCheckListServiceDetails() {
        // Builds one ChecklistServiceObject per table row and appends it. Null columns are stored
        // as null, and the matching helpers later call split on the stored ports and protocols, so
        // a null there stops their scan early.
        try {

            SelectQueryImpl sql = new SelectQueryImpl(new Table("FWAConfigCheckListDetails"));
            sql.addSelectColumn(new Column("FWAConfigCheckListDetails", "*"));
            // Reads every column of every row; the query has no filter.
            DataObject doo = DataAccess.get(sql);
            Row cRow = null;

            if (!doo.isEmpty()) {

                String serName = null;
                String stdPorts = null;
                String stdProto = null;
                String custPorts = null;
                String custProto = null;

                ChecklistServiceObject cklService = null;
                Iterator iter = doo.getRows("FWAConfigCheckListDetails");
                while (iter.hasNext()) {
                    cRow = (Row) iter.next();
                    serName = (String) cRow.get("SERVICENAME");
                    stdPorts = (String) cRow.get("STD_PORTS");
                    stdProto = (String) cRow.get("STD_PROTOCOLS");
                    custPorts = (String) cRow.get("CUST_PORTS");
                    custProto = (String) cRow.get("CUST_PROTOCOLS");

                    cklService = new ChecklistServiceObject(serName);
                    cklService.setStdPorts(stdPorts);
                    cklService.setStdProtocols(stdProto);
                    cklService.setCustPorts(custPorts);
                    cklService.setCustProtocols(custProto);

                    checkListServices.add(cklService);
                }
            }
        } catch (Exception ex) {
            // A failure is only printed, and the list keeps whatever rows were added before the
            // error.
            ex.printStackTrace();
        }
    }
    /*
     * Converts a comma separated list of IP ranges (start-end), networks (net/mask) or single IPs
     * into ranges of long values, e.g. 10.67.2.0/255.255.255.0,10.16.44.55-10.16.44.56
     */
    public ArrayList<long[]> getIPLongDetails(String ipZoneDetails) {
        // Each comma-separated item becomes a two-element [low, high] array. 'a-b' takes both ends
        // as given, 'net/mask' takes its block's min and max from IPRange, and a bare address
        // gives low equal to high. Items are not trimmed, and null or empty input gives an empty
        // list.
        ArrayList<long[]> list = new ArrayList<long[]>();
        if (ipZoneDetails != null && !"".equals(ipZoneDetails)) {
            String ipZones[] = ipZoneDetails.split(",");
            String vals[] = null;
            String start = null, end = null, net = null, mask = null, network = null;
            long array[] = null;
            for (String val : ipZones) {
                // The '-' test comes first, so an item containing both '-' and '/' is treated as a
                // range. Splitting keeps only the first two parts.
                if (val.indexOf("-") > -1) {
                    vals = val.split("-");
                    start = vals[0];
                    end = vals[1];
                    array = new long[2];
                    array[0] = IPRange.getAddrLong(start);
                    array[1] = IPRange.getAddrLong(end);
                    list.add(array);
                } else if (val.indexOf("/") > -1) {
                    vals = val.split("/");
                    net = vals[0];
                    mask = vals[1];
                    // The net part is first reduced to its network address under the mask, so a
                    // host address inside a block still yields the whole block's range.
                    network = IPRange.getNetwork(mask, net);
                    array = IPRange.getMinMaxLong(network, mask);
                    list.add(array);
                } else {
                    // Single IP Scenario
                    array = new long[2];
                    array[0] = IPRange.getAddrLong(val);
                    array[1] = array[0];
                    list.add(array);
                }
            }
        }
        return list;
    }

    /*
     * Converts a comma separated list of IP ranges (start-end), networks (net/mask) or single IPs
     * into "lowLong-highLong" strings, e.g. 10.67.2.0/255.255.255.0,10.16.44.55-10.16.44.56
     */
    public ArrayList<String> getIPLongList(String ipZoneDetails) {
        // Parses items the same way as getIPLongDetails but writes each as the text 'low-high'.
        // This is the form isIPIDStringInRange parses and getIPNumber produces.
        ArrayList<String> networkIPList = new ArrayList<String>();
        if (ipZoneDetails != null && !"".equals(ipZoneDetails)) {
            String ipZones[] = ipZoneDetails.split(",");
            String vals[] = null;
            String net = null, mask = null, network = null;
            long array[] = null;
            long startIP = -1, endIP = -1;
            for (String val : ipZones) {
                if (val.indexOf("-") > -1) {
                    vals = val.split("-");
                    startIP = IPRange.getAddrLong(vals[0]);
                    endIP = IPRange.getAddrLong(vals[1]);
                    networkIPList.add(startIP+"-"+endIP);
                } else if (val.indexOf("/") > -1) {
                    vals = val.split("/");
                    net = vals[0];
                    mask = vals[1];
                    network = IPRange.getNetwork(mask, net);
                    array = IPRange.getMinMaxLong(network, mask);
                    networkIPList.add(array[0]+"-"+array[1]);
                } else {
                    // Single IP Scenario
                    startIP = IPRange.getAddrLong(val);
                    endIP = startIP;
                    networkIPList.add(startIP+"-"+endIP);
                }
            }
        }
        return networkIPList;
    }

    /**
     * Only 'net/mask' items add an entry; ranges and single addresses are skipped. The result can
     * therefore be shorter than the input list, and it is empty when no item has a '/'.
     */
    public ArrayList<String> getBroadCastIPDetails(String ipZoneDetails) {
        ArrayList<String> list = new ArrayList<String>();
        if (ipZoneDetails != null && !"".equals(ipZoneDetails)) {
            String ipZones[] = ipZoneDetails.split(",");
            for (String val : ipZones) {
                if (val.indexOf("/") > -1) {
                    String[] vals = val.split("/");
                    String net = vals[0];
                    String mask = vals[1];
                    long ipLong = IPRange.getAddrLong(net);
                    long lNetmask = IPRange.getAddrLong(mask);
                    long bitComplement = ~lNetmask;
                    long broadcastIPLong = ipLong | bitComplement;
                    list.add(IPRange.convertAddr(broadcastIPLong));
                }
            }
        }
        return list;
    }

    /*
     * For a given device type get the matching policy format, or null if there is none
     */
    public FirewallPolicyFormat getVendorSpecificPolicyFormat(String deviceType) {
        // Linear search over the parsed rule formats. The first one whose device type equals the
        // argument exactly (case-sensitive) is returned, so later formats with the same type are
        // never returned. No match gives null.
        String vendorType = null;
        Vector<FirewallPolicyFormat> allVendoPolicyFormats = FirewallPolicyFormat.getFWAPolicyParserRules();
        for (FirewallPolicyFormat fpf : allVendoPolicyFormats) {
            vendorType = fpf.getDeviceType();
            if (vendorType.equals(deviceType)) {
                return fpf;
            }
        }
        return null;
    }

    /*
     * JAVA Regular Expression matcher
     */
    public boolean matchPattern(String data, String expression) throws Exception {

        // Compiles the expression on every call, which is what the overload taking a precompiled
        // Pattern avoids. An invalid expression throws PatternSyntaxException to the caller.
        // Because find() is used, a match anywhere in data is enough.
        Pattern p = Pattern.compile(expression);
        Matcher m = p.matcher(data);
        if (m.find()) {
            return true;
        } else {
            LOGGER.log(Level.FINER, " FAILED Expression :: {0}", expression);
            return false;
        }
    }

    /*
     * The overloaded method which checks the data with precompiled pattern
     */
    public boolean matchPattern(String data, String expression, Pattern pattern) throws Exception {
        // If applying the given pattern throws, for example when it is null, the expression is
        // compiled afresh and tried once, and a compile error there goes to the caller. A plain
        // non-match does not trigger this recompile.
        try {

            Matcher matcher = pattern.matcher(data);
            if (matcher.find()) {
                return true;
            } else {
                LOGGER.log(Level.FINER, " FAILED Expression :: {0}", expression);
            }
        } catch (Exception ee) {
            LOGGER.log(Level.INFO, " Recompiling the Pattern :: {0}", expression);
            Pattern p = Pattern.compile(expression);
            Matcher m = p.matcher(data);
            if (m.find()) {
                return true;
            }
        }

        return false;
    }

    /*
     * Using Pre-Compiled Patterns Execute More than one group from the Regular Expression
     */
    public boolean executeParserRule(String data, String expression, ArrayList<FirewallPolicyParserRuleAttribute> groups, Pattern p, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {
        // Clears resultMap first, so after a failed match the caller sees an empty map instead of
        // values left from an earlier call.
        resultMap.clear();
        // Check for Pre-Compiled Regular Expression
        if (p == null) {
            // Without a precompiled pattern the expression is compiled for this call only. The
            // result is neither cached nor returned, so every call with a null pattern compiles
            // again.
            p = Pattern.compile(expression);
            LOGGER.log(Level.FINER, "PolicyProcessorUtilityClass: Inside executeParserRule() Compiling ParserRule ");
        }
        Matcher m = p.matcher(data);
        boolean found = m.find();
        if (found) {
            // Each attribute pairs a group number with the key its text is stored under. Groups
            // that did not take part in the match return null and are left out. A group number
            // beyond the pattern's group count throws out of the method.
            Iterator<FirewallPolicyParserRuleAttribute> iter = groups.iterator();
            while (iter.hasNext()) {
                FirewallPolicyParserRuleAttribute attr = iter.next();

                FWAEnumConstants.ParserKeys groupName = attr.getGroupName();
                String result = m.group(attr.getGroupNumber());
                if (result != null) {

                    try {
                        // resultMap is a LinkedHashMap, so its iteration order follows the order
                        // of the attribute list.
                        resultMap.put(groupName, result);
                    } catch (Exception exp) {
                        LOGGER.log(Level.INFO, "Exception: executeParserRule  groupName is --> {0} Result is --> {1}", new Object[]{groupName, result});
                        exp.printStackTrace();
                    }
                }
            }
        } else {
            // The message is concatenated before the level check, so this string is built on every
            // failed match even when FINER logging is off.
            LOGGER.log(Level.FINER, " ########################### FAILED Expression :: " + expression + " for the data:::" + data);
        }
        return found;
    }


    /**
     * True only for one or more ASCII digits. An empty string gives false and null throws
     * NullPointerException. There is no length limit, so text too large for int or long still
     * passes.
     */
    public boolean isDigit(String value) {
        return value.matches("\\d+");
    }

    /**
     * For example '6' gives 'TCP' and '47' gives '47', since any number outside the map is
     * returned as it came.
     */
    public String getIPProtocol(String ipNumber) {
        return ipNumberToProtocolMap.containsKey(ipNumber) ? ipNumberToProtocolMap.get(ipNumber) : ipNumber;
    }

    /**
     * Checks whether the given "low-high" IP ID range overlaps any of the given long IP ranges.
     *
     * @param ipID range of long IP values in the form low-high
     * @param ipLongDetails ranges of long IP values to check against
     * @return true if the ranges overlap
     * @throws Exception
     */
    public boolean isIPInRange(String ipID, ArrayList<long[]> ipLongDetails) throws Exception {

        // The four checks together detect any overlap between [lowerIP, higherIP] and each
        // [array[0], array[1]]: one end of a range lying inside the other. For example ipID
        // '100-200' against [150, 300] hits the first check, while against [50, 80] none hold and
        // the next array is tried.
        try {
            // The literal text 'null' is treated like a missing value and gives false without any
            // parsing.
            if (ipID != null && !"".equals(ipID) && !"null".equals(ipID)) {
                long array[] = null;
                // An ipID without '-' has no second element, and that exception, like a number
                // that cannot be parsed, is rethrown wrapped in a checked Exception.
                String[] ipIDRange = ipID.split("-");
                long lowerIP = Long.parseLong(ipIDRange[0]);
                long higherIP = Long.parseLong(ipIDRange[1]);
                // A null list is not an error; the method just falls through to false.
                if (ipLongDetails != null) {
                    for (Iterator iterator = ipLongDetails.iterator(); iterator.hasNext();) {
                        array = (long[]) iterator.next();
                        // lowest-highest
                        if (array[0] >= lowerIP && array[0] <= higherIP) {
                            return true;
                        } else if (array[1] >= lowerIP && array[1] <= higherIP) {
                            return true;
                        } else if (lowerIP >= array[0] && lowerIP <= array[1]) {
                            return true;
                        } else if (higherIP >= array[0] && higherIP <= array[1]) {
                            return true;
                        }
                    }
                }
            } else {
                return false;
            }

        } catch (Exception ee) {
            throw new Exception("Exception while checking the IP in given range...", ee);
        }
        return false;
    }
    /**
     * Checks whether the given "low-high" IP ID range overlaps any of the given "low-high" IP ID strings.
     *
     * @param ip range of long IP values in the form low-high
     * @param ipIDStringDetails ranges of long IP values in the form low-high
     * @return true if the ranges overlap
     */
    public boolean isIPIDStringInRange(String ip, ArrayList<String> ipIDStringDetails) {

        // Uses the same overlap rule as isIPInRange, but parses each list entry from 'low-high'
        // text on every call. Any parse failure is printed and reported as false instead of being
        // thrown.
        try {
            if (ip != null && !"".equals(ip) && !"null".equals(ip) && ipIDStringDetails != null) {
                long array[] = null;
                String[] ipIDRange = ip.split("-");
                long lowerIP = Long.parseLong(ipIDRange[0]);
                long higherIP = Long.parseLong(ipIDRange[1]);
                for (Iterator iterator = ipIDStringDetails.iterator(); iterator.hasNext();) {
                    String ipID = (String) iterator.next();
                    String ipIDArr[] = ipID.split("-");
                    array= new long[2];
                    array[0] = Long.parseLong(ipIDArr[0]);
                    array[1] = Long.parseLong(ipIDArr[1]);
                    // lowest-highest
                    if (array[0] >= lowerIP && array[0] <= higherIP) {
                        return true;
                    } else if (array[1] >= lowerIP && array[1] <= higherIP) {
                        return true;
                    } else if (lowerIP >= array[0] && lowerIP <= array[1]) {
                        return true;
                    } else if (higherIP >= array[0] && higherIP <= array[1]) {
                        return true;
                    }
                }
            } else {
                return false;
            }

        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return false;
    }
    /**
     * Returns the zone of the given long IP: private address range, local address range or WAN.
     *
     * @param rID resource id
     * @param ip long value of the IP
     * @return PrivateIPZone, LocalIPZone, WAN or NotKnown
     */
    public String isIPInSpecialZoneRange(Long rID, String ip) {
        // NotKnown covers a null rID or ip, the text 'null', and any value below 1. rID is only
        // null-checked and plays no other part. Private blocks are tested before local ones, and a
        // value in neither is reported as WAN.
        if (rID != null && ip != null && !"null".equals(ip)) {

            // ip must be decimal long text such as getIPLongList produces; dotted text throws
            // NumberFormatException to the caller.
            long toBeChecked = Long.parseLong(ip);

            if (toBeChecked < 1) {
                return "NotKnown";
            }

            // PrivateIP range check
            ArrayList<long[]> privateIPLongList = getIPLongDetails(privateIPRange);

            for (long[] array : privateIPLongList) {
                if (toBeChecked >= array[0] && toBeChecked <= array[1]) {
                    return "PrivateIPZone";
                }
            }

            // LocalHost IP range
            ArrayList<long[]> localIPLongList = getIPLongDetails(localhostIPRange);

            for (long[] array : localIPLongList) {
                if (toBeChecked >= array[0] && toBeChecked <= array[1]) {
                    return "LocalIPZone";
                }
            }
        } else {
            return "NotKnown";
        }

        return "WAN";

    }
    /**
     * Returns group 1 of the chosen pattern, or obj unchanged when nothing matches. With isGroup
     * true, 'web(Group): a b' gives 'web'; with isGroup false, 'web extra' gives 'web'. A null obj
     * throws NullPointerException.
     */
    public String getPreciseObjName(String obj, boolean isGroup) {
        Pattern pat = objNamePattern;
        if (isGroup) {
            pat = objGroupNamePattern;
        }
        Matcher mat = pat.matcher(obj);
        if (mat.find()) {
            return mat.group(1);
        }

        return obj;
    }

    /**
     * Appends the delimiter after every element, the last one included: ['a','b'] with ',' gives
     * 'a,b,'. An empty list gives ''.
     */
    public String convertArrayListToString(ArrayList<String> list, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append(delimiter);
        }
        return sb.toString();
    }

    /**
     * Returns null for an empty set and otherwise the elements joined by commas with no trailing
     * comma. Element order is the set's iteration order, so it can differ between runs. A null set
     * throws NullPointerException.
     */
    public String convertHashSetToString(HashSet<String> setObj) throws Exception {
        if (!setObj.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String setElement : setObj) {
                sb.append(setElement);
                sb.append(",");
            }

            // Passing the builder's full length makes removeLastChar drop exactly the trailing
            // comma.
            return removeLastChar(sb, sb.length());
        }
        return null;
    }

    public String removeLastDelimeter(StringBuilder protocolPortBuilder, String delimeter) throws Exception {

        // Cuts at the last occurrence of the delimiter, dropping it and everything after it; an
        // empty builder gives ''. A non-empty builder without the delimiter makes lastIndexOf
        // return -1 and substring throw.
        return (protocolPortBuilder.length() > 0 ? protocolPortBuilder.substring(0, protocolPortBuilder.lastIndexOf(delimeter)) : "");
    }

    public String removeLastChar(StringBuilder protocolPortBuilder, int length) throws Exception {

        // Uses the length argument instead of the builder's own length, so length must not exceed
        // it. A length of 0 or less gives ''.
        return (length > 0 ? protocolPortBuilder.substring(0, length - 1) : "");
    }


    /*
     * Based on the(FWAConfigCheckListDetails) GENERIC_SECTION_ID get the STATUS_DECIDER value
     */
    public String getDefaultCheckListItemStatus(Long genericSectionID) {
        // Returns the STATUS_DECIDER of the first row for the section, trimmed, and reports a
        // blank value as null. No rows, or any exception such as a null column value reaching
        // trim, also give null.
        String defaultStatus;
        try {
            // Comparison code 0 is the equality test, the same one used by the other queries in
            // this class.
            Criteria crit = new Criteria(new Column("FWAConfigCheckListDetails", "GENERIC_SECTION_ID"), genericSectionID, 0);
            DataObject complianceCheckListSectionDO = DataAccess.get("FWAConfigCheckListDetails", crit);

            if (complianceCheckListSectionDO.isEmpty()) {
                return null;
            }

            defaultStatus = (String) complianceCheckListSectionDO.getFirstValue("FWAConfigCheckListDetails", "STATUS_DECIDER");
            defaultStatus = defaultStatus.trim();
            defaultStatus = "".equals(defaultStatus) ? null : defaultStatus;

            return defaultStatus;

        } catch (Exception ee) {
            ee.printStackTrace();
            return null;
        }
    }

    /**
     * Turns one address text into 'low-high' long text. 'a.b.c.d/m.m.m.m' gives the block's min
     * and max, or null when the leading number fails checkForInvalidIP. A bare 'a.b.c.d' gives
     * 'n-n' with no such check, and anything else (names, prefix-length masks, IPv6) comes back
     * unchanged.
     */
    public String getIPNumber(String ip) {
        if(ip == null) {
            return ip;
        }
        Matcher mat = null;
        String ipValue = null;
        String ipMask = null;
        mat = ipPattern.matcher(ip);
        // matches() requires the whole text to fit, so leading or trailing blanks send the input
        // to the branch that returns it unchanged.
        if(mat.matches()) {
            ipValue = mat.group(1);
            ipMask = mat.group(2);
        }
        if(ipValue != null && ipMask != null) {
            // Only the masked form is screened here; the single-address branch below converts
            // without this check.
            if(checkForInvalidIP(ipValue)) {
                return null;
            }
            String network = IPRange.getNetwork(ipMask, ipValue);
            long minMaxIPLong[] = IPRange.getMinMaxLong(network, ipMask );
            StringBuffer sb = new StringBuffer();
            sb.append(String.valueOf(minMaxIPLong[0]));
            sb.append("-");
            sb.append(String.valueOf(minMaxIPLong[1]));
            return sb.toString();
        } else  if(ipValue != null)  {
            long ipNumber = IPRange.getIPNumber(ipValue);
            return ipNumber+"-"+ipNumber;
        } else {
            return ip;
        }
    }

    /**
     * Returns true (invalid) unless the text starts with a number followed by a dot and that
     * number is from 1 to 254. So '10.x' is valid, '0.x' and '255.x' are invalid, and text without
     * a dot is invalid. A leading number too long for int throws NumberFormatException.
     */
    public boolean checkForInvalidIP(String ipValue) {
        Matcher mat = invalidIPPattern.matcher(ipValue);
        if(mat.matches()) {
            String firstLiteral = mat.group(1);
            int firstLiteralVal = Integer.parseInt(firstLiteral);
            if(firstLiteralVal > 0 && firstLiteralVal < 255) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * True for a dotted four-part form or a '::' IPv6 form. Neither check limits the size of a
     * component, and a null argument throws.
     */
    public boolean checkForValidIP(String ipValue) {
        Matcher mat = ipCheckPattern.matcher(ipValue);
        if(mat.matches()) {
            return true;
        }
        mat = ipv6CheckPattern.matcher(ipValue);
        if(mat.matches()) {
            return true;
        }
        return false;
    }
    
    
    /**
     * Joins with commas the names of all interfaces whose zone equals dstZone exactly, in the
     * map's iteration order. No match gives '', while a null map or a null zone value is caught
     * and gives null.
     */
    public String getInterfacesForTheZone(String dstZone, HashMap<String, String> interfaceVsZoneMap) {
        try {
            String interfaceZone = null;
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (Map.Entry<String, String> mapEntry : interfaceVsZoneMap.entrySet()) {
                interfaceZone = mapEntry.getValue();
                if (interfaceZone.equals(dstZone)) {
                    // The counter only decides whether a comma goes before the next name, so the
                    // result never starts or ends with a comma.
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(mapEntry.getKey());
                    i++;
                }
            }
            return sb.toString();
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    /**
     * Builds interface name to IPADDRESS for one resource, skipping rows with no address. A later
     * row with the same extracted name replaces the earlier one. Any database error is printed and
     * an empty or partial map is returned.
     */
    public HashMap<String, String> getInterfaceIPDetails(Long rID, String resourceName) {
        HashMap<String, String> interfaceVsIPMap = new HashMap<String, String>();
        try {
            Criteria crit = new Criteria(new Column("InterfaceDetails", "RID"), rID, 0);
            DataObject doo = DataAccess.get("InterfaceDetails", crit);
            if (!doo.isEmpty()) {
                Iterator itr = doo.getRows("InterfaceDetails");
                Row interfaceDetailsRow = null;
                String interfaceName = null;
                String interfaceNetwork = null;
                while (itr.hasNext()) {
                    interfaceDetailsRow = (Row) itr.next();
                    interfaceNetwork = (String) interfaceDetailsRow.get("IPADDRESS");
                    if (interfaceNetwork != null) {

                        interfaceName = (String) interfaceDetailsRow.get("INTERFACE_NAME");
                        // The interface name may be given under brackets,
                        // e.g. AggregatedInterface(RSA_Interface1)

                        Matcher mat = bracketExtractPattern.matcher(interfaceName);
                        // Only names ending in ')' are rewritten, to the text inside the last
                        // bracket pair, and others are kept whole. A null INTERFACE_NAME throws at
                        // the matcher, and the catch then returns the map built so far.
                        if (mat.matches()) {
                            interfaceName = mat.group(1);
                        }

                        interfaceVsIPMap.put(interfaceName, interfaceNetwork);
                    }
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return interfaceVsIPMap;
    }
    
    /**
     * Marks the given object names as used for the firewall
     *
     * @param rID Long
     * @param deviceType String
     * @param resourceName String
     * @param usedObjects Set<String>
     * @throws Exception
     */
    public void updateObjectsWithUsageInfo(Long rID, String deviceType, String resourceName, Set<String> usedObjects) throws Exception {
        try {
            // One UPDATE sets USED to 1 on every FirewallObjects row of this resource whose NAME
            // is in the set. Rows not named are left as they are, so this method only ever
            // switches usage on. Any failure is rethrown with the resource and device type in the
            // message.
            Object[] usedObjs = usedObjects.toArray();
            UpdateQueryImpl uq = new UpdateQueryImpl("FirewallObjects");
            // 8: IN, 0: EQUAL
            Criteria crit = new Criteria(new Column("FirewallObjects", "NAME"), usedObjs, 8);
            crit = crit.and(new Criteria(new Column("FirewallObjects", "RID"), rID, 0));
            uq.setCriteria(crit);
            uq.setUpdateColumn("USED", new Integer(1));
            DataAccess.update(uq);
        } catch (Exception ee) {
            throw new Exception("Problem while Updating Network Objects with Usage status for the firewall " + resourceName + " of " + deviceType + " Vendor..", ee);
        }
    }

    /**
     * Marks the given interfaces in InterfaceDetails as used for the firewall
     *
     * @param rID Long
     * @param deviceType String
     * @param resourceName String
     * @param usedInterfaces Set<String>
     * @throws Exception
     */
    public void updateInterfaceDetailsWithUsageInfo(Long rID, String deviceType, String resourceName, Set<String> usedInterfaces) throws Exception {
        try {
            // Matches on ALIAS_NAME, not INTERFACE_NAME, so the set must hold alias names. Like
            // the object update above, it only ever sets USED to 1.
            Object[] usedInts = usedInterfaces.toArray();
            UpdateQueryImpl uq = new UpdateQueryImpl("InterfaceDetails");
            Criteria crit = new Criteria(new Column("InterfaceDetails", "ALIAS_NAME"), usedInts, 8);
            crit = crit.and(new Criteria(new Column("InterfaceDetails", "RID"), rID, 0));
            uq.setCriteria(crit);
            uq.setUpdateColumn("USED", new Integer(1));
            DataAccess.update(uq);
        } catch (Exception ee) {
            throw new Exception("Problem while Updating Network Objects with Usage status for the firewall " + resourceName + " of " + deviceType + " Vendor..", ee);
        }
    }

    /**
     * load priorities from DB and stores them in prioritiesMap keyed by lower-case priority name.
     */
    private void loadPriorities() {

        try {
            Table ent = new Table("Priorities");
            SelectQuery selectquery = new SelectQueryImpl(ent);
            Column selectAtt = new Column("Priorities", "*");
            selectquery.addSelectColumn(selectAtt);
            DataObject prioritiesDO = DataAccess.get(selectquery);
            // An empty table is logged at WARNING and leaves the map empty, so every later
            // getPriorityFrmMem call returns null.
            if (prioritiesDO.isEmpty()) {
                LOGGER.log(Level.WARNING, "Unable to load Priorities from DB ");
                return;
            }

            // Gets rows of particular table name.
            Iterator priDoItr = prioritiesDO.getRows("Priorities");
            Row priRow = null;
            while (priDoItr.hasNext()) {

                priRow = (Row) priDoItr.next();
                // Keys are lower-cased so lookups can ignore case; two names that differ only in
                // case keep the later row's value. A null PRIORITY_NAME throws, and the catch
                // stops loading at that row.
                prioritiesMap.put(((String) priRow.get("PRIORITY_NAME")).toLowerCase(), (String) priRow.get("PRIORITY"));
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Tries an exact lower-cased match first; otherwise the first stored key found inside the name
     * wins. With keys 'high' and 'low', 'very high' returns the value for 'high'. When several
     * keys occur in the name, HashMap order decides the winner. A null name is caught and gives
     * null.
     */
    public String getPriorityFrmMem(String name) {
        try {
            name = name.toLowerCase();
            if (prioritiesMap.containsKey(name)) {
                return prioritiesMap.get(name);
            }
            String key = null;
            String value = null;
            for (Map.Entry<String, String> entry : prioritiesMap.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                if (name.indexOf(key) > -1) {
                    return value;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    /**
     * Splits the service text on '&&', sorts each part's ports and protocols into sets through
     * getPortProtocolDetails, then turns those sets into lower-case checklist service names.
     * Returns them joined by commas in HashSet order, or '' when none apply.
     */
    public String getAllowedChecklistServices(String detailedService) {
        StringBuilder allowedChecklist = new StringBuilder();
        HashSet<String> checkListSet = new HashSet<>();
        HashSet<String> portSet = new HashSet<>();
        HashSet<String> eqProtoSet = new HashSet<>();
        HashSet<String> notEqProtoSet = new HashSet<>();
        HashSet<String> nonCheckProtoSet = new HashSet<>();
        HashSet<String> anyProtoSet = new HashSet<>();
        String[] detailedServiceArray = detailedService.split("&&");

        for (String service : detailedServiceArray) {
            service = service.trim();
            // Both service patterns are tried on every part, so one part can add to several sets
            // at once.
            getPortProtocolDetails(service, portSet, eqProtoSet, notEqProtoSet, nonCheckProtoSet, anyProtoSet);
        }

        if (!portSet.isEmpty()) {
            String[] serPortArray = portSet.toArray(new String[0]);
            for (String serPort : serPortArray) {
                // Each port or numeric port range adds the checklist services whose ports it
                // touches, or the marker 'comparator' when a range end is not numeric.
                confirmWithCheckListPorts(serPort.trim(), checkListSet);
            }
        }
        if (!eqProtoSet.isEmpty()) {
            String[] serProtoArray = eqProtoSet.toArray(new String[0]);
            // Each entry here is the whole text of a part that missed a pattern, e.g. 'TCP 80',
            // and it is compared as one string against each service's standard protocols.
            for (String serProto : serProtoArray) {
                confirmWithCheckListProtocols(serProto.trim(), checkListSet);
            }
        }
        if (!nonCheckProtoSet.isEmpty()) {
            // Port values that are neither numbers, numeric ranges nor 'any' (for example '>1024'
            // taken from the second pattern) add the single marker 'comparator' instead of service
            // names.
            checkListSet.add("comparator");
        }
        if (!anyProtoSet.isEmpty()) {
            // 'any' on TCP, UDP or IP adds every checklist service; 'any' on another protocol, or
            // a bare 'any' part, adds only 'any'. For example 'TCP:dstPort=Any#' records 'tcp' and
            // so adds all services.
            if (anyProtoSet.contains("tcp") || anyProtoSet.contains("udp") || anyProtoSet.contains("ip")) {
                checkListSet.addAll(getAllCheckListServices());
            } else {
                checkListSet.add("any");
            }
        }
        if (!notEqProtoSet.isEmpty()) {
            checkListSet.addAll(getAllCheckListServices());
        }

        // The list copy fixes one order for joining, and the comma is left out after the last
        // element.
        List<String> list = new ArrayList<String>(checkListSet);
        int size = list.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String serv = list.get(i);
                allowedChecklist.append(serv.trim());
                if (i != (size - 1)) {
                    allowedChecklist.append(",");
                }
            }
        }
        checkListSet = null;
        portSet = null;
        eqProtoSet = null;
        notEqProtoSet = null;
        nonCheckProtoSet = null;
        anyProtoSet = null;
        return allowedChecklist.toString();
    }

    /**
     * Names are lower-cased and trimmed before being added. A null service name throws
     * NullPointerException, which is not caught here.
     */
    public HashSet<String> getAllCheckListServices() {
        HashSet<String> allCheckListServices = new HashSet<String>();
        for (ChecklistServiceObject cso : checkListServices) {
            String serviceName = cso.getCKLServiceName();
            serviceName = serviceName.toLowerCase();
            allCheckListServices.add(serviceName.trim());
        }
        return allCheckListServices;
    }

    /* each service pattern is matched against the service;
     * group(3) of a matching pattern holds the ports
     */
    private void getPortProtocolDetails(String service, HashSet<String> portSet, HashSet<String> eqProtoSet, HashSet<String> notEqProtoSet, HashSet<String> nonCheckProtoSet, HashSet<String> anyProtoSet) {
        // Trace for 'TCP 80': the first pattern needs ':' and misses, so 'TCP 80' goes to
        // eqProtoSet, while the second pattern matches with group 3 '80', which goes to portSet.
        // For 'TCP:dstPort=80,81#' the first pattern puts '80' and '81' in portSet and the second
        // misses (no blank), so the whole text also goes to eqProtoSet.
        int size = servicePatternList.size();
        for (int i = 0; i < size; i++) {
            Pattern servicePattern = servicePatternList.get(i);
            Matcher mat = servicePattern.matcher(service);
            boolean isPatternMatched = mat.find();
            if (isPatternMatched) {
                // The digit test trims each entry but portSet stores it untrimmed, so ' 80' keeps
                // its blank; getAllowedChecklistServices trims before matching.
                String[] portArray = mat.group(3).split(",");
                for (String ports : portArray) {
                    boolean isNumber = isDigit(ports.trim());
                    if (isNumber || ports.matches("\\d+-\\d+")) {
                        portSet.add(ports);
                    } else {
                        if (ports.equalsIgnoreCase("any")) {
                            // The protocol recorded for 'any' is the text from the match start up
                            // to the first ':' or blank, lower-cased, e.g. 'tcp' from
                            // 'TCP:dstPort=Any'.
                            anyProtoSet.add(service.substring(mat.start()).split("[:\\s]")[0].toLowerCase());
                        } else {
                            nonCheckProtoSet.add(ports);
                        }
                    }
                }
            } else {
                if (service.equalsIgnoreCase("any")) {
                    anyProtoSet.add("any");
                } else {
                    // A part that misses a pattern is stored whole, in its original case, as a
                    // protocol candidate. With two patterns, a part that matches only one of them
                    // still lands here once.
                    eqProtoSet.add(service);
                }
            }
        }
    }

    /**
     * Adds each checklist service whose comma-separated standard protocols contain the input
     * exactly, after lower-casing the input only. Stored protocols are neither lower-cased nor
     * trimmed, so they must already be stored in that form to match. A null protocol list throws,
     * and the catch ends the scan. Returns the same set it was given.
     */
    private HashSet<String> confirmWithCheckListProtocols(String inputProtocol, HashSet<String> serviceSet) {
        try {
            String[] protocolArray;
            List<String> protoList;
            String serviceName, stdProtocols;
            ChecklistServiceObject cso;

            for (int i = 0; i < checkListServices.size(); i++) {
                cso = checkListServices.get(i);
                serviceName = cso.getCKLServiceName();//Service
                stdProtocols = cso.getStdProtocols();//protocols
                serviceName = serviceName.toLowerCase();
                inputProtocol = inputProtocol.toLowerCase();
                // The skip test compares lower-cased names, the same form in which names are
                // added, so a service already found is not checked twice.
                if (serviceSet.contains(serviceName)) {
                    continue;
                }
                protocolArray = stdProtocols.split(",");
                protoList = Arrays.asList(protocolArray);
                if (protoList.contains(inputProtocol)) {
                    serviceSet.add(serviceName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceSet;
    }

    /**
     * Splits services by name: names containing 'x11' or 'high' are tested against their custom
     * port ranges, all others against their standard single-port list. A hit adds the lower-cased
     * name, and a range with a non-numeric end adds 'comparator'. Any exception, such as a bad
     * number or a null port list, is printed and ends the scan, returning the set as filled so
     * far.
     */
    private HashSet<String> confirmWithCheckListPorts(String inputPort, HashSet<String> serviceSet) {
        try {
            String[] portArray, tcpudpArr, portRangeArr;
            String serviceName, stdPorts, custPorts, inPort;
            char rsChar, reChar;
            List<String> portList;
            int port;
            int lessPortValue, greaterPortValue;
            ChecklistServiceObject cso;
            for (int i = 0; i < checkListServices.size(); i++) {
                cso = checkListServices.get(i);
                serviceName = cso.getCKLServiceName();//Service
                stdPorts = cso.getStdPorts();//ports
                custPorts = cso.getCustPorts();//ports
                serviceName = serviceName.toLowerCase();
                if (serviceSet.contains(serviceName)) {
                    continue;
                }
                // Every custom entry must be 'min-max'; a single number without '-' throws when
                // the second part is read.
                if (serviceName.indexOf("x11") >= 0 || serviceName.indexOf("high") >= 0) {
                    portArray = custPorts.split(",");
                    for (String custRange : portArray) {
                        portRangeArr = custRange.split("-");
                        int minPort = Integer.parseInt(portRangeArr[0].trim());
                        int maxPort = Integer.parseInt(portRangeArr[1].trim());
                        // Range input uses the same four-way overlap test as isIPInRange. Custom
                        // '6000-6063' with input '6010-6020' matches on the first test, while
                        // input '5000-5999' matches none.
                        if (inputPort.indexOf("-") > -1) {
                            tcpudpArr = inputPort.split("-");
                            String rStart = tcpudpArr[0];
                            String rEnd = tcpudpArr[1];
                            rsChar = rStart.charAt(0);
                            reChar = rEnd.charAt(0);
                            // A range end that does not start with a digit, such as a named port,
                            // records 'comparator', and the remaining custom ranges of this
                            // service are still tried.
                            if (!Character.isDigit(rsChar) || !Character.isDigit(reChar)) {
                                serviceSet.add("comparator");
                            } else {
                                int lowerPort = Integer.parseInt(rStart);
                                int upperPort = Integer.parseInt(rEnd);
                                boolean isMatched = false;
                                if (lowerPort >= minPort && lowerPort <= maxPort) {
                                    isMatched = true;
                                } else if (upperPort >= minPort && upperPort <= maxPort) {
                                    isMatched = true;
                                } else if (minPort >= lowerPort && minPort <= upperPort) {
                                    isMatched = true;
                                } else if (maxPort >= lowerPort && maxPort <= upperPort) {
                                    isMatched = true;
                                }
                                if (isMatched) {
                                    serviceSet.add(serviceName);
                                    break;
                                }
                            }

                        } else {
                            inPort = inputPort;
                            // For a single port the '<' or '>' is dropped and the number is tested
                            // for membership in the range, so '<6010' and '6010' behave the same
                            // here. '!=' marks the service without any numeric check.
                            if (inputPort.startsWith("<") || inputPort.startsWith(">")) {
                                inPort = inputPort.substring(1);
                            } else if (inputPort.startsWith("!=")) {
                                serviceSet.add(serviceName);
                                // This continue moves to the next custom range of the same
                                // service, not to the next service.
                                continue;
                            }
                            port = Integer.parseInt(inPort);
                            if (port >= minPort && port <= maxPort) {
                                serviceSet.add(serviceName);
                            }
                        }
                    }
                } else {

                    portArray = stdPorts.split(",");
                    portList = Arrays.asList(portArray);
                    // An empty standard-port field splits to one empty string, and such services
                    // are skipped instead of parsed.
                    if (portList.size() == 1 && "".equals(portList.get(0))) {
                        continue;
                    }
                    if (inputPort.indexOf("-") >= 0) {
                        portRangeArr = inputPort.split("-");
                        String rStart = portRangeArr[0].trim();
                        String rEnd = portRangeArr[1].trim();
                        rsChar = rStart.charAt(0);
                        reChar = rEnd.charAt(0);
                        if (!Character.isDigit(rsChar) || !Character.isDigit(reChar)) {
                            serviceSet.add("comparator");
                        } else {
                            // For range input the service matches if any standard port lies inside
                            // the range. Ports '20,21' with input '10-25' match on 20.
                            int miPort = Integer.parseInt(rStart);
                            int maPort = Integer.parseInt(rEnd);
                            for (String port1 : portArray) {
                                port = Integer.parseInt(port1);
                                if (port >= miPort && port <= maPort) {
                                    serviceSet.add(serviceName);
                                    break;
                                }
                            }
                        }
                    } else {
                        // '<N' matches when any standard port is at most N, and '>N' when any is
                        // at least N, both inclusive. For example '>1024' against '80,443' adds
                        // nothing.
                        if (inputPort.startsWith("<")) {
                            inPort = inputPort.substring(1);
                            lessPortValue = Integer.parseInt(inPort);
                            for (String stdPort : portArray) {
                                port = Integer.parseInt(stdPort);
                                if (port <= lessPortValue) {
                                    serviceSet.add(serviceName);
                                    break;
                                }
                            }
                        } else if (inputPort.startsWith(">")) {
                            inPort = inputPort.substring(1);
                            greaterPortValue = Integer.parseInt(inPort);
                            for (String stdPort : portArray) {
                                port = Integer.parseInt(stdPort);
                                if (port >= greaterPortValue) {
                                    serviceSet.add(serviceName);
                                    break;
                                }
                            }
                        } else if (inputPort.startsWith("!=")) {
                            // '!=' is treated as matching every service that has a standard port
                            // list, without comparing numbers.
                            serviceSet.add(serviceName);
                        } else {
                            // Plain input is compared as text against the split list, so stored
                            // ports must carry no blanks: '443' matches '80,443' but not '80,
                            // 443'.
                            if (portList.contains(inputPort)) {
                                serviceSet.add(serviceName);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceSet;
    }
         
    /**
     * checks for entry of given object name in FirewallObjects table and fills its
     * subnet, subnet mask, IP range and IP range id into netObjMetaData
     *
     * @param rID
     * @param objName
     * @param netObjMetaData
     * @return true if the object was found
     */
    public boolean getNetworkObjectDataFromDB(Long rID, String objName, String netObjMetaData[]) throws Exception {
        // netObjMetaData must have at least four slots. On a hit, slots 0 to 3 receive SUBNET,
        // SUBNET_MASK, IP_RANGE and IPRANGE_ID from the first matching row; on a miss the array is
        // left as it was.
        Criteria detailsCrit = new Criteria(new Column("FirewallObjects", "RID"), rID, 0);
        detailsCrit = detailsCrit.and(new Criteria(new Column("FirewallObjects", "NAME"), objName, 0));
        DataObject doo = DataAccess.get("FirewallObjects", detailsCrit);
        if (!doo.isEmpty()) {
            netObjMetaData[0] = (String) doo.getFirstValue("FirewallObjects", "SUBNET");
            netObjMetaData[1] = (String) doo.getFirstValue("FirewallObjects", "SUBNET_MASK");
            netObjMetaData[2] = (String) doo.getFirstValue("FirewallObjects", "IP_RANGE");
            netObjMetaData[3] = (String) doo.getFirstValue("FirewallObjects", "IPRANGE_ID");
            return true;
        }
        return false;
    }

    /**
     * group the given port ranges.
     *
     * @param value String contains port ranges
     * @return string in group format
     */
    public String portGroup(String value) {
        // Rewrites each '&&'-separated entry so its destination and source ports are grouped by
        // toGroupPort, then joins the entries with '&&' again. For example
        // 'TCP:dstPort=80,81,82#srcPort=Any#' becomes 'TCP:dstPort=80-82#srcPort=Any#'.
        String res = "";
        String protocol = "";
        for (String portDetails : value.split("&&")) {
            Matcher m = groupPortPattern.matcher(portDetails);
            // The find() result is not checked. When an entry has no ':' at all, the group calls
            // below throw IllegalStateException to the caller.
            m.find();
            // anything other than TCP, UDP, ICMP or a protocol number is kept as it is
            if (!m.group(1).equals("TCP") && !m.group(1).equals("UDP") && !m.group(1).equals("ICMP") && !m.group(1).matches("\\d+")) {
                protocol = portDetails;
            } else {
                // For the recognised protocols both group 3 and group 6 must be present.
                // toGroupPort splits its argument, so a missing dstPort or srcPort part throws
                // NullPointerException. The rebuilt entry always ends with '#'.
                protocol = m.group(1) + ":dstPort=" + this.toGroupPort(m.group(3)) + "#srcPort=" + this.toGroupPort(m.group(6)) + "#";
            }
            res = res + "&&" + protocol;
        }
        // res starts with the '&&' added before the first entry, and substring(2) strips it.
        if (res != null && res != "") {
            res = res.substring(2, res.length());
        }
        return res;
    }

    /**
     * to group list of port range
     *
     * @param value String contains port ranges
     * @return grouped ports with common delimiter comma
     */
    private String toGroupPort(String value) {
        // Puts each comma-separated port in 'low-high' form and hands the list to toGroup. 'Any'
        // or 'dynamic' anywhere, or a full range '0-65535' or '1-65535', returns 'Any' at once.
        // For example '21,1000:2000' becomes '21-21,1000-2000' before grouping.
        String[] values = value.split(",");
        String res = "";
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals("Any") || values[i].equals("dynamic")) {
                return "Any";
            }
            // A ':' range separator is rewritten to '-', so 'a:b' and 'a-b' are treated alike;
            // only the first two parts of the split are kept.
            if (values[i].contains(":")) {
                String[] port = values[i].split(":");
                values[i] = port[0] + "-" + port[1];
            }
            // The full-range test applies only to values already written as ranges; a single
            // number is widened to 'n-n'.
            if (!values[i].contains("-")) {
                values[i] = values[i] + "-" + values[i];
            } else {
                if (values[i].matches("(0|1)-65535")) {
                    return "Any";
                }
            }
            res = res + "," + values[i];
        }
        res = res.substring(1, res.length());
        return toGroup(res);
    }

    /**
     * perform grouping operation of ports and ranges.
     *
     * @param value contains port numbers with comma separated
     * @return grouped string
     */
    public String toGroup(String value) {
        // Drops null, 'null' and blank values, removes duplicate strings in the TreeSet, then
        // sorts the rest numerically and merges them with groupingSet. 'Any' or 'dynamic' in the
        // input gives 'Any'. Every remaining value must be numeric 'low-high' text, or parsing in
        // the comparator or canGroup throws. Returns null when nothing is left.
        if (value == null) {
            return null;
        }
        String[] values = value.split(",");
        List<String> vals = Arrays.asList(values);
        ArrayList<String> valsToProcess = removeUnWantedValuesFromList(vals);
        if (!valsToProcess.isEmpty()) {
            // The TreeSet removes exact duplicate strings only; its own string order is then
            // replaced by the numeric sort below.
            TreeSet<String> tree = new TreeSet<>(valsToProcess);
            if (tree.contains("Any") || tree.contains("dynamic")) {
                tree.clear();
                return "Any";
            } else {
                ArrayList<String> result = new ArrayList<>(tree);
                // TreeSortComparator orders by start, then end, as numbers. String order would
                // instead put '100-100' before '20-20'.
                Collections.sort(result, new TreeSortComparator());
                result = groupingSet(result);
                StringBuilder sb = new StringBuilder();
                for (String s : result) {
                    sb.append(s);
                    sb.append(",");
                }
                String res = sb.substring(0, sb.length() - 1);
                return res;
            }
        } else {
            return null;
        }
    }

    /**
     * perform grouping operation of ports and ranges.
     *
     * @param values contains port ranges
     * @return grouped string
     */
    public String toGroup(ArrayList<String> values) {
        // Same steps as the String overload without the 'Any'/'dynamic' short cut, so every value
        // must already be a numeric 'low-high' range.
        if (values == null) {
            return null;
        }
        values = removeUnWantedValuesFromList(values);
        if (!values.isEmpty()) {
            TreeSet<String> tree = new TreeSet<>(values);
            ArrayList<String> result = new ArrayList<>(tree);
            Collections.sort(result, new TreeSortComparator());
            result = groupingSet(result);
            StringBuilder sb = new StringBuilder();
            for (String s : result) {
                sb.append(s);
                sb.append(",");
            }
            String res = sb.substring(0, sb.length() - 1);
            return res;
        } else {
            return null;
        }

    }

    /**
     * execute grouping operation for the nodes in the sorted list.
     *
     * @param list contains sorted list of port ranges
     * @return ArrayList containing grouped ranges
     */
    public ArrayList<String> groupingSet(ArrayList<String> list) {
        // One pass over a list sorted by start. val1 is the range being grown: each next range
        // that overlaps or touches it is merged into it, with the old copy removed from result and
        // the widened one added; otherwise it becomes the new val1. ['1-3','2-5','7-8'] gives
        // ['1-5','7-8'], and ['1-3','4-6'] gives ['1-6']. An empty list throws
        // NoSuchElementException on the first next().
        Iterator<String> itr = list.iterator();
        String val2;
        String val1 = itr.next();
        ArrayList<String> result = new ArrayList<>();
        result.add(val1);
        String[] set1 = new String[2];
        String[] set2 = new String[2];
        String min = "";
        String max = "";
        while (itr.hasNext()) {
            val2 = itr.next();
            if (canGroup(val1, val2)) {
                // remove takes out the first string equal to val1, which is the copy added on the
                // previous step.
                result.remove(val1);
                set1 = val1.split("-");
                set2 = val2.split("-");
                // Ends are compared as longs, so '9' and '10' compare by value rather than as
                // text.
                min = (Long.parseLong(set1[0])) < (Long.parseLong(set2[0])) ? set1[0] : set2[0];
                max = (Long.parseLong(set1[1])) > (Long.parseLong(set2[1])) ? set1[1] : set2[1];
                val1 = min + "-" + max;
            } else {
                val1 = val2;
            }
            result.add(val1);
        }
        return result;
    }

    /**
     * verify whether the given ranges overlap or are adjacent, so they can be grouped.
     *
     * @param oldValue contains old value to be compared
     * @param newValue contains new value to be compared
     * @return true if the ranges can be grouped
     */
    private boolean canGroup(String oldValue, String newValue) {
        // True when the two ranges overlap or touch with no gap, tested as max1 + 1 >= min2 and
        // min1 <= max2. '1-3' and '4-6' give 4 >= 4 and 1 <= 6, so true; '1-3' and '5-6' give 4 >=
        // 5, so false.
        long min1 = Long.parseLong(oldValue.split("-")[0]);
        long max1 = Long.parseLong(oldValue.split("-")[1]);
        long min2 = Long.parseLong(newValue.split("-")[0]);
        long max2 = Long.parseLong(newValue.split("-")[1]);
        return (max1 + 1 >= min2 && min1 <= max2);
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to the enclosing object.
     * compare never returns 0: a tie on both start and end gives -1.
     */
    class TreeSortComparator implements Comparator<String> {

        @Override
        public int compare(String a, String b) {
            String[] arr1 = a.split("-");
            String[] arr2 = b.split("-");
            if ((Long.parseLong(arr1[0])) > (Long.parseLong(arr2[0]))) {
                return 1;
            } else {
                if ((Long.parseLong(arr1[0])) == (Long.parseLong(arr2[0]))) {
                    if ((Long.parseLong(arr1[1])) > (Long.parseLong(arr2[1]))) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else {
                    return -1;
                }
            }
        }
    }
    
    
    /**
     * Deletes the page entry from the config check list status table for the given parameters
     * @param rid
     * @param genericSectionID
     * @throws Exception
     */
    public void deleteConfigCheckListEntry(Long rid, Long genericSectionID) throws Exception {
        // Deletes every ConfigCheckListStatusSummary row for this resource and section, so calling
        // it before addConfigCheckListEntry leaves one row per pair.
        Criteria crit = new Criteria(new Column("ConfigCheckListStatusSummary", "RID"), rid, 0);
        crit = crit.and(new Criteria(new Column("ConfigCheckListStatusSummary", "GENERIC_SECTION_ID"), genericSectionID, 0));        
        DataAccess.delete(crit);
    }
    
    /**
     * Adds the page entry to the config check list status table for the given parameters
     * @param rid
     * @param genericSectionID
     * @param data
     * @param status
     * @param versionNo
     * @throws Exception
     */
    public void addConfigCheckListEntry(Long rid, Long genericSectionID, String data, String status, Long versionNo) throws Exception {
        // LAST_GENERATED is stored as the text of a Timestamp for the current time, 'yyyy-mm-dd
        // hh:mm:ss' followed by fractional seconds. The row is inserted as new, with no check for
        // an existing row.
        String parsedOn = new Timestamp(System.currentTimeMillis()).toString();
        DataObject dObj = DataAccess.constructDataObject();
        Row configCheckListStatusSummaryRow = new Row("ConfigCheckListStatusSummary");
        configCheckListStatusSummaryRow.set("RID", rid);
        configCheckListStatusSummaryRow.set("GENERIC_SECTION_ID", genericSectionID);
        configCheckListStatusSummaryRow.set("DATA", data);
        configCheckListStatusSummaryRow.set("STATUS", status);
        configCheckListStatusSummaryRow.set("VERSION_NO", versionNo);
        configCheckListStatusSummaryRow.set("LAST_GENERATED", parsedOn);
        dObj.addRow(configCheckListStatusSummaryRow);
        DataAccess.add(dObj);
    }

    public String getIPIDRange(String minIP, String maxIP) {
        // Both ends go through IPRange.getIPNumber, and their order is kept, so the lower address
        // must come first to get the 'low-high' form the overlap helpers expect.
        long minIPID = IPRange.getIPNumber(minIP);
        long maxIPID = IPRange.getIPNumber(maxIP);
        return minIPID + "-" + maxIPID;
    }

    public void setIPAndIPIDInNetObj(String subnetMask, String subnet, NetworkObject netObj) {
        // Sets the numeric 'low-high' id and the dotted 'low-high' range for the subnet's block.
        // When IPRange.getMinMaxLong returns null, netObj is left unchanged.
        String network = IPRange.getNetwork(subnetMask, subnet);
        long[] minMaxIPLong = IPRange.getMinMaxLong(network, subnetMask);
        if (minMaxIPLong != null) {
            netObj.setIPRangeID(minMaxIPLong[0] + "-" + minMaxIPLong[1]);
            netObj.setIPRange(IPRange.convertAddr(minMaxIPLong[0]) + "-" + IPRange.convertAddr(minMaxIPLong[1]));
        }
    }

    public static void setResourceSpecificInterfaceVsZoneMap(Long rID, HashMap<String, String> interfaceVsZoneMap) {
        // Replaces any map already stored for rID. The map is stored by reference, so later edits
        // to it by the caller show through.
        ridVsInterfaceVsZoneMap.put(rID, interfaceVsZoneMap);
    }

    public static HashMap<String, String> getResourceSpecificInterfaceVsZoneMap(Long rID) {
        // Null when nothing was stored for rID; populateInterfaceVsZoneMapFromDB fills the entry
        // from the database.
        return ridVsInterfaceVsZoneMap.get(rID);
    }

    public HashMap<String, String> populateInterfaceVsZoneMapFromDB(Long rID) {
        // Reads the first ComplianceUserInputs row for rID and gives each listed interface a zone
        // in the order LAN, DMZ, PCI, WAN. An interface listed in two columns ends with the later
        // zone, so one in both LAN and WAN becomes WAN. Names are not trimmed, so 'a, b' stores '
        // b'. No row or any error gives null and leaves the cache as it was.
        try {
            HashMap<String, String> interfaceZoneInfoMapFromDB = new HashMap<String, String>();
            Criteria crit = new Criteria(new Column("ComplianceUserInputs", "RID"), rID, 0);
            DataObject doo = DataAccess.get("ComplianceUserInputs", crit);
            if (doo.isEmpty()) {
                return null;
            }
            String lanInterfaces = (String) doo.getFirstValue("ComplianceUserInputs", "LAN_INTERFACE");
            if (lanInterfaces != null) {
                String[] lanInterfaceArray = lanInterfaces.split(",");
                for (String interfaceName : lanInterfaceArray) {
                    interfaceZoneInfoMapFromDB.put(interfaceName, "LAN");
                }
            }
            String dmzInterfaces = (String) doo.getFirstValue("ComplianceUserInputs", "DMZ_INTERFACE");
            if (dmzInterfaces != null) {
                String[] dmzInterfaceArray = dmzInterfaces.split(",");
                for (String interfaceName : dmzInterfaceArray) {
                    interfaceZoneInfoMapFromDB.put(interfaceName, "DMZ");
                }
            }
            String pciInterfaces = (String) doo.getFirstValue("ComplianceUserInputs", "PCIZone_INTERFACE");
            if (pciInterfaces != null) {
                String[] pciInterfaceArray = pciInterfaces.split(",");
                for (String interfaceName : pciInterfaceArray) {
                    interfaceZoneInfoMapFromDB.put(interfaceName, "PCI");
                }
            }
            String wanInterfaces = (String) doo.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE");
            if (wanInterfaces != null) {
                String[] wanInterfaceArray = wanInterfaces.split(",");
                for (String interfaceName : wanInterfaceArray) {
                    interfaceZoneInfoMapFromDB.put(interfaceName, "WAN");
                }
            }
            // Caches the new map in the static per-resource map before returning it, so
            // getResourceSpecificInterfaceVsZoneMap sees it afterwards.
            ridVsInterfaceVsZoneMap.put(rID, interfaceZoneInfoMapFromDB);
            return interfaceZoneInfoMapFromDB;
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    public void updatePolicyDetailsMap(DataObject policyDetailsDO, Long rID, String resourceName,
        HashMap<String, Long> policyNameVsIDMap) {
        // Adds POLICYNAME to POLICYID for every PolicyDetails row into the caller's map, so a
        // repeated name keeps the last id. An error is printed, and rows added before it stay in
        // the map.
        try {
            if (!policyDetailsDO.isEmpty()) {
                Iterator policyDetailsItr = policyDetailsDO.getRows("PolicyDetails");
                Row policyDetailsRow = null;
                String policyName = null;
                Long policyID = null;
                while (policyDetailsItr.hasNext()) {
                    policyDetailsRow = (Row) policyDetailsItr.next();
                    policyName = (String) policyDetailsRow.get("POLICYNAME");
                    policyID = (Long) policyDetailsRow.get("POLICYID");
                    policyNameVsIDMap.put(policyName, policyID);
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public String converSetToString(HashSet<String> setData) {
        // Like convertHashSetToString but skips null elements. A null or empty set, or a set of
        // only nulls, gives null. {'a', null, 'b'} gives 'a,b' or 'b,a' depending on iteration
        // order.
        if (setData == null || setData.isEmpty()) {
            return null;
        }
        Iterator<String> itr = setData.iterator();
        StringBuilder sb = new StringBuilder().append("");
        while (itr.hasNext()) {
            String val = itr.next();
            if (val == null) {
                continue;
            }
            sb.append(val).append(",");
        }
        return (sb.length() > 0) ? sb.substring(0, sb.lastIndexOf(",")) : null;
    }

    public ArrayList<String> removeUnWantedValuesFromList(List values) {
        // Keeps elements that are non-null, not the text 'null', and not blank after trimming; the
        // kept values themselves are not trimmed. Every element must be a String, or the cast
        // throws ClassCastException.
        ArrayList<String> toReturn = new ArrayList<String>();
        String val = null;
        for (int i = 0; i < values.size(); i++) {
            val = (String) values.get(i);
            if (val != null && !"null".equals(val) && !"".equals(val.trim())) {
                toReturn.add(val);
            }
        }
        return toReturn;
    }

    public void printRuleObjDetails(RuleObject currentRuleObj) {
        // Logs the rule's name, addresses, service, protocol and action at INFO; a null rule logs
        // nothing.
        if (currentRuleObj != null) {
            LOGGER.info("Problamatic Rule Object::: ## RuleName --> " + currentRuleObj.getName() + " ## SRC --> "
                + currentRuleObj.getSrcAddr() + " ## DST --> " + currentRuleObj.getDstAddr() + " ## Service --> "
                + currentRuleObj.getService() + " ## Protocol --> " + currentRuleObj.getProtocol() + " ## Action --> "
                + currentRuleObj.getAction());
        }
    }

    public String getFinalUnResolvedObjs(HashSet<String> srcSet, HashSet<String> dstSet, HashSet<String> serviceSet)
        throws Exception {
        // Builds 'SRC:::a,b@@@DST:::c@@@Service:::d', leaving out any part whose set is empty, and
        // strips the final '@@@'. All three sets empty gives ''. Each set must be non-null, since
        // convertHashSetToString calls isEmpty on it.
        StringBuilder sb = new StringBuilder();
        String unResolvedSRC = convertHashSetToString(srcSet);
        String unResolvedDST = convertHashSetToString(dstSet);
        String unResolvedService = convertHashSetToString(serviceSet);
        if (unResolvedSRC != null) {
            sb.append("SRC:::").append(unResolvedSRC).append("@@@");
        }
        if (unResolvedDST != null) {
            sb.append("DST:::").append(unResolvedDST).append("@@@");
        }
        if (unResolvedService != null) {
            sb.append("Service:::").append(unResolvedService).append("@@@");
        }
        return removeLastDelimeter(sb, "@@@");
    }

    public String getFinalUnResolvedObjsSet(HashSet<String> srcSet, HashSet<String> dstSet, HashSet<String> serviceSet,
        HashSet<String> applicationSet) throws Exception {
        // Same layout as getFinalUnResolvedObjs with a fourth 'Application:::' part after Service.
        StringBuilder sb = new StringBuilder();
        String unResolvedSRC = convertHashSetToString(srcSet);
        String unResolvedDST = convertHashSetToString(dstSet);
        String unResolvedService = convertHashSetToString(serviceSet);
        String unResolvedApplication = convertHashSetToString(applicationSet);
        if (unResolvedSRC != null) {
            sb.append("SRC:::").append(unResolvedSRC).append("@@@");
        }
        if (unResolvedDST != null) {
            sb.append("DST:::").append(unResolvedDST).append("@@@");
        }
        if (unResolvedService != null) {
            sb.append("Service:::").append(unResolvedService).append("@@@");
        }
        if (unResolvedApplication != null) {
            sb.append("Application:::").append(unResolvedApplication).append("@@@");
        }
        return removeLastDelimeter(sb, "@@@");
    }

    protected String getConfigData(EncryptionAPI decryptionObj, Long rID, String resourceName, String deviceType)
        throws Exception {
        // Loads the newest 'running' configuration version for rID, reads its FILE_CONTENTS stream
        // as UTF-8 text 1024 characters at a time, and returns the text after decryptLog. A
        // missing stream raises an Exception naming the resource and device type.
        FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
        String configData = null;
        Long maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
        DataObject confDo = confMgmt.getLatestConfigFromDB(maxVersion, "running", rID);
        InputStream dbConfigDataStream = (InputStream) confDo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
        if (dbConfigDataStream != null) {
            Reader reader = null;
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
                configData = writer.toString();
            } finally {
                // Decryption sits in the finally block, so it runs even when reading fails. The
                // read exception still propagates afterwards unless decryptLog itself throws,
                // which then replaces it.
                configData = decryptionObj.decryptLog(configData);
                try {
                    // Close errors are printed and ignored. The stream is closed directly as well
                    // as through the reader.
                    if (reader != null) {
                        reader.close();
                    }
                    dbConfigDataStream.close();
                    writer.close();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } else {
            throw new Exception("Unable to Parse the Config as no Config exists....for the firewall " + resourceName
                + " of " + deviceType + " Vendor...");
        }
        return configData;
    }
    
    
    
    public Map  getDefaultApp(String deviceType){
    
    	// The emptiness test outside the lock is a fast path, and loadDefaultApp repeats it inside
    	// the lock, so two threads that both see an empty map load it once. The map is shared
    	// across device types, so the first load that finds rows decides what every later
    	// deviceType receives. If the query returns no rows, the map stays empty and each call
    	// queries again.
    	if(appProtocolPortMap.isEmpty())
    	{
		
    		// Locks on the synchronized map itself, the monitor its own methods use, so no other
    		// thread's isEmpty or put can interleave with the load.
    		synchronized (appProtocolPortMap) {
    			loadDefaultApp(deviceType);
			}
    	}
    	return appProtocolPortMap;
    }
    
    
    

public void loadDefaultApp(String deviceType) {
        
        // Public, so it can also be called without the lock taken in getDefaultApp; in that case
        // other threads can see the map partly filled while rows are inserted. It runs a
        // parameterized query on VENDOR_TYPE and maps APPNAME to DEFAULT_PORTS, keeping the last
        // row for a repeated name. Errors are printed, and resources are closed in reverse order
        // of opening.
        if(appProtocolPortMap.isEmpty())
       {
        LOGGER.log(Level.INFO,"PA Application Map is Empty");
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement stmt = null;
        boolean hasData = false;
        try {
            
            String query = "select APPNAME,DEFAULT_PORTS from FWAPolicyApp where VENDOR_TYPE=?";
            conn = RelationalAPI.getInstance().getConnection();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, deviceType);
            rs = stmt.executeQuery();
            while (rs.next()) {
                appProtocolPortMap.put(rs.getString(1), rs.getString(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                // Ignore
            }
        }
       }
        
    }
    
    
    
    /**
     * Decides whether one rule field matches a search value. It returns true at once when the
     * grouped object is 'All' or 'Any', or contains 'dstPort=Any' after its first character.
     * Otherwise a case-insensitive substring hit on the rule text wins, and failing that, numeric
     * tests through searchforIPOrPort are tried. Errors, including a null value, are printed and
     * give false.
     */
    public boolean findValue(String find, String value, String key, String grpObj) {
		boolean search = false;
		try {
			// A null grpObj is not a match-all; it goes on to the text checks below.
			if (!"All".equalsIgnoreCase(grpObj) && !"Any".equalsIgnoreCase(grpObj) && (grpObj ==null || grpObj.indexOf("dstPort=Any") <= 0)) {
				if (find != null && !"".equals(find)) {
					find = find.toLowerCase();
					if (find.indexOf(value.toLowerCase()) >= 0) {
						search = true;
					} else {
						// The regex accepts one or more dotted IPv4 addresses with octets up to
						// 255, optionally joined by '/', '-' or ',', plus up to two trailing
						// digits. So a single address, an 'a-b' range and an 'a/24' prefix all
						// reach the numeric network test.
						if (("rule_src".equals(key) || "rule_dst".equals(key))
								&& value
										.matches("(^((?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)(?:\\/|\\-|\\,|)*)*)(?:([0-9]?){2})")) {
							search = searchforIPOrPort(value, grpObj, "network");

						} else {
							// Service and application values must be a number or 'n-m' to be
							// tested numerically; other text only gets the substring check above.
							if ((("service".equals(key)) || ("application".equals(key)))
									&& value.matches("\\d+(\\-{1}\\d+)?")) {
								search = searchforIPOrPort(value, grpObj, "service");
							}
						}
					}
				}
			} else {
				search = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return search;

	}


    /**
     * Every search criterion present must hold. Source, destination, service and application go
     * through findValue against the grouped source, destination and port strings at rs positions
     * 32, 33 and 34; every other key needs a case-insensitive substring match in ruleMap. The
     * first failure returns false. An empty searchMap returns false, as does any exception such as
     * rs being too short.
     */
    public boolean getSearchDetails(HashMap<String, String> ruleMap, HashMap<String, String> searchMap, ArrayList rs) {

        HashMap<String, String> tempMap = new HashMap<>();
        // Works on a copy, so removing the handled keys leaves the caller's searchMap intact;
        // whatever remains goes to the generic substring loop at the end.
        tempMap.putAll(searchMap);

        boolean search = false;
        try {
            String grpSrc = (String) rs.get(32);
            String grpDst = (String) rs.get(33);
            String grpPrt = (String) rs.get(34);
            String find = null;
            String val = null;
            String key = "rule_src";
            if (tempMap.containsKey(key)) {
                find = ruleMap.get(key);
                val = tempMap.get(key);
                tempMap.remove(key);
                search = findValue(find, val, key, grpSrc);
                if (!search) {
                    return search;
                }
            }
            key = "rule_dst";
            if (tempMap.containsKey(key)) {
                find = ruleMap.get(key);
                val = tempMap.get(key);
                tempMap.remove(key);
                search = findValue(find, val, key, grpDst);
                if (!search) {
                    return search;
                }
            }
            key = "service";
            if (tempMap.containsKey(key)) {
                find = ruleMap.get(key);
                val = tempMap.get(key);
                tempMap.remove(key);
                search = findValue(find, val, key, grpPrt);
                if (!search) {
                    return search;
                }
            }
            key = "application";
            if (tempMap.containsKey(key)) {
                find = ruleMap.get(key);
                val = tempMap.get(key);
                tempMap.remove(key);
                // Application is checked against the grouped port string, the same one used for
                // service.
                search = findValue(find, val, key, grpPrt);
                if (!search) {
                    return search;
                }
            }
            for (Map.Entry entry : tempMap.entrySet()) {
                String mapKey = (String) entry.getKey();
                String mapValue = (String) entry.getValue();
                String match = null;
                // A key missing from the rule, or mapped to null there, fails the whole search.
                if (ruleMap.get(mapKey) != null) {
                    match = ruleMap.get(mapKey);
                    match = match.toLowerCase();
                    if (!(match != null && !"".equals(match) && (match.indexOf(mapValue.toLowerCase()) >= 0))) {
                        return false;
                    } else {
                        search = true;
                    }
                } else {
                    return false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return search;
    }

    public boolean searchforIPOrPort(String obj, String groupedObj, String type) {

        // A null groupedObj gives false. For type 'network', obj may be 'a-b', 'a/mask',
        // 'a/prefix' or a bare address (one host, through the default all-ones mask); it becomes a
        // [min, max] long range tested for overlap with each comma-separated 'low-high' entry of
        // groupedObj. For any other type, groupedObj is read as '#'-separated 'key=ports' parts,
        // the shape portGroup writes.
        boolean found = false;
        String subnetMask = "255.255.255.255";
        long[] minMaxIPLong = new long[2];
        try {
            if (groupedObj != null) {
                if ("network".equals(type)) {
                    if (obj.contains("-")) {
                        String startip = obj.substring(0, obj.indexOf("-"));
                        String endip = obj.substring(obj.indexOf("-") + 1);
                        Long start = IPRange.getAddrLong(startip);
                        Long end = IPRange.getAddrLong(endip);
                        minMaxIPLong[0] = start;
                        minMaxIPLong[1] = end;
                    } else {
                        if (obj.contains("/")) {
                            subnetMask = obj.substring(obj.indexOf("/") + 1);
                            obj = obj.substring(0, obj.indexOf("/"));
                        }
                        // A purely numeric mask is a prefix length and is converted to dotted form
                        // by IPRange.getSubNetMask; a dotted mask passes through as it is.
                        if (subnetMask.matches("\\d+")) {
                            subnetMask = subnetMask.length() > 0 ? IPRange.getSubNetMask(subnetMask)
                                    : IPRange.getSubNetMask(null);
                        }
                        String network = IPRange.getNetwork(subnetMask, obj);
                        minMaxIPLong = IPRange.getMinMaxLong(network, subnetMask);
                    }
                    Long min = new Long(minMaxIPLong[0]);
                    Long max = new Long(minMaxIPLong[1]);
                    Long id0 = 0L, id1 = 0L;

                    for (String srcId : groupedObj.split(",")) {
                        String[] ipId = srcId.split("-");
                        id0 = new Long(ipId[0]);
                        id1 = new Long(ipId[1]);
                        // Three tests cover every overlap: min inside the entry, max inside it, or
                        // the query range enclosing the entry.
                        if ((min >= id0 && min <= id1) || (max >= id0 && max <= id1) || (min <= id0 && max >= id1)) {
                            found = true;
                            break;
                        }
                    }
                } else {
                    String pt[] = null, gobj = null, serv[] = null, val[] = null;
                    // Example: 'TCP:dstPort=80-82#srcPort=Any#' splits into 'TCP:dstPort=80-82'
                    // and 'srcPort=Any'. The first yields '80-82', so obj '81' is found, while the
                    // 'Any' part is skipped rather than counted as a match.
                    String[] ports = groupedObj.split("#");
                    Long id0 = 0L, id1 = 0L;
                    Long port = 0L;
                    Long portmax = 0L;
                    for (String sv : ports) {
                        // Every part must contain '='. A part without it throws on pt[1], which is
                        // caught and gives false.
                        pt = sv.split("=");
                        gobj = pt[1];
                        if (!("All".equalsIgnoreCase(gobj) || "Any".equalsIgnoreCase(gobj))) {
                            val = gobj.split(",");
                            for (String p : val) {
                                serv = p.split("-");
                                id0 = new Long(serv[0]);
                                id1 = new Long(serv[1]);
                                // A range obj matches when either end falls inside an entry or it
                                // encloses the entry; a single port must fall inside an entry.
                                if (obj.contains("-")) {
                                    String range[] = obj.split("-");
                                    port = new Long(range[0]);
                                    portmax = new Long(range[1]);
                                    if ((port >= id0 && port <= id1) || (portmax >= id0 && portmax <= id1)
                                            || (port <= id0 && portmax >= id1)) {
                                        found = true;
                                        break;
                                    }
                                } else {
                                    port = new Long(obj);
                                    if (port >= id0 && port <= id1) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // Leaves the outer loop too once the inner loop has found a match.
                        if (found) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found;
    }
    
    // Returns the vdom name stored for the given rid
    public static String getRidToVdomName(Long rid){ 
    	// Null for an id that was never stored; static, so every instance sees the same names.
    	return ridToVdomNameMap.get(rid);
    }

	// Stores the vdom name for a rid unless one is already stored
	public static void setRidToVdomNameMap(Long rid,String vdomName) {
		// Because only the first name is kept, the map holds the name from the first call for each
		// id for the life of the process; nothing here removes entries.
		if(!ridToVdomNameMap.containsKey(rid)){
			ridToVdomNameMap.put(rid, vdomName);
		}
	}
    
	
	public HashMap<String, HashMap<String, String>> getrIdvsIsdbMap(String rID){
		// Null for an unknown id; otherwise the live nested map, so edits by the caller change the
		// stored data.
		return rIdvsIsdbMap.get(rID);
	}
	
	public void setrIdvsIsdbMap(String rID,HashMap<String, HashMap<String, String>> isdbMap ){
		
		// For a known id, the new entries are merged into the existing map with putAll, replacing
		// any with the same outer key. For a new id, the given map is stored by reference.
		if(rIdvsIsdbMap.containsKey(rID)){
			HashMap<String, HashMap<String, String>> map = rIdvsIsdbMap.get(rID);
			map.putAll(isdbMap);
			rIdvsIsdbMap.putIfAbsent(rID, map);
		}else{
			rIdvsIsdbMap.putIfAbsent(rID, isdbMap);
		}
		
		
	}
	
	
	/**
	 * Expects a time token, a blank, then a date token with '/' separators, so the first token
	 * must be 'HH:mm' and the second 'yyyy/MM/dd'. They are reordered into 'yyyy-MM-dd HH:mm:ss'
	 * with seconds fixed at ':00' and parsed in the default time zone. Fewer than two tokens, or
	 * text the format cannot parse, is printed and gives null.
	 */
	public Timestamp getCovertedTime( String date){
		
		java.sql.Timestamp timestamp = null;
		String convTime = null;
		try{
		String[] s = date.split(" ");
		convTime = s[1]+" "+s[0]+":00";
		convTime  = convTime.replaceAll("/","-");
		// Created for each call, so concurrent calls never share a SimpleDateFormat, which is not
		// thread-safe.
		final SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		final long time = format.parse(convTime).getTime();
	    timestamp = new java.sql.Timestamp(time);
		
	}catch(Exception e){
		e.printStackTrace();
	}
		return timestamp;
	}
}
