package com.adventnet.fa.server.ruleAdministration;

import com.adventnet.cli.CLISession;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.PaloaltoRuleMgmtUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import org.json.JSONArray;
import org.json.JSONObject;

public class RuleAdministrationUtil {
    
    /**
     * Field names whose values on a Sophos device carry a UUID. setRawValues copies these from
     * rawMap only when the device type is "Sophos".
     */
    private static List<String> sophosUuidBasedParamsList = Arrays.asList("serviceName","serviceGroupName","addressName",
                                                                                  "addressGroupName","interfaceName","destinationList",
                                                                                  "serviceList","sourceList","membersList", "IpSubnetMask");

    /**
     * Returns the distinct service object names for device rId. It merges FirewallObjects rows of
     * type "Service" with LocalFirewallObjects rows of type "serviceObject". Duplicates and the
     * placeholder "-" are dropped, and the first occurrence keeps its place. On any exception the
     * names gathered so far are returned, so the caller may get a partial list, never null.
     */
    public static ArrayList getCompleteServiceObjectList(Long rId) {
        ArrayList serviceObjArray = new ArrayList();
        try {
        			String deviceType = getDeviceTypeFor(rId);
                Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, 0);
                crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Service", 0));
                DataObject dobj = DataAccess.get("FirewallObjects", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("FirewallObjects");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("NAME");
                        
                    // Sophos names get their UUID appended, for example "HTTP" with uuid "u1"
                    // becomes "HTTP (u1)". Two objects with the same name therefore stay separate
                    // entries. A null UUID becomes the text "null".
                    if("Sophos".equals(deviceType))
						{
							String uuid = (String) row.get("UUID");		
							name += " ("+uuid+")";
						}
                        // The "-" check runs after the UUID suffix is appended. A Sophos row named
                        // "-" is therefore kept as "- (uuid)".
                        if (!serviceObjArray.contains(name) && !"-".equals(name)) {
                            serviceObjArray.add(name);
                        }
                    }
                }
                
                // Local firewall service objects
                
