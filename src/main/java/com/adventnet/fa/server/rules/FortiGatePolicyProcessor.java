/*
 * Parses a FortiGate configuration text, either given or loaded as the latest running version,
 * into in-memory interfaces, addresses, VIPs, services, their groups and firewall rules. It also
 * records HTML checklist entries for management access, admin users, NTP and syslog. Each block
 * parser cuts out one top-level "config ..." block and sends its lines through
 * executeParserRuleList, where a name line picks a current object that the following element lines
 * fill. After startParsing, a populate method turns the maps into database rows in a fixed order:
 * plain objects fill the info maps that groups read, and both feed each rule's member, address and
 * port resolution.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.fa.server.FWAEnumConstants.ParserKeys;
import com.adventnet.fa.server.FWAEnumConstants;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.IPRange;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Holds the whole parse state of one firewall resource and configuration version in plain instance
 * fields with no locking, so one instance serves one parse. The call order the code expects is
 * startParsing (or startParsingForRuleComparison), then one of the two result methods, then
 * cleanupMemory.
 */
public class FortiGatePolicyProcessor implements PolicyProcessor {

	/**
	 * Product resource bundle read when the instance is built; the checklist methods fetch their
	 * own local bundle from ProductBundle instead of reading this field.
	 */
	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	/**
	 * Cursor objects for the block being parsed. A name line matched in executeParserRuleList sets
	 * the cursor of its kind, and each following element line writes into that cursor until the
	 * next name line; an element line matched before any name line would find the cursor null.
	 */
	private NetworkObject currentNetworkObject = null;
	private StaticNATObject currentStaticNATObject = null;
	private ServiceObject currentServiceObject = null;
	private RuleObject currentRuleObject = null;
	private InterfaceDetails currentInterfaceDetailsObject = null;
	private FirewallGroupObject currentGroupObject =  null;
	/**
	 * Key of policyObjMap under which finished rules are appended; parseAndProcessPolicyObjects
	 * sets it to the resource name plus "_Policy".
	 */
	private String currentPolicyName = null;
	/**
	 * Set when a rule name line's detection string differs from the first one seen. The rule in
	 * progress has already been appended by then, and the flag stops the next accepted rule name
	 * line from appending that same rule a second time.
	 */
	private boolean duplicateRuleObj = false;
	/**
	 * Detection strings, one per kind of name line. The first value a name rule captures is kept
	 * for the life of the instance, and any later name line of that kind with a different value is
	 * rejected, which makes executeParserRuleList return false for it.
	 */
	private String netObjDetectionStr = null;
	private String staticNATObjDetectionStr = null;
	private String serviceObjDetectionStr = null;
	private String ruleObjDetectionStr = null;
	private String interfaceDetectionStr = null;
	private String netObjGroupDetectionStr = null;
	private String staticNATObjGroupDetectionStr = null;
	private String serviceObjGroupDetectionStr = null;
	private 	Long rID = null;
	private String deviceType = "FortiGate";
	private	String resourceName = null;
	private String 	configData = null;
	private 	Long versionNo = null;
	/**
	 * Parsed objects keyed by configuration name. LinkedHashMap keeps configuration order, which
	 * later decides the order rows are built and therefore which groups a group can resolve.
	 */
	private	LinkedHashMap<String,NetworkObject> netObjMap = null;
	private	LinkedHashMap<String,StaticNATObject> staticNATObjMap = null;
	private	LinkedHashMap<String,ServiceObject> serviceObjMap = null;
	/**
	 * Policy name to its rules in order of appearance; each list is replaced under the same key
	 * whenever a rule is appended.
	 */
	private	LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
	/**
	 * Group name to a four-item list of subnets, masks, IP ranges and IP id ranges, each a
	 * comma-joined string. populateObjectsGroup fills these, and
	 * getNetworkSpecificValuesFromObjectsTable reads them when a later group or rule names the
	 * group.
	 */
	private 	LinkedHashMap<String,ArrayList<String>> netObjGroupMemberDetailsMap = null;
	private 	LinkedHashMap<String,ArrayList<String>> staticNATObjGroupMemberDetailsMap = null;
	/**
	 * Group name to the members that could not be resolved when its row was built; a rule naming
	 * the group inherits these as unresolved objects.
	 */
	private 	LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;
	/**
	 * Object or group name to its display text, such as "subnet/mask" or a "<br>"-joined member
	 * list. These maps are filled during population, not parsing, and are consulted by
	 * getMembersRelatedInfoForDB.
	 */
	private HashMap<String,String> netObjInfoMap = null;
	private HashMap<String,String> serviceObjInfoMap = null;
	private HashMap<String,String> staticNATObjInfoMap = null;
	/**
	 * Names seen while parsing, appended by the name branches of executeParserRuleList;
	 * startParsing sets both lists to null once the block parsers have run.
	 */
	private ArrayList<String> netObjList = null;
	private ArrayList<String> serviceObjList = null;
	private LinkedHashMap<String,FirewallGroupObject> netObjGroupMap = null;
	private LinkedHashMap<String,FirewallGroupObject> staticNATObjGroupMap = null;
	private LinkedHashMap<String,FirewallGroupObject> serviceObjGroupMap = null;
	/**
	 * Upper-case predefined service name to its port text, as the utility object supplies it for
	 * the FortiGate vendor; used when a service is named but not defined in the configuration.
	 */
	private 	HashMap<String,String> serviceToPortMap = null;
	/**
	 * Interface name to network zone for this resource, from the utility cache or else the
	 * database; rule rows use it for zones and direction, interface rows for their zone column.
	 */
	private 	HashMap<String,String> interfaceVsZoneMap = null;
	/**
	 * Interface alias, or name when there is no alias, to its address text with spaces turned into
	 * "/"; filled while interface rows are written.
	 */
	private	HashMap<String, String> interfaceVsIPAddrMap = null;
	private	LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
	/**
	 * Interface alias to the interface's original name, filled when an alias element is parsed;
	 * getAliasName reads it in the reverse direction.
	 */
	private	HashMap<String, String> interfaceAliasVsOriginalNamesMap = null;
	/**
	 * Policy name to its generated database id, filled after the PolicyDetails rows are added and
	 * read by populateRuleInfoIntoDB.
	 */
	private	HashMap<String, Long> policyNameVsIDMap = null;
	/**
	 * allObjects holds the name of every object and group row written; usedObjects holds those
	 * that a rule or group member named, and is handed to updateObjectsWithUsageInfo.
	 */
	private	ArrayList<String> allObjects = null;
	private 	Set<String> usedObjects = null;
	/**
	 * allInterfaces collects each written interface name; usedInterfaces collects the rule
	 * interfaces, by alias where one is known, for updateInterfaceDetailsWithUsageInfo.
	 */
	private	ArrayList<String> allInterfaces = null;
	private 	Set<String> usedInterfaces = null;
	private static final Logger LOGGER = Logger.getLogger(FortiGatePolicyProcessor.class.getName());
	private  EncryptionAPI decryptionObj = null;
	/**
	 * Splits one "a:b" port token where each side may be a range. For "1000-2000:80" the groups
	 * are 1 "1000", 2 "-", 3 "2000" and 4 "80", with 5 and 6 null; getProcessedValue writes groups
	 * 1 to 3 as srcPort and 4 to 6 as dstPort.
	 */
	private Pattern serviceObjsrcAndDstPortExtractPattern = Pattern.compile("([^\\-]+)?(\\-)?([^\\-]+)?\\:([^\\-]+)?(\\-)?([^\\-]+)?");
	/**
	 * With matches(), captures the text inside the last pair of parentheses when the whole string
	 * ends with ")"; for "web(TCP dstPort=80)" group 1 is "TCP dstPort=80".
	 */
	private static Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");
	/**
	 * Pattern 1: an optional "name(Group): " prefix, an optional protocol word, then optional
	 * srcPort= and dstPort= parts. "TCP dstPort=80 to 90" gives group 1 "TCP" and group 3 "80 to
	 * 90"; every part is optional, so a bare "TCP" or a bare "dstPort=443" also matches.
	 */
	private static Pattern tcpudpsctpicmpPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?((?i)tcp|udp|sctp|icmp|ip)?\\s*(?:srcPort=([^\\,]+)(?:\\,)?)?(?:dstPort=([^\\,]+))?");
	/**
	 * Pattern 2: ICMP or ICMP6, then a type and an optional code, captured as groups 2 and 3.
	 */
	private static Pattern icmpPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?(?i)(icmp|icmp6)\\s+(\\S+)(?:\\s+(\\S+))?");
	/**
	 * Pattern 3: the word "Any" and one protocol word, such as "Any TCP" with group 1 "TCP".
	 */
	private static Pattern anyProtocolExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?Any\\s+(\\S+)");   
	/**
	 * Pattern 4: a protocol text without colons and one value after whitespace, such as "IP 47"
	 * giving group 1 "IP" and group 2 "47".
	 */
	private static Pattern otherProtocolPortExtractPattern = Pattern .compile("(?:.*\\(Group\\):\\s*)?([^:]+)\\s+(\\S+)");
	/**
	 * Pattern 5: a single token, taken as the name of a predefined service.
	 */
	private static Pattern justAServiceExtractPattern = Pattern .compile("(?:.*\\(Group\\):\\s*)?(\\S+)");
	/**
	 * The five patterns in the order tried. extractPortInfo acts on the 1-based position of the
	 * first full match, so the order must not change; the list is static and every full
	 * constructor replaces it with an equal list.
	 */
	private static volatile ArrayList<Pattern>  portExtractPatternList = null;
	private byte[] 	completeSubnetAddr={(byte)(255&0xFF),(byte)(255&0xFF),(byte)(255&0xFF),(byte)(255&0xFF)};
	private byte[]  zeroAddr = { 0x00, 0x00, 0x00, 0x00 };        
	/**
	 * Names of static NAT objects and groups, appended by their name branches.
	 */
	private  ArrayList<String>  staticNATObjList = new  ArrayList<String>();
	private	PolicyProcessorUtilityClass policyProcessorUtilityObject = null;
	private FirewallPolicyFormat fpf = null;
	/**
	 * Rule source and destination texts whose interface is blank, collected only when
	 * isInDebugMode is set.
	 */
	private HashSet<String> unFoundDstInterfaceSet = null;
	private HashSet<String> unFoundSrcInterfaceSet = null;
	/**
	 * Service and port names that could not be resolved, kept across all rules and logged after
	 * the rule rows are written.
	 */
	public HashSet<String> unknownPorts = null;
	/**
	 * True only when this logger's own level has a negative int value, such as Level.ALL; a level
	 * inherited from a parent leaves getLevel() null and the flag false.
	 */
	private boolean isInDebugMode = false;
	private boolean hasInterfaceVsZoneMap = false;
	/**
	 * Set by port resolution when any service or port name is unknown; reset before each rule and
	 * read to leave GROUPED_PORTS unset for that rule.
	 */
	private boolean hasUnknownPorts = false;
	/**
	 * Names one resolution step could not resolve. Rule and group code clear it before each step
	 * and copy it out afterwards, so it only ever holds the current step's misses.
	 */
	private HashSet<String> unResolvedObjectsSet = null;

	
	/**
	 * Prepares a full parse: empty collections, the decryptor, the FortiGate service-to-port map
	 * and policy format, the zone map and the port pattern list. initialize runs before the zone
	 * map is loaded, so its empty zone map is replaced whenever a cached or database map exists.
	 */
	public FortiGatePolicyProcessor(	Long rID, String resourceName, String configData, Long versionNo ) {
		Level loggerLevel = LOGGER.getLevel();
		if( loggerLevel != null && loggerLevel.intValue() < 0  ) {
			isInDebugMode = true;
		}
		initialize();
		// The decryptor is used only when the configuration has to be read from the database.
		this.decryptionObj = EncryptionAPI.getDecryptionObj();
		this.rID = rID;
		this.resourceName = resourceName;
		this.configData = configData;
		this.versionNo = versionNo;
		this.policyProcessorUtilityObject = PolicyProcessorUtilityClass.getInstance();
		serviceToPortMap = policyProcessorUtilityObject.getServiceToPortMap( "FortiGate" );
		// A null format is not rejected here; startParsing throws on it after the configuration
		// text has been obtained.
		fpf = policyProcessorUtilityObject.getVendorSpecificPolicyFormat("FortiGate");
		// The per-resource cache is tried first and a null result falls back to the database.
		// hasInterfaceVsZoneMap stays false for a null or empty map, and rule and interface rows
		// then get no zone columns at all.
		interfaceVsZoneMap = PolicyProcessorUtilityClass.getResourceSpecificInterfaceVsZoneMap( rID );
		if( interfaceVsZoneMap == null ) {
			interfaceVsZoneMap = policyProcessorUtilityObject.populateInterfaceVsZoneMapFromDB( rID );
		}
		if( interfaceVsZoneMap != null && !interfaceVsZoneMap.isEmpty() ) {
			hasInterfaceVsZoneMap = true;
		}
		
		// Added in the numbering extractPortInfo expects: position 1 is the port pattern, 2 ICMP,
		// 3 "Any proto", 4 "proto value" and 5 a lone service name.
		ArrayList<Pattern> patternList = new ArrayList<Pattern>();
		patternList.add(tcpudpsctpicmpPortExtractPattern);
		patternList.add(icmpPortExtractPattern);
		patternList.add(anyProtocolExtractPattern);
		patternList.add(otherProtocolPortExtractPattern);
		patternList.add(justAServiceExtractPattern);
		portExtractPatternList = patternList;
	}

		
	/**
	 * Stores only the four identifiers, whatever the flag's value. Maps, utility object, policy
	 * format and decryptor stay null, so the parse and populate methods need the first
	 * constructor.
	 */
	public FortiGatePolicyProcessor(	Long rID, String resourceName, String configData, Long versionNo, Boolean noDefaultInitialization ) {
		this.rID = rID;
		this.resourceName = resourceName;
		this.configData = configData;
		this.versionNo = versionNo;
	}

	/**
	 * Creates every working collection empty; the numbers given are initial capacities, not
	 * limits.
	 */
	private void initialize() {
		
		netObjMap = new LinkedHashMap<String,NetworkObject>(50);
		serviceObjMap = new LinkedHashMap<String,ServiceObject>(50);
		staticNATObjMap = new LinkedHashMap<String, StaticNATObject>(50);
		policyObjMap = new LinkedHashMap<String, Vector<RuleObject>>(25);
		netObjGroupMemberDetailsMap = new LinkedHashMap<String,ArrayList<String>>(50);
		staticNATObjGroupMemberDetailsMap = new LinkedHashMap<String,ArrayList<String>>(50);
		objGroupUnResolvedMembers = new LinkedHashMap<String,HashSet<String>>();
		netObjInfoMap = new HashMap<String,String>(50);
		serviceObjInfoMap = new HashMap<String,String>(50);
		staticNATObjInfoMap = new HashMap<String,String>(50);
		netObjList =  new ArrayList<String>(30);
		serviceObjList =  new ArrayList<String>(30);
		netObjGroupMap=new LinkedHashMap<String,FirewallGroupObject>(50);
		serviceObjGroupMap=new LinkedHashMap<String,FirewallGroupObject>(50);
		staticNATObjGroupMap = new LinkedHashMap<String,FirewallGroupObject>(50);
		allObjects = new ArrayList<String>(100);
		usedObjects = new HashSet<String>(100);
		interfaceDetailsObjMap = new LinkedHashMap<String, InterfaceDetails>(25);
		interfaceAliasVsOriginalNamesMap = new HashMap<String, String>();
		interfaceVsZoneMap=new HashMap<String,String>();
		interfaceVsIPAddrMap = new HashMap<String,String>();
		allInterfaces = new ArrayList<String>();
		usedInterfaces = new HashSet<String>();
		unFoundDstInterfaceSet = new HashSet<String>();
		unFoundSrcInterfaceSet = new HashSet<String>();
		unknownPorts = new HashSet<String>();
		unResolvedObjectsSet = new HashSet<String>();
		policyNameVsIDMap = new HashMap<String, Long>();
		
	}

