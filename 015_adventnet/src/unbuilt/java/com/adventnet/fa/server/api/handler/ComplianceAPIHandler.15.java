package com.adventnet.fa.server.api.handler;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.fa.server.FAServerUtil;
import com.adventnet.fa.server.api.FWAApiRequestParams;
import com.adventnet.fa.server.api.FWAUserTracker;
import com.adventnet.fa.server.rules.DeviceConnection;
import com.adventnet.fa.server.rules.FWAPolicyParserRulesLoader;
import com.adventnet.fa.server.rules.PolicyProcessorUtilityClass;
import com.adventnet.la.LaCacheManager;
import com.adventnet.la.SQLConstructor;
import com.adventnet.la.TableDatasetModel;
import com.adventnet.me.opmanager.server.api.APIUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import java.sql.Clob;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceAPIHandler extends DefaultApiHandler {

	private HashMap<String,String> serviceToPortMap= new HashMap<String,String>();



	/**
	 * Returns gridData, one entry per report row, for the startup versus running configuration
	 * conflict report. The device filter is applied only when DEVICEID is present.
	 */
	public HashMap loadStartuRunningConflicts(HttpServletRequest request) throws Exception{

		Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		String deviceId=request.getParameter("DEVICEID");

		String rbbName="Compliance Tab Startup_Running Conflict";
		Map reportCtxt = new HashMap<String, Object>();
		reportCtxt.put("loginUserID", prop.getProperty("USERID"));
		if(deviceId!=null){
			reportCtxt.put("selResourceId", new Long(deviceId));
		}
		List<Map> resultList = (List) SQLConstructor.getReportResultList( rbbName, reportCtxt, 0);
		HashMap resultMap = new HashMap();
		ArrayList ruleDetails =new ArrayList();

		for(Map result:resultList){

			HashMap rule = new HashMap();
			// Values are read by position from the map's values(), so this relies on the report
			// row map keeping column order: changed on, changed by, total changes.
			ArrayList rs =new ArrayList(result.values());
			rule.put("Changed_On", rs.get(0));//changedOn
			rule.put("Changed_By", rs.get(1));//changedBy
			rule.put("Total_Changes", rs.get(2));//total changes
			ruleDetails.add(rule);
		}
		resultMap.put("gridData", ruleDetails);
		return resultMap;
	}

	public void getOverviewDetails(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse res) throws Exception {

		APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
		String deviceId=request.getParameter("DEVICEID");
		Map resultMap = new HashMap();

		// The first entry is always the "All Policies" pseudo-policy, followed by one entry per
		// policy of the device.
		Criteria crit = new Criteria(new Column("PolicyDetails","RID"),deviceId,QueryConstants.EQUAL);
		DataObject doo = DataAccess.get("PolicyDetails",crit);
		Iterator itr = doo.getRows("PolicyDetails",crit);
		List policies = new ArrayList();
		Map policyMap = new HashMap();
		policyMap.put("POLICYID", "All Policies");
		policyMap.put("POLICYNAME", "All Policies");
		policies.add(policyMap);
		while(itr.hasNext()) {
			Row row = (Row)itr.next();
			policyMap = new HashMap();
			policyMap.put("POLICYID", ((Long)row.get("POLICYID")).toString());
			policyMap.put("POLICYNAME", (String)row.get("POLICYNAME"));
			policies.add(policyMap);
		}

		resultMap.put("policies",policies);
		List statistics = new ArrayList();
		SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
		query.addSelectColumn(new Column("ReportBuildingBlock", "*"));
		query.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));

		query.setCriteria(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), "Firewall Rules Summary Details", QueryConstants.EQUAL));
		query.addJoin(new Join("ReportBuildingBlockGroup", "ReportBuildingBlock", new String[] {"RBBGID"}, new String[] {"RBBGID"}, 2));
		SortColumn sortCol =new SortColumn(new Column("ReportBuildingBlock","ORDERID"),true);

		query.addSortColumn(sortCol);
		DataObject rbbObj = DataAccess.get(query);

		if(!rbbObj.isEmpty()){
			String rbbName=null;
			String title=null;
			String rbbOrderId=null;
			Iterator iter = rbbObj.getRows("ReportBuildingBlock");
			while(iter.hasNext()){
				Map rbbMap = new HashMap();
				Row row = (Row)iter.next();
				rbbName = (String) row.get("RBBNAME");
				rbbOrderId = (((Long) row.get("ORDERID")).toString());
				rbbMap.put("rbbOrderId", rbbOrderId);
				title = (String) row.get("TITLE");
				// The i18n title drops the quotes around 'Any' and removes a "Count" word that
				// follows a space. The rbbName must contain "_Count", otherwise substring gets -1
				// and throws. For example, "Allowed_Rules_Count" gives "Allowed Rules".
				String rbbTitle = bundle.getString(rbbName + ".RBBTitle");
				String jsRbbTitle = rbbTitle.replaceAll("'Any'","Any");
				jsRbbTitle =jsRbbTitle.replaceAll(" (?i)Count(\\s)?"," ");
				jsRbbTitle = jsRbbTitle.trim();
				int countIndex = rbbName.indexOf("_Count");
				String reportRbb = rbbName.substring(0, countIndex);
				reportRbb=reportRbb.replaceAll("_", " ");
				rbbMap.put("rbbName", reportRbb);
				rbbMap.put("title", title);
				rbbMap.put("i18Ntitle", jsRbbTitle);
				statistics.add(rbbMap);
			}
		}

		DataObject dobj = null;
		String ip = (String) LaCacheManager.getInstance().getResourceIp(new Long(deviceId));
		boolean isVdom = false;
		List vdomList = FAServerUtil.getVdomDevicesList();
		if (vdomList.contains(ip) )
		{
			isVdom = true;
		}
		try {
			dobj = DataAccess.get("DeviceDetails", new Criteria(new Column("DeviceDetails", "RID"), deviceId, 0));
			// A VDOM device with no DeviceDetails row of its own falls back to the row of its base
			// device: the resource with the same IP and an empty PHYSICALDEVIP.
			if (isVdom && dobj.isEmpty())
			{
				Criteria ipCrit = new Criteria(new Column("Resources", "IPADDRESS"), ip, QueryConstants.EQUAL);
				crit = ipCrit.and(new Criteria(new Column("Resources", "PHYSICALDEVIP"), "", QueryConstants.EQUAL));
				Long baseRID =(Long)(Long)FAServerUtil.getFromDB("Resources", crit, "RESOURCEID");
				//get configuration details
				if (baseRID != null) {
					dobj = DataAccess
							.get("DeviceDetails",
									new Criteria(new Column("DeviceDetails", "RID"),
											baseRID, 0));

				}
			}
}
	catch (Exception e) {
		e.printStackTrace();
	}
	resultMap.put("statistics", statistics);
	String policySupportedList = FWAPolicyParserRulesLoader.getInstance().getPolicyParsingSupportedDevices();
	String apiPolicySupportedList = FWAPolicyParserRulesLoader.getInstance().getAPIPolicyParsingSupportedDevices();
	resultMap.put("policyParsingSupportedDevices", policySupportedList+","+apiPolicySupportedList);
	// If the lookup above threw, dobj stays null and this line throws NullPointerException.
	resultMap.put("hasDeviceRule", !dobj.isEmpty());
	if (!dobj.isEmpty())
	{
		resultMap.put("deviceRuleMode", dobj.getFirstValue("DeviceDetails", "MODE"));
	}
	JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	params.resp.sendResponse(params.response, jsonData.toString());

}


