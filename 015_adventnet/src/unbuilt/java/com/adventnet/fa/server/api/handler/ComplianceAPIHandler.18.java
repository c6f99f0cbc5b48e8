package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.webclient.FwUtil;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

    private static final Logger LOGGER = Logger.getLogger(ComplianceAPIHandler.class.getName());

    private Pattern unResolvedObjExtractPattern = Pattern.compile(
    	"(?:SRC:::([^@@@]+))?(?:(?:@@@)?DST:::([^@@@]+))?(?:(?:@@@)?Service:::([^@@@]+))?(?:(?:@@@)?Application:::([^@@@]+))?(?:(?:@@@)?(No Action))?");
  
    public void getPolicyOptimization(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse res) throws Exception{
    	Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
        	String resID = request.getParameter("DEVICEID");
        	Long rID = null;
        	// A non-numeric DEVICEID throws NumberFormatException out of this method. An absent or
        	// empty DEVICEID leaves rID null.
        	if(resID != null && !"".equals(resID)){
            		rID = new Long(resID);
        	}
		
		
		// The key's user details must contain USERID. If it is missing, Long.valueOf(null) throws
		// NumberFormatException.
		Long userId = Long.valueOf(prop.getProperty("USERID"));		
		
		// Device ownership is checked only when a DEVICEID was given.
		if(rID != null && !isUserDevice(userId, rID)){
			JSONObject errorJson = new JSONObject();
			errorJson.put("error","No resource found");
			params.resp.sendResponse(params.response , errorJson.toString());
			return;
		}
		
		JSONObject dashboardJSON = new JSONObject();
        	DataObject dObj = getResourseDO(request,userId);
        	if(dObj != null && !dObj.isEmpty()){
            		JSONObject policyOptGraphJSONObj = new JSONObject();
            
            		constructDeviceDetailJSON(dObj, dashboardJSON, rID);
            
            		// If the device details did not supply a type, the type is looked up by rID
            		// instead.
            		String deviceType = String.valueOf(dashboardJSON.has("SELECTED_DEVICE_DEVICETYPE")? dashboardJSON.get("SELECTED_DEVICE_DEVICETYPE") : "");
            		if("".equals(deviceType)) {
                		deviceType = getDeviceTypeFor(rID);
            		}
            		constructCategoryJSONArray(policyOptGraphJSONObj);
            		constructColumnListJSON(deviceType, dashboardJSON);
            
            		DataObject unresolveDO = getUnResolvedDO(request,rID,userId);
            		if(unresolveDO != null && !unresolveDO.isEmpty()){
                		constructUnResolvedDataJSON(unresolveDO, dashboardJSON, deviceType);
            		}else{
                		LOGGER.log(Level.INFO,"UNRESOLVED RULES :: EMPTY");
            		}

            		DataObject anomalyDO = getAnomalyDO(request,rID);

            		// This is called even when no anomalies exist, so that the response always
            		// carries a gridData array, empty in that case.
            		constructAnomalyDataJSON(anomalyDO, dashboardJSON, policyOptGraphJSONObj, rID);
            
            
            		// Only the presence of exportFWAV2WidData matters here, not its value.
            		if(request.getParameter("exportFWAV2WidData")!=null){
            		String anamolyStr=new String();
            		anamolyStr = getAnomalyJSONString(resID);
            		dashboardJSON.put("anamolyStr", anamolyStr);
            
            		}
            
            		params.resp.sendResponse(params.response , dashboardJSON.toString(),request);
            
            
        	}else{
            	JSONObject errorJson = new JSONObject();
           	errorJson.put("error","No resource found");
            	params.resp.sendResponse(params.response , errorJson.toString());
        	} 
    
	}

	private boolean isUserDevice(Long userId, Long rID) throws Exception{
		// A null device list for the user means no device is owned.
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userId);
		if(rIDs == null){
			return false;
		}
		for(long id : rIDs){
			if(id == rID.longValue()){
				return true;
			}
		}
		return false;
	}

	private DataObject getReportDOs(String profName,boolean like){
        	DataObject ADDO = null;
        	try{
            		SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
            		sql.addSelectColumn(new Column("ReportConfig", "*"));
            		// When like is true, "*" is appended as a wildcard suffix and comparator 2 is
            		// used. Otherwise comparator 0 compares the profile name exactly.
            		Criteria crit = new Criteria(new Column("ReportConfig", "PROFILENAME"),(like?(profName+"*"):profName),(like?2:0));
            		sql.setCriteria(crit);
            
            		ADDO= DataAccess.get(sql);
        	}catch(Exception e){
            			e.printStackTrace();
            			return null;
        	}
    	return ADDO;
	}

	private DataObject getTaskdetailOutput(String reportId){
        	// The literal text "null" is treated the same as an absent report ID. A non-numeric ID
        	// fails in new Long and returns null through the catch.
        	if(!"".equals(reportId) && reportId != null && !"null".equals(reportId)){
            		try{
                		Long id = new Long(reportId);
                		SelectQueryImpl sql = new SelectQueryImpl(new Table("TaskDetails"));
                		sql.addSelectColumn(new Column("TaskDetails", "*"));
                		Criteria crt = new Criteria(new Column("TaskDetails", "REPORTID"),id, 0);
                		sql.setCriteria(crt);
                		// Range(1,1) keeps a single row, the first by ascending TASKNAME.
                		Range r = new Range(1,1);
                		sql.setRange(r);
                		SortColumn sortCol = new SortColumn(new Column("TaskDetails","TASKNAME"),true);
                		sql.addSortColumn(sortCol);
                		DataObject doo = DataAccess.get(sql);
                		return doo;
            		}catch(Exception e){
                			e.printStackTrace();
                			return null;
            		}
        	}
        	return null;
    	}
    	
	private void constructAnomalyDataJSON(DataObject anomalyDO, JSONObject dashboardJSON, JSONObject policyOptGraphJSONObj, Long rID) throws Exception{
        	JSONObject resultsJSONObj = new JSONObject();
        	String deviceType = getDeviceTypeFor(rID);
        
        	if(anomalyDO != null && !anomalyDO.isEmpty()){
            		Iterator itr = anomalyDO.getRows("AnomalyDetails");
            		String anomalyType ="";
            		String ruleName ="";
            		String policyName = "";
            		String ddiMapKey = "";
            		String drillDownID = "";
            		int ddiTempCount = 0;
            		String uuid = null;
            		Long ruleNumber = null;
            		ArrayList<Integer> redCountList = new ArrayList<Integer>();
            		ArrayList<Integer> genCountList = new ArrayList<Integer>();
            		ArrayList<Integer> corCountList = new ArrayList<Integer>();
            		ArrayList<Integer> shadowCountList = new ArrayList<Integer>();
            		ArrayList<Integer> groupCountList = new ArrayList<Integer>();
            		ArrayList<JSONObject> dataList = new ArrayList<JSONObject>();
            		int count = 0;
            		/**
             			* Map used to generate Drill Down ID for every row in grid
             			* We add policyName_RuleName_AnomalyType as key here
             			* If key already exist, we append the count for that key, with drillDownID
             			* ex: if the rule A is producing 3 anomalies, then the the drillDownID
             			* for the first anomaly will be RuleA_AnomalyType_1, second will be RuleA_AnomalyType_2..
             			*/
            		HashMap<String,Integer> ddiMap = new HashMap<String,Integer>();
            		while(itr.hasNext()){
                		Row anomalyDetailsRow = (Row) itr.next();
                		Row ruleDetailsRow = anomalyDO.getRow("RuleDetails",anomalyDetailsRow);
                		Row policyDetailsRow = anomalyDO.getRow("PolicyDetails",ruleDetailsRow);
                		anomalyType = (String) anomalyDetailsRow.get("ANOMALYTYPE");
                		ruleName = (String) ruleDetailsRow.get("RULENAME");
                		policyName = (String) policyDetailsRow.get("POLICYNAME");
                		// The drill-down ID leaves out the policy name, but the counter key
                		// includes it. The same rule name under two policies therefore starts at
                		// _1 in each policy.
                		drillDownID = ruleName+"_"+anomalyType;
                		ddiMapKey = policyName +"_"+ruleName+"_"+anomalyType;

                		uuid = (String) ruleDetailsRow.get("UUID");
                		// A non-empty UUID takes precedence over Sophos XG numbering. For example,
                		// rule "Allow" with UUID "u1" shows as "Allow (u1)". Without a UUID on
                		// Sophos XG, rule number 12 shows as "12 (Allow)". The counter key above
                		// was built before this renaming, so it uses the plain rule name.
                		if(uuid!=null && !"".equals(uuid)){
                    			ruleName=ruleName+" ("+uuid+")";
                		}
                		else if("Sophos XG".equals(deviceType)){
                    			ruleNumber = (Long) ruleDetailsRow.get("RULE_NUMBER"); 
                    			ruleName = ruleNumber+" (" +ruleName+")";
                		}
                		JSONObject resJSONObj = new JSONObject();

                		resJSONObj.put("Rule",ruleName);
                		resJSONObj.put("Source" ,(String) ruleDetailsRow.get("RULE_SRC"));
                		resJSONObj.put("Destination" , (String) ruleDetailsRow.get("RULE_DST"));

                		resJSONObj.put("SrcInt" , (String) ruleDetailsRow.get("SRC_INT"));
                		resJSONObj.put("DstInt" , (String) ruleDetailsRow.get("DST_INT"));

                		resJSONObj.put("Service" , (String) ruleDetailsRow.get("SERVICE"));

                		resJSONObj.put("Action", (String) ruleDetailsRow.get("ACTION"));
                		resJSONObj.put("Description",(String) anomalyDetailsRow.get("ASSOCIATEDRULES"));

                		resJSONObj.put("DetailedSource",(String) ruleDetailsRow.get("GROUPED_SRCID"));
                		resJSONObj.put("DetailedDestination" , (String) ruleDetailsRow.get("GROUPED_DSTID"));
                		resJSONObj.put("PolicyName" , policyName);
                
                		resJSONObj.put("AnomalyType" , anomalyType);

                		if("Paloalto".equals(deviceType)){
                    			resJSONObj.put("Application" , (String) ruleDetailsRow.get("APPLICATION"));
                		}
                		/**
                 			*If drillDownID already exist in map, then we append the count to get new drillDownID
                 			* ex: FW1_shadow_1
                			 */
                		if(ddiMap.containsKey(ddiMapKey)){
                    			ddiTempCount = ddiMap.get(ddiMapKey);
                    			ddiTempCount++;
                    			drillDownID = drillDownID +"_"+ ddiTempCount;
                    			ddiMap.put(ddiMapKey, new Integer(ddiTempCount));
                		}
                		else{
                    			drillDownID = drillDownID +"_"+ 1;
                    			ddiMap.put(ddiMapKey, new Integer(1));
                		}
                		resJSONObj.put("DrillDownID",drillDownID);

                		dataList.add(resJSONObj);
                		// Each category list stores row indexes into gridData, not the rows
                		// themselves. An anomaly type outside these five still appears in gridData
                		// but in no category list. An anomaly type of null would throw here.
                		if(anomalyType.equals("Redundancy")){
                    			redCountList.add(count);
                		}else if(anomalyType.equals("Generalization")){
                    			genCountList.add(count);
                		}else if(anomalyType.equals("Correlation")){
                    			corCountList.add(count);
                		}else if(anomalyType.equals("Shadow")){
                    			shadowCountList.add(count);
                		}else if(anomalyType.equals("Grouping")){
                    			groupCountList.add(count);
                		}
                		count = count+1;
            		}
            
            		JSONArray dataArray = new JSONArray(dataList);
            
            		JSONArray redArray = new JSONArray(redCountList);
            		JSONArray genArray = new JSONArray(genCountList);
            		JSONArray corArray = new JSONArray(corCountList);
            		JSONArray shadowArray = new JSONArray(shadowCountList);
           		JSONArray groupArray = new JSONArray(groupCountList);
 
            		resultsJSONObj.put("Redundancy", redArray);
            		resultsJSONObj.put("Generalization", genArray);
            		resultsJSONObj.put("Correlation", corArray);
            		resultsJSONObj.put("Shadow", shadowArray);
            		resultsJSONObj.put("Grouping", groupArray);
            
            		// The count order is Redundancy, Generalization, Correlation, Shadow,
            		// Grouping, which is the same order as the keys put into categoryIdsList
            		// above.
            		ArrayList<Integer> countRedList = new ArrayList<Integer>();
            		countRedList.add(redCountList.size());
            		countRedList.add(genCountList.size());
            		countRedList.add(corCountList.size());
            		countRedList.add(shadowCountList.size());
            		countRedList.add(groupCountList.size());
            		JSONArray countJSONArray = new JSONArray(countRedList);
            		policyOptGraphJSONObj.put("count", countJSONArray);
            		policyOptGraphJSONObj.put("xaxisLabel", "Category");
            		dashboardJSON.put("policyOptGraph",policyOptGraphJSONObj);
            		dashboardJSON.put("gridData", dataArray);
            		dashboardJSON.put("categoryIdsList", resultsJSONObj);
        	}else{
            		//send empty gridData array
            		dashboardJSON.put("gridData", new JSONArray());
        	}
    	}//end of constructAnomalyDataJSON
    
    	private DataObject getAnomalyDO(HttpServletRequest request,Long rID) throws Exception{
        	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULEID"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULENAME"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULE_SRC"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULE_DST"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "SRC_INT"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "DST_INT"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "APPLICATION"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "SERVICE"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "ACTION"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "GROUPED_SRCID"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "GROUPED_DSTID"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "GROUPED_PORTS"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "POLICYID"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULE_NUMBER"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "UUID"));
        
        	Join join1 = new Join("RuleDetails", "PolicyDetails",
                            	new String[]
                {
                "POLICYID"
                }, new String[]
                {
                "POLICYID"
                }, 2);
        	resSQL.addJoin(join1);
        	resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYID"));
        	resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYNAME"));
        
        
       	Join join2 = new Join("RuleDetails", "AnomalyDetails",
                                      new String[]
                {
                "RULEID"
                }, new String[]
                {
                "RULEID"
                }, 2);
        	resSQL.addJoin(join2);
        
        	resSQL.addSelectColumn(new Column("AnomalyDetails", "AnomalyPK"));
        	resSQL.addSelectColumn(new Column("AnomalyDetails", "RULEID"));
        	resSQL.addSelectColumn(new Column("AnomalyDetails", "ANOMALYTYPE"));
        	resSQL.addSelectColumn(new Column("AnomalyDetails", "ASSOCIATEDRULES"));
        	Criteria c = new Criteria(new Column("AnomalyDetails","RID"),rID,0);
        	// An anomalyType parameter of "all", or no parameter at all, leaves the result
        	// filtered only by device. Any other value must match ANOMALYTYPE exactly.
        	if(request.getParameter("anomalyType")!=null && !"all".equals(request.getParameter("anomalyType"))){
            		Criteria c1 = new Criteria(new Column("AnomalyDetails","ANOMALYTYPE"),request.getParameter("anomalyType"),0);
            		c = c.and(c1);
        	}
        	resSQL.setCriteria(c);
       	// Rows are ordered by policy, then anomaly type, then AnomalyPK. This keeps drill-down
       	// numbering and grid order stable from one request to the next.
       	resSQL.addSortColumn(new SortColumn("PolicyDetails", "POLICYID", true));
        	resSQL.addSortColumn(new SortColumn("AnomalyDetails", "ANOMALYTYPE", true));
        	resSQL.addSortColumn(new SortColumn("AnomalyDetails", "AnomalyPK", true));
        	DataObject resDO = DataAccess.get(resSQL);
        	return resDO;
    	}
    
	private void constructUnResolvedDataJSON(DataObject ruleDataDO, JSONObject dashboardJSON, String deviceType) throws Exception{
        	boolean isCisco = false, isCheckPoint = false, isVyatta = false, isFirepower = false, isForcePoint = false;
        	if("Cisco".equals(deviceType)){
            		isCisco = true;
        	}else if(deviceType.equals("Check Point")){
            		isCheckPoint = true;
        	}else if("Vyatta".equals(deviceType)){
            		isVyatta = true;
       	}else if("Firepower".equals(deviceType)){
            		isFirepower = true;
        	}else if("Forcepoint".equals(deviceType)){
            		isForcePoint = true;
        	}
        
        	Iterator itr = ruleDataDO.getRows("RuleDetails");
        	ArrayList<JSONObject> dataList = new ArrayList<JSONObject>();
        	while(itr.hasNext()){
            		Row ruleDetailsRow = (Row) itr.next();
            		Row policyDetailsRow = ruleDataDO.getRow("PolicyDetails",ruleDetailsRow);
            		JSONObject resJSONObj = new JSONObject();
            		resJSONObj.put(bundle.getString("Anomaly.rule"),(String) ruleDetailsRow.get("RULENAME"));
            		resJSONObj.put(bundle.getString("Anomaly.source") ,(String) ruleDetailsRow.get("RULE_SRC"));
            		resJSONObj.put(bundle.getString("Anomaly.destination") ,(String) ruleDetailsRow.get("RULE_DST"));
            		resJSONObj.put(bundle.getString("Dash.Applications") ,(String) ruleDetailsRow.get("APPLICATION"));
            		resJSONObj.put(bundle.getString("Anomaly.service") ,(String) ruleDetailsRow.get("SERVICE"));
            		JSONObject unResolvedObjJSON = constructUnResolvedJSONObj((String) ruleDetailsRow.get("UNRESOLVED_OBJECTS"));
            		resJSONObj.put("Unresolved Objects",unResolvedObjJSON);
            		resJSONObj.put("Action", (String) ruleDetailsRow.get("ACTION"));
            		// The policy name is added only for these device types. The column order below
            		// depends on the same test.
            		if(isCisco || isCheckPoint || isVyatta || isFirepower || isForcePoint){
                		//To get the policy name
                		resJSONObj.put(bundle.getString("Anomaly.policyName"),(String) policyDetailsRow.get("POLICYNAME"));
            		}
            		dataList.add(resJSONObj);
        	}
       	JSONArray dataArray = new JSONArray(dataList);
       	dashboardJSON.put("unresolved data",dataArray);
        	String colOrder = (isCisco || isCheckPoint || isVyatta || isFirepower || isForcePoint) ? "Policy Name,Rule,Source,Destination,,Application,Service,Action" : "Rule,Source,Destination,Application,Service,Action";
        	dashboardJSON.put("unresolved Order",colOrder);
        	// The report description is added only when at least one unresolved rule exists.
        	if(!dataList.isEmpty()) {
            dashboardJSON.put("UnresolvedReportDesc",bundle.getString("PO.UnResolvedReportDesc"));
        }
    	}
    
    	private JSONObject constructUnResolvedJSONObj(String unResolvedObjs){
        	JSONObject jsonToSend = null;
        	try{
            		Matcher mat = unResolvedObjExtractPattern.matcher(unResolvedObjs);
            		// Every part of the pattern is optional, so find() succeeds on any non-null
            		// text, at least with an empty match at index 0. Text that does not start with
            		// a known section therefore yields an empty JSONObject rather than null. A
            		// null input makes matcher() throw a NullPointerException, which the catch
            		// below turns into a null result.
            		if(mat.find()){
                		jsonToSend = new JSONObject();
                		String srcObjs = mat.group(1);
                		if(srcObjs != null){
                    			// The value is split on commas only, so "a,b" becomes ["a","b"],
                    			// and any spaces stay inside the names.
                    			JSONArray srcJsonArray = new JSONArray(Arrays.asList(srcObjs.split(",")));
                    			jsonToSend.put("Source", srcJsonArray);
                		}
                		String dstObjs = mat.group(2);
                		if(dstObjs != null){
                    			JSONArray dstJsonArray = new JSONArray(Arrays.asList(dstObjs.split(",")));
                    			jsonToSend.put("Destination", dstJsonArray);
                		}
                		String serviceObjs = mat.group(3);
                		if(serviceObjs != null){
                    			JSONArray serviceJsonArray = new JSONArray(Arrays.asList(serviceObjs.split(",")));
                    			jsonToSend.put("Service", serviceJsonArray);
                		}
                		String applicationObjs = mat.group(4);
                		if(applicationObjs != null){
                    			JSONArray serviceJsonArray = new JSONArray(Arrays.asList(applicationObjs.split(",")));
                    			jsonToSend.put("Application", serviceJsonArray);
                		}
                		// The "No Action" section carries no list, so only a "true" flag is
                		// emitted for it.
                		String noAction = mat.group(5);
                		if(noAction != null){
                    			jsonToSend.put("NoAction", "true");
                		}
            		}
            		return jsonToSend;
        	}catch(Exception ee){
            		ee.printStackTrace();
            		return null;
        	}
    	}
    
	private DataObject getUnResolvedDO(HttpServletRequest request,Long rID,Long userID) throws Exception{
		long[] rIDs = FwUtil.getUserCompleteDeviceArray(userID);
        	// A user with no devices gets null, which the caller logs as empty unresolved rules.
        	if(rIDs == null || rIDs.length < 1){
            		return null;
        	}
        	SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULEID"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULENAME"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULE_SRC"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "RULE_DST"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "APPLICATION"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "SERVICE"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "ACTION"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "UNRESOLVED_OBJECTS"));
        	resSQL.addSelectColumn(new Column("RuleDetails", "POLICYID"));
        
        	Join join1 = new Join("RuleDetails", "PolicyDetails",
                            	new String[] {"POLICYID"}, new String[] {"POLICYID"}, 2);
        	resSQL.addJoin(join1);
        	resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYID"));
        	resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYNAME"));
        
        	Criteria c1 = new Criteria(new Column("RuleDetails","RID"),rID,0);
        	// Only rules of this device that are flagged IS_UNRESOLVED_DATA are returned.
        	Criteria c = c1.and(new Criteria(new Column("RuleDetails", "IS_UNRESOLVED_DATA"), Boolean.TRUE, 0));
        	resSQL.setCriteria(c);
        	resSQL.addSortColumn(new SortColumn("PolicyDetails", "POLICYID", true));
        	resSQL.addSortColumn(new SortColumn("RuleDetails", "RULEID", true));
        	DataObject resDO = DataAccess.get(resSQL);
        	return resDO;
    	}
   
}
