/*
 * Builds the JSON for a firewall policy optimization dashboard and writes it straight to the
 * response: the device list, column headers, rules with unresolved objects, anomaly rows grouped
 * by type with per-type counts, and a report schedule. execute works out the collector and device
 * IDs, loads the firewall resources the session user may see with getResourseDO, and then calls
 * the construct methods in turn, each adding keys to a shared dashboardJSON and a graph object.
 * getResourseDO, getUnResolvedDO and getAnomalyDO use the same rule to choose the allowed device
 * IDs: an admin-server ID list, the collector's devices, or the user's own device array. The
 * isAdminServer field is set at the start of execute and read later by constructDeviceDetailJSON,
 * so execute must run before any helper.
 */
package com.adventnet.fa.webclient;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.la.LaUtil;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.la.util.ProductBundle;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every path through execute returns a null forward after writing JSON or an empty body to the
 * response, so Struts never forwards to a page.
 */
public class PolicyOptimizationAction extends Action {
	private static final Logger LOGGER = Logger.getLogger(PolicyOptimizationAction.class.getName());
	/**
	 * Supplies localized labels; constructColumnListJSON and constructUnResolvedDataJSON use the
	 * same keys, one for header text and one for row keys, so the client can match each row value
	 * to its header.
	 */
	ResourceBundle bundle = ProductBundle.getInstance().getBundle();
	/**
	 * Set again on every execute call from the isAdminServer system property;
	 * constructDeviceDetailJSON reads it to pick where the virtual firewall IP list comes from.
	 */
	boolean isAdminServer = false;

	public PolicyOptimizationAction() {
	}