public void getpolicyOverview(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse res) throws Exception {

	// The statistics count is passed to the cache only as a side effect. In getOverviewDetails the
	// returned user details are discarded, so only the call's own side effects matter there.
	Properties prop = APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
	String deviceId=request.getParameter("DEVICEID");
	String rbbName=request.getParameter("rbbName");
	String policyIds = request.getParameter("policyID");
	String rbbgName="Firewall Rules Details With Pre-Defined Filters";
	boolean exportFWAV2WidData = false;
	if(request.getParameter("exportFWAV2WidData")!=null){
		exportFWAV2WidData =true;
	}
	FWAUserTracker.getInstance().addOrIncrementFWAClientStatistics("policy_overview_page");
	// serviceToPortMap is an instance field that is cleared and then reassigned on every call, so
	// concurrent requests on one handler instance share and overwrite it.
	if(serviceToPortMap!=null){
		serviceToPortMap.clear();
	}
	String deviceType =  getDeviceTypeFor(new Long(deviceId));
	serviceToPortMap =(HashMap<String, String>) new PolicyProcessorUtilityClass().getServiceToPortMap(deviceType);  
	Map reportCtxt = new HashMap();
	String isSearch = request.getParameter("_search");
	HashMap<String, String> searchMap=new HashMap<String, String>();
	if("true".equals(isSearch)){
		JSONArray rulesList = new JSONArray();
		String[] reqParamsVal = request.getParameterValues("filters");
		if(reqParamsVal!=null){
			try{
				JSONObject obj = new JSONObject(reqParamsVal[0]);
				rulesList = obj.getJSONArray("rules");
				for(int j=0;j<rulesList.length();j++){
					JSONObject objList= new JSONObject(String.valueOf(rulesList.get(j)));
					searchMap.put(objList.getString("field"), objList.getString("data"));
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	String completeData = request.getParameter("completeData");
	reportCtxt.put("loginUserID",prop.getProperty("USERID"));
	// "all" is expanded to a comma-separated list of the device's policy ids. If the device has no
	// policies, the list is null and policyID is left out of the report context.
	if("all".equals(policyIds)){
		policyIds=getDevicePolicyIds(deviceId);
	}
	if(policyIds!=null){
		reportCtxt.put("policyID",policyIds);
	}
	if(deviceId!=null){
		reportCtxt.put("selResourceId",new Long(deviceId));
	}
	if(rbbgName!=null){
		reportCtxt.put("rbbgName",rbbgName);
	}
	if(completeData!=null){
		reportCtxt.put("completeData",completeData);
	}
	boolean isCheckPoint =false;
	if("Check Point".equals(deviceType)){
		isCheckPoint= true;
	}
	TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt,2);
	Map resultMap = new HashMap();
	ArrayList ruleDetails =new ArrayList();
	for(Object result:data.tableData){
		HashMap rule = new HashMap();
		ArrayList rs =(ArrayList)result;
		rule.put("rulename", rs.get(2));
		if(exportFWAV2WidData){
			rule.put("rule_src", loadJsonobjDetail(rs.get(3)+"",rs.get(4)+"",deviceId));//rule src
			rule.put("rule_dst", loadJsonobjDetail(rs.get(5)+"",rs.get(6)+"",deviceId));//rule dst
			rule.put("service", loadJsonobjDetail(rs.get(9)+"",rs.get(10)+"",deviceId));
			rule.put("application", loadJsonobjDetail(rs.get(29)+"",rs.get(30)+"",deviceId));
		}
		else{
			rule.put("rule_src", findLink(rs.get(3)+"",rs.get(4)+"",deviceId));//rule src
			rule.put("rule_dst", findLink(rs.get(5)+"",rs.get(6)+"",deviceId));//rule dst
			rule.put("service", findLink(rs.get(9)+"",rs.get(10)+"",deviceId));
			rule.put("application", findLink(rs.get(29)+"",rs.get(30)+"",deviceId));				
		}
		rule.put("src_int", rs.get(7));//source interface
		rule.put("dst_int", rs.get(8));//destination interface
		rule.put("logging", rs.get(11));//logging
		rule.put("action", rs.get(12));//action
		rule.put("status", rs.get(13));//status
		rule.put("direction", rs.get(14));//direction
		rule.put("authetication", rs.get(15));//authetication
		if("Sophos XG".equals(deviceType) && rs.get(37)!=null ){
			String natData = null;
			Object value=(Object) rs.get(37) ;
			String extraData=null;
			// Column 37 may arrive as a Clob or as a String, depending on how the report returns
			// it. When it holds JSON with natObjName, that name replaces the plain nat value in
			// column 16.
			if (value instanceof Clob){
				Clob extraDataObj=(Clob) rs.get(37);
				extraData = (String) DeviceConnection.getInstance().getClobToStringValue(extraDataObj);
			} else {
				extraData = (String)rs.get(37);
			}
			if(extraData!=null){
				JSONObject obj = new JSONObject(extraData);
				if(obj.has("natObjName")){
					natData =obj.get("natObjName").toString();
				}
			}
			if(natData!=null){
				rule.put("nat", natData);//nat
			}else{
				rule.put("nat", rs.get(16));
			}
		}
		else{
			rule.put("nat", rs.get(16));//nat
		}
		rule.put("utm", rs.get(17));
		rule.put("schedule", rs.get(18));//schedule
		rule.put("schedule_timeout", rs.get(19));//schedule timeout
		rule.put("traffic_shaper", rs.get(20));//traffic shaper
		rule.put("comments", rs.get(21));//comments
		rule.put("policyname", rs.get(31));//policy name
		rule.put("Applied_On", "");
		// A non-null value in column 35 takes priority over the Sophos XG rule number in column 36
		// when forming the displayed rule name.
		String uuid = (String) rs.get(35);
		if(uuid!=null){
			rule.put("rulename", rs.get(2)+" ("+uuid+")");
		}
		else if("Sophos XG".equals(deviceType) && (rs.get(36))!=null ){
			Long ruleNumber = (Long)rs.get(36);
			rule.put("rulename", ruleNumber+" ("+rs.get(2)+")");
		}
		if(isCheckPoint){
			if(rs.get(25)!= null){
				rule.put("Track", rs.get(25));
			}
			else{
				rule.put("Track", "-");
			}
		}
		// When searching, the cells are first set to plain "short detail" text so getSearchDetails
		// can match against them. Only matching rules are re-rendered as links or JSON and kept.
		// All rows are filtered before paging, so the counts reflect the filtered set.
		if("true".equals(isSearch)){
			rule.put("rule_src", rs.get(3)+" "+rs.get(4));//rule src
			rule.put("rule_dst", rs.get(5)+" "+rs.get(6));//rule dst
			rule.put("service", rs.get(9)+" "+rs.get(10));//service
			rule.put("application", rs.get(29)+" "+rs.get(30));//application
			boolean find= new PolicyProcessorUtilityClass().getSearchDetails(rule,searchMap,rs);
			if(find){
				if(exportFWAV2WidData){
					rule.put("rule_src", loadJsonobjDetail(rs.get(3)+"",rs.get(4)+"",deviceId));//rule src
					rule.put("rule_dst", loadJsonobjDetail(rs.get(5)+"",rs.get(6)+"",deviceId));//rule dst
					rule.put("service", loadJsonobjDetail(rs.get(9)+"",rs.get(10)+"",deviceId));//service
					rule.put("application", loadJsonobjDetail(rs.get(29)+"",rs.get(30)+"",deviceId));//application
				}
				else{
					rule.put("rule_src", findLink(rs.get(3)+"",rs.get(4)+"",deviceId));//rule src
					rule.put("rule_dst", findLink(rs.get(5)+"",rs.get(6)+"",deviceId));//rule dst
					rule.put("service", findLink(rs.get(9)+"",rs.get(10)+"",deviceId));//service
					rule.put("application", findLink(rs.get(29)+"",rs.get(30)+"",deviceId));//application

				}
				ruleDetails.add(rule);
			} 
		}else{
			ruleDetails.add(rule);
		}
	}
	// Both rows and page must be numeric. A missing value throws NumberFormatException, and rows
	// of 0 throws ArithmeticException at the division below. The page count rounds up; for
	// example, 25 records at 10 rows give total 3.
	int rows=Integer.parseInt(request.getParameter("rows"));
	int recCount =ruleDetails.size();
	int total =recCount/rows;
	resultMap.put("TotalRecords",recCount);
	resultMap.put("cdCount",recCount+"");
	resultMap.put("records",recCount+"");
	if(recCount%rows!=0){
		resultMap.put("total",total+1);
	}
	else{
		resultMap.put("total",total );
	}
	String page=request.getParameter("page");
	resultMap.put("page",page);
	int pagenum=Integer.parseInt(page);
	// Pages are 1-based: page 2 with 10 rows covers indices 10 to 19. A page starting past the end
	// returns the whole list instead of an empty one. A page of 0 or less gives a negative start,
	// which makes subList throw.
	int end=pagenum*rows;
	int start= end-rows;
	List ruleData = new ArrayList();
	if(end<recCount){
		// subList is a view backed by ruleDetails, not a copy.
		ruleData = ruleDetails.subList(start, end);
		resultMap.put("data", ruleData);
	}
	else if(start<recCount){
		ruleData = ruleDetails.subList(start,recCount);
		resultMap.put("data", ruleData);
	}
	else{
		resultMap.put("data", ruleDetails);
	}
	if(exportFWAV2WidData){
		ArrayList objDetails =getCompleteObjectDetails(deviceId);
		resultMap.put("compObjectDetail", objDetails);
		String overviewrepType =request.getParameter("overviewrepType");
		if(overviewrepType!=null && overviewrepType.equalsIgnoreCase("fullExport")){
			Map statisticsMap = loadOverviewStatisticsCount(deviceId,policyIds);
			resultMap.put("statisticsList", (List)statisticsMap.get("statistics"));
		}
	}
	JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	params.resp.sendResponse(params.response, jsonData.toString(),request);

}
/**
 * Returns the device's policy ids joined by commas, for example "3,7,9", or null when there are
 * none or the query fails.
 */
public String getDevicePolicyIds(String rId){
	String policyIds =null;

	try{
		StringBuilder pIds = new StringBuilder();
		SelectQuery sql = new SelectQueryImpl(new Table("PolicyDetails"));
		sql.addSelectColumn(new Column("PolicyDetails", "*"));
		sql.setCriteria(new Criteria(new Column("PolicyDetails", "RID"), rId, QueryConstants.EQUAL));
		DataObject dObj = DataAccess.get(sql);
		if(!dObj.isEmpty()){
			Iterator iter = dObj.getRows("PolicyDetails");
			while(iter.hasNext()){
				Row row = (Row)iter.next();
				pIds.append(((Long)row.get("POLICYID")+","));
			}
		}
		// This removes the trailing comma appended after the last id.
		if(pIds.indexOf(",")>0){
			policyIds = pIds.substring(0,pIds.length()-1);
		}
	}catch(Exception e){
		e.printStackTrace();
	}
	return policyIds;

}


/**
 * Runs each count block of the "Firewall Rules Summary Details" group in ORDERID order. When the
 * policy ids resolve to null, it returns an empty statistics list without running any report.
 */
public Map loadOverviewStatisticsCount(String deviceId,String policyIds)throws Exception{
	Map resultMap = new HashMap();
	List statistics = new ArrayList();
	StringBuilder pIds = new StringBuilder();
	Map reportCtxt = new HashMap();
	if("all".equals(policyIds)){
		policyIds=getDevicePolicyIds(deviceId);
	}
	if(policyIds!=null){
		reportCtxt.put("policyID",policyIds);
		if(deviceId!=null){
			reportCtxt.put("selResourceId",new Long(deviceId));
		}
		String rbbgName="Firewall Rules Summary Details";
		if(rbbgName!=null){
			reportCtxt.put("rbbgName",rbbgName);
		}
		reportCtxt.put("FirewallRulesStatCount",true);
		SelectQuery query = new SelectQueryImpl(new Table("ReportBuildingBlockGroup"));
		query.addSelectColumn(new Column("ReportBuildingBlock", "*"));
		query.addSelectColumn(new Column("ReportBuildingBlockGroup", "*"));
		query.setCriteria(new Criteria(new Column("ReportBuildingBlockGroup", "RBBGNAME"), "Firewall Rules Summary Details", QueryConstants.EQUAL));
		query.addJoin(new Join("ReportBuildingBlockGroup", "ReportBuildingBlock", new String[] {"RBBGID"}, new String[] {"RBBGID"}, 2));
		SortColumn sortCol =new SortColumn(new Column("ReportBuildingBlock","ORDERID"),true);
		query.addSortColumn(sortCol);
		DataObject rbbObj = DataAccess.get(query);
		if(!rbbObj.isEmpty()){
			String rbbName=null;
			String title=null;
			String rbbOrderId=null;
			Iterator iter = rbbObj.getRows("ReportBuildingBlock");
			while(iter.hasNext()){
				Map rbbMap = new HashMap();
				Row row = (Row)iter.next();
				rbbName = (String) row.get("RBBNAME");
				rbbOrderId = (((Long) row.get("ORDERID")).toString());
				rbbMap.put("rbbOrderId", rbbOrderId);
				title = (String) row.get("TITLE");
				String rbbTitle = bundle.getString(rbbName + ".RBBTitle");
				String jsRbbTitle = rbbTitle.replaceAll("'Any'","Any");
				jsRbbTitle =jsRbbTitle.replaceAll(" (?i)Count(\\s)?"," ");
				jsRbbTitle = jsRbbTitle.trim();
				int countIndex = rbbName.indexOf("_Count");
				String reportRbb = rbbName.substring(0, countIndex);
				reportRbb=reportRbb.replaceAll("_", " ");
				rbbMap.put("rbbName", reportRbb);
				rbbMap.put("title", title);
				rbbMap.put("i18Ntitle", jsRbbTitle);
				TableDatasetModel data = SQLConstructor.generateReport(rbbName, reportCtxt,2);
				for(Object result:data.tableData){
					ArrayList rs =(ArrayList)result;
					// Only the first column of the last result row is kept as Count. If the report
					// returns no rows, Count is absent.
					rbbMap.put("Count", rs.get(0));//Count
				} 
				statistics.add(rbbMap);
			}
		}


	}
	resultMap.put("statistics", statistics);
	return resultMap;
}

public void getOverviewStatisticsCount(FWAApiRequestParams params,HttpServletRequest request, HttpServletResponse res) throws Exception {

	APIUtil.getInstance().getUserDetailsForKey(request.getParameter("apiKey"));
	String deviceId=request.getParameter("DEVICEID");
	String policyIds = request.getParameter("policyID");
	Map resultMap=  loadOverviewStatisticsCount(deviceId,policyIds) ;
	JSONObject jsonData = com.adventnet.ncm.api.APIUtil.getInstance().mapToJSONObject(resultMap);
	params.resp.sendResponse(params.response, jsonData.toString());
}
/**
 * This builds the export form of a cell: a list of JSON strings, one per "<br>"-separated name,
 * each with an objName and an objlinkAvail flag. It mirrors findLink, which builds the HTML form
 * of the same cell.
 */
private List loadJsonobjDetail(String values,String detailedValue,String devId) {
	List objectDetailList = new ArrayList();

	try {
		if("null".equals(values)|| "-".equals(values)){
			JSONObject objDet = new JSONObject();
			objDet.put("objName","-");
			objDet.put("objlinkAvail",false);
			objectDetailList.add(objDet.toString());
		}
		else{
			if(values.equalsIgnoreCase(detailedValue)){
				JSONObject objDet = new JSONObject();
				objDet.put("objName",values);
				objDet.put("objlinkAvail",false);
				objectDetailList.add(objDet.toString());
			}else{
				for(String data : values.split("<br>")){
					// Its return value is ignored, so it adds nothing to the list being built.
					getObjectDetailsStatic(data,devId,"false");
					JSONObject objDet = new JSONObject();
					objDet.put("objName",data);
					objDet.put("objlinkAvail",true);
					objectDetailList.add(objDet.toString());
				}
			}
		}
	} catch (Exception e) {
						e.printStackTrace();
	}

	return objectDetailList;
}
private String findLink(String values,String detailedValue,String devId) {
	StringBuffer sb=null;
	try {
		// A value of "null" comes from callers concatenating a null column with "", so both null
		// and "-" render as a dash.
		if("null".equals(values)|| "-".equals(values)){
			return "-";
		}else{
			// When the short and detailed forms match case-insensitively there is nothing extra to
			// link, and the value is returned as plain text.
			if(values.equalsIgnoreCase(detailedValue)){
				return  values;
			}else{
				sb =new StringBuffer();
				for(String data : values.split("<br>")){
					// The object name is embedded twice: escapeJsString guards it inside the
					// single-quoted JavaScript argument, and escapeHtml guards the visible link
					// text. The device id passes through the same JavaScript escaping.
					sb.append("<a href=\"javascript:showObjectDetails('"+escapeJsString(data)+"','','"+escapeJsString(devId)+"','false','false',this.target)\" style=\"color:blue\">"+escapeHtml(data)+"</a>");
					sb.append("<br>");
				}
			}
		}
	} catch (Exception e) {
		e.printStackTrace();
	}

	// strip the trailing "<br>"
	return (sb!=null?sb.substring(0, sb.length()-4):"-");
}

private static String escapeJsString(String value) {
	if (value == null) {
		return "";
	}
	StringBuilder out = new StringBuilder(value.length());
	for (int i = 0; i < value.length(); i++) {
		char c = value.charAt(i);
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
			out.append(c);
		} else {
			out.append(String.format("\\u%04x", (int) c));
		}
	}
	return out.toString();
}

/**
 * Escapes the five HTML-special characters so that the text can sit inside element content or a
 * double-quoted attribute. A null value yields an empty string.
 */
private static String escapeHtml(String value) {
	if (value == null) {
		return "";
	}
	StringBuilder out = new StringBuilder(value.length());
	for (int i = 0; i < value.length(); i++) {
		char c = value.charAt(i);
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



}