	/**
	 * Escapes the five HTML-special characters so configuration text can sit inside checklist
	 * HTML; null gives null. The ampersand is escaped like the rest, so "a<b" becomes "a&lt;b" and
	 * "&lt;" becomes "&amp;lt;".
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Runs the whole parse: obtains the text, parses the object and policy blocks in order into
	 * the instance maps, then writes six checklist sections. Any exception, including a missing
	 * configuration or policy format, is printed and ends the method, so the steps after it do not
	 * run.
	 */
	@Override
	public void startParsing()	{
		try {
			FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
			// With no text given, the highest "running" version stored for the resource is read as
			// UTF-8 text and decrypted before use.
			if (configData == null) {
				Long maxVersion = confMgmt.getMaxConfigVersion( rID, "running" );
				DataObject confDo  = confMgmt.getLatestConfigFromDB( maxVersion, "running", rID );
				InputStream dbConfigDataStream = (InputStream)confDo.getFirstValue("ConfigVersions", "FILE_CONTENTS"); 
				// A stored version without file contents throws here, and the outer catch prints
				// it, so nothing is parsed.
				if( dbConfigDataStream == null ) {
					throw new Exception("Unable to Parse the Config as no Config exists....for the firewall " + resourceName + " of "+ deviceType  +" Vendor...");
				}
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
				}
				finally {
					// Decryption sits in the finally block, so it runs right after the read loop,
					// before the streams are closed; close errors are only printed.
					configData=decryptionObj.decryptLog(configData);
					try {
						if( reader != null ) {
							reader.close();
						}
						dbConfigDataStream.close();
						writer.close(); 
					}
					catch( Exception ee ) {
						ee.printStackTrace();
					}
				}
					
			}
			if (fpf == null) {
				throw new Exception("No Policy Formats exists for the firewall " +	resourceName + " of "+ deviceType  +" Vendor...");
			}
			LinkedHashMap<FWAEnumConstants.ParserKeys,String> resultMap = new LinkedHashMap<FWAEnumConstants.ParserKeys,String>();

			// Interfaces come first because the HTTP, Telnet and SSH checks below read
			// interfaceDetailsObjMap. Objects come before their groups and policies come last,
			// matching the order the populate methods read them.
			parseAndProcessInterfaceDetails( configData, resultMap );
			parseAndProcessNetworkObjects( configData, resultMap );
			parseAndProcessNetworkObjectGroups( configData, resultMap );
			parseAndProcessStaticNATObjects(configData, resultMap);
			parseAndProcessStaticNATObjectGroups(configData, resultMap);
			parseAndProcessServiceObjects( configData, resultMap );
			parseAndProcessServiceObjectGroups( configData, resultMap );
			parseAndProcessPolicyObjects( configData, resultMap );

			// The two name lists are only appended during the parse calls above, so they are
			// released here.
			netObjList = null;
			serviceObjList = null;
			// One builder is passed to every checklist step below and is emptied before each
			// step, so each step sees only its own text.
			StringBuilder resultBuilder = new StringBuilder();
				
			// resultMap is passed along, but each checklist method that parses lines replaces its
			// local reference with a fresh map per line.
			parseAndProcessHttpConfig( configData, fpf, resultMap , resultBuilder );
			resultBuilder.setLength(0);
			parseAndProcessTelnetConfig( configData, fpf, resultMap , resultBuilder );
			resultBuilder.setLength(0);
			parseAndProcessSSHConfig( configData, fpf, resultMap , resultBuilder );
			resultBuilder.setLength(0);
			parseAndProcessUserAccessConfig( configData , fpf, resultMap, resultBuilder );
			resultBuilder.setLength(0);
			parseAndProcessNTPConfig( configData, fpf, resultMap, resultBuilder );
			resultBuilder.setLength(0);
			parseAndProcessSyslogLoggingConfig( configData, fpf, resultMap, resultBuilder );
			resultMap = null;
			resultBuilder = null;
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes checklist section 4 from the "config system snmp community" block: plain lines for
	 * the three listed keys, and the community line with its community bolded. Status is
	 * "UserCall" when nothing was collected, "Fail" when a community equals "public" ignoring
	 * case, else "Pass". startParsing does not call this method.
	 */
	@Override
	public void parseAndProcessSnmpConfig( String configData, FirewallPolicyFormat fpf,LinkedHashMap<FWAEnumConstants.ParserKeys,String> parseResults , StringBuilder sb )  {
		FWAEnumConstants.ParserKeys[] keys=new FWAEnumConstants.ParserKeys[]{FWAEnumConstants.ParserKeys.SNMPSERVEREVENTCONFIGLINE, FWAEnumConstants.ParserKeys.SNMPACCESSINTERFACELINE, FWAEnumConstants.ParserKeys.SNMPCOMMUNITYIPSLINE};
		ArrayList<FWAEnumConstants.ParserKeys> keylist = new ArrayList<FWAEnumConstants.ParserKeys>(Arrays.asList(keys));
		String snmpcommunityline = null;
		String snmpcommunity = null;
		BufferedReader reader = null;
		try {
			String startExpression = fpf.getSNMPConfigStartExpression();
			Pattern startPattern = fpf.getSNMPConfigStartPattern();
			// The +1 moves past the newline so the block begins with its own header line. The end
			// search finds the next "config " that starts a line with no indent, and the end index
			// is then moved one character back from that newline.
			int startIndex = configData.indexOf( "\nconfig system snmp community" );
			++startIndex;
			int endIndex = configData.indexOf( "\nconfig ", startIndex );
			--endIndex;
			String configToBeProcessed =  configData.substring(startIndex, endIndex );
			reader = new BufferedReader(new StringReader( configToBeProcessed ));
			String strLine;
			boolean matches = false;
		
		// Lines are skipped until the vendor start expression matches; the inner loop then reads
		// the rest of the block, so the outer loop ends together with it.
		while ((strLine = reader.readLine()) != null) {
				strLine=strLine.trim();
				matches = policyProcessorUtilityObject.matchPattern(  strLine , startExpression,startPattern );
				if (!matches) {
					continue;
				}
				while ((strLine = reader.readLine()) != null) {
						// Each line gets its own result map from the first parser rule that
						// matches; a line no rule matches gives an empty map and adds nothing.
						Vector<FirewallPolicyParserRule> snmpConfigPR = fpf.getSNMPConfigParserRules();
						parseResults = executeParserRuleListAndGetResultMap(strLine.trim(), snmpConfigPR);
						Iterator<FWAEnumConstants.ParserKeys> itr = parseResults.keySet().iterator();
						while ( itr.hasNext() ) {
							FWAEnumConstants.ParserKeys key = itr.next();
							String value = parseResults.get(key);
							if(keylist.contains(key))
							{
								sb.append(escapeHtml(value));
								sb.append("<br>");
							}
							else if(key == FWAEnumConstants.ParserKeys.SNMPCOMMUNITYCONFIGLINE)
							{							
								// The whole line is kept so that a later SNMPCOMMUNITY value, from
								// this line or a following one, can be bolded inside it; a
								// community value seen before any such line is skipped.
								snmpcommunityline=value;
							}
							else if(key == FWAEnumConstants.ParserKeys.SNMPCOMMUNITY && snmpcommunityline != null)
							{
								snmpcommunity=value;
								String escapedValue = escapeHtml(value);
								// replace bolds every literal occurrence of the escaped community
								// in the escaped line; with value public, 'set name "public"'
								// becomes 'set name &quot;<strong>public</strong>&quot;'.
								sb.append(escapeHtml(snmpcommunityline).replace(escapedValue,"<strong>"+escapedValue+"</strong>"));
								sb.append("<br>");
							}						
						}	
				}
		}
				String status="Pass";
				ResourceBundle bundle = ProductBundle.getInstance().getBundle();
				StringBuilder dbDataSB = new StringBuilder();
				// sb is the caller's builder, emptied before this step, so an empty string means
				// no line of the block produced output.
				if("".equals(sb.toString()))
				{
					status="UserCall";
					dbDataSB.append("<br>");	
					dbDataSB.append("<strong>");
					dbDataSB.append(bundle.getString("Forti_SNMP_Setting_Recommendation"));
					dbDataSB.append("</strong>");
				}
				else if(snmpcommunity != null && snmpcommunity.equalsIgnoreCase("public"))
				{
					status="Fail";
					dbDataSB.append("<br>");	
					dbDataSB.append("<strong>");
					dbDataSB.append(bundle.getString("Forti_SNMP_public_Recommendation"));
					dbDataSB.append("</strong>");
				}
				dbDataSB.append(sb.toString());
				Long genericSectionID = new Long(4);
				// Deleting before adding keeps one checklist entry per resource and section; the
				// entry is stored with this instance's versionNo.
				policyProcessorUtilityObject.deleteConfigCheckListEntry(rID, genericSectionID);
				policyProcessorUtilityObject.addConfigCheckListEntry(rID, genericSectionID, dbDataSB.toString(), status, versionNo);		
		}
		catch(Exception exp) {
			exp.printStackTrace();
			LOGGER.log(Level.WARNING,"Exception Problem while processing SNMPconfig Details for the firewall " + resourceName + " of "+ deviceType  +" Vendor.." +exp);
		}
		finally {
			try {
				if( reader != null ) {
					reader.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}


	/**
	 * Writes checklist section 1 listing every interface that is not "down" and whose allowaccess
	 * list holds the exact token "http", so "https" alone does not count. With none listed,
	 * HTTP_NOT_CONFIGURED is stored with status "Pass"; otherwise the status comes from
	 * getDefaultCheckListItemStatus and may be null.
	 */
	@Override
	public void parseAndProcessHttpConfig( String configData, FirewallPolicyFormat fpf,LinkedHashMap<FWAEnumConstants.ParserKeys,String> parseResults , StringBuilder sb )  {
		
		// The interface block is parsed again only when the map is empty, as when startParsing's
		// own parse found nothing; errors there are printed and the check goes on with whatever
		// the map holds.
		if( interfaceDetailsObjMap == null || interfaceDetailsObjMap.isEmpty() ) {
				try {
					parseAndProcessInterfaceDetails( configData, parseResults );
				}
				catch( Exception e ) {
					e.printStackTrace();
				}
		}
		List<String> httpinterfacelist = new ArrayList<String>();
		String status="Pass";
		Long genericSectionID = new Long(1);
		try	{
			if( interfaceDetailsObjMap != null && !interfaceDetailsObjMap.isEmpty() ) {
				String objName = null;
				InterfaceDetails interfaceDetailsObj = null;
				short i = 0;
				for(Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet())	{
					// Once an interface has been listed, every later pass reloads the section's
					// default status; the call after the loop sets the same value whenever
					// anything was listed.
					if( i > 0 ) {
						status=getDefaultCheckListItemStatus(genericSectionID);
					}
					objName = entry.getKey();
					
					interfaceDetailsObj = entry.getValue();				
					String servicesAllowed = interfaceDetailsObj.getAllowAccess();
					if( servicesAllowed != null && ( interfaceDetailsObj != null && !"down".equals( interfaceDetailsObj.getStatus() ) ) ) {
						// allowaccess is split on single spaces, so "ping https ssh" gives three
						// tokens and "http" has to equal one of them.
						String [] servicesArray = servicesAllowed.split( " ");
						List<String> servicelist = new ArrayList<String>(Arrays.asList( servicesArray ));
						if( servicelist.contains("http") )	{
							httpinterfacelist.add(interfaceDetailsObj.getInterfaceName());
							// The interface is shown by alias when it has one, followed by its IP
							// text in parentheses.
							sb.append( "<strong>"+escapeHtml(interfaceDetailsObj.getaliasOrName())+"</strong>"+"     ("+escapeHtml(interfaceDetailsObj.getIP())+")");
							sb.append("<br>");
							++i;
						}
					}
				}	
			}
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			// An empty builder means no enabled interface allows HTTP, which is the one case that
			// keeps the initial "Pass".
			if( "".equals(sb.toString()) ) {
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("HTTP_NOT_CONFIGURED"));
				dbDataSB.append("</strong>");
			} else {
				status = getDefaultCheckListItemStatus(genericSectionID);
				dbDataSB.append(sb.toString());
				dbDataSB.append( "<strong>" );
				dbDataSB.append( bundle.getString("Forti_HTTP_Recommendation") );
				dbDataSB.append( "</strong>" );
			}
		    policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(), status, versionNo);
		}
		catch( Exception ee ) {
			ee.printStackTrace();
		}
	}   


	/**
	 * Writes checklist section 2 the same way as the HTTP check, matching the exact token "telnet"
	 * on interfaces that are not "down". The texts come from TELNET_NOT_CONFIGURED and
	 * Forti_TELNET_Recommendation, and the status from section 2's default whenever anything is
	 * listed.
	 */
	@Override
	public void parseAndProcessTelnetConfig( String configData, FirewallPolicyFormat fpf,LinkedHashMap<FWAEnumConstants.ParserKeys,String> parseResults , StringBuilder sb )  {
		
		if( interfaceDetailsObjMap == null || interfaceDetailsObjMap.isEmpty() ) {
				try {
					parseAndProcessInterfaceDetails( configData, parseResults );
				}
				catch( Exception e ) {
					e.printStackTrace();
				}
		}
		List<String> telnetinterfacelist = new ArrayList<String>();
		String status="Pass";
		Long genericSectionID = new Long(2);
		try	{
			if( interfaceDetailsObjMap != null && !interfaceDetailsObjMap.isEmpty() ) {
				InterfaceDetails interfaceDetailsObj = null;
				short i = 0;
				for(Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet())	{
					if( i > 0 ) {
						status=getDefaultCheckListItemStatus(genericSectionID);
					}
					interfaceDetailsObj = entry.getValue();				
					String servicesAllowed = interfaceDetailsObj.getAllowAccess();
					if( servicesAllowed != null && ( interfaceDetailsObj != null && !"down".equals( interfaceDetailsObj.getStatus() ) ) ) {
						String [] servicesArray = servicesAllowed.split( " ");
						List<String> servicelist = new ArrayList<String>(Arrays.asList( servicesArray ));
						if( servicelist.contains("telnet") )	{
							telnetinterfacelist.add(interfaceDetailsObj.getInterfaceName());
							sb.append( "<strong>"+escapeHtml(interfaceDetailsObj.getaliasOrName())+"</strong>"+"     ("+escapeHtml(interfaceDetailsObj.getIP())+")");
							sb.append("<br>");
							++i;
						}
					}
				}	
			}
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			if( "".equals(sb.toString()) ) {
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("TELNET_NOT_CONFIGURED"));
				dbDataSB.append("</strong>");
			} else {
				status = getDefaultCheckListItemStatus(genericSectionID);
				dbDataSB.append(sb.toString());
				dbDataSB.append( "<strong>" );
				dbDataSB.append( bundle.getString("Forti_TELNET_Recommendation") );
				dbDataSB.append( "</strong>" );
			}
		    policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(), status, versionNo);
		}
		catch( Exception ee ) {
			ee.printStackTrace();
		}
	}

	/**
	 * Writes checklist section 3 for interfaces that are not "down" and allow "ssh". Unlike the
	 * HTTP and Telnet checks the status is fixed, with no database lookup.
	 */
	@Override
	public void parseAndProcessSSHConfig(String data, FirewallPolicyFormat fpf,
			LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap, StringBuilder sb) {
		if (interfaceDetailsObjMap == null || interfaceDetailsObjMap.isEmpty()) {
			try {
				parseAndProcessInterfaceDetails(data, resultMap); 
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		List<String> sshinterfacelist = new ArrayList<String>();
		String status = "Pass";
		Long genericSectionID = new Long(3);
		try {
			if (this.interfaceDetailsObjMap != null && !this.interfaceDetailsObjMap.isEmpty()) {
				InterfaceDetails interfaceDetailsObj = null;
				short i = 0;
				String servicesAllowed;
				for (Map.Entry<String, InterfaceDetails> entry : this.interfaceDetailsObjMap.entrySet()) {
					// The status stays "Pass" until at least one SSH-enabled interface has been
					// appended; after that, later interfaces flip it to "UserCall". Whenever any
					// SSH interface was appended, the status is also set to "UserCall" below.
					if (i > 0) {
						status = "UserCall";
					}
					interfaceDetailsObj = entry.getValue();
					servicesAllowed = interfaceDetailsObj.getAllowAccess();
					if (servicesAllowed != null) {
						if (interfaceDetailsObj != null) {
							if ("down".equals(interfaceDetailsObj.getStatus())) {
								continue;
							}
						}
						String[] servicesArray = servicesAllowed.split(" ");
						List<String> servicelist = new ArrayList<String>(Arrays.asList(servicesArray));
						if (servicelist.contains("ssh")) {
							sshinterfacelist.add(interfaceDetailsObj.getInterfaceName());
							sb.append(
									"<strong>" + escapeHtml(interfaceDetailsObj.getaliasOrName())  + "</strong>" + "    (" + escapeHtml(interfaceDetailsObj.getIP()) + ")");
							sb.append("<br>");
							i = (short) (i + 1);
						}
					} 
				}
			}
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			if ("".equals(sb.toString())) {
				status = "Pass";
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("SSH_NOT_CONFIGURED"));
				dbDataSB.append("</strong>");
			} else {
				status = "UserCall";
				dbDataSB.append(sb.toString());
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("Forti_SSH_Recommendation"));
				dbDataSB.append("</strong>");
			}
			this.policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			this.policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(),
					status, this.versionNo);

		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}

	/**
	 * Writes checklist section 5 from the "config system admin" block, always with status
	 * "UserCall": VDOM lines indented, profile lines indented and bold, each admin name bolded
	 * inside its line and password lines masked. With nothing collected the
	 * Forti_User_Setting_Recommendation text is stored alone.
	 */
	@Override
	public void parseAndProcessUserAccessConfig(String data, FirewallPolicyFormat fpf,
			LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap, StringBuilder sb) {
		ParserKeys[] keys = { ParserKeys.USERACCESSVDOMLINE };
		List<ParserKeys> keylist = new ArrayList<ParserKeys>(Arrays.asList(keys));
		ParserKeys[] boldkeys = { ParserKeys.USERACCESSPROFILELINE };
		List<ParserKeys> boldlist = new ArrayList<ParserKeys>(Arrays.asList(boldkeys));
		BufferedReader reader = null;
		String UserAccesspasswordLine = null;
		String usernameline = null;
		try {
			String startExpression = fpf.getUserAccessConfigStartExpression();
			Pattern startPattern = fpf.getUserAccessConfigStartPattern();

			// The block is cut the same way as in the SNMP check: from its own header line to just
			// before the next unindented "config " line.
			int startIndex = data.indexOf("\nconfig system admin");
			startIndex = startIndex + 1;
			int endIndex = data.indexOf("\nconfig ", startIndex);
			endIndex = endIndex - 1;

			String configToBeProcessed = data.substring(startIndex, endIndex);

			reader = new BufferedReader(new StringReader(configToBeProcessed));
			String strLine;
			boolean matched = false;

			while ((strLine = reader.readLine()) != null) {
				strLine = strLine.trim();

				matched = this.policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);

				if (matched) {
					while ((strLine = reader.readLine()) != null) {
						Vector<FirewallPolicyParserRule> userConfigPR = fpf.getUserAccessConfigParserRules();
						resultMap = executeParserRuleListAndGetResultMap(strLine.trim(), userConfigPR);

						Iterator<ParserKeys> itr = resultMap.keySet().iterator();
						while (itr.hasNext()) {
							ParserKeys key = itr.next();
							String value = resultMap.get(key);
							if (keylist.contains(key)) {
								// Eight non-breaking spaces indent the detail lines under each
								// bolded admin name line.
								sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
								sb.append(escapeHtml(value));
								sb.append("<br>");
							} else if (boldlist.contains(key)) {
								sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
								sb.append("<strong>" + escapeHtml(value) + "</strong>");
								sb.append("<br>");
							}

							else if (key == ParserKeys.USERACCESSPASSWORDLINE) {
								// Password and name lines are held so that the value keys that
								// follow can be shown inside them; each stays set until another
								// line of its kind replaces it.
								UserAccesspasswordLine = value;
							} else if (key == ParserKeys.USERACCESSNAMELINE) {
								usernameline = value;
							} else if (key == ParserKeys.USERACCESSNAME && usernameline != null) {
								// replace treats the escaped name as literal text, so every
								// occurrence of the name in the line is bolded.
								sb.append(escapeHtml(usernameline).replace(escapeHtml(value), "<strong>" + escapeHtml(value) + "</strong>"));
								sb.append("<br>");

							} else if (key == ParserKeys.USERACCESSPASSWORD && UserAccesspasswordLine != null) {
								sb.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
								// Everything from the first occurrence of the password value to
								// the end of its line is replaced by "******" before escaping; for
								// "set password xyz" with value "xyz" the output is "set password
								// ******".
								sb.append(escapeHtml(UserAccesspasswordLine.replace(UserAccesspasswordLine.subSequence(UserAccesspasswordLine.indexOf(value),
										UserAccesspasswordLine.length()), "******")));
								sb.append("<br>");
							}

						}

					}
				}
			}
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			if ("".equals(sb.toString())) {
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("Forti_User_Setting_Recommendation"));
				dbDataSB.append("</strong>");
			}
			dbDataSB.append(sb.toString());