	/**
	 * Accepts the request parameters rID, displayName, dataType, deviceType, collectorSelected,
	 * fromAdminServer and adminServerRIDList, writes the JSON, and returns null. On an exception
	 * it writes an object holding only an "error" key.
	 */
	public ActionForward execute(
	        ActionMapping mapping,
	        ActionForm form,
	        HttpServletRequest request,
	        HttpServletResponse response)
	        throws IOException, JSONException
	{
		// Any value at all for the property counts as true, including the text "false"; only an
		// absent property gives false.
		isAdminServer = System.getProperty("isAdminServer")!=null?true:false;
		Long cid = null;
		if(isAdminServer)
		{
			// A collector picked on this request is stored in the session as CID, so later
			// requests without the parameter reuse it. A non-numeric value throws
			// NumberFormatException here, outside the try block, so the exception leaves execute.
			String cidStr = request.getParameter("collectorSelected");
			if(cidStr != null)
			{
				cid = new Long(cidStr);
				request.getSession().setAttribute("CID", new Long(cidStr));
			}
			else
			{
				cid = (Long) request.getSession().getAttribute("CID");
			}

			// The flag is set, but processing continues; with an admin server and no cid, the
			// loaders below return null and the response ends up empty.
			if(cid == null)
			{
				request.setAttribute("noCollectors", "true");
			}
		}
		String resID = request.getParameter("rID");
		request.getParameter("reportID");
		String displayName = request.getParameter("displayName");
		String dataType = request.getParameter("dataType");
		String deviceType =  request.getParameter("deviceType");
		
		Long rID = null;
		// On a converted collector, the collector start ID is subtracted when the result stays
		// positive. For example, with start 1000000, an rID of 1000005 becomes 5, while 5 stays 5
		// because 5 - 1000000 is negative.
		if(resID != null && !"".equals(resID))
		{
			rID = new Long(resID);
			if(EnterpriseStartUpUtil.isConvertedCollector()){
				long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
				enterpriseId = rID - enterpriseId;
				if(enterpriseId>0L)
					rID= enterpriseId;

			}
		}

		try
		{
			if(isAdminServer)
			{
				LaUtil lu = LaUtil.getInstance();
				Long[] startid = lu.getIDRangeForCollectors(cid);
				// On the admin server, a local ID below the collector's range start is shifted
				// into that range. With startid[0] = 2000000, rID 5 becomes 2000005; a null or
				// zero rID is left as it is.
				if(rID != null && rID!=0L && rID<startid[0]){
					rID = startid[0] + rID;
				}
			}
			JSONObject dashboardJSON = new JSONObject();

			// The schedule-only request returns just {"schedule": ...}. The schedule is filled
			// only when rID is one of the resources the user can see; otherwise it is an empty
			// object.
			if("schedule".equals(dataType)){
				DataObject schDO = getResourseDO(request, isAdminServer, cid, request.getParameter("fromAdminServer"));
				boolean allowed = rID != null && schDO != null && schDO.getRow("Resources", new Criteria(new Column("Resources", "RESOURCEID"), rID, QueryConstants.EQUAL)) != null;
				dashboardJSON.put("schedule", allowed ? getScheduleJSON(rID) : new JSONObject());
				response.getWriter().write(dashboardJSON.toString());
				return null;
			}


			LOGGER.log(Level.FINER, "Inside loading dashboard page..");
			Boolean boolObj = isAdminServer?true:false;
			String fromAdminServer = request.getParameter("fromAdminServer");
			DataObject dObj = getResourseDO(request, boolObj, cid, fromAdminServer);

			// With no accessible licensed firewall the body is empty rather than JSON, so the
			// client has to handle an empty response.
			if(dObj == null || dObj.isEmpty())
			{
				response.getWriter().write("");
				return null;
			}
			
			
			JSONObject policyOptGraphJSONObj = new JSONObject();  
			// rID is passed by value, so setting it inside constructDeviceDetailJSON does not
			// reach this method; the following lines choose the first Resources row themselves
			// when no rID was given.
			constructDeviceDetailJSON(dObj, dashboardJSON, rID, displayName,fromAdminServer);
			if(rID == null){
				rID = (Long) dObj.getFirstValue("Resources", "RESOURCEID");
			}
			// Category labels go into the graph object before we know whether anomalies exist,
			// because both constructEmptyJSON and constructAnomalyDataJSON attach this same object
			// to the dashboard.
			constructCategoryJSONArray(policyOptGraphJSONObj);
			constructColumnListJSON(deviceType,dashboardJSON);
			// Unresolved rules are optional: when there are none, the "unresolved data" keys are
			// left out and the anomaly part still runs.
			DataObject unresolveDO = getUnResolvedDO(request, boolObj, cid, rID);
			if(unresolveDO != null && !unresolveDO.isEmpty())
			{
				constructUnResolvedDataJSON(unresolveDO, dashboardJSON,deviceType);
			}
			else
			{
				LOGGER.log(Level.INFO,"UNRESOLVED RULES :: EMPTY");
			}
			// If there are no anomalies, the zero-count shape is written and the method returns
			// without adding a "schedule" key, unlike the full path below.
			DataObject anomalyDO = getAnomalyDO(request, boolObj, cid, rID);
			if(anomalyDO == null || anomalyDO.isEmpty())
			{
				constructEmptyJSON(dashboardJSON, policyOptGraphJSONObj);
				response.getWriter().write(dashboardJSON.toString());
				
				LOGGER.log(Level.INFO," EMPTY ");
				return null;
			}
			constructAnomalyDataJSON(anomalyDO, dashboardJSON, policyOptGraphJSONObj);

			dashboardJSON.put("schedule", getScheduleJSON(rID));
			response.getWriter().write(dashboardJSON.toString());
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
			JSONObject errorJson = new JSONObject();
			errorJson.put("error", ee.getMessage());
			response.getWriter().write(errorJson.toString());
		}

		return null;
	}

	
	/**
	 * Fills "device" with display names and "deviceDetails" with one single-key object per
	 * resource, mapping its display name to its IDs, vendor type, report ID and device settings.
	 * "selectedDevice" is the first row's name unless displayName overrides it.
	 */
	private void constructDeviceDetailJSON(DataObject dObj,JSONObject dashboardJSON,Long rID,String displayName,String fromAdminServer) throws Exception {
		List vdomList = FAServerUtil.getVdomDevicesList();
		if(isAdminServer)
		{
			// On the admin server, the virtual firewall list comes from the loaded resources
			// instead of the global list, so the IP check below matches this collector's devices.
			vdomList = FAServerUtil.populateVirtualFirewallList(dObj);
		}
		Iterator itr =  dObj.getRows("Resources");
		int i = 0;
		boolean isVdom = false;
		String dispName = null;
		String deviceDetail = null;
		ArrayList<String> resList = new ArrayList<String>();
		ArrayList<JSONObject> resDetailsList = new ArrayList<JSONObject>();
		while(itr.hasNext())
		{
			isVdom = false;
			JSONObject deviceDetailsObj = new JSONObject();
			JSONObject deviceSpecificJSONObj = new JSONObject();
			Row row = (Row) itr.next();
			dispName = (String) row.get("DISPLAYNAME");
			Long thisRID = (Long) row.get("RESOURCEID");
			// This reverses the subtraction in execute for requests from the admin server. With
			// start 1000000, a local ID 5 is sent back as 1000005, so the client sees
			// enterprise-wide IDs.
			if("true".equals(fromAdminServer) && EnterpriseStartUpUtil.isConvertedCollector()){
				long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
				if(thisRID<enterpriseId && enterpriseId>0L){
					thisRID = thisRID+enterpriseId;
				}
			}
			if(rID == null){
				rID = thisRID;
			}
			deviceDetail = thisRID.toString();
			deviceDetailsObj.put("RID", deviceDetail);
			deviceDetail = (String) row.get("RESOURCENAME");
			deviceDetailsObj.put("RESOURCENAME", deviceDetail);
			deviceDetail = (String) row.get("DISPLAYNAME");
			deviceDetailsObj.put("DISPLAYNAME", deviceDetail);
			deviceDetail = (String) row.get("VENDOR_TYPE");
			deviceDetailsObj.put("DEVICETYPE", deviceDetail);
			String ip = (String) row.get("IPADDRESS");
			if(vdomList.contains(ip)){
				isVdom = true;
			}
			// This row may be null, so REPORTID is added only for resources that have a linked
			// report configuration.
			Row rptCnfgRow = dObj.getRow("ResourcesToReportConfig", row);
			if(rptCnfgRow != null)
			{
				deviceDetail = ((Long) rptCnfgRow.get("REPORTID")).toString();
				deviceDetailsObj.put("REPORTID", deviceDetail);
			}
			Row ddRow = null;
			// For a virtual firewall, the device details come from FAServerUtil.getDDRow by
			// resource ID and IP, not from the joined DeviceDetails row.
			if(isVdom){
				ddRow = FAServerUtil.getDDRow(thisRID, ip);
			}
			else{
				ddRow = dObj.getRow("DeviceDetails", row);
			}
			
			// With no details row, the DDID, ISPROFILEBASED, MODE and GCM keys are left out. If
			// any of those columns is null, toString throws, and execute turns that into an error
			// response.
			if(ddRow != null){
				deviceDetail = ((Long) ddRow.get("DDID")).toString();
				deviceDetailsObj.put("DDID", deviceDetail);
				deviceDetail = ((Boolean) ddRow.get("ISPROFILEBASED")).toString();
				deviceDetailsObj.put("ISPROFILEBASED", deviceDetail);
				deviceDetail = ((Integer) ddRow.get("MODE")).toString();
				deviceDetailsObj.put("MODE", deviceDetail);
				deviceDetail = ((Boolean) ddRow.get("GEN_CONF_MGMT_RPT")).toString();
				deviceDetailsObj.put("GCM", deviceDetail);
			}

			if(i == 0)
				dashboardJSON.put("selectedDevice", dispName);
			// The display name is both the list entry and the object key, so two resources with
			// the same display name give duplicate names in "device".
			deviceSpecificJSONObj.put(dispName, deviceDetailsObj);
			resList.add(dispName);
			resDetailsList.add(deviceSpecificJSONObj);
			i++;
		}

		if(displayName!=null && !"".equals(displayName)){
			dashboardJSON.put("selectedDevice", displayName);
		}
		
		JSONArray resJSONArray = new JSONArray(resList);
		dashboardJSON.put("device", resJSONArray);
		JSONArray resDetailsJSONArray = new JSONArray(resDetailsList);
		dashboardJSON.put("deviceDetails", resDetailsJSONArray);
	}
	
