package com.adventnet.fa.server.api.handler;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.api.FwaApiUtil;
import com.adventnet.fa.server.ruleAdministration.RuleAdministrationUtil;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.PolicyProcessorUtilityClass;
import com.adventnet.fa.server.rules.UnusedObjectUtil;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {
    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());
    FwaApiUtil fwaAPIUtil = FwaApiUtil.getInstance();

    private HashMap<String, String> serviceToPortMap = new HashMap<>();

    public void getDeviceUnusedDetails(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {

        Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        String deviceId = request.getParameter("DEVICEID");
        String startDate = request.getParameter("startDate");
        String endDate = request.getParameter("endDate");
        // deviceId is parsed before the null check further down, so a missing DEVICEID ends the
        // request with an exception here.
        String deviceType = getDeviceTypeFor(Long.parseLong(deviceId));
        boolean isCisco = false;
        if(deviceType.equals("Cisco")){
            isCisco = true;
    	}    	
        Map resultMap = new HashMap();
        Map reportCtxt = new HashMap();
        String completeData = request.getParameter("completeData");
        String reportId = request.getParameter("repId");
        reportCtxt.put("applyTimeCriteria","true");
        reportCtxt.put("loginUserID", prop.getProperty("USERID"));
        // Seconds are added to the request dates, so they are expected without seconds. Example:
        // "2020-01-01 10:15" gives start "2020-01-01 10:15:00" and end "...:59", which takes in
        // the whole last minute.
        reportCtxt.put("startDate", (startDate + ":00"));
        reportCtxt.put("endDate", (endDate + ":59"));
        if(deviceId != null)
        {
            reportCtxt.put("selResourceId", Long.valueOf(deviceId));        	
        }
        if(completeData !=null)
        {
        	 reportCtxt.put("completeData", completeData); 
        }
        if(reportId != null)
        {
        	 reportCtxt.put("reportId", Long.valueOf(reportId));
        }
        
        TableDatasetModel data = SQLConstructor.generateReport("UnUsed Rules With ACEs",reportCtxt,0);
        List unusedRulesList = new ArrayList();
        
        for(Object result : data.tableData){
        	HashMap rule  = new HashMap();
        	ArrayList rs = (ArrayList)result;

                rule.put("Rule", rs.get(0));
                String description = "";
                if(rs.get(1) != null) {
                  description = (String) rs.get(1);
                }
                // Strip the hit counters from Cisco rule descriptions unless the rule has a zero hit count
                if(isCisco && !description.contains("hitcnt=0")){
                	// Keeps descriptions untouched when any entry still shows hitcnt=0, so those
                	// zero-hit entries stay visible. Otherwise every "(hitcnt=..." group is
                	// removed along with the spaces before it; "\S*" runs to the next whitespace,
                	// so anything joined to the count goes too. Example: "permit ip any any
                	// (hitcnt=5)<br>" becomes "permit ip any any".
                	description = description.replaceAll(" *(\\(hitcnt=\\S*)", "");
                }
                rule.put("Description", description);
                if(deviceId != null && rs.get(0) != null)
                {
            		RuleAdministrationUtil.getInstance();
					RuleAdministrationUtil.populateRuleDetails(rule,(String)rs.get(0), Long.parseLong(deviceId));
                }
        	unusedRulesList.add(rule);
        }
        
        resultMap.put("UnusedRules", unusedRulesList);
    		
        // Rule validation data is not read for Pfsense, Vyatta or Forcepoint devices, so the rule
        // fetch and complete rule status fields are never set for them.
        if(!deviceType.equals("Pfsense") && !deviceType.equals("Vyatta") && !deviceType.equals("Forcepoint")) {
    		DeviceConnection.getInstance();
    		org.json.JSONObject validationObj = (DeviceConnection.getDeviceRuleValidationData(Long.parseLong(deviceId)));        

            // The rule fetch option appears only when no unused rules came back and validation has
            // a configStatus but no ruleStatus.
            if(unusedRulesList.size() == 0 && validationObj != null && validationObj.has("configStatus") && !validationObj.has("ruleStatus")) {
                resultMap.put("showRuleFetchOption", true);
                Criteria crt = new Criteria(new Column("DeviceDetails", "RID"), Long.parseLong(deviceId), 0);
                DataObject dobj = DataAccess.get("DeviceDetails", crt);
                if (!dobj.isEmpty()) {
                    Row row = dobj.getFirstRow("DeviceDetails");
                    Long ddid = (Long) row.get("DDID");
                    java.util.List vdomList = FAServerUtil.getVdomDevicesList();
                    String resIP = (String) LaCacheManager.getInstance().getResourceIp(Long.valueOf(Long.parseLong(deviceId)));
                    // The device is treated as a VDOM when its resource IP is in the VDOM device
                    // list.
                    boolean isVdom = vdomList.contains(resIP);
                    resultMap.put("ddid", ddid);
                    resultMap.put("isVdom", isVdom);
                }
            } else if(validationObj != null && validationObj.has("ruleStatus") && ("false").equals(validationObj.getString("ruleStatus"))){
        	resultMap.put("showCompleteRuleStatus", true);
        	org.json.JSONArray completeConfigDetail = validationObj.getJSONArray("completeRuleDetail");
             resultMap.put("completeRuleDetail", completeConfigDetail);
             resultMap.put("ruleStatus", validationObj.getString("ruleStatus"));
             
             if(validationObj.has("ruleExeTime")) {
         	    resultMap.put("ruleExeTime",validationObj.getString("ruleExeTime"));
             }
            }
        }

        // All three reports use the same reportCtxt, so they share one time range, device and
        // report id.
        data = SQLConstructor.generateReport("UnUsed Network Objects",reportCtxt,0);
        List unusedObjectsList = new ArrayList();

        for(Object result : data.tableData){
        	HashMap objectsMap =  new HashMap();
                ArrayList rs = (ArrayList)result;
                objectsMap.put("NAME", rs.get(0));
                objectsMap.put("TO_DISPLAY", rs.get(1));
                objectsMap.put("OBJECT_TYPE", rs.get(2));             
        	unusedObjectsList.add(objectsMap);
        }
        
        resultMap.put("UnusedObjectsReport", unusedObjectsList);
        
        data = SQLConstructor.generateReport("UnUsed Interfaces",reportCtxt,0);
        List unusedInterfacesList = new ArrayList();

        for(Object result : data.tableData){
        	HashMap interfaceMap =  new HashMap();
                ArrayList rs = (ArrayList)result;
                interfaceMap.put("INTERFACE_NAME", rs.get(0));
                interfaceMap.put("IPADDRESS", rs.get(1));
                interfaceMap.put("INTERFACE_TYPE", rs.get(2));
                interfaceMap.put("MODE", rs.get(3));
                interfaceMap.put("SERVICES_ALLOWED", rs.get(4));
                interfaceMap.put("VDOM_NAME", rs.get(5));
                interfaceMap.put("ARP_FORWARD", rs.get(6));
        	unusedInterfacesList.add(interfaceMap);
        }
        resultMap.put("UnusedInterfacesReport", unusedInterfacesList);
        
        if(deviceType.equals("Cisco")){
    	JSONObject rawSearchData = this.getRawData(request);        
        // Collects, per ACL, the hash codes of the ACEs found in the search data
        HashMap<String, HashSet<String>> ruleVsHashcodeMap = new HashMap<String, HashSet<String>>();
        if(rawSearchData.has("data")){        	
        	JSONArray searchData = (JSONArray) rawSearchData.get("data");
        	for(int j=0;j<searchData.length();j++){
        		JSONArray objList = (JSONArray) searchData.get(j);
        		// Each search row must hold the ACL name at index 4 and the ACE hash code at index
        		// 5 as strings, or the casts fail.
        		String rule = (String) objList.get(4);
        		String hashcode = (String) objList.get(5);
        		// "-" and the literal text "null" are read as no hash code, the same as a real
        		// null, so those rows never go into the map.
        		if(null != hashcode && !"-".equals(hashcode) && !"null".equals(hashcode)){
                    if(ruleVsHashcodeMap.containsKey(rule)){
                    	HashSet<String> codeSet = ruleVsHashcodeMap.get(rule);
                    	codeSet.add(hashcode);
                    	ruleVsHashcodeMap.put(rule, codeSet);
                    } else{
                    	HashSet<String> hs = new HashSet<String>();
                    	hs.add(hashcode);
                    	ruleVsHashcodeMap.put(rule, hs);
                    }
        		}
        	}
        }
        SelectQueryImpl sql = new SelectQueryImpl(new Table("DeviceRules"));
        sql.addSelectColumn(new Column("DeviceRules", "*"));
	    sql.setCriteria(new Criteria(new Column("DeviceRules", "RID"), new Long(deviceId),0));
	    DataObject dobj = DataAccess.get(sql);
	    Iterator itr = dobj.getRows("DeviceRules");
	    List unusedAceList = new ArrayList();
	    while(itr.hasNext()){
	    	HashMap rule = new HashMap();
	    	Row r = (Row) itr.next();
	    	String acl = (String) r.get("RULE");
	    	String description = (String) r.get("DESCRIPTION");
	    	// Same hit-counter stripping as in the unused rules loop above. Here a DeviceRules row
	    	// whose DESCRIPTION is null throws on the contains call, unlike the earlier loop,
	    	// which first replaces null with "".
	    	if(isCisco && !description.contains("hitcnt=0")){
	        	description = description.replaceAll(" *(\\(hitcnt=\\S*)", "");
	        }
	    	StringBuilder sb = new StringBuilder();
	    	HashSet<String> hscode = new HashSet<>();
	    	if(ruleVsHashcodeMap.containsKey(acl)){
	    		hscode = ruleVsHashcodeMap.get(acl);
	    		// The entries are appended once per hash code, so with two codes an entry that
	    		// holds neither code is appended twice.
	    		for(String hs : hscode){
	    			// Entries are split on "<br>" and every piece is re-appended with a trailing
	    			// "<br>", so even the last piece ends with "<br>".
	    			for(String des : description.split("<br>")){
	    				if(!des.contains(hs)){
	    					sb=sb.append(des+"<br>");
	    				}
	    			}	    			
	    		}
	    	}
	    	// A "<br>" found at index 0 counts as not found, so the filtered text is used only if
	    	// it has a "<br>" after its first character; otherwise the full description stays.
	    	description = sb.indexOf("<br>") > 0 ? sb.toString() : description;
	    	// An ACL is reported only when its final description has a "<br>" after the first
	    	// character, that is, more than one entry or one entry re-appended above. A
	    	// description without "<br>" is dropped.
	    	if(description.indexOf("<br>") > 0) {
	    		rule.put("aclname", acl);
	    		rule.put("aces", description);
	    		unusedAceList.add(rule);
	    	}
	    }
	    resultMap.put("UnusedAces", unusedAceList);	    	    
        }
	    FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("unused_rules_page");
	    JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	    params.resp.sendResponse(params.response, jsonData.toString(), request);
    }
    
	public void getDeviceUnUsedObjects(FWAApiRequestParams params, HttpServletRequest request,
			HttpServletResponse res) throws Exception {

		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		String deviceId = request.getParameter("DEVICEID");
		String startDate = request.getParameter("startDate");
		String endDate = request.getParameter("endDate");
		String type = request.getParameter("type");

		Map resultMap = new HashMap();
		Map reportCtxt = new HashMap();
		String reportId = request.getParameter("repId");
		reportCtxt.put("applyTimeCriteria", "true");
		reportCtxt.put("loginUserID", prop.getProperty("USERID"));
		reportCtxt.put("startDate", (startDate + ":00"));
		reportCtxt.put("endDate", (endDate + ":59"));
		if (deviceId != null) {
			reportCtxt.put("selResourceId", Long.valueOf(deviceId));
		}
		if (reportId != null) {
			reportCtxt.put("reportId", Long.valueOf(reportId));
		}
		
		reportCtxt.put("reportType", "Graph");
		reportCtxt.put("table", "lt");
		// A missing "type" parameter throws a NullPointerException here.
		if(type.equalsIgnoreCase("suggest")) {
			// serviceToPortMap is an instance field that is cleared and replaced on every
			// "suggest" request, so concurrent calls on the same handler share it.
			if(serviceToPortMap !=null) {
				serviceToPortMap.clear();
			}
	        String deviceType = getDeviceTypeFor(new Long(deviceId));
	        serviceToPortMap =new PolicyProcessorUtilityClass().getServiceToPortMap(deviceType);
		}
		Map dataMap = UnusedObjectUtil.getInstance().getUnusedDetails(reportCtxt, deviceId, "Used Ports and IP_LSR", type);
		
		int totalRecords = 0;
		
		if (dataMap != null) {
			// totalRecords stays 0 when dataMap is null, but the dataMap.get calls below then
			// throw anyway.
			totalRecords = (Integer) dataMap.get("totalRecords");
		}	
		String vendorType = (String) FwaApiUtil.getValFromResTable("RESOURCEID", deviceId, "VENDOR_TYPE");
		resultMap.put("drillData", dataMap.get("drillData"));
		resultMap.put("TotalRecords", totalRecords);
		resultMap.put("cdCount",totalRecords+"");
		resultMap.put("records", totalRecords+"");
		List<Map> result = (java.util.ArrayList)dataMap.get("data");
		if(type.equalsIgnoreCase("suggest")) {
			List resVal =new ArrayList();
			for(Map rule : result) {
				if(rule !=null) {
					Map detail = (Map)rule.get("ruledetails");
					// Under "suggest", rules without ruledetails are left out, and each kept rule
					// has its details replaced by the trimmed, linked set.
					if(detail!=null) {
						Map ruledet = new HashMap();
						ruledet.put("source", findLink((String)detail.get("source"), (String)detail.get("Detailed_src"), deviceId));
						ruledet.put("Destination", findLink((String)detail.get("Destination"), (String)detail.get("Detailed_Dst"), deviceId));
						ruledet.put("service", findLink((String)detail.get("service"), (String)detail.get("Detailed_ser"), deviceId));
						// Only Paloalto devices get an application link. A null vendorType throws
						// here.
						if(vendorType.equalsIgnoreCase("Paloalto")) {
							ruledet.put("application", findLink((String)detail.get("application"), (String)detail.get("Detailed_app"), deviceId));
						}
						ruledet.put("src_int", detail.get("src_int"));
						ruledet.put("dst_int", detail.get("dst_int"));
						ruledet.put("action", detail.get("action"));
						rule.put("ruledetails", ruledet);
						resVal.add(rule);
					}
				}
			}
			result = resVal ;
		}
		resultMap.put("data", result);
		LOGGER.log(Level.FINE,"result.."+resultMap);
		FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("rule_unusedobj_view");
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
		params.resp.sendResponse(params.response, jsonData.toString(), request);
	}
	
	/**
	 * Builds one row descriptor for a table view.
	 */
	private Map getRowMap(String styleClass, String rowId, int rowCount,Object rowData){
    	Map map = new HashMap();
    	map.put("styleClass", styleClass);
    	map.put("rowData", rowData);
    	map.put("rowId", rowId);
    	map.put("rowCount", rowCount);    	
    	return map;
    }

    // Maps a diff line status code to its display style
    public static String getStyleClass(String val){
		String styleClass = "diffNormalLine";
		if(val.equals("3"))
		{
			 styleClass = "diffModifiedLine";
		}
		else
		{
			 if(val.equals("2"))
			 {
			       styleClass = "diffDeletedLine"; 
			 }
			 else
			 {
			       if(val.equals("1"))
			       {
			           styleClass = "diffNewLine";
			       }
			 }
		}
		return styleClass;
    }

    /**
     * Returns parallel lists of version numbers and their modified times for one device and config
     * type. The list order follows the query, which sets no sort order.
     */
    public static  HashMap getVersions(String configTypeChanged,Long rId) throws Exception{
    	HashMap versionDetailsMap = new HashMap();
    	SelectQueryImpl versionSQL = new SelectQueryImpl(new Table("ConfigVersions"));
    	versionSQL.addSelectColumn(new Column("ConfigVersions","VERSION_ID"));
		versionSQL.addSelectColumn(new Column("ConfigVersions","VERSION_NO"));
		versionSQL.addSelectColumn(new Column("ConfigVersions","MODIFIED_TIME"));
		Criteria crit= new Criteria (new Column("ConfigVersions","CONFIG_TYPE"), configTypeChanged, 0);
		crit = crit.and(new Criteria(new Column("ConfigVersions","RID"),rId,0));
		versionSQL.setCriteria(crit);				
		DataObject versionDO = DataAccess.get(versionSQL);
		Iterator itr = versionDO.getRows("ConfigVersions");
		List versionBuffer = new ArrayList();
		String versionNo = new String();
		List timeBuffer = new ArrayList();
		String modifiedTime= new String();
			while(itr.hasNext()){
			Row r = (Row)itr.next();
			versionNo = ((Long)r.get("VERSION_NO")).toString();
			versionBuffer.add(versionNo);
			modifiedTime = ((Timestamp)(r.get("MODIFIED_TIME"))).toString();
			// Cuts the fractional seconds from Timestamp.toString, which always has a "." part.
			// Example: "2021-03-04 05:06:07.0" becomes "2021-03-04 05:06:07".
			modifiedTime = modifiedTime.substring(0,modifiedTime.indexOf("."));
			timeBuffer.add(modifiedTime);
	 	} 		   
	
	    	versionDetailsMap.put("versions" , versionBuffer);
	    	versionDetailsMap.put("versionsTimeList" , timeBuffer);
	    	
    	return versionDetailsMap; 
 	}

	public void getConfigVersions(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {
		Map resultMap = new HashMap();
        String rIdStr = params.request.getParameter("rID");
	    Long rId = new Long(rIdStr);
	    String configTypeChanged= request.getParameter("cType");
		// Any cType other than "running", including a missing one, is treated as "startup".
		if(! "running".equals(configTypeChanged)){
			configTypeChanged = "startup";
		}
		resultMap = getVersions(configTypeChanged,rId);
		JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
        params.resp.sendResponse(params.response, jsonData.toString());
	}

	/**
	 * Returns null on a query failure rather than throwing, so callers must check for null.
	 */
	private DataObject getConflictDO(Long rID){
		try{
			SelectQueryImpl select = new SelectQueryImpl(new Table("StartupRunningConflict"));
			select.addSelectColumn(new Column("StartupRunningConflict", "*"));
			Criteria crit = new Criteria(new Column("StartupRunningConflict", "RID"),rID,0);
			select.setCriteria(crit);
			DataObject doo = DataAccess.get(select);
			return doo;
		}catch(Exception ee)
		{
			ee.printStackTrace();
			return null;
		}
	}

	/**
	 * Looks up one version row by number, device and config type. It returns null on failure and
	 * an empty DataObject when nothing matches.
	 */
	public static DataObject getDO(Long versionNo,Long rID,String configType) {
		try{
			SelectQueryImpl select = new SelectQueryImpl(new Table("ConfigVersions"));
			select.addSelectColumn(new Column("ConfigVersions", "*"));
			Criteria crit = new Criteria(new Column("ConfigVersions", "VERSION_NO"),versionNo,0);
			crit = crit.and(new Criteria(new Column("ConfigVersions", "RID"),rID,0));
			crit = crit.and(new Criteria(new Column("ConfigVersions", "CONFIG_TYPE"),configType,0));
			select.setCriteria(crit);
			DataObject doo = DataAccess.get(select);
			return doo;
		}catch(Exception ee)
		{
			ee.printStackTrace();
			return null;
		}
	}
}
