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

public class CheckPointPolicyProcessor implements PolicyProcessor {

	private static final Logger LOGGER = Logger.getLogger(CheckPointPolicyProcessor.class.getName());

	private Long rID = null;

	private String resourceName = null;

	private String configData = null;

	private Long versionNo = null;

	private int fetchMode = 0;

	private PolicyProcessorUtilityClass policyProcessorUtilityObject = null;

	private HashMap<String, String> interfaceVsZoneMap = null;

	private boolean hasInterfaceVsZoneMap = false;

	private EncryptionAPI decryptionObj = null;

	private String deviceType = "Check Point";

	// Sections
	private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;

	private LinkedHashMap<String, InterfaceDetails> zoneDetailsObjMap = null;

	private LinkedHashMap<String, NetworkObject> netObjMap = null;

	private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;

	private LinkedHashMap<String, ServiceObject> serviceObjMap = null;

	private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;

	private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;

	// Lists

	private ArrayList<String> netObjList = null;

	private ArrayList<String> serviceObjList = null;

	private ArrayList<String> zoneList = null;

	private HashMap<String, ArrayList> ifaceDetailsInZone = null;

	private ArrayList<String> allInterfaces = null;

	private HashMap<String, String> netObjInfoMap = null;

	private ArrayList<String> allObjects = null;

	private HashMap<String, String> serviceObjInfoMap = null;

	private HashSet<String> unResolvedObjectsSet = null;

	private Set<String> usedObjects = null;

	private LinkedHashMap<String, ArrayList<String>> netObjGroupMemberDetailsMap = null;

	private LinkedHashMap<String, HashSet<String>> objGroupUnResolvedMembers = null;

	private HashMap<String, Long> policyNameVsIDMap = null;

	private LinkedHashMap<String, ScheduleObject> schObjMap = null;

	private HashMap<String, String> serviceToPortMap = null;

	private boolean hasUnknownPorts = false;

	private Set<String> usedInterfaces = null;

	private ArrayList<Pattern> portExtractPatternList = null;

	public HashSet<String> unknownPorts = null;

	private HashSet<String> unFoundDstInterfaceSet = null;

	private HashSet<String> unFoundSrcInterfaceSet = null;

	private boolean isInDebugMode = false;

	private HashMap vpnDataList = new HashMap<>();

	private HashMap securityAuditDataMap = null;

	HashMap<String,String> weeklyMap=null;

	/**
	 * The greedy .* makes this capture the text in the last bracket pair. For example, "a (b) (c)"
	 * yields "c".
	 */
	private static Pattern bracketExtractPattern = Pattern.compile(".*\\(([^\\)]+)\\)");

	/**
	 * Every part of this pattern is optional, so it can match an empty string. Protocol, source
	 * port and destination port are groups 1 to 3.
	 */
	private static Pattern tcpudpsctpicmpPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?((?i)tcp|udp|sctp|icmp|ip)?\\s*(?:srcPort=([^\\,]+)(?:\\,)?)?(?:dstPort=([^\\,]+))?");

	/**
	 * Captures the ICMP protocol, then a type, then an optional code.
	 */
	private static Pattern icmpPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?(?i)(icmp|icmp6)\\s+(\\S+)(?:\\s+(\\S+))?");

	private static Pattern anyProtocolExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?Any\\s+(\\S+)");

	/**
	 * Group 1 is everything before the last run of spaces that precedes a non-space token, and it
	 * must not contain a colon.
	 */
	private static Pattern otherProtocolPortExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?([^:]+)\\s+(\\S+)");

	/**
	 * This is the catch-all, and it captures a single non-space token.
	 */
	private static Pattern justAServiceExtractPattern = Pattern.compile("(?:.*\\(Group\\):\\s*)?(\\S+)");

