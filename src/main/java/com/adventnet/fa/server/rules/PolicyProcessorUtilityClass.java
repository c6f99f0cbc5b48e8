/*
 * Keeps one shared set of lookup tables for firewall policy processing, plus the helpers that read
 * them. Construction loads protocol numbers, ICMP type keywords, per-device-type service-to-port
 * texts, checklist services, priorities and two service-parsing patterns; checklist services and
 * priorities come from the database, so getInstance needs the persistence layer ready on first
 * use. The other methods turn address and port notation into numeric "low-high" strings or long
 * pairs, test those for overlap, merge port ranges, map service text onto checklist services, and
 * run parser-rule patterns into result maps. A static synchronized map caches interface-to-zone
 * maps per resource id, and several methods read or update rows through DataAccess.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.ds.query.UpdateQueryImpl;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.la.util.IPRange;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PolicyProcessorUtilityClass {

	private static final Logger LOGGER = Logger.getLogger(PolicyProcessorUtilityClass.class.getName());

	/**
	 * Set lazily by getInstance; the constructor is public, so callers can still build separate
	 * instances, and each one reloads everything from the database.
	 */
	private static PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	
	/**
	 * Device-type string to service name to port text. Each text joins protocol alternatives with
	 * "|_|", extra ports with "and", and ranges with "to", as in "TCP dstPort=53 |_| UDP
	 * dstPort=53"; both levels are plain case-sensitive HashMap lookups.
	 */
	private HashMap<String,HashMap<String,String>> deviceTypeVsserviceToPortMap = new HashMap<String,HashMap<String,String>>();
	/**
	 * Filled once by populateCheckListServiceDetails; the port and protocol matchers below scan it
	 * in insertion order.
	 */
	private Vector<ChecklistServiceObject> checkListServices = new Vector<ChecklistServiceObject>();
	/**
	 * Order matters: index 0 must stay the "proto:dstPort<op>ports" pattern, because
	 * getPortProtocolDetails reads an operator from group 2 only for index 0; index 1 is the
	 * "proto whitespace token" form.
	 */
	private ArrayList<Pattern> servicePatternList = new ArrayList<Pattern>();
	/**
	 * IP protocol numbers as text ("6", "17", "1") to names; getIPProtocol passes unknown numbers
	 * through unchanged.
	 */
	private HashMap<String,String> ipNumberToProtocolMap = new HashMap<String, String>();
	
	/**
	 * Lower-cased priority name to priority value from the Priorities table; it is public and
	 * mutable, so outside writes change what getPriorityFrmMem returns.
	 */
	public HashMap<String, String> prioritiesMap = new HashMap<String, String>();
	
	/**
	 * Keyword to ICMP type number as text; keys are case-sensitive and mostly upper case, and
	 * getICMPType returns null for anything absent.
	 */
	private HashMap<String,String> icmpNameVsTypeMap = new HashMap<String, String>();
	
	/**
	 * Static, so every instance shares this interface-to-zone cache; the synchronized wrapper
	 * guards only the outer map, while the inner HashMaps are stored and handed out as they are.
	 */
	private static Map<Long,HashMap<String,String>> ridVsInterfaceVsZoneMap = Collections.synchronizedMap(new HashMap<Long,HashMap<String,String>>());
	
	/**
	 * Comma-separated "network/mask" entries in the exact form getIPLongDetails parses;
	 * isIPInSpecialZoneRange parses this text again on every call.
	 */
	private String privateIPRange = "10.0.0.0/255.0.0.0,172.16.0.0/255.240.0.0,192.168.0.0/255.255.0.0";
	/**
	 * Loopback, the single all-zero address and link-local, written in the same form; these are
	 * checked after the private ranges.
	 */
	private String localhostIPRange = "127.0.0.0/255.0.0.0,0.0.0.0/255.255.255.255,169.254.0.0/255.255.0.0";
	
	/**
	 * Used with matches(), so the text must end with ")"; the greedy ".*" makes group 1 the
	 * content of the last bracket pair, e.g. "port1(lan)" gives "lan".
	 */
	private Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");
	private Pattern objNamePattern = Pattern.compile("(\\S+)(?:\\((?:\\S+)\\))?");
	private Pattern objGroupNamePattern = Pattern.compile("(\\S+)\\(Group\\):.*(?:(?:\\S+)\\))?");
	private Pattern ipPattern = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)(?:\\/(\\d+\\.\\d+\\.\\d+\\.\\d+))?");
	/**
	 * Captures the first octet and everything after it; checkForInvalidIP judges only the first
	 * octet.
	 */
	private Pattern invalidIPPattern = Pattern.compile("(\\d+)\\.(.*)");
	private Pattern ipCheckPattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
	/**
	 * Group 1 is the protocol before the first colon, group 3 the dstPort list and group 6 the
	 * srcPort list, each ending at "#"; portGroup reads these group numbers directly.
	 */
	private Pattern groupPortPattern = Pattern.compile("([^:]+):(?:(dstPort)=([^#]+))?(#)?(?:(srcPort)=([^#]+))?");
	
	/**
	 * Lower-case words that stand for any address or service; anyList wraps this array as a
	 * fixed-size list backed by it.
	 */
	private final String [] anyArray = {"any","any4","any6","all"};
	public final List<String> anyList = Arrays.asList(anyArray);
	
    
    /**
     * Four public monitors for callers to synchronize on; no method in this class locks them.
     */
    public Object firewallObjAutoGenKeyLock = new Object();
    public Object ruleDetailsAutoGenKeyLock = new Object();
    public Object ruleObjMappingAutoGenKeyLock = new Object();
    public Object objOneToNMappingAutoGenKeyLock = new Object();
	
	 /**
	  * Each construction runs every loader again, including the two database reads.
	  */
	 public PolicyProcessorUtilityClass() {
             loadStartupDetails();
	 }
	
	 /**
	  * Synchronized, so concurrent first calls build only one instance; every later call returns
	  * that same object.
	  */
	 public static synchronized PolicyProcessorUtilityClass getInstance(){
		if(policyProcessorUtilityObject == null){
			policyProcessorUtilityObject = new PolicyProcessorUtilityClass();
		}
		 
		return policyProcessorUtilityObject;
	 }
	 
	/**
	 * Public, and repeat calls change state: populateCheckListServiceDetails and
	 * initServiceListPatterns append without clearing, so a second call adds duplicate checklist
	 * services and two extra patterns, while the maps are only overwritten with the same values.
	 */
	public void loadStartupDetails(){
            FWAPolicyParserRulesLoader.getInstance();
		//Configurable parser rules in DB are loaded by FWAPolicyParserRulesLoader
		ipNumberToProtocolMap.put("17", "UDP");
		ipNumberToProtocolMap.put("6", "TCP");
		ipNumberToProtocolMap.put("1", "ICMP");
		populateCheckListServiceDetails();
		initServiceListPatterns();
		loadPriorities();
		loadPreDefinedServices();
	}

	/**
	 * Builds fixed tables only and does not touch the database. Because the checklist and priority
	 * loaders catch their own exceptions, these entries are present even when those reads fail.
	 */
	private void loadPreDefinedServices(){
		/*cisco*/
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

		// Some names here contain spaces and brackets, so a caller must pass the full upper-case
		// name exactly as stored.
		HashMap<String,String> ciscoServiceToPortMap = new HashMap<String,String>();
	   ciscoServiceToPortMap.put("AOL","TCP dstPort=5190");
	   ciscoServiceToPortMap.put("BGP","TCP dstPort=179");
	   ciscoServiceToPortMap.put("BIFF","UDP dstPort=512");
	   ciscoServiceToPortMap.put("BOOTPC","UDP dstPort=68");
	   ciscoServiceToPortMap.put("BOOTPS","UDP dstPort=67");
	   ciscoServiceToPortMap.put("CHARGEN","TCP dstPort=19");
	   ciscoServiceToPortMap.put("CITRIX-ICA","TCP dstPort=1494");
	   ciscoServiceToPortMap.put("CMD","TCP dstPort=514");
	   ciscoServiceToPortMap.put("CTIQBE","TCP dstPort=2748");
	   ciscoServiceToPortMap.put("DAYTIME","TCP dstPort=13");
	   ciscoServiceToPortMap.put("DHCP","UDP dstPort=67 and dstPort=68");
	   ciscoServiceToPortMap.put("DISCARD","TCP dstPort=9 |_| UDP dstPort=9");
	   ciscoServiceToPortMap.put("DNSIX","UDP dstPort=195");
	   ciscoServiceToPortMap.put("DOMAIN","TCP dstPort=53 |_| UDP dstPort=53");
	   ciscoServiceToPortMap.put("ECHO","TCP dstPort=7 |_| UDP dstPort=7");
	   ciscoServiceToPortMap.put("EXEC","TCP dstPort=512");
	   ciscoServiceToPortMap.put("FINGER","TCP dstPort=79");
	   ciscoServiceToPortMap.put("FTP","TCP dstPort=21");
	   ciscoServiceToPortMap.put("FTP-DATA","TCP dstPort=20");
	   ciscoServiceToPortMap.put("GOPHER","TCP dstPort=70");
	   ciscoServiceToPortMap.put("H323","TCP dstPort=1720");
	   ciscoServiceToPortMap.put("HOSTNAME","TCP dstPort=101");
	   ciscoServiceToPortMap.put("HTTP","TCP dstPort=80");
	   ciscoServiceToPortMap.put("HTTPS","TCP dstPort=443");
	   ciscoServiceToPortMap.put("IDENT","TCP dstPort=113");
	   ciscoServiceToPortMap.put("IMAP4","TCP dstPort=143");
	   ciscoServiceToPortMap.put("IPSEC OVER UDP(CISCO VPN 3000 SERIES COMPATIBLE)","UDP dstPort=10000");
	   ciscoServiceToPortMap.put("IPSEC OVER UDP(NAT-T)","UDP dstPort=4500");
	   ciscoServiceToPortMap.put("IRC","TCP dstPort=194");
	   ciscoServiceToPortMap.put("ISAKMP","UDP dstPort=500");
	   ciscoServiceToPortMap.put("ISAKMP/IKE","UDP dstPort=500");
	   ciscoServiceToPortMap.put("KERBEROS","TCP dstPort=750 |_| UDP dstPort=750");
	   ciscoServiceToPortMap.put("KLOGIN","TCP dstPort=543");
	   ciscoServiceToPortMap.put("KSHELL","TCP dstPort=544");
	   ciscoServiceToPortMap.put("LDAP","TCP dstPort=389");
	   ciscoServiceToPortMap.put("LDAPS","TCP dstPort=636");
	   ciscoServiceToPortMap.put("LOGIN","TCP dstPort=513");
	   ciscoServiceToPortMap.put("LOTUSNOTES","TCP dstPort=1352");
	   ciscoServiceToPortMap.put("LPD","TCP dstPort=515");
	   ciscoServiceToPortMap.put("MOBILE-IP","UDP dstPort=434");
	   ciscoServiceToPortMap.put("NAMESERVER","UDP dstPort=42");
	   ciscoServiceToPortMap.put("NETBIOS-DGM","UDP dstPort=138");
	   ciscoServiceToPortMap.put("NETBIOS-NS","UDP dstPort=137");
	   ciscoServiceToPortMap.put("NETBIOS-SSN","TCP dstPort=139");
	   ciscoServiceToPortMap.put("NNTP","TCP dstPort=119");
	   ciscoServiceToPortMap.put("NTP","UDP dstPort=123");
	   ciscoServiceToPortMap.put("PCANYWHERE-DATA","TCP dstPort=5631");
	   ciscoServiceToPortMap.put("PCANYWHERE-STATUS","UDP dstPort=5632");
	   ciscoServiceToPortMap.put("PIM-AUTO-RP","TCP dstPort=496 |_| UDP dstPort=496");
	   ciscoServiceToPortMap.put("POP2","TCP dstPort=109");
	   ciscoServiceToPortMap.put("POP3","TCP dstPort=110");
	   ciscoServiceToPortMap.put("PPTP","TCP dstPort=1723");
	   ciscoServiceToPortMap.put("RADIUS","UDP dstPort=1645");
	   ciscoServiceToPortMap.put("RADIUS-ACCT","UDP dstPort=1646");
	   ciscoServiceToPortMap.put("RIP","UDP dstPort=520");
	   ciscoServiceToPortMap.put("RIPV2","UDP dstPort=520");
	   ciscoServiceToPortMap.put("RSH","TCP dstPort=514");
	   ciscoServiceToPortMap.put("SECUREID-UDP","UDP dstPort=5510");
	   ciscoServiceToPortMap.put("SIP","TCP dstPort=5060 |_| UDP dstPort=5060");
	   ciscoServiceToPortMap.put("SMTP","TCP dstPort=25");
	   ciscoServiceToPortMap.put("SNMP","UDP dstPort=161");
	   ciscoServiceToPortMap.put("SNMPTRAP","UDP dstPort=162");
	   ciscoServiceToPortMap.put("SQLNET","TCP dstPort=1521");
	   ciscoServiceToPortMap.put("SSH","TCP dstPort=22");
	   ciscoServiceToPortMap.put("SUNRPC","TCP dstPort=111 |_| UDP dstPort=111");
	   ciscoServiceToPortMap.put("SYSLOG","UDP dstPort=514");
	   ciscoServiceToPortMap.put("TACACS","TCP dstPort=49 |_| UDP dstPort=49");
	   ciscoServiceToPortMap.put("TALK","TCP dstPort=517 |_| UDP dstPort=517");
	   ciscoServiceToPortMap.put("TELNET","TCP dstPort=23");
	   ciscoServiceToPortMap.put("TFTP","UDP dstPort=69");
	   ciscoServiceToPortMap.put("TIME","UDP dstPort=37");
	   ciscoServiceToPortMap.put("UUCP","TCP dstPort=540");
	   ciscoServiceToPortMap.put("VPN INDIVIDUAL USER AUTHENTICATION PROXY","UDP dstPort=1645 and dstPort=1646");
	   ciscoServiceToPortMap.put("VPN LOAD BALANCING","UDP dstPort=9023");
	   ciscoServiceToPortMap.put("WHO","UDP dstPort=513");
	   ciscoServiceToPortMap.put("WHOIS","TCP dstPort=43");
	   ciscoServiceToPortMap.put("WWW","TCP dstPort=80 |_| UDP dstPort=80");
	   ciscoServiceToPortMap.put("XDMCP","UDP dstPort=177");

	   // The filled map is stored by reference; callers of getServiceToPortMap must pass this
	   // device-type key with the same spelling and case.
	   deviceTypeVsserviceToPortMap.put("Cisco", ciscoServiceToPortMap);

	// Besides TCP and UDP entries, some texts in this table use "IP" or "ICMP" as the protocol,
	// and "ANY" maps to the bare text "ALL" with no dstPort part, so readers of these values must
	// allow both shapes.
	HashMap<String,String> fortigateServiceToPortMap = new HashMap<String,String>();
	   fortigateServiceToPortMap.put("AFS3","TCP dstPort=7000 to 7009 |_| UDP dstPort=7000 to 7009");
	   fortigateServiceToPortMap.put("AH","IP dstPort=51");
	   fortigateServiceToPortMap.put("ANY","ALL");
	   fortigateServiceToPortMap.put("AOL","TCP dstPort=5190 to 5194");
	   fortigateServiceToPortMap.put("BGP","TCP dstPort=179");
	   fortigateServiceToPortMap.put("CVSPSERVER","TCP dstPort=2401 |_| UDP dstPort=2401");
	   fortigateServiceToPortMap.put("DCE-RPC","TCP dstPort=135 |_| UDP dstPort=135");
	   fortigateServiceToPortMap.put("DHCP","UDP dstPort=67 to 68");
	   fortigateServiceToPortMap.put("DHCP6","UDP dstPort=546 and dstPort=547");
	   fortigateServiceToPortMap.put("DNS","TCP dstPort=53 |_| UDP dstPort=53");
	   fortigateServiceToPortMap.put("ESP","IP dstPort=50");
	   fortigateServiceToPortMap.put("FINGER","TCP dstPort=79");
	   fortigateServiceToPortMap.put("FTP","TCP dstPort=21");
	   fortigateServiceToPortMap.put("FTP_GET","TCP dstPort=21");
	   fortigateServiceToPortMap.put("FTP_PUT","TCP dstPort=21");
	   fortigateServiceToPortMap.put("GOPHER","TCP dstPort=70");
	   fortigateServiceToPortMap.put("GRE","IP dstPort=47");
	   fortigateServiceToPortMap.put("H323","TCP dstPort=1720 and dstPort=1503 |_| UDP dstPort=1719");
	   fortigateServiceToPortMap.put("HTTP","TCP dstPort=80");
	   fortigateServiceToPortMap.put("HTTPS","TCP dstPort=443");
	   fortigateServiceToPortMap.put("ICMP_ANY","ICMP dstPort=ANY");
	   fortigateServiceToPortMap.put("IKE","UDP dstPort=500 and dstPort=4500");
	   fortigateServiceToPortMap.put("IMAP","TCP dstPort=143");
	   fortigateServiceToPortMap.put("INFO_ADDRESS","ICMP dstPort=17");
	   fortigateServiceToPortMap.put("INFO_REQUEST","ICMP dstPort=15");
	   fortigateServiceToPortMap.put("INTERNET-LOCATOR-SERVICE","TCP dstPort=389");
	   fortigateServiceToPortMap.put("IRC","TCP dstPort=6660 to 6669");
	   fortigateServiceToPortMap.put("L2TP","TCP dstPort=1701 |_| UDP dstPort=1701");
	   fortigateServiceToPortMap.put("LDAP","TCP dstPort=389");
	   fortigateServiceToPortMap.put("MGCP","UDP dstPort=2427 and dstPort=2727");
	   fortigateServiceToPortMap.put("MS-SQL","TCP dstPort=1433 and dstPort=1434");
	   fortigateServiceToPortMap.put("MYSQL","TCP dstPort=3306");
	   fortigateServiceToPortMap.put("NETMEETING","TCP dstPort=1720");
	   fortigateServiceToPortMap.put("NFS","TCP dstPort=111 and dstPort=2049 |_| UDP dstPort=111 and dstPort=2049");
	   fortigateServiceToPortMap.put("NNTP","TCP dstPort=119");
	   fortigateServiceToPortMap.put("NTP","TCP dstPort=123 |_| UDP dstPort=123");
	   fortigateServiceToPortMap.put("ONC-RPC","TCP dstPort=111 |_| UDP dstPort=111");
	   fortigateServiceToPortMap.put("OSPF","IP dstPort=89");
	   fortigateServiceToPortMap.put("PC-ANYWHERE","TCP dstPort=5631 |_| UDP dstPort=5632");
	   fortigateServiceToPortMap.put("PING","ICMP dstPort=8");
	   fortigateServiceToPortMap.put("POP3","TCP dstPort=110");
	   fortigateServiceToPortMap.put("PPTP","IP dstPort=47 |_| TCP dstPort=1723");
	   fortigateServiceToPortMap.put("QUAKE","UDP dstPort=26000 and dstPort=27000 and dstPort=27910 and dstPort=27960");
	   fortigateServiceToPortMap.put("RADIUS","UDP dstPort=1812 and dstPort=1813");
	   fortigateServiceToPortMap.put("RAUDIO","UDP dstPort=7070");
	   fortigateServiceToPortMap.put("RDP","TCP dstPort=3389");
	   fortigateServiceToPortMap.put("REXEC","TCP dstPort=512");
	   fortigateServiceToPortMap.put("RIP","UDP dstPort=520");
	   fortigateServiceToPortMap.put("RLOGIN","TCP dstPort=513");
	   fortigateServiceToPortMap.put("RSH","TCP dstPort=514");
	   fortigateServiceToPortMap.put("RTSP","TCP dstPort=554 and dstPort=7070 and dstPort=8554 |_| UDP dstPort=554");
	   fortigateServiceToPortMap.put("SAMBA","TCP dstPort=139");
	   fortigateServiceToPortMap.put("SCCP","TCP dstPort=2000");
	   fortigateServiceToPortMap.put("SIP","UDP dstPort=5060");
	   fortigateServiceToPortMap.put("SIP-MSNMESSENGER","TCP dstPort=1863");
	   fortigateServiceToPortMap.put("SMTP","TCP dstPort=25");
	   fortigateServiceToPortMap.put("SNMP","TCP dstPort=161 to 162 |_| UDP dstPort=161 to 162");
	   fortigateServiceToPortMap.put("SOCKS","TCP dstPort=1080 |_| UDP dstPort=1080");
	   fortigateServiceToPortMap.put("SQUID","TCP dstPort=3128");
	   fortigateServiceToPortMap.put("SSH","TCP dstPort=22");
	   fortigateServiceToPortMap.put("SYSLOG","UDP dstPort=514");
	   fortigateServiceToPortMap.put("TALK","UDP dstPort=517 to 518");
	   fortigateServiceToPortMap.put("TCP","TCP dstPort=0 to 65535");
	   fortigateServiceToPortMap.put("TELNET","TCP dstPort=23");
	   fortigateServiceToPortMap.put("TFTP","UDP dstPort=69");
	   fortigateServiceToPortMap.put("TIMESTAMP","ICMP dstPort=13");
	   fortigateServiceToPortMap.put("TRACEROUTE","TCP dstPort=33434 |_| UDP dstPort=33434");
	   fortigateServiceToPortMap.put("UDP","UDP dstPort=0 to 65535");
	   fortigateServiceToPortMap.put("UUCP","TCP dstPort=540");
	   fortigateServiceToPortMap.put("VDOLIVE","TCP dstPort=7000 to 7010");
	   fortigateServiceToPortMap.put("VNC","TCP dstPort=5900");
	   fortigateServiceToPortMap.put("WAIS","TCP dstPort=210");
	   fortigateServiceToPortMap.put("WINFRAME","TCP dstPort=1494");
	   fortigateServiceToPortMap.put("WINS","TCP dstPort=1512 |_| UDP dstPort=1512");
	   fortigateServiceToPortMap.put("X-WINDOWS","TCP dstPort=6000 to 6063");
	   fortigateServiceToPortMap.put("IMAPS","TCP dstPort=993");
	   fortigateServiceToPortMap.put("POP3S","TCP dstPort=995");
	   fortigateServiceToPortMap.put("SMTPS","TCP dstPort=465");

	   deviceTypeVsserviceToPortMap.put("FortiGate", fortigateServiceToPortMap);
      
	   // Texts in this table may also put "ANY" after dstPort or a bare number in the protocol
	   // field, so readers cannot assume a TCP, UDP, ICMP or IP prefix.
	   HashMap<String,String> srxServiceToPortMap = new HashMap<String,String>();
	   srxServiceToPortMap.put("JUNOS-FTP","TCP dstPort=21");
	   srxServiceToPortMap.put("JUNOS-TFTP","UDP dstPort=69");
	   srxServiceToPortMap.put("JUNOS-RTSP","TCP dstPort=554");
	   srxServiceToPortMap.put("JUNOS-NETBIOS-SESSION","TCP dstPort=139");
	   srxServiceToPortMap.put("JUNOS-SMB-SESSION","TCP dstPort=445");
	   srxServiceToPortMap.put("JUNOS-SSH","TCP dstPort=22");
	   srxServiceToPortMap.put("JUNOS-TELNET","TCP dstPort=23");
	   srxServiceToPortMap.put("JUNOS-SMTP","TCP dstPort=25");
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
	   srxServiceToPortMap.put("JUNOS-INTERNET-LOCATOR-SERVICE","TCP dstPort=389");
	   srxServiceToPortMap.put("JUNOS-IKE-NAT","UDP dstPort=4500");
	   srxServiceToPortMap.put("JUNOS-IRC","TCP dstPort=6660 to 6669");
	   srxServiceToPortMap.put("JUNOS-L2TP","UDP dstPort=1701");
	   srxServiceToPortMap.put("JUNOS-LPR","TCP dstPort=515");
	   srxServiceToPortMap.put("JUNOS-MAIL","TCP dstPort=25");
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

	   deviceTypeVsserviceToPortMap.put("SRX Log Format", srxServiceToPortMap);
	   	   
	}
	
	/**
	 * Case-sensitive lookup: "ECHO" gives "8", while "echo" in lower case gives null.
	 */
	public String getICMPType(String icmpName){
		return icmpNameVsTypeMap.get(icmpName);
	}
	
	/**
	 * Returns the stored map itself, not a copy, so a change made by one caller is seen by every
	 * later lookup; an unknown device type gives null.
	 */
	public HashMap<String,String> getServiceToPortMap(String deviceType){
		return deviceTypeVsserviceToPortMap.get(deviceType);
	}

	/**
	 * Returns the live list, in the order initServiceListPatterns added the patterns.
	 */
	public ArrayList<Pattern> getServiceListPatterns(){
		return servicePatternList;
	}
	
	/**
	 * Only appends; the index order matters as described on servicePatternList.
	 */
	private void initServiceListPatterns(){
		servicePatternList.add(Pattern.compile("(?:TCP|UDP|Any):(dstPort)(=|!=|<|>)([^\\#]+)"));
		servicePatternList.add(Pattern.compile("(TCP|UDP|Any|\\S+)(\\s+)(\\S+).*"));
	}
	
	/**
	 * Returns the live map, so writes to it change what getIPProtocol returns.
	 */
	public HashMap<String,String> getIpNumberToProtocolMap(){
		return ipNumberToProtocolMap;
	}
	
	/**
	 * Returns the live Vector that the matchers in this class also iterate.
	 */
	public Vector<ChecklistServiceObject> getCheckListServices(){
		return checkListServices;
	}
	
	/**
	 * Reads every row of FWAConfigCheckListDetails into ChecklistServiceObject entries. An
	 * exception is printed and ends the read, but the entries added so far are kept. An empty
	 * table leaves the Vector empty, after which getAllowedChecklistServices can only produce
	 * "comparator", "any" or "".
	 */
	private void populateCheckListServiceDetails(){
		try{
			SelectQuery sql = new SelectQueryImpl(new Table("FWAConfigCheckListDetails"));
			sql.addSelectColumn(new Column("FWAConfigCheckListDetails","*"));
			DataObject doo = DataAccess.get(sql);
			Row cRow = null;
			
			if(!doo.isEmpty()){
				String serName = null;
				String stdPorts = null;
				String stdProto = null;
				String custPorts = null;
				String custProto = null;
				ChecklistServiceObject cklService = null;
				Iterator iter = doo.getRows("FWAConfigCheckListDetails");
				while(iter.hasNext()){
					cRow = (Row)iter.next();
					serName = (String)cRow.get("SERVICENAME");
					stdPorts = (String)cRow.get("STD_PORTS");
					stdProto = (String)cRow.get("STD_PROTOCOLS");
					custPorts = (String)cRow.get("CUST_PORTS");
					custProto = (String)cRow.get("CUST_PROTOCOLS");
					cklService = new ChecklistServiceObject(serName);
					cklService.setStdPorts(stdPorts);
					cklService.setStdProtocols(stdProto);
					cklService.setCustPorts(custPorts);
					cklService.setCustProtocols(custProto);
					checkListServices.add(cklService);
				}
				
			}	
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
	}


	public ArrayList<long[]> getIPLongDetails(String ipZoneDetails){

		ArrayList<long[]> list = new ArrayList<long[]>();
		if(ipZoneDetails == null || "".equals(ipZoneDetails)){
			return list;
		}
		String [] ipZones = ipZoneDetails.split(",");
		for(String val : ipZones){
			
			if(val.indexOf("-") > -1){
            	String[] vals = val.split("-");
            	String start = vals[0];
            	String end = vals[1];
            	
            	long[] array = new long[2];
        		array[0]= IPRange.getAddrLong(start);
        		array[1]= IPRange.getAddrLong(end);
        		
        		list.add(array);
        	}
        	else if(val.indexOf("/") > -1){
        		String[] vals = val.split("/");
        		String net = vals[0];
        		String mask = vals[1];
        		String network= IPRange.getNetwork(mask, net);
        		long[] array= IPRange.getMinMaxLong(network, mask);
        		list.add(array);
        	}
        	else{
        		long[] array = new long[2];
        		array[0]= IPRange.getAddrLong(val);
        		array[1]= array[0];

        		list.add(array);
        	}
        		
		}
		return list;
	}
	
	/**
	 * Uses the same parsing as getIPLongDetails, but turns each pair into the text "low-high", the
	 * form that isIPIDStringInRange and searchforIPOrPort split on "-". A single address gives
	 * equal bounds, as in "n-n".
	 */
	public ArrayList<String> getIPLongList(String ipZoneDetails){

		ArrayList<String> networkIPList= new ArrayList<String>();
		if(ipZoneDetails == null || "".equals(ipZoneDetails)){
			return networkIPList;
		}
		String [] ipZones = ipZoneDetails.split(",");
		String [] vals = null;
		long start = -1;
		long end = -1;
		for(String val : ipZones){
			
			if(val.indexOf("-") > -1){
            		vals = val.split("-");
            		start = IPRange.getAddrLong(vals[0]);
            		end = IPRange.getAddrLong(vals[1]);
            		networkIPList.add(start+"-"+end);
            }else if(val.indexOf("/") > -1){
            		vals = val.split("/");
            		String net = vals[0];
            		String mask = vals[1];
            		String network= IPRange.getNetwork(mask, net);
            		long[] array= IPRange.getMinMaxLong(network, mask);
            		networkIPList.add(array[0]+"-"+array[1]);
            }else{
            		start = IPRange.getAddrLong(val);
            		end = start;
            		networkIPList.add(start+"-" +end);
            }
        		
		}
		return networkIPList;
	}
	
	
	/**
	 * Only "address/mask" entries produce a result; ranges and single addresses are skipped, so
	 * the list can be shorter than the input or empty.
	 */
	public ArrayList<String> getBroadCastIPDetails(String ipZoneDetails){

		long broadcastIPLong=-1;
		ArrayList<String> list= new ArrayList<String>();
		if(ipZoneDetails == null || "".equals(ipZoneDetails)){
			return list;
		}
		String [] ipZones = ipZoneDetails.split(",");
		for(String val : ipZones){

			if(val.indexOf("/") > -1){
            		String[] vals = val.split("/");
            		String net = vals[0];
            		String mask = vals[1];
            		long ipLong = IPRange.getAddrLong(net);
            		long lNetmask = IPRange.getAddrLong(mask);
            		long bitComplement = ~lNetmask;
            			
            		broadcastIPLong = ipLong | bitComplement;
            		list.add(IPRange.convertAddr(broadcastIPLong));
            	}
		}
		
		return list;
	}
	
	/**
	 * Scans the loaded parser-rule formats in order and returns the first whose device type equals
	 * the argument exactly, or null when none does.
	 */
	public FirewallPolicyFormat getVendorSpecificPolicyFormat(String deviceType){
		String vendorType = null;
		Vector<FirewallPolicyFormat> allVendoPolicyFormats = FirewallPolicyFormat.getFWAPolicyParserRules();
		for(FirewallPolicyFormat fpf : allVendoPolicyFormats){
			vendorType = fpf.getDeviceType();
			if(vendorType.equals(deviceType)){
				return fpf;
			}
		}
		
		return null;
	}
	
	
	/**
	 * Compiles the expression on every call and uses find(), so a match anywhere in data counts;
	 * invalid regex syntax throws PatternSyntaxException to the caller.
	 */
	public boolean matchPattern(String data, String expression) throws Exception{
           Pattern p = Pattern.compile(expression);
           Matcher m = p.matcher(data);
           if (m.find()) {
               return true;
           } 
           LOGGER.log(Level.FINER," FAILED Expression :: {0}", expression);
           return false;
         }
	
       /**
        * Tries the precompiled pattern first. Only an exception from that attempt, such as a null
        * pattern, leads to compiling the expression afresh; a plain non-match returns false
        * without recompiling.
        */
       public boolean matchPattern(String data, String expression, Pattern pattern) throws Exception {
         try {
             Matcher matcher = pattern.matcher(data);
             if (matcher.find()) {
               return true;
             }
             LOGGER.log(Level.FINER," FAILED Expression :: {0}", expression);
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
	
	/*Returns true when the expression matches the data. The result map is cleared first and,
	 * on a match, filled with the non-null values of the configured groups.*/
	public boolean executeParserRule(String data, String expression, ArrayList<FirewallPolicyParserRuleAttribute> groups, Pattern p,LinkedHashMap<FWAEnumConstants.ParserKeys,String> resultMap) throws Exception{
		boolean found = false;
		FWAEnumConstants.ParserKeys groupName=null;
		String result = null;
		FirewallPolicyParserRuleAttribute attr = null;
		Iterator<FirewallPolicyParserRuleAttribute> iter = null;
		Matcher m = null;

		resultMap.clear();
		
		// The pattern compiled here stays local to this call, so a caller that passes null pays
		// for compilation every time.
		if(p == null){
			p = Pattern.compile(expression);
			LOGGER.log(Level.FINER,"PolicyProcessorUtilityClass: Inside executeParserRule() Compiling ParserRule ");
		}
		m = p.matcher(data);
		// find() accepts a match anywhere in data unless the expression itself is anchored.
		found = m.find();
		if (found){
			iter = groups.iterator();
			while(iter.hasNext()){
				attr = iter.next();
				groupName = attr.getGroupName();
				// A group number beyond the pattern's group count throws
				// IndexOutOfBoundsException; it is not caught here and leaves resultMap partly
				// filled.
				result = m.group(attr.getGroupNumber());
				// Optional groups that took no part in the match return null and are skipped, so
				// their keys are absent rather than mapped to null.
				if(result != null){
					try{
						resultMap.put(groupName, result);
					}catch(Exception exp){
						LOGGER.log(Level.INFO,"Exception: executeParserRule  groupName is --> {0} Result is --> {1}",new Object[]{groupName,result});	
						exp.printStackTrace();
					}	
				}
				
			}
		}
		else{
			LOGGER.log(Level.FINER," ########################### FAILED Expression :: "+expression+" for the data:::"+data);
		}
		return found;
	}
	
	
	 /**
	  * Matches the whole string against one or more digits: "" is false, " 80" is false, and null
	  * throws.
	  */
	 public boolean isDigit(String value) {
         return value.matches("\\d+");
	 }
	
	 /**
	  * E.g. "6" gives "TCP", while "47" has no entry and comes back as "47".
	  */
	 public String getIPProtocol(String ipNumber) {
         return ipNumberToProtocolMap.containsKey(ipNumber) ? ipNumberToProtocolMap.get(ipNumber) : ipNumber;
	 }
	 
	 /**
	  * ipID is a numeric "low-high" text, and the result is true when that span overlaps any pair
	  * in ipLongDetails. Null, "" or the text "null" returns false, as does a null list. A missing
	  * "-" or a non-numeric bound is rethrown wrapped in a new Exception.
	  */
	 public boolean isIPInRange(String ipID,ArrayList<long[]> ipLongDetails) throws Exception {
         try {
             if ((ipID != null) && (!"".equals(ipID)) && (!"null".equals(ipID))) {
                   String[] ipIDRange = ipID.split("-");
                   long lowerIP = Long.parseLong(ipIDRange[0]);
                   long higherIP = Long.parseLong(ipIDRange[1]);
                   if (ipLongDetails != null){
                       for (Iterator iter = ipLongDetails.iterator(); iter.hasNext();) {
                           long[] array = (long[])iter.next();
                           // The tests together catch any overlap: pair start inside the span,
                           // pair end inside it, span start inside the pair, or span end inside
                           // the pair. E.g. span 100-200 against pair {150,300} passes the first
                           // test, and against {50,300} it passes the third.
                           if ((array[0] >= lowerIP) && (array[0] <= higherIP)) {
                             return true;
                           }
                           if ((array[1] >= lowerIP) && (array[1] <= higherIP)) {
                             return true;
                           }
                           if ((lowerIP >= array[0]) && (lowerIP <= array[1])) {
                             return true;
                           }
                           // Only this last test is written inverted: when higherIP lies outside
                           // the pair the loop moves on to the next pair, otherwise control falls
                           // through to return true.
                           if ((higherIP < array[0]) || (higherIP > array[1])) {
                               continue;
                           }
                           return true;
                       }
                   }
             }
         }
         catch (Exception ee)   
         {
           throw new Exception("Exception while checking the IP in given range...", ee);
         }
         return false;
	 }
	 
	 /**
	  * Applies the same overlap rule as isIPInRange, but the pairs arrive as "low-high" text and
	  * are parsed one element at a time. Any exception, such as a malformed element, is printed
	  * and the method returns false instead of throwing.
	  */
	 public boolean isIPIDStringInRange(String ip,ArrayList<String> ipIDStringDetails) {
         try {
             if ((ip != null) && (!"".equals(ip)) && (!"null".equals(ip)))  {
               if (ipIDStringDetails != null){
                   String[] ipIDRange = ip.split("-");
                   long lowerIP = Long.parseLong(ipIDRange[0]);
                   long higherIP = Long.parseLong(ipIDRange[1]);
                   for (Iterator iter = ipIDStringDetails.iterator(); iter.hasNext();){
                         String ipID = (String)iter.next();
                         String[] ipIDArr = ipID.split("-");
                         long[] array = new long[2];
                         array[0] = Long.parseLong(ipIDArr[0]);
                         array[1] = Long.parseLong(ipIDArr[1]);
                         if ((array[0] >= lowerIP) && (array[0] <= higherIP)) {
                           return true;
                         }
                         if ((array[1] >= lowerIP) && (array[1] <= higherIP)) {
                           return true;
                         }
                         // When lowerIP lies inside the pair, this block is skipped and true is
                         // returned; otherwise only higherIP inside the pair gives true. E.g. span
                         // 5-9 against "1-20": neither pair bound lies in 5-9, but 5 lies in 1-20,
                         // so the result is true.
                         if ((lowerIP < array[0]) || (lowerIP > array[1])) {
                             if ((higherIP < array[0]) || (higherIP > array[1])) {
                                continue;
                             }
                             return true;
                         }
                         return true;
                    }
                 }
            }
         }
         catch (Exception ee)
         {
           ee.printStackTrace();
         }
         return false;
	 }
	 
	/*Classifies the given IP number as NotKnown (below 1), PrivateIPZone, LocalIPZone or WAN.*/
	public String isIPInSpecialZoneRange(Long rID,String ip){
		// ip is the numeric IP value as text, not dotted form, and a non-numeric value throws
		// NumberFormatException to the caller; rID is only checked for null.
		if (rID != null && ip != null && !"null".equals(ip)) {
			long toBeChecked = Long.parseLong(ip);
			// First check for UnKnown IP range;
			if (toBeChecked < 1) {
				return "NotKnown";
			}
			// Second check for Private IP Range
			ArrayList<long[]> privateIPLongList = getIPLongDetails(privateIPRange);
			for (long[] array : privateIPLongList) {
				if (toBeChecked >= array[0] && toBeChecked <= array[1]) {
					return "PrivateIPZone";
				}
			}
			// Third check for LocalHost Range
			ArrayList<long[]> localIPLongList = getIPLongDetails(localhostIPRange);
			for (long[] array : localIPLongList) {
				if (toBeChecked >= array[0] && toBeChecked <= array[1]) {
					return "LocalIPZone";
				}
			}

			return "WAN";
		}

		return "NotKnown";
	}
	
	/*This methods get rid of the Object name that is embedded with IP, if necessary ...
	 * for example, MY_WEBSERVER(10.198.12.12) will be returned as MY_WEBSERVER, if the second parameter is true, this method will treat the obj as group & Removes *(Group)*/
	public String getPreciseObjName(String obj,boolean isGroup){
		Pattern pat = objNamePattern;
		
		if(isGroup){
			pat = objGroupNamePattern;
		}
		
		Matcher mat = pat.matcher(obj);
		if(mat.find()){
			return mat.group(1);
		}
		// When the chosen pattern finds nothing, the input is returned as given.
		return obj;
	}
	
	 /**
	  * Appends the delimiter after every element, including the last: ["a","b"] with "," gives
	  * "a,b,", and an empty list gives "".
	  */
	 public String convertArrayListToString(ArrayList<String> list,String delimiter) {
	     StringBuilder sb = new StringBuilder();
	     for (String s : list){
	            sb.append(s);
	            sb.append(delimiter);
	        }
	        return sb.toString();
	 }
	 
	
	 /**
	  * Joins the set with commas in the set's iteration order and drops the trailing comma through
	  * removeLastChar. An empty set returns null, which getFinalUnResolvedObjs uses to leave a
	  * section out.
	  */
	 public String convertHashSetToString(HashSet<String> setObj) throws Exception {
	         if (!setObj.isEmpty()) {
	             StringBuilder sb = new StringBuilder();
	             for (String setElement : setObj) {
	               sb.append(setElement);
	               sb.append(",");
	             }
	             return removeLastChar(sb,sb.length());
	         }
	         return null;
	 }
	 
	 /**
	  * Cuts at the last occurrence of the delimiter, dropping it and anything after it, e.g.
	  * "SRC:::a@@@" with "@@@" gives "SRC:::a". An empty builder gives "", but a non-empty builder
	  * without the delimiter makes lastIndexOf return -1 and substring throw.
	  */
	 public String removeLastDelimeter(StringBuilder protocolPortBuilder,String delimeter) throws Exception {
	         return protocolPortBuilder.length() > 0 ? protocolPortBuilder.substring(0, protocolPortBuilder.lastIndexOf(delimeter)) : "";
	 }
	 
	 /**
	  * Drops the character at position length-1 of the length passed in, not of the builder's
	  * current length; a length of 0 or less gives "".
	  */
	 public String removeLastChar(StringBuilder protocolPortBuilder,int length) throws Exception {
	         return length > 0 ? protocolPortBuilder.substring(0, length - 1) : "";
	 }
	 
	 
	public String getIPNumber(String ip){
		String ipValue = null;
		String ipMask = null;

		if(ip == null){
			return ip;
		}
	 
		Matcher mat = ipPattern.matcher(ip);
       
		if(mat.matches()){
               ipValue= mat.group(1);
               ipMask = mat.group(2);
        }

		if ((ipValue != null) && (ipMask != null)) {
            // The first-octet check applies only to the masked form; a bare address skips it.
            if (checkForInvalidIP(ipValue)) {
                return null;
            }
            String network = IPRange.getNetwork(ipMask, ipValue);
            long[] minMaxIPLong = IPRange.getMinMaxLong(network, ipMask);
            StringBuffer sb = new StringBuffer();
                                
            sb.append(String.valueOf(minMaxIPLong[0]));
            sb.append("-");
            sb.append(String.valueOf(minMaxIPLong[1]));
            return sb.toString();
        } 
		else if (ipValue != null){   
			long ipNumber = IPRange.getIPNumber(ipValue);
			return ipNumber+"-"+ipNumber;
		} 							
		return ip;
                                

	}							
        	
    public boolean checkForInvalidIP(String ipValue) {
        Matcher mat = invalidIPPattern.matcher(ipValue);
        if (mat.matches()) {
          String firstLiteral = mat.group(1);
          int firstLiteralVal = Integer.parseInt(firstLiteral);
          if ((firstLiteralVal > 0) && (firstLiteralVal < 255)) {
            return false;
          }
        }
        return true;
        
      }
            /**
             * Shape-only test with matches(): four dot-separated groups of one to three digits,
             * with no range check on the values.
             */
            public boolean checkForValidIP(String ipValue) {
        Matcher mat = ipCheckPattern.matcher(ipValue);
        if (mat.matches()) {
          return true;
        }
        return false;
      }
	
	 /**
	  * Joins with commas every interface whose mapped zone equals dstZone, in the map's iteration
	  * order. No match gives "", while a null map or a null zone value is caught and gives null.
	  */
	 public String getInterfacesForTheZone(String dstZone, HashMap<String, String> interfaceVsZoneMap)
	  {
	    try
	    {
	      String interfaceZone = null;
	      StringBuilder sb = new StringBuilder();
	      int i = 0;
	      for (Map.Entry<String, String> mapEntry : interfaceVsZoneMap.entrySet()) {
	        interfaceZone = mapEntry.getValue();
	        if (interfaceZone.equals(dstZone)) {
	          if (i > 0) {
	            sb.append(",");
	          }
	          sb.append(mapEntry.getKey());
	          i++;
	        }
	      }
	      
	      return sb.toString();
	    } catch (Exception ee) {
	      ee.printStackTrace(); }
	    return null;
	  }
	
	 /**
	  * Maps interface names to their IPADDRESS text for one resource id. Rows with a null address
	  * are skipped, a name ending in a bracketed part is replaced by that part, and a later row
	  * with the same resulting name overwrites an earlier one. Database errors are printed, and
	  * whatever was collected so far is returned.
	  */
	 public HashMap<String,String> getInterfaceIPDetails(Long rID,String resourceName){
		 HashMap<String,String> interfaceVsIPMap= new HashMap<String, String>();
		 
		 try{
			 Criteria crit = new Criteria(new Column("InterfaceDetails", "RID"), rID, QueryConstants.EQUAL);
	         DataObject doo = DataAccess.get("InterfaceDetails", crit);
	         if(!doo.isEmpty()){
	        	 Iterator itr = doo.getRows("InterfaceDetails");
	        	 Row interfaceDetailsRow= null;
	        	 String interfaceName= null;
	        	 String interfaceNetwork= null;
	        	 while(itr.hasNext()){
	        		 interfaceDetailsRow= (Row)itr.next();
	        		 interfaceNetwork= (String)interfaceDetailsRow.get("IPADDRESS");
	        		 if(interfaceNetwork == null){
	        			 continue;
	        		 }
	        		 interfaceName= (String)interfaceDetailsRow.get("INTERFACE_NAME");
	                 Matcher mat = bracketExtractPattern.matcher(interfaceName);
	        		 if(mat.matches()){
	        			 interfaceName= mat.group(1);
	        		 }
	        		 interfaceVsIPMap.put(interfaceName, interfaceNetwork);
	        	 }
	         }
		 }
		 catch(Exception ee){
			 ee.printStackTrace();
		 }
		 
		 return interfaceVsIPMap;
	 }
	
	/**
	 * Sets USED to 1, in a single update, on the FirewallObjects rows of this resource id whose
	 * NAME is in usedObjects; any failure is rethrown wrapped with the resource name and device
	 * type.
	 */
	public void updateObjectsWithUsageInfo(Long rID,String deviceType,String resourceName,Set<String> usedObjects) throws Exception{
		 try {
	         Object[] usedObjs = usedObjects.toArray();
	         UpdateQueryImpl uq = new UpdateQueryImpl("FirewallObjects");
	         Criteria crit = new Criteria(new Column("FirewallObjects", "NAME"), usedObjs, QueryConstants.IN);
	         crit = crit.and(new Criteria(new Column("FirewallObjects", "RID"), rID, QueryConstants.EQUAL));
	         uq.setCriteria(crit);
	         uq.setUpdateColumn("USED", new Integer(1));
	         DataAccess.update(uq);
	       } catch (Exception ee) {
	         throw new Exception("Problem while Updating Network Objects with Usage status for the firewall " + resourceName + " of " + deviceType + " Vendor..", ee);
	       }
	 }
	
	/**
	 * Runs the same update on InterfaceDetails rows, matching usedInterfaces against ALIAS_NAME
	 * rather than the interface name.
	 */
	public void updateInterfaceDetailsWithUsageInfo(Long rID,String deviceType,String resourceName,Set<String> usedInterfaces) throws Exception{
		 try {
	         Object[] usedInts = usedInterfaces.toArray();
	         UpdateQueryImpl uq = new UpdateQueryImpl("InterfaceDetails");
	         Criteria crit = new Criteria(new Column("InterfaceDetails", "ALIAS_NAME"), usedInts, QueryConstants.IN);
	         crit = crit.and(new Criteria(new Column("InterfaceDetails", "RID"), rID, QueryConstants.EQUAL));
	         uq.setCriteria(crit);
	         uq.setUpdateColumn("USED", new Integer(1));
	         DataAccess.update(uq);
	       } catch (Exception ee) {
	         throw new Exception("Problem while Updating Network Objects with Usage status for the firewall " + resourceName + " of " + deviceType + " Vendor..", ee);
	       }
	 }
	
	/**
	 * Keys are lower-cased so that getPriorityFrmMem can match names case-insensitively. The catch
	 * sits outside the loop, so one bad row, such as one with a null PRIORITY_NAME, stops the
	 * remaining rows from loading.
	 */
	private void loadPriorities(){
		try {
			Table ent = new Table("Priorities");
			SelectQuery selectquery = new SelectQueryImpl(ent);
			Column selectAtt = new Column("Priorities", "*");
			selectquery.addSelectColumn(selectAtt);
			DataObject prioritiesDO = DataAccess.get(selectquery);
			if (prioritiesDO.isEmpty()) {
				LOGGER.log(Level.WARNING,"Unable to load Priorities from DB ");
				return;
			}
			Iterator priDoItr = prioritiesDO.getRows("Priorities");
			Row priRow = null;
			while (priDoItr.hasNext()) {
				priRow = (Row) priDoItr.next();
				prioritiesMap.put(((String) priRow.get("PRIORITY_NAME")).toLowerCase(),(String) priRow.get("PRIORITY"));
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}
	
	/*Returns the priority for the given name, or else the priority of the first key that the name contains.*/
	public String getPriorityFrmMem(String name) {
		try {
			// A null name throws here; the catch prints it and the method returns null.
			name = name.toLowerCase();

			if (prioritiesMap.containsKey(name)) {
				return prioritiesMap.get(name);
			}

			String key = null;
			String value = null;
			// The substring fallback takes the first key found in HashMap iteration order, so when
			// a name contains several keys the chosen one is not fixed. E.g. with the key "high",
			// "HighRisk" becomes "highrisk", fails the exact lookup, and returns the priority
			// stored for "high".
			for (Iterator iter = prioritiesMap.entrySet().iterator(); iter.hasNext();) {
				Map.Entry<String, String> entry = (Map.Entry) iter.next();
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
	 * Splits the service text on "&&" and sorts each trimmed part into port, protocol,
	 * non-checkable and any buckets through getPortProtocolDetails. Each bucket is then resolved
	 * to lower-case checklist service names: non-checkable values add "comparator", a TCP, UDP or
	 * IP "any" adds every checklist service, and any other "any" adds just "any". The names come
	 * back comma-joined in HashSet order, or as "" when nothing matched.
	 */
	public String getAllowedChecklistServices(String detailedService) {
	    StringBuilder allowedChecklist = new StringBuilder();
	    HashSet<String> checkListSet = new HashSet<String>();
	    HashSet<String> portSet = new HashSet<String>();
	    HashSet<String> eqProtoSet = new HashSet<String>();
	    HashSet<String> notEqProtoSet = new HashSet<String>();
	    HashSet<String> nonCheckProtoSet = new HashSet<String>();
	    HashSet<String> anyProtoSet = new HashSet<String>();

	    String[] detailedServiceArray = detailedService.split("&&");
	    for (String service : detailedServiceArray) {
	      service = service.trim();
	      getPortProtocolDetails(service, portSet, eqProtoSet, notEqProtoSet, nonCheckProtoSet, anyProtoSet);
	    }

	    if (!portSet.isEmpty()) {
	      String[] serPortArray = portSet.toArray(new String[0]);
	      for (String serPort : serPortArray) {
	        // Ports are trimmed here because getPortProtocolDetails stores them untrimmed.
	        confirmWithCheckListPorts(serPort.trim(), checkListSet);
	      }

	    }

	    if (!eqProtoSet.isEmpty()) {
	      String[] serProtoArray = eqProtoSet.toArray(new String[0]);
	      for (String serProto : serProtoArray) {
	        confirmWithCheckListProtocols(serProto.trim(), checkListSet);
	      }

	    }

	    if (!nonCheckProtoSet.isEmpty()) {
	      checkListSet.add("comparator");
	    }

	    if (!anyProtoSet.isEmpty()) {
	      if ((anyProtoSet.contains("tcp")) || (anyProtoSet.contains("udp")) || (anyProtoSet.contains("ip"))) {
	        checkListSet.addAll(getAllCheckListServices());
	      } else
	        checkListSet.add("any");
	    }
	    if (!notEqProtoSet.isEmpty()) {
	      checkListSet.addAll(getAllCheckListServices());
	    }
	    List list = new ArrayList(checkListSet);
	    int size = list.size();
	    if (size > 0) {
	      for (int i = 0; i < size; i++) {
	        String serv = (String)list.get(i);
	        allowedChecklist.append(serv.trim());
	        if (i != size - 1) {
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
	 * Builds a new set of every checklist service name, lower-cased and trimmed, so callers may
	 * change it freely.
	 */
	public HashSet<String> getAllCheckListServices()
	  {
	    HashSet allCheckListServices = new HashSet();
	    for (ChecklistServiceObject cso : checkListServices) {
	      String serviceName = cso.getCKLServiceName();
	      serviceName = serviceName.toLowerCase();
	      allCheckListServices.add(serviceName.trim());
	    }

	    return allCheckListServices;
	  }

	/**
	 * Classifies one "&&" part against each pattern in servicePatternList in turn, judging each
	 * pattern on its own. For "ICMP echo", index 0 fails, so the whole text goes to eqProtoSet;
	 * index 1 then matches, so "echo" goes to nonCheckProtoSet. A bare "any" is added to
	 * anyProtoSet once per pattern, and the set collapses the repeats.
	 */
	private void getPortProtocolDetails(String service, HashSet<String> portSet, HashSet<String> eqProtoSet, HashSet<String> notEqProtoSet, HashSet<String> nonCheckProtoSet, HashSet<String> anyProtoSet)
	  {
	    int size = servicePatternList.size();

	    for (int i = 0; i < size; i++) {
	      Pattern servicePattern = servicePatternList.get(i);
	      Matcher mat = servicePattern.matcher(service);
	      boolean isPatternMatched = mat.find();

	      if (isPatternMatched) {
	        // Group 3 is the port text in both patterns. For example, "TCP:dstPort=80,443#" gives
	        // "80" and "443". A range such as "100-200" goes to portSet, "any" puts the entry's
	        // protocol (such as "tcp") into anyProtoSet, and anything else goes to nonCheckProtoSet.
	        // A "!=", "<" or ">" of the first pattern stays before the port, as in "<1024", for
	        // confirmWithCheckListPorts.
	        String operator = (i == 0 && !"=".equals(mat.group(2))) ? mat.group(2) : "";
	        String[] portArray = mat.group(3).split(",");
	        for (String ports : portArray) {
	          boolean isNumber = isDigit(ports.trim());
	          // A range is kept only as digits-dash-digits with no spaces; the digit test trims
	          // first, so " 80" counts as a number but is stored with its space.
	          if(isNumber || ports.matches("\\d+-\\d+")){
	            portSet.add(operator + ports);
	          } else if (ports.equalsIgnoreCase("any")) {
	            // The protocol is the text from the match start up to the first colon or
	            // whitespace, e.g. "UDP:dstPort=Any#" gives "udp", which
	            // getAllowedChecklistServices then widens to every checklist service.
	            anyProtoSet.add(service.substring(mat.start()).split("[:\\s]")[0].toLowerCase());
	          } else {
	            nonCheckProtoSet.add(ports);
	          }
	        }
	      } else if (service.equalsIgnoreCase("any")) {
	        anyProtoSet.add("any");
	      }
	      else
	        eqProtoSet.add(service);
	    }
	  }

	  /**
	   * Adds each checklist service, lower-cased, whose comma-separated standard protocols contain
	   * the lower-cased input exactly, e.g. "tcp,udp" matches the input "UDP". The stored
	   * protocols are compared as read, so they must already be lower case and free of spaces. An
	   * exception, such as a null protocol list, is printed and ends the scan.
	   */
	  private HashSet<String> confirmWithCheckListProtocols(String inputProtocol, HashSet<String> serviceSet)
	  {
	    try {
	      for (ChecklistServiceObject cso : checkListServices) {
	        String serviceName = cso.getCKLServiceName();
	        String stdProtocols = cso.getStdProtocols();
	        serviceName = serviceName.toLowerCase();
	        inputProtocol = inputProtocol.toLowerCase();
	        if (!serviceSet.contains(serviceName)) {
	          String[] protocolArray = stdProtocols.split(",");
	          List protoList = Arrays.asList(protocolArray);
	          if (protoList.contains(inputProtocol)) {
	            serviceSet.add(serviceName);
	          }
	        }
	      }
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	    return serviceSet;
	}
	 
	 /**
	  * Adds each checklist service whose ports fit inputPort, which may be a port, a "low-high"
	  * range, or a port prefixed with "<", ">" or "!=". Services already in the set are skipped.
	  * Any parse failure is printed and ends the scan, keeping the services added so far.
	  */
	 private HashSet<String> confirmWithCheckListPorts(String inputPort, HashSet<String> serviceSet)
	 {
	     try {
	       for (ChecklistServiceObject cso : checkListServices) {
	         String serviceName = cso.getCKLServiceName();
	         String stdPorts = cso.getStdPorts();
	         String custPorts = cso.getCustPorts();
	         serviceName = serviceName.toLowerCase();
	         if (!serviceSet.contains(serviceName))
	         {
	           if ((serviceName.indexOf("x11") >= 0) || (serviceName.indexOf("high") >= 0)) {
	             // x11 and high-port services are matched against their custom port ranges
	             String[] portArray = custPorts.split(",");
	             // Each custom entry must be "min-max"; a single number here makes the read of
	             // portRangeArr[1] fail, which ends the whole scan.
	             for (String custRange : portArray) {
	               String[] portRangeArr = custRange.split("-");
	               int minPort = Integer.parseInt(portRangeArr[0].trim());
	               int maxPort = Integer.parseInt(portRangeArr[1].trim());
	               if (inputPort.indexOf("-") > -1) {
	                 String[] tempArray = inputPort.split("-");
	                 String rStart = tempArray[0];
	                 String rEnd = tempArray[1];

	                 char rsChar = rStart.charAt(0);
	                 char reChar = rEnd.charAt(0);

	                 // A range whose ends do not both start with a digit cannot be compared, so
	                 // the result is marked with "comparator" instead.
	                 if ((Character.isDigit(rsChar)) && (Character.isDigit(reChar))) {
	                   int lowerPort = Integer.parseInt(rStart);
	                   int upperPort = Integer.parseInt(rEnd);
	                   boolean isMatched = false;
	                   // Any overlap counts, e.g. input 6010-7000 against custom range 6000-6063
	                   // matches on its lower port; the break leaves this service's remaining
	                   // custom ranges unchecked.
	                   if ((lowerPort >= minPort) && (lowerPort <= maxPort))
	                     isMatched = true;
	                   else if ((upperPort >= minPort) && (upperPort <= maxPort))
	                     isMatched = true;
	                   else if ((minPort >= lowerPort) && (minPort <= upperPort))
	                     isMatched = true;
	                   else if ((maxPort >= lowerPort) && (maxPort <= upperPort)) {
	                     isMatched = true;
	                   }
	                   if (isMatched) {
	                     serviceSet.add(serviceName);
	                     break;
	                   }
	                 } else {
	                   serviceSet.add("comparator");
	                 }
	               } else { String inPort = inputPort;
	                 // For custom ranges the "<" or ">" is dropped and the number is tested as a
	                 // plain port, so "<6010" matches 6000-6063 because 6010 lies inside it; "!="
	                 // accepts the service outright.
	                 if ((inputPort.startsWith("<")) || (inputPort.startsWith(">")))
	                   inPort = inputPort.substring(1);
	                 else if (inputPort.startsWith("!=")) {
	                   serviceSet.add(serviceName);
	                   continue;
	                 }
	                 int port = Integer.parseInt(inPort);
	                 if ((port >= minPort) && (port <= maxPort)) {
	                   serviceSet.add(serviceName);
	                 }
	               }
	             }
	           } else {
	             String[] portArray = stdPorts.split(",");
	             List portList = Arrays.asList(portArray);
	             // An empty STD_PORTS value splits into one empty string, so services without
	             // standard ports are skipped in this branch.
	             if ((portList.size() == 1) && ("".equals(portList.get(0))))
	               continue;
	             if (inputPort.indexOf("-") >= 0) {
	               String[] portRanArr = inputPort.split("-");
	               String rStart = portRanArr[0].trim();
	               String rEnd = portRanArr[1].trim();

	               char rsChar = rStart.charAt(0);
	               char reChar = rEnd.charAt(0);
	               if ((Character.isDigit(rsChar)) && (Character.isDigit(reChar))) {
	                 int miPort = Integer.parseInt(rStart);
	                 int maPort = Integer.parseInt(rEnd);
	                 // Matches when any standard port lies inside the input range, e.g. ports
	                 // "20,21" against "15-20".
	                 for (String port : portArray) {
	                   int port1 = Integer.parseInt(port);
	                   if ((port1 >= miPort) && (port1 <= maPort)) {
	                     serviceSet.add(serviceName);
	                     break;
	                   }
	                 }
	               } else{
	                 serviceSet.add("comparator");
	               }
	             } else if (inputPort.startsWith("<")) {
	               String inPort = inputPort.substring(1);
	               int lessPortValue = Integer.parseInt(inPort);
	               for (String stdPort : portArray) {
	                 int port = Integer.parseInt(stdPort);
	                 if (port <= lessPortValue) {
	                   serviceSet.add(serviceName);
	                   break;
	                 }
	               }
	             } else if (inputPort.startsWith(">")) {
	               String inPort = inputPort.substring(1);
	               int greaterPortValue = Integer.parseInt(inPort);
	               for (String stdPort : portArray) {
	                 int port = Integer.parseInt(stdPort);
	                 if (port >= greaterPortValue) {
	                   serviceSet.add(serviceName);
	                   break;
	                 }
	               }
	             }
	             else if (inputPort.startsWith("!=")) {
	               serviceSet.add(serviceName); } else {
	               // A plain port matches only as identical text, so "080" does not match a stored
	               // "80".
	               if (!portList.contains(inputPort)) continue;
	               serviceSet.add(serviceName);
	             }
	           }
	         }
	       }
	     } catch (Exception e) { e.printStackTrace();
	     }
	     return serviceSet;
	 }
	 
	 /**
	  * Copies SUBNET, SUBNET_MASK, IP_RANGE and IPRANGE_ID from the first matching FirewallObjects
	  * row into slots 0 to 3 of netObjMetaData, which must have at least four slots. Returns
	  * false, leaving the array untouched, when no row matches both the resource id and the name.
	  */
	 public boolean getNetworkObjectDataFromDB(Long rID, String objName,String [] netObjMetaData) throws Exception {

         Criteria detailsCrit = new Criteria(new Column("FirewallObjects", "RID"), rID, QueryConstants.EQUAL);
         detailsCrit = detailsCrit.and(new Criteria(new Column("FirewallObjects", "NAME"), objName, QueryConstants.EQUAL));
         DataObject doo = DataAccess.get("FirewallObjects", detailsCrit);

         if (!doo.isEmpty()) {
           
        	   netObjMetaData[0]= (String) doo.getFirstValue("FirewallObjects", "SUBNET");
        	   netObjMetaData[1]= (String) doo.getFirstValue("FirewallObjects", "SUBNET_MASK");
        	   netObjMetaData[2]= (String) doo.getFirstValue("FirewallObjects", "IP_RANGE");
           
        	   netObjMetaData[3]= (String) doo.getFirstValue("FirewallObjects", "IPRANGE_ID");
           

           return true;
         }
         return false;
	 }
	 

	 /**
	  * Rewrites each "&&" part of a service text so its dstPort and srcPort lists become merged
	  * "low-high" ranges, e.g. "TCP:dstPort=80,81,443#srcPort=Any#" becomes
	  * "TCP:dstPort=80-81,443-443#srcPort=Any#". Parts for other protocols are kept as given, and
	  * all parts are joined again with "&&".
	  */
	 public String portGroup(String value){
			String res = "";
			String protocol = "";
			for (String portDetails:value.split("&&")){
				Matcher m = groupPortPattern.matcher(portDetails);
				// The find result is not checked, so every part needs a colon for group 1 to
				// exist. TCP, UDP, ICMP or numeric parts also need both a dstPort and a srcPort
				// value, since toGroupPort splits them without a null test.
				m.find();
				if(m.group(1).equals("TCP")||m.group(1).equals("UDP")||m.group(1).equals("ICMP")||m.group(1).matches("\\d+")){
					protocol = m.group(1) + ":dstPort=" + toGroupPort(m.group(3)) + "#srcPort=" + toGroupPort(m.group(6)) +"#";
				}else{
					protocol = portDetails;
				}
				res = res + "&&" + protocol;

			}
			// Drops the leading "&&" that was added before the first part.
			res = res.substring(2,res.length());
			return res;
		}


			/**
			 * Expands single ports to "p-p" and passes the list to toGroup. An exact "Any", or a
			 * range of "0-65535" or "1-65535", turns the whole list into "Any", so "22,0-65535"
			 * gives "Any".
			 */
			private String toGroupPort(String value){
				String[] values = value.split(",");
				String res = "";
				for(int i=0;i<values.length;i++){
					if(values[i].equals("Any")){
						return "Any";
					}
					else if(!values[i].contains("-")){
						values[i] = values[i]+"-"+values[i];
					}
					else if(values[i].matches("(0|1)-65535")){
						return "Any";
					}
					res = res +"," + values[i];
				}
				res = res.substring(1,res.length());
				return toGroup(res);
			}

	/**
	 * Drops null, "null" and blank entries, removes duplicate texts through the TreeSet, and
	 * returns "Any" if it is present; otherwise it sorts numerically and merges through
	 * groupingSet. Every other entry must be a numeric "low-high", or the comparator throws
	 * NumberFormatException. E.g. "31-31,10-20,15-30,32-40" gives "10-40", and null or all-blank
	 * input gives null.
	 */
	public String toGroup(String value){

	    if(value==null){
			return null;
		}
		String[] values = value.split(",");
		List<String> vals = Arrays.asList(values);
		vals = removeUnWantedValuesFromList(vals);

		if(!vals.isEmpty()){
		    // The TreeSet orders entries as text, putting "10-20" before "9-9", so the numeric
		    // sort below is still needed.
		    TreeSet<String> tree = new TreeSet<String>(vals);
		    if(tree.contains("Any")){
		    	tree.clear();
		    	return "Any";
		    }

		    ArrayList<String> result = new ArrayList<String>(tree);
                    Collections.sort(result, new TreeSortComparator());
                    result=  groupingSet(result);
			StringBuilder sb = new StringBuilder();
			for(String s: result){
				sb.append(s);
				sb.append(",");
			}
			return sb.substring(0,sb.length()-1);
		}
		return null;
	}
	
	/**
	 * Works like the String form but without the "Any" shortcut, so every entry must be a numeric
	 * "low-high". The caller's list is not changed, because filtering builds a new list.
	 */
	public String toGroup(ArrayList<String> values){
	     String res=null;
                
	     if(values==null){
                   return null;
                 }
                         
                 values = removeUnWantedValuesFromList(values);
                
                 if(!values.isEmpty()){
                   TreeSet<String> tree = new TreeSet<String>(values);
                         
                   ArrayList<String> result = new ArrayList<String>(tree);
                   Collections.sort(result, new TreeSortComparator());
                   result=  groupingSet(result);
                   StringBuilder sb = new StringBuilder();
                   for(String s: result){
                     sb.append(s);
                     sb.append(",");
                   }
                   res = sb.substring(0,sb.length()-1);
                   return res;
                }
                 return null;
       }

	/**
	 * Merges a list already sorted by start into separate ranges, folding each entry into the
	 * running one when canGroup allows and keeping the wider bounds. The list must be non-empty,
	 * since the first next() call is made without a check. E.g. [1-5, 6-9, 12-12] gives [1-9,
	 * 12-12].
	 */
	public ArrayList<String> groupingSet(ArrayList<String> list){

	    Iterator<String> itr = list.iterator();
	    String val1 = itr.next();
	    String val2;
	    ArrayList<String> result = new ArrayList<String>();
	    result.add(val1);

	    String[] set1= new String[2];
	    String[] set2= new String[2];
	    String min = "";
	    String max = "";

	    while(itr.hasNext()){
	      val2 = itr.next();
	      if(canGroup(val1,val2)){
	    	  // The previous running value is removed and replaced by the widened one added below,
	    	  // so result holds one entry per merged run.
	    	  result.remove(val1);
	    	  set1 = val1.split("-");
	    	  set2 = val2.split("-");

	    	  min = Long.parseLong(set1[0])< Long.parseLong(set2[0]) ? set1[0] : set2[0];
	    	  max = Long.parseLong(set1[1])>Long.parseLong(set2[1]) ? set1[1] : set2[1];
	    	  val1 = min+"-"+max;

	      }
	      else{
	    	  val1 = val2;
	      }
	      result.add(val1);
	    }
	    return result;
	}

        
        /**
         * True when the two ranges overlap or touch: 1-5 and 6-9 merge because 5+1 >= 6, while 1-5
         * and 7-9 do not.
         */
        private boolean canGroup( String oldValue, String newValue){
	    long min1 = Long.parseLong(oldValue.split("-")[0]);
	    long max1 = Long.parseLong(oldValue.split("-")[1]);
	    long min2 = Long.parseLong(newValue.split("-")[0]);
	    long max2 = Long.parseLong(newValue.split("-")[1]);
    
		    return (max1+1>=min2)&&(min1<=max2);
		}
        
       /**
        * Orders "low-high" texts by numeric low, then by numeric high, so "9-9" comes before
        * "10-10".
        */
       class TreeSortComparator
         implements Comparator<String>{
         @Override
         public int compare(String a, String b){
           String[] arr1 = a.split("-");
           String[] arr2 = b.split("-");
           if(Long.parseLong(arr1[0])>Long.parseLong(arr2[0])){
                 return 1;
            }
           else if(Long.parseLong(arr1[0])==Long.parseLong(arr2[0])){
                if(Long.parseLong(arr1[1])>Long.parseLong(arr2[1])){
                return 1;
                }
                else{
                    return -1;
                }
            }
           else{
                return -1;
           }
         }
}
    
       /**
        * Deletes the ConfigCheckListStatusSummary rows for this resource id and section id;
        * exceptions from DataAccess go to the caller.
        */
       public void deleteConfigCheckListEntry(Long rid, Long genericSectionID) throws Exception{
              
              Criteria crit = new Criteria(new Column("ConfigCheckListStatusSummary", "RID"), rid, QueryConstants.EQUAL);
              crit = crit.and(new Criteria(new Column("ConfigCheckListStatusSummary", "GENERIC_SECTION_ID"), genericSectionID, QueryConstants.EQUAL));
              DataAccess.delete(crit);
              
              
       }
    
    /**
     * Inserts one ConfigCheckListStatusSummary row whose LAST_GENERATED is the current time as
     * java.sql.Timestamp text. Existing rows for the same ids are not removed here; that is what
     * deleteConfigCheckListEntry does.
     */
    public void addConfigCheckListEntry(Long rid, Long genericSectionID,String data,String status,Long versionNo) throws Exception{

           
           String parsedOn = new Timestamp(System.currentTimeMillis()).toString();
           DataObject dObj = DataAccess.constructDataObject();
           Row configCheckListStatusSummaryRow = new Row("ConfigCheckListStatusSummary");
           configCheckListStatusSummaryRow.set("RID",rid);
           configCheckListStatusSummaryRow.set("GENERIC_SECTION_ID",genericSectionID);
           configCheckListStatusSummaryRow.set("DATA", data);
           configCheckListStatusSummaryRow.set("STATUS",status);
           configCheckListStatusSummaryRow.set("VERSION_NO",versionNo);
           configCheckListStatusSummaryRow.set("LAST_GENERATED",parsedOn);
           dObj.addRow(configCheckListStatusSummaryRow);
           DataAccess.add(dObj);
 
    }
	 
	/**
	 * Both addresses go through IPRange.getIPNumber and are joined as "min-max", the text form the
	 * range tests above expect.
	 */
	public String getIPIDRange(String minIP,String maxIP){
		long minIPID = IPRange.getIPNumber(minIP);
        long maxIPID = IPRange.getIPNumber(maxIP);
        return minIPID+"-"+maxIPID;
	}
	
	/**
	 * Sets on netObj both the numeric "low-high" id and the dotted "low-high" range of the subnet;
	 * when IPRange returns no bounds, the object is left unchanged.
	 */
	public void setIPAndIPIDInNetObj(String subnetMask, String subnet, NetworkObject netObj) {
       String network = IPRange.getNetwork(subnetMask, subnet);
       long[] minMaxIPLong = IPRange.getMinMaxLong(network, subnetMask);
       if (minMaxIPLong != null) {
         netObj.setIPRangeID(minMaxIPLong[0]+"-"+minMaxIPLong[1]);
         netObj.setIPRange(IPRange.convertAddr(minMaxIPLong[0])+"-"+IPRange.convertAddr(minMaxIPLong[1]));
       }
     }
	
	 /**
	  * Replaces any map already cached for this resource id; the map is stored as given, so later
	  * changes by the caller show up for every reader.
	  */
	 public static void setResourceSpecificInterfaceVsZoneMap(Long rID,HashMap<String,String> interfaceVsZoneMap){
		 ridVsInterfaceVsZoneMap.put(rID, interfaceVsZoneMap);
	 }
        
        
	 /**
	  * Returns null when nothing is cached; populateInterfaceVsZoneMapFromDB fills the cache from
	  * the database.
	  */
	 public static HashMap<String,String> getResourceSpecificInterfaceVsZoneMap(Long rID){
		 return ridVsInterfaceVsZoneMap.get(rID);
         }
        
         /**
          * Builds an interface-to-zone map from the LAN, DMZ, PCI and WAN interface lists of
          * ComplianceUserInputs, caches it under rID and returns it. Names are split on ","
          * without trimming. Because the columns are read in that order, an interface listed twice
          * keeps the last zone, with WAN winning over PCI, DMZ and LAN. No row, or any exception,
          * returns null and leaves the cache as it was.
          */
         public HashMap<String,String> populateInterfaceVsZoneMapFromDB(Long rID){
           try{
               HashMap<String,String> interfaceZoneInfoMapFromDB = new HashMap<String, String>();
               Criteria crit = new Criteria(new Column("ComplianceUserInputs", "RID"), rID, QueryConstants.EQUAL);
               DataObject doo = DataAccess.get("ComplianceUserInputs", crit);
               if(doo.isEmpty()){
                   return null;
               }
               String lanInterfaces= (String)doo.getFirstValue("ComplianceUserInputs", "LAN_INTERFACE");
               if(lanInterfaces != null){
                   String[] lanInterfaceArray = lanInterfaces.split(",");
                   for(String interName : lanInterfaceArray){
                       interfaceZoneInfoMapFromDB.put(interName, "LAN");
                   }
                 }

                   String dmzInterfaces= (String)doo.getFirstValue("ComplianceUserInputs", "DMZ_INTERFACE");
                   if(dmzInterfaces != null){
                       String[] dmzInterfaceArray = dmzInterfaces.split(",");
                       for(String interName : dmzInterfaceArray){
                           interfaceZoneInfoMapFromDB.put(interName, "DMZ");
                       }
                   }

                   String pciInterfaces= (String)doo.getFirstValue("ComplianceUserInputs", "PCIZone_INTERFACE");
                   if(pciInterfaces != null){
                       String[] pciInterfaceArray = pciInterfaces.split(",");
                       for(String interName : pciInterfaceArray){
                           interfaceZoneInfoMapFromDB.put(interName, "PCI");
                       }
                   }

                   String wanInterfaces= (String)doo.getFirstValue("ComplianceUserInputs", "WAN_INTERFACE");
                   if(wanInterfaces != null){
                       String[] wanInterfaceArray = wanInterfaces.split(",");
                       for(String interName : wanInterfaceArray){
                           interfaceZoneInfoMapFromDB.put(interName, "WAN");
                       }
                   }
                   ridVsInterfaceVsZoneMap.put(rID, interfaceZoneInfoMapFromDB);
                   return interfaceZoneInfoMapFromDB;

                }catch(Exception ee){
                    ee.printStackTrace();
                }
               return null;
	}
         
       /**
        * Adds each PolicyDetails row's POLICYNAME to POLICYID mapping into the caller's map. A
        * repeated name keeps the last row's id, and an exception stops the copy, keeping the
        * entries added so far.
        */
       public void updatePolicyDetailsMap(DataObject policyDetailsDO,Long rID,String resourceName,HashMap<String,Long> policyNameVsIDMap){
         try{
              if (!policyDetailsDO.isEmpty()) {
                Iterator policyDetailsItr = policyDetailsDO.getRows("PolicyDetails");
                Row policyDetailsRow = null;
                String policyName = null;
                Long policyID = null;

                while (policyDetailsItr.hasNext()) {
                  policyDetailsRow = (Row)policyDetailsItr.next();
                  policyName = (String)policyDetailsRow.get("POLICYNAME");
                  policyID = (Long)policyDetailsRow.get("POLICYID");
                  policyNameVsIDMap.put(policyName, policyID);
                }
              }
            }
            catch (Exception ee)
            {
              ee.printStackTrace();
            }
       }
       
         /**
          * Null elements are skipped, so {"a", null} gives "a"; a null or empty set, or one
          * holding only nulls, returns null.
          */
         public String converSetToString(HashSet<String> setData) {
        HashSet setObj = setData;
        if ((setData != null) && (!(setData.isEmpty()))) {
          Iterator<String> it = setObj.iterator();
          StringBuilder sb = new StringBuilder();
          while (it.hasNext()) {
            String val = it.next();
            if (val == null) {
                continue;
            }
            sb.append(val);
            sb.append(",");
          }
          return sb.length() > 0 ? sb.substring(0, sb.lastIndexOf(",")) : null;
        }
        return null;
       }
   
      /**
       * Returns a new list without null entries, the text "null" or whitespace-only values; kept
       * values are not trimmed, and a non-String element throws ClassCastException.
       */
      public ArrayList<String> removeUnWantedValuesFromList(List values){
               ArrayList<String> toReturn = new ArrayList<String>();
               for(int i=0;i<values.size();i++){
                   String val = (String)values.get(i);
                   if(val != null && !"null".equals(val) && !"".equals(val.trim())){
                       toReturn.add(val);
                   }
               }
              return toReturn;
         }
     
     /**
      * Logs the rule's name, addresses, service, protocol and action at INFO; a null rule is
      * ignored.
      */
     public void printRuleObjDetails(RuleObject currentRuleObj) {
        if(currentRuleObj != null){
            LOGGER.info("Problamatic Rule Object::: ## RuleName --> "+currentRuleObj.getName()+" ## SRC --> "+currentRuleObj.getSrcAddr()+" ## DST --> "+currentRuleObj.getDstAddr()+" ## Service --> "+currentRuleObj.getService()+" ## Protocol --> "+currentRuleObj.getProtocol()+" ## Action --> "+currentRuleObj.getAction());
        }
      }
     
     public String getFinalUnResolvedObjs(HashSet<String> srcSet,HashSet<String> dstSet,HashSet<String> serviceSet) throws Exception {
        StringBuilder sb = new StringBuilder();
        String unResolvedSRC = convertHashSetToString(srcSet);
        String unResolvedDST = convertHashSetToString(dstSet);
        String unResolvedService = convertHashSetToString(serviceSet);

        if (unResolvedSRC != null) {
          sb.append("SRC");
          sb.append(":::");
          sb.append(unResolvedSRC);
          sb.append("@@@");
        }
        if (unResolvedDST != null) {
          sb.append("DST");
          sb.append(":::");
          sb.append(unResolvedDST);
          sb.append("@@@");
        }
        if (unResolvedService != null) {
          sb.append("Service");
          sb.append(":::");
          sb.append(unResolvedService);
          sb.append("@@@");
        }
        return removeLastDelimeter(sb,"@@@");
     }

    /**
     * Decides whether one rule field matches a search value. A grouped object of "All" or "Any",
     * or one containing "dstPort=Any" after its first character (e.g.
     * "TCP:dstPort=Any#srcPort=Any#"), matches at once. Otherwise a null or empty field fails and
     * a case-insensitive substring match succeeds. Failing that, an address-like value for
     * rule_src or rule_dst, or a numeric port or range for service or application, is tested
     * against the grouped ranges by searchforIPOrPort. Exceptions are printed and give false.
     */
    public boolean findValue(String find, String value, String key, String grpObj) {
		boolean search = false;
		try {
			if (!"All".equalsIgnoreCase(grpObj) && !"Any".equalsIgnoreCase(grpObj) && (grpObj ==null || grpObj.indexOf("dstPort=Any") <= 0)) {
				if (find != null && !"".equals(find)) {
					find = find.toLowerCase();
					if (find.indexOf(value.toLowerCase()) >= 0) {
						search = true;
					} else {
						if (("rule_src".equals(key) || "rule_dst".equals(key))
								&& value
										.matches("(^((?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)(?:\\/|\\-|\\,|)*)*)(?:([0-9]?){2})")) {
							search = searchforIPOrPort(value, grpObj, "network");

						} else {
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
     * Applies each search criterion to one rule and returns true only if every one passes.
     * rule_src, rule_dst, service and application go through findValue, using the grouped source,
     * destination and port texts at positions 32, 33 and 34 of rs. Every other key needs a
     * case-insensitive substring of the rule's value. An empty search map gives false.
     */
    public boolean getSearchDetails(HashMap<String, String> ruleMap, HashMap<String, String> searchMap, ArrayList rs) {

        HashMap<String, String> tempMap = new HashMap<>();
        // The criteria are copied so the handled keys can be removed without changing the caller's
        // searchMap.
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
                search = findValue(find, val, key, grpPrt);
                if (!search) {
                    return search;
                }
            }
            // Only the keys not handled above remain here; a key missing from ruleMap fails the
            // whole search.
            for (Map.Entry entry : tempMap.entrySet()) {
                String mapKey = (String) entry.getKey();
                String mapValue = (String) entry.getValue();
                String match = null;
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
                        // A digits-only mask is a prefix length, so it is converted through
                        // IPRange.getSubNetMask before the bounds are taken.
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
                        // Uses the same overlap idea as the other range tests: obj's low end
                        // inside the range, its high end inside, or obj covering the whole range;
                        // e.g. 100-199 against 150-160 matches by covering it.
                        if ((min >= id0 && min <= id1) || (max >= id0 && max <= id1) || (min <= id0 && max >= id1)) {
                            found = true;
                            break;
                        }
                    }
                } else {
                    String pt[] = null, gobj = null, serv[] = null, val[] = null;
                    String[] ports = groupedObj.split("#");
                    Long id0 = 0L, id1 = 0L;
                    Long port = 0L;
                    Long portmax = 0L;
                    for (String sv : ports) {
                        // pt[1] is the text after the first "=", so a piece without "=" throws and
                        // ends the search as not found.
                        pt = sv.split("=");
                        gobj = pt[1];
                        // Pieces whose value is "All" or "Any" are skipped rather than counted as
                        // a match.
                        if (!("All".equalsIgnoreCase(gobj) || "Any".equalsIgnoreCase(gobj))) {
                            val = gobj.split(",");
                            for (String p : val) {
                                serv = p.split("-");
                                id0 = new Long(serv[0]);
                                id1 = new Long(serv[1]);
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
                                    // A single port matches a range that holds it, e.g. "443"
                                    // against "443-443".
                                    if (port >= id0 && port <= id1) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                        }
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
    

}