	/**
	 * Builds the pairs [index, label] for indexes 0 to 4 in the order redundancy, generalization,
	 * correlation, shadow, grouping. The count pairs built later use the same indexes and order,
	 * so the graph can match labels to counts.
	 */
	private void constructCategoryJSONArray(JSONObject policyOptGraphJSONObj) throws Exception{
		ArrayList<String> categoryRedList = new ArrayList<String>();
		categoryRedList.add("0");
		categoryRedList.add(bundle.getString("Anomaly.redundancy"));
		JSONArray categoryRedArray = new JSONArray(categoryRedList);
		
		ArrayList<String> categoryGenList = new ArrayList<String>();
		categoryGenList.add("1");
		categoryGenList.add(bundle.getString("Anomaly.generalization"));
		JSONArray categoryGenArray = new JSONArray(categoryGenList);
		
		ArrayList<String> categoryCorList = new ArrayList<String>();
		categoryCorList.add("2");
		categoryCorList.add(bundle.getString("Anomaly.correlation"));
		JSONArray categoryCorArray = new JSONArray(categoryCorList);
		
		ArrayList<String> categoryShadowList = new ArrayList<String>();
		categoryShadowList.add("3");
		categoryShadowList.add(bundle.getString("Anomaly.shadow"));
		JSONArray categoryShadowArray = new JSONArray(categoryShadowList);
		
		ArrayList<String> categoryGroupList = new ArrayList<String>();
		categoryGroupList.add("4");
		categoryGroupList.add(bundle.getString("Anomaly.grouping"));
		JSONArray categoryGroupArray = new JSONArray(categoryGroupList);

		ArrayList<JSONArray> categoryList = new ArrayList<JSONArray>();
		categoryList.add(categoryRedArray);
		categoryList.add(categoryGenArray);
		categoryList.add(categoryCorArray);
		categoryList.add(categoryShadowArray);
		categoryList.add(categoryGroupArray);
		JSONArray categoryJSONArray = new JSONArray(categoryList);
		policyOptGraphJSONObj.put("Category", categoryJSONArray);
		
	}
	
	/**
	 * "selectedColumn" and "allColumn" get the same list. Only for Cisco devices is a policy name
	 * column put first, matching the extra key that constructUnResolvedDataJSON adds to Cisco
	 * rows.
	 */
	private void constructColumnListJSON(String deviceType,JSONObject dashboardJSON) throws Exception{
		ArrayList<String> selectColList = new ArrayList<String>();
		if("Cisco".equals(deviceType)){
			selectColList.add(bundle.getString("Anomaly.policyName"));
		}
		selectColList.add(bundle.getString("Anomaly.rule"));
		selectColList.add(bundle.getString("Anomaly.source"));
		selectColList.add(bundle.getString("Anomaly.destination"));
		selectColList.add(bundle.getString("Anomaly.service"));
		selectColList.add(bundle.getString("Anomaly.action"));
		selectColList.add(bundle.getString("Anomaly.desc"));
		
		JSONArray selectColJSONArray = new JSONArray(selectColList);
		dashboardJSON.put("selectedColumn", selectColJSONArray);
		
		ArrayList<String> allColList = new ArrayList<String>();
		if("Cisco".equals(deviceType)){
			allColList.add(bundle.getString("Anomaly.policyName"));
		}
		allColList.add(bundle.getString("Anomaly.rule"));
		allColList.add(bundle.getString("Anomaly.source"));
		allColList.add(bundle.getString("Anomaly.destination"));
		allColList.add(bundle.getString("Anomaly.service"));
		allColList.add(bundle.getString("Anomaly.action"));
		allColList.add(bundle.getString("Anomaly.desc"));
		
		JSONArray allColJSONArray = new JSONArray(allColList);
		dashboardJSON.put("allColumn", allColJSONArray);
		
		
	}
	