	public CheckPointPolicyProcessor(Long rID, String resourceName, String configData, Long versionNo) {
		Level loggerLevel = LOGGER.getLevel();
		// Debug mode is on only when the logger's own level is below zero. Level.ALL is
		// Integer.MIN_VALUE, so it qualifies, while FINEST (300) does not. A null level, which is
		// inherited from the parent, never turns it on.
		if(loggerLevel != null && loggerLevel.intValue() < 0) {
			this.isInDebugMode = true;
		}
		this.rID = rID;
		this.resourceName = resourceName;
		this.configData = configData;
		this.versionNo = versionNo;
		DeviceConnection.getInstance();
		// When a gateway name is found for the rID, it replaces the resourceName that was passed
		// in.
		String tmpResName = DeviceConnection.getGatewayName(rID);
		if (tmpResName != null) {
			this.resourceName = tmpResName;
		}
		this.initialize();
		policyProcessorUtilityObject = PolicyProcessorUtilityClass.getInstance();
		decryptionObj = EncryptionAPI.getDecryptionObj();
		// The resource-specific cache is used first. The database is consulted only when the cache
		// returns null.
		interfaceVsZoneMap = PolicyProcessorUtilityClass.getResourceSpecificInterfaceVsZoneMap(rID);
		if (interfaceVsZoneMap == null) {
			interfaceVsZoneMap = policyProcessorUtilityObject.populateInterfaceVsZoneMapFromDB(rID);
		}
		serviceToPortMap = policyProcessorUtilityObject.getServiceToPortMap("Check Point Firewall");
		// An empty map counts the same as no map.
		if(interfaceVsZoneMap != null && !interfaceVsZoneMap.isEmpty()) {
			hasInterfaceVsZoneMap = true;
		}
		// Patterns are added from most specific to the catch-all.
		this.portExtractPatternList = new ArrayList<>();
		portExtractPatternList.add(tcpudpsctpicmpPortExtractPattern);
		portExtractPatternList.add(icmpPortExtractPattern);
		portExtractPatternList.add(anyProtocolExtractPattern);
		portExtractPatternList.add(otherProtocolPortExtractPattern);
		portExtractPatternList.add(justAServiceExtractPattern);
		serviceToPortMap = policyProcessorUtilityObject.getServiceToPortMap("Check Point Firewall");
	}