			Long genericSectionID = new Long(5);
			this.policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			this.policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(),
					"UserCall", this.versionNo);
		} catch (Exception exp) {
			exp.printStackTrace();
			LOGGER.log(Level.WARNING, "Exception Problem while processing userconfig Details for the firewall "+resourceName+" of "+deviceType+" Vendor.." + exp);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	/**
	 * Writes checklist section 6 from the "config system ntp" block: the four listed line kinds as
	 * plain lines and the server status line with its status bolded. Status is "Usercall" when
	 * nothing was collected or when a status other than "enable", ignoring case, was seen;
	 * otherwise "Pass".
	 */
	@Override
	public void parseAndProcessNTPConfig(String data, FirewallPolicyFormat fpf,
			LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap, StringBuilder sb) {
		
		ParserKeys[] keys = { ParserKeys.NTPSRCIPLINE,ParserKeys.NTPCONFIGLINES,ParserKeys.NTPSERVERIPLINE,ParserKeys.NTPSYNCINTERVALLINE };
		List<ParserKeys> keylist = new ArrayList<ParserKeys>(Arrays.asList(keys));
		BufferedReader reader = null;
		String ntpserverstatus = null;
		String ntpServerStatusLine = null;	
		try {
			String startExpression = fpf.getNTPConfigStartExpression();
			Pattern startPattern = fpf.getNTPConfigStartPattern();

			int startIndex = data.indexOf("\nconfig system ntp");
			startIndex = startIndex + 1;
			int endIndex = data.indexOf("\nconfig ", startIndex);
			endIndex = endIndex - 1;

			String configToBeProcessed = data.substring(startIndex, endIndex);

			reader = new BufferedReader(new StringReader(configToBeProcessed));
			String strLine;
			boolean matched = false;

			while ((strLine = reader.readLine()) != null) {
				strLine = strLine.trim();

				matched = this.policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);

				if (matched) {
					while ((strLine = reader.readLine()) != null) {
						Vector<FirewallPolicyParserRule> ntpConfigPR = fpf.getNTPConfigParserRules();
						resultMap = executeParserRuleListAndGetResultMap(strLine.trim(), ntpConfigPR);

						Iterator<ParserKeys> itr = resultMap.keySet().iterator();
						while (itr.hasNext()) {
							ParserKeys key = itr.next();
							String value = resultMap.get(key);
							if (keylist.contains(key)) {
								sb.append(escapeHtml(value));
								sb.append("<br>");
							}
							else if (key == ParserKeys.NTPSERVERSTATUSLINE) {
								ntpServerStatusLine = value;
							}
							else if (key == ParserKeys.NTPSERVERSTATUS) {
								ntpserverstatus = value;
								if(null != ntpServerStatusLine) {
									// replaceAll treats the escaped status as a regular
									// expression, so a value such as "enable" bolds every
									// occurrence of that word in the line.
									sb.append(escapeHtml(ntpServerStatusLine).replaceAll(escapeHtml(value),"<strong>"+escapeHtml(value)+"</strong>"));
									sb.append("<br>");
								}								
							}
						}

					}
				}
			}
			String status = "Pass";
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			if ("".equals(sb.toString())) {
				status = "Usercall";
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("Forti_NTP_Setting_Recommendation"));
				dbDataSB.append("</strong>");
			}
			dbDataSB.append(sb.toString());
			// The disabled-server text is appended after the collected lines, and it also applies
			// when the server lines were present.
			if (null != ntpserverstatus && !("enable".equalsIgnoreCase(ntpserverstatus))) {
				status = "Usercall";
				dbDataSB.append("<strong>");
				dbDataSB.append(bundle.getString("Forti_NTP_Disabled_Recommendation"));
				dbDataSB.append("</strong>");
			}
			Long genericSectionID = new Long(6);
			this.policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			this.policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(),
					status, this.versionNo);
		} catch (Exception exp) {
			exp.printStackTrace();
			LOGGER.log(Level.WARNING, "Exception Problem while processing NTP Details for the firewall "+resourceName+" of "+deviceType+" Vendor.." + exp);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	/**
	 * Writes checklist section 8 from the "config log syslogd setting" block. Status becomes
	 * "Fail" when nothing was collected or when the enable status is anything but "enable",
	 * ignoring case; otherwise "Pass".
	 */
	@Override
	public void parseAndProcessSyslogLoggingConfig(String data, FirewallPolicyFormat fpf,
			LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap, StringBuilder sb) {
		
		ParserKeys[] keys = { ParserKeys.LOGCONFIGLINES };
		List<ParserKeys> keylist = new ArrayList<ParserKeys>(Arrays.asList(keys));
		BufferedReader reader = null;
		String logserverstatus = null;
		String logServerStatusLine = null;
		String logServerIPLine = null;
		try {
			String startExpression = fpf.getSyslogConfigStartExpression();
			Pattern startPattern = fpf.getSyslogConfigStartPattern();

			int startIndex = data.indexOf("\nconfig log syslogd setting");
			startIndex = startIndex + 1;
			int endIndex = data.indexOf("\nconfig ", startIndex);
			endIndex = endIndex - 1;

			String configToBeProcessed = data.substring(startIndex, endIndex);

			reader = new BufferedReader(new StringReader(configToBeProcessed));
			String strLine;
			boolean matched = false;
			int i =0;
			while ((strLine = reader.readLine()) != null) {
				strLine = strLine.trim();
				matched = this.policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);

				if (matched) {
					while ((strLine = reader.readLine()) != null) {
						Vector<FirewallPolicyParserRule> syslogConfigPR = fpf.getSyslogLoggingConfigParserRules();
						resultMap = executeParserRuleListAndGetResultMap(strLine.trim(), syslogConfigPR);

						Iterator<ParserKeys> itr = resultMap.keySet().iterator();
						// Every line read after the start line except the first adds a "<br>"
						// before its output, even when the line before produced nothing, so the
						// break count follows the block's line count.
						if(i>0)
						sb.append("<br>"); 
						while (itr.hasNext()) {
							ParserKeys key = itr.next();
							String value = resultMap.get(key);
							switch (key) {
							// A status or server address is bolded only inside a matching whole
							// line seen earlier, so each line key must arrive before its value
							// key.
							case LOGENABLELINE:
								logServerStatusLine = value;
								break;
							case LOGENABLESTATUS:
								logserverstatus = value;
								if(null != logServerStatusLine) {
									sb.append(escapeHtml(logServerStatusLine).replaceAll(escapeHtml(value),"<strong>"+escapeHtml(value)+"</strong>"));
								}
								break;
							case LOGSEVERIPLINE:
								logServerIPLine = value;
								break;
							case LOGSEVERIP:
								if(null != logServerIPLine) {
									sb.append(escapeHtml(logServerIPLine).replaceAll(escapeHtml(value), "<strong>"+escapeHtml(value)+"</strong>"));
								}  
								break;
							default:
								if (keylist.contains(key)) {
									sb.append(escapeHtml(value));
								}
								break;
							}							
						}
						i++;
					}
				}
			}
			String status = "Pass";
			ResourceBundle bundle = ProductBundle.getInstance().getBundle();
			StringBuilder dbDataSB = new StringBuilder();
			// An empty builder means no line of the block produced output, and the recommendation
			// is then stored with "Fail".
			if ("".equals(sb.toString())) {
				status = "Fail";
				dbDataSB.append("<br>");
				dbDataSB.append("<strong>"); 

				dbDataSB.append(bundle.getString("Forti_Syslog_Setting_Recommendation"));
				dbDataSB.append("</strong>");
			}
			dbDataSB.append(sb.toString());
			if (null != logserverstatus && !("enable".equalsIgnoreCase(logserverstatus))) {
				status = "Fail";
				dbDataSB.append("<br>");
				dbDataSB.append("<strong>");	
				dbDataSB.append(bundle.getString("Forti_Syslog_Disabled_Recommendation"));
				dbDataSB.append("</strong>");
			}
			Long genericSectionID = new Long(8);
			this.policyProcessorUtilityObject.deleteConfigCheckListEntry(this.rID, genericSectionID);
			this.policyProcessorUtilityObject.addConfigCheckListEntry(this.rID, genericSectionID, dbDataSB.toString(),
					status, this.versionNo);
		} catch (Exception exp) {
			exp.printStackTrace();
			LOGGER.log(Level.WARNING, "Exception Problem while processing Syslog Details for the firewall "+resourceName+" of "+deviceType+" Vendor.." + exp);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	/**
	 * Parses the "config system interface" block into interfaceDetailsObjMap. A missing block is
	 * only logged; a first line not matching the interface start expression throws. Every failure
	 * is rethrown wrapped with the resource name, and an error while closing the reader is
	 * rethrown as it is.
	 */
	private void parseAndProcessInterfaceDetails(String data, LinkedHashMap<ParserKeys, String> resultMap)
			throws Exception {
		BufferedReader reader = null;
		try {

			int startIndex = data.indexOf("\nconfig system interface");

			if (startIndex > -1) {
				startIndex = startIndex + 1;
				int endIndex = data.indexOf("\nconfig ", startIndex);
				endIndex = endIndex - 1;

				String startExpression = fpf.getInterfaceStartExpression();
				Pattern startPattern = fpf.getInterfaceStartPattern();

				String endExpression = fpf.getEndExpression();
				Pattern endPattern = fpf.getEndPattern();

				String configToBeProcessed = data.substring(startIndex, endIndex);

				reader = new BufferedReader(new StringReader(configToBeProcessed));
				String strLine;
				boolean matched = false;

				// Only the first line of the block is checked against the start expression, after
				// trimming.
				if ((strLine = reader.readLine()) != null) {

					strLine = strLine.trim();

					matched = this.policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);

					if (matched) {
						Vector<FirewallPolicyParserRule> interfaceNamePR = fpf.getInterfaceNameParserRules();
						Vector<FirewallPolicyParserRule> interfaceElementsPR = fpf.getInterfaceElementsParserRules();

						// Element rules are tried before name rules on every line, so a line
						// counts as a name only when no element rule takes it; these lines are
						// passed untrimmed. The first line that matches the end expression stops
						// the loop.
						while ((strLine = reader.readLine()) != null) {
							matched = executeParserRuleList(strLine, interfaceElementsPR, "interfaceElements",
									resultMap);
							if (!matched) {
								matched = executeParserRuleList(strLine, interfaceNamePR, "interfaceName", resultMap);
								if (!matched) {
									matched = this.policyProcessorUtilityObject.matchPattern(strLine, endExpression,
											endPattern);
									if (matched) {
										break;
									}
								}

							}

						}
					} else {
						throw new Exception("Problem while processing Interface Details for the firewall " + resourceName + " of " + deviceType + " Vendor..");
					}
				}

			} else {
				LOGGER.log(Level.INFO, "No Interface Details for the firewall "+resourceName+" of "+deviceType+" Vendor..");
			}

		}  catch (Exception exp) {
			throw new Exception("Problem while processing Interface Details for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ee) {
				throw ee;
			}
		}
	}

    /**
     * To process Network Objects
     *
     * @throws Exception
     */
    public void parseAndProcessNetworkObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {
        // Parses the "config firewall address" block into netObjMap with the same loop as the
        // interface parser; here the first line is checked untrimmed, and a first line that does
        // not match the start expression throws.
        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nconfig firewall address");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getNetObjStartExpression();
                Pattern startPattern = fpf.getNetObjStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                if ((strLine = reader.readLine()) != null) {
                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (!patternMatched) {
                        throw new Exception("Problem while processing Network Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                    } else {
                        Vector<FirewallPolicyParserRule> netObjNamePR = fpf.getNetworkObjectNameParserRules();
                        Vector<FirewallPolicyParserRule> netObjElementsPR = fpf.getNetworkObjectElementsParserRules();
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, netObjElementsPR, "netObjElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, netObjNamePR, "netObjName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.INFO, "No Network Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Network Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Network Object Groups
     *
     * @throws Exception
     */
    public void parseAndProcessNetworkObjectGroups(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {

        // Parses the "config firewall addrgrp" block into netObjGroupMap; group names are also
        // appended to netObjList, next to plain network object names.
        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nconfig firewall addrgrp");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getNetObjGroupStartExpression();
                Pattern startPattern = fpf.getNetObjGroupStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                if ((strLine = reader.readLine()) != null) {
                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (!patternMatched) {
                        throw new Exception("Problem while processing Network Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                    } else {
                        Vector<FirewallPolicyParserRule> netObjGroupNamePR = fpf.getNetworkObjectGroupNameParserRules();
                        Vector<FirewallPolicyParserRule> netObjGroupElementsPR = fpf.getNetworkObjectGroupElementsParserRules();
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, netObjGroupElementsPR, "netObjGroupElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, netObjGroupNamePR, "netObjGroupName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.INFO, "No Network Object Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Network Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Static NAT Objects
     *
     * @throws Exception
     */
    public void parseAndProcessStaticNATObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {
        // Parses the "config firewall vip" block into staticNATObjMap, with each VIP's mapped
        // address stored under an all-ones mask.
        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nconfig firewall vip");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getStaticNATObjStartExpression();
                Pattern startPattern = fpf.getStaticNATObjStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                if ((strLine = reader.readLine()) != null) {
                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (!patternMatched) {
                        throw new Exception("Problem while processing Static NAT Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                    } else {
                        Vector<FirewallPolicyParserRule> staticNATObjNamePR = fpf.getStaticNATObjectNameParserRules();
                        Vector<FirewallPolicyParserRule> staticNATObjElementsPR = fpf.getStaticNATObjectElementsParserRules();
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, staticNATObjElementsPR, "staticNATObjElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, staticNATObjNamePR, "staticNATObjName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.INFO, "No Static NAT Objectsfor the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Static NAT Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Static NAT Objects Groups
     *
     * @throws Exception
     */
    public void parseAndProcessStaticNATObjectGroups(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {

        // Parses the "config firewall vipgrp" block into staticNATObjGroupMap, taking each group's
        // members and interface from its element lines.
        InputStream is = null;
        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nconfig firewall vipgrp");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getStaticNATObjGroupStartExpression();
                Pattern startPattern = fpf.getStaticNATObjGroupStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                if ((strLine = reader.readLine()) != null) {
                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (!patternMatched) {
                        throw new Exception("Problem while processing Static NAT Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                    } else {
                        Vector<FirewallPolicyParserRule> staticNATObjGroupNamePR = fpf.getStaticNATObjectGroupNameParserRules();
                        Vector<FirewallPolicyParserRule> staticNATObjGroupElementsPR = fpf.getStaticNATObjectGroupElementsParserRules();
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, staticNATObjGroupElementsPR, "staticNATObjGroupElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, staticNATObjGroupNamePR, "staticNATObjGroupName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.INFO, "No Static NAT Object Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Static NAT Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Service Objects
     *
     * @throws Exception
     */
    public void parseAndProcessServiceObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {

        // Handles more than one service block. After the first "\nconfig firewall service" block,
        // the text is cut at that block's end and searched for an "explicit-web" block or else an
        // exact "config firewall service" header line, each block found going to
        // parseAndProcessServiceObjectBlock. The groups block is parsed separately.
        int startIndex = configData.indexOf("\nconfig firewall service");
        if (startIndex > -1) {
            startIndex++;
            int endIndex = configData.indexOf("\nconfig ", startIndex);
            endIndex--;
            // The loop runs only while both indexes are positive; setting both to -1 when neither
            // header is found ends it.
            while (startIndex > 0 && endIndex > 0) {
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                parseAndProcessServiceObjectBlock(resultMap, configToBeProcessed);
                // Cutting from endIndex - 1 keeps the newline before the next "config " line, so
                // the searches below, which need a leading newline, can still find a header right
                // there.
                startIndex = endIndex - 1;
                // Reassigning the parameter narrows only this method's reference; the caller's
                // text is unchanged.
                configData = configData.substring(startIndex);
                startIndex = configData.indexOf("\nconfig firewall service explicit-web");
                if (startIndex > -1) {
                    startIndex++;
                    endIndex = configData.indexOf("\nconfig ", startIndex);
                    endIndex--;
                } else {
                    startIndex = configData.indexOf("\nconfig firewall service\n");
                    if (startIndex > -1) {
                        startIndex++;
                        endIndex = configData.indexOf("\nconfig ", startIndex);
                        endIndex--;
                    } else {
                        startIndex = -1;
                        endIndex = -1;
                    }
                }
            }
        } else {
            LOGGER.log(Level.INFO, "No Service Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..");
        }
    }

    /**
     * To process Service Object blocks
     *
     * @throws Exception
     */
    public void parseAndProcessServiceObjectBlock(LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap, String configToBeProcessed) throws Exception {
        // Parses one service block into serviceObjMap. matchObjStartPattern rejects a header whose
        // first captured group is "group", so a group header passed here makes this method throw
        // instead of reading group lines as services.
        BufferedReader reader = null;
        try {
            String startExpression = fpf.getServiceObjStartExpression();
            Pattern startPattern = fpf.getServiceObjStartPattern();
            String endExpression = fpf.getEndExpression();
            Pattern endPattern = fpf.getEndPattern();
            boolean patternMatched = false;
            String strLine;
            reader = new BufferedReader(new StringReader(configToBeProcessed));
            if ((strLine = reader.readLine()) != null) {
                patternMatched = matchObjStartPattern(strLine, startExpression, startPattern);
                if (!patternMatched) {
                    throw new Exception("Problem while processing Service Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                } else {
                    Vector<FirewallPolicyParserRule> serviceObjNamePR = fpf.getServiceObjectNameParserRules();
                    Vector<FirewallPolicyParserRule> serviceObjElementsPR = fpf.getServiceObjectElementsParserRules();
                    while ((strLine = reader.readLine()) != null) {
                        patternMatched = executeParserRuleList(strLine, serviceObjElementsPR, "serviceObjElements", resultMap);
                        if (!patternMatched) {
                            patternMatched = executeParserRuleList(strLine, serviceObjNamePR, "serviceObjName", resultMap);
                            if (!patternMatched) {
                                patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                if (patternMatched) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Service Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Service Object Groups
     *
     * @throws Exception
     */
    public void parseAndProcessServiceObjectGroups(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {

        // Parses the "config firewall service group" block into serviceObjGroupMap; unlike network
        // groups, service group names are not added to serviceObjList.
        BufferedReader reader = null;
        try {
            int startIndex = configData.indexOf("\nconfig firewall service group");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getServiceObjGroupStartExpression();
                Pattern startPattern = fpf.getServiceObjGroupStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                if ((strLine = reader.readLine()) != null) {
                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                    if (!patternMatched) {
                        throw new Exception("Problem while processing Service Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
                    } else {
                        Vector<FirewallPolicyParserRule> serviceObjGroupNamePR = fpf.getServiceObjectGroupNameParserRules();
                        Vector<FirewallPolicyParserRule> serviceObjGroupElementsPR = fpf.getServiceObjectGroupElementsParserRules();
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, serviceObjGroupElementsPR, "serviceObjGroupElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, serviceObjGroupNamePR, "serviceObjGroupName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                LOGGER.log(Level.INFO, "No Service Object Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Service Objects Groups for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }

    /**
     * To process Policy Objects
     *
     * @throws Exception
     */
    public void parseAndProcessPolicyObjects(String configData, LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap) throws Exception {
        // Parses the "config firewall policy" block into one policy named after the resource plus
        // "_Policy". Lines before the start line are skipped; after it, name lines open new rules
        // and element lines fill the current one until the end expression matches. The while(true)
        // body runs once and always ends with the break below.
        BufferedReader reader = null;
        String defaultPolicyName = resourceName + "_Policy";
        String policyName = defaultPolicyName;
        try {
            int startIndex = configData.indexOf("\nconfig firewall policy");
            if (startIndex > -1) {
                startIndex++;
                int endIndex = configData.indexOf("\nconfig ", startIndex);
                endIndex--;
                String startExpression = fpf.getPolicyStartExpression();
                Pattern startPattern = fpf.getPolicyStartPattern();
                String endExpression = fpf.getEndExpression();
                Pattern endPattern = fpf.getEndPattern();
                boolean patternMatched = false;
                String strLine;
                String configToBeProcessed = configData.substring(startIndex, endIndex);
                reader = new BufferedReader(new StringReader(configToBeProcessed));
                // Skip lines until the policy start line, parse that block, then store the last rule
                while (true) {
                    // When the block runs out before the start line is found, reading ends here
                    // and control falls through to the final append and break.
                    if ((strLine = reader.readLine()) != null) {
                        patternMatched = policyProcessorUtilityObject.matchPattern(strLine, startExpression, startPattern);
                        if (!patternMatched) {
                            continue;
                        }
                        Vector<FirewallPolicyParserRule> ruleObjNamePR = fpf.getRuleNameParserRules();
                        Vector<FirewallPolicyParserRule> ruleObjElementsPR = fpf.getRuleElementsParserRules();
                        Vector<RuleObject> ruleObjList = new Vector<RuleObject>();
                        // The empty list is registered before any rule is read, so the policy
                        // exists in policyObjMap even when it holds no rules.
                        policyObjMap.put(policyName, ruleObjList);
                        currentPolicyName = policyName;
                        while ((strLine = reader.readLine()) != null) {
                            patternMatched = executeParserRuleList(strLine, ruleObjElementsPR, "ruleObjElements", resultMap);
                            if (!patternMatched) {
                                patternMatched = executeParserRuleList(strLine, ruleObjNamePR, "ruleObjName", resultMap);
                                if (!patternMatched) {
                                    patternMatched = policyProcessorUtilityObject.matchPattern(strLine, endExpression, endPattern);
                                    if (patternMatched) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Rules are appended only when the next rule name arrives, so the last rule of
                    // the block is appended here; remove then put keeps a single list per policy
                    // name.
                    if (currentRuleObject != null) {
                        Vector<RuleObject> ruleObjList = policyObjMap.remove(currentPolicyName);
                        if (ruleObjList == null) {
                            ruleObjList = new Vector<RuleObject>();
                        }
                        ruleObjList.add(currentRuleObject);
                        policyObjMap.put(currentPolicyName, ruleObjList);
                    }
                    break;
                }
            } else {
                LOGGER.log(Level.INFO, "No Firewall Policies for the firewall " + resourceName + " of " + deviceType + " Vendor..");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while processing Policy Objects for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ee) {
                throw ee;
            }
        }
    }
	
	// Runs the parser rules of the given type against the data and stores the first match in the matching policy object
	private boolean executeParserRuleList(String data, Vector<FirewallPolicyParserRule> parserRules, String parserRuleType, LinkedHashMap<ParserKeys, String> resultMap) throws Exception
	{
		// The type string chooses the branch: name branches look up or create the object by name
		// and make it the cursor, element branches write the captured values into the cursor. The
		// result is true after a matching rule, and false when none matched, when a name line's
		// detection string differs from the first seen, or when no name was captured.
		FirewallPolicyParserRule rule = null;
		String expression = null;
		Pattern pattern = null ;
		ArrayList<FirewallPolicyParserRuleAttribute> attributes = null;
		boolean patternMatched = false;
		Iterator<ParserKeys> itr = null;
		ParserKeys key = null;
		String value = null;
		// The loop stops at the first rule that matches, by the break at the end of its body, so
		// one line is handled by at most one rule of the list.
		for (Iterator<FirewallPolicyParserRule> i = parserRules.iterator(); i.hasNext(); )
		{
			rule = i.next();
			expression = rule.getRegex();
			pattern = rule.getPattern();
			attributes = rule.getAttributes();
			patternMatched = policyProcessorUtilityObject.executeParserRule(data,expression,attributes,pattern,resultMap);
			
			if (!patternMatched)
				continue;
			
			String objName = null;
			String ifName = null;
			if(parserRuleType.equals("netObjName"))
			{
				NetworkObject netObj = null;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.NETOBJNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.NETOBJDETECTIONSTRING)
					{
						if(netObjDetectionStr == null)
						{
							netObjDetectionStr = value;
						}
						else if(!netObjDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				// A name rule that captures no name returns false, so the caller goes on to the
				// next rule list or the end check for this line.
				if(objName == null)
				{
					return false;
				}
				
				// An existing object of the same name is reused, so a name met twice in the block
				// merges into one object instead of two.
				netObj = netObjMap.get(objName);
				if(netObj == null)
				{
					netObj = new NetworkObject(objName);
					netObjMap.put(objName, netObj);
					netObjList.add(objName);
				}
				
				currentNetworkObject = netObj;
			}
			else if(parserRuleType.equals("netObjElements"))
			{
				// The subnet is held until its mask key arrives, relying on the insertion order of
				// resultMap; both are then set and passed to setIPAndIPIDInNetObj.
				String subnet = null;
				NetworkObject netObj = currentNetworkObject;

				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					switch(key)
					{
                        case INTERFACE:
                            netObj.setInterfaceName(value);
                            break;
					// A range is set once both ends are known, whichever key comes first, and the
					// first range set is kept; start A and end B give "A-B" plus the id range from
					// getIPIDRange.
					case STARTIP:
						netObj.setStartIP(value);
						String maxIP = netObj.getEndIP();
						if(maxIP != null)
						{
							if(netObj.getIPRange() == null)
							{
								netObj.setIPRange(value + "-" + maxIP);
								netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(value, maxIP));
							}
						}
						break;
					case ENDIP:
						netObj.setEndIP(value);
						String minIP = netObj.getStartIP();
						if(minIP != null)
						{
							if(netObj.getIPRange() == null)
							{
								netObj.setIPRange(minIP + "-" + value);
								netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(minIP, value));
							}
						}
						break;
					case SUBNET:
						subnet = value;
						break;
					case SUBNETMASK:
						netObj.setSubnet(subnet);
						netObj.setSubnetMask(value);
						policyProcessorUtilityObject.setIPAndIPIDInNetObj(value, subnet,netObj);
						break;
					case COMMENT:
						netObj.setComment(value);
						break;
					}
				}

			}
			else if(parserRuleType.equals("staticNATObjName"))
			{
				StaticNATObject staticNATObj = null;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.STATICNATOBJNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.STATICNATOBJDETECTIONSTRING)
					{
						if(staticNATObjDetectionStr == null)
						{
							staticNATObjDetectionStr = value;
						}
						else if(!staticNATObjDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}
				
				staticNATObj = staticNATObjMap.get(objName);
				if(staticNATObj == null)
				{
					staticNATObj = new StaticNATObject(objName);
					staticNATObjMap.put(objName, staticNATObj);
					staticNATObjList.add(objName);
				}
				
				currentStaticNATObject = staticNATObj;
			}
			else if(parserRuleType.equals("staticNATObjElements"))
			{
				StaticNATObject staticNATObj = currentStaticNATObject;

				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					switch(key)
					{
					case EXTINTERFACE:
						staticNATObj.setExtInterface(value);
						break;
					case EXTIP:
						staticNATObj.setExternalIP(value);
						break;
					case MAPPEDIP:
						staticNATObj.setMappedIP(value);
						// A VIP's mapped address gets the all-ones mask; its network and min/max
						// numbers from IPRange become the stored id range "min-max" and the dotted
						// range. A null result from getMinMaxLong leaves both unset.
						String completeNetwork = InetAddress.getByAddress(completeSubnetAddr).getHostAddress();
						staticNATObj.setSubnet(value);
						staticNATObj.setSubnetMask(completeNetwork);
						String network = IPRange.getNetwork(completeNetwork,value);
						long[] minMaxIPLong = IPRange.getMinMaxLong(network,completeNetwork);
						if(minMaxIPLong != null)
						{
							staticNATObj.setIPRangeID(minMaxIPLong[0] + "-" + minMaxIPLong[1]);
							staticNATObj.setIPRange(IPRange.convertAddr(minMaxIPLong[0]) + "-" + IPRange.convertAddr(minMaxIPLong[1]));
						}
						break;
					case EXTPORT:
						staticNATObj.setExternalPort(value);
						break;
					case MAPPEDPORT:
						staticNATObj.setMappedPort(value);
						break;
					case PROTOCOL:
						staticNATObj.setProtocol(value);
						break;
					case STATICNATCOMMENT:
						staticNATObj.setComment(value);
						break;
					}
				}

			}
			else if(parserRuleType.equals("serviceObjName"))
			{
				ServiceObject serviceObj = null;;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.SERVICEOBJNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.SERVICEOBJDETECTIONSTRING)
					{
						if(serviceObjDetectionStr == null)
						{
							serviceObjDetectionStr = value;
						}
						else if(!serviceObjDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}
				
				serviceObj = serviceObjMap.get(objName);
				if(serviceObj == null)
				{
					serviceObj = new ServiceObject(objName);
					serviceObjMap.put(objName, serviceObj);
					serviceObjList.add(objName);
				}
				
				currentServiceObject = serviceObj;
			}
			else if(parserRuleType.equals("serviceObjElements"))
			{
				String tmpProto = null;
				ServiceObject serviceObj = currentServiceObject;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					switch(key)
					{
					case PROTOCOL:
						// "TCP/UDP/SCTP" is not stored because the port range keys below append
						// TCP, UDP or SCTP themselves; any other value has "/" replaced by ",".
						if(!value.equals("TCP/UDP/SCTP"))
						{
							serviceObj.setProtocol(value.replaceAll("/", ","));
						}
						break;
					case ICMPTYPE:
						serviceObj.setICMPType(value);
						break;
					case ICMPCODE:
						// A code is joined to the stored type with a space, type "T" and code "C"
						// giving "T C"; a code with no type stored before it sets the type to
						// null.
						String icmpType = serviceObj.getICMPType();
						value = (icmpType != null) ? icmpType + " " + value : null;
						serviceObj.setICMPType(value);
						break;
					case IPPROTOCOLNUMBER:
						serviceObj.setService(value);
						break;
					case TCP_PORTRANGE:
						// Port text is rewritten by getProcessedValue, and the protocol list grows
						// by one entry per range key, so a TCP then a UDP range leave the protocol
						// "TCP,UDP".
						value = getProcessedValue(value);
						serviceObj.setTCPPortRange(value);
						tmpProto = serviceObj.getProtocol();
						tmpProto = (tmpProto != null) ? tmpProto + ",TCP" : "TCP"; 
						serviceObj.setProtocol(tmpProto);
						break;
					case UDP_PORTRANGE:
						value = getProcessedValue(value);
						serviceObj.setUDPPortRange(value);
						tmpProto = serviceObj.getProtocol();
						tmpProto = (tmpProto != null) ? tmpProto + ",UDP" : "UDP"; 
						serviceObj.setProtocol(tmpProto);
						break;
					case SCTP_PORTRANGE:
						value = getProcessedValue(value);
						serviceObj.setSCTPPortRange(value);
						tmpProto = serviceObj.getProtocol();
						tmpProto = (tmpProto != null) ? tmpProto + ",SCTP" : "SCTP"; 
						serviceObj.setProtocol(tmpProto);
						break;
					case SERVICEOBJCOMMENT:
						serviceObj.setComment(value);
						break;
					}
				}

			}
			else if(parserRuleType.equals("interfaceName"))
			{
				InterfaceDetails interfaceDetailsObj = null;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.INTERFACENAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.INTERFACEDETECTIONSTRING)
					{
						if(interfaceDetectionStr == null)
						{
							interfaceDetectionStr = value;
						}
						else if(!interfaceDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					LOGGER.log(Level.FINER,"No interfaceName...hence returning false..");
					return false;
				}
				
				interfaceDetailsObj = interfaceDetailsObjMap.get(objName);
				if(interfaceDetailsObj == null)
				{
					interfaceDetailsObj = new InterfaceDetails(objName);
					interfaceDetailsObjMap.put(objName, interfaceDetailsObj);
				}
				
				currentInterfaceDetailsObject = interfaceDetailsObj;
			}
			else if(parserRuleType.equals("interfaceElements"))
			{
				InterfaceDetails interfaceDetailsObj = currentInterfaceDetailsObject;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					switch(key)
					{
					// The alias is mapped to the original name, and the display name becomes
					// "original (alias)"; the object's key in interfaceDetailsObjMap stays the
					// original name.
					case ALIASNAME:
						ifName = interfaceDetailsObj.getInterfaceName();
						interfaceAliasVsOriginalNamesMap.put(value, ifName);
						ifName = ifName + " (" + value + ")";
						interfaceDetailsObj.setInterfaceName(ifName);
						interfaceDetailsObj.setAliasName(value);
						break;
					case VDOMNAME:
						interfaceDetailsObj.setVdomName(value);
						break;
					case ALLOWACCESSVALUE:
						interfaceDetailsObj.setAllowAccess(value);
						break;
					case IPVALUE:
						interfaceDetailsObj.setIP(value);
						break;
					case LOG:
						interfaceDetailsObj.setLogging(value);
						break;
					case STATUS:
						interfaceDetailsObj.setStatus(value);
						break;
					case TYPE:
						interfaceDetailsObj.setType(value);
						break;	
					case MODE:
						interfaceDetailsObj.setMode(value);
						break;
					case ARPFORWARD:
						interfaceDetailsObj.setArpForwardStatus(value);
						break;		
					}
				}

			}
			else if(parserRuleType.equals("netObjGroupName"))
			{
				FirewallGroupObject groupObj = null;;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.NETOBJGROUPNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.NETOBJGROUPDETECTIONSTRING)
					{
						if(netObjGroupDetectionStr == null)
						{
							netObjGroupDetectionStr = value;
						}
						else if(!netObjGroupDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}

				groupObj = netObjGroupMap.get(objName);
				if(groupObj == null)
				{
					groupObj = new FirewallGroupObject(objName);
					groupObj.setType("Network");
					netObjGroupMap.put(objName, groupObj);
					// Network group names join netObjList in the same way as plain network object
					// names.
					netObjList.add(objName);
				}

				currentGroupObject = groupObj;
			}
			else if(parserRuleType.equals("netObjGroupElements"))
			{
				FirewallGroupObject groupObj = currentGroupObject;

				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.NETOBJGROUPCOMMENT)
					{
						groupObj.setComment(value);
					}
					else if(key == ParserKeys.MEMBERS)
					{
						// A later members line replaces an earlier one rather than adding to it.
						groupObj.setMembers(value);
					}
				}
				groupObj.setType("Network");
			}
			else if(parserRuleType.equals("staticNATObjGroupName"))
			{
				FirewallGroupObject groupObj = null;;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.STATICNATOBJGROUPNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.STATICNATOBJGROUPDETECTIONSTRING)
					{
						if(staticNATObjGroupDetectionStr == null)
						{
							staticNATObjGroupDetectionStr = value;
						}
						else if(!staticNATObjGroupDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}

				groupObj = staticNATObjGroupMap.get(objName);
				if(groupObj == null)
				{
					groupObj = new FirewallGroupObject(objName);
					groupObj.setType("StaticNAT");
					staticNATObjGroupMap.put(objName, groupObj);
					staticNATObjList.add(objName);
				}

				currentGroupObject = groupObj;
			}
			else if(parserRuleType.equals("staticNATObjGroupElements"))
			{
				FirewallGroupObject groupObj = currentGroupObject;

				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.INTERFACENAME)
					{
						groupObj.setInterfaceName(value);
					}
					else if(key == ParserKeys.MEMBERS)
					{
						groupObj.setMembers(value);
					}
				}
				groupObj.setType("StaticNAT");
			}
			else if(parserRuleType.equals("serviceObjGroupName"))
			{
				FirewallGroupObject groupObj = null;;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);
					LOGGER.log(Level.FINER,"serviceObjGroupName:::::For attributes...the key is::"+key+" and the val is::"+value);

					if(key == ParserKeys.SERVICEOBJGROUPNAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.SERVICEOBJGROUPDETECTIONSTRING)
					{
						if(serviceObjGroupDetectionStr == null)
						{
							serviceObjGroupDetectionStr = value;
						}
						else if(!serviceObjGroupDetectionStr.equals(value))
						{
							return false;
						}
					}
				}
				if(objName == null)
				{
					LOGGER.log(Level.FINER,"No serviceObjGroupName...hence returning false..");
					return false;
				}

				groupObj = serviceObjGroupMap.get(objName);
				if(groupObj == null)
				{
					groupObj = new FirewallGroupObject(objName);
					groupObj.setType("Service");
					// Service groups are registered only in serviceObjGroupMap; no name list
					// records them.
					serviceObjGroupMap.put(objName, groupObj);
				}

				currentGroupObject = groupObj;
			}
			else if(parserRuleType.equals("serviceObjGroupElements"))
			{
				FirewallGroupObject groupObj = currentGroupObject;

				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.SERVICEOBJGROUPCOMMENT)
					{
						groupObj.setComment(value);
					}
					else if(key == ParserKeys.MEMBERS)
					{
						groupObj.setMembers(value);
					}
				}
				groupObj.setType("Service");
			}
			else if(parserRuleType.equals("ruleObjName"))
			{
				// The rule in progress is appended whenever a rule name rule matches, before the
				// new name is checked; duplicateRuleObj skips this when a rejected name line has
				// already appended that same rule.
				if((currentRuleObject != null) && (!duplicateRuleObj))
				{
					Vector<RuleObject> ruleObjList = policyObjMap.remove(currentPolicyName);
					if(ruleObjList == null)
					{
						ruleObjList = new Vector<RuleObject>();
					}
					ruleObjList.add(currentRuleObject);
					policyObjMap.put(currentPolicyName, ruleObjList);
				}

				RuleObject ruleObj = null;;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);

					if(key == ParserKeys.RULENAME)
					{
						objName = value;
					}
					else if(key == ParserKeys.RULEDETECTIONSTRING)
					{
						if(ruleObjDetectionStr == null)
						{
							ruleObjDetectionStr = value;
						}
						else if(!ruleObjDetectionStr.equals(value))
						{
							// The rejected line leaves currentRuleObject as it was, so element
							// lines that follow keep writing into that rule.
							duplicateRuleObj = true;
							return false;
						}
					}
				}
				if(objName == null)
				{
					return false;
				}

				// A new RuleObject is made for every accepted name, so unlike objects, two rules
				// with the same name stay separate entries.
				ruleObj = new RuleObject();
				ruleObj.setName(objName);
				
				currentRuleObject = ruleObj;
				duplicateRuleObj = false;
				LOGGER.log(Level.FINER, "the current ruleobj name is:::"+currentRuleObject.getName());
			}
			else if(parserRuleType.equals("ruleObjElements"))
			{
				RuleObject ruleObj = currentRuleObject;
				itr = resultMap.keySet().iterator();
				while(itr.hasNext())
				{
					key = itr.next();
					value = resultMap.get(key);
					
					switch(key)
					{
						// LOG, SCHEDULE and UTM_STATUS values accumulate with commas and SERVICE
						// with spaces, so two quoted service lines give the quoted list that
						// getMembersRelatedInfoForDB later splits; all other keys overwrite.
						case LOG:
							String log = ruleObj.getLog();
							log = (log != null) ? log + "," + value : value;
							ruleObj.setLog(log);
							break;
						case STATUS:
							ruleObj.setStatus(value);
							break;
						case SRCINT:
							ruleObj.setSrcInt(value);
							break;
						case DSTINT:
							ruleObj.setDstInt(value);
							break;
						case SRCADDR:
							ruleObj.setSrcAddr(value);
							break;
						case DSTADDR:
							ruleObj.setDstAddr(value);
							break;
						case SERVICE:
							String service = ruleObj.getService();
							service = (service != null) ? service + " " + value : value;
							ruleObj.setService(service);
							break;
						case ACTION:
							ruleObj.setAction(value);
							break;
						case SCHEDULE:
							String schedule = ruleObj.getSchedule();
							schedule = (schedule != null) ? schedule + "," + value : value;
							ruleObj.setSchedule(schedule);
							break;
						case SCHEDULE_TIMEOUT:
							ruleObj.setScheduleTimeout(value);
							break;
						case UTM_STATUS:
							String utmStatus = ruleObj.getUTMStatus();
							utmStatus = (utmStatus != null) ? utmStatus + "," + value : value;
							ruleObj.setUTMStatus(utmStatus);
							break;
						case TRAFFIC_SHAPER:
							ruleObj.setTrafficShaper(value);
							break;
						case NAT_STATUS:
							ruleObj.setNATStatus(value);
							break;
						case USER_GROUP:
							ruleObj.setUserGroup(value);
							break;
						case RULECOMMENT:
							ruleObj.setRuleComment(value);
							break;
					}
				}
			}
			break;
		}
		return patternMatched;
	}

	// Turns a space separated port list ("dst", "lo-hi" or "src:dst" forms) into
	// "srcPort=...,dstPort=..." expressions joined with " and ".
	private String getProcessedValue(String value) {
		// Examples: "80 443" gives " dstPort=80 and dstPort=443", "1000-2000" gives " dstPort=1000
		// to 2000", and "1000-2000:80" gives " srcPort=1000 to 2000,dstPort=80". The leading space
		// stays, and the last " and " is cut off at the end.
		value = value.trim();
		String[] valArr = value.split(" ");
		StringBuilder sb = new StringBuilder();
		sb.append(" ");
		Matcher mat = null;
		for (String tmpVal : valArr) {
			// Only a colon or dash after the first character counts as a separator; a token
			// starting with one falls through to the other branches.
			if (tmpVal.indexOf(":") > 0) {
				mat = serviceObjsrcAndDstPortExtractPattern.matcher(tmpVal);
				if (mat.find()) {
					sb.append("srcPort=");
					sb.append(mat.group(1));
					if (mat.group(2) != null) {
						sb.append(" to ");
						sb.append(mat.group(3));
					}
					sb.append(",");
					sb.append("dstPort=");
					sb.append(mat.group(4));
					if (mat.group(5) != null) {
						sb.append(" to ");
						sb.append(mat.group(6));
					}
				}
			}
			else if (tmpVal.indexOf("-") > 0) {
				String[] rangePorts = tmpVal.split("-");
				sb.append("dstPort=");
				sb.append(rangePorts[0]);
				sb.append(" to ");
				sb.append(rangePorts[1]);
			}
			else {
				sb.append("dstPort=");
				sb.append(tmpVal);
			}
			sb.append(" and ");
		}
		return sb.substring(0, sb.lastIndexOf(" and "));
	}

	// Returns true when the data matches the pattern, unless the first group reads "group".
	private boolean matchObjStartPattern(String data, String expression, Pattern pattern) throws Exception {
		// The given pattern is used when present, else the expression is compiled on each call.
		// find() searches anywhere in the line, and a null first group counts as a match.
		if (pattern == null && expression != null) {
			pattern = Pattern.compile(expression);
		}
		Matcher m = pattern.matcher(data);
		if (m.find()) {
			String result = m.group(1);
			if (result != null) {
				result = result.trim();
				if (result.equals("group")) {
					return false;
				}
			}
			return true;
		}
		LOGGER.log(Level.FINER, " FAILED Expression :: {0}", expression);
		return false;
	}

	/** A configuration parsed for a rule comparison is parsed as for storing. */
	@Override
	public void startParsingForRuleComparison() {
		startParsing();
	}

	/**
	 * The parsed objects and rules as rows, not stored (only their policies are, to give the rules
	 * their ids); the objects give the rules their details.
	 */
	@Override
	public DataObject processResultsForRuleComaprison(Long rID, String deviceType, String resourceName) throws Exception {
		// Runs the object, group, policy and rule steps in the same order as
		// processResultsAndPopulateIntoDB, because group and rule rows read the info maps the
		// object steps fill. Interface rows are not built here, so interface usage and the address
		// map stay empty.
		DataObject doo = DataAccess.constructDataObject();
		populateNetworkObjectsDataIntoDB(doo, rID, netObjMap, deviceType, resourceName);
		populateStaticNATObjectsDataIntoDB(doo, rID, staticNATObjMap, deviceType, resourceName);
		populateServiceObjectsDataIntoDB(doo, rID, serviceObjMap, deviceType, resourceName);
		populateObjectsGroup(doo, netObjGroupMap, rID, deviceType, resourceName, "Network");
		populateObjectsGroup(doo, staticNATObjGroupMap, rID, deviceType, resourceName, "StaticNAT");
		populateObjectsGroup(doo, serviceObjGroupMap, rID, deviceType, resourceName, "Service");
		// populatePolicyInfoIntoDB commits its rows even on this path, because rule rows need the
		// generated policy ids it records.
		populatePolicyInfoIntoDB(policyObjMap, rID, deviceType, resourceName);
		populateRuleInfoIntoDB(doo, policyObjMap, rID, deviceType, resourceName);
		return doo;
	}

	/**
	 * Writes the parse results in committed stages: interfaces, plain objects, groups, policies,
	 * rules, then usage flags. Each stage fills the maps the next one reads. Any exception is
	 * printed and ends the method, and stages already added stay in the database.
	 */
	@Override
	public void processResultsAndPopulateIntoDB(Long rID, String deviceType, String resourceName){
		try{
			DataObject doo = DataAccess.constructDataObject();
			populateInterfaceDetailsIntoDB(rID, interfaceDetailsObjMap, deviceType, resourceName);
			populateNetworkObjectsDataIntoDB(doo, rID, netObjMap, deviceType, resourceName);
			populateStaticNATObjectsDataIntoDB(doo, rID, staticNATObjMap, deviceType, resourceName);
			populateServiceObjectsDataIntoDB(doo, rID, serviceObjMap, deviceType, resourceName);
			DataAccess.add(doo);
			doo = DataAccess.constructDataObject();
			populateObjectsGroup(doo, netObjGroupMap, rID, deviceType, resourceName, "Network");
			populateObjectsGroup(doo, staticNATObjGroupMap, rID, deviceType, resourceName, "StaticNAT");
			populateObjectsGroup(doo, serviceObjGroupMap, rID, deviceType, resourceName, "Service");
			DataAccess.add(doo);
			// Policies are written before rules because the rule rows need policyNameVsIDMap,
			// which this call fills.
			populatePolicyInfoIntoDB(policyObjMap, rID, deviceType, resourceName);
			doo = DataAccess.constructDataObject();
			populateRuleInfoIntoDB(doo, policyObjMap, rID, deviceType, resourceName);
			DataAccess.add(doo);
			LOGGER.log(Level.INFO, " ### Services for which ports are not resolved ### "+unknownPorts);
			// Usage is sent only after all rules are built, since members and interfaces are
			// marked used while rule rows are resolved.
			policyProcessorUtilityObject.updateObjectsWithUsageInfo(rID, deviceType, resourceName, usedObjects);
			policyProcessorUtilityObject.updateInterfaceDetailsWithUsageInfo(rID, deviceType, resourceName, usedInterfaces);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Adds one PolicyDetails row per policy name and commits them together; updatePolicyDetailsMap
	 * then records the generated ids in policyNameVsIDMap.
	 */
	private void populatePolicyInfoIntoDB(LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID, String deviceType, String resourceName) throws Exception {
		try{
			LOGGER.fine("populating Policy Details...");
			DataObject dObj = DataAccess.constructDataObject();
			String policyName = null;
			Row policyDetailsRow = null;
			Iterator<String> itr = policyObjMap.keySet().iterator();
			while(itr.hasNext()){
				policyName = itr.next();
				policyDetailsRow = new Row("PolicyDetails");

				policyDetailsRow.set("POLICYNAME",policyName);
				policyDetailsRow.set("RID",rID);
				LOGGER.log(Level.FINE, " FortiGatePolicyProcessor :::: PolicyDetails ROW is :::::::: {0} ", policyDetailsRow);
				dObj.addRow(policyDetailsRow);
			}
			DataAccess.add(dObj);
			policyProcessorUtilityObject.updatePolicyDetailsMap(dObj, rID, resourceName, policyNameVsIDMap);
		}
		catch(Exception exp){
			throw new Exception("Problem while populating Policy Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
	}
    
    
    /**
     * Builds one RuleDetails row per rule of each policy with a known id, plus
     * RuleToObjOneToNMapping rows linking the rule to its source, destination and service members.
     * Members resolve through the info maps filled by the object and group steps, ports through
     * extractPortInfo; any failure prints the rule being processed and is rethrown wrapped.
     */
    private void populateRuleInfoIntoDB(DataObject doo, LinkedHashMap<String, Vector<RuleObject>> policyObjMap,Long rID,String deviceType,String resourceName) throws Exception{
            RuleObject currentRuleObj = null;
            HashSet<String> srcUnResolved  = new HashSet<String>();
            HashSet<String> dstUnResolved  = new HashSet<String>();
            HashSet<String> serviceUnResolved = new HashSet<String>();
            try{
            LOGGER.fine("populating Rule Details...");
            
            String temp = null;
            HashMap<String,HashSet<String>> protoVsSRCPortSet = new HashMap<>();
            HashMap<String,HashSet<String>> protoVsDSTPortSet = new HashMap<>();
            HashSet<String> protoSetFromService = new HashSet<>();
            
            LOGGER.log(Level.FINER,"policyObjMap is:::"+policyObjMap);
            for(Map.Entry<String, Vector<RuleObject>> entry : policyObjMap.entrySet()) {

                String policyObjName = entry.getKey();
                // The id comes from the map filled by populatePolicyInfoIntoDB, else from a
                // PolicyDetails query by resource and name; a policy for which no id is found has
                // none of its rules written.
                Long policyID = policyNameVsIDMap.get(policyObjName);

                if(policyID == null) {
                    // 0 is the EQUAL comparator
                    Criteria policyIDCrit  = new Criteria(new Column("PolicyDetails", "RID"), rID, QueryConstants.EQUAL);

                    policyIDCrit = policyIDCrit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"), policyObjName, QueryConstants.EQUAL));

                    DataObject dObj = DataAccess.get("PolicyDetails", policyIDCrit);
                    if(!dObj.isEmpty()){
                        policyID = (Long)dObj.getFirstValue("PolicyDetails", "POLICYID");
                    }
                }

                Vector<RuleObject> ruleObjList = entry.getValue();

                if(policyID != null) {
                    for(RuleObject ruleObj : ruleObjList) {
                        currentRuleObj = ruleObj;
                        // These sets and flags are instance fields or shared across rules, so they
                        // are reset before each rule to keep one rule's misses out of the next.
                        protoSetFromService.clear();
                        hasUnknownPorts = false;
                        unResolvedObjectsSet.clear();
                        srcUnResolved.clear();
                        dstUnResolved.clear();
                        serviceUnResolved.clear();
                        String[] srcDetails = null;
                        String[] dstDetails = null;
                        String[] serviceDetails = null;
                        Row ruleDetailsRow = new Row("RuleDetails");
                        ruleDetailsRow.set("RID", rID);
                        ruleDetailsRow.set("POLICYID", policyID);
                        ruleDetailsRow.set("RULENAME", ruleObj.getName());

                        String src = ruleObj.getSrcAddr();
                        if(src != null) {
                            src = src.trim();
                            String unQuoteSRC = getUnQuoteVal(src);
                            // The test uses the unquoted, lower-cased text against the utility's
                            // anyList; on a match all four source columns get fixed any values and
                            // no member resolution runs.
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteSRC.toLowerCase())) {
                              ruleDetailsRow.set("RULE_SRC", "Any");
                              ruleDetailsRow.set("DETAILED_SRC", "Any");
                              ruleDetailsRow.set("SRCID_RANGE", "Any");
                              ruleDetailsRow.set("GROUPED_SRCID", "Any");
                             
                            } else {
                                // With forRuleInfo true, static NAT names also resolve and a named
                                // group's unresolved members are added. The result is names,
                                // details, subnets, masks, ranges and id ranges, the first two
                                // "<br>"-joined and the others comma-joined.
                                srcDetails = getMembersRelatedInfoForDB(src, rID, "Network", true);
                                //Populating Source related details...
                                if(srcDetails != null) {
                                    ruleDetailsRow.set("RULE_SRC", srcDetails[0]);
                                    // temp is trimmed of <br> and &nbsp; markup, but the stored
                                    // DETAILED_SRC was already set from the marked-up value before
                                    // that.
                                    temp = srcDetails[1];
                                    ruleDetailsRow.set("DETAILED_SRC", temp);
                                    if(temp != null) {
                                        temp = temp.replace("<br>", "\n");
                                        temp = temp.replace("&nbsp;", " ");
                                    }
                                    String ipIDRangeStr = srcDetails[5];
                                    if (ipIDRangeStr != null && !("null".equals(ipIDRangeStr)) && !("".equals(ipIDRangeStr.trim())))    
                                    {
                                     ruleDetailsRow.set("GROUPED_SRCID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));   
                                    }
                                    ruleDetailsRow.set("SRCID_RANGE", ipIDRangeStr);
                                    ruleDetailsRow.set("GROUPED_SRCID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));
                                }
                            }
                        }
                        
                        // unResolvedObjectsSet is copied out after each side and cleared, so the
                        // source, destination and service sets each hold only their own misses.
                        srcUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();

                        String dst = ruleObj.getDstAddr();
                        if(dst != null) {
                            dst = dst.trim();
                            String unQuoteDst = getUnQuoteVal(dst);
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteDst.toLowerCase())) {
                              ruleDetailsRow.set("RULE_DST", "Any");
                              ruleDetailsRow.set("DETAILED_DST", "Any");
                              ruleDetailsRow.set("DSTID_RANGE", "Any");
                              ruleDetailsRow.set("GROUPED_DSTID", "all");
                             
                            } else {
                                dstDetails = getMembersRelatedInfoForDB(dst, rID, "Network", true);
                                
                                
                                //Populating Destination related details...
                                if(dstDetails != null) {
                                    ruleDetailsRow.set("RULE_DST", dstDetails[0]);
                                    temp = dstDetails[1];
                                    ruleDetailsRow.set("DETAILED_DST", temp);
                                    if(temp != null) {
                                        temp = temp.replace("<br>", "\n");
                                        temp = temp.replace("&nbsp;", " ");
                                    }
                                    String ipIDRangeStr = dstDetails[5];
                                    if (ipIDRangeStr != null && !("null".equals(ipIDRangeStr)) && !("".equals(ipIDRangeStr.trim())))    
                                    {
                                     ruleDetailsRow.set("GROUPED_DSTID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));   
                                    }
                                    ruleDetailsRow.set("DSTID_RANGE", ipIDRangeStr);
                                }
                            }
                        }
                        dstUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();

                        String sInt = ruleObj.getSrcInt();
                        ruleDetailsRow.set("SRC_INT", sInt);
                        // The interface is recorded by alias when one is known, matching the alias
                        // names used for interface rows.
                        usedInterfaces.add(getAliasName(sInt));

                        String dInt = ruleObj.getDstInt();
                        ruleDetailsRow.set("DST_INT", dInt);
                        usedInterfaces.add(getAliasName(dInt));
                        
                        
                        if(hasInterfaceVsZoneMap){
                        	String srcZone = interfaceVsZoneMap.get(sInt);
                        	ruleDetailsRow.set("SRC_ZONE", srcZone);
                        	String dstZone = interfaceVsZoneMap.get(dInt);
                        	ruleDetailsRow.set("DST_ZONE",dstZone);
                        	
                        	// Direction is "inbound" when the source zone is "WAN", otherwise
                        	// "outbound" when the destination zone is "WAN", else null; source
                        	// zone "LAN" with destination "WAN" gives "outbound".
                        	String direction = ("WAN".equals(srcZone))?"inbound":(("WAN".equals(dstZone))?"outbound":null);
                        	ruleDetailsRow.set("DIRECTION", direction);
                        }
                        
                        
                        // Runs only when both sides exist; it repeats the any test on the unquoted
                        // text and resets the shown source or destination to "Any" without
                        // changing the id columns already set.
                        if((src != null) && (dst != null)) {
                            src = src.replace("\"", "");
                            src = src.trim();
                            dst = dst.replace("\"", "");
                            dst = dst.trim();
                            if(policyProcessorUtilityObject.anyList.contains(src.trim().toLowerCase()))    {
                             ruleDetailsRow.set("RULE_SRC", "Any");
                             ruleDetailsRow.set("DETAILED_SRC", "Any");
                            }
                            if(policyProcessorUtilityObject.anyList.contains(dst.trim().toLowerCase())) {
                             ruleDetailsRow.set("RULE_DST", "Any");
                             ruleDetailsRow.set("DETAILED_DST", "Any");
                        
                            }
                        }
                        //Setting status (Enable/disable)
                        String status = ruleObj.getStatus();
                        // Only "disable" marks a rule inactive; any other value, null included,
                        // stores "Yes".
                        status = ("disable".equals(status))?"No":"Yes";
                        ruleDetailsRow.set("RULE_STATUS", status );
                        
                        String ruleAction = ruleObj.getAction();
                        
                        // protoSetFromService is still empty here, because it is cleared per rule
                        // and filled only by extractPortInfo further down, so PROTOCOL is set
                        // again once the ports are extracted; "Any" is used when the conversion
                        // gives null.
                        String protoInfo = policyProcessorUtilityObject.convertHashSetToString(protoSetFromService);
                        protoInfo = (protoInfo != null) ? protoInfo: "Any";
                        ruleDetailsRow.set("PROTOCOL", protoInfo);                        

                        //Getting the service 
                        String service = ruleObj.getService();
                        if(service != null) {
                            service = service.trim();
                            String unQuoteService = getUnQuoteVal(service);
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteService.toLowerCase())) {
                                ruleDetailsRow.set("SERVICE", "Any");
                                ruleDetailsRow.set("DETAILED_SERVICE", "Any");
                                // The stored any form has the same
                                // "PROTO:dstPort=...#srcPort=...#" shape as extractPortInfo's
                                // output, with Any in every place.
                                ruleDetailsRow.set("PORT_INFO", "Any:dstPort=Any#srcPort=Any#");
                                ruleDetailsRow.set("GROUPED_PORTS", "Any:dstPort=Any#srcPort=Any#");
                                temp = "Any";
                            }else{
                                // serviceDetails[1] is the detailed text used for ports; if it
                                // unquotes to an any value, the rule is stored as any service even
                                // though its members were named.
                                serviceDetails = getMembersRelatedInfoForDB(service, rID, "Service", true);

                                String tempService = serviceDetails[0];
                                //populating service related details...
                                ruleDetailsRow.set("SERVICE", tempService);

                                temp = serviceDetails[1];
                                temp = temp.trim();
                                String unQuoteVal = getUnQuoteVal(temp);
                                if (policyProcessorUtilityObject.anyList.contains(unQuoteVal.toLowerCase())) {
                                    ruleDetailsRow.set("DETAILED_SERVICE", "Any");
                                    ruleDetailsRow.set("PORT_INFO", "Any:dstPort=Any#srcPort=Any#");
                                    ruleDetailsRow.set("GROUPED_PORTS", "Any:dstPort=Any#srcPort=Any#");

                                } else {

                                    ruleDetailsRow.set("DETAILED_SERVICE", temp);

                                    if(temp != null){
                                        temp = temp.replace("<br>", "\n");
                                        temp = temp.replace("&nbsp;", " ");
                                    }

                                    // Gives "PROTO:dstPort=...#srcPort=...#" parts joined with
                                    // "&&"; a service detailed as "TCP dstPort=80" yields
                                    // "TCP:dstPort=80#srcPort=Any#" and adds TCP to
                                    // protoSetFromService, which then resets PROTOCOL.
                                    String port_info = extractPortInfo(service,temp,protoVsSRCPortSet,protoVsDSTPortSet,resourceName,"FortiGate",false,protoSetFromService);
                                    ruleDetailsRow.set("PORT_INFO", port_info);
                                    protoInfo = policyProcessorUtilityObject.convertHashSetToString(protoSetFromService);
                                    protoInfo = (protoInfo != null) ? protoInfo: "Any";
                                    ruleDetailsRow.set("PROTOCOL", protoInfo);
                                    // Grouped ports are stored only when every service and port
                                    // name of this rule was resolved.
                                    if(!hasUnknownPorts){
                                         ruleDetailsRow.set("GROUPED_PORTS",policyProcessorUtilityObject.portGroup(port_info));
                                    }


                                }

                            }
                            String cklServices = null;
                            // Checklist services are derived only for enabled rules whose action
                            // is not "deny", a missing action included; a failure there is printed
                            // and the row is kept.
                            if(!"deny".equals(ruleAction) && "Yes".equals(status) ){
                                try{
                                cklServices = policyProcessorUtilityObject.getAllowedChecklistServices((String)ruleDetailsRow.get("PORT_INFO"));
                                ruleDetailsRow.set("CHECKLIST_SERVICE", cklServices);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        serviceUnResolved.addAll((HashSet<String>)unResolvedObjectsSet.clone());
                        unResolvedObjectsSet.clear();
                        // The merged text of all three sides is stored; a missing action then adds
                        // "No Action", after ",@@@" when other unresolved text exists.
                        String unResolvedObjects = policyProcessorUtilityObject.getFinalUnResolvedObjs(srcUnResolved, dstUnResolved, serviceUnResolved);
                        ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);
                        
                        //Setting log
                        ruleDetailsRow.set("LOG", ruleObj.getLog());
                        if(ruleAction == null) {
                            unResolvedObjects = ((unResolvedObjects != null) && !("".equals(unResolvedObjects)))?(unResolvedObjects+",@@@No Action"):("No Action");
                            ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);
                        }
                        ruleDetailsRow.set("ACTION", ruleAction);
                        

                        ruleDetailsRow.set("NAT", ruleObj.getNATStatus());

                        ruleDetailsRow.set("UTM", ruleObj.getUTMStatus());

                        ruleDetailsRow.set("SCHEDULE", ruleObj.getSchedule());
                        ruleDetailsRow.set("SCHEDULE_TIMEOUT", ruleObj.getScheduleTimeout());
                        ruleDetailsRow.set("TRAFFIC_SHAPER", ruleObj.getTrafficShaper());

                        String userGroup = ruleObj.getUserGroup();
                        if(userGroup != null) {
                            // User groups are split on spaces, stripped of quotes and joined with
                            // commas, so '"g1" "g2"' becomes "g1,g2"; the same text is stored in
                            // both USER_GROUP and AUTHETICATION.
                            String[] userGroupArray = userGroup.split(" ");
                            int userGroupCount = userGroupArray.length;
                            userGroup = null;
                            StringBuffer userGroupBuffer = new StringBuffer();
                            for(int i=0; i<userGroupCount;i++){
                                userGroup = userGroupArray[i];
                                userGroup = userGroup.replace("\"", "");
                                userGroup = userGroup.trim();
                                userGroupBuffer.append(userGroup);
                                if(i < userGroupCount-1) {
                                    userGroupBuffer.append(",");
                                }
                            }


                            userGroup = userGroupBuffer.toString();
                        }
                        ruleDetailsRow.set("USER_GROUP", userGroup);
                        ruleDetailsRow.set("AUTHETICATION", userGroup);
                        
                        ruleDetailsRow.set("COMMENTS", ruleObj.getRuleComment());
                        
                         // Only in debug mode, rules with a blank interface record their shown
                         // source or destination for inspection.
                         if(isInDebugMode){
                         String tempSrcInt = (String)ruleDetailsRow.get("SRC_INT");
                         String tempDstInt = (String)ruleDetailsRow.get("DST_INT");
                         if((tempDstInt == null) || "".equals(tempDstInt.trim())){
                         unFoundDstInterfaceSet.add((String)ruleDetailsRow.get("RULE_DST"));
                         }
                         if((tempSrcInt == null) || "".equals(tempSrcInt.trim())){
                         unFoundSrcInterfaceSet.add((String)ruleDetailsRow.get("RULE_SRC"));
                         }
                         }
                         
                        String srcVal = (String)ruleDetailsRow.get("RULE_SRC");
                        String dstVal = (String)ruleDetailsRow.get("RULE_DST");
                        String serviceVal = (String)ruleDetailsRow.get("SERVICE");
                        String unResolvedVal = (String)ruleDetailsRow.get("UNRESOLVED_OBJECTS");
                        
                        // The any flags are read back from the row, so they follow the "Any"
                        // values set above; the service flag also accepts "Any TCP" and "Any UDP".
                        if("Any".equals(srcVal) || "All".equals(srcVal) )
                        {
                         ruleDetailsRow.set("ANY_SRC", Boolean.TRUE);  
                        }
                        if("Any".equals(dstVal) || "All".equals(dstVal)) 
                        {
                         ruleDetailsRow.set("ANY_DST", Boolean.TRUE);   
                        }
                        if("Any".equals(serviceVal) || "All".equals(serviceVal) ||  "Any TCP".equals(serviceVal) || "Any UDP".equals(serviceVal) ) 
                        {
                         ruleDetailsRow.set("ANY_SERVICE", Boolean.TRUE);   
                        }
                        if((unResolvedVal != null) && !("".equals(unResolvedVal.trim()))){
                         ruleDetailsRow.set("IS_UNRESOLVED_DATA", Boolean.TRUE);     
                        }
                        
                        LOGGER.log(Level.FINE, " FortigatePolicyProcessor :::: RuleDetails ROW is :::::::: {0} ", ruleDetailsRow);        
                        
                        // generateValues fills the row's generated keys under the utility's shared
                        // lock; the RULEID read below is the value every mapping row of this rule
                        // carries.
                        synchronized (policyProcessorUtilityObject.ruleDetailsAutoGenKeyLock){
                            DataAccess.generateValues(ruleDetailsRow);
                        }
                        doo.addRow(ruleDetailsRow);
                        //end of Rule Details Info
                        
                        //Now Start rule object mapping information
                        String srcGrpStr;
                        String srcGrps[] = null;
                        String dstGrpStr;
                        String dstGrps[] = null;
                        String serviceGrpStr;
                        String serviceGrps[] = null;
                        
                        
                        int srcGrpLen = 1;
                        int dstGrpLen = 1;
                        int serviceGrpLen = 1;
                        
                        if(srcDetails != null){
                            srcGrpStr = srcDetails[0];
                            srcGrps = srcGrpStr.split("<br>");
                            srcGrpLen = srcGrps.length;
                        }
                        if(dstDetails != null){
                            dstGrpStr = dstDetails[0];
                            dstGrps = dstGrpStr.split("<br>");
                            dstGrpLen = dstGrps.length;
                        }
                        if(serviceDetails != null){
                            serviceGrpStr = serviceDetails[0];
                            serviceGrps = serviceGrpStr.split("<br>");
                            serviceGrpLen = serviceGrps.length;
                        }
                        
                        
                        // One mapping row per index up to the largest of the three member counts.
                        // With 3 sources, 1 destination and 2 services, three rows are made: row 0
                        // has all three, row 1 a source and a service, row 2 only a source.
                        int maxLength = ((srcGrpLen > dstGrpLen)?((srcGrpLen > serviceGrpLen)?srcGrpLen:serviceGrpLen):((dstGrpLen > serviceGrpLen)?dstGrpLen:serviceGrpLen));
                        
                        Object ruleID = ruleDetailsRow.get("RULEID");
                        LOGGER.log(Level.FINER,"the ruleID from doo is::::"+ruleID);
                        
                        String srcElement = null;
                        String dstElement = null;
                        String serviceElement = null;
                        for(int k=0; k < maxLength; k++){
                         Row ruleVsDetailsRow = new Row("RuleToObjOneToNMapping");
                         ruleVsDetailsRow.set("RULEID", ruleID);
                         if( k < srcGrpLen){
                             // A side with no resolved details, because it was any or missing, has
                             // no member array and shows "Any" in row 0.
                             if((srcGrpLen == 1) && (srcGrps == null)){
                                 ruleVsDetailsRow.set("RULE_SRC", "Any");
                             }else{
                                 srcElement = srcGrps[k];
                                 ruleVsDetailsRow.set("RULE_SRC", srcElement);
                             }
                         }
                         if( k < dstGrpLen){
                             if((dstGrpLen == 1) && (dstGrps == null)){
                                 ruleVsDetailsRow.set("RULE_DST", "Any");
                             }else{
                                 dstElement = dstGrps[k];
                                 ruleVsDetailsRow.set("RULE_DST", dstElement);
                             }
                         }
                         if( k < serviceGrpLen){
                             if((serviceGrpLen == 1) && (serviceGrps == null)){
                                 ruleVsDetailsRow.set("SERVICE", "Any");
                             }else{
                                 serviceElement = serviceGrps[k];
                                 ruleVsDetailsRow.set("SERVICE", serviceElement);
                             }
                         }
                         synchronized(policyProcessorUtilityObject.ruleObjMappingAutoGenKeyLock){
                            DataAccess.generateValues(ruleVsDetailsRow);
                         }
                         doo.addRow(ruleVsDetailsRow);
                        }
                        //Mapping Entry between Rule and Source/Destination/Service Group Objects is ENDS HERE
                    }
                }
            }
            } catch(Exception exp){
                policyProcessorUtilityObject.printRuleObjDetails(currentRuleObj);
                throw new Exception("Problem while populating Rule Details into DB for the firewall "+resourceName+ " of "+ deviceType +" Vendor..",exp);
            }


        }
    
    private String getUnQuoteVal(String val) {
    	return val.replace("\"", "");
    }
 
    /**
     * Turns a service's detailed text into per-protocol destination and source port sets and,
     * unless ignoreConstruct is set, into the "PROTO:dstPort=...#srcPort=...#" string joined by
     * "&&". Lines may be "name(detail)", whose bracket text is used; parts are split on "|_|" and
     * " and " and matched against the five port patterns. Unknown names set hasUnknownPorts and
     * join unResolvedObjectsSet and unknownPorts.
     */
    private String extractPortInfo(String service, String detailedService, HashMap<String, HashSet<String>> protoVsSRCPortSet, HashMap<String, HashSet<String>> protoVsDSTPortSet, String resourceName, String deviceType, boolean ignoreConstruct, HashSet<String> protoSetFromService) throws Exception {
        // The callers' maps are reused across rules, so they are emptied first.
        protoVsSRCPortSet.clear();
        protoVsDSTPortSet.clear();
        try {
            // Empty text means the service has no resolved details, so it is marked unknown and no
            // port text is returned.
            if (detailedService == null || "".equals(detailedService)) {
                hasUnknownPorts = true;
                unResolvedObjectsSet.add(service);
                unknownPorts.add(service);
                return "";
            } else {
                int matchedpatternIndex = -1;
                ArrayList matcherInfo = null;
                // Splits "80 to 90" into group 1 "80" and group 3 "90"; a single "80" leaves group
                // 3 null.
                Pattern portSplit = Pattern.compile("([^\\s]*)( to ([^.]*))?");
                // currentProtocol survives across parts and lines, so in "TCP dstPort=80 and
                // dstPort=443" the second part, which matches pattern 1 with no protocol, still
                // files 443 under TCP.
                String currentProtocol = null;
                String[] memberArray = detailedService.split("\n");

                for (String member : memberArray) {
	
                    member = member.trim();
                    if (member.indexOf("(") > 0) {
                        member = getDataFromBracket(member);
                    }
                    // "|_|" separates the TCP, UDP and SCTP parts that
                    // populateServiceObjectsDataIntoDB joins, and " and " separates the port
                    // expressions that getProcessedValue joins.
                    String[] protocolPortsArray = member.split("\\|_\\|");
                    ArrayList<String> protocolPortsList = new ArrayList<String>(Arrays.asList(protocolPortsArray));

                    for (String protocolPortData : protocolPortsList) {

                        protocolPortData = protocolPortData.trim();
                        String[] protocolMemberElements = protocolPortData.split(" and ");
                        for (String protocolMemberElement : protocolMemberElements) {
                            matcherInfo = getTheMatchedPattern(protocolMemberElement);
                            // A part that no pattern fits ends the whole call with an exception,
                            // which the catch below wraps with the service and resource names.
                            if (matcherInfo == null) {
                                throw new Exception("Problem while matching the portExtract Patterns for the line:::" 
                                     + protocolPortData + " of service object::: " + service +" that have the data as:::" + detailedService + " for the firewall::: " + resourceName + " of Fortigate Vendor..");
                            }
                            matchedpatternIndex = (Integer) matcherInfo.get(0);
                            Matcher mat = (Matcher) matcherInfo.get(1);

                            // For the fifth pattern group 1 is the service name itself, so that
                            // name, upper-cased, is also added to protoSetFromService and becomes
                            // currentProtocol.
                            String protocol = mat.group(1);
                            if (protocol != null) {
                                protocol = protocol.trim().toUpperCase();
                                protoSetFromService.add(protocol);
                                currentProtocol = protocol;
                            }

                            String srcPortInfo = null, dstPortInfo = null;

                            if (matchedpatternIndex == 1) {

                                srcPortInfo = mat.group(2);
                                dstPortInfo = mat.group(3);
                                if (srcPortInfo != null) {
                                    srcPortInfo = srcPortInfo.trim();
                                    // An any value widens to the full range "1-65535"; a name is
                                    // turned into a number by getPortNumber, and "a to b" becomes
                                    // "a-b", so "1000 to 2000" is stored as "1000-2000".
                                    if (policyProcessorUtilityObject.anyList.contains(srcPortInfo.toLowerCase())) {
                                        srcPortInfo = "1-65535";
                                    } else {
                                        Matcher m = portSplit.matcher(srcPortInfo);
                                        m.find();
                                        if (!policyProcessorUtilityObject.isDigit(m.group(1))) {
                                            String portNumber = getPortNumber(m.group(1), currentProtocol);
                                            srcPortInfo = portNumber;
                                        } else {
                                            srcPortInfo = m.group(1);
                                        }

                                        if (m.group(3) != null) {
                                            if (!policyProcessorUtilityObject.isDigit(m.group(3))) {
                                                String portNumber = getPortNumber(m.group(3), currentProtocol);
                                                if (portNumber != null) {
                                                    srcPortInfo = srcPortInfo + "-" + portNumber;
                                                } else {
                                                    srcPortInfo = portNumber;
                                                }
                                            } else {
                                                srcPortInfo = srcPortInfo + "-" + m.group(3);
                                            } // End of else for third group of port data given under source port
                                        } // End of if for third group of port data given under source port
                                    } // End of else srcPort not containing the ANY keyword
                                    // Ports are filed under currentProtocol, creating the set on
                                    // first use; the put keeps the map entry when the set is new.
                                    HashSet<String> tempSRCPortSet = protoVsSRCPortSet.get(currentProtocol);
                                    if (tempSRCPortSet == null) {
                                        tempSRCPortSet = new HashSet<String>();
                                    }
                                    tempSRCPortSet.add(srcPortInfo);
                                    protoVsSRCPortSet.put(currentProtocol, tempSRCPortSet);
                                } // End of if for extracting the source port portion of the rule
                        
                                if (dstPortInfo != null) { // If destination port is not null
                                    dstPortInfo = dstPortInfo.trim();
                                    if (policyProcessorUtilityObject.anyList.contains(dstPortInfo.toLowerCase())) {
                                        dstPortInfo = "1-65535";
                                    } else { // Else of if condition to check the presence of any in the destination Port
                                        Matcher m = portSplit.matcher(dstPortInfo);
                                        m.find();
                                        if (!policyProcessorUtilityObject.isDigit(m.group(1))) {
                                            String portNumber = getPortNumber(m.group(1), currentProtocol);
                                            dstPortInfo = portNumber;
                                        } else {
                                            dstPortInfo = m.group(1);
                                        }
                                        if (m.group(3) != null) {
                                            if (!policyProcessorUtilityObject.isDigit(m.group(3))) {
                                                String portNumber = getPortNumber(m.group(3), currentProtocol);
                                                if (portNumber != null) {
                                                    dstPortInfo = dstPortInfo + "-" + portNumber;
                                                } else {
                                                    dstPortInfo = portNumber;
                                                }
                                            } else {
                                                dstPortInfo = dstPortInfo + "-" + m.group(3);
                                            } // End of else for third group of port data given under destination port
                                        } // End of if for third group of port data given under destination port
                                    } // End of else containing destination ANY port keyword
                                    HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add(dstPortInfo);
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                                } // End of if for extracting the destination port portions
                            } else if (matchedpatternIndex == 2) { // ICMP TYPE matching pattern
                                // An ICMP type name is resolved by getPortNumber with protocol
                                // "ICMP", and a code is appended after "/"; an unknown type name
                                // is kept as text and marked unknown.
                                String icmpType = mat.group(2);
                                String icmpCode = mat.group(3);
                                dstPortInfo = icmpType.trim();
                                dstPortInfo = getPortNumber(dstPortInfo, "ICMP");
                                if (icmpCode != null) {
                                    icmpCode = icmpCode.trim();
                                    dstPortInfo = dstPortInfo + "/" + icmpCode;
                                }
                                HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                if (tempDSTPortSet == null) {
                                    tempDSTPortSet = new HashSet<String>();
                                }
                                tempDSTPortSet.add(dstPortInfo);
                                protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);

                            } else if (matchedpatternIndex == 3) { // PROTO Pattern
                                // "Any TCP", "Any UDP" or "Any SCTP" give both source and
                                // destination "1-65535" for that protocol; any other "Any X" gives
                                // destination "Any" only.
                                Pattern isTCPUDPSCTPAnyPattern = Pattern.compile("Any\\s+(TCP|UDP|SCTP)");
                                Matcher matcher = isTCPUDPSCTPAnyPattern.matcher(protocolMemberElement);
                                if (matcher.matches()) {
                                    HashSet<String> tempSRCPortSet = protoVsSRCPortSet.get(currentProtocol);
                                    if (tempSRCPortSet == null) {
                                        tempSRCPortSet = new HashSet<String>();
                                    }
                                    tempSRCPortSet.add("1-65535");
                                    protoVsSRCPortSet.put(currentProtocol, tempSRCPortSet);
                                    HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add("1-65535");
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                                } else {
                                    HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add("Any");
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                                }
                            } else if (matchedpatternIndex == 4) { // PROTO Value
                                // The value after the protocol, such as "47" in "IP 47", is stored
                                // as that protocol's destination port.
                                String protoService = mat.group(2);
                                HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                if (tempDSTPortSet == null) {
                                    tempDSTPortSet = new HashSet<String>();
                                }
                                if (protoService != null) {
                                    protoService = protoService.trim();
                                    tempDSTPortSet.add(protoService);
                                }
                                protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                            } else if (matchedpatternIndex == 5) {

                                String protoService = mat.group(1);
                                // A predefined service contributes its own protocol-to-port sets,
                                // merged under those protocols; an unknown one is marked and
                                // returns "" for the whole service, dropping the ports already
                                // gathered.
                                HashMap<String, HashSet<String>> serviceMap = getServiceDetails(protoService);
                                if (serviceMap == null) {
                                    hasUnknownPorts = true;
                                    unResolvedObjectsSet.add(protoService);
                                    unknownPorts.add(protoService);
                                    return "";
                                }
                                for (String key : serviceMap.keySet()) {
                                    HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(key);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.addAll(serviceMap.get(key));
                                    protoVsDSTPortSet.put(key, tempDSTPortSet);
                                }
                            }
                        } // End of looping for each data given in protocolPortData, which is split by and keyword
                    } // End of looping for each element of one line split by |_|
                } // End of looping for the lines of the detailed service
                if (!ignoreConstruct) {
                    HashSet<String> dstPortSet = null, srcPortSet = null;
                    String completePortInfo = null;
                    StringBuilder servicePortBuilder = new StringBuilder();
                    StringBuilder protocolPortBuilder = new StringBuilder();
                    String tempValue = null;
                    // Destination protocols are written first, each with its source set removed
                    // from the map. {TCP: dst {80, 443}} with no source gives
                    // "TCP:dstPort=80,443#srcPort=Any#", the port order following HashSet
                    // iteration.
                    for (String proto : protoVsDSTPortSet.keySet()) {

                        dstPortSet = protoVsDSTPortSet.get(proto);
                        srcPortSet = protoVsSRCPortSet.remove(proto);

                        completePortInfo = constructProtocolSpecificPorts(dstPortSet, srcPortSet, protocolPortBuilder, tempValue);

                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }
                    // Protocols left with only source ports follow, written with "dstPort=Any".
                    for (String proto : protoVsSRCPortSet.keySet()) {
                        srcPortSet = protoVsSRCPortSet.get(proto);
                        completePortInfo = constructProtocolSpecificPorts(null, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }

                    return policyProcessorUtilityObject.removeLastDelimeter(servicePortBuilder, "&&");
                }
            } // End of else post check for null or ""
        } catch (Exception ee) {
            throw new Exception("Problem while matching the portExtract Patterns for the service object " + service +" having the data:: " + detailedService + " for the firewall::: " + resourceName + "" + " of " + deviceType + " Vendor..", ee);
        }
        // Reached when ignoreConstruct is true; those callers read the filled maps instead of the
        // string.
        return "";
    }

    /**
     * Looks up a predefined service by upper-case name and parses its port text with
     * ignoreConstruct, passing the result map as the destination map, so it returns protocol to
     * destination ports. A parse error is printed and the partly filled map returned; an unknown
     * name gives null.
     */
    private HashMap getServiceDetails(String defaultService) {

        HashMap<String, HashSet<String>> serviceMap = null;
        String upperService = defaultService.toUpperCase();
        if (serviceToPortMap.containsKey(upperService)) {
            String toReturn = serviceToPortMap.get(upperService);
            HashMap<String, HashSet<String>> protoVsSRCPortSet = new HashMap<String, HashSet<String>>();
            serviceMap = new HashMap<String, HashSet<String>>();
            HashSet<String> protoSetFromService = new HashSet<String>();
            try {
                FortiGatePolicyProcessor.this.extractPortInfo(upperService, toReturn, protoVsSRCPortSet, serviceMap, FortiGatePolicyProcessor.this.resourceName, "Fortigate", true, protoSetFromService);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return serviceMap;
        }

        return null;
    }

    /**
     * Turns a port or type name into number text: ICMP names go through getICMPType, and other
     * predefined service names are parsed, returning the destination ports of the first protocol
     * in protoSetFromService as convertHashSetToString joins them. Any other name, including an
     * ICMP name getICMPType does not know, is marked unknown and returned as given.
     */
    private String getPortNumber(String service, String protocol) {
        String upperService = service.toUpperCase();
        if ("ICMP".equals(protocol)) {
            String icmpTypeNumber = policyProcessorUtilityObject.getICMPType(upperService);
            if (icmpTypeNumber != null) {
                return icmpTypeNumber;
            }
        }
        else if (serviceToPortMap.containsKey(upperService)) {
            String toReturn = serviceToPortMap.get(upperService);
            HashMap<String, HashSet<String>> protoVsSRCPortSet = new HashMap<String, HashSet<String>>();
            HashMap<String, HashSet<String>> protoVsDSTPortSet = new HashMap<String, HashSet<String>>();
            HashSet<String> protoSetFromService = new HashSet<String>();
            try {
                this.extractPortInfo(upperService, toReturn, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, "FortiGate", true, protoSetFromService);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first protocol the HashSet yields is used; a predefined service that
            // produced no protocol falls through to the unknown case.
            for (String proto : protoSetFromService) {
                String portNumber = "";
                try {
                    portNumber = policyProcessorUtilityObject.convertHashSetToString(protoVsDSTPortSet.get(proto));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return portNumber;
            }
        }
        hasUnknownPorts = true;
        unResolvedObjectsSet.add(service);
        unknownPorts.add(service);
        return service;

    }

    /**
     * Fills the shared builder with "dstPort=a,b#srcPort=c#", an empty or null set becoming "Any";
     * dst {80} with src {1024-65535} gives "dstPort=80#srcPort=1024-65535#". tempValue is only a
     * scratch variable and the caller's value is not changed.
     */
    private String constructProtocolSpecificPorts(HashSet<String> dstPortSet, HashSet<String> srcPortSet, StringBuilder protocolPortBuilder, String tempValue) throws Exception {
        Iterator<String> itr;
        protocolPortBuilder.setLength(0);
        if(dstPortSet != null && !dstPortSet.isEmpty())
        {
          protocolPortBuilder.append("dstPort=");
          itr = dstPortSet.iterator();
          
          while(itr.hasNext())
          {
              protocolPortBuilder.append(itr.next());
              protocolPortBuilder.append(",");
          }
          tempValue = FortiGatePolicyProcessor.this.removeLastDelimeter(protocolPortBuilder, ",");
          protocolPortBuilder.setLength(0);
          protocolPortBuilder.append(tempValue);
          protocolPortBuilder.append("#");
        }
        else
            protocolPortBuilder.append("dstPort=Any#");
        if(srcPortSet != null && !srcPortSet.isEmpty())
        {
          protocolPortBuilder.append("srcPort=");
          itr = srcPortSet.iterator();
          
          while(itr.hasNext())
          {
              protocolPortBuilder.append(itr.next());
              protocolPortBuilder.append(",");
          }
          tempValue = FortiGatePolicyProcessor.this.removeLastDelimeter(protocolPortBuilder, ",");
          protocolPortBuilder.setLength(0);
          protocolPortBuilder.append(tempValue);
          protocolPortBuilder.append("#");
        }
        else
            protocolPortBuilder.append("srcPort=Any#");
        
        return protocolPortBuilder.toString();
    }

    /**
     * Cuts at the last occurrence of the delimiter; callers append it after every item, so
     * "80,443," becomes "80,443".
     */
    private String removeLastDelimeter(StringBuilder protocolPortBuilder, String delimeter) throws Exception {
        return protocolPortBuilder.substring(0, protocolPortBuilder.lastIndexOf(delimeter));
    }

    /**
     * Returns the text inside the last parentheses when the whole member ends with ")", else the
     * member unchanged.
     */
    private String getDataFromBracket(String member) throws Exception {
        Matcher mat = bracketExtractPattern.matcher(member);
        if (mat.matches()) {
            member = mat.group(1);
        }
        return member;
    }
    /**
     * Patterns are tried with matches(), so a part must fit a pattern whole; because they overlap,
     * order decides, and a bare "TCP" is taken by pattern 1 before pattern 5. Null means no
     * pattern fit, which extractPortInfo turns into an exception.
     */
    private ArrayList getTheMatchedPattern(String protocolPortData) {
        ArrayList matcherInfo = new ArrayList();
        int i = 1;
        // Returns the 1-based index of the first matching pattern together with its matcher
        for (Pattern pat : portExtractPatternList) {

            Matcher mat2 = pat.matcher(protocolPortData);
            if (mat2.matches()) {
                matcherInfo.add(i);
                matcherInfo.add(mat2);
                return matcherInfo;
            }
            i++;
        }
        return null;
    }
    /**
     * Writes one InterfaceDetails row per parsed interface and commits them, recording each name
     * in allInterfaces and each address in interfaceVsIPAddrMap. Nothing is written when the map
     * is empty.
     */
    private void populateInterfaceDetailsIntoDB(Long rID, LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap, String deviceType, String resourceName) throws Exception {
        DataObject doo = null;
        Row interfaceDetailsRow = null;
        try {
            doo = DataAccess.constructDataObject();
            if (interfaceDetailsObjMap != null && !interfaceDetailsObjMap.isEmpty()) {
                LOGGER.fine("populating Interface Details.....");
                String objName = null;
                InterfaceDetails interfaceDetailsObj = null;

                for (Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet()) {
                    objName = entry.getKey();
                    interfaceDetailsObj = entry.getValue();
                    // The row name is the display name, which ends in " (alias)" when an alias was
                    // parsed; the alias, or the display name when there is none, keys the zone
                    // lookup and the address map.
                    objName = interfaceDetailsObj.getInterfaceName();
                    String aliasName = interfaceDetailsObj.getAliasName();
                    aliasName = aliasName != null ? aliasName : objName;
                    allInterfaces.add(objName);
                    interfaceDetailsRow = new Row("InterfaceDetails");

                    interfaceDetailsRow.set("RID", rID);
                    interfaceDetailsRow.set("INTERFACE_NAME", objName);
                    interfaceDetailsRow.set("ALIAS_NAME", aliasName);
                    if (hasInterfaceVsZoneMap) {
                        interfaceDetailsRow.set("INTERFACE_NETWORK_ZONE", FortiGatePolicyProcessor.this.interfaceVsZoneMap.get(aliasName));
                    }

                    String vdomName = interfaceDetailsObj.getVdomName();
                    interfaceDetailsRow.set("VDOM_NAME", vdomName);
                    if (vdomName != null && !"root".equals(vdomName)) {
                        interfaceDetailsRow.set("INTERFACE_TYPE", "logical");
                    } else {
                        interfaceDetailsRow.set("INTERFACE_TYPE", "physical");
                    }

                    String servicesAllowed = interfaceDetailsObj.getAllowAccess();
                    if (servicesAllowed != null) {
                        // allowaccess "ping https ssh" is stored as "ping,https,ssh".
                        String[] servicesArray = servicesAllowed.split(" ");
                        int servicesCount = servicesArray.length;
                        String service = null;
                        StringBuffer servicesBuffer = new StringBuffer();
                        for (int i = 0; i < servicesCount; i++) {
                            service = servicesArray[i];
                            service = service.trim();
                            servicesBuffer.append(service);
                            if (i < servicesCount - 1) {
                                servicesBuffer.append(",");
                            }
                        }
                        servicesAllowed = servicesBuffer.toString();
                    }
                    interfaceDetailsRow.set("SERVICES_ALLOWED", servicesAllowed);
                    String ip = interfaceDetailsObj.getIP();
                    if (ip != null && !"".equals(ip) && !"null".equals(ip)) {
                        // Spaces become "/", so an address and mask given as two words are stored
                        // as "address/mask".
                        ip = ip.replaceAll(" ", "/");
                        interfaceVsIPAddrMap.put(aliasName, ip);
                    }
                    interfaceDetailsRow.set("IPADDRESS", ip);
                    String status = interfaceDetailsObj.getStatus();
                    // Only "down" stores ACTIVE as "No"; any other status, null included, stores
                    // "Yes".
                    status = "down".equals(status) ? "No" : "Yes";
                    interfaceDetailsRow.set("ACTIVE", status);
                    interfaceDetailsRow.set("LOG", interfaceDetailsObj.getLogging());
                    interfaceDetailsRow.set("INTERFACE_TYPE", interfaceDetailsObj.getType());
                    interfaceDetailsRow.set("MODE", interfaceDetailsObj.getMode());
                    interfaceDetailsRow.set("ARP_FORWARD", interfaceDetailsObj.getArpForwardStatus());

                    LOGGER.log(Level.FINE, " FortigatePolicyProcessor :::: InterfaceDetails ROW is :::::::: {0} ", interfaceDetailsRow);
                    doo.addRow(interfaceDetailsRow);
                }
                DataAccess.add(doo);
            }
            else{
                LOGGER.info("No Interfaces Found.....");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while populating Interface Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }
	
	/**
	 * Adds a FirewallObjects row and a one-to-N mapping row per network object to doo, and records
	 * each object's display text in netObjInfoMap for group and rule resolution.
	 */
	private void populateNetworkObjectsDataIntoDB(DataObject doo,Long rID,LinkedHashMap<String,NetworkObject> netObjMap,String deviceType,String resourceName)throws Exception
	{
		try
		{
			if(netObjMap != null && !netObjMap.isEmpty())
			{
				LOGGER.fine("populating Network Objects.....");
				String objName = null;
				NetworkObject netObj = null;
				for(Map.Entry<String,NetworkObject> entry : netObjMap.entrySet())
				{
					objName = entry.getKey();
					netObj = entry.getValue();
				
					String subnet = netObj.getSubnet();
					String subnetMask = netObj.getSubnetMask();
					String startIP = netObj.getStartIP();
					String endIP = netObj.getEndIP();
					// The display text is "subnet/mask" when both are set, else "start-end" when
					// both ends are set, else null.
					String value = (subnet != null && subnetMask != null) ? (subnet+"/"+subnetMask) : ((startIP != null && endIP != null) ? (startIP+"-"+endIP) :null);
					
					Row networkObjRow = new Row("FirewallObjects");
					networkObjRow.set("RID", rID);
					networkObjRow.set("NAME", netObj.getName());
					networkObjRow.set("INTERFACE_NAME", netObj.getInterfaceName());
					networkObjRow.set("VALUE_IN_CONFIG", value);
					
					// The stored SUBNET is the network address IPRange computes from the mask and
					// the configured subnet, and SUBNETWORK_ID is its number.
					subnet = IPRange.getNetwork(subnetMask, subnet);
					networkObjRow.set("SUBNET", subnet);
					networkObjRow.set("SUBNETWORK_ID",String.valueOf(IPRange.getIPNumber( subnet)));
					
					networkObjRow.set("SUBNET_MASK",subnetMask);
					networkObjRow.set("START_IP",startIP);
					networkObjRow.set("END_IP",endIP);
					String ipIDRange = netObj.getIPRangeID();
					// Start and end ids are split from the "min-max" id range only for range
					// objects that have both.
					if(startIP != null && ipIDRange != null )
					{
						String[] minMaxID = ipIDRange.split("-");
						networkObjRow.set("STARTIP_ID",minMaxID[0]);
						networkObjRow.set("ENDIP_ID",minMaxID[1]);
					}
					networkObjRow.set("IP_RANGE",netObj.getIPRange());
					networkObjRow.set("IPRANGE_ID",ipIDRange);
					
					networkObjRow.set("OBJECT_TYPE","Network");
					networkObjRow.set("TO_DISPLAY",value);
					
					netObjInfoMap.put(objName,value);
					LOGGER.log(Level.FINE," FortigatePolicyProcessor :::: FirewallObjects ROW is :::::::: {0} ", networkObjRow);  
					
					// generateValues fills OBJID under the utility's shared lock; the mapping row
					// below reads it back to link to this object.
					synchronized(policyProcessorUtilityObject.firewallObjAutoGenKeyLock)
					{
						DataAccess.generateValues(networkObjRow);
					}
					doo.addRow(networkObjRow);
					
					Object objID = networkObjRow.get("OBJID");
					
					Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
					objToChildOneToNMapRow.set("RID", rID);
					objToChildOneToNMapRow.set("OBJID",objID);
					objToChildOneToNMapRow.set("NAME",objName);
					objToChildOneToNMapRow.set("OBJECT_DETAILS",value);
					objToChildOneToNMapRow.set("LINK_NEEDED","No");
					
					synchronized(policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock)
					{
						DataAccess.generateValues(objToChildOneToNMapRow);
					}
					doo.addRow(objToChildOneToNMapRow);
					
					allObjects.add(objName);
				}
			}
			else
				LOGGER.info("No Network Objects Found.....");
		}
		catch(Exception exp)
		{
			throw new Exception("Problem while populating Network Objects Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
	}
	
	/**
	 * Adds a FirewallObjects row and mapping row per VIP. The display text is
	 * "IPMap:ext-->mapped", extended when both ports exist, so ext E, mapped M and ports P and Q
	 * give "IPMap:E-->Mand PortMap:P-->Q".
	 */
	private void populateStaticNATObjectsDataIntoDB(DataObject doo,Long rID,LinkedHashMap<String,StaticNATObject> staticNATObjMap, String deviceType,String resourceName) throws Exception
	{
		try
		{
			if(staticNATObjMap != null && !staticNATObjMap.isEmpty())
			{
				LOGGER.fine("populating Static NAT Objects.....");
				
				String objName = null;
				String externalIP = null;
				String mappedIP = null;
				String externalPort = null;
				String mappedPort = null;
				String staticNATDetails = null;
				
				StaticNATObject staticNATObj = null;
				
				for(Map.Entry<String,StaticNATObject> entry : staticNATObjMap.entrySet())
				{
					objName = entry.getKey();
					staticNATObj = entry.getValue();
					
					externalIP = staticNATObj.getExternalIP();
					mappedIP = staticNATObj.getMappedIP();
					externalPort = staticNATObj.getExternalPort();
					mappedPort = staticNATObj.getMappedPort();
					staticNATDetails = null;
					if(externalIP != null && mappedIP != null)
						staticNATDetails = "IPMap:"+externalIP+"-->"+mappedIP;
					if(externalPort != null && mappedPort != null)
						staticNATDetails = staticNATDetails+"and PortMap:"+externalPort+"-->"+mappedPort;
					
					Row staticNATObjRow = new Row("FirewallObjects");
					staticNATObjRow.set("RID", rID);
					staticNATObjRow.set("NAME", staticNATObj.getName());
					staticNATObjRow.set("INTERFACE_NAME",staticNATObj.getExtInterface());
					staticNATObjRow.set("EXTERNAL_IP", staticNATObj.getExternalIP());
					staticNATObjRow.set("EXTERNAL_PORT", staticNATObj.getExternalPort());
					staticNATObjRow.set("MAPPED_IP", staticNATObj.getMappedIP());
					staticNATObjRow.set("MAPPED_PORT", staticNATObj.getMappedPort());
					staticNATObjRow.set("PROTOCOL", staticNATObj.getProtocol());
					staticNATObjRow.set("COMMENTS", staticNATObj.getComment());
					staticNATObjRow.set("OBJECT_TYPE","StaticNAT");
					staticNATObjRow.set("VALUE_IN_CONFIG", staticNATDetails);
					staticNATObjRow.set("TO_DISPLAY", staticNATDetails);
					staticNATObjRow.set("IP_RANGE",staticNATObj.getIPRange());
					staticNATObjRow.set("IPRANGE_ID",staticNATObj.getIPRangeID());
					// The display text is keyed by the object's own name so that group members and
					// rule sides naming the VIP can find it.
					staticNATObjInfoMap.put(staticNATObj.getName(),staticNATDetails);
					
					synchronized(policyProcessorUtilityObject.firewallObjAutoGenKeyLock)
					{
						DataAccess.generateValues(staticNATObjRow);
					}
					doo.addRow(staticNATObjRow);
					
					Object objID = staticNATObjRow.get("OBJID");
					
					Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
					objToChildOneToNMapRow.set("RID", rID);
					objToChildOneToNMapRow.set("OBJID",objID);
					objToChildOneToNMapRow.set("NAME",staticNATObj.getName());
					objToChildOneToNMapRow.set("OBJECT_DETAILS",staticNATDetails);
					objToChildOneToNMapRow.set("LINK_NEEDED","No");
					
					synchronized(policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock)
					{
						DataAccess.generateValues(objToChildOneToNMapRow);
					}
					doo.addRow(objToChildOneToNMapRow);
					
					allObjects.add(objName);
				}
			}
			else
				LOGGER.info("No Static NAT Objects Found.....");
		}
		catch(Exception exp)
		{
			throw new Exception("Problem while populating Static NAT Objects Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
	}
	
	/**
	 * Adds a FirewallObjects row and mapping row per service and records its port text in
	 * serviceObjInfoMap. TCP, UDP and SCTP ranges are joined with " |_| ", the separator
	 * extractPortInfo splits on, and a blank range is written "Any TCP" and so on.
	 */
	private void populateServiceObjectsDataIntoDB(DataObject doo,Long rID,LinkedHashMap<String,ServiceObject> serviceObjMap, String deviceType,String resourceName) throws Exception
	{
		try
		{
			if(serviceObjMap != null && !serviceObjMap.isEmpty())
			{
				LOGGER.fine("populating Service Objects.....");
				String objName = null;
				ServiceObject serviceObj = null;
				for(Map.Entry<String,ServiceObject> entry : serviceObjMap.entrySet())
				{
					objName = entry.getKey();
					serviceObj = entry.getValue();
					
					LOGGER.log(Level.FINER,"serviceObj Details:::key::"+objName+" and Name::"+serviceObj.getName()+" and Protocol::"+serviceObj.getProtocol()+" and TCPPortRange::"+serviceObj.getTCPPortRange()+" and UDPPortRange::"+serviceObj.getUDPPortRange()+" and SCTPPortRange::"+serviceObj.getSCTPPortRange()+" and Comment::"+serviceObj.getComment());
					
					Row serviceObjRow = new Row("FirewallObjects");
					serviceObjRow.set("RID", rID);
					
					serviceObjRow.set("NAME", serviceObj.getName());
					
					String protocol = serviceObj.getProtocol();
					serviceObjRow.set("PROTOCOL", protocol);
					
					String portDetails = null;
					String tcpPortRange = serviceObj.getTCPPortRange();
					if(tcpPortRange != null)
					{
						// With TCP range " dstPort=80" and UDP range " dstPort=53", the text is
						// "TCP  dstPort=80 |_| UDP  dstPort=53".
						if("".equals(tcpPortRange.trim()))
							portDetails = portDetails != null ? (portDetails+" |_| "+"Any TCP") : "Any TCP";
						else
							portDetails = portDetails != null ? (portDetails+" |_| "+"TCP "+tcpPortRange) : "TCP "+tcpPortRange;
					}
					String udpPortRange = serviceObj.getUDPPortRange();
					if(udpPortRange != null)
					{
						if("".equals(udpPortRange.trim()))
							portDetails = portDetails != null ? (portDetails+" |_| "+"Any UDP") : "Any UDP";
						else
							portDetails = portDetails != null ? (portDetails+" |_| "+"UDP "+udpPortRange) : "UDP "+udpPortRange;
					}
					String sctpPortRange = serviceObj.getSCTPPortRange();
					if(sctpPortRange != null)
					{
						if("".equals(sctpPortRange.trim()))
							portDetails = portDetails != null ? (portDetails+" |_| "+"Any SCTP") : "Any SCTP";
						else
							portDetails = portDetails != null ? (portDetails+" |_| "+"SCTP "+sctpPortRange) : "SCTP "+sctpPortRange;
					}
					// With no port ranges, an ICMP protocol gives "PROTO type" or "Any PROTO",
					// otherwise the IP protocol number gives "Any N", or "Any" when blank; with
					// neither, the text stays null.
					if(portDetails == null)
					{
						if(protocol != null)
						{
							if(protocol.indexOf("ICMP") > -1)
							{
								String icmpType = serviceObj.getICMPType();
								portDetails = icmpType != null ? (protocol+" "+icmpType) : "Any "+protocol;
							}
							else
							{
								portDetails = serviceObj.getService();
								if(portDetails != null)
								{
									portDetails = portDetails.trim();
									if("".equals(portDetails))
										portDetails = "Any";
									else
										portDetails = "Any "+portDetails;
								}
							}
						}
					}
					serviceObjRow.set("VALUE_IN_CONFIG", portDetails);
					serviceObjRow.set("COMMENTS", serviceObj.getComment());
					serviceObjRow.set("OBJECT_TYPE", "Service");
					serviceObjRow.set("TO_DISPLAY", portDetails);
					
					serviceObjInfoMap.put(serviceObj.getName(),portDetails);
					
					LOGGER.log(Level.FINE," FortiGatePolicyProcessor :::: FirewallObjects ROW is :::::::: {0} ", serviceObjRow);  
					
					synchronized(policyProcessorUtilityObject.firewallObjAutoGenKeyLock)
					{
						DataAccess.generateValues(serviceObjRow);
					}
					doo.addRow(serviceObjRow);
					
					Object objID = serviceObjRow.get("OBJID");
					
					Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
					objToChildOneToNMapRow.set("RID", rID);
					objToChildOneToNMapRow.set("OBJID",objID);
					objToChildOneToNMapRow.set("NAME",serviceObj.getName());
					objToChildOneToNMapRow.set("OBJECT_DETAILS",portDetails);
					objToChildOneToNMapRow.set("LINK_NEEDED","No");
					
					synchronized(policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock)
					{
						DataAccess.generateValues(objToChildOneToNMapRow);
					}
					doo.addRow(objToChildOneToNMapRow);
					
					allObjects.add(objName);
				}
			}
			else
				LOGGER.info("No Service Objects Found.....");
		}
		catch(Exception exp)
		{
			throw new Exception("Problem while populating Service Objects Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
	}
	
	/**
	 * Adds a FirewallObjects row per group of one kind plus one mapping row per member, and
	 * records the group's member details in that kind's info map. Members resolve in map order
	 * against the info maps as they stand, so a group can resolve a member group only when that
	 * group came earlier in the configuration.
	 */
	private void populateObjectsGroup(DataObject doo, LinkedHashMap<String,FirewallGroupObject> objGroupMap, Long rID, String deviceType, String resourceName, String objectGroupType) throws Exception
	{
		String objName = "";
		try
		{
			LOGGER.fine("populating "+objectGroupType+" Objects Groups.....");
			if(objGroupMap != null && !objGroupMap.isEmpty())
			{
				for(Map.Entry<String,FirewallGroupObject> entry : objGroupMap.entrySet())
				{
					// Cleared per group so that only this group's misses are remembered for it.
					unResolvedObjectsSet.clear();
					
					objName = entry.getKey();
					FirewallGroupObject groupObj = entry.getValue();
					String members = groupObj.getMembers();
					String objGroupType = groupObj.getType();
					String objGroupName = groupObj.getName();
					
					String[] results = null;
					if(members != null)
					{
						// forRuleInfo is false here, so static NAT names are not merged into
						// network resolution; misses are copied because the shared set is cleared
						// for the next group.
						results = getMembersRelatedInfoForDB(members,rID,objGroupType,false);
						if(!unResolvedObjectsSet.isEmpty())
						{
							HashSet<String> toMemorize = (HashSet<String>)unResolvedObjectsSet.clone();
							objGroupUnResolvedMembers.put(objName,toMemorize);
						}
					}
					
					String memberDetails = null;

					String memberSubNetworkDetails = null;
					String memberSubnetMaskDetails = null;
					String memberIPRangeDetails = null;
					String memberIDDetails = null;
					
					if(results != null)
					{
						members = results[0];
						memberDetails = results[1];
						
						if(objGroupType.equals("Network") || objGroupType.equals("StaticNAT"))
						{
							memberSubNetworkDetails = results[2];
							memberSubnetMaskDetails = results[3];
							memberIPRangeDetails = results[4];
							memberIDDetails = results[5];
							
							// The four detail strings are kept so that later groups and rules
							// naming this group can read its subnets, masks, ranges and id ranges.
							ArrayList<String> objGroupMemberDetails = new ArrayList<String>();
							objGroupMemberDetails.add(memberSubNetworkDetails);
							objGroupMemberDetails.add(memberSubnetMaskDetails);
							objGroupMemberDetails.add(memberIPRangeDetails);
							objGroupMemberDetails.add(memberIDDetails);
							if(objGroupType.equals("Network"))
								netObjGroupMemberDetailsMap.put(objName,objGroupMemberDetails);
							else
								staticNATObjGroupMemberDetailsMap.put(objName,objGroupMemberDetails);
						}
					}
					
					Row firewallObjRow = new Row("FirewallObjects");
					firewallObjRow.set("RID", rID);
					firewallObjRow.set("NAME", objGroupName);
					
					if(objGroupType.equals("Network"))
					{
						firewallObjRow.set("INTERFACE_NAME", groupObj.getInterfaceName());
						firewallObjRow.set("VALUE_IN_CONFIG", members);
						firewallObjRow.set("SUBNET", memberSubNetworkDetails);
						firewallObjRow.set("SUBNET_MASK", memberSubnetMaskDetails);
						firewallObjRow.set("IP_RANGE", memberIPRangeDetails);
						firewallObjRow.set("IPRANGE_ID", memberIDDetails);
						firewallObjRow.set("OBJECT_TYPE", "Network");
						firewallObjRow.set("COMMENTS", groupObj.getComment());
						firewallObjRow.set("TO_DISPLAY", memberDetails);
						
						// Recording the group's details here is what lets later groups and every
						// rule show its members.
						netObjInfoMap.put(objGroupName, memberDetails);
					}
					else if(objGroupType.equals("StaticNAT"))
					{
						firewallObjRow.set("INTERFACE_NAME", groupObj.getInterfaceName());
						firewallObjRow.set("VALUE_IN_CONFIG", members);
						firewallObjRow.set("SUBNET", memberSubNetworkDetails);
						firewallObjRow.set("SUBNET_MASK", memberSubnetMaskDetails);
						firewallObjRow.set("IP_RANGE", memberIPRangeDetails);
						firewallObjRow.set("IPRANGE_ID", memberIDDetails);
						firewallObjRow.set("COMMENTS", groupObj.getComment());
						firewallObjRow.set("OBJECT_TYPE", "StaticNAT");
						firewallObjRow.set("TO_DISPLAY", memberDetails);
						
						staticNATObjInfoMap.put(objGroupName, memberDetails); 
					}
					else if(objGroupType.equals("Service"))
					{
						firewallObjRow.set("VALUE_IN_CONFIG", members);
						firewallObjRow.set("COMMENTS", groupObj.getComment());
						firewallObjRow.set("OBJECT_TYPE", "Service");
						firewallObjRow.set("TO_DISPLAY", memberDetails);
						
						serviceObjInfoMap.put(objGroupName, memberDetails);
					}
					
					synchronized(policyProcessorUtilityObject.firewallObjAutoGenKeyLock)
					{
						DataAccess.generateValues(firewallObjRow);
					}
					doo.addRow(firewallObjRow);
					
					Long objID = (Long)firewallObjRow.get("OBJID");
					
					String[] ObjGrps = null;
					if(members != null)
					{
						// One mapping row per member name, taken from the "<br>"-joined names in
						// results[0].
						ObjGrps = members.split("<br>");
						for(String objElement:ObjGrps)
						{
							objElement = objElement != null ? objElement.replace("<br>","\n"): objElement;
							Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
							objToChildOneToNMapRow.set("RID", rID);
							objToChildOneToNMapRow.set("OBJID",objID);
							objToChildOneToNMapRow.set("NAME",objGroupName);
							objToChildOneToNMapRow.set("OBJECT_DETAILS",objElement);
							// LINK_NEEDED is "Yes" only when the member is itself a group of the
							// same kind.
							if(objGroupMap.containsKey(objElement))
								objToChildOneToNMapRow.set("LINK_NEEDED","Yes");
							else
								objToChildOneToNMapRow.set("LINK_NEEDED","No");
							
							synchronized(policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock)
							{
								DataAccess.generateValues(objToChildOneToNMapRow);
							}
							doo.addRow(objToChildOneToNMapRow);
						}
					}
					
					allObjects.add(objName);
				}
			}
		}
		catch(Exception exp)
		{
			throw new Exception("Problem while populating "+objectGroupType+" Objects Groups Details with group name as::"+objName+" into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..",exp);
		}
	}

	
	/**
	 * Resolves a member list into six strings: names and display details, both "<br>"-joined, and
	 * for network kinds subnets, masks, ranges and id ranges, each comma-joined. Misses go into
	 * unResolvedObjectsSet, and names of rows already written are marked used.
	 */
	private String[] getMembersRelatedInfoForDB(String members, Long rID,
			String objGroupType, boolean forRuleInfo) throws Exception {

		String[] results = new String[6];

		try {
			
			StringBuilder memberBuffer = new StringBuilder();
			StringBuilder memberDetailsBuffer = new StringBuilder();
			StringBuilder memberSubNetworkDetailsBuffer = new StringBuilder();
			StringBuilder memberSubNetMaskDetailsBuffer = new StringBuilder();
			StringBuilder memberIPRangeDetailsBuffer = new StringBuilder();
			StringBuilder memberIPIDDetailsBuffer = new StringBuilder();
			
			String value = null, temp = null;
			
			int length=0;

			// Members are quoted and space-separated; splitting on the '" "' between quotes and
			// then stripping quotes turns '"a" "b"' into "a" and "b", while an unquoted "a b"
			// stays one member.
			String[] membersArray = members.split("\" \"");
			String requestedGroupType = objGroupType;

			for (String member : membersArray) {
				// The requested type is restored for each member because a network member found
				// among static NAT objects switches it for that member only.
				objGroupType = requestedGroupType;
				member = member.replace("\"", "");
				member = member.trim();
				if (member != null) {
					// allObjects holds only rows written so far, so a member is marked used only
					// when its own row was built before this call.
					if ( allObjects.contains(member) ) {
						usedObjects.add(member);
					}
					memberBuffer.append(member);
					// "Any" and "All" skip lookup and are shown as themselves.
					if (!member.equalsIgnoreCase("Any") && !member.equalsIgnoreCase("All")) {
							
						HashMap<String, String> objInfoMap =null;

						if ("Network".equals(objGroupType)) {
							objInfoMap = netObjInfoMap;
							
							if (forRuleInfo) {
								// For rule info, static NAT entries are merged into the network
								// info map itself, so later lookups through netObjInfoMap also see
								// them. A member found there switches objGroupType to
								// StaticNAT for that member only.
								objInfoMap.putAll(staticNATObjInfoMap);
								if (staticNATObjInfoMap.containsKey(member)) {
									objGroupType = "StaticNAT";
								}
								
							}
							
						} else if ("StaticNAT".equals(objGroupType)) {
							objInfoMap = staticNATObjInfoMap;
							
						} else if ("Service".equals(objGroupType)) {
							objInfoMap = serviceObjInfoMap;
						}
								
						value = objInfoMap.get(member);
					    // A name such as "web(TCP)" that misses is retried by the text before its
					    // first "(".
					    if(value == null) {
							int protoIndex  = member.indexOf("(");
							if (protoIndex > 0) {
								String objNameHead = member.substring(0, protoIndex);
								value = objInfoMap.get(objNameHead);
							}
					    }
						
					} else {
						value = member;
					}

					// A value holding "<br>" is a group: details become "name(Group): " and its
					// lines, each later line indented by as many spaces as that prefix, so member
					// G with value "x<br>y" gives "G(Group): x<br>" then ten spaces and "y".
					if (value != null && value.indexOf("<br>") > 0) {
						temp = member + "(Group): ";
						memberDetailsBuffer.append(temp);
						length = temp.length();
						String spaceString = "";
						for (int k = 0; k < length; k++) {
							spaceString = spaceString + " ";
						}
						String[] valArray = value.split("<br>");
						int valLength = valArray.length;
						for (int j = 0; j < valLength; j++) {
							temp = valArray[j];
							memberDetailsBuffer.append(temp);
							if (j < valLength - 1) {
								memberDetailsBuffer.append("<br>");
								memberDetailsBuffer.append(spaceString);
							}
						}
					} else if (value != null  && ! member.equals(value) ) {
						
						// A value that differs from the name is shown as "name(value)".
						memberDetailsBuffer.append(member);
						memberDetailsBuffer.append("(");
						memberDetailsBuffer.append(value);
						memberDetailsBuffer.append(")");
					} else {
						// A service neither defined nor grouped falls back to the predefined port
						// text; without one the name itself is shown and marked unresolved.
						if ("Service".equals(objGroupType) ) {
							String defaultServiceObj = serviceToPortMap.get(member.toUpperCase());
							if (defaultServiceObj != null) {
								memberDetailsBuffer.append(defaultServiceObj);
							} else {
							   
							   unResolvedObjectsSet.add(member);
                                               				 memberDetailsBuffer.append(member);
							}
						
						} else {
							memberDetailsBuffer.append(member);
						}
					}

					if (objGroupType.equals("Network")|| objGroupType.equals("StaticNAT") ) {

						String[] networkObjMetaData = getNetworkSpecificValuesFromObjectsTable(member, rID,
								objGroupType);
						//resolving unresolved members
		                         
                                        if (forRuleInfo && objGroupUnResolvedMembers.containsKey(member)) {       
			 		              unResolvedObjectsSet.addAll(objGroupUnResolvedMembers.get(member));
						      unResolvedObjectsSet.add(member);
		                                }

						if (networkObjMetaData != null) {

							temp = networkObjMetaData[0];
							memberSubNetworkDetailsBuffer.append(temp);
							memberSubNetworkDetailsBuffer.append(",");

							temp = networkObjMetaData[1];
							memberSubNetMaskDetailsBuffer.append(temp);
							memberSubNetMaskDetailsBuffer.append(",");

							temp = networkObjMetaData[2];
							memberIPRangeDetailsBuffer.append(temp);
							memberIPRangeDetailsBuffer.append(",");

							temp = networkObjMetaData[3];
							// A network member without an id range is marked unresolved, though
							// its subnet, mask and range entries are still appended.
							if (temp!=null &&  !"null".equals(temp) && !"".equals(temp.trim())) {
								memberIPIDDetailsBuffer.append(temp);
								memberIPIDDetailsBuffer.append(",");
							} else {
								unResolvedObjectsSet.add(member);
							}

						} else {

							// A member that is no known object or group is tried as a literal
							// address; a null result, or one equal to the name, means unresolved.
							String ipIDRangeStr = policyProcessorUtilityObject.getIPNumber(member);
							if (ipIDRangeStr != null && ! member.equals(ipIDRangeStr)) {

								memberIPIDDetailsBuffer.append(ipIDRangeStr);
								memberIPIDDetailsBuffer.append(",");
							} else {
								unResolvedObjectsSet.add(member);
							}
						}

					}
					// A "<br>" follows every member and is cut once after the loop.
					memberBuffer.append("<br>");
					memberDetailsBuffer.append("<br>");
				}
			}
			results[0] = policyProcessorUtilityObject.removeLastDelimeter(memberBuffer, "<br>");
			results[1] = policyProcessorUtilityObject.removeLastDelimeter(memberDetailsBuffer, "<br>");

			// objGroupType here is the last member's type; for a network request it is Network or
			// StaticNAT, so the four address strings are filled, and for services they stay null.
			if (objGroupType.equals("Network") || objGroupType.equals("StaticNAT") ) {
				results[2] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetworkDetailsBuffer, ",");
				results[3] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetMaskDetailsBuffer, ",");
				results[4] = policyProcessorUtilityObject.removeLastDelimeter(memberIPRangeDetailsBuffer, ",");
				results[5] = policyProcessorUtilityObject.removeLastDelimeter(memberIPIDDetailsBuffer, ",");
			}

		} catch (Exception ee) {
			ee.printStackTrace();
			throw ee;
		}
		return results;

	}

	/**
	 * Reads only the in-memory maps: a plain network or static NAT object gives its own subnet,
	 * mask, range and id range; otherwise the stored details of a group of that name are used, and
	 * null comes back when neither exists.
	 */
	private String[] getNetworkSpecificValuesFromObjectsTable(String objName, Long rID, String objType) 
	  throws Exception {

		String[] objMetaData = new String[4];

		LinkedHashMap<String, ArrayList<String>> objGroupMemberDetailsMap = null;

		try {

			if (objType.equals("Network")) {

				NetworkObject netObj = netObjMap.get(objName);

				if (netObj != null) {

					objMetaData[0] = netObj.getSubnet();
					objMetaData[1] = netObj.getSubnetMask();
					objMetaData[2] = netObj.getIPRange();
					objMetaData[3] = netObj.getIPRangeID();
					return objMetaData;
				} else {
					objGroupMemberDetailsMap = netObjGroupMemberDetailsMap;
				}


			} else {
				StaticNATObject staticNATObj = staticNATObjMap.get(objName);

				if (staticNATObj != null) {
					objMetaData[0] = staticNATObj.getSubnet();
					objMetaData[1] = staticNATObj.getSubnetMask();
					objMetaData[2] = staticNATObj.getIPRange();
					objMetaData[3] = staticNATObj.getIPRangeID();
					return objMetaData;
				} else {
					objGroupMemberDetailsMap = staticNATObjGroupMemberDetailsMap;
				}
			}

			ArrayList<String> tempObjGrpDetails = objGroupMemberDetailsMap.get(objName);

			if (tempObjGrpDetails == null) {
				return null;
			}

			objMetaData[0] = tempObjGrpDetails.get(0);
			objMetaData[1] = tempObjGrpDetails.get(1);
			objMetaData[2] = tempObjGrpDetails.get(2);
			objMetaData[3] = tempObjGrpDetails.get(3);

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}

		return objMetaData;
	}


	/**
	 * Drops every collection so it can be reclaimed; after this call the instance can no longer
	 * parse or populate.
	 */
	@Override
	public void cleanupMemory()
	{
		netObjMap = null;
		serviceObjMap = null;
		policyObjMap = null;
		staticNATObjMap = null;
		netObjGroupMap = null;
		serviceObjGroupMap = null;
		staticNATObjGroupMap = null;
		netObjInfoMap = null;
		serviceObjInfoMap = null;
		staticNATObjInfoMap = null;
		netObjList = null;
		serviceObjList = null;
		staticNATObjList = null;
		netObjGroupMemberDetailsMap = null;
		staticNATObjGroupMemberDetailsMap = null;
		allObjects = null;
		allInterfaces = null;
		usedObjects = null;
		usedInterfaces = null;
		interfaceDetailsObjMap = null;
		interfaceAliasVsOriginalNamesMap = null;
		interfaceVsZoneMap = null;
		interfaceVsIPAddrMap = null;
		unFoundDstInterfaceSet = null;
		unFoundSrcInterfaceSet = null;
		unknownPorts = null;
		policyNameVsIDMap = null;
		unResolvedObjectsSet = null;
		objGroupUnResolvedMembers = null;
	}

	/**
	 * Uses a fresh map per call and stops at the first rule that matches; the map holds whatever
	 * executeParserRule stored, and is empty when no rule matched.
	 */
	private LinkedHashMap<FWAEnumConstants.ParserKeys, String> executeParserRuleListAndGetResultMap(String data, Vector<FirewallPolicyParserRule> parserRules) throws Exception {
		LinkedHashMap<FWAEnumConstants.ParserKeys, String> resultMap = new LinkedHashMap<FWAEnumConstants.ParserKeys, String>();

		for (FirewallPolicyParserRule rule : parserRules) {
			String expression = rule.getRegex();

			ArrayList<FirewallPolicyParserRuleAttribute> attributes = rule.getAttributes();
			Pattern pattern = rule.getPattern();

			boolean patternMatched = policyProcessorUtilityObject.executeParserRule(data, expression, attributes, pattern, resultMap);
			if(patternMatched) {
				break;
			}
		}
		return resultMap;
	}

	/**
	 * Reads STATUS_DECIDER from the first checklist row with this section id; no row, a blank
	 * value or any error gives null.
	 */
	private String getDefaultCheckListItemStatus(Long genericSectionID)
	{
		try
		{
			Criteria crit = new Criteria(new Column("FWAConfigCheckListDetails", "GENERIC_SECTION_ID"), genericSectionID, QueryConstants.EQUAL);
			DataObject complianceCheckListSectionDO = DataAccess.get("FWAConfigCheckListDetails", crit);
			if (complianceCheckListSectionDO.isEmpty()) {
				return null;
			}
			String defaultStatus =  (String) complianceCheckListSectionDO.getFirstValue("FWAConfigCheckListDetails", "STATUS_DECIDER");
			defaultStatus = defaultStatus.trim();
			defaultStatus = "".equals(defaultStatus)?null:defaultStatus;
			return defaultStatus;
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
		return null;
	}

	/**
	 * Gives the alias of an original interface name. Null, a name that is already an alias, or a
	 * name with no alias is returned unchanged; with alias "A" for "p1", both "p1" and "A" give
	 * "A".
	 */
	private String getAliasName(String ifName) {
		if (ifName==null || interfaceAliasVsOriginalNamesMap.containsKey(ifName) || !interfaceAliasVsOriginalNamesMap.containsValue(ifName)){
		  return ifName;
		}
		//Find the alias whose original name is ifName
		for(Map.Entry<String, String> entry : interfaceAliasVsOriginalNamesMap.entrySet()) {
			if (ifName.equals(entry.getValue())) {
			   return entry.getKey();
			}
		}
		return ifName;
	}}