                crit = new Criteria(new Column("LocalFirewallObjects", "RID"), rId, 0);
                // Local objects are added without a UUID suffix, even on Sophos devices.
                crit = crit.and(new Criteria(new Column("LocalFirewallObjects", "TYPE"), "serviceObject", 0));
                dobj = DataAccess.get("LocalFirewallObjects", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("LocalFirewallObjects");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("OBJ_NAME");
                        if (!serviceObjArray.contains(name) && !"-".equals(name)) {
                            serviceObjArray.add(name);
                        }
                    }
                }
            }
           
        catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return serviceObjArray;
    }
   
    

    /**
     * Returns the distinct application object names for rId, leaving out "-". For Paloalto devices
     * the APPNAME values of FWAPolicyApp are added as well. That query has no RID filter, so those
     * names are the same for every Paloalto device. On exception the names gathered so far are
     * returned.
     */
    public static ArrayList getCompleteApplicationObjectList(Long rId) {
        ArrayList appObjArray = new ArrayList();
        try {
            Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, 0);
            crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "Application", 0));
            DataObject dobj = DataAccess.get("FirewallObjects", crit);
            if (!dobj.isEmpty()) {
                Iterator itr = dobj.getRows("FirewallObjects");
                while (itr.hasNext()) {
                    Row row = (Row)itr.next();
                    String name = (String)row.get("NAME");
                    if (!appObjArray.contains(name) && !"-".equals(name)) {
                        appObjArray.add(name);
                    }
                }
            }

            //Below code is to add Predefined Application Objects of Paloalto
            String deviceType = getDeviceTypeFor(rId);
            // This throws if getDeviceTypeFor returns null. The exception is caught below, so the
            // predefined applications are silently skipped.
            if (deviceType.equals("Paloalto")) {
                // Operator 1 together with a null value is used here to select rows whose APPNAME
                // is set.
                crit = new Criteria(new Column("FWAPolicyApp", "APPNAME"), null, 1);
                dobj = DataAccess.get("FWAPolicyApp", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("FWAPolicyApp");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("APPNAME");
                        if (!appObjArray.contains(name) && !"-".equals(name)) {
                            appObjArray.add(name);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return appObjArray;
    }
    
    
    /**
     * Returns the distinct interface alias names for rId, leaving out "-". On Sophos devices only
     * interfaces that have an IP address are listed, and each name carries its UUID in the form
     * "name (uuid)". On exception the names gathered so far are returned.
     */
    public static ArrayList getCompleteIfaceObjectList(Long rId) {
        ArrayList ifaceObjArray = new ArrayList();
        try {
        	  String deviceType = getDeviceTypeFor(rId);
                Criteria crit = new Criteria(new Column("InterfaceDetails", "RID"), rId, 0);
                
                if("Sophos".equals(deviceType))
                {
                	 crit = crit.and(new Criteria(new Column("InterfaceDetails", "IPADDRESS"), null, 1));
                }
                DataObject dobj = DataAccess.get("InterfaceDetails", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("InterfaceDetails");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("ALIAS_NAME");
                        
                        if("Sophos".equals(deviceType))
						{
							String uuid = (String) row.get("UUID");		
							name += " ("+uuid+")";
						}
                        if (!ifaceObjArray.contains(name) && !"-".equals(name)) {
                            ifaceObjArray.add(name);
                        }
                    }
                }
            }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return ifaceObjArray;
    }
    
    
    /**
     * Returns the distinct VPN community names stored for rId in FirewallObjects, leaving out "-".
     * The list is empty when nothing matches or the query fails.
     */
    public static ArrayList getCompleteVPNCommunityObjectList(Long rId) {
        ArrayList vpnArray = new ArrayList();
        try {
                Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, 0);
                crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "VPNCommunity", 0));
                DataObject dobj = DataAccess.get("FirewallObjects", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("FirewallObjects");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("NAME");
                        if (!vpnArray.contains(name) && !"-".equals(name)) {
                            vpnArray.add(name);
                        }
                    }
                }
            }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return vpnArray;
    }
    
    
    /**
     * Returns the distinct log profile names stored for rId in FirewallObjects, leaving out "-".
     * The list is empty when nothing matches or the query fails.
     */
    public static ArrayList getCompleteLogProfileObjectList(Long rId) {
        ArrayList logProfileArray = new ArrayList();
        try {
                Criteria crit = new Criteria(new Column("FirewallObjects", "RID"), rId, 0);
                crit = crit.and(new Criteria(new Column("FirewallObjects", "OBJECT_TYPE"), "LogProfile", 0));
                DataObject dobj = DataAccess.get("FirewallObjects", crit);
                if (!dobj.isEmpty()) {
                    Iterator itr = dobj.getRows("FirewallObjects");
                    while (itr.hasNext()) {
                        Row row = (Row)itr.next();
                        String name = (String)row.get("NAME");
                        if (!logProfileArray.contains(name) && !"-".equals(name)) {
                            logProfileArray.add(name);
                        }
                    }
                }
            }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return logProfileArray;
    }
    
    
    /**
     * Overwrites entries in valueMap with the matching entries from rawMap. A key is copied only
     * when both maps already contain it, so no new keys are ever added to valueMap. For Sophos
     * devices the UUID-based fields are copied as well. The maps are modified in place and errors
     * are only printed.
     */
    public static void setRawValues(HashMap rawMap, HashMap valueMap, String deviceType) {
    	try {
    		if (valueMap.containsKey("membersList") && rawMap.containsKey("membersList")) {
                valueMap.put("membersList", rawMap.get("membersList"));
            }
            if (valueMap.containsKey("fromZoneList") && rawMap.containsKey("fromZoneList")) {
                valueMap.put("fromZoneList", rawMap.get("fromZoneList"));
            }
            if (valueMap.containsKey("toZoneList") && rawMap.containsKey("toZoneList")) {
                valueMap.put("toZoneList", rawMap.get("toZoneList"));
            }
            if (valueMap.containsKey("sourceList") && rawMap.containsKey("sourceList")) {
                valueMap.put("sourceList", rawMap.get("sourceList"));
            }
            if (valueMap.containsKey("destinationList") && rawMap.containsKey("destinationList")) {
                valueMap.put("destinationList", rawMap.get("destinationList"));
            }
            if (valueMap.containsKey("applicationList") && rawMap.containsKey("applicationList")) {
                valueMap.put("applicationList", rawMap.get("applicationList"));
            }
            if (valueMap.containsKey("serviceList") && rawMap.containsKey("serviceList")) {
                valueMap.put("serviceList", rawMap.get("serviceList"));
            }
            if (valueMap.containsKey("logProfileName") && rawMap.containsKey("logProfileName")) {
                valueMap.put("logProfileName", rawMap.get("logProfileName"));
            }
            if (valueMap.containsKey("vpnNamesList") && rawMap.containsKey("vpnNamesList")) {
                valueMap.put("vpnNamesList", rawMap.get("vpnNamesList"));
            }
            if (valueMap.containsKey("protocolWithPortDetails") && rawMap.containsKey("protocolWithPortDetails")) {
                valueMap.put("protocolWithPortDetails", rawMap.get("protocolWithPortDetails"));
            }
            
            // The lists shared with the fixed keys above, such as membersList and sourceList, get
            // copied a second time here. Copying the same value twice gives the same result.
            if("Sophos".equals(deviceType)){
	            String paramValue;
	            for(int i=0;i<sophosUuidBasedParamsList.size();i++)
	            {
	            	paramValue = sophosUuidBasedParamsList.get(i);
	            	 if (valueMap.containsKey(paramValue) && rawMap.containsKey(paramValue)) {
	                     valueMap.put(paramValue, rawMap.get(paramValue));
	                 }
	            }
            }
        }
    	catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    /**
     * Returns the distinct policy names for rId in first-seen order. Unlike the other list
     * methods, this one returns null, not an empty list, when there are no rows or the query
     * fails. Callers must check for null.
     */
    public static ArrayList getPolicyNamesList(Long rId) {
        ArrayList policyNamesList = null;
        try {
            Criteria crit = new Criteria(new Column("PolicyDetails", "RID"), rId, 0);
            DataObject doo = DataAccess.get("PolicyDetails", crit);
            if (!doo.isEmpty()) {
                Iterator itr = doo.getRows("PolicyDetails");
                while (itr.hasNext()) {
                    Row row = (Row)itr.next();
                    String policyName = (String)row.get("POLICYNAME");
                    if (policyNamesList == null) {
                        policyNamesList = new ArrayList();
                    }
                    if (policyNamesList.contains(policyName)) continue;
                    policyNamesList.add(policyName);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return policyNamesList;
    }


	/**
	 * Collects the pending commit changes for rId, grouped by scope: policy-and-objects,
	 * device-and-network and shared-object. The result holds "commitSummary", which lists each
	 * change tagged with its scope, and "scopeList", which lists the scopes that have changes.
	 * When there are no changes at all, updateCommitStatus is called and its id is added as
	 * "localObjId". On exception the last intermediate result, possibly null, is returned instead.
	 * A CLI session opened here is always closed in finally.
	 */
	public static JSONObject getCommitScopeDetails(Properties prop, Long rId, String deviceType, String mode)
	{
		CLISession cli = null;
		JSONObject resultObj = null;
		try
		{
			// The mode is looked up only when both prop and mode are null. If prop is given but
			// mode is null, the mode.equals call below throws a NullPointerException, which is
			// caught.
			if(prop == null && mode == null)
			{
				mode = getModeValue(rId);
			}
			
			if(mode.equals("CLI"))
			{
				// In CLI mode prop is passed to createSession as is, even if it is null. The API
				// connection details are loaded only in API mode.
				cli = DeviceConnection.getInstance().createSession(prop);				
			}
			
			else if(prop == null)
			{
				prop = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
			}					
			
			JSONObject pushCommands = getPushCommands(rId, deviceType, mode);

			JSONArray commitSummary = new JSONArray();
			ArrayList scopeList = new ArrayList();
			
			if(mode.equals("CLI"))
			{
				JSONArray getCommitScope = pushCommands.getJSONArray("getCommitScope");
				
				JSONObject tempObj = new JSONObject();
				tempObj.put("commandsList", getCommitScope);
				resultObj = executeAdministrationCLICommands(cli, prop, tempObj, rId, deviceType, false);
				
				JSONArray resultArray = resultObj.getJSONArray("resultArray");
				
				for(int i=0;i<resultArray.length();i++)
				{
					JSONObject jsonObject = resultArray.getJSONObject(i);
					String command = jsonObject.get("command").toString();
					String remarks = jsonObject.get("remarks").toString();
					if(jsonObject.has("rawData")){
						remarks = jsonObject.get("rawData").toString();
					}
					
					// Every "show config list" command excludes two of the three scopes. The scope
					// that is not excluded tells which scope each change in its output belongs to.
					if(command.contains("show config list"))
					{
						PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
						JSONArray changeSummaryArray = ruleObj.getCommitScopeDetailsForCli(remarks);
						
						// Both device-and-network and shared-object are excluded here, so this
						// output holds the policy-and-objects changes.
						if(command.contains("device-and-network excluded") && command.contains("shared-object excluded"))
						{
							for(int k=0;k<changeSummaryArray.length();k++)
							{
								JSONObject changeObj = changeSummaryArray.getJSONObject(k);
								changeObj.put("scope", "policy-and-objects");
								commitSummary.put(changeObj);
								// A scope is listed once, and only if it has at least one change.
								if(!scopeList.contains("policy-and-objects"))
								{
									scopeList.add("policy-and-objects");
								}
							}
						}
						
						else if(command.contains("policy-and-objects excluded") && command.contains("shared-object excluded"))
						{
							for(int k=0;k<changeSummaryArray.length();k++)
							{
								JSONObject changeObj = changeSummaryArray.getJSONObject(k);
								changeObj.put("scope", "device-and-network");
								commitSummary.put(changeObj);
								if(!scopeList.contains("device-and-network"))
								{
									scopeList.add("device-and-network");
								}
							}
						}
						
						else if(command.contains("policy-and-objects excluded") && command.contains("device-and-network excluded"))
						{
							for(int k=0;k<changeSummaryArray.length();k++)
							{
								JSONObject changeObj = changeSummaryArray.getJSONObject(k);
								changeObj.put("scope", "shared-object");
								commitSummary.put(changeObj);
								if(!scopeList.contains("shared-object"))
								{
									scopeList.add("shared-object");
								}
							}				
						}
					}
				}
			}
			
			else if(mode.equals("API"))
			{
				// In API mode each scope has its own request under getCommitScope. A scope whose
				// output is missing or null adds nothing.
				JSONObject getCommitScope = pushCommands.getJSONObject("getCommitScope");
				
				JSONObject policyAndObjects = getCommitScope.getJSONObject("policy-and-objects");
				resultObj = executeAdministrationAPICommands(prop, policyAndObjects, rId, deviceType);
				if(resultObj !=null && !resultObj.isNull("completeOutput"))
				{
					String completeOutput = resultObj.get("completeOutput").toString();
					PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
					JSONArray changeSummaryArray = ruleObj.getCommitScopeDetailsForAPI(completeOutput);
					
					for(int k=0;k<changeSummaryArray.length();k++)
					{
						JSONObject changeObj = changeSummaryArray.getJSONObject(k);
						changeObj.put("scope", "policy-and-objects");
						commitSummary.put(changeObj);
						if(!scopeList.contains("policy-and-objects"))
						{
							scopeList.add("policy-and-objects");
						}
					}
				}
				
				JSONObject deviceAndNetwork = getCommitScope.getJSONObject("device-and-network");
				resultObj = executeAdministrationAPICommands(prop, deviceAndNetwork, rId, deviceType);
				if(resultObj !=null && !resultObj.isNull("completeOutput"))
				{
					String completeOutput = resultObj.get("completeOutput").toString();
					PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
					JSONArray changeSummaryArray = ruleObj.getCommitScopeDetailsForAPI(completeOutput);
					
					for(int k=0;k<changeSummaryArray.length();k++)
					{
						JSONObject changeObj = changeSummaryArray.getJSONObject(k);
						changeObj.put("scope", "device-and-network");
						commitSummary.put(changeObj);
						if(!scopeList.contains("device-and-network"))
						{
							scopeList.add("device-and-network");
						}
					}
				}
				
				JSONObject sharedObject = getCommitScope.getJSONObject("shared-object");
				resultObj = executeAdministrationAPICommands(prop, sharedObject, rId, deviceType);
				if(resultObj !=null && !resultObj.isNull("completeOutput"))
				{
					String completeOutput = resultObj.get("completeOutput").toString();
					PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
					JSONArray changeSummaryArray = ruleObj.getCommitScopeDetailsForAPI(completeOutput);
					
					for(int k=0;k<changeSummaryArray.length();k++)
					{
						JSONObject changeObj = changeSummaryArray.getJSONObject(k);
						changeObj.put("scope", "shared-object");
						commitSummary.put(changeObj);
						if(!scopeList.contains("shared-object"))
						{
							scopeList.add("shared-object");
						}
					}
				}
			}
			
			// The intermediate result is replaced here, so the CLI or API output is not returned
			// to the caller.
			resultObj = new JSONObject();			
			JSONArray scopeListObj = new JSONArray();
			for(int i=0;i<scopeList.size();i++)
			{
				String scopeName = (String)scopeList.get(i);
				JSONObject valObj =  new JSONObject();
				valObj.put("scopeText",scopeName);
				scopeListObj.put(valObj);			
			} 
			
			// If no scope has changes, there is nothing to commit, and the commit status is
			// updated right away.
			if(scopeListObj.length() == 0){
				String localObjId = updateCommitStatus(prop, rId);
				if(localObjId != null){
					resultObj.put("localObjId", localObjId);	
				}
			}
			
			resultObj.put("commitSummary", commitSummary);
			resultObj.put("scopeList", scopeListObj);
			return resultObj;
		}
		catch (Exception ex) {
            ex.printStackTrace();
        }
		finally
		{
			try
			{
				if(cli != null)
				{
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
		}
		return resultObj;
	}
	
	/**
	 * Returns the preview diff of the candidate configuration against the saved configuration for
	 * rId. In CLI mode the result holds "changeSummaryArray" taken from the "show config diff"
	 * output. If no such command ran, the raw CLI result is returned instead. In API mode both
	 * configurations are fetched and PaloaltoRuleAdminUtil compares them. Either configuration may
	 * be null if its request gives no output. The mode and prop rules, and the session cleanup,
	 * work as in getCommitScopeDetails.
	 */
	public static JSONObject getPaloaloPrviewDiffChanges(Properties prop, Long rId, String deviceType, String mode)
	{
		CLISession cli = null;
		JSONObject resultObj = null;
		try
		{
			if(prop == null && mode == null)
			{
				mode = getModeValue(rId);
			}
			
			if(mode.equals("CLI"))
			{
				cli = DeviceConnection.getInstance().createSession(prop);				
			}
			else if(prop == null)
			{
				prop = PaloaltoRuleMgmtUtil.getRuleMgmtApiDetails(rId);
			}						
			
			JSONObject pushCommands = getPushCommands(rId, deviceType, mode);

			JSONArray commitSummary = new JSONArray();
			ArrayList scopeList = new ArrayList();
			
			if(mode.equals("CLI"))
			{
				JSONArray previewChanges = pushCommands.getJSONArray("previewChanges");
				JSONObject tempObj = new JSONObject();
				tempObj.put("commandsList", previewChanges);
				resultObj = executeAdministrationCLICommands(cli, prop, tempObj, rId, deviceType, false);
				
				JSONArray resultArray = resultObj.getJSONArray("resultArray");
				for(int i=0;i<resultArray.length();i++)
				{
					JSONObject jsonObject = resultArray.getJSONObject(i);
					String command = jsonObject.get("command").toString();
					String remarks = jsonObject.get("remarks").toString();
					if(jsonObject.has("rawData")){
						remarks = jsonObject.get("rawData").toString();
					}
					
					if(command.contains("show config diff"))
					{
						PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
						JSONArray changeSummaryArray = ruleObj.getCommitPreviewDiffDetailsForCli(remarks);
						// If more than one diff command ran, only the output of the last one is
						// kept.
						resultObj = new JSONObject();
						resultObj.put("changeSummaryArray", changeSummaryArray);
					}
				}
			}
			
			else if(mode.equals("API"))
			{
				JSONObject previewChanges = pushCommands.getJSONObject("previewChanges");
				
				JSONObject getSavedConfig = previewChanges.getJSONObject("show-saved-config");
				resultObj = executeAdministrationAPICommands(prop, getSavedConfig, rId, deviceType);
				String savedConfig = null;
				if(resultObj !=null && !resultObj.isNull("completeOutput"))
				{
					savedConfig = resultObj.get("completeOutput").toString();
				}
				
				JSONObject getCandiateConfig = previewChanges.getJSONObject("show-candidate-config");
				resultObj = executeAdministrationAPICommands(prop, getCandiateConfig, rId, deviceType);
				String candiateConfig =  null;
				if(resultObj !=null && !resultObj.isNull("completeOutput"))
				{
					candiateConfig = resultObj.get("completeOutput").toString();
				}
				
				PaloaltoRuleAdminUtil ruleObj = PaloaltoRuleAdminUtil.getInstance();
				resultObj = ruleObj.getCommitPreviewDiffDetailsForApi(savedConfig, candiateConfig, deviceType);
			}
			return resultObj;
		}
		catch (Exception ex) 
        {
            ex.printStackTrace();
        }
		finally
		{
			try
			{
				if(cli != null)
				{
					DeviceConnection.getInstance().closeSession(cli, rId);
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
			}
		}
		return resultObj;
	}

    
}