	/**
	 * Every collection is created fresh here, so each instance parses starting from empty state.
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
		// Maps three-letter day abbreviations to lowercase full day names.
		weeklyMap.put("Sun","sunday");
		weeklyMap.put("Mon","monday");
		weeklyMap.put("Tue","tuesday");
		weeklyMap.put("Wed","wednesday");
		weeklyMap.put("Thu","thursday");
		weeklyMap.put("Fri","friday");
		weeklyMap.put("Sat","saturday");
	}

	@Override
	public void startParsing() {
		try {
			FwConfigMgmt confMgmt = FwConfigMgmt.getInstance();
			Criteria crit = new Criteria(new Column("DeviceDetails", "RID"), rID, 0);
			DataObject dobj = DataAccess.get("DeviceDetails", crit);
			if (!dobj.isEmpty()) {
				Row ddRow = dobj.getRow("DeviceDetails");
				// A MODE of 0 ends parsing here, with no maps filled and no report started. When
				// no DeviceDetails row exists, fetchMode stays 0 but parsing continues.
				fetchMode = (int) ddRow.get("MODE");
				if (fetchMode == 0) {
					return;
				}
			}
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
					reader = new BufferedReader(new InputStreamReader(dbConfigDataStream, "UTF-8"));
					int n;
					while ((n = reader.read(buffer)) != -1) {
						writer.write(buffer, 0, n);
					}
					configData = writer.toString();
				} finally {
					// This runs in finally, so decryption runs even if reading fails. In that case
					// configData still holds its earlier value, null, and that is what gets passed
					// to decryptLog.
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
			if (configData != null) {
				JSONObject configJsonObj = new JSONObject(configData);
				JSONArray configArray = (JSONArray) configJsonObj.getJSONArray("ruleDetails");
				HashMap uidMap = getObjectDictionaryValues(configJsonObj);
				// Each ruleDetails entry goes through every section in a fixed order. Interfaces
				// come first and policies last, so by the time policies are read, that entry's
				// objects, groups and schedules are already in the maps.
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
				// Unused-object and audit data are built once, after every entry has been merged
				// into the shared maps.
				populateUnUsedObjects(configJsonObj, uidMap);
				parseAndPopulateSecurityAuditData(configJsonObj, uidMap);
				securityAuditDataMap.put("interfaceDetailsObjMap", interfaceDetailsObjMap);
				securityAuditDataMap.put("netObjMap", netObjMap);
				securityAuditDataMap.put("serviceObjMap", serviceObjMap);
				securityAuditDataMap.put("netObjGroupMap", netObjGroupMap);
				securityAuditDataMap.put("serviceObjGroupMap", serviceObjGroupMap);
				securityAuditDataMap.put("policyObjMap", policyObjMap);
				securityAuditDataMap.put("serviceToPortMap", serviceToPortMap);
				securityAuditDataMap.put("schObjMap", schObjMap);
				String path = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server"
						+ File.separator + "configData" + File.separator +rID+File.separator;
				SecurityAuditReportGenerator rg = new SecurityAuditReportGenerator(resourceName, securityAuditDataMap,
						deviceType, path);
				// The report is generated on its own thread, and startParsing returns without
				// waiting for it. The thread gets these same map instances, not copies.
				Thread thread1 = new Thread(rg);
				thread1.start();
			}
		} catch (Exception ex) {
			// Any failure, including a missing stored config, is only printed. The caller gets no
			// signal.
			ex.printStackTrace();
		}
	}

	private void parseAndProcessInterfaceDetails(JSONObject ruleJson) throws Exception {
		try {
			JSONArray ifaceArray = null;
			// Only a fetchMode of 1 uses the CLI calls. Every other non-zero mode uses the other
			// fetch.
			if(fetchMode == 1) {
				if (DeviceConnection.isTestingSetup) {
					// Interfaces are fetched again for every ruleDetails entry. Repeated names
					// overwrite the earlier entries in interfaceDetailsObjMap.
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
			
			if (ifaceArray != null) {
				for (int k = 0; k < ifaceArray.length(); k++) {
					JSONObject ifaceJson = (JSONObject) ifaceArray.get(k);
					String ipAddr = ifaceJson.get("ipv4-address").toString();
					String netMask = ifaceJson.get("ipv4-network-mask").toString();
					String name = ifaceJson.get("name").toString();
					InterfaceDetails interfaceDetailsObj = new InterfaceDetails(name);
					interfaceDetailsObj.setIP(ipAddr + "/" + netMask);
					interfaceDetailsObj.setMask(netMask);
					// getBoolean throws when "security-zone" is absent. The catch below then stops
					// the loop, so later interfaces in the array are skipped.
					boolean secZone = ifaceJson.getBoolean("security-zone");
					if (secZone) {
						JSONObject zoneSettings = (JSONObject) ifaceJson.getJSONObject("security-zone-settings");
						String zoneName = (String) zoneSettings.get("specific-zone").toString();
						interfaceDetailsObj.setAliasName(zoneName);
						interfaceDetailsObj.setInterfaceZone(zoneName);
						if (ifaceDetailsInZone.containsKey(zoneName)) {
							ArrayList ifaceList = ifaceDetailsInZone.get(zoneName);
							ifaceList.add(name);
							// The key is removed and then put back with the same list. The entry's
							// contents are the same as after the add alone.
							ifaceDetailsInZone.remove(zoneName);
							ifaceDetailsInZone.put(zoneName, ifaceList);
						} else {
							ArrayList ifaceList = new ArrayList();
							ifaceList.add(name);
							ifaceDetailsInZone.put(zoneName, ifaceList);
						}
						// Only the last interface seen for a zone is kept here. ifaceDetailsInZone
						// holds all of its interface names.
						zoneDetailsObjMap.put(zoneName, interfaceDetailsObj);
					} else {
						// Interfaces outside a zone use their own name as the alias.
						interfaceDetailsObj.setAliasName(name);
					}
					interfaceDetailsObjMap.put(name, interfaceDetailsObj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
