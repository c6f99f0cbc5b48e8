/*
 * Builds an HTML security audit report for one firewall from a map of parsed configuration data.
 * run() sets a vendor flag from the device type and then calls getAuditProcessedData(),
 * populateDeviceConfigData() and generateSecurityAuditHtmlFile() in that order. All three read and
 * write the shared dataMap. The first scores every checklist entry and stores per-section results
 * and severity counts. The second flattens the object maps into display rows. The third fills a
 * decrypted HTML template line by line and writes the result to disk, using the rule, service and
 * SNMP validators and the table helpers along the way.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.la.util.EncryptionAPI;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.me.itom.framework.fos.ITOMFosUtil;
import com.adventnet.nms.util.NmsUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable, so run() is the single entry point. Each instance works on one device's data and
 * writes one report file.
 */
public class SecurityAuditReportGenerator implements Runnable {
	/**
	 * These maps belong to each instance, so every generator reads only the data passed to its own
	 * constructor.
	 */
	private HashMap dataMap = null;
	private static final Logger LOGGER = Logger.getLogger(SecurityAuditReportGenerator.class.getName());
	String resourceName = null;
	private String deviceType = null;
	/**
	 * Replaced in the constructor by the checklist for the device type. Each element is a JSON
	 * object that describes one audit section and is read by getAuditProcessedData().
	 */
	JSONArray checkListArray = new JSONArray();
	String path = null;
	/**
	 * These defaults are replaced in the constructor by whatever dataMap holds under the matching
	 * key, so a missing key leaves the field null. populateDeviceConfigData() and
	 * checkForObjectLink() test for null before reading. staticNATObjMap is the exception: it
	 * keeps its empty map when its key is absent.
	 */
	private LinkedHashMap<String, ServiceObject> serviceObjMap = new LinkedHashMap<String, ServiceObject>();
	private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = new LinkedHashMap<String, FirewallGroupObject>();
	private HashMap<String, String> serviceToPortMap = new HashMap<>();
	private LinkedHashMap<String, NetworkObject> netObjMap = new LinkedHashMap<>();
	private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = new LinkedHashMap<>();
	private LinkedHashMap<String, StaticNATObject> staticNATObjMap = new LinkedHashMap<>();
	private static StringUtils su = new StringUtils();
	/**
	 * Fixed column order for checklist tables. getTableOrCommandString() writes a header only for
	 * the keys present in a section's tableColumnNameDetails, in this order. Cells are then taken
	 * from each row list by position, so the validators must add row values in the same order.
	 */
	private static String[] columnList = {"policyName","ruleName","uid","source","destination","service","srcIface","dstIface","ruleAction",
			"logStatus","rulestatus","snmpTrapName","snmpServerName","snmpHost","manager","community","version","vpnName","vpnAlgorithms","vpnEncryption",
			"interfaceName","interfaceIp","interfaceType","interfaceStatus","phase1VpnAlgorithm","phase1VpnEncryption","phase2VpnAlgorithm","phase2VpnEncryption",
			"interfaceZone","mode","arpForward"};
	/**
	 * Vendor flags. run() sets at most one of them, and all stay false until run() is called, so
	 * helpers invoked earlier take their vendor-neutral paths. Some device types set no flag and
	 * are recognised by comparing deviceType directly.
	 */
	private boolean isCisco = false;
	private boolean isPaloalto = false;
	private boolean isCheckpoint = false;
	private boolean isSonicwall = false;
	private boolean isForti = false;
	/**
	 * Set only by the six-argument constructor. When isNCM is true, ncmFileName replaces the file
	 * name that would otherwise be derived from resourceName.
	 */
	private boolean isNCM = false;
	private String ncmFileName = null;

	/**
	 * dataMap must already hold the checklist inputs and object maps, because they are copied into
	 * fields here. The raw casts check only the outer map class, not the key or value types, so a
	 * wrong element type fails later, where the values are read.
	 */
	public SecurityAuditReportGenerator(String resourceName,HashMap dataMap,String deviceType,String path) {
		LOGGER.info("@@SecurityAuditReportGenerator:::: going for security audit report generation...for resource:"+resourceName);
		this.dataMap = dataMap;
		this.resourceName = resourceName;
		this.deviceType = deviceType;
		this.checkListArray = SecurityAuditUtilityClass.getVendorSecurityAuditCheckList(deviceType);
		this.serviceObjMap = (LinkedHashMap) dataMap.get("serviceObjMap");
		this.serviceObjGroupMap = (LinkedHashMap) dataMap.get("serviceObjGroupMap");
		this.serviceToPortMap = (HashMap) dataMap.get("serviceToPortMap");
		this.netObjMap = (LinkedHashMap) dataMap.get("netObjMap");
		this.netObjGroupMap = (LinkedHashMap) dataMap.get("netObjGroupMap");
		if(dataMap.containsKey("staticNATObjMap"))
			this.staticNATObjMap =  (LinkedHashMap) dataMap.get("staticNATObjMap");
		this.path = path;
	}

	public SecurityAuditReportGenerator(String resourceName,HashMap dataMap,String deviceType,String path,boolean isNCM, String ncmFileName) {
		// Delegates all loading to the four-argument constructor and then records the file-name
		// override.
		this(resourceName,dataMap,deviceType,path);
		this.isNCM = isNCM;
		this.ncmFileName = ncmFileName;
	}