	/**
	 * Each RuleDetails row becomes one object. Rule, source, destination, service and policy name
	 * are keyed by localized label, while "Unresolved Objects" and "Action" use fixed English
	 * keys. "unresolved Order" is fixed English text listing the column order, with Policy Name
	 * first only for Cisco.
	 */
	private void constructUnResolvedDataJSON(DataObject ruleDataDO,JSONObject dashboardJSON,String deviceType) throws Exception{
		boolean isCisco = "Cisco".equals(deviceType);
		Iterator itr =  ruleDataDO.getRows("RuleDetails");
		ArrayList<JSONObject> dataList = new ArrayList<JSONObject>();
		while(itr.hasNext())
		{
			Row ruleDetailsRow = (Row) itr.next();
			Row policyDetailsRow = ruleDataDO.getRow("PolicyDetails",ruleDetailsRow);
			JSONObject resJSONObj = new JSONObject();
			resJSONObj.put(bundle.getString("Anomaly.rule"),(String) ruleDetailsRow.get("RULENAME"));
			resJSONObj.put(bundle.getString("Anomaly.source"),(String) ruleDetailsRow.get("RULE_SRC"));
			resJSONObj.put(bundle.getString("Anomaly.destination"),(String) ruleDetailsRow.get("RULE_DST"));
			resJSONObj.put(bundle.getString("Anomaly.service"),(String) ruleDetailsRow.get("SERVICE"));
			// If parsing fails this is null, and org.json's put then leaves the "Unresolved
			// Objects" key out of this row.
			JSONObject unResolvedObjJSON = constructUnResolvedJSONObj((String) ruleDetailsRow.get("UNRESOLVED_OBJECTS"));
			resJSONObj.put("Unresolved Objects", unResolvedObjJSON);
			resJSONObj.put("Action",(String) ruleDetailsRow.get("ACTION"));
			if(isCisco){
				resJSONObj.put(bundle.getString("Anomaly.policyName"),(String) policyDetailsRow.get("POLICYNAME"));
			}
			dataList.add(resJSONObj);
		}
		JSONArray dataArray = new JSONArray(dataList);
		dashboardJSON.put("unresolved data", dataArray);
		String colOrder =  isCisco ? "Policy Name,Rule,Source,Destination,Service,Action" : "Rule,Source,Destination,Service,Action";
		dashboardJSON.put("unresolved Order", colOrder);
		// The description text is added only when at least one rule row was produced.
		if(!dataList.isEmpty()){
			dashboardJSON.put("UnresolvedReportDesc", bundle.getString("PO.UnResolvedReportDesc"));
		}
	}
	
