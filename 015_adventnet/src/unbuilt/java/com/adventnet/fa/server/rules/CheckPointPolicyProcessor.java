/*
 * Turns one gateway's JSON policy export into in-memory network, service, group, schedule,
 * interface and rule objects, then writes them as FirewallObjects, PolicyDetails, RuleDetails and
 * mapping rows through DataAccess. startParsing gets the config text, either passed in or read and
 * decrypted from the newest stored running version. It builds a uid-to-name dictionary, runs the
 * interface, object, group, service, schedule and policy parsers over each "ruleDetails" entry,
 * then adds unused objects and security-audit findings and starts a background report.
 * processResultsAndPopulateIntoDB must follow parsing, and its own order matters: plain objects
 * are written before groups and policies before rules, because each later step reads display
 * values, object names and policy ids that earlier steps cache in instance maps. The
 * rule-comparison pair repeats a reduced form of both steps, and cleanupMemory nulls the shared
 * maps, so nothing else may run after it.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.Properties;
import org.apache.commons.lang3.StringUtils;
import com.adventnet.la.LaCacheManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.adventnet.la.util.IPRange;
import java.util.Map;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Arrays;
import java.util.regex.Matcher;
import com.adventnet.fa.server.FWAEnumConstants;
import java.util.List;

public class CheckPointPolicyProcessor implements PolicyProcessor {

	/**
	 * Assigned in the static block further down; the constructor reads its configured level once
	 * to decide debug mode.
	 */
	private static final Logger LOGGER;

	/**
	 * Resource id of the gateway, written into the RID column of every row. A value of zero
	 * changes the write path: interface and policy rows are built but not committed, rules are
	 * kept even without a policy id, and each rule's EXTRA_COLUMN is overwritten with its policy
	 * name.
	 */
	private Long rID = null;

	/**
	 * Display name of the gateway; the constructor replaces the caller's value with the name
	 * DeviceConnection reports when there is one. Used in error texts, in the default policy name,
	 * for the live interface fetch and as the audit report name.
	 */
	private String resourceName = null;

	/**
	 * Raw JSON policy text. When null at startParsing it is filled from the newest stored running
	 * config and passed through decryption; startParsingForRuleComparison has no such fallback and
	 * parses nothing when it is null.
	 */
	private String configData = null;

	private Long versionNo = null;

	/**
	 * Copied from DeviceDetails.MODE in startParsing; a value of one selects the command-line
	 * variants of the interface fetch, any other value the other variants.
	 */
	private int fetchMode = 0;

	/**
	 * Shared helper reached through getInstance; supplies IP id ranges, the any-word list, port
	 * grouping, usage updates, unresolved-object merging and the locks that serialise
	 * DataAccess.generateValues for each table.
	 */
	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;

	/**
	 * Interface name to zone name for this resource, taken from the helper's per-resource cache
	 * or, failing that, from the database. populateRuleInfoIntoDB uses it to turn a rule's SRC_INT
	 * and DST_INT values into SRC_ZONE and DST_ZONE.
	 */
	private HashMap<String, String> interfaceVsZoneMap = null;

	/**
	 * True only when interfaceVsZoneMap is non-null and non-empty; it guards every lookup into
	 * that map, so an absent map simply leaves zone names unchanged.
	 */
	private boolean hasInterfaceVsZoneMap = false;

	/**
	 * Used once in startParsing to decrypt config text read from the database.
	 */
	private EncryptionAPI decryptionObj = null;

	/**
	 * Vendor label used in error messages and passed to the audit report; methods that take their
	 * own deviceType parameter use that parameter instead of this field.
	 */
	private String deviceType = "Check Point";

	// Sections
	private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;

	/**
	 * Zone name to the InterfaceDetails of an interface placed in that zone; when several
	 * interfaces share a zone the last one fetched wins. Network objects of type security-zone
	 * take their address and mask from this entry, so interfaces must be parsed before network
	 * objects.
	 */
	private LinkedHashMap<String, InterfaceDetails> zoneDetailsObjMap = null;

	/**
	 * Object name to plain network object in insertion order, which is also the order of the
	 * FirewallObjects rows written later. The main parser overwrites an existing name, while
	 * populateMemberData and populateUnUsedObjects add a name only if netObjList does not hold it
	 * yet.
	 */
	private LinkedHashMap<String, NetworkObject> netObjMap = null;

	/**
	 * Network group name to group, each holding its members as one comma-joined name string;
	 * written after all plain objects so member values can be looked up.
	 */
	private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;

	/**
	 * Service object name to service object; start and end ports are kept as strings, with "0" and
	 * "0" standing for a service without port data.
	 */
	private LinkedHashMap<String, ServiceObject> serviceObjMap = null;

	/**
	 * Service group name to group, members comma-joined in the order they appear in the export.
	 */
	private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;

	/**
	 * Policy name to its rules in export order; filled by setRuleData and read by the policy, rule
	 * and audit steps.
	 */
	private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;

	// Lists

	private ArrayList<String> netObjList = null;

	/**
	 * Names already registered as service objects or service groups; the member and unused-object
	 * parsers check it so a name is only created once.
	 */
	private ArrayList<String> serviceObjList = null;

	/**
	 * Names of every security-zone object seen by getObjectDictionaryValues; setRuleData copies
	 * rule sources and destinations whose names appear here into the source and destination zone
	 * fields.
	 */
	private ArrayList<String> zoneList = null;

	private HashMap<String, ArrayList> ifaceDetailsInZone = null;

	private ArrayList<String> allInterfaces = null;

	/**
	 * Object or group name to the display value written to TO_DISPLAY, filled while network
	 * objects and groups are written. getMembersRelatedInfoForDB reads it to render group members
	 * and rule addresses, so it stays empty until populateNetworkObjectsDataIntoDB has run.
	 */
	private HashMap<String, String> netObjInfoMap = null;

	/**
	 * Names of every object and group written to FirewallObjects; only names in this list are
	 * recorded as used when they appear in rules.
	 */
	private ArrayList<String> allObjects = null;

	/**
	 * Service or service-group name to its display value, such as "TCP 80-80" or "Any UDP"; read
	 * when service groups and rule services are expanded.
	 */
	private HashMap<String, String> serviceObjInfoMap = null;

	/**
	 * Scratch set of names that could not be resolved during the current group or rule side. It is
	 * shared with the port-extraction helpers, so callers clear it before each group and before
	 * each source, destination and service pass, then copy out what it holds.
	 */
	private HashSet<String> unResolvedObjectsSet = null;

	/**
	 * Names referenced by rules or schedules, including members reached through groups; passed to
	 * the helper after all rules are written so it can update usage columns.
	 */
	private Set<String> usedObjects = null;

	/**
	 * Network group name to four aggregated strings: the subnets, masks, IP ranges and IP id
	 * ranges of its members, each comma-joined. Lets a group that appears inside a later group or
	 * a rule supply its members' address data without expanding them again.
	 */
	private LinkedHashMap<String, ArrayList<String>> netObjGroupMemberDetailsMap = null;

	/**
	 * Group name to the members that stayed unresolved when that group was written; a rule that
	 * uses the group inherits these names together with the group's own name.
	 */
	private LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;

	/**
	 * Policy name to POLICYID, filled by the helper right after the PolicyDetails rows are
	 * committed; populateRuleInfoIntoDB queries the table for any name it lacks.
	 */
	private HashMap<String, Long> policyNameVsIDMap = null;

	/**
	 * Schedule name to schedule, holding only the time objects whose shape one of the schedule
	 * parser's branches accepts.
	 */
	private LinkedHashMap<String, ScheduleObject> schObjMap = null;

	/**
	 * Upper-case default service name to its port description text, used when a service member
	 * carries no ports of its own. The description is itself parsed by extractPortInfo, so its
	 * text has to fit one of the port patterns.
	 */
	private HashMap<String, String> serviceToPortMap = null;

	private boolean hasUnknownPorts = false;

	/**
	 * Zone or interface values seen on rules, null included; sent to the helper after the rules
	 * are written to mark interfaces as used.
	 */
	private Set<String> usedInterfaces = null;

	/**
	 * The five port patterns in a fixed order; getTheMatchedPattern returns a 1-based position in
	 * this list and extractPortInfo branches on that number, so reordering the list changes which
	 * branch handles a string.
	 */
	private ArrayList<Pattern> portExtractPatternList = null;

	/**
	 * Every service or port name that could not be turned into numbers during this run; logged
	 * once after the rules are written.
	 */
	public HashSet<String> unknownPorts = null;

	private HashSet<String> unFoundDstInterfaceSet = null;

	private HashSet<String> unFoundSrcInterfaceSet = null;

	/**
	 * True only when this class's logger level has a negative intValue; among the standard levels
	 * that is just Level.ALL, so any named level above it leaves this false.
	 */
	private boolean isInDebugMode = false;
	/**
	 * VPN community name to its properties (name, description, phase 1 and phase 2 algorithms);
	 * filled by every parser that meets a star or meshed community and published under
	 * "vpnDataList" in securityAuditDataMap.
	 */
	private java.util.HashMap vpnDataList = new HashMap<>();
	/**
	 * Keyed values handed to the audit report thread: the parsed maps, device settings, interface
	 * list and every check flag with its matching rule list.
	 */
	private java.util.HashMap securityAuditDataMap = null;

	/**
	 * Three-letter weekday keys to full lower-case names, used to spell out weekly schedule days;
	 * a key not in the map is kept as it is.
	 */
	HashMap<String,String> weeklyMap=null;

	/**
	 * Captures the text inside the last parenthesised part of a line, because the greedy prefix
	 * backs off only to the last "("; for "web(TCP 80-80)" group 1 is "TCP 80-80".
	 */
	private static Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");

	/**
	 * Pattern 1: an optional "X(Group): " prefix, an optional protocol word (tcp, udp, sctp, icmp
	 * or ip, any case), then optional srcPort= and dstPort= parts. Matched against the whole
	 * string, it takes text like "tcp srcPort=1024,dstPort=80" or a bare "ip", but not "TCP 80".
	 */
	private static Pattern tcpudpsctpicmpPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?((?i)tcp|udp|sctp|icmp|ip)?\\s*(?:srcPort=([^\\,]+)(?:\\,)?)?(?:dstPort=([^\\,]+))?");

	/**
	 * Pattern 2: icmp or icmp6 followed by a type and an optional code, as in "icmp echo-request"
	 * or "icmp6 1 4"; group 2 is the type and group 3 the code.
	 */
	private static Pattern icmpPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?(?i)(icmp|icmp6)\\s+(\\S+)(?:\\s+(\\S+))?");

	/**
	 * Pattern 3: the word Any followed by one token, as in "Any TCP"; group 1 is that token and is
	 * later read as the protocol.
	 */
	private static Pattern anyProtocolExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?Any\\s+(\\S+)");

	/**
	 * Pattern 4: text without a colon, whitespace, then a last token, as in "UDP 53-53"; group 1
	 * is read as the protocol and group 2 as the port text.
	 */
	private static Pattern otherProtocolPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?([^:]+)\\s+(\\S+)");

	/**
	 * Pattern 5: a single token with no spaces, such as "http", taken as a default service name to
	 * resolve through serviceToPortMap.
	 */
	private static Pattern justAServiceExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?(\\S+)");

	/**
	 * Captures the resource, swaps in the gateway name when one is known, allocates the per-run
	 * collections, then loads the interface-to-zone map and the default service ports. No parsing
	 * happens here; startParsing or startParsingForRuleComparison must be called next, and the
	 * populate methods after that.
	 */
	public CheckPointPolicyProcessor(Long rID, String resourceName, String configData, Long versionNo) {
		// getLevel returns null when the level is inherited from a parent logger, which the null
		// check treats as not debugging.
		Level loggerLevel = LOGGER.getLevel();
		if(loggerLevel != null && loggerLevel.intValue() < 0) {
			this.isInDebugMode = true;
		}
		this.rID = rID;
		this.resourceName = resourceName;
		this.configData = configData;
		this.versionNo = versionNo;
		DeviceConnection.getInstance();
		// When DeviceConnection knows a gateway name for this id it overrides the name passed in,
		// so policy names, messages and interface fetches use it.
		String tmpResName = DeviceConnection.getGatewayName(rID);
		if (tmpResName != null) {
			this.resourceName = tmpResName;
		}
		// The collections must exist before the lookups below and before any parser runs, since
		// every parser writes straight into them.
		this.initialize();
		policyProcessorUtilityObject = PolicyProcessorUtilityClass.getInstance();
		decryptionObj = EncryptionAPI.getDecryptionObj();
		// The per-resource cache is tried first; the database is read only when the cache has no
		// map for this id.
		interfaceVsZoneMap = PolicyProcessorUtilityClass.getResourceSpecificInterfaceVsZoneMap(rID);
		if (interfaceVsZoneMap == null) {
			interfaceVsZoneMap = policyProcessorUtilityObject.populateInterfaceVsZoneMapFromDB(rID);
		}
		serviceToPortMap = policyProcessorUtilityObject.getServiceToPortMap("Check Point Firewall");
		if(interfaceVsZoneMap != null && !interfaceVsZoneMap.isEmpty()) {
			hasInterfaceVsZoneMap = true;
		}
		// The order here defines the pattern numbers 1 to 5 used by extractPortInfo; the broader
		// patterns come last so they only take strings the narrower ones refuse, e.g. "Any TCP"
		// reaches pattern 3 before pattern 4 could take it.
		this.portExtractPatternList = new ArrayList<>();
		portExtractPatternList.add(tcpudpsctpicmpPortExtractPattern);
		portExtractPatternList.add(icmpPortExtractPattern);
		portExtractPatternList.add(anyProtocolExtractPattern);
		portExtractPatternList.add(otherProtocolPortExtractPattern);
		portExtractPatternList.add(justAServiceExtractPattern);
		serviceToPortMap = policyProcessorUtilityObject.getServiceToPortMap("Check Point Firewall");
	}

	/**
	 * Allocates every per-run collection; the numbers are only initial capacities. It also fills
	 * weeklyMap so that, for example, a weekday "Mon" in a schedule becomes "monday".
	 */
	private void initialize() {
		interfaceDetailsObjMap = new LinkedHashMap<String, InterfaceDetails>(25);
		zoneDetailsObjMap = new LinkedHashMap<String, InterfaceDetails>(25);
		netObjMap = new LinkedHashMap<String, NetworkObject>(50);
		netObjGroupMap = new LinkedHashMap<String, FirewallGroupObject>(50);
		serviceObjMap = new LinkedHashMap<String, ServiceObject>(50);
		serviceObjGroupMap = new LinkedHashMap<String, FirewallGroupObject>(50);
		policyObjMap = new LinkedHashMap<String, Vector<RuleObject>>(25);
		schObjMap = new LinkedHashMap<String, ScheduleObject>(50);
		netObjList = new ArrayList<String>(30);
		serviceObjList = new ArrayList<String>(30);
		zoneList = new ArrayList<String>();
		ifaceDetailsInZone = new HashMap<String, ArrayList>();
		allInterfaces = new ArrayList<String>();
		netObjInfoMap = new HashMap<String, String>(50);
		allObjects = new ArrayList<String>(100);
		serviceObjInfoMap = new HashMap<String, String>(50);
		unResolvedObjectsSet = new HashSet<String>();
		usedObjects = new HashSet<>(100);
		netObjGroupMemberDetailsMap = new LinkedHashMap<String, ArrayList<String>>(50);
		objGroupUnResolvedMembers = new LinkedHashMap<String, HashSet<String>>();
		policyNameVsIDMap = new HashMap<String, Long>();
		usedInterfaces = new HashSet<>();
		unknownPorts = new HashSet<>();
		unFoundDstInterfaceSet = new HashSet<>();
		unFoundSrcInterfaceSet = new HashSet<>();
		securityAuditDataMap = new HashMap<>();
		weeklyMap =new HashMap<>();
		weeklyMap.put("Sun","sunday");
		weeklyMap.put("Mon","monday");
		weeklyMap.put("Tue","tuesday");
		weeklyMap.put("Wed","wednesday");
		weeklyMap.put("Thu","thursday");
		weeklyMap.put("Fri","friday");
		weeklyMap.put("Sat","saturday");
	}

	/**
	 * Runs the full parse for this gateway and leaves the results in the instance maps for
	 * processResultsAndPopulateIntoDB; it returns quietly, with nothing parsed, when the device's
	 * fetch mode is zero.
	 */
	@Override
	public void startParsing() {
		try {
			FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
			// Looks up this device's DeviceDetails row to read its fetch mode.
			Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rID, 0);
			DataObject dobj = DataAccess.get("DeviceDetails", crit);
			// With no DeviceDetails row the fetch mode stays at its initial 0 yet parsing
			// continues, because the early return only fires inside this branch.
			if (!dobj.isEmpty()) {
				Row ddRow = dobj.getRow("DeviceDetails");
				fetchMode = (int) ddRow.get("MODE");
				if (fetchMode == 0) {
					return;
				}
			}
			// Without passed-in text the newest running version is fetched; a null FILE_CONTENTS
			// stream raises an exception that the outer catch wraps into a RuntimeException.
			if(configData == null) {
				Long maxVersion = confMgmt.getMaxConfigVersion(rID, "running");
				DataObject confDo = (DataObject) confMgmt.getLatestConfigFromDB(maxVersion, "running", rID);
				InputStream dbConfigDataStream = (InputStream) confDo.getFirstValue("ConfigVersions", "FILE_CONTENTS");
				if (dbConfigDataStream == null) {
					throw new Exception("Unable to Parse the Config as no Config exists....for the firewall "
							+ resourceName + " of " + deviceType + " Vendor...");
				}
				Reader reader = null;
				Writer writer = new StringWriter();
				char[] buffer = new char[1024];
				try {
					// Reads the stream as UTF-8 in 1024-character chunks into a StringWriter, so
					// the stored config may be of any length.
					reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
					int n;
					while ((n = reader.read(buffer)) != -1) {
						writer.write(buffer, 0, n);
					}
					configData = writer.toString();
				} finally {
					// Text read from the database goes through decryptLog before being parsed as
					// JSON; being in the finally block, this step and the closing of all three
					// streams run even if reading throws.
					configData = decryptionObj.decryptLog(configData);
					try {
						if (reader != null) {
							reader.close();
						}
						dbConfigDataStream.close();
						writer.close();
					} catch (Exception ee) {
						ee.printStackTrace();
					}
				}
			}
			// Expects a JSON object whose "ruleDetails" array holds entries that may carry an
			// "objects-dictionary", a "rulebase" and a "name"; an optional top-level
			// "unusedObjects" is read after the main loop.
			if (configData != null) {
				JSONObject configJsonObj = new JSONObject(configData);
				JSONArray configArray = (JSONArray) configJsonObj.getJSONArray("ruleDetails");
				// The uid dictionary is built once over all entries before any parser runs,
				// because every parser resolves member, action, install-on, track and time uids
				// through it, and building it also fills zoneList, which setRuleData needs.
				HashMap uidMap = getObjectDictionaryValues(configJsonObj);
				// Within each entry the order matters: interfaces fill zoneDetailsObjMap for zone
				// objects, plain objects precede groups so inline members are not created twice,
				// and rules come last. Interface details are fetched from the device on every
				// pass, not read from configJson. Each parser catches its own exceptions, so a
				// broken section does not stop the others.
				for (int i = 0; i < configArray.length(); i++) {
					JSONObject configJson = (JSONObject) configArray.getJSONObject(i);
					parseAndProcessInterfaceDetails(configJson);
					parseAndProcessNetworkObjects(configJson, uidMap);
					parseAndProcessNetworkObjectGroups(configJson, uidMap);
					parseAndProcessServiceObjects(configJson);
					parseAndProcessServiceObjectGroups(configJson, uidMap);
					parseAndProcessScheduleObjects(configJson, uidMap);
					parseAndProcessPolicyObjects(configJson, uidMap);
				}
				// Unused objects are added after the main pass and only under names not yet
				// registered, so definitions from rule details keep priority.
				populateUnUsedObjects(configJsonObj, uidMap);
				// Audit checks read the finished policyObjMap and interfaceDetailsObjMap, so they
				// must follow the loop.
				parseAndPopulateSecurityAuditData(configJsonObj, uidMap);
				// The maps are stored by reference, so the report thread reads the same objects
				// this instance keeps; cleanupMemory only clears this instance's fields.
				securityAuditDataMap.put("interfaceDetailsObjMap", interfaceDetailsObjMap);
				securityAuditDataMap.put("netObjMap", netObjMap);
				securityAuditDataMap.put("serviceObjMap", serviceObjMap);
				securityAuditDataMap.put("netObjGroupMap", netObjGroupMap);
				securityAuditDataMap.put("serviceObjGroupMap", serviceObjGroupMap);
				securityAuditDataMap.put("policyObjMap", policyObjMap);
				securityAuditDataMap.put("serviceToPortMap", serviceToPortMap);
				securityAuditDataMap.put("schObjMap", schObjMap);
				// Report output goes to server/configData/<rID>/ under the shared path, or under
				// the home directory when there is none.
				String path = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server"
						+ File.separator + "configData" + File.separator +rID+File.separator;
				SecurityAuditReportGenerator rg = new SecurityAuditReportGenerator(resourceName, securityAuditDataMap,
						deviceType, path);
				// The report runs on its own thread; startParsing returns without waiting, and
				// errors in the report never reach the catch below.
				Thread thread1 = new Thread(rg);
				thread1.start();
			}
		} catch (Exception ex) {
			// Any failure, including a missing stored config, is printed and thrown to the caller.
			ex.printStackTrace();
			throw new RuntimeException("Problem while parsing the config for the firewall " + resourceName + " of " + deviceType + " Vendor..", ex);
		}
	}

	/**
	 * Fetches the gateway's interfaces from the device rather than from the given JSON and records
	 * each one with its address, mask and optional security zone. Errors are printed and
	 * swallowed; interfaces added before a failure stay in the maps.
	 */
	private void parseAndProcessInterfaceDetails(JSONObject ruleJson) throws Exception {
		try {
			JSONArray ifaceArray = null;
			// Fetch mode one uses the command-line fetch; the testing flag swaps in the dummy
			// variant of whichever fetch is chosen.
			if(fetchMode == 1) {
				if (DeviceConnection.isTestingSetup) {
					ifaceArray = CheckPointRuleMgmtUtil.getCPGatewayIfaceDetailsFromCli_dummy(rID,resourceName);
				} else {
					ifaceArray = CheckPointRuleMgmtUtil.getCPGatewayIfaceDetailsFromCli(rID,resourceName);
				}	
			} else {
				if (DeviceConnection.isTestingSetup) {
					ifaceArray = CheckPointRuleMgmtUtil.getCPGatewayIfaceDetails_dummy(rID,resourceName);
				} else {
					ifaceArray = CheckPointRuleMgmtUtil.getCPGatewayIfaceDetails(rID,resourceName);
				}
			}
			
			// Each entry must carry ipv4-address, ipv4-network-mask, name and a boolean
			// security-zone; a missing key throws and ends the loop for all remaining interfaces.
			if (ifaceArray != null) {
				for (int k = 0; k < ifaceArray.length(); k++) {
					JSONObject ifaceJson = (JSONObject) ifaceArray.get(k);
					String ipAddr = ifaceJson.get("ipv4-address").toString();
					String netMask = ifaceJson.get("ipv4-network-mask").toString();
					String name = ifaceJson.get("name").toString();
					InterfaceDetails interfaceDetailsObj = new InterfaceDetails(name);
					// The IP is stored as address and mask joined by "/", the form the
					// security-zone branch of parseAndProcessNetworkObjects later splits into
					// subnet and mask.
					interfaceDetailsObj.setIP(ipAddr + "/" + netMask);
					interfaceDetailsObj.setMask(netMask);
					boolean secZone = ifaceJson.getBoolean("security-zone");
					// An interface in a security zone takes the zone name as alias and zone, and
					// becomes the zone's entry in zoneDetailsObjMap, replacing any earlier
					// interface of that zone; other interfaces use their own name as alias.
					if (secZone) {
						JSONObject zoneSettings = (JSONObject) ifaceJson.getJSONObject("security-zone-settings");
						String zoneName = (String) zoneSettings.get("specific-zone").toString();
						interfaceDetailsObj.setAliasName(zoneName);
						interfaceDetailsObj.setInterfaceZone(zoneName);
						if (ifaceDetailsInZone.containsKey(zoneName)) {
							ArrayList ifaceList = ifaceDetailsInZone.get(zoneName);
							ifaceList.add(name);
							ifaceDetailsInZone.remove(zoneName);
							ifaceDetailsInZone.put(zoneName, ifaceList);
						} else {
							ArrayList ifaceList = new ArrayList();
							ifaceList.add(name);
							ifaceDetailsInZone.put(zoneName, ifaceList);
						}
						zoneDetailsObjMap.put(zoneName, interfaceDetailsObj);
					} else {
						interfaceDetailsObj.setAliasName(name);
					}
					// Keyed by interface name, so a repeated name keeps only its last details;
					// repeated fetches on later entries simply overwrite the same keys.
					interfaceDetailsObjMap.put(name, interfaceDetailsObj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Turns the plain network entries of one objects-dictionary into NetworkObjects by type:
	 * domains, zones, address ranges, networks, hosts and VPN communities; other types are
	 * ignored. Each accepted object goes into netObjMap and netObjList, replacing an earlier
	 * object of the same name. An entry lacking type, name or uid throws, and the catch then ends
	 * processing of the rest of that dictionary.
	 */
	private void parseAndProcessNetworkObjects(JSONObject jsonData, HashMap uidMap) {
		try {
			if (jsonData.has("objects-dictionary")) {
				JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
				for(int i = 0; i < dataArray.length(); ++i) {
					JSONObject dataJson = (JSONObject)dataArray.get(i);
					String type = dataJson.get("type").toString();
					String name = dataJson.get("name").toString();

					String comments = "";
					if (!dataJson.isNull("comments")) {
						comments = dataJson.get("comments").toString();
					}

					String uid = dataJson.get("uid").toString();
					NetworkObject netObj = new NetworkObject(name);
					netObj.setComment(comments);
					netObj.setNetworkObjType("Network");
					netObj.setUuid(uid);
					// A domain has no addresses; its name serves as value and member, and later
					// becomes its display value.
					if ("dns-domain".equals(type)) { 
						netObj.setValueInConf(name);
						netObj.setMembers(name);
						netObj.setSubType("domain");
						this.netObjMap.put(name, netObj);
						this.netObjList.add(name);
					} else if ("security-zone".equals(type)) {
						if (this.zoneDetailsObjMap.containsKey(name)) {
							InterfaceDetails ifaceObj = this.zoneDetailsObjMap.get(name);
							String ipAndMask = ifaceObj.getIP();
							String[] ipArray = ipAndMask.split("/");
							netObj.setValueInConf(ipAndMask);
							netObj.setSubnet(ipArray[0]);
							netObj.setSubnetMask(ipArray[1]);
							this.policyProcessorUtilityObject.setIPAndIPIDInNetObj(ipArray[1], ipArray[0], netObj);
							this.netObjMap.put(name, netObj);
							this.netObjList.add(name);
						} else {
							netObj.setValueInConf(name);
							netObj.setMembers(name);
							this.netObjMap.put(name, netObj);
							this.netObjList.add(name);
						}
					} else if (("address-range".equals(type) || "multicast-address-range".equals(type)) && dataJson.has("ipv4-address-first") && dataJson.has("ipv4-address-last")) { 
						String startIP = dataJson.get("ipv4-address-first").toString();
						String endIP = dataJson.get("ipv4-address-last").toString();
						netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(startIP, endIP));
						netObj.setValueInConf(startIP + "-" + endIP);
						if ("address-range".equals(type)) { 
							netObj.setSubType("ipRange");
						} else {
							netObj.setSubType(type);
						}

						netObj.setStartIP(startIP);
						netObj.setEndIP(endIP);
						netObj.setIPRange(startIP + "-" + endIP);
						this.netObjMap.put(name, netObj);
						this.netObjList.add(name);
					} else if ("network".equals(type) && dataJson.has("subnet4") && dataJson.has("subnet-mask")) {
						String subnet = dataJson.get("subnet4").toString();
						String subnetMask = dataJson.get("subnet-mask").toString();
						netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(subnet, subnet));
						netObj.setIPRange(subnet + "-" + subnet);
						netObj.setValueInConf(subnet + "/" + subnetMask);
						netObj.setSubnet(subnet);
						netObj.setSubnetMask(subnetMask);	
						netObj.setSubType("ipNetwork");
						this.netObjMap.put(name, netObj);
						this.netObjList.add(name);
					} else if ("host".equals(type) && dataJson.has("ipv4-address")) { 
						String ipAddress = dataJson.get("ipv4-address").toString();
						if (ipAddress != null) {
							netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(ipAddress, ipAddress));
							netObj.setIPRange(ipAddress + "-" + ipAddress);
							netObj.setValueInConf(ipAddress);
							netObj.setMembers(ipAddress);
							netObj.setSubType("ipHost");
							this.netObjMap.put(name, netObj);
							this.netObjList.add(name);
						}
					} else if (("vpn-community-star".equals(type) || "vpn-community-meshed".equals(type)) || "CpmiSrCommunity".equals(type)) {
						netObj.setNetworkObjType("VPNCommunity");
						netObj.setValueInConf(name);
						netObj.setMembers(name);
						netObj.setSubType(type);
						this.netObjMap.put(name, netObj);
						this.netObjList.add(name);
						if ("vpn-community-star".equals(type) || "vpn-community-meshed".equals(type)) {
							String description = "";
							if (dataJson.has("comments")) {
								description = dataJson.get("comments").toString();
							}

							Properties vpnProps = new Properties();
							vpnProps.setProperty("vpnName", name);
							vpnProps.setProperty("vpnDescription", description);
							StringBuilder encryptionAlgo = null;
							StringBuilder authAlgo = null;
							JSONObject vpnObj;
							String encryptStr;
							// The builders start empty for each community, so each property ends
							// up as that phase's single field value, or as an empty string when
							// the field is absent.
							if (dataJson.has("ike-phase-1")) {
								vpnObj = dataJson.getJSONObject("ike-phase-1");
								if (vpnObj.has("encryption-algorithm")) {
									encryptStr = vpnObj.get("encryption-algorithm").toString();
									if (encryptionAlgo == null) {
										encryptionAlgo = new StringBuilder();
									} else {
										encryptionAlgo.append(",");
									}

									encryptionAlgo.append(encryptStr);
								}

								if (vpnObj.has("data-integrity")) {
									encryptStr = vpnObj.get("data-integrity").toString();
									if (authAlgo == null) {
										authAlgo = new StringBuilder();
									} else {
										authAlgo.append(",");
									}

									authAlgo.append(encryptStr);
								}
							}

							// phase1VpnAlgorithm holds the data-integrity value and
							// phase1VpnEncryption the encryption-algorithm value; phase 2 below
							// follows the same split.
							vpnProps.setProperty("phase1VpnAlgorithm", authAlgo != null ? authAlgo.toString() : "");
							vpnProps.setProperty("phase1VpnEncryption", encryptionAlgo != null ? encryptionAlgo.toString() : "");
							StringBuilder encryptionAlgo1 = null;
							StringBuilder authAlgo1 = null;
							if (dataJson.has("ike-phase-2")) {
								vpnObj = dataJson.getJSONObject("ike-phase-2");
								if (vpnObj.has("encryption-algorithm")) {
									encryptStr = vpnObj.get("encryption-algorithm").toString();
									if (encryptionAlgo1 == null) {
										encryptionAlgo1 = new StringBuilder();
									} else {
										encryptionAlgo1.append(",");
									}

									encryptionAlgo1.append(encryptStr);
								}

								if (vpnObj.has("data-integrity")) {
									encryptStr = vpnObj.get("data-integrity").toString();
									if (authAlgo1 == null) {
										authAlgo1 = new StringBuilder();
									} else {
										authAlgo1.append(",");
									}

									authAlgo1.append(encryptStr);
								}
							}

							vpnProps.setProperty("phase2VpnAlgorithm", authAlgo1 != null ? authAlgo1.toString() : "");
							vpnProps.setProperty("phase2VpnEncryption", encryptionAlgo1 != null ? encryptionAlgo1.toString() : "");
							// Keyed by community name, so a later community with the same name
							// replaces the earlier properties; the same map is re-published under
							// "vpnDataList" each time.
							this.vpnDataList.put(name, vpnProps);
							this.securityAuditDataMap.put("vpnDataList", this.vpnDataList);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds network groups from "group" entries of one objects-dictionary, registering inline
	 * members as network objects on the way, and passes every object listed under any entry's
	 * "groups" to populateMemberData. Errors are printed and end the loop over the dictionary.
	 */
	public void parseAndProcessNetworkObjectGroups(JSONObject jsonData, HashMap uidMap) {
		try {
			if (jsonData.has("objects-dictionary")) {

				JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
				for(int i = 0; i < dataArray.length(); ++i) {
					JSONObject dataJson = (JSONObject)dataArray.get(i);
					String name = dataJson.get("name").toString();
					String type = dataJson.get("type").toString();
					// Only groups with a non-null members array are built; members keep their
					// export order in the comma-joined member string, e.g. "hostA,netB".
					if ("group".equals(type) && !dataJson.isNull("members")) {
						String uid = dataJson.get("uid").toString();
						FirewallGroupObject groupObj = new FirewallGroupObject(name);
						groupObj.setUuid(uid);
						StringBuffer membersData = null;
						JSONArray membersArray = dataJson.getJSONArray("members");

						for(int k = 0; k < membersArray.length(); ++k) {
							Object memObj = membersArray.get(k);
							String memberName;
							// A string member is a uid and is kept only if the dictionary knows
							// it; unknown uids are dropped without a trace. An inline object
							// member supplies its own name.
							if (memObj instanceof String && uidMap.containsKey(memObj.toString())) {
								Properties props = (Properties)uidMap.get(memObj.toString());
								memberName = props.getProperty("name");
								if (membersData == null) {
									membersData = (new StringBuffer()).append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							} else if (memObj instanceof JSONObject) {
								JSONObject memberJson = (JSONObject)membersArray.get(k);
								memberName = memberJson.get("name").toString();
								// Inline members not yet in netObjList are created here, choosing
								// the kind by which fields are present: a first/last range, then
								// subnet and mask, then a single address, else a bare name whose
								// sub type is the enclosing entry's type. The member takes the
								// group entry's comments, not its own.
								if (!this.netObjList.contains(memberName)) {
									String memComments = "";
									if (!dataJson.isNull("comments")) {
										memComments = dataJson.get("comments").toString();
									}
									
									memberJson.get("uid").toString();
									NetworkObject netObj = new NetworkObject(memberName);
									netObj.setComment(memComments);
									if (!memberJson.isNull("ipv4-address-first") && !memberJson.isNull("ipv4-address-last")) {
										String memStartIP = memberJson.get("ipv4-address-first").toString();
										String memEndIP = memberJson.get("ipv4-address-last").toString();
										netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(memStartIP, memEndIP));
										netObj.setValueInConf(memStartIP + "-" + memEndIP);
										netObj.setStartIP(memStartIP);
										netObj.setEndIP(memEndIP);
										netObj.setIPRange(memStartIP + "-" + memEndIP);
										netObj.setSubType("ipRange");
										this.netObjMap.put(memberName, netObj);
										this.netObjList.add(memberName);
									} else if (!memberJson.isNull("subnet4") && !memberJson.isNull("subnet-mask")) {
										String memSubnet = memberJson.get("subnet4").toString();
										String memSubnetMask = memberJson.get("subnet-mask").toString();
										netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(memSubnet, memSubnet));
										netObj.setIPRange(memSubnet + "-" + memSubnet);
										netObj.setValueInConf(memSubnet + "/" + memSubnetMask);
										netObj.setSubnet(memSubnet);
										netObj.setSubnetMask(memSubnetMask);
										netObj.setSubType("ipNetwork");
										this.netObjMap.put(memberName, netObj);
										this.netObjList.add(memberName);
									} else if (!memberJson.isNull("ipv4-address")) {
										String memIpAddress = memberJson.get("ipv4-address").toString();
										netObj.setIPRangeID(this.policyProcessorUtilityObject.getIPIDRange(memIpAddress, memIpAddress));
										netObj.setIPRange(memIpAddress + "-" + memIpAddress);
										netObj.setValueInConf(memIpAddress);
										netObj.setSubType("ipHost");
										this.netObjMap.put(memberName, netObj);
										this.netObjList.add(memberName);
									} else {
										netObj.setValueInConf(memberName);
										netObj.setSubType(type);
										this.netObjMap.put(memberName, netObj);
										this.netObjList.add(memberName);
									}
								}

								if (membersData == null) {
									membersData = (new StringBuffer()).append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							}
						}

						if (membersData != null) {
							groupObj.setMembers(membersData.toString());
						}

						String comments = "";
						if (!dataJson.isNull("comments")) {
							comments = dataJson.get("comments").toString();
						}

						groupObj.setType("Network");
						groupObj.setComment(comments);
						groupObj.setSubType("networkGroup");
						this.netObjGroupMap.put(name, groupObj);
						// The group name joins netObjList so the unused-object and member parsers
						// will not create it again.
						if (!this.netObjList.contains(name)) {
							this.netObjList.add(name);
						}
					}

					// For any entry, not only groups, each object listed under "groups" is handed
					// to populateMemberData, which registers it and its members when they are not
					// known yet.
					if (dataJson.has("groups")) {

						JSONArray groupArray = dataJson.getJSONArray("groups");

						for(int count = 0; count < groupArray.length(); ++count) {
							JSONObject dataObj = groupArray.getJSONObject(count);
							populateMemberData(dataObj, uidMap);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Turns service entries of one objects-dictionary into ServiceObjects with start and end port
	 * strings. TCP, UDP and the four GTP types parse their port text, SCTP copies it, and other,
	 * ICMP, ICMP6 and RPC services get no ports; every other type is skipped. Objects replace
	 * earlier ones of the same name.
	 */
	private void parseAndProcessServiceObjects(JSONObject jsonData) {
		try {
			if (jsonData.has("objects-dictionary")) {
				new StringUtils();
				JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
				for(int i = 0; i < dataArray.length(); ++i) {
					JSONObject dataJson = (JSONObject)dataArray.get(i);
					String type = dataJson.get("type").toString();
					String name = dataJson.get("name").toString();
					String protocol = null;
					String comments = "";
					if (!dataJson.isNull("comments")) {
						comments = dataJson.get("comments").toString();
					}

					String uid = dataJson.get("uid").toString();
					// TCP services carry protocol TCP, keep the raw port text as DST_PORT, and
					// derive start and end from it; e.g. ">1023" gives "1023" to "65535", "20-21"
					// gives "20" to "21", and "443" gives "443" to "443".
					if ("service-tcp".equals(type)) {
						protocol = "TCP";
						String port = dataJson.get("port").toString();
						ServiceObject serviceObj = new ServiceObject(name);
						serviceObj.setUuid(uid);
						serviceObj.setServiceObjType("Service");
						serviceObj.setComment(comments);
						serviceObj.setProtocol(protocol);
						serviceObj.setDSTPort(port);
						// ">N" and "<N" are open-ended ranges, "N-M" an explicit range
						if (port.startsWith(">")) {
							port = StringUtils.substringAfter(port, ">").trim();
							serviceObj.setServiceStartPort(port);
							serviceObj.setServiceEndPort("65535");
						} else if (port.startsWith("<")) {
							port = StringUtils.substringAfter(port, "<").trim();
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort(port);
						} else if (port.contains("-")) {
							serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
							serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
						} else if (!"Any".equalsIgnoreCase(port)) {
							serviceObj.setServiceStartPort(port);
							serviceObj.setServiceEndPort(port);
						}

						// Only "Any" leaves both ends unset here; it then becomes "0" to "0",
						// which populateServiceObjectsDataIntoDB renders as "Any TCP".
						if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort("0");
						}

						serviceObj.setSubType("tcp");
						this.serviceObjMap.put(name, serviceObj);
						this.serviceObjList.add(name);
					} else if ("service-udp".equals(type)) {
						protocol = "UDP";
						String port = dataJson.get("port").toString();
						ServiceObject serviceObj = new ServiceObject(name);
						serviceObj.setUuid(uid);
						serviceObj.setServiceObjType("Service");
						serviceObj.setComment(comments);
						serviceObj.setProtocol(protocol);
						serviceObj.setDSTPort(port);
						if (port.startsWith(">")) {
							port = StringUtils.substringAfter(port, ">").trim();
							serviceObj.setServiceStartPort(port);
							serviceObj.setServiceEndPort("65535");
						} else if (port.startsWith("<")) {
							port = StringUtils.substringAfter(port, "<").trim();
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort(port);
						} else if (port.contains("-")) {
							serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
							serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
						} else if (!"Any".equalsIgnoreCase(port)) {
							serviceObj.setServiceStartPort(port);
							serviceObj.setServiceEndPort(port);
						}

						if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort("0");
						}

						serviceObj.setSubType("udp");
						this.serviceObjMap.put(name, serviceObj);
						this.serviceObjList.add(name);
					} else if ("service-sctp".equals(type)) {
						protocol = "SCTP";
						String port = dataJson.get("port").toString();
						ServiceObject serviceObj = new ServiceObject(name);
						serviceObj.setUuid(uid);
						serviceObj.setServiceObjType("Service");
						serviceObj.setComment(comments);
						serviceObj.setProtocol(protocol);
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort(port);
						serviceObj.setDSTPort(port);
						if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort("0");
						}

						serviceObj.setSubType("sctp");
						this.serviceObjMap.put(name, serviceObj);
						this.serviceObjList.add(name);
					} else if (!"CpmiGtpMmV0Service".equals(type) && !"CpmiGtpMmV1Service".equals(type) && !"CpmiGtpService".equals(type) && !"CpmiGtpV1Service".equals(type)) {
						if (!"service-other".equals(type) && !"service-icmp".equals(type) && !"service-icmp6".equals(type) && !"service-rpc".equals(type)) {
							continue;
						}

						ServiceObject serviceObj = new ServiceObject(name);
						serviceObj.setUuid(uid);
						serviceObj.setServiceObjType("Service");
						serviceObj.setComment(comments);
						// These types carry no port field here, so the ends fall back to "0" and
						// "0"; with no protocol set, their written value becomes "0-0".
						if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort("0");
						}

						serviceObj.setSubType(type);
						this.serviceObjMap.put(name, serviceObj);
						this.serviceObjList.add(name);
					} else {
						// GTP services parse their port text like TCP but set no protocol, so the
						// written value is just "start-end".
						String port = dataJson.get("port").toString();
						ServiceObject serviceObj = new ServiceObject(name);
						serviceObj.setUuid(uid);
						serviceObj.setServiceObjType("Service");
						serviceObj.setComment(comments);
						serviceObj.setDSTPort(port);
						if (port.startsWith(">")) {
							port = StringUtils.substringAfter(port, ">").trim();
							serviceObj.setServiceStartPort(port);
							serviceObj.setServiceEndPort("65535");
						} else if (port.startsWith("<")) {
							port = StringUtils.substringAfter(port, "<").trim();
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort(port);
						} else if (port.contains("-")) {
							serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
							serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
						} else if (!"Any".equalsIgnoreCase(port)) {
							serviceObj.setServiceStartPort(port);
							serviceObj.setServiceEndPort(port);
						}

						if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
							serviceObj.setServiceStartPort("0");
							serviceObj.setServiceEndPort("0");
						}

						serviceObj.setSubType(type);
						this.serviceObjMap.put(name, serviceObj);
						this.serviceObjList.add(name);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

    /**
     * To parse and process Service object groups
     *
     * @param jsonData {@link JSONObject}
     */
    public void parseAndProcessServiceObjectGroups(JSONObject jsonData, HashMap uidMap) {
        try {
            if (jsonData.has("objects-dictionary")) {
                JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataJson = (JSONObject) dataArray.get(i);
                    String type = dataJson.get("type").toString();
                    // Only service-group entries with non-null members are built; a group is
                    // stored even when none of its members could be named, and then has no member
                    // string.
                    if ("service-group".equals(type) && !dataJson.isNull("members")) {
                        String name = dataJson.get("name").toString();
                        String uid = dataJson.get("uid").toString();
                        FirewallGroupObject groupObj = new FirewallGroupObject(name);
                        groupObj.setUuid(uid);
                        StringBuffer membersData = null;
                        JSONArray membersArray = dataJson.getJSONArray("members");
                        for (int k = 0; k < membersArray.length(); k++) {
                            Object memObj = membersArray.get(k);
                            // Members resolve as in network groups: uids through the dictionary
                            // with unknown ones dropped, inline objects by their own name.
                            if (memObj instanceof String && uidMap.containsKey(memObj.toString())) {
                                Properties props = (Properties) uidMap.get(memObj.toString());
                                String memberName = props.getProperty("name");

                                if (membersData == null) {
                                    membersData = new StringBuffer().append(memberName);
                                } else {
                                    membersData.append(",").append(memberName);
                                }
                            } else if (memObj instanceof JSONObject) {
                                JSONObject memberJson = (JSONObject) membersArray.get(k);
                                String memberName = memberJson.get("name").toString();
                                // An inline member not yet known becomes a ServiceObject whose
                                // port text, if any, is copied unparsed to both ends; with no port
                                // both ends become "0". It takes the group's comments and its own
                                // type as sub type.
                                if (!serviceObjList.contains(memberName)) {
                                    String memComments = "";
                                    if (!dataJson.isNull("comments")) {
                                        memComments = dataJson.get("comments").toString();
                                    }
                                    memberJson.get("uid").toString();
                                    String memType = memberJson.get("type").toString();
                                    ServiceObject serviceObj = new ServiceObject(memberName);
                                    serviceObj.setServiceObjType("Service");
                                    serviceObj.setComment(memComments);
                                    if (!memberJson.isNull("port")) {
                                        String memPort = memberJson.get("port").toString();
                                        serviceObj.setServiceStartPort(memPort);
                                        serviceObj.setServiceEndPort(memPort);
                                        serviceObj.setDSTPort(memPort);
                                    }
                                    serviceObj.setSubType(memType);
                                    if (serviceObj.getServiceStartPort() == null && serviceObj.getServiceEndPort() == null) {
                                        serviceObj.setServiceStartPort("0");
                                        serviceObj.setServiceEndPort("0");
                                    }
                                    serviceObjMap.put(memberName, serviceObj);
                                    serviceObjList.add(memberName);
                                }
                                if (membersData == null) {
                                    membersData = new StringBuffer().append(memberName);
                                } else {
                                    membersData.append(",").append(memberName);
                                }
                            }
                        }
                        String comments = "";
                        if (!dataJson.isNull("comments")) {
                            comments = dataJson.get("comments").toString();
                        }
                        if (membersData != null) {
                            groupObj.setMembers(membersData.toString());
                        }
                        groupObj.setType("Service");
                        groupObj.setComment(comments);
                        groupObj.setSubType("serviceGroup");
                        serviceObjGroupMap.put(name, groupObj);
                        // The group name joins serviceObjList so other parsers will not register
                        // it again.
                        if (!serviceObjList.contains(name)) {
                            serviceObjList.add(name);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * To parse and process Policy objects
     *
     * @param jsonData {@link JSONObject}
     */
    public void parseAndProcessPolicyObjects(JSONObject jsonData, HashMap uidMap) {
        String defaultPolicyName = resourceName + "_Policy";
        String policyName = defaultPolicyName;
        try {
            // A missing "rulebase" array or "name" throws, and the catch then skips this whole
            // entry's rules.
            JSONArray dataArray = jsonData.getJSONArray("rulebase");
            DeviceConnection.getInstance();
            // Rules are matched against this gateway's name, or the cached resource name when
            // DeviceConnection has none, and against its cluster name, which may be null.
            String gatewayName = DeviceConnection.getGatewayName(rID);
            String resName = gatewayName;
            if (resName == null) {
                resName = (String) LaCacheManager.getInstance().getResourceName(rID);
            }
            DeviceConnection.getInstance();
            String clusterName = DeviceConnection.getClusterName(rID);
            // All rules of this entry are filed under the entry's own "name".
            policyName = jsonData.get("name").toString();
            // Each rulebase item is either a section holding its own "rulebase", whose rules are
            // read one level deep, or a rule itself.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataJson = (JSONObject) dataArray.get(i);
                if (!dataJson.isNull("rulebase")) {
                    JSONArray ruleArray = dataJson.getJSONArray("rulebase");
                    for (int k = 0; k < ruleArray.length(); k++) {
                        JSONObject ruleJson = (JSONObject) ruleArray.get(k);
                        setRuleData(ruleJson, uidMap, policyName, resName, clusterName);
                    }
                } else {
                    setRuleData(dataJson, uidMap, policyName, resName, clusterName);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * To parse and process Schedule objects
     *
     * @param jsonData {@link JSONObject}
     */
    public void parseAndProcessScheduleObjects(JSONObject jsonData, HashMap uidMap) {
        try {
            // Only "time" entries become schedules, and only in three shapes: recurring daily,
            // weekly or monthly with both start-now and end-never true and hour ranges given, and
            // one-off windows with neither flag true whose recurrence is Daily over Any month.
            // Entries with exactly one flag true, or any other shape, are dropped.
            if (jsonData.has("objects-dictionary")) {
                new StringUtils();
                JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
                // Normalises one-off start and end times to "yyyy/MM/dd HH:mm" before they are
                // stored.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataJson = (JSONObject) dataArray.get(i);
                    String type = dataJson.get("type").toString();
                    String name = dataJson.get("name").toString();
                    String comments = "";
                    if (!dataJson.isNull("comments")) {
                        comments = dataJson.get("comments").toString();
                    }

                    String uid = dataJson.get("uid").toString();

                    ScheduleObject schObj = new ScheduleObject(name);
                    schObj.setUUID(uid);
                    if ("time".equals(type)) {
                        String startNow = null;
                        if (!dataJson.isNull("start-now")) {
                            startNow = dataJson.get("start-now").toString();
                        }
                        String endNever = null;
                        if (!dataJson.isNull("end-never")) {
                            endNever = dataJson.get("end-never").toString();
                        }
                        String startDate = null;
                        if (!dataJson.isNull("start")) {
                            JSONObject startDateObj = dataJson.getJSONObject("start");
                            // Date and time are joined as "date time:00" so the Date string parser
                            // below can read them.
                            startDate = startDateObj.get("date").toString() + " " + startDateObj.get("time").toString() + ":00";
                        }
                        String endDate = null;
                        if (!dataJson.isNull("end")) {
                            JSONObject endDateObj = dataJson.getJSONObject("end");
                            endDate = endDateObj.get("date").toString() + " " + endDateObj.get("time").toString() + ":00";
                        }
                        if (("true".equals(startNow)) || ("true".equals(endNever))) {
                            if (("true".equals(startNow)) && ("true".equals(endNever)) && !dataJson.isNull("hours-ranges")) {
                                JSONObject recurrenceObj = dataJson.getJSONObject("recurrence");
                                recurrenceObj.get("month").toString();
                                String pattern = recurrenceObj.get("pattern").toString();
                                JSONArray hourRange = dataJson.getJSONArray("hours-ranges");
                                String valueInConf = null;
                                // Enabled hour ranges are joined as "from-to" with commas, e.g.
                                // 08:00 to 12:00 and 13:00 to 17:00 give
                                // "08:00-12:00,13:00-17:00"; disabled ranges are left out, and
                                // with none enabled no value is set.
                                for (int j = 0; j < hourRange.length(); j++) {
                                    JSONObject hourRangeObj = hourRange.getJSONObject(j);
                                    String from = hourRangeObj.get("from").toString();
                                    String to = hourRangeObj.get("to").toString();
                                    boolean isEnabled = hourRangeObj.getBoolean("enabled");

                                    if (isEnabled) {
                                        if (valueInConf != null) {
                                            valueInConf = valueInConf + "," + from + "-" + to;
                                        } else {
                                            valueInConf = from + "-" + to;
                                        }
                                    }
                                }
                                if (valueInConf != null) {
                                    schObj.setValueInConf(valueInConf);
                                }

                                // Daily schedules need no day list; weekly ones spell their
                                // weekdays out through weeklyMap, so ["Mon","Fri"] becomes
                                // "monday,friday".
                                if ("Daily".equalsIgnoreCase(pattern)) {
                                    schObj.setScheduleObjType("daily");
                                    schObjMap.put(name, schObj);
                                } else if ("Weekly".equalsIgnoreCase(pattern)) {
                                    schObj.setScheduleObjType("weekly");
                                    if (recurrenceObj.has("weekdays")) {
                                        String daysOfWeek = null;
                                        JSONArray weekDaysArray = recurrenceObj.getJSONArray("weekdays");
                                        for (int j = 0; j < weekDaysArray.length(); j++) {
                                            String day = weekDaysArray.get(j).toString();
                                            if (weeklyMap != null && weeklyMap.containsKey(day)) {
                                                day = weeklyMap.get(day).toString();
                                            }
                                            if (daysOfWeek != null) {
                                                daysOfWeek = daysOfWeek + "," + day;
                                            } else {
                                                daysOfWeek = day;
                                            }
                                        }
                                        if (daysOfWeek != null) {
                                            schObj.setDaysOfWeek(daysOfWeek);
                                        }

                                    }
                                    schObjMap.put(name, schObj);
                                } else if ("Monthly".equalsIgnoreCase(pattern)) {
                                    schObj.setScheduleObjType("monthly");
                                    // Monthly days become "day 1, day 15" for days 1 and 15; the
                                    // display step later splits this text on commas and pairs each
                                    // day with each hour range.
                                    if (recurrenceObj.has("days")) {
                                        String daysOfMonth = null;
                                        JSONArray weekDaysArray = recurrenceObj.getJSONArray("days");
                                        for (int j = 0; j < weekDaysArray.length(); j++) {
                                            String day = weekDaysArray.get(j).toString();
                                            if (daysOfMonth != null) {
                                                daysOfMonth = daysOfMonth + ", day " + day;
                                            } else {
                                                daysOfMonth = "day " + day;
                                            }
                                        }
                                        if (daysOfMonth != null) {
                                            schObj.setDaysOfMonth(daysOfMonth);
                                        }
                                    }
                                    schObjMap.put(name, schObj);
                                }
                            }
                        } else {
                            if (!dataJson.isNull("recurrence")) {
                                JSONObject recurrenceObj = dataJson.getJSONObject("recurrence");
                                String month = recurrenceObj.get("month").toString();
                                String pattern = recurrenceObj.get("pattern").toString();

                                // A one-off window needs month "Any" and pattern "Daily"; a
                                // missing start or end makes new Date throw, and the catch then
                                // ends the loop for the rest of the dictionary.
                                if (month.equals("Any") && pattern.equals("Daily")) {
                                    Date date = new Date(startDate);
                                    startDate = dateFormat.format(date);
                                    // Spaces become "@" inside valueInConf so the stored value
                                    // "yyyy/MM/dd@HH:mm-yyyy/MM/dd@HH:mm" keeps a single "-"
                                    // between start and end; the separate start and end times keep
                                    // their spaces.
                                    startDate = startDate.replaceAll(" ", "@");
                                    schObj.setStartTime(startDate.replaceAll("@", " "));
                                    date = new Date(endDate);
                                    endDate = dateFormat.format(date);
                                    endDate = endDate.replaceAll(" ", "@");
                                    schObj.setEndTime(endDate.replaceAll("@", " "));
                                    schObj.setValueInConf(startDate + "-" + endDate);
                                    schObj.setScheduleObjType("non-recurring");
                                    schObjMap.put(name, schObj);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * To build a Rule object from an access rule installed on this gateway
     *
     * @param dataJson {@link JSONObject}
     */
    private void setRuleData(JSONObject dataJson, HashMap uidMap, String defaultPolicyName, String resName, String clusterName) {
        try {
            String type = dataJson.get("type").toString();
            // Only access rules are built; each must carry action, install-on, destination,
            // enabled, uid, rule-number, service, source, vpn and track, otherwise an exception
            // drops the rule.
            if ("access-rule".equals(type)) {
                String actualActionType = null;
                String actionUid = dataJson.get("action").toString();

                JSONArray installOnAry = dataJson.getJSONArray("install-on");

                boolean isApplicableRule = false;
                String installOn = null;
                // The rule applies when any install-on target is "Policy Targets", this gateway or
                // its cluster, compared without case. installOn records the gateway name for a
                // direct match and "Policy Targets" otherwise; with several matching targets the
                // last one wins.
                for (int l = 0; l < installOnAry.length(); l++) {
                    String uidData = installOnAry.get(l).toString();
                    if (uidMap.containsKey(uidData)) {
                        Properties props = (Properties) uidMap.get(uidData);
                        String installedTarget = props.getProperty("name");
                        if (installedTarget.equalsIgnoreCase("Policy Targets") || installedTarget.equalsIgnoreCase(resName) || (clusterName != null) && installedTarget.equalsIgnoreCase(clusterName)) {
                            isApplicableRule = true;
                            if (installedTarget.equalsIgnoreCase(resName)) {
                                installOn = installedTarget;
                            } else {
                                installOn = "Policy Targets";
                            }
                        }
                    }
                }
                Properties props;
                // Rules whose action uid is unknown, or that do not apply to this gateway, are
                // dropped without any record.
                if (uidMap.containsKey(actionUid) && isApplicableRule) {
                    props = (Properties) uidMap.get(actionUid);
                    actualActionType = props.getProperty("name");
                    String action = props.getProperty("name");
                    // Drop and Accept are mapped to deny and permit; any other action name is kept
                    // as it is, while actualActionType always keeps the name as exported.
                    if ("Drop".equals(action)) {
                        action = "deny";
                    } else if ("Accept".equals(action)) {
                        action = "permit";
                    }
                    String comments = "";
                    if (!dataJson.isNull("comments")) {
                        comments = dataJson.get("comments").toString();
                    }
                    StringBuilder dstBuilder = null;
                    StringBuilder dstZoneBuilder = null;
                    // Destination uids are turned into names and joined by commas; names that are
                    // zones also go into the destination zone field. Unknown uids are skipped.
                    JSONArray dstArray = dataJson.getJSONArray("destination");
                    for (int k = 0; k < dstArray.length(); k++) {
                        String dstUidData = dstArray.get(k).toString();
                        if (uidMap.containsKey(dstUidData)) {
                            props = (Properties) uidMap.get(dstUidData);
                            String dstname = props.getProperty("name");
                            if (zoneList.contains(dstname)) {
                                if (dstZoneBuilder == null) {
                                    dstZoneBuilder = new StringBuilder().append(dstname);
                                } else {
                                    dstZoneBuilder.append(",").append(dstname);
                                }
                            }
                            if (dstBuilder == null) {
                                dstBuilder = new StringBuilder().append(dstname);
                            } else {
                                dstBuilder.append(",").append(dstname);
                            }
                        }
                    }

                    // enabled must be a JSON boolean; it becomes rule status "Yes" or "No", which
                    // later gates checklist services and every audit check.
                    Boolean status = dataJson.getBoolean("enabled");
                    String ruleStatus = null;
                    if (status) {
                        ruleStatus = "Yes";
                    } else {
                        ruleStatus = "No";
                    }

                    // An empty or missing name falls back to the rule number, so rule 12 without a
                    // name is called "12".
                    String ruleName = null;
                    if (!dataJson.isNull("name") && !dataJson.get("name").toString().equals("")) {
                        ruleName = dataJson.get("name").toString();
                    }

                    if (ruleName == null || ruleName.trim().equals("")) {
                        ruleName = dataJson.get("rule-number").toString();
                    }

                    String uid = dataJson.get("uid").toString();
                    // rule-number must be an integer here, while the name fallback above used its
                    // text form.
                    Integer ruleNumber = dataJson.getInt("rule-number");
                    StringBuilder serviceBuilder = null;
                    JSONArray serviceArray = dataJson.getJSONArray("service");
                    for (int k = 0; k < serviceArray.length(); k++) {
                        String serviceUidData = serviceArray.get(k).toString();
                        if (uidMap.containsKey(serviceUidData)) {
                            props = (Properties) uidMap.get(serviceUidData);
                            String servicename = props.getProperty("name");
                            if (serviceBuilder == null) {
                                serviceBuilder = new StringBuilder().append(servicename);
                            } else {
                                serviceBuilder.append(",").append(servicename);
                            }
                        }
                    }

                    StringBuilder srcBuilder = null;
                    StringBuilder srcZoneBuilder = null;
                    JSONArray srcArray = dataJson.getJSONArray("source");
                    // Sources mirror the destination handling: resolved names are comma-joined and
                    // zone names are copied into the source zone field.
                    for (int k = 0; k < srcArray.length(); k++) {
                        String srcUidData = srcArray.get(k).toString();
                        if (uidMap.containsKey(srcUidData)) {
                            props = (Properties) uidMap.get(srcUidData);
                            String srcname = props.getProperty("name");
                            if (zoneList.contains(srcname)) {
                                if (srcZoneBuilder == null) {
                                    srcZoneBuilder = new StringBuilder().append(srcname);
                                } else {
                                    srcZoneBuilder.append(",").append(srcname);
                                }
                            }
                            if (srcBuilder == null) {
                                srcBuilder = new StringBuilder().append(srcname);
                            } else {
                                srcBuilder.append(",").append(srcname);
                            }
                        }
                    }

                    // VPN uids are resolved the same way; the names stay comma-joined for
                    // EXTRA_COLUMN and for usage marking.
                    StringBuilder vpnBuilder = null;

                    JSONArray vpnArray = dataJson.getJSONArray("vpn");
                    for (int k = 0; k < vpnArray.length(); k++) {
                        String vpnUidData = vpnArray.get(k).toString();
                        if (uidMap.containsKey(vpnUidData)) {
                            props = (Properties) uidMap.get(vpnUidData);
                            String vpnname = props.getProperty("name");
                            if (vpnBuilder == null) {
                                vpnBuilder = new StringBuilder().append(vpnname);
                            } else {
                                vpnBuilder.append(",").append(vpnname);
                            }
                        }
                    }
                    // Logging counts as enabled only when the track type resolves to the object
                    // named "Log"; any other track type leaves it disabled.
                    String logStatus = "disable";
                    JSONObject logObj = dataJson.getJSONObject("track");
                    String uidType = logObj.get("type").toString();
                    if (uidMap.containsKey(uidType)) {
                        props = (Properties) uidMap.get(uidType);
                        String logname = props.getProperty("name");
                        if ("Log".equals(logname)) {
                            logStatus = "enable";
                        }
                    }

                    String scheduleName = null;

                    // Every time entry is recorded as used, but only the last one becomes the
                    // rule's schedule; an unresolved uid is kept as the raw uid string.
                    if (dataJson.has("time")) {
                        JSONArray scheduleNameArray = dataJson.getJSONArray("time");

                        for (int k = 0; k < scheduleNameArray.length(); k++) {

                            scheduleName = scheduleNameArray.get(k).toString();
                            if (uidMap.containsKey(scheduleName) && isApplicableRule) {
                                props = (Properties) uidMap.get(scheduleName);
                                scheduleName = props.getProperty("name");
                            }
                            usedObjects.add(scheduleName);
                        }
                    }

                    /* Check for accounting level */
                    boolean accountingStatus = false;
                    // An accounting flag set to true on the track object raises the log level to
                    // "Accounting"; whether logging is on is still decided above.
                    if (!logObj.isNull("accounting")) {
                        if (logObj.getBoolean("accounting")) {
                            accountingStatus = true;
                        }
                    }

                    RuleObject ruleObj = new RuleObject();
                    ruleObj.setName(ruleName);
                    ruleObj.setUuid(uid);
                    ruleObj.setRulenumber(ruleNumber.toString());
                    if (installOn != null) {
                        ruleObj.setInstallOnValue(installOn);
                    }
                    if (srcBuilder != null) {
                        ruleObj.setSrcAddr(srcBuilder.toString());
                    }
                    if (dstBuilder != null) {
                        ruleObj.setDstAddr(dstBuilder.toString());
                    }
                    if (srcZoneBuilder != null) {
                        ruleObj.setSrcZone(srcZoneBuilder.toString());
                    }
                    if (dstZoneBuilder != null) {
                        ruleObj.setDstZone(dstZoneBuilder.toString());
                    }
                    if (serviceBuilder != null) {
                        ruleObj.setService(serviceBuilder.toString());
                    }
                    if (vpnBuilder != null) {
                        ruleObj.setVPNName(vpnBuilder.toString());
                    }
                    if (scheduleName != null) {
                        ruleObj.setSchedule(scheduleName);
                    }
                    ruleObj.setLog(logStatus);
                    if (accountingStatus) {
                        ruleObj.setLogLevel("Accounting");
                    }
                    ruleObj.setStatus(ruleStatus);
                    ruleObj.setAction(action);
                    ruleObj.setActualActionTypeValue(actualActionType);
                    ruleObj.setRuleComment(comments);

                    // Rules are appended under their policy name. Removing and re-putting the key
                    // moves it to the end of the LinkedHashMap's iteration order, so policies are
                    // written in the order their latest rule was seen.
                    if (policyObjMap.containsKey(defaultPolicyName)) {
                        Vector<RuleObject> ruleObjList = policyObjMap.remove(defaultPolicyName);
                        ruleObjList.add(ruleObj);
                        policyObjMap.put(defaultPolicyName, ruleObjList);
                    } else {
                        Vector<RuleObject> ruleObjList = new Vector<RuleObject>();
                        ruleObjList.add(ruleObj);
                        policyObjMap.put(defaultPolicyName, ruleObjList);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static {
        // Set once when the class loads, before any constructor reads the level.
        LOGGER = Logger.getLogger(CheckPointPolicyProcessor.class.getName());
    }


    /**
     * Builds uid to Properties(name, type, comments) over every dictionary entry, the inline
     * members of group and service-group entries, objects listed under an entry's "groups" with
     * its inline members, and all unused objects. The first properties stored for a uid win. It
     * also collects security-zone names into zoneList. On an error the partial map gathered so far
     * is returned.
     */
    private HashMap getObjectDictionaryValues(JSONObject configJsonObj) {
        HashMap<String, Properties> dataMap = new HashMap<>();
        try {

            JSONArray configArray = configJsonObj.getJSONArray("ruleDetails");
            for (int i = 0; i < configArray.length(); i++) {

                JSONObject jsonData = configArray.getJSONObject(i);
                if (jsonData.has("objects-dictionary")) {

                    JSONArray dataArray = jsonData.getJSONArray("objects-dictionary");
                    for (int j = 0; j < dataArray.length(); j++) {
                        JSONObject dataJson = (JSONObject) dataArray.get(j);
                        String comments = "";
                        if (!dataJson.isNull("comments")) {
                            comments = dataJson.get("comments").toString();
                        }
                        String name = dataJson.get("name").toString();
                        String type = dataJson.get("type").toString();
                        String uid = dataJson.get("uid").toString();
                        Properties props = new Properties();
                        props.setProperty("comments", comments);
                        props.setProperty("name", name);
                        props.setProperty("type", type);
                        // Inline members are stored before the entry itself, under their own uid
                        // and with the parent entry's comments, so a member seen inside an earlier
                        // group keeps that group's comments.
                        if ((type.equals("group") || type.equals("service-group")) && dataJson.has("members")) {

                            JSONArray memArray = dataJson.getJSONArray("members");
                            for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
                                Object memObj = memArray.get(tempCount);
                                if (memObj instanceof JSONObject) {
                                    JSONObject memObjValue = (JSONObject) memObj;
                                    String newUid = memObjValue.get("uid").toString();
                                    String newComments = "";
                                    if (!dataJson.isNull("comments")) {
                                        newComments = dataJson.get("comments").toString();
                                    }
                                    String newType = memObjValue.get("type").toString();
                                    String newName = memObjValue.get("name").toString();
                                    Properties newProps = new Properties();
                                    newProps.setProperty("comments", newComments);
                                    newProps.setProperty("name", newName);
                                    newProps.setProperty("type", newType);
                                    if (!dataMap.containsKey(newUid)) {
                                        dataMap.put(newUid, newProps);
                                    }
                                }

                            }

                        }
                        if (dataJson.has("groups")) {

                            JSONArray groupArray = dataJson.getJSONArray("groups");
                            for (int count = 0; count < groupArray.length(); count++) {

                                JSONObject dataObj = groupArray.getJSONObject(count);

                                if (dataObj.has("members")) {
                                    JSONArray memArray = dataObj.getJSONArray("members");
                                    for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
                                        Object memObj = memArray.get(tempCount);
                                        if (memObj instanceof JSONObject) {
                                            JSONObject memObjValue = (JSONObject) memObj;
                                            String newUid = memObjValue.get("uid").toString();
                                            String newComments = "";
                                            if (!dataJson.isNull("comments")) {
                                                newComments = dataJson.get("comments").toString();
                                            }
                                            String newType = memObjValue.get("type").toString();
                                            String newName = memObjValue.get("name").toString();
                                        }

                                    }
                                }

                                // Each object named under "groups" gets its own uid entry, with
                                // the listing entry's comments.
                                String newUid = dataObj.get("uid").toString();
                                String newComments = "";
                                if (!dataJson.isNull("comments")) {
                                    newComments = dataJson.get("comments").toString();
                                }
                                String newType = dataObj.get("type").toString();
                                String newName = dataObj.get("name").toString();
                                Properties newProps = new Properties();
                                newProps.setProperty("comments", newComments);
                                newProps.setProperty("name", newName);
                                newProps.setProperty("type", newType);

                                if (!dataMap.containsKey(newUid)) {
                                    dataMap.put(newUid, newProps);
                                }

                            }
                            // Inline members of an entry that also lists "groups" are registered
                            // here as well.
                            if (dataJson.has("members")) {
                                JSONArray memArray = dataJson.getJSONArray("members");
                                for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
                                    Object memObj = memArray.get(tempCount);
                                    if (memObj instanceof JSONObject) {
                                        JSONObject memObjValue = (JSONObject) memObj;
                                        String newUid = memObjValue.get("uid").toString();
                                        String newComments = "";
                                        if (!dataJson.isNull("comments")) {
                                            newComments = dataJson.get("comments").toString();
                                        }
                                        String newType = memObjValue.get("type").toString();
                                        String newName = memObjValue.get("name").toString();
                                        Properties newProps = new Properties();
                                        newProps.setProperty("comments", newComments);
                                        newProps.setProperty("name", newName);
                                        newProps.setProperty("type", newType);
                                        if (!dataMap.containsKey(newUid)) {
                                            dataMap.put(newUid, newProps);
                                        }
                                    }

                                }
                            }
                        }
                        // The entry is stored only if no member record already claimed its uid.
                        if (!dataMap.containsKey(uid)) {
                            dataMap.put(uid, props);
                        }

                        if ("security-zone".equals(type)) {
                            if (!zoneList.contains(name)) {
                                zoneList.add(name);
                            }
                        }
                    }
                }

            }
            // Unused objects are registered the same way; their comments are omitted rather than
            // empty when absent, and their zone names also join zoneList.
            if (!configJsonObj.isNull("unusedObjects")) {
                JSONObject unusedObject = configJsonObj.getJSONObject("unusedObjects");
                JSONArray dataArray = unusedObject.getJSONArray("objects");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataJson = (JSONObject) dataArray.get(i);
                    String type = dataJson.get("type").toString();
                    String name = dataJson.get("name").toString();
                    String uid = dataJson.get("uid").toString();
                    String comments = null;
                    if (!dataJson.isNull("comments")) {
                        comments = dataJson.get("comments").toString();
                    }
                    if ((type.equals("group") || type.equals("service-group")) && dataJson.has("members")) {
                        JSONArray memArray = dataJson.getJSONArray("members");
                        for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
                            Object memObj = memArray.get(tempCount);
                            if (memObj instanceof JSONObject) {
                                JSONObject memObjValue = (JSONObject) memObj;
                                String newUid = memObjValue.get("uid").toString();
                                String newComments = "";
                                if (!dataJson.isNull("comments")) {
                                    newComments = dataJson.get("comments").toString();
                                }
                                String newType = memObjValue.get("type").toString();
                                String newName = memObjValue.get("name").toString();
                                Properties newProps = new Properties();
                                newProps.setProperty("comments", newComments);
                                newProps.setProperty("name", newName);
                                newProps.setProperty("type", newType);

                                if (!dataMap.containsKey(newUid)) {
                                    dataMap.put(newUid, newProps);
                                }
                            }

                        }
                    }
                    Properties props = new Properties();
                    if (comments != null) {
                        props.setProperty("comments", comments);
                    }
                    props.setProperty("name", name);
                    props.setProperty("type", type);
                    if (!dataMap.containsKey(uid)) {
                        dataMap.put(uid, props);
                    }
                    if ("security-zone".equals(type)) {
                        if (!zoneList.contains(name)) {
                            zoneList.add(name);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataMap;
    }

    /**
     * Writes everything parsed to the database in dependency order and must run after
     * startParsing. Failures are printed and not rethrown, and rows committed before a failure
     * stay.
     */
    @Override
    public void processResultsAndPopulateIntoDB(Long rID, String deviceType, String resourceName) {
        try {
            // Plain network, service and schedule rows are committed together; writing them fills
            // netObjInfoMap, serviceObjInfoMap and allObjects, which the group step reads.
            DataObject doo = DataAccess.constructDataObject();
            // Interfaces are committed by their own method, and only for a non-zero rID.
            populateInterfaceDetailsIntoDB(rID, interfaceDetailsObjMap, deviceType, resourceName);
            populateNetworkObjectsDataIntoDB(doo, rID, netObjMap, deviceType, resourceName);
            populateServiceObjectsDataIntoDB(doo, rID, serviceObjMap, deviceType, resourceName);
            populateScheduleObjectsDataIntoDB(doo, rID, schObjMap, deviceType, resourceName);
            DataAccess.add(doo);
            doo = DataAccess.constructDataObject();
            // Groups resolve member values from the info maps, so a network group written before a
            // group it contains finds no cached value for it and shows that member by name only.
            populateObjectsGroup(doo, netObjGroupMap, rID, deviceType, resourceName, "Network");
            populateObjectsGroup(doo, serviceObjGroupMap, rID, deviceType, resourceName, "Service");
            DataAccess.add(doo);
            // Policies are committed before rules because the commit fills policyNameVsIDMap,
            // which gives each rule row its POLICYID.
            populatePolicyInfoIntoDB(policyObjMap, rID, deviceType, resourceName);

            doo = DataAccess.constructDataObject();
            populateRuleInfoIntoDB(doo, policyObjMap, rID, deviceType, resourceName);

            DataAccess.add(doo);
            // Usage flags are updated last, since usedObjects and usedInterfaces are filled while
            // rule rows are built.
            LOGGER.log(Level.INFO, " ### Services for which ports are not resolved ### " + unknownPorts);
            policyProcessorUtilityObject.updateObjectsWithUsageInfo(rID, deviceType, resourceName, usedObjects);
            policyProcessorUtilityObject.updateInterfaceDetailsWithUsageInfo(rID, deviceType, resourceName, usedInterfaces);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes one InterfaceDetails row per fetched interface into its own DataObject and commits it
     * only when rID is non-zero; errors are printed and not passed on.
     */
    private void populateInterfaceDetailsIntoDB(Long rID, LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap, String deviceType, String resourceName) throws Exception {
        try {
            DataObject doo = DataAccess.constructDataObject();
            if (interfaceDetailsObjMap != null && !interfaceDetailsObjMap.isEmpty()) {
                LOGGER.fine("populating Interface Details.....");
                String objName = null;
                InterfaceDetails interfaceDetailsObj = null;
                for (Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet()) {
                    interfaceDetailsObj = entry.getValue();

                    objName = interfaceDetailsObj.getInterfaceName();
                    allInterfaces.add(objName);
                    String ip = interfaceDetailsObj.getIP();
                    String interfaceZone = interfaceDetailsObj.getInterfaceZone();

                    // Any space in the address is turned into "/", so "A M" is stored as "A/M";
                    // values built by this class already use "/".
                    if (ip != null && !"".equals(ip) && !"null".equals(ip)) {
                        ip = ip.replaceAll(" ", "/");
                    }

                    Row interfaceDetailsRow = new Row("InterfaceDetails");
                    interfaceDetailsRow.set("RID", rID);
                    interfaceDetailsRow.set("INTERFACE_NAME", objName);
                    if (ip != null) {
                        interfaceDetailsRow.set("IPADDRESS", ip);
                    }
                    // Zone members get the zone as alias and network zone; other interfaces use
                    // their own name as alias and leave the zone column unset.
                    if (interfaceZone != null && !"".equals(interfaceZone)) {
                        interfaceDetailsRow.set("ALIAS_NAME", interfaceZone);
                        interfaceDetailsRow.set("INTERFACE_NETWORK_ZONE", interfaceZone);
                    } else {
                        interfaceDetailsRow.set("ALIAS_NAME", objName);
                    }
                    doo.addRow(interfaceDetailsRow);

                }

                if (rID != 0) {
                    DataAccess.add(doo);
                }
            } else {
                LOGGER.info("No Interfaces Found.....");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a FirewallObjects row and a matching ObjectToChildOneToNMapping row per network object
     * to the caller's DataObject, and caches each object's display value in netObjInfoMap. Errors
     * are wrapped with the resource name and rethrown.
     */
    private void populateNetworkObjectsDataIntoDB(DataObject doo, Long rID, LinkedHashMap<String, NetworkObject> netObjMap, String deviceType, String resourceName) throws Exception {
        try {
            if (netObjMap != null && !netObjMap.isEmpty()) {
                LOGGER.fine("populating Network Objects.....");
                NetworkObject netObj = null;
                String[] minMaxID = null;
                for (Map.Entry<String, NetworkObject> entry : netObjMap.entrySet()) {
                    String objName = entry.getKey();
                    netObj = entry.getValue();

                    String subnet = netObj.getSubnet();
                    String subnetMask = netObj.getSubnetMask();
                    String startIP = netObj.getStartIP();
                    String endIP = netObj.getEndIP();
                    String ipRange = netObj.getIPRange();
                    String ipIDRange = netObj.getIPRangeID();
                    String netObjType = netObj.getNetworkObjType();
                    String uid = netObj.getUuid();
                    String comment = netObj.getComment();
                    String subType = null;
                    if (netObj.getSubType() != null) {
                        subType = netObj.getSubType();
                    }

                    String value = null;

                    // Display value precedence: "subnet/mask", then "start-end", then the parser's
                    // valueInConf; so a host shows its address, a network "S/M" and a range "A-B".
                    if (subnet != null && subnetMask != null) {
                        value = subnet + "/" + subnetMask;
                    } else if (startIP != null && endIP != null) {
                        value = startIP + "-" + endIP;
                    }

                    Row networkObjRow = new Row("FirewallObjects");
                    networkObjRow.set("RID", rID);
                    networkObjRow.set("NAME", netObj.getName());
                    if (uid != null) {
                        networkObjRow.set("UUID", uid);
                    }
                    // VPN communities show their name and get no address columns; their cached
                    // value stays null, so groups and rules later list them by name only.
                    if ("VPNCommunity".equals(netObjType)) {
                        networkObjRow.set("VALUE_IN_CONFIG", netObj.getName());
                        networkObjRow.set("TO_DISPLAY", netObj.getName());
                        networkObjRow.set("OBJECT_TYPE", "VPNCommunity");
                    } else {
                        if (value == null) {
                            value = netObj.getValueInConf();
                        }
                        networkObjRow.set("VALUE_IN_CONFIG", value);

                        // IPRange.getNetwork recomputes the subnet from mask and address; when it
                        // returns a value, SUBNET and its numeric SUBNETWORK_ID are set.
                        subnet = IPRange.getNetwork(subnetMask, subnet);
                        if (subnet != null) {
                            networkObjRow.set("SUBNET", subnet);
                            networkObjRow.set("SUBNETWORK_ID", String.valueOf(IPRange.getIPNumber(subnet)));
                        }
                        if (subnetMask != null) {
                            networkObjRow.set("SUBNET_MASK", subnetMask);
                        }
                        networkObjRow.set("START_IP", startIP);
                        networkObjRow.set("END_IP", endIP);
                        // STARTIP_ID and ENDIP_ID come from splitting the stored id range on "-",
                        // and are set only for objects with a start address, that is ranges.
                        if (startIP != null && ipIDRange != null) {
                            minMaxID = ipIDRange.split("-");
                            networkObjRow.set("STARTIP_ID", minMaxID[0]);
                            networkObjRow.set("ENDIP_ID", minMaxID[1]);
                        }
                        if (ipRange != null) {
                            networkObjRow.set("IP_RANGE", ipRange);
                        }
                        if (ipIDRange != null) {
                            networkObjRow.set("IPRANGE_ID", ipIDRange);
                        }
                        networkObjRow.set("OBJECT_TYPE", "Network");
                        networkObjRow.set("TO_DISPLAY", value);
                        if (subType != null) {
                            networkObjRow.set("SUB_TYPE", subType);
                        }
                        if (comment != null) {
                            networkObjRow.set("COMMENTS", comment);
                        }
                    }
                    netObjInfoMap.put(objName, value);
                    LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: FirewallObjects ROW is :::::::: {0} ", networkObjRow);
                    // generateValues runs under the helper's shared lock and before addRow, so the
                    // row has its OBJID for the mapping row below.
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(networkObjRow);
                    }
                    doo.addRow(networkObjRow);
                    Object objID = networkObjRow.get("OBJID");
                    // A plain object maps to a single child row holding its own value; LINK_NEEDED
                    // is "No" since it points to no group.
                    Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                    objToChildOneToNMapRow.set("RID", rID);
                    objToChildOneToNMapRow.set("OBJID", objID);
                    objToChildOneToNMapRow.set("NAME", objName);
                    objToChildOneToNMapRow.set("OBJECT_DETAILS", value);
                    objToChildOneToNMapRow.set("LINK_NEEDED", "No");
                    synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                        DataAccess.generateValues(objToChildOneToNMapRow);
                    }
                    doo.addRow(objToChildOneToNMapRow);
                    allObjects.add(objName);
                }
            } else {
                LOGGER.info("No Network Objects Found.....");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while populating Network Objects Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }

    /**
     * Adds a FirewallObjects row and one mapping row per service object and caches the rendered
     * port text in serviceObjInfoMap for groups and rules. Errors are wrapped with the resource
     * name and rethrown.
     */
    private void populateServiceObjectsDataIntoDB(DataObject doo, Long rID, LinkedHashMap<String, ServiceObject> serviceObjMap, String deviceType, String resourceName) throws Exception {
        try {
            if (serviceObjMap != null && !serviceObjMap.isEmpty()) {
                LOGGER.fine("populating Service Objects.....");
                String objName = null;
                ServiceObject serviceObj = null;
                for (Map.Entry<String, ServiceObject> entry : serviceObjMap.entrySet()) {
                    objName = entry.getKey();
                    serviceObj = entry.getValue();
                    String protocol = serviceObj.getProtocol();
                    String startport = serviceObj.getServiceStartPort();
                    String endport = serviceObj.getServiceEndPort();
                    String objType = serviceObj.getServiceObjType();
                    String uid = serviceObj.getUuid();
                    String comment = serviceObj.getComment();
                    String subType = null;
                    if (serviceObj.getSubType() != null) {
                        subType = serviceObj.getSubType();
                    }
                    String portDetails = null;

                    // Rendering: TCP with "0" and "0" becomes "Any TCP", other TCP "TCP
                    // start-end", so port 443 gives "TCP 443-443"; UDP works likewise; any other
                    // service is just "start-end", so an ICMP service shows "0-0".
                    if ("TCP".equals(protocol)) {
                        if ("0".equals(startport) && "0".equals(endport)) {
                            portDetails = "Any TCP";
                        } else {
                            portDetails = "TCP " + startport + "-" + endport;
                        }
                    } else if ("UDP".equals(protocol)) {
                        if ("0".equals(startport) && "0".equals(endport)) {
                            portDetails = "Any UDP";
                        } else {
                            portDetails = "UDP " + startport + "-" + endport;
                        }
                    } else {
                        portDetails = startport + "-" + endport;
                    }

                    Row serviceObjRow = new Row("FirewallObjects");
                    serviceObjRow.set("RID", rID);
                    serviceObjRow.set("NAME", serviceObj.getName());
                    serviceObjRow.set("PROTOCOL", protocol);
                    serviceObjRow.set("VALUE_IN_CONFIG", portDetails);
                    serviceObjRow.set("OBJECT_TYPE", "Service");
                    serviceObjRow.set("TO_DISPLAY", portDetails);
                    if (comment != null) {
                        serviceObjRow.set("COMMENTS", comment);
                    }
                    if (serviceObj.getDSTPort() != null) {
                        serviceObjRow.set("DST_PORT", serviceObj.getDSTPort());
                    }
                    if (subType != null) {
                        serviceObjRow.set("SUB_TYPE", subType);
                    }
                    if (uid != null) {
                        serviceObjRow.set("UUID", uid);
                    }
                    // Keyed by object name; extractPortInfo later reads these texts back, so a
                    // value like "TCP 443-443" has to stay in a form one of the port patterns
                    // accepts.
                    serviceObjInfoMap.put(serviceObj.getName(), portDetails);
                    LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: FirewallObjects ROW is :::::::: {0} ", serviceObjRow);
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(serviceObjRow);
                    }

                    doo.addRow(serviceObjRow);
                    Object objID = serviceObjRow.get("OBJID");
                    Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                    objToChildOneToNMapRow.set("RID", rID);
                    objToChildOneToNMapRow.set("OBJID", objID);
                    objToChildOneToNMapRow.set("NAME", serviceObj.getName());
                    objToChildOneToNMapRow.set("OBJECT_DETAILS", portDetails);
                    objToChildOneToNMapRow.set("LINK_NEEDED", "No");
                    synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                        DataAccess.generateValues(objToChildOneToNMapRow);
                    }
                    doo.addRow(objToChildOneToNMapRow);
                    allObjects.add(objName);
                }
            } else {
                LOGGER.info("No Service Objects Found.....");
            }
        } catch (Exception exp) {
            throw new Exception("Problem while populating Service Objects Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }

    /**
     * Adds a FirewallObjects row and one mapping row per schedule, rendering one-off windows with
     * Timestamps and recurring ones as "<br>"-separated lines. Errors are printed, wrapped and
     * rethrown.
     */
    private void populateScheduleObjectsDataIntoDB(DataObject doo, Long rID, LinkedHashMap<String, ScheduleObject> schObjMap, String deviceType, String resourceName) throws Exception {
        try {
            if ((schObjMap != null) && !(schObjMap.isEmpty())) {
                LOGGER.fine("populating schedule Objects.....");
                ScheduleObject schObj = null;
                for (Iterator<Map.Entry<String, ScheduleObject>> it = schObjMap.entrySet().iterator(); it.hasNext();) {
                    final Map.Entry<String, ScheduleObject> entry = it.next();
                    final String objName = entry.getKey();
                    schObj = entry.getValue();
                    final String daysOfWeek = schObj.getDaysOfWeek();
                    String daysOfMonth = schObj.getDaysOfMonth();
                    String type = schObj.getScheduleObjType();

                    String valueInConf = schObj.getValueInConf();
                    Row schObjRow = new Row("FirewallObjects");
                    schObjRow.set("RID", rID);
                    schObjRow.set("NAME", schObj.getName());
                    // One-off schedules built by this class have no "<br>" in their value, so
                    // STARTTIME and ENDTIME come from re-parsing the stored start and end times,
                    // and the "@" characters turn back into spaces for display.
                    if ("non-recurring".equals(type)) {
                        if (!valueInConf.contains("<br>")) {
                            String startTime = schObj.getStartTime();
                            String endTime = schObj.getEndTime();
                            Date date = new Date(startTime);
                            Timestamp startTime1 = new Timestamp(date.getTime());
                            date = new Date(endTime);
                            Timestamp endTime1 = new Timestamp(date.getTime());
                            schObjRow.set("STARTTIME", startTime1);
                            schObjRow.set("ENDTIME", endTime1);
                            if ((startTime != null) && (endTime != null)) {
                                valueInConf = valueInConf.replaceAll("@", " ");
                                schObjRow.set("VALUE_IN_CONFIG", valueInConf);
                                schObjRow.set("TO_DISPLAY", valueInConf);
                            } else {
                                valueInConf = valueInConf.replaceAll(",", "<br>");
                                schObjRow.set("VALUE_IN_CONFIG", valueInConf);
                                schObjRow.set("TO_DISPLAY", valueInConf);
                            }
                        } else {
                            valueInConf = valueInConf.replaceAll(",", "<br>");
                            schObjRow.set("VALUE_IN_CONFIG", valueInConf);
                            schObjRow.set("TO_DISPLAY", valueInConf);
                        }
                        schObjRow.set("SUB_TYPE", "onetime");
                    } else {
                        // Recurring display lines are the cross product of days and hour ranges:
                        // days "monday,friday" with range "08:00-12:00" give "monday
                        // 08:00-12:00<br>friday 08:00-12:00".
                        String toDisplay = "";
                        schObjRow.set("SUB_TYPE", "recurring");
                        if ("weekly".equals(type)) {
                            final String[] week = daysOfWeek != null ? daysOfWeek.split(",") : new String[0];
                            String[] confVal = valueInConf != null ? valueInConf.split(",") : new String[0];
                            for (int i = 0; i < week.length; i++) {
                                String weekStr = week[i];
                                for (int j = 0; j < confVal.length; j++) {
                                    toDisplay = toDisplay + weekStr + " " + confVal[j] + "<br>";
                                }
                            }
                        } else if ("monthly".equals(type)) {
                            final String[] week = daysOfMonth != null ? daysOfMonth.split(",") : new String[0];
                            String[] confVal = valueInConf != null ? valueInConf.split(",") : new String[0];
                            for (int i = 0; i < week.length; i++) {
                                String weekStr = week[i];
                                for (int j = 0; j < confVal.length; j++) {
                                    toDisplay = toDisplay + weekStr + " " + confVal[j] + "<br>";
                                }
                            }
                        } else {
                            // A daily schedule starts with the word "daily", so ranges
                            // "08:00-12:00,13:00-17:00" give "daily 08:00-12:00<br> 13:00-17:00"
                            // once the trailing break is cut.
                            toDisplay = toDisplay + "daily";
                            for (String time : valueInConf != null ? valueInConf.split(",") : new String[0]) {
                                toDisplay = toDisplay + " " + time + "<br>";
                            }
                        }
                        // Drops the trailing "<br>" that the loops above append, so
                        // "a<br>b<br>" becomes "a<br>b".
                        toDisplay = toDisplay.contains("<br>") ? toDisplay.substring(0, toDisplay.lastIndexOf("<br>")) : toDisplay;
                        schObjRow.set("VALUE_IN_CONFIG", toDisplay);
                        schObjRow.set("TO_DISPLAY", toDisplay);
                    }
                    schObjRow.set("OBJECT_TYPE", "Schedule");
                    LOGGER.log(Level.FINE, "PaloaltoPolicyProcessor :::: schObjRow ROW is :::::::: {0} ", schObjRow);
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(schObjRow);
                    }
                    doo.addRow(schObjRow);
                    Object objID = schObjRow.get("OBJID");
                    Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                    objToChildOneToNMapRow.set("RID", rID);
                    objToChildOneToNMapRow.set("OBJID", objID);
                    objToChildOneToNMapRow.set("NAME", objName);
                    // The mapping row keeps the schedule's value text rather than the display
                    // lines, so a recurring schedule's child holds the comma form.
                    objToChildOneToNMapRow.set("OBJECT_DETAILS", valueInConf);
                    objToChildOneToNMapRow.set("LINK_NEEDED", "No");
                    synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                        DataAccess.generateValues(objToChildOneToNMapRow);
                    }
                    doo.addRow(objToChildOneToNMapRow);
                    allObjects.add(objName);
                }
            } else {
                LOGGER.info("No schedule Objects Found.....");
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new Exception("Problem while populating Schedule Objects Details into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }

    /**
     * Writes one FirewallObjects row per group of the given kind plus one mapping row per member,
     * expanding members through getMembersRelatedInfoForDB. For network groups it also stores the
     * members' aggregated address data so later groups and rules that use the group can reuse it.
     * Errors are wrapped with the group name and rethrown.
     */
    private void populateObjectsGroup(DataObject doo, LinkedHashMap<String, FirewallGroupObject> objGroupMap, Long rID, String deviceType, String resourceName, String objectGroupType) throws Exception {
            String objName = "";
        try {
            LOGGER.fine("populating " + objectGroupType + " Objects Groups.....");
            if ((objGroupMap != null) && !(objGroupMap.isEmpty())) {
                
                for (Iterator<Map.Entry<String, FirewallGroupObject>> it = objGroupMap.entrySet().iterator(); it.hasNext();) {
                    // Cleared per group so the set holds only this group's unresolved members; a
                    // copy is kept in objGroupUnResolvedMembers because the set is reused by the
                    // next group and by rules.
                    unResolvedObjectsSet.clear();
                    final Map.Entry<String, FirewallGroupObject> entry = it.next();objName = entry.getKey();
                    final FirewallGroupObject groupObj = entry.getValue();
                    String members = groupObj.getMembers();
                    String objGroupType = groupObj.getType();
                    String objGroupName = groupObj.getName();
                    String uid = groupObj.getUuid();
                    String[] results = null;
                    if (members != null) {
                        // Passing false keeps group expansion from marking objects as used; only
                        // rule expansion does that.
                        results = getMembersRelatedInfoForDB(members, rID, objGroupType, false);
                        if(!unResolvedObjectsSet.isEmpty()){
                            HashSet<String> toMemorize = (HashSet) unResolvedObjectsSet.clone();
                            objGroupUnResolvedMembers.put(objName, toMemorize);
                        }
                    }
                    String memberDetails = null;
                    String memberSubNetworkDetails = null;
                    String memberSubnetMaskDetails = null;
                    String memberIPRangeDetails = null;
                    String memberIDDetails = null;
                    String subType = null;
                    if (groupObj.getSubType() != null) {
                        subType = groupObj.getSubType();
                    }
                    // results[0] is the "<br>"-joined member names, results[1] the detailed
                    // display, and for network groups results[2] to results[5] the comma-joined
                    // subnets, masks, IP ranges and IP id ranges.
                    if (results != null) {
                        members = results[0];
                        memberDetails = results[1];
                        if (objGroupType.equals("Network")) {
                            memberSubNetworkDetails = results[2];
                            memberSubnetMaskDetails = results[3];
                            memberIPRangeDetails = results[4];
                            memberIDDetails = results[5];
                            ArrayList<String> objGroupMemberDetails = new ArrayList();
                            objGroupMemberDetails.add(memberSubNetworkDetails);
                            objGroupMemberDetails.add(memberSubnetMaskDetails);
                            objGroupMemberDetails.add(memberIPRangeDetails);
                            objGroupMemberDetails.add(memberIDDetails);
                            if (objGroupType.equals("Network")) {
                                netObjGroupMemberDetailsMap.put(objName, objGroupMemberDetails);
                            }
                        }
                    }
                    Row firewallObjRow = new Row("FirewallObjects");
                    firewallObjRow.set("RID", rID);
                    firewallObjRow.set("NAME", objGroupName);

                    if (objGroupType.equals("Network")) {
                        firewallObjRow.set("INTERFACE_NAME", groupObj.getInterfaceName());
                        firewallObjRow.set("VALUE_IN_CONFIG", members);
                        firewallObjRow.set("SUBNET", memberSubNetworkDetails);
                        firewallObjRow.set("SUBNET_MASK", memberSubnetMaskDetails);
                        firewallObjRow.set("IP_RANGE", memberIPRangeDetails);
                        firewallObjRow.set("IPRANGE_ID", memberIDDetails);
                        firewallObjRow.set("OBJECT_TYPE", "Network");
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        // The cached display holds the members' lines joined by "<br>"; a break
                        // marks this name as a multi-line group when it later appears inside
                        // another group or a rule, while a group with one single-line member is
                        // shown as name(value).
                        netObjInfoMap.put(objGroupName, memberDetails);
                    } else if (objGroupType.equals("Service")) {
                        firewallObjRow.set("VALUE_IN_CONFIG", members);
                        firewallObjRow.set("COMMENTS", groupObj.getComment());
                        firewallObjRow.set("OBJECT_TYPE", "Service");
                        firewallObjRow.set("TO_DISPLAY", memberDetails);
                        serviceObjInfoMap.put(objGroupName, memberDetails);
                    }
                    if (subType != null) {
                        firewallObjRow.set("SUB_TYPE", subType);
                    }

                    if (uid != null) {
                        firewallObjRow.set("UUID", uid);
                    }
                    synchronized (policyProcessorUtilityObject.firewallObjAutoGenKeyLock) {
                        DataAccess.generateValues(firewallObjRow);
                    }
                    doo.addRow(firewallObjRow);
                    // One mapping row per member; LINK_NEEDED is "Yes" when the member is itself a
                    // group of the same kind, so the link can be followed.
                    Long objID = (Long) firewallObjRow.get("OBJID");
                    String[] ObjGrps = null;
                    if (members != null) {
                        // members now holds results[0], so splitting on "<br>" gives one member
                        // name per mapping row.
                        ObjGrps = members.split("<br>");
                        for (String objElement : ObjGrps) {
                            objElement = (objElement != null) ? objElement.replace("<br>", "\n") : objElement;
                            Row objToChildOneToNMapRow = new Row("ObjectToChildOneToNMapping");
                            objToChildOneToNMapRow.set("RID", rID);
                            objToChildOneToNMapRow.set("OBJID", objID);
                            objToChildOneToNMapRow.set("NAME", objGroupName);
                            objToChildOneToNMapRow.set("OBJECT_DETAILS", objElement);
                            if (objGroupMap.containsKey(objElement)) {
                                objToChildOneToNMapRow.set("LINK_NEEDED", "Yes");
                            } else {
                                objToChildOneToNMapRow.set("LINK_NEEDED", "No");
                            }
                            synchronized (policyProcessorUtilityObject.objOneToNMappingAutoGenKeyLock) {
                                DataAccess.generateValues(objToChildOneToNMapRow);
                            }
                            doo.addRow(objToChildOneToNMapRow);
                        }
                    }
                    allObjects.add(objName);
                }
            }
        } catch (Exception exp) {
            throw new Exception("Problem while populating " + objectGroupType + " Objects Groups Details with group name as::" + objName + " into DB for the firewall " + resourceName + " of " + deviceType + " Vendor..", exp);
        }
    }

    /**
     * Expands a comma-separated member list into six strings: names and display lines joined by
     * "<br>", then, for networks only, comma-joined subnets, masks, IP ranges and IP id ranges.
     * Unresolvable members go into unResolvedObjectsSet. objGroupType must be "Network" or
     * "Service"; with forRuleInfo true, written objects and their group members are also marked as
     * used.
     */
    private String[] getMembersRelatedInfoForDB(String members, Long rID, String objGroupType, boolean forRuleInfo) throws Exception {
        String[] results = new String[6];
        try {
            StringBuilder memberBuffer = new StringBuilder();
            StringBuilder memberDetailsBuffer = new StringBuilder();
            StringBuilder memberSubNetworkDetailsBuffer = new StringBuilder();
            StringBuilder memberSubNetMaskDetailsBuffer = new StringBuilder();
            StringBuilder memberIPRangeDetailsBuffer = new StringBuilder();
            StringBuilder memberIPIDDetailsBuffer = new StringBuilder();
            String value = null;
            String temp = null;
            int length = 0;
            // Double quotes are stripped and spaces trimmed from each name, so the list "\"web\",
            // db" yields web and db.
            String[] membersArray = members.split(",");
            for (String member : membersArray) {
                member = member.replace("\"", "");
                member = member.trim();
                if (member != null) {
                    if(allObjects.contains(member) && forRuleInfo){
                        usedObjects.add(member);
                        addToUsedObjectsList(member);
                    }
                    memberBuffer.append(member);
                    HashMap<String, String> objInfoMap = null;
                    // Any and All skip the lookup and stand for themselves.
                    if (!member.equalsIgnoreCase("Any") && !member.equalsIgnoreCase("All")) {
                        if ("Network".equals(objGroupType)) {
                            objInfoMap = netObjInfoMap;
                        } else if ("Service".equals(objGroupType)) {
                            objInfoMap = serviceObjInfoMap;
                        }
                        value = objInfoMap.get(member);
                    } else {
                        value = member;
                    }
                    // A multi-line value marks a group and is shown as "G(Group): " followed by
                    // its lines, each later line indented to align; for group G with lines h1 and
                    // h2 that is "G(Group): h1<br>" then ten spaces and "h2", since the header is
                    // ten characters long.
                    if ((value != null) && (value.indexOf("<br>") > 0)) {
                        temp = member + "(Group): ";
                        memberDetailsBuffer.append(temp);
                        length = temp.length();
                        String spaceString = "";
                        for (int k = 0; k < length; k++) {
                            spaceString += " ";
                        }
                        String[] valArray = value.split("<br>");
                        int valLength = valArray.length;
                        for (int j = 0; j < valLength; j++) {
                            temp = valArray[j];
                            memberDetailsBuffer.append(temp);
                            if (j < (valLength - 1)) {
                                memberDetailsBuffer.append("<br>");
                                memberDetailsBuffer.append(spaceString);
                            }
                        }
                    } else if ((value != null) && (!member.equals(value))) {
                        memberDetailsBuffer.append(member).append("(").append(value).append(")");
                    } else {
                        // With no usable value a service falls back to the default-service map by
                        // upper-case name; if that fails too it is unresolved and shown by name.
                        // Networks are shown by name here, and the address lookup below decides
                        // whether they are unresolved.
                        if ("Service".equals(objGroupType)) {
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
                    // In rule mode a member that is a group brings in the members it left
                    // unresolved, together with its own name.
                    if (objGroupType.equals("Network")) {
                        String[] networkObjMetaData = getNetworkSpecificValuesFromObjectsTable(member, rID, objGroupType);
                        if(forRuleInfo && objGroupUnResolvedMembers.containsKey(member)){
                            unResolvedObjectsSet.addAll(objGroupUnResolvedMembers.get(member));
                            unResolvedObjectsSet.add(member);
                        }
                        if (networkObjMetaData != null) {
                            temp = networkObjMetaData[0];
                            memberSubNetworkDetailsBuffer.append(temp).append(",");
                            temp = networkObjMetaData[1];
                            memberSubNetMaskDetailsBuffer.append(temp).append(",");
                            temp = networkObjMetaData[2];
                            memberIPRangeDetailsBuffer.append(temp).append(",");
                            temp = networkObjMetaData[3];
                            // A member without an IP id range counts as unresolved and adds
                            // nothing to the id list, though its subnet, mask and range still go
                            // into the other lists.
                            if (temp == null || "null".equals(temp) || "".equals(temp.trim())) {
                                unResolvedObjectsSet.add(member);
                            } else {
                                memberIPIDDetailsBuffer.append(temp).append(",");
                            }
                        } else {
                            // When no object or group is known by that name, the helper tries to
                            // read the name itself as an address; a null result or the name coming
                            // back unchanged marks it unresolved.
                            String ipIDRangeStr = policyProcessorUtilityObject.getIPNumber(member);
                            if (ipIDRangeStr == null || member.equals(ipIDRangeStr)) {
                                unResolvedObjectsSet.add(member);
                            } else {
                                memberIPIDDetailsBuffer.append(ipIDRangeStr).append(",");
                            }
                        }
                    }
                    memberBuffer.append("<br>");
                    memberDetailsBuffer.append("<br>");
                }
            }
            // Trailing delimiters are cut from each buffer; for service lists results[2] to
            // results[5] stay null.
            results[0] = policyProcessorUtilityObject.removeLastDelimeter(memberBuffer, "<br>");
            results[1] = policyProcessorUtilityObject.removeLastDelimeter(memberDetailsBuffer, "<br>");
            if (objGroupType.equals("Network")) {
                results[2] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetworkDetailsBuffer, ",");
                results[3] = policyProcessorUtilityObject.removeLastDelimeter(memberSubNetMaskDetailsBuffer, ",");
                results[4] = policyProcessorUtilityObject.removeLastDelimeter(memberIPRangeDetailsBuffer, ",");
                results[5] = policyProcessorUtilityObject.removeLastDelimeter(memberIPIDDetailsBuffer, ",");
            }
        } catch(Exception ee) {
            ee.printStackTrace();
            throw ee;
        }
        return results;
    }
 
    /**
     * Marks every member of the named network or service group as used and recurses into members
     * that are themselves groups of the same kind; network groups are checked first. A name that
     * is not a group adds nothing.
     */
    private void addToUsedObjectsList(String memberObj){
        LinkedHashMap<String, FirewallGroupObject> objGroupInfoMap = null;
        try{
            if(netObjGroupMap.containsKey(memberObj)){
                objGroupInfoMap = netObjGroupMap;
            }
            else if(serviceObjGroupMap.containsKey(memberObj)){
                objGroupInfoMap = serviceObjGroupMap;
            }
            if(objGroupInfoMap != null){
                FirewallGroupObject group = objGroupInfoMap.get(memberObj);
                String groupMembers = group.getMembers();
                // Group members are stored comma-joined by the parsers, so a list with a comma is
                // split and a single name is taken whole.
                if(groupMembers != null && groupMembers.indexOf(",")>0){
                    String[] membersArr = groupMembers.split(",");
                    for(String mem:membersArr){
                        if(mem != null){
                            usedObjects.add(mem); 
                            if(objGroupInfoMap.containsKey(mem)){
                                addToUsedObjectsList(mem);
                            }
                        }
                    }
                }
                else if(groupMembers != null){
                    usedObjects.add(groupMembers);
                    if(objGroupInfoMap.containsKey(groupMembers)){
                        addToUsedObjectsList(groupMembers);
                    }
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }
    
    /**
     * Returns subnet, mask, IP range and IP id range for a network name from the in-memory maps: a
     * plain object's own fields first, else the aggregate stored for a group already written, else
     * null. Only the "Network" type is handled, and the callers pass nothing else.
     */
    private String[] getNetworkSpecificValuesFromObjectsTable(String objName, Long rID, String objType) throws Exception {
        String[] objMetaData = new String[4];
        LinkedHashMap<String, ArrayList<String>> objGroupMemberDetailsMap = null;
        try{
            if (objType.equals("Network")) {
                NetworkObject netObj = netObjMap.get(objName);
                if(netObj != null){
                    objMetaData[0] = netObj.getSubnet();
                    objMetaData[1] = netObj.getSubnetMask();
                    objMetaData[2] = netObj.getIPRange();
                    objMetaData[3] = netObj.getIPRangeID();
                    return objMetaData;
                }
                objGroupMemberDetailsMap = netObjGroupMemberDetailsMap;
            }
            ArrayList<String> tempObjGrpDetails = objGroupMemberDetailsMap.get(objName);
            if(tempObjGrpDetails == null){
                return null;
            }
            objMetaData[0] = tempObjGrpDetails.get(0);
            objMetaData[1] = tempObjGrpDetails.get(1);
            objMetaData[2] = tempObjGrpDetails.get(2);
            objMetaData[3] = tempObjGrpDetails.get(3);
            return objMetaData;
        }catch(Exception ex){
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * This method is to populate the parsed policies into the DataBase.
     *
     * @param policyObjMap Policy vs RuleObject
     * @param rID the rID
     * @param deviceType the deviceType
     * @param resourceName the resourceName
     * @throws Exception if any Exception
     */
    private void populatePolicyInfoIntoDB(LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID, String deviceType, String resourceName) throws Exception {
        try {
            LOGGER.fine("populating Policy Details...");
            DataObject dObj = DataAccess.constructDataObject();
            Iterator<String> itr = policyObjMap.keySet().iterator();
            String policyName = null;
            Row policyDetailsRow = null;
            // One PolicyDetails row per policy name, in the map's iteration order.
            while (itr.hasNext()) {
                policyName = itr.next();
                policyDetailsRow = new Row("PolicyDetails");
                policyDetailsRow.set("POLICYNAME", policyName);
                policyDetailsRow.set("RID", rID);
                LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: PolicyDetails ROW is :::::::: {0} ", policyDetailsRow);
                dObj.addRow(policyDetailsRow);
            }
            // With rID zero the rows are neither committed nor mapped to ids, so rules later get
            // no POLICYID.
            if (rID != 0) {
                DataAccess.add(dObj);
                // this method is to again get the objects from DB and set a map for the above inserted rows
                policyProcessorUtilityObject.updatePolicyDetailsMap(dObj, rID, resourceName, policyNameVsIDMap);
            }
        } catch (Exception exp) {
            throw new Exception("Problem while populating Policy Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
        }
    }

    /**
     * This method is to populate the parsed rules into the DataBase.
     *
     * @param doo: DataObject
     * @param policyObjMap: LinkedHashMap
     * @param rID: Long
     * @param deviceType: String
     * @param resourceName: String
     * @throws Exception if any Exception
     */
    private void populateRuleInfoIntoDB(DataObject doo, LinkedHashMap<String, Vector<RuleObject>> policyObjMap, Long rID, String deviceType, String resourceName) throws Exception {
        RuleObject currentRuleObj = null;
        HashSet<String> srcUnResolved = new HashSet<>();
    HashSet<String> dstUnResolved = new HashSet<>();
    HashSet<String> serviceUnResolved = new HashSet<>();
        try {
            LOGGER.fine("populating Rule Details...");
            String[] srcDetails = null;
            String[] dstDetails = null;
            String[] serviceDetails = null;
            String temp = null;
            String policyObjName = null;
            String ipIDRangeStr = null;
            String service = null;
            String port_info = null;
            String vpnName = null;
            String vpnNameStr = null;
            String installOn = null;
            String actualActionType = null;
            Criteria policyIDCrit = null;
            HashMap<String, HashSet<String>> protoVsSRCPortSet = new HashMap<>();
            HashMap<String, HashSet<String>> protoVsDSTPortSet = new HashMap<>();
            HashSet<String> protoSetFromService = new HashSet<>();
            String[] vpnArray;
            RuleObject ruleObj;
            Vector<RuleObject> ruleObjList = null;
            LOGGER.log(Level.FINER, "policyObjMap is:::" + policyObjMap);
            // Each policy's id comes first from the map filled after the policy commit, then from
            // a PolicyDetails query on RID and name.
            for (Map.Entry<String, Vector<RuleObject>> entry : policyObjMap.entrySet()) {
                policyObjName = entry.getKey();
                Long policyID = policyNameVsIDMap.get(policyObjName);
                if (policyID == null) {
                        policyIDCrit = new Criteria(new Column("PolicyDetails", "RID"), rID, 0);
                        policyIDCrit = policyIDCrit.and(new Criteria(new Column("PolicyDetails", "POLICYNAME"), policyObjName, 0));
                        DataObject dObj = DataAccess.get("PolicyDetails", policyIDCrit);
                        if (!dObj.isEmpty()) {
                            policyID = (Long) dObj.getFirstValue("PolicyDetails", "POLICYID");
                        }
                }
                ruleObjList = entry.getValue();
                // A policy with no id is skipped entirely when rID is non-zero; with rID zero its
                // rules are still built, without POLICYID.
                if (policyID == null && rID != 0) {
                    continue;
                }
                // a new pass for each rule of a policy
                for (RuleObject ruleObj1 : ruleObjList) {
                    ruleObj = ruleObj1;
                    currentRuleObj = ruleObj;
                    // Per-rule reset of the scratch state that getMembersRelatedInfoForDB and
                    // extractPortInfo add to, so nothing from the previous rule leaks into this
                    // one.
                    protoSetFromService.clear();
                    hasUnknownPorts = false;
                    unResolvedObjectsSet.clear();
                    srcUnResolved.clear();
                    dstUnResolved.clear();
                    serviceUnResolved.clear();
                    srcDetails = null;
                    dstDetails = null;
                    serviceDetails = null;
                    String src = ruleObj.getSrcAddr();
                    String dst = ruleObj.getDstAddr();
                    String srcZone = ruleObj.getSrcZone();
                    String dstZone = ruleObj.getDstZone();
                    String ruleNumber = ruleObj.getRulenumber();
                    String uid = ruleObj.getUuid();
                    Row ruleDetailsRow = new Row("RuleDetails");
                    ruleDetailsRow.set("RID", rID);
                    ruleDetailsRow.set("POLICYID", policyID);
                    ruleDetailsRow.set("RULENAME", ruleObj.getName());
                    if (uid != null) {
                        ruleDetailsRow.set("UUID", uid);
                    }
                    if (ruleNumber != null) {
                        // RULE_NUMBER is stored as a long; a non-numeric value throws and ends the
                        // whole method through the catch below.
                        ruleDetailsRow.set("RULE_NUMBER", Long.parseLong(ruleNumber));
                    }
                    if (src != null) {
                        src = src.trim();
                        String unQuoteSRC = getUnQuoteVal(src);
                        // If the unquoted source is one of the helper's any-words, all four source
                        // columns become "Any" and nothing is expanded or marked unresolved.
                        if (policyProcessorUtilityObject.anyList.contains(unQuoteSRC.toLowerCase())) {
                            ruleDetailsRow.set("RULE_SRC", "Any");
                            ruleDetailsRow.set("DETAILED_SRC", "Any");
                            ruleDetailsRow.set("SRCID_RANGE", "Any");
                            ruleDetailsRow.set("GROUPED_SRCID", "Any");
                        } else {
                            // Expansion in rule mode marks the members used and collects this
                            // side's unresolved names in the shared set.
                            srcDetails = getMembersRelatedInfoForDB(src, rID, "Network", true);
                            if (srcDetails != null) {
                                ruleDetailsRow.set("RULE_SRC", srcDetails[0]);
                                temp = srcDetails[1];
                                ruleDetailsRow.set("DETAILED_SRC", temp);
                                if (temp != null) {
                                    temp = temp.replace("<br>", "\n");
                                    temp = temp.replace("&nbsp;", " ");
                                }
                                // srcDetails[5] holds the comma-joined IP id ranges of the
                                // resolved members, stored raw in SRCID_RANGE and grouped by the
                                // helper for GROUPED_SRCID.
                                ipIDRangeStr = srcDetails[5];
                                if (ipIDRangeStr != null && !"null".equals(ipIDRangeStr)) {
                                    if (!"".equals(ipIDRangeStr.trim())) {
                                        ruleDetailsRow.set("GROUPED_SRCID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));
                                    }
                                }
                                ruleDetailsRow.set("SRCID_RANGE", ipIDRangeStr);
                                ruleDetailsRow.set("GROUPED_SRCID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));
                            }
                        }
                    }
                    //Resolution FOR SRC
                    srcUnResolved.addAll((HashSet<String>) (unResolvedObjectsSet.clone()));
                    unResolvedObjectsSet.clear();
                    // Destinations follow the same steps as sources, filling the destination
                    // columns and their own unresolved share.
                    if (dst != null) {
                        dst = dst.trim();
                        String unQuoteDst = getUnQuoteVal(dst);
                        if (policyProcessorUtilityObject.anyList.contains(unQuoteDst.toLowerCase())) {
                            ruleDetailsRow.set("RULE_DST", "Any");
                            ruleDetailsRow.set("DETAILED_DST", "Any");
                            ruleDetailsRow.set("DSTID_RANGE", "Any");
                            ruleDetailsRow.set("GROUPED_DSTID", "all");

                        } else {
                            // Destination host(same as source)
                            dstDetails = getMembersRelatedInfoForDB(dst, rID, "Network", true);
                            if (dstDetails != null) {
                                // set converted ip's to GUI | RULE_DST : 10.20.60.71<br>10.20.60.72
                                ruleDetailsRow.set("RULE_DST", dstDetails[0]);
                                temp = dstDetails[1];
                                ruleDetailsRow.set("DETAILED_DST", temp);
                                // replacing <br> from parser with a newline
                                if (temp != null) {
                                    temp = temp.replace("<br>", "\n");
                                    temp = temp.replace("&nbsp;", " ");
                                }
                                // do format to get range and set range(not the name)
                                ipIDRangeStr = dstDetails[5];
                                if (ipIDRangeStr != null && !"null".equals(ipIDRangeStr)) {
                                    if (!"".equals(ipIDRangeStr.trim())) {
                                        ruleDetailsRow.set("GROUPED_DSTID", policyProcessorUtilityObject.toGroup(ipIDRangeStr));
                                    }
                                }
                                ruleDetailsRow.set("DSTID_RANGE", ipIDRangeStr);
                            }
                        }
                    }
                    //Resolution FOR DST
                    dstUnResolved.addAll((HashSet<String>) (unResolvedObjectsSet.clone()));
                    unResolvedObjectsSet.clear();
                    // SRC and DST Interface details
                    ruleDetailsRow.set("SRC_INT", srcZone);
                    ruleDetailsRow.set("DST_INT", dstZone);
                    // SRC_INT and DST_INT take the rule's zone names, possibly null, and both
                    // values are recorded as used interfaces.
                    usedInterfaces.add(srcZone);
                    usedInterfaces.add(dstZone);
                    // SRC_ZONE => srcZone(based on SRC_INT), same for dstZone
                    if (hasInterfaceVsZoneMap) {
                        // Names absent from the interface-to-zone map keep their value as the
                        // zone.
                        if (interfaceVsZoneMap.containsKey(srcZone)) {
                            srcZone = interfaceVsZoneMap.get(srcZone);
                        }
                        if (interfaceVsZoneMap.containsKey(dstZone)) {
                            dstZone = interfaceVsZoneMap.get(dstZone);
                        }
                    }
                    ruleDetailsRow.set("SRC_ZONE", srcZone);
                    ruleDetailsRow.set("DST_ZONE", dstZone);
                    //DIRECTION BASED ON SRC_ZONE or DST_ZONE: INBOUND, OUTBOUND or NONE
                    String direction = null;
                    // A WAN source wins over a WAN destination: a rule with both is inbound, and
                    // with neither DIRECTION is null.
                    if ("WAN".equals(srcZone)) {
                        direction = "inbound";
                    } else if ("WAN".equals(dstZone)) {
                        direction = "outbound";
                    }
                    ruleDetailsRow.set("DIRECTION", direction);
                    if (src != null && dst != null) {
                        src = src.replace("\"", "");
                        src = src.trim();
                        dst = dst.replace("\"", "");
                        dst = dst.trim();
                        if (policyProcessorUtilityObject.anyList.contains(src.trim().toLowerCase())) {
                            ruleDetailsRow.set("RULE_SRC", "Any");
                            ruleDetailsRow.set("DETAILED_SRC", "Any");
                        }
                        if (policyProcessorUtilityObject.anyList.contains(dst.trim().toLowerCase())) {
                            ruleDetailsRow.set("RULE_DST", "Any");
                            ruleDetailsRow.set("DETAILED_DST", "Any");
                        }
                    }
                    String status = ruleObj.getStatus();
                    ruleDetailsRow.set("RULE_STATUS", status);
                    String schedule = ruleObj.getSchedule();
                    ruleDetailsRow.set("SCHEDULE", schedule);
                    String ruleAction = ruleObj.getAction();
                    service = ruleObj.getService();

                    // Rules without services get no service or port columns and no checklist
                    // value.
                    if (service != null) {
                        service = service.trim();
                        String unQuoteService = getUnQuoteVal(service);
                        if (policyProcessorUtilityObject.anyList.contains(unQuoteService.toLowerCase())) {
                            // In case RULE_SERVICE is Any then take service port_info as any
                            ruleDetailsRow.set("SERVICE", "Any");
                            ruleDetailsRow.set("DETAILED_SERVICE", "Any");
                            ruleDetailsRow.set("PORT_INFO", "Any:dstPort=Any#srcPort=Any#");
                            ruleDetailsRow.set("GROUPED_PORTS", "Any:dstPort=Any#srcPort=Any#");
                            temp = "Any";
                        } else {
                            // Service members are expanded through the service cache; the detailed
                            // text may itself reduce to an any-word, in which case the port
                            // columns become Any.
                            serviceDetails = getMembersRelatedInfoForDB(service, rID, "Service", true);
                            String tempService = serviceDetails[0];
                            ruleDetailsRow.set("SERVICE", tempService);
                            temp = serviceDetails[1];
                            //SERVICE ANY
                            temp = temp.trim();
                            String unQuoteVal = getUnQuoteVal(temp);
                            if (policyProcessorUtilityObject.anyList.contains(unQuoteVal.toLowerCase())) {
                                ruleDetailsRow.set("DETAILED_SERVICE", "Any");
                                ruleDetailsRow.set("PORT_INFO", "Any:dstPort=Any#srcPort=Any#");
                                ruleDetailsRow.set("GROUPED_PORTS", "Any:dstPort=Any#srcPort=Any#");
                            } else {

                                ruleDetailsRow.set("DETAILED_SERVICE", temp);
                                if (temp != null) {
                                    temp = temp.replace("<br>", "\n");
                                    temp = temp.replace("&nbsp;", " ");
                                }
                                // extractPortInfo turns the detailed lines into
                                // "PROTO:dstPort=...#srcPort=...#" parts joined by "&&", e.g.
                                // "TCP:dstPort=443-443#srcPort=Any#". An empty or any result falls
                                // back to getPortInfo for GROUPED_PORTS, otherwise the helper
                                // groups the port text.
                                port_info = extractPortInfo(service, temp, protoVsSRCPortSet, protoVsDSTPortSet, resourceName, "Check Point Firewall", false, protoSetFromService);
                                ruleDetailsRow.set("PORT_INFO", port_info);
                                if ("".equals(port_info) || "any".equalsIgnoreCase(port_info)) {
                                    ruleDetailsRow.set("GROUPED_PORTS", getPortInfo(temp));
                                } else {
                                    ruleDetailsRow.set("GROUPED_PORTS", policyProcessorUtilityObject.portGroup(port_info));
                                }
                            }
                        }
                        String cklServices = null;
                        //IF the rule is enabled and its action is not deny then calculate the CHECKLIST_SERVICE here
                        if (!"deny".equals(ruleAction) && "Yes".equals(status)) {
                            try {
                                // Errors from the checklist lookup are printed and only leave this
                                // column unset.
                                cklServices = policyProcessorUtilityObject.getAllowedChecklistServices((String) ruleDetailsRow.get("PORT_INFO"));
                                ruleDetailsRow.set("CHECKLIST_SERVICE", cklServices);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // store vpn,installOn,actualActionType details
                    JSONObject extraColumnData = null;
                    // EXTRA_COLUMN is a JSON object holding only the parts present, e.g.
                    // {"vpnNameList":["vpnA"],"installOn":"Policy
                    // Targets","actualActionType":"Accept"}.
                    vpnName = ruleObj.getVPNName();
                    if (vpnName != null) {
                        if (extraColumnData == null) {
                            extraColumnData = new JSONObject();
                        }
                        JSONArray vpnObjArray = new JSONArray();
                        vpnArray = vpnName.split(",");
                        for (int count = 0; count < vpnArray.length; count++) {
                            vpnNameStr = vpnArray[count];
                            vpnObjArray.put(vpnNameStr);
                            // VPN communities named in the rule are marked used in the same way as
                            // address objects.
                            if (allObjects.contains(vpnNameStr)) {
                                usedObjects.add(vpnNameStr);
                                addToUsedObjectsList(vpnNameStr);
                            }
                        }
                        extraColumnData.put("vpnNameList", vpnObjArray);
                    }
                    installOn = ruleObj.getInstallOnValue();
                    if (installOn != null) {
                        if (extraColumnData == null) {
                            extraColumnData = new JSONObject();
                        }
                        extraColumnData.put("installOn", installOn);
                    }
                    actualActionType = ruleObj.getActualActionTypeValue();
                    if (actualActionType != null) {
                        if (extraColumnData == null) {
                            extraColumnData = new JSONObject();
                        }
                        extraColumnData.put("actualActionType", actualActionType);
                    }
                    if (extraColumnData != null) {
                        ruleDetailsRow.set("EXTRA_COLUMN", extraColumnData.toString());
                    }
                    //Resolution for Service
                    serviceUnResolved.addAll((HashSet<String>) (unResolvedObjectsSet.clone()));
                    unResolvedObjectsSet.clear();
                    // The three per-side sets are merged by the helper into UNRESOLVED_OBJECTS.
                    String unResolvedObjects = policyProcessorUtilityObject.getFinalUnResolvedObjs(srcUnResolved, dstUnResolved, serviceUnResolved);
                    ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);
                    ruleDetailsRow.set("LOG", ruleObj.getLog());
                    if (ruleObj.getLogLevel() != null) {
                        ruleDetailsRow.set("LOG_LEVEL", ruleObj.getLogLevel());
                    }
                    // A rule without action is flagged: "No Action" alone, or appended after
                    // ",@@@" when other names are already unresolved.
                    if (ruleAction == null) {
                        unResolvedObjects = ((unResolvedObjects != null) && !("".equals(unResolvedObjects))) ? unResolvedObjects + ",@@@No Action" : "No Action";
                        ruleDetailsRow.set("UNRESOLVED_OBJECTS", unResolvedObjects);
                    }
                    ruleDetailsRow.set("ACTION", ruleAction);
                    ruleDetailsRow.set("COMMENTS", ruleObj.getRuleComment());
                    if (isInDebugMode) {
                        String tempSrcInt = (String) ruleDetailsRow.get("SRC_INT");
                        String tempDstInt = (String) ruleDetailsRow.get("DST_INT");
                        if (tempDstInt == null || "".equals(tempDstInt.trim())) {
                            unFoundDstInterfaceSet.add((String) ruleDetailsRow.get("RULE_DST"));
                        }
                        if (tempSrcInt == null || "".equals(tempSrcInt.trim())) {
                            unFoundSrcInterfaceSet.add((String) ruleDetailsRow.get("RULE_SRC"));
                        }
                    }
                    // set ANY_FLAGS
                    String srcVal = (String) ruleDetailsRow.get("RULE_SRC");
                    String dstVal = (String) ruleDetailsRow.get("RULE_DST");
                    String serviceVal = (String) ruleDetailsRow.get("SERVICE");
                    String unResolvedVal = (String) ruleDetailsRow.get("UNRESOLVED_OBJECTS");
                    // ANY flags test the values already stored in the row; "Any TCP" and "Any UDP"
                    // also count as any service.
                    if ("Any".equals(srcVal) || "All".equals(srcVal)) {
                        ruleDetailsRow.set("ANY_SRC", Boolean.TRUE);
                    }
                    if ("Any".equals(dstVal) || "All".equals(dstVal)) {
                        ruleDetailsRow.set("ANY_DST", Boolean.TRUE);
                    }
                    if ("Any".equals(serviceVal) || "All".equals(serviceVal) || "Any TCP".equals(serviceVal) || "Any UDP".equals(serviceVal)) {
                        ruleDetailsRow.set("ANY_SERVICE", Boolean.TRUE);
                    }
                    if (unResolvedVal != null && !("".equals(unResolvedVal.trim()))) {
                        ruleDetailsRow.set("IS_UNRESOLVED_DATA", Boolean.TRUE);
                    }
                    // With rID zero the policy name replaces any JSON already in EXTRA_COLUMN.
                    if (rID == 0) {
                        ruleDetailsRow.set("EXTRA_COLUMN", policyObjName);
                    }
                    LOGGER.log(Level.FINE, " CheckPointPolicyProcessor :::: RuleDetails ROW is :::::::: {0} ", ruleDetailsRow);
                    // RULEID must be generated before the mapping rows below reference it.
                    synchronized (policyProcessorUtilityObject.ruleDetailsAutoGenKeyLock) {

                        DataAccess.generateValues(ruleDetailsRow);
                    }
                    doo.addRow(ruleDetailsRow);
                    // a length of 1 without groups means the value is Any
                    String[] srcGrps = null;
                    String[] dstGrps = null;
                    String[] serviceGrps = null;
                    int srcGrpLen = 1;
                    int dstGrpLen = 1;
                    int serviceGrpLen = 1;
                    int maxLength;
                    String srcGrpStr = null;
                    String dstGrpStr = null;
                    String serviceGrpStr = null;
                    if (srcDetails != null) {
                        srcGrpStr = srcDetails[0];
                        srcGrps = srcGrpStr.split("<br>");
                        srcGrpLen = srcGrps.length;
                    }
                    if (dstDetails != null) {
                        dstGrpStr = dstDetails[0];
                        dstGrps = dstGrpStr.split("<br>");
                        dstGrpLen = dstGrps.length;
                    }
                    if (serviceDetails != null) {
                        serviceGrpStr = serviceDetails[0];
                        serviceGrps = serviceGrpStr.split("<br>");
                        serviceGrpLen = serviceGrps.length;
                    }
                    // One mapping row per index up to the longest list: with three sources, one
                    // destination and two services, row 0 gets all three, row 1 a source and a
                    // service, row 2 a source only.
                    maxLength = srcGrpLen > dstGrpLen ? (srcGrpLen > serviceGrpLen ? srcGrpLen : serviceGrpLen) : (dstGrpLen > serviceGrpLen ? dstGrpLen : serviceGrpLen);
                    Row ruleVsDetailsRow = null;
                    Object ruleID = ruleDetailsRow.get("RULEID");
                    //Adding RULEID-SRC-DST-SERVICE to Mapping Table (RuleToObjOneToNMapping)
                    LOGGER.log(Level.FINER, "the ruleID from doo is::::" + ruleID);
                    String srcElement = null;
                    String dstElement = null;
                    String serviceElement = null;
                    for (int k = 0; k < maxLength; k++) {
                        ruleVsDetailsRow = new Row("RuleToObjOneToNMapping");
                        ruleVsDetailsRow.set("RULEID", ruleID);
                        if (k < srcGrpLen) {
                            // A side with no expansion, because it was any or absent, is written
                            // as "Any" in the first row only.
                            if (srcGrpLen == 1 && srcGrps == null) {
                                ruleVsDetailsRow.set("RULE_SRC", "Any");
                            } else {
                                srcElement = srcGrps[k];
                                ruleVsDetailsRow.set("RULE_SRC", srcElement);
                            }
                        }
                        if (k < dstGrpLen) {
                            if (dstGrpLen == 1 && dstGrps == null) {
                                ruleVsDetailsRow.set("RULE_DST", "Any");
                            } else {
                                dstElement = dstGrps[k];
                                ruleVsDetailsRow.set("RULE_DST", dstElement);
                            }
                        }
                        if (k < serviceGrpLen) {
                            if (serviceGrpLen == 1 && serviceGrps == null) {
                                ruleVsDetailsRow.set("SERVICE", "Any");
                            } else {
                                serviceElement = serviceGrps[k];
                                ruleVsDetailsRow.set("SERVICE", serviceElement);
                            }
                        }
                        synchronized (policyProcessorUtilityObject.ruleObjMappingAutoGenKeyLock) {

                            DataAccess.generateValues(ruleVsDetailsRow);
                        }
                        doo.addRow(ruleVsDetailsRow);
                    }
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            // The failing rule's details are printed before the wrapped exception is thrown.
            policyProcessorUtilityObject.printRuleObjDetails(currentRuleObj);
            throw new Exception("Problem while populating Rule Details into DB for the firewall "+resourceName+" of "+deviceType+" Vendor..", exp);
        }
    }
    private String getUnQuoteVal(String val) {
        return val.replace("\"", "");
    }

    /*
     * Extracts the port info for one service object having one or more service members. A member may carry a protocol name.
     * It sets hasUnknownPorts to true if any unknown port comes up while processing. If ignoreConstruct is true, it does not
     * build the proto and port string and returns an empty String. It fills the given protoVsSRCPortSet and protoVsDSTPortSet
     * and collects the protocols in the given protoSetFromService.
     * If any exception occurs while extracting the port info, it throws an exception.
     */
    private String extractPortInfo(String service, String detailedService, HashMap<String, HashSet<String>> protoVsSRCPortSet, HashMap<String, HashSet<String>> protoVsDSTPortSet, String resourceName, String deviceType, boolean ignoreConstruct, HashSet<String> protoSetFromService) throws Exception {
        // Both maps are cleared on entry, so the caller's maps hold only this call's result;
        // populateRuleInfoIntoDB passes the same maps for every rule.
        protoVsSRCPortSet.clear();
        protoVsDSTPortSet.clear();
        try {
            // An empty detailed text means the service could not be expanded: it is recorded as
            // unresolved and unknown and gives an empty port string.
            if (detailedService == null || "".equals(detailedService)) {
                //unknown object
                hasUnknownPorts = true;
                unResolvedObjectsSet.add(service);
                unknownPorts.add(service);
                return "";
            } else {
                int matchedpatternIndex = -1;
                ArrayList matcherInfo = null;
                // Splits a port token from an optional " to X" upper bound, so "1000 to 2000"
                // gives 1000 and 2000, joined later as "1000-2000".
                Pattern portSplit = Pattern.compile("([^\\s]*)( to ([^.]*))?");
                String currentProtocol = null;
                // Lines come from the "<br>" breaks the caller turned into newlines; a bracketed
                // line is reduced to its bracket content, so "web(TCP 443-443)" becomes "TCP
                // 443-443".
                String[] memberArray = detailedService.split("\n");
                for (String member : memberArray) {
                    member = member.trim();
                    if (member.indexOf("(") > 0) {
                        member = getDataFromBracket(member);
                    }

                    // Within a line, "|_|" separates alternatives and " and " separates parts;
                    // each part is matched against the patterns on its own.
                    String[] protocolPortsArray = member.split("\\|_\\|");
                    ArrayList<String> protocolPortsList = new ArrayList(Arrays.asList(protocolPortsArray));
                    for (String protocolPortData : protocolPortsList) {
                        protocolPortData = protocolPortData.trim();
                        String[] protocolMemberElements = protocolPortData.split(" and ");
                        for (String protocolMemberElement : protocolMemberElements) {
                            matcherInfo = getTheMatchedPattern(protocolMemberElement);
                            if (matcherInfo == null) {
                                throw new Exception("Problem while matching the portExtract Patterns for the line:::" + protocolPortData + " of service object::: " + service + " that have the data as:::" + detailedService + " for the firewall::: " + resourceName + " of Check Point Firewall Vendor..");
                            }
                            matchedpatternIndex = (int) matcherInfo.get(0);
                            Matcher mat = (Matcher) matcherInfo.get(1);
                            // Group 1 is read as the protocol for every pattern; for pattern 5
                            // that is the service name itself, so "http" sets the current protocol
                            // to "HTTP" and adds it to the protocol set.
                            String protocol = mat.group(1); //first group as protocol
                            if (protocol != null) {
                                protocol = protocol.trim().toUpperCase();
                                protoSetFromService.add(protocol);
                                // The current protocol carries over to later parts, so a part with
                                // no protocol word files its ports under the last protocol seen.
                                currentProtocol = protocol;
                            }
                            String srcPortInfo = null;
                            String dstPortInfo = null;
                            // Pattern 1, e.g. "tcp srcPort=1024 to 2048,dstPort=80": values in the
                            // helper's any-list become "1-65535", numeric tokens are kept, names
                            // go through getPortNumber, and the results are filed per protocol.
                            if (matchedpatternIndex == 1) { // protocol with source and destination ports
                                srcPortInfo = mat.group(2);
                                dstPortInfo = mat.group(3);
                                if (srcPortInfo != null) {
                                    srcPortInfo = srcPortInfo.trim();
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
                                            }
                                        }
                                    }
                                    HashSet<String> tempSRCPortSet = protoVsSRCPortSet.get(currentProtocol);
                                    if (tempSRCPortSet == null) {
                                        tempSRCPortSet = new HashSet<String>();
                                    }
                                    tempSRCPortSet.add(srcPortInfo);
                                    protoVsSRCPortSet.put(currentProtocol, tempSRCPortSet);
                                }
                                if (dstPortInfo != null) {
                                    dstPortInfo = dstPortInfo.trim();
                                    if (policyProcessorUtilityObject.anyList.contains(dstPortInfo.toLowerCase())) {
                                        dstPortInfo = "1-65535";
                                    } else {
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
                                            }
                                        }
                                    }
                                    HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(currentProtocol);
                                    if (tempDSTPortSet == null) {
                                        tempDSTPortSet = new HashSet<String>();
                                    }
                                    tempDSTPortSet.add(dstPortInfo);
                                    protoVsDSTPortSet.put(currentProtocol, tempDSTPortSet);
                                }
                            } else if (matchedpatternIndex == 2) { // protocol with ICMP type and optional code
                                // Pattern 2: the ICMP type name is converted to its number through
                                // the helper and joined with the code as "type/code" when a code
                                // is given.
                                String icmpType = mat.group(2);
                                String icmpCode = mat.group(3);

                                dstPortInfo = icmpType.trim(); //original type
                                dstPortInfo = getPortNumber(dstPortInfo, "ICMP"); //convert to number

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
                            } else if (matchedpatternIndex == 3) {

                                // protocol with no port details
                                Pattern isTCPUDPSCTPAnyPattern = Pattern.compile("Any\\s+(TCP|UDP|SCTP)");
                                Matcher matcher = isTCPUDPSCTPAnyPattern.matcher(protocolMemberElement); // matched against the whole element rather than the parent pattern's groups
                                if (matcher.matches()) { // Any TCP/UDP/SCTP: all source and destination ports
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

                            } else if (matchedpatternIndex == 4) { // protocol with a service value and no port details
                                // Pattern 4, e.g. "UDP 53-53": the port text is filed unchanged
                                // under UDP as a destination port.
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
                            } else if (matchedpatternIndex == 5) { // service name without protocol, resolved through serviceToPortMap
                                // Pattern 5: a lone name is expanded through the default-service
                                // map and its per-protocol ports are merged in; otherwise it is
                                // recorded as unresolved and unknown.
                                String protoService = mat.group(1);
                                HashMap<String, HashSet<String>> serviceMap = getServiceDetails(protoService);
                                if (serviceMap == null) {
                                    hasUnknownPorts = true;
                                    unResolvedObjectsSet.add(protoService);
                                    unknownPorts.add(protoService);
                                } else {
                                    for (String key : serviceMap.keySet()) {
                                        HashSet<String> tempDSTPortSet = protoVsDSTPortSet.get(key);
                                        if (tempDSTPortSet == null) {
                                            tempDSTPortSet = new HashSet<String>();
                                        }
                                        tempDSTPortSet.addAll(serviceMap.get(key));
                                        protoVsDSTPortSet.put(key, tempDSTPortSet);
                                    }
                                }
                            }
                        }
                    }
                }

                // Protocols with destination ports come first, each as
                // "PROTO:dstPort=..#srcPort=..#", joined by "&&"; protocols with only source ports
                // follow with dstPort=Any. TCP 443-443 and UDP 53-53 give
                // "TCP:dstPort=443-443#srcPort=Any#&&UDP:dstPort=53-53#srcPort=Any#", in hash
                // order.
                if (ignoreConstruct == false) {
                    HashSet<String> dstPortSet = null;
                    HashSet<String> srcPortSet = null;
                    String completePortInfo = null;
                    StringBuilder servicePortBuilder = new StringBuilder();
                    StringBuilder protocolPortBuilder = new StringBuilder();
                    String tempValue = null; //used in constructProtocolSpecificPorts

                    for (String proto : protoVsDSTPortSet.keySet()) {
                        dstPortSet = protoVsDSTPortSet.get(proto);
                        // Removing the source set here leaves only source-only protocols for the
                        // second loop.
                        srcPortSet = protoVsSRCPortSet.remove(proto);
                        completePortInfo = constructProtocolSpecificPorts(dstPortSet, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }

                    for (String proto : protoVsSRCPortSet.keySet()) {
                        srcPortSet = protoVsSRCPortSet.get(proto);
                        completePortInfo = constructProtocolSpecificPorts(null, srcPortSet, protocolPortBuilder, tempValue);
                        servicePortBuilder.append(proto);
                        servicePortBuilder.append(":");
                        servicePortBuilder.append(completePortInfo);
                        servicePortBuilder.append("&&");
                    }
                    return policyProcessorUtilityObject.removeLastDelimeter(servicePortBuilder, "&&");
                } else { //only want to fill protoset info
                    return "";
                }
            }
        } catch (Exception ee) {
            throw new Exception("Problem while matching the portExtract Patterns for the service object " + service + " having the data:: " + detailedService + " for the firewall::: " + resourceName + " of " + deviceType + " Vendor..", ee);
        }
    }

    //get the data from inside the bracket
    private String getDataFromBracket(String member) throws Exception {
        Matcher mat = bracketExtractPattern.matcher(member);
        // A line without a bracketed part is returned unchanged.
        if (mat.matches()) {
            member = mat.group(1);
        }
        return member;
    }

    //get the matched pattern from the portExtractPatternList
    private ArrayList getTheMatchedPattern(String protocolPortData) {
        ArrayList matcherInfo = new ArrayList();
        // Returns the 1-based pattern number and its Matcher for the first pattern that matches
        // the whole string, or null if none does.
        int i = 1;
        for (Pattern pat : portExtractPatternList) {
            Matcher mat = pat.matcher(protocolPortData);
            if (mat.matches()) {
                matcherInfo.add(i);
                matcherInfo.add(mat);
                return matcherInfo;
            }
            i++;
        }
        return null;
    }

    //get protocol specific port number from serviceToPortMap
    private String getPortNumber(String service, String protocol) {
        String upperService = service.toUpperCase();
        // ICMP names go to the helper's type table; other names are looked up in the
        // default-service map, whose text is parsed with ignoreConstruct set so that only the
        // per-protocol port sets are filled.
        if ("ICMP".equals(protocol)) {
            String icmpTypeNumber = policyProcessorUtilityObject.getICMPType(upperService);
            if (icmpTypeNumber != null) {
                return icmpTypeNumber;
            }
        } else {
            if (serviceToPortMap.containsKey(upperService)) {
                String toReturn = serviceToPortMap.get(upperService);
                HashMap<String, HashSet<String>> tt1 = new HashMap<String, HashSet<String>>();
                HashMap<String, HashSet<String>> tt2 = new HashMap<String, HashSet<String>>();
                HashSet<String> tt3 = new HashSet<String>();
                try {
                    extractPortInfo(upperService, toReturn, tt1, tt2, resourceName, "Check Point Firewall", true, tt3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the first protocol the hash set yields is used; its destination ports are
                // joined by the helper into one string.
                for (String proto : tt3){
                    String portNumber = "";
                    try {
                        portNumber = policyProcessorUtilityObject.convertHashSetToString(tt2.get(proto));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return portNumber;
                }
            }
        }
        // Reached when nothing resolved, including a mapped service whose text yielded no
        // protocol; the name is recorded as unknown.
        hasUnknownPorts = true;
        unResolvedObjectsSet.add(service);
        unknownPorts.add(service);
        return service; //unknown service: the name is returned as is
    }

    //get the service details from serviceToPortMap
    private HashMap getServiceDetails(String defaultService) {
        HashMap<String, HashSet<String>> serviceMap = null;
        String upperService = defaultService.toUpperCase();
        // Lookups are by upper-case name; the mapped text is parsed into protocol to
        // destination-port sets, so a text "TCP 80-80" gives {TCP=[80-80]}.
        if (serviceToPortMap.containsKey(upperService)) {
            String toReturn = serviceToPortMap.get(upperService);
            HashMap<String, HashSet<String>> tt1 = new HashMap<String, HashSet<String>>();
            serviceMap = new HashMap<String, HashSet<String>>();
            HashSet<String> tt3 = new HashSet<String>();
            try {
                extractPortInfo(upperService, toReturn, tt1, serviceMap, resourceName, "Check Point Firewall", true, tt3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return serviceMap; //this will return null if the serviceToPortMap does not contain the given service other wise contains the proper information.
    }

    //construct protocol specific information for the servcie member.
    private String constructProtocolSpecificPorts(HashSet<String> dstPortSet, HashSet<String> srcPortSet, StringBuilder protocolPortBuilder, String tempValue) throws Exception {
        protocolPortBuilder.setLength(0); //clear the values left from the previous use
        // Empty or missing sets render as Any: destination {443-443} with no source gives
        // "dstPort=443-443#srcPort=Any#"; several ports are comma-joined in set order.
        if (dstPortSet != null && !dstPortSet.isEmpty()) {
            protocolPortBuilder.append("dstPort=");
            Iterator<String> itr = dstPortSet.iterator();
            while (itr.hasNext()) {
                protocolPortBuilder.append(itr.next());
                protocolPortBuilder.append(",");
            }
            tempValue = removeLastDelimeter(protocolPortBuilder, ",");
            protocolPortBuilder.setLength(0);
            protocolPortBuilder.append(tempValue);
            protocolPortBuilder.append("#");
        } else {
            protocolPortBuilder.append("dstPort=Any#");
        }
        if (srcPortSet != null && !srcPortSet.isEmpty()) {
            protocolPortBuilder.append("srcPort=");
            Iterator<String> itr = srcPortSet.iterator();
            while (itr.hasNext()) {
                protocolPortBuilder.append(itr.next());
                protocolPortBuilder.append(",");
            }
            tempValue = removeLastDelimeter(protocolPortBuilder, ",");
            protocolPortBuilder.setLength(0);
            protocolPortBuilder.append(tempValue);
            protocolPortBuilder.append("#");
        } else {
            protocolPortBuilder.append("srcPort=Any#");
        }
        return protocolPortBuilder.toString();
    }

    //cut the builder's content at the last occurrence of the delimiter
    private String removeLastDelimeter(StringBuilder protocolPortBuilder, String delimeter) throws Exception {
        // Callers always append the delimiter at least once before calling; without it lastIndexOf
        // returns -1 and substring throws.
        return protocolPortBuilder.substring(0, protocolPortBuilder.lastIndexOf(delimeter));
    }

    /**
     * Drops this instance's references to its per-run collections once parsing and writing are
     * done; any parse or populate method called afterwards would meet null fields. The audit
     * report thread keeps the map it was given.
     */
    @Override
    public void cleanupMemory() {
        netObjMap = null;
        serviceObjMap = null;
        policyObjMap = null;
        schObjMap = null;
        netObjGroupMap = null;
        serviceObjGroupMap = null;
        netObjInfoMap = null;
        serviceObjInfoMap = null;
        netObjList = null;
        serviceObjList = null;
        netObjGroupMemberDetailsMap = null;
        allObjects = null;
        allInterfaces = null;
        usedObjects = null;
        usedInterfaces = null;
        interfaceDetailsObjMap = null;
        zoneDetailsObjMap = null;
        interfaceVsZoneMap = null;
        unFoundDstInterfaceSet = null;
        unFoundSrcInterfaceSet = null;
        unknownPorts = null;
        policyNameVsIDMap = null;
        unResolvedObjectsSet = null;
        objGroupUnResolvedMembers = null;
        vpnDataList = null;
        securityAuditDataMap = null;
        weeklyMap = null;
    }

    /**
     * Registers every object listed under "unusedObjects" as a network, service or group object,
     * so the writes also cover objects no rule uses. Each branch adds a name only if netObjList or
     * serviceObjList lacks it, so earlier definitions win. Errors are printed and end the loop.
     */
    private void populateUnUsedObjects(JSONObject confJson, HashMap localHmap) {
        try {

            new StringUtils();

            JSONObject jsonObj = null;
            JSONArray jarray;

            //Unused Objects block
            if (!confJson.isNull("unusedObjects")) {

                jsonObj = confJson.getJSONObject("unusedObjects");
                jarray = jsonObj.getJSONArray("objects");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject tempJSonObj = (JSONObject) jarray.get(i);

                    String type = tempJSonObj.get("type").toString();
                    String name = tempJSonObj.get("name").toString();
                    String uid = tempJSonObj.get("uid").toString();

                    //checking for comments
                    String comments = null;
                    if (!tempJSonObj.isNull("comments")) {
                        comments = tempJSonObj.get("comments").toString();
                    }
                    if (("dns-domain".equals(type)) || ("security-zone".equals(type))) {
                        NetworkObject networkObj = new NetworkObject(name);
                        networkObj.setUuid(uid);
                        networkObj.setValueInConf(name);
                        networkObj.setMembers(name);
                        networkObj.setNetworkObjType("Network");
                        if ("dns-domain".equals(type)) {
                            networkObj.setSubType("domain");
                        }

                        if (!netObjList.contains(name)) {
                            netObjMap.put(name, networkObj);
                            netObjList.add(name);
                        }

                    } else if (("address-range".equals(type)) || ("multicast-address-range".equals(type))) {
                        // Ranges need both ends here too; a range without them is skipped.
                        if ((tempJSonObj.has("ipv4-address-first")) && (tempJSonObj.has("ipv4-address-last"))) {
                            NetworkObject networkObj = new NetworkObject(name);
                            networkObj.setUuid(uid);
                            String startIP = tempJSonObj.get("ipv4-address-first").toString();
                            String endIp = tempJSonObj.get("ipv4-address-last").toString();
                            int ipidrange = policyProcessorUtilityObject.getIPIDRange(startIP, endIp);
                            networkObj.setIPRangeID(ipidrange);
                            networkObj.setValueInConf(startIP + "-" + endIp);
                            networkObj.setStartIP(startIP);
                            networkObj.setEndIP(endIp);
                            networkObj.setIPRange(startIP + "-" + endIp);
                            networkObj.setNetworkObjType("Network");
                            if ("address-range".equals(type)) {
                                networkObj.setSubType("ipRange");
                            }
                            if (!netObjList.contains(name)) {
                                netObjMap.put(name, networkObj);
                                netObjList.add(name);
                            }
                        }
                    } else if (("network".equals(type)) && (tempJSonObj.has("subnet4")) && (tempJSonObj.has("subnet-mask"))) {
                        NetworkObject networkObj1 = new NetworkObject(name);
                        networkObj1.setUuid(uid);
                        String subnet = tempJSonObj.get("subnet4").toString();
                        String subnetMask = tempJSonObj.get("subnet-mask").toString();
                        int ipid = policyProcessorUtilityObject.getIPIDRange(subnet, subnet);
                        networkObj1.setIPRangeID(ipid);
                        networkObj1.setIPRange(subnet + "-" + subnet);
                        networkObj1.setValueInConf(subnet + "/" + subnetMask);
                        networkObj1.setSubnet(subnet);
                        networkObj1.setSubnetMask(subnetMask);
                        networkObj1.setNetworkObjType("Network");
                        networkObj1.setSubType("ipNetwork");
                        if (!netObjList.contains(name)) {
                            netObjMap.put(name, networkObj1);
                            netObjList.add(name);
                        }
                    } else if (("host".equals(type)) && (tempJSonObj.has("ipv4-address"))) {
                        NetworkObject networkObj1 = new NetworkObject(name);
                        networkObj1.setUuid(uid);
                        String HostIp = tempJSonObj.get("ipv4-address").toString();
                        if (HostIp != null) {
                            int ipidrange = policyProcessorUtilityObject.getIPIDRange(HostIp, HostIp);
                            networkObj1.setIPRangeID(ipidrange);
                            networkObj1.setIPRange(HostIp + "-" + HostIp);
                            networkObj1.setValueInConf(HostIp);
                            networkObj1.setMembers(HostIp);
                            networkObj1.setNetworkObjType("Network");
                            networkObj1.setSubType("ipHost");
                            if (!netObjList.contains(name)) {
                                netObjMap.put(name, networkObj1);
                                netObjList.add(name);
                            }
                        }

                    } else if (("vpn-community-star".equals(type)) || ("vpn-community-meshed".equals(type)) || ("CpmiSrCommunity".equals(type))) { /*VPN Service*/

                        NetworkObject networkObj = new NetworkObject(name);
                        networkObj.setUuid(uid);
                        networkObj.setValueInConf(name);
                        networkObj.setMembers(name);

                        networkObj.setNetworkObjType("VPNCommunity");
                        networkObj.setSubType(type);
                        if (!netObjList.contains(name)) {
                            netObjMap.put(name, networkObj);
                            netObjList.add(name);
                        }

                        // Star and meshed communities record their IKE settings even when the
                        // object itself was already registered, replacing any earlier vpnDataList
                        // entry of that name.
                        if ("vpn-community-star".equals(type) || "vpn-community-meshed".equals(type)) {
                            String vpnDescription = "";
                            if (tempJSonObj.has("comments")) {
                                String comment = tempJSonObj.get("comments").toString();
                                vpnDescription = comment;
                            }

                            Properties vpnProp = new Properties();
                            vpnProp.setProperty("vpnName", name);

                            vpnProp.setProperty("vpnDescription", vpnDescription);

                            StringBuilder encryptionAlgo = null;
                            StringBuilder authAlgo = null;
                            if (tempJSonObj.has("ike-phase-1")) {
                                JSONObject tempJSonObj1 = tempJSonObj.getJSONObject("ike-phase-1");
                                if (tempJSonObj1.has("encryption-algorithm")) {
                                    String str1 = tempJSonObj1.get("encryption-algorithm").toString();
                                    if (encryptionAlgo == null) {
                                        encryptionAlgo = new StringBuilder();
                                    } else {
                                        encryptionAlgo.append(",");
                                    }
                                    encryptionAlgo.append(str1);
                                }

                                if (tempJSonObj1.has("data-integrity")) {
                                    String authAlgoStr = tempJSonObj1.get("data-integrity").toString();
                                    if (authAlgo == null) {
                                        authAlgo = new StringBuilder();
                                    } else {
                                        authAlgo.append(",");
                                    }
                                    authAlgo.append(authAlgoStr);
                                }

                            }
                            vpnProp.setProperty("phase1VpnAlgorithm", authAlgo != null ? authAlgo.toString() : "");
                            vpnProp.setProperty("phase1VpnEncryption", encryptionAlgo != null ? encryptionAlgo.toString() : "");
                            //-----Phase-2 data

                            StringBuilder encryptionAlgo1 = null;
                            StringBuilder authAlgo1 = null;
                            if (tempJSonObj.has("ike-phase-2")) {
                                JSONObject tempJSonObj1 = tempJSonObj.getJSONObject("ike-phase-2");
                                if (tempJSonObj1.has("encryption-algorithm")) {
                                    String str1 = tempJSonObj1.get("encryption-algorithm").toString();
                                    if (encryptionAlgo1 == null) {
                                        encryptionAlgo1 = new StringBuilder();
                                    } else {
                                        encryptionAlgo1.append(",");
                                    }
                                    encryptionAlgo1.append(str1);
                                }

                                if (tempJSonObj1.has("data-integrity")) {
                                    String authAlgoStr = tempJSonObj1.get("data-integrity").toString();
                                    if (authAlgo1 == null) {
                                        authAlgo1 = new StringBuilder();
                                    } else {
                                        authAlgo1.append(",");
                                    }
                                    authAlgo1.append(authAlgoStr);
                                }
                            }
                            vpnProp.setProperty("phase2VpnAlgorithm", authAlgo1 != null ? authAlgo1.toString() : "");
                            vpnProp.setProperty("phase2VpnEncryption", encryptionAlgo1 != null ? encryptionAlgo1.toString() : "");
                            vpnDataList.put(name, vpnProp);
                            securityAuditDataMap.put("vpnDataList", vpnDataList);
                        }

                    } else if ("service-tcp".equals(type)) { /*service tcp*/
                        // Unlike the main service parser, "Any" is turned into "0" and "0"
                        // explicitly here.
                        String protocol = "TCP";
                        String port = tempJSonObj.get("port").toString();
                        ServiceObject serviceObject = new ServiceObject(name);
                        serviceObject.setUuid(uid);
                        serviceObject.setServiceObjType("Service");
                        serviceObject.setSubType("tcp");
                        if (comments != null) {
                            serviceObject.setComment(comments);
                        }
                        serviceObject.setProtocol(protocol);
                        serviceObject.setDSTPort(port);
                        if (port.startsWith(">")) {
                            port = StringUtils.substringAfter(port, ">").trim();
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort("65535");
                        } else if (port.startsWith("<")) {
                            port = StringUtils.substringAfter(port, "<").trim();
                            serviceObject.setServiceStartPort("0");
                            serviceObject.setServiceEndPort(port);
                        } else if (port.contains("-")) {
                            serviceObject.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
                            serviceObject.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
                        } else if ("Any".equalsIgnoreCase(port)) {
                            serviceObject.setServiceStartPort("0");
                            serviceObject.setServiceEndPort("0");
                        } else {
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort(port);
                        }

                        if (!serviceObjList.contains(name)) {
                            serviceObjMap.put(name, serviceObject);
                            serviceObjList.add(name);
                        }
                    } else if ("service-udp".equals(type)) {/*service udp*/
                        String protocol = "UDP";
                        String port = tempJSonObj.get("port").toString();
                        ServiceObject serviceObject = new ServiceObject(name);
                        serviceObject.setUuid(uid);
                        serviceObject.setServiceObjType("Service");
                        serviceObject.setSubType("udp");
                        if (comments != null) {
                            serviceObject.setComment(comments);
                        }
                        serviceObject.setProtocol(protocol);
                        serviceObject.setDSTPort(port);
                        if (port.startsWith(">")) {
                            port = StringUtils.substringAfter(port, ">").trim();
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort("65535");
                        } else if (port.startsWith("<")) {
                            port = StringUtils.substringAfter(port, "<").trim();
                            serviceObject.setServiceStartPort("0");
                            serviceObject.setServiceEndPort(port);
                        } else if (port.contains("-")) {
                            serviceObject.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
                            serviceObject.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
                        } else if ("Any".equalsIgnoreCase(port)) {
                            serviceObject.setServiceStartPort("0");
                            serviceObject.setServiceEndPort("0");
                        } else {
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort(port);
                        }
                        if (!serviceObjList.contains(name)) {
                            serviceObjMap.put(name, serviceObject);
                            serviceObjList.add(name);
                        }

                    } else if ("service-sctp".equals(type)) { /*service sctp*/
                        // SCTP port text is range-parsed here, unlike in
                        // parseAndProcessServiceObjects.
                        String protocol = "SCTP";
                        String port = tempJSonObj.get("port").toString();
                        ServiceObject serviceObject = new ServiceObject(name);
                        serviceObject.setUuid(uid);
                        serviceObject.setServiceObjType("Service");
                        serviceObject.setSubType("sctp");
                        if (comments != null) {
                            serviceObject.setComment(comments);
                        }
                        serviceObject.setProtocol(protocol);
                        serviceObject.setDSTPort(port);
                        if (port.startsWith(">")) {
                            port = StringUtils.substringAfter(port, ">").trim();
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort("65535");
                        } else if (port.startsWith("<")) {
                            port = StringUtils.substringAfter(port, "<").trim();
                            serviceObject.setServiceStartPort("0");
                            serviceObject.setServiceEndPort(port);
                        } else if (port.contains("-")) {
                            serviceObject.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
                            serviceObject.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
                        } else {
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort(port);
                        }

                        if (!serviceObjList.contains(name)) {
                            serviceObjMap.put(name, serviceObject);
                            serviceObjList.add(name);
                        }

                    } else if (("CpmiGtpMmV0Service".equals(type)) || ("CpmiGtpMmV1Service".equals(type)) || ("CpmiGtpService".equals(type)) || ("CpmiGtpV1Service".equals(type))) {
                        String port = tempJSonObj.get("port").toString();
                        ServiceObject serviceObject = new ServiceObject(name);
                        serviceObject.setUuid(uid);
                        serviceObject.setServiceObjType("Service");
                        serviceObject.setSubType(type);
                        if (comments != null) {
                            serviceObject.setComment(comments);
                        }
                        serviceObject.setDSTPort(port);
                        if (port.startsWith(">")) {
                            port = StringUtils.substringAfter(port, ">").trim();
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort("65535");
                        } else if (port.startsWith("<")) {
                            port = StringUtils.substringAfter(port, "<").trim();
                            serviceObject.setServiceStartPort("0");
                            serviceObject.setServiceEndPort(port);
                        } else if (port.contains("-")) {
                            serviceObject.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
                            serviceObject.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
                        } else {
                            serviceObject.setServiceStartPort(port);
                            serviceObject.setServiceEndPort(port);
                        }

                        if (!serviceObjList.contains(name)) {
                            serviceObjMap.put(name, serviceObject);
                            serviceObjList.add(name);
                        }

                    } else if (("service-other".equals(type)) || ("service-icmp".equals(type)) || ("service-icmp6".equals(type))
                            || ("service-rpc".equals(type))) {
                        ServiceObject serviceObject = new ServiceObject(name);
                        serviceObject.setUuid(uid);
                        serviceObject.setServiceObjType("Service");
                        serviceObject.setServiceStartPort(String.valueOf(0));
                        serviceObject.setServiceEndPort(String.valueOf(0));
                        serviceObject.setSubType(type);
                        if (comments != null) {
                            serviceObject.setComment(comments);
                        }

                        if (!serviceObjList.contains(name)) {
                            serviceObjMap.put(name, serviceObject);
                            serviceObjList.add(name);
                        }
                    } else if ("group".equals(type)) { /*network group*/
                        // Members come from dictionary uids or inline objects, the latter
                        // registered through populateMemberData first; a network group is stored
                        // only when at least one member was named.
                        FirewallGroupObject groupObject = new FirewallGroupObject(name);
                        groupObject.setUuid(uid);
                        StringBuffer memberName = null;
                        if (tempJSonObj.has("members")) {
                            JSONArray memberArray = tempJSonObj.getJSONArray("members");
                            for (int tempCount = 0; tempCount < memberArray.length(); tempCount++) {
                                Object idObject = (Object) memberArray.get(tempCount);
                                if ((idObject instanceof String) && (localHmap != null) && (localHmap.containsKey(idObject.toString()))) {

                                    Properties uidProperty = (Properties) localHmap.get(idObject.toString());
                                    String nameValue1 = uidProperty.getProperty("name");
                                    if (memberName == null) {
                                        memberName = new StringBuffer().append(nameValue1);
                                    } else {
                                        memberName.append(",").append(nameValue1);
                                    }
                                } else if (idObject instanceof JSONObject) {
                                    JSONObject memberJsonObject = (JSONObject) idObject;
                                    populateMemberData(memberJsonObject, localHmap);
                                    String mName = memberJsonObject.get("name").toString();
                                    if (memberName == null) {
                                        memberName = new StringBuffer().append(mName);
                                    } else {
                                        memberName.append(",").append(mName);
                                    }
                                }
                            }
                        }

                        if (memberName != null) {
                            groupObject.setMembers(memberName.toString());
                            groupObject.setType("Network");
                            groupObject.setComment(comments);
                            groupObject.setSubType("networkGroup");

                            if (!netObjList.contains(name)) {
                                netObjGroupMap.put(name, groupObject);
                                netObjList.add(name);
                            }
                        }
                    } else if ("service-group".equals(type)) { /*service group*/
                        // A service group is stored even when no member could be named, and then
                        // has no member string.
                        FirewallGroupObject groupObject = new FirewallGroupObject(name);
                        groupObject.setUuid(uid);
                        groupObject.setType("Service");
                        groupObject.setSubType("serviceGroup");
                        groupObject.setComment(comments);
                        StringBuffer memberName = null;

                        if (tempJSonObj.has("members")) {
                            JSONArray mtempJsonArr = tempJSonObj.getJSONArray("members");
                            for (int tempCount = 0; tempCount < mtempJsonArr.length(); tempCount++) {
                                Object mtempJsonObj = (Object) mtempJsonArr.get(tempCount);
                                if ((mtempJsonObj instanceof String) && (localHmap != null) && (localHmap.containsKey(mtempJsonObj.toString()))) {
                                    Properties uidProperty = (Properties) localHmap.get(mtempJsonObj.toString());
                                    String nameValue1 = uidProperty.getProperty("name");
                                    if (memberName == null) {
                                        memberName = new StringBuffer().append(nameValue1);
                                    } else {
                                        memberName.append(",").append(nameValue1);
                                    }
                                } else if (mtempJsonObj instanceof JSONObject) {
                                    JSONObject memberJsonObject = (JSONObject) mtempJsonObj;
                                    populateMemberData(memberJsonObject, localHmap);
                                    String mName = memberJsonObject.get("name").toString();
                                    if (memberName == null) {
                                        memberName = new StringBuffer().append(mName);
                                    } else {
                                        memberName.append(",").append(mName);
                                    }
                                }
                            }
                        }
                        if ((memberName != null)) {
                            groupObject.setMembers(memberName.toString());
                        }

                        if (!serviceObjList.contains(name)) {
                            serviceObjGroupMap.put(name, groupObject);
                            serviceObjList.add(name);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

	// Reads one Check Point JSON object into the network, service and group maps; group members are read recursively.
	public void populateMemberData(JSONObject dataJson, java.util.HashMap uidMap) {
		try {
			NetworkObject netObj = null;
			ServiceObject serviceObj = null;
			String objectName = null;
			StringUtils objectUtil = new StringUtils();

			// Entries lacking name or type are ignored; a missing uid throws and the catch skips
			// the object.
			if (dataJson.has("name") && dataJson.has("type")) {
				String type = dataJson.get("type").toString();
				objectName = dataJson.get("name").toString();
				String uid = dataJson.get("uid").toString();
				String comments = null;
				if (!dataJson.isNull("comments")) {
					comments = dataJson.get("comments").toString();
				}
				// Each type is handled as in populateUnUsedObjects and added only under names not
				// yet registered.
				if ("dns-domain".equals(type) || "security-zone".equals(type)) {
					netObj = new NetworkObject(objectName);
					netObj.setUuid(uid);
					netObj.setValueInConf(objectName);
					netObj.setMembers(objectName);
					netObj.setNetworkObjType("Network");
					if ("dns-domain".equals(type)) {
						netObj.setSubType("domain");
					}
					if (!netObjList.contains(objectName)) {
						netObjMap.put(objectName, netObj);
						netObjList.add(objectName);
					}
				} else if ("address-range".equals(type) || "multicast-address-range".equals(type)) {
					if (dataJson.has("ipv4-address-first") && dataJson.has("ipv4-address-last")) {
						netObj = new NetworkObject(objectName);
						netObj.setUuid(uid);
						String startIP = dataJson.get("ipv4-address-first").toString();
						String endIP = dataJson.get("ipv4-address-last").toString();
						netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(startIP, endIP));
						netObj.setValueInConf(startIP + "-" + endIP);
						netObj.setStartIP(startIP);
						netObj.setEndIP(endIP);
						netObj.setIPRange(startIP + "-" + endIP);
						netObj.setNetworkObjType("Network");
						if ("address-range".equals(type)) {
							netObj.setSubType("ipRange");
						}
						if (!netObjList.contains(objectName)) {
							netObjMap.put(objectName, netObj);
							netObjList.add(objectName);
						}
					}
				} else if ("network".equals(type)) {
					if (dataJson.has("subnet4") && dataJson.has("subnet-mask")) {
						netObj = new NetworkObject(objectName);
						netObj.setUuid(uid);
						String subnet = dataJson.get("subnet4").toString();
						String subnetMask = dataJson.get("subnet-mask").toString();
						netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(subnet, subnet));
						netObj.setIPRange(subnet + "-" + subnet);
						netObj.setValueInConf(subnet + "/" + subnetMask);
						netObj.setSubnet(subnet);
						netObj.setSubnetMask(subnetMask);
						netObj.setNetworkObjType("Network");
						netObj.setSubType("ipNetwork");
						if (!netObjList.contains(objectName)) {
							netObjMap.put(objectName, netObj);
							netObjList.add(objectName);
						}
					}
				} else if ("host".equals(type)) {
					if (dataJson.has("ipv4-address")) {
						netObj = new NetworkObject(objectName);
						netObj.setUuid(uid);
						String ipAddress = dataJson.get("ipv4-address").toString();
						if (ipAddress != null) {
							netObj.setIPRangeID(policyProcessorUtilityObject.getIPIDRange(ipAddress, ipAddress));
							netObj.setIPRange(ipAddress + "-" + ipAddress);
							netObj.setValueInConf(ipAddress);
							netObj.setMembers(ipAddress);
							netObj.setNetworkObjType("Network");
							netObj.setSubType("ipHost");
							if (!netObjList.contains(objectName)) {
								netObjMap.put(objectName, netObj);
								netObjList.add(objectName);
							}
						}
					}
				} else if ("vpn-community-star".equals(type) || "vpn-community-meshed".equals(type) || "CpmiSrCommunity".equals(type)) {
					netObj = new NetworkObject(objectName);
					netObj.setUuid(uid);
					netObj.setValueInConf(objectName);
					netObj.setMembers(objectName);
					netObj.setNetworkObjType("VPNCommunity");
					netObj.setSubType(type);
					if (!netObjList.contains(objectName)) {
						netObjMap.put(objectName, netObj);
						netObjList.add(objectName);
					}

					// Star and meshed communities record their IKE settings here as well,
					// replacing any earlier vpnDataList entry of the same name.
					if ("vpn-community-star".equals(type) || "vpn-community-meshed".equals(type)) {

						String description = "";
						if (dataJson.has("comments")) {
							description = dataJson.get("comments").toString();
						}

						Properties vpnProps = new Properties();
						vpnProps.setProperty("vpnName", objectName);
						vpnProps.setProperty("vpnDescription", description);

						StringBuilder encryptionAlgo = null;
						StringBuilder authAlgo = null;

						if (dataJson.has("ike-phase-1")) {
							JSONObject vpnObj = dataJson.getJSONObject("ike-phase-1");
							if (vpnObj.has("encryption-algorithm")) {
								String encryptStr = vpnObj.get("encryption-algorithm").toString();
								if (encryptionAlgo == null) {
									encryptionAlgo = new StringBuilder();
								} else {
									encryptionAlgo.append(",");
								}
								encryptionAlgo.append(encryptStr);
							}
							if (vpnObj.has("data-integrity")) {
								String authAlgoStr = vpnObj.get("data-integrity").toString();
								if (authAlgo == null) {
									authAlgo = new StringBuilder();
								} else {
									authAlgo.append(",");
								}
								authAlgo.append(authAlgoStr);
							}
						}

						vpnProps.setProperty("phase1VpnAlgorithm", authAlgo != null ? authAlgo.toString() : "");
						vpnProps.setProperty("phase1VpnEncryption", encryptionAlgo != null ? encryptionAlgo.toString() : "");

						StringBuilder encryptionAlgo1 = null;
						StringBuilder authAlgo1 = null;

						if (dataJson.has("ike-phase-2")) {
							JSONObject vpnObj = dataJson.getJSONObject("ike-phase-2");
							if (vpnObj.has("encryption-algorithm")) {
								String encryptStr = vpnObj.get("encryption-algorithm").toString();
								if (encryptionAlgo1 == null) {
									encryptionAlgo1 = new StringBuilder();
								} else {
									encryptionAlgo1.append(",");
								}
								encryptionAlgo1.append(encryptStr);
							}
							if (vpnObj.has("data-integrity")) {
								String authAlgoStr = vpnObj.get("data-integrity").toString();
								if (authAlgo1 == null) {
									authAlgo1 = new StringBuilder();
								} else {
									authAlgo1.append(",");
								}
								authAlgo1.append(authAlgoStr);
							}
						}
						vpnProps.setProperty("phase2VpnAlgorithm", authAlgo1 != null ? authAlgo1.toString() : "");
						vpnProps.setProperty("phase2VpnEncryption", encryptionAlgo1 != null ? encryptionAlgo1.toString() : "");
						vpnDataList.put(objectName, vpnProps);
						securityAuditDataMap.put("vpnDataList", vpnDataList);
					}
				} else if ("service-tcp".equals(type)) {
					String protoVal = "TCP";
					String port = dataJson.get("port").toString();
					serviceObj = new ServiceObject(objectName);
					serviceObj.setUuid(uid);
					serviceObj.setServiceObjType("Service");
					serviceObj.setSubType("tcp");
					if (comments != null) {
						serviceObj.setComment(comments);
					}
					serviceObj.setProtocol(protoVal);
					serviceObj.setDSTPort(port);
					// TCP, UDP and SCTP parse ">N", "<N" and "N-M"; any other text is copied to
					// both ends.
					if (port.startsWith(">")) {
						port = StringUtils.substringAfter(port, ">").trim();
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort("65535");
					} else if (port.startsWith("<")) {
						port = StringUtils.substringAfter(port, "<").trim();
						serviceObj.setServiceStartPort("0");
						serviceObj.setServiceEndPort(port);
					} else if (port.contains("-")) {
						serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
						serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
					} else {
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort(port);
					}
					if (!serviceObjList.contains(objectName)) {
						serviceObjMap.put(objectName, serviceObj);
						serviceObjList.add(objectName);
					}
				} else if ("service-udp".equals(type)) {
					String protoVal = "UDP";
					String port = dataJson.get("port").toString();
					serviceObj = new ServiceObject(objectName);
					serviceObj.setUuid(uid);
					serviceObj.setServiceObjType("Service");
					serviceObj.setSubType("udp");
					if (comments != null) {
						serviceObj.setComment(comments);
					}
					serviceObj.setProtocol(protoVal);
					serviceObj.setDSTPort(port);
					if (port.startsWith(">")) {
						port = StringUtils.substringAfter(port, ">").trim();
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort("65535");
					} else if (port.startsWith("<")) {
						port = StringUtils.substringAfter(port, "<").trim();
						serviceObj.setServiceStartPort("0");
						serviceObj.setServiceEndPort(port);
					} else if (port.contains("-")) {
						serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
						serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
					} else {
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort(port);
					}
					if (!serviceObjList.contains(objectName)) {
						serviceObjMap.put(objectName, serviceObj);
						serviceObjList.add(objectName);
					}
				} else if ("service-sctp".equals(type)) {
					String protoVal = "SCTP";
					String port = dataJson.get("port").toString();
					serviceObj = new ServiceObject(objectName);
					serviceObj.setUuid(uid);
					serviceObj.setServiceObjType("Service");
					serviceObj.setSubType("sctp");
					if (comments != null) {
						serviceObj.setComment(comments);
					}
					serviceObj.setProtocol(protoVal);
					serviceObj.setDSTPort(port);
					if (port.startsWith(">")) {
						port = StringUtils.substringAfter(port, ">").trim();
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort("65535");
					} else if (port.startsWith("<")) {
						port = StringUtils.substringAfter(port, "<").trim();
						serviceObj.setServiceStartPort("0");
						serviceObj.setServiceEndPort(port);
					} else if (port.contains("-")) {
						serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
						serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
					} else {
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort(port);
					}
					if (!serviceObjList.contains(objectName)) {
						serviceObjMap.put(objectName, serviceObj);
						serviceObjList.add(objectName);
					}
				} else if ("CpmiGtpMmV0Service".equals(type) || "CpmiGtpMmV1Service".equals(type) || "CpmiGtpService".equals(type) || "CpmiGtpV1Service".equals(type)) {
					String port = dataJson.get("port").toString();
					serviceObj = new ServiceObject(objectName);
					serviceObj.setUuid(uid);
					serviceObj.setServiceObjType("Service");
					if (comments != null) {
						serviceObj.setComment(comments);
					}
					serviceObj.setDSTPort(port);
					if (port.startsWith(">")) {
						port = StringUtils.substringAfter(port, ">").trim();
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort("65535");
					} else if (port.startsWith("<")) {
						port = StringUtils.substringAfter(port, "<").trim();
						serviceObj.setServiceStartPort("0");
						serviceObj.setServiceEndPort(port);
					} else if (port.contains("-")) {
						serviceObj.setServiceStartPort(StringUtils.substringBefore(port, "-").trim());
						serviceObj.setServiceEndPort(StringUtils.substringAfter(port, "-").trim());
					} else {
						serviceObj.setServiceStartPort(port);
						serviceObj.setServiceEndPort(port);
					}
					serviceObj.setSubType(type);
					if (!serviceObjList.contains(objectName)) {
						serviceObjMap.put(objectName, serviceObj);
						serviceObjList.add(objectName);
					}
				} else if ("service-other".equals(type) || "service-icmp".equals(type) || "service-icmp6".equals(type) || "service-rpc".equals(type)) {
					serviceObj = new ServiceObject(objectName);
					serviceObj.setUuid(uid);
					serviceObj.setServiceStartPort(String.valueOf(0));
					serviceObj.setServiceEndPort(String.valueOf(0));
					serviceObj.setServiceObjType("Service");
					serviceObj.setSubType(type);
					if (comments != null) {
						serviceObj.setComment(comments);
					}
					if (!serviceObjList.contains(objectName)) {
						serviceObjMap.put(objectName, serviceObj);
						serviceObjList.add(objectName);
					}
				} else if ("group".equals(type)) {
					// Inline members are registered recursively before the group, so nested groups
					// of any depth have their members stored first.
					FirewallGroupObject groupObj = new FirewallGroupObject(objectName);
					groupObj.setUuid(uid);
					Object memObj;
					Properties props;
					StringBuffer membersData = null;
					if (dataJson.has("members")) {
						JSONArray memArray = dataJson.getJSONArray("members");
						String memberName;
						for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
							memObj = memArray.get(tempCount);
							if (memObj instanceof String && (uidMap != null && uidMap.containsKey(memObj.toString()))) {
								props = (Properties) uidMap.get(memObj.toString());
								memberName = props.getProperty("name");
								if (membersData == null) {
									membersData = new StringBuffer().append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							} else if (memObj instanceof JSONObject) {
								JSONObject memObjValue = (JSONObject) memObj;
								populateMemberData(memObjValue, uidMap);
								memberName = memObjValue.get("name").toString();
								if (membersData == null) {
									membersData = new StringBuffer().append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							}
						}
					}
					// A network group is stored only when at least one member was named; the
					// service group branch below stores its group either way.
					if (membersData != null) {
						groupObj.setMembers(membersData.toString());
						groupObj.setType("Network");
						groupObj.setComment(comments);
						groupObj.setSubType("networkGroup");
						if (!netObjList.contains(objectName)) {
							netObjGroupMap.put(objectName, groupObj);
							netObjList.add(objectName);
						}
					}
				} else if ("service-group".equals(type)) {
					FirewallGroupObject groupObj = new FirewallGroupObject(objectName);
					groupObj.setUuid(uid);
					groupObj.setType("Service");
					groupObj.setSubType("serviceGroup");
					groupObj.setComment(comments);
					Object memObj;
					Properties props;
					StringBuffer membersData = null;
					if (dataJson.has("members")) {
						JSONArray memArray = dataJson.getJSONArray("members");
						String memberName;
						for (int tempCount = 0; tempCount < memArray.length(); tempCount++) {
							memObj = memArray.get(tempCount);
							if (memObj instanceof String && (uidMap != null && uidMap.containsKey(memObj.toString()))) {
								props = (Properties) uidMap.get(memObj.toString());
								memberName = props.getProperty("name");
								if (membersData == null) {
									membersData = new StringBuffer().append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							} else if (memObj instanceof JSONObject) {
								JSONObject memObjValue = (JSONObject) memObj;
								populateMemberData(memObjValue, uidMap);
								memberName = memObjValue.get("name").toString();
								if (membersData == null) {
									membersData = new StringBuffer().append(memberName);
								} else {
									membersData.append(",").append(memberName);
								}
							}
						}
					}
					if (membersData != null) {
						groupObj.setMembers(membersData.toString());
					}
					
					if (!serviceObjList.contains(objectName)) {
						serviceObjGroupMap.put(objectName, groupObj);
						serviceObjList.add(objectName);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a TCP-only fallback GROUPED_PORTS value from detailed service lines: each line is cut
	 * after its first ":", then the text between the first ")" and the "(" nearest before it
	 * becomes a port, while lines without brackets give "0-0". Lines "a(x)" and "b" yield
	 * "TCP:dstPort=x,0-0#srcPort=Any#"; an empty input yields "TCP:dstPort=0-0#srcPort=Any#".
	 */
	private String getPortInfo(String data) {
		String[] dataAry;
		StringBuilder portData = new StringBuilder("");
		StringUtils objectUtil = new StringUtils();
		try {
			dataAry = data.split("\n");
			for (int i = 0; i < dataAry.length; i++) {
				if (i == 0) {
					portData.append("TCP:dstPort=");
				}
				String portInfo = dataAry[i];
				if (portInfo.contains(":")) {
					portInfo = StringUtils.substringAfter(portInfo, ":");
				}
				if (portInfo.contains("(") && portInfo.contains(")")) {
					portInfo = StringUtils.substringBefore(portInfo, ")");
					portInfo = StringUtils.substringAfterLast(portInfo, "(");
					portData.append(portInfo);
				} else {
					portData.append("0-0");
				}
				if (i == dataAry.length - 1) {
					portData.append("#srcPort=Any#");
				} else {
					portData.append(",");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return portData.toString();
	}

	/**
	 * None of the device-access parsers below are supported by this processor; each throws
	 * UnsupportedOperationException.
	 */
	@Override
	public void parseAndProcessTelnetConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder resultBuilder) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessSnmpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessHttpConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessSSHConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessUserAccessConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessNTPConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void parseAndProcessSyslogLoggingConfig(String configData, FirewallPolicyFormat fpf, LinkedHashMap<FWAEnumConstants.ParserKeys, String> parseResults, StringBuilder sb) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	
	/**
	 * Parses configData for rule comparison: the same object, group, service and policy parsers
	 * run per entry, but no interfaces are fetched, no schedules, unused objects or audit data are
	 * built, and there is no database fallback, so a null configData parses nothing. Security-zone
	 * objects therefore keep their names as values. JSON errors reach the caller unwrapped.
	 */
	@Override
	public void startParsingForRuleComparison() throws Exception {
		
		if(configData != null) {
			JSONObject configJsonObj = new JSONObject(configData);
			JSONArray configArray = configJsonObj.getJSONArray("ruleDetails");
			HashMap uidMap = getObjectDictionaryValues(configJsonObj);
			for (int i = 0; i < configArray.length(); i++) {
				JSONObject configJson = configArray.getJSONObject(i);
				parseAndProcessNetworkObjects(configJson, uidMap);
				parseAndProcessNetworkObjectGroups(configJson, uidMap);
				parseAndProcessServiceObjects(configJson);
				parseAndProcessServiceObjectGroups(configJson, uidMap);
				parseAndProcessPolicyObjects(configJson, uidMap);
			}									
		}		
	}

	/**
	 * Builds all object, group, policy and rule rows into one DataObject and returns it
	 * uncommitted; interfaces and policies are still committed by their own methods when rID is
	 * non-zero. Schedules are not written. On failure the error is printed and null is returned.
	 */
	@Override
	public DataObject processResultsForRuleComaprison(Long rID,
			String deviceType, String resourceName) {		
		
		try {
			DataObject doo = DataAccess.constructDataObject();			
			populateInterfaceDetailsIntoDB(rID, interfaceDetailsObjMap, deviceType, resourceName);
			populateNetworkObjectsDataIntoDB(doo, rID, netObjMap, deviceType, resourceName);
			populateServiceObjectsDataIntoDB(doo, rID, serviceObjMap, deviceType, resourceName);
			populateObjectsGroup(doo, netObjGroupMap, rID, deviceType, resourceName, "Network");
			populateObjectsGroup(doo, serviceObjGroupMap, rID, deviceType, resourceName, "Service");			
			populatePolicyInfoIntoDB(policyObjMap, rID, deviceType, resourceName);
			populateRuleInfoIntoDB(doo, policyObjMap, rID, deviceType, resourceName);
			return doo;
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Fills securityAuditDataMap for the report: gateway settings from the matching simple-gateway
	 * entry, the interface list, and for each rule check a "true" or "false" flag plus the
	 * matching rules. Must run after policyObjMap and interfaceDetailsObjMap are filled; errors
	 * are printed and leave the map partly filled.
	 */
	public void parseAndPopulateSecurityAuditData(JSONObject configJsonObj,
			HashMap uidMap) {

		try {
			String resName = DeviceConnection.getInstance().getGatewayName(rID);
	        if (resName == null) {
	        	resName = (String) LaCacheManager.getInstance().getResourceName(rID);
	        }
	        String clusterName = DeviceConnection.getInstance().getClusterName(rID);
	        // A gateway outside any cluster is shown with cluster "-".
	        if (clusterName == null) {
	        	clusterName = "-";
	        }
	        String description = "";
	        String hardware = "";
	        String osName = "";
	        String version = "";
	        
	        JSONArray configArray = configJsonObj.getJSONArray("ruleDetails");
	        boolean isDataFound = false;
	        // The first simple-gateway entry whose name equals the gateway name, ignoring case,
	        // supplies description, hardware, OS name and version; the search stops there, and
	        // without a match they stay empty.
	        for (int i = 0; i < configArray.length(); i++) {
	        	JSONObject configJson = configArray.getJSONObject(i);
	        	if(configJson.has("objects-dictionary")) {
	        		JSONArray dataArray = configJson.getJSONArray("objects-dictionary");	        		
	        		for (int j = 0; j < dataArray.length(); j++) {
			        	JSONObject dataJson = (JSONObject) dataArray.get(j);
			        	String type = dataJson.get("type").toString();
			        	String name = dataJson.get("name").toString();
			        	if(type.equalsIgnoreCase("simple-gateway") && name.equalsIgnoreCase(resName)) {
			        		if(dataJson.has("comments")) {
				        		description = dataJson.get("comments").toString();
								}
							if(dataJson.has("hardware")) {
								hardware = dataJson.get("hardware").toString();
							}
							if(dataJson.has("os-name")) {
								osName = dataJson.get("os-name").toString();
							}
							if(dataJson.has("version")) {
								version = dataJson.get("version").toString();
							}
							isDataFound = true;
							break;
				          	}
	        		}
	        	}
	        	if(isDataFound) {
	        		break;
	        	}
	        }
	        
	        //populate gen_dev_sett and admin_sett
	        Properties adminSetting = new Properties();
	        adminSetting.setProperty("deviceName", resName);
	        adminSetting.setProperty("clusterName", clusterName);
	        adminSetting.setProperty("description", description);
	        adminSetting.setProperty("hardware", hardware);
	        adminSetting.setProperty("osName", osName);
	        adminSetting.setProperty("version", version);
	        
	        // The same Properties object is published as both general and admin settings.
	        securityAuditDataMap.put("gen_dev_sett", adminSetting);
	        securityAuditDataMap.put("admin_sett", adminSetting);
	        
	        //populate interfacesList
	        HashMap interfaceList = new HashMap();
        	// Interfaces are keyed by name; interfaceList is published only when at least one
        	// interface exists.
        	for (Map.Entry<String, InterfaceDetails> entry : interfaceDetailsObjMap.entrySet()) {
        		InterfaceDetails interfaceDetailsObj = entry.getValue();
        		String interfaceName = interfaceDetailsObj.getInterfaceName();
        		String interfaceIp = interfaceDetailsObj.getIP();
        		String interfaceZone = interfaceDetailsObj.getInterfaceZone();
        		if(interfaceZone == null) {
        			interfaceZone = "";
        		}
        		
        		Properties ifaceProps = new Properties();
        		ifaceProps.setProperty("interfaceName", interfaceName);
        		ifaceProps.setProperty("interfaceIp", interfaceIp);
        		ifaceProps.setProperty("interfaceZone", interfaceZone);
        		
        		interfaceList.put(interfaceName, ifaceProps);
			}    
        	if (interfaceList.size() > 0) {
        		securityAuditDataMap.put("interfaceList", interfaceList);
        	}
        	
        	//Policy rules info
        	List disbledRulesList = new ArrayList();
        	List anyServiceConfiguredRulesList = new ArrayList();
	        List logsNotConfiguredAllowedRulesList = new ArrayList();
	        List logsNotConfiguredDeniedRulesList = new ArrayList();
	        List anyDstAnyServiceConfiguredRulesList = new ArrayList();
	        List anyDstConfiguredRulesList = new ArrayList();
	        List anySrcAnyDstAnyServiceConfiguredRulesList = new ArrayList();
	        List srcDstConfiguredServiceAnyRulesList = new ArrayList();
	        List srcConfiguredDstAndServiceAnyRulesList = new ArrayList();
	        List dstConfiguredSrcAndServiceAnyRulesList = new ArrayList();
	        List srcAnyDstAndServiceConfiguredRulesList = new ArrayList();
	        
	        // A missing source, destination or service counts as "any". Each rule is summarised as
	        // [policy, rule name, uid, source, destination, service, action]; a check that needs
	        // log or status appends it to that same list, so the extra element also shows in every
	        // other result list holding it.
	        for (Map.Entry<String, Vector<RuleObject>> entry : policyObjMap.entrySet()) {
	        	
	        	String policyObjName = entry.getKey();
	        	Vector<RuleObject> ruleObjList = entry.getValue();
	        	for (RuleObject ruleObj : ruleObjList) {
					
	        		String ruleName = ruleObj.getName();
	        		String src = ruleObj.getSrcAddr();
	        		if(src == null) {
	        			src = "any";
	        		}
	        		String dst = ruleObj.getDstAddr();
	        		if(dst == null) {
	        			dst = "any";
	        		}
	        		String service = ruleObj.getService();
	        		if(service == null) {
	        			service = "any";
	        		}
	        		String uid = ruleObj.getUuid();
	        		String status = ruleObj.getStatus();
	        		String ruleAction = ruleObj.getAction();
	        		String logStatus = ruleObj.getLog();
	        		
	        		List ruleDataList = new ArrayList();
	        		ruleDataList.add(policyObjName);
	        		ruleDataList.add(ruleName);
	        		ruleDataList.add(uid);
	        		ruleDataList.add(src);
	        		ruleDataList.add(dst);
	        		ruleDataList.add(service);
	        		ruleDataList.add(ruleAction);
	        		
	        		// Only enabled permit rules feed the exposure checks, and only whole values
	        		// equal to "any" count, so "Any,web" is treated as configured. Source web with
	        		// any destination and any service lands in the any-service,
	        		// any-destination-any-service, source-configured and any-destination lists.
	        		if("permit".equalsIgnoreCase(ruleAction) && "Yes".equalsIgnoreCase(status)) {
	        			
	        			// AnyService Configured
	        			if("any".equalsIgnoreCase(service.trim())) {
	        				// AnyServiceConfiguredRulesList
	        				anyServiceConfiguredRulesList.add(ruleDataList);
	        				
	        				if(!"any".equalsIgnoreCase(dst.trim()) && !"any".equalsIgnoreCase(src.trim())) {
	        					srcDstConfiguredServiceAnyRulesList.add(ruleDataList);
	        				}
	        				if(!"any".equalsIgnoreCase(dst.trim()) && "any".equalsIgnoreCase(src.trim())) {
	        					dstConfiguredSrcAndServiceAnyRulesList.add(ruleDataList);
	        				}
	        			}
	        			
	        			// Logs not configured for allowed/permit rules
	        			if("disable".equalsIgnoreCase(logStatus)) {
	        				// The log status is appended only for rules placed in one of the logs
	        				// lists.
	        				ruleDataList.add(logStatus);
	        				logsNotConfiguredAllowedRulesList.add(ruleDataList);
	        			}
	        			
	        			//Dst,Service Any Configured
	        			if("any".equalsIgnoreCase(dst.trim()) && "any".equalsIgnoreCase(service.trim())) {
	        				//AnyDstAnyServiceConfiguredRulesList
	        				anyDstAnyServiceConfiguredRulesList.add(ruleDataList);
	        				
	        				if("any".equalsIgnoreCase(src.trim())) {
	        					anySrcAnyDstAnyServiceConfiguredRulesList.add(ruleDataList);
	        				}
	        				if(!"any".equalsIgnoreCase(src.trim())) {
	        					srcConfiguredDstAndServiceAnyRulesList.add(ruleDataList);
	        				}
	        			}
	        			//AnyDstConfiguredRulesList
	        			if("any".equalsIgnoreCase(dst.trim())) {
	        				anyDstConfiguredRulesList.add(ruleDataList);
	        			}
	        			//SrcAnyDstAndServiceConfiguredRulesList
	        			if("any".equalsIgnoreCase(src.trim()) && !"any".equalsIgnoreCase(dst.trim()) && !"any".equalsIgnoreCase(service.trim())) {
	        				srcAnyDstAndServiceConfiguredRulesList.add(ruleDataList);
	        			}
	        			
	        		} else if ("deny".equalsIgnoreCase(ruleAction) && "Yes".equalsIgnoreCase(status)) {
	        			// Logs not configured for denied/deny rules
	        			if("disable".equalsIgnoreCase(logStatus)) {
	        				ruleDataList.add(logStatus);
	        				logsNotConfiguredDeniedRulesList.add(ruleDataList);
	        			}
	        		}
	        		
	        		// Disabled rules configured
	        		if("No".equalsIgnoreCase(status)) {
	        			// Disabled rules are listed whatever their action, with their status
	        			// appended.
	        			ruleDataList.add(status);
	        			disbledRulesList.add(ruleDataList);
	        		}
	        		
	        	}
	        }
	        
	        // DisabledRulesConfigured Check
	        if (disbledRulesList.size() > 0) {
        		// Each check publishes a "true" or "false" string flag, plus its rule list only
        		// when that list is non-empty.
        		securityAuditDataMap.put("disabledPolicyRulesConfigured", "true");
        		securityAuditDataMap.put("disbledRulesList", disbledRulesList);
        	} else {
        		securityAuditDataMap.put("disabledPolicyRulesConfigured", "false");
        	}
	        
	        // rulesAcceptAnyServices Check and AnyServiceConfiguredRulesList Check
	        if (anyServiceConfiguredRulesList.size() > 0) {
        		// A rule accepting any service sets three flags at once, all backed by the one
        		// list.
        		securityAuditDataMap.put("anyServiceRulesConfigured", "true");
        		securityAuditDataMap.put("rulesAcceptAnyServices", "true");
        		securityAuditDataMap.put("accessAllowedUnnecessaryServices", "true");
        		securityAuditDataMap.put("anyServiceConfiguredRulesList", anyServiceConfiguredRulesList);
        	} else {
        		securityAuditDataMap.put("anyServiceRulesConfigured", "false");
        		securityAuditDataMap.put("rulesAcceptAnyServices", "false");
        		securityAuditDataMap.put("accessAllowedUnnecessaryServices", "false");
        	}
	        
	        // logsNotConfiguredAllowedRules Check and LogsNotConfiguredAllowedRulesList Check
	        if (logsNotConfiguredAllowedRulesList.size() > 0) {
        		securityAuditDataMap.put("logsNotConfiguredAllowedRules", "true");
        		securityAuditDataMap.put("logsNotConfiguredAllowedRulesList", logsNotConfiguredAllowedRulesList);
        	} else {
        		securityAuditDataMap.put("logsNotConfiguredAllowedRules", "false");
        	}
	        // logsNotConfiguredDeniedRules Check and LogsNotConfiguredDeniedRulesList Check
	        if (logsNotConfiguredDeniedRulesList.size() > 0) {
        		securityAuditDataMap.put("logsNotConfiguredDeniedRules", "true");
        		securityAuditDataMap.put("logsNotConfiguredDeniedRulesList", logsNotConfiguredDeniedRulesList);
        	} else {
        		securityAuditDataMap.put("logsNotConfiguredDeniedRules", "false");
        	}
	        
	        // anyDstAnyServiceConfigured and AnyDstAnyServiceConfiguredRulesList Check
	        if (anyDstAnyServiceConfiguredRulesList.size() > 0) {
        		securityAuditDataMap.put("anyDstAnyServiceConfigured", "true");
        		securityAuditDataMap.put("anyDstAnyServiceConfiguredRulesList", anyDstAnyServiceConfiguredRulesList);
        	} else {
        		securityAuditDataMap.put("anyDstAnyServiceConfigured", "false");
        	}
	        
	        // AnyDstConfiguredRulesList Check
	        if (anyDstConfiguredRulesList.size() > 0) {
        		securityAuditDataMap.put("anyDstConfigured", "true");
        		securityAuditDataMap.put("anyDstConfiguredRulesList", anyDstConfiguredRulesList);
        	} else {
        		securityAuditDataMap.put("anyDstConfigured", "false");
        	}
	        
	        // AnySrcAnyDstAnyServiceConfiguredRulesList Check
	        if (anySrcAnyDstAnyServiceConfiguredRulesList.size() > 0) {
        		securityAuditDataMap.put("anySrcAnyDstAnyServiceConfigured", "true");
        		securityAuditDataMap.put("anySrcAnyDstAnyServiceConfiguredRulesList", anySrcAnyDstAnyServiceConfiguredRulesList);
        	} else {
        		securityAuditDataMap.put("anySrcAnyDstAnyServiceConfigured", "false");
        	}
	        
	        // SrcDstConfiguredServiceAnyRulesList Check
	        if (srcDstConfiguredServiceAnyRulesList.size() > 0) {
        		securityAuditDataMap.put("srcDstConfiguredServiceAnyRules", "true");
        		securityAuditDataMap.put("srcDstConfiguredServiceAnyRulesList", srcDstConfiguredServiceAnyRulesList);
        	} else {
        		securityAuditDataMap.put("srcDstConfiguredServiceAnyRules", "false");
        	}
	        
	        // SrcConfiguredDstAndServiceAnyRulesList Check
	        if (srcConfiguredDstAndServiceAnyRulesList.size() > 0) {
        		securityAuditDataMap.put("srcConfiguredDstAndServiceAnyRules", "true");
        		securityAuditDataMap.put("srcConfiguredDstAndServiceAnyRulesList", srcConfiguredDstAndServiceAnyRulesList);
        	} else {
        		securityAuditDataMap.put("srcConfiguredDstAndServiceAnyRules", "false");
        	}
	        
	        // DstConfiguredSrcAndServiceAnyRulesList Check
	        if (dstConfiguredSrcAndServiceAnyRulesList.size() > 0) {
        		securityAuditDataMap.put("dstConfiguredSrcAndServiceAnyRules", "true");
        		securityAuditDataMap.put("dstConfiguredSrcAndServiceAnyRulesList", dstConfiguredSrcAndServiceAnyRulesList);
        	} else {
        		securityAuditDataMap.put("dstConfiguredSrcAndServiceAnyRules", "false");
        	}
	        
	        // SrcAnyDstAndServiceConfiguredRulesList Check
	        if (srcAnyDstAndServiceConfiguredRulesList.size() > 0) {
        		securityAuditDataMap.put("srcAnyDstAndServiceConfiguredRules", "true");
        		securityAuditDataMap.put("srcAnyDstAndServiceConfiguredRulesList", srcAnyDstAndServiceConfiguredRulesList);
        	} else {
        		securityAuditDataMap.put("srcAnyDstAndServiceConfiguredRules", "false");       	
        	}	        
	        
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
