package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.rules.CheckPointRuleMgmtUtil;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.fa.server.rules.SophosRuleMgmtUtil;
import com.adventnet.fa.server.rules.SophosXGRuleMgmtUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that fill edit/delete form values from stored rules and objects and route
 * administration API calls to the per-firewall utilities; device types are matched by exact,
 * case-sensitive names.
 */
public class RuleAdministrationUtil {

	/**
	 * Device types that go through the API path; a type not listed here makes
	 * executeAdministrationAPICommands return an empty JSONObject without calling any device.
	 */
	private static List<String> apiBasedSupportedFWList = Arrays.asList("Paloalto","Check Point","Sophos XG","Sophos");

	
	
	/**
	 * Calling Administration method in concern FW based Call and getting result for Admin Commands
	 * @param apiProps  Api props related to each fw
	 * @return result of the administration API call, empty if the device type is not supported
	 */
	public static JSONObject executeAdministrationAPICommands(Properties apiProps,JSONObject dataObj,Long rId,String deviceType) {
    	 
    	JSONObject resultObj = new JSONObject();  
    	StringUtils strUtilObj = new StringUtils();
    	
        try {
        	
        	// Unsupported device types skip all work, so the caller receives the empty resultObj
        	// rather than an error.
        	if(apiBasedSupportedFWList.contains(deviceType))
        	{
		        
		        JSONObject showCmdObj = null;     
		        // The show commands are built only for "edit" and "delete"; for any other change
		        // type, or a missing or null changeType, showCmdObj stays null and is passed to
		        // the device call as null.
		        if(!dataObj.isNull("changeType")) {
		        	
		        	String changeType = dataObj.get("changeType").toString();
		        	if("edit".equals(changeType) || "delete".equals(changeType))
		            {
			            // For edit and delete, "type" and "subType" must be present in dataObj; a
			            // missing key throws, the exception is caught below, and an empty result
			            // is returned.
			            String type = dataObj.get("type").toString(); 
			        	String subType = dataObj.get("subType").toString(); 
			        	
			        	// The generic show commands are fetched first and then refined per device
			        	// with values from dataObj, so the refinement must run after this lookup.
			        	showCmdObj = getAdministrationShowCommands(deviceType, "API", type, subType);
			        	
						if(deviceType.equals("Paloalto")){
							PaloaltoRuleAdminUtil paloAdminUtil =  PaloaltoRuleAdminUtil.getInstance();
							showCmdObj = paloAdminUtil.updateShowCommands(showCmdObj, dataObj, "API", type, subType);
						}else if(deviceType.equals("Check Point")){
							CheckPointRuleAdminUtil checkPointAdminUtil =  CheckPointRuleAdminUtil.getInstance();
							showCmdObj = checkPointAdminUtil.updateShowCommands(showCmdObj, dataObj, "API", type, subType);
						} else if(deviceType.equals("Sophos XG")) {
							SophosXGRuleAdminUtil sophosXGAdminUtil = SophosXGRuleAdminUtil.getInstance();
							showCmdObj = sophosXGAdminUtil.updateShowCommands(showCmdObj, dataObj, "API", type, subType);
						}
						else if(deviceType.equals("Sophos")){
							// An existing uuid in dataObj is never overwritten; one is derived
							// from the name only when the name holds "REF_".
							if(!dataObj.has("uuid") && dataObj.has("name"))
							{
								String name = dataObj.get("name").toString();
					        	if(name.contains("REF_"))
					        	{
					        		// Takes the text between the last "(" and the last ")", e.g.
					        		// "Web (REF_abc)" gives "REF_abc". If the name has no "(", the
					        		// first call returns an empty string, so the stored uuid is
					        		// empty.
					        		String uuid = strUtilObj.substringAfterLast(name, "(");
					        		uuid = strUtilObj.substringBeforeLast(uuid, ")");
					        		dataObj.put("uuid", uuid);
					        	}
							}
							
							SophosUTMRuleAdminUtil sophosAdminUtil =  SophosUTMRuleAdminUtil.getInstance();
							showCmdObj = sophosAdminUtil.updateShowCommands(showCmdObj, dataObj, "API", type, subType);
						}
		            }	
		        }
		        
		        
		        // The device call runs for edit, delete and every other change type, so it must
		        // accept a null showCmdObj.
		        if(deviceType.equals("Paloalto")){
		        	resultObj = PaloaltoRuleMgmtUtil.executeAdministrationAPICall(apiProps, rId, dataObj, showCmdObj);
		        }else if(deviceType.equals("Check Point")){
		        	resultObj = CheckPointRuleMgmtUtil.executeAdministrationAPICall(apiProps, rId, dataObj, showCmdObj);
		        } else if(deviceType.equals("Sophos XG")) {
		        	resultObj = SophosXGRuleMgmtUtil.executeAdministrationAPICall(apiProps, rId, dataObj, showCmdObj);
		        }
		        else if(deviceType.equals("Sophos")){
		        	resultObj = SophosRuleMgmtUtil.executeAdministrationAPICall(apiProps, rId, dataObj, showCmdObj);
		        }
        	}
        	
        }catch(Exception ex)
        {
        	ex.printStackTrace();
        }
        
        return resultObj;
    }	
	
	
	/**
	 * Method to Get Complete Object Data for Edit & Delete Operation
	 */
	public static JSONObject getCompleteObjData(HashMap valueMap,JSONArray typeBasedParamsList)
	{
		JSONObject completeObjData = new JSONObject();
		try {
			
			for(int i=0;i<typeBasedParamsList.length();i++)
			{
				String param = typeBasedParamsList.get(i).toString();
				if(valueMap.containsKey(param))
				{
					completeObjData.put(param, valueMap.get(param));
				}
			}
			// uuid is always carried over when present, even if it is not in the parameter list,
			// so edits and deletes can refer to the stored object.
			if(valueMap.containsKey("uuid"))
			{
				completeObjData.put("uuid", valueMap.get("uuid"));
			}
			
			// Only one type key is copied. When valueMap holds both, serviceType wins and
			// networkType is dropped.
			if(valueMap.containsKey("serviceType"))
			{
				completeObjData.put("serviceType", valueMap.get("serviceType"));
			}
			else if(valueMap.containsKey("networkType"))
			{
				completeObjData.put("networkType", valueMap.get("networkType"));
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return completeObjData;
	}


	
	/**
	 * Method to get Existing Rule Data or Object Data 
	 */
	public static void populateExistingObjData(HashMap valueMap,String type,Long existingObjId,String deviceType) {
		
	try {	
			StringUtils strUtilObj = new StringUtils();
			if(type.equals("ruleObject"))
			{
				// 0: equality comparison
				Criteria crit = new Criteria(new Column("RuleDetails", "RULEID"),existingObjId, 0);
				// Only the first matching row is used.
				DataObject dobj = DataAccess.get("RuleDetails", crit);
				if(!dobj.isEmpty())
				{
					Row row = dobj.getFirstRow("RuleDetails");
					
					String ruleName = (String)row.get("RULENAME");
	    			// Stored lists use "<br>" as the separator and are turned into comma lists for
	    			// the form, e.g. "a<br>b" gives "a,b". RULE_SRC, RULE_DST and SERVICE must be
	    			// non-null, or toString throws and the rest of the map is left unfilled.
	    			String sourceList = row.get("RULE_SRC").toString().replaceAll("<br>", ",");
	    			String destinationList = row.get("RULE_DST").toString().replaceAll("<br>", ",");
	    			String serviceList = row.get("SERVICE").toString().replaceAll("<br>", ",");
	    			String action = (String)row.get("ACTION");
	    			String uuid = (String)row.get("UUID");
	    			String comments = (String)row.get("COMMENTS");	
	    			
	    			if(deviceType.equals("Check Point"))
	    			{
	    				Long policyid = (Long)row.get("POLICYID");
		    			String policyName = RuleAdministrationUtil.getPolicyName(policyid);
		    			// Falls back to the layer name "Network" when no policy name is found for
		    			// the rule's POLICYID.
		    			if(policyName!=null)
		    			{
		    				valueMap.put("layerName",policyName);	
		    			}
		    			else
		    			{
		    				valueMap.put("layerName","Network");	
		    			}
		    			
		    			
		    			String extraColumn = (String)row.get("EXTRA_COLUMN");
		    			if(extraColumn!=null)
		    			{
		    				// EXTRA_COLUMN holds JSON. Its source, destination, service and action
		    				// values replace the column values read above, so these assignments
		    				// must run before the puts after this device branch.
		    				JSONObject extraObj = new JSONObject(extraColumn);
		    				
		    				if(!extraObj.isNull("vpnNameList")) {
		    					StringBuilder vpnNameList = null;
		    					JSONArray vpnNameListArray = extraObj.getJSONArray("vpnNameList");
		    					for(int count=0;count<vpnNameListArray.length();count++)
		    					{
		    						String vpnName = vpnNameListArray.get(count).toString();
		    						// Joins the VPN names with commas, e.g. ["a","b"] gives "a,b".
		    						// An empty array adds no key.
		    						if(vpnNameList==null)
		    						{
		    							vpnNameList = new StringBuilder(vpnName);
		    						}
		    						else
		    						{
		    							vpnNameList.append(",").append(vpnName);
		    						}
		    					
		    					}
		    					if(vpnNameList!=null)
		    					{
		    						valueMap.put("vpnNamesList", vpnNameList.toString());
		    					}
		    				}
		    				
		    				if(!extraObj.isNull("installOn"))
		    				{
		    					valueMap.put("installOn",extraObj.get("installOn").toString());	
		    				}
		    				if(!extraObj.isNull("logProfileName"))
		    				{
		    					valueMap.put("logProfileName",extraObj.get("logProfileName").toString());	
		    				}
		    				if(!extraObj.isNull("logStart"))
		    				{
		    					valueMap.put("logStart",extraObj.get("logStart").toString());	
		    				}
		    				if(!extraObj.isNull("logEnd"))
		    				{
		    					valueMap.put("logEnd",extraObj.get("logEnd").toString());	
		    				}
		    				if(!extraObj.isNull("sourceList"))
		    				{
		    					sourceList = extraObj.get("sourceList").toString();	
		    				}
		    				if(!extraObj.isNull("destinationList"))
		    				{
		    					destinationList = extraObj.get("destinationList").toString();	
		    				}
		    				if(!extraObj.isNull("serviceList"))
		    				{
		    					serviceList = extraObj.get("serviceList").toString();	
		    				}
		    				if(!extraObj.isNull("actualActionType"))
		    				{
		    					action = extraObj.get("actualActionType").toString();	
		    				}
		    			}
		    			
		    			String log = (String)row.get("LOG");
	    				// trackType is set only when logging is enabled; "Log" needs LOG_LEVEL to
	    				// equal "Accounting", ignoring case.
	    				if("enable".equalsIgnoreCase(log))
	    				{
	    					valueMap.put("trackAccounting","true");	
	    					if(row.get("LOG_LEVEL")!= null && "Accounting".equalsIgnoreCase((String)row.get("LOG_LEVEL"))) {
	    						valueMap.put("trackType", "Log");
	    					} else {
	    						valueMap.put("trackType", "None");
	    					}
	    					
	    				}
	    				else
	    				{
	    					valueMap.put("trackAccounting","false");		
	    				}

	    			}
	    			else if(deviceType.equals("Sophos")){
	    				String extraColumn = (String)row.get("EXTRA_COLUMN");
		    			if(extraColumn!=null)
		    			{
		    				JSONObject extraObj = new JSONObject(extraColumn);
		    				
		    				if(!extraObj.isNull("actualActionType"))
		    				{
		    					action = extraObj.get("actualActionType").toString();	
		    				}
		    			}
		    			String log = (String)row.get("LOG");
	    				if("enable".equalsIgnoreCase(log))
	    				{
	    					valueMap.put("logStatus","true");	
	    				}
	    				else
	    				{
	    					valueMap.put("logStatus","false");		
	    				}
	    			}
	    			
	    			// These common keys are written after the device branches, so any values taken
	    			// from EXTRA_COLUMN are the ones stored.
	    			valueMap.put("ruleName", ruleName);
	    			valueMap.put("sourceList", sourceList);
	    			valueMap.put("destinationList", destinationList);
	    			valueMap.put("serviceList", serviceList);
	    			valueMap.put("action",action);
	    			
	    			if(uuid!=null)
	    			{
	    				valueMap.put("uuid",uuid);
	    			}
	    			if(comments!=null)
	    			{
	    				// The key is written with a trailing space, and readers must use that
	    				// exact key.
	    				valueMap.put("ruleDescription ", comments);
	    			}
	    			if(row.get("APPLICATION")!=null)
	    			{
	    				String applicationList = row.get("APPLICATION").toString().replaceAll("<br>", ",");
	    				valueMap.put("applicationList",applicationList);
	    			}
	    			if(row.get("SRC_INT")!=null)
	    			{
	    				String fromZoneList = row.get("SRC_INT").toString().replaceAll("<br>", ",");
	    				valueMap.put("fromZoneList",fromZoneList);
	    			}
	    			if(row.get("DST_INT")!=null)
	    			{
	    				String toZoneList = row.get("DST_INT").toString().replaceAll("<br>", ",");
	    				valueMap.put("toZoneList",toZoneList);
	    			}
	    			// SRC_ZONE and DST_ZONE are applied after SRC_INT and DST_INT, so when both
	    			// are set the zone columns win for fromZoneList and toZoneList.
	    			if(row.get("SRC_ZONE")!=null)
	    			{
	    				String fromZoneList = row.get("SRC_ZONE").toString().replaceAll("<br>", ",");
	    				valueMap.put("fromZoneList",fromZoneList);
	    			}
	    			if(row.get("DST_ZONE")!=null)
	    			{
	    				String toZoneList = row.get("DST_ZONE").toString().replaceAll("<br>", ",");
	    				valueMap.put("toZoneList",toZoneList);
	    			}
	    			
	    				
				}
			}
			else
			{	
				Criteria crit = new Criteria(new Column("FirewallObjects", "OBJID"),existingObjId, 0);
				DataObject dobj = DataAccess.get("FirewallObjects", crit);
				if(!dobj.isEmpty())
				{
					Row row = dobj.getFirstRow("FirewallObjects");					
					String objType = (String)row.get("OBJECT_TYPE");	 
	    			String objName = (String)row.get("NAME");
	    			String uuid = (String)row.get("UUID");
	    			if(uuid!=null)
	    			{
	    				valueMap.put("uuid",uuid);
	    			}
	    			String subType=(String)row.get("SUB_TYPE");
	    				    			
	    			if("Service".equals(objType))
	    			{     
						// Sophos XG services are handled in their own branch below. A service with
						// a null PROTOCOL is treated as a service group.
						if(row.get("PROTOCOL")!=null && !deviceType.equals("Sophos XG"))
						{
							String protocol =(String)row.get("PROTOCOL");
							// A protocol containing both tcp and udp is classed as "tcp", since
							// tcp is checked first.
							if(protocol.toLowerCase().contains("tcp"))
							{
								valueMap.put("serviceName",objName);
								valueMap.put("serviceType","tcp");
							}
							else if(protocol.toLowerCase().contains("udp"))
							{
								valueMap.put("serviceName",objName);
								valueMap.put("serviceType","udp");
							}
		    	    		
							String valueInConfig =(String)row.get("VALUE_IN_CONFIG");
							
							if(deviceType.equals("Paloalto"))
			    			{
								String srcPort = null;
					    		String dstPort = null;
					    		
					    		// Expects VALUE_IN_CONFIG as, e.g., "TCP srcPort=10 to 20,
					    		// dstPort=80". After the "TCP " prefix is removed, this gives
					    		// sourcePort "10-20" and destinationPort "80". When UDP appears
					    		// anywhere, the UDP prefix is removed instead.
					    		if (valueInConfig.contains("TCP ") || valueInConfig.contains("UDP ")) {
					    			String protocolStr = "TCP";
					    			if (valueInConfig.contains("UDP ")) {
					    				protocolStr = "UDP";
					    			}
					    			valueInConfig = valueInConfig.replaceAll(protocolStr + " ", "").trim();
					    			
					    			if (valueInConfig.contains("srcPort")) {
					    				if(valueInConfig.contains(",")){
					    					// With a comma present, the source port ends at the
					    					// first comma. Without one, it runs to the end of the
					    					// text.
					    					srcPort = strUtilObj.substringBetween(valueInConfig, "srcPort=", ",").trim();
						    				if(srcPort.contains(" to ")){
						    					srcPort = srcPort.replaceAll(" to ", "-");
						    				}
					    				}
					    				else{
					    					srcPort = strUtilObj.substringAfter(valueInConfig, "srcPort=").trim();
						    				if(srcPort.contains(" to ")){
						    					srcPort = srcPort.replaceAll(" to ", "-");
						    				}
					    				}
					    			}
					    			if (valueInConfig.contains("dstPort")) {
					    				dstPort = strUtilObj.substringAfter(valueInConfig, "dstPort=").trim();
					    				if(dstPort.contains(" to ")){
			    	    					dstPort = dstPort.replaceAll(" to ", "-");
			    	    				}
					    			}
					    			
					    			if(srcPort!=null){
					    				valueMap.put("sourcePort",srcPort);
					    			}
					    			if(dstPort!=null){
					    				valueMap.put("destinationPort",dstPort);
					    			}
					    		}
			    			}
							else if(deviceType.equals("Check Point"))
			    			{
								String servicePort = null;
					    		if (valueInConfig.contains("TCP ")) {
					    			servicePort = strUtilObj.substringAfter(valueInConfig, "TCP ").trim();
					    		}
					    		else if (valueInConfig.contains("UDP ")) {
					    			servicePort = strUtilObj.substringAfter(valueInConfig, "UDP ").trim();
					    		}
					    		
					    		if(servicePort!=null){
					    			// A range "100-200" stays "100-200", and "80-80" becomes "80".
					    			// A value with no "-" gives an empty end port, so it is stored
					    			// as "80-" form unless the start is also empty.
					    			String startPort = strUtilObj.substringBefore(servicePort, "-").trim();
					    			String endPort = strUtilObj.substringAfter(servicePort, "-").trim();
					    			if(startPort.equals(endPort))
					    			{
					    				valueMap.put("servicePort", startPort);
					    			}
					    			else
					    			{
					    				valueMap.put("servicePort", startPort+"-"+endPort);
					    			}
					    		}
			    			}
						}
						/* Sophos XG Port */
						else if(row.get("PROTOCOL")!=null && deviceType.equals("Sophos XG")){
							valueMap.put("serviceName",objName);
							String protocol =(String)row.get("PROTOCOL");
							String valueInConfig =(String)row.get("VALUE_IN_CONFIG");
							// Any protocol containing tcp or udp gets the single type "tcpOrUdp",
							// with the port details built from VALUE_IN_CONFIG.
							if(protocol.toLowerCase().contains("tcp") || protocol.toLowerCase().contains("udp") || protocol.toLowerCase().contains("tcp,udp"))
							{
								valueMap.put("serviceType","tcpOrUdp");
								SophosXGRuleAdminUtil sophosXGAdminUtil = SophosXGRuleAdminUtil.getInstance();
								JSONArray serviceDataArray = sophosXGAdminUtil.getFormattedServiceData(valueInConfig);
								valueMap.put("portDetails",serviceDataArray.toString());
							}
						}
	    				else
	    				{
	    					valueMap.put("serviceGroupName", objName);
	    					// Group members are kept with "<br>" separators here, the opposite of
	    					// the comma conversion used for network groups. For Sophos, TO_DISPLAY
	    					// replaces the members when it is set.
	    					String membersList = row.get("VALUE_IN_CONFIG").toString().replaceAll(",", "<br>");
	    					if("Sophos".equals(deviceType)) {
	   		            		 if(row.get("TO_DISPLAY") != null) {
	   			            		 membersList = row.get("TO_DISPLAY").toString().replaceAll(",", "<br>");
	   			            	 }
	   		            	 }
	    					valueMap.put("membersList", membersList);
	    					
	    				}      	
	    			}
					else
					{
						String valueInConfig =(String)row.get("VALUE_IN_CONFIG");
				    	String IpSubnet = null;
				    	String IpSubnetMask = null;
				    	String startIP = null;
				    	String endIP = null;
				    	String ipHost = null;
				    	String ipList = null;
				    	String fqdnValue = null;
	    					 
				    	
					    // Each recognised SUB_TYPE sets addressName, or addressGroupName for
					    // groups, together with networkType. An unknown or null subType adds only
					    // the uuid.
					    if (subType!=null && subType.equals("ipNetMask")) {    						    						    							
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);
							valueMap.put("IpNetMask", valueInConfig);    									    						
						}
						else if (subType!=null && subType.equals("fqdnValue")) {    						    						    							
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);
							valueMap.put("fqdnValue", valueInConfig);    									    						
						}	
				    	else if (subType!=null && subType.equals("ipRange")) {    						    						    							
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);
							// startIP and endIP are never assigned in this method, so ipRange
							// stores null for both.
							valueMap.put("startIP", startIP);
							valueMap.put("endIP", endIP);   									    						
						}
						else if (subType!=null && subType.equals("ipNetwork")) {    						    						    							
							valueMap.put("addressName", objName);
							String ipSubnet = (String)row.get("SUBNET");
							String ipSubnetMask = (String)row.get("SUBNET_MASK");
							valueMap.put("networkType", subType);
							valueMap.put("IpSubnet", ipSubnet);
							valueMap.put("IpSubnetMask", ipSubnetMask);    									    						
						}
						else if (subType!=null && subType.equals("ipHost")) {    						    						    							
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);
							valueMap.put("IpHost", valueInConfig);   									    						
						}
						else if (subType!=null && subType.equals("domain")) {    						    						    							
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);    									    						
						}
						else if (subType!=null && "ipList".equals(subType)) {  
							ipList = valueInConfig.replaceAll("<br>", ",");
							valueMap.put("addressName", objName);
							valueMap.put("networkType", subType);
							valueMap.put("ipList", ipList);    									    						
						} 
						else if(subType!=null && subType.equals("networkGroup"))
						{
							valueMap.put("addressGroupName", objName);
							valueMap.put("networkType", subType);
							String membersList = valueInConfig.replaceAll("<br>",",");
							if("Sophos".equals(deviceType)) {
		   		            		 if(row.get("TO_DISPLAY") != null) {
		   			            		 membersList = row.get("TO_DISPLAY").toString().replaceAll(",", "<br>");
		   			            	 }
		   		            	 }
							valueMap.put("membersList", membersList);
						}
						
						// The locals checked here are set only for ipList, so for Check Point this
						// block changes nothing, and for Sophos XG it only re-sets the ipList
						// values already stored.
						if(deviceType.equals("Check Point"))
		    			{
							if(ipHost!=null)
					    	{
					    		valueMap.put("networkType", "ipHost");
								valueMap.put("ipHost", ipHost);
					    	}
					    	else if(startIP!=null && endIP!=null)
					    	{
					    		valueMap.put("networkType", "ipRange");
					    		valueMap.put("startIP", startIP);
								valueMap.put("endIP", endIP);
					    	}
					    	else if(IpSubnet!=null && IpSubnetMask!=null)
					    	{
					    		valueMap.put("networkType", "ipNetwork");
					    		valueMap.put("IpSubnet", IpSubnet);
								valueMap.put("IpSubnetMask", IpSubnetMask);
					    	}
		    			} 
						else if(deviceType.equals("Sophos XG"))
		    			{
							if(ipHost!=null)
					    	{
					    		valueMap.put("networkType", "ipHost");
								valueMap.put("ipHost", ipHost);
					    	}
					    	else if(startIP!=null && endIP!=null)
					    	{
					    		valueMap.put("networkType", "ipRange");
					    		valueMap.put("startIP", startIP);
								valueMap.put("endIP", endIP);
					    	}
					    	else if(IpSubnet!=null && IpSubnetMask!=null)
					    	{
					    		valueMap.put("networkType", "ipNetwork");
					    		valueMap.put("IpSubnet", IpSubnet);
								valueMap.put("IpSubnetMask", IpSubnetMask);
					    	}
					    	else if(ipList!=null)
					    	{
					    		valueMap.put("networkType", "ipList");
								valueMap.put("ipList", ipList);
					    	}
					    	else if(fqdnValue!=null)
					    	{
					    		valueMap.put("networkType", "fqdnValue");
								valueMap.put("fqdnValue", fqdnValue);
					    	}
		    			}
					}
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	
	}