	private JSONObject constructUnResolvedJSONObj(String unResolvedObjs) {
		JSONObject jsonToSend = null;
		try {
			Matcher mat = unResolvedObjExtractPattern.matcher(unResolvedObjs);
			if(mat.find())
			{
				jsonToSend = new JSONObject();
				String srcObjs = mat.group(1);
				if(srcObjs != null)
				{
					// The split does not trim, so "a, b" gives "a" and " b"; parts that are
					// missing give no key at all.
					JSONArray srcJsonArray = new JSONArray(Arrays.asList(srcObjs.split(",")));
					jsonToSend.put("Source", srcJsonArray);
				}
				String dstObjs = mat.group(2);
				if(dstObjs != null)
				{
					JSONArray dstJsonArray = new JSONArray(Arrays.asList(dstObjs.split(",")));
					jsonToSend.put("Destination", dstJsonArray);
				}
				String serviceObjs = mat.group(3);
				if(serviceObjs != null)
				{
					JSONArray serviceJsonArray = new JSONArray(Arrays.asList(serviceObjs.split(",")));
					jsonToSend.put("Service", serviceJsonArray);
				}
				String noAction = mat.group(4);
				if(noAction != null)
				{
					// The text "No Action" only sets a flag; it carries no list of objects.
					jsonToSend.put("NoAction", "true");
				}
			}
			
			return jsonToSend; 
		} catch (Exception ee) {
			ee.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Adds one "data" row per AnomalyDetails row. "results" maps each anomaly type to the indexes
	 * of its rows in "data", and "count" holds [index, total] pairs. For example, rows of type
	 * Redundancy, Shadow, Redundancy give indexes 0, 1, 2, results Redundancy [0,2] and Shadow
	 * [1], and count [[0,2],[1,0],[2,0],[3,1],[4,0]].
	 */
	private void constructAnomalyDataJSON(DataObject anomalyDO, JSONObject dashboardJSON,JSONObject policyOptGraphJSONObj)throws Exception
	{
		JSONObject resultsJSONObj = new JSONObject();  
		Iterator itr =  anomalyDO.getRows("AnomalyDetails");
		String anomalyType = "";
		String ruleName = "";
		String policyName = "";
		String ddiMapKey = "";
		String drillDownID = "";
		int ddiTempCount = 0;
		ArrayList<Integer> redCountList = new ArrayList<Integer>();
		ArrayList<Integer> genCountList = new ArrayList<Integer>();
		ArrayList<Integer> corCountList = new ArrayList<Integer>();
		ArrayList<Integer> shadowCountList = new ArrayList<Integer>();
		ArrayList<Integer> groupCountList = new ArrayList<Integer>();
		int redCount = 0;
		int genCount = 0;
		int corCount = 0;
		int shadowCount = 0;
		int groupCount = 0;
		ArrayList<JSONObject> dataList = new ArrayList<JSONObject>();
		int count = 0;
		HashMap<String,Integer> ddiMap = new HashMap<String, Integer>();
		while(itr.hasNext())
		{
			Row anomalyDetailsRow = (Row) itr.next();
			// Both rows come from inner joins in getAnomalyDO, so they are expected to be present;
			// a missing one would throw a NullPointerException here.
			Row ruleDetailsRow = anomalyDO.getRow("RuleDetails",anomalyDetailsRow);
			Row policyDetailsRow = anomalyDO.getRow("PolicyDetails",ruleDetailsRow);
			anomalyType = (String)anomalyDetailsRow.get("ANOMALYTYPE");
			ruleName = (String) ruleDetailsRow.get("RULENAME");
			policyName = (String) policyDetailsRow.get("POLICYNAME");
			// The drill-down ID is rule_type_n, where n counts repeats of the same policy, rule
			// and type. For example, two Redundancy anomalies on rule R1 in policy P give
			// R1_Redundancy_1 and R1_Redundancy_2. The same rule name in another policy starts
			// again at 1, so IDs can repeat across policies.
			drillDownID =  ruleName + "_" + anomalyType ;	
			//To generate drill down ID for transactioning based on per rule per policy per Anomaly
			ddiMapKey = policyName + "_" + ruleName + "_" + anomalyType ;
			
			
			JSONObject resJSONObj = new JSONObject();
			resJSONObj.put("Rule",ruleName);
			resJSONObj.put("Source",(String) ruleDetailsRow.get("RULE_SRC"));
			resJSONObj.put("Destination",(String) ruleDetailsRow.get("RULE_DST"));
			resJSONObj.put("Service",(String) ruleDetailsRow.get("SERVICE"));
			resJSONObj.put("Action",(String) ruleDetailsRow.get("ACTION"));
			// The description shown to the client is the ASSOCIATEDRULES text as stored, with no
			// formatting.
			resJSONObj.put("Description",(String) anomalyDetailsRow.get("ASSOCIATEDRULES"));
			resJSONObj.put("Detailed Source", (String) ruleDetailsRow.get("GROUPED_SRCID"));
			resJSONObj.put("Detailed Destination", (String) ruleDetailsRow.get("GROUPED_DSTID"));
			resJSONObj.put("Policy Name", policyName);
			
			
			if(ddiMap.containsKey(ddiMapKey)){
				ddiTempCount = ddiMap.get(ddiMapKey);
				ddiTempCount++;
				drillDownID = drillDownID+"_"+ddiTempCount;
				ddiMap.put(ddiMapKey, new Integer(ddiTempCount));
			}
			else{
				drillDownID = drillDownID+"_"+1;
				ddiMap.put(ddiMapKey, new Integer(1));
			}
			
			resJSONObj.put("DrillDownID", drillDownID);
			dataList.add(resJSONObj);
			
			// A null type throws here. A type that is not one of the five names still gets a
			// "data" row but appears in neither "results" nor "count".
			if(anomalyType.equals("Redundancy")){
				redCountList.add(count);
				redCount++;
			}
			else if(anomalyType.equals("Generalization")){
				genCountList.add(count);
				genCount++;
			}
			else if(anomalyType.equals("Correlation")){
				corCountList.add(count);
				corCount++;
			}
			else if(anomalyType.equals("Shadow")){
				shadowCountList.add(count);
				shadowCount++;
			}
			else if(anomalyType.equals("Grouping")){
				groupCountList.add(count);
				groupCount++;
			}
			// count goes up for every row, including rows with an unknown type, so the indexes
			// stored in results always point at the matching position in dataArray.
			count++;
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
		
		// Each pair is [category index, total]; the index must match the label pair with the same
		// index from constructCategoryJSONArray.
		ArrayList<Integer> countRedList = new ArrayList<Integer>();
		countRedList.add(0);
		countRedList.add(redCount);
		JSONArray countRedArray = new JSONArray(countRedList);
		
		ArrayList<Integer> countGenList = new ArrayList<Integer>();
		countGenList.add(1);
		countGenList.add(genCount);
		JSONArray countGenArray = new JSONArray(countGenList);
		
		ArrayList<Integer> countCorList = new ArrayList<Integer>();
		countCorList.add(2);
		countCorList.add(corCount);
		JSONArray countCorArray = new JSONArray(countCorList);
		
		ArrayList<Integer> countShadowList = new ArrayList<Integer>();
		countShadowList.add(3);
		countShadowList.add(shadowCount);
		JSONArray countShadowArray = new JSONArray(countShadowList);
		
		ArrayList<Integer> countGroupList = new ArrayList<Integer>();
		countGroupList.add(4);
		countGroupList.add(groupCount);
		JSONArray countGroupArray = new JSONArray(countGroupList);

		ArrayList<JSONArray> countList = new ArrayList<JSONArray>();
		countList.add(countRedArray);
		countList.add(countGenArray);
		countList.add(countCorArray);
		countList.add(countShadowArray);
		countList.add(countGroupArray);
		JSONArray countJSONArray = new JSONArray(countList);
		// The graph object now holds Category, count and xaxisLabel, and goes into the dashboard
		// under "policyOptGraph".
		policyOptGraphJSONObj.put("count", countJSONArray);
		policyOptGraphJSONObj.put("xaxisLabel", "Category");
		dashboardJSON.put("policyOptGraph", policyOptGraphJSONObj);  
		dashboardJSON.put("data", dataArray);  
		dashboardJSON.put("results", resultsJSONObj);
		
	}
	
	/**
	 * Gives the same graph shape as constructAnomalyDataJSON with every count 0, an empty "data"
	 * array, and "results" as an empty object rather than five empty arrays, so the client must
	 * allow for missing type keys.
	 */
	private void constructEmptyJSON(JSONObject dashboardJSON,JSONObject policyOptGraphJSONObj) throws Exception{
		
		ArrayList<Integer> countRedList = new ArrayList<Integer>();
		countRedList.add(0);
		countRedList.add(0);
		JSONArray countRedArray = new JSONArray(countRedList);
		
		ArrayList<Integer> countGenList = new ArrayList<Integer>();
		countGenList.add(1);
		countGenList.add(0);
		JSONArray countGenArray = new JSONArray(countGenList);
		
		ArrayList<Integer> countCorList = new ArrayList<Integer>();
		countCorList.add(2);
		countCorList.add(0);
		JSONArray countCorArray = new JSONArray(countCorList);
		
		ArrayList<Integer> countShadowList = new ArrayList<Integer>();
		countShadowList.add(3);
		countShadowList.add(0);
		JSONArray countShadowArray = new JSONArray(countShadowList);
		
		ArrayList<Integer> countGroupList = new ArrayList<Integer>();
		countGroupList.add(4);
		countGroupList.add(0);
		JSONArray countGroupArray = new JSONArray(countGroupList);

		ArrayList<JSONArray> countList = new ArrayList<JSONArray>();
		countList.add(countRedArray);
		countList.add(countGenArray);
		countList.add(countCorArray);
		countList.add(countShadowArray);
		countList.add(countGroupArray);
		JSONArray countJSONArray = new JSONArray(countList);
		policyOptGraphJSONObj.put("count", countJSONArray);
		policyOptGraphJSONObj.put("xaxisLabel", "Category");
		dashboardJSON.put("policyOptGraph", policyOptGraphJSONObj);  
		
		ArrayList<JSONObject> dataList = new ArrayList<JSONObject>();
		JSONArray dataArray = new JSONArray(dataList);
		dashboardJSON.put("data", dataArray); 
		dashboardJSON.put("results", new JSONObject());
		
	}
	

	/**
	 * Returns all ReportConfig rows whose profile name matches exactly, or null if the query
	 * throws.
	 */
	private DataObject getReportDOs(String profName) 
	{
		try {
			SelectQueryImpl sql = new SelectQueryImpl(new Table("ReportConfig"));
			sql.addSelectColumn(new Column("ReportConfig","*"));
			Criteria crit = new Criteria(new Column("ReportConfig","PROFILENAME"), profName, QueryConstants.EQUAL);        
			sql.setCriteria(crit);
			DataObject ADDO = DataAccess.get(sql);
			return ADDO;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null for empty, null or "null" text. Range(1, 1) keeps a single TaskDetails row for
	 * the report, the first in TASKNAME order. A non-numeric ID is caught and also gives null.
	 */
	private DataObject getTaskdetailOutput(String reportId) 
	{
		if("".equals(reportId) || reportId==null || "null".equals(reportId))
			return null;
		try {
			Long id = new Long(reportId);
			SelectQueryImpl sql = new SelectQueryImpl(new Table("TaskDetails"));
			sql.addSelectColumn(new Column("TaskDetails", "*"));
			Criteria crt = new Criteria(new Column("TaskDetails", "REPORTID"), id, QueryConstants.EQUAL);
			sql.setCriteria(crt);
			Range r = new Range(1, 1);
			sql.setRange(r);
			SortColumn sortCol = new SortColumn(new Column("TaskDetails", "TASKNAME"),true);
			sql.addSortColumn(sortCol);
			DataObject doo = DataAccess.get(sql);
			return doo;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The result is either {} or an object holding Sch_Email, Sch_Detail and Sch_Type. If the task
	 * query finds no tables, even the email already added is dropped. If getTaskdetailOutput
	 * returns null, the call below throws and the catch returns {}.
	 */
	private JSONObject getScheduleJSON(Long deviceID)
	{
		try
		{
			// The profile name uses the ID after any admin-side shift, for example
			// "PolicyOptimizationReport_2000005", so the same device seen through different ID
			// spaces finds different reports.
			String profname = "PolicyOptimizationReport_"+deviceID;
			DataObject rddo = getReportDOs(profname);

			JSONObject scheduleJSON = new JSONObject();
			if(rddo == null || rddo.isEmpty())
				return scheduleJSON;

			scheduleJSON.put("Sch_Email", (String) rddo.getFirstValue("ReportConfig", "MAILID"));

			String reportid = rddo.getFirstValue("ReportConfig", "REPORTID").toString();
			DataObject doo = getTaskdetailOutput(reportid);
			if(doo.getTableNames().size() == 0)
			{
				return new JSONObject();
			}

			String type = doo.getTableNames().size()>0? (String)doo.getFirstValue("TaskDetails", "TYPE"):null;
			String details = doo.getTableNames().size()>0? (String)doo.getFirstValue("TaskDetails", "DETAILS"):null;

			scheduleJSON.put("Sch_Detail", details);
			scheduleJSON.put("Sch_Type", type);

			return scheduleJSON;
		}
		catch (Exception ee)
		{
			ee.printStackTrace();
			return new JSONObject();
		}
	}


	/**
	 * Loads rules for device rID that are flagged as having unresolved data, have both interface
	 * columns set and have RULE_STATUS "Yes". The device must also be in the user's allowed set.
	 * Rows are sorted by policy and then by rule ID.
	 */
	private DataObject getUnResolvedDO(HttpServletRequest request, Boolean isAS, Long cid, Long rID) throws Exception
	{
		boolean isAdminServer = isAS;
		boolean isDistributedDemo = "true".equals(System.getProperty("isDemo", "false")) && isAdminServer;
		Long userID = (Long) request.getSession().getAttribute("USER_ID");
		// && binds tighter than ||. isDistributedDemo can be true only on the admin server, so
		// this test passes off the admin server, or on it when a collector is chosen.
		if(!isAdminServer && !isDistributedDemo || cid != null)
		{
			long[] rIDs = null;
			if(isAdminServer || isDistributedDemo)
			{
				rIDs = getCollectorBasedRIDs(request, cid);
			}
			else
			{
				rIDs = FwUtil.getUserCompleteDeviceArray(userID);
			}
			if(rIDs == null || rIDs.length < 1){
				return null;
			}
			SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
			resSQL.addSelectColumn(new Column("RuleDetails", "RULEID"));
			resSQL.addSelectColumn(new Column("RuleDetails", "RULENAME"));
			resSQL.addSelectColumn(new Column("RuleDetails", "RULE_SRC"));
			resSQL.addSelectColumn(new Column("RuleDetails", "RULE_DST"));
			resSQL.addSelectColumn(new Column("RuleDetails", "SERVICE"));
			resSQL.addSelectColumn(new Column("RuleDetails", "ACTION"));
			resSQL.addSelectColumn(new Column("RuleDetails", "UNRESOLVED_OBJECTS"));
			resSQL.addSelectColumn(new Column("RuleDetails", "POLICYID"));
			
			Join join1 = new Join("RuleDetails", "PolicyDetails", new String[] { "POLICYID" }, new String[] { "POLICYID" }, Join.INNER_JOIN);
			resSQL.addJoin(join1);
			
			resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYID"));
			resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYNAME"));

			Criteria c1 =  new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL);
			// The requested device must also be in the allowed list, so asking for a device
			// outside the user's set returns no rows instead of raising an error.
			c1 = c1.and(new Criteria(new Column("RuleDetails", "RID"), rIDs, QueryConstants.IN));
			Criteria c = c1.and(new Criteria(new Column("RuleDetails", "IS_UNRESOLVED_DATA"), Boolean.TRUE, QueryConstants.EQUAL));
			Criteria c2 =  new Criteria(new Column("RuleDetails", "SRC_INT"), null, QueryConstants.NOT_EQUAL);
			Criteria c3 = c2.and(new Criteria(new Column("RuleDetails", "DST_INT"), null, QueryConstants.NOT_EQUAL));
			Criteria c4 = c3.and(new Criteria(new Column("RuleDetails", "RULE_STATUS"), "Yes", QueryConstants.EQUAL));
			c = c.and(c4);
			resSQL.setCriteria(c);
			resSQL.addSortColumn(new SortColumn("PolicyDetails", "POLICYID", true));
			resSQL.addSortColumn(new SortColumn("RuleDetails", "RULEID", true));
			DataObject resDO =  DataAccess.get(resSQL);
			return resDO;
		}
		return null;
	}

	/**
	 * Loads anomaly rows for device rID, each joined to its rule and policy. Rows are sorted by
	 * policy, then anomaly type, then key, so constructAnomalyDataJSON numbers the drill-down IDs
	 * in that order. Unlike getUnResolvedDO, this method also accepts an explicit ID list from the
	 * admin server.
	 */
	private DataObject getAnomalyDO(HttpServletRequest request, Boolean isAS, Long cid, Long rID) throws Exception
	{
		boolean isAdminServer = isAS;
		boolean isDistributedDemo = "true".equals(System.getProperty("isDemo", "false")) && isAdminServer;
		Long userID = (Long) request.getSession().getAttribute("USER_ID");
		if(!isAdminServer && !isDistributedDemo || cid != null)
		{
			long[] rIDs = null;
			String fromAdminServer = request.getParameter("fromAdminServer");
			String adminServerRIDList = request.getParameter("adminServerRIDList");
			if("true".equals(fromAdminServer) && adminServerRIDList != null)
			{
				// Each comma-separated ID is parsed and, on a converted collector, moved back to a
				// local ID the same way execute does. A non-numeric entry throws
				// NumberFormatException, which execute turns into an error response.
				String[] adminServerRIDArray = adminServerRIDList.split(",");
				rIDs = new long[adminServerRIDArray.length];
				int i = 0;
				long rid = 0l;
				for(String adminServerRID: adminServerRIDArray)
				{
					rid = Long.parseLong(adminServerRID);
					if(EnterpriseStartUpUtil.isConvertedCollector()){
						long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
						enterpriseId = rid - enterpriseId;
						if(enterpriseId>0L)
							rid= enterpriseId;
					}
					rIDs[i] = rid;
					i++;
				}
			}
			else
			{
				if(isAdminServer || isDistributedDemo)
				{
					rIDs = getCollectorBasedRIDs(request, cid);
				}
				else
				{
					rIDs = FwUtil.getUserCompleteDeviceArray(userID);
				}
			}
			if(rIDs == null || rIDs.length < 1)
			{
				return null;
			}
			SelectQueryImpl resSQL = new SelectQueryImpl(new Table("RuleDetails"));
			resSQL.addSelectColumn(new Column("RuleDetails", "RULEID"));
			resSQL.addSelectColumn(new Column("RuleDetails", "RULENAME"));
			resSQL.addSelectColumn(new Column("RuleDetails", "RULE_SRC"));
			resSQL.addSelectColumn(new Column("RuleDetails", "RULE_DST"));
			resSQL.addSelectColumn(new Column("RuleDetails", "SERVICE"));
			resSQL.addSelectColumn(new Column("RuleDetails", "ACTION"));
			resSQL.addSelectColumn(new Column("RuleDetails", "GROUPED_SRCID"));
			resSQL.addSelectColumn(new Column("RuleDetails", "GROUPED_DSTID"));
			resSQL.addSelectColumn(new Column("RuleDetails", "GROUPED_PORTS"));
			resSQL.addSelectColumn(new Column("RuleDetails", "POLICYID"));
			
			Join join1 = new Join("RuleDetails", "PolicyDetails", new String[] { "POLICYID" }, new String[] { "POLICYID" }, Join.INNER_JOIN);
			resSQL.addJoin(join1);
			
			resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYID"));
			resSQL.addSelectColumn(new Column("PolicyDetails", "POLICYNAME"));

			Join join2 = new Join("RuleDetails", "AnomalyDetails", new String[] { "RULEID" }, new String[] { "RULEID" }, Join.INNER_JOIN);
			resSQL.addJoin(join2);
			resSQL.addSelectColumn(new Column("AnomalyDetails", "AnomalyPK"));
			resSQL.addSelectColumn(new Column("AnomalyDetails", "RULEID"));
			resSQL.addSelectColumn(new Column("AnomalyDetails", "ANOMALYTYPE"));
			resSQL.addSelectColumn(new Column("AnomalyDetails", "ASSOCIATEDRULES"));
			Criteria c =  new Criteria(new Column("AnomalyDetails", "RID"),rID, QueryConstants.EQUAL);
			c = c.and(new Criteria(new Column("AnomalyDetails", "RID"), rIDs, QueryConstants.IN));
			resSQL.setCriteria(c);
			resSQL.addSortColumn(new SortColumn("PolicyDetails", "POLICYID", true));
			resSQL.addSortColumn(new SortColumn("AnomalyDetails", "ANOMALYTYPE", true));
			resSQL.addSortColumn(new SortColumn("AnomalyDetails", "AnomalyPK", true));
			DataObject resDO =  DataAccess.get(resSQL);
			return resDO;
		}
		return null;
	}

	/**
	 * Loads the licensed resources of type Firewall among the allowed IDs, together with their
	 * device details and report configuration rows. The admin-server ID list is converted here the
	 * same way as in getAnomalyDO.
	 */
	private DataObject getResourseDO(HttpServletRequest request, Boolean isAS, Long cid, String fromAdminServer) throws Exception
	{
		boolean isAdminServer = isAS;
		boolean isDistributedDemo = "true".equals(System.getProperty("isDemo", "false")) && isAdminServer;
		Long userID = (Long) request.getSession().getAttribute("USER_ID");
		if(!isAdminServer && !isDistributedDemo || cid != null)
		{
			long[] rIDs = null;
			String adminServerRIDList = request.getParameter("adminServerRIDList");
			if("true".equals(fromAdminServer) && adminServerRIDList != null)
			{
				String[] adminServerRIDArray = adminServerRIDList.split(",");
				rIDs = new long[adminServerRIDArray.length];
				int i = 0;
				long rid = 0l;
				for(String adminServerRID: adminServerRIDArray)
				{
					rid = Long.parseLong(adminServerRID);
					if(EnterpriseStartUpUtil.isConvertedCollector()){
						long enterpriseId = EnterpriseStartUpUtil.getCollectorStartID();
						enterpriseId = rid - enterpriseId;
						if(enterpriseId>0L)
							rid= enterpriseId;
					}
					rIDs[i] = rid;
					i++;
				}
			}
			else
			{
				if(isAdminServer || isDistributedDemo)
				{
					rIDs = getCollectorBasedRIDs(request, cid);
				}
				else
				{
					rIDs = FwUtil.getUserCompleteDeviceArray(userID);
				}
			}
			if(rIDs == null || rIDs.length < 1)
			{
				return null;
			}
			SelectQueryImpl resSQL = new SelectQueryImpl(new Table("Resources"));
			resSQL.addSelectColumn(new Column("Resources", "*"));
			Criteria assignedResources = new Criteria(new Column("Resources", "RESOURCEID"), rIDs, 8);
			Criteria firewallAsTypeAlone = new Criteria(new Column("Resources", "RESOURCETYPE"), "Firewall", 0);
			Criteria licenseCrit = new Criteria(new Column("Resources", "LIC_STATUS"), new Long("1"), 0);
			resSQL.setCriteria(assignedResources.and(firewallAsTypeAlone).and(licenseCrit));
			Join join1 = new Join("Resources", "DeviceDetails", new String[] { "RESOURCEID" }, new String[] {"RID"}, 1);
			resSQL.addJoin(join1);
			resSQL.addSelectColumn(new Column("DeviceDetails", "*"));

			Join join2 = new Join("Resources", "ResourcesToReportConfig", new String[] { "RESOURCEID" }, new String[] {"RESOURCEID"}, 2);
			resSQL.addJoin(join2);
			resSQL.addSelectColumn(new Column("ResourcesToReportConfig", "*"));

			// Only off the admin server are file details and notification rows joined as well.
			if(!isAdminServer && !isDistributedDemo)
			{
				Join join3 = new Join("DeviceDetails", "FileDetails", new String[] { "DDID" }, new String[] {"DDID"}, 1);
				resSQL.addJoin(join3);
				resSQL.addSelectColumn(new Column("FileDetails", "*"));

				Join join4 = new Join("DeviceDetails", "DDNotifications", new String[] { "DDID" }, new String[] {"DDID"}, 1);
				resSQL.addJoin(join4);
				resSQL.addSelectColumn(new Column("DDNotifications", "*"));
			}

			DataObject resDO =  DataAccess.get(resSQL);
			return resDO;
		}
		return null;
	}


	/**
	 * An Administrator gets all of the collector's resources. For other users, VIEW_RESOURCE in
	 * UserResourceView decides: "1=1" also means all of the collector's resources, and any other
	 * value is turned into a device list by FwUtil.getUserDeviceArray.
	 */
	private long[] getCollectorBasedRIDs(HttpServletRequest request, Long cid)
	{
		String userType = (String) request.getSession().getAttribute("USER_TYPE");
		if ("Administrator".equals(userType))
		{
			return FwUtil.getCollectorBasedResIDs(cid);
		}
		else
		{
			try
			{
				Long userId = (Long) request.getSession().getAttribute("USER_ID");
				SelectQuery query = new SelectQueryImpl(new Table("UserResourceView"));
				query.addSelectColumn(new Column("UserResourceView", "*"));
				Criteria crit1 = new Criteria(new Column("UserResourceView", "USER_ID"), userId, QueryConstants.EQUAL);
				query.setCriteria(crit1);
				DataObject resultDO = DataAccess.get(query);
				if(resultDO.containsTable("UserResourceView"))
				{
					String completeDevice = (String) resultDO.getFirstRow("UserResourceView").get("VIEW_RESOURCE");
					if("1=1".equals(completeDevice))
					{
						return FwUtil.getCollectorBasedResIDs(cid);
					}
					else
					{
						long[] deviceArray = FwUtil.getUserDeviceArray(completeDevice);
						return deviceArray;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// An exception gives an empty array, which makes every loader that calls this
				// method return null.
				return new long[0];
			}
		}
		// A user with no UserResourceView row falls through to here and gets all of the
		// collector's resources, just as an administrator would.
		return FwUtil.getCollectorBasedResIDs(cid);
	}

	/**
	 * Captures up to four optional parts joined by @@@: source, destination and service lists,
	 * plus a No Action marker. The class [^@@@] excludes only '@', so each list runs up to the
	 * next '@'.
	 */
	private Pattern unResolvedObjExtractPattern = Pattern.compile("(?:SRC:::([^@@@]+))?(?:(?:@@@)?DST:::([^@@@]+))?(?:(?:@@@)?Service:::([^@@@]+))?(?:(?:@@@)?(No Action))?");

}
