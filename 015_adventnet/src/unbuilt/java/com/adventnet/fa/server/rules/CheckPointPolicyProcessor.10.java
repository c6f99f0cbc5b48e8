package com.adventnet.fa.server.rules;
import com.adventnet.la.LaCacheManager;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import org.json.JSONArray;
import org.json.JSONObject;

public class CheckPointPolicyProcessor implements PolicyProcessor {
	
	private Long rID = null;
	private String configData = null;
	private LinkedHashMap<String, InterfaceDetails> interfaceDetailsObjMap = null;
	private LinkedHashMap<String, NetworkObject> netObjMap = null;
	private LinkedHashMap<String, FirewallGroupObject> netObjGroupMap = null;
	private LinkedHashMap<String, ServiceObject> serviceObjMap = null;
	private LinkedHashMap<String, FirewallGroupObject> serviceObjGroupMap = null;
	private LinkedHashMap<String, Vector<RuleObject>> policyObjMap = null;
	private HashMap securityAuditDataMap = null;

	
	@Override
	public void startParsingForRuleComparison() throws Exception {
		
		// A null configData leaves every map untouched; nothing is parsed.
		if(configData != null) {
			JSONObject configJsonObj = new JSONObject(configData);
			JSONArray configArray = configJsonObj.getJSONArray("ruleDetails");
			// The dictionary is built once from the whole document and shared by every entry, so a
			// group or rule can refer to a uid defined in a different ruleDetails entry.
			HashMap uidMap = getObjectDictionaryValues(configJsonObj);
			// For each entry, objects are parsed before groups and groups before policies, so the
			// maps they fill are populated in that order.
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
	 * Any failure is printed and null is returned, so callers must handle null. The interface and
	 * policy steps write without doo, so their effects may remain after a later step fails.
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
	 * rID, interfaceDetailsObjMap, policyObjMap and securityAuditDataMap must be set before this
	 * is called. Any exception, including one from a null field, is printed and leaves
	 * securityAuditDataMap only partly filled.
	 */
	public void parseAndPopulateSecurityAuditData(JSONObject configJsonObj,
			HashMap uidMap) {

		try {
			String resName = DeviceConnection.getInstance().getGatewayName(rID);
	        if (resName == null) {
	        	resName = (String) LaCacheManager.getInstance().getResourceName(rID);
	        }
	        String clusterName = DeviceConnection.getInstance().getClusterName(rID);
	        // A gateway outside a cluster is reported with "-" as its cluster name.
	        if (clusterName == null) {
	        	clusterName = "-";
	        }
	        String description = "";
	        String hardware = "";
	        String osName = "";
	        String version = "";
	        
	        JSONArray configArray = configJsonObj.getJSONArray("ruleDetails");
	        boolean isDataFound = false;
	        for (int i = 0; i < configArray.length(); i++) {
	        	JSONObject configJson = configArray.getJSONObject(i);
	        	if(configJson.has("objects-dictionary")) {
	        		JSONArray dataArray = configJson.getJSONArray("objects-dictionary");	        		
	        		for (int j = 0; j < dataArray.length(); j++) {
			        	JSONObject dataJson = (JSONObject) dataArray.get(j);
			        	String type = dataJson.get("type").toString();
			        	String name = dataJson.get("name").toString();
			        	// Only the first simple-gateway whose name matches the resource name,
			        	// ignoring case, supplies the details. Fields it lacks stay as empty
			        	// strings.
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
	        	// This stops the outer scan once the inner loop has found the gateway, so later
	        	// ruleDetails entries are never consulted.
	        	if(isDataFound) {
	        		break;
	        	}
	        }
	        
	        //populate gen_dev_sett and admin_sett
	        Properties adminSetting = new Properties();
	        // Properties rejects null values, so a null device name, for example when both lookups
	        // return null, throws here and ends the method through the catch.
	        adminSetting.setProperty("deviceName", resName);
	        adminSetting.setProperty("clusterName", clusterName);
	        adminSetting.setProperty("description", description);
	        adminSetting.setProperty("hardware", hardware);
	        adminSetting.setProperty("osName", osName);
	        adminSetting.setProperty("version", version);
	        
	        // Both keys refer to one Properties object, so a change made through either key is
	        // seen through the other.
	        securityAuditDataMap.put("gen_dev_sett", adminSetting);
	        securityAuditDataMap.put("admin_sett", adminSetting);
	        
	        //populate interfacesList
	        HashMap interfaceList = new HashMap();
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
        		
        		// Entries are keyed by interface name, so a later interface with the same name
        		// replaces the earlier one.
        		interfaceList.put(interfaceName, ifaceProps);
			}    
        	// The key is left out entirely when there are no interfaces, so readers must allow for
        	// its absence.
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
	        
	        for (Map.Entry<String, Vector<RuleObject>> entry : policyObjMap.entrySet()) {
	        	
	        	String policyObjName = entry.getKey();
	        	Vector<RuleObject> ruleObjList = entry.getValue();
	        	for (RuleObject ruleObj : ruleObjList) {
					
	        		String ruleName = ruleObj.getName();
	        		String src = ruleObj.getSrcAddr();
	        		// A missing source, destination or service counts as "any", so null fields
	        		// fall into the broadest findings rather than being skipped.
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
	        		
	        		// Positions 0 to 6 are fixed: policy name, rule name, uid, source,
	        		// destination, service, action. An eighth element is added only for the log or
	        		// disabled checks.
	        		List ruleDataList = new ArrayList();
	        		ruleDataList.add(policyObjName);
	        		ruleDataList.add(ruleName);
	        		ruleDataList.add(uid);
	        		ruleDataList.add(src);
	        		ruleDataList.add(dst);
	        		ruleDataList.add(service);
	        		ruleDataList.add(ruleAction);
	        		
	        		// Only enabled rules are examined for permit findings. The status and action
	        		// strings are compared case-insensitively, and any other action is ignored.
	        		if("permit".equalsIgnoreCase(ruleAction) && "Yes".equalsIgnoreCase(status)) {
	        			
	        			// AnyService Configured
	        			if("any".equalsIgnoreCase(service.trim())) {
	        				// AnyServiceConfiguredRulesList
	        				anyServiceConfiguredRulesList.add(ruleDataList);
	        				
	        				// These two checks split any-service rules by whether the destination
	        				// is specific; a rule with a specific source and an "any" destination
	        				// lands in neither.
	        				if(!"any".equalsIgnoreCase(dst.trim()) && !"any".equalsIgnoreCase(src.trim())) {
	        					srcDstConfiguredServiceAnyRulesList.add(ruleDataList);
	        				}
	        				if(!"any".equalsIgnoreCase(dst.trim()) && "any".equalsIgnoreCase(src.trim())) {
	        					dstConfiguredSrcAndServiceAnyRulesList.add(ruleDataList);
	        				}
	        			}
	        			
	        			// Logs not configured for allowed/permit rules
	        			if("disable".equalsIgnoreCase(logStatus)) {
	        				ruleDataList.add(logStatus);
	        				logsNotConfiguredAllowedRulesList.add(ruleDataList);
	        			}
	        			
	        			//Dst,Service Any Configured
	        			if("any".equalsIgnoreCase(dst.trim()) && "any".equalsIgnoreCase(service.trim())) {
	        				//AnyDstAnyServiceConfiguredRulesList
	        				anyDstAnyServiceConfiguredRulesList.add(ruleDataList);
	        				
	        				// The two branches are exclusive, so each any-destination, any-service
	        				// rule is counted exactly once as either fully open or
	        				// source-restricted.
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
	        			ruleDataList.add(status);
	        			disbledRulesList.add(ruleDataList);
	        		}
	        		
	        	}
	        }
	        
	        // DisabledRulesConfigured Check
	        if (disbledRulesList.size() > 0) {
        		securityAuditDataMap.put("disabledPolicyRulesConfigured", "true");
        		securityAuditDataMap.put("disbledRulesList", disbledRulesList);
        	} else {
        		securityAuditDataMap.put("disabledPolicyRulesConfigured", "false");
        	}
	        
	        // rulesAcceptAnyServices Check and AnyServiceConfiguredRulesList Check
	        if (anyServiceConfiguredRulesList.size() > 0) {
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