	@Override
	public void run() {
		try {
			// The chain sets at most one flag, and two different type strings map to the same
			// flag. One comparison uses equals instead of equalsIgnoreCase, so that type must
			// match its letter case exactly. A type matched by none of them leaves every flag
			// false.
			if("Paloalto".equalsIgnoreCase(deviceType)) {
				isPaloalto = true;
			}
			else if("Cisco".equalsIgnoreCase(deviceType) || "Firepower".equalsIgnoreCase(deviceType)) {
				isCisco = true;
			}
			else if("SonicWall".equalsIgnoreCase(deviceType)) {
				isSonicwall = true;
			}
			else if("Check Point".equals(deviceType)) {
				isCheckpoint = true;
			}
			else if("FortiGate".equalsIgnoreCase(deviceType)) {
				isForti = true;
			}
			LOGGER.fine("SecurityAuditReportGenerator------------------dataMap:"+dataMap);
			// The order matters: the rendering stage reads the section results and count keys that
			// getAuditProcessedData() stores in dataMap. Any exception escaping a stage is
			// printed, and the remaining stages do not run, so no report is written.
			getAuditProcessedData();
			populateDeviceConfigData();
			generateSecurityAuditHtmlFile();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Evaluates each checklist entry and stores a result map in dataMap under the entry's
	 * sectionName. A failed check stores the offending data, fwaRating, commandToShow, the column
	 * details and true under the key named by isSuccessCase. A passed check stores only false
	 * under that key. Failed sections are then tallied by rating into five counters, which are
	 * written back as strings.
	 */
	public void getAuditProcessedData() {
		int criticalCount = 0;
		int highCount = 0;
		int mediumCount = 0;
		int lowCount = 0;
		int infoCount = 0;
		try {
			// Any exception in one entry, such as a missing required key or a non-numeric
			// fwaRating, is caught outside the loop. Later entries are then skipped and the five
			// count keys are never written.
			for(int i = 0; i < checkListArray.length(); i++) {
				boolean countInc = false;
				JSONObject objects = checkListArray.getJSONObject(i);
				HashMap dataProcessedMap = new HashMap();
				String isDataProcessreq = objects.getString("isDataProcessingReq");
				String dataAvailableIn = objects.has("dataAvailableIn")?objects.getString("dataAvailableIn"):"";

				String sectionName = objects.getString("sectionName");
				String fwaRating = objects.getString("fwaRating");
				// fwaRating must parse as an integer. Its value picks the severity counter at the
				// end of the iteration.
				int rating = Integer.parseInt(fwaRating);
				String commandToShow  = objects.has("commandToShow")?objects.getString("commandToShow"):null;
				String isSuccessCase = objects.getString("isSuccessCase");
				JSONObject tableColumnNameDetails = new JSONObject();
				if(objects.has("tableColumnNameDetails")) {
					tableColumnNameDetails = objects.getJSONObject("tableColumnNameDetails");	
				}
				// When isDataProcessingReq is "false", one stored value is compared with the
				// checklist value. Any other value runs one of the validators below. In the
				// "false" case only a JSONObject check is handled, and any other check type writes
				// nothing for the section.
				if("false".equals(isDataProcessreq)) {
					boolean isJsonObject = "JSONObject".equals(objects.getString("actionCheckValueDataType"));
					if(isJsonObject) {
						String actionKey = objects.getString("actionParamKeyNames");
						JSONObject actionCheck = objects.getJSONObject("actionCheck");
						// actionParamKeyNames names both the dataMap key and the key inside
						// actionCheck. Example: dataMap maps k to "enabled" and actionCheck holds
						// k: "enabled", so the section fails and its data is copied from the
						// dataAvailableIn key. A null stored value never matches.
						String checkVal = (String) dataMap.get(actionKey);
						String actionVal = actionCheck.getString(actionKey);
						if(checkVal != null && checkVal.equals(actionVal)) {
							dataProcessedMap.put(sectionName, dataMap.get(dataAvailableIn));
							dataProcessedMap.put("fwaRating", fwaRating);
							dataProcessedMap.put(isSuccessCase, true);
							dataProcessedMap.put("commandToShow", commandToShow);
							// An empty column-details object is not stored here, so
							// getTableOrCommandString() falls back to commandToShow for this
							// section. The other branches store it even when it is empty, and an
							// empty object there makes that method print neither a table nor the
							// command.
							if(!tableColumnNameDetails.isEmpty()){
								dataProcessedMap.put("tableColumnNameDetails", tableColumnNameDetails);	
							}
							dataMap.put(sectionName, dataProcessedMap);
							countInc = true;
						}
						else {
							dataProcessedMap.put(isSuccessCase, false);
							dataMap.put(sectionName, dataProcessedMap);
						}
					}
				}
				else {
					String actionCheckValueDataType = objects.getString("actionCheckValueDataType");
					String criteriaOperation = objects.getString("criteriaOperation");
					if("JSONArray".equals(actionCheckValueDataType)) {
						JSONArray actionCheckArray = objects.getJSONArray("actionCheck");
						// Returns one row list per offending rule or SNMP entry. An empty list
						// means the section passes.
						List ruleDataList = getValidatedData(actionCheckArray,criteriaOperation,sectionName,dataAvailableIn);
						if(!ruleDataList.isEmpty()) {
							dataProcessedMap.put(sectionName, ruleDataList);
							dataProcessedMap.put("fwaRating", fwaRating);
							dataProcessedMap.put(isSuccessCase, true);
							dataProcessedMap.put("commandToShow", commandToShow);
							dataProcessedMap.put("tableColumnNameDetails", tableColumnNameDetails);	
							dataMap.put(sectionName, dataProcessedMap);
							countInc = true;
						}
						else {
							dataProcessedMap.put(isSuccessCase, false);
							dataMap.put(sectionName, dataProcessedMap);
						}

					}
					else if("Integer".equals(actionCheckValueDataType)) {
						// Only "greaterThan" is recognised, so any other criteriaOperation leaves
						// pass false. Example: a stored value of "600" with actionCheck 300 fails
						// the section and stores 600 as its data. A missing value passes, and a
						// non-numeric one throws and ends the whole loop.
						boolean pass = false;
						String timeout =  (String) dataMap.get(dataAvailableIn);
						int checkVal = 0;
						if(timeout != null) {
							checkVal = Integer.parseInt(timeout);
							int actionVal = objects.getInt("actionCheck");

							switch(criteriaOperation){
							case "greaterThan":
								if(checkVal > actionVal){
									pass  = true;
								}
								break;
							}
						}
						if(pass){
							dataProcessedMap.put(sectionName, checkVal);
							dataProcessedMap.put("fwaRating", fwaRating);
							dataProcessedMap.put(isSuccessCase, true);
							dataProcessedMap.put("commandToShow", commandToShow);
							dataProcessedMap.put("tableColumnNameDetails", tableColumnNameDetails);	
							dataMap.put(sectionName, dataProcessedMap);
							countInc = true;
						}else {
							dataProcessedMap.put(isSuccessCase, false);
							dataMap.put(sectionName, dataProcessedMap);
						}
					}
					else if("JSONObject".equals(actionCheckValueDataType)) {

						// Reports each VPN entry whose algorithm or encryption text contains any
						// listed token. String.contains is used, so a token also matches any
						// longer name that includes it as a substring.
						List vpnDataList = new ArrayList();
						JSONObject actionCheckObj = objects.getJSONObject("actionCheck");
						JSONArray vpnAlgo = actionCheckObj.getJSONArray("vpnAlgorithms");
						JSONArray vpnEnc = actionCheckObj.getJSONArray("vpnEncryption");
						HashMap<String, Properties> map = (HashMap<String, Properties>) dataMap.get(dataAvailableIn);
						if(map != null){
							for (Entry entry : map.entrySet()) {
								String key = (String) entry.getKey();
								Properties valProp = (Properties) entry.getValue();
								String algo = "";
								String enc = "";
								// One named device type and the isCheckpoint branch join the
								// phase-1 and phase-2 values with a comma. Other types read the
								// single vpnAlgorithms and vpnEncryption properties. When joining,
								// a missing phase property appears as the text "null".
								if(!"Sophos XG".equalsIgnoreCase(deviceType) && !isCheckpoint) {
									algo = valProp.getProperty("vpnAlgorithms");
									enc = valProp.getProperty("vpnEncryption");
								}
								else {
									algo = valProp.getProperty("phase1VpnAlgorithm")+","+valProp.getProperty("phase2VpnAlgorithm");
									enc = valProp.getProperty("phase1VpnEncryption")+","+valProp.getProperty("phase2VpnEncryption");
								}
								String encToAdd = enc;
								// The algorithm text is prefixed to enc, so the encryption pass
								// below also matches tokens that appear only in the algorithm.
								// encToAdd keeps the plain encryption value for display.
								enc = algo+","+enc;
								boolean  vpnPass = false;
								List vpnList = new ArrayList();
								// The algorithm tokens are tried first, and the first match builds
								// the row and stops the scan. Joined-phase devices get the key and
								// four phase values. Others get the key, algorithm and encryption,
								// plus hash, group and lifetime in the isCisco branch.
								for (int k = 0; k < vpnAlgo.length(); k++) {
									if(algo.contains((String)vpnAlgo.get(k))){	
										vpnList.add(key);
										if("Sophos XG".equalsIgnoreCase(deviceType) || isCheckpoint) {
											vpnList.add(valProp.getProperty("phase1VpnAlgorithm"));
											vpnList.add(valProp.getProperty("phase1VpnEncryption"));
											vpnList.add(valProp.getProperty("phase2VpnAlgorithm"));
											vpnList.add(valProp.getProperty("phase2VpnEncryption"));
										}
										else {
											vpnList.add(algo);
											vpnList.add(encToAdd);
											if(isCisco) {
												vpnList.add(valProp.getProperty("vpnHash"));
												vpnList.add(valProp.getProperty("group"));
												vpnList.add(valProp.getProperty("lifeTime"));
											}
										}
										vpnPass =true;
										break;
									}
								}
								// Encryption tokens are tried only when no algorithm token
								// matched, so each VPN entry adds at most one row.
								if(!vpnPass){
									for (int j = 0; j < vpnEnc.length(); j++) {
										if(enc.contains((String)vpnEnc.get(j))){	
											vpnList.add(key);
											if("Sophos XG".equalsIgnoreCase(deviceType) || isCheckpoint) {
												vpnList.add(valProp.getProperty("phase1VpnAlgorithm"));
												vpnList.add(valProp.getProperty("phase1VpnEncryption"));
												vpnList.add(valProp.getProperty("phase2VpnAlgorithm"));
												vpnList.add(valProp.getProperty("phase2VpnEncryption"));
											}
											else {
												vpnList.add(algo);
												vpnList.add(encToAdd);
												if(isCisco) {
													vpnList.add(valProp.getProperty("vpnHash"));
													vpnList.add(valProp.getProperty("group"));
													vpnList.add(valProp.getProperty("lifeTime"));
												}
											}
											break;
										}
									}
								}
								if(!vpnList.isEmpty()) {
									vpnDataList.add(vpnList);
								}
							}
						}
						if(!vpnDataList.isEmpty()) {
							dataProcessedMap.put(sectionName, vpnDataList);
							dataProcessedMap.put("fwaRating", fwaRating);
							dataProcessedMap.put(isSuccessCase, true);
							dataProcessedMap.put("commandToShow", commandToShow);
							dataProcessedMap.put("tableColumnNameDetails", tableColumnNameDetails);	
							dataMap.put(sectionName, dataProcessedMap);
							countInc = true;	
						}else {
							dataProcessedMap.put(isSuccessCase, false);
							dataMap.put(sectionName, dataProcessedMap);
						}
					}
				}

				// Rating 5 counts as critical, 4 as high, 3 as medium and 2 as low. Any other
				// rating, such as 1, 0 or 6, counts as informational. Only failed sections are
				// counted.
				if(countInc) {
					if(rating == 5) {
						criticalCount++;
					}else if(rating == 4) {
						highCount++;
					}else if(rating == 3) {
						mediumCount++;
					}else if(rating == 2) {
						lowCount++;
					}else {
						infoCount++;
					}
				}

				countInc = false;
			}

			// The counts are stored as strings because the renderer compares them with "0" and
			// pastes them directly into the template.
			dataMap.put("criticalCount", String.valueOf(criticalCount));	
			dataMap.put("highCount", String.valueOf(highCount));
			dataMap.put("mediumCount", String.valueOf(mediumCount));
			dataMap.put("lowCount", String.valueOf(lowCount));
			dataMap.put("infoCount", String.valueOf(infoCount));
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Dispatches by section name. The two SNMP sections are checked against community strings, and
	 * every other JSONArray section is checked against the services of firewall rules.
	 */
	public List getValidatedData(JSONArray actionCheckArray,String criteriaOperation,String sectionName,String dataAvailableIn){
		if("weakSnmpCommunityString".equals(sectionName) || "weakSnmpTraps".equals(sectionName)) {
			return validateSnmpDataCheckList(actionCheckArray,criteriaOperation,dataAvailableIn,sectionName);
		}else {
			return validateRuleDataCheckList(actionCheckArray,criteriaOperation);			
		}
	}

	/**
	 * Builds a display row for each rule and keeps the rules that are not deny, are enabled and
	 * use a service failing the check. Three data shapes are read: a map of rule maps for one
	 * device type, a flat Properties list under completeRuleList, or a map from policy name to a
	 * Vector of RuleObject. An exception ends the scan and returns the rows gathered so far.
	 */
	public List validateRuleDataCheckList(JSONArray actionCheckArray,String criteriaOperation) {
		List returnList = new ArrayList();

		try {
			if(("Sophos XG").equalsIgnoreCase(deviceType)) {
				LinkedHashMap<String, LinkedHashMap> policyObjMap = (LinkedHashMap<String, LinkedHashMap>) dataMap.get("policyObjMap");
				for(Entry<String,LinkedHashMap> entry : policyObjMap.entrySet()) {
					String policyObjName = entry.getKey();
					HashMap ruleObjList = (HashMap) entry.getValue();
					for(Object keyName : ruleObjList.keySet()) {
						RuleObject ruleObj = (RuleObject) ruleObjList.get(keyName);
						String ruleName = ruleObj.getName();
						String ruleAction = ruleObj.getAction();
						// The status is normalised to Yes or No so that the shared condition below
						// applies. Anything other than "Enable", ignoring case, counts as
						// disabled.
						String status = "Enable".equalsIgnoreCase(ruleObj.getStatus())?"Yes":"No";
						String src = ruleObj.getSrcAddr();
						String dst = ruleObj.getDstAddr();
						String service = ruleObj.getService();
						String log = ruleObj.getLog();
						String srcIface = ruleObj.getSrcZone();
						String dstIface = ruleObj.getDstZone();

						// The row order must follow columnList: name, source, destination,
						// service, source and destination zone, then action.
						List ruleDataList = new ArrayList();
						ruleDataList.add(ruleName);
						ruleDataList.add(src);
						ruleDataList.add(dst);
						ruleDataList.add(service);
						ruleDataList.add(srcIface);
						ruleDataList.add(dstIface);
						ruleDataList.add(ruleAction);

						// Any action text other than "deny", ignoring case, is treated as
						// permitting and gets its service checked.
						if(!"deny".equalsIgnoreCase(ruleAction) && "Yes".equalsIgnoreCase(status)){
							String serviceDetails = getServiceDetails(service);
							boolean serviceFail = validateServiceDataCheckList(actionCheckArray,criteriaOperation,serviceDetails);
							if(serviceFail) {
								returnList.add(ruleDataList);
							}	
						}
					}
				}
			}
			else {
				// The flat list is used only when both the flag and the completeRuleList key are
				// present. Otherwise the policy map below is read, and if policyObjMap is absent
				// the loop throws and an empty list is returned.
				if(isForti && dataMap.containsKey("completeRuleList")){
					List completeRuleList = (ArrayList) dataMap.get("completeRuleList");
					for(int i =0;i<completeRuleList.size();i++){
						Properties props = (Properties) completeRuleList.get(i);
						String ruleName = props.getProperty("ruleName");
						String src = props.getProperty("src");
						String dst = props.getProperty("dst");
						String service = props.getProperty("service");
						String srcIface = props.getProperty("srcIface");
						String dstIface = props.getProperty("dstIface");
						String ruleAction = props.getProperty("ruleAction");
						String status = props.getProperty("status");

						List ruleDataList = new ArrayList();
						ruleDataList.add(ruleName);
						ruleDataList.add(src);
						ruleDataList.add(dst);
						ruleDataList.add(service);
						ruleDataList.add(srcIface);
						ruleDataList.add(dstIface);
						ruleDataList.add(ruleAction);

						if(!"deny".equalsIgnoreCase(ruleAction) && "Yes".equalsIgnoreCase(status) && service != null){
							String serviceDetails = getServiceDetails(service);
							boolean serviceFail = validateServiceDataCheckList(actionCheckArray,criteriaOperation,serviceDetails);
							if(serviceFail) {
								returnList.add(ruleDataList);
							}	
						}
					}

				}
				else {
					LinkedHashMap<String, Vector<RuleObject>> policyObjMap = (LinkedHashMap<String, Vector<RuleObject>>) dataMap.get("policyObjMap");
					for(Entry<String,Vector<RuleObject>> entry : policyObjMap.entrySet()) {
						String policyObjName = entry.getKey();
						Vector<RuleObject> ruleObjList = entry.getValue();
						// i numbers rules from 1 within each policy. It advances only in the
						// branch that names unnamed rules.
						int i = 1;
						for(RuleObject ruleObj : ruleObjList) {
							String ruleName = ruleObj.getName();
							String ruleAction = ruleObj.getAction();
							// A status of exactly "yes" becomes "No". Anything else, null
							// included, becomes "Yes".
							String status = "yes".equals(ruleObj.getStatus())?"No":"Yes";
							String src = ruleObj.getSrcAddr();
							String dst = ruleObj.getDstAddr();
							String service = ruleObj.getService();
							String srcIface = ruleObj.getSrcInt();
							srcIface = srcIface != null ? srcIface : "";
							String dstIface = ruleObj.getDstInt();
							// In this branch zones replace interfaces in the row. The null guard
							// for the destination still runs after the swap, but the one for the
							// source has already run.
							if(isSonicwall) {
								srcIface = ruleObj.getSrcZone();
								dstIface = ruleObj.getDstZone();
							}
							dstIface = dstIface != null ? dstIface : "";
							// When the rule's service is "application-default", its application
							// names are audited in place of ports.
							if(isPaloalto && "application-default".equals(service)){
								service = ruleObj.getApplication();
							}
							
							List ruleDataList = new ArrayList();
							// This branch adds the policy name as a leading column and fills blank
							// interfaces from policyVsRuleInterfaceMap, looked up by policy and
							// then by rule name. For that reason the position number is assigned
							// to unnamed rules first. A missing policy or rule entry throws and
							// ends validation with the rows gathered so far.
							if(isCisco) {
								ruleDataList.add(policyObjName);
								// unnamed rules are numbered by their position in the policy
								ruleName = ruleName != null && !"".equals(ruleName.trim())?ruleName:""+i;
								i++;
								if(srcIface == null || "".equals(srcIface) || dstIface == null || "".equals(dstIface)){
									HashMap<String, HashMap<String, Properties>> policyVsRuleInterfaceMap = (HashMap<String, HashMap<String, Properties>>) dataMap.get("policyVsRuleInterfaceMap");
									HashMap<String, Properties> rulevsIntmap = policyVsRuleInterfaceMap.get(policyObjName);
									Properties intProp = rulevsIntmap.get(ruleName);
									if(!intProp.isEmpty()){
										srcIface = intProp.getProperty("srcInt");
										dstIface = intProp.getProperty("dstInt");
									}
								}
							}
							// This branch adds the policy name, rule name and uid, and it omits
							// both interface columns.
							if(isCheckpoint) {
								ruleDataList.add(policyObjName);
								ruleDataList.add(ruleName);
								String uid = ruleObj.getUuid();
								ruleDataList.add(uid);
							}
							else{
								ruleDataList.add(ruleName);
							}

							ruleDataList.add(src);
							ruleDataList.add(dst);
							ruleDataList.add(service);
							if(!isCheckpoint){
								ruleDataList.add(srcIface);
								ruleDataList.add(dstIface);
							}
							ruleDataList.add(ruleAction);

							// Here a null service also skips the rule, so only rules with a
							// service are checked.
							if(!"deny".equalsIgnoreCase(ruleAction) && "Yes".equalsIgnoreCase(status) && service != null){
								String serviceDetails = getServiceDetails(service);
								boolean serviceFail = validateServiceDataCheckList(actionCheckArray,criteriaOperation,serviceDetails);
								if(serviceFail) {
									returnList.add(ruleDataList);
								}	
							}
						}
					}
				}
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
		return returnList;
	}

	/**
	 * Fails when the expanded service list contains a check value exactly, or when a purely
	 * numeric token matches the check through checkServicePort(). Example: "80,443," splits into
	 * 80 and 443, because the trailing empty token is dropped. A check of "any" fails only on an
	 * exact "any" token. A check of "400 to 500" fails on token 443.
	 */
	private boolean validateServiceDataCheckList(JSONArray actionCheckArray, String criteriaOperation,
			String serviceDetails) {
		List serviceList = Arrays.asList(serviceDetails.split(","));
		boolean isOr = "or".equals(criteriaOperation);
		boolean failStatus = false;
		try {
			for(int i = 0; i < actionCheckArray.length(); i++) {
				String check = (String) actionCheckArray.get(i);
				if(serviceList.contains(check)){
					failStatus = true;
				}
				else {
					for(String s :serviceDetails.split(",")){
						// matches() requires the whole token to be numeric, so only port
						// numbers reach checkServicePort.
						if(s.matches("[0-9]+") && checkServicePort(s,check.trim())){
							failStatus = true;
						}
					}
				}
				// With "or", the first failing check returns at once. Otherwise a failure found
				// by any check is kept in failStatus.
				if(failStatus && isOr) {
					return true;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

		return failStatus;
	}

	/**
	 * Compares one service token with a check that is either a single port or a "min to max"
	 * range. For ranges, the two overlap when either end of the service range, or the service port
	 * itself, lies inside the check range. A check that is neither a range nor numeric gives
	 * false. Parse errors are printed and give false.
	 */
	private boolean checkServicePort(String service, String check) {
		try {
			int minCheck = 0, maxCheck = 0;
			boolean ischeckRange = false;
			if(check.contains(" to ")){
				String minPortStr = StringUtils.substringBefore(check, " to ");
				String maxPortStr = StringUtils.substringAfter(check, " to ");
				minCheck = Integer.parseInt(minPortStr.trim());
				maxCheck = Integer.parseInt(maxPortStr.trim());
				ischeckRange = true;
			}

			if(!ischeckRange && !StringUtils.isNumeric(check.trim())) {
				return false;
			}
			int portcheck = !ischeckRange ? Integer.parseInt(check.trim()):0;
			if(service.contains(" to ")) {
				// A service range "min to max" is read as the text before the first space and the
				// text after the last space. Example: "100 to 200" gives 100 and 200.
				int minService = Integer.parseInt(service.substring(0, service.indexOf(" ")));
				int maxService = Integer.parseInt(service.substring(service.lastIndexOf(" "), service.length()).trim());

				if(ischeckRange && (minService >= minCheck && minService <= maxCheck)) {
					return true;
				}
				if(ischeckRange && (maxService >= minCheck && maxService <= maxCheck)) {
					return true;
				}
				if(!ischeckRange && (portcheck >= minService && portcheck <= maxService)) {
					return true;
				}

				return false;
			}
			else {
				// Single numeric port. Example: 443 against the check "400 to 500" gives true,
				// against 443 gives true, and against 80 gives false.
				if(service.matches("[0-9]+")){
					int port = Integer.parseInt(service);
					if(ischeckRange && (port >= minCheck && port <= maxCheck )) {
						return true;
					}
					if(port != portcheck) {
						return false;
					}
					return true;
				}
				else{
						return false;
					}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Expands a comma-separated service field into comma-terminated port values and names. Each
	 * token is looked up in order: the literal "any", then serviceToPortMap, then service objects,
	 * then service groups, which are expanded recursively. Unknown names are kept as text. Tokens
	 * are not trimmed, so they must equal the map keys exactly.
	 */
	public String getServiceDetails(String service) {
		StringBuilder serviceDetails = new StringBuilder();
		try {
			for(String srv : service.split(",")) {
				if("any".equalsIgnoreCase(srv)){
					serviceDetails.append("any,");
				}
				else if(serviceToPortMap.containsKey(srv)) {
					String port = serviceToPortMap.get(srv);
					
					// The last pattern is a regex alternation of a space, an underscore and a
					// space, so every space and every underscore becomes a comma. Example: "TCP
					// srcPort=1024 dstPort=80" becomes "TCP,srcPort=1024,80". Only the token 80 is
					// purely numeric, so only it takes part in port checks.
					port = port.replaceAll(" dstPort=", ",");
					port = port.replaceAll(" and", ",");
					port = port.replaceAll(" |_| ", ",");
					serviceDetails.append(port+",");
				}
				else if(serviceObjMap.containsKey(srv)){
					serviceDetails.append(getServiceObjectDetails(srv)+",");
				}
				else if(serviceObjGroupMap.containsKey(srv)){
					FirewallGroupObject groupObj = serviceObjGroupMap.get(srv);
					String members = groupObj.getMembers();
					if(members != null)
						serviceDetails.append(getServiceObjectGroupDetails(members)+",");
				}
				else if(isCheckpoint){
					serviceDetails.append(srv+",");
				}
				else {
					// An unknown token is appended as it is, followed by a comma.
					serviceDetails.append(srv+",");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return serviceDetails.toString();
	}

	/**
	 * Returns the destination port, then the source port, each followed by a comma. The
	 * isCheckpoint branch returns only the destination port with no comma. A null port appears as
	 * the text "null", which is never numeric. An unknown name throws inside, and an empty string
	 * is returned.
	 */
	private String getServiceObjectDetails(String srvObj) {
		StringBuilder detail = new StringBuilder();
		try {
			ServiceObject obj = serviceObjMap.get(srvObj);
			if(isCheckpoint){
				detail.append(obj.getDSTPort());
			}else{
				detail.append(obj.getDSTPort()+","+obj.getSRCPort()+",");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return detail.toString();
	}

	/**
	 * Expands group members depth-first into their ports and skips members found in neither map.
	 * Single-object output already ends with a comma, except in the branch where this method
	 * appends one, so the tokens stay separated either way.
	 */
	private String getServiceObjectGroupDetails(String members) {
		StringBuilder detail = new StringBuilder();
		try {
			for(String mem: members.split(",")) {
				if(serviceObjMap.containsKey(mem)){
					detail.append(getServiceObjectDetails(mem)+(isCheckpoint?",":""));
				}
				else if(serviceObjGroupMap.containsKey(mem)){
					FirewallGroupObject groupObj = serviceObjGroupMap.get(mem);
					String membersList = groupObj.getMembers();
					if(membersList != null)
						detail.append(getServiceObjectGroupDetails(membersList)+",");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return detail.toString();
	}
	/**
	 * Returns one row for each SNMP entry whose community fails checkCommunityString(). Entries
	 * without a community are never reported. The weakSnmpCommunityString row holds the community
	 * and version, with the host first in the isCisco branch. The trap row holds the name, then
	 * server and manager except in that branch, then the community and version.
	 */
	public List validateSnmpDataCheckList(JSONArray actionCheckArray,String criteriaOperation,String dataAvailableIn,String sectionName){
		List returnDataList = new ArrayList();
		HashMap<String, Properties> snmpTrapMap = (HashMap<String, Properties>) dataMap.get(dataAvailableIn);
		try {
			if(snmpTrapMap != null && !snmpTrapMap.isEmpty()){
				for(Entry entry : snmpTrapMap.entrySet()) {
					List returnList = new ArrayList();
					String snmpName = (String) entry.getKey();
					Properties prop = (Properties) entry.getValue();
					String community = prop.getProperty("community");
					String version = prop.getProperty("version");
					if(community != null) {
						boolean commPass = true;
						commPass = checkCommunityString(actionCheckArray,criteriaOperation,community);
						if(!commPass){
							if("weakSnmpCommunityString".equals(sectionName)){
								if(isCisco) {
									returnList.add(prop.getProperty("snmpHost"));
								}
								returnList.add(community);
								returnList.add(version);

							}else{
								returnList.add(snmpName);
								if(!isCisco){
									returnList.add(prop.getProperty("snmpServerName"));
									returnList.add(prop.getProperty("manager"));	
								}
								returnList.add(community);
								returnList.add(version);
							}
						}
					}
					if(!returnList.isEmpty()) {
						returnDataList.add(returnList);
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return returnDataList;
	}

	/**
	 * Returns true when the community meets every criterion. The first failed key decides the
	 * result.
	 */
	public boolean checkCommunityString(JSONArray actionCheckArray,String criteriaOperation,String community) {

		// Each actionCheck element is an object whose keys name a rule and whose values are string
		// parameters. Unknown keys leave commPass unchanged. Example: "minimumLength":"8" with the
		// community "public", which is 6 long, fails. A value that is not a JSON string makes the
		// cast throw, and the commPass value reached so far is returned.
		boolean commPass = true;
		boolean isOr = "or".equals(criteriaOperation);
		try {
			criteriaLoop : 
				for(int i = 0; i < actionCheckArray.length(); i++) {
					JSONObject critObj = (JSONObject)actionCheckArray.getJSONObject(i);
					Iterator<String> keys = critObj.keys();
					while(keys.hasNext()) {
						String key = keys.next();
						String value = (String) critObj.get(key);
						switch(key) {
						case "minimumLength":
							commPass = checkMinimunLength(community,value);
							break;
						case "containsUppercase":
							commPass = checkRegexMatch(community,"[A-Z]",value);
							break;
						case "containsLowercase":
							commPass = checkRegexMatch(community,"[a-z]",value);
							break;
						case "containsNumbers":
							commPass = checkRegexMatch(community,"[0-9]",value);
							break;
						case "containsNonAlphanumeric":
							commPass = checkRegexMatch(community,"[^0-9a-zA-Z]",value);
							break;
						}
						// the first failed check decides the result
						if(commPass){
							continue;
						}
						break criteriaLoop;
					}
				}

		}catch (Exception e) {
			e.printStackTrace();
		}
		return commPass;
	}

	/**
	 * Fails only when the community is shorter than the parsed minimum. A null value means a
	 * minimum of 0, and a null community passes. A non-numeric value prints the error and passes.
	 */
	public boolean checkMinimunLength(String community,String value) {
		try {
			int len = value != null ? Integer.parseInt(value):0;
			if(community != null && community.length() < len)
				return false;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Passes only when the pattern occurs somewhere in the community and value is exactly "true".
	 * Any other value, including "false", fails whatever the community holds. A null community
	 * throws, and the check fails.
	 */
	public boolean checkRegexMatch(String community,String rx,String value) {
		try {
			Pattern pattern = Pattern.compile(rx);
			Matcher matcher = pattern.matcher(community);

			if(matcher.find() && "true".equals(value))
				return true;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Turns the object maps into Properties rows for the device-configuration tables. The rows are
	 * merged into any networkDataList, serviceObjDataList or servicGrpDataList already in dataMap.
	 * Each result is stored under its object_conf key only when it is non-empty. Network groups
	 * and network objects share one table keyed by name, and objects are added last, so a group
	 * with the same name as an object is replaced by the object.
	 */
	private void populateDeviceConfigData() {
		try {
			HashMap networkDataList = new HashMap();
			if(dataMap.containsKey("networkDataList")){
				networkDataList = (HashMap) dataMap.get("networkDataList");
			}
			HashMap serviceObjDataList = new HashMap();
			if(dataMap.containsKey("serviceObjDataList")) {
				serviceObjDataList = (HashMap) dataMap.get("serviceObjDataList");
			}
			HashMap servicGrpDataList = new HashMap();
			if(dataMap.containsKey("servicGrpDataList")) {
				servicGrpDataList = (HashMap) dataMap.get("servicGrpDataList");
			}
			if(netObjGroupMap != null && !netObjGroupMap.isEmpty()){
				for(Entry<String,FirewallGroupObject> entry : netObjGroupMap.entrySet()) {
					String objName = entry.getKey();
					FirewallGroupObject groupObj = entry.getValue();
					String members = groupObj.getMembers();
					// Missing members are shown as "-", and groups without a subtype are labelled
					// networkGroup.
					members = members != null ? members:"-";
					String subType = "networkGroup";
					if(groupObj.getSubType() != null) {
						subType = groupObj.getSubType();
					}
					Properties props = new Properties();
					props.setProperty("name", objName);
					props.setProperty("type", subType);
					props.setProperty("address", members);
					networkDataList.put(objName, props);
				}
			}

			if(netObjMap != null && !netObjMap.isEmpty()){
				for(Entry<String,NetworkObject> entry : netObjMap.entrySet()) {
					String objName = entry.getKey();
					NetworkObject netObj = entry.getValue();
					String valueInConfig = netObj.getValueInConf();
					valueInConfig = valueInConfig != null ? valueInConfig:"-";
					String subType = "-";
					if(netObj.getSubType() != null) {
						subType = netObj.getSubType();
					}
					if(isSonicwall) {
						String subnet = netObj.getSubnet();
						String subnetMask = netObj.getSubnetMask();
						String startIP = netObj.getStartIP();
						String endIP = netObj.getEndIP();
						String netObjType = netObj.getNetworkObjType();
						// Except for type "8", an object with no configured value is shown as
						// subnet/mask, else as start-end, else as "-". Type "4" is labelled range
						// and every other type network, which overrides subType.
						if(!"8".equals(netObjType)) {
							if(valueInConfig == null || "-".equals(valueInConfig)) {
								valueInConfig = (subnet != null && subnetMask != null) ? subnet+"/"+subnetMask : (startIP != null && endIP != null)? startIP+"-"+endIP:"-";
							}
							subType = "4".equals(netObjType)?"range":"network";
						}
					}
					Properties props = new Properties();
					props.setProperty("name", objName);
					props.setProperty("type", subType);
					props.setProperty("address", valueInConfig);
					networkDataList.put(objName, props);
				}
			}
			if(networkDataList.size() > 0){
				dataMap.put("object_conf_net_address", networkDataList);
			}
			if(serviceObjMap != null && !serviceObjMap.isEmpty()){
				for(Entry<String,ServiceObject> entry : serviceObjMap.entrySet()) {
					String objName = entry.getKey();
					ServiceObject serviceObj = entry.getValue();
					String subType = "-";
					if(serviceObj.getSubType() != null) {
						subType = serviceObj.getSubType();
					}
					String port = "-";
					StringBuilder portBuilder = null;
					// Port text for one device type: the protocol, then srcPort=..,dstPort=..
					// pairs joined by " and ", with the TCP and UDP parts separated by " |_| ".
					// Source and destination lists are paired by index, so each destination list
					// needs at least as many entries as its source list. Example: TCP with source
					// "1024" and destination "80" gives "TCP srcPort=1024,dstPort=80". Any other
					// protocol gives an empty string.
					if(("Sophos XG").equalsIgnoreCase(deviceType)){
						String protocol = serviceObj.getProtocol();
						String tcpSrcPort = serviceObj.getTcpSrcPort();
						String tcpDstPort = serviceObj.getTcpDstPort();
						String udpSrcPort = serviceObj.getUdpSrcPort();
						String udpDstPort = serviceObj.getUdpDstPort();
						portBuilder = new StringBuilder();
						if(protocol != null && protocol.equals("TCP,UDP")){
							portBuilder.append("TCP ");
							String tcpSrcPortArray[]=tcpSrcPort.split(",");
					        String tcpDstPortArray[]=tcpDstPort.split(",");
					        String udpSrcPortArray[]=udpSrcPort.split(",");
					        String udpDstPortArray[]=udpDstPort.split(",");
					        for(int i=0;i<tcpSrcPortArray.length;i++){
					        	if(i != 0){
					        		portBuilder.append(" and ");
					        	}
					        	portBuilder.append("srcPort=").append(tcpSrcPortArray[i]).append(",dstPort=").append(tcpDstPortArray[i]);
					        }
					        portBuilder.append(" |_| UDP ");
					        for(int i=0;i<udpSrcPortArray.length;i++){
					        	if(i != 0){
					        		portBuilder.append(" and ");
					        	}
					        	portBuilder.append("srcPort=").append(udpSrcPortArray[i]).append(",dstPort=").append(udpDstPortArray[i]);
					        }
						}
						else if(protocol != null && protocol.equals("TCP")){
							portBuilder.append("TCP ");
							String tcpSrcPortArray[]=tcpSrcPort.split(",");
					        String tcpDstPortArray[]=tcpDstPort.split(",");
					        for(int i=0;i<tcpSrcPortArray.length;i++){
					        	if(i != 0){
					        		portBuilder.append(" and ");
					        	}
					        	portBuilder.append("srcPort=").append(tcpSrcPortArray[i]).append(",dstPort=").append(tcpDstPortArray[i]);
					        }
						}
						else if(protocol != null && protocol.equals("UDP")){
							portBuilder.append("UDP ");
							String udpSrcPortArray[]=udpSrcPort.split(",");
					        String udpDstPortArray[]=udpDstPort.split(",");
					        for(int i=0;i<udpSrcPortArray.length;i++){
					        	if(i != 0){
					        		portBuilder.append(" and ");
					        	}
					        	portBuilder.append("srcPort=").append(udpSrcPortArray[i]).append(",dstPort=").append(udpDstPortArray[i]);
					        }
						}
						port = portBuilder.toString();
					}else if(isCisco){
						String valueToBeInDB = null;
	    				boolean bothTCPAndUDP = false;
	    				boolean isICMP = false;
						String serviceProtocol = serviceObj.getProtocol();
						String service = serviceObj.getService();
						
						String srcPortStr = null;
						String dstPortStr = null;
						
						if(serviceProtocol != null) {
							serviceProtocol = serviceProtocol.toUpperCase();
							// A protocol containing TCP or UDP takes the port path. When neither
							// side has an operator or a range, the protocol name alone is used.
							if(serviceProtocol.indexOf("TCP") > -1 || serviceProtocol.indexOf("UDP") > -1) {
								if(serviceProtocol.equals("TCP-UDP")) {
									bothTCPAndUDP = true;
								}
								String srcPortOperator = serviceObj.getSRCPortOperator();
								if(srcPortOperator == null) {
									if(serviceObj.getSRCPortRangeStr() != null) {
										String srcStartPort = serviceObj.getSrcStartPort();
										String srcEndPort = serviceObj.getSrcEndPort();
										srcPortStr = srcStartPort+"-"+srcEndPort;
										if(!bothTCPAndUDP)
											valueToBeInDB = serviceProtocol+" srcPort="+srcStartPort+" to "+srcEndPort;
										else 
											valueToBeInDB = "srcPort="+srcStartPort+" to "+srcEndPort;
									}
								}
								else {
									srcPortOperator = srcPortOperator.toLowerCase();
									if("lt".equals(srcPortOperator)) {
										srcPortOperator = "<";
									}
									else if("gt".equals(srcPortOperator)) {
										srcPortOperator = ">";
									}
									else if("eq".equals(srcPortOperator)) {
										srcPortOperator = "=";
									}
									else if("neq".equals(srcPortOperator)) {
										srcPortOperator = "!=";
									}
									String srcPort = serviceObj.getSRCPort();
									srcPortStr = srcPortOperator+""+srcPort;

									srcPort = "srcPort"+srcPortOperator+srcPort;
									if(!bothTCPAndUDP)
										valueToBeInDB = serviceProtocol+" "+srcPort;
									else 
										valueToBeInDB = srcPort;
								}
								String dstPortOperator =  serviceObj.getDSTPortOperator();
								if(dstPortOperator == null) {
									if(serviceObj.getDSTPortRangeStr() != null) {
										String dstStartPort = serviceObj.getDstStartPort();
										String dstEndPort = serviceObj.getDstEndPort();
										String destVal = "dstPort="+dstStartPort+" to "+dstEndPort;
										dstPortStr = dstStartPort+"-"+dstEndPort;
										if(!bothTCPAndUDP) {
											valueToBeInDB = valueToBeInDB != null?valueToBeInDB+","+destVal:serviceProtocol+" "+destVal;
										}else {
											valueToBeInDB = valueToBeInDB!= null?valueToBeInDB+","+destVal:destVal;
										}
									}
								}
								else {
									dstPortOperator = dstPortOperator.toLowerCase();
									if("lt".equals(dstPortOperator)) {
										dstPortOperator = "<";
									}
									else if("gt".equals(dstPortOperator)) {
										dstPortOperator = ">";
									}
									else if("eq".equals(dstPortOperator)) {
										dstPortOperator = "=";
									}
									else if("neq".equals(dstPortOperator)) {
										dstPortOperator = "!=";
									}
									String dstPort = serviceObj.getDSTPort();

									dstPortStr = dstPortOperator+""+dstPort;

									dstPort =  "dstPort"+dstPortOperator+dstPort;
									if(!bothTCPAndUDP)
										valueToBeInDB = valueToBeInDB != null?valueToBeInDB+","+dstPort:serviceProtocol+" "+dstPort;
									else 
										valueToBeInDB = valueToBeInDB!= null?valueToBeInDB+","+dstPort:dstPort;
								}
								if(bothTCPAndUDP && valueToBeInDB != null) {
									valueToBeInDB = "TCP "+valueToBeInDB+" |_| UDP "+valueToBeInDB;
								}
								valueToBeInDB = valueToBeInDB == null && serviceProtocol != null?serviceProtocol:valueToBeInDB;
								serviceProtocol = serviceProtocol.replaceAll("TCP-UDP", "TCP,UDP");
							}
							else if(serviceProtocol.indexOf("ICMP") > -1 || serviceProtocol.indexOf("ICMP6") > -1) {
								isICMP = true;
								String icmpType = serviceObj.getICMPType();
								if(icmpType != null) {
									valueToBeInDB = serviceProtocol+" "+icmpType;
								} else {
									valueToBeInDB = "Any "+serviceProtocol;
								}
							}
							else {
								if(service != null) {
									valueToBeInDB = serviceProtocol+" "+service;
								}else{
									valueToBeInDB = serviceProtocol;
								}
							}
							valueToBeInDB = valueToBeInDB != null ? valueToBeInDB.trim() :null;
						}
						port = valueToBeInDB;
					}
					else if(isSonicwall){
						String protocol = serviceObj.getProtocol();
						// subType is replaced by the protocol, with "0" or null shown as "-".
						// Objects of type "2" keep the port "-". TCP or UDP with both ports "0",
						// or with no start port, shows Any; otherwise start-end is shown. Example:
						// TCP with ports 20 and 21 gives "TCP 20-21".
						protocol = (!"0".equals(protocol) && protocol != null) ? protocol : "-";
						subType = protocol;
						String startport = serviceObj.getServiceStartPort();
						String endport = serviceObj.getServiceEndPort();
						String serviceObjType = serviceObj.getServiceObjType();
						if(!"2".equals(serviceObjType)){
							String portDetails = null;
							if("TCP".equals(protocol)){
								if("0".equals(startport) && "0".equals(endport)){
									portDetails ="Any TCP";
								}else if(startport != null){
									portDetails ="TCP "+startport+"-"+endport;
								}else{
									portDetails ="Any TCP";
								}
							}else if("UDP".equals(protocol)){
								if("0".equals(startport) && "0".equals(endport)){
									portDetails = "Any UDP";
								}else if(startport != null){
									portDetails = "UDP "+startport+"-"+endport;
								}else{
									portDetails = "Any UDP";
								}
							}else{
								if(protocol != null ){
									portDetails = protocol;
									if(startport != null){
										portDetails = portDetails+" "+startport;
										if(endport != null){
											portDetails = portDetails+"-"+endport;
										}
									}
								}
							}
							port = portDetails;
						}
					}
					else if(isForti){
						// Each non-null TCP, UDP and SCTP range adds a part joined by " |_| ", and
						// a blank range reads as Any. Example: TCP "80" and UDP "" give "TCP 80
						// |_| Any UDP". Only when no range exists does the protocol decide the
						// text.
						String tcpPortRange = serviceObj.getTCPPortRange();
						String protocol = serviceObj.getProtocol();
						String portDetails = null;
						if(tcpPortRange != null){
							if("".equals(tcpPortRange.trim())){
								portDetails = portDetails != null ? portDetails+" |_| Any TCP" : "Any TCP";
							}else{
								portDetails = portDetails != null ? portDetails+" |_| TCP "+tcpPortRange : "TCP "+tcpPortRange;
							}
						}
						String udpPortRange = serviceObj.getUDPPortRange();
						if(udpPortRange != null){
							if("".equals(udpPortRange.trim())){
								portDetails = portDetails != null ? portDetails+" |_| Any UDP" : "Any UDP";
							}else{
								portDetails = portDetails != null ? portDetails+" |_| UDP "+udpPortRange : "UDP "+udpPortRange;
							}
						}
						String sctpPortRange = serviceObj.getSCTPPortRange();
						if(sctpPortRange != null){
							if("".equals(sctpPortRange.trim())){
								portDetails = portDetails != null ? portDetails+" |_| Any SCTP" : "Any SCTP";
							}else{
								portDetails = portDetails != null ? portDetails+" |_| SCTP "+sctpPortRange : "SCTP "+sctpPortRange;
							}
						}
						if(portDetails == null && protocol != null){
							if(protocol.indexOf("ICMP") > -1){
								String icmpType = serviceObj.getICMPType();
								portDetails = icmpType != null ? protocol+" "+icmpType : "Any "+protocol;
							}
							else{
								portDetails = serviceObj.getService();
								if(portDetails != null){
									portDetails =portDetails.trim();
									if("".equals(portDetails)){
										portDetails = "Any";
									}else{
										portDetails = "Any "+portDetails;
									}
								}
							}
						}
						port = portDetails;
					}
					else{
						// srcPort= and dstPort= are joined by a comma and a space. The test
						// against "-" tells whether a source part was already written.
						String srcPort = serviceObj.getSRCPort();
						String dstPort = serviceObj.getDSTPort();
						if(srcPort != null){
							port = "srcPort="+srcPort;
						}
						if(dstPort!= null){
							if(!port.equalsIgnoreCase("-")){
								port = port + ", dstPort="+dstPort;
							}else{
								port = "dstPort="+dstPort;
							}
						}
					}
					// Properties cannot store null, so a branch that produced no text shows "-".
					port = port != null?port:"-";
					Properties props = new Properties();
					props.setProperty("name", objName);
					props.setProperty("protocol", subType);
					props.setProperty("port", port);
					serviceObjDataList.put(objName, props);
				}
			}
			if(serviceObjDataList.size() > 0){
				dataMap.put("object_conf_service_object", serviceObjDataList);
			}
			if(serviceObjGroupMap != null && !serviceObjGroupMap.isEmpty()){
				for(Entry<String,FirewallGroupObject> entry : serviceObjGroupMap.entrySet()) {
					String objName = entry.getKey();
					FirewallGroupObject groupObj = entry.getValue();
					String members = groupObj.getMembers();
					members = members != null ? members:"-";
					Properties props = new Properties();
					props.setProperty("name", objName);
					props.setProperty("details", members);
					servicGrpDataList.put(objName, props);
				}
			}
			if(servicGrpDataList.size() > 0){
				dataMap.put("object_conf_service_group", servicGrpDataList);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * A section is shown only when its result map holds Boolean true under the literal key "show".
	 * Only checklist entries whose isSuccessCase is "show" can therefore appear. A missing section
	 * or a missing "show" entry, whose unboxing throws, gives false.
	 */
	private boolean checkToShow(String key){
		try {
			if(!dataMap.containsKey(key)) {
				return false;
			}
			HashMap processedMap = (HashMap) dataMap.get(key);
			boolean show = (Boolean)processedMap.get("show");

			return show;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * A device-configuration section is shown when dataMap holds a non-empty Properties or HashMap
	 * under the key. Any other value type fails the cast and gives false.
	 */
	private boolean checkToShowDeviceConfig(String key){
		try {
			if(!dataMap.containsKey(key)) {
				return false;
			}

			if(Properties.class.isInstance(dataMap.get(key))){
				Properties prop = (Properties) dataMap.get(key);
				if(!prop.isEmpty()){
					return true;
				}
				return false;
			}
			else {
				HashMap map = (HashMap) dataMap.get(key);
				if(map.isEmpty()){
					return false;
				}
				return true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Strips the id attribute text and every hideClass marker, then puts sectionCount in place of
	 * the ${link} placeholder. Example: `<li id="secLink_x"
	 * class="hideClass">${contentLinkNumber}` with count 3 becomes `<li class="">3`.
	 */
	private String removeHideClass(String line,String idText,int sectionCount,StringUtils su,String link) {
		try {
			line = line.replaceAll(idText, "");
			line = line.replaceAll(" hideClass", "");
			line = line.replaceAll("hideClass", "");
			if(link != null && line.contains(link)){
				line = StringUtils.replace(line, "${"+link+"}", String.valueOf(sectionCount));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return line;
	}

	/**
	 * Renders a shown section's findings. It writes a table when column details were stored,
	 * otherwise the command block when commandToShow is non-null, otherwise nothing. Headers
	 * follow the columnList order and are translated through the bundle. Each stored row supplies
	 * cells by position, up to the number of header columns.
	 */
	private String getTableOrCommandString(String codeVal,ResourceBundle rb){
		StringBuilder line = new StringBuilder();
		String tdOpentag = "<td align=\"left\"><font size=\"3\">";
		String tdClosingtag = "</font></td>";
		try {
			boolean show = checkToShow(codeVal);
			if(show) {
				HashMap processedMap = (HashMap) dataMap.get(codeVal);
				if(processedMap.containsKey("tableColumnNameDetails")){
					JSONObject tableColumnNameDetails = (JSONObject) processedMap.get("tableColumnNameDetails");
					if(!tableColumnNameDetails.isEmpty()){
						line.append("<table class=\"dataTableClass\" border=\"1\" width=\"90%\" style=\"font-family: \"Trebuchet MS\", Arial, Helvetica, sans-serif;border-collapse: collapse;margin-left: 20px;width: 80%;\">").append("\n");
						line.append("<tr>").append("\n");	
						for(int i = 0; i < columnList.length; i++) {
							String key = columnList[i]; 
							if(tableColumnNameDetails.has(key)){
								String col = tableColumnNameDetails.getString(key);
								line.append( "<th align=\"left\"><strong><font size=\"4\">" + rb.getString(col).trim() + "</font></strong></th>").append("\n");		
							}	
						}
						line.append("</tr>").append("\n");
						//Value row

						List dataList = (List) processedMap.get(codeVal);
						ListIterator iterator = dataList.listIterator();
						while(iterator.hasNext())
						{
							List valueList = (List) iterator.next();
							ListIterator valItr = valueList.listIterator();
							line.append("<tr>").append("\n");
							// At most tableColumnNameDetails.length() values are printed per row.
							// Extra values are dropped, and null values are printed as empty
							// cells.
							for(int count =0;valItr.hasNext() && (count < tableColumnNameDetails.length()) ;count++){
								String value = (String) valItr.next();
								value = value != null ? value : "";
								if(value != null) {
									value = value.trim();	
									// A value containing commas is split into one line per item
									// inside a single cell. Each item is linked when it names a
									// known object. Spaces become underscores in the anchor,
									// matching the row ids that drawTableForUsers() writes.
									if(value.contains(",")){
										line.append(tdOpentag);
										for(String obj : value.split(",")) {
											boolean link = checkForObjectLink(obj);
											if(link){
												String objId = obj.replaceAll(" ","_");
												String href = "<a href=\"#"+StringEscapeUtils.escapeHtml4(objId)+"\">"+StringEscapeUtils.escapeHtml4(obj)+"</a>";
												line.append(href).append("<br>");		
											}
											else{
												line.append(StringEscapeUtils.escapeHtml4(obj)).append("<br>");
											}
										}
										line.append(tdClosingtag);
									}
									else{
										boolean link = checkForObjectLink(value);
										if(link){
											String valueId = value.replaceAll(" ","_");
											String href = "<a href=\"#"+StringEscapeUtils.escapeHtml4(valueId)+"\">"+StringEscapeUtils.escapeHtml4(value)+"</a>";
											line.append(tdOpentag).append(href).append(tdClosingtag).append("\n");
										}
										else{
											line.append(tdOpentag).append(StringEscapeUtils.escapeHtml4(value)).append(tdClosingtag).append("\n");
										}
									}	
								}
							}
							line.append("</tr>").append("\n");
						}
						line.append("</table>");
					}	
				}
				else if(processedMap.containsKey("commandToShow")) {
					String command = (String) processedMap.get("commandToShow");
					if(command != null){
						// The command is inserted without HTML escaping, so its text is kept
						// exactly as stored.
						line = line.append("<pre><code><b>"+command+"</b></code></pre>");
					}
				}

			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return line.toString();
	}

	/**
	 * Draws a header row with one translated header per property name and one row of escaped
	 * values. Both loops iterate the same key set, so headers and values line up. A key missing
	 * from the bundle throws MissingResourceException, and the partial text is returned.
	 */
	private String drawTable(Properties prop,ResourceBundle rb){
		StringBuilder line = new StringBuilder();
		String tdOpentag = "<td align=\"left\"><font size=\"3\">";
		String tdClosingtag = "</font></td>";
		try {
			if(prop != null & !prop.isEmpty()) {
				line.append("<table class=\"dataTableClass\" border=\"1\" width=\"90%\" style=\"font-family: \"Trebuchet MS\", Arial, Helvetica, sans-serif;border-collapse: collapse;margin-left: 20px;width: 80%;\">").append("\n");
				line.append("<tr>").append("\n");		
				Set<String> keys = prop.stringPropertyNames();

				for(String key : keys){
					line.append( "<th align=\"left\"><strong><font size=\"4\">" + rb.getString(key).trim() + "</font></strong></th>").append("\n");			
				}
				line.append("</tr>").append("\n");
				//Value row
				line.append("<tr>").append("\n");
				for(String key : keys){
					line.append(tdOpentag).append(StringEscapeUtils.escapeHtml4(prop.getProperty(key))).append(tdClosingtag).append("\n");
				}
				line.append("</tr>").append("\n");	
				line.append("</table>").append("<br>");
			}
			else {
				line = line.append("<p>This section is not configured</p>");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return line.toString();
	}

	/**
	 * True when the value names an entry in any of the five object maps. This decides whether a
	 * cell becomes an in-page link.
	 */
	private boolean checkForObjectLink(String value) {
		try {
			if(netObjMap != null && !netObjMap.isEmpty() && netObjMap.containsKey(value)){
				return true;
			}
			else if(netObjGroupMap != null && !netObjGroupMap.isEmpty() && netObjGroupMap.containsKey(value)){
				return true;
			}
			else if(serviceObjMap != null && !serviceObjMap.isEmpty() && serviceObjMap.containsKey(value)) {
				return true;  
			}
			else if(serviceObjGroupMap != null && !serviceObjGroupMap.isEmpty() && serviceObjGroupMap.containsKey(value)) {
				return true;  
			}
			else if(staticNATObjMap != null && !staticNATObjMap.isEmpty() && staticNATObjMap.containsKey(value)) {
				return true;  
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Draws one header per entry in keys and one row per map value, taking the cells from each
	 * Properties by valueKeys. Headers and cells pair by position. Each cell gets a width of 100
	 * divided by the column count, so 3 columns give 33%. An empty keys list divides by zero
	 * before the try, so the error reaches the caller.
	 */
	private String drawTableForUsers(HashMap<String, Properties> map,ResourceBundle rb,List<String> keys, List<String> valueKeys){
		StringBuilder line = new StringBuilder();
		int columnCount = keys.size();
		int width = 100/columnCount;
		String tableWid = ""+width+"%";
		String tdOpentag = "<td align=\"left\" style=\"width:"+tableWid+"\"><font size=\"3\">";
		String tdClosingtag = "</font></td>";
		try {
			if(map != null && !map.isEmpty() && !map.values().isEmpty()) {
				line.append("<table class=\"dataTableClass\" border=\"1\" width=\"90%\" style=\"font-family: \"Trebuchet MS\", Arial, Helvetica, sans-serif;border-collapse: collapse;margin-left: 20px;width: 80%;\">").append("\n");
				line.append("<tr>").append("\n");		
				//Column Names

				for(String i18n : keys){
					line.append( "<th align=\"left\"><strong><font size=\"4\">" + rb.getString(i18n).trim() + "</font></strong></th>").append("\n");			
				}
				line.append("</tr>").append("\n");
				//Value row
				for(Properties prop : map.values()){
					StringBuilder valueRow = new StringBuilder();
					valueRow.append("<tr>").append("\n");
					for(String key : valueKeys){
						String name = prop.getProperty(key);
						// A row gets an anchor id when a cell holds a name that is both a key of
						// this map and a known object. Only the first such name is used, because
						// rows that already contain id= are skipped. replace(0, 4, ...) swaps the
						// leading "<tr>" for the tag carrying the id.
						if(name != null && map.containsKey(name)) {
							boolean hasLink = checkForObjectLink(name);
							if(hasLink && valueRow.indexOf("id=") < 0) {
								name = name.replaceAll(" ","_");
								valueRow = valueRow.replace(0, 4, "<tr id=\""+StringEscapeUtils.escapeHtml4(name)+"\">");
							}
							
						}
						valueRow.append(tdOpentag).append(StringEscapeUtils.escapeHtml4(prop.getProperty(key))).append(tdClosingtag).append("\n");
					}
					valueRow.append("</tr>").append("\n");
					line.append(valueRow);
				}
				line.append("</table>").append("<br>");
			}
			else {
				line = line.append("<p>This section is not configured</p>");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return line.toString();
	}

	/**
	 * Reads the template from the conf folder under server.home and rewrites it line by line. Each
	 * line goes through a chain of marker tests, and only the first matching kind is applied. The
	 * generic placeholders below are then filled on every line. The output is written as UTF-8 to
	 * the report folder. If the template is absent, only a log entry is made.
	 */
	private void generateSecurityAuditHtmlFile(){
		BufferedReader reader = null;
		BufferedWriter writer = null;
		boolean result = false;
		StringUtils su = new StringUtils();

		try {
			ProductBundle bundle = ProductBundle.getInstance();
			ResourceBundle rb = bundle.getBundle();
			HashMap replaceMap = new HashMap();
			String productName = DeviceConnection.getInstance().getCompanyName();
			replaceMap.put("productName", productName);
			replaceMap.put("firewallName", StringEscapeUtils.escapeHtml4(resourceName));
			DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			Date date = new Date(System.currentTimeMillis());
			String dateValue = dateFormat.format(date);
			replaceMap.put("repGenTime", dateValue);
			HashMap summaryMap = new HashMap();
			String criticalCount = (String) dataMap.get("criticalCount");
			String highCount = (String) dataMap.get("highCount");
			String mediumCount = (String) dataMap.get("mediumCount");
			String lowCount = (String) dataMap.get("lowCount");
			String infoCount = (String) dataMap.get("infoCount");
			String summaryValue = bundle.getString("securitySummary");
			// The severity word is the highest level with a non-zero count, and Critical is also
			// used when every count is zero. A missing count key is null, which differs from "0",
			// so that level is picked.
			if(!"0".equalsIgnoreCase(criticalCount) ) {
				summaryValue = summaryValue.replaceAll("<severity>", "Critical");
			}
			else if(!"0".equalsIgnoreCase(highCount) ) {
				summaryValue = summaryValue.replaceAll("<severity>", "High");
			}
			else if(!"0".equalsIgnoreCase(mediumCount) ) {
				summaryValue = summaryValue.replaceAll("<severity>", "Medium");
			}
			else if(!"0".equalsIgnoreCase(lowCount) ) {
				summaryValue = summaryValue.replaceAll("<severity>", "Low");
			}
			else if(!"0".equalsIgnoreCase(infoCount) ) {
				summaryValue = summaryValue.replaceAll("<severity>", "Informational");
			}
			else {
				summaryValue = summaryValue.replaceAll("<severity>", "Critical");
			}
			summaryMap.put("securitySummary", summaryValue);
			summaryMap.put("aboutreportSummary", rb.getString("aboutreportSummary"));
			StringBuilder reportConvention = new StringBuilder();
			String tdOpentag = "<td align=\"left\"><font size=\"3\">";
			String tdClosingtag = "</font></td>";

			// Report-conventions table, placed where the template holds the
			// temp-aboutreportconvtable marker. deviceType is inserted without escaping.
			reportConvention.append("<table class=\"dataTableClass\" border=\"1\" width=\"90%\" style=\"font-family: \"Trebuchet MS\", Arial, Helvetica, sans-serif;border-collapse: collapse;margin-left: 20px;width: 80%;\">").append("\n");
			//		table header row
			reportConvention.append("<tr>").append("\n");	
			reportConvention.append( "<th align=\"left\"><strong><font size=\"4\">" + rb.getString("reportConvention").trim() + "</font></strong></th>").append("\n");	
			reportConvention.append( "<th align=\"left\"><strong><font size=\"4\">" + rb.getString("reportDesc").trim() + "</font></strong></th>").append("\n");	
			reportConvention.append("</tr>").append("\n");
			//		First table row
			reportConvention.append("<tr>").append("\n");
			reportConvention.append(tdOpentag).append("command").append(tdClosingtag).append("\n");

			reportConvention.append(tdOpentag).append("tells the ").append(deviceType).append(" command to be used").append(tdClosingtag).append("\n");
			reportConvention.append("</tr>").append("\n");
			//		second table row
			reportConvention.append("<tr>").append("\n");
			reportConvention.append(tdOpentag).append("<>").append(tdClosingtag).append("\n");

			reportConvention.append(tdOpentag).append("tells the ").append(deviceType).append(" command option to be entered").append(tdClosingtag).append("\n");
			reportConvention.append("</tr>").append("\n");

			reportConvention.append("</table>").append("<br>");

			summaryMap.put("aboutreportconvtable", reportConvention);

			String templateFileStr = System.getProperty("server.home")+File.separator+"server"+File.separator+"conf"+File.separator+"SecurityAuditTemplate.html";
			File templateFile = new File(templateFileStr);
			if(templateFile.exists()) {
				EncryptionAPI decryptionObj = EncryptionAPI.getDecryptionObj();
				// The file contents go through decryptLog, and the returned text is used as the
				// HTML template.
				String outputHtmlData = decryptionObj.decryptLog(new String(Files.readAllBytes(Paths.get(templateFileStr))));
				// Splitting on runs of CR and LF drops blank lines. Each output line is written
				// back with a single newline.
				String htmlDataArray[] = outputHtmlData.split("[\\r\\n]+");
				StringBuilder ouputStr = new StringBuilder();
				// The counters start at 1 and are incremented before use, so the first shown
				// section gets the number 2.
				int sectionCount = 1;
				int secContentNumber = 1;
				int devcontentNumber = 1;
				int devLinkNumber = 1;
				for(int dcount = 0; dcount < htmlDataArray.length; dcount++) {
					String line = htmlDataArray[dcount];
					// secLink_ lines are navigation entries for checklist sections. They are shown
					// only when checkToShow() passes, and each takes the next contentLinkNumber.
					if(line.contains("id=\"secLink_")){
						String idValue = StringUtils.substringBetween(line, "id=\"secLink_", "\"").trim();
						boolean show = checkToShow(idValue);
						if(show){
							String idText = "id=\"secLink_"+idValue+"\" ";
							sectionCount++;
							String linkNumber = "contentLinkNumber";
							line = removeHideClass(line, idText, sectionCount,su,linkNumber);
						}
					}else if(line.contains("id=\"devLink_")){
						String idValue = StringUtils.substringBetween(line, "id=\"devLink_", "\"").trim();
						boolean show = checkToShowDeviceConfig(idValue);
						if(show){
							String idText = "id=\"devLink_"+idValue+"\" ";
							devLinkNumber++;
							String linkNumber = "devLinkNumber";
							line = removeHideClass(line, idText, devLinkNumber,su,linkNumber);
						}
					}else if(line.contains("id=\"content_")) {
						String idValue = StringUtils.substringBetween(line, "id=\"content_", "\"").trim();
						if(line.contains("GEN.DEVCONF")){
							boolean show = checkToShowDeviceConfig(idValue);
							if(show) {
								devcontentNumber++;
								line = line.replaceAll("hideClass", "");
							}
						}
						else{
							boolean show = checkToShow(idValue);
							if(show) {
								String idText = "id=\"content_"+idValue+"\" ";
								secContentNumber++;
								line = removeHideClass(line, idText, secContentNumber,su,null);
							}
						}
					}
					else if(line.contains("id=\"table_")){
						String idValue = StringUtils.substringBetween(line, "id=\"table_", "\"").trim();
						List i18nkey;
						List valueKeys;
						if("auth_sett_users".equals(idValue)){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"username","AlertList.Col2","ReportSettings.pwd"};
							String[] valkey = {"userName","profileName","password"};
							if(("Sophos XG").equalsIgnoreCase(deviceType)){
								String[] tmpi18n = {"username","EditFirewall.Name","ReportSettings.pwd","AlertList.Col2","securityAudit.fwa.userType"};
								String[] tmpvalkey = {"userName","name","password","profileName","userType"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}else if(isCisco){
								String[] tmpi18n = {"username","ReportSettings.pwd","privilege"};
								String[] tmpvalkey = {"userName","password","privilege"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}else if(isSonicwall){
								String[] tmpi18n = {"username","ReportSettings.pwd"};
								String[] tmpvalkey = {"userName","password"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}else if(isForti){
								String[] tmpi18n = {"username","AlertList.Col2","ReportSettings.pwd"};
								String[] tmpvalkey = {"userName","profileName","password"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line = drawTableForUsers(map,rb,i18nkey,valueKeys);
						}else if("name_resol_sett".equals(idValue)) {
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"ManualDNS.TableCol2","primaryServerIp","secondaryServerIp","InfLive.Col2"};
							String[] valkey = {"dnsName","primaryServerIp","secondaryServerIp","interface"};
							if(("Sophos XG").equalsIgnoreCase(deviceType)){
								String[] tmpi18n = {"ManualDNS.TableCol2","securityAudit.fwa.dnsType","securityAudit.fwa.dns1","securityAudit.fwa.dns2","securityAudit.fwa.dns3"};
								String[] tmpvalkey = {"dnsName","dnsType","dns1","dns2","dns3"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}else if(isCisco){
								String[] tmpi18n = {"ManualDNS.TableCol2","primaryServerIp","secondaryServerIp"};
								String[] tmpvalkey = {"dnsName","primaryServerIp","secondaryServerIp"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}else if(isForti){
								String[] tmpi18n = {"ManualDNS.TableCol2","primaryServerIp","secondaryServerIp"};
								String[] tmpvalkey = {"dnsName","primaryServerIp","secondaryServerIp"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line = drawTableForUsers(map,rb,i18nkey,valueKeys);
						}else if("snmpTrapDataList".equals(idValue)){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"securityAudit.fwa.snmpTrapName","securityAudit.fwa.snmpServerName","securityAudit.fwa.manager","ReportSettings.comm","ReportSettings.version"};
							String[] valkey = {"snmpTrapName","snmpServerName","manager","community","version"};
							if(("Sophos XG").equalsIgnoreCase(deviceType)){
								String[] tmpi18n = {"securityAudit.fwa.snmpTrapName","securityAudit.fwa.snmpServerName","DESCRIPTION","ReportSettings.version"};
								String[] tmpvalkey = {"snmpTrapName","snmpServerName","snmpDescription","version"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}else if(isCisco){
								String[] tmpi18n = {"securityAudit.fwa.snmpHost","ReportSettings.comm","ReportSettings.version"};
								String[] tmpvalkey = {"snmpHost","community","version"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}else if(isForti){
								String[] tmpi18n = {"securityAudit.fwa.snmpTrapName","securityAudit.fwa.snmpHost","ReportSettings.version"};
								String[] tmpvalkey = {"snmpTrapName","snmpHost","version"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line = drawTableForUsers(map,rb,i18nkey,valueKeys);
						}else if("object_conf_net_address".equals(idValue)){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"objName","TYPE","Intranet.Address"};
							String[] valkey = {"name","type","address"};
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line = drawTableForUsers(map,rb,i18nkey,valueKeys);
						}else if("object_conf_service_group".equals(idValue)){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"objName", "DeviceDetails.Detail"};
							String[] valkey = {"name", "details"};
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line = drawTableForUsers(map,rb,i18nkey,valueKeys);
						}else if("object_conf_service_object".equals(idValue)){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"objName", "Protocol_Name","SysLogViewer.Port"};
							String[] valkey = {"name", "protocol","port"};
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line = drawTableForUsers(map,rb,i18nkey,valueKeys);
						}
						else if("interfaceList".equals(idValue)){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"INTERFACE_NAME","securityAudit.fwa.interfaceIp", "securityAudit.fwa.interfaceType","status"};
							String[] valkey = {"interfaceName","interfaceIp", "interfaceType","interfaceStatus"};
							if(("Sophos XG").equalsIgnoreCase(deviceType)){
								String[] tmpi18n = {"INTERFACE_NAME","securityAudit.fwa.interfaceIp", "securityAudit.fwa.interfaceType"};
								String[] tmpvalkey = {"interfaceName","interfaceIp", "interfaceType"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}else if(isCisco || isSonicwall){
								String[] tmpi18n = {"INTERFACE_NAME","securityAudit.fwa.interfaceIp","status"};
								String[] tmpvalkey = {"interfaceName","interfaceIp","interfaceStatus"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}else if(isCheckpoint){
								String[] tmpi18n = {"INTERFACE_NAME","securityAudit.fwa.interfaceIp", "securityAudit.fwa.interfaceZone"};
								String[] tmpvalkey = {"interfaceName","interfaceIp", "interfaceZone"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}
							else if(isForti){
								String[] tmpi18n = {"INTERFACE_NAME","securityAudit.fwa.interfaceIp", "securityAudit.fwa.interfaceType","status","MODE","ARP_FORWARD"};
								String[] tmpvalkey = {"interfaceName","interfaceIp", "interfaceType","interfaceStatus","mode",	"arpForward"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line = drawTableForUsers(map,rb,i18nkey,valueKeys);
						}
						else if("nat_conf".equals(idValue) && isForti){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"EditFirewall.Name","TYPE","securityAudit.fwa.externalIP", "securityAudit.fwa.mappedIP","securityAudit.fwa.externalPort","securityAudit.fwa.mappedPort"};
							String[] valkey = {"natName","type","externalIP", "mappedIP","externalPort","mappedPort"};
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line = drawTableForUsers(map,rb,i18nkey,valueKeys);
						}
						else if("gen_dev_sett".equals(idValue)){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"DeviceName", "ReportSettings.ip"};
							String[] valkey = {"devicename","IPADDRESS"};
							if(("Sophos XG").equalsIgnoreCase(deviceType)){
								String[] tmpi18n = {"DeviceName", "securityAudit.fwa.consolePort"};
								String[] tmpvalkey = {"deviceName","consolePort"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}
							else if(isCisco){
								String[] tmpi18n = {"DeviceName","securityAudit.fwa.connectionTimeOut"};
								String[] tmpvalkey = {"deviceName","ConnectionTimeOut"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}
							else if(isSonicwall){
								String[] tmpi18n = {"DeviceName", "dnsName"};
								String[] tmpvalkey = {"deviceName","domainName"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}
							else if(isCheckpoint){
								String[] tmpi18n = {"DeviceName", "securityAudit.fwa.clusterName","AddAlert.Description","securityAudit.fwa.hardware","securityAudit.fwa.osName","securityAudit.fwa.version"}; //CheckPoint
								String[] tmpvalkey = {"deviceName","clusterName","description","hardware","osName","version"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}
							else if(isForti){
								String[] tmpi18n = {"DeviceName", "securityAudit.fwa.consolePort","securityAudit.fwa.connectionTimeOut"};
								String[] tmpvalkey = {"deviceName","consolePort","ConnectionTimeOut"};
								i18n = tmpi18n;
								valkey = tmpvalkey;
							}
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							Properties props = (Properties) dataMap.get(idValue);
							line = drawTableForUsers(props,rb,i18nkey,valueKeys);
						}
						else if("logging_sett".equals(idValue) && ("Sophos XG").equalsIgnoreCase(deviceType) ){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"EditFirewall.Name", "FireTop.SyslogServer","AddAlert.Port","securityAudit.fwa.facility","securityAudit.fwa.securityLevel"};
							String[] valkey = {"name","syslogServer","port","facility","securityLevel"};
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line = drawTableForUsers(map,rb,i18nkey,valueKeys);
						}
						else if("logging_sett".equals(idValue) && isCisco ){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"FireTop.SyslogServer","INTERFACE_NAME", "Protocol_Name","AddAlert.Port", "log_format"};
							String[] valkey = {"syslogServer","interfaceName", "protocol","port", "format"};
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line = drawTableForUsers(map,rb,i18nkey,valueKeys);
						}
						else if("logging_sett".equals(idValue) && isForti ){
							i18nkey = new ArrayList();
							valueKeys = new ArrayList();
							String[] i18n = {"FireTop.SyslogServer", "Protocol_Name","AddAlert.Port"};
							String[] valkey = {"syslogServer","protocol","port"};
							i18nkey = Arrays.asList(i18n);
							valueKeys = Arrays.asList(valkey);

							HashMap map = (HashMap) dataMap.get(idValue);
							line=drawTableForUsers(map,rb,i18nkey,valueKeys);
						}
						else{
							// Other tables are drawn generically from a Properties value. When
							// nothing is stored, the template line is left unchanged.
							Properties prop = (Properties) dataMap.get(idValue);
							if(prop != null && !prop.isEmpty()) {
								line = drawTable(prop,rb);
							}
						}
					}
					else if(line.contains("finding_") || line.contains("impact_") || line.contains("recomm_")) {
						String idVal = StringUtils.substringBetween(line, "id=\"", "\"").trim();
						if(rb.containsKey(idVal)) {
							// Assigning idVal first makes the replace yield only the bundle text.
							line = idVal;
							line ="<p>"+ StringUtils.replace(line, idVal, rb.getString(idVal))+"</p>";
						}
					}
					else if(line.contains("code_")) {
						// The section key is the text after "code_" in the id. Example:
						// code_weakSnmpTraps renders the bundle text and then the weakSnmpTraps
						// findings table or command.
						String codeVal = StringUtils.substringBetween(line, "id=\"", "\"").trim();
						if(rb.containsKey(codeVal)) { 
							line = "<p>"+rb.getString(codeVal)+"</p>";
							String sec = codeVal.substring(codeVal.indexOf("code_")+5);
							String recommOut = getTableOrCommandString(sec, rb);
							line = line + recommOut;
						}	
					}else if(line.contains("command_")) {
						// Always adds the command, never a table, and only when the section's
						// result holds one. Unlike getTableOrCommandString(), it does not require
						// the section to be shown.
						String commVal = StringUtils.substringBetween(line, "id=\"", "\"").trim();
						if(rb.containsKey(commVal)) { 
							line = "<p>"+rb.getString(commVal)+"</p>";
							String sec = commVal.substring(commVal.indexOf("command_")+8);
							HashMap processedMap = (HashMap) dataMap.get(sec);
							if(processedMap != null && processedMap.containsKey("commandToShow")){
								String command = (String) processedMap.get("commandToShow");
								if(command != null){
									line = line +"<pre><code><b>"+command+"</b> </code></pre>";
								}
							}
						}	
					}
					else if(line.contains("intro_gen")) {
						String introVal = StringUtils.substringBetween(line, "id=\"", "\"").trim();
						if(rb.containsKey(introVal)) {
							line = "<p>"+rb.getString(introVal)+"</p>";
						}
					}
					else if(line.contains("${")){
						// Only the first placeholder name on a line is handled, though every
						// occurrence of it is replaced. Names found neither among the counters nor
						// in replaceMap are left in place.
						String dollarValue = StringUtils.substringBetween(line, "${", "}");
						if("seccontentNumber".equals(dollarValue)){
							line = StringUtils.replace(line, "${"+dollarValue+"}", String.valueOf(secContentNumber));	
						}else if("devcontentNumber".equals(dollarValue)){
							line = StringUtils.replace(line, "${"+dollarValue+"}", String.valueOf(devcontentNumber));	
						}
						else if(replaceMap.containsKey(dollarValue.trim())){
							line = StringUtils.replace(line, "${"+dollarValue+"}", (String) replaceMap.get(dollarValue.trim()));
						}
					}else if(line.contains("id=\"temp-")){
						// temp- ids take the summary paragraphs built above.
						String idValue = StringUtils.substringBetween(line, "id=\"temp-", "\"").trim();
						if(summaryMap.containsKey(idValue)){
							line = "<p>"+summaryMap.get(idValue)+"</p>";
						}
					}
					// These substitutions run on every line after the marker branch. I18N(
					// replaces only the first key on a line. replaceAll reads its replacement as a
					// regex replacement string. Only the resource name is quoted with
					// Matcher.quoteReplacement; the other values are used directly.
					if(line.contains("I18N(")) {
						String keyValue = StringUtils.substringBetween(line, "I18N(", ")");
						String value = NmsUtil.GetString(keyValue).trim();
						line =StringUtils.replace(line, "I18N("+keyValue+")", value);
					}
					if(line.contains("<device>")){
						line = line.replaceAll("<device>", Matcher.quoteReplacement(StringEscapeUtils.escapeHtml4(resourceName)));
					}
					if(line.contains("<vendor>")){
						line = line.replaceAll("<vendor>", deviceType);
					}
					if(line.contains("<productname>")){
						line = line.replaceAll("<productname>", productName);
					}
					if(line.contains("<date>")){
						// <date> uses Date.toString(), a different format from repGenTime.
						line = line.replaceAll("<date>", date.toString());
					}
					if(line.contains("<criticalcount>")){
						line = line.replaceAll("<criticalcount>", (String) dataMap.get("criticalCount"));
					}
					if(line.contains("<highcount>")){
						line = line.replaceAll("<highcount>", (String) dataMap.get("highCount"));
					}
					if(line.contains("<mediumcount>")){
						line = line.replaceAll("<mediumcount>", (String) dataMap.get("mediumCount"));
					}
					if(line.contains("<lowcount>")){
						line = line.replaceAll("<lowcount>", (String) dataMap.get("lowCount"));
					}
					if(line.contains("<infocount>")){
						line = line.replaceAll("<infocount>", (String) dataMap.get("infoCount"));
					}
					ouputStr.append(line).append("\n");
				}
				// Whitespace runs become hyphens, so "Edge FW 1" gives
				// "Edge-FW-1_ComplianceReport.html". When isNCM is true, ncmFileName is used
				// instead, and a non-null path replaces the default folder.
				String fileName = resourceName.replaceAll("\\s+", "-")+"_ComplianceReport.html";
				if(isNCM){
					fileName = ncmFileName;
				}
				String filePath = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()+File.separator+"server"+File.separator+"reports"+File.separator+"SecurityAudit"+File.separator+resourceName;
				if(path != null){
					filePath = path;
				}

				File outputFolder = new File(filePath);
				if(!outputFolder.exists()){
					outputFolder.mkdirs();
				}
				String htmlOutput = ouputStr.toString();
				// Replaced only after every line is processed, because the number of shown
				// checklist sections is known only then. sectionCount-1 equals that number.
				if(htmlOutput.contains("<number>")){
					htmlOutput = htmlOutput.replaceAll("<number>", String.valueOf(sectionCount-1));
				}
				writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filePath+File.separator+fileName), "UTF8"));
				writer.write(htmlOutput);
				LOGGER.info("@@SecurityAuditReportGenerator:::: finished security audit report generation...for resource:"+resourceName);
			}else {
				LOGGER.log(Level.INFO,"Template File ={0} is not available.",templateFileStr);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {  
				if(reader != null)
					reader.close();
				if(writer != null)
					writer.close();

			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}


	/**
	 * Single-row variant for a Properties value: one header per entry in keys and one row of cells
	 * from valueKeys. The anchor id comes from the first cell value that is also a property name
	 * in prop and a known object.
	 */
	private String drawTableForUsers(Properties prop,ResourceBundle rb,List<String> keys, List<String> valueKeys){
		StringBuilder line = new StringBuilder();
		String tdOpentag = "<td align=\"left\"><font size=\"3\">";
		String tdClosingtag = "</font></td>";
		try {
			if(prop != null && !prop.isEmpty() && !prop.values().isEmpty()) {
				line.append("<table class=\"dataTableClass\" border=\"1\" width=\"90%\" style=\"font-family: \"Trebuchet MS\", Arial, Helvetica, sans-serif;border-collapse: collapse;margin-left: 20px;width: 80%;\">").append("\n");
				line.append("<tr>").append("\n");		
				//Column Names

				for(String i18n : keys){
					line.append( "<th align=\"left\"><strong><font size=\"4\">" + rb.getString(i18n).trim() + "</font></strong></th>").append("\n");			
				}
				line.append("</tr>").append("\n");
				//Value row
				StringBuilder valueRow = new StringBuilder();

				valueRow.append("<tr>").append("\n");
				for(String key : valueKeys){
					String name = prop.getProperty(key);
					if(name != null && prop.containsKey(name)) {
						boolean hasLink = checkForObjectLink(name);
						if(hasLink && valueRow.indexOf("id=") < 0) {
							name = name.replaceAll(" ","_");
							valueRow = valueRow.replace(0, 4, "<tr id=\""+StringEscapeUtils.escapeHtml4(name)+"\">");
						}
					}
					valueRow.append(tdOpentag).append(StringEscapeUtils.escapeHtml4(prop.getProperty(key))).append(tdClosingtag).append("\n");

				}
				valueRow.append("</tr>").append("\n");
				line.append(valueRow);
				line.append("</table>").append("<br>");
			}
			else {
				line = line.append("<p>This section is not configured</p>");
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return line.toString();
	}


}
